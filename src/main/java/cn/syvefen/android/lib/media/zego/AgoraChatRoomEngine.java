/*
 * Adapts the shared chat-room engine contract to the Agora RTC SDK, reaching the SDK only through
 * the shared SAaoraInstance session. The expected order is initEngine, then enterRoom, then
 * leaveRoom. initEngine starts the session's worker thread and registers rtcEngineHandler, and
 * enterRoom asks the session to join the channel. Login state is only set when the join-success
 * callback arrives, and that callback also puts the user on seat in communication mode and
 * reapplies the remembered speaker mute. leaveRoom stops the music, unregisters the handler,
 * leaves the channel, shuts the worker thread down and resets the login flag and data-stream id.
 * Every media call fetches the engine again through engine() and does nothing, or returns zero,
 * when there is none.
 */
package cn.syvefen.android.lib.media.zego;

import android.app.Application;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.agroa.RtcEngineHandler;
import cn.syvefen.android.lib.media.agroa.SAaoraInstance;
import cn.syvefen.android.lib.media.zego.beans.AudioRecordingParams;
import cn.syvefen.android.lib.media.zego.interfaces.IEffectPlayCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback;

import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import io.agora.base.VideoFrame;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

/**
 * The chat-room engine over Agora ({@link RoomChatEngineManager.RtcChannel#AGORA}): the process-wide
 * {@link SAaoraInstance} session joins and leaves the channel, its event handler's callbacks are
 * forwarded to the room / music / effect callbacks, and the audio-mixing calls play the music.
 * Like {@link cn.syvefen.android.lib.media.volcengine.VolcEngineChatRoomEngine}, the calls that this
 * engine has no counterpart for do nothing.
 */
public class AgoraChatRoomEngine extends AbsChatRoomEngine {

    private static final String TAG = "AgoraChatRoomEngine";

    /**
     * Kept from initEngine.
     */
    private Application context;
    private String appId;
    /**
     * Local user id, set by initEngine and again by enterRoom; it is also what onNetWorkBad
     * reports.
     */
    private String userId;
    /**
     * Set only by the join and rejoin callbacks and cleared only by leaveRoom; isLogin() also
     * requires a live engine.
     */
    private boolean isLogin;
    /**
     * Last value passed to muteSpeaker, reapplied after each successful join because a mute made
     * before joining may have had no engine to act on.
     */
    private boolean speakerMute;
    /**
     * Id of the channel's data stream, created lazily by sendMessage; -1 means none yet, and
     * leaveRoom resets it so the next channel gets a fresh stream.
     */
    private int dataStreamId = -1;

    /**
     * Receives the end of sound effects; it is replaced on every playEffect call, so only the
     * latest caller hears onPlayEnd.
     */
    private IZegoAudioPlayerCallback iZegoAudioPlayerCallback;
    /**
     * URL passed to the last successful startMusic call, kept so onMusicPlayEnd can replay it when
     * musicRepeat is set; stopMusic clears it, which stops a pending replay.
     */
    private String lastMusicUrl;

    /**
     * Broadcast is the default chat type; only "TYPE_COMMUNICATION" makes a successful join put
     * the user on seat automatically.
     */
    public AgoraChatRoomEngine() {
        chatType = "TYPE_BROADCAST";
    }

    /** Forwards the channel's events to the room and player callbacks. */
    private final RtcEngineHandler rtcEngineHandler = new RtcEngineHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Set before the callbacks run, so a room callback that asks isLogin() already sees
            // true.
            isLogin = true;
            // In communication mode the user goes on seat as soon as the join succeeds.
            if ("TYPE_COMMUNICATION".equals(chatType)) {
                takeSeat();
            }
            if (iRoomCallback != null) {
                // Reported as login event 1 with status 0 and a zero result code.
                iRoomCallback.onLoginEventOccur(1, 0, new ResultCode(0, ""));
            }
            // Reapplies the stored wish, because muteSpeaker before the join may have found no
            // engine.
            muteSpeaker(speakerMute);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            // A rejoin is forwarded as its own event rather than as a second login event.
            isLogin = true;
            if (iRoomCallback != null) {
                iRoomCallback.onRejoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            if (iRoomCallback != null) {
                // Agora identifies users by int uid, so the uid becomes the user id string and no
                // user name is available.
                iRoomCallback.onLiveUserLeave(String.valueOf(uid), "");
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (iRoomCallback != null) {
                iRoomCallback.onLiveUserJoin(String.valueOf(uid), "");
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        }

        @Override
        public void onError(int err) {
            if (iRoomCallback != null) {
                iRoomCallback.onError(err);
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            if (iRoomCallback != null) {
                iRoomCallback.onTokenWillExpired();
            }
        }

        @Override
        public void onConnectionLost() {
            if (iRoomCallback != null) {
                iRoomCallback.onConnectionLost();
            }
        }

        @Override
        public void onNetWorkBad(int quality) {
            if (iRoomCallback != null) {
                iRoomCallback.onNetWorkBad(userId);
            }
        }

        @Override
        public void onRemoteAudioBad() {
            if (iRoomCallback != null) {
                iRoomCallback.onRemoteAudioBad();
            }
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            if (iRoomCallback != null) {
                iRoomCallback.onAudioQuality(String.valueOf(uid), quality, delay, lost);
            }
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            if (iRoomCallback != null) {
                iRoomCallback.onMessageReceived(data);
            }
        }

        @Override
        public void onMusicPlayEnd() {
            // Music is mixed for a single cycle, so repeat is done here by starting the same URL
            // again, which skips the end notification. With no URL or no engine, the end is
            // reported as usual.
            if (musicRepeat && lastMusicUrl != null) {
                RtcEngine engine = SAaoraInstance.getInstance().rtcEngine();
                if (engine != null) {
                    engine.startAudioMixing(lastMusicUrl, false, 1);
                    return;
                }
            }
            notifyMusicEnd();
        }

        @Override
        public void onEffectPlayFinished() {
            // The 0 passed on is fixed, so it does not say which effect finished.
            if (iZegoAudioPlayerCallback != null) {
                iZegoAudioPlayerCallback.onPlayEnd(0);
            }
        }
    };

    /**
     * Fetches the engine from the session on every call instead of caching it, so calls made after
     * the worker thread is shut down see null.
     */
    private RtcEngine engine() {
        return SAaoraInstance.getInstance().rtcEngine();
    }

    @Override
    public void initEngine(Application application, String appId, String signSrc, String userId, String userName, String roomId,
                           byte[] appSign, boolean isRoomCreate) {
        // Keeps the room id, then delegates with isAgora set to true.
        this.roomId = roomId;
        initEngine(true, application, appId, signSrc, userId, userName, appSign, isRoomCreate);
    }

    @Override
    public void initEngine(boolean isAgora, Application application, String appId, String signSrc, String userId, String userName,
                           byte[] appSign, boolean isRoomCreate) {
        this.context = application;
        this.appId = appId;
        this.userId = userId;
        SLogKt.SLogApi.i(TAG, "initEngine userId = " + userId);
        // Uses the inherited token, which may not be set until enterRoom stores one.
        SAaoraInstance.getInstance().initWorkerThread(application, 0, appId, token);
        if (SAaoraInstance.getInstance().getEventHandler() != null) {
            // Registration happens only if the session already has an event handler. Without one,
            // no channel callbacks reach this engine and isLogin() stays false.
            SAaoraInstance.getInstance().getEventHandler().addEventHandler(rtcEngineHandler);
        }
        if (initCallback != null) {
            initCallback.onEngineInit();
        }
    }

    @Override
    public void enterRoom(String roomId, String userId, String userName, String token) {
        this.roomId = roomId;
        this.userId = userId;
        // An empty token keeps the one already stored, so a rejoin can pass "" and still
        // authenticate with the token given by an earlier call or renewToken.
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        }
        SLogKt.SLogApi.e(TAG, "enterRoom roomId = " + roomId + ", chatType = " + chatType);
        if (SAaoraInstance.getInstance().getEventHandler() != null) {
            // Registers the handler again because leaveRoom removes it, so entering after a leave
            // still receives callbacks.
            SAaoraInstance.getInstance().getEventHandler().addEventHandler(rtcEngineHandler);
        }
        // Joining is asynchronous: login only counts once onJoinChannelSuccess sets isLogin.
        SAaoraInstance.getInstance().joinChannel(roomId, this.token, chatType);
    }

    /** Goes on seat: broadcaster role, microphone published. */
    @Override
    public void takeSeat() {
        ChannelMediaOptions options = SAaoraInstance.getInstance().getOptions();
        // The role is set both in the session's shared channel options and directly on the engine.
        // The options update keeps the role for later option updates, and setClientRole switches
        // it now when an engine exists.
        options.clientRoleType = io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER;
        options.publishMicrophoneTrack = true;
        SAaoraInstance.getInstance().updateOption(options);
        RtcEngine engine = engine();
        if (engine != null) {
            engine.setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER);
        }
    }

    /** Leaves the current channel and joins the new one with the given chat type. */
    @Override
    public void switchRoom(String chatType, String mRoomId, String imRoomId, String userId, String userNickName, ZegoLoginRoomCallback callBack) {
        // The chat type is stored before rejoining, so onJoinChannelSuccess sees the new type when
        // deciding whether to auto-seat.
        this.chatType = chatType;
        if (roomId != null) {
            // Leaves by the previous room id; enterRoom then overwrites roomId with the new one.
            SAaoraInstance.getInstance().leaveChannel(roomId);
        }
        enterRoom(mRoomId, userId, userNickName, token);
        if (callBack != null) {
            // Reports success as soon as the join is requested, with a zero Zego result code,
            // without waiting for the channel callback.
            callBack.onLoginRoom(new com.zego.chatroom.manager.entity.ResultCode(0, ""));
        }
    }

    @Override
    public void renewToken(String nToken) {
        // Stored even without an engine, so the next enterRoom or switchRoom joins with the new
        // token.
        this.token = nToken;
        RtcEngine engine = engine();
        if (engine != null) {
            engine.renewToken(nToken);
        }
    }

    @Override
    public void leaveRoom() {
        SLogKt.SLogApi.i(TAG, "leaveRoom");
        // Music is stopped while the engine is still reachable, before the worker thread is shut
        // down.
        stopMusic();
        if (SAaoraInstance.getInstance().getEventHandler() != null) {
            SAaoraInstance.getInstance().getEventHandler().removeEventHandler(rtcEngineHandler);
        }
        SAaoraInstance.getInstance().leaveChannel(roomId);
        SAaoraInstance.getInstance().deInitWorkerThread();
        isLogin = false;
        dataStreamId = -1;
    }

    @Override
    public void playMusic(IMusicPlayCallback callback, String url, int playerType) {
        // The player type has no Agora counterpart and is dropped; the two-argument overload in
        // the base class takes over.
        playMusic(callback, url);
    }

    /** Mixes the file into the channel (played locally and published). */
    @Override
    protected void startMusic(String url) {
        RtcEngine engine = engine();
        if (engine == null) {
            if (iMusicMediaPlayerCallBack != null) {
                // With no engine the music callback gets error -1 and lastMusicUrl is left
                // unchanged.
                iMusicMediaPlayerCallBack.onPlayError(0, -1);
            }
            return;
        }
        lastMusicUrl = url;
        // Cleared first, so the playing flag only comes back through notifyMusicStart after the
        // SDK accepts the mix.
        isMusicPlaying = false;
        // Arguments: not loopback-only (played locally and published), one cycle; repeat is
        // handled in onMusicPlayEnd. A nonzero return skips the start notification.
        if (engine.startAudioMixing(url, false, 1) == 0) {
            notifyMusicStart();
        }
    }

    @Override
    public void setMusicVolume(int volume) {
        RtcEngine engine = engine();
        if (engine != null) {
            engine.adjustAudioMixingVolume(volume);
        }
    }

    @Override
    public void pauseMusic() {
        RtcEngine engine = engine();
        // The pause and resume notifications fire only when the SDK returns 0.
        if (engine != null && engine.pauseAudioMixing() == 0) {
            notifyMusicPaused();
        }
    }

    @Override
    public void resumeMusic() {
        RtcEngine engine = engine();
        if (engine != null && engine.resumeAudioMixing() == 0) {
            notifyMusicResumed();
        }
    }

    @Override
    public void stopMusic() {
        isMusicPlaying = false;
        // Clearing the URL before stopping stops onMusicPlayEnd from restarting the track if an
        // end event is still delivered.
        lastMusicUrl = null;
        RtcEngine engine = engine();
        if (engine != null) {
            engine.stopAudioMixing();
        }
    }

    @Override
    public boolean isLogin() {
        // Both conditions are needed: after leaveRoom or a shut-down worker thread, a stale flag
        // alone would report a login.
        return engine() != null && isLogin;
    }

    @Override
    public void setAudioEffectPreset(int mode) {
        SAaoraInstance.getInstance().changeVoice(mode);
    }

    @Override
    public void setupRemoteVideoView(String streamID, SurfaceView renderView) {
        RtcEngine engine = engine();
        // Agora needs an int uid, so the stream id must be numeric. The empty check comes first
        // because isDigitsOnly("") is true and parseInt("") would throw. For example, "1024" binds
        // uid 1024, while "u1024" is ignored.
        if (engine != null && !TextUtils.isEmpty(streamID) && TextUtils.isDigitsOnly(streamID)) {
            engine.setupRemoteVideo(new VideoCanvas(renderView, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(streamID)));
        }
    }

    @Override
    public void setupRemoteVideoView(String streamID, TextureView renderView) {
        RtcEngine engine = engine();
        if (engine != null && !TextUtils.isEmpty(streamID) && TextUtils.isDigitsOnly(streamID)) {
            engine.setupRemoteVideo(new VideoCanvas(renderView, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(streamID)));
        }
    }

    @Override
    public void startAudioRecord(AudioRecordingParams recordingParams) {
    }

    @Override
    public void stopAudioRecord() {
    }

    @Override
    public void playEffect(String filePath, int resId, int loopNum, boolean publishAudioEffectToLive, IEffectPlayCallBack effectPlayCallBack) {
        // Delegates to the overload that stores the callback for the end event.
        playEffect(filePath, resId, loopNum, publishAudioEffectToLive, (IZegoAudioPlayerCallback) effectPlayCallBack);
    }

    /** Plays the effect file once per loop at full gain; the callback hears start and end. */
    @Override
    public void playEffect(String filePath, int resId, int loopNum, boolean publishAudioEffectToLive, IZegoAudioPlayerCallback effectPlayCallBack) {
        this.iZegoAudioPlayerCallback = effectPlayCallBack;
        RtcEngine engine = engine();
        if (engine == null) {
            return;
        }
        // Arguments after the loop count: pitch 1.0, pan 0.0 (centre), gain 100.0. The SDK's
        // return code goes straight to onPlayEffect, so a negative value there means the effect
        // did not start.
        int result = engine.playEffect(resId, filePath, loopNum, 1.0, 0.0, 100.0, publishAudioEffectToLive);
        if (effectPlayCallBack != null) {
            effectPlayCallBack.onPlayEffect(resId, result);
        }
    }

    @Override
    public void stopEffect(int effectId) {
        RtcEngine engine = engine();
        if (engine != null) {
            engine.stopEffect(effectId);
        }
    }

    @Override
    public void setEffectVolume(int effectId, int volume) {
        RtcEngine engine = engine();
        if (engine != null) {
            engine.setVolumeOfEffect(effectId, volume);
        }
    }

    @Override
    public long getAudioCurrentPosition() {
        RtcEngine engine = engine();
        // Positions and durations are in milliseconds, and are 0 when there is no engine.
        return engine == null ? 0L : engine.getAudioMixingCurrentPosition();
    }

    @Override
    public long getAudioDuration() {
        RtcEngine engine = engine();
        return engine == null ? 0L : engine.getAudioMixingDuration();
    }

    @Override
    public void audioSeekTo(long ms) {
        RtcEngine engine = engine();
        if (engine != null) {
            // Narrowed to int because the mixing API takes an int position.
            engine.setAudioMixingPosition((int) ms);
        }
    }

    @Override
    public void setPlaybackSignalVolume(int volume) {
        RtcEngine engine = engine();
        if (engine != null) {
            engine.adjustPlaybackSignalVolume(volume);
        }
    }

    /** Stores the wish even without an engine; it is applied again once the channel is joined. */
    @Override
    public void muteSpeaker(boolean muted) {
        // Stored before the engine check, so the wish survives until the next join.
        this.speakerMute = muted;
        RtcEngine engine = engine();
        if (engine != null) {
            engine.muteAllRemoteAudioStreams(muted);
        }
    }

    @Override
    public String getStreamIDForUser(String userId) {
        // Agora streams are keyed by uid, so the user id is returned unchanged as the stream id.
        return userId;
    }

    @Override
    public void enableMic(boolean enable) {
        RtcEngine engine = engine();
        if (engine != null) {
            // Mute is the inverse of enable, so enableMic(false) stops publishing local audio.
            engine.muteLocalAudioStream(!enable);
        }
    }

    @Override
    public void setLocalVolume(int volume) {
        RtcEngine engine = engine();
        if (engine != null) {
            engine.adjustRecordingSignalVolume(volume);
        }
    }

    @Override
    public void enableDualStreamMode(boolean enable, RingRTCSimulcastStreamModel streamModel) {
        RtcEngine engine = engine();
        if (engine != null) {
            // Only the flag is passed on; the size, bitrate and frame rate in streamModel are not
            // applied here.
            engine.enableDualStreamMode(enable);
        }
    }

    @Override
    public void setRemoteVideoStreamType(int type, int streamType) {
        RtcEngine engine = engine();
        if (engine != null) {
            engine.setRemoteVideoStreamType(type, streamType);
        }
    }

    @Override
    public void subscribeRemoteStream(boolean isPull) {
        // Audio and video auto-subscription are switched together through the shared options, with
        // no engine check.
        ChannelMediaOptions options = SAaoraInstance.getInstance().getOptions();
        options.autoSubscribeAudio = isPull;
        options.autoSubscribeVideo = isPull;
        SAaoraInstance.getInstance().updateOption(options);
    }

    @Override
    public void enableInEarMonitoring(boolean enable) {
        RtcEngine engine = engine();
        if (engine != null) {
            engine.enableInEarMonitoring(enable);
        }
    }

    /** Sends the bytes to the channel over one reliable, ordered data stream. */
    @Override
    public void sendMessage(byte[] recMsg) {
        RtcEngine engine = engine();
        if (engine == null || recMsg == null) {
            return;
        }
        // Lazily creates one reliable, ordered stream and reuses it. If creation returns a
        // negative error, nothing is sent and the next call tries again.
        if (dataStreamId < 0) {
            dataStreamId = engine.createDataStream(true, true);
        }
        if (dataStreamId >= 0) {
            engine.sendStreamMessage(dataStreamId, recMsg);
        }
    }

    @Override
    public void pushExternalVideoFrame(VideoFrame videoFrame) {
        RtcEngine engine = engine();
        // Frames are pushed only while the session's push flag is on, so frames that arrive before
        // startPushVideoFrame or after stopPushVideoFrame are dropped.
        if (engine != null && SAaoraInstance.getInstance().isPushSteam()) {
            engine.pushExternalVideoFrame(videoFrame);
        }
    }

    @Override
    public void startPushVideoFrame() {
        ChannelMediaOptions options = SAaoraInstance.getInstance().getOptions();
        // The options are updated before the push flag, so publishing of the custom track is
        // already on when frames start to flow.
        options.publishCustomVideoTrack = true;
        SAaoraInstance.getInstance().updateOption(options);
        SAaoraInstance.getInstance().setPushSteam(true);
    }

    @Override
    public void stopPushVideoFrame() {
        ChannelMediaOptions options = SAaoraInstance.getInstance().getOptions();
        options.publishCustomVideoTrack = false;
        SAaoraInstance.getInstance().updateOption(options);
        SAaoraInstance.getInstance().setPushSteam(false);
    }

    @Override
    public void setSoundCycle(int cycle) {
    }

    /** Leaves the seat: audience role, microphone unpublished. */
    @Override
    public void stopLive() {
        ChannelMediaOptions options = SAaoraInstance.getInstance().getOptions();
        options.clientRoleType = io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE;
        options.publishMicrophoneTrack = false;
        SAaoraInstance.getInstance().updateOption(options);
        RtcEngine engine = engine();
        if (engine != null) {
            engine.setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE);
        }
    }

    @Override
    public void setVolumeForUser(String roomId, String userId, int volume) {
        RtcEngine engine = engine();
        // Same numeric-uid rule as setupRemoteVideoView: empty or non-numeric user ids are
        // ignored.
        if (engine != null && !TextUtils.isEmpty(userId) && TextUtils.isDigitsOnly(userId)) {
            engine.adjustUserPlaybackSignalVolume(Integer.parseInt(userId), volume);
        }
    }

    @Override
    public void enableAudioVolumeIndication(int interval, int stream) {
        RtcEngine engine = engine();
        if (engine != null) {
            // The third argument turns off the SDK's voice activity detection for the local user.
            engine.enableAudioVolumeIndication(interval, stream, false);
        }
    }

    @Override
    public void stopPushExternalVideoFrame() {
        // Same as stopPushVideoFrame.
        stopPushVideoFrame();
    }
}
