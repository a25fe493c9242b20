/*
 * Callback contract for camera events: closed, open failure with its Throwable, and opened with an
 * orientation.
 */
package com.quarolor.slmediasdkandroid.capture;

public interface CameraStateListener {
    /**
     * 相机关闭成功的回调
     */
    void onCameraClosed();

    /**
     * 相机失败时的回调
     */
    void onCameraOpenFailed(Throwable throwable);

    /**
     * 相机成功打开的回调
     */
    void onCameraOpened(int orientation);
}
