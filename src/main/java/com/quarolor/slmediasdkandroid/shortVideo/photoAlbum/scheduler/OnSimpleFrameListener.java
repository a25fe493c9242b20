/*
 * Leaves onCancel and onStart empty, so subclasses need only implement onStop.
 */
package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler;

/**
 * 简单帧回调
 */
public abstract class OnSimpleFrameListener implements OnFrameListener {

    @Override
    public void onCancel() {
    }

    @Override
    public void onStart() {
    }
}
