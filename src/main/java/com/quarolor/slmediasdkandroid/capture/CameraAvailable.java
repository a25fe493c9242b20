package com.quarolor.slmediasdkandroid.capture;

/**
 * Notified when the preview target can accept camera frames.
 */
public interface CameraAvailable {
    /**
     * 当 Preview 可用时回调
     * @param customer
     */
    public void onAvailable(CameraPreviewCustomer customer);
}
