/*
 * Keeps one static IjkMediaPlayer for audio playback. createPlayer reuses it after stopping it,
 * resetting it and detaching its listeners and surface. releasePlayer frees the player and clears
 * the field, so the next createPlayer builds a new one.
 */
package cn.syvefen.android.lib.common.view;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Description 音频播放统一管理
 */
public class MediaPlayerManager {

    private static IjkMediaPlayer mediaPlayer;

    public static IjkMediaPlayer createPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.resetListeners();
            mediaPlayer.setSurface(null);
        } else {
            mediaPlayer = new IjkMediaPlayer();
        }
        return mediaPlayer;
    }
    public static IjkMediaPlayer createPlayerNew() {
        // Builds a new player every time and makes it the one the other methods act on.
        mediaPlayer = new IjkMediaPlayer();
        return mediaPlayer;
    }

    public static void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.resetListeners();
            mediaPlayer.setSurface(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static void clearDataSource(){
        if(mediaPlayer!=null){
            try {
                mediaPlayer.setDataSource("");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
