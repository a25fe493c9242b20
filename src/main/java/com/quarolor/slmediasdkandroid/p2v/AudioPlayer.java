package com.quarolor.slmediasdkandroid.p2v;

import android.media.MediaPlayer;

import com.quarolor.utils.MediaLog;

/**
 * The p2v background-music preview: plays one audio file on a loop from a chosen start. The
 * duration it reports is the one it was made with (the video's length), or the file's own length
 * when that was 0. A file that cannot be opened leaves a player that plays nothing and reports 0.
 */
public class AudioPlayer {
    private static final String TAG = "P2VAudioPlayer";

    private final int durationMs;
    private MediaPlayer player;

    public AudioPlayer(String path, int durationMs) {
        this.durationMs = durationMs;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            player = mediaPlayer;
        } catch (Exception e) {
            MediaLog.e(TAG, "open " + path + " failed: " + e.getMessage());
            mediaPlayer.release();
        }
    }

    /** Plays from the given position (ms). */
    public void start(long fromMs) {
        if (player == null) {
            return;
        }
        player.seekTo((int) fromMs);
        player.start();
    }

    /** Stops playing; start can play again. */
    public void stop() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Volume of both channels, 0..1. */
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public void seekTo(long ms) {
        if (player != null) {
            player.seekTo((int) ms);
        }
    }

    /** The play position (ms). */
    public long getPostion() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** The length (ms): the one given, or the file's own when 0 was given. */
    public long getDuration() {
        if (durationMs > 0) {
            return durationMs;
        }
        return player == null ? 0 : player.getDuration();
    }
}
