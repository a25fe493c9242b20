/*
 * Adapts a ZegoMediaPlayer to IZegoMediaPlayer so callers can drive it the same way as the KTV
 * player adapter, with each method passing straight through to the matching player call.
 */
package cn.syvefen.android.lib.media.zego;

import cn.syvefen.android.lib.media.zego.interfaces.IZegoMediaPlayer;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.ZegoMediaPlayerFileReader;

class ZegoMediaPlayerImpl implements IZegoMediaPlayer {

    private ZegoMediaPlayer player;

    /**
     * The player is not null-checked, and every method dereferences it.
     */
    public ZegoMediaPlayerImpl(ZegoMediaPlayer player) {
        this.player = player;
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void seekTo(long time) {
        player.seekTo(time);
    }

    @Override
    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        player.setEventWithIndexCallback(callback);
    }

    @Override
    public void setMediaPlayerFileReader(ZegoMediaPlayerFileReader reader) {
        player.setMediaPlayerFileReader(reader);
    }

    @Override
    public void setPlayVolume(int volume) {
        player.setPlayVolume(volume);
    }

    @Override
    public void setPlayerType(int type) {
        player.setPlayerType(type);
    }

    @Override
    public boolean setProcessInterval(long ms) {
        // Passes back the player's own success flag, whereas the KTV adapter always reports true.
        return player.setProcessInterval(ms);
    }

    @Override
    public void setPublishVolume(int volume) {
        player.setPublishVolume(volume);
    }

    @Override
    public void startPlay(String path) {
        // start receives the path plus a fixed false second argument.
        player.start(path, false);
    }

    @Override
    public void stopPlay() {
        player.stop();
    }
}
