package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.scheduler;

/**
 * 更新当前播放帧
 */
public interface OnFrameUpdateListener {

    /**
     * 更新帧数
     */
    void onFrameUpdate(long currentFrame);
}
