/*
 * Events an app receives from SLMediaPlayer after registering through setPlayerListener; onError
 * carries the player's extra code.
 */
package com.quarolor.slplayer.mediaplayer;

public interface SLMediaPlayerEventListener {
    public void onOpenStart();
    public void onOpenEnd();
    public void onPrepared();
    public void onVideoSizeChange(int width, int height);
    public void onCompleted();
    public void onStopped();
    public void onError(int err);
}
