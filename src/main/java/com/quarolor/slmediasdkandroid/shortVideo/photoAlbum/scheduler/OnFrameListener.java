/*
 * Lifecycle callbacks from the Scheduler, all invoked on its frame thread.
 */
package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler;

/**
 * 帧回调
 */
public interface OnFrameListener {

    void onCancel();

    void onStart();

    void onStop();
}
