/*
 * Wraps one ZegoLiveRoom engine and keeps two rooms, the main room and an auxiliary room whose ID
 * is the main ID plus a suffix, in step with the local user's role and scenario. Creation goes
 * through managerWithLiveRoom. joinRoom then asks registered listeners for a token, setLoginToken
 * performs the real login, and onLoginRoomComplete turns the room's stream list into live users.
 * Those users are published (self and self-aux) or played (everyone else). Shared state is
 * mLiveInfos keyed by user, plus three stream sets (all, main, aux) that engine callbacks add to
 * and remove from. Engine events become per-user status changes that are mostly posted to
 * listeners on the main looper. Reconnects on token errors go through delayed handler messages,
 * and release tears everything down on the main thread.
 */
package com.zego.chatroom.manager.room;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zego.chatroom.manager.entity.ResultCode;
import com.zego.chatroom.manager.entity.ZegoUser;
import com.zego.chatroom.manager.entity.ZegoVideoCanvas;
import com.zego.chatroom.manager.log.ZLog;
import com.zego.chatroom.manager.log.ZegoLogManager;
import com.zego.chatroom.manager.utils.MD5Utils;
import com.zego.chatroom.manager.utils.MediaSideInfoPacketHelper;
import com.zego.chatroom.manager.utils.ZegoLiveRoomHelper;
import com.zego.chatroom.manager.utils.ZegoStreamInfoHelper;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.audiodevice.ZegoExternalAudioDevice;
import com.zego.zegoavkit2.audioprocessing.ZegoAudioProcessing;
import com.zego.zegoavkit2.audioprocessing.ZegoVoiceReverbType;
import com.zego.zegoavkit2.mediarecorder.IZegoMediaRecordCallback2;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordChannelIndex;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordFormat;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordType;
import com.zego.zegoavkit2.mediarecorder.ZegoMediaRecorder;
import com.zego.zegoavkit2.mediaside.IZegoMediaSideCallback;
import com.zego.zegoavkit2.mediaside.ZegoMediaSideInfo;
import com.zego.zegoavkit2.networktime.ZegoNetworkTime;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAVEngineCallback;
import com.zego.zegoliveroom.callback.IZegoAudioAuxDataCallback;
import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoAudioAuxDataConfig;
import com.zego.zegoliveroom.entity.ZegoAudioFrame;
import com.zego.zegoliveroom.entity.ZegoPlayStats;
import com.zego.zegoliveroom.entity.ZegoPlayStreamParams;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamParams;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对 ZegoLiveRoom 的包装类，简化使用方式，并封装部分常用功能，使实现直播需求更加简单
 * This is the wrap class of ZegoLiveRoom, which simplifies the usage and encapsulates some common functions, making live broadcast requirements easier
 * <p>
 * 通过 managerWithLiveRoom 创建实例；通过 startLive 和 stopLive 开始和停止推流；通过 addLiveStatusCallback 获取直播状态回调；不再使用时调用 release 释放资源。
 */

public final class ZegoRoomManager implements IZegoRoomCallback,
        IZegoLiveEventCallback,
        IZegoLivePublisherCallback,
        IZegoLivePlayerCallback2,
        IZegoSoundLevelCallback,
        IZegoMediaSideCallback,
        IZegoAVEngineCallback,
        IZegoMediaRecordCallback2,
        IZegoAudioAuxDataCallback {

    // ZegoLiveRoom 实例
    private ZegoLiveRoom mZegoLiveRoom;

    /**
     * Appended to the local user ID to form the auxiliary publishing user, and to remote aux
     * stream owners by repairAuxStreamUserID; isAuxUser classifies any user ID ending with it as
     * an aux user.
     */
    private static final String LIVE_AUX_USER_ID_SUFFIX = "_zg_aux";
    /**
     * Appended to the main room ID to form the auxiliary room ID; isRoomIDIllegal accepts only the
     * main ID or the main ID plus this suffix, and isAuxStream tests stream IDs against it too.
     */
    private static final String AUX_ROOM_ID_SUFFIX = "_zg_aux";

    // mMediaSideInfo 消息广播
    private ZegoMediaSideInfo mMediaSideInfo;

    // 当前用户信息
    private ZegoUser mUserInfo;
    // app 需要上传的附加值数据
    private String mExtraInfo;
    // 远端流的视频画面属性
    private Map<ZegoUser, ZegoVideoCanvas> mRemoteVideoCanvas;

    // app 的连麦信息
    private Map<ZegoUser, ZegoUserLiveInfo> mLiveInfos;
    // 房间内流的信息集合（主房间+ aux 房间）
    private Set<ZegoStreamInfo> mAllStreams;
    // 主房间内流的信息集合
    private Set<ZegoStreamInfo> mMainRoomStreams;
    // 附加房间内流的信息集合
    private Set<ZegoStreamInfo> mAuxRoomStreams;

    // 本地采集音量
    private volatile int mLocalVolume;
    // 连麦用户各自的播放音量
    private Map<ZegoUser, Integer> mRemoteVolumes;
    // 连麦用户的统一播放音量
    private int mLiveUsersVolume;
    // 当前麦的状态
    private volatile boolean isLocalMicOn;
    // 录音状态
    private volatile boolean isRecordingAudio = false;

    // 本地设备音频震动回调周期
    private int mSoundLevelMonitorCycle;
    // 是否回调 本地/远端 的音频频谱
    private boolean isSoundLevelMonitor;
    // 房间管理器回调的集合
    private List<ZegoRoomManagerCallback> mManagerCallbacks;
    // 房间管理器状态回调集合
    private List<ZegoRoomManagerLiveStatusCallback> mLiveStatusCallbacks;
    // 录音回调集合
    private List<ZegoRoomManagerAudioRecordCallback> mAudioRecordCallbacks;

    // 用户角色
    private int mRole;
    // app 的登录状态
    private int mLoginStatus;
    // 登录房间的结果回调
    private ZegoLoginRoomCallback mZegoLoginRoomCallback;
    /**
     * Held only while the AV engine is running; onAVEngineStop invokes and clears it, otherwise
     * leaveRoom posts the logout callback at once.
     */
    private ZegoLogoutRoomCallBack mZegoLogoutRoomCallback;

    // 附加房间的登录状态
    private int mAuxRoomLoginStatus;
    /**
     * Set by onDisconnect when a main-room retry was scheduled; onLoginRoomComplete then diffs the
     * returned streams against known ones instead of adding them blindly.
     */
    private boolean isMainRoomReconnect;
    /**
     * Same role as isMainRoomReconnect but for the auxiliary room; cleared by the next successful
     * aux login or by resetAuxRoom.
     */
    private boolean isAuxRoomReconnect;

    // 登陆房间的相关信息
    private ZegoRoomInfo mRoomInfo;
    // 附加房间的用户信息
    private ZegoUser mAuxUserInfo;

    // 主线程 Handler，处理房间重连与领唱 SEI 流切换消息
    private final Handler mUIHandler = new Handler(Looper.getMainLooper()) {
        // Dispatches by message code: the SEI stream change from onRecvMediaSideInfo, and the
        // delayed reconnects scheduled by reconnectRoomAfterReconnectInterval.
        @Override
        public void handleMessage(Message msg) {
            // Running on the main looper keeps reconnect attempts and mute switches on the same
            // thread as the posted listener notifications, so they are serialized with them.
            switch (msg.what) {
                case LEADER_SINGER_SEI_STREAM_CHANGED_MESSAGE:
                    // The stream ID is put into msg.obj by onRecvMediaSideInfo when the stream
                    // carrying NTP data changes.
                    String streamID = (String) msg.obj;
                    setCurrentMutePlayStream(streamID);
                    break;
                case RECONNECT_MAIN_ROOM_MESSAGE:
                    ZLog.d(TAG, "mUIHandler 重连 MAIN 房间");
                    reconnectRoom(false);
                    break;
                case RECONNECT_AUX_ROOM_MESSAGE:
                    ZLog.d(TAG, "mUIHandler 重连 AUX 房间");
                    reconnectRoom(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Kept apart from mUIHandler, whose whole queue leaveRoomInner empties; a release re-posted
     * here is therefore not dropped by the teardown that release itself starts.
     */
    private final Handler mUIReleaseHandler = new Handler(Looper.getMainLooper());

    // Live Event 回调数据中流 ID 的字段名
    private static final String LIVE_EVENT_STREAM_KEY = "StreamID";
    // token 错误的最大重试次数
    private static final int TOKEN_ERROR_MAX_RETRY_COUNT = 3;
    // MediaPlayer 使用的播放器索引
    private static final int VIDEO_PLAYER_PLAYER_INDEX = 8;

    // 领唱 SEI 流变化消息
    private static final int LEADER_SINGER_SEI_STREAM_CHANGED_MESSAGE = 3;

    /**
     * Seconds to wait before a token-error retry, indexed by the error count after it was
     * increased: count 1 retries at once, count 2 after 1 second, count 3 after 2 seconds, and
     * count 4 exceeds the limit so no retry is made; index 0 is never used because a retry needs a
     * count of at least 1.
     */
    private static final int[] API_RECONNECT_INTERVALS = {0, 0, 1, 2};

    /**
     * Captured from the first manager created; setLogVerbose only reconfigures tracing once this
     * is non-null.
     */
    private static Application sApplication;
    private static final String TAG = "ZegoRoomManager";
    private static final int RECONNECT_MAIN_ROOM_MESSAGE = 1;
    private static final int RECONNECT_AUX_ROOM_MESSAGE = 2;
    /**
     * Starting value for capture volume and for the shared play volume of remote live users; reset
     * restores it.
     */
    private static final int LIVE_ROOM_DEFAULT_VOLUME = 100;
    /**
     * Upper clamp for every volume setter; values below 0 are raised to 0.
     */
    private static final int LIVE_ROOM_MAX_VOLUME = 150;
    // 默认重连超时时间（秒）
    private static final int DEFAULT_RECONNECT_TIMEOUT_SEC = 60 * 60;
    // 用于录音的第四推流通道
    private static final int PUBLISH_CHANNEL_FOURTH = 3;

    // 媒体播放器及外部视频采集
    private ZegoMediaPlayer mZGMediaPlayer;
    /**
     * Present only after setExternalVideoSourceType chose MEDIA_PLAYER; getMediaPlayer and the
     * type setter each connect it to mZGMediaPlayer, so either call order works.
     */
    private ZegoMediaPlayerExternalVideoCaptureManager mMediaPlayerVideoCaptureManager;
    /**
     * Present only after setExternalVideoSourceType chose TEXTURE_2D; pushExternalVideoFrame is a
     * no-op while it is null.
     */
    private ZegoDataExternalVideoCaptureManager mDataExternalVideoCaptureManager;
    /**
     * Created lazily by getRealTimeKTVMusicPlayer; setUserRoleInner forwards role changes to it,
     * and onRecvMediaSideInfo feeds it leader-singer state.
     */
    private ZegoRealTimeKTVMusicPlayer mRealTimeKTVMusicPlayer;

    // 房间重连超时时间（秒）
    private int mReconnectTimeoutSec;
    // 房间场景
    private int mScenario;
    /**
     * mAuxBuffer holds the last aligned aux-channel frame while recording, otherwise null;
     * mMixedBuffer is a reusable output buffer reallocated only when the frame length changes.
     */
    private ByteBuffer mAuxBuffer, mMixedBuffer;
    /**
     * Records the main channel to a file; its results arrive through onMediaRecord and
     * onRecordStatusUpdate on this object.
     */
    private ZegoMediaRecorder mZegoMediaRecorder;

    // 音视频引擎是否已启动
    private boolean isAvEngineStart = false;

    /**
     * When set, it decides every stream ID the manager generates for users; otherwise an MD5 of
     * the room ID plus the user ID is used.
     */
    private ZegoRoomManagerIDGenerateCallback mIDGenerateCallback;

    /**
     * Non-zero (a request timestamp) while an aux-room token is awaited; setAuxRoomLoginToken
     * zeroes it, so a second token for the same request is ignored.
     */
    private long mAuxRoomFetchLoginTokenBlockID;
    /**
     * Same rule as the aux block ID but for the main room: set by joinRoomInner, consumed by
     * setMainRoomLoginToken, cleared by reset.
     */
    private long mFetchLoginTokenBlockID;
    /**
     * Consecutive main-room token errors; reset to 0 on a successful login, and above
     * TOKEN_ERROR_MAX_RETRY_COUNT no more retries are scheduled.
     */
    private int mLoginTokenErrorCount;
    /**
     * Consecutive aux-room token errors, counted separately so aux failures never use up the main
     * room's retries.
     */
    private int mAuxRoomLoginTokenErrorCount;

    /**
     * For role 4, the main user reported in place of the muted leader's aux stream; cached by
     * checkAndDualAuxUser and cleared with the mute.
     */
    private ZegoUser mCurrentMuteAuxPlayUser;
    /**
     * Stream played at volume 0 for role 4; set only by setCurrentMutePlayStream and restored to
     * its stored volume by clearCurrentMutePlayStream.
     */
    private String mCurrentMutePlayStream;
    /**
     * Last stream seen carrying NTP side info; guarded by LEADER_SINGER_SEI_STREAM_LOCK in
     * onRecvMediaSideInfo so each change posts one message.
     */
    private String mLeaderSingerSeiStream;

    /**
     * Background thread created on first setAudioLowLatencyMode call; it serializes config writes
     * and module restarts away from the caller.
     */
    private HandlerThread mRestartDeviceHandlerThread;
    private Handler mRestartDeviceHandler;
    /**
     * Last value applied on the restart-device thread; read and written only there, so repeated
     * requests with the same value do nothing.
     */
    private boolean mIsAudioLowLatency;

    /**
     * Wall-clock start of the current recording; stopAudioRecord subtracts it to get
     * mRecordAudioDuration, which onMediaRecord reports on success.
     */
    private long mStartRecordAudioTime = 0;
    private volatile long mRecordAudioDuration = 0;
    /**
     * Used only in onRecvMediaSideInfo, so the compare and update of mLeaderSingerSeiStream happen
     * as one step.
     */
    private final Object LEADER_SINGER_SEI_STREAM_LOCK = new Object();

    /**
     * Private so instances come only from managerWithLiveRoom, which fills every collection before
     * any engine callback is registered.
     */
    private ZegoRoomManager() {
    }

    /**
     * Builds a fully wired manager. User info and collections must exist first, because
     * setUserRoleInner(1) already walks mLiveInfos and uses mAuxUserInfo; the engine callbacks are
     * registered last, once the state they touch is ready. A null or invalid user throws
     * IllegalArgumentException before anything is changed.
     */
    public static ZegoRoomManager managerWithLiveRoom(ZegoLiveRoom liveRoom, ZegoUser user) {
        if (user == null || !user.isValid()) {
            throw new IllegalArgumentException("user invalid");
        }
        ZLog.i(TAG, "managerWithLiveRoom liveRoom: %1$s, user: %2$s", liveRoom, user);
        ZegoRoomManager manager = new ZegoRoomManager();

        // Also sets the engine-wide user identity and derives mAuxUserInfo, which every later
        // self/aux check compares against.
        manager.setupUserInfo(user);
        manager.mExtraInfo = "";
        manager.mRemoteVideoCanvas = new HashMap<>();
        manager.mAllStreams = new HashSet<>();
        manager.mMainRoomStreams = new HashSet<>();
        manager.mAuxRoomStreams = new HashSet<>();

        manager.mLiveInfos = new HashMap<>();
        manager.mRemoteVolumes = new HashMap<>();
        manager.mLocalVolume = LIVE_ROOM_DEFAULT_VOLUME;
        manager.mLiveUsersVolume = LIVE_ROOM_DEFAULT_VOLUME;
        manager.isLocalMicOn = true;
        manager.mSoundLevelMonitorCycle = 500;

        // Copy-on-write lists let posted runnables iterate listeners while other code adds or
        // removes them, without ConcurrentModificationException.
        manager.mManagerCallbacks = new CopyOnWriteArrayList<>();
        manager.mLiveStatusCallbacks = new CopyOnWriteArrayList<>();
        manager.mAudioRecordCallbacks = new CopyOnWriteArrayList<>();

        manager.mLoginTokenErrorCount = 0;
        manager.mAuxRoomLoginTokenErrorCount = 0;

        manager.mScenario = 0;
        manager.mIsAudioLowLatency = false;

        manager.mZegoLiveRoom = liveRoom;
        manager.mZegoMediaRecorder = new ZegoMediaRecorder();
        // mRole starts at 0, so setting 1 counts as a change and runs every role-dependent update
        // once, including creating the restart-device thread through setAudioLowLatencyMode; the
        // aux room is not joined because role 1 is not a singer role.
        manager.setUserRoleInner(1);

        manager.setupLiveRoomConfig();
        manager.setupAuxPublishChannel();
        manager.setupFourthPublishChannelForAudioRecord();
        // mReconnectTimeoutSec is still 0 here, so the default differs and both retry-time configs
        // are written to the engine.
        manager.setReconnectTimeoutSec(DEFAULT_RECONNECT_TIMEOUT_SEC);
        manager.setupMediaSideInfo();
        manager.setZegoLiveRoomCallback();
        manager.setZegoMediaRecorderCallback();
        // Stored statically so setLogVerbose can start tracing even when called before or after
        // any instance exists.
        sApplication = ZegoLiveRoomHelper.getApplication(liveRoom);
        // Reapplies a verbosity chosen before the first manager existed, now that an Application
        // is known.
        ZegoRoomManager.setLogVerbose(ZegoRoomManager.isVerbose);
        ZLog.i(TAG, "RoomManager version: 20230606_1346_15a247f");
        return manager;
    }

    private static boolean isVerbose = false;

    /**
     * Stores the flag and, once an Application is known, restarts tracing with level 3 when
     * verbose and 2 otherwise.
     */
    public static void setLogVerbose(boolean isVerbose) {
        ZegoRoomManager.isVerbose = isVerbose;
        if (sApplication != null) {
            ZegoLogManager.getInstance().startTrace(sApplication, ZegoRoomManager.isVerbose ? 3 : 2);
        }
    }

    /**
     * Works on a clone of the caller's user; the aux user gets the same name and the user ID plus
     * the aux suffix, e.g. "u1" becomes "u1_zg_aux".
     */
    private void setupUserInfo(ZegoUser user) {
        mUserInfo = user.clone();
        ZegoLiveRoom.setUser(mUserInfo.userID, mUserInfo.userName);
        mAuxUserInfo = new ZegoUser();
        mAuxUserInfo.userID = user.userID + LIVE_AUX_USER_ID_SUFFIX;
        mAuxUserInfo.userName = user.userName;
    }

    /**
     * Engine-wide settings applied once at creation; they are not touched again by reset or
     * release.
     */
    private void setupLiveRoomConfig() {
        ZegoLiveRoom.setConfig("room_disconnect_not_stop_engine=true");
        ZegoLiveRoom.setConfig("auxiliary_delay_mode=0");
    }

    /**
     * Prepares publish channel 1, used by startPublishAux: camera off, audio from the external
     * audio device, 64 kbps bitrate, and per-channel channel count and latency mode.
     */
    private void setupAuxPublishChannel() {
        mZegoLiveRoom.enableCamera(false, 1);
        ZegoExternalAudioDevice.setAudioSource(1, 1);
        mZegoLiveRoom.setAudioBitrate(64 * 1000, 1);
        mZegoLiveRoom.setAudioChannelCountByChannel(1, 1);
        mZegoLiveRoom.setLatencyModeByChannel(4, 1);
    }

    /**
     * Prepares publish channel 3, the target of localMixAndRecordAudioData: camera off,
     * per-channel latency and channel count, and audio from the external audio device.
     */
    private void setupFourthPublishChannelForAudioRecord() {
        mZegoLiveRoom.enableCamera(false, PUBLISH_CHANNEL_FOURTH);
        mZegoLiveRoom.setLatencyModeByChannel(2, PUBLISH_CHANNEL_FOURTH);
        mZegoLiveRoom.setAudioChannelCountByChannel(1, PUBLISH_CHANNEL_FOURTH);
        ZegoExternalAudioDevice.setAudioSource(PUBLISH_CHANNEL_FOURTH, 1);
    }

    /**
     * Applied by updateLiveRoomKTVConfig only for the music scenario; resetLiveRoomMusicConfig
     * undoes these keys for other scenarios.
     */
    private void setupLiveRoomMusicConfig() {
        String brand = Build.BRAND;
        // Brand match is case-insensitive, so both "HUAWEI" and "Honor" qualify; the model check
        // then excludes one device.
        boolean isHuaWei = brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor");
        // 华为/荣耀机型（DCO-AL00 除外）开启系统 K 歌适配
        if (isHuaWei && !Build.MODEL.equalsIgnoreCase("DCO-AL00")) {
            ZegoLiveRoom.setConfig("adapt_to_system_karaoke=true");
        }
        ZegoLiveRoom.setConfig("prep_high_pass_filter=false");
        ZegoLiveRoom.setConfig("ktv_adapt_device_delay=true");
        ZegoLiveRoom.setConfig("when_to_use_low_precision_network_time=" + 10000);
    }

    /**
     * Writes the opposite of each music setting and also turns ultra_low_latency off, which
     * setupLiveRoomMusicConfig itself never sets.
     */
    private void resetLiveRoomMusicConfig() {
        ZegoLiveRoom.setConfig("adapt_to_system_karaoke=false");
        ZegoLiveRoom.setConfig("prep_high_pass_filter=true");
        ZegoLiveRoom.setConfig("ultra_low_latency=false");
        ZegoLiveRoom.setConfig("ktv_adapt_device_delay=false");
        ZegoLiveRoom.setConfig("when_to_use_low_precision_network_time=" + 0);
    }

    /**
     * Creates the side-info channel used by sendMediaSideInfo and registers this object so
     * received side info reaches onRecvMediaSideInfo.
     */
    private void setupMediaSideInfo() {
        mMediaSideInfo = new ZegoMediaSideInfo();
        mMediaSideInfo.setMediaSideFlags(true, false, 0);
        mMediaSideInfo.setZegoMediaSideCallback(this);
    }

    /**
     * Routes room, publisher, player, live-event and AV-engine callbacks to this object; every
     * handler below relies on this registration.
     */
    private void setZegoLiveRoomCallback() {
        mZegoLiveRoom.setZegoRoomCallback(this);
        mZegoLiveRoom.setZegoLivePublisherCallback(this);
        mZegoLiveRoom.setZegoLivePlayerCallback(this);
        mZegoLiveRoom.setZegoLiveEventCallback(this);
        mZegoLiveRoom.setZegoAVEngineCallback(this);
    }

    /**
     * Detaches the room, publisher, player and live-event callbacks during release so late engine
     * events no longer reach a torn-down manager.
     */
    private void removeZegoLiveRoomCallback() {
        mZegoLiveRoom.setZegoRoomCallback(null);
        mZegoLiveRoom.setZegoLivePublisherCallback(null);
        mZegoLiveRoom.setZegoLivePlayerCallback(null);
        mZegoLiveRoom.setZegoLiveEventCallback(null);
    }

    private void setZegoMediaRecorderCallback() {
        mZegoMediaRecorder.setZegoMediaRecordCallback(this);
    }

    /**
     * The cast picks the overload for the callback type registered in
     * setZegoMediaRecorderCallback.
     */
    private void removeZegoMediaRecordCallback() {
        mZegoMediaRecorder.setZegoMediaRecordCallback((IZegoMediaRecordCallback2) null);
    }

    /**
     * Clears the callback and flags before nulling the field; sendMediaSideInfo reads the field
     * once into a local, so a concurrent release leaves it with either a live object or null.
     */
    private void releaseMediaSideInfo() {
        mMediaSideInfo.setZegoMediaSideCallback(null);
        mMediaSideInfo.setMediaSideFlags(false, false, 0);
        mMediaSideInfo = null;
    }

    /**
     * Uses scenario 0, which is not the music scenario, so the KTV config is reset and the aux
     * capture is not started.
     */
    public void joinRoom(ZegoRoomInfo info, ZegoLoginRoomCallback loginRoomCallback) {
        ZLog.i(TAG, "joinRoom roomInfo: %1$s, loginRoomCallback: %2$s", info, loginRoomCallback);
        joinRoomInner(info, 0, loginRoomCallback);
    }

    /**
     * Scenario 1 counts as the music scenario; it enables the KTV config and allows roles 3 and 4
     * in setUserRole.
     */
    public void joinRoom(ZegoRoomInfo info, int scenario, ZegoLoginRoomCallback loginRoomCallback) {
        ZLog.i(TAG, "joinRoom roomInfo: %1$s, scenario: %2$s, loginRoomCallback: %3$s", info, scenario, loginRoomCallback);
        joinRoomInner(info, scenario, loginRoomCallback);
    }

    /**
     * Starts a main-room login without contacting the server: the status moves to 1 and listeners
     * are asked for a token, and the actual login happens when setLoginToken supplies it.
     * reconnectRoom also comes through here, with the stored room info and callback.
     */
    private void joinRoomInner(ZegoRoomInfo info, int scenario, ZegoLoginRoomCallback loginRoomCallback) {
        ZLog.d(TAG, "joinRoom roomInfo: %1$s, loginRoomCallback: %2$s, mLoginStatus: %3$s", info, loginRoomCallback, mLoginStatus);

        // Only status 0 may start a login; any other status gets an error code posted to the
        // callback and leaves the current session untouched.
        if (mLoginStatus != 0) {
            ZLog.w(TAG, "joinRoom mLoginStatus = " + mLoginStatus);
            if (loginRoomCallback != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loginRoomCallback.onLoginRoom(ZegoRoomManagerErrorHelper.createRoomResultCode(-69907));
                    }
                });
            }
            return;
        }

        // Works on a clone so that later changes to the caller's object are not seen through
        // mRoomInfo.
        final ZegoRoomInfo cloneRoomInfo = info.clone();
        // Event 0 from status 0 gives status 1; setMainRoomLoginToken later requires exactly that
        // status.
        updateLoginStatusWithLoginEvent(cloneRoomInfo.mRoomID, 0, ResultCode.RESULT_CODE_SUCCESS);
        mZegoLoginRoomCallback = loginRoomCallback;
        mRoomInfo = cloneRoomInfo;
        mScenario = scenario;
        // A non-zero timestamp marks a pending token request; it is zeroed when the token is used,
        // or by reset.
        mFetchLoginTokenBlockID = System.currentTimeMillis();

        // Must run after mScenario is stored, because it branches on isMusicScenario.
        updateLiveRoomKTVConfig();

        // Two token requests are posted, one without and one with the room ID; setLoginToken
        // accepts either reply, and the block ID makes only the first valid token count.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerCallback callback : mManagerCallbacks) {
                    callback.onRequestLoginToken();
                }
            }
        });

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerCallback callback : mManagerCallbacks) {
                    callback.onRequestLoginToken(cloneRoomInfo.mRoomID);
                }
            }
        });

    }

    /**
     * Does nothing when no room is set. Otherwise it tears the session down through
     * endLoginRetryWithReason(1), then arranges the logout callback: posted right away when the
     * engine is stopped, else handed to onAVEngineStop.
     */
    public void leaveRoom(ZegoLogoutRoomCallBack logoutRoomCallBack) {
        ZLog.i(TAG, "leaveRoom mLoginStatus: " + mLoginStatus);
        if (mRoomInfo == null) {
            return;
        }
        updateLoginStatusWithLoginEvent(mRoomInfo.mRoomID, 3, ResultCode.RESULT_CODE_SUCCESS);
        endLoginRetryWithReason(1, ResultCode.RESULT_CODE_SUCCESS);
        // The callback is stored only after the teardown, because reset inside
        // endLoginRetryWithReason clears mZegoLogoutRoomCallback and would drop an earlier
        // assignment.
        if (logoutRoomCallBack != null) {
            if (!isAvEngineStart) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        logoutRoomCallBack.onLogout();
                    }
                });
                ZLog.d(TAG, "ZegoRoomManager leave room, callback asynchronously immediately");
            } else {
                mZegoLogoutRoomCallback = logoutRoomCallBack;
            }
        }
    }

    /**
     * Moves to another room without the token-request round trip. Old live users, aux room and
     * pending reconnects are cleared first, then event 8 sets status 1 from 0, 2 or 3, and the
     * login runs with the given token.
     */
    public void switchRoom(String token, ZegoRoomInfo roomInfo, ZegoLoginRoomCallback loginRoomCallback) {
        ZLog.i(TAG, "switchRoom token: " + (token == null ? "null" : "***") + ", roomInfo: " + roomInfo + ", mRoomInfo: " + mRoomInfo + ", loginRoomCallback: " + loginRoomCallback);

        if (mRoomInfo != null) {
            // Runs only when a room exists; it needs mRoomInfo for the aux room ID, and reset
            // inside it also returns scenario and role to defaults.
            this.resetOldRoomStateBeforeSwitchRoom();
        }

        // mRoomInfo is replaced only after the reset, which nulls it; the new clone is what
        // switchRoomWithToken reads.
        final ZegoRoomInfo clonedRoomInfo = roomInfo.clone();

        updateLoginStatusWithLoginEvent(clonedRoomInfo.mRoomID, 8, ResultCode.RESULT_CODE_SUCCESS);
        mRoomInfo = clonedRoomInfo;

        this.switchRoomWithToken(token, loginRoomCallback);
    }

    /**
     * The aux room is left first, while mRoomInfo and mScenario still hold the old values
     * leaveAuxRoom needs; after reset they are null and 0.
     */
    private void resetOldRoomStateBeforeSwitchRoom() {
        this.leaveAuxRoom();
        this.releaseAllLiveUsers();
        this.reset();
        this.mUIHandler.removeMessages(RECONNECT_MAIN_ROOM_MESSAGE);
        this.mUIHandler.removeMessages(RECONNECT_AUX_ROOM_MESSAGE);
    }

    /**
     * Requests login role 1 when the local user equals the room owner, and 2 otherwise. On an
     * engine refusal it sets status 0 through event 2, ends the session with reason 0, and posts
     * the failure to the caller.
     */
    private void switchRoomWithToken(String token, final ZegoLoginRoomCallback loginRoomCallback) {
        mZegoLiveRoom.setToken(token, mRoomInfo.mRoomID);
        int loginRoomRole = mUserInfo.equals(mRoomInfo.mOwner) ? 1 : 2;

        // Captured so the completion callback checks the room this switch targeted, even if
        // mRoomInfo changes before the result arrives.
        final String finalRoomID = mRoomInfo.mRoomID;
        boolean loginResult = mZegoLiveRoom.switchRoom(finalRoomID,
                mRoomInfo.mRoomName,
                loginRoomRole,
                new IZegoLoginCompletionCallback() {

                    @Override
                    public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                        ZegoRoomManager.this.onLoginRoomComplete(errorCode, streamList, finalRoomID, loginRoomCallback);
                    }
                });

        ZLog.d(TAG, "switchRoomWithToken loginRoom result: %1$s", loginResult);
        if (loginResult) {
            // Stored so a later reconnect through reconnectRoom reuses the same callback.
            mZegoLoginRoomCallback = loginRoomCallback;
        } else {
            final ResultCode resultCode = ZegoRoomManagerErrorHelper.createRoomResultCode(-69906);
            updateLoginStatusWithLoginEvent(mRoomInfo.mRoomID, 2, resultCode);
            endLoginRetryWithReason(0, resultCode);
            if (loginRoomCallback != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loginRoomCallback.onLoginRoom(resultCode);
                    }
                });
            }
        }
    }

    /**
     * Always targets the main room, whatever room the token was requested for.
     */
    public void setLoginToken(String token) {
        ZLog.i(TAG, "setLoginToken token: " + (token == null ? "null" : "***"));
        this.setMainRoomLoginToken(token);
    }

    /**
     * Routes by room ID: IDs that match neither the current room nor its aux room are dropped, and
     * IDs ending with the aux suffix feed the aux login.
     */
    public void setLoginToken(String token, String roomID) {
        ZLog.i(TAG, "setLoginToken token: " + (token == null ? "null" : "***") + ", roomID: " + roomID + ", mRoomInfo: " + mRoomInfo);
        if (isRoomIDIllegal(roomID)) {
            ZLog.w(TAG, "setLoginToken isRoomIDIllegal roomID = " + roomID);
            return;
        }
        if (isAuxRoomID(roomID)) {
            setAuxRoomLoginToken(token);
        } else {
            setMainRoomLoginToken(token);
        }
    }

    /**
     * 0 not logged in, 1 logging in, 2 logged in, 3 reconnecting, for the main room only.
     */
    public int getLoginStatus() {
        return mLoginStatus;
    }

    /**
     * Roles 3 and 4 are accepted only in the music scenario and are silently ignored otherwise;
     * the other values pass to setUserRoleInner, which acts only on a change.
     */
    public void setUserRole(int role) {
        ZLog.i(TAG, "setRole role: " + role + ", mRole: " + mRole + ", mScenario: " + mScenario);
        if (!isMusicScenario()) {
            if (role == 3 || role == 4) {
                return;
            }
        }
        setUserRoleInner(role);
    }

    /**
     * Has no effect unless setExternalVideoSourceType chose MEDIA_PLAYER; the value is not kept
     * for a manager created later.
     */
    public void setMvVideoEncodeBitrate(int bitRate) {
        if (mMediaPlayerVideoCaptureManager != null) {
            mMediaPlayerVideoCaptureManager.setMvVideoEncodeBitrate(bitRate);
        }
    }

    /**
     * Skips equal values; otherwise writes the same timeout to both the room retry and the AV
     * retry engine configs.
     */
    public void setReconnectTimeoutSec(int reconnectTimeoutSec) {
        ZLog.i(TAG, "setReconnectTimeoutSec reconnectTimeoutSec: " + reconnectTimeoutSec + ", mReconnectTimeoutSec: " + mReconnectTimeoutSec);
        if (reconnectTimeoutSec == mReconnectTimeoutSec) {
            return;
        }
        mReconnectTimeoutSec = reconnectTimeoutSec;
        ZegoLiveRoom.setConfig("room_retry_time=" + reconnectTimeoutSec);
        ZegoLiveRoom.setConfig("av_retry_time=" + reconnectTimeoutSec);
    }

    // 获取 RealTimeKTV Player
    public ZegoRealTimeKTVMusicPlayer getRealTimeKTVMusicPlayer() {
        // Created on first use and given the current role; later role changes reach it through
        // setUserRoleInner.
        if (mRealTimeKTVMusicPlayer == null) {
            mRealTimeKTVMusicPlayer = new ZegoRealTimeKTVMusicPlayer(this);
            mRealTimeKTVMusicPlayer.setClientRole(mRole);
        }
        return mRealTimeKTVMusicPlayer;
    }

    // 获取 MediaPlayer
    public ZegoMediaPlayer getMediaPlayer() {
        // Created once with player index 8. If external media-player capture already exists, the
        // player is attached as its video source here; otherwise setExternalVideoSourceType
        // attaches it later.
        if (mZGMediaPlayer == null) {
            mZGMediaPlayer = new ZegoMediaPlayer();
            mZGMediaPlayer.init(1, VIDEO_PLAYER_PLAYER_INDEX);
            if (mMediaPlayerVideoCaptureManager != null) {
                mMediaPlayerVideoCaptureManager.handleMediaPlayerVideoDataSource(mZGMediaPlayer);
            }
        }
        return mZGMediaPlayer;
    }

    public ZegoRoomInfo getRoomInfo() {
        return mRoomInfo;
    }

    /**
     * Counts reconnecting (3) as logged in, so publishing, playing and sound monitoring continue
     * across a temporary break.
     */
    public boolean isLogin() {
        return mLoginStatus == 2 || mLoginStatus == 3;
    }

    /**
     * Registers self as a live user; publishing begins only if the main room is already logged in,
     * because startUserLive checks isLogin.
     */
    public void startLive() {
        ZLog.i(TAG, "startLive mUserInfo: " + mUserInfo);
        addLiveUser(mUserInfo);
    }

    /**
     * Removes self as a live user with reason 0, stops publishing, and notifies listeners through
     * onLiveReconnectStop.
     */
    public void stopLive() {
        ZLog.i(TAG, "stopLive mUserInfo: " + mUserInfo);
        endLiveRetryWithReason(0, ResultCode.RESULT_CODE_SUCCESS, mUserInfo);
    }

    public Map<ZegoUser, ZegoUserLiveInfo> getLiveInfos() {
        // A new map is returned, so callers may change it freely, but its ZegoUserLiveInfo values
        // are the same objects the manager keeps updating.
        Map<ZegoUser, ZegoUserLiveInfo> liveUsersWithoutAux = new HashMap<>(mLiveInfos);
        Iterator<Map.Entry<ZegoUser, ZegoUserLiveInfo>> iterator = liveUsersWithoutAux.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ZegoUser, ZegoUserLiveInfo> elem = iterator.next();
            if (isAuxUser(elem.getKey())) {
                iterator.remove();
            }
        }
        return liveUsersWithoutAux;
    }

    /**
     * Reads the engine's network clock; the same time base is forced on publishing in the music
     * scenario.
     */
    public long getNetworkTimestamp() {
        return ZegoNetworkTime.getNetworkTimeInfo().timestamp;
    }

    /**
     * Listeners are called on the main looper for most events; onLiveQualityUpdate is the
     * exception and runs on the thread of the engine callback.
     */
    public void addManagerCallback(ZegoRoomManagerCallback managerCallback) {
        ZLog.i(TAG, "addManagerCallback managerCallback: " + managerCallback);
        mManagerCallbacks.add(managerCallback);
    }

    public void removeManagerCallback(ZegoRoomManagerCallback managerCallback) {
        ZLog.i(TAG, "removeManagerCallback managerCallback: " + managerCallback);
        mManagerCallbacks.remove(managerCallback);
    }

    public void addLiveStatusCallback(ZegoRoomManagerLiveStatusCallback liveStatusCallback) {
        ZLog.i(TAG, "addLiveStatusCallback managerCallback: " + liveStatusCallback);
        mLiveStatusCallbacks.add(liveStatusCallback);
    }

    public void removeLiveStatusCallback(ZegoRoomManagerLiveStatusCallback liveStatusCallback) {
        ZLog.i(TAG, "removeLiveStatusCallback managerCallback: " + liveStatusCallback);
        mLiveStatusCallbacks.remove(liveStatusCallback);
    }

    public void addAudioRecordCallback(ZegoRoomManagerAudioRecordCallback audioRecordCallback) {
        ZLog.i(TAG, "addAudioRecordCallback audioRecordCallback: " + audioRecordCallback);
        mAudioRecordCallbacks.add(audioRecordCallback);
    }

    public void removeAudioRecordCallback(ZegoRoomManagerAudioRecordCallback audioRecordCallback) {
        ZLog.i(TAG, "removeAudioRecordCallback audioRecordCallback: " + audioRecordCallback);
        mAudioRecordCallbacks.remove(audioRecordCallback);
    }

    public void setIDGenerateCallback(ZegoRoomManagerIDGenerateCallback idGenerateCallback) {
        ZLog.i(TAG, "setIDGenerateCallback idGenerateCallback: " + idGenerateCallback);
        mIDGenerateCallback = idGenerateCallback;
    }

    /**
     * Stores the wish and re-evaluates it; the monitor actually runs only while the main room is
     * logged in, and setLoginStatus re-evaluates on every main status change.
     */
    public void setSoundLevelMonitor(boolean isOpen) {
        ZLog.i(TAG, "setSoundLevelMonitor this.isSoundLevelMonitor: %1$s, isSoundLevelMonitor: %2$s", isSoundLevelMonitor, isOpen);
        if (isSoundLevelMonitor == isOpen) {
            return;
        }
        isSoundLevelMonitor = isOpen;
        updateLiveRoomSoundLevelMonitorState();
    }

    /**
     * Clamps the cycle to 100–3000 before storing, e.g. 50 becomes 100 and 5000 becomes 3000; the
     * stored value is reused whenever the monitor restarts.
     */
    public void setSoundLevelMonitorCycle(int soundLevelMonitorCycle) {
        ZLog.i(TAG, "setSoundLevelMonitorCycle soundLevelMonitorCycle: " + soundLevelMonitorCycle);
        if (soundLevelMonitorCycle > 3000) {
            soundLevelMonitorCycle = 3000;
        } else if (soundLevelMonitorCycle < 100) {
            soundLevelMonitorCycle = 100;
        }
        mSoundLevelMonitorCycle = soundLevelMonitorCycle;
        ZegoSoundLevelMonitor.getInstance().setCycle(mSoundLevelMonitorCycle);
    }

    /**
     * null is treated as an empty string and unchanged values are skipped. Otherwise the engine's
     * published stream extra info is updated, and the local live info too when self is live.
     */
    public void setLiveExtraInfo(String extraInfo) {
        ZLog.i(TAG, "setLiveExtraInfo extraInfo: " + extraInfo + ", mExtraInfo: " + mExtraInfo);
        if (extraInfo == null) {
            extraInfo = "";
        }
        if (extraInfo.equals(mExtraInfo)) {
            return;
        }
        mExtraInfo = extraInfo;
        mZegoLiveRoom.updateStreamExtraInfo(extraInfo);
        setExtraInfo(extraInfo, mUserInfo);
    }

    public void setVolumeForUser(int volume, ZegoUser toUser) {
        ZLog.i(TAG, "setVolumeForUser volume: %1$s, user: %2$s", volume, toUser);
        setVolumeForUserInner(volume, toUser);
    }

    /**
     * Clamps to 0–150 and keeps the result as the default for remote users without a per-user
     * volume. It then applies it to every current live user except self; aux users are skipped
     * inside setVolumeForUserInner.
     */
    public void setLiveUserPlayVolume(int volume) {
        ZLog.i(TAG, "setLiveUserPlayVolume volume: %1$s", volume);
        if (volume > LIVE_ROOM_MAX_VOLUME) {
            volume = LIVE_ROOM_MAX_VOLUME;
        } else if (volume < 0) {
            volume = 0;
        }
        mLiveUsersVolume = volume;
        for (ZegoUser user : liveUsers()) {
            if (mUserInfo.equals(user)) {
                continue;
            }
            setVolumeForUserInner(volume, user);
        }
    }

    /**
     * Ignored for self and self-aux. A null canvas becomes one with no view and mode 1. The canvas
     * is remembered so later playback of this user reuses it, and is applied now to the user's
     * stream ID.
     */
    public void setLiveVideoCanvas(ZegoVideoCanvas canvas, ZegoUser forUser) {
        ZLog.i(TAG, "setLiveVideoView ZegoVideoCanvas: " + canvas + ", forUser: " + forUser);
        boolean isSelf = mUserInfo.equals(forUser);
        boolean isSelfAux = mAuxUserInfo.equals(forUser);
        if (isSelf || isSelfAux) {
            ZLog.i(TAG, "setLiveVideoView isSelf, return. isSelf: " + isSelf + ", isSelfAux: " + isSelfAux);
            return;
        }
        if (canvas == null) {
            canvas = new ZegoVideoCanvas(null, 1);
        }
        mRemoteVideoCanvas.put(forUser, canvas);
        String streamID = streamIDForUser(forUser);
        mZegoLiveRoom.setViewMode(canvas.mViewMode, streamID);
        mZegoLiveRoom.updatePlayView(streamID, canvas.mVideoView);
    }

    /**
     * Empty paths are ignored. Recording runs on the main channel in AAC format, and the start
     * time is kept for the duration reported when the recorder signals success.
     */
    public void startAudioRecordWithPath(@NonNull String path) {
        if (path.isEmpty()) {
            return;
        }
        ZLog.i(TAG, "startAudioRecordWithPath path: " + path);
        mStartRecordAudioTime = System.currentTimeMillis();
        mZegoMediaRecorder.startRecord(ZegoMediaRecordChannelIndex.MAIN, ZegoMediaRecordType.AUDIO, path, true, 1000,
                ZegoMediaRecordFormat.AAC);
    }

    /**
     * Computes the duration that onMediaRecord passes to onAudioRecordFinish;
     * endLoginRetryWithReason also calls this on every session teardown.
     */
    public void stopAudioRecord() {
        ZLog.i(TAG, "stopAudioRecord");
        mRecordAudioDuration = System.currentTimeMillis() - mStartRecordAudioTime;
        mZegoMediaRecorder.stopRecord(ZegoMediaRecordChannelIndex.MAIN);
    }

    /**
     * The mic is enabled only when unmuted and the local volume is non-zero; e.g. after
     * setVolumeForUser(0, self), unmuting still leaves the mic off.
     */
    public void muteMic(boolean toBeMuted) {
        isLocalMicOn = !toBeMuted;
        boolean enable = isInnerEnableMic();
        mZegoLiveRoom.enableMic(enable);
        setMicOn(enable, mUserInfo);
    }

    public boolean isCurrentRoom(String roomID) {
        String currentID = getCurrentRoomID();
        return currentID != null && currentID.equals(roomID);
    }

    /**
     * Allowed only at status 0, because it replaces the capture pipeline. Existing managers are
     * released first; the camera is enabled for any type but NONE, and a manager is created only
     * for MEDIA_PLAYER or TEXTURE_2D.
     */
    public void setExternalVideoSourceType(ZegoExternalVideoSourceType externalVideoSourceType) {
        if (mLoginStatus != 0) {
            ZLog.w(TAG, "setExternalVideoSourceType illegal login status: " + mLoginStatus);
            return;
        }

        releaseExternalVideoCapture();

        mZegoLiveRoom.enableCamera(externalVideoSourceType != ZegoExternalVideoSourceType.NONE);

        if (ZegoExternalVideoSourceType.MEDIA_PLAYER == externalVideoSourceType) {
            mMediaPlayerVideoCaptureManager = new ZegoMediaPlayerExternalVideoCaptureManager(mZegoLiveRoom);
            mMediaPlayerVideoCaptureManager.handleExternalVideoCapture();
            if (mZGMediaPlayer != null) {
                mMediaPlayerVideoCaptureManager.handleMediaPlayerVideoDataSource(mZGMediaPlayer);
            }
        } else if (ZegoExternalVideoSourceType.TEXTURE_2D == externalVideoSourceType) {
            mDataExternalVideoCaptureManager = new ZegoDataExternalVideoCaptureManager(8);
            mDataExternalVideoCaptureManager.handleExternalVideoCapture();
        }
    }

    /**
     * Frames are dropped unless the TEXTURE_2D source is active.
     */
    public void pushExternalVideoFrame(ZegoVideoFrame videoFrame) {
        if (mDataExternalVideoCaptureManager != null) {
            mDataExternalVideoCaptureManager.pushExternalVideoFrame(videoFrame);
        }
    }

    /**
     * Only role 3 with the mic enabled forwards frames, to external device channel 1, the aux
     * publish channel. Fields are copied one by one into the other SDK's frame type; the buffer
     * reference is shared, not duplicated.
     */
    public void pushPrepAudioFrame(ZegoAudioFrame audioFrame) {
        if (mRole == 3 && isInnerEnableMic()) {
            com.zego.zegoavkit2.entities.ZegoAudioFrame zegoAudioFrame = new com.zego.zegoavkit2.entities.ZegoAudioFrame();
            zegoAudioFrame.frameType = audioFrame.frameType;
            zegoAudioFrame.samples = audioFrame.samples;
            zegoAudioFrame.bytesPerSample = audioFrame.bytesPerSample;
            zegoAudioFrame.channels = audioFrame.channels;
            zegoAudioFrame.sampleRate = audioFrame.sampleRate;
            zegoAudioFrame.timeStamp = audioFrame.timeStamp;
            zegoAudioFrame.configLen = audioFrame.configLen;
            zegoAudioFrame.bufLen = audioFrame.bufLen;
            zegoAudioFrame.buffer = audioFrame.buffer;
            ZegoExternalAudioDevice.onRecordAudioFrame(1, zegoAudioFrame);
        }
    }

    /**
     * Converts recipients to engine users and sends. The async result is filtered by room ID, so
     * results for a room no longer current never reach the callback. If the engine refuses at
     * once, the callback is invoked synchronously with a failure code.
     */
    public void sendCustomCommand(String content, final ZegoUser[] memberList, final ZegoSendCustomCmdCallback callback) {
        ZLog.i(TAG, "sendCustomCommand content: %1$s, memberList.length: %2$s, callback: %3$s", content, memberList, callback);
        com.zego.zegoliveroom.entity.ZegoUser[] memberUsers = new com.zego.zegoliveroom.entity.ZegoUser[memberList.length];
        for (int i = 0; i < memberList.length; i++) {
            memberUsers[i] = memberList[i].toInnerZegoUser();
        }
        boolean result = mZegoLiveRoom.sendCustomCommand(memberUsers, content, new IZegoCustomCommandCallback() {
            @Override
            public void onSendCustomCommand(int errCode, String roomID) {
                ZLog.i(TAG, "onSendCustomCommand errorCode: %1$s, roomID: %2$s", errCode, roomID);
                if (isRoomIDIllegal(roomID)) {
                    return;
                }
                boolean success = errCode == 0;
                if (success) {
                    if (callback != null) {
                        callback.onSendCustomCmd(ResultCode.RESULT_CODE_SUCCESS);
                    }
                } else {
                    if (callback != null) {
                        ResultCode resultCode = ZegoRoomManagerErrorHelper.createResultCodeBySendCmdErrorCode(errCode);
                        callback.onSendCustomCmd(resultCode);
                    }
                }
            }
        });
        if (!result) {
            ZLog.d(TAG, "sendCustomCommand callback: " + callback);
            if (callback != null) {
                ResultCode resultCode = ZegoRoomManagerErrorHelper.createResultCodeBySendCmdErrorCode(-69906);
                callback.onSendCustomCmd(resultCode);
            }
        }
    }

    public void sendMediaSideInfo(byte[] data) {
        // A direct buffer of exactly the payload size; after put and flip, limit equals
        // data.length, which is the length passed to the engine.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        ((Buffer) buffer).flip();
        ZegoMediaSideInfo mediaSideInfo = mMediaSideInfo;
        if (mediaSideInfo != null) {
            mediaSideInfo.sendMediaSideInfo(buffer, buffer.limit(), false, 0);
        }
    }

    public void setAudioEffectPreset(ZegoVoiceReverbType voiceReverbType) {
        ZegoAudioProcessing.setReverbPreset(voiceReverbType);
    }

    /**
     * Self and self-aux always get a generated ID. Other users get the ID of the first known
     * stream whose owner ID matches, and a generated ID only when none is known. E.g. for user
     * "u1" with no stream, the default generator yields md5(roomID) + "-u1".
     */
    public String streamIDForUser(ZegoUser user) {
        boolean isSelf = mUserInfo.equals(user);
        boolean isSelfAux = mAuxUserInfo.equals(user);
        if (isSelf || isSelfAux) {
            return getLiveIDWithUser(user);
        }
        for (ZegoStreamInfo stream : mAllStreams) {
            if (stream.userID.equals(user.userID)) {
                return stream.streamID;
            }
        }
        return getLiveIDWithUser(user);
    }

    @Override
    public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo soundLevelInfo) {
        // Capture levels always belong to the local user; setSoundLevel drops them unless self is
        // a live user.
        setSoundLevel(soundLevelInfo.soundLevel, mUserInfo);
    }

    @Override
    public void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevelInfos) {
        for (ZegoSoundLevelInfo info : soundLevelInfos) {
            // A stream no longer known maps to null; setSoundLevel then finds no live info and
            // drops the level.
            ZegoUser user = userForStreamID(info.streamID);
            setSoundLevel(info.soundLevel, user);
        }
    }

    /**
     * Moves the room to status 0 through event 7. Only a main-room kick ends the whole session,
     * with reason 2; an aux-room kick just marks that room logged out.
     */
    @Override
    public void onKickOut(int reason, String roomID, String customReason) {
        ZLog.d(TAG, "onKickOut reason: %1$s, roomID: %2$s, customReason: %3$s, currentRoomID: %4$s",
                reason,
                roomID,
                customReason,
                getCurrentRoomID());
        if (isRoomIDIllegal(roomID)) {
            return;
        }
        ResultCode resultCode = ZegoRoomManagerErrorHelper.createResultCodeByKickOutReason(reason);
        updateLoginStatusWithLoginEvent(roomID, 7, resultCode);
        if (!isAuxRoomID(roomID)) {
            endLoginRetryWithReason(2, resultCode);
        }
    }

    @Override
    public void onTempBroken(int errorCode, String roomID) {
        ZLog.d(TAG, "onTempBroken reason: %1$s, roomID: %2$s", errorCode, roomID);
        if (isRoomIDIllegal(roomID)) {
            return;
        }
        // Event 4 turns status 2 into 3 (reconnecting), so isLogin stays true and live users are
        // kept.
        updateLoginStatusWithLoginEvent(roomID, 4, ZegoRoomManagerErrorHelper.createResultCodeByRoomTempBrokenReason(errorCode));
    }

    @Override
    public void onReconnect(int errorCode, String roomID) {
        ZLog.d(TAG, "onReconnect reason: %1$s, roomID: %2$s", errorCode, roomID);
        if (isRoomIDIllegal(roomID)) {
            return;
        }
        // Event 5 turns status 3 back into 2; live streams are not restarted here.
        updateLoginStatusWithLoginEvent(roomID, 5, ResultCode.RESULT_CODE_SUCCESS);
    }

    /**
     * Final loss of a room: status becomes 0 through event 6. Failures are then posted for that
     * room's live streams, and the room may be retried on a token error. The returned flag tells
     * the next successful login to diff streams.
     */
    @Override
    public void onDisconnect(int errorCode, String roomID) {
        ZLog.d(TAG, "onDisconnect reason: %1$s, roomID: %2$s, currentRoomID: %3$s", errorCode, roomID, getCurrentRoomID());
        if (isRoomIDIllegal(roomID)) {
            return;
        }
        ResultCode resultCode = ZegoRoomManagerErrorHelper.createResultCodeByRoomDisconnectReason(errorCode);
        updateLoginStatusWithLoginEvent(roomID, 6, resultCode);
        if (isAuxRoomID(roomID)) {
            callbackAuxRoomLiveStreamError();
            isAuxRoomReconnect = handleRoomLoginErrorAndJudgeShouldReconnect(roomID, resultCode);
        } else {
            callbackMainRoomLiveStreamError();
            isMainRoomReconnect = handleRoomLoginErrorAndJudgeShouldReconnect(roomID, resultCode);
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomID) {
        ZLog.d(TAG, "onStreamExtraInfoUpdated streamList: %1$s, roomID: %2$s", streamList, roomID);
        if (isRoomIDIllegal(roomID)) {
            return;
        }
        // Aux stream owners get the suffix first, so their IDs match the aux users stored in
        // mLiveInfos.
        repairAuxStreamUserID(streamList);
        for (ZegoStreamInfo streamInfo : streamList) {
            ZegoUser user = new ZegoUser();
            user.userID = streamInfo.userID;
            user.userName = streamInfo.userName;
            setExtraInfo(streamInfo.extraInfo, user);
        }
    }

    @Override
    public void onRecvCustomCommand(String fromUserID, String fromUserName, String content, String roomID) {
        ZLog.d(TAG, "onRecvCustomCommand fromUserID: %1$s, fromUserName: %2$s, content: %3$s, roomID: %4$s",
                fromUserID, fromUserName, content, roomID);
        if (isRoomIDIllegal(roomID)) {
            return;
        }
        // Built from the callback arguments only; the sender need not be a live user.
        ZegoUser fromUser = new ZegoUser();
        fromUser.userID = fromUserID;
        fromUser.userName = fromUserName;
        for (ZegoRoomManagerCallback callback : mManagerCallbacks) {
            callback.onRecvCustomCommand(fromUser, content);
        }
    }

    @Override
    public void onRemoteMicStatusUpdate(String streamID, int status, int reason) {
        ZLog.d(TAG, "onRemoteMicStatusUpdate streamID: %1$s, state: %2$s, reason: %3$s", streamID, status, reason);
        ZegoUser user = userForStreamID(streamID);
        if (user == null) {
            return;
        }
        // Status 0 is treated as mic on; any other status as off. Users that are not live are
        // ignored inside setMicOn.
        setMicOn(status == 0, user);
    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
        ZLog.d(TAG, "onStreamUpdated updateType: %1$s, streamList: %2$s, roomID: %3$s", type, streamList, roomID);
        if (isRoomIDIllegal(roomID)) {
            return;
        }
        // Repair must happen before adding, or aux streams would be stored under the main user's
        // ID and collide with the main stream.
        repairAuxStreamUserID(streamList);
        // Type 2001 adds streams and 2002 removes them; any other type is ignored.
        if (2001 == type) {
            addStreams(isAuxRoomID(roomID), streamList);
        } else if (2002 == type) {
            deleteStreams(streamList);
        }
    }

    @Override
    public void onLiveEvent(int eventID, HashMap<String, String> eventData) {
        // A missing key gives a null stream ID; userForStreamID then finds no user and
        // setLiveStatus ignores the event.
        String streamID = eventData.get(LIVE_EVENT_STREAM_KEY);
        ZegoUser user = userForStreamID(streamID);
        ZLog.d(TAG, "onLiveEvent streamID: %1$s, event: %2$s", streamID, eventID);
        int liveStatus;
        ResultCode resultCode = ResultCode.RESULT_CODE_SUCCESS;
        // Events 1 and 3 map to live status 1, events 2 and 4 to 2, and events 5 and 6 to 0 with
        // an error code; every other event is dropped.
        switch (eventID) {
            case 1:
            case 3:
                liveStatus = 1;
                break;
            case 2:
            case 4:
                liveStatus = 2;
                break;
            case 5:
            case 6:
                resultCode = ZegoRoomManagerErrorHelper.createResultCodeByLiveEventTempBrokenReason();
                liveStatus = 0;
                break;
            default:
                return;
        }
        setLiveStatus(liveStatus, resultCode, user);
    }

    @Override
    public void onPlayStateUpdate(int state, String streamID) {
        ZLog.d(TAG, "onPlayStateUpdate playState: %1$s, streamID: %2$s", state, streamID);
        // State 0 is success: stream status becomes 2. Any other state sets status 3 and removes
        // the user with reason 4, stopping playback; a later stream-add event is needed to play
        // again.
        boolean succeeded = state == 0;
        ZegoUser user = userForStreamID(streamID);
        if (user == null) {
            return;
        }
        if (succeeded) {
            setStreamStatus(2, ResultCode.RESULT_CODE_SUCCESS, user);
        } else {
            ResultCode resultCode = ZegoRoomManagerErrorHelper.createResultCodeByPlayState(state);
            setStreamStatus(3, resultCode, user);
            endLiveRetryWithReason(4, resultCode, user);
        }
    }

    @Override
    public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
        // Quality for unknown streams is dropped by setUserLiveQuality because the user is null.
        ZegoUser user = userForStreamID(streamID);
        setUserLiveQuality(ZegoUserLiveQuality.initWithPlayQuality(quality), user);
    }

    @Override
    public void onPlayStatsUpdate(ZegoPlayStats playStats) {
    }

    @Override
    public void onVideoSizeChangedTo(String streamID, int width, int height) {
        ZLog.d(TAG, "onVideoSizeChangedTo streamID: %1$s, width: %2$s, height: %3$s", streamID, width, height);
        // Non-positive sizes are ignored, so only a real decoded size marks the first frame.
        if (width <= 0 || height <= 0) {
            return;
        }
        ZegoUser user = userForStreamID(streamID);
        if (user == null) {
            return;
        }
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(user);
        if (liveInfo == null) {
            return;
        }
        // Reports the first frame once per live session; the flag lives in the live info, which is
        // rebuilt when the user rejoins.
        if (!liveInfo.mFirstFrame) {
            setFirstFrame(true, user);
        }
    }

    @Override
    public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {
    }

    @Override
    public void onCaptureAudioFirstFrame() {
    }

    @Override
    public void onVideoDecoderError(int codecID, int error, String streamID) {
    }

    @Override
    public void onCaptureVideoSizeChangedTo(int width, int height) {
    }

    @Override
    public void onCaptureVideoFirstFrame() {
        ZLog.d(TAG, "onCaptureVideoFirstFrame");
        // Only counts when self is a live user; capture frames before startLive are ignored.
        ZegoUserLiveInfo liveInfo = liveInfoForUser(mUserInfo);
        if (liveInfo == null) {
            return;
        }
        if (!liveInfo.mFirstFrame) {
            setFirstFrame(true, mUserInfo);
        }
    }

    @Override
    public void onPublishStateUpdate(int state, String streamID, HashMap<String, Object> info) {
        ZLog.d(TAG, "onPublishStateUpdate stateCode: %1$s, streamID: %2$s", state, streamID);
        // Success sets stream status 2. Failures map to an end reason: 12301015 gives 2, 12301011
        // gives 1, 51200028 gives 3, and everything else gives 4. The user is then removed, which
        // stops publishing.
        boolean succeeded = state == 0;
        ZegoUser user = userForStreamID(streamID);
        if (user == null) {
            return;
        }
        if (succeeded) {
            setStreamStatus(2, ResultCode.RESULT_CODE_SUCCESS, user);
        } else {
            ResultCode resultCode = ZegoRoomManagerErrorHelper.createResultCodeByPublishState(state);
            int reason;
            // 51200028 is also the state posted by callbackMainRoomLiveStreamError and
            // callbackAuxRoomLiveStreamError, so a lost room ends self publishing with reason 3.
            if (state == 12301015) {
                reason = 2;
            } else if (state == 12301011) {
                reason = 1;
            } else if (state == 51200028) {
                reason = 3;
            } else {
                reason = 4;
            }
            setStreamStatus(3, resultCode, user);
            endLiveRetryWithReason(reason, resultCode, user);
        }
    }

    @Override
    public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
        // Publish quality is attributed to self or self-aux by stream ID and then filtered by
        // checkAndDualAuxUser.
        ZegoUserLiveQuality liveQuality = ZegoUserLiveQuality.initWithPublishQuality(quality);
        ZegoUser user = userForStreamID(streamID);
        setUserLiveQuality(liveQuality, user);
    }

    @Override
    public void onJoinLiveRequest(int requestID, String fromUserID, String fromUserName, String roomId) {

    }

    @Override
    public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

    }

    @Override
    public void onRecvRemoteAudioFirstFrame(String streamID) {
    }

    @Override
    public void onRecvRemoteVideoFirstFrame(String streamID) {
    }

    @Override
    public void onRenderRemoteVideoFirstFrame(String streamID) {
    }

    @Override
    public void onRemoteCameraStatusUpdate(String s, int i, int i1) {
    }

    @Override
    public void onRemoteSpeakerStatusUpdate(String s, int i, int i1) {
    }

    @Override
    public void onRoomInfoUpdated(com.zego.zegoliveroom.entity.ZegoRoomInfo zegoRoomInfo, String s) {
    }

    @Override
    public void onPlayVideoSuperResolutionUpdate(String streamID, int state, int errCode) {

    }

    @Override
    public void onRecvMediaSideInfo(String streamID, ByteBuffer data, int dataLength) {
        // Side info from streams that are not known live streams is dropped before parsing.
        ZegoUser user = userForStreamID(streamID);
        if (user == null) {
            ZLog.w(TAG, "onRecvMediaSideInfo user == null");
            return;
        }

        // The payload is unpacked and decoded as UTF-8. Leader-singer sync data is consumed here;
        // anything else goes to listeners.
        byte[] binaryData = MediaSideInfoPacketHelper.unpackData(data, dataLength);
        String message = new String(binaryData, Charset.forName("UTF-8"));
        try {
            JSONArray jsonArray = new JSONArray(message);
            // Only a one-element array whose object has "NTP" is treated as sync data. Missing
            // "LSP" or "PAU" throws JSONException and the message falls through to listeners, as
            // does non-JSON text.
            if (jsonArray.length() == 1) {
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                if (jsonObject.has("NTP")) {
                    // When the carrying stream changes, a message asks the main thread to mute
                    // that stream (effective only for role 4); the field is updated under the lock
                    // so one message is sent per change.
                    synchronized (LEADER_SINGER_SEI_STREAM_LOCK) {
                        if (!streamID.equals(this.mLeaderSingerSeiStream)) {
                            ZLog.d(TAG, "onRecvMediaSideInfo leaderSingerSeiStream changed mLeaderSingerSeiStream: " + mLeaderSingerSeiStream + ", streamID: " + streamID);
                            Message msg = Message.obtain();
                            msg.what = LEADER_SINGER_SEI_STREAM_CHANGED_MESSAGE;
                            msg.obj = streamID;
                            this.mUIHandler.sendMessage(msg);
                            this.mLeaderSingerSeiStream = streamID;
                        }
                    }

                    long NTP = jsonObject.getLong("NTP");
                    long LSP = jsonObject.getLong("LSP");
                    boolean PAU = jsonObject.getBoolean("PAU");

                    ZegoRealTimeKTVMusicPlayer realTimeKTVMusicPlayer = this.mRealTimeKTVMusicPlayer;
                    // With a KTV player present, the data is consumed and not forwarded. Without
                    // one, even sync data reaches listeners.
                    if (realTimeKTVMusicPlayer != null) {
                        realTimeKTVMusicPlayer.syncLeaderSingerState(PAU, NTP, LSP);
                        return;
                    }
                }
            }
        } catch (JSONException ignored) {
        }

        // Side info from aux users is never forwarded to listeners.
        if (!isAuxUser(user)) {
            for (final ZegoRoomManagerLiveStatusCallback callback : mLiveStatusCallbacks) {
                callback.onRecvMediaSideInfo(user, binaryData);
            }
        }
    }

    /**
     * Completes main or aux logins. Results are dropped when the room ID is not current or that
     * room is no longer logging in (status 1), e.g. after leaveRoom. Success adds or diffs
     * streams; failure may schedule a retry, in which case the callback is withheld until a later
     * attempt settles.
     */
    private void onLoginRoomComplete(int errorCode, ZegoStreamInfo[] streamList, String roomID, ZegoLoginRoomCallback loginRoomCallback) {
        ZLog.d(TAG, "onLoginRoomComplete errorCode: %1$s, roomID: %2$s, streamList.length: %3$s", errorCode, roomID, streamList == null ? 0 : streamList.length);
        boolean shouldIgnore = isRoomIDIllegal(roomID) || (isAuxRoomID(roomID) ? mAuxRoomLoginStatus : mLoginStatus) != 1;
        if (shouldIgnore) {
            ZLog.e(TAG, "onLoginRoomComplete shouldIgnore, mRoomInfo: " + mRoomInfo + ", roomID: " + roomID + ", mLoginStatus: " + mLoginStatus + ", mAuxRoomLoginStatus: " + mAuxRoomLoginStatus);
            return;
        }
        if (errorCode == 0) { // 登录成功
            // Event 1 moves status 1 to 2, and for the main room also starts the sound monitor if
            // it was requested.
            updateLoginStatusWithLoginEvent(roomID, 1, ResultCode.RESULT_CODE_SUCCESS);
            if (isAuxRoomID(roomID)) {
                mAuxRoomLoginTokenErrorCount = 0;
            } else {
                mLoginTokenErrorCount = 0;
            }
            this.repairAuxStreamUserID(streamList);
            if (isMainRoomReconnect && !isAuxRoomID(roomID)) {
                isMainRoomReconnect = false;
                // The other room's streams are merged in because handleReconnectRoomStreams diffs
                // against mAllStreams, which holds both rooms; without them, the other room's
                // streams would be deleted.
                HashSet<ZegoStreamInfo> reconnectStreams = new HashSet<>(Arrays.asList(streamList));
                ZegoStreamInfoHelper.addAllStreamToSet(reconnectStreams, mAuxRoomStreams);
                handleReconnectRoomStreams(false, reconnectStreams);
            } else if (isAuxRoomReconnect && isAuxRoomID(roomID)) {
                isAuxRoomReconnect = false;
                HashSet<ZegoStreamInfo> reconnectStreams = new HashSet<>(Arrays.asList(streamList));
                ZegoStreamInfoHelper.addAllStreamToSet(reconnectStreams, mMainRoomStreams);
                handleReconnectRoomStreams(true, reconnectStreams);
            } else {
                // Gives role 3 the chance to start aux publishing now that the aux room may have
                // become logged in.
                this.updateLocalAuxLiveStatus();
                addStreams(isAuxRoomID(roomID), streamList);
            }
            if (loginRoomCallback != null) {
                loginRoomCallback.onLoginRoom(ZegoRoomManagerErrorHelper.createRoomResultCode(errorCode));
                // The stored callback is cleared so a later reconnect does not report a second
                // result to the same caller.
                mZegoLoginRoomCallback = null;
            }
        } else { // 登录失败
            ResultCode resultCode = ZegoRoomManagerErrorHelper.createRoomResultCode(errorCode);
            updateLoginStatusWithLoginEvent(roomID, 2, resultCode);

            // Failure has already set status 0, which lets reconnectRoom pass joinRoomInner's or
            // joinAuxRoom's status check later.
            boolean isReconnect = handleRoomLoginErrorAndJudgeShouldReconnect(roomID, resultCode);
            if (isReconnect) {
                return;
            }
            if (loginRoomCallback != null) {
                loginRoomCallback.onLoginRoom(resultCode);
            }
        }
    }

    /**
     * Reached from the delayed handler messages. Both paths restart the token round trip, using
     * the stored room info, scenario and callback.
     */
    private void reconnectRoom(boolean isAuxRoomID) {
        ZLog.d(TAG, "reconnectRoom isAuxRoomID: " + isAuxRoomID);
        if (isAuxRoomID) {
            joinAuxRoom();
        } else {
            joinRoomInner(mRoomInfo, mScenario, mZegoLoginRoomCallback);
        }
    }

    /**
     * Clears everything tied to the main-room session, but not aux streams; resetAuxRoom handles
     * those. Volumes are cleared before clearCurrentMutePlayStream, so a muted stream is restored
     * to the default 100. The role returns to 1 last, once the scenario is 0.
     */
    private void reset() {
        mZegoLoginRoomCallback = null;
        mZegoLogoutRoomCallback = null;
        mRoomInfo = null;
        mExtraInfo = "";

        mLiveInfos.clear();
        mAllStreams.clear();
        mMainRoomStreams.clear();
        mRemoteVideoCanvas.clear();

        isMainRoomReconnect = false;

        mLoginTokenErrorCount = 0;
        mFetchLoginTokenBlockID = 0;

        isLocalMicOn = true;
        mLocalVolume = LIVE_ROOM_DEFAULT_VOLUME;
        mLiveUsersVolume = LIVE_ROOM_DEFAULT_VOLUME;
        mZegoLiveRoom.setCaptureVolume(mLocalVolume);
        mRemoteVolumes.clear();

        clearCurrentMutePlayStream();

        mScenario = 0;
        setUserRoleInner(1);
    }

    /**
     * Counterpart of reset for the aux room; called only by leaveAuxRoom after the aux logout.
     */
    private void resetAuxRoom() {
        isAuxRoomReconnect = false;
        mAuxRoomFetchLoginTokenBlockID = 0;
        mAuxRoomLoginTokenErrorCount = 0;
        mAuxRoomStreams.clear();
    }

    private void reconnectRoomAfterReconnectInterval(boolean isAuxRoomID, int reconnectInterval) {
        ZLog.d(TAG, "reconnectRoomAfterReconnectInterval reconnectInterval: " + reconnectInterval + ", isAuxRoomID: " + isAuxRoomID);
        // The interval is in seconds; e.g. 2 posts the message 2000 ms later on the main looper.
        this.mUIHandler.sendEmptyMessageDelayed(isAuxRoomID ? RECONNECT_AUX_ROOM_MESSAGE : RECONNECT_MAIN_ROOM_MESSAGE, reconnectInterval * 1000L);
    }

    private void setAuxRoomLoginToken(String token) {
        ZLog.i(TAG, "setAuxRoomLoginToken token: " + (token == null ? "null" : "***") + ", mAuxRoomFetchLoginTokenBlockID: " + mAuxRoomFetchLoginTokenBlockID);

        // Accepts a token only while the aux room is logging in, and only once per request through
        // the block ID.
        if (mAuxRoomLoginStatus != 1) {
            ZLog.w(TAG, "setAuxRoomLoginToken mAuxRoomLoginStatus = " + mAuxRoomLoginStatus);
            return;
        }

        if (token == null) {
            ZLog.w(TAG, "setAuxRoomLoginToken token == null");
            return;
        }

        if (mAuxRoomFetchLoginTokenBlockID == 0) {
            return;
        }

        mAuxRoomFetchLoginTokenBlockID = 0;

        // The aux room is logged in with the main login callback, so aux results reach whatever
        // callback the main join stored.
        String roomID = mRoomInfo.mRoomID + AUX_ROOM_ID_SUFFIX;
        joinRoomWithToken(roomID, token, mZegoLoginRoomCallback);
    }

    private void setMainRoomLoginToken(String token) {
        ZLog.i(TAG, "setMainRoomLoginToken token: " + (token == null ? "null" : "***") + ", mFetchLoginTokenBlockID: " + mFetchLoginTokenBlockID);
        // Valid only while status is 1. A null token ends the session with reason 4, the same
        // reason used when token retries run out.
        if (mLoginStatus != 1) {
            ZLog.w(TAG, "setMainRoomLoginToken mLoginStatus = " + mLoginStatus);
            return;
        }

        if (token == null) {
            ZLog.w(TAG, "setMainRoomLoginToken token == null");
            endLoginRetryWithReason(4, ResultCode.RESULT_CODE_SUCCESS);
            return;
        }

        // A block ID of 0 means the token for this request was already used, so duplicate replies
        // are ignored.
        if (mFetchLoginTokenBlockID == 0) {
            return;
        }

        mFetchLoginTokenBlockID = 0;

        joinRoomWithToken(mRoomInfo.mRoomID, token, mZegoLoginRoomCallback);
    }

    /**
     * Shared by main and aux logins. The engine is asked to log in with role 1 for the owner and 2
     * otherwise. On immediate refusal, status goes to 0, and only a main-room failure ends the
     * whole session.
     */
    private void joinRoomWithToken(String finalRoomID, String token, ZegoLoginRoomCallback loginRoomCallback) {
        mZegoLiveRoom.setToken(token, finalRoomID);
        int loginRoomRole = mUserInfo.equals(mRoomInfo.mOwner) ? 1 : 2;

        boolean loginResult = mZegoLiveRoom.loginRoom(finalRoomID,
                mRoomInfo.mRoomName,
                loginRoomRole,
                new IZegoLoginCompletionCallback() {

                    @Override
                    public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList) {
                        onLoginRoomComplete(errorCode, streamList, finalRoomID, loginRoomCallback);
                    }
                });

        ZLog.d(TAG, "joinRoomWithToken loginRoom result: %1$s", loginResult);
        if (!loginResult) {
            final ResultCode resultCode = ZegoRoomManagerErrorHelper.createRoomResultCode(-69906);
            updateLoginStatusWithLoginEvent(finalRoomID, 2, resultCode);
            if (!isAuxRoomID(finalRoomID)) {
                endLoginRetryWithReason(0, resultCode);
            }
            if (loginRoomCallback != null) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loginRoomCallback.onLoginRoom(resultCode);
                    }
                });
            }
        }
    }

    /**
     * Starts the aux room token round trip. It returns early unless the aux room is logged out,
     * and mRoomInfo must be set because the aux ID derives from it.
     */
    private void joinAuxRoom() {
        ZLog.d(TAG, "joinAuxRoom roomInfo: " + mRoomInfo);

        if (mAuxRoomLoginStatus != 0) {
            ZLog.w(TAG, "joinAuxRoom mAuxRoomLoginStatus = " + mAuxRoomLoginStatus);
            return;
        }

        final String auxRoomID = mRoomInfo.mRoomID + AUX_ROOM_ID_SUFFIX;
        updateLoginStatusWithLoginEvent(auxRoomID, 0, ResultCode.RESULT_CODE_SUCCESS);
        mAuxRoomFetchLoginTokenBlockID = System.currentTimeMillis();

        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerCallback callback : mManagerCallbacks) {
                    callback.onRequestLoginToken(auxRoomID);
                }
            }
        });
    }

    /**
     * Skips when the aux room is already logged out or the scenario is not music. Otherwise aux
     * publishing and aux-room users are removed, then the logout happens, and aux state and
     * pending aux reconnects are dropped.
     */
    private void leaveAuxRoom() {
        ZLog.d(TAG, "leaveAuxRoom mAuxRoomLoginStatus: " + mAuxRoomLoginStatus + ", mScenario: " + mScenario);

        if (mAuxRoomLoginStatus == 0) {
            return;
        }
        if (!isMusicScenario()) {
            return;
        }
        stopAuxLive();
        releaseAuxRoomLiveUsers();
        String auxRoomID = mRoomInfo.mRoomID + AUX_ROOM_ID_SUFFIX;
        updateLoginStatusWithLoginEvent(auxRoomID, 3, ResultCode.RESULT_CODE_SUCCESS);
        if (mZegoLiveRoom != null) {
            mZegoLiveRoom.logoutRoom(auxRoomID);
        }
        resetAuxRoom();
        mUIHandler.removeMessages(RECONNECT_AUX_ROOM_MESSAGE);
    }

    /**
     * Each live user except self-aux whose stream status is not 0 gets a synthetic failure state.
     * It is posted rather than handled inline, because handling removes users from mLiveInfos
     * while this loop iterates its key set. Stream IDs are taken now, before the failure handlers
     * change the stream sets.
     */
    private void callbackMainRoomLiveStreamError() {
        for (ZegoUser user : liveUsers()) {
            String streamID = streamIDForUser(user);
            ZegoUserLiveInfo liveInfo = mLiveInfos.get(user);
            boolean needCallbackError = !mAuxUserInfo.equals(user) && (liveInfo != null && (liveInfo.getStreamStatus() != 0));
            if (needCallbackError) {
                final boolean isSelf = mUserInfo.equals(user);
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSelf) {
                            onPublishStateUpdate(51200028, streamID, null);
                        } else {
                            onPlayStateUpdate(51200028, streamID);
                        }
                    }
                });

            }
        }
    }

    /**
     * Aux-room counterpart: only self-aux can be affected, and its failure is posted as a publish
     * failure so onPublishStateUpdate ends aux publishing with reason 3.
     */
    private void callbackAuxRoomLiveStreamError() {
        for (final ZegoUser user : liveUsers()) {
            if (mAuxUserInfo.equals(user)) {
                String streamID = streamIDForUser(user);
                ZegoUserLiveInfo liveInfo = mLiveInfos.get(user);
                boolean needCallbackError = liveInfo != null && (liveInfo.getStreamStatus() != 0);
                if (needCallbackError) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPublishStateUpdate(51200028, streamID, null);
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs all role-dependent updates only on a real change. Low latency, alignment, aux room
     * login, aux publishing, the leader mute and receive buffers follow the role in that order,
     * and the KTV player gets the role last.
     */
    private void setUserRoleInner(int role) {
        ZLog.d(TAG, "setUserRoleInner role: " + role + ", mRole: " + mRole);
        boolean roleDiffer = role != mRole;
        if (roleDiffer) {
            mRole = role;
            setAudioLowLatencyMode(isRealTimeKTVSinger());
            updateLiveAlignmentMode();
            updateAuxRoomLoginStatus();
            updateLocalAuxLiveStatus();
            updateLeaderSingerSeiStreamMuteStatus();
            updateRecvBufferLevelLimit();
            if (mRealTimeKTVMusicPlayer != null) {
                mRealTimeKTVMusicPlayer.setClientRole(mRole);
            }
        }
    }

    /**
     * Reapplies receive-buffer limits to every played stream after a role change; self and
     * self-aux are skipped because they are published, not played.
     */
    private void updateRecvBufferLevelLimit() {
        ZLog.d(TAG, "updateRecvBufferLevelLimit mRole: " + mRole);
        for (ZegoUser user : liveUsers()) {
            boolean isSelf = mUserInfo.equals(user);
            boolean isSelfAux = mAuxUserInfo.equals(user);
            if (isSelf || isSelfAux) {
                continue;
            }
            String streamID = streamIDForUser(user);
            setRecvBufferLevelLimit(streamID);
        }
    }

    // 按角色设置拉流接收缓冲水位
    private void setRecvBufferLevelLimit(String streamID) {
        ZLog.d(TAG, "setRecvBufferLevelLimit streamID: " + streamID + ", mRole: " + mRole);
        int maxLevel = 0;
        int maxTime = 4000;
        switch (mRole) {
            case 1:
                maxLevel = 150;
                break;
            case 2:
                maxLevel = 300;
                break;
            case 3:
            case 4:
                maxTime = 30;
                break;
            default:
                break;
        }
        mZegoLiveRoom.setRecvBufferLevelLimit(maxLevel, maxTime, streamID);
    }

    /**
     * Aux users are ignored and values are clamped to 0–150, e.g. 200 becomes 150. For self it
     * sets capture volume and re-evaluates the mic. For others the volume is stored and applied to
     * the user's main stream, unless that stream is the muted leader stream, and to the user's aux
     * stream.
     */
    private void setVolumeForUserInner(int absoluteVolume, ZegoUser user) {
        ZLog.d(TAG, "setVolumeForUserInner volume: %1$s, user: %2$s, mUserInfo: %3$s", absoluteVolume, user, mUserInfo);
        if (isAuxUser(user)) {
            return;
        }

        //limit the range of volume
        if (absoluteVolume > LIVE_ROOM_MAX_VOLUME) {
            absoluteVolume = LIVE_ROOM_MAX_VOLUME;
        } else if (absoluteVolume < 0) {
            absoluteVolume = 0;
        }

        boolean isSelf = mUserInfo.equals(user);
        if (isSelf) {
            mZegoLiveRoom.setCaptureVolume(absoluteVolume);
            mLocalVolume = absoluteVolume;
            boolean enable = isInnerEnableMic();
            mZegoLiveRoom.enableMic(enable);
            setMicOn(enable, mUserInfo);
        } else {
            mRemoteVolumes.put(user, absoluteVolume);
            ZegoStreamInfo streamForUser = streamForUser(user);
            ZegoStreamInfo streamForAuxUser = streamForUser(getAuxUser(user));
            if (streamForUser != null && !streamForUser.streamID.equals(mCurrentMutePlayStream)) {
                mZegoLiveRoom.setPlayVolume(absoluteVolume, streamForUser.streamID);
            }
            if (streamForAuxUser != null) {
                mZegoLiveRoom.setPlayVolume(absoluteVolume, streamForAuxUser.streamID);
            }
        }
    }

    /**
     * Replays state after a reconnect. Self or self-aux is republished if it was live before.
     * Streams known both before and now are replayed (main room only), new ones are added, and
     * vanished ones are removed. E.g. known {A, B} and returned {B, C} gives retain {B}, add {C},
     * delete {A}.
     */
    private void handleReconnectRoomStreams(boolean isAuxRoomID, HashSet<ZegoStreamInfo> reconnectRoomStreams) {
        ZLog.d(TAG, "handleReconnectRoomStreams streams: " + reconnectRoomStreams);
        // Captured before any changes, because the additions and deletions below alter mLiveInfos.
        boolean isSelfInBroadcast = isSelfLive();
        boolean isSelfAuxInBroadcast = isSelfAuxLive();

        if (reconnectRoomStreams == null) {
            reconnectRoomStreams = new HashSet<>();
        }

        Set<ZegoStreamInfo> deleteStreamList = new HashSet<>(mAllStreams);
        Set<ZegoStreamInfo> retainStreamList = new HashSet<>(mAllStreams);

        ZegoStreamInfoHelper.retainAllStreamFromCollection(retainStreamList, reconnectRoomStreams);
        ZegoStreamInfoHelper.removeAllStreamFromCollection(deleteStreamList, reconnectRoomStreams);

        if (isSelfInBroadcast && !isAuxRoomID) {
            startUserLive(mUserInfo);
        }
        if (isSelfAuxInBroadcast && isAuxRoomID) {
            startUserLive(mAuxUserInfo);
        }

        // Leaves only streams that were not known before, so addStreams sees just the new ones.
        ZegoStreamInfoHelper.removeAllStreamFromCollection(reconnectRoomStreams, mAllStreams);
        if (!isAuxRoomID) {
            reconnectStreams(retainStreamList.toArray(new ZegoStreamInfo[0]));
        }
        addStreams(isAuxRoomID, reconnectRoomStreams.toArray(new ZegoStreamInfo[0]));
        deleteStreams(deleteStreamList.toArray(new ZegoStreamInfo[0]));
    }

    /**
     * Restarts playback for each stream whose user is still live, then syncs extra info; no new
     * live users are created here.
     */
    private void reconnectStreams(ZegoStreamInfo[] streamList) {
        ZLog.d(TAG, "reconnectStreams streams: " + Arrays.toString(streamList));
        if (streamList == null) {
            return;
        }
        for (ZegoStreamInfo streamInfo : streamList) {
            ZLog.d(TAG, "reconnectStreams stream: " + streamInfo.streamID);
            ZegoUser user = new ZegoUser();
            user.userID = streamInfo.userID;
            user.userName = streamInfo.userName;
            startUserLive(user);
        }
        updateStreamExtraInfo(streamList);
    }

    /**
     * Adds streams to the global set and to the set of the room they came from. Their owners
     * become live users, which starts playback when logged in, and extra info is synced.
     * addLiveUser skips users already live, so repeats are harmless.
     */
    private void addStreams(boolean isAuxRoomID, ZegoStreamInfo[] streamList) {
        ZLog.d(TAG, "addStreams streamList: " + Arrays.toString(streamList));

        if (streamList == null) {
            return;
        }

        ZegoStreamInfoHelper.addAllStreamToSet(mAllStreams, Arrays.asList(streamList));

        if (isAuxRoomID) {
            ZegoStreamInfoHelper.addAllStreamToSet(mAuxRoomStreams, Arrays.asList(streamList));
        } else {
            ZegoStreamInfoHelper.addAllStreamToSet(mMainRoomStreams, Arrays.asList(streamList));
        }

        for (ZegoStreamInfo streamInfo : streamList) {
            ZegoUser user = new ZegoUser();
            user.userID = streamInfo.userID;
            user.userName = streamInfo.userName;
            addLiveUser(user);
        }

        updateStreamExtraInfo(streamList);
    }

    /**
     * Pushes a stream's extra info to its live user only when it differs. The two-sided check
     * treats two nulls as equal but null versus a value as different.
     */
    private void updateStreamExtraInfo(@NonNull ZegoStreamInfo[] streams) {
        for (ZegoStreamInfo streamInfo : streams) {
            ZegoUser user = new ZegoUser();
            user.userID = streamInfo.userID;
            user.userName = streamInfo.userName;

            ZegoUserLiveInfo liveInfo = liveInfoForUser(user);
            if (liveInfo != null) {
                ZLog.d(TAG, "updateStreamExtraInfo liveInfo.mExtraInfo: %1$s, stream.extraInfo: %2$s", liveInfo.mExtraInfo, streamInfo.extraInfo);
                boolean differ = (liveInfo.mExtraInfo != null && !liveInfo.mExtraInfo.equals(streamInfo.extraInfo)) ||
                        (streamInfo.extraInfo != null && !streamInfo.extraInfo.equals(liveInfo.mExtraInfo));
                if (differ) {
                    setExtraInfo(streamInfo.extraInfo, user);
                }
            }
        }
    }

    /**
     * Modifies the given stream objects in place. A stream whose ID ends with the suffix gets the
     * suffix on its owner ID, e.g. owner "u2" becomes "u2_zg_aux", so aux streams map to their own
     * aux user. It is applied once per engine callback; applying it twice would add the suffix
     * twice.
     */
    private void repairAuxStreamUserID(ZegoStreamInfo[] streams) {
        if (streams == null) {
            return;
        }

        for (ZegoStreamInfo streamInfo : streams) {
            if (isAuxStream(streamInfo.streamID)) {
                streamInfo.userID = streamInfo.userID + LIVE_AUX_USER_ID_SUFFIX;
            }
        }
    }

    /**
     * Each removed stream ends its owner's live session with reason 0 and removes the stream from
     * all three sets.
     */
    private void deleteStreams(ZegoStreamInfo[] streamList) {
        ZLog.d(TAG, "deleteStreams streams: " + Arrays.toString(streamList));

        if (streamList == null) {
            return;
        }

        for (ZegoStreamInfo streamInfo : streamList) {
            ZegoUser user = new ZegoUser();
            user.userID = streamInfo.userID;
            user.userName = streamInfo.userName;
            endLiveRetryWithReason(0, ResultCode.RESULT_CODE_SUCCESS, user);
        }
    }

    /**
     * 登录状态：0 未登录，1 登录中，2 已登录，3 重连中
     * 登录事件：0 开始登录，1 登录成功，2 登录失败，3 退出登录，4 临时中断，5 重连成功，6 断开连接，7 被踢出，8 切换房间
     */
    private void updateLoginStatusWithLoginEvent(String roomID, int loginEvent, ResultCode resultCode) {
        ZLog.d(TAG, "updateLoginStatusWithLoginEvent roomID: " + roomID + ", loginEvent: " + loginEvent + ", resultCode: " + resultCode);

        int oldLoginStatus;
        boolean isAuxRoomID = isAuxRoomID(roomID);

        if (isAuxRoomID) {
            oldLoginStatus = mAuxRoomLoginStatus;
        } else {
            oldLoginStatus = mLoginStatus;
        }
        int newLoginStatus = oldLoginStatus;
        switch (oldLoginStatus) {
            case 0:
                if (loginEvent == 0 || loginEvent == 8) {
                    newLoginStatus = 1;
                } else if (loginEvent != 3) {
                    ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! oldLoginStatus = " + oldLoginStatus + " loginEvent = " + loginEvent);
                }
                break;
            case 1:
                if (loginEvent == 1) {
                    newLoginStatus = 2;
                } else if (loginEvent == 2 || loginEvent == 3) {
                    newLoginStatus = 0;
                } else if (loginEvent != 4 && loginEvent != 5 && loginEvent != 8) {
                    ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! oldLoginStatus = " + oldLoginStatus + " loginEvent = " + loginEvent);
                }
                break;
            case 2:
                if (loginEvent == 3 || loginEvent == 6 || loginEvent == 7) {
                    newLoginStatus = 0;
                } else if (loginEvent == 4) {
                    newLoginStatus = 3;
                } else if (loginEvent == 8) {
                    newLoginStatus = 1;
                } else {
                    ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! oldLoginStatus = " + oldLoginStatus + " loginEvent = " + loginEvent);
                }
                break;
            case 3:
                if (loginEvent == 3 || loginEvent == 6 || loginEvent == 7) {
                    newLoginStatus = 0;
                } else if (loginEvent == 5) {
                    newLoginStatus = 2;
                } else if (loginEvent == 8) {
                    newLoginStatus = 1;
                } else if (loginEvent != 4) {
                    ZLog.w(TAG, "updateLoginStatusWithLoginEvent status error!! oldLoginStatus = " + oldLoginStatus + " loginEvent = " + loginEvent);
                }
                break;
            default:
                break;
        }

        // No change means no listener call, e.g. a second event 4 while already reconnecting.
        if (newLoginStatus == oldLoginStatus) {
            return;
        }

        setLoginStatus(roomID, newLoginStatus);

        // Only main-room changes reach listeners, and the posted code reads mLoginStatus when it
        // runs, which may be newer than the status just set.
        if (!isAuxRoomID) {
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoRoomManagerCallback callback : mManagerCallbacks) {
                        callback.onLoginEventOccur(loginEvent, mLoginStatus, resultCode);
                    }
                }
            });
        }
    }

    /**
     * Live users are unique by equality; a repeat is ignored. A new user gets fresh live info,
     * listeners hear of non-aux joins, stream status starts at 0, and the live session starts if
     * logged in.
     */
    private void addLiveUser(ZegoUser jLiveUser) {
        ZLog.d(TAG, "addLiveUser user: " + jLiveUser);
        if (liveUsers().contains(jLiveUser)) {
            return;
        }
        ZegoUserLiveInfo liveInfo = new ZegoUserLiveInfo();
        mLiveInfos.put(jLiveUser, liveInfo);
        ZLog.d(TAG, "onLiveUserJoin user: " + jLiveUser);
        if (!isAuxUser(jLiveUser)) {
            // call jLiveUser join
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoRoomManagerCallback callback : mManagerCallbacks) {
                        callback.onLiveUserJoin(jLiveUser);
                    }
                }
            });
        }
        setStreamStatus(0, ResultCode.RESULT_CODE_SUCCESS, jLiveUser);
        startUserLive(jLiveUser);
    }

    /**
     * Stops the stream before dropping the live info, so the stop code can still derive stream
     * IDs; aux users leave silently.
     */
    private void removeLiveUser(ZegoUser liveUser) {
        ZLog.d(TAG, "removeLiveUser user: " + liveUser);
        if (!liveUsers().contains(liveUser)) {
            return;
        }
        stopUserLive(liveUser);
        mLiveInfos.remove(liveUser);
        ZLog.d(TAG, "onLiveUserLeave user: " + liveUser);
        if (!isAuxUser(liveUser)) {
            // call onLiveUserLeave
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoRoomManagerCallback callback : mManagerCallbacks) {
                        callback.onLiveUserLeave(liveUser);
                    }
                }
            });
        }
    }

    /**
     * Does nothing before login or after logout, so live users registered early are left without a
     * stream until something starts them again.
     */
    private void startUserLive(ZegoUser user) {
        ZLog.d(TAG, "startUserLive user: %1$s, isLogin: %2$s", user, isLogin());
        if (!isLogin()) {
            return;
        }
        boolean isSelf = mUserInfo.equals(user);
        boolean isSelfAux = mAuxUserInfo.equals(user);
        if (isSelf) {
            startPublish();
        } else if (isSelfAux) {
            startPublishAux();
        } else {
            startPlayStreamWithUser(user);
        }
    }

    private void stopUserLive(ZegoUser user) {
        ZLog.d(TAG, "stopUserLive user:" + user);
        boolean isSelf = mUserInfo.equals(user);
        boolean isSelfAux = mAuxUserInfo.equals(user);
        if (isSelf) {
            stopPublish();
        } else if (isSelfAux) {
            stopPublishAux();
        } else {
            stopPlayStreamWithUser(user);
        }
    }

    /**
     * Publishes on channel 0 into the main room with the current extra info. In the music scenario
     * publishing is forced onto network time. The mic state is reapplied so the new live info
     * matches the actual mic.
     */
    private void startPublish() {
        ZLog.d(TAG, "startPublish mUserInfo: " + mUserInfo);
        setStreamStatus(1, ResultCode.RESULT_CODE_SUCCESS, mUserInfo);

        String streamID = streamIDForUser(mUserInfo);
        ZegoPublishStreamParams params = new ZegoPublishStreamParams();
        params.streamID = streamID;
        params.extraInfo = mExtraInfo;
        params.publishFlag = 0;
        params.channelIndex = 0;
        params.roomID = mRoomInfo.mRoomID;
        params.forceSynchronousNetworkTime = isMusicScenario() ? 1 : 0;
        mZegoLiveRoom.startPublishingWithParams(params);
        setMicOn(isLocalMicOn, mUserInfo);
    }

    private void stopPublish() {
        ZLog.d(TAG, "stopPublish");
        mZegoLiveRoom.stopPublishing();
    }

    /**
     * Plays into the remembered canvas, or into no view with mode 1. The role-based buffer limit
     * and the volume are applied to the stream right after play starts.
     */
    private void startPlayStreamWithUser(ZegoUser user) {
        String streamID = streamIDForUser(user);
        ZLog.d(TAG, "startPlayStreamWithUser toUser: %1$s, streamID: %2$s", user, streamID);
        ZegoVideoCanvas videoCanvas = mRemoteVideoCanvas.get(user);
        if (videoCanvas == null) {
            videoCanvas = new ZegoVideoCanvas(null, 1);
        }
        ZegoPlayStreamParams playStreamParams = new ZegoPlayStreamParams();
        playStreamParams.streamID = streamID;
        playStreamParams.roomID = mRoomInfo.mRoomID;
        playStreamParams.displayView = videoCanvas.mVideoView;
        mZegoLiveRoom.startPlayingStreamWithParams(playStreamParams);
        mZegoLiveRoom.setViewMode(videoCanvas.mViewMode, streamID);
        setRecvBufferLevelLimit(streamID);
        setStreamStatus(1, ResultCode.RESULT_CODE_SUCCESS, user);
        configRemoteStreamAfterUserLive(user, streamID);
    }

    /**
     * The muted leader stream gets 0. Otherwise the volume comes from the main user's entry, so a
     * user's aux stream shares that user's volume, and falls back to the shared default when no
     * entry exists.
     */
    private void configRemoteStreamAfterUserLive(ZegoUser toUser, String streamID) {
        ZegoUser mainUser = getMainUser(toUser);
        Integer remoteVolume = mRemoteVolumes.get(mainUser);
        int volume;
        if (streamID.equals(mCurrentMutePlayStream)) {
            volume = 0;
        } else if (remoteVolume == null) {
            volume = mLiveUsersVolume;
        } else {
            volume = remoteVolume;
        }
        mZegoLiveRoom.setPlayVolume(volume, streamID);
        ZLog.d(TAG, "configRemoteStreamAfterUserLive toUser: " + toUser + ", streamID: " + streamID + ", remoteVolume: " + volume + ", mCurrentMutePlayStream: " + mCurrentMutePlayStream);
    }

    /**
     * The view is detached before playback stops.
     */
    private void stopPlayStreamWithUser(ZegoUser user) {
        String streamID = streamIDForUser(user);
        ZLog.d(TAG, "stopPlayStreamWithUser toUser: %1$s, streamID: %2$s", user, streamID);
        mZegoLiveRoom.updatePlayView(streamID, null);
        mZegoLiveRoom.stopPlayingStream(streamID);
    }

    /**
     * Registers self-aux as a live user; since it matches mAuxUserInfo, startUserLive publishes it
     * on channel 1.
     */
    private void startAuxLive() {
        ZLog.d(TAG, "startAuxLive mAuxUserInfo: " + mAuxUserInfo);
        addLiveUser(mAuxUserInfo);
    }

    /**
     * Safe to call repeatedly; it does nothing when self-aux is not live.
     */
    private void stopAuxLive() {
        ZLog.d(TAG, "stopAuxLive mAuxUserInfo: " + mAuxUserInfo);
        if (!liveUsers().contains(mAuxUserInfo)) {
            return;
        }
        endLiveRetryWithReason(0, ResultCode.RESULT_CODE_SUCCESS, mAuxUserInfo);
    }

    /**
     * Publishes on channel 1 into the aux room, always on network time, with no extra info.
     */
    private void startPublishAux() {
        ZLog.d(TAG, "startPublish mAuxUserInfo: " + mAuxUserInfo);
        setStreamStatus(1, ResultCode.RESULT_CODE_SUCCESS, mAuxUserInfo);

        String streamID = streamIDForUser(mAuxUserInfo);
        ZegoPublishStreamParams params = new ZegoPublishStreamParams();
        params.streamID = streamID;
        params.publishFlag = 0;
        params.channelIndex = 1;
        params.roomID = mRoomInfo.mRoomID + AUX_ROOM_ID_SUFFIX;
        params.forceSynchronousNetworkTime = 1;
        mZegoLiveRoom.startPublishingWithParams(params);
    }

    private void stopPublishAux() {
        ZLog.d(TAG, "stopPublishAux");
        mZegoLiveRoom.stopPublishing(1);
    }

    /**
     * Removes the user and notifies non-aux listeners. The user's stream, found by owner ID, is
     * dropped from all three sets so it is not replayed on reconnect.
     */
    private void endLiveRetryWithReason(int reason, ResultCode code, ZegoUser user) {
        ZLog.d(TAG, "endLiveRetryWithReason reason: %d, errorCode: %s, user: %s", reason, code, user);
        removeLiveUser(user);

        if (!isAuxUser(user)) {
            // Call onLiveReconnectStop
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoRoomManagerLiveStatusCallback callback : mLiveStatusCallbacks) {
                        callback.onLiveReconnectStop(user, reason, code);
                    }
                }
            });
        }
        ZegoStreamInfo streamInfo = streamForUser(user);

        if (streamInfo != null) {
            ZegoStreamInfoHelper.removeStreamFromCollection(mAllStreams, streamInfo);
            ZegoStreamInfoHelper.removeStreamFromCollection(mMainRoomStreams, streamInfo);
            ZegoStreamInfoHelper.removeStreamFromCollection(mAuxRoomStreams, streamInfo);
        }
    }

    /**
     * Ends the whole session. Recording stops, and the aux room is left while mRoomInfo and
     * mScenario still hold their values. The main-room logout then empties mUIHandler's queue,
     * dropping pending reconnects and earlier queued notifications. State is reset, and only then
     * is the stop notice posted, so it survives the emptying.
     */
    private void endLoginRetryWithReason(int reason, ResultCode errorCode) {
        ZLog.d(TAG, "endLoginRetryWithReason reason: " + reason + ", errorCode: " + errorCode);
        this.stopAudioRecord();
        this.leaveAuxRoom();
        this.leaveRoomInner();
        this.stopAuxChannelAudioCapture();
        this.reset();
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerCallback callback : mManagerCallbacks) {
                    callback.onAutoReconnectStop(reason, errorCode);
                }
            }
        });
    }

    private void releaseAllLiveUsers() {
        // Iterates a snapshot, because each end call removes entries from the live key set.
        for (ZegoUser user : liveUsers().toArray(new ZegoUser[0])) {
            endLiveRetryWithReason(0, ResultCode.RESULT_CODE_SUCCESS, user);
        }
    }

    private void releaseAuxRoomLiveUsers() {
        for (ZegoUser user : liveUsers().toArray(new ZegoUser[0])) {
            if (isAuxUser(user)) {
                endLiveRetryWithReason(0, ResultCode.RESULT_CODE_SUCCESS, user);
            }
        }
    }

    /**
     * A live view of mLiveInfos' keys; callers that remove users while looping must copy it first.
     */
    private Set<ZegoUser> liveUsers() {
        return mLiveInfos.keySet();
    }

    private String getLiveIDWithUser(ZegoUser user) {
        if (mIDGenerateCallback == null) {
            return genLiveIDWithUser(user);
        } else {
            return mIDGenerateCallback.genLiveIDWithUser(user);
        }
    }

    private String genLiveIDWithUser(ZegoUser user) {
        // E.g. room "r1" and user "u1" give MD5("r1") + "-u1"; self-aux gives the same prefix with
        // "u1_zg_aux".
        String liveID = MD5Utils.md5(getCurrentRoomID()) + "-" + user.userID;
        return liveID;
    }

    private String getCurrentRoomID() {
        return mRoomInfo == null ? null : mRoomInfo.mRoomID;
    }

    private ZegoUserLiveInfo liveInfoForUser(ZegoUser user) {
        return mLiveInfos.get(user);
    }

    /**
     * Works on a clone, so the caller's user is never modified; aux users are returned unchanged.
     */
    private ZegoUser getAuxUser(ZegoUser user) {
        if (!isAuxUser(user)) {
            user = user.clone();
            user.userID = user.userID + LIVE_AUX_USER_ID_SUFFIX;
        }
        return user;
    }

    private ZegoUser getMainUser(ZegoUser user) {
        if (isAuxUser(user)) {
            user = user.clone();
            // Removes the first occurrence of the suffix, e.g. "u1_zg_aux" becomes "u1"; the
            // suffix has no regex metacharacters, so replaceFirst matches it literally.
            user.userID = user.userID.replaceFirst(LIVE_AUX_USER_ID_SUFFIX, "");
        }
        return user;
    }

    /**
     * Picks the user under which sound level and quality are reported. Outside role 4, or with
     * nothing muted, aux users are hidden. With a muted leader stream, the leader's main stream is
     * hidden and its aux stream is reported as the leader's main user; other aux streams are
     * hidden and other main users pass through.
     */
    private ZegoUser checkAndDualAuxUser(ZegoUser user) {
        if (mRole != 4) {
            return isAuxUser(user) ? null : user;
        } else {
            if (TextUtils.isEmpty(mCurrentMutePlayStream)) {
                return isAuxUser(user) ? null : user;
            } else {
                String userStreamID = streamIDForUser(user);
                boolean isMainUser = mCurrentMutePlayStream.equals(userStreamID);
                if (isMainUser) {
                    return null;
                }
                if (isAuxUser(user)) {
                    if (userStreamID.equals(mCurrentMutePlayStream + LIVE_AUX_USER_ID_SUFFIX)) {
                        if (mCurrentMuteAuxPlayUser == null) {
                            mCurrentMuteAuxPlayUser = getMainUser(user);
                        }
                        return mCurrentMuteAuxPlayUser;
                    }
                    return null;
                } else {
                    return user;
                }
            }
        }
    }

    /**
     * Checks self and self-aux first, then known streams, and builds a new user from the matching
     * stream's owner. It returns null for unknown streams; callers treat null as an event to drop.
     */
    private ZegoUser userForStreamID(String streamID) {
        if (streamIDForUser(mUserInfo).equals(streamID)) {
            return mUserInfo;
        }
        if (streamIDForUser(mAuxUserInfo).equals(streamID)) {
            return mAuxUserInfo;
        }
        for (ZegoStreamInfo stream : mAllStreams) {
            if (stream.streamID.equals(streamID)) {
                ZegoUser user = new ZegoUser();
                user.userID = stream.userID;
                user.userName = stream.userName;
                return user;
            }
        }
        return null;
    }

    /**
     * Matches by owner ID only; since aux owners carry the suffix, a main user never matches its
     * own aux stream.
     */
    private ZegoStreamInfo streamForUser(@NonNull ZegoUser user) {
        for (ZegoStreamInfo stream : mAllStreams) {
            if (user.userID.equals(stream.userID)) {
                return stream;
            }
        }
        return null;
    }

    /**
     * True for empty IDs, when no room is joined, or for any room other than the current one and
     * its aux room. E.g. with room "r1", only "r1" and "r1_zg_aux" pass.
     */
    private boolean isRoomIDIllegal(String roomID) {
        return TextUtils.isEmpty(roomID) || (mRoomInfo == null || (!roomID.equals(mRoomInfo.mRoomID) && !roomID.equals(mRoomInfo.mRoomID + AUX_ROOM_ID_SUFFIX)));
    }

    private static short mix(short a, short b) {
        // The sum is done in int and clamped to the 16-bit range, e.g. 30000 + 10000 = 40000
        // becomes 32767 instead of wrapping to a negative sample.
        return (short) Math.max(Math.min(a + b, 0x7fff), -0x8000);
    }

    private boolean isAuxUser(ZegoUser user) {
        return user.userID.endsWith(LIVE_AUX_USER_ID_SUFFIX);
    }

    /**
     * Only role 4 mutes; re-muting the same stream does nothing. The previous stream is restored
     * before the new one is set to volume 0.
     */
    private void setCurrentMutePlayStream(String currentMutePlayStream) {
        ZLog.d(TAG, "clearCurrentMutePlayStream mRole: " + mRole + ", mCurrentMutePlayStream: " + this.mCurrentMutePlayStream + ", currentMutePlayStream: " + currentMutePlayStream);

        if (mRole != 4) {
            return;
        }

        if (currentMutePlayStream.equals(this.mCurrentMutePlayStream)) {
            return;
        }
        this.clearCurrentMutePlayStream();
        mZegoLiveRoom.setPlayVolume(0, currentMutePlayStream);
        this.mCurrentMutePlayStream = currentMutePlayStream;
    }

    /**
     * Restores the muted stream to its owner's stored volume, or to the shared default, then
     * forgets both mute fields.
     */
    private void clearCurrentMutePlayStream() {
        ZLog.d(TAG, "clearCurrentMutePlayStream mCurrentMutePlayStream: " + mCurrentMutePlayStream);

        if (mCurrentMutePlayStream == null) {
            return;
        }

        Integer currentMuteStreamVolume = mRemoteVolumes.get(this.userForStreamID(mCurrentMutePlayStream));
        if (currentMuteStreamVolume == null) {
            currentMuteStreamVolume = mLiveUsersVolume;
        }
        mZegoLiveRoom.setPlayVolume(currentMuteStreamVolume, mCurrentMutePlayStream);
        mCurrentMutePlayStream = null;
        mCurrentMuteAuxPlayUser = null;
    }

    private boolean isRealTimeKTVSinger() {
        return mRole == 3 ||
                mRole == 4;
    }

    private boolean isSelfLive() {
        return liveUsers().contains(mUserInfo);
    }

    private boolean isSelfAuxLive() {
        return liveUsers().contains(mAuxUserInfo);
    }

    private boolean isMusicScenario() {
        return mScenario == 1;
    }

    // 音乐场景下开启 KTV 相关配置，否则恢复默认配置
    private void updateLiveRoomKTVConfig() {
        ZLog.d(TAG, "updateLiveRoomKTVConfig isMusicScenario: " + isMusicScenario());
        if (isMusicScenario()) {
            this.setupLiveRoomMusicConfig();
            startAuxChannelAudioCapture();
        } else {
            resetLiveRoomMusicConfig();
        }
    }

    /**
     * Starts external-device capture on channel 1, which is where pushPrepAudioFrame delivers
     * role-3 audio.
     */
    private void startAuxChannelAudioCapture() {
        ZLog.d(TAG, "startAuxChannelAudioCapture");
        ZegoExternalAudioDevice.startCapture(1);
    }

    private void stopAuxChannelAudioCapture() {
        ZLog.d(TAG, "stopAuxChannelAudioCapture");
        ZegoExternalAudioDevice.stopCapture(1);
    }

    /**
     * Roles 3 and 4 join the aux room and every other role leaves it; leaving still requires the
     * music scenario.
     */
    private void updateAuxRoomLoginStatus() {
        ZLog.d(TAG, "updateAuxRoomLoginStatus mRole: " + mRole);
        if (isRealTimeKTVSinger()) {
            this.joinAuxRoom();
        } else {
            this.leaveAuxRoom();
        }
    }

    /**
     * Only role 3 publishes the aux stream, and only once the aux room is logged in; every other
     * role stops it. onLoginRoomComplete calls this again when the aux login finishes after the
     * role change.
     */
    private void updateLocalAuxLiveStatus() {
        ZLog.d(TAG, "updateLocalAuxLiveStatus mRole: " + mRole);
        if (mRole == 3) {
            if (isAuxRoomLogin()) {
                this.startAuxLive();
            }
        } else {
            this.stopAuxLive();
        }
    }

    /**
     * Role 4 mutes the last stream known to carry leader sync data, if any; every other role
     * restores the muted stream.
     */
    private void updateLeaderSingerSeiStreamMuteStatus() {
        ZLog.d(TAG, "updateRemoteAuxLiveMuteStatus mRole: " + mRole);
        if (mRole == 4) {
            if (!TextUtils.isEmpty(mLeaderSingerSeiStream)) {
                setCurrentMutePlayStream(mLeaderSingerSeiStream);
            }
        } else {
            clearCurrentMutePlayStream();
        }
    }

    /**
     * Used by updateLocalAuxLiveStatus, so aux publishing may start while the aux room is
     * reconnecting.
     */
    private boolean isAuxRoomLogin() {
        // Reports the aux room as usable when its own status is 2, or when its own status is 3.
        return mAuxRoomLoginStatus == 2 ||
                mAuxRoomLoginStatus == 3;
    }

    private boolean isAuxRoomID(String roomID) {
        return roomID.endsWith(AUX_ROOM_ID_SUFFIX);
    }

    private boolean isAuxStream(String streamID) {
        return streamID.endsWith(AUX_ROOM_ID_SUFFIX);
    }

    /**
     * Singers (roles 3 and 4) align their own published stream and stop aligning played streams;
     * every other role does the reverse.
     */
    private void updateLiveAlignmentMode() {
        ZLog.d(TAG, "updateLiveAlignmentMode mRole: " + mRole);
        boolean isSinger = isRealTimeKTVSinger();

        mZegoLiveRoom.setStreamAlignmentProperty(isSinger ? 1 : 0, 0);
        mZegoLiveRoom.setPlayStreamsAlignmentProperty(isSinger ? 0 : 1);
    }

    /**
     * Switches aligned aux-channel data on or off together with the callback that receives it; for
     * role 4 the KTV player type follows the same flag.
     */
    private void enableAlignedAudioAuxData(boolean enable) {
        mZegoLiveRoom.setAlignedAudioAuxDataCallback(enable ? this : null);
        if (mRole == 4) {
            getRealTimeKTVMusicPlayer().setPlayerType(enable ? 1 : 0);
        }
        mZegoLiveRoom.enableAlignedAudioAuxData(enable, new ZegoAudioAuxDataConfig());
    }

    /**
     * Both conditions are needed: a muted mic or a zero local volume disables the engine mic.
     */
    private boolean isInnerEnableMic() {
        return mLocalVolume != 0 && isLocalMicOn;
    }

    /**
     * Works only for live users and stores the value even for aux users; listeners hear only of
     * changes to non-aux users.
     */
    private void setExtraInfo(String extraInfo, ZegoUser toUser) {
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(toUser);
        if (liveInfo == null || toUser == null) {
            return;
        }
        boolean differ = !TextUtils.equals(liveInfo.mExtraInfo, extraInfo);
        if (!differ) {
            return;
        }
        liveInfo.mExtraInfo = extraInfo;
        if (isAuxUser(toUser)) {
            return;
        }
        ZLog.d(TAG, "setExtraInfo extraInfo: %1$s, toUser: %2$s", extraInfo, toUser);
        // call UpdateLiveExtraInfo
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerLiveStatusCallback callback : mLiveStatusCallbacks) {
                    callback.onExtraInfoUpdate(toUser, extraInfo);
                }
            }
        });
    }

    // 更新用户的麦克风状态
    private void setMicOn(boolean isOn, ZegoUser toUser) {
        // Updates the stored flag without notifying; setSoundLevel reads it to report 0 for muted
        // users.
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(toUser);
        if (liveInfo == null || toUser == null) {
            return;
        }
        ZLog.d(TAG, "setMicOn toUser: %1$s, liveInfo.isMicOn: %2$s, isMicOn: %3$s", toUser, liveInfo.isMicOn, isOn);
        liveInfo.isMicOn = isOn;
    }

    // 更新用户的流状态
    private void setStreamStatus(int streamStatus, ResultCode resultCode, ZegoUser toUser) {
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(toUser);
        if (liveInfo == null || toUser == null) {
            return;
        }

        int oldStatus = liveInfo.getStatus();

        liveInfo.setStreamStatus(streamStatus);
        int newStatus = liveInfo.getStatus();

        boolean differ = oldStatus != newStatus;

        if (!differ) {
            return;
        }

        if (isAuxUser(toUser)) {
            return;
        }
        ZLog.d(TAG, "onLiveStatusChange toUser: %1$s, newStatus: %2$s, errorCode: %3$s", toUser, newStatus, resultCode);
        // call onLiveStatusChange
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerLiveStatusCallback callback : mLiveStatusCallbacks) {
                    callback.onLiveStatusChange(toUser, newStatus, resultCode);
                }
            }
        });
    }

    /**
     * Same rule as setStreamStatus, but for the live status set from onLiveEvent; both feed the
     * one combined status that listeners see.
     */
    private void setLiveStatus(int status, ResultCode resultCode, ZegoUser toUser) {
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(toUser);
        if (liveInfo == null || toUser == null) {
            return;
        }

        int oldStatus = liveInfo.getStatus();

        liveInfo.setLiveStatus(status);
        int newStatus = liveInfo.getStatus();

        boolean differ = oldStatus != newStatus;

        if (!differ) {
            return;
        }

        if (isAuxUser(toUser)) {
            return;
        }

        ZLog.d(TAG, "onLiveStatusChange toUser: %1$s, newStatus: %2$s, errorCode: %3$s", toUser, newStatus, resultCode);
        // call onLiveStatusChange
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerLiveStatusCallback callback : mLiveStatusCallbacks) {
                    callback.onLiveStatusChange(toUser, newStatus, resultCode);
                }
            }
        });
    }

    // 标记收到首帧画面
    private void setFirstFrame(boolean firstFrame, ZegoUser toUser) {
        // The flag is stored for any live user; only a true value for a non-aux user is reported.
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(toUser);
        if (liveInfo == null || toUser == null) {
            return;
        }
        liveInfo.mFirstFrame = firstFrame;
        if (!firstFrame || isAuxUser(toUser)) {
            return;
        }
        ZLog.v(TAG, "setFirstFrame toUser: %1$s", toUser);
        // call onUserGetFirstFrame
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerLiveStatusCallback callback : mLiveStatusCallbacks) {
                    callback.onUserGetFirstFrame(toUser);
                }
            }
        });
    }

    // 更新并回调用户的音量
    private void setSoundLevel(float soundLevel, ZegoUser toUser) {
        // A user whose mic is off always reports 0. The reported user may differ from toUser, or
        // be dropped, according to checkAndDualAuxUser.
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(toUser);
        if (liveInfo == null || toUser == null) {
            return;
        }
        if (!liveInfo.isMicOn) {
            soundLevel = 0;
        }
        liveInfo.mSoundLevel = soundLevel;
        final ZegoUser actualUser = checkAndDualAuxUser(toUser);
        if (actualUser != null) {
            ZLog.v(TAG, "setSoundLevel soundLevel: %1$s, toUser: %2$s", soundLevel, toUser);
            final float finalSoundLevel = soundLevel;
            // call onGetSoundLevel
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ZegoRoomManagerLiveStatusCallback callback : mLiveStatusCallbacks) {
                        callback.onGetSoundLevel(actualUser, finalSoundLevel);
                    }
                }
            });
        }
    }

    /**
     * Only a main-room change re-evaluates sound monitoring, since isLogin reads the main status.
     */
    private void setLoginStatus(String roomID, int status) {
        ZLog.d(TAG, "setLoginStatus roomID: " + roomID + ", loginStatus: " + status + ", mLoginStatus: " + mLoginStatus + ", mAuxRoomLoginStatus: " + mAuxRoomLoginStatus);
        if (isAuxRoomID(roomID)) {
            mAuxRoomLoginStatus = status;
        } else {
            mLoginStatus = status;
            this.updateLiveRoomSoundLevelMonitorState();
        }
    }

    private void setUserLiveQuality(ZegoUserLiveQuality quality, ZegoUser user) {
        // Unlike the other notifiers this calls listeners directly, on the thread that delivered
        // the quality update.
        ZegoUserLiveInfo liveInfo = mLiveInfos.get(user);
        if (liveInfo == null || user == null) {
            return;
        }
        liveInfo.mLiveQuality = quality;
        ZegoUser actualUser = checkAndDualAuxUser(user);
        if (actualUser != null) {
            for (final ZegoRoomManagerLiveStatusCallback callback : mLiveStatusCallbacks) {
                callback.onLiveQualityUpdate(actualUser, quality);
            }
        }
    }

    // 已登录且开启音量监控时启动监控，否则停止
    private void updateLiveRoomSoundLevelMonitorState() {
        ZLog.d(TAG, "updateLiveRoomSoundLevelMonitorState isLogin: %1$s, isSoundLevelMonitor: %2$s", isLogin(), isSoundLevelMonitor);
        // Both conditions are checked on every call, so monitoring stops on logout and resumes on
        // relogin while the setting stays on.
        if (isLogin() && isSoundLevelMonitor) {
            ZegoSoundLevelMonitor.getInstance().start();
            ZegoSoundLevelMonitor.getInstance().setCallback(this);
            ZegoSoundLevelMonitor.getInstance().setCycle(mSoundLevelMonitorCycle);
        } else {
            ZegoSoundLevelMonitor.getInstance().stop();
            ZegoSoundLevelMonitor.getInstance().setCallback(null);
        }
    }

    /**
     * 将辅助通道音频与主通道音频混音后送入录音通道
     *
     * @param frame audio frame
     */
    private void localMixAndRecordAudioData(ZegoAudioFrame frame) {
        // Mixes 16-bit little-endian samples of the main frame with the cached aux frame, when one
        // exists, and feeds the result to channel 3. With no aux frame cached the main audio is
        // forwarded unmixed. For role 3 the frame's own buffer is replaced with the mixed one as
        // well.
        frame.buffer.order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer outputData = frame.buffer;
        ByteBuffer auxBuffer = mAuxBuffer;
        if (auxBuffer != null) {
            // Reallocates only when the frame length changes, so steady frame sizes reuse one
            // direct buffer.
            if (mMixedBuffer == null || mMixedBuffer.capacity() != frame.bufLen) {
                mMixedBuffer = ByteBuffer.allocateDirect(frame.bufLen);
                mMixedBuffer.order(ByteOrder.LITTLE_ENDIAN);
            }
            ((Buffer) mMixedBuffer).clear();
            int lengthShort = frame.bufLen;
            // The loop steps two bytes per sample and uses absolute get/put, so buffer positions
            // never move.
            for (int i = 0; i < lengthShort; i += 2) {
                short mainBufferShort = frame.buffer.getShort(i);
                short auxBufferShort = auxBuffer.getShort(i);
                short out = mix(mainBufferShort, auxBufferShort);
                mMixedBuffer.putShort(i, out);
            }
            outputData = mMixedBuffer;
            if (mRole == 3) {
                frame.buffer = outputData;
            }
        }
        com.zego.zegoavkit2.entities.ZegoAudioFrame zegoAudioFrame = new com.zego.zegoavkit2.entities.ZegoAudioFrame();
        zegoAudioFrame.frameType = frame.frameType;
        zegoAudioFrame.samples = frame.samples;
        zegoAudioFrame.bytesPerSample = frame.bytesPerSample;
        zegoAudioFrame.channels = frame.channels;
        zegoAudioFrame.sampleRate = frame.sampleRate;
        zegoAudioFrame.timeStamp = frame.timeStamp;
        zegoAudioFrame.configLen = frame.configLen;
        zegoAudioFrame.bufLen = frame.bufLen;
        zegoAudioFrame.buffer = outputData;
        ZegoExternalAudioDevice.onRecordAudioFrame(PUBLISH_CHANNEL_FOURTH, zegoAudioFrame);
    }

    /**
     * ZegoAVEngineCallback
     */

    @Override
    public void onAVEngineStart() {
        // Read by leaveRoom to choose between an immediate and a deferred logout callback.
        isAvEngineStart = true;
    }

    @Override
    public void onAVEngineStop() {
        isAvEngineStart = false;
        // Calls the deferred logout callback directly on the thread delivering this event, not
        // through the main handler.
        if (mZegoLogoutRoomCallback != null) {
            mZegoLogoutRoomCallback.onLogout();
            mZegoLogoutRoomCallback = null;
            ZLog.d(TAG, "ZegoRoomManager leave room, callback when onAVEngineStop");
        }
    }

    /**
     * ZegoMediaRecordCallback2
     */

    @Override
    public void onMediaRecord(int errorCode, ZegoMediaRecordChannelIndex index, final String path) {
        // Mapped on the main thread: code 5 means recording, 6 finished, and 1–4 and 7–9 are
        // errors that also stop the recorder. Any other code reports no recording with no error.
        // On success each listener also receives the path and the measured duration.
        this.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                ZegoAudioRecordState state = ZegoAudioRecordState.NO_RECORD;
                ZegoAudioRecordErrorType errorType = ZegoAudioRecordErrorType.SUCCESS;
                switch (errorCode) {
                    case 1:
                        errorType = ZegoAudioRecordErrorType.PATH_TOO_LONG;
                        break;
                    case 2:
                        errorType = ZegoAudioRecordErrorType.INIT_FAILED;
                        break;
                    case 3:
                        errorType = ZegoAudioRecordErrorType.OPEN_FILE_FAILED;
                        break;
                    case 4:
                        errorType = ZegoAudioRecordErrorType.WRITE_HEADER_FAILED;
                        break;
                    case 5:
                        state = ZegoAudioRecordState.RECORDING;
                        break;
                    case 6:
                        state = ZegoAudioRecordState.SUCCESS;
                        break;
                    case 7:
                        errorType = ZegoAudioRecordErrorType.NO_SPACE;
                        break;
                    case 8:
                        errorType = ZegoAudioRecordErrorType.BAD_FILE_DESC;
                        break;
                    case 9:
                        errorType = ZegoAudioRecordErrorType.BAD_IO_ERROR;
                        break;
                    default:
                        break;
                }
                if (errorType != ZegoAudioRecordErrorType.SUCCESS) {
                    stopAudioRecord();
                }
                for (ZegoRoomManagerAudioRecordCallback callback : mAudioRecordCallbacks) {
                    callback.onAudioRecordStateUpdate(state, errorType, path);
                    if (state == ZegoAudioRecordState.SUCCESS) {
                        callback.onAudioRecordFinish(path, mRecordAudioDuration);
                    }
                }
            }
        });
    }

    @Override
    public void onRecordStatusUpdate(ZegoMediaRecordChannelIndex index, final String path, final long duration, long fileSize, com.zego.zegoavkit2.entities.ZegoPublishStreamQuality quality) {
        // Passes progress to record listeners on the main thread; index and quality are not
        // forwarded.
        this.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerAudioRecordCallback callback : mAudioRecordCallbacks) {
                    callback.onRecordStateUpdate(path, duration, fileSize);
                }
            }
        });
    }

    /**
     * ZegoAudioAuxDataCallback
     */

    @Override
    public void onAlignedAudioAuxDataCallback(ZegoAudioFrame frame, int expected_data_length) {
        // 录音时缓存辅助通道数据，用于与主通道本地混音
        if (isRecordingAudio) {
            // Caches the frame only while recording, for localMixAndRecordAudioData; otherwise the
            // cache is cleared so stale data is not mixed.
            frame.buffer.order(ByteOrder.LITTLE_ENDIAN);
            mAuxBuffer = frame.buffer;
        } else {
            mAuxBuffer = null;
        }
    }

    /**
     * Decides whether a failed room gets another attempt. Only token errors are retried, at most
     * three times per room, with growing delays. Every other error maps to an end reason; only the
     * main room then ends the session. E.g. a fourth consecutive main-room token error gives count
     * 4, which exceeds 3, so the reason is 4.
     */
    private boolean handleRoomLoginErrorAndJudgeShouldReconnect(String roomID, ResultCode resultCode) {
        ZLog.d(TAG, "handleRoomLoginErrorAndJudgeShouldReconnect roomID:" + roomID + ", resultCode: " + resultCode);
        int mainCode = resultCode.getCode();
        boolean isTokenError = mainCode == 52002002;

        int loginErrorCountAfterIncrease = 0;
        boolean isAuxRoomID = isAuxRoomID(roomID);

        if (isTokenError) {
            if (isAuxRoomID) {
                mAuxRoomLoginTokenErrorCount++;
                loginErrorCountAfterIncrease = mAuxRoomLoginTokenErrorCount;
            } else {
                mLoginTokenErrorCount++;
                loginErrorCountAfterIncrease = mLoginTokenErrorCount;
            }
        }

        // Non-token errors leave the count at 0, so they are never counted as exceeded and never
        // retried.
        boolean isTokenRetryExceeded = loginErrorCountAfterIncrease > TOKEN_ERROR_MAX_RETRY_COUNT;
        boolean shouldReconnect = isTokenError && !isTokenRetryExceeded;

        if (shouldReconnect) {
            this.reconnectRoomAfterReconnectInterval(isAuxRoomID, API_RECONNECT_INTERVALS[loginErrorCountAfterIncrease]);
        } else {
            int loginFailReason;
            if (mainCode == 52001002 || mainCode == 62001002) {
                loginFailReason = 0;
            } else if (mainCode == 52005030 || mainCode == 62005030) {
                loginFailReason = 5;
            } else if (mainCode == 52005035 || mainCode == 62005035) {
                loginFailReason = 2;
            } else if (isTokenRetryExceeded) {
                loginFailReason = 4;
            } else if (mainCode == 50001006) {
                loginFailReason = 3;
            } else {
                loginFailReason = 6;
            }

            // An aux-room failure is final for the aux room but keeps the main session alive.
            if (!isAuxRoomID) {
                endLoginRetryWithReason(loginFailReason, resultCode);
            }
        }
        return shouldReconnect;
    }

    @Override
    public void onTokenWillExpired(final String roomID, final int remainTimeInSecond) {
        // Forwarded to listeners with the room ID as received; the app should answer through
        // setLoginToken.
        this.mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ZegoRoomManagerLiveStatusCallback callback : mLiveStatusCallbacks) {
                    callback.onTokenWillExpired(roomID, remainTimeInSecond);
                }
            }
        });
    }

    @Override
    public void onStreamEvent(int i, String i1, HashMap<String, String> hashMap) {

    }

    @Override
    public void onNetworkQuality(final String userID, final int txQuality, final int rxQuality) {

    }

    /**
     * 释放资源；非主线程调用时切换到主线程执行
     */
    public void release() {
        ZLog.i(TAG, "RoomManager release");
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mUIReleaseHandler.post(new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });
            return;
        }
        ZLog.d(TAG, "RoomManager release in main looper");

        // A null callback means nothing is posted or deferred; the session is still torn down.
        leaveRoom(null);
        clearAllCallback();
        releaseMediaSideInfo();
        setSoundLevelMonitor(false);
        removeZegoLiveRoomCallback();
        removeZegoMediaRecordCallback();
        releaseExternalVideoCapture();
        if (mZGMediaPlayer != null) {
            mZGMediaPlayer.uninit();
            mZGMediaPlayer = null;
        }
        if (mRealTimeKTVMusicPlayer != null) {
            mRealTimeKTVMusicPlayer.release();
            mRealTimeKTVMusicPlayer = null;
        }
        // The thread always exists here, because the constructor path's setUserRoleInner(1)
        // created it.
        mRestartDeviceHandler.removeCallbacksAndMessages(null);
        mRestartDeviceHandlerThread.quit();
        mRestartDeviceHandlerThread = null;
        mIDGenerateCallback = null;
        mZegoLiveRoom = null;
    }

    private void clearAllCallback() {
        mManagerCallbacks.clear();
        mLiveStatusCallbacks.clear();
    }

    /**
     * Releases the two external video capture managers
     */
    private void releaseExternalVideoCapture() {
        if (mMediaPlayerVideoCaptureManager != null) {
            mMediaPlayerVideoCaptureManager.release();
            mMediaPlayerVideoCaptureManager = null;
        }
        if (mDataExternalVideoCaptureManager != null) {
            mDataExternalVideoCaptureManager.release();
            mDataExternalVideoCaptureManager = null;
        }
    }

    /**
     * Logs out of the main room, then empties mUIHandler of every pending runnable and message,
     * including reconnects and not-yet-delivered notifications.
     */
    private void leaveRoomInner() {
        ZLog.d(TAG, "leaveRoomInner");
        ZegoRoomInfo cloneRoomInfo = mRoomInfo;
        if (cloneRoomInfo != null && mZegoLiveRoom != null) {
            mZegoLiveRoom.logoutRoom(cloneRoomInfo.mRoomID);
        }
        mUIHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Requests run in order on one background thread, and each new request drops those still
     * pending, so only the latest value is applied. An unchanged value does nothing. Otherwise the
     * config is written and module 12 is paused and resumed, on the live-room instance still held
     * at that time.
     */
    public void setAudioLowLatencyMode(final boolean isAudioLowLatency) {
        if (mRestartDeviceHandlerThread == null) {
            mRestartDeviceHandlerThread = new HandlerThread("restart_device");
            mRestartDeviceHandlerThread.start();
            mRestartDeviceHandler = new Handler(mRestartDeviceHandlerThread.getLooper());
        }
        mRestartDeviceHandler.removeCallbacksAndMessages(null);
        mRestartDeviceHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIsAudioLowLatency == isAudioLowLatency) {
                    return;
                }
                mIsAudioLowLatency = isAudioLowLatency;
                ZegoLiveRoom.setConfig("ultra_low_latency=" + isAudioLowLatency);
                ZegoLiveRoom liveRoom = mZegoLiveRoom;
                if (liveRoom != null) {
                    liveRoom.pauseModule(12);
                    liveRoom.resumeModule(12);
                }
            }
        });
    }

}
