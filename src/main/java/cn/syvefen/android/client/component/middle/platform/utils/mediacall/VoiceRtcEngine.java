/*
 * Runs one-to-one voice calls and voice matches as a single shared instance that wraps
 * RingRtcEngine and the IM chat manager. A caller starts with sendRequest, or joinChannel for a
 * call that already exists. joinChannel initializes the engine, registers mGlobalCallback and
 * simpleMsgListener, and joins the channel; the outgoing side also sends a request message and
 * starts a ring timer with looping ringback audio. When the remote user joins, the callback stops
 * the ringing and starts a one-second chat timer that feeds the registered OnEngineEventListeners.
 * Every end path goes through leaveChannel, which logs, sends a hang-up command once per channel,
 * resets all call state and then clears the listener list, so screens must register again for each
 * call.
 */
package cn.syvefen.android.client.component.middle.platform.utils.mediacall;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.bean.planet.VoiceMatchGameInfo;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.model.api.match.MatchCard;
import cn.syvefen.android.client.component.middle.platform.model.api.planet.RemainTimes;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.client.component.middle.platform.service.StService;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.VideoMatchHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.AudioStreamManager;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.media.agroa.RtcEngineHandler;
import cn.syvefen.android.lib.media.rtc.RingRtcEngine;
import cn.syvefen.android.lib.media.rtc.RtcResultCode;
import cn.syvefen.android.lib.media.rtc.SimpleRtcCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IFetchTokenResultBlock;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.SimpleMsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;
import cn.syvefen.lib.widget.toast.MateToast;

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.quarolor.component.componentlib.service.planet.bean.match.MatchUser;
import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.syvefen.android.client.component.middle.platform.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import logging.Logger2;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

public class VoiceRtcEngine {
    /**
     * Named call states. currentStatus is compared against the raw values -1, 0 and 1 elsewhere
     * rather than against these constants.
     */
    public static final int STATUS_CALLING = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_NORMAL = -1;
    public int balance;
    /**
     * Ring-phase tick observer created by startCallTimer. stopMusic and removeCalling remove it
     * from disposables, and it removes itself after its thirty-first tick unless the call is a
     * voice match.
     */
    private DisposableObserver<Long> callObserver;
    public int consumeTime;
    public VoiceMatchGameInfo gameInfo;
    public boolean hasAddTime;
    private ImUserBean imUser;
    public String interestingLevelUrl;
    public boolean isConnect;
    public MatchCard matchCard;
    public List<PrivacyTag> matchChatTags;
    public MatchUser matchUser;
    public int matchVersion;
    /**
     * Looping ringback player. playMusic creates it on first use, stopMusic stops it, and
     * leaveChannel releases it and sets it back to null.
     */
    private MediaPlayer mp;
    public int myInterestingLevel;
    /**
     * Chat-duration tick observer. While it is non-null, startTimer refuses to start a second one,
     * so pauseTimer and leaveChannel must null it before the timer can run again.
     */
    private DisposableObserver<Long> observer;
    /**
     * Pending 60-second timeout started when the remote user turns unusual. It is cancelled when
     * that user joins again or the channel is left.
     */
    private DisposableObserver<Long> offlineObserver;
    public String oriUuid;
    public List<PrivacyTag> privacyTags;
    public RemainTimes remainTimes;
    /**
     * Caller profile whose avatar color, avatar name and alias are copied into the outgoing
     * call-request message. When it is null, those fields stay unset.
     */
    private ImUserBean requestUserNew;
    private RtcEngineHandler rtcEngineHandler;
    /**
     * Audio stream state for this call. initRtcEngine starts it on each join and leaveChannel
     * finishes it; it may be null, so both uses check for null.
     */
    private AudioStreamManager.AudioStreamState streamState;
    public int targetInterestingLevel;
    /**
     * Request time in epoch milliseconds, stored as a string. sendRequest builds it into the
     * channel id, and the request and hang-up messages parse it into firstRequestTimeStamp.
     */
    private String time;
    /**
     * Plain (non-encrypted) id of the other party. It is set by sendVoiceCallMessage, setImUser
     * and setToUserId, and read by getTraceMap and sendHangUpChannelId, which skips the hang-up
     * command while it is empty.
     */
    private String toUserId;
    public UserAppVersion userAppVersion;
    public String uuid;
    /**
     * Starts at -1 (idle). sendRequest sets 0 while ringing, a remote join sets 1, and sendHangUp
     * and leaveChannel put it back to -1; the check methods treat any value other than -1 as busy.
     */
    private int currentStatus = -1;
    public boolean isVoiceCall = false;
    public boolean activeRequest = false;
    private boolean muteLocal = false;
    private boolean loadAudioEnable = true;
    /**
     * Set when a busy reply arrives for the current channel. The next playMusic call clears it and
     * returns without ringing.
     */
    private boolean busy = false;
    /**
     * Current channel id. It stays empty until a join or setChannelId; hang-up matching and the
     * once-per-channel hang-up guard both compare against it.
     */
    private String channelId = "";
    /**
     * Selects the app id and the sign key in initRtcEngine, and is remapped before it is reported
     * in getTraceMap.
     */
    private int channelType = 0;
    /**
     * Elapsed chat seconds. startTimer seeds it from pauseTime, and each chat tick adds one.
     */
    public int chatTime = 0;
    /**
     * Holds both interval observers. Removing an observer from a CompositeDisposable also disposes
     * it, which is how the ring and chat timers are stopped.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    public boolean isPublic = false;
    public boolean isOtherPublic = false;
    public boolean isInviteOtherPublic = false;
    public boolean isVoiceMatch = false;
    public boolean isPiaPlay = false;
    public boolean reported = false;
    public boolean hasRecord = false;
    /**
     * Chat time allowance. joinChannel and leaveChannel reset it to the initial constant, and
     * addTime and addLevel6Time raise it with no upper limit.
     */
    public int totalChatTime = Constant.INIT_CHATTIME;
    public int addChatTime = Constant.ADD_CHATTIME;
    public int addLevel6ChatTime = Constant.ADD_LEVEL_6_CHATTIME;
    public String balanceText = "\u6bcf\u6b2110\u91d1\u5e01\uff0f\u53ef\u7eed\u65f60\u6b21";
    /**
     * Cleared on the first remote join and set back to true by every leaveChannel.
     */
    public boolean isFirst = true;
    public boolean isFirstPlayPia = true;
    public boolean speedUp = false;
    public boolean isValid = false;
    public boolean hasActiveStopEffect = false;
    public boolean playingEffect = false;
    private RtcEngineHandlerChain mEngineHandlerChain = new RtcEngineHandlerChain();
    /**
     * Highest sound level seen per user id during this call. It is filled by onGetSoundLevel, read
     * into the Voicematch_record event, and cleared in leaveChannel.
     */
    private HashMap<String, Float> maxVoice = new HashMap<>();
    /**
     * Registered with ImManager on every initRtcEngine call. Each received command message goes to
     * processReceiveHungUp, which ignores anything that is not a hang-up for this channel.
     */
    private SimpleMsgListener simpleMsgListener = new SimpleMsgListener() {
        @Override
        public void onCmdMsgReceive(List<ImMessage> msgList) {
            super.onCmdMsgReceive(msgList);
            for (ImMessage msg : msgList) {
                VoiceRtcEngine.this.processReceiveHungUp(msg);
            }
        }
    };
    /**
     * Channel ids for which a hang-up command has already been sent. sendHangUpChannelId checks it
     * so each channel's command goes out at most once, even when leaveChannel runs several times.
     */
    private final HashSet<String> hungUpChannel = new HashSet<>();
    private boolean isOpenLoudSpeak = false;
    /**
     * Copy-on-write list, so the callback loops iterate over a snapshot while listeners are added
     * or removed. leaveChannel clears it after notifying.
     */
    private List<OnEngineEventListener> onEngineEventListeners = new CopyOnWriteArrayList<>();
    /**
     * Chat seconds saved by pauseTimer so startTimer can resume the count. leaveChannel sets it
     * back to 0 so the next call counts from zero.
     */
    private int pauseTime = 0;
    /**
     * Engine callback registered in initRtcEngine. It forwards link quality and join events to the
     * listeners, starts or ends the call on remote join, leave and unusual events, and logs each
     * event to analytics with getTraceMap as the base.
     */
    private SimpleRtcCallBack mGlobalCallback = new SimpleRtcCallBack() {

        @Override
        public void onAudioQuality(String channelId, int quality, short delay, short lost) {
            super.onAudioQuality(channelId, quality, delay, lost);
            for (OnEngineEventListener onEngineEventListener : VoiceRtcEngine.this.onEngineEventListeners) {
                onEngineEventListener.onLastmileQuality(lost);
            }
            HashMap<String, Object> trace = VoiceRtcEngine.this.getTraceMap();
            trace.put("userId", channelId);
            trace.put("quality", quality);
            trace.put("delay", delay);
            trace.put("lost", lost);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_audio_quality", trace);
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            for (OnEngineEventListener onEngineEventListener : VoiceRtcEngine.this.onEngineEventListeners) {
                onEngineEventListener.onLastmileQuality(31);
            }
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_network_lost", VoiceRtcEngine.this.getTraceMap());
        }

        @Override
        public void onError(int i) {
            super.onError(i);
            HashMap<String, Object> trace = VoiceRtcEngine.this.getTraceMap();
            trace.put("errorCode", i);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_error_occur", trace);
        }

        @Override
        public void onGetSoundLevel(String channelId, String elapsed, float i) {
            super.onGetSoundLevel(channelId, elapsed, i);
            Float value = VoiceRtcEngine.this.maxVoice.get(channelId);
            // Only report when a new peak level is reached for this user
            if (value == null || i > value) {
                VoiceRtcEngine.this.maxVoice.put(channelId, i);
                HashMap<String, Object> trace = VoiceRtcEngine.this.getTraceMap();
                trace.put("userId", channelId);
                trace.put("userName", elapsed);
                trace.put("level", i);
                RingAnalyticsV2.getInstance().onEvent("pef", "rtc_get_sound_level", trace);
            }
        }

        @Override
        public void onLiveUserJoin(String channelId, String elapsed) {
            super.onLiveUserJoin(channelId, elapsed);
            HashMap<String, Object> trace = VoiceRtcEngine.this.getTraceMap();
            trace.put("userId", channelId);
            trace.put("userName", elapsed);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_enter_room", trace);
            AppEventUtilsV2.trackVoiceCallEnterSuccess(DataCenter.genUserIdEcpt(channelId));
            if (TextUtils.isEmpty(DataCenter.getUserId())) {
                return;
            }
            if (DataCenter.getUserId().equals(channelId)) {
                return;
            }
            Logger2.d("--call----onUserJoined-----");
            RingRouter.instance().service(StService.class).setIsInChat(true);
            // Marks the call as connected (1). The check methods treat this as busy until
            // leaveChannel resets it.
            VoiceRtcEngine.this.currentStatus = 1;
            VoiceRtcEngine engine = VoiceRtcEngine.this;
            engine.reported = false;
            engine.isValid = true;
            if (engine.isFirst) {
                engine.isFirst = false;
            }
            AppEventUtilsV2.trackVoiceCallStartRecord(DataCenter.genUserIdEcpt(engine.toUserId));
            // Stopping the ringback also removes the ring timer. Because this work is posted to
            // the UI thread, it may run after the offline-timeout cancel and the listener calls
            // below.
            RxUtils.runOnUiThread(ready -> {
                VoiceRtcEngine.this.stopMusic();
                VoiceRtcEngine.this.startTimer();
            });
            // Cancels the 60-second timeout if the remote user had turned unusual and has now come
            // back.
            VoiceRtcEngine.this.removeOfflineObserver();
            for (OnEngineEventListener onEngineEventListener : VoiceRtcEngine.this.onEngineEventListeners) {
                onEngineEventListener.onUserJoined(0, 0);
            }
        }

        @Override
        public void onLiveUserLeave(String channelId, String elapsed) {
            super.onLiveUserLeave(channelId, elapsed);
            HashMap<String, Object> trace = VoiceRtcEngine.this.getTraceMap();
            trace.put("userId", channelId);
            trace.put("userName", elapsed);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_leave_room", trace);
            VoiceRtcEngine.this.leaveChannel(3);
        }

        @Override
        public void onLiveUserUnusual(String channelId, String elapsed) {
            super.onLiveUserUnusual(channelId, elapsed);
            Logger2.d("--call----\u5bf9\u65b9\u6389\u7ebf--------");
            VoiceRtcEngine.this.addOfflineObserver();
            for (OnEngineEventListener onEngineEventListener : VoiceRtcEngine.this.onEngineEventListeners) {
                onEngineEventListener.onLastmileQuality(31);
            }
            HashMap<String, Object> trace = VoiceRtcEngine.this.getTraceMap();
            trace.put("userId", channelId);
            trace.put("userName", elapsed);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_user_unusual", trace);
        }

        @Override
        public void onLoginEventOccur(int eventCode, RtcResultCode extend) {
            super.onLoginEventOccur(eventCode, extend);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_login_occur", VoiceRtcEngine.this.getTraceMap());
        }

        @Override
        public void onNetWorkBad(String errorUid) {
            super.onNetWorkBad(errorUid);
            SoundManager.getInstance().playBadNetworkTipSound(VoiceRtcEngine.this.channelId);
            ToastUtils.show("0".equals(errorUid) ? "\u5f53\u524d\u7f51\u7edc\u8d28\u91cf\u4e0d\u4f73"
                    : "\u5bf9\u65b9\u7f51\u7edc\u8d28\u91cf\u8f83\u5dee");
            HashMap<String, Object> trace = VoiceRtcEngine.this.getTraceMap();
            trace.put("errorUid", errorUid);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_network_error", trace);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, String uid) {
            // Listeners get the fixed value 20 after a rejoin, in contrast to the 31 sent on loss.
            super.onRejoinChannelSuccess(channel, uid);
            Logger2.d("--call----onRejoinChannelSuccess-----");
            for (OnEngineEventListener onEngineEventListener : VoiceRtcEngine.this.onEngineEventListeners) {
                onEngineEventListener.onLastmileQuality(20);
            }
            HashMap<String, Object> trace = VoiceRtcEngine.this.getTraceMap();
            trace.put("userId", uid);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_rejoin_channel", trace);
        }

        @Override
        public void onRemoteAudioBad() {
            super.onRemoteAudioBad();
            SoundManager.getInstance().playBadNetworkTipSound(VoiceRtcEngine.this.channelId);
            ToastUtils.show("\u5bf9\u65b9\u7f51\u7edc\u8d28\u91cf\u8f83\u5dee");
            HashMap<String, Object> trace = VoiceRtcEngine.this.getTraceMap();
            trace.put("userId", VoiceRtcEngine.this.toUserId);
            trace.put("trace", "onRemoteAudioBad");
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_network_error", trace);
        }

        @Override
        public void onRequestLoginToken() {
            super.onRequestLoginToken();
            RingRtcEngine.getInstance().setLoginToken("");
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_request_login_token", VoiceRtcEngine.this.getTraceMap());
        }

        @Override
        public void onRequestPublishToken(String loginToken, IFetchTokenResultBlock resultBlock) {
            super.onRequestPublishToken(loginToken, resultBlock);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_publish_login_token", VoiceRtcEngine.this.getTraceMap());
        }

        @Override
        public void onTokenWillExpired() {
            super.onTokenWillExpired();
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_token_will_expired", VoiceRtcEngine.this.getTraceMap());
        }
    };

    // Leaves the channel if the remote user stays offline for 60 seconds
    private void addOfflineObserver() {
        // Disposes any earlier timeout first, so only the newest 60-second countdown can end the
        // call. The timer runs on a background scheduler and fires on the main thread.
        DisposableObserver<Long> offlineObserver = this.offlineObserver;
        if (offlineObserver != null && !offlineObserver.isDisposed()) {
            this.offlineObserver.dispose();
        }
        this.offlineObserver = new SimpleObserver<Long>() {
            @Override
            public void onNext(Long value) {
                VoiceRtcEngine.this.leaveChannel(3);
            }
        };
        Observable.timer(60L, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(this.offlineObserver);
    }

    private DisposableObserver<Long> getCallDisposableObserver() {
        // Example: the interval emits 0 at one second, so value 31 arrives at about 32 seconds;
        // outside a voice match the observer is then removed and disposed, yet listeners still get
        // onCalling(31) for that tick.
        return new SimpleObserver<Long>() {
            @Override
            public void onNext(Long value) {
                if (value > 30L) {
                    VoiceRtcEngine engine = VoiceRtcEngine.this;
                    if (!engine.isVoiceMatch) {
                        engine.disposables.remove(VoiceRtcEngine.this.callObserver);
                    }
                }
                for (OnEngineEventListener onEngineEventListener : VoiceRtcEngine.this.onEngineEventListeners) {
                    onEngineEventListener.onCalling(value.intValue());
                }
            }
        };
    }

    private DisposableObserver<Long> getDisposableObserver() {
        // Each tick adds one to chatTime and reports it in milliseconds. For example, resuming
        // with pauseTime 5 makes the first tick report 6000.
        return new SimpleObserver<Long>() {
            @Override
            public void onNext(Long value) {
                VoiceRtcEngine engine = VoiceRtcEngine.this;
                engine.chatTime++;
                for (OnEngineEventListener onEngineEventListener : engine.onEngineEventListeners) {
                    onEngineEventListener.onChatting(VoiceRtcEngine.this.chatTime * 1000);
                }
            }
        };
    }

    /**
     * The instance is created the first time SingletonHolder is loaded, and JVM class
     * initialization makes that creation happen once.
     */
    public static VoiceRtcEngine getInstance() {
        return SingletonHolder.instance;
    }

    private void hangupChannel(String channelNum) {
        hungUpChannel.add(channelNum);
    }

    /**
     * Runs on every join. It initializes the engine with the current channelType, user id,
     * signature, app id and sign key, then registers the global callback and IM listener, turns
     * the mic on and the speaker off, and starts a fresh audio stream state.
     */
    private void initRtcEngine() {
        RingRtcEngine.getInstance()
                .init(CornerStone.getApplication(), channelType, "TYPE_COMMUNICATION", SoGuardUtils.sSoDir,
                "" + DataCenter.getVoiceRtcUserId(), DataCenter.getUser().signature, RtcUtil.getAppId(channelType),
                sign(), false);
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_init_sdk", getTraceMap());
        RingRtcEngine.getInstance().addRtcCallback(mGlobalCallback);
        RingRtcEngine.getInstance().enableAudioVolumeIndication(200, 3);
        RingRtcEngine.getInstance().enableMic(true);
        HashMap<String, Object> trace = getTraceMap();
        trace.put("state", "open");
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_mic", trace);
        RingRtcEngine.getInstance().enableSpeaker(false);
        trace.put("state", "close");
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_sound", trace);
        ImManager.getInstance().addMsgListener(simpleMsgListener);
        // newInstanceAudioStreamState may return null, so onStart, and onFinish in leaveChannel,
        // are only called on a non-null state.
        AudioStreamManager.AudioStreamState state = AudioStreamManager.newInstanceAudioStreamState("AudioMatch");
        streamState = state;
        if (state != null) {
            state.onStart();
        }
    }

    private boolean isHungUpChannel(String channelNum) {
        return hungUpChannel.contains(channelNum);
    }

    /**
     * Handles only trans-command messages of type ONLINE_CALL_MATCH_HANG_UP. An empty channelId is
     * logged with the sender and params and then dropped; any other hang-up is logged with reason
     * 4 but ends the call only when it names the current channel.
     */
    private void processReceiveHungUp(ImMessage message) {
        if (message == null) {
            return;
        }
        if (message.getTransCmd() == null) {
            return;
        }
        if (!"ONLINE_CALL_MATCH_HANG_UP".equals(message.getTransCmd().messageType)) {
            return;
        }
        String hungUpChannelId = message.getTransCmd().getString("channelId");
        if (TextUtils.isEmpty(hungUpChannelId)) {
            HashMap<String, Object> trace = getTraceMap();
            trace.put("reason", "channelId is empty");
            trace.put("from", message.getFrom());
            if (message.getTransCmd().params != null) {
                trace.put("msg", message.getTransCmd().params.toString());
            }
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_leave_channel_hungup_receive_error", trace);
            return;
        }
        HashMap<String, Object> trace = getInstance().getTraceMap();
        trace.put("reason", 4);
        RingAnalyticsV2.getInstance().onEvent("pef", "Audiomatch_Report_Hangup", trace);
        // Example: current channel "100_T_200" and incoming "100_T_200" leave with reason 6;
        // incoming "300_T_400" is logged only.
        if (hungUpChannelId != null && hungUpChannelId.equals(channelId)) {
            leaveChannel(6);
        }
    }

    private void removeOfflineObserver() {
        // Clears the field only when the timeout was still live. A timeout that has already fired
        // stays referenced until the next add call disposes it.
        DisposableObserver<Long> offlineObserver = this.offlineObserver;
        if (offlineObserver != null && !offlineObserver.isDisposed()) {
            this.offlineObserver.dispose();
            this.offlineObserver = null;
        }
    }

    // type 0: call request, 1: hang up, 2: busy
    private void sendVoiceCallMessage(int type, String userIdEcpt, String content, String localContent) {
        // Every type first decodes the encrypted id and stores it as toUserId, so the trace map
        // and hang-up command target this user afterwards.
        String targetUserId = DataCenter.genUserIdFromEcpt(userIdEcpt);
        toUserId = targetUserId;
        if (type != 0) {
            if (type != 1) {
                if (type == 2) {
                    // Busy reply: chat type 30 with content type 3, which
                    // handleVoiceMessageWithoutRequest on the receiving side turns into a leave
                    // with reason 2. The content is switched to localContent before the message is
                    // stored in this user's own conversation with status 4.
                    ChatMessage message = ChatMessage.create(targetUserId);
                    message.setMsgType(30);
                    VoiceChatMsg msg = new VoiceChatMsg();
                    msg.content = content;
                    msg.type = 3;
                    msg.channelId = channelId;
                    message.setMsgContent(msg);
                    ImMessage imMessage = ImMessage.createChatSendMsg(message, toUserId);
                    ImManager.getInstance().getChatManager().sendCmdMessage(imMessage);
                    imMessage.setMsgStatus(4);
                    msg.content = localContent;
                    Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toUserId);
                    if (conversation != null) {
                        conversation.addLocalMessage(imMessage);
                    }
                    MartianEvent.post(new EventRefreshChat());
                }
            } else {
                // Hang-up: chat type 30 with content type 1, carrying the request time and this
                // user's signature. The remote text is sent, the local text is stored, and then
                // this side leaves the channel.
                ChatMessage message = ChatMessage.create(targetUserId);
                message.setMsgType(30);
                VoiceChatMsg msg = new VoiceChatMsg();
                msg.content = content;
                msg.type = 1;
                msg.firstRequestTimeStamp = NumberUtils.string2Long(time);
                msg.signature = DataCenter.getUser().signature;
                msg.channelId = channelId;
                message.setMsgContent(msg);
                ImMessage imMessage = ImMessage.createChatSendMsg(message, toUserId);
                ImManager.getInstance().getChatManager().sendCmdMessage(imMessage);
                msg.content = localContent;
                imMessage.setMsgStatus(4);
                Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toUserId);
                if (conversation != null) {
                    conversation.addLocalMessage(imMessage);
                }
                // The leave reason depends on the local text: 1 when it contains the given marker
                // text, otherwise 4 when this side started the call, otherwise -1.
                if (localContent.contains("\u65e0\u4eba\u5e94\u7b54")) {
                    leaveChannel(1);
                } else if (activeRequest) {
                    leaveChannel(4);
                } else {
                    leaveChannel(-1);
                }
                MartianEvent.post(new EventRefreshChat());
            }
        } else {
            // Call request: chat type 29, wrapped as ExtChatMsg JSON with content type 2 and a
            // fixed prompt text. Unlike the other types, it is only sent; it is not stored locally
            // and does not leave the channel.
            ChatMessage message = ChatMessage.create(targetUserId);
            message.setMsgType(29);
            VoiceChatMsg msg = new VoiceChatMsg();
            msg.type = 2;
            msg.content = "\u7533\u8bf7\u4e0e\u4f60\u8bed\u97f3\u901a\u8bdd...";
            msg.firstRequestTimeStamp = NumberUtils.string2Long(time);
            ImUserBean requestUserNew = this.requestUserNew;
            if (requestUserNew != null) {
                msg.avatarColor = requestUserNew.avatarColor;
                msg.avatarName = requestUserNew.avatarName;
                msg.signature = requestUserNew.targetToMeAlias;
            }
            msg.channelId = channelId;
            message.setMsgContent(new ExtChatMsg(msg.toJson(), 2));
            ImMessage imMessage = ImMessage.createChatSendMsg(message, toUserId);
            ImManager.getInstance().getChatManager().sendCmdMessage(imMessage);
        }
    }

    // Only channel type 0 uses a sign key; the value here is a placeholder
    private byte[] sign() {
        int channelType = this.channelType;
        if (channelType == 1) {
            return null;
        }
        if (channelType == 2) {
            return null;
        }
        if (channelType == 0) {
            return new byte[32];
        }
        return null;
    }

    public void addEngineHandler(RtcEngineHandler handler) {
        mEngineHandlerChain.addEngineHandler(handler);
    }

    /**
     * Adds addLevel6ChatTime to the allowance on each call and tells listeners through onAddTime.
     */
    public void addLevel6Time() {
        totalChatTime += addLevel6ChatTime;
        for (OnEngineEventListener listener : onEngineEventListeners) {
            listener.onAddTime();
        }
    }

    /**
     * Duplicate registrations are ignored. Because leaveChannel clears the list, a screen that
     * stays open must register again before the next call.
     */
    public void addListener(OnEngineEventListener listener) {
        if (onEngineEventListeners.contains(listener)) {
            return;
        }
        onEngineEventListeners.add(listener);
    }

    public void addTime() {
        // Adds addChatTime to the allowance on each call. joinChannel restores addChatTime to its
        // constant, so changes made between calls do not carry over.
        totalChatTime += addChatTime;
        for (OnEngineEventListener listener : onEngineEventListeners) {
            listener.onAddTime();
        }
    }

    @Deprecated
    public boolean checkInChat() {
        if (currentStatus != -1) {
            ToastUtils.show("\u6b63\u5728\u8bed\u97f3\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return true;
        }
        if (MediaUtil.checkConflict(new HolderType[]{HolderType.ChatRoom, HolderType.VideoParty, HolderType.Relieve,
                HolderType.WereWolf})) {
            return true;
        }
        IAudioService service = AudioServiceManager.findRunningAudioHolder();
        if (service != null && service.isRunning() && service.getHolderType() == HolderType.VoiceMatch) {
            if (Constant.ISMATCHING) {
                ToastUtils.show("\u6b63\u5728\u8bed\u97f3\u5339\u914d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            } else {
                ToastUtils.show("\u6b63\u5728\u8bed\u97f3\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
            return true;
        }
        if (RingRouter.instance().service(MiddlePlanetService.class).isVideoMatchAlive()) {
            ToastUtils.show("\u6b63\u5728\u8138\u57fa\u5c3c\u5339\u914d\u4e2d");
            return true;
        }
        if (RingRouter.instance().service(MsgService.class).isVideoChatAlive()) {
            if (RingRouter.instance().service(MsgService.class).getVideoChatCurChatMode() == 2) {
                ToastUtils.show("\u6b63\u5728\u8bed\u97f3\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            } else {
                ToastUtils.show("\u6b63\u5728\u89c6\u9891\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
            return true;
        }
        return false;
    }

    @Deprecated
    public boolean checkInChatNoMsg() {
        if (currentStatus != -1) {
            return true;
        }
        if (!RingRouter.instance().service(MsgService.class).isInChatRoom()
                && !RingRouter.instance().service(MsgService.class).isShowChatRoomFloat()) {
            if (RingRouter.instance().service(MiddlePlanetService.class).isVideoMatchAlive()) {
                ToastUtils.show("\u6b63\u5728\u8138\u57fa\u5c3c\u5339\u914d\u4e2d");
                return true;
            }
            if (RingRouter.instance().service(MsgService.class).isVideoChatAlive()) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Deprecated
    public boolean checkInChatOnly() {
        if (!NetUtils.isNetworkConnected()) {
            ToastUtils.show("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u518d\u8bd5");
            return true;
        }
        if (currentStatus != -1) {
            ToastUtils.show("\u6b63\u5728\u8bed\u97f3\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            return true;
        }
        if (MediaUtil.checkConflict(new HolderType[]{HolderType.VoiceMatch, HolderType.ChatVoice})) {
            if (Constant.ISMATCHING) {
                ToastUtils.show("\u6b63\u5728\u8bed\u97f3\u5339\u914d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            } else {
                ToastUtils.show("\u6b63\u5728\u8bed\u97f3\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
            return true;
        }
        if (RingRouter.instance().service(MsgService.class).isVideoChatAlive()) {
            if (RingRouter.instance().service(MsgService.class).getVideoChatCurChatMode() == 2) {
                ToastUtils.show("\u6b63\u5728\u8bed\u97f3\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            } else {
                ToastUtils.show("\u6b63\u5728\u89c6\u9891\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
            return true;
        }
        return false;
    }

    @Deprecated
    public boolean checkInVideoParty() {
        IAudioService service = AudioServiceManager.findRunningAudioHolder();
        if (service != null && service.isRunning() && service.getHolderType() == HolderType.VideoParty) {
            MateToast.showToast(String.format("\u4f60\u5df2\u5728%s\u4e2d\uff0c\u6682\u65f6\u4e0d\u80fd\u4f7f\u7528\u6b64\u529f\u80fd",
                    RingConfigCenter.INSTANCE.getString("video_party_name", "\u89c6\u9891\u6d3e\u5bf9")));
            return true;
        }
        IChatH5Service chatH5Service = RingRouter.instance().service(IChatH5Service.class);
        if (chatH5Service != null && chatH5Service.isInMaskChatFloatShow()) {
            MateToast.showToast("\u6b63\u5728\u8499\u9762\u804a\u5929\u4e2d\uff0c\u65e0\u6cd5\u4f7f\u7528\u8be5\u529f\u80fd");
            return true;
        }
        return false;
    }

    @Deprecated
    public boolean checkInVoiceOrVideoParty() {
        IAudioService service = AudioServiceManager.findRunningAudioHolder();
        if (service != null && service.isRunning()) {
            if (service.getHolderType() == HolderType.ChatRoom) {
                MateToast.showToast("\u6b63\u5728\u804a\u5929\u5ba4\u4e2d\uff0c\u65e0\u6cd5\u4f7f\u7528\u8be5\u529f\u80fd");
                return true;
            }
            if (service.getHolderType() == HolderType.VideoParty) {
                MateToast.showToast(String.format("\u4f60\u5df2\u5728%s\u4e2d\uff0c\u6682\u65f6\u4e0d\u80fd\u4f7f\u7528\u6b64\u529f\u80fd",
                        RingConfigCenter.INSTANCE.getString("video_party_name", "\u89c6\u9891\u6d3e\u5bf9")));
                return true;
            }
        }
        return false;
    }

    @Deprecated
    public boolean checkInVoiceParty() {
        IAudioService service = AudioServiceManager.findRunningAudioHolder();
        if (service != null && service.isRunning() && service.getHolderType() == HolderType.ChatRoom) {
            MateToast.showToast("\u6b63\u5728\u804a\u5929\u5ba4\u4e2d\uff0c\u65e0\u6cd5\u4f7f\u7528\u8be5\u529f\u80fd");
            return true;
        }
        IChatH5Service chatH5Service = RingRouter.instance().service(IChatH5Service.class);
        if (chatH5Service != null && chatH5Service.isInMaskChatFloatShow()) {
            MateToast.showToast("\u6b63\u5728\u8499\u9762\u804a\u5929\u4e2d\uff0c\u65e0\u6cd5\u4f7f\u7528\u8be5\u529f\u80fd");
            return true;
        }
        return false;
    }

    @Deprecated
    public boolean checkMediaConflict() {
        IAudioService service = AudioServiceManager.findRunningAudioHolder();
        if (service != null && service.isRunning()) {
            HolderType holderType = service.getHolderType();
            if (service.getHolderType() == HolderType.VideoParty) {
                MateToast.showToast(String.format("\u4f60\u5df2\u5728%s\u4e2d\uff0c\u6682\u65f6\u4e0d\u80fd\u4f7f\u7528\u6b64\u529f\u80fd",
                        RingConfigCenter.INSTANCE.getString("video_party_name", "\u89c6\u9891\u6d3e\u5bf9")));
                return true;
            }
            if (holderType == HolderType.VoiceCard) {
                MateToast.showToast("\u6b63\u5728\u58f0\u97f3\u5361\u7247\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                return true;
            }
            if (holderType == HolderType.ChatVideo) {
                MateToast.showToast("\u6b63\u5728\u89c6\u9891\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                return true;
            }
            if (holderType == HolderType.ChatVoice) {
                MateToast.showToast("\u6b63\u5728\u8bed\u97f3\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                return true;
            }
        }
        return false;
    }

    @Deprecated
    public boolean checkMediaConflictInVideoParty() {
        IAudioService service = AudioServiceManager.findRunningAudioHolder();
        if (service != null && service.isRunning()) {
            HolderType holderType = service.getHolderType();
            if (service.getHolderType() == HolderType.ChatRoom) {
                MateToast.showToast("\u6b63\u5728\u804a\u5929\u5ba4\u4e2d\uff0c\u65e0\u6cd5\u4f7f\u7528\u8be5\u529f\u80fd");
                return true;
            }
            if (holderType == HolderType.VoiceCard) {
                MateToast.showToast("\u6b63\u5728\u58f0\u97f3\u5361\u7247\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                return true;
            }
            if (holderType == HolderType.ChatVideo) {
                MateToast.showToast("\u6b63\u5728\u89c6\u9891\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                return true;
            }
            if (holderType == HolderType.ChatVoice) {
                MateToast.showToast("\u6b63\u5728\u8bed\u97f3\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                return true;
            }
            if (holderType == HolderType.VideoMatch) {
                MateToast.showToast("\u6b63\u5728\u89c6\u9891\u5339\u914d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                return true;
            }
            if (holderType == HolderType.VoiceMatch) {
                MateToast.showToast("\u6b63\u5728\u8bed\u97f3\u5339\u914d\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                return true;
            }
        }
        return false;
    }

    /**
     * Drives the same mic switch as muteLocalAudioStream but keeps a separate flag, so whichever
     * is called last decides the mic state.
     */
    public void enableLocalAudio(boolean loadAudioEnable) {
        this.loadAudioEnable = loadAudioEnable;
        getRingRtcEngine().enableMic(loadAudioEnable);
        HashMap<String, Object> trace = getTraceMap();
        trace.put("state", loadAudioEnable ? "open" : "close");
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_mic", trace);
    }

    public String getChannelId() {
        return channelId;
    }

    public int getChannelType() {
        return channelType;
    }

    public int getChatTime() {
        return chatTime;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public ImUserBean getImUser() {
        return imUser;
    }

    public MatchCard getMatchCard() {
        return matchCard;
    }

    public RingRtcEngine getRingRtcEngine() {
        return RingRtcEngine.getInstance();
    }

    public String getTime() {
        return time;
    }

    public String getToUserId() {
        return toUserId;
    }

    public int getTotalChatTime() {
        return totalChatTime;
    }

    /**
     * Builds a fresh map on each call, so callers can add keys without affecting later events.
     * Example: channelType 0 is reported as 2.
     */
    public HashMap<String, Object> getTraceMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", channelId);
        int channelType = this.channelType;
        // Reported channel type: 2 -> 3, 0 -> 2, others -> 1
        map.put("channelType", channelType == 2 ? 3 : channelType == 0 ? 2 : 1);
        map.put("businessType", "1");
        map.put("toUid", toUserId);
        return map;
    }

    /**
     * Reacts only to chat type 30 messages for the current channel. Content types 1 and 4 leave
     * with reason 0; type 3 sets busy, which suppresses the next ringback, and leaves with reason
     * 2. With an empty channelId nothing happens.
     */
    public void handleVoiceMessageWithoutRequest(ImMessage message) {
        if (message.getChatMessage().getMsgType() != 30) {
            return;
        }
        VoiceChatMsg msgContent = (VoiceChatMsg) message.getChatMessage().getMsgContent();
        if (msgContent == null) {
            return;
        }
        int type = msgContent.type;
        if ((type == 1 || type == 4) && !TextUtils.isEmpty(channelId) && channelId.equals(msgContent.channelId)) {
            leaveChannel(0);
        }
        if (msgContent.type == 3 && !TextUtils.isEmpty(channelId) && channelId.equals(msgContent.channelId)) {
            busy = true;
            leaveChannel(2);
        }
    }

    public boolean isActiveRequest() {
        return activeRequest;
    }

    /**
     * Unlike the check methods it shows no toast, and it also counts an open chat room float or a
     * live video chat as busy.
     */
    public boolean isInChatWithoutToast() {
        return currentStatus != -1 || RingRouter.instance().service(MsgService.class).isShowChatRoomFloat()
                || RingRouter.instance().service(MsgService.class).isVideoChatAlive();
    }

    public boolean isLoadAudioEnable() {
        return loadAudioEnable;
    }

    public boolean isMuteLocal() {
        return muteLocal;
    }

    public boolean isOpenLoudSpeak() {
        return isOpenLoudSpeak;
    }

    public boolean isVoiceCallOrMatchCall() {
        return isVoiceMatch || isVoiceCall;
    }

    /**
     * channelId and channelType must be stored before initRtcEngine, because the engine init reads
     * channelType for the app id and the sign key. The allowance is reset for the new call, and
     * the speaker always starts off.
     */
    public void joinChannel(int channelType, String channelId) {
        RingRouter.instance().service(MsgService.class).setVoiceCallIconCanShow(true);
        this.channelId = channelId;
        this.channelType = channelType;
        totalChatTime = Constant.INIT_CHATTIME;
        addChatTime = Constant.ADD_CHATTIME;
        initRtcEngine();
        RingRtcEngine.getInstance().joinChannel(channelId, "" + DataCenter.getVoiceRtcUserId());
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_join_room", getTraceMap());
        RingRtcEngine.getInstance().enableSpeaker(false);
        HashMap<String, Object> trace = getTraceMap();
        trace.put("state", "close");
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_sound", trace);
        isOpenLoudSpeak = false;
        isConnect = true;
    }

    /**
     * Reason codes used here: -1 local hang-up by the callee, 0 remote cancel or hang-up message,
     * 1 unanswered, 2 busy, 3 remote left or offline timeout, 4 local hang-up by the caller, 6
     * hang-up command, 7 all activities destroyed. Reason 8 is reported as 0, and reason 5
     * suppresses the listener callbacks.
     */
    public void leaveChannel(int reason) {
        HashMap<String, Object> trace = getTraceMap();
        trace.put("reason", reason == 8 ? 0 : reason);
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_leave_channel", trace);
        trace.put("Uid", DataCenter.getUserId());
        // Own peak level is the input volume, the others' is the output volume
        for (Map.Entry<String, Float> entry : maxVoice.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())
                    && entry.getKey().equals(DataCenter.getUserId())) {
                if (entry.getValue() == null) {
                    trace.put("VoiceInput", 0);
                    continue;
                }
                trace.put("VoiceInput", entry.getValue());
                continue;
            }
            if (entry.getValue() == null) {
                trace.put("VoiceOutput", 0);
                continue;
            }
            trace.put("VoiceOutput", entry.getValue());
        }
        trace.put("ChannelID", channelId);
        trace.put("VoiceType", "1");
        RingAnalyticsV2.getInstance().onEvent("pef", "Voicematch_record", trace);
        // Runs before the state reset. It uses channelId and toUserId, which leaveChannel itself
        // never clears.
        sendHangUpChannelId();
        AudioStreamManager.AudioStreamState streamState = this.streamState;
        if (streamState != null) {
            streamState.onFinish();
        }
        isConnect = false;
        isFirst = true;
        hasActiveStopEffect = false;
        playingEffect = false;
        currentStatus = -1;
        activeRequest = false;
        if (isVoiceMatch) {
            getInstance().isFirstPlayPia = true;
        }
        if (isVoiceCall) {
            isValid = false;
        }
        stopMusic();
        getRingRtcEngine().stopAudioMixing();
        RingRouter.instance().service(StService.class).setIsInChat(false);
        isInviteOtherPublic = false;
        totalChatTime = Constant.INIT_CHATTIME;
        isVoiceMatch = false;
        pauseTime = 0;
        isPiaPlay = false;
        matchUser = null;
        hasAddTime = false;
        isPublic = false;
        isOtherPublic = false;
        isOpenLoudSpeak = false;
        maxVoice.clear();
        // Turns the mic back on through both switches, so the next call starts unmuted no matter
        // how this one ended.
        muteLocalAudioStream(false);
        enableLocalAudio(true);
        // Removing the chat timer disposes it, and nulling the field lets startTimer run again;
        // with pauseTime at 0 the next count starts from zero.
        DisposableObserver<Long> observer = this.observer;
        if (observer != null) {
            disposables.remove(observer);
        }
        this.observer = null;
        removeOfflineObserver();
        // Listeners are notified before the list is cleared, so each registered listener hears
        // about this leave exactly once, except for reason 5.
        for (OnEngineEventListener listener : onEngineEventListeners) {
            if (reason != 5) {
                listener.onLeaveChannel(reason);
            }
        }
        removeAllListener();
        // voiceSystemStart after this block runs only when a player existed and was released, or
        // when one of these calls threw; when mp is null the method returns first.
        try {
            RingRtcEngine.getInstance().enableSpeaker(false);
            RingRtcEngine.getInstance().leaveChannel();
            MediaUtil.checkPausedAndPlay(1000L);
            MediaPlayer mp = this.mp;
            if (mp == null) {
                return;
            }
            mp.release();
            this.mp = null;
        } catch (Exception e) {}
        RingRouter.instance().service(MsgService.class).voiceSystemStart();
    }

    /**
     * Muting turns the mic off through the same engine call that enableLocalAudio uses. The trace
     * reports the resulting mic state, not the mute flag.
     */
    public void muteLocalAudioStream(boolean muteLocal) {
        this.muteLocal = muteLocal;
        getRingRtcEngine().enableMic(!muteLocal);
        HashMap<String, Object> trace = getTraceMap();
        trace.put("state", !muteLocal ? "open" : "close");
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_mic", trace);
    }

    /**
     * Example: pausing at chatTime 42 stores 42, and the next startTimer resumes so its first tick
     * reports 43000.
     */
    public void pauseTimer() {
        pauseTime = chatTime;
        DisposableObserver<Long> observer = this.observer;
        if (observer != null) {
            disposables.remove(observer);
            this.observer = null;
        }
    }

    /**
     * A pending busy flag is used up here and no ringback plays. Otherwise the first call sets the
     * normal audio mode, creates the looping sound_call player on the music stream and requests
     * audio focus; later calls reset the existing player. Exceptions are printed and dropped.
     */
    public void playMusic() {
        try {
            if (busy) {
                busy = false;
                return;
            }
            MediaPlayer mp = this.mp;
            if (mp == null) {
                AudioManager audioManager = (AudioManager) MartianApp.getInstance().getSystemService("audio");
                audioManager.setMode(0);
                this.mp = MediaPlayer.create(MartianApp.getInstance(), R.raw.sound_call);
                audioManager.requestAudioFocus(null, 3, 1);
                this.mp.setAudioStreamType(3);
                this.mp.setLooping(true);
            } else {
                mp.reset();
            }
            this.mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeAllListener() {
        onEngineEventListeners.clear();
    }

    /**
     * Disposes the ring timer by removing it from disposables. The field keeps its reference until
     * startCallTimer replaces it.
     */
    public void removeCalling() {
        DisposableObserver<Long> callObserver = this.callObserver;
        if (callObserver != null) {
            disposables.remove(callObserver);
        }
    }

    public void removeEngineHandler(RtcEngineHandler handler) {
        mEngineHandlerChain.removeEngineHandler(handler);
    }

    public void removeListener(OnEngineEventListener listener) {
        // Removing a listener that was never added, or was already cleared by leaveChannel, does
        // nothing.
        if (!onEngineEventListeners.contains(listener)) {
            return;
        }
        onEngineEventListeners.remove(listener);
    }

    /**
     * The first text goes to the other user and the second is stored in this user's conversation;
     * this call does not leave the channel.
     */
    public void sendBusy(String userIdEcpt) {
        sendVoiceCallMessage(2, userIdEcpt, "\u5bf9\u65b9\u6b63\u5fd9", "\u5df2\u62d2\u63a5");
    }

    public void sendHangUp(String userIdEcpt, String content, String localContent) {
        // The status guard means repeated hang-up calls send one message. The status is set to
        // idle before sending, so anything that checks it during the send sees the call as over.
        if (currentStatus == -1) {
            return;
        }
        currentStatus = -1;
        sendVoiceCallMessage(1, userIdEcpt, content, localContent);
    }

    public void sendHangUpChannelId() {
        // Sends the command only when VideoMatchHelper allows it, a target user is known, and this
        // channel has not been hung up before. The receiver's processReceiveHungUp matches it by
        // channelId.
        if (!VideoMatchHelper.isSendHangUp()) {
            return;
        }
        if (TextUtils.isEmpty(toUserId)) {
            return;
        }
        if (isHungUpChannel(channelId)) {
            return;
        }
        hangupChannel(channelId);
        TransCmdMsg msg = new TransCmdMsg("ONLINE_CALL_MATCH_HANG_UP");
        msg.putParam("channelId", channelId);
        ImMessage message = ImMessage.createSendTransCmd(msg, toUserId);
        ImManager.getInstance().getChatManager().sendCmdMessage(message);
        HashMap<String, Object> trace = getTraceMap();
        trace.put("channelId", channelId);
        trace.put("toUserId", toUserId);
        RingAnalyticsV2.getInstance().onEvent("pef", "rtc_leave_channel_hungup", trace);
    }

    public void sendRequest(Activity activity, String userIdEcpt) {
        // Order matters: time must be set first, since both the channel id and the request message
        // use it. Example: own id 100, time T and target 200 give the channel "100_T_200".
        time = "" + System.currentTimeMillis();
        activeRequest = true;
        RingRouter.instance().service(MsgService.class).setVoiceCallIconCanShow(true);
        currentStatus = 0;
        joinChannel(0,
                channelId = DataCenter.getUser().getUserId() + "_" + time + "_" + DataCenter.genUserIdFromEcpt(userIdEcpt));
        sendVoiceCallMessage(0, userIdEcpt, "", "");
        startCallTimer();
        RingRouter.instance().service(MsgService.class)
                .showVoiceCallIcon(activity, DataCenter.genUserIdFromEcpt(userIdEcpt), channelId);
        // The no-argument Handler uses the calling thread's Looper, so this must run on a thread
        // that has one, such as the main thread; the ringback starts 500 ms later.
        new Handler().postDelayed(this::playMusic, 500L);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setImUser(ImUserBean imUser) {
        // imUser must not be null, because its encrypted id is decoded at once into toUserId.
        this.imUser = imUser;
        toUserId = DataCenter.genUserIdFromEcpt(imUser.userIdEcpt);
    }

    public void setMatchCard(MatchCard matchCard) {
        this.matchCard = matchCard;
    }

    public void setOpenLoudSpeak(boolean isOpenLoudSpeak) {
        this.isOpenLoudSpeak = isOpenLoudSpeak;
    }

    public void setRequestUserNew(ImUserBean requestUserNew) {
        this.requestUserNew = requestUserNew;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void startAudioMixing(String path, boolean loop, boolean replace, int cycle) {
        // Only the path is passed to the engine, and the callbacks do nothing.
        getRingRtcEngine().playAudioMixing(new IMusicPlayCallback() {
            @Override
            public void onPlayEnd() {}

            @Override
            public void onPlayPaused() {}

            @Override
            public void onPlayResumed() {}

            @Override
            public void onPlayStart() {}
        }, path);
    }

    public void startCallTimer() {
        // Both timers are skipped entirely while isPiaPlay is set. The ring timer starts its
        // one-second ticks on a background scheduler and delivers them on the main thread.
        if (isPiaPlay) {
            return;
        }
        callObserver = getCallDisposableObserver();
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(callObserver);
        disposables.add(callObserver);
    }

    public void startTimer() {
        if (isPiaPlay) {
            return;
        }
        if (observer != null) {
            return;
        }
        observer = getDisposableObserver();
        // Resumes from the value pauseTimer saved, or from 0 after a leave, before the first tick
        // adds one.
        chatTime = pauseTime;
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    public void stopMusic() {
        // Stopping the ringback also disposes the ring timer, which is why a remote join ends the
        // onCalling updates. A player that is not in a stoppable state makes stop() throw
        // IllegalStateException, which is printed.
        CompositeDisposable disposables = this.disposables;
        if (disposables != null) {
            DisposableObserver<Long> callObserver = this.callObserver;
            if (callObserver != null) {
                disposables.remove(callObserver);
            }
        }
        MediaPlayer mp = this.mp;
        if (mp != null) {
            try {
                mp.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    private VoiceRtcEngine() {
        // Registered once when the singleton is created; when every activity is destroyed the call
        // ends with reason 7.
        AppListenerHelper.addActivityLifeListener(new AppListenerHelper.ActivityLifeListener() {
            @Override
            public void onAllActivityDestory(Activity activity) {
                VoiceRtcEngine.this.leaveChannel(7);
            }

            @Override
            public void back2App(Activity activity) {}

            @Override
            public void leaveApp(Activity activity) {}
        });
    }

    /**
     * onCalling receives the ring tick value, onChatting the elapsed time in milliseconds,
     * onLastmileQuality either a packet-loss value or the fixed 31 and 20, and onUserJoined is
     * always called with (0, 0).
     */
    public interface OnEngineEventListener {
        void onAddTime();

        void onCalling(int seconds);

        void onChatting(long millis);

        void onLastmileQuality(int quality);

        void onLeaveChannel(int reason);

        void onUserJoined(int uid, int elapsed);
    }

    /**
     * Holder class whose static field is initialized only when getInstance first loads it.
     */
    private static class SingletonHolder {
        static VoiceRtcEngine instance = new VoiceRtcEngine();
    }
}
