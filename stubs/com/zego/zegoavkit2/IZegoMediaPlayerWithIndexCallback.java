// Stand-in for the Zego SDK's media player callback (com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback),
// part of an SDK that no registry serves (its engine is native): the player's events, by player index.
package com.zego.zegoavkit2;

import android.graphics.Bitmap;

public interface IZegoMediaPlayerWithIndexCallback {

    void onPlayStart(int playerIndex);

    void onPlayPause(int playerIndex);

    void onPlayResume(int playerIndex);

    void onPlayStop(int playerIndex);

    void onPlayEnd(int playerIndex);

    void onPlayError(int errorCode, int playerIndex);

    void onVideoBegin(int playerIndex);

    void onAudioBegin(int playerIndex);

    void onBufferBegin(int playerIndex);

    void onBufferEnd(int playerIndex);

    void onSeekComplete(int errorCode, long timestamp, int playerIndex);

    void onSnapshot(Bitmap bitmap, int playerIndex);

    void onProcessInterval(long timestamp, int playerIndex);

    void onReadEOF(int playerIndex);

    void onLoadComplete(int playerIndex);
}
