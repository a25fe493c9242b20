/*
 * Runs the one-to-one chat screen: it shows a conversation's messages in a RecyclerView, sends new
 * ones, and keeps the page in step with the IM library, the event bus and the sliding input panel.
 * initViewsAndEvents reads the route arguments and binds the views. initData then opens the
 * conversation and builds, in order, the title bar, pull-to-refresh, the list adapter, the first
 * batch of messages (which also creates sender, inputtingHandler and chatHandler) and the
 * input-menu callbacks that use them. emMessages mirrors conversation.getCacheMsgs() and is
 * refilled before most list updates, while isLookHistory keeps new messages from yanking the list
 * away from older ones. IM listener callbacks and event-bus handlers feed messages, commands,
 * follow changes and resend requests back into that list, and onStateChanged resizes the list
 * whenever the input panel moves.
 */
package cn.syvefen.android.component.chat.fragment;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.Tools;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.business.AIGouDanHandler;
import cn.syvefen.android.component.chat.dialog.CommunicateMenuDialog;
import cn.syvefen.android.component.chat.dialog.GiftMojiDetailDialog;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.inputmenu.BaseMediaMenu;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.utils.ChatABTestUtils;
import cn.syvefen.android.component.chat.utils.InputtingHandler;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.utils.VideoSendHandler;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.view.PoolBallView;
import cn.syvefen.android.component.tracks.VideoChatEventUtilsV2;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.square.giftmoji.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.listener.SendStatusListener;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.ui.base.CameraMessage;
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import cn.syvefen.lib.sensetime.utils.StickersUtil;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib_input.bean.LightInteractionEmojicon;
import cn.syvefen.lib_input.util.LightInteractionEmojiUtils;
import java.util.Calendar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.component.chat.api.ImApiService;
import cn.syvefen.android.component.chat.bean.ReceiveGiftBean;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.bean.RingMpNewsBean;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.utils.ChatTraceUtils;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.chat.widget.RowChatItemFactory;
import cn.syvefen.android.component.chat.widget.RowShareBackground;
import cn.syvefen.android.component.chat.widget.RowToastFollow;
import cn.syvefen.android.component.goodgift.GoodGiftMentionAdapter;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.component.view.VerticalBannerView;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.view.SwitchRecyclerView;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import com.google.android.material.appbar.AppBarLayout;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AntiFraudBean;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventPauseRecord;
import cn.syvefen.android.client.component.middle.platform.utils.perform.AntiFraudTextviewHelper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.bean.ChatChannel;
import cn.syvefen.android.component.chat.helper.IntimacyHandler;
import cn.syvefen.android.component.chat.utils.ChatPerformanceTraceUtils;
import cn.syvefen.android.component.chat.utils.MediaCallUtils;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.LogWithLine;
import cn.syvefen.lib.widget.toast.MateToast;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import java.util.ArrayList;
import audio.AudioUtils;
import android.annotation.SuppressLint;
import android.view.Gravity;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.model.api.user.UserActiveStateModel;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.component.bubble.api.BubbleApi;
import cn.syvefen.android.component.chat.adapter.IMUserProvider;
import cn.syvefen.android.component.chat.bean.BubbleStatusBean;
import cn.syvefen.android.component.chat.bean.MaskChatRoomState;
import cn.syvefen.android.component.chat.bean.UserInfo;
import cn.syvefen.android.component.chat.helper.HumanCustomerService;
import cn.syvefen.android.component.chat.helper.LoveLocationPermissionSetting;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.android.component.planet.lovematch.service.LoveMatchService;
import cn.syvefen.android.component.utils.ChatLogUtils;
import cn.syvefen.android.component.utils.NewYearKeyWordUtil;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.square.compoentservice.H5Service;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.PermissionText;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.LocationCallback;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;
import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.obserable.RxSchedulers;
import org.jetbrains.annotations.NotNull;
import android.os.Vibrator;
import android.view.WindowManager;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.audiolib.nls.AsrManager;
import cn.syvefen.android.client.component.middle.platform.event.ConversationRefreshEvent;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.HostAppComponent;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.dialog.GiftmojiDynamicDialog;
import cn.syvefen.android.lib.common.base.BaseDialogFragment;
import cn.syvefen.android.component.chat.dialog.LeaveOnChatContentEmptyDialog;
import cn.syvefen.android.component.chat.game.ChatGuessGameHelper;
import cn.syvefen.android.component.chat.helper.SocialScoreMsgHelper;
import cn.syvefen.android.component.chat.utils.ChatHandler;
import cn.syvefen.android.component.chat.utils.ChatMessageMenuUtils;
import cn.syvefen.android.component.chat.window.ChatGiftTipPopupWindow;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.square.event.FollowEvent;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost;
import cn.syvefen.android.client.component.middle.platform.event.EventMessageUserBlack;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.android.user.event.EventFollowRefresh;
import cn.syvefen.imlib.utils.SpUtils;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.vh.MartianViewHolder;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.permissions.callback.BasePermCallback;
import com.quarolor.component.componentlib.service.msg.bean.UserIntimacy;
import com.quarolor.component.componentlib.service.user.bean.User;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Context;
import android.text.Editable;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;
import cn.syvefen.android.component.chat.business.LuckyStarHandler;
import cn.syvefen.android.component.chat.business.RingMatchHandler;
import cn.syvefen.android.component.chat.helper.ConversationHelper;
import cn.syvefen.android.component.chat.helper.EmojiWhiteDataManager;
import cn.syvefen.android.component.chat.helper.WithDrawHandler;
import cn.syvefen.android.component.chat.style.ConversationStyleManager;
import cn.syvefen.android.component.chat.style.IStyleProcess;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.chat.utils.RingUnreadCountUtils;
import cn.syvefen.android.component.chat.view.AnimationCoordinatorLayout;
import cn.syvefen.android.component.chat.view.AudioRecordView;
import cn.syvefen.android.component.globalmsg.ChatGlobalWindowHelper;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher;
import com.airbnb.lottie.LottieAnimationView;
import java.util.Objects;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.annotation.Nullable;
import cn.melvono.lib.ring_interface.main.IFlutterService;
import cn.syvefen.android.chat.utils.ConversationRecordUtil;
import cn.syvefen.android.client.component.middle.platform.bean.msg.RingmateAgreeBean;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper;
import cn.syvefen.android.component.chat.business.ThemeDayHelper;
import cn.syvefen.android.component.chat.hotarea.ChatHotAreaManager;
import cn.syvefen.android.component.chat.hotarea.HotAreaConstants;
import cn.syvefen.android.component.helper.ChatMessageDealUtils;
import cn.syvefen.android.component.helper.ChatMessageManager;
import cn.syvefen.android.component.utils.ChatGiftHelper;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.VoiceUtils;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.transcmd.TransCmdMsg;
import cn.syvefen.lib.basic.utils.AppUtils;
import cn.syvefen.lib.basic.utils.ClipboardUtil;
import cn.syvefen.lib_input.event.OnlineState;
import com.google.gson.Gson;
import com.syvefen.android.planet.bean.GameMatch;
import io.reactivex.disposables.Disposable;
import java.io.File;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.ViewStub;
import cn.syvefen.android.chat.view.FirstChargeDiscountProvider;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.event.ConversationInputTextRefresh;
import cn.syvefen.android.component.chat.utils.ChatDialogUtils;
import cn.syvefen.android.component.chat.view.ConversationLoveExtendLayout;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.imlib.StatusCode;
import android.Manifest;
import android.graphics.Color;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.animation.AccelerateInterpolator;
import cn.syvefen.android.chat.utils.ServerMessageSender;
import cn.syvefen.android.chatroom.event.ResendMediaEvent;
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment;
import cn.syvefen.android.client.component.middle.platform.bean.EmojLightInteractionBean;
import cn.syvefen.android.client.component.middle.platform.event.RefreshCommodityUrlEvent;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.component.chat.api.IBuzzApi;
import cn.syvefen.android.component.chat.utils.ChatSceneReachUtils;
import cn.syvefen.android.component.home.user.view.LeftScrollViewPager;
import cn.syvefen.android.lib.common.track.ChatEventUtils;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.net.RingNetListener;
import cn.syvefen.android.square.photopicker.utils.ImageLoader;
import cn.syvefen.lib.basic.utils.KeyboardUtil;
import cn.syvefen.lib.storage.Storage;
import cn.syvefen.lib.storage.bean.StorageResult;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.request.callback.CallbackAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.dialog.GiftDynamicEffectDialog;
import com.syvefen.ringgift.track.GiftTrack;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.util.Map;
import cn.quarolor.lib_dialog.RingThemeDialog;
import cn.syvefen.android.chat.event.ComputeChatRoundEvent;
import cn.syvefen.android.chatroom.event.UserReportEvent;
import cn.syvefen.android.client.component.middle.platform.event.user.GiveKneadFaceEvents;
import cn.syvefen.android.component.chat.event.BuzzMsgEditEvent;
import cn.syvefen.android.component.chat.event.EventRefreshWarning;
import cn.syvefen.android.component.chat.utils.ImageSendHandler;
import cn.syvefen.android.component.chat.utils.TextSendHandler;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.event.EventListToLast;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.event.ShowGiftTextEvent;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.lib.storage.helper.PathHelper;
import com.syvefen.ringgift.bean.GiftThankBean;
import logging.Logger2;

/**
 * Abstract base for one-to-one chat pages: a subclass only supplies initUserRole, and the rest
 * comes from this class. It is registered both with the event bus (onCreate/onDestroyView) and as
 * an IM MsgListener, so its handlers run for the whole time its view exists. It also serves as the
 * view interface that BaseConversationPersenter drives.
 */
@ClassExposed
@RegisterEventBus
public abstract class BaseConversationFragment extends BaseFragment<BaseConversationPersenter>
        implements MsgListener, IBaseConversationView, EventHandler<BaseEvent>, IChatMsgListener {

    /**
     * Static, so every chat fragment instance shares one partner bean. refreshUserInfo replaces it
     * with a bean holding only the encrypted id, and refreshUserNetInfo later copies the fetched
     * profile into it. Many handlers dereference it without a null check, so it must be set before
     * user actions arrive.
     */
    public static ImUserBean toUser;
    protected Post post;
    /**
     * Created in initConversationMessage and null before that; every send path (text, media, light
     * interaction, commands) goes through it.
     */
    public MessageSender sender;
    /**
     * Built from sender in initConversationMessage; start/endInputAction drive the typing
     * indicator, and most send paths end it before sending.
     */
    protected InputtingHandler inputtingHandler;
    public String toChatUserId;
    /**
     * The encrypted partner id from the "userIdEcpt" argument. toChatUserId is derived from it
     * with DataCenter.genUserIdFromEcpt, and the two must stay in step because IM callbacks
     * compare the plain id while HTTP calls use the encrypted one.
     */
    public String toChatUserIdEcpt;
    public SingleChatMediaMenu chatMediaMenu;

    /**
     * Set by text, image, voice and custom-expression sends. leavePage reads it: a chat opened
     * with source "LOVE_RING" in which nothing was sent gets a close-match request before the page
     * finishes.
     */
    private boolean isHaveSend = false;

    /**
     * Installs the input menu's callbacks, which route each input action to sender,
     * VideoSendHandler, call setup or the camera. Without a menu view the page finishes at once,
     * because every callback dereferences chatMediaMenu.
     */
    private void initInputMenu() {
        if (chatMediaMenu == null) {
            finish();
            return;
        }
        presenter.showGiftTabRedRemind(toChatUserIdEcpt, 0);
        // When the "personChatRedPoint" preference is true, the gift tab's red dot is cleared on
        // open.
        if (SPUtils.getBoolean("personChatRedPoint", false)) {
            chatMediaMenu.setTabGiftRedRemind(false);
        }
        presenter.showGiftTabRedRemind(toChatUserIdEcpt, 0);
        chatMediaMenu.setOnInputMenuListener(new BaseMediaMenu.OnInputMenuListener() {

            @Override
            public void onEditPhoto(Uri imageUri) {
                PreviewActivity.launch("photo", imageUri.getPath());
            }

            // The teenager check runs first so a blocked send does not mark the chat as having
            // content for leavePage.
            @Override
            public void onSendImage(final Uri imageUri, boolean sendOri) {
                if (presenter.checkFackTeenage()) {
                    return;
                }
                isHaveSend = true;
                sender.sendImageMessage(imageUri, sendOri);
            }

            @Override
            public void onSendFlashPhoto(Uri imageUri, boolean isStick) {
                if (presenter.checkFackTeenage()) {
                    return;
                }
                inputtingHandler.endInputAction(true);
                sender.sendImageMessage(imageUri, true, false, isStick);
            }

            // Decides whether the communicate dialog offers video. With the video-chat AB switch
            // on, the intimacy letter value must be non-empty; with it off, heartTotalCount must
            // be at least 1. Either way the partner must not be a teenager and the global func
            // settings must exist with teenage mode off. Example: switch off, heartTotalCount 0
            // gives false even for an adult partner.
            private boolean showVideoEntrance() {
                if (ChatABTestUtils.isOpenVideoChatSwitch()) {
                    if (toUser != null && toUser.intimacy != null && !TextUtils.isEmpty(toUser.intimacy.letterValue) && toUser.intimacy.letterValue.length() >= 1 && !toUser.isTeenager
                            && Constant.funcSetting != null && !Constant.funcSetting.isTeenageMode) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    if (toUser != null && toUser.intimacy != null && toUser.intimacy.heartTotalCount >= 1 && !toUser.isTeenager
                            && Constant.funcSetting != null && !Constant.funcSetting.isTeenageMode) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }

            // A flash video needs mutual follow; without it only a toast is shown. The local file
            // path is passed with the flash flag set.
            @Override
            public void onSendFlashVideo(Uri videoUri) {
                if (!toUser.mutualFollow) {
                    ToastUtils.show(getString(R.string.c_ct_video_alert));
                    return;
                }
                if (presenter.checkFackTeenage()) {
                    return;
                }
                inputtingHandler.endInputAction(true);
                new VideoSendHandler(BaseConversationFragment.this, toChatUserId).sendVideoMessage(videoUri.getPath(), true, false, null);
            }

            // On Android Q and later (MediaHelper.checkAndroid_Q) the full URI string is handed to
            // VideoSendHandler; before that only its file path.
            @Override
            public void onSendVideo(Uri videoUri) {
                if (presenter.checkFackTeenage()) {
                    return;
                }
                inputtingHandler.endInputAction(true);
                new VideoSendHandler(BaseConversationFragment.this, toChatUserId).
                        sendVideoMessage((MediaHelper.checkAndroid_Q() ? videoUri.toString() : videoUri.getPath()), false, false, null);
            }

            // The send body is posted through RxUtils.runOnUiThread, so whatever thread the
            // recorder reports on, the typing indicator and the list update happen on the UI
            // thread.
            @Override
            public void onSendVoice(String voiceFilePath, int voiceTimeLength) {
                if (presenter.checkFackTeenage()) {
                    return;
                }
                RxUtils.runOnUiThread(b -> {
                    inputtingHandler.endInputAction(true);
                    isHaveSend = true;
                    sender.sendVoiceMessage(voiceFilePath, voiceTimeLength, null);
                    // Voice messages to the special id recognised by AIGouDanHandler get an extra
                    // tracking event after sending.
                    if (AIGouDanHandler.isGouDanUserId(toChatUserId)) {
                        AIGouDanHandler.trackAidogAudioMsgSend();
                    }
                });
            }

            // The camera does not open while a voice call is active. Voice playback is paused and
            // the camera launches after 200 ms on the fragment handler. When the sticker guide
            // applies, a CameraMessage is posted, the keyboard is hidden and the input bar is
            // reset to its normal picture menu, and the launch passes true as its last flag.
            @Override
            public void onTakePhotoClick() {
                if (VoiceRtcEngine.getInstance().checkInChat()) {
                    return;
                }
                if (StickersUtil.showStickerGuide(StickersUtil.getAdviceParam())) {
                    MartianEvent.post(new CameraMessage());
                    Tools.showSoftInput(getActivity(), false);
                    VoiceManager.getInstance().systemPause();
                    getHandler().postDelayed(() -> LaunchActivity.launchFromChat(getActivity(), toUser.mutualFollow, true), 200);
                    if (chatMediaMenu != null && chatMediaMenu.getInputBar() != null) {
                        chatMediaMenu.getInputBar().changeNormalPicMenu();
                    }
                } else {
                    VoiceManager.getInstance().systemPause();
                    getHandler().postDelayed(() -> LaunchActivity.launchFromChat(getActivity(), toUser.mutualFollow, false), 200);
                }
            }

            // A null post is ignored; a post is only sent after the teenager check passes.
            @Override
            public void onSendPrompt(Post getPost) {
                if (presenter.checkFackTeenage()) {
                    return;
                }
                if (getPost != null) {
                    sender.sendPostMessage(getPost);
                }
            }

            @Override
            public void onVoiceCallClick() {
                sendVoiceChatRequest();
            }

            @Override
            public void onVideoCallClick() {
                toVideoCall();
            }

            @Override
            public void onPromptClose() {

            }

            // Only dismisses an open giftmoji detail dialog; the field is set by
            // showGiftMojiDetailDialog.
            @Override
            public void onGiftmojiClick(Commodity bigGiftmoji) {
                if (giftMojiDetailDialog != null && giftMojiDetailDialog.getDialog() != null && giftMojiDetailDialog.getDialog().isShowing()) {
                    giftMojiDetailDialog.dismiss();
                }
            }

            // Marks the chat as used, ends the typing indicator and hands the text to
            // processSendMsg, which picks the official, reply, extras or plain path.
            @Override
            public void onSendMessage(String content) {
                if (presenter.checkFackTeenage()) {
                    return;
                }
                isHaveSend = true;
                inputtingHandler.endInputAction(true);
                processClickSendMsg(content);
            }

            @Override
            public void onAtStart() {
            }

            // GIF emojicons go out as an expression message with their size and icon path, and
            // play at once on the PoolBallView at the item's screen coordinates. Non-GIF ones are
            // sent as a plain light interaction carrying only the identity code.
            @Override
            public void onLightInteractionClick(LightInteractionEmojicon emojicon) {
                if (emojicon.isGif()) {
                    sender.sendLightInteractionExpressionMessage(emojicon.getIdentityCode(), emojicon.getId(), emojicon.getHeight(), emojicon.getBigIconPath(), emojicon.getWidth());
                    mPollBallView.playView(LightInteractionEmojiUtils.getLightInteractionPlayUrlByCode(emojicon.getIdentityCode()), emojicon.getImageX(), emojicon.getImageY(), emojicon.getViewWidth(), emojicon.getViewHeight());
                } else {
                    sender.sendLightInteraction(toChatUserId, emojicon.getIdentityCode());
                }
            }

            // Only acts when this fragment's activity is the top resumed one, or the top
            // activity's simple class name is "TuyaActivity". A TUYA emojicon with review state 0
            // is refused with a toast. The two special icon paths send the finger game (refused in
            // mask mode) or the dice and return without ending the typing indicator.
            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                Activity topActivity = AppListenerHelper.getTopResumedActivity();
                if (topActivity == getActivity() || TextUtils.equals(topActivity.getClass().getSimpleName(), "TuyaActivity")) {
                    if (emojicon.getReviewState() == 0 && emojicon.getType() == EaseEmojicon.Type.TUYA) {
                        String tip = CornerStone.getContext().getResources().getString(R.string.c_ct_chat_tuya_verify_tip);
                        ToastUtils.show(tip);
                        return;
                    }
                    if (presenter.checkFackTeenage()) {
                        return;
                    }

                    if (emojicon.getIconPath() != null) {
                        if (emojicon.getIconPath().equals("custom_expression_finger")) {
                            if (ChatMaskUtil.isMaskFlag(getContext())) {
                                ToastUtils.show("蒙面状态不能发送该消息");
                                return;
                            }
                            sender.sendMaskFingerMessage();
                            return;
                        } else if (emojicon.getIconPath().equals("custom_expression_dice")) {
                            sender.sendDiceMessage();
                            return;
                        }
                        inputtingHandler.endInputAction(true);
                        isHaveSend = true;
                        // Type code sent: 3 for a package emojicon, else 1 for CUSTOM_EXPRESSION,
                        // 2 for TUYA and 1 for anything else. Example: a TUYA doodle that is not
                        // from a package sends 2.
                        sender.sendCustomExpressionMessage(emojicon.getId(), emojicon.isPackage ? 3 : emojicon.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION ? 1 : emojicon.getType() == EaseEmojicon.Type.TUYA ? 2 : 1, emojicon.getHeight(), emojicon.getIconPath(), emojicon.getWidth());
                    }
                }
            }

            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
            }


            // The tracking event fires before the teenager and mutual-follow checks, so refused
            // taps are still counted. The dialog is only shown while the activity is alive; its
            // video entry comes from showVideoEntrance.
            @Override
            public void onPhoneCallClick() {
                if (toUser == null) {
                    return;
                }
                VideoChatEventUtilsV2.trackChatDetail_PhoneCall(toUser.userIdEcpt);
                if (presenter.checkFackTeenage()) {
                    return;
                }
                if (!toUser.mutualFollow) {
                    ToastUtils.show(getString(R.string.c_ct_voice_alert));
                    return;
                }
                if (GlideUtils.isActivityFinished(getActivity())) {
                    return;
                }
                CommunicateMenuDialog dialog = CommunicateMenuDialog.newInstance(showVideoEntrance());
                dialog.show(getActivity().getSupportFragmentManager(), "");
                dialog.addListener(new CommunicateMenuDialog.CommunicateDialogActionListener() {
                    @Override
                    public void onCancel(@NonNull DialogFragment dialog) {
                        dialog.dismiss();
                    }

                    // The voice button needs a partner bean, then starts the permission and call
                    // flow and dismisses the dialog.
                    @Override
                    public void onVoiceButtonClick(@NonNull CommunicateMenuDialog dialog) {
                        if (toUser == null) {
                            return;
                        }
                        sendVoiceChatRequest();
                        dialog.dismiss();
                    }

                    @Override
                    public void onVideoButtonClick(@NonNull CommunicateMenuDialog dialog, boolean isHideCardClicked) {
                        toVideoCall();
                    }
                });
            }

            // Passes the panel's new top and old top straight through to onStateChanged, with
            // refreshFromMedia false and isExtend true.
            @Override
            public void onStateChange(int top, int oldTop) {
                onStateChanged(false, top, oldTop, true);
            }

            @Override
            public void onTagViewExtend() {

            }

            // The shining text is sent to the partner with its tag id after the input is cleared;
            // posting EventRefreshChat lets handleEvent(BaseEvent) refresh the list.
            @Override
            public void onShiningTextClick(String text, String tagId) {
                chatMediaMenu.clearInputContent();
                sender.sendShiningTextMsg(toChatUserId, text, tagId);
                MartianEvent.post(new EventRefreshChat());
            }

            // Opens the help H5 page through the router.
            @Override
            public void onAssistantRobotClick() {
                RingRouter.instance().build(Const.H5URL.USER_HELP_H5).navigate();
            }
        });
        // Every edit of the input text goes to onInputTextChanged, which switches the typing
        // indicator on or off.
        chatMediaMenu.setOnEditContentChange((sequence, start, before, count) -> onInputTextChanged(sequence, start, before, count));
    }

    /**
     * Kept in a field so onDestroyView can remove the same object it added; a fresh
     * this::onMessageChanged expression would create a different listener instance.
     */
    private final SendStatusListener mSendStatusListener = this::onMessageChanged;
    /**
     * The light-interaction animation view, bound in initViewsAndEvents; onLightInteractionClick
     * plays GIF emojicons on it.
     */
    private PoolBallView mPollBallView;

    private GiftMojiDetailDialog giftMojiDetailDialog;

    /**
     * Registers for send-status changes, which arrive in onMessageChanged; onDestroyView removes
     * the listener.
     */
    private void initMessageStatusListener() {
        ImManager.getInstance().addSendStatusListener(mSendStatusListener);
    }


    /**
     * Counts, per user and day of the year, how often this ran, stopping at two.
     */
    private void initPushMsgShow() {
        // The key joins the current user id, "sp_push_msg" and the day of the year, so each new
        // day number starts its own counter. Example: a stored value of 1 becomes 2 on the next
        // open that day, and later opens leave it at 2.
        int pushMsg = SPUtils.getInt(DataCenter.getUserIdEcpt() + "sp_push_msg" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        if (pushMsg < 2) {
            SPUtils.put(DataCenter.getUserIdEcpt() + "sp_push_msg" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR), ++pushMsg);
        }
    }
    /**
     * Created in initRecyclerView. Its data list is edited directly in several places (prepends on
     * refresh and roaming, appends on pull-up), and at other times it is replaced wholesale with
     * updateDataSet(emMessages).
     */
    public BaseWrapperAdapter<ImMessage, ? extends EasyViewHolder> adapter;
    public SwitchRecyclerView recyclerView;
    /**
     * Bound in initViewsAndEvents only when arguments exist. Async callbacks test it for null to
     * tell whether the views were ever bound.
     */
    SwipeRefreshLayout refreshLayout;
    public Conversation conversation;
    private GoodGiftMentionAdapter mGoodGiftAdapter;
    ImMessage message;

    /**
     * Count shown by navigateBar.setNewMsg. It starts from the "unread_msg_count" argument, drops
     * by this chat's own unread count in initData, and rises as messages arrive for other chats
     * and groups.
     */
    protected int newMsgCount;//单聊输入框下面的 工具箱

    /**
     * The message being quoted in a reply. onPause saves it as JSON, initData restores it when no
     * post is attached, and processSendMsg clears it after the reply is sent.
     */
    public ReplyContent replyContent;

    public EaseNavigateBar navigateBar;//气泡提醒

    /**
     * The message picked in history search. When it is set, initConversationMessage loads messages
     * around it, and pull-to-refresh passes false as loadMsgsUp's last argument.
     */
    protected ImMessage searchMsg = null;

    /**
     * Mirror of conversation.getCacheMsgs(), refilled with clear plus addAll before most adapter
     * updates. As a CopyOnWriteArrayList its iterators work on a snapshot, so a loop over it does
     * not throw while another path refills it.
     */
    public CopyOnWriteArrayList<ImMessage> emMessages = new CopyOnWriteArrayList<>();

    private VerticalBannerView<ReceiveGiftBean> bannerView;

    /**
     * True while the last row is not fully visible after scrolling stops. While it is true,
     * refreshes do not jump to the bottom and receiveEmMessages leaves the adapter alone, so
     * incoming messages appear only after the user returns to the end.
     */
    private boolean isLookHistory = false;

    /**
     * Reset to 1 whenever the list returns to the bottom or the history bubble is tapped.
     */
    private int historyNum = 1;
    /**
     * Search keyword from the "key" argument; it is stored as the "keyMsg" extra on the search hit
     * so its row can use it.
     */
    private String keyMsg;
    private int appBarMarginTop = 0;
    private WrapContentLinearLayoutManager wrapContentLinearLayoutManager;
    AppBarLayout appBarLayout;

    /**
     * Callbacks for the follow tip row: closing removes the row everywhere through removeChatItem,
     * and following runs setUserFollow.
     */
    private final RowToastFollow.OnFollowCardClickListener onFollowCardClickListener = new RowToastFollow.OnFollowCardClickListener() {
        @Override
        public void onCloseClick(ImMessage follwoMessage) {
            removeChatItem(follwoMessage);
        }

        @Override
        public void onFollowClick(ImMessage follwoMessage) {
            setUserFollow();
        }
    };

    /**
     * Close callback for screenshot-style tip rows; it removes the row just as the follow card's
     * close does.
     */
    private final AbsScreenshotItem.IChatItemCloseable mChatItemCloseable = (item, position) -> removeChatItem(item);

    /** A closed tip row leaves the conversation store, the adapter and emMessages, as shareBgClick does. */
    private void removeChatItem(ImMessage message) {
        // The store is cleared by id first, so the row does not come back on the next refill of
        // emMessages from getCacheMsgs.
        conversation.removeMessage(message.getMsgId());
        adapter.getDataList().remove(message);
        emMessages.remove(message);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the typed adapter and attaches it to the list. View types are derived from message
     * type and status, offset into separate numeric bands, so that RowChatItemFactory gets a
     * distinct holder for each variant.
     */
    private void initRecyclerView() {
        // A share-background row is removed the same way a closed tip row is, whichever answer was
        // picked.
        RowShareBackground.IShareBgClick shareBgClick = (isPositive, message) -> {
            conversation.removeMessage(message.getMsgId());
            adapter.getDataList().remove(message);
            emMessages.remove(message);
            adapter.notifyDataSetChanged();
        };
        BaseTypeAdapter<ImMessage> typeAdapter = new BaseTypeAdapter<ImMessage>(getContext()) {

            //设置为100000000（一个亿），一般itemtype都达不到这个数额
            private final int ADDITIONAL_MESSAGE_TYPE = 100000000;

            // Base values for the view-type bands: 200000000 for JSON messages, 250000000 for
            // calls, 350000000 for warning texts. Status-2 messages in general add 100000000. The
            // indices added to the JSON and call bands come from one shared counter, so the first
            // JSON key gets 200000000 and a call key seen next gets 250000001.
            private final int ADDITIONAL_JSON_TYPE = 200000000;
            private final int ADDITIONAL_MEDIA_CALL_TYPE = 250000000;
            private final int ADDITIONAL_GAME_TYPE = 300000000;
            private final int ADDITIONAL_WARING_TYPE = 350000000;//系统提醒违规
            // Starts at -1 so the first key assigned gets index 0.
            private int index = -1;
            // Maps each variant key to its index for the adapter's lifetime, so the same key
            // always yields the same view type.
            private final HashMap<String, Integer> jsonTypeIndexMap = new HashMap<>();

            /**
             * 获得类型整数
             *
             * @param key 这个类型的唯一key
             */
            private int getTypeAdditionalInteger(String key, int ADDITIONAL_JSON_TYPE) {
                Integer integer = jsonTypeIndexMap.get(key);
                int indexI;
                if (integer != null) {
                    indexI = integer;
                } else {
                    jsonTypeIndexMap.put(key, ++index);
                    indexI = index;
                }
                return ADDITIONAL_JSON_TYPE + indexI;
            }

            // The raw message type; itemTypeHook turns it into the final view type.
            @Override
            public int getItemType(int position) {
                ImMessage imMessage = getDataList().get(position);
                return imMessage.getChatMessage().getMsgType();
            }

            // Final view type for a row. Type 35 content is a JsonMsg, keyed by messageType plus
            // "1" for status 2 and "0" otherwise; MP_NEWS also adds the first bean's showType and
            // activityType. Type 39 is keyed on the call's type and callType, and a null call
            // content returns 1. A status-2 text whose TextMsg.type is 1 gets originType +
            // 350000000 + 1. Any other status-2 row gets originType + 100000000; for example a
            // type-1 text becomes 100000001.
            @Override
            public int itemTypeHook(int position, int originType) {
                ImMessage message = getDataList().get(position);
                //通过不同状态的json消息type 生成不同的viewHolder
                if (message.getChatMessage().getMsgType() == 35) {
                    JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
                    String key = jsonMsg.messageType + (message.getMsgStatus() == 2 ? "1" : "0");
                    if ("MP_NEWS".equals(jsonMsg.messageType)) {
                        List<RingMpNewsBean> arrayEntity = GsonUtils.jsonToArrayEntity(jsonMsg.content, RingMpNewsBean.class);
                        if (!arrayEntity.isEmpty() && arrayEntity.get(0) != null) {
                            key = jsonMsg.messageType + (arrayEntity.get(0)).getShowType() +
                                    (arrayEntity.get(0)).getActivityType() + (message.getMsgStatus() == 2 ? "1" : "0");
                        }
                    }
                    return getTypeAdditionalInteger(key, ADDITIONAL_JSON_TYPE);
                }
                //音视频通话
                if (message.getChatMessage().getMsgType() == 39) {
                    CallMsg callMsg = (CallMsg) message.getChatMessage().getMsgContent();
                    if (callMsg == null) {
                        return 1;
                    }
                    return getTypeAdditionalInteger("callMsg:" + callMsg.type + callMsg.callType + (message.getMsgStatus() == 2 ? "1" : "0"), ADDITIONAL_MEDIA_CALL_TYPE);
                }
                //系统提醒违规
                if (message.getMsgStatus() == 2 && message.getChatMessage().msgType == 1) {
                    TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
                    if (textMsg != null && textMsg.type == 1) {
                        return originType + ADDITIONAL_WARING_TYPE + textMsg.type;
                    }
                }
                return message.getMsgStatus() == 2 ? originType + ADDITIONAL_MESSAGE_TYPE : originType;
            }

            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int position) {
                // Each row's binder comes from RowChatItemFactory, which receives the partner
                // bean, the three close/follow listeners and this fragment as click handler.
                return RowChatItemFactory.produce(data, getActivity(), BaseConversationFragment.this, toUser, onFollowCardClickListener, shareBgClick, mChatItemCloseable, position, BaseConversationFragment.this);
            }
        };
        // The adapter is assigned before the null check, so a missing list view still leaves a
        // non-null adapter behind when the page finishes.
        adapter = new BaseWrapperAdapter<>(typeAdapter);
        if (recyclerView == null) {
            finish();
            return;
        }
        wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Dragging the list down the screen (dy < 0) hides the keyboard if it is open. Otherwise a
        // panel in state 6 or 7 (middle or top, as onStateChanged logs them) collapses to state 4.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if ((wrapContentLinearLayoutManager == null || wrapContentLinearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0)
                        && vh != null) {
                    vh.getView(R.id.stubLove).getVisibility();
                }

                if (dy < 0) {
                    // 上滑时收起键盘或折叠面板
                    if (chatMediaMenu.isKeyboardShow()) {
                        KeyboardHelper.showKeyboard(getActivity(), false);
                    } else {
                        if (chatMediaMenu.getCurrentState() == 6
                                || chatMediaMenu.getCurrentState() == 7) {
                            chatMediaMenu.bottomSheetBehavior.setStateNew(4);
                        }
                    }
                }
            }
        });

        ViewTreeObserver vto = chatMediaMenu.getViewTreeObserver();
        vto.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
            }
        });
    }

    /**
     * Pull-to-refresh loads older history. With more than one row, up to 20 messages before the
     * first row are loaded locally. An empty result falls back to roaming only for partners in
     * MsgFragHelper's chat-history list, and a short batch (under 20) also asks for roaming.
     */
    private void initRefreshView() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(() -> {
            if (adapter.getDataList().size() > 1) {
                ImMessage first = adapter.getDataList().get(0);
                conversation.loadMsgsUp(first.getMsgId(), first.serverTime, 20, emMessages -> {
                    // The load callback can arrive after the fragment is removed or its views are
                    // gone, so it stops before touching them.
                    if (!isAdded() || isDestroyed) {
                        return;
                    }
                    if (refreshLayout == null) {
                        return;
                    }
                    refreshLayout.setRefreshing(false);
                    if (ListUtils.isEmpty(emMessages)) {
                        if (MsgFragHelper.getInstance().getChatHistoryList().contains(toChatUserIdEcpt)) {
                            loadRoamMsg(true);
                        }
                        //没有更多消息
                        return;
                    }
                    // The batch is prepended and only the inserted range is notified, so existing
                    // rows keep their state. Example: 12 older messages go to positions 0 to 11,
                    // and the scroll goes to 11, the newest of them.
                    adapter.getDataList().addAll(0, emMessages);
                    adapter.notifyItemRangeInserted(0, emMessages.size());
                    //没有更多消息
                    if (emMessages.size() < 20) {
                        loadRoamMsg(true);
                    }
                    recyclerView.smoothScrollToPosition(emMessages.size() - 1);
                }, searchMsg == null);
            } else {
                // With zero or one row there is no anchor to load before locally, so the request
                // goes straight to roaming.
                loadRoamMsg(true);
            }
        });

    }

    // 判断最后可见的条目是否已接近列表底部
    private boolean isNeedScrollToBottom(boolean isUnreadFollow) {
        if (isLookHistory // 查看历史消息中 跳出
        ) {
            return false;
        }

        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();

        int count = llm.getItemCount();
        int lastVisiblePosition = llm.findLastVisibleItemPosition();
        Logger2.d("scrollToBottomOnBottom() called" + " itemCount = " + count + " lastPosition = " + lastVisiblePosition);
        if (isUnreadFollow) {
            count = count - 3;
        } else {
            count = count - 2;
        }
        return lastVisiblePosition >= count;

    }

    //判断两个时间戳是否是同一天
    public static boolean isSameDay(long firstTime, long lastTime, TimeZone timeZone) {
        long diffTime = firstTime - lastTime;
        boolean diffTimeInDay = diffTime < 24 * 60 * 60 * 1000L && diffTime > -24 * 60 * 60 * 1000L;
        return diffTimeInDay && millis2Days(firstTime, timeZone) == millis2Days(lastTime, timeZone);
    }

    /**
     * True when the first row has message type 27, the row that loadRoamMsg and onRoamMsgReceive
     * keep in first place.
     */
    private boolean isTopByChatCard() {
        return adapter.getItemCount() > 0 && adapter.getDataList().get(0).getChatMessage().getMsgType() == 27;
    }


    /**
     * Rebinds every row so rows that depend on follow state redraw; it runs after
     * chatHandler.followUser completes.
     */
    private void onFollowUserFinished(boolean status) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Refills from getCacheMsgs rather than from the list passed in, rebinds and jumps to the last
     * row; it skips everything once the fragment is gone.
     */
    private void onRefreshListEvent(List<ImMessage> emMessages) {
        if (!isAdded() || isDestroyed) {
            return;
        }
        if (refreshLayout == null) {
            return;
        }
        this.emMessages.clear();
        this.emMessages.addAll(conversation.getCacheMsgs());
        adapter.updateDataSet(this.emMessages);
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    //查找聊天记录
    private void onConversationSearchLoaded(long startTime, List<ImMessage> beforeMsgs, List<ImMessage> afterMsgs) {
        if (!isAdded() || isDestroyed) {
            return;
        }
        if (refreshLayout == null || adapter == null) {
            return;
        }
        CopyOnWriteArrayList<ImMessage> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
        long duration = System.currentTimeMillis() - startTime;
        int befores = beforeMsgs == null ? 0 : beforeMsgs.size();
        if (befores > 0) {
            copyOnWriteArrayList.addAll(beforeMsgs);
        }
        copyOnWriteArrayList.add(searchMsg);
        copyOnWriteArrayList.addAll(afterMsgs);
        if (keyMsg != null) {
            searchMsg.putExt("keyMsg", keyMsg);
        }
        adapter.updateDataSet(copyOnWriteArrayList);
        if (befores > 3) {
            recyclerView.postDelayed(() -> recyclerView.smoothScrollToPosition(befores + 2), 350);//展示动效
        }
        ChatTraceUtils.traceChatSearchLoadData(duration, befores, afterMsgs == null ? 0 : afterMsgs.size());
    }

    /**
     * After the first local load the list is rebuilt from the cache and the session's last message
     * is refreshed. A batch under 20 means local history is short, so roaming is tried without a
     * user toast.
     */
    private void onConversationLoaded(List<ImMessage> msgs) {
        if (!isAdded() || isDestroyed) {
            return;
        }
        if (refreshLayout == null) {
            return;
        }
        updateEmMessageListView();
        ImMessage lastMsg = conversation.getLastMsg();
        updateLastMessage(lastMsg);
        if (msgs.size() < 20) {
            loadRoamMsg(false);
        }
    }

    /**
     * Scans the unread batch for the first type-35 HI_EXPRESSION message. It marks that one's
     * receive status 1, plays the hi animation once, and stops scanning, so several such messages
     * still play only once.
     */
    private void onInitialMessages(List<ImMessage> msgs) {
        for (ImMessage imMessage : msgs) {
            if (imMessage.getChatMessage() != null && imMessage.getChatMessage().getMsgType() == 35) {
                JsonMsg json = (JsonMsg) imMessage.getChatMessage().getMsgContent();
                if ("HI_EXPRESSION".equals(json.messageType)) {
                    imMessage.setMsgReceiveStatus(1);
                    playHiExpressionUrl();
                    return;
                }
            }
        }
    }

    /**
     * With exactly one pending gift, an unpack request goes out with type 2 and the exchange H5
     * page opens at once, without waiting for the answer. On success the matching
     * "gift_moji_goods" message in the cache gets giftmoji_type 1; onBubbleClick reads that to
     * open the detail dialog instead of the dynamic one. With several gifts the mall record page
     * opens instead.
     */
    private void onGoodGiftMentionClick(View v) {
        if (mGoodGiftAdapter.getMData().size() == 1) {
            ReceiveGiftBean giftBean = mGoodGiftAdapter.getMData().get(0);
            ImApiService.unpackingGift(giftBean.getOrderNo(), 2, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object object) {
                    for (ImMessage msg : conversation.getCacheMsgs()) {
                        if (msg != null && msg.getChatMessage() != null &&
                                msg.getChatMessage().getMsgContent() instanceof JsonMsg) {
                            JsonMsg json = (JsonMsg) msg.getChatMessage().getMsgContent();
                            if ("gift_moji_goods".equals(json.messageType)) {
                                Commodity commodity = GsonUtils.jsonToEntity((String) json.getExt("json"), Commodity.class);
                                if (commodity.getOrderNo().equals(giftBean.getOrderNo())) {
                                    msg.getChatMessage().putTransExt("giftmoji_type", 1);
                                    conversation.updateMessage(msg);
                                    MartianEvent.post(new EventRefreshChat());
                                    break;
                                }
                            }
                        }
                    }
                }
            });

            HashMap<String, String> stringMap = new HashMap<>();
            stringMap.put("orderId", giftBean.getOrderNo());
            stringMap.put("itemIdentity", giftBean.getCommodtiyId());
            RingRouter.instance().route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(Const.H5URL.GIFT_MOJI_EXCHANGE, stringMap))
                    .withBoolean("isShare", false).navigate();
        } else {
            RingRouter.instance().build("https://mall.example/mall/#/record?type=1&disableShare=true").navigate();
        }
    }

    /**
     * Only hides the banner; the adapter's gifts stay.
     */
    private void onGoodGiftMentionDismiss(View v) {
        bannerView.dismissBannerView();
    }

    /**
     * Audio messages whose transcript is shown (the audio rows read this set).
     */
    public static final List<ImMessage> translateMessages = new CopyOnWriteArrayList<>();

    /**
     * Sets up the received-gift banner once: its adapter opens the gift on a tap and dismisses the
     * banner on "ignore".
     */
    private void initGoodGiftMentionView() {
        // Runs once per fragment. bannerView must already be bound (initViewsAndEvents), because
        // the adapter keeps a reference to it.
        if (mGoodGiftAdapter != null) {
            return;
        }
        mGoodGiftAdapter = new GoodGiftMentionAdapter(toChatUserIdEcpt, new ArrayList<>(), this::onGoodGiftMentionClick, this::onGoodGiftMentionDismiss);
        mGoodGiftAdapter.bannerView = bannerView;
        bannerView.setBannerAdapter(mGoodGiftAdapter);
    }

    /**
     * The chat has content when it holds a message (or was opened from a post), see getMsgCount.
     */
    private boolean hasChatContent() {
        return getMsgCount() > 0;
    }

    /**
     * A guard prop gift received from the chat partner opens its guard gift dialog.
     */
    private void handleGuardPropGift(List<ImMessage> messages) {
        // Only guard gifts sent by the current partner trigger the dialog, and it is posted to the
        // UI thread, so the IM callback thread does not matter.
        if (getActivity() == null || messages == null) {
            return;
        }
        for (ImMessage message : messages) {
            if (message == null || message.getChatMessage() == null || !(message.getChatMessage().getMsgContent() instanceof JsonMsg)) {
                continue;
            }
            JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            if ("guard_prop_gift".equals(jsonMsg.messageType) && toChatUserId != null && toChatUserId.equals(message.getFrom())) {
                getActivity().runOnUiThread(() -> presenter.showGuardPendantGiftDialog(message, toChatUserIdEcpt, conversation, getActivity()));
            }
        }
    }

    /**
     * The root view height minus the status bar, or 0 when detached; setInitHeight uses it to
     * derive the keyboard height.
     */
    private int getRootViewHeight() {
        if (getActivity() == null || rootView == null) {
            return 0;
        }
        return rootView.getHeight() - MateScreenUtil.INSTANCE.getStatusBarHeight(getContext());
    }

    /**
     * The newest (latest server time) of the given messages; null when there is none.
     */
    private ImMessage getNewestMsg(List<ImMessage> messages) {
        // Uses >= so that among equal server times the later list entry wins. Example: times 5, 7,
        // 7 pick the third message.
        ImMessage newest = null;
        if (messages == null) {
            return null;
        }
        for (ImMessage message : messages) {
            if (message != null && (newest == null || message.getServerTime() >= newest.getServerTime())) {
                newest = message;
            }
        }
        return newest;
    }

    /**
     * The chat's "more" page, as the title bar's more button opens it.
     */
    private void createPopupMoreMenu() {
        // Same routing as setTitleBar's more button: with no post and an empty partner uri the
        // single-chat more page opens, otherwise the general one with the post attached.
        if (post == null && StringUtils.isEmpty(toUser.uri)) {
            RingRouter.instance().route("/chat/singleMore").withParcelable("toUser", toUser).withString("toChatUserIdEcpt", toChatUserIdEcpt).navigate();
        } else {
            RingRouter.instance()
                    .route("/chat/more")
                    .withParcelable("post", post)
                    .withParcelable("toUser", toUser)
                    .navigate();
        }
    }

    /**
     * Blocks the chat partner through the user component; other screens hear of it.
     */
    private void addBlock() {
        // No request is made without the user component service or an encrypted partner id.
        // Success shows a toast and posts EventMessageUserBlack for that id.
        IUserComponentService service = RingRouter.instance().service(IUserComponentService.class);
        if (service == null || TextUtils.isEmpty(toChatUserIdEcpt)) {
            return;
        }
        service.addBlock(new BlockPost(toChatUserIdEcpt), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.square_defriend_suc));
                MartianEvent.post(new EventMessageUserBlack(true, toChatUserIdEcpt));
            }
        });
    }

    /**
     * Speech to text of an audio message: partial results at most once a second, the final one
     * marks the message converted ("is_convert"); a failure takes it out of the shown transcripts.
     */
    private void convertAudioFile(View root, ImMessage msg) {
        // Only AudioMsg content is converted. lastTime is a one-element array so the anonymous
        // listener can update it. Example: a partial result 0.4 s after the last shown one is
        // skipped, and one 1.2 s after is shown. The final result is always written and also sets
        // "is_convert".
        if (msg == null || msg.getChatMessage() == null || !(msg.getChatMessage().getMsgContent() instanceof AudioMsg)) {
            return;
        }
        final AudioMsg audioMsg = (AudioMsg) msg.getChatMessage().getMsgContent();
        final long[] lastTime = {0L};
        AsrManager.getInstance().convertFile(audioMsg.url, new AsrManager.OnRecogListener() {
            @Override
            public void onError(String message, int errorCode) {
                translateMessages.remove(msg);
                refreshTranscript();
            }

            @Override
            public void onRecognizedResultChanged(String sentence) {
                long now = System.currentTimeMillis();
                if (now - lastTime[0] > 1000) {
                    lastTime[0] = now;
                    audioMsg.word = sentence;
                    refreshTranscript();
                }
            }

            @Override
            public void onResult(String message) {
                audioMsg.word = message;
                msg.getChatMessage().putTransExt("is_convert", true);
                refreshTranscript();
            }

            @Override
            public void onSpeaking(String message) {
            }

            @Override
            public void onStop() {
            }

            private void refreshTranscript() {
                if (getActivity() != null && adapter != null) {
                    // Recognition callbacks may come off the main thread, so the rebind is posted
                    // to the UI thread and skipped once the activity is gone.
                    getActivity().runOnUiThread(() -> adapter.notifyDataSetChanged());
                }
            }
        });
    }

    /**
     * An empty input ends the typing indicator; any text starts it. Only the text itself is used.
     */
    private void onInputTextChanged(CharSequence content, int ignored1, int ignored2, int ignored3) {
        if (StringUtils.isEmpty(content.toString())) {
            inputtingHandler.endInputAction(true);
        } else {
            inputtingHandler.startInputAction(true);
        }
    }

    private void hideDeepGuide(View view) {
        vh.setVisible(R.id.ll_deep, false);
    }

    private void hideGuide(View view) {
        vh.setVisible(R.id.ll_guide, false);
    }

    //关注引导
    private void onFollowGuideClick(View view) {
        ChatEventUtilsV2.trackChatDetail_FollowGuideClick();
        if (toUser.followed) {
            ToastUtils.show("你已经关注ta啦");
        } else {
            setUserFollow();
            vh.setVisible(R.id.ll_deep, false);
        }
    }

    /**
     * Runs when the navigate bar reports its height. The app bar's top margin becomes 44 dp + 14
     * dp, and the list gets 138 dp bottom padding. Nothing changes unless the layout params are
     * margin params.
     */
    private void adjustAppBarLayout() {
        if (appBarLayout == null) return;
        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            appBarMarginTop = (int) ScreenUtils.dpToPx(14);
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = (int) ScreenUtils.dpToPx(44) + appBarMarginTop;
            appBarLayout.setLayoutParams(layoutParams);
            recyclerView.setPadding(0, 0, 0, (int) ScreenUtils.dpToPx(138));
        }
    }

    /**
     * Clearing the quote drops replyContent and grows the list by the 54 dp that showQuoteData had
     * reserved, then removes the mask view's bottom padding.
     */
    private void onMaskTopicClick(View view) {
        replyContent = null;
        smoothScrollToHeight(refreshLayout.getMeasuredHeight() + MateScreenUtil.INSTANCE.dp2px(54), false);
        View viewById = view.findViewById(R.id.fl_mask_topic);
        if (viewById != null) {
            viewById.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Returns Unit (null) so it can serve as a Kotlin function callback.
     */
    private Unit updateNewMsgCount(Integer integer) {
        newMsgCount = integer;
        navigateBar.setNewMsg(newMsgCount);
        return null;
    }

    /** The unread count of the other chats, in the navigate bar (a chat opened from a push). */
    private void onOtherUnreadCountLoaded(int count) {
        updateNewMsgCount(count);
    }

    /**
     * Leaves history mode: the bubble is hidden, the adapter gets emMessages back, historyNum
     * resets, and the list jumps straight (no animation) to the last row at offset 0.
     */
    private void onHistoryBubbleClick(View view) {
        vh.setVisible(R.id.tv_bubble, false);
        adapter.updateDataSet(emMessages);
        historyNum = 1;
        final View bubble = vh.getView(R.id.tv_bubble);
        bubble.clearAnimation();
        vh.setVisible(R.id.tv_bubble, false);
        isLookHistory = false;
        if (adapter.getItemCount() > 0) {
            if (recyclerView.getLayoutManager() != null) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                llm.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
            }
        }
    }
    /**
     * Set by onPause and cleared by onResume; moveAntiFraudTip checks it before starting a tick
     * and before scheduling the next one.
     */
    boolean isNeedToPauseAnim = false;
    /**
     * The two tip text views in display order: index 0 is shown, index 1 waits one line below.
     * moveAntiFraudTip rotates this list together with antiFraudTips.
     */
    List<TextView> textViewList = new ArrayList<>();
    List<AntiFraudBean> antiFraudTips = new ArrayList<>();
    RelativeLayout rl_anti_fraud_tip;
    private AudioManager audioManager;
    /**
     * Read from SpUtil "SPEAKER", where 0 means on; onSpeakerToggled writes 0 for on and 1 for
     * off.
     */
    public boolean isSpeakerOn;
    private View vAttentionVoice;
    protected String showName;
    boolean isLoadingMoreMsg = false;
    /**
     * Cleared when a pull-up load returns fewer than 20 messages; loadMoreMsgsWhenPullUp does
     * nothing after that.
     */
    boolean isHasMoreNewMsg = true;

    /**
     * 扬声器按钮
     */
    private void onSpeakerToggled(View v) {
        if (isSpeakerOn) {
            this.vh.getView(R.id.img_voice_playing).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_ear));
        } else {
            this.vh.getView(R.id.img_voice_playing).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_loudspeaker));
        }
        isSpeakerOn = !isSpeakerOn;
        SPFUtil.putNotifyOpenState("SPEAKER", isSpeakerOn ? 0 : 1);
        AudioUtils.onSpeakerChanged();
        if (vAttentionVoice == null) {
            vAttentionVoice = LayoutInflater.from(getActivity()).inflate(R.layout.c_ct_alert_voice, null);
        }
        TextView text = vAttentionVoice.findViewById(R.id.tv_alert_content);
        if (isSpeakerOn) {
            text.setText(getText(R.string.c_ct_msg_voice_laba));
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
        } else {
            text.setText(getText(R.string.c_ct_msg_voice_tingtong));
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            }
        }
        MateToast.showToast(text.getText());
    }

    private boolean isLoadingNextUnread = false;

    /**
     * 加载会话列表，打开下一个有未读消息的会话
     */
    private void loadConversationList(View v) {
        if (isLoadingNextUnread) {
            return;
        }
        ChatPerformanceTraceUtils.startTraceFunction("GetConversationList");
        LYBTrack.onPerfEvent("GetConversationList", "GetConversationList", "loadAllConversationStart");
        isLoadingNextUnread = true;
        ImManager.getInstance().getChatManager().loadAllConversation(
                list -> {
                    onConversationsLoaded(list);
                }
        );
        ChatPerformanceTraceUtils.endTraceFunction("GetConversationList");
        LYBTrack.onPerfEvent("GetConversationList", "GetConversationList", "loadAllConversationEnd");
    }

    /**
     * 点击发动态引导
     */
    private void onPostGuideClick(View v) {
        ChatEventUtilsV2.trackChatDetail_PostGuideClick();
        RingRouter
                .instance()
                .route("/publish/NewPublishActivity")
                .withInt("initTab", 1)
                .navigate();
        vh.setVisible(R.id.ll_guide, false);
    }

    /**
     * 上拉加载更多消息
     */
    private void loadMoreMsgsWhenPullUp() {
        if (isLoadingMoreMsg || !isHasMoreNewMsg || adapter == null || adapter.getDataList() == null) {
            return;
        }
        int size = adapter.getDataList().size();
        if (size < 1) {
            return;
        }
        final ImMessage last = adapter.getDataList().get(size - 1);
        conversation.loadMsgsDown(last.getMsgId(), last.serverTime, 20, msgs -> {
            if (!isAdded() || isDestroyed) {
                return;
            }
            isLoadingMoreMsg = false;
            if (msgs.size() < 20) {
                isHasMoreNewMsg = false;
            }
            adapter.getDataList().addAll(msgs);
            adapter.notifyItemRangeInserted(size, msgs.size());

            int i = size - 1;
            if (msgs.size() > 0) {
                i = i + 0;
            }
            recyclerView.smoothScrollToPosition(i);
        }, true);
    }

    /**
     * 消息改变改变状态
     */
    private void onMessageChanged(ImMessage message, int msgAction, String etra) {
        if (message == null) return;
        if (GlideUtils.isActivityFinished(getActivity())) {
            return;
        }
        if ("refresh".equals(etra)) {
            updateEmMessageListView();
            return;
        }
        if ((!TextUtils.isEmpty(message.to) && !message.to.equals(toChatUserId)) || (!TextUtils.isEmpty(message.from) && !message.from.equals(DataCenter.getUserId()))) {
            return;
        }
        //4和5类型是消息有更新的状态
        if (msgAction == 4 || msgAction == 5) {
            updateMessage(message);
        }
    }

    /**
     * 配置变化后重置高度并隐藏键盘
     */
    private void onConfigurationDone() {
        setInitHeight();
        KeyboardHelper.showKeyboard(getActivity(), false);
    }

    /**
     * 刷新完成
     */
    private void onRefreshDone() {
        if (GlideUtils.isActivityFinished(getContext())) {
            return;
        }
        updateEmMessageListView();
    }

    /**
     * Second pass scheduled by onStateChanged's isExtend branch; it passes the given value as
     * currY and the panel's current state.
     */
    private void onStateChangedDelayed(int state) {
        onStateChanged(false,state,chatMediaMenu.getCurrentState(),true);
    }

    /**
     * 动画更新列表区域高度
     */
    private void onHeightAnimationUpdate(CoordinatorLayout.LayoutParams params, ValueAnimator animator) {
        params.height = (Integer) animator.getAnimatedValue();
        refreshLayout.requestLayout();
    }

    /**
     * Scrolls before updating the data set. In history mode the adapter is not updated, so new
     * messages show only once the scroll-idle handler sees the bottom and swaps emMessages in.
     */
    private void receiveEmMessages() {
        emMessages.clear();
        emMessages.addAll(conversation.getCacheMsgs());
        if (!isLookHistory && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
        if (!isLookHistory) {
            adapter.updateDataSet(emMessages);
        }
    }

    /**
     * 刷新到底部
     */
    private void refreshScrollToEnd() {
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    ///////刷新聊天用户信息///////

    private void onRefreshUserInfo(ImUserBean user, boolean curChatUserHasBlockByMe) {
        refreshUserNetInfo(user, curChatUserHasBlockByMe);
        if (!curChatUserHasBlockByMe) {
            IntimacyHandler.loadUserCard(this, toUser);
        }
    }

    /**
     * The scroll runs at once when the keyboard is open or the panel is collapsed (state 4);
     * otherwise it waits 50 ms on the fragment handler.
     */
    private void sendTextScrollToLast(Boolean isSendSucceed) throws Exception {
        /**
         * 发送的消息更新listview
         */
        sendTextEmMessageListView();

        if (chatMediaMenu.isKeyboardShow() || (chatMediaMenu.bottomSheetBehavior.getState() == 4)) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        } else {
            getHandler().postDelayed(() -> recyclerView.smoothScrollToPosition(adapter.getItemCount()), 50);
        }
    }

    /**
     * Same as the close button in setAntiFraud: hides the tip and gives the list its top margin
     * back.
     */
    private void hideAntiFraudTip(FrameLayout.LayoutParams params, View v) {
        rl_anti_fraud_tip.setVisibility(View.GONE);
        params.topMargin = 0;
        recyclerView.setLayoutParams(params);
    }

    /**
     * 更多点击
     */
    private void onMoreClick(View v) {
        createPopupMoreMenu();
    }

    /**
     * 返回
     */
    private void onBackClick(View v) {
        goBack();
    }

    /**
     * 关注/取消关注
     */
    private void onFollowClick(View v) {
        if (toUser.followed) {
            setUserUnFollow();
        } else {
            setUserFollow();
        }
    }

    /**
     * The alias wins over the signature when set; the boolean passed to setTitle says which one is
     * shown. The name is also kept in showName.
     */
    private void updateTitle() {

        if (navigateBar == null) {
            return;
        }
        navigateBar.addUser(toUser);
        if (!StringUtils.isEmpty(toUser.alias)) {
            showName = toUser.alias;
            navigateBar.setTitle(toUser.alias, true);
        } else {
            showName = toUser.signature;
            navigateBar.setTitle(toUser.signature, false);
        }
        navigateBar.showVipView(toUser);
    }

    /**
     * 确认屏蔽
     */
    private Unit onBlockConfirmed() {
        addBlock();
        return null;
    }

    /**
     * Refills emMessages and marks the recalled message with callType "1" and the reason as
     * "recallContent"; onReEditClick reads that text back into the input, and onDestroy resets
     * callType to "0".
     */
    private void onTextRecall(String msgId, String reason) {
        //更新内存里的消息状态
        emMessages.clear();
        emMessages.addAll(conversation.getCacheMsgs());
        for (ImMessage emMessage : emMessages) {
            if (emMessage.getMsgId().equals(msgId)) {
                emMessage.putExt("callType", "1");
                emMessage.putExt("recallContent", reason);
                break;
            }
        }
        adapter.updateDataSet(emMessages);
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * With a search hit and a keyword, the keyword is written onto the hit's extras and then
     * cleared, so it is used only once; in that branch the adapter data set is not replaced.
     */
    private void updateKeyMsgInList() {
        emMessages.clear();
        emMessages.addAll(conversation.getCacheMsgs());
        if (searchMsg != null && !(TextUtils.isEmpty(keyMsg))) {
            for (ImMessage emMessage : emMessages) {
                if (emMessage.getMsgId().equals(searchMsg.getMsgId())) {
                    emMessage.putExt("keyMsg", keyMsg);
                    break;
                }
            }
            keyMsg = "";
        } else {
            adapter.updateDataSet(emMessages);
        }
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void updateListScrollToLastDelayed() {
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    /**
     * Same timing rule as sendTextScrollToLast(Boolean), but the list is first fully rebuilt from
     * the cache.
     */
    private void updateListViewScrollToLast(Boolean isSendSucceed) throws Exception {
        /**
         * 发送的消息更新listview
         */
        updateEmMessageListView();

        if (chatMediaMenu.isKeyboardShow() || (chatMediaMenu.bottomSheetBehavior.getState() == 4)) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        } else {
            getHandler().postDelayed(this::updateListScrollToLastDelayed, 50);
        }
    }

    /**
     * A chat opened with source "LOVE_RING" in which nothing was sent asks the match service to
     * close the match before finishing.
     */
    private void leavePage() {
        if (getActivity() != null) {
            if (!isHaveSend && getActivity().getIntent() != null && "LOVE_RING".equals(getActivity().getIntent().getStringExtra("source"))) {
                sendCloseMatch();
            }
            getActivity().finish();
        }
    }

    /**
     * Roaming is only tried for partners listed in MsgFragHelper's chat-history list. The anchor
     * is the first real message, skipping a leading type-27 row (which also refreshes the intimacy
     * view); a list holding only that row loads nothing. An empty list requests from the newest
     * without an anchor. Otherwise the spinner stops, with a "no more" toast only when the user
     * pulled.
     */
    private void loadRoamMsg(boolean fromUser) {
        if (MsgFragHelper.getInstance().getChatHistoryList().contains(toChatUserIdEcpt)) {
            if (adapter != null && adapter.getDataList().size() > 0) {
                ImMessage firstMsg;
                if (adapter.getDataList().get(0).getChatMessage().getMsgType() == 27) {
                    LogWithLine.d("IntimacyHandler", "loadRoamMsg: " + adapter.getDataList().size());
                    navigateBar.showIntimation(toUser);
                    if (adapter.getDataList().size() <= 1) {
                        return;
                    }
                    firstMsg = adapter.getDataList().get(1);
                } else {
                    firstMsg = adapter.getDataList().get(0);
                }
                ChatManager.getInstance()
                        .loadRoamMessage(DataCenter.genUserIdFromEcpt(toUser.userIdEcpt), firstMsg.getMsgId(), firstMsg.serverTime + "", 0);
            } else {
                ChatManager.getInstance().loadRoamMessage(DataCenter.genUserIdFromEcpt(toUser.userIdEcpt), null, null, 0);
            }
        } else {
            if (fromUser) {
                ToastUtils.show(getString(R.string.c_ct_nomore_chat));
            }
            refreshLayout.setRefreshing(false);
        }
    }

    ///////打电话///////

    /**
     * 语音电话
     */
    private void makeVoiceCall(boolean canVideo) {
        ChatApiService.makeMediaCall(toChatUserIdEcpt, "1", new IHttpCallback<ChatChannel>() {
            @Override
            public void onError(int code, String error) {
                VideoChatEventUtilsV2.trackChatMediaStartCallFailed(1);
                //在发起语音电话时候添加提示
                if (code == 10002) {
                    sender.sendVoiceChatVersion(DataCenter.genUserIdFromEcpt(toChatUserIdEcpt));
                    MateToast.showToast("对方的版本过低，请提醒对方升级");
                }
            }

            @Override
            public void onNext(ChatChannel channel) {
                if (channel != null && channel.isSuccess()) {
                    MediaCallUtils.makeVoiceCall(getActivity(), canVideo, toChatUserIdEcpt, toUser, channel);
                    MartianEvent.post(new EventPauseRecord()); // 拨打前先暂停当前正在播放的音频
                } else if (channel != null && channel.getLimitReasonCode() == 1 && !TextUtils.isEmpty(channel.getLimitToast())) {
                    // 限制拨打发送提示，弹toast
                    MateToast.showToast(channel.getLimitToast());
                }
            }
        });
    }

    /**
     * Day number in the given zone: the zone offset at that instant is added before dividing by
     * 86,400,000 ms. Example: 57,600,000 ms (16:00 UTC) in UTC+8 adds 28,800,000 and gives day 1.
     */
    private static long millis2Days(long millis, TimeZone tz) {
        return ((millis + tz.getOffset(millis)) / (1000 * 60 * 60 * 24));
    }


    /**
     * One tick of the two-line tip ticker; it needs at least two views. View 0 moves up by its own
     * height while view 1 moves to view 0's old y, over 500 ms. On end both lists rotate, the next
     * tip is written into the view now below, and that view is placed one line under the shown
     * one. The next tick follows in 3 s unless paused. Example: tips A, B, C showing A then B
     * leaves B shown with C loaded below.
     */
    private void moveAntiFraudTip() {
        if (textViewList.size() < 2) {
            return;
        }
        if (isNeedToPauseAnim) {
            return;
        }
        List<Animator> animatorList = new ArrayList<>();
        ObjectAnimator move = ObjectAnimator.ofFloat(textViewList.get(0), "y", textViewList.get(0).getY() - textViewList.get(0).getHeight());
        animatorList.add(move);
        ObjectAnimator move2 = ObjectAnimator.ofFloat(textViewList.get(1), "y", textViewList.get(0).getY());
        animatorList.add(move2);
        set = new AnimatorSet();
        set.playTogether(animatorList);
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                TextView view = textViewList.get(0);
                textViewList.remove(0);
                textViewList.add(view);
                AntiFraudBean temp = antiFraudTips.get(0);
                antiFraudTips.remove(0);
                antiFraudTips.add(temp);
                AntiFraudTextviewHelper.Companion.setAntiFraudText(textViewList.get(1), antiFraudTips.get(1), false);
                textViewList.get(1).setY(textViewList.get(0).getY() + textViewList.get(0).getHeight());
                if (!isNeedToPauseAnim) {
                    LightExecutor.ui(3000, () -> moveAntiFraudTip());
                }
            }
        });
        set.start();
    }

    AnimatorSet set;

    /**
     * Opens the first conversation with unread messages, skipping the "-10011" user id; with none
     * it toasts. The guard flag is cleared either way.
     */
    private void onConversationsLoaded(List<Conversation> list) {
        List<Conversation> unreadList = new ArrayList<>();
        for (Conversation conversation : list) {
            if (conversation.getUnreadCount() > 0) {
                if (!conversation.getToUserId().equals("-10011")) {
                    unreadList.add(conversation);
                }
            }
        }
        if (unreadList.size() > 0) {
            //打开第一个有未读消息的会话
            String chatUserIdEcpt = DataCenter.genUserIdEcpt(unreadList.get(0).getToUserId());
            RingRouter.instance().build("/chat/conversationActivity").withString("userIdEcpt", chatUserIdEcpt).navigate();
        } else {
            MateToast.showToast("没有未读消息了哟~快去聊聊天吧");
        }
        isLoadingNextUnread = false;
    }

    /**
     * 展示收到的礼物横幅
     */
    private void processBannerView(ArrayList<ReceiveGiftBean> list) {
        if (bannerView == null) {
            return;
        }
        initGoodGiftMentionView();
        mGoodGiftAdapter.updateGoodGifts(list);
        bannerView.showBannerView(navigateBar.getBottom() + (int) ScreenUtils.dpToPx(10));
    }
    //是否有弹窗
    private boolean hasPopDialog = false;
    // 聊天对象的角色
    public int userRole;
    TextView tv_anti_fraud_tip_1;
    TextView tv_anti_fraud_tip_2;
    MateImageView miv_anti_fraud_tip_close;

    /**
     * Copied from MatchModeUtils.isFromMsg in initData, which then resets the static;
     * refreshUserNetInfo uses it to choose when uploadSource runs.
     */
    private boolean fromMsg;

    private boolean canVideo;

    //该账号是否官方人工（是否官方绑定的用户）
    public String isStaff = "0";

    //处理气泡弹窗
    @SuppressLint("AutoDispose")
    private void processBubble() {
        if (ChatMaskUtil.isMaskMatchNewOpen()) {
            return;
        }
        ApiConstants.USER.service(BubbleApi.class)
                .queryTargetBubbling("", toChatUserIdEcpt)
                .compose(RxSchedulers.observableToMain())
                .subscribe(new HttpSubscriber<BubbleStatusBean>() {
                    @Override
                    public void error(int errorCode, String message) {
                    }

                    @Override
                    public void success(BubbleStatusBean bean) {
                        boolean sameDay = DateUtil.isToday(SPUtils.getLong("sp_bubble_popup_time" + DataCenter.getUserIdEcpt(), System.currentTimeMillis()));
                        boolean show = sameDay ? !SPUtils.getBoolean("sp_show_bubble_popup" + DataCenter.getUserIdEcpt(), false) : SPUtils.getBoolean("sp_show_bubble_popup" + DataCenter.getUserIdEcpt(), false);
                        if (bean != null && bean.getHasExp() && !bean.getHasPicked() && show) {
                            LightExecutor.getMAIN_EXECUTOR().execute(() -> {
                                if (!GlideUtils.isActivityFinished(getContext())) {
                                    SPUtils.put("sp_bubble_popup_time" + DataCenter.getUserIdEcpt(), System.currentTimeMillis());
                                    SPUtils.put("sp_show_bubble_popup" + DataCenter.getUserIdEcpt(), true);
                                }
                            }, 1000L);
                        }
                    }
                });
    }

    private void processClickSendMsg(String content) {
        processSendMsg(content);
    }

    //私聊对话中处理用户信息
    private void processNetworkUserInfo(ImUserBean user) {
        if (user == null) {
            return;
        }
        // 蒙面聊天中不展示在线状态
        if (ChatMaskUtil.isInMaskNew(DataCenter.genUserIdFromEcpt(toChatUserIdEcpt))) {
            return;
        }
        processOnlineState(user.userActiveStateModel);
    }

    /**
     * Tapping the online state opens the settings page that controls online visibility and records
     * a click event.
     */
    private void processOnlineState(UserActiveStateModel userActiveStateModel) {
        if (userActiveStateModel == null) {
            return;
        }

        if (navigateBar == null) {
            return;
        }

        navigateBar.showOnlineState(userActiveStateModel.getOnline(), userActiveStateModel.getOfflineStr(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RingRouter.instance()
                        .build("https://app.example/setting/#/?showOnline=true")
                        .navigate();
                RingAnalyticsV2.getInstance().onEvent("clk", "LaunchTime_Clk", new HashMap<>());
            }
        });
    }

    /**
     * 发送消息
     */
    private void processSendMsg(String content) {
        if (HumanCustomerService.isHumanCustomerServiceAcc(toChatUserId) || "1".equals(isStaff)) { //判断是不是官方的id,
            sender.sendTextMessageByOfficial(content, toChatUserId, true);
        } else {
            if (chatMediaMenu != null && chatMediaMenu.isShowReplyContent() && replyContent != null && toUser != null) {
                //清空输入框
                chatMediaMenu.clearInputContent();
                //发送回复消息
                sender.sendTextMsgReplyContent(replyContent, content, String.valueOf(toUser.userId));
                chatMediaMenu.hideReplyContent();
                replyContent = null;
            } else if (chatMediaMenu != null && chatMediaMenu.getSendExtMap() != null) {//判断是否含有扩展写对象数据
                MessageSender.sendTextExtrasMessage(content, toChatUserId, chatMediaMenu.getSendExtMap());
                chatMediaMenu.clearInputContent();
                this.updateListViewScrollToLast();
            } else {
                sender.sendTextMessage(content, chatMediaMenu, toUser);
            }
            NewYearKeyWordUtil.match(content);
        }
    }

    /**
     * 刷新指定消息对应的条目
     */
    private void refreshAdapterItem(String messageId) {
        if (adapter == null || ListUtils.isEmpty(adapter.getDataList())) {
            return;
        }
        final int size = adapter.getDataList().size();
        for (int i = 0; i < size; i++) {
            ImMessage message = adapter.getDataList().get(i);
            if (TextUtils.equals(messageId, message.msgId)) {
                if (chatMediaMenu.isKeyboardShow() || chatMediaMenu.bottomSheetBehavior.getState() == 4) {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount());
                } else {
                    getHandler().postDelayed(() -> {
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                    }, 50);
                }
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 刷新私聊免费聊天次数
     */
    private void refreshFreeSendMsgChance() {
        if (toUser == null) {
            return;
        }
        IntimacyHandler.getFreeChatChance(this);
    }

    /**
     * 获取聊天用户信息
     */
    private void refreshUserInfo() {
        toUser = new ImUserBean(toChatUserIdEcpt);
        IMUserProvider.getUser(toChatUserIdEcpt, this::refreshUserNetInfo);
    }

    /**
     * 处理获取到的聊天用户信息
     */
    private void refreshUserNetInfo(final ImUserBean user, final boolean local) {
        Logger2.d("onGetUser() called with: user = [" + user + "], local = [" + local + "]");
        if (user != null) {
            toUser.copy(user);
            toUser.userRole = this.userRole;
            //蒙面聊天时同步用户信息
            if (ChatMaskUtil.isMaskFlag(activity)) {
                MaskChatRoomState roomState = ChatMaskUtil.getMaskRoomState();
                UserInfo userInfo = roomState.getUserInfo();
                if (userInfo != null) {
                    userInfo.setAvatarBgColor(user.avatarColor);
                    userInfo.setAvatarName(user.avatarName);
                    userInfo.setSignature(user.signature);
                    userInfo.setUserIdEcpt(user.userIdEcpt);
                }
                roomState.setUserInfo(userInfo);
            }
            ChatMKVUtil.putInt(user.userIdEcpt + "_user_limit_type", user.userLimitType);
            setTitleText();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            setFollowStatus(toUser);
            //特殊功能和业务处理
            final TextView banView = (TextView) getLayoutInflater().inflate(R.layout.c_ct_view_chat_ban, null);
            //添加避免多次弹窗
            if (user.chatState != 0 && !hasPopDialog) {
                hasPopDialog = true;
                banView.setText(TextUtils.isEmpty(user.abChatReason) ? getString(R.string.c_ct_user_have_abadon_cannot_reply) : user.abChatReason);
                ToastUtils.show(getContext(), banView, Gravity.CENTER);
            }
            //弹出不正常提示。
            if (user.isAbnormal() && !hasPopDialog) {
                hasPopDialog = true;
                banView.setText(TextUtils.isEmpty(user.abnormalReason) ? getString(R.string.c_ct_user_have_abadon) : user.abnormalReason);
                ToastUtils.show(getContext(), banView, Gravity.CENTER);
            }
            // A hide change is logged when the stored "IS_HIDE_CONVERSATION" flag and the user's
            // state disagree: flag true with state 0 logs removal, flag false with state 1 logs
            // setting. The flag is then overwritten with state == 1.
            if (conversation.getBooleanExt("IS_HIDE_CONVERSATION")) {
                if (user.state == 0) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("hideUid", conversation.getToUserId());
                    ChatLogUtils.logAndAnalytics("hideConversationRemoving", params);
                }
            } else {
                if (user.state == 1) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("hideUid", conversation.getToUserId());
                    ChatLogUtils.logAndAnalytics("hideConversationSetting", params);
                }
            }
            conversation.putExtInfo("IS_HIDE_CONVERSATION", user.state == 1);
            chatMediaMenu.setPhoneCallEnable(toUser.mutualFollow);
            chatMediaMenu.setToUser(toUser);
            RingRouter.instance().service(H5Service.class).setToUser(toUser);
            if (!local) { //网络调用才处理
                //特殊功能和业务处理
                if (!fromMsg) {
                    if (presenter.isCheckLimit && !presenter.isLimit) {
                        uploadSource();
                    }
                } else {
                    uploadSource();
                }
            }
            if (!local) { //网络调用才处理
                processNetworkUserInfo(user);
            }
        }
    }

    /**
     * Opens the complaint H5 page with the partner's encrypted id and display fields as URL
     * parameters.
     */
    private void report() {
        String reportUrl = Const.BASE_H5_URL + "webview/#/complaints?source=805";
        HashMap<String, String> parsMap = new HashMap<>();
        parsMap.put("targetUserIdEcpt", toChatUserIdEcpt);
        parsMap.put("avatarName", getIMUser().avatarName);
        parsMap.put("signature", getIMUser().signature);
        parsMap.put("avatarColor", getIMUser().avatarColor);
        RingRouter.instance().route(
                        "/H5/H5Activity")
                .withString("url",
                        H5Helper.buildUrl(reportUrl, parsMap))
                .withBoolean("isShare", false)
                .navigate();
    }

    /**
     * 定位权限通用
     */
    private void requestLocationPermission(final Runnable onSuccess) {
        PermissionDialog.Builder.Companion
                .instance()
                .activity(getActivity())
                .fragmentManager(getChildFragmentManager())
                .title(new PermissionText().getTitleLocation())
                .content(new PermissionText().getContentLocation())
                .addPermCallback(new LocationCallback(getContext(),
                        false, "", false) {
                    @Override
                    public void onAlreadyDenied(@NotNull PermResult result) {
                        LoveLocationPermissionSetting.INSTANCE.showSetting(BaseConversationFragment.this.getActivity());
                    }

                    @Override
                    public void onDenied(@NonNull PermResult result) {
                        super.onDenied(result);
                    }

                    @Override
                    public void onGranted(@NotNull PermResult result) {
                        onSuccess.run();
                    }
                }).build().show();
    }

    /**
     * The encrypted id is rebuilt from toChatUserId; the response is ignored.
     */
    private void sendCloseMatch() {
        RingRouter.instance().service(LoveMatchService.class)
                .closeMatch(DataCenter.genUserIdEcpt("" + toChatUserId), new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {

                    }
                });
    }


    /**
     * Same flow as makeVoiceCall with channel type "2"; success hands the channel to
     * MediaCallUtils.sendVideoChatRequest.
     */
    private void sendVideoChatRequest() {
        VideoChatEventUtilsV2.trackChatMediaStartCall(2);
        ChatApiService.makeMediaCall(toChatUserIdEcpt, "2", new IHttpCallback<ChatChannel>() {
            @Override
            public void onError(int errorCode, String msg) {
                VideoChatEventUtilsV2.trackChatMediaStartCallFailed(2);

                if (errorCode == 10002) {
                    sender.sendVideoChatVersion(DataCenter.genUserIdFromEcpt(toChatUserIdEcpt));
                    MateToast.showToast("对方的版本过低，请提醒对方升级");
                }
            }


            @Override
            public void onNext(ChatChannel channel) {
                if (channel != null && channel.isSuccess()) {
                    MediaCallUtils.sendVideoChatRequest(toChatUserIdEcpt, toUser, channel);
                } else if (channel != null && channel.getLimitReasonCode() == 1) {
                    if (!TextUtils.isEmpty(channel.getLimitToast())) {
                        MateToast.showToast(channel.getLimitToast());
                    }
                }
            }
        });

    }

    /**
     * A conflicting floating window of kind 1002 stops the call. A denial restarts music only if
     * the voice manager could not restart playback. On grant, music and voice pause and the call
     * is skipped when a chat room or werewolf holder owns the audio; otherwise it starts 200 ms
     * later.
     */
    private void sendVoiceChatRequest() {
        if (LevitateManager.checkLevitateConflict(1002)) {
            return;
        }
        PermissionDialog.Builder.Companion
                .instance()
                .activity(getActivity())
                .fragmentManager(getChildFragmentManager())
                .title(new PermissionText().getTitleAudioRecord())
                .content(new PermissionText().getContentAudioRecord())
                .addPermCallback(new RecordAudioCallback() {
                    @Override
                    public boolean isInterceptBeforeApply() {
                        ToastUtils.show("需在系统设置开启麦克风权限才可以语音通话哦～", 2000);
                        return super.isInterceptBeforeApply();
                    }

                    @Override
                    public void onDenied(@NotNull PermResult result) {
                        if (!VoiceManager.getInstance().systemStart()) {
                            OriMusicManager.instance().resumeWithStatus();
                        }
                    }

                    @Override
                    public void onGranted(@NotNull PermResult result) {
                        VideoChatEventUtilsV2.trackChatDetail_PhoneCallVoice(toUser.userIdEcpt);
                        VideoChatEventUtilsV2.trackChatMediaStartCall(1);
                        OriMusicManager.instance().pauseWithStatus();
                        VoiceManager.getInstance().systemPause();
                        if (MediaUtil.checkConflict(true, new HolderType[]{HolderType.ChatRoom, HolderType.WereWolf})) {
                            return;
                        }
                        if (toChatUserIdEcpt == null) {
                            return;
                        }
                        getHandler().postDelayed(() -> {
                            makeVoiceCall(canVideo);
                        }, 200);
                    }
                }).build().show();
    }

    /**
     * 防诈骗添加
     */
    private void setAntiFraud() {
        rl_anti_fraud_tip = vh.getView(R.id.rl_anti_fraud_tip);
        tv_anti_fraud_tip_1 = vh.getView(R.id.tv_anti_fraud_tip_1);
        tv_anti_fraud_tip_2 = vh.getView(R.id.tv_anti_fraud_tip_2);
        miv_anti_fraud_tip_close = vh.getView(R.id.miv_anti_fraud_tip_close);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        FollowService.getAntiFraud(0, new SimpleHttpCallback<List<AntiFraudBean>>() {
            @Override
            public void onNext(List<AntiFraudBean> antiFraudBeans) {
                if (ListUtils.isEmpty(antiFraudBeans)) {
                    rl_anti_fraud_tip.setVisibility(View.GONE);
                    return;
                }
                rl_anti_fraud_tip.setVisibility(View.VISIBLE);
                if (antiFraudBeans.size() == 1) {
                    AntiFraudTextviewHelper.Companion.setAntiFraudText(tv_anti_fraud_tip_1, antiFraudBeans.get(0), false);
                    tv_anti_fraud_tip_2.setVisibility(View.GONE);
                } else {
                    if (!textViewList.isEmpty()) {
                        textViewList.clear();
                    }
                    textViewList.add(tv_anti_fraud_tip_1);
                    textViewList.add(tv_anti_fraud_tip_2);
                    antiFraudTips.addAll(antiFraudBeans);
                    AntiFraudTextviewHelper.Companion.setAntiFraudText(tv_anti_fraud_tip_1, antiFraudTips.get(0), false);
                    AntiFraudTextviewHelper.Companion.setAntiFraudText(tv_anti_fraud_tip_2, antiFraudTips.get(1), false);
                    moveAntiFraudTip();
                }
            }
        });

        miv_anti_fraud_tip_close.setOnClickListener(v -> {
            rl_anti_fraud_tip.setVisibility(View.GONE);
            layoutParams.topMargin = 0;
            recyclerView.setLayoutParams(layoutParams);
        });
    }// 聊天对方的userId

    /**
     * Created in initConversationMessage; followUser delegates to it.
     */
    protected ChatHandler chatHandler;
    private Vibrator vibrator;



    private ChatGiftTipPopupWindow chatGiftTipPopupWindow;



    public MartianViewHolder getViewHolder() {
        return vh;
    }

    /**
     * A partner already followed only gets a toast; otherwise chatHandler follows and
     * onFollowUserFinished rebinds the rows.
     */
    public void followUser() {
        hideFollowStatusView();
        if (toUser.followed) {
            ToastUtils.show("你已关注对方");
            return;
        }
        chatHandler.followUser(toUser, this::onFollowUserFinished);
    }

    //http请求，请求关注用户
    private void setUserFollow() {
        //禁止连续点击
        navigateBar.setFollowEnable(false);
        UserApiService.followUser(toChatUserIdEcpt, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                navigateBar.setFollowEnable(true);
            }

            @Override
            public void onNext(Object bean) {
                toUser.followed = true;
                setFollowStatus(toUser);
                ToastUtils.show("关注成功", 3000);
                MartianEvent.post(new EventFollowRefresh());
                User user = new User();
                user.follow = toUser.follow;
                user.followed = toUser.followed;
                user.userIdEcpt = toChatUserIdEcpt;
                //此用户是否互相关注
                user.mutualFollow = toUser.follow && toUser.followed;
                EventMessage eventMessage = new EventMessage(EventAction.ACTION_USER_FOLLOW);
                eventMessage.obj = user;
                MartianEvent.post(eventMessage);
                MartianEvent.post(new FollowEvent(true, toChatUserId,post ));
            }
        });
    }

    /**
     * Button state: role 4 gives 0; followed and follow gives 1; followed only gives 3; follow
     * only gives 2; neither gives 4. Official accounts hide the button but still get their status
     * set.
     */
    private void setFollowStatus(ImUserBean userBean) {
        if (HumanCustomerService.isHumanCustomerServiceAcc(toChatUserId) || "1".equals(isStaff)) {
            navigateBar.getFollowBtn().setVisibility(View.GONE);
        }

        if (userRole == 4) {
            navigateBar.setFollowStatus(0);
            return;
        }

        if (userBean.followed) {
            if (userBean.follow) {
                //互关
                navigateBar.setFollowStatus(1);
                return;
            }
            //已关注
            navigateBar.setFollowStatus(3);
            return;
        }

        if (userBean.follow) {
            //回关
            navigateBar.setFollowStatus(2);
            return;
        }
        //关注
        navigateBar.setFollowStatus(4);
    }

    //http请求，请求取关用户
    private void setUserUnFollow() {
        RingRouter.instance().service(IUserComponentService.class)
                .unFollowUser(toChatUserIdEcpt, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                    }

                    @Override
                    public void onNext(Object bean) {
                        toUser.followed = false;
                        setFollowStatus(toUser);
                        ToastUtils.show("取消关注成功");
                        MartianEvent.post(new EventFollowRefresh());

                    }
                });
    }

    /**
     * The dialog's confirm button carries the "think again" text, while its cancel button carries
     * the confirmation text and its listener performs the block.
     */
    private void showExitDialog() {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setDialogType(RingDialogType.P12);//P12 dialog 类型
        config.setTitle("温馨提示");
        config.setContent("确认要拉黑对方么？");
        config.setConfirmText("再想想");
        config.setCancelText("确认");
        config.setCancelListener(this::onBlockConfirmed);
        RingDialog dialog = RingDialog.build(config);
        dialog.showDialog(getChildFragmentManager());
    }


    /**
     * Received gift opened before unpacking; the alias falls back to the signature, and an
     * exposure event is recorded.
     */
    private void showGiftMojiDaynamicDialog(Commodity commodity, ImMessage imMessage) {
        if (toUser==null){
            return;
        }
        String alias=TextUtils.isEmpty(toUser.alias)? toUser.signature:toUser.alias;
        BaseDialogFragment dynamicDialog = GiftmojiDynamicDialog.Companion.newInstance(commodity,
                imMessage, chatMediaMenu.getGenerByGenderelation(),   alias);
        dynamicDialog.show(getActivity().getSupportFragmentManager(), "");
        PlatformUBTRecorder.onExposureEvent("ChatDetail_OpenPkgExpo", getCurrentPageParams());
    }

    /**
     * The dialog is kept in a field so that onGiftmojiClick can dismiss it; the keyboard is hidden
     * first.
     */
    private void showGiftMojiDetailDialog(Commodity commodity, ImMessage msg) {
        if (toUser==null){
            return;
        }
            KeyboardHelper.showKeyboard(getActivity(),false);

         String   alias=TextUtils.isEmpty(toUser.alias)? toUser.signature:toUser.alias;

            giftMojiDetailDialog = GiftMojiDetailDialog.Companion.newInstance(commodity,
                 msg, chatMediaMenu.getGenerByGenderelation(), alias);
        giftMojiDetailDialog.show(getActivity().getSupportFragmentManager(), "giftmoji_detail");

    }



    /* 更新状态标记 */
    private void updateMessage(ImMessage imMessage) {
        if (adapter == null) {
            return;
        }
        int index = -1;
        for (ImMessage msg : adapter.getDataList()) {
            if (msg.msgId.equals(imMessage.msgId)) {
                msg.setMsgStatus(imMessage.getMsgStatus());
                index = adapter.getDataList().indexOf(msg);
                break;
            }
        }
        if (index != -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /* 更新会话时间与最后一条消息 */
    private void updateLastMessage(ImMessage msg) {
        if (null == msg) return;
        if (msg.getChatMessage().msgType == 1) {
            TextMsg textMsg = (TextMsg) msg.getChatMessage().getMsgContent();
            if (textMsg != null && textMsg.type == 1 && SpUtils.getBoolean("is_net_answer")) {
               // 锁定消息不需要置顶
                if (!SPFUtil.getLockedMessageIds().contains(msg.getMsgId())) {
                    conversation.updateSessionTimeAndLastMsg(msg.getLocalTime(), textMsg.text);
                }
            }
        }
    }

    /**
     * 非静音模式下按设置震动提醒
     */
    private void vibrateAndPlayTone() {
        try {
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                //静默模式
                return;
            }

            /* 手机开启震动 */
            if (NoticeSettings.get(NoticeSettings.Key.VIBRATE)) {
                long[] pattern = {0, 180, 80, 120};
                vibrator.vibrate(pattern, -1);
            }
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
    }

    /**
     * The speech engine is initialised before each conversion; the view argument is passed on
     * unchanged.
     */
    public void initAsr(View root, ImMessage msg) {
        AsrManager.getInstance().init(CornerStone.getContext());
        convertAudioFile(root, msg);

    }

    public BaseAdapter<ImMessage, ? extends EasyViewHolder> getAdapter() {
        return adapter;
    }


    public Conversation getConversation() {
        return conversation;
    }
    public ImUserBean getIMUser() {
        return toUser;
    }
    public int getUserRole() {
        return userRole;
    }

    @Override
    protected int getRootLayoutRes() {
        return cn.syvefen.android.component.chat.R.layout.c_ct_fragment_conversation_new;
    }


    /**
     * Dismisses the gift tip popup and releases the helpers the chat page started (mask countdown,
     * guess game, the social score listener set up in onCreate).
     */
    public void exitHome() {
        if (chatGiftTipPopupWindow != null && chatGiftTipPopupWindow.isShowing()) {
            chatGiftTipPopupWindow.dismiss();
        }
        ChatMaskUtil.releaseCountDown();
        ChatGuessGameHelper.get().release();
        SocialScoreMsgHelper.getInstance().unRegisteListener();
    }

    /**
     * True when there is no menu, or the menu did not consume back itself.
     */
    public boolean canFinish() {
        return chatMediaMenu == null || !chatMediaMenu.onBackPressed();
    }

    /**
     * A chat with content leaves at once. An empty chat shows the leave prompt only the first
     * time, and the flag is stored right after showing it, before any choice. Leaving dismisses
     * the dialog and leaves; "say hi" returns false so the dialog handles it.
     */
    public void goBack() {

        if (hasChatContent()) {
            leavePage();
            return;
        }

        /*是否提示过离开本页的提示*/
        if (HostAppComponent.component().spUtils.getBoolean("leave_on_nothing_reply_content_tips_show")) {
            leavePage();
            return;
        }

        showLeaveOnChatContentEmptyDialog(new LeaveOnChatContentEmptyDialog.Callback() {
            @Override
            public boolean onClickLeaveBtn(LeaveOnChatContentEmptyDialog dialog) {
                dialog.dismissAllowingStateLoss();
                leavePage();
                return true;
            }

            @Override
            public boolean onClickSayHiBtn(LeaveOnChatContentEmptyDialog dialog) {
                return false;
            }
        });

        HostAppComponent.component().spUtils.put("leave_on_nothing_reply_content_tips_show", Boolean.TRUE);
    }

    private void showLeaveOnChatContentEmptyDialog(LeaveOnChatContentEmptyDialog.Callback callback) {
        if (getActivity() == null) return;
        LeaveOnChatContentEmptyDialog.build()
                .setCallback(callback)
                .show(this.getActivity().getSupportFragmentManager(), "LeaveOnChatContentEmptyDialog");
    }

    /**
     * The menu items are built for this message and view first, then shown at that position.
     */
    private void showMessageContextMenu(View view, ImMessage message, int position) {
        ChatMessageMenuUtils.showChatMessageMenu(this, ChatMessageMenuUtils.initChatMessageMenu(this, view, message), view, message, position);
    }

    /**
     * Needs the partner's encrypted id. It asks for microphone and camera together. On grant the
     * native library is downloaded if needed before the video request; a denial restarts music
     * only if voice playback could not restart.
     */
    private void toVideoCall() {

        if (toUser == null || TextUtils.isEmpty(toUser.userIdEcpt)) {
            return;
        }
        PermissionDialog.Builder.Companion.instance()
                .activity(getActivity())
                .fragmentManager(getActivity().getSupportFragmentManager())
                .title(new PermissionText().getTitleCameraAudio())
                .content(new PermissionText().getContentCameraAudio())
                .addPermCallback(new BasePermCallback() {
                    @Override
                    public boolean isInterceptBeforeApply() {

                        ToastUtils.show("需在系统设置开启麦克风权限与相机权限才可以视频通话哦～", 2 * 1000);
                        return super.isInterceptBeforeApply();
                    }

                    @Override
                    public void onDenied(@NotNull PermResult permResult) {
                        if (!VoiceManager.getInstance().systemStart()) {
                            OriMusicManager.instance().resumeWithStatus();
                        }

                    }

                    @Override
                    public void onGranted(@NotNull PermResult permResult) {
                        StableSolibUtils.shouldDownloadSo(getActivity(), true, () -> sendVideoChatRequest());
                    }

                    @Override
                    @NotNull
                    public String[] preparePermissions() {
                       return new String[]{
                               "android.permission.RECORD_AUDIO",
                               "android.permission.CAMERA",
                       };
                    }
                }).build().show();
    }


    /**
     * A database refresh reloads 20 messages from the newest (empty anchor) and rebuilds from the
     * cache in onRefreshListEvent; otherwise only the cache is redisplayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshListEvent(ConversationRefreshEvent event) {
        if (event.fromDb) {
            conversation.loadMsgsUp("", 20, this::onRefreshListEvent);
        } else {
            updateEmMessageListView();
        }
    }


    /**
     * Dims the whole window to 0.9 alpha; removeMask sets it back to 1.0.
     */
    public void addMask() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.9f;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    /**
     * Skipped for MP chat ids. A role-2 partner with at least one heart has the
     * "isDeleteConversation" extra removed from the conversation.
     */
    public void dealSingleChatData(UserIntimacy userChatValues) {

        if (MpChatViewState.isMpChatId(toChatUserId)) {
            return;
        }
        if (userRole == 2 && userChatValues != null && userChatValues.heartTotalCount > 0 && conversation != null) {
            conversation.removeExtInfo("isDeleteConversation");
        }
        if (userChatValues != null && conversation != null && userChatValues.roundCount <= 0 && post == null) {
            LightExecutor.executeIO(new MateRunnable("loadLastMsg") {
                @Override
                public void execute() {
                    ImMessage lastMsg = conversation.getLastMsg();
                    if (lastMsg != null && lastMsg.getChatMessage() != null) {
                        lastMsg.getChatMessage().getMsgType();
                    }
                }
            });
        }

        if (userChatValues != null) {
            int roundCount = userChatValues.roundCount;
        }

    }
    /**
     * A chat opened from a post counts as having one message, so goBack leaves without the
     * empty-chat prompt.
     */
    @Override
    public long getMsgCount() {
       if (post!=null){
           return 1;
       }else if (conversation!=null){
           return conversation.getCacheCount();
       }else {
           return 0;
       }
    }

    /**
     * 导航栏高度需加上状态栏高度
     */
    private void setNavHeight(int statusBarHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigateBar.getLayoutParams();

        navigateBar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);

        //高度44dp+statusBarHeight, 如果布局中高度为确定值，则+statusBarHeight
        if (layoutParams.height <= Dp2pxUtils.dip2px(44f)) {
            layoutParams.height = ScreenUtils.getStatusBarHeight() + Dp2pxUtils.dip2px(44);
        }
        if (statusBarHeight == 3) {
            //只保留状态栏高度
            layoutParams.height = ScreenUtils.getStatusBarHeight();
        }

        navigateBar.setLayoutParams(layoutParams);
    }

    /**
     * 显示引用内容时为其预留底部空间，返回预留的高度
     */
    private int showQuoteData() {
        if (chatMediaMenu != null && chatMediaMenu.isShowReplyContent()) {
            View maskView = rootView.findViewById(cn.syvefen.android.component.chat.R.id.fl_mask_topic);
            if (maskView != null) {
                maskView.setPadding(0, 0, 0, MateScreenUtil.INSTANCE.dp2px(54f));
            }
            return MateScreenUtil.INSTANCE.dp2px(54f);
        }
        return 0;
    }

    private void smoothScrollToHeight(int height, boolean needScrollToPos) {
        smoothScrollToHeight(height, needScrollToPos, null);
    }
    ImageView bgIv;
    public PasteEditText etEdit;
    public FrameLayout inputBarTopContainer;
    /**
     * Speaker state and audio mode captured when the views are bound; onPlayComplete and onDestroy
     * restore them when no headset is in use.
     */
    private boolean defaultSpeakerOn;
    private String location;
    private String editTextHint;
    private AudioRecordView audioRecordView;
    public String source;
    public String subType;
    private ImageView imgTipSpeed;
    public WithDrawHandler withDrawHandler;

    /**
     * 关注布局
     */
    private FrameLayout flFollow;
    private ViewGroup chatCardAttachView;
    private LottieAnimationView lotChangeChatBg;
    private LottieAnimationView lotGift;
    AnimationCoordinatorLayout mRelMain;
    int voiceMode;
    private IStyleProcess conversationProcessor;

    /**
     * 表情搜索的倒计时（输入框文字为空或超过10个字时取消）
     */
    private Disposable searchEmojiCountDown;

    private void cancelSearchEmojiCountDown() {
        if (searchEmojiCountDown != null) {
            searchEmojiCountDown.dispose();
            searchEmojiCountDown = null;
        }
    }

    /**
     * The post the chat was opened from (the route's "KEY_POST_ID", as the limit check before the
     * page reads it) goes to the presenter for the limit report; 0 when there is none.
     */
    private void getPostIdFroLimitReport() {
        Bundle arguments = getArguments();
        presenter.postId = arguments == null ? 0L : arguments.getLong("KEY_POST_ID", 0L);
    }

    /**
     * Runs after initViewsAndEvents has bound the views and read the partner id. The order of the
     * setup calls matters: the adapter must exist before messages load, and sender and
     * inputtingHandler (made in initConversationMessage) must exist before the input menu and
     * draft restore use them.
     */
    @Override
    protected void initData() {
        //获取会话
        conversation = ChatUtils.initConversation(toChatUserIdEcpt, toChatUserId, userRole);
        // Without a conversation nothing else can work, so the page finishes.
        if (conversation == null) {
            finish();
            return;
        }
        //获取postId用于流量限制上报
        getPostIdFroLimitReport();
        // Chats opened from a real match (source, or realMatchStatus "1" or "2") store
        // chatIMSource 100.
        if ("realMatch".equals(getActivity().getIntent().getStringExtra("source")) || Objects.equals(getActivity().getIntent().getStringExtra("realMatchStatus"), "1") || Objects.equals(getActivity().getIntent().getStringExtra("realMatchStatus"), "2")) {
            conversation.putExtInfo("chatIMSource", 100);
        }
        initUserRole();
        navigateBar.setUserRole(userRole);
        //漫游
        ImManager.getInstance().initRoam(toChatUserId);
        //标记碰撞卡留痕
        conversation.removeExtInfo("need_mark_match_card_origin");
        // The static flag is read once and reset, so only the first chat opened after it was set
        // sees it.
        fromMsg = MatchModeUtils.isFromMsg;
        MatchModeUtils.isFromMsg = false;

        //碰撞抽奖状态控制
        if (("ringMatch".equals(source) || "themeMatch".equals(source) || "PUSH".equals(getActivity().getIntent().getStringExtra("sourcePush")) || conversation.getBooleanExt("luckyMsg")) && !ChatMaskUtil.isMaskMatchNewOpen()) {
            //处理正常的抽奖逻辑
            conversation.putExtInfo("ringMatch", true);
            LuckyStarHandler.loadLucky(this);
        }
        if ("ringMatch".equals(source) && !ChatMaskUtil.isMaskMatchNewOpen()) {
            RingMatchHandler.loadRabbit(this);
        }
        //获取对方个人资料
        refreshUserInfo();
        //该会话标记为已读
        int modifyUnreadCount = (int) conversation.getUnreadCount();
        conversation.clearUnReadCount();
        if (modifyUnreadCount > 0) {
            if (newMsgCount > modifyUnreadCount) {
                newMsgCount -= modifyUnreadCount;
            } else {
                newMsgCount = 0;
            }
        }
        setTitleBar();
        initRefreshView();
        initRecyclerView();
        //聊天初始化消息
        initConversationMessage();
        initInputMenu();
        presenter.listenKeyboard();
        //监听消息事件
        ImManager.getInstance().addMsgListener(this);
        // 草稿箱
        if (!TextUtils.isEmpty(SPFUtil.getMsgDraft(conversation.getSessionId()))) {
            chatMediaMenu.setText(SPFUtil.getMsgDraft(conversation.getSessionId()));
            chatMediaMenu.showSendButton(true);
            inputtingHandler.endInputAction(true);
        }
        if (post == null && !TextUtils.isEmpty(SKVExt.getStringWithUser("MsgDraft" + conversation.getSessionId(), ""))) {
            replyContent = GsonTool.jsonToEntity(SKVExt.getStringWithUser("MsgDraft" + conversation.getSessionId(), ""), ReplyContent.class);
            chatMediaMenu.showReplyContent(replyContent);
        }
        //加载未读消息列表
        conversation.loadUnreadMsgList(modifyUnreadCount, list -> onInitialMessages(list));

        //推送消息震动和响铃(响铃也在此处)
        if (conversation.getBooleanExt("received_vibrate_notify")) {
            vibrateAndPlayTone();
        }
        EmojiWhiteDataManager.handleEmojiData();
        //需用帖子作为算法参数
        if (post != null) {
            conversation.putExtInfo("algExt", post.algExt);
            conversation.putExtInfo("pId", post.id);
        }
        // Counts entries into this chat on the conversation's extras.
        conversation.putExtInfo("enterCount", conversation.getIntExt("enterCount") + 1);
        initPushMsgShow();
        //消息风格处理
        conversationProcessor = ConversationStyleManager.getConversationStyleProcess(toChatUserId, conversation);
        conversationProcessor.processMenuTab(presenter, this);
        conversationProcessor.reportSource(presenter, this);
        ChatGlobalWindowHelper.INSTANCE.syncMsgReadStatus(toChatUserId);
    }

    /**
     * Reads every route argument and binds the views. If the arguments are missing it returns
     * after the audio setup, leaving the list, menu and navigate bar unbound.
     */
    @Override
    protected void initViewsAndEvents( View rootView) {
        if (getActivity() == null || getContext() == null) return;

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) vh.getView(R.id.rel_main).getLayoutParams();
        mRelMain = (AnimationCoordinatorLayout) vh.getView(R.id.rel_main);
        // The main container starts below the status bar.
        param.setMargins(0,  MateScreenUtil.INSTANCE.getStatusBarHeight(getContext()), 0, 0);

        vh.getView(R.id.tv_wait).setOnClickListener(view -> hideDeepGuide(view));

        flFollow = (FrameLayout) vh.getView(R.id.fl_notice);
        chatCardAttachView = (ViewGroup) vh.getView(R.id.fl_chat_card_content);
        flFollow.setOnClickListener(v -> onFollowClick(v));
        lotChangeChatBg = (LottieAnimationView) vh.getView(R.id.lot_change_chat_bg);
        lotGift = (LottieAnimationView) vh.getView(R.id.lot_gift);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Stored 0 means speaker on. The current speakerphone state and audio mode are kept so
        // they can be restored later.
        isSpeakerOn = SpUtil.getNotifyOpenState("SPEAKER") == 0;
        if (audioManager != null) {
            defaultSpeakerOn = audioManager.isSpeakerphoneOn();
            voiceMode = audioManager.getMode();
        }

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        if (getArguments() == null) {
            return;
        }

        refreshLayout = (SwipeRefreshLayout) vh.getView(R.id.refresh_conversation);
        int color = ContextCompat.getColor(getContext(), R.color.color_s_01);
        refreshLayout.setColorSchemeColors(color);
        recyclerView = (SwitchRecyclerView) vh.getView(R.id.list_conversation);
        mPollBallView = (PoolBallView) vh.getView(R.id.pb_light_interaction);
        // 防止recyclerView抢夺焦点弹出键盘
        recyclerView.setFocusable(false);

        bannerView = (VerticalBannerView<ReceiveGiftBean>) vh.getView(R.id.gift_banner);
        // When scrolling stops, a last fully visible row other than the last index enters history
        // mode. At the bottom, history mode ends and the bubble hides. The adapter gets emMessages
        // back when sizes differ or the first ids differ. With an empty emMessages, loading newer
        // messages is tried instead. Exceptions in this handler are printed and ignored.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    try {

                        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (mLinearLayoutManager == null) {
                            return;
                        }
                        int lastVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (lastVisibleItemPosition != adapter.getItemCount() - 1) {
                            //没有到底部
                            isLookHistory = true;
                        } else {
                            isLookHistory = false;
                            vh.setVisible(R.id.tv_bubble, false);
                            if (!ListUtils.isEmpty(emMessages)) {
                                if (adapter.getDataList().size() != emMessages.size() || (adapter.getDataList().size() == emMessages.size() && !adapter.getDataList().get(0).msgId.equals(emMessages.get(0).msgId))) {
                                    adapter.updateDataSet(emMessages);
                                    recyclerView.scrollToPosition(emMessages.size());
                                }
                                historyNum = 1;
                                vh.getView(R.id.tv_bubble).clearAnimation();
                                vh.setVisible(R.id.tv_bubble, false);
                            } else {
                                loadMoreMsgsWhenPullUp();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        imgTipSpeed = (ImageView) vh.getView(R.id.img_tip_speed);
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) imgTipSpeed.getLayoutParams();
        // Positions the speed tip from the screen width. Example: a 1080 px screen at 3x gives
        // centerLeft 540 - 210 = 330, and a margin of 420 * 3 / 4 + 330 - 336 = 309 px.
        int centerLeft = (ScreenUtils.getScreenWidth() / 2 - (int) ScreenUtils.dpToPx(70));
        params2.leftMargin = (int) ScreenUtils.dpToPx(140) * 3 / 4 + centerLeft - (int) ScreenUtils.dpToPx(112);
        imgTipSpeed.requestLayout();
        audioRecordView = (AudioRecordView) vh.getView(R.id.audioRecordView);
        navigateBar = (EaseNavigateBar) vh.getView(R.id.navigation_bar);
        // The title area may take the screen width less 168 dp, leaving room for the side buttons.
        navigateBar.setCenterMaxWidth(MateScreenUtil.INSTANCE.getScreenWidth() - Dp2pxUtils.dip2px(168f));
        appBarLayout = (AppBarLayout) vh.getView(R.id.appBarLayout);
        navigateBar.addHeightCallback(() -> adjustAppBarLayout());
        chatMediaMenu = (SingleChatMediaMenu) vh.getView(R.id.chat_media_menu);
        toChatUserIdEcpt = getArguments().getString("userIdEcpt");
        isStaff = getArguments().getString("isStaff");
        // An official account's encrypted id is stored per user as "STAFF_ACCOUNT_ECPT".
        if (Objects.equals(isStaff, "1")) {
            SKVExt.putStringWithUser("STAFF_ACCOUNT_ECPT", toChatUserIdEcpt);
        }
        source = getArguments().getString("source");
        subType = getArguments().getString("subType");
        toChatUserId = DataCenter.genUserIdFromEcpt(toChatUserIdEcpt);
        chatMediaMenu.setToChatUserId(toChatUserId);
        chatMediaMenu.clearReplyCallback = () -> onMaskTopicClick(rootView);

        searchMsg = (ImMessage) getArguments().getSerializable("fromHistorySearch");
        keyMsg = (String) getArguments().getSerializable("key");
        boolean isOfflinePush = getArguments().getBoolean("isOfflinePush", false);
        String keySource = getArguments().getString("KEY_SOURCE");
        newMsgCount = getArguments().getInt("unread_msg_count", 0);
        // When the route gave no count and the source is "NOTICE", the cached unread count is used
        // if it is positive.
        if (newMsgCount <= 0 && "NOTICE".equals(keySource)) {
            if (RingUnreadCountUtils.cacheUnReadCount > 0) {
                newMsgCount = RingUnreadCountUtils.cacheUnReadCount;
            }
        }
        bgIv = (ImageView) vh.getView(R.id.bgIv);
        location = getArguments().getString("location");

        editTextHint = getArguments().getString("editTextHint");
        chatMediaMenu.setAudioRecordView(audioRecordView);
        post = (Post) getArguments().getSerializable("post");
        // For an offline push the other chats' unread count is loaded to fill the navigate bar.
        if (isOfflinePush) {
            ChatUtils.getOtherUnreadCount(toChatUserId, count -> onOtherUnreadCountLoaded(count));

        }
        vh.getView(R.id.tv_bubble).setOnClickListener(v -> onHistoryBubbleClick(v));

        vh.getView(R.id.img_voice_playing).setOnClickListener(v -> onSpeakerToggled(v));

        vh.getView(R.id.ll_next_conversation).setOnClickListener(v -> loadConversationList(v));
        vh.setOnClickListener(R.id.fl_post, view -> onPostGuideClick(view));
        vh.setOnClickListener(R.id.tv_after, view -> hideGuide(view));
        inputBarTopContainer = (FrameLayout) vh.getView(R.id.input_bar_top_container);
        etEdit = (PasteEditText) vh.getView(R.id.et_send_message);
        //监听输入框文字发生变化
        etEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0 || s.length() > 10) {
                    cancelSearchEmojiCountDown();
                }
            }
        });
        IntimacyHandler.getFreeChatChance(this);
        initMessageStatusListener();
        setAntiFraud();
    }

    @Override
    public void insertSingleMsg(ImMessage message) {
        adapter.addSingleData(message);
        adapter.notifyDataSetChanged();
    }

    /**
     * 插入关注提示
     */
    public void insertTipFollow() {
        if (adapter == null) {
            return;
        }
        ChatMessage msg = ChatMessage.create(toChatUserId);
        msg.setMsgType(16);
        ImMessage post = ImMessage.createChatSendMsg(msg, toChatUserId);
        adapter.addSingleData(post);
        adapter.notifyDataSetChanged();
    }

    /**
     * 聊天初始化消息
     */
    protected void initConversationMessage() {
        if (searchMsg != null) {
            long startTime = System.currentTimeMillis();

            ConversationHelper.loadComboMessages(conversation, searchMsg, (pre, aft) -> onConversationSearchLoaded(startTime, pre, aft));
        } else {
            List<ImMessage> cacheMsgs = conversation.getCacheMsgs();
            if (cacheMsgs.size() < 20) {
                ImMessage newestMsg = getNewestMsg(cacheMsgs);
                String msgId;
                long reqTime;
                if (newestMsg != null) {
                    msgId = newestMsg.getMsgId();
                    reqTime = newestMsg.getServerTime();
                } else {
                    msgId = "";
                    reqTime = 0;
                }
                conversation.loadMsgsUp(msgId, reqTime, 20, imMessages -> onConversationLoaded(imMessages));
            } else {
                updateEmMessageListView();
                ImMessage lastMsg = conversation.getLastMsg();
                updateLastMessage(lastMsg);
            }
        }

        sender = new MessageSender(this, toChatUserId);
        // Official or staff chats send the first mock reply only when none has been counted,
        // collapse the toolbar to 12 dp and hide the follow and more buttons.
        if (HumanCustomerService.isHumanCustomerServiceAcc(toChatUserId) || "1".equals(isStaff)) {
            int mockReplyTimes = SKVExt.getIntWithUser(sender.officialMockReplyTimes, 0);
            if (mockReplyTimes == 0) {
                sender.officialSendMessage(1, toChatUserId);
            }
            chatMediaMenu.toolbar.removeAllViews();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chatMediaMenu.toolbar.getLayoutParams();
            layoutParams.height = MateScreenUtil.INSTANCE.dp2px(12f);
            chatMediaMenu.toolbar.setLayoutParams(layoutParams);
            if (navigateBar != null) {
                if (navigateBar.getFollowBtn() != null) {
                    navigateBar.getFollowBtn().setVisibility(View.GONE);
                }
                if (navigateBar.getMMoreBtn() != null) {
                    navigateBar.getMMoreBtn().setVisibility(View.GONE);
                }
            }
        }
        inputtingHandler = new InputtingHandler(this, sender);
        withDrawHandler = new WithDrawHandler(this, toChatUserId, conversation);
        chatHandler = new ChatHandler(this, toChatUserId);
        processBubble();

        // The "autoMsg" argument sends a "poke_it" light interaction on open.
        if (getArguments() != null && getArguments().getBoolean("autoMsg")) {
            sender.sendLightInteraction(toChatUserId, "poke_it");
        }
    }

    /**
     * Reused by smoothScrollToHeight across calls and cancelled in onDestroyView.
     */
    private ValueAnimator valueAnimator;
    /**
     * -1 when no status is shown, 0 while the partner is typing (command type 22), otherwise the
     * online-state type from an ONLINE_STATE command.
     */
    private int currentOnlineState = -1;
    boolean isRingmateEachOther;
    private Disposable disposable;
    /**
     * Messages from others that arrived while the app was in the background; onResume replays them
     * into the list.
     */
    private final List<ImMessage> unReadMessages = new ArrayList<>();

    /**
     * On show, the menu learns the keyboard height, theme tips and the opener float hide, the
     * input-bar top area is emptied and the list scrolls down; on hide only the menu is told.
     */
    @Override
    public void keyboardChange(boolean b, int height) {
        if (b) {
            chatMediaMenu.setKeyBoardShow(height);
            ThemeDayHelper.disPlayThemeTips(false, this);
            updateListViewScrollToLast();
            ChatHotAreaManager.removeCompontentByName(HotAreaConstants.KEY_BUZZ_OPENER_FLOAT);
            inputBarTopContainer.removeAllViews();
            chatMediaMenu.setNeedMinusInputHeight(0);
            return;
        }
        chatMediaMenu.setKeyBoardHide();

    }

    /**
     * 会话列表收到新消息，更新UI
     */
    public void onMessageReceivedUI(List<ImMessage> messages) {
        if (ListUtils.isEmpty(messages)) {
            return;
        }
        for (ImMessage message : messages) {
            onMessageReceivedUI(message);
            if (message.getChatMessage() != null && message.getChatMessage().getMsgContent() instanceof JsonMsg) {
                final JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
                if ("points_tips".equals(jsonMsg.messageType) && !TextUtils.isEmpty(jsonMsg.content)) {
                    new StringBuilder().append("POINTS_TIPS").append(jsonMsg.content);
                    refreshFreeSendMsgChance();
                }
            }
        }
        conversation.clearUnReadCount();
    }

    /**
     * Only a successful request 1080 (the picked media list) is handled. Videos on Android Q and
     * later pass their content URI string, otherwise a file URI built from the path. A failed
     * teenager check returns out of the whole loop, so the rest of the batch is not sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            data = new Intent();
        }
        switch (requestCode) {
            case 1080:
                ArrayList<Photo> list = (ArrayList<Photo>) data.getSerializableExtra("PhotoList");
                if (!ListUtils.isEmpty(list)) {
                    for (Photo photo : list) {
                        if (photo.getType() == MediaType.VIDEO) {
                            Uri data1 = null;
                            boolean isQ = MediaHelper.checkAndroid_Q() && FileUtils.isUri(photo.getPath());
                            if (isQ) {
                                data1 = Uri.parse(photo.getPath());
                            } else {
                                data1 = Uri.fromFile(new File(photo.getPath()));
                            }
                            if (presenter.checkFackTeenage()) {
                                return;
                            }
                            inputtingHandler.endInputAction(true);
                            VideoSendHandler videoSendHandler = new VideoSendHandler(BaseConversationFragment.this, toChatUserId);
                            videoSendHandler.sendVideoMessage(MediaHelper.checkAndroid_Q() ? data1.toString() : data1.getPath(), false, false, null);
                        } else {
                            Uri data1 = MediaHelper.checkAndroid_Q() ? Uri.parse(photo.getPath()) : Uri.fromFile(new File(photo.getPath()));
                            if (presenter.checkFackTeenage()) {
                                return;
                            }
                            isHaveSend = true;
                            sender.sendImageMessage(data1, true);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Does nothing in mask mode. While the touch lasts the phone vibrates; when it finishes a pat
     * is sent with the side flag.
     */
    @Override
    public void onAvatarTouchAnimation(long time, boolean side, boolean isFinish) {
        if (ChatMaskUtil.isMaskFlag(getContext())) {
            return;
        }
        if (!isFinish) {
            vibrateAndPlayTone();
        } else {
            sender.sendPatIt(toUser, side);
        }
    }

    @Override
    public void onButtonClick(String guide) {
        if (presenter.checkFackTeenage()) {
            return;
        }
        sender.sendInviteAgreeTextMessage(guide);
        isRingmateEachOther = true;
    }

    public boolean onBackPressed() {
        return chatMediaMenu != null && chatMediaMenu.onBackPressed();
    }

    /**
     * Only type-35 messages react. A team game match copies the game account. A gift of status 2
     * opens the detail dialog once giftmoji_type > 0 (set after unpacking), otherwise the dynamic
     * dialog; any other status opens the detail dialog. A voice card starts a voice call. A hi
     * expression replays the animation. The method always returns false.
     */
    @Override
    public boolean onBubbleClick(View v, ImMessage imMessage, int position) {
        if (35 == imMessage.getChatMessage().getMsgType()) {
            final JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
            if ("match_teamgame".equals(jsonMsg.messageType)) {
                final GameMatch gameMatch = new Gson().fromJson(jsonMsg.content, GameMatch.class);
                if (gameMatch != null) {
                    ToastUtils.show("复制成功");
                    ClipboardUtil.copyToClipboard(v.getContext(), gameMatch.gameAccount);
                }
            }
            if ("gift_moji_goods".equals(jsonMsg.messageType)) {
                if (toUser == null) {
                    return false;
                }
                Commodity commodity = GsonUtils.jsonToEntity((String) jsonMsg.getExt("json"), Commodity.class);
                if (commodity == null) {
                    return false;
                }
                if (getActivity() == null) {
                    return false;
                }
                if (imMessage.getMsgStatus() == 2) {
                    if (imMessage.getChatMessage().getIntTransExt("giftmoji_type") > 0) {
                        showGiftMojiDetailDialog(commodity, imMessage);
                        PlatformUBTRecorder.onExposureEvent("ChatDetail_PkgDetailRcvExpo", getCurrentPageParams());
                    } else {
                        showGiftMojiDaynamicDialog(commodity, imMessage);
                    }
                } else {
                    showGiftMojiDetailDialog(commodity, imMessage);
                    PlatformUBTRecorder.onExposureEvent("ChatDetail_PkgDetailSendExpo", getCurrentPageParams());
                }
                PlatformUBTRecorder.onEvent("clk", "ChatDetail_GiftmojiMsgClick", getCurrentPageParams());
            } else if ("voice_card".equals(jsonMsg.messageType)) {
                if (presenter.checkFackTeenage()) {
                    return false;
                }
                sendVoiceChatRequest();
            } else if (!"ringmate_speed_up".equals(jsonMsg.messageType)
                    && "HI_EXPRESSION".equals(jsonMsg.messageType)) {
                playHiExpressionUrl();
            }
        }
        return false;
    }

    /**
     * True only for the five gift JSON types listed; any exception while reading the content, such
     * as a failed cast, gives false.
     */
    public boolean isProguardOrAvatarGift(ImMessage message) {
        try {
            final JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
            return jsonMsg != null && !TextUtils.isEmpty(jsonMsg.messageType) &&
                    ("avatar_gift_card".equals(jsonMsg.messageType) ||
                            "guard_prop_gift".equals(jsonMsg.messageType) ||
                            "gift_notify".equals(jsonMsg.messageType) ||
                            "gift_vip_notify".equals(jsonMsg.messageType) ||
                            "gift_moji_goods".equals(jsonMsg.messageType));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true so the long click counts as handled.
     */
    @Override
    public boolean onBubbleLongClick(View v, ImMessage message, int position) {
        Logger2.d("onBubbleLongClick() called with: view = [" + v + "], message = [" + message + "], position = [" + position + "]");
        return true;
    }

    /**
     * Guard gifts are checked first in every case. In the background, messages from others are
     * only buffered for onResume. In the foreground they are marked read, shown and recorded for
     * this conversation.
     */
    @Override
    public void onChatMsgReceive(List<ImMessage> messages) {
        if (messages == null) {
            return;
        }
        new StringBuilder().append("onChatMsgReceive() called with: messages = [")
                .append((Object) messages.get(0).getChatMessage().getMsgContent()).append("]");
        handleGuardPropGift(messages);

        if (AppUtils.isBackground()) {
            for (ImMessage message : messages) {
                if (!message.getFrom().equals(DataCenter.getUserId())) {
                    unReadMessages.add(message);
                }
            }
            return;
        }
        ChatGlobalWindowHelper.INSTANCE.syncMsgReadStatus(messages);
        onMessageReceivedUI(messages);
        ConversationRecordUtil.putImMessages(messages, conversation);
    }

    /**
     * Hides the keyboard and opens the gift dialog with the guard flag for the partner.
     */
    @Override
    public void onClickGuardBtn() {
        if (toUser == null) {
            return;
        }
        KeyboardHelper.showKeyboard(getActivity(), false);
        ChatGiftHelper.showGiftDialog(getContext(), toUser, Boolean.TRUE);
    }

    /**
     * Commands of type 5 carry online state and consumption changes. Type-1 messages of this
     * session carry typing, complaint, agreement and recall updates. An ONLINE_STATE of type 1 for
     * role 2 hits break, which leaves the loop, so the rest of the batch is skipped.
     */
    @Override
    public void onCmdMsgReceive(List<ImMessage> list) {
        if (isDestroyed) {
            return;
        }
        for (ImMessage message : list) {
            if (message.getMsgType() == 5) {
                TransCmdMsg transCmdMsg = message.getTransCmd();
                if (transCmdMsg != null) {
                    if ("ONLINE_STATE".equals(transCmdMsg.messageType) && !TextUtils.isEmpty(transCmdMsg.getParamJson())) {
                        OnlineState onlineState = GsonUtils.jsonToEntity(transCmdMsg.getParamJson(), OnlineState.class);
                        if (onlineState != null) {
                            if (onlineState.msgType == 1 && userRole == 2) {
                                break;
                            }
                            // msgState 0 records the state, but the status is shown only for a
                            // command sent from the partner to the current user. Another msgState
                            // clears it only when it matches the state shown, and then the title
                            // returns.
                            if (onlineState.msgState == 0) {
                                currentOnlineState = onlineState.msgType;
                                if (navigateBar != null
                                        && !TextUtils.isEmpty(DataCenter.getUserId())
                                        && DataCenter.getUserId().equals(message.to)
                                        && !TextUtils.isEmpty(toChatUserId)
                                        && toChatUserId.equals(message.from)) {
                                    if (onlineState.msgType == 1) {
                                        navigateBar.showHomePageStatus();
                                    } else if (onlineState.msgType == 2) {
                                        navigateBar.showVoiceStatus();
                                    }
                                }
                            } else {
                                if (currentOnlineState != onlineState.msgType) {
                                    break;
                                }
                                currentOnlineState = -1;
                                setTitleText();
                            }
                        }
                    }
                    if (Objects.equals(transCmdMsg.messageType, "up_consumption_level")) {
                        new StringBuilder().append("Up_Consumption_Level").append(transCmdMsg.getParamJson());
                        refreshFreeSendMsgChance();
                    }
                }
            } else if (message.getMsgType() == 4) {
                message.getPushMessage().getExt("type");
            }

            if ("0".equalsIgnoreCase(message.getFrom()) && message.getMsgType() == 4) {
                message.getPushMessage();
            }

            if (message.getMsgType() != 1) {
                continue;
            }
            ChatMessage chatMessage = message.getChatMessage();
            if (chatMessage == null) {
                continue;
            }
            if (!chatMessage.getSessionId().equals(conversation.getSessionId())) {
                continue;
            }
            switch (chatMessage.getMsgType()) {
                case 22:
                    currentOnlineState = 0;
                    if (navigateBar != null) {
                        navigateBar.showInputStatus();
                    }
                    break;
                case 23:
                    // An end-of-typing command while the partner is not marked as typing returns
                    // from the whole method.
                    if (currentOnlineState != 0) {
                        return;
                    }
                    currentOnlineState = -1;
                    if (navigateBar != null) {
                        setTitleText();
                    }
                    break;
                case 20:
                    toUser.complaintSensitive = true;
                    break;
                case 29:
                    ExtChatMsg ext = (ExtChatMsg) message.getChatMessage().getMsgContent();
                    if (ext.type == 7) {
                        // 清空未读数
                        conversation.clearUnReadCount();
                    }
                    if (ext.type == 1) {
                        RingmateAgreeBean ringmateAgreeBean = GsonUtils.jsonToEntity(ext.content, RingmateAgreeBean.class);
                        if (ringmateAgreeBean != null) {
                            isRingmateEachOther = true;
                            ChatMessageDealUtils.INSTANCE.dealSouMateAgree(message, ringmateAgreeBean);
                            updateEmMessageListView();
                            scrollToBottomOnBottom(true);

                        }
                    }
                    break;
                case 9:
                    updateEmMessageListView();
                    if (replyContent != null && !TextUtils.isEmpty(message.msgId) && message.msgId.equals(replyContent.getImMsg().msgId)) {
                        replyContent.setImMsg(message);
                        if (chatMediaMenu != null) {
                            chatMediaMenu.showReplyContent(replyContent);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Each group message adds one to the count, except groups in the push-flag list, which count
     * only join applications and messages that mention the current user. Example: three messages,
     * one from a flagged group with no mention, add 2.
     */
    @Override
    public void onGroupChatMsgReceive(List<ImMessage> messages) {
        if (messages == null) {
            return;
        }
        if (!ListUtils.isEmpty(messages)) {
            for (ImMessage message : messages) {
                if (message == null || message.getGroupMsg() == null) {
                    continue;
                }
                if (MsgFragHelper.getInstance().getPushFlagGroupIds().contains(message.getGroupMsg().groupId)) {
                    newMsgCount += ImHelper.getInstance().isApplyToJoinGroupChatMessage(message) || ImHelper.getInstance().isAtUserListContainsMe(message) ? 1 : 0;
                } else {
                    newMsgCount += 1;
                }
            }
            if (navigateBar != null) {
                navigateBar.setNewMsg(newMsgCount);
            }
        }
    }

    /**
     * The adapter's full list goes to the image viewer with the tapped message and uri.
     */
    @Override
    public void onImageBubbleClick(View v, String uri, ImMessage message) {
        ChatHandler.onImageClicked(v, uri, message, getAdapter().getDataList());
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 延时500ms更新ui
        LightExecutor.getMAIN_EXECUTOR().execute(BaseConversationFragment.this::onConfigurationDone, 500L);
    }

    /**
     * Registers for the event bus and starts the social score helper; exitHome releases that
     * helper.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MartianEvent.register(this);
        SocialScoreMsgHelper.getInstance().init(this);
    }

    /**
     * Clears the shared message-page listener and asks the Flutter message page to refresh. With
     * more than 4 cached messages the card is marked unfolded. Type-9 messages get callType "0"
     * again. Speaker and audio mode are restored, except with a wired headset, a connected
     * Bluetooth headset, or no Bluetooth adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MsgFragHelper.getInstance().getListener() != null) {
            MsgFragHelper.getInstance().setListener(null);
        }
        //当返回消息页面，通知消息页刷新数据
        IFlutterService iFlutterService = RingRouter.instance().service(IFlutterService.class);
        if (iFlutterService != null) {
            iFlutterService.notifyFlutterRefresh();
        }
        MatchModeUtils.isFromMsg = false;

        if (adapter != null) {
            if (conversation != null && conversation.getCacheCount() > 4 && !conversation.getBooleanExt("cardUnfold")) {
                conversation.putExtInfo("cardUnfold", true);
            }
            if (conversation != null) {
                for (ImMessage msg : conversation.getCacheMsgs()) {
                    if (msg != null) {
                        if (msg.getChatMessage().getMsgType() == 9) {
                            msg.putExt("callType", "0");
                        }
                    }
                }
                ConversationRecordUtil.clearCurrentConvEmMessagesFrom0(conversation);
            }
        }
        // 恢复扬声器和音频模式
        if (audioManager != null) {
            if (VoiceUtils.isWiredHeadsetOn() || BluetoothAdapter.getDefaultAdapter() == null || BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                // do nothing
            } else {
                audioManager.setSpeakerphoneOn(defaultSpeakerOn);
                audioManager.setMode(voiceMode);
            }
        }
    }

    /**
     * Undoes the registrations made in initViewsAndEvents, initData and onCreate. Temporary tip
     * messages and the vibrate flag are removed from the conversation, and failures there are
     * ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ImHelper.getInstance().setInChat(false);
        ImManager.getInstance().removeSendStatusListener(mSendStatusListener);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        ChatMessageManager.Companion.getInstance().setIntimacyHandler(null);
        MartianEvent.unregister(this);
        try {
            ImManager.getInstance().removeMsgListener(this);
            if (conversation != null) {
                conversation.removeExtInfo("received_vibrate_notify");
                conversation.removeMessage("CHAT_LONGCLICK_TIP");
                conversation.removeMemoryMessage("RECOMMEND_CHAT_USER_TIP");
            }
        } catch (Exception ignored) {
        }
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        if (MsgFragHelper.getInstance().getMaskedMatchExitUserIds() != null) {
            MsgFragHelper.getInstance().getMaskedMatchExitUserIds().remove(toChatUserId);
        }
    }

    /**
     * Only JSON content plays. Status 2 picks the right-hand poke and otherwise the left one; the
     * cat paw gets the status as its direction; the water gun and head clap play without a
     * direction.
     */
    @Override
    public void onLightInteractionCallBack(@Nullable View v, @Nullable ImMessage imMessage, int code, int indexPos) {
        if (imMessage == null || imMessage.getChatMessage() == null) {
            return;
        }
        final JsonMsg jsonMsg = (JsonMsg) imMessage.getChatMessage().getMsgContent();
        if (jsonMsg == null) {
            return;
        }
        if ("poke_it".equals(jsonMsg.messageType)) {
            if (imMessage.getMsgStatus() == 2) {
                mRelMain.rightPokeIt();
            } else {
                mRelMain.leftPokeIt();
            }
        } else if ("water_gun".equals(jsonMsg.messageType)) {
            mRelMain.waterGun();
        } else if ("cat_paw".equals(jsonMsg.messageType)) {
            mRelMain.catPaw(imMessage.getMsgStatus() == 2);
        } else if ("clapping_head".equals(jsonMsg.messageType)) {
            mRelMain.clappingHead();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }
    private boolean isFirstResume;
    private boolean hasInit;
    private SensorManager sensorManager;
    private SensorEventListener sensorEventListener;
    private ViewStub chatBoardingGuidance;

    /**
     * Stops the ticker and typing indicator, then saves the input text and the reply quote as
     * drafts for initData to restore. A failure here, for example before the conversation exists,
     * is printed and ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        isFirstResume = false;
        isNeedToPauseAnim = true;
        try {
            inputtingHandler.endInputAction(true);
            SPFUtil.putMsgDraft(conversation.getSessionId(), chatMediaMenu.getContent());
            SKVExt.putStringWithUser("MsgDraft" + conversation.getSessionId(), GsonTool.entityToJson(replyContent));
            audioRecordView.stopRecord();
            audioRecordView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the speaker button; speaker and mode are restored only without a wired headset and
     * with a Bluetooth adapter whose headset is not connected.
     */
    @Override
    public void onPlayComplete() {
        vh.setVisible(R.id.img_voice_playing, false);
        if (audioManager != null && !VoiceUtils.isWiredHeadsetOn() && BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_CONNECTED) {
            //恢复默认扬声器
            audioManager.setSpeakerphoneOn(defaultSpeakerOn);
            audioManager.setMode(voiceMode);
        }
    }

    // 通过recall语义，重编辑消息
    @Override
    public void onReEditClick(View itemView, ImMessage msg) {
        if (msg.getExt("recallContent") != null) {
            String innerText = vh.<PasteEditText>getView(R.id.et_send_message).getText().toString();
            vh.<PasteEditText>getView(R.id.et_send_message).setText(innerText + msg.getExt("recallContent"));
            vh.<PasteEditText>getView(R.id.et_send_message).setSelection((innerText + msg.getExt("recallContent")).length());
            KeyboardHelper.showKeyboard(getActivity(), true);
        }
    }

    @Override
    public void onRefreshUi() {
        LightExecutor.ui(500, this::onRefreshDone);
    }

    @Override
    public boolean onResendClick(View view, ImMessage msg, int position) {
        showResentDialog(msg, position);
        return true;
    }

    /**
     * The theme-day check runs even when no conversation exists. Buffered background messages are
     * replayed and the list is refreshed from the cache. Pending extras for gift notices are
     * cleared, and a stored weekly dialog is shown once and removed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ThemeDayHelper.showThemeDay(this);
        if (conversation == null) {
            return;
        }
        isNeedToPauseAnim = false;
        ImHelper.getInstance().setInChat(true);
        ChatMessageManager.Companion.getInstance().setChatType(0, toChatUserId);
        onMessageReceivedUI(unReadMessages);
        unReadMessages.clear();
        ChatGlobalWindowHelper.INSTANCE.syncMsgReadStatus(unReadMessages);
        if (sensorManager != null && sensorEventListener != null) {
            sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
        }
        // Voice playback restarts unless a call is active or playback was paused.
        if (!VoiceRtcEngine.getInstance().isInChatWithoutToast() && !VoiceManager.getInstance().isPause()) {
            VoiceManager.getInstance().systemStart();
        }
        // After a remark change while not following, the follow button animates once and the flag
        // is cleared.
        if (!toUser.followed && SPUtils.getBoolean("modify_remark" + DataCenter.getUserIdEcpt())) {
            navigateBar.doFocusAnim();
            SPUtils.put("modify_remark" + DataCenter.getUserIdEcpt(), false);
        }
        if (!isFirstResume) {
            refreshNewMsg();
        }
        conversation.removeExtInfo("received_gift_notify");
        conversation.removeExtInfo("received_gift_notify_type");
        conversation.removeExtInfo("vip_gift");
        String recString = SKV.single().getString("ChatWeekDialogBean", "");
        if (!TextUtils.isEmpty(recString)) {
            SKV.single().remove("ChatWeekDialogBean");
            ThemeDayHelper.showWeekThemeDialog(recString, getChildFragmentManager());
        }
        refreshChatInputText(new ConversationInputTextRefresh());
    }

    /**
     * Roamed messages are prepended, or inserted after a leading type-27 row, and the spinner
     * stops. Other result codes only stop the spinner, with a toast for no-more or timeout when 20
     * or more rows exist.
     */
    @Override
    public void onRoamMsgReceive(int code, List<ImMessage> messages) {
        if (code == StatusCode.ROAM_SUCCESS) {
            if (!ListUtils.isEmpty(messages)) {
                if (!isAdded() || isDestroyed) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                } else {
                    return;
                }
                if (ListUtils.isEmpty(messages)
                        && adapter != null && adapter.getDataList().size() >= 20) {
                    ToastUtils.show(getString(R.string.c_ct_nomore_chat));
                    return;
                }
                if (!isAdded() || isDestroyed || refreshLayout == null) {
                    return;
                }
                if (adapter != null
                        && adapter.getDataList().size() > 0) {
                    if (adapter.getDataList().get(0).getChatMessage().getMsgType() == 27) {
                        LogWithLine.d("IntimacyHandler", "4145: " + adapter.getDataList().size());
                        navigateBar.showIntimation(toUser);
                        adapter.getDataList().addAll(1, messages);
                        adapter.notifyItemRangeInserted(1, messages.size() + 1);
                    } else {
                        adapter.getDataList().addAll(0, messages);
                        adapter.notifyItemRangeInserted(0, messages.size());
                    }
                } else {
                    adapter.getDataList().addAll(0, messages);
                    adapter.notifyItemRangeInserted(0, messages.size());
                }
                recyclerView.smoothScrollToPosition(messages.size() - 1);

                // 内存中最多保留20条消息，亲密度消息保持在首位
                if (emMessages.size() < 20) {
                    int needSize = 20 - emMessages.size();
                    int length = messages.size();
                    int idx = 0;
                    if (length >= needSize) {
                        idx = length - needSize;
                    }
                    boolean isExistIntimacyMsg = false;
                    if (emMessages != null
                            && emMessages.size() > 0) {
                        if (emMessages.get(0).getChatMessage().getMsgType() == 27) {
                            isExistIntimacyMsg = true;
                        }
                    }
                    emMessages.addAll(isExistIntimacyMsg ? 1 : 0, messages.subList(idx, length));
                    if (ListUtils.isEmpty(conversation.getCacheMsgs()) || conversation.getCacheCount() < 20) {
                        int insert = isExistIntimacyMsg ? 1 : 0;
                        for (ImMessage emMessage : emMessages) {
                            if (conversation.getMessageSize() < insert) {
                                insert = conversation.getMessageSize();
                            }
                            conversation.addMemoryMessage(insert, emMessage);
                        }
                    }
                }
            } else {
                refreshLayout.setRefreshing(false);
            }
        } else if (code == StatusCode.ROAM_NO_MORE) {
            refreshLayout.setRefreshing(false);
            if (adapter != null
                    && adapter.getDataList().size() >= 20) {
                ToastUtils.show(getString(R.string.c_ct_nomore_chat));
            }
        } else if (code == StatusCode.ROAM_ERROR_TIMEOUT) {
            refreshLayout.setRefreshing(false);
            if (adapter != null
                    && adapter.getDataList().size() >= 20) {
                ToastUtils.show("拉取记录超时");
            }
        } else if (code == StatusCode.ROAM_NULL) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Resizes the list for panel state 4, 6 or 7, which the logs name collapsed, middle and top.
     * In state 3 (expanded) it returns after the nav bar and swipe-back. A currY of 0 only anchors
     * the animation area above the input bar and shrinks the list for a quote.
     */
    public void onStateChanged(boolean refreshFromMedia, int currY, int state, boolean isExtend) {
        if (WindowQueue.INSTANCE.isHasWindow("LEVITATE_FIRST_CHARGE_BOTTOM")) {
            LevitateWindow levitateWindow = LevitateManager.getInstance(1603);
            if (levitateWindow == null) {
                return;
            }
            // 聊天底部浮窗位移
            levitateWindow.setLevitatePosition(0, MateScreenUtil.INSTANCE.getScreenHeight() - MateScreenUtil.INSTANCE.dp2px(121f));
            FirstChargeDiscountProvider firstChargeDiscountProvider = levitateWindow.loadLevitateProvider(FirstChargeDiscountProvider.class);
            firstChargeDiscountProvider.setViewVisible(!(state == 6)); // 半屏状态下影藏
        }
        setNavHeight(state);
        ConversationLoveExtendLayout loveLayout = vh.getView(R.id.loveLayout);

        if (getActivity() != null) {
            ConversationActivity a = (ConversationActivity) getActivity();
            // Swipe-back is off while the panel is expanded (state 3), except for role 2, where it
            // is left unchanged.
            if (userRole != 2) {
                a.setSwipeBackEnable(state != 3);
            }
        }
        chatCardAttachView.requestLayout();
        if (currY == 0) {
            CoordinatorLayout.LayoutParams animationLayoutParams = (CoordinatorLayout.LayoutParams) vh.getView(R.id.rl_animation).getLayoutParams();
            animationLayoutParams.bottomMargin = chatMediaMenu.getInputBar().getHeight();
            animationLayoutParams.gravity = Gravity.BOTTOM;
            vh.getView(R.id.rl_animation).setLayoutParams(animationLayoutParams);
            if (chatMediaMenu.isShowReplyContent()) {
                CoordinatorLayout.LayoutParams refLayoutParams = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
                refLayoutParams.height = refreshLayout.getMeasuredHeight() - showQuoteData();
                refreshLayout.setLayoutParams(refLayoutParams);
            }
            return;
        }

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
        CoordinatorLayout.LayoutParams rlAnimaParams = (CoordinatorLayout.LayoutParams) vh.getView(R.id.rl_animation).getLayoutParams();
        int refreshHeight = 0;
        // Targets: state 4 uses the parent's height; state 6 uses currY + 52 dp + nav height + 26
        // dp; state 7 uses currY + nav height. Example for state 6: 800 + 156 + 200 + 78 = 1234
        // px.
        if (state == 4) {
            Logger2.d("media menu state = STATE_COLLAPSED");
            // 输入状态  的底部margin
            refreshHeight = ((View) refreshLayout.getParent()).getMeasuredHeight();
            rlAnimaParams.bottomMargin = chatMediaMenu.getInputBar().getHeight();
        }
        if (state == 6) {
            Logger2.d("media menu state = STATE_MIDDLE");
            refreshHeight = currY + ((int) ScreenUtils.dpToPx(52f)) + navigateBar.getMeasuredHeight() + ((int) ScreenUtils.dpToPx(26f));
            rlAnimaParams.bottomMargin = chatMediaMenu.initHeight;
        }
        if (state == 7) {
            Logger2.d("media menu state = STATE_TOP");
            refreshHeight = currY + navigateBar.getMeasuredHeight();
        }
        if (state == 3) {
            Logger2.d("media menu state = STATE_EXPANDED");
            return;
        }
        if (state != 4) {
            if (chatBoardingGuidance != null && chatBoardingGuidance.getVisibility() == View.VISIBLE) {
                chatBoardingGuidance.setVisibility(View.GONE);
                chatBoardingGuidance = null;
            }
        }
        vh.getView(R.id.rl_animation).setLayoutParams(rlAnimaParams);

        // A positive height below the target animates to it. Otherwise the height is set directly,
        // the list scrolls down when requested, and isExtend schedules another pass 300 ms later.
        if (params.height < refreshHeight && params.height > 0) {
            smoothScrollToHeight(refreshHeight - showQuoteData(), false);
        } else {
            params.height = refreshHeight - showQuoteData();
            refreshLayout.setLayoutParams(params);
            if (refreshFromMedia) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount());
            }
            if (isExtend) {
                getHandler().postDelayed(() -> onStateChangedDelayed(currY), 300);
            }
        }
        Logger2.d("media position of data = " + refreshLayout.getTop() + "," + refreshLayout.getLeft() + "," + refreshLayout.getBottom() + "," + refreshLayout.getRight());
    }

    @Override
    public void onStop() {
        super.onStop();
        VoiceManager.getInstance().stopPlayVoice();
    }

    /**
     * Role 2 and mask mode swallow the tap. An MP chat opens its user home page as a visitor.
     * Otherwise false lets the caller open the profile.
     */
    @Override
    public boolean onUserAvatarClick(View view, String toChatUserId, int userRole) {
        if (this.userRole == 2 || ChatMaskUtil.isMaskFlag(getContext())) {
            return true;
        }
        if (MpChatViewState.isMpChatId(toChatUserId)) {
            RingRouter.instance().route("/user/userHomeActivity")
                    .withString("KEY_USER_ID_ECPT", MpChatViewState.getMpChatUserId(this.toChatUserId))
                    .withString("KEY_SOURCE", "CHAT_DETAIL")
                    .withBoolean("is_visitor", true)
                    .navigate();
        } else {
            PlatformUBTRecorder.onEvent("clk", "ChatDetail_Avatar");
            return false;
        }
        return true;
    }

    @Override
    public void onVideoCallClick() {
        if (presenter.checkFackTeenage()) {
            return;
        }
        toVideoCall();
    }

    /**
     * The first view change sets the initial panel height, and later ones do nothing.
     */
    @Override
    public void onViewChange() {
        if (!hasInit) {
            hasInit = true;
            setInitHeight();
        }
    }

    @Override
    public void onVoiceCallClick() {
        if (presenter.checkFackTeenage()) {
            return;
        }
        sendVoiceChatRequest();
    }

    /**
     * With a wired or Bluetooth headset the speaker button stays hidden. Otherwise the button
     * appears and audio is routed by the saved speaker state, with a toast when the earpiece is
     * used.
     */
    @Override
    public void onVoiceClick() {
        if (VoiceUtils.isWiredHeadsetOn() || VoiceUtils.isBluetoothState()) {
            return;
        }
        vh.setVisible(R.id.img_voice_playing, true);
        if (isSpeakerOn) {
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
            isSpeakerOn = true;
            vh.getView(R.id.img_voice_playing).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_loudspeaker));
        } else {
            if (vAttentionVoice == null) {
                vAttentionVoice = LayoutInflater.from(getActivity()).inflate(R.layout.c_ct_alert_voice, null);
            }
            if (getActivity() == null) {
                return;
            }
            ((TextView) vAttentionVoice.findViewById(R.id.tv_alert_content)).setText(getText(R.string.c_ct_msg_voice_tingtong));
            MateToast.showToast(getText(R.string.c_ct_msg_voice_tingtong));
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            }
            isSpeakerOn = false;
            vh.getView(R.id.img_voice_playing).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_ear));
        }
    }

    public void playHiExpressionUrl() {
        ChatDialogUtils.playHiExpressionLottie(this, "https://img.cdn.example/app-source-prod/app-1/50/hi_expression_lottie.zip");
    }

    /**
     * Posts receiveEmMessages to the UI thread; it does nothing before the adapter exists or after
     * the activity is gone.
     */
    public void receiveEmMessageListView() {
        if (adapter == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> receiveEmMessages());
    }

    /**
     * A greeting prepared by the mask module fills the input once, then it is cleared and the
     * keyboard opens.
     */
    @Subscribe
    public void refreshChatInputText(ConversationInputTextRefresh event) {
        String greetingText = ChatMaskUtil.getGreetingText();
        if (TextUtils.isEmpty(greetingText)) {
            return;
        }
        setChatMediaMenu(greetingText);
        ChatMaskUtil.clearGreetingText();
        KeyboardHelper.showKeyboard(activity, true);
    }
    /**
     * Set by createPresenter to the same object as presenter.
     */
    public BaseConversationPersenter persenter;

    /**
     * 缓存中有新消息时刷新列表
     */
    public void refreshNewMsg() {
        if(adapter == null|| getActivity() == null || conversation ==null){
            return;
        }
        List<ImMessage>  list = conversation.getCacheMsgs();
        boolean  isNewData = false;
        if(ListUtils.isEmpty(emMessages)){
            isNewData = !ListUtils.isEmpty(list);
        }else{
            if(ListUtils.isEmpty(list)){
                isNewData = true;
            }else{
                isNewData = !list.get(list.size()-1).getMsgId().equals(emMessages.get(emMessages.size()-1).getMsgId());
            }
        }
        if(isNewData) {
            emMessages.clear();
            emMessages.addAll(conversation.getCacheMsgs());
            adapter.updateDataSet(emMessages);
            if(!isLookHistory &&adapter.getItemCount() >0){
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Scrolls only when isNeedScrollToBottom allows it; the flag widens the near-bottom margin
     * from 2 rows to 3.
     */
    public void scrollToBottomOnBottom(boolean isForce) {
        if (recyclerView == null) return;
        if (isNeedScrollToBottom(isForce)) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    @Subscribe
    public void refreshToUserCommodityUrl(RefreshCommodityUrlEvent event) {
        if (TextUtils.equals(toUser.userIdEcpt, event.userIdEcpt)) {
            toUser.commodityUrl = event.commodityUrl;
        }
    }


    /**
     * 移除窗口遮罩
     */
    public void removeMask() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1.0f;
            getActivity().getWindow().setAttributes(lp);
        }
    }


    /**
     * Runs onStateChanged with currY 0 for the current state, then gives the menu a keyboard
     * height of screen height minus root height minus action bar size. Example: 2400 - 1500 - 168
     * = 732 px.
     */
    public void setInitHeight() {
        if (chatMediaMenu != null) {
            this.onStateChanged(true, 0, chatMediaMenu.getCurrentState(),true);
            int offset = ScreenUtils.getActionBarSize();
            int keyboardHeight = KeyboardUtil.getScreenHeight(getActivity()) - getRootViewHeight() - offset;
            chatMediaMenu.setHeight(true, keyboardHeight);
        }
    }


    /**
     * 重发消息确认弹窗
     */
    public void showResentDialog(final ImMessage em, final int position) {
        if (getContext() == null) {
            return;
        }
        DialogUtils.z(getContext(), getContext().getResources().getString(R.string.c_ct_repeat_send_pic), new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                // 更改时间
                em.setLocalTime(System.currentTimeMillis());
                em.setServerTime(ImManager.getInstance().getServerTime());
                ChatMessage message = em.getChatMessage();
                switch (message.getMsgType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        MartianEvent.post(new ResendMediaEvent(em));
                        break;
                    case 13:
                        conversation.removeMessage(em.msgId);
                        sender.sendDiceMessage();
                        break;
                    case 12:
                        conversation.removeMessage(em.msgId);
                        sender.sendMaskFingerMessage();
                        break;
                    default:
                        em.setMsgStatus(1);
                        ServerMessageSender.sendMsg(em);
                        if (message.getMsgContent() != null && message.getMsgContent() instanceof JsonMsg) {
                            int type = EmojLightInteractionBean.getLightEmojiType(((JsonMsg) message.getMsgContent()).messageType);
                            if (type > -1) {
                                LightExecutor.executeDelay(new MateRunnable("sendPoktItDesc") {
                                    @Override
                                    public void execute() {
                                        ChatApiService.sendPoktItDesc(toChatUserIdEcpt, type, null);
                                    }
                                }, 300);
                            }
                        }
                        break;
                }
                updateEmMessageListView();
            }

            @Override
            public void cancel() {

            }
        });
    }
    protected LeftScrollViewPager mViewpager;
    public void setMViewpager(LeftScrollViewPager viewpager) {
        mViewpager = viewpager;
    }



    public void setChatMediaMenu(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            chatMediaMenu.setText(msg);
        }
    }

    public void showEmptyForbidden() {
        DialogUtils.x(getActivity(), "", getString(R.string.c_ct_no_empty_msg));
    }


    /**
     * Rebuilds emMessages from the cache; an empty chat opened from "RECOMMEND_WANT_CHAT" gets a
     * recommended message. When the last message is a type-1 text only that message is appended to
     * the adapter, otherwise the whole set is replaced.
     */
    public void sendTextEmMessageListView() {
        if(adapter == null|| getActivity() == null){
            return;
        }
        emMessages.clear();
        emMessages.addAll(conversation.getCacheMsgs());
        if( ListUtils.isEmpty(emMessages) ){ //会话为空时展示推荐词
            if("RECOMMEND_WANT_CHAT".equals(ChatEventUtils.source)) {
                emMessages.add(sender.sendRecommendMessage(toChatUserId,conversation));
            }
        }
        if(emMessages.size() != 0 && emMessages.get(emMessages.size() - 1).getChatMessage().getMsgType()== 1){
            adapter.addSingleData(emMessages.get(emMessages.size() - 1));
        }else{
            adapter.updateDataSet(emMessages);
        }
        if(adapter.getItemCount() >0){
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * 更新会话
     */
    @Override
    public void updateEmMessageListView() {
        if (adapter == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            emMessages.clear();
            emMessages.addAll(conversation.getCacheMsgs());
            adapter.updateDataSet(emMessages);
            if (!isLookHistory && adapter.getItemCount() > 0){
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Only scrolls, on the UI thread; the list data is not reloaded.
     */
    public void sendTextScrollToLast(){
        RxUtils.runOnUiThread(b -> {
            if (recyclerView != null && adapter != null && adapter.getItemCount() > 0){
                // Scrolls to the last index; an empty adapter has none, so nothing scrolls.
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }
    /**
     * Rebuilds the list, then scrolls only when the last visible row is fewer than 10 rows from
     * the end. Example: 50 rows with row 41 visible gives 50 - 41 - 1 = 8, which scrolls.
     */
    public void updateListViewScrollToLast(){
        RxUtils.runOnUiThread(b -> {
            updateListViewScrollToLast(b);
            boolean isBottom = adapter.getItemCount() - ((LinearLayoutManager) recyclerView
                    .getLayoutManager()).findLastVisibleItemPosition() - 1 < 10;
            if (isBottom && recyclerView != null && adapter != null && adapter.getItemCount() > 0){
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    /**
     * The recalled message is replaced in the cache by a system message timed like the last
     * message; the adapter is rebound from the current emMessages.
     */
    public void textRecallListView(String msgId ,String text){
        if (adapter == null || getActivity() == null){
            return;
        }
        getActivity().runOnUiThread(() -> {
            ChatMessage chatMessage = ChatMessage.buildSystemMessage(text);
            if (conversation.getLastMsg() != null) {
                chatMessage.msgTime = conversation.getLastMsg().getLocalTime();
            }
            conversation.updateCacheMsg(msgId,chatMessage);
            adapter.updateDataSet(emMessages);
            if (!isLookHistory && adapter.getItemCount() > 0){
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Both the title and the scroll run on the UI thread, so the network user callback may call it
     * from any thread.
     */
    protected void setTitleText() {
        AsyncHelper.runOnUiThread(() -> {
            updateTitle();
            if (adapter != null && adapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    /**
     * 设置聊天背景
     */
    public void setChatBackground(final String uri, boolean saveLocal) {
        if(DataCenter.getUser() == null){
            return;
        }
        if (StringUtils.isEmpty(uri)) {
            if(bgIv!=null) {
                bgIv.setImageDrawable(null);
            }
        } else {
            if (uri.contains("http://") || uri.contains("https://")) {
                boolean finalSaveLocal = saveLocal;
                Glide.with(CornerStone.getContext()).asFile()
                        .load(uri)
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                if(finalSaveLocal){
                                    String filename = FileHelper.getImageFileName(null);
                                    Storage.storeImgExtAppDir(CornerStone.getContext(),resource,filename, Environment.DIRECTORY_PICTURES,new CallbackAdapter(){
                                        @Override
                                        public void onSuccess(@NotNull Context context, @NotNull StorageResult result) {
                                            SPFUtil.putChatBackgroudByUser(DataCenter.getUserIdEcpt(),toChatUserIdEcpt,result.getPath());
                                        }
                                    });
                                }
                                ImageLoader.displayImageCentreCrop(bgIv.getContext(),"file://"+resource.getAbsolutePath(),bgIv);
                            }
                        });
            } else {
                //Activity should be active before request permission. Or the app will crash
                if (!GlideUtils.isActivityFinished(getActivity()) && (uri.contains(getContext().getPackageName()) || new RxPermissions(getActivity()).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                    if(!FileHelper.isFileExists(CornerStone.getContext(),uri)){
                        return;
                    }
                    if (MediaHelper.checkAndroid_Q()) {
                        ImageLoader.displayImageCentreCrop(bgIv.getContext(),uri,bgIv);
                    } else {
                        ImageLoader.displayImageCentreCrop(bgIv.getContext(),"file://"+uri,bgIv);
                    }
                }
            }
        }
    }

    /**
     * Wires the bar's more, back, follow and title actions. The title opens the partner's buzz
     * info page or profile, depending on isBuzzIdentity.
     */
    public void setTitleBar() {
        if (navigateBar == null) {
            return;
        }
        navigateBar.setNewMsg(newMsgCount);
        navigateBar.setMoreClickListener(view -> {
            if (post == null && StringUtils.isEmpty(toUser.uri)) {
                RingRouter.instance().route("/chat/singleMore").withParcelable("toUser", toUser).withString("toChatUserIdEcpt", toChatUserIdEcpt).navigate();
            } else {
                RingRouter.instance()
                        .route("/chat/more")
                        .withParcelable("post", post)
                        .withParcelable("toUser", toUser)
                        .navigate();
            }
        });
        navigateBar.setGoBackOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        navigateBar.setFollowClickListener(view -> setFollowStatus(toUser));
        navigateBar.setTitleOnClickListener(view -> {
            if (toUser != null) {
                if(toUser.isBuzzIdentity()) {
                    RingRouter.instance()
                            .route("/chat/buzzInfoPage")
                            .withString("targetUserId", toUser.userIdEcpt)
                            .withString("source", ChatEventUtils.PVRecorder.ChatAddr.CHAT)
                            .navigate();
                }else{
                    RingRouter.instance()
                            .route("/user/HisRingInfoActivity")
                            .withString("userIdEcpt", toUser.userIdEcpt)
                            .withString("source", ChatEventUtils.PVRecorder.ChatAddr.CHAT)
                            .navigate();
                }
            }

        });
        LogWithLine.d("IntimacyHandler","setTitleBar: " + toChatUserId);
        navigateBar.showIntimation(toUser);
    }

    /**
     * A new 150 ms accelerating animator is built unless one exists and the target is 0, in which
     * case the previous animation restarts. A MATCH_PARENT height (-1) starts from the measured
     * height. The scroll and onAnimationEnd run only when needScrollToPos is true.
     */
    private void smoothScrollToHeight(int pxHeight, boolean needScrollToPos, Runnable onAnimationEnd) {
        if (valueAnimator == null || pxHeight != 0) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
            valueAnimator = ValueAnimator.ofInt(params.height == -1 ? refreshLayout.getMeasuredHeight() : params.height, pxHeight);
            valueAnimator.setInterpolator(new AccelerateInterpolator());
            valueAnimator.setDuration(150);
            valueAnimator.addUpdateListener(animation -> {
                if (refreshLayout != null && recyclerView != null) {
                    params.height = (Integer) animation.getAnimatedValue();
                    refreshLayout.setLayoutParams(params);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (recyclerView != null && adapter != null && needScrollToPos) {
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        if (onAnimationEnd != null) {
                            onAnimationEnd.run();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        valueAnimator.start();
    }

    /**
     * 礼物动效弹窗
     */
    private GiftDynamicEffectDialog giftDynamicEffectDialog;




    /**
     * Clears the limit state, marks that a limit gift was sent, reports the source, plays the gift
     * effect dialog and closes the gift dialog.
     */
    @Override
    public void sendGiftSuccess(GiftHeartfeltResult giftHeartfeltResult, BaseKotlinDialogFragment giftDialogFragment, int chatId, boolean isAnim) {
        MartianEvent.post(new EventMessage(EventAction.ACTION_UPDATE_LIMIT_STATE, false));
        if (conversation != null) {
            conversation.putExtInfo("hasSendLimitGift", true);
            conversation.removeExtInfo("limitedDeleteConversation");
        }
        uploadSource();
        GiftTrack.sendGiftChatClick(giftHeartfeltResult.xdGift.itemIdentity, chatId);

        giftDynamicEffectDialog = GiftDynamicEffectDialog.newInstance(giftHeartfeltResult.xdGift);
        giftDynamicEffectDialog.show(getChildFragmentManager());

        giftDialogFragment.dismiss();
    }


    /**
     * Code 80000 shows the coin toast and opens the pay page with source code "1811" and the
     * user's payment mode; other codes toast the server message.
     */
    @Override
    public void sendGiftFailed(int code, String message, BaseKotlinDialogFragment giftDialogFragment) {
        if (code == 80000) {
            ToastUtils.show(getString(R.string.c_ct_ring_coin_not_enough));
            Map<String, String> map = new HashMap<>(2);
            map.put("sourceCode", "1811");
            map.put("paymentMode", String.valueOf(DataCenter.getPaymentMode()));
            RingRouter.instance().route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(Const.H5URL.NEW_PAY, map))
                    .withBoolean("isShare", false)
                    .withInt("payStatus", 5)
                    .navigate();
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void setGiftRedRemind(boolean showRedPointPoint) {
        if (chatMediaMenu == null) {
            return;
        }

        chatMediaMenu.setTabGiftRedRemind(showRedPointPoint);
    }


    /**
     * The source is not reported without a partner or in mask mode.
     */
    @Override
    public void uploadSource() {
        if (toUser == null || ChatMaskUtil.isMaskFlag(getContext())) {
            return;
        } else {
            ChatSceneReachUtils.uploadSource(toUser);
        }
    }

    /**
     * The like value is stored in the message extras and the database before the request, so the
     * row updates at once. Score 1 is sent for "isLike" and 0 for anything else, and the server's
     * answer is toasted.
     */
    public void setLikeStatus(ImMessage message,int msgType,String content){
        ChatMessage chatMessage = message.getChatMessage();
        if ( chatMessage.extMap ==null ){
            chatMessage.extMap =new HashMap<>();
        }
        chatMessage.extMap.put("likeStatus",content);
        //更新数据库
        conversation.updateMessage(message);
        adapter.notifyDataSetChanged();
      int score =  "isLike".equals(content) ? 1 : 0;
        //请求接口
        RingNet.request(RingNet.obtain(IBuzzApi.class).getAiGouDanFeedback(message.msgId, score), new RingNetListener<HttpResult<Boolean>>() {
            @Override
            public void onNext(HttpResult<Boolean> booleanHttpResult) {
                if(booleanHttpResult.success()){
                    MateToast.showToast("感谢您的反馈");
                }else{
                    MateToast.showToast(booleanHttpResult.getMsg());
                }
            }
        });
    }

    public void userRelationship(boolean isFollow) {
        setFollowStatus(toUser);
    }


    /**
     * 更新输入框提示文字
     */
    public void updateFreeChatChance(int freeMsgTimes) {
        if (freeMsgTimes > 0) {
            final String s = String.valueOf(freeMsgTimes);
            String text = "您还有" + s + "次免费发消息机会";
            SpannableString hintText = new SpannableString(text);
            hintText.setSpan(new ForegroundColorSpan(Color.RED), 3, 3 + s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText.setSpan(new ForegroundColorSpan(Color.parseColor("#BABABA")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText.setSpan(new ForegroundColorSpan(Color.parseColor("#BABABA")), 3 + s.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            etEdit.setHint(new SpannableString(hintText));
        } else {
            etEdit.setHint("输入新消息");
            etEdit.setHintTextColor(Color.parseColor("#BABABA"));
        }
    }

    /**
     * Keeps the presenter in persenter as well.
     */
    @Override
    protected BaseConversationPersenter createPresenter() {
        return persenter = new BaseConversationPersenter(this);
    }
    private RingThemeDialog fraudDialog;


    /**
     * A remark for this partner updates the alias and title. A follow event copies its three
     * follow flags into toUser, refreshes the title and button when the ids match, and enables
     * phone calls for mutual follows.
     */
    @Subscribe
    public void handleEvent(EventMessage message) {
        final int action = message.action;
        switch (action) {

            case EventAction.ACTION_USER_REMARK:
                if (message.obj instanceof User) {
                    User uu = (User) message.obj;
                    if (uu.userIdEcpt.equals(toChatUserIdEcpt)) {
                        toUser.alias = uu.alias;
                        if (!StringUtils.isEmpty(uu.alias)) {
                            Logger2.log("handleEvent() called with: alias = [" + uu.alias + "]");
                            showName = uu.alias;
                            if (navigateBar != null) {
                                navigateBar.setTitle(showName, true);
                            }
                        } else {
                            setTitleText();
                        }
                    }
                }
                break;
            case EventAction.ACTION_REFRESH_EMOJ:
                chatMediaMenu.notifyEmojChanged();
                break;
            case EventAction.ACTION_USER_FOLLOW:
                if (message.obj instanceof User) {
                    User user = (User) message.obj;
                    toUser.followed = user.followed;
                    toUser.follow = user.follow;
                    toUser.mutualFollow = user.mutualFollow;
                    if (user.userIdEcpt.equals(this.toChatUserIdEcpt)) {
                        setTitleText();
                        setFollowStatus(toUser);
                    }
                    chatMediaMenu.setPhoneCallEnable(toUser.mutualFollow);
                }

                break;
            case EventAction.ACTION_INTIMACY_CHANGE:
                LogWithLine.d("IntimacyHandler", "ACTION_INTIMACY_CHANGE: ");
                navigateBar.showIntimation(toUser);
                break;
            case EventAction.ACTION_SHOW_RECHARGE_BAR:
                LogWithLine.d("FirstChargeGlobal", "ACTION_SHOW_RECHARGE_BAR: ");
                LevitateWindow window = LevitateManager.getInstance(1603);
                if (window == null) return;
                if (chatMediaMenu.getCurrentState() == 6) {
                    window.loadLevitateProvider(FirstChargeDiscountProvider.class).setViewVisible(false);
                }
                window.setLevitatePosition(0, MateScreenUtil.INSTANCE.getScreenHeight() - MateScreenUtil.INSTANCE.dp2px(121f));
                window.show();
                break;
        }
    }

    /**
     * 接收到网络上来的消息处理数据刷新
     *
     * @param message the message
     */
    private void onMessageReceivedUI(ImMessage message) {
        final String from = message.getFrom();
        final String to = message.getTo();
        // 更新当前list
        if (from.equals(toChatUserId) || to.equals(toChatUserId)) {
            if (from.equals(toChatUserId)) {
                presenter.checkSensitive(message, toChatUserId);
            }
            // 首先刷新listView
            receiveEmMessageListView();
            // 再滚动listView到bottom
            scrollToBottomOnBottom(true);
        } else {
            // 消息不属于当前会话，更新导航栏的新消息数
            newMsgCount += 1;
            if (navigateBar != null) {
                navigateBar.setNewMsg(newMsgCount);
            }
        }
    }


    /**
     * A user report sends command message 20 to the partner.
     */
    @Subscribe
    public void handleEvent(UserReportEvent event) {
        sender.sendCMDMessage(20);
    }

    /**
     * EventRefreshChat with a message id refreshes that row, and without one the whole list. Buzz
     * edits fill the input with their extras. The EventMessage actions refresh, clear unread,
     * rebind voice rows or update follow flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleEvent(BaseEvent event) {
        if (event instanceof EventRefreshChat) {
            EventRefreshChat refreshChat = (EventRefreshChat) event;
            String msgId = refreshChat.msgId;
            if (!TextUtils.isEmpty(msgId)) {
                refreshAdapterItem(msgId);
            } else {
                updateListViewScrollToLast();
            }
        }
        if (event instanceof ComputeChatRoundEvent) {

        }
        if (event instanceof BuzzMsgEditEvent) {
            Map<String, Object> extra = new HashMap<>();
            extra.put("inputType", ((BuzzMsgEditEvent) event).getInputType());
            extra.put("docId", ((BuzzMsgEditEvent) event).getDocId());
            chatMediaMenu.setText(((BuzzMsgEditEvent) event).getMsg(), extra);
            KeyboardHelper.showKeyboard(getActivity(), true);
        }
        if (event instanceof EventMessage) {
            EventMessage message = (EventMessage) event;
            switch (message.action) {
                case EventAction.ACTION_REFRESH:
                    updateListViewScrollToLast();
                    break;
                case EventAction.ACTION_IN_CHAT_CLEAR_COUNT:
                    if (conversation != null) {
                        conversation.clearUnReadCount();
                    }
                    break;
                case EventAction.ACTION_REFRESH_VOICE:
                    adapter.notifyDataSetChanged();
                    break;
                case EventAction.ACTION_USER_FOLLOW:
                    if (message.obj instanceof User) {
                        User user = (User) message.obj;
                        toUser.followed = user.followed;
                        toUser.follow = user.follow;
                        setTitleText();
                    }
                    updateListViewScrollToLast();
                    break;
            }
        }
    }

    @Subscribe
    public void handleEvent(EventListToLast eventListToLast) {
        if (adapter != null) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    /**
     * Camera results apply only while this chat is current. Target 103 is ignored, and photos and
     * videos are sent with the album-bar flag.
     */
    @Subscribe
    public void handleEvent(SenseTimeEvent event) {
        if (!ChatMessageManager.Companion.getInstance().judgeCurrentChat(0, toChatUserId)) {
            return;
        }
        if (event.to == 103) {
            return;
        }
        if (presenter.checkFackTeenage()) {
            return;
        }
        switch (event.type) {
            case "photo":
                inputtingHandler.endInputAction(true);
                sender.sendImageMessage(event.path, cn.syvefen.android.client.component.middle.platform.utils.Constant.chatAlbumBar, true, false);
                break;
            case "video":
                inputtingHandler.endInputAction(true);
                new VideoSendHandler(this, toChatUserId).sendVideoMessage(event.path, cn.syvefen.android.client.component.middle.platform.utils.Constant.chatAlbumBar, true, null);
                break;
            default:
                break;
        }
    }

    /**
     * The partner's avatar name is replaced and its color cleared, then all rows rebind.
     */
    @Subscribe
    public void handleEvent(GiveKneadFaceEvents.RefreshToUserAvatarEvent event) {
        if (toUser != null && adapter != null && TextUtils.equals(toUser.userIdEcpt, DataCenter.genUserIdEcpt(event.getToUserId()))) {
            toUser.avatarName = event.getAvatar();
            toUser.avatarColor = "";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes an open fraud dialog and refreshes the list.
     */
    @Subscribe
    public void handleEvent(EventRefreshWarning event) {
        if (event != null) {
            if (fraudDialog != null && fraudDialog.getDialog() != null && fraudDialog.getDialog().isShowing()) {
                fraudDialog.dismiss();
                fraudDialog = null;
            }
            updateListViewScrollToLast();
        }
    }

    /**
     * Resends by message type. Texts resend through a TextSendHandler holding the message. Images
     * with a server URL resend directly, and those without upload again from their local path or
     * content URI. Multi-image, video and voice messages likewise resend as they are when
     * uploaded, or from local files otherwise.
     */
    @Subscribe
    public void handleEvent(ResendMediaEvent event) {
        if (event == null) {
            return;
        }
        ImMessage note = event.message;
        if (note == null) {
            return;
        }
        switch (note.getChatMessage().getMsgType()) {
            case 1:
                note.setMsgStatus(1);
                TextSendHandler textSendHandler = new TextSendHandler(this, toChatUserId);
                textSendHandler.tempMsg = note;
                TextMsg textMsg = (TextMsg) note.getChatMessage().getMsgContent();
                textSendHandler.sendText(textMsg.text, note);
                break;
            case 2:
                note.setMsgStatus(1);
                ImgMsg imgMsg = (ImgMsg) note.getChatMessage().getMsgContent();
                if (imgMsg != null && !TextUtils.isEmpty(imgMsg.imageUrl)) {
                    ImageSendHandler imageSendHandler = new ImageSendHandler(this, toChatUserId);
                    imageSendHandler.tempMsg = note;
                    imageSendHandler.sendImage();
                } else if (imgMsg != null) {
                    List<Uri> images = new ArrayList<Uri>();
                    if (PathHelper.isContentUri(imgMsg.imageLocalPath)) {
                        images.add(Uri.parse(imgMsg.imageLocalPath));
                    } else {
                        Uri uri = Uri.fromFile(new File(imgMsg.imageLocalPath));
                        images.add(uri);
                    }
                    sender.sendImagesMessage(images, false, false, chatMediaMenu.isOrigin, note);
                }
                break;
            case 3:
                if (ListUtils.isEmpty(((ImgMsgs) note.getChatMessage().getMsgContent()).imgMsgList)) {
                    return;
                }
                note.setMsgStatus(1);
                ImgMsg firstMsg = ((ImgMsgs) (note.getChatMessage().getMsgContent())).imgMsgList.get(0);
                if (firstMsg != null && !TextUtils.isEmpty(firstMsg.imageUrl)) {
                    ImManager.getInstance().getChatManager().sendMessage(note);
                } else {
                    List<Uri> images = new ArrayList<Uri>();
                    for (ImgMsg imgMsgi : ((ImgMsgs) (note.getChatMessage().getMsgContent())).imgMsgList) {
                        if (PathHelper.isContentUri(imgMsgi.imageLocalPath)) {
                            images.add(Uri.parse(imgMsgi.imageLocalPath));
                        } else {
                            Uri uri = Uri.fromFile(new File(imgMsgi.imageLocalPath));
                            images.add(uri);
                        }
                    }
                    sender.sendImagesMessage(images, false, false, false, note);
                }
                break;
            case 4:
                VideoMsg videoMsg = (VideoMsg) note.getChatMessage().getMsgContent();
                if (videoMsg != null && !TextUtils.isEmpty(videoMsg.url)) {
                    VideoSendHandler videoSendHandler = new VideoSendHandler(this, toChatUserId);
                    videoSendHandler.asyncSendImageMsg(note, videoMsg);
                } else if (videoMsg != null) {
                    String videoPath = videoMsg.localUrl;
                    VideoSendHandler videoSendHandler = new VideoSendHandler(this, toChatUserId);
                    videoSendHandler.sendVideoMessage(videoPath, false, false, note);
                }
                break;
            case 5:
                AudioMsg audioMsg = (AudioMsg) note.getChatMessage().getMsgContent();
                if (audioMsg != null && !TextUtils.isEmpty(audioMsg.url)) {
                    ImManager.getInstance().getChatManager().sendMessage(note);
                } else if (audioMsg != null) {
                    sender.sendVoiceMessage(audioMsg.localUrl, audioMsg.duration, note);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Thanks for a gift with a fixed text once sender exists.
     */
    @Subscribe
    public void handleEvent(GiftThankBean event) {
        if (event != null) {
            if (sender != null)
                sender.sendTextMessage("[比心]谢谢你的礼物哟", chatMediaMenu, toUser);
        }
    }


    @Subscribe
    public void handleEvent(ShowGiftTextEvent event) {
        if (!TextUtils.isEmpty(event.getContent())) {
            if (sender != null)
                sender.sendTextMessage(event.getContent(), chatMediaMenu, toUser);
        }
    }

    /**
     * Base behaviour for subclass hooks: exit returns false, getCurrentPageParams returns null and
     * hideFollowStatusView does nothing.
     */
    public boolean exit() {
        return false;
    }

    protected IPageParams getCurrentPageParams() {
        return null;
    }

    public void hideFollowStatusView() {
    }

    /**
     * The subclass must set userRole here; initData calls it before passing the role to the
     * navigate bar.
     */
    abstract void initUserRole();

    @Override
    public void onDowngradeSignalMsgReceive(int signalType, String signalId, String signalData) {
    }

    @Override
    public void onGroupRoamMsgReceive(int type, List<ImMessage> messages) {
    }

    @Override
    public void onItemCheck(View view, ImMessage message, int position, boolean checked) {
    }

    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean onUserAvatarLongClick(View view, String userId, int position) {
        return false;
    }
}
