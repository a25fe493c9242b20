/*
 * Holds the state of one voice or video call in a process-wide singleton and drives that call from
 * setup to teardown. initEngine stores the peer and channel, and enterVoiceRoom joins the RTC room
 * through the static NewSACallView. mGlobalCallback turns RTC events into connection state,
 * analytics and calls to every registered rtcListener, and startDispose ticks once a second to
 * count talk time or wait time. Several paths end the call through endChat: IM command pushes, the
 * app-lifecycle and logout listeners, the answer countdown, the wait timeout and a peer leaving.
 * endChat posts the teardown to the UI thread, resets the fields and drops the singleton.
 * toChatActivity opens the call page directly, or through a full-screen notification when the app
 * is in the background on API 29 and above.
 */
package cn.syvefen.android.component.chat.helper;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.melvono.lib.ring_interface.setting.LogoutListener;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.service.audio_service.Reason;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.chat.bean.PreCheckData;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.ConsumptionLevelBean;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.receiver.NotifierClickReceiver;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.ChatRevenueHelper;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.im.Notifier;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.view.NewSACallView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.VideoChatActivity;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.bean.ChatChannel;
import cn.syvefen.android.component.chat.event.CountDownEvent;
import cn.syvefen.android.component.chat.event.VoiceReceivedEvent;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.voicecall.Floating1V1DisplayService;
import cn.syvefen.android.component.chat.window.VideoChatLevitate;
import cn.syvefen.android.component.tracks.VideoChatEventUtilsV2;
import cn.syvefen.android.component.utils.ChatLogUtils;
import cn.syvefen.android.component.utils.ChatMediaUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.VoiceUtils;
import cn.syvefen.android.lib.media.rtc.RingRtcEngine;
import cn.syvefen.android.lib.media.rtc.RtcResultCode;
import cn.syvefen.android.lib.media.rtc.SimpleRtcCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IFetchTokenResultBlock;
import cn.syvefen.android.middle.FunctionCallback;
import cn.syvefen.android.utils.LogWithLine;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.listener.SimpleMsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.syvefen.lib_input.service.VideoChatService;
import cn.brarilio.android.lib.IMatchService;
import cn.brarilio.android.view.GiftShowingDialog;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import project.android.fastimage.output.interfaces.FpsCallback;

/**
 * 聊天相关引擎类
 * 私信语音聊天
 * 私信视频聊天
 * 匹配语音聊天
 * 匹配视频聊天
 */
@ClassExposed
public class VideoChatEngine {
    /**
     * Static and set only to true, so it outlives the engine that endChat throws away; the
     * registration block below runs for the first engine only.
     */
    private static boolean listenersRegistered;

    /**
     * The constructor runs again for every new engine after endChat, but these registrations are
     * made only once and act on the current engine.
     */
    private VideoChatEngine() {
        // Field initialisers still run for every new engine; only the listener registrations are
        // skipped after the first time.
        if (listenersRegistered) return;
        listenersRegistered = true;
        // The callbacks call getInstance() rather than using this engine, so they act on whichever
        // engine is current and will build a new one if none exists.
        AppListenerHelper.addActivityLifeListener(new AppListenerHelper.ActivityLifeListener() {
            @Override
            public void back2App(Activity activity) {
                // Coming back to the foreground launches a call intent that toChatActivity stored
                // while the app was in the background, if there is one.
                getInstance().back2UpToChatVideoActivity();
                ServiceHelper.onBack2App();
            }

            @Override
            public void leaveApp(Activity activity) {

            }

            @Override
            public void onAllActivityDestory(Activity activity) {
                HashMap<String, Object> param = new HashMap<>();
                ChatLogUtils.logAndAnalytics("onAllActivityDestory", param);
                // Ends the call once the last activity is gone; endChat returns at once when no
                // channel is set, so this is harmless when idle.
                getInstance().endChat();
            }
        });
        registerLoginListener();
        // The listener object belongs to the first engine. It reads channel state through
        // getInstance() and reaches the camera through the static saCallView, so it keeps working
        // after later engines replace this one.
        ImManager.getInstance().addMsgListener(msgReceiveListener);
    }

    /**
     * Launches the pending full-screen intent once StableSolibUtils.shouldDownloadSo calls back
     * and a further 100 ms UI delay has passed, then clears it so the same call page is not
     * started twice.
     */
    private void back2UpToChatVideoActivity() {
        if (fullScreenIntent != null) {
            // The top activity serves only as the context for the library check; the application
            // context is the fallback when no activity is on top.
            Context ctx = AppListenerHelper.getTopActivity();
            if (ctx == null) ctx = CornerStone.getContext();

            //动态下载自研 C++ so 库
            StableSolibUtils.shouldDownloadSo(ctx, true, () -> RxUtils.runOnUiThreadDelay(o -> {
                // The activity is started from the application object rather than an activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK for that.
                fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MartianApp.getInstance().startActivity(fullScreenIntent);
                fullScreenIntent = null;
            }, 100, TimeUnit.MILLISECONDS));
        }
    }

    /**
     * Handles two kinds of IM traffic. Chat messages can open the gift dialog, and command
     * messages can end, mask or check the current call by channel name.
     */
    private MsgListener msgReceiveListener = new SimpleMsgListener() {
        @Override
        public void onChatMsgReceive(List<ImMessage> msgs) {
            for (ImMessage imMsg : msgs) {
                try {
                    ChatMessage msg = imMsg.getChatMessage();
                    // Only messages of type 35 whose JSON content has messageType gift_notify open
                    // the dialog; every other message is skipped.
                    if (msg.getMsgType() == 35) {
                        JsonMsg content = (JsonMsg) imMsg.getChatMessage().getMsgContent();
                        if (content != null && Objects.equals(content.messageType, "gift_notify")) {
                            GiftShowingDialog.Companion.newInstance(imMsg).show();
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        }

        @Override
        public void onCmdMsgReceive(List<ImMessage> msgs) {
            for (ImMessage imMsg : msgs) {
                try {
                    TransCmdMsg msg = imMsg.getTransCmd();
                    // A command with no messageType stops the whole batch through return, so the
                    // commands after it in the list are not handled.
                    if (msg != null && msg.messageType != null) {
                        if ("VIDEO_END_PUSH".equals(msg.messageType)) {
                            String channelId = msg.getString("channelName");
                            // The end push only ends the call when its channelName equals the
                            // current channel id. Pushes for an earlier channel, or arriving when
                            // no call is running, are ignored.
                            if (channelId != null && VideoChatEngine.getInstance().channelId != null && channelId.equals(VideoChatEngine.getInstance().channelId)) {
                                LYBTrack.onPerfEvent("VIDEO_END_PUSH", "channelId", channelId);
                                VideoChatEngine.getInstance().endChat();
                            }
                        } else if ("MUTE_LOCAL_VIDEO_STREAM".equals(msg.messageType)) {
                            LYBTrack.onPerfEvent("MUTE_LOCAL_VIDEO_STREAM");
                            // limitTime is in seconds. For "15" the camera switches to the mosaic
                            // and runnable is scheduled after 15000 ms to remove it. A missing or
                            // non-numeric value throws NumberFormatException, which is caught, so
                            // nothing is masked.
                            String limitTime = msg.getString("limitTime");
                            try {
                                int freezeTime = Integer.parseInt(limitTime);
                                if (freezeTime > 0) {
                                    if (saCallView != null) {
                                        ISLMediaRecorder emCameraRecord = saCallView.getEMCameraRecord();
                                        if (emCameraRecord != null) {
                                            emCameraRecord.setNeedMosaicWithoutSticker(true);
                                            // Drops any restore still pending from an earlier
                                            // push, so a new push starts a fresh period instead of
                                            // being unmasked early by the old one.
                                            LightExecutor.cancelUI(runnable);
                                        }
                                    }
                                    // The restore is scheduled even when there is no camera view,
                                    // because runnable checks saCallView itself when it runs.
                                    LightExecutor.ui(freezeTime * 1000, runnable); // 马赛克持续时长
                                }
                            } catch (NumberFormatException e) {
                                System.out.println(e);
                            }
                            // The warning toast is shown for every such push, including when
                            // limitTime was zero, negative or could not be parsed.
                            MateToast.showToast("检测到您违规，请保持友善聊天，可恢复视频");
                        } else if ("call_heartbeat".equals(msg.messageType)) {
                            /*心跳*/
                            String channelId = msg.getString("channelName");
                            if (channelId != null && VideoChatEngine.getInstance().channelId != null && channelId.equals(VideoChatEngine.getInstance().channelId)) {
                                // Marks that a heartbeat arrived for the current channel;
                                // heartbeats for other channels change nothing.
                                VideoChatEngine.getInstance().call_heartbeat = true;
                                LYBTrack.onPerfEvent("im_call_heartbeat", "channelId", channelId);
                            }
                        } else if ("no_face_detected".equals(msg.messageType)) {
                            // Male users never get the no-face dialog; later messages in this
                            // batch are still processed.
                            if (DataCenter.isMan()) {
                                continue;
                            }
                            String channelId = msg.getString("channelName");
                            if (channelId != null && VideoChatEngine.getInstance().channelId != null && channelId.equals(VideoChatEngine.getInstance().channelId)) {
                                // The no-face warning is shown only for the current channel. It
                                // goes through showNoFaceDialog, which needs a FragmentActivity on
                                // top.
                                showNoFaceDialog();
                            }
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    // 单条消息处理失败时忽略
                }
            }
        }
    };

    /**
     * Cleared before the teardown is posted, and again inside it. A non-empty value is what lets
     * endChat run its teardown.
     */
    public String channelId; //频道号id
    public String userId; //用户id
    private boolean isConnect; //是否连接成功
    /**
     * Seconds of connected talk, added one per tick by startDispose while isConnect is true, and
     * reported as duration in the end-of-call analytics.
     */
    public int duration; //计时时长

    /**
     * Seconds spent waiting to connect. At exactly 30 startDispose shows the busy toast, and at
     * exactly 60 it cancels the call.
     */
    public int waitDuration; // 等待时长
    /**
     * Lowered by one on each connected tick and formatted by getRemainTime; nothing shown here
     * stops it from going below zero.
     */
    public int remainTime = 1;//倒计时的时长

    /**
     * Passed unchanged to the start-call-connected tracking event when the caller side connects.
     */
    public int hasVideoShow = 0;

    public ChatChannel mChatChannel;
    public String channelType;//频道类型
    public long leaveTime; //离开时间
    /**
     * -1 means no call. Other code compares it with the literals 1 and 2 as well as with
     * VIDEO_MODE and VOICE_MODE, so these values have to stay 1 for video and 2 for voice.
     */
    public int curChatMode = -1; //视频or语音
    public int VIDEO_MODE = 1;
    public int VOICE_MODE = 2;
    public int isNoScreenActionSec; // 黑屏时间
    /**
     * The low-frame-rate toast in enterVoiceRoom fires only while this is at least 60 and then
     * sets it to 0; the teardown puts it back to 60.
     */
    public int isShowAlertSec = 60; // 低帧率提醒时间
    /**
     * Raised on every tick of startDispose whether or not the call is connected, and reset to 60
     * by the teardown.
     */
    public int waitForVideoRes = 60; //呼叫视频超时对方未接听时间

    public boolean enterRoom;
    public boolean isReceiver;
    public int currentAvatarPos;
    public VoiceChatMsg voiceChatMsg; //聊天信息体
    public boolean microphoneOn = true; //麦克风是否开启
    public boolean isSpeakLouder = false; // 扬声器是否开启
    /**
     * Holds channel ids recorded by callCancel. The first toChatActivity refuses these ids. The
     * set is an instance field, so a new engine after endChat starts with it empty.
     */
    public HashSet<String> cancelChannel = new HashSet<>();//取消的id列表
    /**
     * The inner endChat unregisters it from AudioServiceManager; its holder type follows
     * curChatMode.
     */
    public AudioService mAudioService = new AudioService(); //音频服务插件
    public List<OnChattingListener> onChattingListeners;
    public static VideoChatEngine instance;
    /**
     * Static so that listeners created by an earlier engine reach the live view. It is created in
     * initEngine, and destroyed and set to null by the teardown.
     */
    public static NewSACallView saCallView;
    /**
     * Gets each event that mGlobalCallback handles; entries are added by initPreviewReceive with
     * no check for duplicates.
     */
    public ArrayList<SimpleRtcCallBack> rtcListeners = new ArrayList<>();
    public boolean canVideo = true;
    /**
     * Scanned by getAutoFreeVideoCallSource for a free-video-call invite; the teardown clears it
     * and sets it to null.
     */
    public List<ChatMessage> chatMessageList;

    private boolean isConnecting;
    private MediaPlayer mp;
    private Intent fullScreenIntent;

    /**
     * Makes the "connected" toast and the voice-mode speaker reset happen only on the first peer
     * join of each engine.
     */
    private boolean isFst; // 是否已提示接通
    /**
     * Loudest level seen per caller id. At the end of a call, the entry matching the own user id
     * is reported as VoiceInput and the others as VoiceOutput; with several other callers, the
     * last one iterated wins.
     */
    private HashMap<String, Float> maxVoice = new HashMap<>();
    private CountDownTimer limitCountDownTimer; // 接听倒计时
    /**
     * The one-second ticker started by startDispose; while it is non-null no second ticker is
     * started. reset and the teardown dispose it.
     */
    public static Disposable disTouch;

    // 本地预览窗口的初始位置
    private final float oriX = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(86.0F);
    private final float oriY = ScreenUtils.dpToPx(70.0F);

    /**
     * Returns the free_video_call_invite value of the first message in chatMessageList that has a
     * positive one, and only in video mode; otherwise 0. setConnect uses it to choose call source
     * 3 instead of 1.
     */
    public int getAutoFreeVideoCallSource() {
        if (VideoChatEngine.instance != null) {
            if (VideoChatEngine.instance.videoMode()) {
                if (VideoChatEngine.instance.chatMessageList != null && !VideoChatEngine.instance.chatMessageList.isEmpty()) {
                    for (int j = 0; j < VideoChatEngine.instance.chatMessageList.size(); j++) {
                        ChatMessage msg = VideoChatEngine.instance.chatMessageList.get(j);
                        if (msg.getIntTransExt("free_video_call_invite") > 0) {
                            return msg.getIntTransExt("free_video_call_invite");
                        }
                    }
                }
            }
        }
        return 0;
    }


    private DisposableObserver<Long> offlineObserver;

    /**
     * saCallView must already exist, so initEngine has to run first. The listener is added before
     * the preview starts so that it receives the first RTC events.
     */
    public void initPreviewReceive(Activity act, float X, float Y, SimpleRtcCallBack operationListener) {
        rtcListeners.add(operationListener);
        saCallView.initPreviewReceive(act, X, Y, VideoChatEngine.getInstance().curChatMode == 1, mGlobalCallback);
    }

    /**
     * Creates the engine lazily under a class lock. Since the teardown sets instance to null, the
     * next call after a finished call builds a new engine.
     */
    public static VideoChatEngine getInstance() {
        if (instance == null) {
            synchronized (VideoChatEngine.class) {
                if (instance == null) {
                    instance = new VideoChatEngine();
                }
            }
        }
        return instance;
    }

    /**
     * time is in seconds. For 30 the timer ticks every 1000 ms for 30000 ms, and if nobody has
     * connected by then it ends the call and shows the "other side left" toast.
     */
    public void setAnswerCountDown(int time) {
        cancelAnswerLimitCountDown();
        limitCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // If a tick finds the call connected, the timer cancels itself, so onFinish does
                // not run and the call is not ended.
                if (isConnect) {
                    LogWithLine.INSTANCE.d("VideoChatEngine", "接听倒计时，已接听，取消倒计时");
                    cancelAnswerLimitCountDown();
                }
                LogWithLine.INSTANCE.d("VideoChatEngine", "接听倒计时，剩余时间：" + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                endChat();
                MateToast.showToast("对方离开了");
                LogWithLine.INSTANCE.d("VideoChatEngine", "接听倒计时，结束通话");
            }
        };
        limitCountDownTimer.start();
    }

    /**
     * Safe to call when no timer exists. endChat calls it before its channel check, so the
     * countdown stops even when there is no call to end.
     */
    private void cancelAnswerLimitCountDown() {
        if (limitCountDownTimer != null) {
            limitCountDownTimer.cancel();
            limitCountDownTimer = null;
        }
    }

    private LogoutListener logoutListener;

    /**
     * On logout the current call is ended and the floating 1V1 window is closed. The listener is
     * created once and registered only if the login service can be found.
     */
    private void registerLoginListener() {
        ILoginService iLoginService = RingRouter.instance().service(ILoginService.class);
        if (logoutListener == null) {
            logoutListener = () -> {
                getInstance().endChat();
                Call1V1FloatHelper.Companion.close1V1Float();
            };
        }
        if (iLoginService != null) {
            iLoginService.registerLogoutListener(logoutListener);
        }
    }

    /**
     * Unregisters the logout listener and clears the field, so a later registerLoginListener
     * creates a new one.
     */
    private void unRegisterLoginListener() {
        ILoginService iLoginService = RingRouter.instance().service(ILoginService.class);
        if (iLoginService != null && logoutListener != null) {
            iLoginService.unRegisterLogoutListener(logoutListener);
            logoutListener = null;
        }
    }

    private boolean isAlive;

    public boolean isAlive() {
        return isAlive;
    }

    /**
     * Moves auto-matching with call state: a live call cancels it, and the end of a call closes
     * the floating window and restarts it. This happens only when IMatchService is available.
     */
    public void setAlive(boolean alive) {
        isAlive = alive;
        if (RingRouter.instance().service(IMatchService.class) != null) {
            if (isAlive) {
                RingRouter.instance().service(IMatchService.class).cancelAutoMatch();
            } else {
                Call1V1FloatHelper.Companion.close1V1Float();
                RingRouter.instance().service(IMatchService.class).autoMatch();
            }
        }
    }

    /**
     * A lighter reset than endChat. It stops the ticker and clears the peer, channel and
     * connection flags, but leaves views, audio, timers and the singleton in place.
     */
    public void reset() {
        if (disTouch != null) {
            disTouch.dispose();
            disTouch = null;
        }
        duration = 0;
        userId = null;
        setConnect(false);
        channelId = null;
        enterRoom = false;
    }

    /**
     * Formats duration as mm:ss, or as hh:mm:ss above one hour. For example 45 gives 00:45 and 125
     * gives 02:05. Exactly 3600 still takes the middle branch and gives 60:00, while 3725 gives
     * 01:02:05.
     */
    public String getFormatTime() {
        String time = "";
        if (duration < 60) {
            time = "00:" + (duration < 10 ? ("0" + duration) : duration);
        } else if (duration <= 60 * 60) {
            int minutes = duration / 60;
            int seconds = duration % 60;
            time = (minutes < 10 ? ("0" + minutes) : minutes) + ":" + (seconds < 10 ? ("0" + seconds) : seconds);
        } else {
            int hours = duration / (60 * 60);
            int minutes = (duration % (60 * 60)) / 60;
            int seconds = duration % 60;
            time = (hours < 10 ? ("0" + hours) : hours) + ":" + (minutes < 10 ? ("0" + minutes) : minutes) + ":" + (seconds < 10 ? ("0" + seconds) : seconds);
        }
        return time;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public void setIsConnecting(boolean isConnecting) {
        this.isConnecting = isConnecting;
    }

    /**
     * Passing true marks the call as connected, clears isConnecting and reports the call start to
     * the server, whose reply is ignored. Passing false only stores the flag.
     */
    public void setConnect(boolean isConnect) {
        LogWithLine.INSTANCE.d("onLiveUserJoin", "setConnect: " + isConnect);
        this.isConnect = isConnect;
        if (isConnect) {
            setIsConnecting(false);
            int callSource;
            if (getAutoFreeVideoCallSource() > 0) {
                callSource = 3;
            } else {
                callSource = 1;
            }
            // callSource is 3 when a free-video-call invite is present and 1 otherwise. The ids
            // are passed in encrypted form, the peer's from userId and the own from DataCenter.
            ChatApiService.callStart(callSource, VideoChatEngine.getInstance().channelId, "2", DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId), DataCenter.getUserIdEcpt(), new SimpleHttpCallback<PreCheckData>() {
                @Override
                public void onNext(PreCheckData preCheckData) {

                }

            });
        }
        // The countdown event is posted only when the call is also alive, so connecting after
        // setAlive(false) posts nothing.
        if (isConnect && isAlive) {
            MartianEvent.post(new CountDownEvent());
        }
    }

    public boolean isConnect() {
        return isConnect;
    }

    public boolean getReceiver() {
        return isReceiver;
    }

    public void setReceiver(boolean receiver) {
        isReceiver = receiver;
    }

    /**
     * Uses the same formatting as getFormatTime but adds a label. Because remainTime can go
     * negative, values below zero take the first branch; for example -3 gives 00:0-3.
     */
    public String getRemainTime() {
        String time = "";
        if (remainTime < 60) {
            time = "00:" + (remainTime < 10 ? ("0" + remainTime) : remainTime);
        } else if (remainTime <= 60 * 60) {
            int minutes = remainTime / 60;
            int seconds = remainTime % 60;
            time = (minutes < 10 ? ("0" + minutes) : minutes) + ":" + (seconds < 10 ? ("0" + seconds) : seconds);
        } else {
            int hours = remainTime / (60 * 60);
            int minutes = (remainTime % (60 * 60)) / 60;
            int seconds = remainTime % 60;
            time = (hours < 10 ? ("0" + hours) : hours) + ":" + (minutes < 10 ? ("0" + minutes) : minutes) + ":" + (seconds < 10 ? ("0" + seconds) : seconds);
        }
        return "通话倒计时 " + time;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * True only while a call is alive in mode 1; voice calls and idle engines give false.
     */
    public boolean isVideoChatting() {
        return isAlive && curChatMode == VIDEO_MODE;
    }


    /**
     * The speaker flag and the view's selected state change even when there is no call view, but
     * the RTC setting and the analytics event need saCallView.
     */
    public void setSpeakState(boolean speakerOn, View view) {
        if (saCallView != null) {
            saCallView.setEnableSpeaker(speakerOn);
            HashMap<String, Object> param = getTraceMap();
            param.put("state", speakerOn ? "open" : "close");
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_sound", param);
        }
        this.isSpeakLouder = speakerOn;
        if (view != null) {
            view.setSelected(speakerOn);
        }
    }

    /**
     * Unlike setSpeakState, microphoneOn is updated only when saCallView exists; onLiveUserJoin
     * later pushes this flag back into the view.
     */
    public void setVoiceState(boolean open) {
        if (saCallView != null) {
            saCallView.setVoiceState(open);
            HashMap<String, Object> param = getTraceMap();
            param.put("state", open ? "open" : "close");
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_operate_mic", param);
            microphoneOn = open;
        }
    }

    public FrameLayout getRemoteView() {
        return saCallView == null ? null : saCallView.getWrapRemoteView();
    }


    /**
     * Listeners are held once each and are told the connected duration in seconds on every tick of
     * startDispose.
     */
    public void addListener(OnChattingListener listener) {
        if (onChattingListeners == null) {
            onChattingListeners = new ArrayList<>();
        }
        if (!onChattingListeners.contains(listener)) {
            onChattingListeners.add(listener);
        }
    }

    public void removeListener(OnChattingListener listener) {
        if (onChattingListeners != null && onChattingListeners.contains(listener)) {
            onChattingListeners.remove(listener);
        }
    }

    /**
     * 发送取消状态聊天信息
     *
     * @param voiceChatMsg 聊天信息
     */
    public void callCancel(VoiceChatMsg voiceChatMsg) {
        // Records the channel so that a later toChatActivity for it ends the call instead of
        // opening the page. It also drops any pending full-screen intent and its notification.
        if (voiceChatMsg == null) return;
        cancelChannel.add(voiceChatMsg.channelId);
        cancelVideoChatNotification();
    }

    /**
     * Clears the pending full-screen intent, so a later return to the app does not open the call
     * page, and cancels the notification with id 5.
     */
    public void cancelVideoChatNotification(){
        fullScreenIntent = null;
        NotificationManager mNotificationManager1 = (NotificationManager) MartianApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager1.cancel(5);
    }

    /**
     * 判断频道是否已取消
     *
     * @param channelId 频道id
     * @return 是否已取消
     */
    public boolean isCanceled(String channelId) {
        return cancelChannel.contains(channelId);
    }

    /**
     * Called on the ticker's thread once per connected second with the elapsed duration.
     */
    public interface OnChattingListener {
        void onChatting(int duration);
    }

    //关闭聊天界面，在确保关闭音频后调用
    public void endChat() {
        cancelAnswerLimitCountDown();
        // Teardown runs only while a channel is set. channelId is cleared before the inner endChat
        // is posted, so further calls from timers, pushes or logout do nothing.
        if (!TextUtils.isEmpty(channelId)) {
            final HashMap<String, Object> param = getTraceMap();
            param.put("tUid", userId);
            // For example, {own id: 0.8, peer id: 0.4} gives VoiceInput 0.8 and VoiceOutput 0.4,
            // and a null level is reported as 0.
            for (Map.Entry<String, Float> i : maxVoice.entrySet()) {
                if (!TextUtils.isEmpty(i.getKey()) && i.getKey().equals(DataCenter.getUserId())) {
                    if (i.getValue() == null) {
                        param.put("VoiceInput", 0);
                    } else {
                        param.put("VoiceInput", i.getValue());
                    }
                } else {
                    if (i.getValue() == null) {
                        param.put("VoiceOutput", 0);
                    } else {
                        param.put("VoiceOutput", i.getValue());
                    }
                }
            }
            param.put("ChannelID", channelId);
            param.put("duration", duration);//通话时长
            // The stack trace records which path ended the call, and record attaches the call log
            // gathered by VideoChatLog.
            param.put("trace", Log.getStackTraceString(new Throwable()));
            param.put("record", VideoChatLog.getVideoChatRecord().toString());
            RingAnalyticsV2.getInstance().onEvent("pef", "ChatMediaEnd", param);
            // Restarts auto-matching and closes the floating window before the teardown is posted.
            setAlive(false);

            // The inner teardown is posted to the UI thread. callEnd uses the channel id kept
            // before it was cleared. Voice mode reports "1" and every other mode reports "2".
            final String endChannelId = channelId;
            channelId = null;
            LightExecutor.ui(() -> {
                if (endChannelId != null) {
                    ChatApiService.callEnd(voiceMode() ? "1" : "2", endChannelId, null);
                }
                endChat(VoiceUtils.isSpeakerphoneOn(), true);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * speakerOn is the speakerphone state read when the teardown was posted. With speakerResume
     * true, isSpeakLouder is set back to it after being cleared, and because saCallView is already
     * null, only that flag changes.
     */
    private void endChat(boolean speakerOn, boolean speakerResume) {
        fullScreenIntent = null;
        if (disTouch != null) {
            disTouch.dispose();
            disTouch = null;
        }

        //销毁摄像机
        if (saCallView != null) {
            // The preview is destroyed while the static reference still points to it; the
            // reference is set to null a few lines below.
            saCallView.destroyPreview();
        }
        AudioServiceManager.unregister(this.mAudioService);
        mGlobalCallback = null;
        saCallView = null;
        duration = 0;
        waitDuration = 0;
        // Passing false makes no server call; it only clears the connection flag for anything that
        // reads it before instance is dropped.
        setConnect(false);
        isNoScreenActionSec = 0;
        isShowAlertSec = 60;
        microphoneOn = true;
        waitForVideoRes = 60;
        this.curChatMode = -1;
        this.voiceChatMsg = null;
        leaveTime = 0;
        userId = null;
        channelId = null;
        mp = null;
        enterRoom = false;
        isReceiver = false;
        currentAvatarPos = 0;
        isSpeakLouder = false;
        // isSpeakLouder is cleared first and then, when speakerResume is true, set again from the
        // speakerphone state.
        if (speakerResume) setSpeakState(speakerOn, null);
        if (chatMessageList != null)
            chatMessageList.clear();
        chatMessageList = null;
        enterLowWindow = false;
        VoiceRtcEngine.getInstance().setCurrentStatus(-1);
        // Clearing the singleton makes the next getInstance() build a fresh engine. The activity,
        // logout and IM listeners stay registered once, and the new engine gets a new
        // mGlobalCallback, so no field of this call carries over.
        instance = null;
        // After one second, the two levitate windows with ids 1002 and 1003 are closed, the
        // ringing stops and paused media may resume.
        LightExecutor.ui(1000, () -> {
            LevitateManager.getInstance(1002).dismiss();
            LevitateManager.getInstance(1003).dismiss();
            CallingSoundPlayer.stopMusic();
            MediaUtil.checkPausedAndPlay();
        });
        // Closes the call page, and returns to the home page first when it is not in the stack.
        finishVideoChatActivity();
        LogWithLine.INSTANCE.d("ChatRevenueDialog", "endChat");
        // The revenue dialog is asked for on every teardown, from whichever path ended the call.
        ChatRevenueHelper.Companion.showChatRevenueDialog();
    }

    /**
     * Does nothing when no call view exists; otherwise it turns the local video on or off.
     */
    public void pushStream(boolean isOpen) {
        if (saCallView != null) {
            if (isOpen) {
                saCallView.enableVideo();
            } else {
                saCallView.disableVideo();
            }
        }
    }

    /*
     * 关闭activity
     */
    public void finishVideoChatActivity() {
        boolean isMainAlive = false;
        List<Activity> activities = AppListenerHelper.getActivityStacks();
        for (Activity i : activities) {
            if (AppListenerHelper.isMainActivity(i)) {
                isMainAlive = true;
            }
        }
        if (isMainAlive) {//主页存在关闭
            Activity toChatActivity = AppListenerHelper.getActivityByClass(VideoChatActivity.class);
            if (toChatActivity == null) {
                // No call page is open, so there is nothing to close and no need to open the home
                // page.
                return;
            }
            toChatActivity.finish();
        } else {// 主页不存在时先打开主页，主页创建后再关闭
            Activity toChatActivity = AppListenerHelper.getActivityByClass(VideoChatActivity.class);
            if (toChatActivity == null) {
                return;
            }
            CornerStone.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                    // The callback removes itself on the first activity created, main or not, so
                    // it fires at most once; if that first activity is not the main one, the call
                    // page stays open.
                    CornerStone.getApplication().unregisterActivityLifecycleCallbacks(this);
                    if (AppListenerHelper.isMainActivity(activity)) {
                        Activity toChatActivity = AppListenerHelper.getActivityByClass(VideoChatActivity.class);
                        if (toChatActivity != null) {
                            toChatActivity.finish();
                        }
                    }
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });
            // CLEAR_TOP together with SINGLE_TOP opens the home page on tab 0. Its creation then
            // triggers the callback registered above.
            RingRouter.instance().build("/common/homepage").withString("tabType", String.valueOf(0)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
        }
    }

    /*
     * 初始化
     */
    public void initEngine(ImUserBean userBean, ChatChannel chatChannel) {
        getInstance().userId = DataCenter.genUserIdFromEcpt(userBean.userIdEcpt);
        this.voiceChatMsg = new VoiceChatMsg();
        voiceChatMsg.avatarColor = userBean.avatarColor;
        voiceChatMsg.avatarName = userBean.avatarName;
        voiceChatMsg.signature = userBean.signature;
        getInstance().mChatChannel = chatChannel;
        getInstance().channelType = chatChannel.getChannelType();
        getInstance().channelId = chatChannel.getChannelName();
        if (saCallView == null) {
            saCallView = new NewSACallView(CornerStone.getApplication());
        }
    }

    /*
     * 进房间
     */
    public void enterVoiceRoom(String channelName, boolean isVideo) {
        // Requires initEngine first. The frame-rate listener shows the low-fps toast when capture
        // drops below 15 fps during a video call, then sets isShowAlertSec to 0 so that it does
        // not repeat.
        saCallView.listener = new FpsCallback() {
            @Override
            public void onFpsChange(double fps, double renderFps) {
                super.onFpsChange(fps, renderFps);
                if (fps < 15.0 && VideoChatEngine.getInstance().isShowAlertSec >= 60
                        && VideoChatEngine.getInstance().curChatMode == 1) {
                    ToastUtils.show(MartianApp.getInstance().getString(R.string.c_ct_fps_alert), 3000);
                    VideoChatEngine.getInstance().isShowAlertSec = 0;
                }
            }
        };
        // The own user id is parsed with Long.valueOf, so a non-numeric id throws
        // NumberFormatException. The RTC events for this room go to mGlobalCallback.
        saCallView.initPreviewWithType(Long.valueOf(DataCenter.getUserId()), channelName, oriX, oriY, mGlobalCallback, isVideo,
                ChatMediaUtils.getChatMediaChannelType(channelType), new FunctionCallback() {
            @Override
            public void fail() {
                // If joining fails, only the ringing is stopped; the call state stays as it was.
                CallingSoundPlayer.stopMusic();
            }

            @Override
            public void success() {

            }
        });
        // enterRoom is set as soon as the join request is issued, without waiting for the success
        // callback.
        getInstance().enterRoom = true;
    }

    /*
     * 恢复视频，取消马赛克
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (saCallView != null) {
                ISLMediaRecorder record = saCallView.getEMCameraRecord();
                if (record != null) {
                    record.setNeedMosaicWithoutSticker(false);
                }
            }
        }
    };

    /**
     * A service exposed through the router for other modules. Each query goes through
     * getInstance(), so asking while no call exists creates an idle engine.
     */
    @Router(path = "/service/VideoChat")
    public static class VideoChatServiceImp implements VideoChatService, cn.syvefen.android.component.chat.helper.VideoChatServiceImp {

        @Override
        public void init(Context context) {

        }

        @Override
        public boolean isRunning() {
            return VideoChatEngine.getInstance().isAlive;
        }

        @Override
        public boolean isVideoChatConnected() {
            return VideoChatEngine.getInstance().isConnect;
        }

        @Override
        public void showVideoFloat(boolean isAppHomePage) {
            Activity act = AppListenerHelper.getTopActivity();
            if (act == null) return;

            // No float is shown over the call page itself or over any activity whose simple class
            // name contains MatchActivity.
            if ((act instanceof VideoChatActivity)
                    || act.getClass().getSimpleName().contains("MatchActivity"))
                return;

            Call1V1FloatHelper.Companion.show1V1Float(isAppHomePage);
        }

        /**
         * Same checks as the overload above, but on the activity passed in instead of the top
         * activity.
         */
        @Override
        public void showVideoFloat(boolean isAppHomePage, Activity act) {
            if (act == null) return;

            if ((act instanceof VideoChatActivity)
                    || act.getClass().getSimpleName().contains("MatchActivity"))
                return;

            Call1V1FloatHelper.Companion.show1V1Float(isAppHomePage);
        }

        @Override
        public void closeVideoFloat() {
            Call1V1FloatHelper.Companion.close1V1Float();
        }

        @Override
        public boolean isVideoFloatShow() {
            // The floating-window service is only checked on API 23 and above; older versions
            // report no float.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return Floating1V1DisplayService.isServiceRunning();
            } else return false;
        }
    }

    /**
     * Starts the one-second ticker if none is running. While connected it adds to duration, lowers
     * remainTime and notifies listeners. While waiting it counts waitDuration, shows a toast at
     * exactly 30 and cancels at exactly 60. waitForVideoRes goes up on every tick.
     */
    public void startDispose() {
        if (disTouch == null) {
            disTouch = RxUtils.intervalUINoDelay(aLong -> {
                if (getInstance().isConnect) {
                    getInstance().duration++;
                    getInstance().remainTime--;
                    if (!ListUtils.isEmpty(onChattingListeners))
                        for (VideoChatEngine.OnChattingListener listener : onChattingListeners)
                            listener.onChatting(duration);
                } else {
                    getInstance().waitDuration++;
                    if (getInstance().waitDuration == 30) {
                        ToastUtils.show(MartianApp.getInstance().getString(R.string.c_ct_chat_busy_alert));
                    }
                    if (getInstance().waitDuration == 60) {
                        /*取消通话*/
                        MessageSender.sendCallMsg(0, 1, getInstance().userId);
                        ToastUtils.show(MartianApp.getInstance().getString(R.string.c_ct_has_canceled), 3000);

                        endChat();

                        // endChat already finishes the call page, but only after its posted
                        // teardown runs; this closes the page at once when it is on top.
                        if (MartianApp.getInstance().getTopActivity() instanceof VideoChatActivity) {
                            MartianApp.getInstance().getTopActivity().finish();
                        }
                    }
                }
                getInstance().waitForVideoRes++;
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public boolean voiceMode() {
        return this.curChatMode == VOICE_MODE;
    }

    public boolean videoMode() {
        return this.curChatMode == VIDEO_MODE;
    }


    /**
     * Registers the call with the audio arbiter as video in mode 1 and as voice otherwise,
     * including while idle. Both close and canClose return false.
     */
    public static class AudioService implements IAudioService {
        /**
         * Private, so the only instance is the one each engine creates in mAudioService.
         */
        private AudioService() {
        }

        @NotNull
        @Override
        public HolderType getHolderType() {
            if (VideoChatEngine.getInstance().curChatMode == 1) {
                return HolderType.ChatVideo;
            }
            return HolderType.ChatVoice;
        }

        @Override
        public boolean close(@NotNull Reason reason) {
            return false;
        }

        @Override
        public boolean canClose() {
            return false;
        }

        @NotNull
        @Override public String getHolderName() {
            return "ChatVideoOrVoice";
        }

        @Override
        public boolean isRunning() {
            // Reports the call as running whenever the current engine is alive.
            return VideoChatEngine.getInstance().isAlive;
        }
    }

    /**
     * A null message or a cancelled channel ends the call instead of opening the page. On API 29
     * and above in the background, the intent is stored for back2App and also wrapped in a
     * notification click. Otherwise the page is started from the top resumed activity.
     */
    public void toChatActivity(boolean isVideo, boolean isReceiver, boolean isFromFloat, VoiceChatMsg msg, boolean isChatCanVideo) {
        if (msg != null && !VideoChatEngine.getInstance().isCanceled(msg.channelId)) {
            /*Android Q 以上且在后台时，通过通知拉起通话页*/
            if (android.os.Build.VERSION.SDK_INT > 28 && AppListenerHelper.isRunInBackground) {
                fullScreenIntent = new Intent(CornerStone.getContext(), VideoChatActivity.class);
                // Mode extra 1 is video and 2 is voice, the same values as VIDEO_MODE and
                // VOICE_MODE.
                fullScreenIntent.putExtra(VideoChatActivity.CHAT_MODE, isVideo ? 1 : 2);
                fullScreenIntent.putExtra(VideoChatActivity.CHAT_RECEIVE, isReceiver);
                fullScreenIntent.putExtra(VideoChatActivity.CHAT_FROM_FLOAT, isFromFloat);
                fullScreenIntent.putExtra(VideoChatActivity.CHAT_DATA, msg);
                fullScreenIntent.putExtra(VideoChatActivity.CHAT_CAN_VIDEO, isChatCanVideo);

                // The click goes to NotifierClickReceiver, with the real call intent stored under
                // realIntent.
                Intent clickIntent = new Intent(CornerStone.getContext(), NotifierClickReceiver.class);
                clickIntent.setAction("action_notification_clicked");
                clickIntent.putExtra("realIntent", fullScreenIntent);
                Notifier notifier = Notifier.getNotifier(CornerStone.getContext());
                notifier.onChatVideoMsgByAndroidQ(clickIntent, msg, isVideo);
            } else {
                Activity activity = AppListenerHelper.getTopResumedActivity();
                Context ctx = activity == null ? CornerStone.getContext() : activity;

                //动态下载自研 C++ so 库
                StableSolibUtils.shouldDownloadSo(ctx, true, () -> {
                    // If no activity was resumed, the page is not opened and the call is not ended
                    // either.
                    if (activity == null) return;

                    Intent intent = new Intent(activity, VideoChatActivity.class);
                    intent.putExtra(VideoChatActivity.CHAT_MODE, isVideo ? 1 : 2);
                    intent.putExtra(VideoChatActivity.CHAT_RECEIVE, isReceiver);
                    intent.putExtra(VideoChatActivity.CHAT_FROM_FLOAT, isFromFloat);
                    intent.putExtra(VideoChatActivity.CHAT_DATA, msg);
                    intent.putExtra(VideoChatActivity.CHAT_CAN_VIDEO, isChatCanVideo);
                    activity.startActivity(intent);
                });
            }
        } else {
            getInstance().endChat();
        }
    }

    /**
     * This overload skips the cancel check and the background notification path, and passes face
     * under CHAT_IM_DATA instead of sending CHAT_CAN_VIDEO. ActivityUtils.jump starts the page.
     */
    public void toChatActivity(boolean isVideo, boolean isReceiver, boolean isFromFloat, VoiceChatMsg msg, final int face) {
        Context ctx = AppListenerHelper.getTopActivity();
        if (ctx == null) ctx = CornerStone.getContext();

        //动态下载自研 C++ so 库
        StableSolibUtils.shouldDownloadSo(ctx, true, () -> {
            ActivityUtils.IBuilder builder = intent -> {
                intent.putExtra(VideoChatActivity.CHAT_MODE, isVideo ? 1 : 2);
                intent.putExtra(VideoChatActivity.CHAT_RECEIVE, isReceiver);
                intent.putExtra(VideoChatActivity.CHAT_FROM_FLOAT, isFromFloat);
                intent.putExtra(VideoChatActivity.CHAT_DATA, msg);
                intent.putExtra(VideoChatActivity.CHAT_IM_DATA, face);
            };
            ActivityUtils.jump(VideoChatActivity.class, builder);
        });
    }

    /**
     * Falls back to "1" and logs an analytics error when no channel is set, for example when
     * tracking runs after the teardown.
     */
    public String getChannelType() {
        if (mChatChannel == null) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("channelId", channelId);
            param.put("mChatChannel", mChatChannel);
            param.put("userId", userId);
            ChatLogUtils.logAndAnalytics("video_chat_engine_channel_error", param);
            return "1";
        } else {
            return mChatChannel.getChannelType();
        }
    }


    /**
     * Handed to saCallView when a room is entered. Each override calls super, passes the event to
     * every rtcListener and sends analytics, with the order of these steps varying between
     * methods.
     */
    private SimpleRtcCallBack mGlobalCallback = new SimpleRtcCallBack() {


        @Override
        public void onLoginEventOccur(int errorCode, RtcResultCode stringType) {
            super.onLoginEventOccur(errorCode, stringType);
            HashMap<String, Object> param = VideoChatEngine.this.getTraceMap();
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_login_occur", param);
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onLoginEventOccur(errorCode, stringType);
            }
        }

        @Override
        public void onLiveUserJoin(String userId, String nickname) {
            super.onLiveUserJoin(userId, nickname);
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onLiveUserJoin(userId, nickname);
            }
            // A peer joining the room is what marks the call as connected, and setConnect(true)
            // reports the call start to the server.
            VideoChatEngine.getInstance().setConnect(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If the floating window was showing, it is closed and
                // ServiceHelper.startVideoChat is called.
                if (Floating1V1DisplayService.isServiceRunning()) {
                    VideoChatService videoChatService = RingRouter.instance().service(VideoChatService.class);
                    if (videoChatService != null)
                        videoChatService.closeVideoFloat();
                    ServiceHelper.startVideoChat();
                }
            }
            // On the UI thread: tracks the connected event by role, copies the mic flag into the
            // view and stops the ringing. Video without a wired headset turns on the speaker.
            // Voice mode hides and disables the camera.
            RxUtils.runOnUiThread(b -> {
                if (getInstance().isReceiver) {
                    VideoChatEventUtilsV2.trackChatMediaReceiveConnected(getInstance().curChatMode == 1 ? 2 : 1, getInstance().getChannelType(), getInstance().userId, getInstance().channelId);
                } else {
                    VideoChatEventUtilsV2.trackChatMediaStartCallConnected(getInstance().curChatMode == 1 ? 2 : 1, getInstance().getChannelType(), getInstance().userId, getInstance().channelId
                            ,instance.hasVideoShow, VideoChatEngine.getInstance().getAutoFreeVideoCallSource() > 0 ? 1 : 2);
                }
                saCallView.setVoiceState(getInstance().microphoneOn);// 数据同步
                CallingSoundPlayer.stopMusic();
                if (VideoChatEngine.getInstance().curChatMode == 1 && !VoiceUtils.isWiredHeadsetOn()) {
                    getInstance().setSpeakState(true, null);
                }
                // isFst belongs to this engine. A rejoin in the same call skips the toast, while a
                // new engine starts again with false.
                if (!isFst) {
                    if (VideoChatEngine.getInstance().curChatMode == 2) {
                        getInstance().setSpeakState(false, null);
                    }
                    ToastUtils.show("已接通", 3000);
                    // The voice levitate window opens on the first join only when isFloatDialog
                    // was set and the call is in voice mode.
                    if (getInstance().isFloatDialog && VideoChatEngine.getInstance().curChatMode == 2) {
                        LevitateManager.getInstance(1002).loadLevitateProvider(VideoChatLevitate.class);
                        LevitateManager.getInstance(1002).show();
                    }
                    isFst = true;
                }
                /*语音模式下关闭摄像头*/
                if (VideoChatEngine.getInstance().curChatMode == 2) {
                    saCallView.setVisibility(View.GONE);
                    saCallView.disableVideo();
                    LevitateManager.getInstance(1002).ifCurrent(VideoChatLevitate.class, VideoChatLevitate::showVideo);
                    MartianEvent.post(new VoiceReceivedEvent());
                }
            });
            HashMap<String, Object> param = VideoChatEngine.this.getTraceMap();
            param.put("userId", userId);
            param.put("userName", nickname);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_enter_room", param);
        }

        @Override
        public void onLiveUserLeave(String userId, String nickname) {
            super.onLiveUserLeave(userId, nickname);
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onLiveUserLeave(userId, nickname);
            }
            /*关闭通话界面*/
            VideoChatEngine.getInstance().endChat();
            // Added after endChat has already read the log for its ChatMediaEnd event, so this
            // entry is not part of that event.
            VideoChatLog.addRecord("对方离开");
            Activity activity = MartianApp.getInstance().getTopActivity();
            if (activity instanceof VideoChatActivity) {
                MartianApp.getInstance().getTopActivity().finish();
            }
            HashMap<String, Object> param = VideoChatEngine.this.getTraceMap();
            param.put("userId", userId);
            param.put("userName", nickname);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_leave_room", param);
        }

        @Override
        public void onMessageReceived(byte[] data) {
            super.onMessageReceived(data);
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onMessageReceived(data);
            }
        }

        @Override
        public void onGetSoundLevel(String callerId, String remoteId, float level) {
            super.onGetSoundLevel(callerId, remoteId, level);
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onGetSoundLevel(callerId, remoteId, level);
            }
            // Keeps the highest level per caller and sends analytics only when a new peak arrives.
            // For levels 0.2, 0.5 and 0.3, events go out for 0.2 and 0.5.
            Float lastRecord = maxVoice.get(callerId);
            if (lastRecord == null || level > lastRecord) {
                maxVoice.put(callerId, level);
                HashMap<String, Object> param = VideoChatEngine.this.getTraceMap();
                param.put("userId", callerId);
                param.put("userName", remoteId);
                param.put("level", level);
                RingAnalyticsV2.getInstance().onEvent("pef", "rtc_get_sound_level", param);
            }
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onError(err);
            }

            // A tracking failure, for example while the engine is being replaced, is printed and
            // does not stop the error analytics below.
            try {
                if (VideoChatEngine.getInstance().isReceiver) {
                    VideoChatEventUtilsV2.trackChatMediaReceiveSDKError(getInstance().curChatMode == 1 ? 2 : 1, getInstance().getChannelType(), getInstance().userId, getInstance().channelId);
                } else {
                    VideoChatEventUtilsV2.trackChatMediaStartCallSDKError(getInstance().curChatMode == 1 ? 2 : 1, getInstance().getChannelType(), getInstance().userId, getInstance().channelId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            HashMap<String, Object> param = VideoChatEngine.this.getTraceMap();
            param.put("errorCode", err);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_error_occur", param);
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_network_lost", VideoChatEngine.this.getTraceMap());
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onConnectionLost();
            }
        }

        @Override
        public void onLiveUserUnusual(String userId, String nickname) {
            super.onLiveUserUnusual(userId, nickname);
            HashMap<String, Object> param = VideoChatEngine.this.getTraceMap();
            param.put("userId", userId);
            param.put("userName", nickname);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_user_unusual", param);
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onLiveUserUnusual(userId, nickname);
            }
        }

        @Override
        public void onAudioQuality(String uid, int quality, short delay, short lost) {
            super.onAudioQuality(uid, quality, delay, lost);
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onAudioQuality(uid, quality, delay, lost);
            }

            // Only while the call is alive, quality values 4 through 6 show a network toast,
            // choosing the own or the peer wording by whether uid is empty. In voice mode a tip
            // sound also plays. The analytics event is sent for every quality value.
            if (isAlive) {
                if (quality >= 4 && quality < 7) {
                    if (VideoChatEngine.this.curChatMode == 2) {
                        SoundManager.getInstance().playBadNetworkTipSound(VideoChatEngine.this.channelId);
                    }
                    ToastUtils.show(TextUtils.isEmpty(uid) ? "当前网络质量不佳" : "对方网络质量较差");
                }
            }
            HashMap<String, Object> param = VideoChatEngine.this.getTraceMap();
            param.put("userId", uid);
            param.put("quality", quality);
            param.put("delay", delay);
            param.put("lost", lost);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_audio_quality", param);
        }

        @Override
        public void onNetWorkBad(String uid) {
            super.onNetWorkBad(uid);
            // Picks the own-network wording when uid is "0" and the peer wording otherwise, then
            // sends analytics and passes the event on.
            ToastUtils.show("0".equals(uid) ? "当前网络质量不佳" : "对方网络质量较差");
            HashMap<String, Object> param = VideoChatEngine.this.getTraceMap();
            param.put("errorUid", uid);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_network_error", param);
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onNetWorkBad(uid);
            }
        }

        @Override
        public void onRequestLoginToken() {
            super.onRequestLoginToken();
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onRequestLoginToken();
            }
            RingRtcEngine.getInstance().setLoginToken("");
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_request_login_token", VideoChatEngine.this.getTraceMap());
        }

        @Override
        public void onRequestPublishToken(String rtcToken, IFetchTokenResultBlock tokenResultBlock) {
            super.onRequestPublishToken(rtcToken, tokenResultBlock);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_publish_login_token", VideoChatEngine.this.getTraceMap());
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onRequestPublishToken(rtcToken, tokenResultBlock);
            }
        }

        @Override
        public void onTokenWillExpired() {
            super.onTokenWillExpired();
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_token_will_expired", VideoChatEngine.this.getTraceMap());
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onTokenWillExpired();
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, String uid) {
            super.onRejoinChannelSuccess(channel, uid);
            HashMap<String, Object> param = VideoChatEngine.this.getTraceMap();
            param.put("userId", uid);
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_rejoin_channel", param);
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onRejoinChannelSuccess(channel, uid);
            }
        }

        @Override
        public void onRemoteAudioBad() {
            super.onRemoteAudioBad();
            HashMap<String, Object> param = VideoChatEngine.this.getTraceMap();
            // userId here is the engine's peer id, because this callback has no user parameter.
            param.put("userId", userId);
            param.put("trace", "onRemoteAudioBad");
            RingAnalyticsV2.getInstance().onEvent("pef", "rtc_call_network_error", param);
            for (SimpleRtcCallBack operationListener : rtcListeners) {
                operationListener.onRemoteAudioBad();
            }
        }
    };

    /**
     * Returns a new map on each call, so callers can add their own keys. It carries channel, type,
     * mode, the peer and businessType "2".
     */
    public HashMap<String, Object> getTraceMap() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("channelId", channelId);
        param.put("channelType", channelType);
        param.put("chatMode", curChatMode);
        param.put("businessType", "2");
        param.put("toUid", userId);
        return param;
    }

    /**
     * 视频聊天心跳检测状态，收到心跳消息时置为true
     */
    public boolean call_heartbeat = true;
    /**
     * Read on the first peer join in voice mode to decide whether the levitate window opens.
     */
    public boolean isFloatDialog;

    public ConsumptionLevelBean consumptionLevelBean;

    /**
     * Cleared by the teardown along with the other per-call fields.
     */
    public boolean enterLowWindow; //是否进入语音球

    /**
     * Casts the top activity to FragmentActivity. Any other kind of top activity throws
     * ClassCastException, which the per-message catch in onCmdMsgReceive absorbs. The confirm
     * button only closes the dialog.
     */
    private void showNoFaceDialog() {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setDialogType(RingDialogType.P9);
        config.setTitle("违规警告");
        config.setContent("人脸捕捉失败，请您调整摄像头位置，以免通话挂断或收益扣除");
        config.setConfirmText("知道了");
        config.setConfirmListener(() -> {
            return null;
        });
        FragmentActivity activity = (FragmentActivity) AppListenerHelper.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            RingDialog.build(config).showDialog(activity.getSupportFragmentManager());
        }
    }
}
