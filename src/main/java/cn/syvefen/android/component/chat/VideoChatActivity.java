/*
 * Runs the full-screen screen for a one-to-one voice or video call, driving its layout from the
 * shared VideoChatEngine singleton, which holds the call state (connected flag, mode, speaker and
 * microphone flags, counters) and the static call view saCallView that is moved into this
 * activity's container. init checks that the engine is alive, attaches the call view, reads the
 * intent, starts the RTC side (the caller enters the room, the receiver shows a placeholder
 * preview) and shows the waiting layout. Answering runs a server pre-check, then a permission
 * request, then the connect call; the RTC callback onLiveUserJoin switches to the connected
 * layout. A one-second ticker drives billing checks, timeouts and idle hiding, while event-bus
 * events end the call or drop it to voice, and leaving the app or pressing back turns the call
 * into a floating window.
 */
package cn.syvefen.android.component.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.melvono.lib.ring_entity.BaseChatEvent;
import cn.melvono.lib.ring_entity.NoResChatEvent;
import cn.melvono.lib.ring_view.AutoReceiveCallView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chat.bean.PreCheckData;
import cn.syvefen.android.chat.utils.ChatControl;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService;
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.CoinCostBean;
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.ConsumptionLevelBean;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.SettingConstant;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.JumpUtil;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.view.NewSACallView;
import cn.syvefen.android.client.component.middle.platform.view.SwitchClickHelper;
import cn.syvefen.android.component.chat.adapter.VideoChatStickerAdapter2;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.bean.OthersVideosBean;
import cn.syvefen.android.component.chat.event.BusyChatEvent;
import cn.syvefen.android.component.chat.event.CancelChatEvent;
import cn.syvefen.android.component.chat.event.CountDownEvent;
import cn.syvefen.android.component.chat.event.RefuseVideoEvent;
import cn.syvefen.android.component.chat.event.RejectChatEvent;
import cn.syvefen.android.component.chat.event.VoiceReceivedEvent;
import cn.syvefen.android.component.chat.helper.Call1V1FloatHelper;
import cn.syvefen.android.component.chat.helper.CallingSoundPlayer;
import cn.syvefen.android.component.chat.helper.ServiceHelper;
import cn.syvefen.android.component.chat.helper.VideoChatEngine;
import cn.syvefen.android.component.chat.helper.VideoChatLog;
import cn.syvefen.android.component.chat.presenter.VideoChatPresenter;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.view.VideoChatView;
import cn.syvefen.android.component.chat.view.VideoShowView;
import cn.syvefen.android.component.chat.voicecall.Floating1V1DisplayService;
import cn.syvefen.android.component.interceptor.AudioVideoCallInterceptor;
import cn.syvefen.android.component.tracks.VideoChatEventUtilsV2;
import cn.syvefen.android.component.utils.ChatLogUtils;
import cn.syvefen.android.component.utils.ChatMediaUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.VoiceUtils;
import cn.syvefen.android.lib.media.rtc.RtcResultCode;
import cn.syvefen.android.lib.media.rtc.SimpleRtcCallBack;
import cn.syvefen.android.middle.FunctionCallback;
import cn.syvefen.android.utils.FreeVideoCallInvite;
import cn.syvefen.android.utils.LogWithLine;
import cn.syvefen.android.utils.intimacy.ShowIntimacyDialogCallBack;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.Unrecoverable;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.PermissionText;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;
import cn.syvefen.lib.permissions.interceptor.AudioPermInterceptor;
import cn.syvefen.lib.permissions.interceptor.CameraPermInterceptor;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.FinishMediaPlatform;
import cn.syvefen.lib.utils.ext.Interceptor;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.syvefen.lib_input.service.VideoChatService;
import cn.brarilio.android.beauty.BeautyManager;
import cn.brarilio.android.beauty.BeautyResUtils;
import cn.brarilio.android.view.ExitReportPopup;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder;
import com.syvefen.ringgift.bean.GiftDialogConfig;
import com.syvefen.ringgift.bean.SendGiftMode;
import com.syvefen.ringgift.fragment.GiftPanelDialog;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import project.android.fastimage.output.interfaces.FpsCallback;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@Router(path = "/chat/audioChat", interceptors = {AudioVideoCallInterceptor.class})
@RegisterEventBus
@Unrecoverable
public class VideoChatActivity extends BaseActivity<VideoChatPresenter> implements VideoChatView, IPageParams, ShowIntimacyDialogCallBack {
    // Intent extra keys; processIntent reads CHAT_RECEIVE, CHAT_FROM_FLOAT, CHAT_DATA,
    // CHAT_IM_DATA and CHAT_MODE from the launching intent.
    public static String CHAT_DATA = "CHAT_DATA";
    public static String CHAT_RECEIVE = "CHAT_RECEIVE";
    public static String CHAT_CAN_VIDEO = "CHAT_CAN_VIDEO";
    public static String CHAT_MODE = "CHAT_MODE";
    public static String CHAT_FROM_FLOAT = "CHAT_FROM_FLOAT";
    public static String CHAT_IM_DATA= "CHAT_IM_DATA";
    // Static, so every instance shares it; processIntent overwrites it on each launch and falls
    // back to -2 when the CHAT_IM_DATA extra is missing.
    public static int ImMsgType=-2;
    /*
     * 等待连接的提示
     */
    TextView tvConnect;
    // Per-minute price line; setPriceVisible shows it only when the current user is male.
    TextView tvVoicePrice;
    // Read from CHAT_RECEIVE in processIntent and copied to the engine; it picks the answer
    // layouts over the invite layouts, the call-message codes sent on hang-up and which tracking
    // events fire.
    private boolean isReceiver;
    // True when the activity is reopened from the floating window; init then restores the layout
    // for the call's current state and keeps the engine's speaker setting instead of applying
    // defaults.
    private boolean isFromFloat;

    // Top bar with the gift, coin, small-window and report buttons; it is made visible once the
    // other side joins or a voice answer event arrives.
    ConstraintLayout mClTopBar;
    MateImageView mIvGift;
    MateImageView mIvCoin;
    MateImageView mIvSmallWin;
    MateImageView mExitReport;
    TextView tvTime;
    TextView mTvFreeThisTime;
    ImageView iv_beauty;

    private VideoChatStickerAdapter2 videoChatStickerAdapter;

    // Caller data from the CHAT_DATA extra; it may be null, so every use (avatar, name, video-show
    // header, cancel check in onResume) guards it.
    private VoiceChatMsg voiceChatMsg;

    // Set on the first onLiveUserJoin so the call duration is reset to zero and the connected
    // toast is shown only once per activity instance.
    private boolean isFst;
    private final int LOW_FPS = 15;
    // Flipped by each screen tap; the idle check sets it to false after ten quiet ticks, so the
    // next tap shows the controls again.
    private boolean isViewVisible = true;

    FrameLayout flVideo;
    // Top-left of the small preview window: the screen width less 106dp, 70dp from the top. For
    // example, on a 1080px-wide screen where 106dp is 318px, oriX is 762; onConfigurationChanged
    // recomputes it with an 86dp offset.
    private float oriX = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(106);
    private float oriY = ScreenUtils.dpToPx(70);

    /**
     * 音频相关
     */
    ImageView imgSpeaker;
    ImageView img_video_speak;
    // 自动应答
    AutoReceiveCallView autoReceiveCallView;
    ImageView imgMute;
    ImageView img_switch_camera;
    MateImageView imgVoiceHead;


    // hasBeautyInit makes initBeauty apply the beauty nodes to the camera at most once per
    // activity; it becomes true only after the nodes are set.
    BeautyManager beautyManager = new BeautyManager();
    boolean hasBeautyInit = false;

    @Override
    protected VideoChatPresenter createPresenter() {
        return new VideoChatPresenter(this);
    }

    // Assigned only in the onResume level callback, for video calls when the user is not male and
    // the peer level is above zero; it stays null otherwise, which is why setVideoConnectedState
    // checks it.
    MateImageView ivConsumptionLevelVideo;

    @Override
    protected void init(Bundle savedInstanceState) {

        // A call that already ended leaves nothing to show, so the engine is told to end and the
        // method returns before setContentView, leaving every view field null.
        if (!VideoChatEngine.getInstance().isAlive()) {
            VideoChatEngine.getInstance().endChat();
            return;
        }

        initLifeListener();

        setContentView(R.layout.c_ct_activity_video_chat);
        // The engine's audio service is registered with the manager each time the screen is built.
        AudioServiceManager.register(VideoChatEngine.getInstance().mAudioService);
        tvConnect = findViewById(R.id.tv_connect);
        iv_beauty = findViewById(R.id.iv_beauty);
        tvVoicePrice = findViewById(R.id.tv_voice_price);
        tvTime = findViewById(R.id.tv_time);
        mClTopBar = findViewById(R.id.ll_gift_report);
        mIvGift = findViewById(R.id.iv_voice_match_gift);
        mIvCoin = findViewById(R.id.iv_voice_match_coin);
        mIvSmallWin = findViewById(R.id.iv_small_window);
        autoReceiveCallView = findViewById(R.id.auto_receive_call_view);
        mExitReport = findViewById(R.id.iv_voice_match_report);
        imgSpeaker = findViewById(R.id.img_speaker);
        img_video_speak = findViewById(R.id.img_video_speak);
        imgMute = findViewById(R.id.img_mute);
        img_switch_camera = findViewById(R.id.img_switch_camera);
        flVideo = findViewById(R.id.fl_video);
        imgVoiceHead = findViewById(R.id.img_voic_head);

        // The activity is now in the foreground with the full view, so the notification is
        // cancelled and the float flag cleared; the tap and touch handlers below ignore input
        // while that flag is set.
        VideoChatEngine.getInstance().cancelVideoChatNotification();
        VideoChatEngine.getInstance().isFloatDialog = false;
        // The call view lives on the engine across activity instances and the floating window; it
        // is built with the application context so it does not hold on to this activity.
        if (VideoChatEngine.saCallView == null) {
            VideoChatEngine.saCallView = new NewSACallView(getApplicationContext());
        }
        // A View can have only one parent and addView throws if it already has one, so the
        // container is emptied and the call view is detached from its previous container before
        // being added.
        if (flVideo.getChildCount() > 0) {
            flVideo.removeAllViews();
        }
        if (VideoChatEngine.saCallView.getParent() != null) {
            ((FrameLayout) VideoChatEngine.saCallView.getParent()).removeAllViews();
        }
        flVideo.addView(VideoChatEngine.saCallView);
        // Taps toggle the control overlay only for a connected video call, and every tap restarts
        // the idle count that the ticker uses to hide the controls.
        VideoChatEngine.saCallView.setOnActionListener(new NewSACallView.OnActionListener() {
            @Override
            public void onScreenClick() {
                if (VideoChatEngine.getInstance().isFloatDialog) {
                    return;
                }
                isViewVisible = !isViewVisible;
                if (VideoChatEngine.getInstance().videoMode() && VideoChatEngine.getInstance().isConnect()) {
                    setViewState(isViewVisible);
                }
                VideoChatEngine.getInstance().isNoScreenActionSec = 0;
            }

            @Override
            public void onSwitchClick() {
                // Camera switching from the call view itself is delegated to the shared helper.
                SwitchClickHelper.onSwitchClick(this);
            }

            @Override
            public void onSoFileReadySuccess() {
            }
        });
        // Any touch on the call view also restarts the idle count, so the controls stay up while
        // the user interacts.
        VideoChatEngine.saCallView.setiTouch(event -> {
            if (VideoChatEngine.getInstance().isFloatDialog) {
                return;
            }
            VideoChatEngine.getInstance().isNoScreenActionSec = 0;
        });

        // Must run before the tracking call and startVideoChat, because it sets the receiver flag
        // and curChatMode on the engine that both of them read.
        processIntent(getIntent());
        // The first tracking argument is 2 for a video call and 1 for a voice call, the same
        // mapping used by every tracking call in this class.
        VideoChatEventUtilsV2.trackChatMediaReceiveEnterWaiting(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
        initEventAndView();
        // enterRoom is false until the RTC side has been entered; when it is already true (for
        // example, reopening from the float) only the preview position is restored instead of
        // entering again.
        if (!VideoChatEngine.getInstance().enterRoom) {
            startVideoChat(VideoChatEngine.getInstance().channelId, VideoChatEngine.getInstance().channelType, isReceiver);
        } else {
            if (VideoChatEngine.saCallView != null) {
                VideoChatEngine.saCallView.resetPos(oriX, oriY);
            }
        }
        // Before the other side connects, the entry layout is chosen from the receiver flag and
        // the call mode.
        if (!VideoChatEngine.getInstance().isConnect()) {
            setViewEnterState();
        }
        // From the float, the speaker follows the engine's stored choice; on a fresh launch video
        // starts on loudspeaker and voice starts on the earpiece.
        if (isFromFloat) {
            processFloatState();
            if (VideoChatEngine.getInstance().videoMode()) {
                VideoChatEngine.getInstance().setSpeakState(VideoChatEngine.getInstance().isSpeakLouder, img_video_speak);
            } else {
                VideoChatEngine.getInstance().setSpeakState(VideoChatEngine.getInstance().isSpeakLouder, imgSpeaker);
            }
        } else {
            if (VideoChatEngine.getInstance().videoMode()) {
                VideoChatEngine.getInstance().setSpeakState(true, img_video_speak);
            } else {
                VideoChatEngine.getInstance().setSpeakState(false, imgSpeaker);
            }
        }
        // The mute button shows as selected while the microphone is off.
        imgMute.setSelected(!VideoChatEngine.getInstance().microphoneOn);
        initListeners();

        // Only an incoming, not yet connected video call without auto-answer asks the server for
        // the caller's videos; a non-empty list with a first element shows the preview page over
        // the rest of the screen, otherwise closeVideoShow keeps the normal layout.
        if (isReceiver && VideoChatEngine.getInstance().videoMode()) {
            if (!SettingConstant.Companion.isAutoAnswer1V1()) {
                if (!VideoChatEngine.getInstance().isConnect()) {
                    FrameLayout fl_video_show = findViewById(R.id.fl_video_show);
                    RelativeLayout rl_all_views_except_video_show = findViewById(R.id.rl_all_views_except_video_show);
                    ChatApiService.getOthersVideos(DataCenter.genUserIdEcpt(VideoChatEngine.instance.userId), new SimpleHttpCallback<OthersVideosBean>() {
                        @Override
                        public void onNext(OthersVideosBean othersVideosBean) {
                            if (othersVideosBean != null && !ListUtils.isEmpty(othersVideosBean.getUserVideoList()) && null != othersVideosBean.getUserVideoList().get(0)) {
                                VideoShowView videoShowView = getVideoShowView(othersVideosBean);
                                if (null != fl_video_show) {
                                    fl_video_show.setVisibility(View.VISIBLE);
                                    fl_video_show.removeAllViews();
                                    fl_video_show.addView(videoShowView);
                                }
                                if (null != rl_all_views_except_video_show) {
                                    rl_all_views_except_video_show.setVisibility(View.GONE);
                                }
                            } else {
                                closeVideoShow();
                            }
                        }
                    });
                }
            }
        }
    }

    // Registers app-level callbacks that react to the app going to background or returning to this
    // activity.
    private void initLifeListener() {
        AppListenerHelper.addActivityLifeListener(new AppListenerHelper.ActivityLifeListener() {
            @Override
            public void back2App(Activity activity) {
                // Returning to this activity closes the floating window and, for a connected video
                // call, re-binds the video preview to the call view.
                if (activity instanceof VideoChatActivity) {
                    Call1V1FloatHelper.Companion.close1V1Float();
                    if (VideoChatEngine.saCallView != null && VideoChatEngine.instance.isVideoChatting()
                            && VideoChatEngine.instance.isConnect()) {
                        VideoChatEngine.saCallView.reSetVideoPreview();
                    }
                }
            }

            @Override
            public void leaveApp(Activity activity) {
                // Leaving the app during a live call turns it into a floating window;
                // showSmallWindow asks for the overlay permission first if it is missing.
                if (VideoChatEngine.getInstance().isAlive()) {
                    showSmallWindow();
                }
            }

            @Override
            public void onAllActivityDestory(Activity activity) {
            }
        });
    }

    // Builds the incoming-call preview page: the price is shown as free when the auto-free source
    // is above zero, accept goes through receiveApi(2) and refuse through refuseVideoCall, and
    // hasVideoShow is set to 1 for the connected-call tracking.
    private VideoShowView getVideoShowView(OthersVideosBean othersVideosBean) {
        boolean autoFreeVideo = getAutoFreeVideoCallSource() > 0;
        VideoShowView videoShowView = new VideoShowView(VideoChatActivity.this);
        videoShowView.setVideoShowData(othersVideosBean);
        if (null != voiceChatMsg) {
            videoShowView.setVideoShowAvatar(voiceChatMsg.avatarName);
            videoShowView.setVideoShowNickName(voiceChatMsg.signature);
        }
        videoShowView.setPrice(autoFreeVideo);
        videoShowView.setOnRefuseClickListener(view -> {
            refuseVideoCall();
        });
        videoShowView.setOnAcceptClickListener(view -> {
            receiveApi(2);
        });

        VideoChatEngine.instance.hasVideoShow = 1;
        return videoShowView;
    }

    // Pauses the preview before removing it so playback stops, hides its container and shows the
    // rest of the screen again; with an empty container it only restores the rest of the screen,
    // so onDestroy and connectingVideo can call it at any time.
    public void closeVideoShow() {
        FrameLayout fl_video_show = findViewById(R.id.fl_video_show);
        RelativeLayout rl_all_views = findViewById(R.id.rl_all_views_except_video_show);
        if (null != fl_video_show && fl_video_show.getChildCount() > 0) {
            if (fl_video_show.getChildAt(0) instanceof VideoShowView) {
                ((VideoShowView) fl_video_show.getChildAt(0)).pause();
                fl_video_show.removeAllViews();
            }
            fl_video_show.setVisibility(View.GONE);
        }
        if (null != rl_all_views) {
            rl_all_views.setVisibility(View.VISIBLE);
        }
    }

    // Shows a 3-second toast while the remote picture is still on its way.
    public void waitingForFace() {
        ToastUtils.show("连接中，对方画面马上就来", 3000);
    }

    public void initEventAndView() {
        checkNoAction();
    }

    // Starts the one-second ticker, but only once the call is connected; otherwise it returns at
    // once and CountDownEvent calls it again later.
    private void checkNoAction() {
        if (!VideoChatEngine.getInstance().isConnect()) {
            LogWithLine.INSTANCE.d("onLiveUserJoin", "checkNoAction: 未接听");
            return;
        }
        LogWithLine.INSTANCE.d("onLiveUserJoin", "checkNoAction: 已接听");
        try {
            // Any previous ticker is disposed first; right after dispose the second check is true,
            // so a fresh ticker always replaces the old one and ticks never double up.
            if (VideoChatEngine.disTouch != null) {
                VideoChatEngine.disTouch.dispose();
            }
            if (VideoChatEngine.disTouch == null || (VideoChatEngine.disTouch != null && VideoChatEngine.disTouch.isDisposed())) {
                VideoChatEngine.disTouch = RxUtils.intervalUINoDelay(aBoolean -> {
                    try {
                        if (VideoChatEngine.getInstance().isConnect()) {
                            // Each connected tick runs the billing check, which also advances the
                            // call duration by one.
                            checkRecharge();
                        } else {
                            // Unconnected ticks count waiting seconds: at 30 the caller sees a
                            // busy hint, and at exactly 60 the caller sends call code 1, shows a
                            // cancelled toast and ends the call.
                            VideoChatEngine.getInstance().waitDuration++;
                            if (VideoChatEngine.getInstance().waitDuration == 30 && !isReceiver) {
                                ToastUtils.show(getString(R.string.c_ct_chat_busy_alert));
                            }
                            if (VideoChatEngine.getInstance().waitDuration == 60 && !isReceiver) {
                                if (isReceiver) {
                                    VideoChatEventUtilsV2.trackChatMediaReceiveWaitingTimeOut(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
                                } else {
                                    VideoChatEventUtilsV2.trackChatMediaStartCallTimeOut(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
                                }
                                MessageSender.sendCallMsg(VideoChatEngine.getInstance().videoMode() ? 1 : 0, 1, VideoChatEngine.getInstance().userId);
                                ToastUtils.show(getString(R.string.c_ct_has_canceled), 3000);
                                LYBTrack.onPerfEvent("ChatMediaNoResponse", "type", VideoChatEngine.getInstance().curChatMode == 1 ? "2" : "1",
                                        LYBTrack.GENDER, LYBTrack.getGender());
                                VideoChatEngine.getInstance().endChat();
                                ChatLogUtils.logAndAnalytics("onCancelWaitDuration", new HashMap<>());
                            }
                        }
                        // This counter advances on every tick, connected or not; when it reaches
                        // exactly 60 the call drops to voice: video is hidden and disabled, a
                        // receiver sends command 5 through the channel, and curChatMode becomes 2.
                        VideoChatEngine.getInstance().waitForVideoRes++;
                        if (VideoChatEngine.getInstance().waitForVideoRes == 60) {
                            switchVoiceViewState();
                            VideoChatEngine.saCallView.setVisibility(View.GONE);
                            disableVideo();
                            if (isReceiver) {
                                MessageSender.sendCmdCallMsg(5, 0, VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().mChatChannel, true);
                            }
                            VideoChatEngine.getInstance().curChatMode = 2;
                            ToastUtils.show(getString(R.string.c_ct_switch_voice_chat), 3000);
                        }

                        // Voice calls stop here, so the idle hiding below applies only to video
                        // calls.
                        if (VideoChatEngine.getInstance().voiceMode()) {
                            return;
                        }
                        // In a connected video call outside the float, ten ticks without a tap or
                        // touch (about ten seconds at the 1000 ms interval) hide the controls and
                        // restart the count.
                        if (VideoChatEngine.getInstance().isConnect()) {
                            if (!VideoChatEngine.getInstance().isFloatDialog) {
                                VideoChatEngine.getInstance().isNoScreenActionSec++;
                                VideoChatEngine.getInstance().isShowAlertSec++;
                                if (VideoChatEngine.getInstance().isNoScreenActionSec >= 10) {
                                    isViewVisible = false;
                                    setViewState(false);
                                    VideoChatEngine.getInstance().isNoScreenActionSec = 0;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 1000, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // isSelf picks which side the poor-network message names; voice calls also play a tip sound
    // because no picture shows the problem.
    private void badNetworkToast(boolean isSelf) {
        if (VideoChatEngine.getInstance().voiceMode()) {
            SoundManager.getInstance().playBadNetworkTipSound(VideoChatEngine.getInstance().channelId);
        }
        ToastUtils.show(isSelf ? "当前通话你的网络不佳" : "当前通话对方网络不佳");
    }

    private void connectionErrorToast() {
        ToastUtils.show("连接中断，通话结束");
    }

    // Sets the header from the flag, then forces it off again for a connected video call so the
    // header never covers the video; the beauty button needs the flag, video mode and a connected
    // call.
    private void setViewState(boolean isViewVisible) {
        setVoiceHeaderState(isViewVisible);
        if (VideoChatEngine.getInstance().videoMode() && VideoChatEngine.getInstance().isConnect()) {
            setVoiceHeaderState(false);
        }
        vh.setVisible(R.id.ll_invite_video, isViewVisible)
                .setVisible(R.id.tv_time, isViewVisible);
        LogWithLine.INSTANCE.d("onLiveUserJoin", "tv_time: " + isViewVisible);
        if (VideoChatEngine.getInstance().isConnect()) {
            vh.setVisible(R.id.ll_video_receive, false);
            vh.setVisible(R.id.iv_beauty, isViewVisible && VideoChatEngine.instance.videoMode() && VideoChatEngine.instance.isConnect());
        }
    }

    // Restores the layout after returning from the float, choosing by mode, then by connected
    // state, then by role; a connected video call also re-binds its preview.
    private void processFloatState() {
        if (VideoChatEngine.getInstance().videoMode()) {
            if (VideoChatEngine.getInstance().isConnect()) {
                VideoChatEngine.saCallView.reSetVideoPreview();
                setVideoConnectedState();
            } else {
                if (isReceiver) {
                    setVideoReceiveState();
                } else {
                    setVideoInviteState();
                }
            }
        } else {
            if (VideoChatEngine.getInstance().isConnect()) {
                switchVoiceViewState();
            } else {
                if (isReceiver) {
                    setVoiceReceiveState();
                } else {
                    setVoiceViewInviteState();
                }
            }
        }
    }

    // Entry layout before connection: header on, then answer or invite layout by role and mode;
    // the invite bar is asked to lay out again after its children changed visibility.
    private void setViewEnterState() {
        setVoiceHeaderState(true);
        if (isReceiver) {
            if (VideoChatEngine.getInstance().voiceMode()) {
                setVoiceReceiveState();
            } else {
                setVideoReceiveState();
            }
        } else {
            if (VideoChatEngine.getInstance().voiceMode()) {
                setVoiceViewInviteState();
            } else {
                setVideoInviteState();
            }
        }
        vh.getView(R.id.ll_invite_video).requestLayout();
    }

    /**
     * 设置语音通话邀请界面
     */
    private void setVoiceViewInviteState() {
        if(VideoChatEngine.saCallView!=null){
        VideoChatEngine.saCallView.setVisibility(View.GONE);
        }
        switchVoiceViewState();
        // This must follow switchVoiceViewState, which hides the price, so a male caller sees the
        // price again.
        setPriceVisible(DataCenter.getUser().gender == Gender.MALE);
        vh.setVisible(R.id.ll_invite_video, false);
        vh.setVisible(R.id.ll_video_receive, false);
        vh.setVisible(R.id.ll_mute, false);
        vh.setVisible(R.id.ll_speaker, false);
        vh.setVisible(R.id.tv_voice_state, true);
        vh.setVisible(R.id.ll_gift_coin, false);
        vh.setText(R.id.tv_voice_state, getString(R.string.c_ct_chat_wait_accept));
        vh.<FlexboxLayout>getView(R.id.ll_invite_voice).setJustifyContent(JustifyContent.SPACE_AROUND);

        // An outgoing voice invite sets curChatMode to 2, the value used for voice throughout this
        // class.
        disableVideo();
        VideoChatEngine.getInstance().curChatMode = 2;
        setTitleState(false);
    }

    /**
     * 设置视频通话邀请界面
     */
    private void setVideoInviteState() {
        // Outgoing video invite: connecting title and price shown, answer buttons hidden, speaker
        // and camera-switch buttons shown, gift bar hidden until connected.
        setTitleState(true);
        setPriceVisible(DataCenter.getUser().gender == Gender.MALE);
        vh.setVisible(R.id.ll_video_receive, false);
        vh.setVisible(R.id.ll_video_speaker, true);
        vh.setVisible(R.id.ll_video_switch, true);
        vh.setVisible(R.id.ll_gift_coin, false);
        vh.<FlexboxLayout>getView(R.id.ll_invite_video).setJustifyContent(JustifyContent.SPACE_BETWEEN);
    }


    // Connected video layout: title, header and price hidden, speaker, switch and gift controls
    // shown, plus the consumption-level icon when onResume has loaded one.
    private void setVideoConnectedState() {
        setTitleState(false);
        setVoiceHeaderState(false);
        vh.setVisible(R.id.ll_video_receive, false);
        vh.setVisible(R.id.ll_video_speaker, true);
        vh.setVisible(R.id.ll_video_switch, true);
        vh.setVisible(R.id.ll_gift_coin, true);
        if (ivConsumptionLevelVideo != null) {
            ivConsumptionLevelVideo.setVisibility(View.VISIBLE);
        }
        setPriceVisible(false);
        vh.<FlexboxLayout>getView(R.id.ll_invite_video).setJustifyContent(JustifyContent.SPACE_BETWEEN);
    }

    /**
     * 设置视频接听界面
     */
    private void setVideoReceiveState() {
        // With auto-answer on, a countdown view replaces the answer buttons; otherwise the answer
        // buttons and the price for a male user are shown.
        if (SettingConstant.Companion.isAutoAnswer1V1()) {
            showAutoAnswerView(2);
        } else {
            setTitleState(true);
            setPriceVisible(DataCenter.getUser().gender == Gender.MALE);
            vh.setVisible(R.id.ll_video_receive, true);
            vh.setVisible(R.id.ll_video_speaker, false);
            vh.setVisible(R.id.ll_video_switch, false);
            vh.setVisible(R.id.ll_gift_coin, false);
        }
    }

    // type 1 is voice and 2 is video, the same codes receiveApi uses. The matching answer area is
    // hidden while the countdown runs; when it ends without cancel the call is answered and the
    // area comes back with the in-call layout, which is shown before the server pre-check returns.
    private void showAutoAnswerView(int type) {
        autoReceiveCallView.setOnCountDownListener(new AutoReceiveCallView.OnCountDownListener() {
            @Override
            public void onCountDown(boolean isCancel) {
                if (!isCancel) {
                    receiveApi(type);
                    autoReceiveCallView.setVisibility(View.GONE);
                    if (type == 1) {
                        findViewById(R.id.rl_receive_voice).setVisibility(View.VISIBLE);
                        switchVoiceViewState();
                    } else {
                        findViewById(R.id.ll_invite_video).setVisibility(View.VISIBLE);
                        setVideoConnectedState();
                    }
                }
            }
        });
        autoReceiveCallView.setVisibility(View.VISIBLE);
        if (type == 1) {
            findViewById(R.id.rl_receive_voice).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_invite_video).setVisibility(View.GONE);
        }
        autoReceiveCallView.startCountDown();
    }


    /**
     * 设置语音通话接听状态
     */
    private void setVoiceReceiveState() {
        // Incoming voice call: video is hidden and curChatMode set to 2, then either the
        // auto-answer countdown or the answer buttons with the inviting text.
        if (VideoChatEngine.saCallView != null) {
            VideoChatEngine.saCallView.setVisibility(View.GONE);
        }
        setPriceVisible(DataCenter.getUser().gender == Gender.MALE);
        VideoChatEngine.getInstance().curChatMode = 2;
        vh.setVisible(R.id.ll_invite_video, false);
        vh.setVisible(R.id.ll_gift_coin, false);
        if (SettingConstant.Companion.isAutoAnswer1V1()) {
            showAutoAnswerView(1);
        } else {
            vh.setVisible(R.id.rl_receive_voice, true);
            vh.setText(R.id.tv_voice_state, getString(R.string.c_ct_inviting_voice));
            setTitleState(false);
            vh.setVisible(R.id.ll_video_receive, false);
            vh.<FlexboxLayout>getView(R.id.ll_invite_voice).setJustifyContent(JustifyContent.SPACE_BETWEEN);
        }
    }

    // Returns 0 when the engine instance does not exist; callers treat any value above zero as a
    // free call, which changes the price shown, the pre-check page code and the reject message.
    private int getAutoFreeVideoCallSource() {
        if (VideoChatEngine.instance == null) {
            return 0;
        }
        return VideoChatEngine.instance.getAutoFreeVideoCallSource();
    }

    @Override
    public String getToUserId() {
        return VideoChatEngine.getInstance().userId;
    }

    // Acts only on a connected call; before connection the call view is just hidden by the
    // callers.
    private void disableVideo() {
        if (VideoChatEngine.getInstance().isConnect()) {
            VideoChatEngine.saCallView.disableVideo();
        }
    }

    private void enableVideo() {
        if (VideoChatEngine.getInstance().isConnect()) {
            VideoChatEngine.saCallView.enableVideo();
        }
    }

    /**
     * 设置用户头像、昵称等头部信息的显示状态
     */
    private void setVoiceHeaderState(boolean state) {
        vh.setVisible(R.id.img_voic_head, state)
                .setVisible(R.id.ll_user_info, state)
                .setVisible(R.id.tv_voice_state, state)
                .setVisible(R.id.v_mask, state)
                .setVisible(R.id.iv_beauty, state && VideoChatEngine.instance.videoMode() && VideoChatEngine.instance.isConnect())
                .setText(R.id.tv_voice_state, "");
    }

    /**
     * 修改title 的状态 ，若连接中需要展示
     *
     * @param isVisible 是否展示
     */
    private void setTitleState(boolean isVisible) {
        tvConnect.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    // Women never see a price. For men a free call shows a fixed struck-through price with a free
    // label; otherwise the price is fetched for the mode (2 video, 1 voice) and the text stays
    // unchanged if the response or its data is null.
    private void setPriceVisible(boolean selfIsMale) {
        if (!selfIsMale) {
            tvVoicePrice.setVisibility(View.GONE);
            return;
        }
        tvVoicePrice.setVisibility(View.VISIBLE);
        boolean autoFreeVideo = getAutoFreeVideoCallSource() > 0;
        if (autoFreeVideo) {
            // 免费通话
            LogWithLine.INSTANCE.d("setPriceVisible", "setPriceVisible: 免费通话");
            mTvFreeThisTime = findViewById(R.id.tv_free_this_time);
            mTvFreeThisTime.setVisibility(View.VISIBLE);
            tvVoicePrice.setText("60金币/分钟");
            // The strike-through flag is added to the existing paint flags.
            tvVoicePrice.getPaint().setFlags(tvVoicePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            LogWithLine.INSTANCE.d("setPriceVisible", "setPriceVisible: 非免费通话");

            FollowService.getCoinConfig(VideoChatEngine.getInstance().videoMode() ? 2 : 1, 1, DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId), new SimpleHttpCallback<CoinCostBean>() {
                @Override
                public void onNext(CoinCostBean costBean) {
                    if (costBean != null && costBean.getData() != null) {
                        tvVoicePrice.setText("消耗" + costBean.getData().getCoinCost() + "金币/分钟");
                    }
                }
            });
        }
    }

    /**
     * 语音匹配接听/通话状态
     */
    private void switchVoiceViewState() {
        vh.setVisible(R.id.rl_receive_voice, false);
        setVoiceHeaderState(true);
        vh.setVisible(R.id.ll_invite_voice, true);
        vh.setVisible(R.id.ll_invite_video, false);
        vh.setVisible(R.id.ll_mute, true);
        vh.setVisible(R.id.ll_speaker, true);
        setPriceVisible(false);
        vh.setVisible(R.id.tv_voice_state, false);
        tvTime.setVisibility(VideoChatEngine.instance.isConnect() ? View.VISIBLE : View.GONE);
        vh.<FlexboxLayout>getView(R.id.ll_invite_voice).setJustifyContent(JustifyContent.SPACE_BETWEEN);
        vh.setVisible(R.id.ll_gift_coin, true);
        setTitleState(false);
    }

    private void closeVoiceViewState() {
        vh.setVisible(R.id.rl_receive_voice, false);
        setVoiceHeaderState(false);
        vh.setVisible(R.id.ll_invite_voice, false);
        vh.setVisible(R.id.ll_invite_video, false);
        vh.setVisible(R.id.ll_mute, false);
        vh.setVisible(R.id.ll_speaker, false);
        vh.setVisible(R.id.tv_voice_state, false);
        setTitleState(true);
    }

    // Reads the launch extras, fills the header, picks the connecting title by role and copies the
    // role and mode into the engine.
    private void processIntent(Intent intent) {
        isReceiver = intent.getBooleanExtra(CHAT_RECEIVE, false);
        isFromFloat = intent.getBooleanExtra(CHAT_FROM_FLOAT, false);
        voiceChatMsg = (VoiceChatMsg) intent.getSerializableExtra(CHAT_DATA);
        ImMsgType = intent.getIntExtra(CHAT_IM_DATA, -2);
        if (voiceChatMsg != null) {
            imgVoiceHead.setRadius(8).load(voiceChatMsg.avatarName);
            if (!TextUtils.isEmpty(voiceChatMsg.signature)) {
                vh.setText(R.id.tv_voice_name, voiceChatMsg.signature);
            }
        }
        if (isReceiver) {
            tvConnect.setText(getString(R.string.c_ct_inviting_video_chat));
        } else {
            tvConnect.setText(getString(R.string.c_ct_waiting_video_chat));
        }
        VideoChatEngine.getInstance().setReceiver(isReceiver);
        VideoChatEngine.getInstance().curChatMode = intent.getIntExtra(CHAT_MODE, -1);
        // A missing CHAT_MODE extra leaves curChatMode at -1, which is logged and ends the call.
        if (VideoChatEngine.getInstance().curChatMode == -1) {
            ChatLogUtils.logAndAnalytics("onCurChatModeError", new HashMap<>());
            VideoChatLog.addRecord("onCurChatModeError");
            VideoChatEngine.getInstance().endChat();
        }
    }


    // Runs on every connected tick: marks the heartbeat, clears the call log and asks the
    // presenter to check the balance; on success the remaining time is shown (unless floating) and
    // then decremented by one.
    private void checkRecharge() {
        LYBTrack.onPerfEvent("videochatactivity_checkrecharge");
        VideoChatEngine.getInstance().call_heartbeat = true;
        VideoChatLog.clearRecord();
        presenter.checkRecharge(new FunctionCallback() {
            @Override
            public void success() {
                if (!VideoChatEngine.getInstance().isFloatDialog) {
                    vh.setText(R.id.tv_time, VideoChatEngine.getInstance().getRemainTime());
                }
                VideoChatEngine.getInstance().remainTime--;
            }

            @Override
            public void fail() {

            }
        });
        // Incremented right after the asynchronous check starts, whatever its result, so duration
        // counts connected ticks, which are seconds.
        VideoChatEngine.getInstance().duration++;
    }

    @Override
    protected void bindEvent() {

    }

    // Hang-up from the voice screen or the popup: a connected call sends code 3 and a waiting call
    // sends code 5, with tracking source "1" (refuseVideoCall uses "2"), then the call ends.
    private void hangUpPhone() {
        if (VideoChatEngine.getInstance().isConnect()) {
            VideoChatEventUtilsV2.trackExpoChatDetail_MediaChatConnectedHangUp(String.valueOf(VideoChatEngine.getInstance().getDuration()), "1", DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId), this);
            MessageSender.sendCallMsg(VideoChatEngine.getInstance().videoMode() ? 1 : 0, 3, VideoChatEngine.getInstance().userId);
        } else {
            VideoChatEventUtilsV2.trackExpoChatDetail_MediaChatWaitingHangUp(String.valueOf(VideoChatEngine.getInstance().getDuration()), "1", DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId), this);
            MessageSender.sendCallMsg(VideoChatEngine.getInstance().videoMode() ? 1 : 0, 5, VideoChatEngine.getInstance().userId);
        }
        ToastUtils.show(getString(R.string.c_ct_has_canceled), 3000);
        VideoChatLog.addRecord("点击挂断");
        VideoChatEngine.getInstance().endChat();
        ChatLogUtils.logAndAnalytics("onClickEndChatVoice", new HashMap<>());
    }

    @Subscribe
    public void handleEvent(BaseChatEvent chatEvent) {
        if (chatEvent instanceof RejectChatEvent) {
            VideoChatEngine.getInstance().endChat();
            ChatLogUtils.logAndAnalytics("onRejectChatEvent", new HashMap<>());
        }
        if (chatEvent instanceof CancelChatEvent) {
            VideoChatEngine.getInstance().endChat();
            ChatLogUtils.logAndAnalytics("onCancelChatEvent", new HashMap<>());
        }
        // The other side refused video: disable and hide the video and switch to the voice layout
        // with curChatMode 2, keeping the call alive.
        if (chatEvent instanceof RefuseVideoEvent) {
            disableVideo();
            VideoChatEngine.saCallView.setVisibility(View.GONE);
            switchVoiceViewState();
            VideoChatEngine.getInstance().curChatMode = 2;
        }
        if (chatEvent instanceof NoResChatEvent) {
            VideoChatEngine.getInstance().endChat();
            ChatLogUtils.logAndAnalytics("onNoResChatEvent", new HashMap<>());
        }
        if (chatEvent instanceof BusyChatEvent) {
            VideoChatEngine.getInstance().endChat();
            ChatLogUtils.logAndAnalytics("onBusyChatEvent", new HashMap<>());
        }
        // A voice answer from the other side shows the voice layout, timer and top bar and turns
        // video off.
        if (chatEvent instanceof VoiceReceivedEvent) {
            switchVoiceViewState();
            VideoChatEngine.saCallView.setVisibility(View.GONE);
            disableVideo();
            vh.setVisible(R.id.tv_time, true);
            LogWithLine.INSTANCE.d("onLiveUserJoin", "tv_time: visible");
            mClTopBar.setVisibility(View.VISIBLE);
        }

        // This is where the ticker starts after connection, since the call from init returned
        // early while the call was not connected.
        if (chatEvent instanceof CountDownEvent) {
            setVideoConnectedState();
            checkNoAction();
        }
    }

    @Override
    public void onBackPressed() {
        showSmallWindow();
    }


    @Override
    public void endChat() {
        MessageSender.sendCallMsg(VideoChatEngine.getInstance().videoMode() ? 1 : 0, 3, VideoChatEngine.getInstance().userId);
        VideoChatEngine.getInstance().endChat();
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (VideoChatEngine.getInstance().videoMode() && VideoChatEngine.getInstance().isConnect()) {
            oriX = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(86);
            oriY = ScreenUtils.dpToPx(70);
            if (VideoChatEngine.saCallView != null) {
                VideoChatEngine.saCallView.resetPos(oriX, oriY);
                VideoChatEngine.saCallView.reSetVideoPreview();
            }
        }
    }

    // Wires all buttons; the speaker, mute and camera state lives on the engine so it survives
    // moving to and from the float.
    private void initListeners() {
        mIvGift.setOnClickListener(v -> {
            // Gift panel for the peer in single-send mode; the last argument is 405 for a video
            // call and 404 for a voice call.
            GiftDialogConfig config = new GiftDialogConfig(
                    DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId),
                    "",
                    "",
                    "",
                    VideoChatEngine.instance.videoMode() ? 405 : 404
            );
            GiftPanelDialog dialog = GiftPanelDialog.newInstance(config, SendGiftMode.SINGLE);
            dialog.show(getSupportFragmentManager());
        });
        mIvCoin.setOnClickListener(v -> JumpUtil.INSTANCE.openRechargePage(null));

        // Below Android M showSmallWindow does nothing, so the activity just finishes; on M and
        // later it finishes only once the overlay permission is granted.
        mIvSmallWin.setOnClickListener(v -> {
            showSmallWindow();//显示悬浮窗口
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(CornerStone.getContext())) {
                finish();
            }
        });
        mExitReport.setOnClickListener(v -> createPopupMoreMenu());

        //美颜
        BeautyResUtils.getInstance().cvSDKCheck(CornerStone.getContext(), new BeautyResUtils.FunctionCallback() {
            @Override
            public void success() {
                initBeauty();
            }

            @Override
            public void fail() {
                MateToast.showToast("资源下载中，请稍后再试");

            }
        });

        // The beauty board is checked again on each tap, because resources may have finished
        // downloading since setup.
        $clicks(R.id.iv_beauty, v -> {
            BeautyResUtils.getInstance().cvSDKCheck(CornerStone.getContext(), new BeautyResUtils.FunctionCallback() {
                @Override
                public void success() {
                    beautyManager.showBoardFragment(VideoChatActivity.this, R.id.fl_effect_board);
                }

                @Override
                public void fail() {
                    MateToast.showToast("资源下载中，请稍后再试");
                }
            });
        });
        // The video and voice speaker buttons flip the same engine flag and differ only in which
        // icon shows it.
        $clicks(R.id.img_video_speak, v -> {
            VideoChatEngine.getInstance().isSpeakLouder = !VideoChatEngine.getInstance().isSpeakLouder;
            VideoChatEngine.getInstance().setSpeakState(VideoChatEngine.getInstance().isSpeakLouder, img_video_speak);
        });
        $clicks(R.id.img_video_disconnect, v -> {
            refuseVideoCall();
        });
        $clicks(R.id.img_voice_disconnect, v -> {
            hangUpPhone();
        });
        // The selected state of the switch button changes only when the call view has a camera
        // recorder to switch.
        $clicks(R.id.img_switch_camera, v -> {
            if (VideoChatEngine.saCallView != null) {
                ISLMediaRecorder camera = VideoChatEngine.saCallView.getEMCameraRecord();
                if (camera != null) {
                    img_switch_camera.setSelected(!img_switch_camera.isSelected());
                    camera.switchCamera();
                }
            }
        });

        $clicks(R.id.img_speaker, v -> {
            VideoChatEngine.getInstance().isSpeakLouder = !VideoChatEngine.getInstance().isSpeakLouder;
            VideoChatEngine.getInstance().setSpeakState(VideoChatEngine.getInstance().isSpeakLouder, imgSpeaker);
        });

        // Flips the engine's microphone flag; the icon shows selected while muted.
        $clicks(R.id.img_mute, v -> {
            VideoChatEngine.getInstance().microphoneOn = !VideoChatEngine.getInstance().microphoneOn;
            imgMute.setSelected(!VideoChatEngine.getInstance().microphoneOn);
            VideoChatEngine.getInstance().setVoiceState(VideoChatEngine.getInstance().microphoneOn);
        });
        // Answering video goes through the server pre-check; the last tracking argument is 1 for a
        // free call and 2 otherwise.
        $clicks(R.id.img_video_receive, v -> {
            receiveApi(2);
            VideoChatEventUtilsV2.trackChatMediaReceiveClickJoin(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId, getAutoFreeVideoCallSource() > 0 ? 1 : 2);
        });
        $clicks(R.id.img_voice_receive, v -> {
            receiveApi(1);

        });
        // Rejecting a voice call sends code 2 only for the receiver, then tracks the reject and
        // ends the call for either role.
        $clicks(R.id.img_voice_disconnect_re, v -> {
            VideoChatEventUtilsV2.trackVoiceChat_HangUp(DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId));
            if (isReceiver) {
                MessageSender.sendCallMsg(0, 2, VideoChatEngine.getInstance().userId);
                ToastUtils.show(getString(R.string.c_ct_has_rejected), 3000);
            }
            VideoChatEventUtilsV2.trackChatMediaReceiveClickReject(1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
            VideoChatEngine.getInstance().endChat();
            VideoChatLog.addRecord("对方拒接");
            ChatLogUtils.logAndAnalytics("onClickRefuseChatVoice", new HashMap<>());
        });
    }

    // The popup's stop action hangs up; the report action passes "40" for video and "41" for voice
    // with the peer id and channel.
    private void createPopupMoreMenu() {
        View.OnClickListener onClickStopCall = v -> hangUpPhone();
        View.OnClickListener onClickJumpReportPage = v -> JumpUtil.INSTANCE.jump2Report(VideoChatEngine.instance.videoMode() ? "40" : "41", DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId), VideoChatEngine.getInstance().channelId);
        ExitReportPopup.Companion.newInstance(mExitReport, onClickStopCall, onClickJumpReportPage).createPopupMoreMenu();
    }

    // Video hang-up or reject: a connected call sends code 3; a waiting receiver sends code 2 only
    // when the call is not free, and a waiting caller sends code 5; the call ends in every case.
    private void refuseVideoCall() {
        if (VideoChatEngine.getInstance().isConnect()) {
            VideoChatLog.addRecord("点击挂断");
            MessageSender.sendCallMsg(VideoChatEngine.getInstance().videoMode() ? 1 : 0, 3, VideoChatEngine.getInstance().userId);
            ToastUtils.show(getString(R.string.c_ct_has_canceled), 3000);
            VideoChatEventUtilsV2.trackExpoChatDetail_MediaChatConnectedHangUp(String.valueOf(VideoChatEngine.getInstance().getDuration()), "2", DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId), this);
        } else {
            VideoChatEventUtilsV2.trackExpoChatDetail_MediaChatWaitingHangUp(String.valueOf(VideoChatEngine.getInstance().getDuration()), "2", DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId), this);
            if (isReceiver) {
                if (getAutoFreeVideoCallSource() == 0) {
                    MessageSender.sendCallMsg(VideoChatEngine.getInstance().videoMode() ? 1 : 0, 2, VideoChatEngine.getInstance().userId);
                }
                ToastUtils.show(getString(R.string.c_ct_has_rejected), 3000);
            } else {
                MessageSender.sendCallMsg(VideoChatEngine.getInstance().videoMode() ? 1 : 0, 5, VideoChatEngine.getInstance().userId);
                ToastUtils.show(getString(R.string.c_ct_has_canceled), 3000);
            }
            VideoChatLog.addRecord("点击拒接");
        }
        VideoChatEngine.getInstance().endChat();
        ChatLogUtils.logAndAnalytics("onClickEndChatVideo", new HashMap<>());
    }

    @Override
    public String id() {
        return VideoChatEngine.getInstance().videoMode() ? "Chat_VideoChat" : "Chat_VoiceChat";
    }

    @Override
    public Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId));
        return params;
    }

    @Subscribe
    public void handlePayEvent(EventMessage payEvent) {
        LogWithLine.INSTANCE.d("handlePayEvent", "handlePayEvent: " + payEvent.action);
        if (payEvent.action == 1001) {
            presenter.cancelRecharge();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set for the whole life of the activity so the screen stays on
        // during the call.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Permissions.hasAllPermissions(this, CameraCallback.PERMISSIONS)) {
            LYBTrack.onPerfEvent("camera_unShow", "NoCameraPermission", "NoCameraPermission");
        }
        if (!VideoChatEngine.getInstance().isAlive()) {
            VideoChatLog.addRecord("resume is not alive");
            VideoChatEngine.getInstance().endChat();
            ChatLogUtils.logAndAnalytics("onResumeChatIsNotAlive", new HashMap<>());
            return;
        }

        if (voiceChatMsg != null && VideoChatEngine.getInstance().isCanceled(voiceChatMsg.channelId)) {
            VideoChatLog.addRecord("resume iscancled");
            VideoChatEngine.getInstance().endChat();
            ChatLogUtils.logAndAnalytics("onResumeChatIsCanceled", new HashMap<>());
            return;
        }
        // The stored value is the user id and channel id joined with no separator, for example
        // userId "12" and channelId "ab" give "12ab".
        if (VideoChatEngine.getInstance().channelId != null) {
            SKVExt.putStringWithUser("lastChatChannelId", VideoChatEngine.getInstance().userId + VideoChatEngine.getInstance().channelId);
        }

        if (VideoChatEngine.getInstance().userId != null) {
            // Only the first element of a non-empty list is used; an empty or null list leaves the
            // level views as they were.
            FollowService.getConsumptionLevel(DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId), new SimpleHttpCallback<List<ConsumptionLevelBean>>() {
                @Override
                public void onNext(List<ConsumptionLevelBean> consumptionLevelBeans) {
                    if (null != consumptionLevelBeans && !consumptionLevelBeans.isEmpty()) {
                        VideoChatEngine.getInstance().consumptionLevelBean = consumptionLevelBeans.get(0);
                        MateImageView levelIm = vh.getView(R.id.iv_consumption_level);
                        //自己不是男性且对方消费等级大于0时展示等级
                        if (!DataCenter.isMan()
                                && null != VideoChatEngine.getInstance().consumptionLevelBean
                                && null != VideoChatEngine.getInstance().consumptionLevelBean.getLevel()
                                && VideoChatEngine.getInstance().consumptionLevelBean.getLevel() > 0
                        ) {
                            // For video the icon view is kept in the field and shown only if the
                            // call is already connected, so setVideoConnectedState can show it
                            // later.
                            if (VideoChatEngine.getInstance().videoMode()) {
                                ivConsumptionLevelVideo = vh.getView(R.id.iv_consumption_level_video);
                                ivConsumptionLevelVideo.load(VideoChatEngine.getInstance().consumptionLevelBean.getConsumptionLevelIcon());
                                if (VideoChatEngine.getInstance().isConnect()) {
                                    ivConsumptionLevelVideo.setVisibility(View.VISIBLE);
                                }
                            } else {
                                levelIm.setVisibility(View.VISIBLE);
                                levelIm.load(VideoChatEngine.getInstance().consumptionLevelBean.getConsumptionLevelIcon());
                            }
                        } else {
                            levelIm.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        RingAnalyticsV2.getInstance().onPageStart(this);
        // Swipe-back is turned off so a gesture cannot close the call screen.
        setSwipeBackEnable(false);
        MartianEvent.post(new FinishMediaPlatform());
    }

    // On Android M and later, missing overlay permission shows a toast and opens the system
    // overlay settings with request code 1; with permission the float opens and the activity
    // finishes only if the float service is not already running.
    private void showSmallWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(CornerStone.getContext())) {
                MateToast.showToast("授权失败,当前无权限，请授权");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:cn.brarilio.android"));
                startActivityForResult(intent, 1);
            } else {
                if (!Floating1V1DisplayService.isServiceRunning()) {
                    Call1V1FloatHelper.Companion.show1V1Float(false);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeVideoShow();
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    // Runs on a worker after 2000 ms; if the call view or its camera recorder is not there yet it
    // returns without setting hasBeautyInit, so a later call can try again.
    private void initBeauty() {
        LightExecutor.workDelayJava(() -> {
            if (!hasBeautyInit) {
                beautyManager.init(this);
                if (VideoChatEngine.saCallView == null || VideoChatEngine.saCallView.getEMCameraRecord() == null) {
                    return;
                }
                beautyManager.setIEffectCallback(new BeautyCallback(VideoChatEngine.saCallView));

                VideoChatEngine.saCallView.getEMCameraRecord().setBeautyAndReshape(beautyManager.initBeautyNodes(this));
                hasBeautyInit = true;
            }
        }, 2000);

    }

    /**
     * 开始视频聊天
     * <p>
     * 加入SDK的channel，开始聊天窗口业务逻辑。
     *
     * @param channelId 业务侧channelId
     * @param channelType 业务侧channelType
     * @param isReceiver 是否为接收方
     */
    public void startVideoChat(String channelId, String channelType, boolean isReceiver) {
        if (null == VideoChatEngine.saCallView) {
            finish();
            return;
        }
        // This frame-rate listener only passes values on to the base class.
        VideoChatEngine.saCallView.listener = new FpsCallback() {

            @Override
            public void onFpsChange(double fps, double fpsSlot) {
                super.onFpsChange(fps, fpsSlot);
            }
        };
        if (!isReceiver) {
            //发起方要进入房间。
            VideoChatEngine.saCallView.initPreviewWithType(Integer.valueOf(DataCenter.getUserId()),
                channelId, oriX, oriY, mSimpleRtcCallBack, true,
                ChatMediaUtils.getChatMediaChannelType(channelType), null);

            VideoChatEngine.getInstance().enterRoom = true;
        } else {
            //接收方拉起占位窗口。
            VideoChatEngine.getInstance().initPreviewReceive(VideoChatActivity.this, oriX, oriY, mSimpleRtcCallBack);
        }
    }


    // type 1 answers voice and 2 answers video; the page code is 3 for a free call and 1
    // otherwise, and nothing happens unless ChatControl accepts the pre-check result.
    private void receiveApi(int type) {
        String preCheckType = type == 1 ? "chat_voice" : "chat_video";
        int clickCallPage = getAutoFreeVideoCallSource() > 0 ? 3 : 1;
        ChatApiService.preCheck(type, DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId), clickCallPage, new SimpleHttpCallback<PreCheckData>() {
            @Override
            public void onNext(PreCheckData preCheckData) {
                if (ChatControl.validate(preCheckData, preCheckType)) {
                    if (type == 1) {
                        receiveVoice();
                    } else {
                        receiveVideo();
                    }
                }
            }
        });
    }

    // Needs both microphone and camera permission before connecting with video on; without them a
    // toast explains the requirement and the call stays unanswered.
    private void receiveVideo() {
        VideoChatEventUtilsV2.trackVideoChat_Answer(DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId));
        if (null == VideoChatEngine.saCallView) {
            return;
        }
        Permissions.applyPermInterceptor(
            new Interceptor[]{
                    new AudioPermInterceptor(this, false, null),
                    new CameraPermInterceptor(this, false, null),
            },
            response -> {
                if (response.isSuccess()) {
                    VideoChatEngine.saCallView.videoChatConnect(Integer.valueOf(DataCenter.getUserId()),
                            VideoChatEngine.getInstance().channelId, true,
                            ChatMediaUtils.getChatMediaChannelType(VideoChatEngine.getInstance().channelType));

                    int videoCallSource = getAutoFreeVideoCallSource();
                    LogWithLine.INSTANCE.d("receiveVideo", "receiveVideo: autoFreeVideoCallSource = " + videoCallSource);
                    // A free call answered by a male user sends one invite command through the
                    // channel per source per day, as recorded by FreeVideoCallInvite.
                    if (videoCallSource > 0 && DataCenter.isMan()) {
                        FreeVideoCallInvite freeVideoCallInvite = FreeVideoCallInvite.INSTANCE;
                        if (!freeVideoCallInvite.isReceivedFreeVideoCallInviteToday(videoCallSource)) {
                        VideoChatEngine webSocketManager = VideoChatEngine.instance;
                        //在channel中发送通话邀请消息
                        MessageSender.sendCmdCallMsg(1, 0, webSocketManager.userId,
                                webSocketManager.mChatChannel, true, videoCallSource);
                        LogWithLine.INSTANCE.d("receiveVideo", "receiveVideo: 发送视频邀请消息给女性" + "uid = " + VideoChatEngine.getInstance().userId + "channelId = " + VideoChatEngine.getInstance().channelId);
                        freeVideoCallInvite.recordFreeVideoCallInvite(videoCallSource);
                        }
                    }
                    // After connecting, the engine is marked connecting, the connecting layout
                    // shown and the answer countdown set to 7.
                    VideoChatEngine.getInstance().setIsConnecting(true);
                    connectingVideo();
                    VideoChatEngine.instance.setAnswerCountDown(7);
                } else {
                    ToastUtils.show("需在系统设置开启麦克风权限与相机权限才可以视频通话哦～", 2000);
                }
                return null;
            });
    }

    // Asks for the microphone through a dialog; once granted it shows the voice layout and timer,
    // joins with video off, stops the ringtone, hides the call view and reports the call start,
    // whose reply is not used.
    private void receiveVoice() {
        VideoChatEventUtilsV2.trackVoiceChat_Answer(DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId));
        if (null == VideoChatEngine.saCallView) {
            return;
        }
        PermissionDialog.Builder.Companion.instance()
            .activity(this)
            .fragmentManager(getSupportFragmentManager())
            .title(new PermissionText().getTitleAudioRecord())
            .content(new PermissionText().getContentAudioRecord())
            .addPermCallback(new RecordAudioCallback(true, "需在系统设置开启麦克风权限才可以语音通话哦～") {
                @Override
                public void onGranted(@NotNull PermResult response) {
                    switchVoiceViewState();
                    vh.setVisible(R.id.tv_time, true);
                    VideoChatEngine.saCallView.videoChatConnect(Integer.valueOf(DataCenter.getUserId()), VideoChatEngine.getInstance().channelId, false, ChatMediaUtils.getChatMediaChannelType(VideoChatEngine.getInstance().channelType));
                    VideoChatEngine.getInstance().enterRoom = true;
                    CallingSoundPlayer.stopMusic();
                    VideoChatEngine.saCallView.setVisibility(View.GONE);
                    disableVideo();
                    ChatApiService.callStart(1, VideoChatEngine.getInstance().channelId, "1", DataCenter.genUserIdEcpt(VideoChatEngine.getInstance().userId), DataCenter.getUserIdEcpt(), new SimpleHttpCallback<PreCheckData>() {
                        @Override
                        public void onNext(PreCheckData preCheckData) {

                        }
                    });
                }
            }).build().show();
    }

    // Answering video removes the preview page, sets the connecting title, stops the ringtone and
    // marks the room entered so a recreated activity does not enter again.
    private void connectingVideo() {
        closeVideoShow();
        tvConnect.setText("连接中");
        CallingSoundPlayer.stopMusic();
        VideoChatEngine.getInstance().enterRoom = true;
        waitingForFace();
        vh.setVisible(R.id.iv_beauty, VideoChatEngine.instance.videoMode() && VideoChatEngine.instance.isConnect());
    }


    // RTC callbacks for this call; the field is set when the activity is built, so it exists
    // before startVideoChat and the receiver preview pass it on.
    SimpleRtcCallBack mSimpleRtcCallBack = new SimpleRtcCallBack() {

        @Override
        public void onAudioQuality(String userId, int quality, short delay, short lost) {
            super.onAudioQuality(userId, quality, delay, lost);
        }

        @Override
        public void onError(int err) {
            super.onError(err);
            try {
                if (VideoChatEngine.getInstance().isReceiver) {
                    VideoChatEventUtilsV2.trackChatMediaReceiveSDKError(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
                } else {
                    VideoChatEventUtilsV2.trackChatMediaStartCallSDKError(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onLoginEventOccur(int event, RtcResultCode resultCode) {
            super.onLoginEventOccur(event, resultCode);
            if (isReceiver) {
                VideoChatEventUtilsV2.trackChatMediaReceiveEnterRoom(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().mChatChannel == null ? "1" : VideoChatEngine.getInstance().mChatChannel.getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
            } else {
                VideoChatEventUtilsV2.trackChatMediaStartCallEnterRoom(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().mChatChannel == null ? "1" : VideoChatEngine.getInstance().mChatChannel.getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("event", event);
            map.put("resultCode", resultCode);
            ChatLogUtils.logAndAnalytics("onLoginEventOccur", map);
        }

        @Override
        public void onLiveUserJoin(String userId, String userName) {
            LogWithLine.INSTANCE.d("onLiveUserJoin", "onLiveUserJoin: userId = " + userId + "userName = " + userName);
            super.onLiveUserJoin(userId, userName);
            if (VideoChatEngine.saCallView == null) {
                ChatLogUtils.logAndAnalytics("onLiveUserJoinErrorClose", new HashMap<>());
                VideoChatLog.addRecord("callview null挂断");
                VideoChatEngine.getInstance().endChat();
                return;
            }
            // If the float service is running when the peer joins, the video float is closed and
            // the chat service started instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Floating1V1DisplayService.isServiceRunning()) {
                    VideoChatService service = RingRouter.instance().service(VideoChatService.class);
                    if (null != service) {
                        service.closeVideoFloat();
                    }
                    ServiceHelper.startVideoChat();
                }
            }
            if (VideoChatEngine.getInstance().isReceiver && VideoChatEngine.getInstance().mChatChannel != null) {
                VideoChatEventUtilsV2.trackChatMediaReceiveConnected(VideoChatEngine.getInstance().videoMode() ? 2 : 1,
                        VideoChatEngine.getInstance().mChatChannel.getChannelType(), VideoChatEngine.getInstance().userId,
                        VideoChatEngine.getInstance().channelId);
            }
            if (!VideoChatEngine.getInstance().isReceiver && VideoChatEngine.getInstance().mChatChannel != null) {
                VideoChatEventUtilsV2.trackChatMediaStartCallConnected(VideoChatEngine.getInstance().videoMode() ? 2 : 1,
                        VideoChatEngine.getInstance().mChatChannel.getChannelType(), VideoChatEngine.getInstance().userId,
                        VideoChatEngine.getInstance().channelId,VideoChatEngine.instance.hasVideoShow,
                        getAutoFreeVideoCallSource() > 0 ? 1 : 2);
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            map.put("userName", userName);
            ChatLogUtils.logAndAnalytics("onLiveUserJoin", map);

            CallingSoundPlayer.stopMusic();
            // The receiver updates the UI directly; the caller branch below posts its updates to
            // the UI thread.
            if (isReceiver) {
                if (!isFst) {
                    VideoChatEngine.getInstance().duration = 0;
                    isFst = true;
                }
                if (VideoChatEngine.getInstance().videoMode()) {
                    // For video the loudspeaker is on unless a wired headset is plugged in.
                    if (!VoiceUtils.isWiredHeadsetOn()) {
                        VideoChatEngine.getInstance().setSpeakState(true, img_video_speak);
                    } else {
                        VideoChatEngine.getInstance().setSpeakState(false, img_video_speak);
                    }
                    setVideoConnectedState();
                } else {
                    VideoChatEngine.getInstance().setSpeakState(false, imgSpeaker);
                }
                VideoChatEngine.saCallView.setVoiceState(VideoChatEngine.getInstance().microphoneOn);
                vh.setVisible(R.id.iv_beauty, VideoChatEngine.instance.videoMode() && VideoChatEngine.instance.isConnect());
                tvTime.setVisibility(View.VISIBLE);
                mClTopBar.setVisibility(View.VISIBLE);
                setTitleState(false);
            } else {
                RxUtils.runOnUiThread(integer -> {
                    vh.setVisible(R.id.iv_beauty, VideoChatEngine.instance.videoMode() && VideoChatEngine.instance.isConnect());
                    // Only a video call with no wired headset gets the connected video layout;
                    // anything else, a video call with a headset included, switches to the voice
                    // layout and turns video off.
                    if (VideoChatEngine.getInstance().videoMode() && !VoiceUtils.isWiredHeadsetOn()) {
                        VideoChatEngine.getInstance().setSpeakState(true, img_video_speak);
                        setVideoConnectedState();
                    } else {
                        VideoChatEngine.getInstance().setSpeakState(false, imgSpeaker);
                        switchVoiceViewState();
                        VideoChatEngine.saCallView.setVisibility(View.GONE);
                        disableVideo();
                    }
                    // The first join for the caller resets the duration, shows the connected toast
                    // and the waiting-for-picture toast; later joins skip this because isFst is
                    // set.
                    if (!isFst) {
                        if (VideoChatEngine.getInstance().voiceMode()) {
                            VideoChatEngine.getInstance().setSpeakState(false, null);
                        }
                        ToastUtils.show("已接通", 3000);
                        if (VideoChatEngine.getInstance().isFloatDialog) {
                            VideoChatEngine.getInstance().voiceMode();
                        }
                        VideoChatEngine.getInstance().duration = 0;
                        isFst = true;
                        waitingForFace();
                    }
                    VideoChatEngine.saCallView.setVoiceState(VideoChatEngine.getInstance().microphoneOn);
                    tvTime.setVisibility(View.VISIBLE);
                    mClTopBar.setVisibility(View.VISIBLE);
                    setTitleState(false);
                });
            }
        }


        @Override
        public void onLiveUserLeave(String userId, String userName) {
            super.onLiveUserLeave(userId, userName);
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            map.put("userName", userName);
            ChatLogUtils.logAndAnalytics("onLiveUserLeave", map);
            VideoChatLog.addRecord("对方离开");
            VideoChatEngine.getInstance().endChat();
            connectionErrorToast();
        }

        @Override
        public void onNetWorkBad(String uid) {
            super.onNetWorkBad(uid);
            //判断当前发生网络问题的是自己还是对方。
            HashMap<String, Object> map = new HashMap<>();
            map.put("uid", uid);
            if (isReceiver) {
                VideoChatEventUtilsV2.trackChatMediaReceiveNetError(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
            } else {
                VideoChatEventUtilsV2.trackChatMediaStartCallNetError(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
            }
            ChatLogUtils.logAndAnalytics("onNetWorkBad", map);
            if (VideoChatEngine.getInstance().isAlive()) {
                badNetworkToast(uid.equals(DataCenter.getUserId()));
            }
        }

        @Override
        public void onRemoteAudioBad() {
            super.onRemoteAudioBad();
            ChatLogUtils.logAndAnalytics("onRemoteAudioBad", new HashMap<>());
            if (VideoChatEngine.getInstance().isAlive()) {
                badNetworkToast(false);
            }
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            HashMap<String, Object> map = new HashMap<>();
            if (isReceiver) {
                VideoChatEventUtilsV2.trackChatMediaReceiveConnectionLost(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
            } else {
                VideoChatEventUtilsV2.trackChatMediaStartCallConnectionLost(VideoChatEngine.getInstance().videoMode() ? 2 : 1, VideoChatEngine.getInstance().getChannelType(), VideoChatEngine.getInstance().userId, VideoChatEngine.getInstance().channelId);
            }
            ChatLogUtils.logAndAnalytics("onConnectionLost", map);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, String uid) {
            super.onRejoinChannelSuccess(channel, uid);
            HashMap<String, Object> map = new HashMap<>();
            map.put("channel", channel);
            map.put("uid", uid);
            ChatLogUtils.logAndAnalytics("onRejoinChannelSuccess", map);
        }


    };
}
