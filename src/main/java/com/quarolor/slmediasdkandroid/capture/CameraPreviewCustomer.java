package com.quarolor.slmediasdkandroid.capture;

import android.graphics.SurfaceTexture;

import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.recorder.RecorderListener;
import com.quarolor.slmediasdkandroid.capture.render.OnRenderListener;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;

/**
 * ClassName: CameraPreviewCustomer
 */
public interface CameraPreviewCustomer {
    /**
     * Receives the camera frames and owns the surface texture the camera draws into.
     */
    void cameraChange();

    void destroy();

    /**
     * 获取 SurfaceTexture 对象，界面显示与 SurfaceTexture 绑定
     *
     * @return {@link android.graphics.SurfaceTexture} for the preview widget.
     */
    SurfaceTexture getSurfaceTexture();

    /**
     * if the renderer available
     * @return true for available
     */
    boolean isAvailable();

    /**
     * Called by Camera2Manager.closeCamera after the device and session are closed.
     */
    void release();

    void setDeviceRotation(float[] rotation);

    void setNeedAutoRotation(boolean needAutoRotation);

    void setOrientation(int orientation);
    /**
     * 当预览可用时回调
     *
     * @param cameraAvailable {@link CameraAvailable}
     */
    void setPreviewAvailableCallBack(CameraAvailable cameraAvailable);

    void setPreviewBuffer(byte[] bytes);

    /**
     * 设置预览大小
     *
     * @param size
     * @param ratio
     */
    void setPreviewSize(Size size, Size ratio);

    void setRenderListener(OnRenderListener listener);

    /**
     * 开始预览
     */
    void startPreview();

    /**
     * @param videoSavePath
     * @param rotation
     * @param recordParams  录像相关设置
     * @param listener
     */
    void startRecord(String videoSavePath, int rotation, RecordParams recordParams, RecorderListener listener);

    /**
     * 停止预览
     */
    void stopPreview();

    void stopRecord();

    /**
     * 获取图片 token
     *
     * @param listener
     */
    void takePicture(OnPictureTokenListener listener);
    void takePictureAndSave(String path, OnPictureTokenListener listener);
}
