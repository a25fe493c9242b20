/*
 * RingVideoPlayerController calls into this interface: its state queries decide whether a drag may
 * act, and getCurrentPosition, getDuration, getVolume, getMaxVolume, setVolume(int) and seekTo
 * carry out the gestures.
 */
package com.quarolor.slplayer.extra;

import android.net.Uri;

import java.util.Map;

/**
 * The video player a RingVideoPlayerController drives: playback, position, volume and speed, its
 * states (idle to completed) and its window modes (normal, full screen, tiny window).
 */
public interface INiceVideoPlayer {

    void start();

    void pause();

    void restart();

    void stop();

    void releasePlayer();

    void release();

    long getCurrentPosition();

    void seekTo(long time);

    long getDuration();

    int getMaxVolume();

    int getVolume();

    /**
     * The controller clamps the level it passes here to the range 0 to getMaxVolume().
     */
    void setVolume(int volume);

    /**
     * A float pair overload beside the int volume level above.
     */
    void setVolume(float v1, float v2);

    void setSpeed(float speed);

    float getSpeed(float speed);

    long getTcpSpeed();

    int getBufferPercentage();

    boolean isIdle();

    boolean isPreparing();

    boolean isPrepared();

    boolean isBufferingPlaying();

    boolean isBufferingPaused();

    boolean isPlaying();

    boolean isPaused();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormal();

    void continueFromLastPosition(boolean continueFromLastPosition);

    void setLoop(boolean isLoop);

    void muteMode(boolean mute);

    void enterFullScreen();

    boolean exitFullScreen();

    void enterTinyWindow();

    boolean exitTinyWindow();

    void prepare(String url, Map<String, String> headers);

    void prepare(Uri uri, Map<String, String> headers);

    void start(long position);
}
