package com.quarolor.slmediasdkandroid.capture;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarolor.slmediasdkandroid.LifeCycle;
import com.quarolor.slmediasdkandroid.capture.config.Config;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.recorder.RecorderListener;

/**
 * Common control surface for camera backends used by EffectCamera.
 */
public interface CameraManager extends LifeCycle {
    /**
     * 关闭相机并且释放资源
     */
    void closeCamera();

    /**
     * 设置使用AR相机
     */
    void configOptParam(EffectCamera.IConfigCameraOptParam iface);

    /**
     * 摧毁
     */
    void destroy();

    /**
     * 前置摄像机是否启用闪光灯
     *
     * @return true if flash enabled.
     */
    boolean flashEnable();

    Config getConfig();

    void initialize(@NonNull Context context, @NonNull Config config);

    /**
     * 判断相机是否已打开
     *
     * @return true for the camera opened.
     */
    boolean isCameraOpened();

    /**
     * 打开相机
     */
    void openCamera();

    /**
     * Requests a new preview size; implementations return whether it was applied to an open
     * camera.
     */
    boolean setExceptSize(@NonNull Size exceptSize);
    /**
     * 设置闪光灯模式
     *
     * @param flashMode 闪光灯模式
     * @return true for switch success.
     */
    boolean setFlashMode(int flashMode);

    /**
     * 设置点击聚焦点
     *
     * @param rect 聚焦点，兼容前后置摄像机
     */
    void setFocusArea(Rect rect);

    /**
     * Controls whether preview rotation follows the device orientation.
     */
    void setNeedAutoRotation(boolean needAutoRotation);
    /**
     * Receives orientation and rotation updates, used by EffectCamera to forward them to effects.
     */
    void setOrientationChangeListener(OrientationChangeListener listener);

    /**
     * 设置预览监听
     */
    void setPreviewListener(@NonNull CameraPreviewListener listener);

    /**
     * 开始录制预览
     *
     * @param path 录制出的视频保存地址
     * @param recordSpeedLevel
     * @param listener 监听录制过程
     */
    void startRecord(@NonNull String path, int recordSpeedLevel, @NonNull RecorderListener listener);

    /**
     * 暂停预览
     */
    void stopPreview();

    /**
     * 停止录制
     */
    void stopRecord();

    /**
     * 切换相机
     */
    void switchCamera();

    /**
     * 获取图片token
     */
    void takePicture(@Nullable OnPictureTokenListener listener);

    /**
     * Captures a picture and writes it to path, reporting through the listener.
     */
    void takePictureAndSave(String path, @Nullable OnPictureTokenListener listener);
}
