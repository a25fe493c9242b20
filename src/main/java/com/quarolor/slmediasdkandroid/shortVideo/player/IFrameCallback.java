/*
 * Receives playback events: prepared media parameters, frame timestamps, completion and errors.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

public interface IFrameCallback {
    void onPrepared(MediaParam param);
    void onUpdate(long pts);
    void onFinished();
    void onError(String message);
}
