package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces;

/**
 *  错误返回
 */
public interface OnErrorListener {

    /**
     * 错误信息
     */
    public void onError(String msg);
}
