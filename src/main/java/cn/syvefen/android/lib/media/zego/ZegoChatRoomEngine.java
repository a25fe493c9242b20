/*
 * Adapts the shared chat-room engine contract to the Zego chat-room manager, as a process-wide
 * singleton. initEngine creates the ZegoLiveRoom once per process, and builds a ZegoRoomManager
 * for the user whenever the user changes. The manager's login, live-status and audio-record events
 * are translated onto the inherited room, live-status and record callbacks, with Zego result codes
 * converted to the library's ResultCode. Music goes through the manager's media player, whose
 * indexed callback drives the inherited music notifications. Most calls need initEngine first:
 * until roomManager exists they do nothing or return null or zero.
 */
package cn.syvefen.android.lib.media.zego;

import android.app.Application;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.zego.beans.AudioRecordingParams;
import cn.syvefen.android.lib.media.zego.interfaces.IEffectPlayCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback;

import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.entity.ZegoVideoCanvas;
import com.zego.chatroom.manager.room.ZegoAudioRecordErrorType;
import com.zego.chatroom.manager.room.ZegoAudioRecordState;
import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.chatroom.manager.room.ZegoRoomInfo;
import com.zego.chatroom.manager.room.ZegoRoomManager;
import com.zego.chatroom.manager.room.ZegoRoomManagerAudioRecordCallback;
import com.zego.chatroom.manager.room.ZegoRoomManagerCallback;
import com.zego.chatroom.manager.room.ZegoRoomManagerLiveStatusCallback;
import com.zego.chatroom.manager.room.ZegoUserLiveQuality;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;
import com.zego.zegoliveroom.ZegoLiveRoom;

import io.agora.base.VideoFrame;

/**
 * The chat-room engine over Zego ({@link RoomChatEngineManager.RtcChannel#ZEGO}), one per process:
 * a {@link ZegoRoomManager} over a {@link ZegoLiveRoom} logs in and out of the room, goes on and off
 * seat (startLive / stopLive), and its callbacks are forwarded to the room and live-status
 * callbacks; music plays on the manager's media player. Like
 * {@link cn.syvefen.android.lib.media.volcengine.VolcEngineChatRoomEngine}, the calls that this engine
 * has no counterpart for do nothing.
 */
public class ZegoChatRoomEngine extends AbsChatRoomEngine {

    private static final String TAG = "ZegoChatRoomEngine";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built engine to
     * other threads.
     */
    private static volatile ZegoChatRoomEngine instance;

    /**
     * Created once per process; later initEngine calls reuse it even with another app id or sign.
     */
    private ZegoLiveRoom zegoLiveRoom;
    /**
     * Rebuilt whenever initEngine sees a different user id; the player and all room calls go
     * through it.
     */
    private ZegoRoomManager roomManager;
    /**
     * The user the current roomManager was built for, compared by id in initEngine.
     */
    private ZegoUser user;
    private String currentMusicUrl;

    /**
     * Double-checked locking: only the first caller takes the lock, and the second null check
     * stops two threads from both creating an engine.
     */
    public static ZegoChatRoomEngine getInstance() {
        if (instance == null) {
            synchronized (ZegoChatRoomEngine.class) {
                if (instance == null) {
                    instance = new ZegoChatRoomEngine();
                }
            }
        }
        return instance;
    }

    private ZegoChatRoomEngine() {
    }

    private static ResultCode toResultCode(com.zego.chatroom.manager.entity.ResultCode code) {
        // A null Zego code maps to success, 0 with an empty message.
        return code == null ? new ResultCode(0, "") : new ResultCode(code.getCode(), code.getMsg());
    }

    private final ZegoRoomManagerCallback managerCallback = new ZegoRoomManagerCallback() {
        @Override
        public void onLoginEventOccur(int event, int status, com.zego.chatroom.manager.entity.ResultCode errorCode) {
            if (iRoomCallback != null) {
                iRoomCallback.onLoginEventOccur(event, status, toResultCode(errorCode));
            }
        }

        @Override
        public void onAutoReconnectStop(int status, com.zego.chatroom.manager.entity.ResultCode errorCode) {
            if (iRoomCallback != null) {
                // Only the status is forwarded; the error code is dropped.
                iRoomCallback.onAutoReconnectStop(status);
            }
        }

        @Override
        public void onLiveUserJoin(ZegoUser user) {
            if (iRoomCallback != null) {
                iRoomCallback.onLiveUserJoin(user.userID, user.userName);
            }
        }

        @Override
        public void onLiveUserLeave(ZegoUser user) {
            if (iRoomCallback != null) {
                iRoomCallback.onLiveUserLeave(user.userID, user.userName);
            }
        }

        @Override
        public void onRecvCustomCommand(ZegoUser user, String command) {
            if (iRoomCallback != null) {
                iRoomCallback.onRecvCustomCommand(command, user.userID, user.userName);
            }
        }

        @Override
        public void onRequestLoginToken() {
            if (iRoomCallback != null) {
                iRoomCallback.onRequestLoginToken();
            }
        }

        @Override
        public void onRequestLoginToken(String roomID) {
            // The room-specific request is handled like the general one; the room id is dropped.
            onRequestLoginToken();
        }
    };

    private final ZegoRoomManagerLiveStatusCallback liveStatusCallback = new ZegoRoomManagerLiveStatusCallback() {
        @Override
        public void onLiveStatusChange(ZegoUser user, int status, com.zego.chatroom.manager.entity.ResultCode errorCode) {
            if (iRoomLiveStatusCallback != null) {
                // The user is passed on as a stream id looked up through the manager, which is
                // null when the manager is gone.
                iRoomLiveStatusCallback.onLiveStatusChange(roomId, getStreamIDForUser(user.userID), toResultCode(errorCode));
            }
        }

        @Override
        public void onGetSoundLevel(ZegoUser user, float soundLevel) {
            if (iRoomLiveStatusCallback != null) {
                // Unlike the other live-status events, sound level reports the raw user id, not a
                // stream id.
                iRoomLiveStatusCallback.onGetSoundLevel(roomId, user.userID, soundLevel);
            }
        }

        @Override
        public void onExtraInfoUpdate(ZegoUser user, String info) {
            if (iRoomLiveStatusCallback != null) {
                iRoomLiveStatusCallback.onExtraInfoUpdate(roomId, getStreamIDForUser(user.userID), info);
            }
        }

        @Override
        public void onUserGetFirstFrame(ZegoUser user) {
        }

        @Override
        public void onLiveQualityUpdate(ZegoUser user, ZegoUserLiveQuality quality) {
        }

        @Override
        public void onLiveReconnectStop(ZegoUser user, int reason, com.zego.chatroom.manager.entity.ResultCode errorCode) {
            if (iRoomLiveStatusCallback != null) {
                iRoomLiveStatusCallback.onLiveReconnectStop(roomId, getStreamIDForUser(user.userID), reason);
            }
        }

        @Override
        public void onRecvMediaSideInfo(ZegoUser user, byte[] data) {
            if (iRoomCallback != null) {
                // Media side info is the receiving end of sendMessage, so it reaches the same
                // onMessageReceived as Agora's stream messages.
                iRoomCallback.onMessageReceived(data);
            }
        }

        @Override
        public void onTokenWillExpired(String roomID, int remainTimeInSecond) {
            if (iRoomCallback != null) {
                // Only the fact of expiry is forwarded; the room id and remaining seconds are
                // dropped.
                iRoomCallback.onTokenWillExpired();
            }
        }
    };

    private final ZegoRoomManagerAudioRecordCallback audioRecordCallback = new ZegoRoomManagerAudioRecordCallback() {
        @Override
        public void onAudioRecordStateUpdate(ZegoAudioRecordState state, ZegoAudioRecordErrorType errorType, String path) {
            if (iAudioRecordCallBack != null) {
                // Only the path is forwarded; the state and error type are dropped.
                iAudioRecordCallBack.onAudioRecordStateUpdate(path);
            }
        }

        @Override
        public void onAudioRecordFinish(String path, long duration) {
        }

        @Override
        public void onRecordStateUpdate(String path, long duration, long fileSize) {
            if (iAudioRecordCallBack != null) {
                iAudioRecordCallBack.onRecordStateUpdate(path, duration, duration);
            }
        }
    };

    /** The music player's events, forwarded to whichever music callback is set. */
    private final IZegoMediaPlayerWithIndexCallback mediaPlayerCallback = new IZegoMediaPlayerWithIndexCallback() {
        @Override
        public void onPlayStart(int playerIndex) {
            notifyMusicStart();
        }

        @Override
        public void onPlayPause(int playerIndex) {
            notifyMusicPaused();
        }

        @Override
        public void onPlayResume(int playerIndex) {
            notifyMusicResumed();
        }

        @Override
        public void onPlayStop(int playerIndex) {
            // A stop only clears the flag; the end notification comes only from onPlayEnd.
            isMusicPlaying = false;
        }

        @Override
        public void onPlayEnd(int playerIndex) {
            notifyMusicEnd();
        }

        @Override
        public void onPlayError(int errorCode, int playerIndex) {
            isMusicPlaying = false;
            if (iMusicMediaPlayerCallBack != null) {
                // The player index is not forwarded; 0 is passed in its place, with Zego's error
                // code.
                iMusicMediaPlayerCallBack.onPlayError(0, errorCode);
            }
        }

        @Override
        public void onVideoBegin(int playerIndex) {
        }

        @Override
        public void onAudioBegin(int playerIndex) {
        }

        @Override
        public void onBufferBegin(int playerIndex) {
        }

        @Override
        public void onBufferEnd(int playerIndex) {
        }

        @Override
        public void onSeekComplete(int errorCode, long timestamp, int playerIndex) {
        }

        @Override
        public void onSnapshot(android.graphics.Bitmap bitmap, int playerIndex) {
        }

        @Override
        public void onProcessInterval(long timestamp, int playerIndex) {
        }

        @Override
        public void onReadEOF(int playerIndex) {
        }

        @Override
        public void onLoadComplete(int playerIndex) {
        }
    };

    private ZegoMediaPlayer mediaPlayer() {
        // Null until initEngine has built a room manager.
        return roomManager == null ? null : roomManager.getMediaPlayer();
    }

    /**
     * Builds a throwaway user for lookups by id; the manager calls that take it here get an empty
     * name.
     */
    private static ZegoUser zegoUser(String userId, String userName) {
        ZegoUser zegoUser = new ZegoUser();
        zegoUser.userID = userId;
        zegoUser.userName = userName;
        return zegoUser;
    }

    @Override
    public void initEngine(Application application, String appId, String signSrc, String userId, String userName, String roomId,
                           byte[] appSign, boolean isRoomCreate) {
        this.roomId = roomId;
        // Keeps the room id and delegates with isAgora false; the flag is not read there.
        initEngine(false, application, appId, signSrc, userId, userName, appSign, isRoomCreate);
    }

    /** Starts the LiveRoom engine for the app (once) and builds the room manager for the user. */
    @Override
    public void initEngine(boolean isAgora, final Application application, String appId, String signSrc, String userId, String userName,
                           byte[] appSign, boolean isRoomCreate) {
        SLogKt.SLogApi.i(TAG, "initEngine userId = " + userId);
        if (zegoLiveRoom == null) {
            // The SDK context and user must be set before the ZegoLiveRoom is constructed and
            // initialized.
            ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContext() {
                @Override
                public Application getAppContext() {
                    return application;
                }
            });
            ZegoLiveRoom.setUser(userId, userName);
            zegoLiveRoom = new ZegoLiveRoom();
            // An app id that is not a number is logged, and the SDK is still initialized with id
            // 0.
            long id = 0L;
            try {
                id = Long.parseLong(appId);
            } catch (Exception e) {
                SLogKt.SLogApi.e(TAG, "initEngine bad appId: " + appId);
            }
            zegoLiveRoom.initSDK(id, appSign);
        }
        // The manager is rebuilt when the user id changes, and also when the previous build never
        // finished. The same user keeps the existing manager, so the callbacks are not registered
        // twice.
        if (roomManager == null || user == null || !TextUtils.equals(user.userID, userId)) {
            user = zegoUser(userId, userName);
            roomManager = ZegoRoomManager.managerWithLiveRoom(zegoLiveRoom, user);
            roomManager.addManagerCallback(managerCallback);
            roomManager.addLiveStatusCallback(liveStatusCallback);
            roomManager.addAudioRecordCallback(audioRecordCallback);
        }
        if (initCallback != null) {
            initCallback.onEngineInit();
        }
    }

    @Override
    public void enterRoom(String roomId, String userId, String userName, String token) {
        this.roomId = roomId;
        // As with Agora, an empty token keeps the stored one.
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        }
        if (roomManager == null) {
            SLogKt.SLogApi.e(TAG, "enterRoom before initEngine, roomId = " + roomId);
            // The room id and token are stored before this check, yet no join happens and nothing
            // is reported to a callback.
            return;
        }
        if (this.token != null) {
            // The token is bound to this room id before the join. With no token ever stored, the
            // join goes ahead without one.
            roomManager.setLoginToken(this.token, roomId);
        }
        ZegoRoomInfo info = new ZegoRoomInfo();
        info.mRoomID = roomId;
        info.mRoomName = roomId;
        // Room name equals room id here. No completion callback is passed; the result arrives
        // through managerCallback's login events.
        roomManager.joinRoom(info, null);
    }

    @Override
    public void takeSeat() {
        if (roomManager != null) {
            roomManager.startLive();
        }
    }

    @Override
    public void switchRoom(String chatType, String mRoomId, String imRoomId, String userId, String userNickName, ZegoLoginRoomCallback callBack) {
        this.chatType = chatType;
        // The room id is updated even when no manager exists and nothing is switched.
        this.roomId = mRoomId;
        if (roomManager == null) {
            return;
        }
        ZegoRoomInfo info = new ZegoRoomInfo();
        info.mRoomID = mRoomId;
        // Unlike enterRoom, the room name here is the separate IM room id.
        info.mRoomName = imRoomId;
        // Uses the stored token; the user id and nickname arguments are not used, because the
        // manager keeps the user it was built with.
        roomManager.switchRoom(token, info, callBack);
    }

    @Override
    public void renewToken(String nToken) {
        // Goes through setLoginToken, so both the inherited token and the manager are updated.
        setLoginToken(nToken);
    }

    @Override
    public void leaveRoom() {
        // Music is stopped before leaving. The LiveRoom and manager are kept, so a later enterRoom
        // can rejoin without initEngine.
        stopMusic();
        if (roomManager != null) {
            roomManager.leaveRoom(null);
        }
    }

    @Override
    public void setAudioBitrate(int bitrate) {
        // The base class is updated first, so its stored bitrate stays current even before the
        // LiveRoom exists.
        super.setAudioBitrate(bitrate);
        if (zegoLiveRoom != null) {
            zegoLiveRoom.setAudioBitrate(bitrate, 0);
        }
    }

    @Override
    public void setLoginToken(String token) {
        super.setLoginToken(token);
        if (roomManager != null) {
            roomManager.setLoginToken(token);
        }
    }

    @Override
    public void playMusic(IMusicPlayCallback callback, String url, int playerType) {
        this.iMusicPlayCallback = callback;
        ZegoMediaPlayer player = mediaPlayer();
        if (player != null) {
            // The player type is set before start, so it applies to this track; with no player,
            // startMusic also returns early.
            player.setPlayerType(playerType);
        }
        startMusic(url);
    }

    @Override
    protected void startMusic(String url) {
        ZegoMediaPlayer player = mediaPlayer();
        if (player == null) {
            return;
        }
        currentMusicUrl = url;
        // The callback is set again on every start, so it is in place even for a player obtained
        // from a rebuilt manager.
        player.setEventWithIndexCallback(mediaPlayerCallback);
        // Looping is left to the player through musicRepeat, unlike the Agora engine, which
        // replays the track itself.
        player.start(url, musicRepeat);
    }

    @Override
    public void setMusicVolume(int volume) {
        ZegoMediaPlayer player = mediaPlayer();
        if (player != null) {
            player.setVolume(volume);
        }
    }

    @Override
    public void pauseMusic() {
        ZegoMediaPlayer player = mediaPlayer();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resumeMusic() {
        ZegoMediaPlayer player = mediaPlayer();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void stopMusic() {
        isMusicPlaying = false;
        currentMusicUrl = null;
        ZegoMediaPlayer player = mediaPlayer();
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public boolean isLogin() {
        // Login state comes from the manager itself; this class keeps no flag of its own.
        return roomManager != null && roomManager.isLogin();
    }

    @Override
    public void setAudioEffectPreset(int mode) {
    }

    private void setRemoteView(String userId, View view) {
        if (roomManager != null && !TextUtils.isEmpty(userId)) {
            // Binds the view to the user's live stream through the manager; empty user ids are
            // ignored.
            roomManager.setLiveVideoCanvas(new ZegoVideoCanvas(view, 1), zegoUser(userId, ""));
        }
    }

    @Override
    public void setupRemoteVideoView(String streamID, SurfaceView renderView) {
        setRemoteView(streamID, renderView);
    }

    @Override
    public void setupRemoteVideoView(String streamID, TextureView renderView) {
        setRemoteView(streamID, renderView);
    }

    @Override
    public void startAudioRecord(AudioRecordingParams recordingParams) {
        // Recording starts only when a manager, params and a file path are all present; a missing
        // part does nothing and reports nothing.
        if (roomManager != null && recordingParams != null && recordingParams.filePath != null) {
            roomManager.startAudioRecordWithPath(recordingParams.filePath);
        }
    }

    @Override
    public void stopAudioRecord() {
        if (roomManager != null) {
            roomManager.stopAudioRecord();
        }
    }

    @Override
    public void playEffect(String filePath, int resId, int loopNum, boolean publishAudioEffectToLive, IEffectPlayCallBack effectPlayCallBack) {
    }

    @Override
    public void playEffect(String filePath, int resId, int loopNum, boolean publishAudioEffectToLive, IZegoAudioPlayerCallback effectPlayCallBack) {
    }

    @Override
    public void stopEffect(int effectId) {
    }

    @Override
    public void setEffectVolume(int effectId, int volume) {
    }

    @Override
    public long getAudioCurrentPosition() {
        ZegoMediaPlayer player = mediaPlayer();
        // The position comes from the player's current-duration value, and is 0 with no player.
        return player == null ? 0L : player.getCurrentDuration();
    }

    @Override
    public long getAudioDuration() {
        ZegoMediaPlayer player = mediaPlayer();
        return player == null ? 0L : player.getDuration();
    }

    @Override
    public void audioSeekTo(long ms) {
        ZegoMediaPlayer player = mediaPlayer();
        if (player != null) {
            player.seekTo(ms);
        }
    }

    @Override
    public void setPlaybackSignalVolume(int volume) {
        if (roomManager != null) {
            // Shares one volume setting with muteSpeaker, so each call overwrites the other's
            // value.
            roomManager.setLiveUserPlayVolume(volume);
        }
    }

    @Override
    public void muteSpeaker(boolean muted) {
        if (roomManager != null) {
            // Mute maps to volume 0 and unmute to 100, which also overwrites any volume set
            // through setPlaybackSignalVolume.
            roomManager.setLiveUserPlayVolume(muted ? 0 : 100);
        }
    }

    @Override
    public String getStreamIDForUser(String userId) {
        // Null when there is no manager or no user id, so the live-status callbacks may pass a
        // null stream id.
        return roomManager == null || userId == null ? null : roomManager.streamIDForUser(zegoUser(userId, ""));
    }

    @Override
    public void enableMic(boolean enable) {
        if (roomManager != null) {
            // As with Agora, mute is the inverse of enable.
            roomManager.muteMic(!enable);
        }
    }

    @Override
    public void setLocalVolume(int volume) {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.setCaptureVolume(volume);
        }
    }

    @Override
    public void enableDualStreamMode(boolean enable, RingRTCSimulcastStreamModel streamModel) {
    }

    @Override
    public void setRemoteVideoStreamType(int type, int streamType) {
    }

    @Override
    public void subscribeRemoteStream(boolean isPull) {
    }

    @Override
    public void enableInEarMonitoring(boolean enable) {
    }

    /** Sends the bytes to the room as media side info on the published stream. */
    @Override
    public void sendMessage(byte[] recMsg) {
        if (roomManager != null && recMsg != null) {
            // Sent as side info on the user's published stream; a null message or a missing
            // manager sends nothing.
            roomManager.sendMediaSideInfo(recMsg);
        }
    }

    @Override
    public void pushExternalVideoFrame(VideoFrame videoFrame) {
    }

    @Override
    public void startPushVideoFrame() {
    }

    @Override
    public void stopPushVideoFrame() {
    }

    @Override
    public void setSoundCycle(int cycle) {
        if (roomManager != null) {
            // Only changes the cycle; the monitor is switched on by enableAudioVolumeIndication.
            roomManager.setSoundLevelMonitorCycle(cycle);
        }
    }

    @Override
    public void stopLive() {
        if (roomManager != null) {
            roomManager.stopLive();
        }
    }

    @Override
    public void setVolumeForUser(String roomId, String userId, int volume) {
        if (roomManager != null && !TextUtils.isEmpty(userId)) {
            // Empty user ids are ignored; the room id argument is not used.
            roomManager.setVolumeForUser(volume, zegoUser(userId, ""));
        }
    }

    @Override
    public void enableAudioVolumeIndication(int interval, int stream) {
        if (roomManager != null) {
            // The interval is used as the monitor cycle and the stream argument is not used; the
            // monitor is switched on after the cycle is set.
            roomManager.setSoundLevelMonitorCycle(interval);
            roomManager.setSoundLevelMonitor(true);
        }
    }

    @Override
    public void stopPushExternalVideoFrame() {
    }
}
