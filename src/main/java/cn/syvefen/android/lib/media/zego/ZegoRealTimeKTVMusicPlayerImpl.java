/*
 * Adapts a ZegoRealTimeKTVMusicPlayer to IZegoMediaPlayer so it can be used in place of
 * ZegoMediaPlayerImpl. Most calls pass straight through to the wrapped player.
 */
package cn.syvefen.android.lib.media.zego;

import cn.syvefen.android.lib.media.zego.interfaces.IZegoMediaPlayer;

import com.zego.chatroom.manager.room.ZegoRealTimeKTVMusicPlayer;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayerFileReader;

class ZegoRealTimeKTVMusicPlayerImpl implements IZegoMediaPlayer {

    private ZegoRealTimeKTVMusicPlayer player;

    public ZegoRealTimeKTVMusicPlayerImpl(ZegoRealTimeKTVMusicPlayer player) {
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

    /**
     * Empty: this player ignores the requested type.
     */
    @Override
    public void setPlayerType(int type) {}

    @Override
    public boolean setProcessInterval(long ms) {
        // The interval is passed on, but the player's outcome is not read, so callers always get
        // true.
        player.setProcessInterval(ms);
        return true;
    }

    @Override
    public void setPublishVolume(int volume) {
        player.setPublishVolume(volume);
    }

    @Override
    public void startPlay(String path) {
        // Unlike the other adapter, the path goes to the player's startPlay with no extra
        // argument.
        player.startPlay(path);
    }

    @Override
    public void stopPlay() {
        player.stopPlay();
    }
}
