// Stand-in for the media SDK's effect player events (com.quarolor.slmediasdkandroid.effectPlayer.player.EffectPlayerEventListener),
// part of a player whose engine is native and no registry serves.
package com.quarolor.slmediasdkandroid.effectPlayer.player;

public interface EffectPlayerEventListener {

    void onPrepared(int index);

    void onBufferStart(int index);

    void onBufferEnd(int index, int time);

    void onVideoSizeChange(int index, int width, int height);

    void onFirstVideoOrAudio(int index, int type);

    void onCompleted(int index);

    void onError(int index, int what, String msg);

    void onStopped(int index);

    void onSeekCompleted(int index);

    void onInterupted(int index, int type);
}
