// Stand-in for the SL player SDK's player interface cn.syvefen.android.player.meidiaplayer.ISLMediaPlayer
// (its engine is the native SLPlayer library, which does not load on the JVM): the ijkplayer
// interface plus the members the project calls; its listeners are ijkplayer's.
package cn.syvefen.android.player.meidiaplayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface ISLMediaPlayer extends IMediaPlayer {

    /** Decoder choice of the native player (1 = hardware). */
    void setMediacodecType(int type);

    /** Whether the player turns the picture by the stream's rotation (1 = yes). */
    void setAutoRotate(int autoRotate);

    void resetListeners();

    interface OnPreparedListener extends IMediaPlayer.OnPreparedListener {
    }

    interface OnCompletionListener extends IMediaPlayer.OnCompletionListener {
    }

    interface OnBufferingUpdateListener extends IMediaPlayer.OnBufferingUpdateListener {
    }

    interface OnErrorListener extends IMediaPlayer.OnErrorListener {
    }

    interface OnInfoListener extends IMediaPlayer.OnInfoListener {
    }

    interface OnVideoSizeChangedListener extends IMediaPlayer.OnVideoSizeChangedListener {
    }
}
