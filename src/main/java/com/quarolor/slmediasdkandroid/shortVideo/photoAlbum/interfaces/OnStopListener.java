package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces;

/**
 *  停止
 */
public interface OnStopListener {
    /**
     * 停止
     */
    void onStop();
}
