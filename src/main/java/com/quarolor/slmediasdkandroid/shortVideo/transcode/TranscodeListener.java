/*
 * Callbacks for reporting a transcode's completion, cancellation, failure and progress.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

/**
 * Transcode的上报回调
 */
public interface TranscodeListener {
    void onCompleted();

    void onCanceled();

    void onFailed(Exception exception);

    void onProcess(double progress);
}
