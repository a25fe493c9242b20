/*
 * Runs a single matched video or voice call as a lazily created singleton. It keeps the peer's
 * details, the local toggle flags and a shared static call view, and it reacts to RTC callbacks
 * and to IM transparent command messages. A `call_match_result` command fills in the peer fields
 * and moves the match status forward. `enterVoiceRoom` then starts the preview with
 * `mGlobalCallback`, and when the peer joins, `doUserJoin` starts a one-second UI ticker that
 * counts the call time. Hang-up commands, the peer leaving or a logout all lead to `endChat`,
 * which tears down the ticker, the view and the RTC channel.
 */
package cn.brarilio.android.match;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cn.melvono.lib.ring_interface.setting.LogoutListener;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.cons.SettingConstant;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.ChatRevenueHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.AudioConflictUtil;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.view.NewSACallView;
import cn.syvefen.android.lib.common.utils.VoiceUtils;
import cn.syvefen.android.lib.media.rtc.RingRtcEngine;
import cn.syvefen.android.lib.media.rtc.SimpleRtcCallBack;
import cn.syvefen.android.middle.FunctionCallback;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.listener.SimpleMsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.brarilio.android.match.levitate.MatchFloatHelper;
import cn.brarilio.android.match.logic.BillingManager;
import cn.brarilio.android.match.logic.MatchFlowControl;
import cn.brarilio.android.match.logic.MatchJumpHelper;
import cn.brarilio.android.match.logic.MatchStatusManager;
import cn.brarilio.android.match.logic.Status;
import cn.brarilio.android.match.videoMatch.MessageSender;
import cn.brarilio.android.match.videoMatch.view.VideoMatchActivity;
import cn.brarilio.android.match.videoMatch.view.VideoMatchLevitate;
import cn.brarilio.android.match.voiceMatch.view.VoiceMatchActivity;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public class VideoMatchEngine {
    /**
     * Volatile so that the double-checked locking in `getInstance` publishes a fully constructed
     * engine to every thread.
     */
    public static volatile VideoMatchEngine instance;
    /**
     * Handle of the one-second ticker started by `startDispose`; null means no ticker is running.
     * `endChat` and `endRtcChat` dispose of it and null it, and `startDispose` checks for null so
     * a second ticker is never stacked.
     */
    public static Disposable disTouch;
    /**
     * Set only by `doUserJoin`, and only when a call view exists; cleared by `endChat` and
     * `endRtcChat`. It decides whether the ticker counts, whether the peer's camera state reaches
     * listeners, and whether `enableVideo` notifies the peer.
     */
    public boolean isConnect;//否正在链接
    public boolean enterLowWindow;
    private AudioManager audioManager;
    /**
     * Nothing shown ever resets this, so the duration reset it guards in `doUserJoin` runs only on
     * the first join in this engine's lifetime.
     */
    private boolean isFst = false;//是否已首次接通
    public boolean enableMicroPhone = true;//是否开启麦克风
    public boolean enableSpeakerphoneOn = true;//是否开启扬声器
    public boolean enableVideo = true;//是否开启摄像头
    private String channelName;//频道名
    private String channelType;
    public String targetUserIdEcpt;//匹配到的目标id
    public String targetAvatarName;//对方的头像
    public String targetSignature;//对方的签名
    public boolean targetOpenVideo = false;//对方是否打开了摄像头
    public VoiceChatMsg voiceChatMsg;
    public boolean isFrontCamera = true;//是否是前置摄像头
    public boolean showRecharge = false;//是否显示充值弹窗
    /**
     * Set to 2 for video or 1 for voice by `enterVoiceRoom`, and back to -1 by `endChat`.
     */
    public int curChatMode = -1;//视频或语音模式
    public int duration = 0;//通话时长
    /**
     * Reset to 30 by each `startDispose`, then decremented once per tick whose recharge check
     * succeeds while listeners are registered.
     */
    public int remainTime = 30;//剩余可聊天时长
    private int isShowAlertSec = 60;//提示剩余时长秒数
    public boolean hasFollowed = false;//是否已关注
    public int currentAvatarPos;//当前选择的头像位置
    public int maleConsumptionLevel = 0; // 男用户消费等级
    public String consumptionLevelIcon = "";//男用户消费等级对应icon
    /**
     * Computed once when the engine is built and passed as the preview position to
     * `initPreviewWithType`; for example, a 1080 px wide screen at density 3 gives 1080 - 318 =
     * 762 px.
     */
    private final float oriX = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(106.0F);
    private final float oriY = ScreenUtils.dpToPx(100.0F);//本地预览位置
    private LogoutListener logoutListener;
    public List<OnChattingListener> onChattingListeners;
    /**
     * Static and shared: `initNewSACallView` creates it, and `endChat` destroys and nulls it. Most
     * methods here silently return when it is null.
     */
    public static NewSACallView saCallView;
    /**
     * Passed into every preview initialisation so that the RTC join, leave and quality events of
     * the current call land in this engine.
     */
    private final SimpleRtcCallBack mGlobalCallback = new SimpleRtcCallBack() {

        @Override
        public void onLiveUserJoin(String userId, String streamId) {
            new StringBuilder().append("VideoMatchEngine onLiveUserJoin  userId：").append(userId).toString();
            // `callStart` runs on the callback's own thread; the join handling and tracking that
            // follow are posted to the UI thread.
            MatchFlowControl.INSTANCE.callStart();
            LightExecutor.ui(() -> {
                doUserJoin();
                MatchTrack.INSTANCE.voiceConnected();
                return Unit.INSTANCE;
            });
        }

        @Override
        public void onLiveUserLeave(String userId, String streamId) {
            LightExecutor.ui(() -> {
                MatchFlowControl.addMatchRecord("对方对出房间");
                // A status above matching means a call was in progress, so the peer leaving ends
                // it and starts matching again; otherwise the engine only ends the chat.
                if (MatchStatusManager.INSTANCE.statusGreaterThan(Status.STATUS_MATCHING)) {
                    handleOtherLeave();
                } else {
                    getInstance().endChat();
                }
                return Unit.INSTANCE;
            });
        }

        @Override
        public void onAudioQuality(String uid, int quality, short delay, short lost) {
            // Only quality values from 4 to 6 show a toast; an empty uid refers to the local side,
            // and any other uid refers to the peer.
            if (quality >= 4 && quality < 7) {
                if (TextUtils.isEmpty(uid)) {
                    ToastUtils.show("当前网络质量不佳");
                } else {
                    ToastUtils.show("对方网络质量较差");
                }
            }
        }

        @Override
        public void onGetSoundLevel(String userId, String streamId, float value) {
            super.onGetSoundLevel(userId, streamId, value);
        }

        @Override
        public void onNetWorkBad(String type) {
            // type：网络状态，0当前网络不佳  其他为对方 uid，对方网络不佳
            ToastUtils.show("0".equals(type) ? "当前网络质量不佳" : "对方网络质量较差");
        }
    };

    /**
     * Ignores an empty path or a loop count of zero or less; otherwise it hands the effect to the
     * RTC engine with the given loop count.
     */
    public void playEffect(String localUrl, int loopCount) {
        if (TextUtils.isEmpty(localUrl) || loopCount <= 0) {
            return;
        }
        RingRtcEngine.getInstance().playEffect(localUrl, 0, loopCount, false, null);
    }

    /**
     * MUTE_LOCAL_VIDEO_STREAM 的 limitTime（秒）到期后，取消视频预览的毛玻璃效果
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The call may already be over when this fires, so the mosaic is cleared only if the
            // view and its recorder still exist.
            if (saCallView != null) {
                ISLMediaRecorder emCameraRecord = saCallView.getEMCameraRecord();
                if (emCameraRecord == null) {
                    return;
                }
                emCameraRecord.setNeedMosaicWithoutSticker(false);
            }
        }
    };


    /**
     * Registered in the constructor. Each message in a batch is handled on its own, and any
     * exception is caught per message, so one bad command does not stop the rest of the batch.
     */
    public final MsgListener msgReceiveListener = new SimpleMsgListener() {
        /**
         * 透传消息监听
         */
        @Override
        public void onCmdMsgReceive(List<ImMessage> list) {
            for (ImMessage msg : list) {
                try {
                    // Only messages of type 5 are read as transparent commands; all others are
                    // skipped.
                    if (msg.getMsgType() != 5) {
                        continue;
                    }
                    TransCmdMsg cmd = msg.getTransCmd();
                    // A hang-up applies only when both channel names are non-null and equal and a
                    // call is past the matching status; stale channels are ignored.
                    if ("VIDEO_END_PUSH".equals(cmd.messageType)) {
                        String channelName = cmd.getString("channelName");
                        if (channelName != null && VideoMatchEngine.this.channelName != null) {
                            if (channelName.equals(VideoMatchEngine.this.channelName)) {
                                if (MatchStatusManager.INSTANCE.statusGreaterThan(Status.STATUS_MATCHING)) {
                                    MatchFlowControl.addMatchRecord("收到挂断IM");
                                    VideoMatchEngine.this.endChat();
                                    // In video mode the status returns to pre-match; otherwise it
                                    // returns to matching and `release` also unregisters the audio
                                    // services and the logout listener.
                                    if (MatchFlowControl.INSTANCE.videoMode()) {
                                        MatchStatusManager.updateStatus(Status.STATUS_PRE_MATCH.getValue());
                                    } else {
                                        MatchStatusManager.updateStatus(Status.STATUS_MATCHING.getValue());
                                        VideoMatchEngine.getInstance().release();
                                    }
                                }
                            }
                        }
                    } else if ("OPEN_VIDEO_STATE".equals(cmd.messageType)) {
                        // The peer's camera flag is stored on every notice, but it is forwarded to
                        // listeners only while `isConnect` is true.
                        targetOpenVideo = cmd.getBoolean("enableVideo");
                        new StringBuilder().append("收到对方摄像头开关状态：").append(targetOpenVideo).toString();
                        if (!ListUtils.isEmpty(onChattingListeners)) {
                            for (OnChattingListener onChattingListener : onChattingListeners) {
                                if (isConnect) {
                                    onChattingListener.onTargetVideoState(targetOpenVideo);
                                }
                            }
                        }
                    } else if ("MUTE_LOCAL_VIDEO_STREAM".equals(cmd.messageType)) {
                        // The time arrives as a string. A non-numeric value throws
                        // `NumberFormatException`, which is printed and skips the mosaic, but the
                        // warning toast below still shows.
                        String limitTime = cmd.getString("limitTime");
                        try {
                            int time = Integer.parseInt(limitTime);
                            if (time > 0) {
                                if (saCallView != null) {
                                    ISLMediaRecorder emCameraRecord = saCallView.getEMCameraRecord();
                                    if (emCameraRecord != null) {
                                        emCameraRecord.setNeedMosaicWithoutSticker(true);
                                        // Cancelling the earlier pending restore means the newest
                                        // limit decides when the mosaic lifts.
                                        LightExecutor.cancelUI(runnable);
                                    }
                                }
                                // Seconds are converted to milliseconds; for example, "15" posts
                                // the restore 15000 ms later. It is posted even when no view
                                // exists, in which case the runnable does nothing.
                                LightExecutor.ui(time * 1000, runnable);
                            }
                        } catch (NumberFormatException e) {
                            System.out.println(e);
                        }
                        MateToast.showToast("检测到您违规，请保持友善聊天，可恢复视频");
                        new StringBuilder().append("匹配  收到黑屏通知 时间：").append(limitTime).toString();
                    } else if ("CONNECTING_OUT_STATE".equals(cmd.messageType)) {
                        String channelName = cmd.getString("channelName");
                        if (channelName != null && VideoMatchEngine.this.channelName != null) {
                            if (channelName.equals(VideoMatchEngine.this.channelName)) {
                                // Runs on the UI thread 2000 ms later, so a same-channel busy
                                // notice ends the call after the peer's side has had time to
                                // settle.
                                LightExecutor.ui(2000L, new Runnable() {
                                    @Override
                                    public void run() {
                                        handleOtherLeave();
                                    }
                                });
                            }
                        }
                    } else if ("call_match_result".equals(cmd.messageType)) {
                        // These values overwrite the peer details from any earlier match.
                        // `isFollow` counts as followed only when it is exactly "1".
                        getInstance().channelName = cmd.getString("channelName");
                        getInstance().targetUserIdEcpt = cmd.getString("targetUserIdEcpt");
                        getInstance().targetAvatarName = cmd.getString("targetAvatarName");
                        getInstance().targetSignature = cmd.getString("targetSignature");
                        getInstance().hasFollowed = "1".equals(cmd.getString("isFollow"));
                        getInstance().consumptionLevelIcon = cmd.getString("maleConsumptionLevelIcon");
                        // The match type is stored in flow control, which `enterVoiceRoom` later
                        // reads to navigate back to the right match page.
                        final String type = cmd.getString("matchType");
                        MatchFlowControl.INSTANCE.setCurMatchType(type);
                        new StringBuilder().append("匹配 获取到IM结果：").append(VideoMatchEngine.this.channelName).append("  ").append(VideoMatchEngine.this.targetUserIdEcpt).append("  ").append(VideoMatchEngine.this.targetAvatarName).append("  ").append(VideoMatchEngine.this.targetSignature).append(" hasFollowed： ").append(hasFollowed).append("匹配类型：").append(type).append(" 男用户消费等级："). append(maleConsumptionLevel).toString();
                        LYBTrack.onPerfEvent("match_getResult", "channelName", VideoMatchEngine.this.channelName, "targetUserIdEcpt", VideoMatchEngine.this.targetUserIdEcpt, "targetAvatarName", VideoMatchEngine.this.targetAvatarName, "targetSignature", VideoMatchEngine.this.targetSignature);
                        // On a media conflict the peer is told this side is busy; the remaining
                        // messages in this batch are still processed.
                        if (AudioConflictUtil.INSTANCE.checkVideoChatConflict()) {
                            MessageSender.sendConnectingOut(DataCenter.genUserIdFromEcpt(getInstance().targetUserIdEcpt), VideoMatchEngine.this.channelName);
                            continue;
                        }
                        // The auto-answer countdown is used only when both the auto-answer setting
                        // and the female auto-match flag are on; otherwise the flow goes to the
                        // connecting status.
                        if (!SettingConstant.Companion.isAutoAnswerMatch() || !MatchFlowControl.INSTANCE.getFemaleAutoMatch()) {
                            MatchFlowControl.INSTANCE.goToConnectingStatus();
                        } else {
                            // 自动接听倒计时
                            MatchStatusManager.updateStatus(Status.STATUS_AUTO_RECEIVE_COUNT_DOWN.getValue());
                        }
                    } else if ("call_match_cancel".equals(cmd.messageType)) {
                        MatchFlowControl.INSTANCE.matchTimeout();
                    } else if ("call_heartbeat".equals(cmd.messageType)) {
                        // Only a heartbeat for the current channel sets the billing flag;
                        // `startDispose` also sets it to true when a call starts.
                        String channelName = cmd.getString("channelName");
                        if (channelName != null) {
                            if (channelName.equals(VideoMatchEngine.this.channelName)) {
                                BillingManager.INSTANCE.setCall_heartbeat(true);
                            }
                        }
                    } else if ("no_face_detected".equals(cmd.messageType)) {
                        // Male users never get the no-face dialog; later messages in the same
                        // batch are still processed.
                        if (DataCenter.isMan()) {
                            continue;
                        }
                        String channel = cmd.getString("channelName");
                        // The no-face dialog appears only for the current channel.
                        if (channel != null && channel.equals(VideoMatchEngine.this.channelName)) {
                            MatchFlowControl.INSTANCE.showNoFaceDialog();
                        }
                    }

                } catch (Exception e) {
                    System.out.println(e);
                }
            }
        }
    };


    /**
     * Gets the audio service from the application context. Removing the message listener before
     * adding it keeps exactly one registration of this listener.
     */
    private VideoMatchEngine() {
        if (audioManager == null) {
            audioManager = (AudioManager) CornerStone.getApplication().getSystemService(Context.AUDIO_SERVICE);
        }
        // 登出监听
        registerLoginListener();
        ImManager.getInstance().removeMsgListener(msgReceiveListener);
        ImManager.getInstance().addMsgListener(msgReceiveListener);
    }


    /**
     * Closes the system-level floating match window; the in-app small window is removed separately
     * through `VideoMatchLevitate`.
     */
    private static void dismissSystemSmallWindow() {
        MatchFloatHelper.Companion.closeMatchFloat();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two threads from both constructing one.
     */
    public static VideoMatchEngine getInstance() {
        if (instance == null) {
            synchronized (VideoMatchEngine.class) {
                if (instance == null) {
                    instance = new VideoMatchEngine();
                }
            }
        }
        return instance;
    }

    /**
     * The logout lambda is built once and reused. On logout it first unregisters itself, then
     * records the event, ends the chat and removes both the in-app and the system small windows.
     * Nothing is registered when the login service is absent.
     */
    private void registerLoginListener() {
        ILoginService loginService = RingRouter.instance().service(ILoginService.class);
        if (logoutListener == null) {
            logoutListener = () -> {
                unRegisterLoginListener();
                MatchFlowControl.addMatchRecord("退出登录");
                endChat();
                VideoMatchLevitate.removeSmallWindow(false);
                dismissSystemSmallWindow();
            };
        }
        if (loginService != null) loginService.registerLogoutListener(logoutListener);
    }

    /**
     * Nulls the listener after unregistering it, so a later `registerLoginListener` builds a new
     * one instead of reusing a detached one.
     */
    private void unRegisterLoginListener() {
        ILoginService loginService = RingRouter.instance().service(ILoginService.class);
        if (loginService != null) {
            if (logoutListener != null) {
                loginService.unRegisterLogoutListener(logoutListener);
                logoutListener = null;
            }
        }
    }

    /**
     * The list is created on first use, and a listener that is already present is not added twice.
     */
    public void addChattingListener(OnChattingListener listener) {
        if (onChattingListeners == null) {
            onChattingListeners = new ArrayList<>();
        }
        if (!onChattingListeners.contains(listener)) {
            onChattingListeners.add(listener);
        }
    }

    /**
     * Runs on the UI thread from `onLiveUserJoin`. It sets the status to chatting, tells the peer
     * the local camera state and starts the ticker even when the view is null; without a view
     * `isConnect` stays false, so the ticker does not count.
     */
    public void doUserJoin() {
        MatchFlowControl.addMatchRecord("对方进入房间");
        MatchStatusManager.updateStatus(Status.STATUS_MATCHING_CHATTING.getValue());
        MessageSender.sendVideoMatchOpenVideo(DataCenter.genUserIdFromEcpt(targetUserIdEcpt), enableVideo);
        startDispose();
        if (saCallView == null) {
            LYBTrack.onPerfEvent("doUserJoin", "saCallView==null", "null");
            return;
        }
        isConnect = true;
        if (!isFst) {
            getInstance().duration = 0;
            isFst = true;
        }
    }

    /**
     * Without a call view nothing changes, not even the stored flag, so the flag always matches
     * the view's voice state.
     */
    public void enableMicroPhone(boolean enable, View view) {
        if (saCallView == null) {
            return;
        }
        saCallView.setVoiceState(enable);
        enableMicroPhone = enable;
        if (view != null) {
            view.setActivated(enable);
        }
        new StringBuilder().append("enableMicroPhone ：").append(enable).toString();
    }

    /**
     * Each call is tracked with a stack trace and the match record before anything else. The peer
     * is told only while connected, because before the join `doUserJoin` sends the current flag
     * instead.
     */
    public void enableVideo(boolean enable, View view) {
        LYBTrack.onPerfEvent("camera_unShow", "enableVideo", String.valueOf(enable), "strace", Log.getStackTraceString(new Throwable()), "record", MatchFlowControl.getMatchRecord().toString());
        new StringBuilder().append("enableVideo  enableVideo：").append(enable).toString();
        if (saCallView == null) {
            LYBTrack.onPerfEvent("camera_unShow", "saCallView==null", String.valueOf(duration), "strace", Log.getStackTraceString(new Throwable()), "record", MatchFlowControl.getMatchRecord().toString());
            return;
        }
        if (enable) {
            saCallView.enableVideo();
        } else {
            saCallView.disableVideo();
        }
        enableVideo = enable;
        if (view != null) {
            view.setActivated(enable);
        }
        if (isConnect) {
            MessageSender.sendVideoMatchOpenVideo(DataCenter.genUserIdFromEcpt(targetUserIdEcpt), enable);
        }
        new StringBuilder().append("enableVideo ：").append(enable).toString();
    }

    /**
     * Marks the end in flow control first, then runs the full teardown in `endChat(boolean)` with
     * the current speakerphone state.
     */
    public void endChat() {
        MatchFlowControl.INSTANCE.callEnd();
        endChat(VoiceUtils.isSpeakerphoneOn());
    }

    /**
     * Leaves the RTC channel and stops the ticker. The duration is logged before it is reset to
     * zero, so the tracking event carries the real call length.
     */
    public void endRtcChat() {
        RingRtcEngine.getInstance().leaveChannel();
        if (disTouch != null) {
            disTouch.dispose();
            disTouch = null;
        }
        LYBTrack.onPerfEvent("match_connectedhangUp", "duration", String.valueOf(duration), "strace", Log.getStackTraceString(new Throwable()), "record", MatchFlowControl.getMatchRecord().toString());
        duration = 0;
        isConnect = false;
        channelType = null;
    }

    /**
     * `hasFollowed` is unboxed on assignment, so a null value throws. The user id must parse as a
     * long for the preview to start.
     */
    public void enterVoiceRoom(final String roomId, final String channelType, final boolean isVideo,
                               final String targetUserIdEcpt, final String targetAvatarName, final String targetSignature, final Boolean hasFollowed) {
        new StringBuilder().append("enterVoiceRoom roomId = ").append(roomId).append(",isVideo  =").append(isVideo).toString();
        curChatMode = isVideo ? 2 : 1;
        channelName = roomId;
        this.channelType = channelType;
        this.targetUserIdEcpt = targetUserIdEcpt;
        this.targetAvatarName = targetAvatarName;
        this.targetSignature = targetSignature;
        this.hasFollowed = hasFollowed;
        new StringBuilder().append("enterVoiceRoom: saCallView 是否null").append(saCallView == null).toString();
        new StringBuilder().append("enterVoiceRoom: mGlobalCallback").append(mGlobalCallback).toString();

        Activity videoActivity = AppListenerHelper.getActivityByClass(VideoMatchActivity.class);
        Activity voiceActivity = AppListenerHelper.getActivityByClass(VoiceMatchActivity.class);
        // True when the activity for this mode is not present; for example, a video call with no
        // `VideoMatchActivity` takes the navigation branch.
        boolean isCurrent = (isVideo && videoActivity == null) || (!isVideo && voiceActivity == null);
        if (isCurrent) {
            //返回匹配页面
            VideoMatchLevitate.removeSmallWindow(true);
            //去掉小窗
            dismissSystemSmallWindow();
            MatchJumpHelper.newInstance().backToMatchPage(MatchFlowControl.INSTANCE.getCurMatchType());
            // After navigating back, the preview is started 500 ms later, and only if a call view
            // exists at that moment.
            LightExecutor.ui(500L, new Runnable() {
                @Override
                public void run() {
                    if (saCallView != null) {
                        saCallView.initPreviewWithType(Long.parseLong(DataCenter.getUserId()), roomId, oriX, oriY, mGlobalCallback, isVideo, 1, null);
                    }
                }
            });
        } else {
            // Here the match activity is already present, and `saCallView` must be non-null or
            // this call throws.
            saCallView.initPreviewWithType(Long.parseLong(DataCenter.getUserId()), roomId, oriX, oriY, mGlobalCallback, isVideo, 1, null);
        }
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelType() {
        return channelType;
    }

    /**
     * Returns null when no call is set up; otherwise it returns the view's wrapper for the remote
     * video.
     */
    public FrameLayout getRemoteView() {
        if (saCallView == null) return null;
        return saCallView.getWrapRemoteView();
    }

    /**
     * Order: a toast, dismissal of the levitate window on the UI thread, a record entry, the full
     * `endChat` teardown, and finally a new match.
     */
    public void handleOtherLeave() {
        MateToast.showToast("对方离开了");
        LightExecutor.ui(() -> {
            LevitateManager.getInstance(1006).dismiss();
            return null;
        });
        MatchFlowControl.addMatchRecord("对方离开了");
        getInstance().endChat();
        MatchFlowControl.INSTANCE.reMatching();
    }

    /**
     * Built on the application context and flagged for match mode; an existing view is reused
     * until `endChat` nulls it.
     */
    public void initNewSACallView() {
        if (saCallView == null) {
            saCallView = new NewSACallView(CornerStone.getApplication());
            saCallView.matchMode = true;
        }
    }

    /**
     * The view always receives `mGlobalCallback`, so peer joins and leaves route into this engine.
     * The view must already exist.
     */
    public void initPreviewReceive(Activity act, float oriX, float oriY, boolean isVideo, SimpleRtcCallBack callBack) {
        saCallView.initPreviewReceive(act, oriX, oriY, isVideo, mGlobalCallback);
    }

    /**
     * Inverts the mute flag into the RTC engine's mic-enable flag: muting disables the mic.
     */
    public void muteLocalAudioStream(boolean isMute) {
        RingRtcEngine.getInstance().enableMic(!isMute);
    }

    /**
     * Toggles video on the view only. Unlike `enableVideo`, it neither updates the stored flag nor
     * notifies the peer.
     */
    public void pushStream(boolean push) {
        if (saCallView != null) {
            if (push) {
                saCallView.enableVideo();
            } else {
                saCallView.disableVideo();
            }
        }
    }

    /**
     * Unregisters both match audio services and the logout listener. Nothing shown re-registers
     * the logout listener on this same instance.
     */
    public void release() {
        MatchAudioService service = MatchAudioService.INSTANCE;
        AudioServiceManager.unregister(service.getVideoMatchAudioService());
        AudioServiceManager.unregister(service.getVoiceMatchAudioService());
        unRegisterLoginListener();
    }

    /**
     * Removes the listener only if the list exists and contains it.
     */
    public void removeChattingListener(OnChattingListener listener) {
        if (onChattingListeners != null && onChattingListeners.contains(listener)) {
            onChattingListeners.remove(listener);
        }
    }

    /**
     * Needs both a call view and the audio manager; if either is missing, neither the routing nor
     * the stored flag changes.
     */
    public void setSpeakState(boolean enable, View view) {
        if (saCallView == null) return;
        if (audioManager == null) {
            return;
        }
        audioManager.setSpeakerphoneOn(enable);
        enableSpeakerphoneOn = enable;
        if (view != null) {
            view.setActivated(enable);
        }
        new StringBuilder().append("setSpeakState ：").append(enable).toString();
    }

    /**
     * Prepares per-call timing. Each tick while connected adds one second to `duration`, then runs
     * the recharge check. When the check succeeds and listeners exist, they get the duration and
     * `remainTime`, after which `remainTime` drops by one. For example, the first counted tick
     * reports duration 1 and remainTime 30, leaving 29.
     */
    public void startDispose() {
        getInstance().remainTime = 30;
        // Clears the shared match record so that it describes only this call.
        MatchFlowControl.getMatchRecord().delete(0, MatchFlowControl.getMatchRecord().length());
        BillingManager.INSTANCE.setCall_heartbeat(true);
        if (disTouch == null) {
            disTouch = RxUtils.intervalUINoDelay(tick -> {
                if (getInstance().isConnect) {
                    ++getInstance().duration;
                    new StringBuilder().append("通话时长：").append(duration).toString();
                    LYBTrack.onPerfEvent("doUserJoin", "callTime", String.valueOf(duration));
                    BillingManager.INSTANCE.checkRecharge(new FunctionCallback() {
                        @Override
                        public void success() {
                            if (!ListUtils.isEmpty(onChattingListeners)) {
                                for (OnChattingListener onChattingListener : onChattingListeners) {
                                    onChattingListener.onChattingTime(getInstance().duration);
                                    onChattingListener.onRemainTime(getInstance().remainTime);
                                    onChattingListener.onCountdownTime(getInstance().remainTime);
                                }
                                new StringBuilder().append("刷新剩余时间 remainTime: ").append(remainTime).toString();
                                --getInstance().remainTime;
                            }
                        }

                        @Override
                        public void fail() {
                        }
                    });
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public void switchCameraPosition(boolean front, @Nullable View view) {
        if (saCallView == null) {
            return;
        }
        // `switchCamera` toggles the physical camera whatever the argument is, while the stored
        // flag and the view state take `front` as given.
        ISLMediaRecorder emCameraRecord = saCallView.getEMCameraRecord();
        if (emCameraRecord != null) {
            emCameraRecord.switchCamera();
        }
        isFrontCamera = front;
        if (view != null) view.setActivated(front);
        new StringBuilder().append("switchCameraPosition ：").append(front).toString();
    }

    /**
     * Full teardown in order: stop the ticker, destroy and drop the shared view, and reset the
     * per-call flags, which sets the speakerphone flag to false although its initial value is
     * true. It then resets the RTC status, calls `endRtcChat` (which logs the duration while it is
     * still intact), zeroes the duration and shows the revenue dialog.
     */
    public void endChat(boolean isSpeakerOpen) {
        if (disTouch != null) {
            disTouch.dispose();
            disTouch = null;
        }
        if (saCallView != null) {
            saCallView.destroyPreview();
        }
        saCallView = null;
        isConnect = false;
        isShowAlertSec = 60;
        enableMicroPhone = true;
        curChatMode = -1;
        voiceChatMsg = null;
        channelType = null;
        currentAvatarPos = 0;
        enableSpeakerphoneOn = false;
        VoiceRtcEngine.getInstance().setCurrentStatus(-1);
        endRtcChat();
        duration = 0;
        ChatRevenueHelper.Companion.showChatRevenueDialog();
    }


    public String getStreamId() {
        return "";
    }


    /**
     * Implemented by call screens. The ticker delivers the three time callbacks after each
     * successful recharge check. `onTargetVideoState` is a default no-op, so implementers override
     * it only if they show the peer's camera state.
     */
    public interface OnChattingListener {
        void onChattingTime(int chattingTime);

        void onRemainTime(int remainTime);

        void onCountdownTime(int countdown);

        default void onTargetVideoState(boolean bVideo) {
        }
    }

}
