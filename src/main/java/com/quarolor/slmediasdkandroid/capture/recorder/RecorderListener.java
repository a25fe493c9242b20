/*
 * Callbacks a recorder uses to report whether starting succeeded and the output path on stop.
 */
package com.quarolor.slmediasdkandroid.capture.recorder;

/**
 * 录屏监听器
 */
public interface RecorderListener {
    /**
     * 录屏开始成功
     */
    void onStartRecordSuccess();

    /**
     * 录屏开始失败
     */
    void onStartRecordFailed(String info);

    void onStopRecord(String path);
}
