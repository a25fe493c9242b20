// Stand-in for the Zego SDK's media player (com.zego.zegoavkit2.ZegoMediaPlayer), part of an SDK whose engine
// is native and doesn't load on the JVM: it keeps its settings and reports its state changes through the
// callback, but decodes and plays nothing (the duration stays 0).
package com.zego.zegoavkit2;

import java.util.Map;

/**
 * Keeps the player index, callback, start position and volumes, and fires each event on the
 * callback synchronously inside the call that causes it. Load and start report completion at once
 * for any path, without opening it, and seekTo always reports error 0. Events stop after uninit
 * clears the callback.
 */
public class ZegoMediaPlayer {

    /** What the online resource cache holds. */
    public static class CacheStat {
        public long time;
        public long size;
        public long speed;
    }

    private int playerIndex;
    private IZegoMediaPlayerWithIndexCallback callback;
    private long position;
    private int playVolume = 60;
    private int publishVolume = 60;

    public void init(int playerType, int playerIndex) {
        this.playerIndex = playerIndex;
    }

    public void uninit() {
        callback = null;
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        this.callback = callback;
    }

    public void setVideoPlayWithIndexCallback(IZegoMediaPlayerVideoPlayWithIndexCallback callback, int format) {
    }

    public void setVideoPlayWithIndexCallback2(IZegoMediaPlayerVideoPlayWithIndexCallback2 callback, int format) {
    }

    public void setAudioPlayCallback(IZegoMediaPlayerAudioPlayCallback callback) {
    }

    public void setMediaSideInfoCallback(IZegoMediaPlayerMediaSideInfoCallback callback) {
    }

    public void setMediaPlayerFileReader(ZegoMediaPlayerFileReader reader) {
    }

    public void load(String path, long startPosition) {
        position = startPosition;
        if (callback != null) {
            callback.onLoadComplete(playerIndex);
        }
    }

    public void start(String path, boolean repeat) {
        start(path, 0L);
    }

    public void start(String path, long startPosition) {
        position = startPosition;
        if (callback != null) {
            callback.onPlayStart(playerIndex);
        }
    }

    public void pause() {
        if (callback != null) {
            callback.onPlayPause(playerIndex);
        }
    }

    public void resume() {
        if (callback != null) {
            callback.onPlayResume(playerIndex);
        }
    }

    public void stop() {
        position = 0;
        if (callback != null) {
            callback.onPlayStop(playerIndex);
        }
    }

    public void seekTo(long millisecond) {
        position = millisecond;
        if (callback != null) {
            callback.onSeekComplete(0, millisecond, playerIndex);
        }
    }

    public void enableAccurateSeek(boolean enable) {
    }

    public void setAccurateSeekTimeout(long millisecond) {
    }

    public boolean setProcessInterval(long interval) {
        return true;
    }

    public void setView(Object view) {
    }

    public void clearView() {
    }

    public void setViewMode(int mode) {
    }

    public void setBackgroundColor(int color) {
    }

    public void takeSnapshot() {
    }

    public void setPlaySpeed(float speed) {
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentDuration() {
        return position;
    }

    public void setVolume(int volume) {
        playVolume = volume;
        publishVolume = volume;
    }

    public void setPlayVolume(int volume) {
        playVolume = volume;
    }

    public void setPublishVolume(int volume) {
        publishVolume = volume;
    }

    public int getPlayVolume() {
        return playVolume;
    }

    public int getPublishVolume() {
        return publishVolume;
    }

    public void setPlayerType(int type) {
    }

    public void muteLocal(boolean mute) {
    }

    public boolean requireHWDecoder() {
        return false;
    }

    public void setLoopCount(int count) {
    }

    public void setBufferThreshold(int millisecond) {
    }

    public void setHttpHeaders(Map<String, String> headers) {
    }

    public void setLoadResourceTimeout(int millisecond) {
    }

    public void setOnlineResourceCache(int memoryCacheSizeMB, int diskCacheSizeMB) {
    }

    public boolean getOnlineResourceCacheStat(CacheStat stat) {
        return false;
    }

    public long getAudioStreamCount() {
        return 0;
    }

    /**
     * These are fixed values: no audio streams, -1 from setAudioStream and false from the cache
     * stat, since nothing is ever loaded.
     */
    public long setAudioStream(long audioStreamIndex) {
        return -1;
    }

    public void setAudioChannelKeyShift(int channel, float keyShift) {
    }

    public void setActiveAudioChannel(int channel) {
    }
}
