/*
 * Turns preview actions into results. toPostRes posts a SenseTimeEvent for videos and adds the
 * file to the media store, or hands other types to downLoad. downLoad runs a Storage request on an
 * IO thread that targets a public video directory, and its file operator has WaterMarkerUtil write
 * a watermarked copy to the target path. The downing flag blocks overlapping downloads, and every
 * UI step or change to downing is posted back through LightExecutor.ui.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_video;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.svideoedit.VideoEncoderListener;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.operator.file.IFileOperator;
import cn.syvefen.lib.storage.request.BaseRequest;

import com.quarolor.utils.WaterMarkerUtil;

import java.io.File;

import org.jetbrains.annotations.NotNull;

class Presenter extends MartianPresenter<IView, Model> {
    /**
     * Set when a download begins; cleared on a missing source file and in the encoder's onError
     * and onFinish callbacks.
     */
    private boolean downing;

    Presenter(IView iView) {
        super(iView);
    }

    void setPath(String path) {
        model.setPath(path);
    }

    void setType(String type) {
        model.setType(type);
    }

    void downLoad(boolean showPreview) {
        // Photos are never downloaded here, and a second call while downing is set is dropped.
        if (MediaPreviewFragment.TYPE_PHOTO.equals(model.getType())) {
            return;
        }
        if (downing) {
            return;
        }
        downing = true;
        ToastUtils.show("正在下载");

        File sourceFile = new File(model.getPath());
        // A missing source resets downing, so a later tap can try again.
        if (!sourceFile.exists()){
            downing = false;
            return;
        }
        LightExecutor.executeIO(new MateRunnable("CameraDown") {
            @Override
            public void execute() {
                // Before Q the operator gets the target as a File and from Q on as a Uri; both
                // paths write the watermarked copy to that target and return true.
                String videoName = FileHelper.getDefaultVideoFileName(null);
                Storage.with(CornerStone.getContext())
                        .load(sourceFile)
                        .setExtPublishDir("ring/Video", "ring")
                        .setOutputFileName(videoName)
                        .asVideo()
                        .synSystemMedia()
                        .addFileOperator(new IFileOperator<File>() {

                            @Override
                            public boolean operateFile(@NotNull BaseRequest<?> mediaCreator, @NotNull File file) {
                                saveWaterMark(CornerStone.getContext(), sourceFile, file.getAbsolutePath());
                                return true;
                            }


                            @Override
                            public boolean operateFile_Q(@NotNull BaseRequest<?> mediaCreator, @NotNull Uri uri) {
                                saveWaterMark(CornerStone.getContext(), sourceFile, uri.getPath());
                                return true;
                            }
                        }).start();
            }
        });
    }

    private void saveWaterMark(Context context, File file, String output) {
        // Callbacks post to the UI thread. onPrepare casts iView to MediaPreviewFragment to get
        // the activity for the loading dialog, so this presenter needs that fragment as its view.
        WaterMarkerUtil.addVideoWaterMark(context, file.getAbsolutePath(), output, new VideoEncoderListener() {
            @Override
            public void onPrepare() {
                LightExecutor.ui(() -> {
                    StApp.getInstance().getCall().showLoading( ((MediaPreviewFragment)iView).getActivity() );
                    return null;
                });
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onError(int error) {
                // Error -3 is not reported to the user; loading is dismissed and downing is
                // cleared after any error.
                if (error != -3) {
                    Storage.showToast(CornerStone.getContext(), "保存失败:" + error);
                }
                LightExecutor.ui(() -> {
                    StApp.getInstance().getCall().dismissLoading();
                    downing = false;
                    return null;
                });
            }

            @Override
            public void onFinish() {
                LightExecutor.ui(() -> {
                    StApp.getInstance().getCall().dismissLoading();
                    downing = false;
                    ToastUtils.show("下载成功");
                    return null;
                });
            }
        });
    }

    @Override
    protected Model createModel() {
        return new Model();
    }

    /*
    to 1 :发布 0 : to Ringer
     */
    void toPostRes(boolean isPublish,String stickerTag) {
        SenseTimeEvent senseTimeEvent = null;
        if (model.getType().equalsIgnoreCase(MediaPreviewFragment.TYPE_VIDEO)) {
            senseTimeEvent = new SenseTimeEvent(model.getType(), model.getPath(), false, this.iView.getPlayerDuration(), isPublish ? 102 : 101,stickerTag);
            MartianEvent.post(senseTimeEvent);
            if (!StApp.getInstance().isFromHome()) {
                iView.finish();
            }
            // The Movies insert through MediaHelper needs both its Q check and SDK level Q or
            // higher; otherwise MediaUtils.insertVideo is used.
            if (MediaHelper.checkAndroid_Q() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
                MediaHelper.insertVideoQ(CornerStone.getContext(), model.getPath(), 0, Environment.DIRECTORY_MOVIES);
            } else {
                MediaUtils.insertVideo(model.getPath());
            }
        } else {
            if (!MediaPreviewFragment.TYPE_PHOTO.equals(model.getType())) {
                iView.showLoading();
            }
            downLoad(false);
        }
    }
}
