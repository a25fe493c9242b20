package cn.syvefen.android.player.utils;

import cn.syvefen.android.player.meidiaplayer.ISLMediaPlayer;
import cn.syvefen.android.player.meidiaplayer.SLMediaPlayer;

/**
 * The player's holder of one shared player (as lib.common.view.MediaPlayerManager does for
 * ijkplayer): createPlayer hands the shared one back cleared, createPlayerNew a fresh one that
 * becomes the shared one.
 */
public class MediaPlayerManager {
    private static final MediaPlayerManager INSTANCE = new MediaPlayerManager();
    private ISLMediaPlayer mediaPlayer;

    public static MediaPlayerManager getInstance() {
        return INSTANCE;
    }

    /** The shared player, stopped and cleared for reuse; a new one when there is none or clearing fails. */
    public synchronized ISLMediaPlayer createPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.resetListeners();
                mediaPlayer.setSurface(null);
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer = new SLMediaPlayer();
            }
        } else {
            mediaPlayer = new SLMediaPlayer();
        }
        return mediaPlayer;
    }

    /** A new player; the earlier one is not released here. */
    public synchronized ISLMediaPlayer createPlayerNew() {
        mediaPlayer = new SLMediaPlayer();
        return mediaPlayer;
    }
}
