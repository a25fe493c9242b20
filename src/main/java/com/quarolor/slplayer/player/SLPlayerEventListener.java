/*
 * Callbacks a player raises over its life: opening, preparing and first frame, buffering, seeking,
 * completion and stopping, errors, video size, data and frame-rate reports. Every method takes the
 * playId first, so one listener can serve several players and tell their events apart.
 */
package com.quarolor.slplayer.player;

/**
 * Events of one SLPlayer instance (see SLPlayer.setPlayerListener), each with the player id.
 */
public interface SLPlayerEventListener {

    void onOpenStart(int playId);

    void onOpenEnd(int playId);

    void onPrepared(int playId);

    void onFirstVideoOrAudio(int playId, int time, int avResult);

    void onFirstDisplay(int playId, int time);

    void onBufferStart(int playId);

    void onBufferEnd(int playId, int delayMs);

    void onSeekCompleted(int playId);

    void onCompleted(int playId);

    void onStopped(int playId);

    void onError(int playId, int errorType, String errorData);

    void onVideoSizeChange(int playId, int width, int height, int rotate);

    void onGetData(int playId, int dataType);

    void onDecoderFPS(int playId, int fps);

    void onDisplayFPS(int playId, int fps);
}
