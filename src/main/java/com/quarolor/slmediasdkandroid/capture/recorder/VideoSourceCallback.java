/*
 * Generic per-frame video callback; implementers choose the frame payload type T.
 */
package com.quarolor.slmediasdkandroid.capture.recorder;

/**
 * 视频帧callback
 */
public interface VideoSourceCallback<T> {

    void onVideoFrame(T ret, int units, int width, long timeStamp);
}
