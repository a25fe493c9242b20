package com.quarolor.slmediasdkandroid.capture;

/**
 * ClassName: CameraCloseListener
 */
public interface CameraCloseListener {
    /**
     * 相机关闭成功的回调
     */
    void onCameraClosed();

}
