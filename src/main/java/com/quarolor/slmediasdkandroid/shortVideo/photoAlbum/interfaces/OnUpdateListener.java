package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces;

/**
 *  更新渲染
 */
public interface OnUpdateListener {

    /**
     * 更新视图
     */
    void onUpdate(long currTime);
}
