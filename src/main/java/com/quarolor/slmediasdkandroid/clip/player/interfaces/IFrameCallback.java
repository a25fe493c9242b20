/*
 * Declares callbacks for a player's lifecycle: preparation with a MediaParam, per-frame pixel data
 * with its size, size changes, position updates, thumbnails, finish and error messages.
 */
package com.quarolor.slmediasdkandroid.clip.player.interfaces;

import android.graphics.Bitmap;

import com.quarolor.slmediasdkandroid.clip.player.utils.MediaParam;

public interface IFrameCallback {
    void onPrepared(MediaParam param);
    void onFrame(byte[] y, int width, int height);
    void onVideoSizeChanged(int width,int height);
    void onUpdate(long posUS,int posPercent);
    void onTumb(String path,int id, android.graphics.Bitmap bitmap,long time);
    void onFinished();
    void onError(String msg);
}
