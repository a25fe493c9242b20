/*
 * Keeps one shared IjkMediaPlayer in a static field. createPlayer reuses and resets it,
 * createPlayerNew replaces it, and releasePlayer frees it and clears the field.
 */
package cn.syvefen.lib.sensetime.view;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MediaPlayerManager {
    private static IjkMediaPlayer mediaPlayer;


    /**
     * An existing player is stopped, reset, stripped of listeners and detached from its surface;
     * if any step throws, a new player replaces it.
     */
    public static IjkMediaPlayer createPlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.resetListeners();
                mediaPlayer.setSurface(null);
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer = new IjkMediaPlayer();
            }
        } else {
            mediaPlayer = new IjkMediaPlayer();
        }

        return mediaPlayer;
    }

    public static IjkMediaPlayer createPlayerNew() {
        mediaPlayer = new IjkMediaPlayer();
        return mediaPlayer;
    }

    /**
     * Does nothing when no player exists; errors from setDataSource are printed and ignored.
     */
    public static void clearDataSource(){
        if (mediaPlayer != null){
            try {
                mediaPlayer.setDataSource("");
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    /**
     * The field is cleared only after every step succeeds; if one throws, the reference stays set.
     */
    public static void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.resetListeners();
                mediaPlayer.setSurface(null);
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
