/*
 * No-op base for IZegoMediaPlayerWithIndexCallback. Each event carries, as its last argument, the
 * index of the player that raised it, so one subclass can serve several players by branching on
 * playerIndex. The class is abstract but leaves nothing to implement, so an anonymous subclass
 * with zero overrides compiles.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

import android.graphics.Bitmap;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;

/************************************************
 * <p>
 * 媒体播放器回调空实现
 ************************************************/

public abstract class SimpleIZegoMediaPlayerCallback implements IZegoMediaPlayerWithIndexCallback {
    
    @Override
    public void onPlayStart(int playerIndex) {

    }

    @Override
    public void onPlayPause(int playerIndex) {

    }

    @Override
    public void onPlayStop(int playerIndex) {

    }

    /**
     * errorCode comes first and playerIndex last, as in onSeekComplete. Swapping the two ints
     * would still compile but would misread which player failed.
     */
    @Override
    public void onPlayError(int errorCode, int playerIndex) {

    }

    @Override
    public void onProcessInterval(long timestamp, int playerIndex) {

    }

    @Override
    public void onPlayEnd(int playerIndex) {

    }

    @Override
    public void onVideoBegin(int playerIndex) {

    }

    @Override
    public void onAudioBegin(int playerIndex) {

    }

    @Override
    public void onBufferBegin(int playerIndex) {

    }

    @Override
    public void onBufferEnd(int playerIndex) {

    }

    @Override
    public void onSeekComplete(int errorCode, long timestamp, int playerIndex) {

    }

    @Override
    public void onSnapshot(Bitmap bitmap, int playerIndex) {

    }

    @Override
    public void onLoadComplete(int playerIndex) {

    }

    @Override
    public void onPlayResume(int playerIndex) {

    }

    /**
     * Has no counterpart in IMediaPlayerCallBack.
     */
    @Override
    public void onReadEOF(int playerIndex) {

    }
}
