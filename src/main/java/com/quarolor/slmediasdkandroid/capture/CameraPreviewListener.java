/*
 * Callback contract that delivers preview frame data as a byte array.
 */
package com.quarolor.slmediasdkandroid.capture;

/**
 * ClassName: CameraPreviewListener
 */
public interface CameraPreviewListener {
    void onPreviewFrame(byte[] data);
}
