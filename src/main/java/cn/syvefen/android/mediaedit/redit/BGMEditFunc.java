/*
 * Runs a background-music editing mode on top of a video player. It wires three bottom sheets to
 * callbacks: the music panel, a cutting panel with a ruler, and a library panel. A track picked in
 * a panel is downloaded by downloadBgm, then applied by useBgm and played in a looping MediaPlayer
 * by playBgm; the choice, its start/end window and both volumes are kept on curBgm. Dragging the
 * ruler moves that window and reseeks both players. A Timer posts a runnable to the seek bar every
 * 20 ms to mirror video progress. initEditFunc looks up the views the other methods use, and
 * destroyEditFunc stops the timer and releases the player.
 */
package cn.syvefen.android.mediaedit.redit;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import cn.quarolor.android.lib.download.MateDownload;
import cn.quarolor.android.lib.download.listener.SimpleDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.redit.naps.IPlayerDescInterface;
import cn.syvefen.android.mediaedit.utils.CameraEventUtilsV3;
import cn.syvefen.android.mediaedit.utils.OperateUtils;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.utils.TrackEvents;
import cn.syvefen.android.mediaedit.views.BgmCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmCuttingCallback;
import cn.syvefen.android.mediaedit.views.BgmCuttingCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmDragLayout;
import cn.syvefen.android.mediaedit.views.BgmLibCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmLibListener;
import cn.syvefen.android.mediaedit.views.BgmOperationCallback;
import cn.syvefen.android.mediaedit.views.OnItemSelect;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.bgm.BooheeRuler;
import cn.syvefen.android.mediaedit.views.bgm.RulerCallback;
import cn.syvefen.android.view.DropFinishLayout;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class BGMEditFunc extends AbsEditFuc<BGMEditFuncPresenter, OperateView> {
    private Context mContext;
    protected MediaPlayer bgmMusicPlayer;

    protected Bgm curBgm;//当前正在用的背景音乐
    /**
     * The Bgm last handed to playBgm with a non-empty path; when the library sheet closes it is
     * compared with curBgm to decide whether to clear the library's highlight.
     */
    protected Bgm playingBgm;

    protected BgmCoordinatorLayout bgmBottomLayout;
    protected BgmCuttingCoordinatorLayout bgmCuttingCoordinatorLayout;
    protected BgmLibCoordinatorLayout bgmLibBottomLayout;
    protected BooheeRuler bgmRuler;
    protected SeekBar bgmVideoSeekBar;

    /**
     * The timer, its task and the posted runnable are created lazily together in
     * startUpdateProgressTimer and nulled together in cancelUpdateProgressTimer, so each start
     * builds fresh ones.
     */
    protected Timer seekTimer;
    protected TimerTask seekTimerTask;
    private Runnable runnable;
    /**
     * Ruler position saved when the cutting sheet opens (collapsed state), and restored when the
     * cut is exited or the player is tapped, so an abandoned cut puts the ruler back.
     */
    protected float lastScale;
    /**
     * 手动滑动标记
     */
    protected boolean isScaleChange;
    /**
     * The progress runnable skips its update while this is true.
     */
    protected boolean isSeeking;
    /**
     * Set once in destroyEditFunc so a runnable already queued on the seek bar returns without
     * touching views.
     */
    private boolean runnableControl = false;


    @Override
    public FuncName funName() {
        return FuncName.BGMMode;
    }

    public BGMEditFunc(OperateUtils operateUtils) {
        super(operateUtils);
    }

    @Override
    protected void initArgsFunc(Bundle bundle) {

    }

    @Override
    BGMEditFuncPresenter getPresenter() {
        return new BGMEditFuncPresenter();
    }

    @Override
    protected void initEditFunc(ViewGroup parent, OperateView currentOperateView) {
        mContext = parent.getContext();
        View root = parent.getRootView();
        bgmBottomLayout = root.findViewById(R.id.bgmBottomLayout);
        bgmBottomLayout.setCallback(new BgmOperationCallback() {
            @Override
            public void onItemSelect(int pos, Bgm bgm) {
                // Position 0 of the music panel opens the library instead of picking a track, and
                // the video pauses while the library shows; any other position downloads the track
                // and, on success, applies and plays it.
                if (pos == 0) {
                    TrackEvents.trackEditBgmBank();
                    bgmLibBottomLayout.setVisibility(View.VISIBLE);
                    if (attachUnit.getPlayerOperate() != null) {
                        attachUnit.getPlayerOperate().pause();
                    }
                } else {
                    //埋点
                    CameraEventUtilsV3.trackClickVideoEditBgMusicSelected(String.valueOf(bgm.getId()));
                    TrackEvents.trackEditAddBgm();
                    downloadBgm(bgm, 0);
                }
            }

            @Override
            public void onBgmVolumeChanged(int progress) {
                if (bgmMusicPlayer != null) {
                    // Slider progress 0..100 becomes a 0.0..1.0 gain, e.g. 50 gives 0.5 on both
                    // channels; it is also stored on curBgm so it travels with the applied track.
                    float volume = progress / 100f;
                    bgmMusicPlayer.setVolume(volume, volume);
                    if (curBgm != null) {
                        curBgm.bgmVolume = volume;
                    }
                }
            }

            @Override
            public void onVideoVolumeChanged(int progress) {
                if (attachUnit.getPlayerOperate() != null) {
                    float volume = progress / 100f;
                    attachUnit.getPlayerOperate().setVolume(volume);
                    if (curBgm != null) {
                        curBgm.videoVolume = volume;
                    }
                }
            }

            @Override
            public boolean isDefault() {
                return false;
            }

            @Override
            public void onCuttingClick() {
                if (curBgm != null) {
                    //埋点
                    TrackEvents.trackEditBgmCut();
                    // For this sheet the collapsed state is the shown state; its state callback
                    // records lastScale and tells the listener the cutting view is showing.
                    bgmCuttingCoordinatorLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    ToastUtils.show("请先选择背景音乐");
                }
            }
        });
        bgmBottomLayout.setStateChangeCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull @NotNull View bottomSheet, int newState) {
                // However the music panel gets hidden, the mode is left without saving and the
                // panel goes back to its first item.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    attachUnit.quitMode(false);
                    bgmBottomLayout.setCurrentItem(0);
                }
            }

            @Override
            public void onSlide(@NonNull @NotNull View bottomSheet, float slideOffset) {

            }
        });

        bgmCuttingCoordinatorLayout = root.findViewById(R.id.bgmCuttingBottomLayout);
        bgmVideoSeekBar = root.findViewById(R.id.bgmVideoSeekBar);
        bgmRuler = root.findViewById(R.id.bgmWave);
        bgmCuttingCoordinatorLayout.setCallback(new BgmCuttingCallback() {
            @Override
            public void onConfirm() {
                TrackEvents.trackEditBgmCutComplete();
                bgmCuttingCoordinatorLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

            @Override
            public void onExit() {
                bgmCuttingCoordinatorLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
                bgmRuler.setCurrentScale(lastScale);
            }
        });
        bgmCuttingCoordinatorLayout.setStateChangeCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull @NotNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        ((IBgmEditFuncSupportListener) supportListener).bgmCuttingShow(false);
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        lastScale = bgmRuler.getInnerRuler().getCurrentScale();
                        ((IBgmEditFuncSupportListener) supportListener).bgmCuttingShow(true);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull @NotNull View bottomSheet, float slideOffset) {

            }
        });
        bgmRuler.getInnerRuler().setRulerCallback(new RulerCallback() {
            @Override
            public void onScaleChanging(float scale) {
                // A reported scale of 0 is not treated as a drag; during a drag the progress timer
                // stops and the seek bar hides until afterScaleChanged restarts them.
                if (scale != 0) {
                    isScaleChange = true;
                    cancelUpdateProgressTimer();
                    if (bgmVideoSeekBar.getVisibility() == View.VISIBLE) {
                        bgmVideoSeekBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterScaleChanged(float scale) {
                isScaleChange = false;
                if (curBgm != null) {
                    // A track no longer than the video's total duration has nothing to cut, so the
                    // window set by useBgm stays.
                    if (curBgm.ext.duration <= attachUnit.getPlayerDesc().getBbmTotalDuration()) {
                        return;
                    }
                    // The ruler position, as a fraction of the max scale, picks the start within
                    // the track, and the window keeps the video's length: a 60000 ms track at
                    // scale 50 of 100 starts at 30000 and, with a 15000 ms total, ends at 45000.
                    long bgmStart = (long) (curBgm.ext.duration * (scale / bgmRuler.getMaxScale()));
                    long bgmEnd = bgmStart + attachUnit.getPlayerDesc().getBbmTotalDuration();
                    curBgm.start = bgmStart;
                    curBgm.end = bgmEnd;
                    bgmCuttingCoordinatorLayout.setBgmTimeDuration(bgmStart, bgmEnd);

                    if (bgmMusicPlayer != null) {
                        bgmMusicPlayer.seekTo((int) bgmStart);
                    }
                    if (attachUnit.getPlayerOperate() != null) {
                        attachUnit.getPlayerOperate().seekTo(-1);
                    }
                    // Progress updates resume 100 ms later, with the seek bar shown again from 0.
                    bgmVideoSeekBar.postDelayed(() -> startUpdateProgressTimer(), 100);
                    bgmVideoSeekBar.setVisibility(View.VISIBLE);
                    bgmVideoSeekBar.setProgress(0);
                }
            }
        });

        bgmLibBottomLayout = root.findViewById(R.id.bgmLibBottomLayout);
        BgmDragLayout finishLayout = root.findViewById(R.id.finishLayout);
        finishLayout.setDropHeight(ScreenUtils.dpToPxInt(70f));
        bgmLibBottomLayout.setOnItemSelect(new OnItemSelect<Bgm>() {
            @Override
            public void onItemSelect(Bgm bgm, int position) {
                // A negative position means the library item was deselected, which stops the
                // preview.
                if (position >= 0) {
                    // Index 1 marks the library path, so on success the track is only previewed
                    // and not applied.
                    downloadBgm(bgm, 1);
                    bgmLibBottomLayout.updateSelectState(bgm);
                } else {
                    if (bgmMusicPlayer != null) {
                        bgmMusicPlayer.stop();
                    }
                }
            }
        });

        finishLayout.setOnFinishListener(new DropFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                bgmLibBottomLayout.setVisibility(View.GONE);
                View parent = (View) finishLayout.getParent();
                parent.scrollTo(0, 0);
                if (attachUnit.getPlayerOperate() != null) {
                    attachUnit.getPlayerOperate().resume();
                }
                // On closing the library with no applied track, the preview stops and highlights
                // clear; otherwise the applied track plays again, clearing the library highlight
                // only when a different track was being previewed.
                if (curBgm == null) {
                    if (bgmMusicPlayer != null) {
                        bgmMusicPlayer.stop();
                    }
                    bgmLibBottomLayout.clearSelectState();
                } else {
                    if (playingBgm != curBgm) {
                        bgmLibBottomLayout.clearSelectState();
                    }
                    playBgm(curBgm);
                }
            }

            @Override
            public void onScroll(int height) {
            }
        });

        bgmLibBottomLayout.setBgmUseClickListener(new BgmLibListener() {
            @Override
            public void onBgmPauseClick() {
                if (bgmMusicPlayer != null) {
                    bgmMusicPlayer.stop();
                }
            }

            @Override
            public void onBgmUseClick(Bgm bgm, int position) {
                //埋点
                TrackEvents.trackEditAddBgm();
                // The track is applied without a new download or a playBgm call here; the music
                // panel highlight is updated 100 ms later, once the library sheet is gone.
                useBgm(bgm);
                bgmLibBottomLayout.setVisibility(View.GONE);
                bgmBottomLayout.postDelayed(() -> bgmBottomLayout.updateSelectState(bgm), 100);
                if (attachUnit.getPlayerOperate() != null) {
                    attachUnit.getPlayerOperate().resume();
                }
            }
        });
    }

    /**
     * 0 bgm 选择  1 bgm库 使用
     */
    private void downloadBgm(Bgm bgm, int index) {
        // A null context means destroyEditFunc has run, so no download starts.
        if (mContext == null) {
            return;
        }
        // The flag is set and the owning panel refreshed before the request so the item can show
        // it is downloading.
        bgm.isDownloading = true;
        if (index == 0) {
            bgmBottomLayout.notifyBgmDownloadStateChange(bgm);
        } else {
            bgmLibBottomLayout.notifyBgmDownloadStateChange(bgm);
        }
        DownloadOption option = new DownloadOption();
        // Callbacks arrive on the UI thread so views can be touched directly; the library is asked
        // to check for an existing local copy in the app's files directory.
        option.setCallbackOnUIThread(true);
        option.setCheckLocalSameFile(true);
        option.saveDir(mContext.getFilesDir().getAbsolutePath());
        MateDownload.INSTANCE.builder()
                .url(bgm.ext.musicUrl)
                .listener(new SimpleDownloadListener() {
                    @Override
                    public void onDownloadSuccess(@NotNull File downloadFile) {
                        super.onDownloadSuccess(downloadFile);
                        // The flag and path are updated before the context check, so the Bgm
                        // object stays accurate even if the mode has been destroyed meanwhile.
                        bgm.isDownloading = false;
                        bgm.filePath = downloadFile.getAbsolutePath();
                        if (mContext == null) {
                            return;
                        }
                        // Index 0 applies the track before playing it; index 1 only plays it as a
                        // preview.
                        if (index == 0) {
                            bgmBottomLayout.notifyBgmDownloadStateChange(bgm);
                            useBgm(bgm);
                        } else {
                            bgmLibBottomLayout.notifyBgmDownloadStateChange(bgm);
                        }
                        playBgm(bgm);
                    }

                    @Override
                    public void onDownloadFailed(int code, @NotNull String msg) {
                        super.onDownloadFailed(code, msg);
                        bgm.isDownloading = false;
                        if (mContext == null) {
                            return;
                        }
                        if (index == 0) {
                            bgmBottomLayout.notifyBgmDownloadStateChange(bgm);
                        } else {
                            bgmLibBottomLayout.notifyBgmDownloadStateChange(bgm);
                        }
                    }
                })
                .config(option)
                .build()
                .start();
    }

    @Override
    protected void intoMode() {
        // Posting waits for layout so the panel height is measured; the video is resized to that
        // height before the panel opens.
        bgmBottomLayout.post(() -> {
            //按底部面板高度调整视频大小
            attachUnit.applyVideoSize(bgmBottomLayout.getHeight());
            bgmBottomLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });
    }

    protected void playBgm(String filePath) {
        // The path is wrapped in a new Bgm, so playingBgm becomes that new object and will not
        // equal curBgm.
        Bgm bgm = new Bgm();
        bgm.filePath = filePath;
        playBgm(bgm);
    }

    protected void playBgm(Bgm bgm) {
        // With an empty path nothing happens: the player and playingBgm stay as they were.
        if (!TextUtils.isEmpty(bgm.filePath)) {
            playingBgm = bgm;
            // One MediaPlayer is reused; reset returns it to the idle state so setDataSource is
            // allowed whether it was playing, stopped or fresh.
            if (bgmMusicPlayer == null) {

                bgmMusicPlayer = new MediaPlayer();
            }
            bgmMusicPlayer.reset();
            try {
                bgmMusicPlayer.setDataSource(mContext, Uri.parse(bgm.filePath));
                // prepareAsync returns at once and playback starts looping in this listener; a
                // failure in setDataSource is caught and printed, leaving the player reset.
                bgmMusicPlayer.setOnPreparedListener(mediaPlayer -> {
                    if (mediaPlayer != null) {
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                    }
                });
                bgmMusicPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void useBgm(Bgm item) {
        if (attachUnit == null) {
            return;
        }
        IPlayerDescInterface playerDesc = attachUnit.getPlayerDesc();
        if (playerDesc == null) return;
        // A newly applied track covers the whole video, from 0 to getBbmRealDuration, and takes
        // its volumes from the panel sliders.
        long videoDuration = playerDesc.getBbmRealDuration();
        curBgm = item;
        curBgm.start = 0;
        curBgm.end = videoDuration;
        curBgm.bgmVolume = bgmBottomLayout.getBgmVolume();
        curBgm.videoVolume = bgmBottomLayout.getVideoVolume();
        // A track no longer than the video gets a fixed max scale of 34. A longer one gets
        // duration × (screen width − 64 dp) / video duration / 8 dp: a 1080 px screen with 64 dp =
        // 192 px and 8 dp = 24 px, a 60000 ms track and a 15000 ms video give 60000 × 888 / 15000
        // / 24 = 148.
        if (curBgm.ext.duration <= videoDuration) {
            bgmRuler.setMaxScale(34);
        } else {
            int scale = (int) (curBgm.ext.duration * ((ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPx(64f)) / videoDuration) / ScreenUtils.dpToPxInt(8f));
            bgmRuler.setMaxScale(scale);
        }
        bgmRuler.refreshRuler();
        bgmRuler.invalidate();
        // The cutting panel's times come from the player description, not from the start and end
        // just set.
        bgmCuttingCoordinatorLayout.setBgmTimeDuration(playerDesc.getBgmViewDuration()[0], playerDesc.getBgmViewDuration()[1]);
        ((IBgmEditFuncSupportListener) supportListener).updateBgm(item);
    }


    protected void startUpdateProgressTimer() {
        // Cancelling first keeps repeated calls from stacking timers; a cancelled Timer cannot be
        // scheduled again, so a new one is made.
        cancelUpdateProgressTimer();
        if (seekTimer == null) {
            seekTimer = new Timer();
        }

        if (runnable == null) {
            runnable = () -> {
                // The timer thread only posts; this body runs on the UI thread and checks the
                // flags there.
                if (runnableControl) {
                    return;
                }
                if (curBgm == null || isSeeking || isScaleChange) return;
                if (attachUnit != null && attachUnit.getPlayerDesc() != null) {
                    // Progress is the video position over its duration as a percentage, e.g. 3000
                    // of 15000 gives 0.2, i.e. 20.
                    float pro = attachUnit.getPlayerDesc().getCurrentPosition() / attachUnit.getPlayerDesc().getDuration();
                    int progress = (int) (pro * 100);
                    if (bgmVideoSeekBar != null) {
                        // The animated setProgress overload exists only from API 24.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            bgmVideoSeekBar.setProgress(progress, true);
                        } else {
                            bgmVideoSeekBar.setProgress(progress);
                        }
                    }
                }
            };
        }

        if (seekTimerTask == null) {
            seekTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (bgmVideoSeekBar != null) {
                        bgmVideoSeekBar.post(runnable);
                    }
                }
            };
        }
        // Fixed-delay schedule: first run at once, then every 20 ms.
        seekTimer.schedule(seekTimerTask, 0, 20);
    }

    protected void cancelUpdateProgressTimer() {
        if (seekTimer != null) {
            seekTimer.cancel();
            seekTimer = null;
        }
        if (seekTimerTask != null) {
            seekTimerTask.cancel();
            seekTimerTask = null;
        }
        if (runnable != null) {
            // Removes a post still waiting in the queue so no update lands after cancelling;
            // nulling the runnable makes the next start build a new one.
            bgmVideoSeekBar.removeCallbacks(runnable);
            runnable = null;
        }
    }

    protected void releaseBgm() {
        if (bgmMusicPlayer != null) {
            // The player is stopped, reset and released, and the field nulled so playBgm makes a
            // new one next time.
            bgmMusicPlayer.stop();
            bgmMusicPlayer.reset();
            bgmMusicPlayer.release();
            bgmMusicPlayer = null;
        }
    }

    protected void deleteBgm() {
        if (curBgm == null) {
            return;
        }
        // With curBgm cleared, the progress runnable and afterScaleChanged stop acting; the player
        // is only stopped and kept for reuse, and the ruler returns to 0.
        curBgm = null;
        if (bgmMusicPlayer != null) {
            bgmMusicPlayer.stop();
        }
        bgmBottomLayout.clearSelectState();
        bgmLibBottomLayout.clearSelectState();
        bgmRuler.setCurrentScale(0);
    }

    public void handleVideoPrepared() {
        // Progress tracking starts once the video is ready.
        startUpdateProgressTimer();
    }

    public void handleVideoCompletion() {
        if (bgmMusicPlayer != null) {
            if (curBgm == null) {
                return;
            }
            // When the video ends and the track is longer than it, the music jumps back to the
            // window start so both restart together; a shorter track just keeps looping.
            if (curBgm.ext.duration > attachUnit.getPlayerDesc().getBbmRealDuration()) {
                bgmMusicPlayer.seekTo((int) curBgm.start);
            }
        }
    }

    public void handlePlayerClick() {
        // Taps are ignored while the library is open; otherwise the cutting panel closes first
        // (restoring the ruler as onExit does), and only then does a tap hide the music panel,
        // whose hidden callback leaves the mode.
        if (bgmLibBottomLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (bgmCuttingCoordinatorLayout.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bgmCuttingCoordinatorLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
            bgmRuler.setCurrentScale(lastScale);
        } else {
            if (bgmBottomLayout.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bgmBottomLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
    }

    @Override
    protected void quitMode(boolean isSave) {
        if (curBgm != null){
            //埋点
            CameraEventUtilsV3.trackClickVideoEditHasChangeBgMusicVolume(curBgm.videoVolume != 1.0f,curBgm.bgmVolume != 1.0f);
        }
        bgmBottomLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (attachUnit != null && attachUnit.getPlayerOperate() != null) {
            // Leaving the mode restores aspect-fit scaling and resumes the video.
            attachUnit.getPlayerOperate().setFillMode(FillMode.PRESERVE_ASPECT_FIT);
            attachUnit.getPlayerOperate().resume();
        }
    }

    @Override
    protected void destroyEditFunc() {
        cancelUpdateProgressTimer();
        // Set after cancelling as well, to cover a post the timer thread makes just before it
        // stops.
        runnableControl = true;
        releaseBgm();
        // A null context makes downloadBgm and any pending download callbacks return early.
        mContext = null;

    }

    /**
     * Implemented by the host: updateBgm receives each applied track, and bgmCuttingShow follows
     * the cutting sheet opening and hiding.
     */
    public interface IBgmEditFuncSupportListener<T> extends IEditFuncSupportListener<T> {
        void updateBgm(Bgm item);

        void bgmCuttingShow(boolean isShow);
    }
}
