/*
 * playMusic stores the caller's callback and then calls the subclass's startMusic. The subclass
 * reports player events back through the notify methods, and those methods alone set
 * isMusicPlaying, which isPlaying and getAudioPlayerState read. Overloads that take extra
 * arguments (takeSeat, stopLive, setLocalVolume, setVolume) drop those arguments and forward to a
 * simpler call that each subclass provides. Every callback setter keeps a single slot, so
 * registering a second callback replaces the first.
 */
package cn.syvefen.android.lib.media.zego;

import android.app.Application;
import android.opengl.EGLContext;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.syvefen.android.lib.media.IAudioPlayerCallBack;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.zego.beans.PlayKTVParams;
import cn.syvefen.android.lib.media.zego.interfaces.IAudioRecordCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IChatRoomEngine;
import cn.syvefen.android.lib.media.zego.interfaces.IEngineInitCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IMediaPlayerDecryptBlock;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicMediaPlayerCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IVideoStateCallBack;

/**
 * What {@link AgoraChatRoomEngine} and {@link ZegoChatRoomEngine} do alike: they keep the room, token,
 * chat type, bitrate and the registered callbacks, hand the music to {@link #startMusic(String)} and
 * tell both music callbacks of its state; the calls that neither engine has a counterpart for (the
 * video player, KTV, encrypted audio) do nothing, as in
 * {@link cn.syvefen.android.lib.media.volcengine.VolcEngineChatRoomEngine}.
 */
public abstract class AbsChatRoomEngine implements IChatRoomEngine {

    protected String roomId;
    protected String token;
    protected String chatType;
    protected int audioBitrate;
    /**
     * Only the notify methods change this flag, so it reflects the last event the subclass
     * reported.
     */
    protected boolean isMusicPlaying;
    /**
     * Written by the repeating playMusic overload and by enableMusicRepeat; subclasses read it
     * when starting or ending playback.
     */
    protected boolean musicRepeat;

    protected IEngineInitCallback initCallback;
    protected IRoomCallback iRoomCallback;
    protected IRoomLiveStatusCallback iRoomLiveStatusCallback;
    protected IMusicPlayCallback iMusicPlayCallback;
    protected IMusicMediaPlayerCallBack iMusicMediaPlayerCallBack;
    protected IAudioPlayerCallBack iAudioPlayerCallBack;
    protected IAudioRecordCallBack iAudioRecordCallBack;
    protected IVideoStateCallBack iVideoStateCallBack;

    /** Plays the music file on the engine's own player (the callbacks are already set). */
    protected abstract void startMusic(String url);

    /**
     * The flag is set before the callbacks run, so a callback that calls isPlaying already sees
     * the new state. Both music callbacks may be set at once, and each gets the event.
     */
    protected void notifyMusicStart() {
        isMusicPlaying = true;
        if (iMusicPlayCallback != null) {
            iMusicPlayCallback.onPlayStart();
        }
        if (iMusicMediaPlayerCallBack != null) {
            iMusicMediaPlayerCallBack.onPlayStart();
        }
    }

    protected void notifyMusicPaused() {
        isMusicPlaying = false;
        if (iMusicPlayCallback != null) {
            iMusicPlayCallback.onPlayPaused();
        }
        if (iMusicMediaPlayerCallBack != null) {
            iMusicMediaPlayerCallBack.onPlayPaused();
        }
    }

    protected void notifyMusicResumed() {
        isMusicPlaying = true;
        if (iMusicPlayCallback != null) {
            iMusicPlayCallback.onPlayResumed();
        }
        if (iMusicMediaPlayerCallBack != null) {
            iMusicMediaPlayerCallBack.onPlayResumed();
        }
    }

    /**
     * End and pause both clear the flag, so getAudioPlayerState reports a paused player as
     * stopped.
     */
    protected void notifyMusicEnd() {
        isMusicPlaying = false;
        if (iMusicPlayCallback != null) {
            iMusicPlayCallback.onPlayEnd();
        }
        if (iMusicMediaPlayerCallBack != null) {
            iMusicMediaPlayerCallBack.onPlayEnd();
        }
    }

    @Override
    public void setInitCallback(IEngineInitCallback callback) {
        this.initCallback = callback;
    }

    /**
     * No log upload happens for these engines.
     */
    @Override
    public void uploadLog(Application application, String appId, String userId, String roomId) {
    }

    @Override
    public void takeSeat(String otherUid) {
        // otherUid is ignored; the seat is taken for the local user.
        takeSeat();
    }

    @Override
    public void addRoomCallBack(IRoomCallback callBack) {
        this.iRoomCallback = callBack;
    }

    @Override
    public void addRoomLiveStatusCallBack(IRoomLiveStatusCallback callBack) {
        this.iRoomLiveStatusCallback = callBack;
    }

    @Override
    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public int getAudioBitrate() {
        return audioBitrate;
    }

    @Override
    public void setAudioBitrate(int bitrate) {
        this.audioBitrate = bitrate;
    }

    @Override
    public void setLoginToken(String token) {
        this.token = token;
    }

    @Override
    public boolean isPlaying() {
        return isMusicPlaying;
    }

    @Override
    public void playMusic(IMusicPlayCallback callback, String url) {
        // The callback is stored before startMusic so that events raised during start-up reach it.
        // A callback set by the other overload stays in place and keeps receiving events.
        this.iMusicPlayCallback = callback;
        startMusic(url);
    }

    @Override
    public void playMusic(IMusicMediaPlayerCallBack callback, String url, boolean isRepeat) {
        this.iMusicMediaPlayerCallBack = callback;
        // Only this overload sets repeat; the other playMusic keeps whatever value was last set.
        this.musicRepeat = isRepeat;
        startMusic(url);
    }

    @Override
    public void removeMusicCallback(IMusicPlayCallback callback) {
        // Compared by identity: a callback that is no longer the current one leaves the slot
        // unchanged.
        if (this.iMusicPlayCallback == callback) {
            this.iMusicPlayCallback = null;
        }
    }

    @Override
    public void enablePublishAuth(boolean authStatus) {
    }

    @Override
    public void playAudio(String url, String audioUniId) {
    }

    @Override
    public void stopAudio() {
    }

    @Override
    public String getCurrentVideoUrl() {
        return null;
    }

    @Override
    public void setAudioPlayerCallBack(IAudioPlayerCallBack callBack) {
        this.iAudioPlayerCallBack = callBack;
    }

    @Override
    public void setVideoDimension(SVideoDimension mode) {
    }

    @Override
    public void setAudioRecordCallBack(IAudioRecordCallBack recordCallBack) {
        this.iAudioRecordCallBack = recordCallBack;
    }

    @Override
    public void removeAudioRecordCallBack() {
        this.iAudioRecordCallBack = null;
    }

    @Override
    public void playKTVEncryptAudio(PlayKTVParams params) {
    }

    @Override
    public void setExternalVideoSourceType(SLExternalVideoSourceType externalVideoSourceType) {
    }

    @Override
    public void playEncryptAudio(String filePath, IMediaPlayerDecryptBlock iMediaPlayerDecryptBlock) {
    }

    @Override
    public void enableMusicRepeat(boolean enable) {
        this.musicRepeat = enable;
    }

    @Override
    public SLMediaPlayerState getAudioPlayerState() {
        // Only two states are ever returned: playing while the flag is set, stop otherwise.
        return isMusicPlaying ? SLMediaPlayerState.PLAYER_STATE_PLAYING : SLMediaPlayerState.PLAYER_STATE_STOP;
    }

    @Override
    public void setVolume(int volume) {
        // Routed to setMusicVolume, so this volume applies to the music player.
        setMusicVolume(volume);
    }

    @Override
    public void enableEarAudioEffect(boolean enable) {
    }

    @Override
    public void resumeAudio() {
    }

    @Override
    public void stopLive(String streamId) {
        // streamId is dropped; the engine stops its single live stream.
        stopLive();
    }

    @Override
    public void pauseAudio() {
    }

    @Override
    public void setKTVUserRole(int role) {
    }

    @Override
    public void enableKtv(boolean enable) {
    }

    @Override
    public void setLocalVolume(int volume, int streamType) {
        // streamType is ignored; the volume goes to the one-argument setLocalVolume.
        setLocalVolume(volume);
    }

    @Override
    public void setVideoVolume(int volume, int streamType) {
    }

    @Override
    public void setVideoVolume(int volume) {
    }

    @Override
    public void selectAudioTrack(int track) {
    }

    @Override
    public void playVideo(String url, SurfaceView renderView) {
    }

    @Override
    public void playVideo(String url, TextureView renderView) {
    }

    @Override
    public void setExternalVideoSource() {
    }

    @Override
    public void addVideoStateCallBack(IVideoStateCallBack callback) {
        this.iVideoStateCallBack = callback;
    }

    @Override
    public boolean isVideoPlaying(String url) {
        // Video playback does nothing here, so every isVideoPlaying and isAudioPlaying check
        // reports false.
        return false;
    }

    @Override
    public boolean isVideoPlaying() {
        return false;
    }

    @Override
    public boolean isAudioPlaying() {
        return false;
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void pushExternalVideoFrameV2(EGLContext eglContext, int textureId, int width, int height) {
    }

    @Override
    public void enableDTX(boolean enable) {
    }
}
