/*
 * Runs the voice-change editing mode: picking a voice preset either switches the player to a video
 * already rendered for that preset, or renders a new one on a worker thread while a loading dialog
 * shows progress. changeVoicePaths caches one output path per preset name and is seeded with the
 * input path under CHANGEVOICE_NULL by initArgsFunc, so initArgsFunc must run before
 * doChangeVoice. originPath tracks the video currently playing. After a switch, the support
 * listener is told through onVoiceConfirm and the player is handed the new file.
 */
package cn.syvefen.android.mediaedit.redit;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.mediaedit.entity.VoiceChangeParams;
import cn.syvefen.android.mediaedit.utils.AndroidQWrapperHelper;
import cn.syvefen.android.mediaedit.utils.RxUtils;
import cn.syvefen.android.mediaedit.utils.VideoUtils;
import cn.syvefen.android.mediaedit.views.BeautifyEditFilterView;
import cn.syvefen.android.mediaedit.views.dialog.ChangeVoiceLoadingDialog;
import cn.syvefen.android.svideoedit.VideoMisc;
import cn.syvefen.lib.widget.toast.MateToast;

import java.util.HashMap;
import logging.Logger2;


public class ChangeVoiceEditFunc extends AbsEditFuc<ChangeVoicePresenter, BeautifyEditFilterView> {
    /**
     * Preset name for no effect, and also the cache key under which the unmodified input path is
     * kept.
     */
    private static final String CHANGEVOICE_NULL = "无";

    private BeautifyEditFilterView beautifyFilterView;
    private ChangeVoiceLoadingDialog changeVoiceLoadingDialog;
    /**
     * Null when the no-effect preset is chosen, otherwise the last requested preset; this is what
     * onVoiceConfirm receives.
     */
    protected VoiceChangeParams currentVoiceChangeParams;
    /**
     * Path of the video the player currently shows; doChangeVoice compares against it to ignore
     * reselecting the preset already playing.
     */
    private String originPath;

    /**
     * Preset name to rendered video path; entries are only added, so a preset found here is reused
     * instead of rendered again.
     */
    private HashMap<String, String> changeVoicePaths = new HashMap<>();

    @Override
    ChangeVoicePresenter getPresenter() {
        return new ChangeVoicePresenter();
    }

    @Override
    protected void initEditFunc(ViewGroup container, BeautifyEditFilterView filterView) {
        beautifyFilterView = filterView;
    }

    @Override
    protected void initArgsFunc(Bundle arguments) {
        // Seeding the no-effect entry makes the original video selectable again through the normal
        // cache-hit branch of doChangeVoice.
        originPath = arguments.getString("path");
        changeVoicePaths.put(CHANGEVOICE_NULL, originPath);
    }


    @Override
    public FuncName funName() {
        return FuncName.ChangeVoiceMode;
    }

    @Override
    protected void intoMode() {
        beautifyFilterView.setType(3);
        // The visibility toggle is deferred 250 ms and skipped if the view reference was cleared
        // in the meantime.
        new Handler().postDelayed(() -> {
            if (beautifyFilterView != null) {
                beautifyFilterView.switchVisible();
            }
        }, 250);
    }

    @Override
    protected void quitMode(boolean cancel) {

    }

    @Override
    protected void destroyEditFunc() {

    }

    public String getOriginInPutPath() {
        // Returns the input path stored at init, not originPath, which changes after every switch.
        return changeVoicePaths.get(CHANGEVOICE_NULL);
    }

    /**
     * Once the player has prepared the switched video, the loading dialog is closed.
     */
    public void handleVideoPrepared() {
        dismissChangingDialog();
    }

    public void dismissChangingDialog() {
        if (changeVoiceLoadingDialog == null) {
            return;
        }
        changeVoiceLoadingDialog.dismiss();
    }

    public void showChangingDialog() {
        if (attachUnit == null || attachUnit.getPage() == null) {
            return;
        }
        // The dialog is created lazily with the page as its context and reused for later renders.
        if (changeVoiceLoadingDialog == null) {
            changeVoiceLoadingDialog = new ChangeVoiceLoadingDialog(attachUnit.getPage());
        }
        changeVoiceLoadingDialog.show();
    }

    /**
     * Callers pass a percentage; doChangeVoice sends 0 to 99 while rendering and 100 on
     * completion.
     */
    public void setChangeVoiceLoadingDialogProgress(int value) {
        if (attachUnit == null || attachUnit.getPage() == null) {
            return;
        }
        if (changeVoiceLoadingDialog == null) {
            changeVoiceLoadingDialog = new ChangeVoiceLoadingDialog(attachUnit.getPage());
        }
        changeVoiceLoadingDialog.setProgress(value);
    }

    public void setChangeVoiceLoadingDialogContent(String content) {
        // Unlike show and progress, this does not create the dialog, so content set before the
        // first show is dropped.
        if (changeVoiceLoadingDialog == null) {
            return;
        }
        changeVoiceLoadingDialog.setContent(content);

    }

    public void doChangeVoice(VoiceChangeParams params) {
        // The no-effect preset is stored as null so listeners see no params for the original
        // sound.
        if (params.name.equals(CHANGEVOICE_NULL)) {
            this.currentVoiceChangeParams = null;
        } else {
            this.currentVoiceChangeParams = params;
        }

        if (changeVoicePaths.containsKey(params.name)) {
            // The preset already playing needs no reload.
            if (originPath.equals(changeVoicePaths.get(params.name))) {
                return;
            }
            originPath = changeVoicePaths.get(params.name);
            attachUnit.getPlayerOperate().pause();
            attachUnit.getPlayerOperate().prepareCache();
            new Handler().postDelayed(() -> {
                // Checked again because the unit may be detached during the 200 ms delay.
                if (attachUnit == null || attachUnit.getPlayerOperate() == null) {
                    return;
                }
                if (supportListener != null) {
                    ((IChangeVoiceEditFuncSupportListener) supportListener).onVoiceConfirm(currentVoiceChangeParams, originPath);
                }

                attachUnit.getPlayerOperate().setVideo(originPath, 500);
            }, 200);
            return;
        }
        // Only the render branch updates the highlighted preset in the filter view.
        if (beautifyFilterView != null) {
            beautifyFilterView.setCurrentChangeVoice(currentVoiceChangeParams != null ? currentVoiceChangeParams.name : CHANGEVOICE_NULL);
        }

        showChangingDialog();
        attachUnit.getPlayerOperate().pause();
        // The dialog is shown before this check, so it is dismissed here when there is no page to
        // render with.
        if (attachUnit.getPage() == null) {
            dismissChangingDialog();
            MateToast.showToast("变声失败");
            return;
        }
        RxUtils.runThread(x -> {
            if (attachUnit == null || attachUnit.getPage() == null) return;

            VideoMisc misc = new VideoMisc();
            // Rendering always starts from the unmodified input, never from originPath, so effects
            // do not stack on a previous preset's output.
            Uri inputPath = AndroidQWrapperHelper.getUriFromPath(attachUnit.getPage(), this.changeVoicePaths.get(CHANGEVOICE_NULL));
            final Uri outputPath = AndroidQWrapperHelper.genVoiceChangeVideoUri(attachUnit.getPage());
            // The failure UI runs on the UI thread because this code is on a worker thread.
            if (outputPath == null) {
                RxUtils.runOnUiThread(() -> {
                    changeVoiceLoadingDialog.dismiss();
                    MateToast.showToast("变声失败");
                });
                return;
            }
            // Tempo, pitch and rate come straight from the preset; progress arrives as a fraction
            // from 0 to 1.
            misc.voiceEffect2(attachUnit.getPage(), inputPath, outputPath, params.tempo, params.pitch, params.rate,
                    new VideoMisc.IVideoStatusListener() {
                        @Override
                        public void onError(int errorCode) {
                            changeVoiceLoadingDialog.dismiss();
                            MateToast.showToast("变声失败");
                            SLogKt.SLogApi.writeClientError(100505001, "Change voice failed -- " + errorCode);
                        }

                        @Override
                        public void onProgress(float progress) {
                            RxUtils.runOnUiThread(() -> {
                                float shownProgress = progress;
                                Logger2.d("-------doChangeVoice---------onProgress : " + shownProgress);
                                if (changeVoiceLoadingDialog == null) {
                                    return;
                                }
                                // At completion the bar holds at 99% and the switch is delayed by
                                // output length: 200 s (200000 ms > 180000) waits 3000 ms, 5
                                // minutes (300000 > 240000) waits 7000 ms, 3 minutes or less waits
                                // 1500 ms.
                                if (shownProgress == 1) {
                                    // 进度到1后按视频时长延时切换到变声后的视频
                                    shownProgress = 0.99f;
                                    int delay = 1500;
                                    long changedTime = VideoUtils.getVideoDuration(attachUnit.getPage(), outputPath.getPath());
                                    if (changedTime > 3 * 60 * 1000) {
                                        delay = 3000;
                                    }
                                    if (changedTime > 4 * 60 * 1000) {
                                        delay = 7000;
                                    }
                                    // Copied into an effectively final local so the lambda can log
                                    // it.
                                    int finalDelay = delay;
                                    new Handler().postDelayed(() ->
                                            RxUtils.runOnUiThread(() -> {
                                                Logger2.d("-------doChangeVoice---------delay : " + finalDelay);
                                                if (changeVoiceLoadingDialog == null) {
                                                    return;
                                                }
                                                changeVoiceLoadingDialog.setProgress(100);
                                                // The cache entry is written only here, after
                                                // completion, so a failed render leaves the preset
                                                // uncached and it will be rendered again next time.
                                                changeVoicePaths.put(params.name, outputPath.getPath());
                                                originPath = changeVoicePaths.get(params.name);
                                                if (supportListener != null) {
                                                    ((IChangeVoiceEditFuncSupportListener) supportListener).onVoiceConfirm(currentVoiceChangeParams, originPath);
                                                }

                                                if (attachUnit == null || attachUnit.getPlayerOperate() == null)
                                                    return;
                                                // Playback switches after the listener has been
                                                // notified with the new originPath.
                                                attachUnit.getPlayerOperate().setVideo(changeVoicePaths.get(params.name), 300);
                                            }), delay);
                                }
                                // Converts the fraction to a percentage; at completion this shows
                                // 99 until the delayed task sets 100.
                                changeVoiceLoadingDialog.setProgress((int) (shownProgress * 100));
                            });
                        }
                    });
        });
    }

    /**
     * doChangeVoice casts supportListener to this type, so a listener set on this mode must
     * implement it.
     */
    public interface IChangeVoiceEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void onVoiceConfirm(VoiceChangeParams params, String originPath);
    }
}
