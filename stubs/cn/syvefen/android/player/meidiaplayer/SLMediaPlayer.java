// Stand-in for the SL player SDK's player (native SLPlayer library, not loadable on the JVM): it
// plays through the ijkplayer stand-in (the platform's MediaPlayer); the decoder and rotation
// choices of the native engine are only kept.
package cn.syvefen.android.player.meidiaplayer;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class SLMediaPlayer extends IjkMediaPlayer implements ISLMediaPlayer {
    private int mediacodecType;
    private int autoRotate;

    @Override
    public void setMediacodecType(int type) {
        this.mediacodecType = type;
    }

    @Override
    public void setAutoRotate(int autoRotate) {
        this.autoRotate = autoRotate;
    }
}
