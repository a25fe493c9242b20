/*
 * Callbacks through which CameraPresenter drives the camera screen, from preview and recording
 * state to sticker choice, material downloads and debug figures. Recording and saving each come in
 * a short and a long overload; PublishCameraFragment gives only the long ones a body and runs
 * their work on the main executor.
 */
package cn.syvefen.lib.sensetime.ui;

import android.content.Context;

import java.io.Serializable;

import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.lib.basic.mvp.IView;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import com.quarolor.slmediasdkandroid.capture.config.Size;

/**
 * View side of the effect camera: what CameraPresenter tells the camera screen.
 */
public interface ICameraView extends IView {

    Context getContext();

    void previewClosed();

    void renderStart();

    void changeCameraFacing(int newFacing);

    void changePreviewResolution(Size previousSize, Size currentSize, boolean needReCreatePreview);

    /**
     * PublishCameraFragment shows types 1 and 2 swapped and leaves the icon unchanged for any
     * other value than 0, 1 and 2.
     */
    void setFlashView(int type, boolean anim);

    void stickerSelected(StickerParams data);

    void avatarSelected(NawaAvatarMo data);

    void setStickerAndAvatarThumb(String url);

    void setStickerMusicVisible(boolean visible, boolean animate);

    void showStickerPrompt(String prompt);

    void showStyleTip(String title, String subtitle);

    void showRestrictTips(int cameraFacing);

    /**
     * PublishCameraFragment reads this value as the longest recording allowed, in ms, and starts
     * its capture button's timer with it.
     */
    void startRecordSuccess(long startTime);

    void startRecordFailed();

    void stopRecord(String filePath, StickerParams sticker, FilterParams filter);

    void stopRecord(String filePath, boolean isWatermark, StickerParams sticker, FilterParams filter, NawaAvatarMo avatarMo);

    void tokenAndSavedSuccess(String path, StickerParams sticker, FilterParams filter);

    void tokenAndSavedSuccess(String path, boolean needToken, StickerParams sticker, FilterParams filter, NawaAvatarMo mo);

    void resourcesDownloadStart(int materialsType, Serializable response, int position);

    void resourcesDownloadSuccess(int materialsType, Serializable response, int position);

    void resourcesDownloadFailed(int materialsType, Serializable response, int position);

    void showDebugView(double cpuUsage, double freeMemory, float[] haveFacePoints, float[] handPoints);
}
