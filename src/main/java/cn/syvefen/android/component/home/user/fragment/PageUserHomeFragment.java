/*
 * Drives the profile page shown when viewing another user. It binds the collapsing header, the
 * bottom follow and chat buttons, and a post list that UserHomePresenter fills by calling back
 * through the UserHomeView methods such as setUser, setData, updateFollow and updateSign. Views
 * are looked up in initViewsAndEvents, and init and bindEvent then run there at once, or later
 * from requestData when the arguments ask for preloading; nearly every other method assumes both
 * have run. The list shows either all posts, paged by the last post id, or one topic's posts, and
 * tagId records which mode is current. Timers, runnables, popups and animators started along the
 * way are torn down in release, which onDestroyView calls.
 */
package cn.syvefen.android.component.home.user.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.daldedex.android.utils.MateActivityUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.client.component.middle.platform.api.superstar.StarVipManager;
import cn.syvefen.android.client.component.middle.platform.api.superstar.SuperApiService;
import cn.syvefen.android.client.component.middle.platform.bean.SetConcern;
import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;
import cn.syvefen.android.client.component.middle.platform.event.RefreshSettingState;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.HomepageEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.bean.HomePageMedalListBean;
import cn.syvefen.android.component.home.me.PetsGameHelper;
import cn.syvefen.android.component.home.me.UserHomeHeaderHelper;
import cn.syvefen.android.component.home.me.ubt.UserUbt;
import cn.syvefen.android.component.home.popup.BubblePopupWindow;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.adapter.RecommendUserCardItem;
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapter;
import cn.syvefen.android.component.home.user.adapter.UserhomeTopicEmptyItem;
import cn.syvefen.android.component.home.user.adapter.UserhomeTopicItem;
import cn.syvefen.android.component.home.user.popwindow.UserLikeHomePagePop;
import cn.syvefen.android.component.home.user.presenter.UserHomePresenter;
import cn.syvefen.android.component.home.user.view.InvitePostView;
import cn.syvefen.android.component.home.user.view.RingUserHomeAvatarView;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.component.home.util.UserABTestUtils;
import cn.syvefen.android.component.home.util.UserHomeConfigUtils;
import cn.syvefen.android.component.home.util.VibratorUtil;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.android.lib.common.view.AppBarStateChangeListener;
import cn.syvefen.android.lib.common.view.DoubleClickListener;
import cn.syvefen.android.platform.view.track.HookTouchUtils;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.android.square.component.SquareAdapterDataAction;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.UserTopic;
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment;
import cn.syvefen.android.square.utils.ChatOtherPostManager;
import cn.syvefen.android.square.utils.RecycleAutoUtils;
import cn.syvefen.android.square.utils.SquareConfigUtil;
import cn.syvefen.android.square.view.FollowPopWindow;
import cn.syvefen.android.square.view.HomePageTimeBarView;
import cn.syvefen.android.square.view.PostFilterLayout;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarLayoutSpringBehavior;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.tencent.mmkv.MMKV;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import java.util.ArrayList;
import java.util.List;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.quarolor.android.component.Navigator;
import cn.syvefen.android.chat.track.AppEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.bell.event.ConversationFinishEvent;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.user.UserStateEnum;
import cn.syvefen.android.component.home.user.popwindow.UserHeadPop;
import cn.syvefen.android.component.home.util.HomeHelper;
import cn.syvefen.android.component.home.util.UserEventUtil;
import cn.syvefen.android.component.square.post.PostUserViewHolder;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.FastClickUtil;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.talnodor.rxretrofit.obserable.RxSchedulers;
import io.reactivex.observers.DisposableObserver;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import razerdp.basepopup.BasePopupWindow;
import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.widget.image.MateImageView;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDao;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.home.Home;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.component.usercenter.bean.TopicList;
import cn.syvefen.android.lib.common.bean.WolfGameEntranceInfo;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.RecyclerViewUtils;
import cn.syvefen.android.square.post.bean.UserSelectTags;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.imlib.utils.GsonUtils;
import com.bumptech.glide.RequestManager;
import com.syvefen.android.share.utils.ShareUtil;
import java.util.Collections;
import java.util.Map;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.component.home.api.bean.BubbleBean;
import cn.syvefen.android.component.home.api.bean.MuseumInfo;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.common.DrawableProClick;
import cn.syvefen.android.component.home.dialog.UserHideSettingDialog;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.android.square.bean.RecommendUserInfo;
import cn.syvefen.android.square.event.FollowEvent;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import io.reactivex.disposables.CompositeDisposable;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.component.home.tracker.UserCenterFollowEventUtilsV2;
import cn.syvefen.android.component.home.user.adapter.UserHomeViewHolder;
import cn.syvefen.android.component.home.user.view.InvitePostViewA;
import cn.syvefen.android.component.home.user.view.NetListErrorView;
import cn.syvefen.android.component.home.util.LikeManager;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.square.utils.SeedsDialogHelper;
import cn.syvefen.android.square.view.HomePagePickDateDialog;
import cn.syvefen.android.square.view.datepicker.DateWheelLayout;
import cn.syvefen.android.utils.pack.RingMMKV;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.penfeizhou.animation.apng.decode.APNGParser;
import io.reactivex.Observable;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import jp.wasabeef.recyclerview.animators.FadeInAnimator;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.event.PropBuySuccessEvent;
import cn.syvefen.android.client.component.middle.platform.event.RefreshLoadUserEvent;
import cn.syvefen.android.client.component.middle.platform.utils.SuperStarEventUtilsV2;
import cn.syvefen.android.component.home.user.PostTrackListener;
import cn.syvefen.android.component.home.user.adapter.UserHomeAutoPlayListener;
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapterB;
import cn.syvefen.android.component.home.user.adapter.UserhomeHeaderItem;
import cn.syvefen.android.component.square.event.CloseRecommendUserEvent;
import cn.syvefen.android.square.component.TopicItemClick;
import cn.syvefen.android.square.track.UserHomeEventUtils;
import cn.syvefen.android.user.event.UpdatePraiseEvent;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.lib.basic.utils.DimenUtil;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.syvefen.ringgift.bean.GiftInfo;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import android.content.Intent;
import android.content.res.Configuration;
import cn.syvefen.android.client.component.middle.platform.bean.gift.GiftMap;
import cn.syvefen.android.client.component.middle.platform.event.square.HeartfeltGiftEvent;
import cn.syvefen.android.component.home.event.RingmateRelativeChangeEvent;
import cn.syvefen.android.platform.adapter.IPageViewPagerProvider;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.lib.basic.utils.ObjectUtils;
import com.uber.autodispose.ScopeProvider;
import app.gift.api.KneadFaceUseApi;
import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;
import cn.daldedex.android.config.SConfiger;
import cn.syvefen.android.chat.bean.ChatUserUpdateBean;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;
import cn.syvefen.android.component.home.user.VisitTipDialog;
import cn.syvefen.android.component.home.voiceintro.util.VoiceIntroTrack;
import cn.syvefen.android.lib.common.utils.MathUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.view.EmptyView;
import cn.syvefen.android.square.post.track.PostEventUtils;
import cn.syvefen.android.user.api.bean.ComeFrom;
import cn.syvefen.lib.basic.utils.glide.GlideExt;
import cn.syvefen.lib.basic.utils.notchlib.ScreenUtil;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.component.componentlib.service.user.bean.UserPrivilege;
import com.quarolor.component.componentlib.service.user.bean.VoiceCardInfo;
import com.quarolor.component.componentlib.service.user.cons.ProtectBigVChatBoxShowMark;
import android.content.Context;
import android.util.TypedValue;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import cn.melvono.lib.ring_entity.WishesInfoBean;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.component.home.api.bean.SendGiftBean;
import cn.syvefen.android.component.home.event.InvitePostMomentABTestEvent;
import cn.syvefen.android.component.home.user.model.MatchUserInfo;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.square.bean.UserHideState;
import cn.syvefen.android.square.bean.UserHomeDataEvent;
import cn.syvefen.android.square.compoentservice.UserHomeFragmentService;
import cn.syvefen.android.square.imgpreview.helper.ImagePreviewHelper;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * Description : 用户主页
 */
@Router(path = "/user/userHomeFragment")
@ClassExposed
@RegisterEventBus
public class PageUserHomeFragment extends LazyFragment<UserHomePresenter>
        implements UserHomeView, InvitePostView.Callback, IPageParams {

    /**
     * Bundle key for the UserHomeParams argument. newInstance and initViewsAndEvents write the
     * same value as a literal, so changing this constant alone changes neither of them.
     */
    private static final String KEY = "key";
    public static final String H5_TYPE_BASE = UserHomeActivity.class.getName();
    /**
     * The class name plus a fixed suffix, so it is never empty, and getMeasureResult always
     * attaches it as the extra_key_type extra.
     */
    public static final String H5_TYPE_MATCHING = H5_TYPE_BASE + "h5_type_matching";
    /**
     * Argument keys read in initViewsAndEvents. PRELOAD defers init and bindEvent to requestData.
     * NOW_BACK chooses whether the back button finishes the page or pages the host ViewPager back
     * to item 0, and it defaults to true when absent.
     */
    public final static String BACK_IMAGE_ID = "backImageId";
    public final static String NOW_BACK = "nowBack";
    public final static String PRELOAD = "preload";
    private static final String SHOW_RED_DOT = "show_red_dot";
    private static final Integer TIME_TO_GUIDE_SHARE = 30 * 1000;
    /**
     * Static, so it is shared by every instance. gotoKneadFace sets it when the avatar popup
     * opens. While it is set, the next onResume and setUserVisibleHint skip page-view reporting,
     * and onResume clears it again.
     */
    public static boolean gotoKneadFace;
    /**
     * Static id compared in onChatClick. When the page came from CHAT_DETAIL for this same id, the
     * chat button finishes the page instead of opening a second conversation.
     */
    public static String srcUserIdEcpt;

    RelativeLayout flSsr;
    private LinearLayout llIp;
    View onlineState;
    private TextView labelTv;
    ImageView bgDirt;
    LinearLayout chatGuide;
    FrameLayout signFrameView;
    TextView signTop;
    TextView meTimeView;
    RingAvatarView followAvatar;
    ImageView userBottomFollow;
    ImageView userBottomChat;
    private TextView meSignView;
    UserhomeTopicEmptyItem userhomeTopicEmptyItem;
    private UserHomeParams mParams;
    AppBarLayout appBarLayout;
    private ImageView ivUserVipMedal;
    public int height42;
    public int width157;
    /**
     * Header heights in pixels: 380dp by default, plus 60dp when the chat-room status strip is
     * shown. showChatroomStatusLayout then stores 440dp in mRealAppbarLayoutHeight.
     */
    private int defaultAppbarLayoutHeight = Dp2pxUtils.dip2px(380);
    private int mChatroomStatusHeight = Dp2pxUtils.dip2px(60);
    private int mRealAppbarLayoutHeight = defaultAppbarLayoutHeight;
    RelativeLayout likeRootView;
    /**
     * Set when showChatroomStatusLayout detaches the chat-room strip. While it is true,
     * onAppBarOffsetChanged stops resizing the toolbar, and inflateChatroomStatusLayout clears it
     * when the strip is added back.
     */
    private boolean isChatRoomLayoutRemoveFromParent = false;
    LottieAnimationView likeIcon;
    private ImageView activityDecor;
    private View activityHotspotLeft;
    private View activityHotspotRight;
    private UserHomeListAdapter adapter;
    private int backImgId;
    private AppBarLayoutSpringBehavior behavior;
    LinearLayout bottomFrame;
    private TextView brandName;
    private BubblePopupWindow bubblePopupWindow;
    private ChatLimitModel chatLimitModel;
    private ChatOtherPostManager chatOtherPostManager;
    /**
     * Copied from the params in init and forwarded to the conversation screen as
     * KEY_CHAT_EXPOSURE.
     */
    private boolean exposure;
    private FollowPopWindow followPopWindow;
    private int homePagePostCountBizType;
    private InvitePostView invitePostView;
    /**
     * Set in setUser when a privilege entry carries functionCode 100003 with errorCode 10001. Once
     * set, a tap on chat only shows the chat guide and never opens a conversation.
     */
    private boolean isLowImpact;
    private boolean isNowBack;
    /**
     * Keeps the expanded branch of onAppBarOffsetChanged to one requestLayout per expansion. The
     * collapsed branch resets it so the next full expansion lays out again.
     */
    private boolean isRequestLayout;
    private ImageView ivIp;
    LottieAnimationView ivTeenage;
    ImageView ivVipTop;
    LottieAnimationView likeIconGuide;
    private RingUserHomeAvatarView mAvatar;
    private View mChatRoomStatusLayout;
    private TextView mChatRoomStatusTv;
    /**
     * Set when chat is tapped on a star user who is not yet followed. updateFollow opens the
     * conversation once the follow succeeds and then clears it.
     */
    private boolean mFollowFromClick;
    private TextView mFollowTv;
    /**
     * Set when the follow counts report showMetric for a normal user. It keeps the gift icon
     * hidden when the app bar expands again.
     */
    private boolean mHideGiftImage;
    private boolean mIsStar;
    /**
     * The medal list last applied. onMedalListLoaded skips reprocessing when an equal list arrives
     * and only refreshes the sign.
     */
    private HomePageMedalListBean mLastMedalList;
    private PetsGameHelper mPetsGameHelper;
    private PostFilterLayout mPostFilterLayout;
    private RingRedDotView mRedPointView;
    private HomePageTimeBarView mTimeBarView;
    private TextView mTitleLabel;
    private View mToolBar;
    private UserLikeHomePagePop mUserLikeHomePagePop;
    private float match;
    private String matchMode;
    /**
     * Width reserved beside the sign for medals. updateSign subtracts it from the sign's maximum
     * width, and each new medal list resets it to 0.
     */
    private int medalLength;
    /**
     * Set by RefreshLoadUserEvent. loadUser reloads the user and the posts only while it is true.
     */
    private boolean needRefreshUserData;
    /**
     * Read by the InvitePostMomentABTestEvent handler, which re-runs showInvitePostView only while
     * this is true. showInvitePostView clears it.
     */
    private boolean needShowInvitePostEntry;
    /**
     * The per-second wait-timer subscriber. Non-null means the timer is running, which is why
     * startWaitTimer returns early and removeWaitTimer nulls it.
     */
    private DisposableObserver<Long> observer;
    ProgressBar pbMatch;
    /**
     * This page's index in the host ViewPager. onResume reports a page view only when the pager's
     * current item equals it, and setUserVisibleHint never reports for index 0.
     */
    private int position;
    /**
     * The post the page was opened from, taken from the params. It is handed to the conversation
     * screen, attached to FollowEvent broadcasts, and used for analytics and the ad check.
     */
    private Post post;
    private boolean preLoad;
    RecycleAutoUtils recycleAutoUtils;
    EasyRecyclerView recyclerView;
    View rlEndBottom;
    LinearLayout rlUserBottomChat;
    LinearLayout rlUserBottomFollow;
    LinearLayout rlUserBottomFollowDesc;
    CoordinatorLayout rootLay;
    View sendPendantGuide;
    private String source;
    ImageView titleBarBackIvBtn;
    TextView titlebarTextTv;
    ViewGroup topLayout;
    UserhomeTopicItem topicItem;
    TextView tvFollow;
    private TextView tvIp;
    TextView tvSsr;
    private User user;
    RingAvatarView userAvatarTop;
    ImageView userBg;
    ImageView userBgPre;
    private UserHomeHeaderHelper userHomeHeaderHelper;
    private String userIdEcpt;
    private UserInvisiableInfo userInvisiableInfo;
    FrameLayout userLogoTop;
    TextView userMatch;
    public ValueAnimator vaBig;
    public ValueAnimator vaSmall;
    View viewChatMiddle;
    private ViewPager viewPager;
    public int width314;
    public int width327;
    /**
     * Cleared when the avatar bubble popup is shown, so the pendant guide does not appear on top
     * of it.
     */
    boolean showSendPendantGuide = true;
    private int brightness = 0;
    private boolean isFst = true;
    private int MOVE_DISTANCE = 266;
    /**
     * Last known visibility of the invite-post button. mobInvitePostBtnExposure fires its exposure
     * event only when this flips from false to true.
     */
    private boolean invitePostBtnExposureFlag = false;
    /**
     * Read once from the default MMKV store and true until set otherwise. onMoreMenuDismiss writes
     * false back after the more menu has been seen, and setUser clears it for special-concern
     * users.
     */
    private boolean showRedDot = MMKV.defaultMMKV().getBoolean("show_red_dot", true);
    /**
     * Mirrors whether the app bar is fully expanded. requestBubble shows its popup only while it
     * is true.
     */
    private boolean isAppBarExpended = true;
    /**
     * Home-page like state from the follow counts. showLikeHomePagePop shows the like popup only
     * while it is false, and double-tap tracking reports 1 or 0 from it.
     */
    private boolean isLiked = false;
    /**
     * -1 selects the all-posts list paged by presenter.loadData. Any other value selects one
     * topic's posts, loaded by requestTopicPosts. The "全部" entry prepended in onTopicsResult
     * carries -1.
     */
    private long tagId = -1L; // 分区id
    /**
     * Paging cursor for topic posts. -1 means start from the first page, so requestTopicPosts
     * sends no lastId.
     */
    private long lastId = -1L;
    private long timeToPopLike = 0L;
    private CountDownTimer countDownTimerToShowLikePop = null;
    /**
     * Makes showLikeHomePagePop run its body at most once per fragment. It is set before the
     * LikeManager and isLiked checks, so a skipped popup also counts.
     */
    private boolean isShowLikePop = false;
    /**
     * Set when the like popup was requested while the fragment was not resumed. processLikePop in
     * onResume retries it.
     */
    private boolean shouldShowOnResume = false;
    private long timeToPopShare = 0L;
    private CountDownTimer countDownTimerToShowSharePop = null;
    private CountDownTimer countDownTimerToShowShareGuide = null;
    private boolean hasShownShareGuide = false;
    private boolean hasShowFollowTip = false;
    /**
     * Ensures onResume schedules the follow tip only on the first resume of this fragment.
     */
    private boolean hasStartFollowTip = false;
    /**
     * Id of the post already handed to a conversation. goConversationActivity attaches a post only
     * when its id differs from this one, so the same post is not sent twice.
     */
    private long transferedPostId = 0L;
    // 关注按钮可见可用时展示关注引导，并在配置的秒数后隐藏
    private Runnable showFollowTipRunnable = new Runnable() {
        // Runs from the handler after the configured delay. The button may have been hidden or
        // disabled, or the fragment detached, in the meantime, so all of these are checked first.
        @Override
        public void run() {
            View rlUserBottomFollow = PageUserHomeFragment.this.rlUserBottomFollow;
            if (rlUserBottomFollow != null && rlUserBottomFollow.getVisibility() == View.VISIBLE
                    && PageUserHomeFragment.this.rlUserBottomFollow.isEnabled()
                    && getContext() != null) {
                int userHomeFollowGuideHideTime;
                // The A/B flag chooses the form of the tip. In V2 the follow button itself widens,
                // with the avatar and a description row, through doFollowBtnChangeBigAnim.
                // Otherwise a FollowPopWindow is anchored above the button. Each form reads its
                // hide delay from its own config source.
                if (UserABTestUtils.userFollowTipV2()) {
                    userHomeFollowGuideHideTime = SquareConfigUtil.INSTANCE.getUserHomeFollowGuideHideTime();
                    initFollowTip();
                    doFollowBtnChangeBigAnim();
                } else {
                    userHomeFollowGuideHideTime = UserHomeConfigUtils.getUserHomeFollowGuideHideTime();
                    initFollowTipWindow();
                    followPopWindow.showPopupWindow(PageUserHomeFragment.this.rlUserBottomFollow);
                }
                hasShowFollowTip = true;
                // The hide delay is configured in seconds. For example, 5 schedules
                // onFollowPopDismiss 5000 ms later.
                getHandler().postDelayed(hideFollowTipRunnable, userHomeFollowGuideHideTime * 1000L);
            }
        }
    };
    /**
     * initViewsAndEvents assigns this again because release sets it to null when a view is
     * destroyed. A recreated view therefore gets a working runnable back.
     */
    private Runnable hideFollowTipRunnable = this::onFollowPopDismiss;
    /**
     * Pendant size in pixels, 1.2 times 54dp, truncated by the int cast. At density 3, 54dp is
     * 162px, times 1.2 is 194.4, and the result is 194.
     */
    private int mPendantSize = (int) (ScreenUtils.dpToPx(54.0F) * 1.2F);
    /**
     * Becomes true once a recommend-user response with cards has been placed. Until then each
     * follow click requests the card again.
     */
    private boolean hasShowRecommendCard = false;
    private RecommendUserCardItem recommendUserCardItem = null;
    /**
     * Shared list configuration. init fills it for the main adapter, and initPostFilterLayout
     * hands it to the filter list, so both list modes behave the same for likes and analytics.
     */
    private final SquareAdapterDataAction dataAction = new SquareAdapterDataAction();
    private List<UserTopic> userTopics = new ArrayList<>();
    /**
     * Seconds counted by the wait timer. removeWaitTimer resets it to 0.
     */
    public int waitTime = 0;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Hides the chat guide. showGuide posts it 7 s after each show.
     */
    private Runnable showGuideRunnable = new Runnable() {
        @Override
        public void run() {
            chatGuide.setVisibility(View.GONE);
        }
    };
    /**
     * True until refreshShowTimeFirst first runs. That first call refreshes exposure timing
     * whatever the refresh flag says.
     */
    private boolean first = true;
    /**
     * Last width in dp seen by onConfigurationChanged. It starts at 0, so the first change that
     * reports a real width re-binds every row.
     */
    int screenWidthDp = 0;

    /**
     * Shared by the time bar's top button and the filter layout's scroll-to-top callback. It
     * leaves filter mode by hiding that layout after restoring the main list and header.
     */
    private void backToTop() {
        recyclerView.scrollToPosition(0);
        appBarLayout.setExpanded(true, true);
        mPostFilterLayout.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindEvent(View rootView) {
        // Binding is skipped when the host is finishing or the collapsing toolbar is gone.
        // removeToolBar removes that toolbar, so a page whose toolbar was removed gets no header
        // handlers.
        if (MateActivityUtil.INSTANCE.isActivityFinished(getContext()) || rootView == null || rootView.findViewById(R.id.collapsing_toolbar_layout) == null) {
            return;
        }
        HookTouchUtils.handleHookTouch(vh.getView(R.id.rootLay), "page_personal_home");

        // setUser later calls handlePetsGameLogic on this helper, so it must be built here before
        // user data is applied.
        mPetsGameHelper = new PetsGameHelper((ImageView) rootView.findViewById(R.id.ivPetsGame), (RelativeLayout) rootView.findViewById(R.id.rlPetsGame), null, mParams.userIdEcpt, this, false);
        mAvatar = rootView.findViewById(R.id.avatar);

        ViewExtKt.singleClick(this.vh.getView(R.id.iv_gift), this::onGiftClick);
        titleBarBackIvBtn.setOnClickListener(this::onBackClick);
        $clicks(R.id.iv_share, this::onShareClick);

        // Returning true for every touch that reaches the app bar itself stops those touches from
        // falling through. Children with their own listeners still receive touches before this
        // runs.
        appBarLayout.setOnTouchListener(PageUserHomeFragment::consumeTouch);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // When collapsed, the compact top layout replaces the time line, title, AI label
                // and gift icon. On expansion they return, and the gift icon comes back only for a
                // normal user with no block either way who has not been flagged by the follow
                // counts.
                if (state == State.COLLAPSED) {
                    meTimeView.setVisibility(View.GONE);
                    titlebarTextTv.setVisibility(View.GONE);
                    mTitleLabel.setVisibility(View.GONE);
                    topLayout.setVisibility(View.VISIBLE);
                    vh.setVisible(R.id.iv_gift, false);
                } else {
                    meTimeView.setVisibility(View.VISIBLE);
                    titlebarTextTv.setVisibility(View.VISIBLE);
                    checkShowAiGoudanLabel();
                    topLayout.setVisibility(View.GONE);
                    if (user != null && !user.isAbnormal() && !user.blocked && !user.blockedByTarget && !mHideGiftImage) {
                        vh.setVisible(R.id.iv_gift, true);
                    }
                }
                // The avatar bubble is anchored inside the header, so it is dismissed as soon as
                // the header leaves the fully expanded state.
                if (state != State.EXPANDED && bubblePopupWindow != null && bubblePopupWindow.isShowing()) {
                    bubblePopupWindow.dismiss();
                }
                isAppBarExpended = state == State.EXPANDED;

            }
        });
        // A second offset listener that resizes the toolbar while the chat-room status strip is
        // attached.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);

        ViewExtKt.singleClick(this.titlebarTextTv, this::onRemarkClick);

        ViewExtKt.singleClick(rlUserBottomFollow, this::onFollowClick);

        $clicks(R.id.rl_user_bottom_chat, o -> onChatClick());

        ViewExtKt.singleClick(chatGuide, this::onChatGuideClick);
        // Clicks on the expert badge are taken up here and do nothing.
        ViewExtKt.singleClick(flSsr, PageUserHomeFragment::ignoreLayoutCallback);

        RxUtils.clicks(this::onIpLocationClick, new View[]{ivIp, tvIp});
        mAvatar.setOnClickListener(this::onAvatarClick);
        // Only a double tap on the dust overlay cleans the background. Single taps are ignored.
        bgDirt.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                cleanTheHome();
            }

            @Override
            public void onSingleClick(View v) {

            }
        });
        // init reads behavior from the app bar's layout params before bindEvent runs in both start
        // paths. Returning true from canDrag lets the header be dragged directly.
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
        bindLikeEvent();
        ViewExtKt.singleClick(this.brandName, this::onBrandUserClick);
    }

    /**
     * Runs on a double tap of the dust overlay, and from setUser when the params ask for
     * autoDusting. The presenter does the cleaning, and the guide view is hidden immediately.
     */
    private void cleanTheHome() {
        vh.getView(R.id.guideView).setVisibility(View.INVISIBLE);
        presenter.cleanBackground(userIdEcpt);
        HomepageEventUtilsV2.trackHomeTAMain_WipeDust();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindLikeEvent() {
        // Starts the looping like icon, then turns double taps on the background image into a like
        // burst.
        if (likeIcon == null || likeRootView == null) return;
        showLikeIconInit();
        final GestureDetector.SimpleOnGestureListener simpleOnGestureListener =
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (getActivity() != null) {
                            // Each double tap creates its own 110dp animation view in the window's
                            // decor view, so rapid taps can overlap. Each view removes itself when
                            // its animation ends.
                            LottieAnimationView lottieAnimationView = new LottieAnimationView(getActivity());
                            if (e != null) {
                                // Offsetting the raw touch point by 50dp, about half the view's
                                // size, puts the burst roughly centred under the finger.
                                lottieAnimationView.setX(e.getRawX() - cn.syvefen.android.mediaedit.utils.ScreenUtils.dpToPx(50.0F));
                                lottieAnimationView.setY(e.getRawY() - cn.syvefen.android.mediaedit.utils.ScreenUtils.dpToPx(50.0F));
                            }
                            ViewGroup decorView = (ViewGroup) (getActivity().getWindow().getDecorView());
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(cn.syvefen.android.mediaedit.utils.ScreenUtils.dpToPxInt(110.0F), cn.syvefen.android.mediaedit.utils.ScreenUtils.dpToPxInt(110.0F));
                            decorView.addView(lottieAnimationView, layoutParams);
                            lottieAnimationView.setImageAssetsFolder("c_usr_like/");
                            lottieAnimationView.setAnimation("c_usr_like_continuation.json");
                            lottieAnimationView.addAnimatorListener(new SimpleAnimatorListener() {
                                @Override
                                public void onAnimationEnd(Animator animation, boolean isReverse) {
                                    // The view is removed through the current activity's decor
                                    // view. If the activity is already gone, the removal is
                                    // skipped.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(lottieAnimationView);
                                }
                            });
                            lottieAnimationView.playAnimation();
                            VibratorUtil.vibrate(100L);
                            // Tracking sends 1 when the home page is already liked and 0
                            // otherwise. The tap itself does not change isLiked.
                            if (isLiked) {
                                UserUbt.trackClickHomeTAMain_LikeBackground(1);
                            } else {
                                UserUbt.trackClickHomeTAMain_LikeBackground(0);
                            }

                        }
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }
                };
        GestureDetector gestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);
        gestureDetector.setOnDoubleTapListener(simpleOnGestureListener);
        // Touches go only to the background image. onLikeTouch returns the detector's result,
        // which is true from onDown onward.
        userBg.setOnTouchListener((view, motionEvent) -> onLikeTouch(gestureDetector, view, motionEvent));

    }

    /**
     * The request sends spConcern false for this user. On success it updates the concern caches,
     * the chat service's list and the settings screen. The menu offers operation 20 only when
     * user.spConcern is true, so flipping the flag here leaves it false.
     */
    private void cancelSpecialCare() {
        SpecialConcern specialConcern = new SpecialConcern();
        specialConcern.setSpConcern(false);
        specialConcern.setNoticeVoiceName("");
        specialConcern.setConcernedUserIdEcpt(userIdEcpt);
        SuperApiService.setConcernState(specialConcern, new SimpleHttpCallback<SetConcern>() {
            @Override
            public void onNext(SetConcern o) {
                StarVipManager.instance().updateSpecialConcernUser(specialConcern);
                RingRouter.instance().service(IPrivateChatService.class).updateConcernList();
                user.spConcern = !user.spConcern;
                MartianEvent.post(new RefreshSettingState());
                ToastUtils.show("成功取消对Ta的特别关心哦");
            }
        });

    }

    /**
     * 判断是否展示 AI 标识
     */
    private void checkShowAiGoudanLabel() {
        // The label shows the text "AI" when the chat service reports the viewed id through
        // isGouDanUserId. It is hidden otherwise, including when no chat service is registered.
        IPrivateChatService chatService = RingRouter.instance().service(IPrivateChatService.class);
        if (chatService != null && chatService.isGouDanUserId(DataCenter.genUserIdFromEcpt(userIdEcpt))) {
            mTitleLabel.setVisibility(View.VISIBLE);
            mTitleLabel.setText("AI");
        } else {
            mTitleLabel.setVisibility(View.GONE);
        }
    }



    /**
     * 聊天室的状态栏
     */
    /**
     * 聊天室的状态栏
     */


    /**
     * 筛选
     */
    /**
     * 浮动下方的时间的时间条
     */



    private void doBlock() {
        // When user.blocked is already set, the presenter is called without a prompt. Otherwise
        // the presenter runs only after the user confirms the dialog.
        UserEventV2Utils.trackMoreFunction("blacklist", false);
        if (user.blocked) {
            presenter.doBlock();
        } else {
            DialogUtils.C(getActivity(), getString(R.string.c_usr_msg_alert2), getString(R.string.msg_remind), new DialogUtils.OnBtnClick() {
                @Override
                public void sure() {
                    presenter.doBlock();
                }

                @Override
                public void cancel() {
                }
            });
        }

    }

    /**
     * Widens the follow button for the V2 follow tip. The guard returns early when the description
     * row is already visible, so repeated calls do nothing. vaBig runs the follow button from
     * 157dp to 327dp while the chat button gets 327dp minus that, ending at 0. The description row
     * grows from 0 to 42dp at the same time, and the width change starts 100 ms later.
     */
    private void doFollowBtnChangeBigAnim() {
        if (rlUserBottomFollowDesc == null || rlUserBottomFollowDesc.getVisibility() == View.VISIBLE
                || vaBig == null || rlUserBottomFollow == null || rlUserBottomChat == null) {
            return;
        }
        // vaBig is shared with doChatBtnChangeBigAnim, which attaches other listeners. Clearing
        // them first stops both update handlers from driving the same animator.
        vaBig.removeAllListeners();
        vaBig.removeAllUpdateListeners();
        vaBig.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator arg0) {
                rlUserBottomChat.setVisibility(View.INVISIBLE);
                rlUserBottomFollow.setVisibility(View.VISIBLE);
            }
        });
        vaBig.addUpdateListener(animation -> onFollowBtnBigAnimUpdate(animation));
        vaBig.setDuration(300);
        ValueAnimator vaShow = ValueAnimator.ofInt(0, height42);
        vaShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator arg0) {
                if (rlUserBottomFollowDesc.getVisibility() != View.VISIBLE) {
                    rlUserBottomFollowDesc.setVisibility(View.VISIBLE);
                }
            }
        });
        vaShow.addUpdateListener(animation -> onFollowDescBigAnimUpdate(animation));
        vaShow.setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.play(vaBig).after(100);
        set.play(vaShow);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    /**
     * Undoes the V2 enlargement and runs only while the description row is visible. The follow
     * button shrinks from 327dp to 157dp, and the chat button gets 314dp minus that value, floored
     * at 0. It starts at 0 (314 - 327 is clamped) and ends at 157dp. The description row collapses
     * from 42dp to 0 and is then hidden.
     */
    private void doFollowBtnChangeSmallAnim() {
        if (rlUserBottomFollowDesc == null || rlUserBottomFollowDesc.getVisibility() != View.VISIBLE
                || vaSmall == null || rlUserBottomFollow == null || rlUserBottomChat == null) {
            return;
        }
        vaSmall.removeAllListeners();
        vaSmall.removeAllUpdateListeners();
        vaSmall.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator arg0) {
                rlUserBottomChat.setVisibility(View.VISIBLE);
                rlUserBottomFollow.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlUserBottomFollowDesc.setVisibility(View.GONE);
            }
        });
        vaSmall.addUpdateListener(animation -> onFollowBtnSmallAnimUpdate(animation));
        vaSmall.setDuration(300);
        ValueAnimator vaHint = ValueAnimator.ofInt(height42, 0);
        vaHint.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                if (rlUserBottomFollowDesc.getVisibility() == View.VISIBLE) {
                    rlUserBottomFollowDesc.setVisibility(View.GONE);
                }
            }
        });
        vaHint.addUpdateListener(animation -> onFollowDescSmallAnimUpdate(animation));
        vaHint.setDuration(200);
        AnimatorSet set = new AnimatorSet();
        set.play(vaSmall).after(100);
        set.play(vaHint);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    /**
     * Each tick adds one second. From the 21st second the lonely-chat guide shows, unless the
     * follow description is already visible, in which case the timer stops. At 25 s the guide
     * hides, this user's show count goes up by one, and the timer stops. init starts the timer
     * only while that count is below 2.
     */
    private DisposableObserver<Long> getDisposableObserver() {
        return new SimpleObserver<Long>() {
            @Override
            public void onNext(Long tick) {
                waitTime++;
                if (waitTime > 20) {
                    if (rlUserBottomFollowDesc != null && rlUserBottomFollowDesc.getVisibility() == View.VISIBLE) {
                        removeWaitTimer();
                        return;
                    }
                    vh.setVisible(R.id.ll_chat_guide_lonely, true);
                    if (waitTime == 25) {
                        int showCount = SPUtils.getInt("show_lonely" + DataCenter.getUserIdEcpt());
                        showCount++;
                        SPUtils.put("show_lonely" + DataCenter.getUserIdEcpt(), showCount);
                        vh.setVisible(R.id.ll_chat_guide_lonely, false);
                        removeWaitTimer();
                    }
                }
            }
        };
    }

    /**
     * Adapter position of the first post, which is the number of header items because posts follow
     * the headers. With the three headers added in init, this is 3. Returns -1 when there are no
     * posts.
     */
    private int getFirstPostIndex() {
        if (adapter == null || ListUtils.isEmpty(adapter.getAllData())) {
            return -1;
        }
        return adapter.getHeaderCount();
    }

    /**
     * Paging cursor for presenter.loadData: "0" when there is no adapter yet, "" when the list is
     * empty, otherwise the last post's id as text.
     */
    private String getLastId() {
        if (adapter != null) {
            List<Post> list = adapter.getAllData();
            if (ListUtils.isEmpty(list)) {
                return "";
            }
            return String.valueOf(list.get(list.size() - 1).id);
        }
        return "0";
    }

    /**
     * Returns null rather than throwing when the list is missing or uses another layout manager.
     * Callers skip their work on null.
     */
    private LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        return null;
    }

    /**
     * Never returns null. A missing params object or top post id becomes "".
     */
    private String getTopPostIdEcpt() {
        if (mParams != null && mParams.topPostIdEcpt != null) {
            return mParams.topPostIdEcpt;
        } else {
            return "";
        }
    }

    private void giftClickListener() {
        UserEventV2Utils.trackSendGiftProp();
        HomeHelper.showGiftDialog(user, getChildFragmentManager());
    }

    /**
     * ConversationFinishEvent is posted before the fast-click check, so even a throttled tap sends
     * it. The conversation opens with request code 102 from the top live activity, and nothing
     * opens when there is none.
     */
    private void goConversationActivity() {
        MartianEvent.post(new ConversationFinishEvent(userIdEcpt));
        if (!FastClickUtil.INSTANCE.canClick()) {
            return;
        }
        Navigator navigator = RingRouter.instance().build("/im/conversationActivity")
                .withString("userIdEcpt", userIdEcpt)
                .withInt("unread_msg_count", 0)
                .withSerializable("limit_model", chatLimitModel)
                .withInt("chatType", 1)
                .withBoolean("KEY_CHAT_EXPOSURE", exposure)
                .withInt("position", -1);
        // The source post's chat-other-post extra is marked as needing display and already shown
        // before the post is handed over.
        if (post != null) {
            Post.ExtraData extra = post.extraData;
            if (extra != null) {
                Post.ChatOtherPostExtra chatOtherPostExtra = extra.chatOtherPostExtra;
                if (chatOtherPostExtra != null) {
                    chatOtherPostExtra.needShow = true;
                    chatOtherPostExtra.isShown = true;
                }
            }
        }
        // The post is attached only the first time a given post id is handed over, and only when
        // the A/B flag allows it, otherwise null. The presenter's post id is sent alongside it.
        if (post != null && transferedPostId != post.id) {
            navigator.withSerializable("post", UserABTestUtils.needChatOtherPost() ? post : null);
            transferedPostId = post.id;
            if (presenter != null) {
                navigator.withLong("KEY_POST_ID", presenter.postId);
            }
        }
        Activity aliveActivity = AppListenerHelper.getTopAliveActivity();
        if (aliveActivity != null) {
            navigator.navigate(102, aliveActivity);
        }
    }

    /**
     * Ids flagged by isMpChatId, a missing viewed user and a missing logged-in user all return
     * without opening anything. The static flag is set after the popup opens, so the next resume
     * skips page-view reporting.
     */
    private void gotoKneadFace() {
        IPrivateChatService chatService = RingRouter.instance().service(IPrivateChatService.class);
        if (chatService != null && chatService.isMpChatId(DataCenter.genUserIdFromEcpt(userIdEcpt))) {
            return;
        }
        Mine mine = DataCenter.getUser();
        if (user == null || mine == null) {
            return;
        }
        UserEventUtil.trackClickHomePage_SendTaProp(PageUserHomeFragment.this);
        UserHeadPop pop = new UserHeadPop(activity, user);
        pop.showPopupWindow(getParentFragmentManager());
        gotoKneadFace = true;
    }

    /**
     * The ViewStub is inflated only the first time. Later calls detach the kept strip from any
     * parent and add it to the app bar again, because showChatroomStatusLayout removes it when the
     * user leaves group chat. The click listener is bound again so it uses the latest user.
     */
    private void inflateChatroomStatusLayout(User user) {
        ViewStub chatroomViewStub = rootView.findViewById(R.id.chatroom_status_layout);
        if (mChatRoomStatusLayout == null) {
            mChatRoomStatusLayout = chatroomViewStub.inflate();
        } else {
            if (mChatRoomStatusLayout.getParent() != null) {
                ((ViewGroup) mChatRoomStatusLayout.getParent()).removeView(mChatRoomStatusLayout);
            }
            appBarLayout.addView(mChatRoomStatusLayout);
        }
        isChatRoomLayoutRemoveFromParent = false;
        mChatRoomStatusTv = mChatRoomStatusLayout.findViewById(R.id.chatroom_status_tv);
        mChatRoomStatusLayout.setOnClickListener(v -> onChatroomStatusClick(user, v));
    }

    /**
     * Follow counts for the header. AutoDispose ends the request with the fragment's lifecycle,
     * and both results are handled on the main thread.
     */
    private void initFollow(String userId) {
        UserService.getUserFollowCounts(userId)
                .map(HttpResult::getData)
                .compose(RxSchedulers.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(data -> onFollowCountLoaded(data), throwable -> onFollowCountError(throwable));
    }

    /**
     * Loads the target's avatar onto the widened follow button used by the V2 tip. Without an
     * avatar name nothing is loaded.
     */
    private void initFollowTip() {
        if (user == null || TextUtils.isEmpty(user.avatarName)) {
            return;
        }

        HeadHelper.setNewAvatar(followAvatar, user.avatarName, user.avatarBgColor);
    }

    /**
     * A new popup is built for each tip. It sits above the anchor and 4dp higher, lets outside
     * touches through without closing, and has a transparent background. A tap on it follows
     * through onFollowTipClick.
     */
    private void initFollowTipWindow() {
        followPopWindow = new FollowPopWindow(getContext());
        if (user != null) {
            followPopWindow.setAvatar(user.avatarName, user.avatarBgColor);
        }
        followPopWindow.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP)
                .setOutSideTouchable(true)
                .setOutSideDismiss(false)
                .setOffsetY(Dp2pxUtils.dip2px(-4f))
                .setBackgroundColor(0)
                .setOnPopupWindowShowListener(() -> onFollowTipShown());
        followPopWindow.onPopClick(v -> onFollowTipClick(v));
    }

    /**
     * Loads the target's medal list. AutoDispose ends the request with the lifecycle, and both
     * results are handled on the main thread.
     */
    private void initMedalList(String originUserIdEcpt, Boolean refresh) {
        AtomicBoolean userExist = new AtomicBoolean(false);
        UserService.getHomePageMedalList(originUserIdEcpt)
                .map(HttpResult::getData)
                .compose(RxSchedulers.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(mLastMedalList -> onMedalListLoaded(mLastMedalList), throwable -> onMedalListError(throwable));
    }

    /**
     * The filter list shares dataAction and the page params with the main list.
     */
    private void initPostFilterLayout() {
        mPostFilterLayout.getAdapter().setExtraData(dataAction);
        mPostFilterLayout.setPageParams(this);
        mPostFilterLayout.setUserIdEcpt(userIdEcpt);
        mPostFilterLayout.setListener(new PostFilterLayout.PostFilterListener() {
            @Override
            public void onScrollToTopOver() {
                backToTop();
            }

        });

        mPostFilterLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // While the filter list scrolls, the time bar shows the creation time of its first
                // visible post. Rows that are not post rows leave the bar unchanged.
                LinearLayoutManager linearLayoutManager = getLinearLayoutManager(mPostFilterLayout.getRecyclerView());
                if (linearLayoutManager != null) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(linearLayoutManager.findFirstVisibleItemPosition());
                    if (viewHolder instanceof PostUserViewHolder) {
                        PostUserViewHolder firstViewHolder = (PostUserViewHolder) viewHolder;
                        if (firstViewHolder.getData() != null) {
                            mTimeBarView.setCurrentTimeStamp(firstViewHolder.getData().createTime);
                        }
                    }
                }
            }
        });
    }

    /**
     * Pixel sizes for the bottom-button animations: 157dp and 327dp are the narrow and wide follow
     * or chat widths, 314dp is the budget used when shrinking, and 42dp is the description row's
     * height. The two animators are reused, and each animation method swaps in its own listeners.
     */
    private void initSizeAnim() {
        width157 = (int) cn.syvefen.android.mediaedit.utils.ScreenUtils.dpToPx(157f);
        width327 = (int) cn.syvefen.android.mediaedit.utils.ScreenUtils.dpToPx(327f);
        width314 = (int) cn.syvefen.android.mediaedit.utils.ScreenUtils.dpToPx(314f);
        height42 = (int) cn.syvefen.android.mediaedit.utils.ScreenUtils.dpToPx(42f);
        vaBig = ValueAnimator.ofInt(width157, width327);
        vaSmall = ValueAnimator.ofInt(width327, width157);
    }

    /**
     * 初始化时间条
     */
    private void initTimeBarView() {
        // Tapping a month opens the date picker on that month. The top button returns to the start
        // of the main list.
        mTimeBarView.setListener(new HomePageTimeBarView.TimeBarListener() {
            @Override
            public void onTimeClick(int year, int month) {
                showDatePickerDialog(year, month);
                SquareAnalyticsEvent.trackTimeBarTimeClick();
            }

            @Override
            public void onTopClick() {
                backToTop();
            }
        });
    }

    /**
     * False when no user is loaded yet. Otherwise it is true only for the four listed states.
     * titlebarDialog then reduces the menu to a single operation.
     */
    private boolean isNoNormalUser() {
        return user != null &&
                (user.state == UserStateEnum.DELETED.getValue()
                        || user.state == UserStateEnum.LOCKED.getValue()
                        || user.state == UserStateEnum.CANCEL.getValue()
                        || user.state == UserStateEnum.FREEZE.getValue());
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        cn.syvefen.android.mediaedit.utils.ScreenUtils.dpToPx(MOVE_DISTANCE);
        cn.syvefen.android.mediaedit.utils.ScreenUtils.dpToPx(MOVE_DISTANCE);
        // The toolbar height only needs adjusting while the chat-room strip sits in the app bar.
        if (mChatRoomStatusLayout == null || isChatRoomLayoutRemoveFromParent) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mToolBar.getLayoutParams();
        // Fully collapsed means the offset's magnitude equals the total scroll range. For example,
        // a range of 600 with an offset of -600 collapses. The 70dp height is only stored here and
        // takes effect on the next layout pass.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            // 折叠
            isRequestLayout = false;
            layoutParams.height = Dp2pxUtils.dip2px(70f);
        } else if (verticalOffset == 0 && !isRequestLayout) {
            // 展开
            if (isChatRoomLayoutRemoveFromParent) {
                layoutParams.height = Dp2pxUtils.dip2px(70f);
            } else {
                // At the full expansion the toolbar shrinks to 50dp to leave room for the strip,
                // and requestLayout runs once until the next collapse.
                layoutParams.height = Dp2pxUtils.dip2px(50f);
            }
            isRequestLayout = true;
            mToolBar.requestLayout();
        }
    }

    private Unit onRemarkClick(TextView view) {
        // Ids flagged by isMpChatId cannot be given a remark.
        IPrivateChatService chatService = RingRouter.instance().service(IPrivateChatService.class);
        if (chatService != null && chatService.isMpChatId(DataCenter.genUserIdFromEcpt(userIdEcpt))) {
            return null;
        }
        PlatformUBTRecorder.onEvent("clk", "HomeTAMain_Remark");
        presenter.doRemark(getActivity(), userIdEcpt);
        return null;
    }

    /**
     * The tracking event differs when the widened V2 tip, with its description row, is showing.
     * The presenter toggles the follow state, and the first tap on this page also asks for
     * recommend-user cards.
     */
    private Unit onFollowClick(LinearLayout rlUserBottomFollow) {
        if (rlUserBottomFollowDesc.getVisibility() == View.VISIBLE) {
            RingAnalyticsV2.getInstance().onEvent("clk", "Personalfollow_clk", new HashMap<>());
        } else {
            AppEventUtilsV2.trackHomepageFollowClick();
        }
        presenter.doFollow();
        if (!hasShowRecommendCard) {
            loadRecommendUserCard();
        }
        return null;
    }












    /**
     * Plays the click animation on the chat button and then runs onChatClick.
     */
    private void onChatButtonClick(Object v) throws Exception {
        AnimUtil.clickAnim(vh.getView(R.id.rl_user_bottom_chat), this::onChatClick);
    }


    /**
     * init disables both bottom buttons and setUser enables them, so user is loaded before a tap
     * reaches this.
     */
    private void onChatClick() {
        // A low-impact target only gets the chat guide; no conversation is opened.
        if (isLowImpact) {
            showGuide(true);
            return;
        }
        // Opened from the chat detail of this same user, going back is enough, so the page
        // finishes instead of stacking another conversation.
        if ("CHAT_DETAIL".equals(presenter.getSource()) && userIdEcpt.equals(srcUserIdEcpt)) {
            finish();
            return;
        }
        // Records where the chat came from, and the match mode, under the target id before the
        // conversation opens.
        if ("PLANET".equals(source)) {
            SPUtils.put(DataBaseName.DbChatComeFrom + userIdEcpt, "星球");
        }
        if (!TextUtils.isEmpty(matchMode)) {
            MatchModeUtils.putMatchMode(userIdEcpt, matchMode);
        }

        UserUbt.trackClickHomeTAMain_ChatButton(false);

        // A star user who is not yet followed is followed first. updateFollow opens the
        // conversation when the follow result arrives, because mFollowFromClick is set.
        if (mIsStar && !user.followed) {
            mFollowFromClick = true;
            AppEventUtilsV2.trackHomepageFollowClick();
            presenter.doFollow();
        } else {
            goConversationActivity();
        }

        // When entered from chat detail, the chat service is also sent this target's online state.
        if ("CHAT_DETAIL".equals(source) && !TextUtils.isEmpty(userIdEcpt)) {
            ChatService chatModuleService = RingRouter.instance().service(ChatService.class);
            if (chatModuleService != null) {
                chatModuleService.sendOnlineState(1, 1, DataCenter.genUserIdFromEcpt(userIdEcpt));
            }
        }
    }


    /**
     * Opens the post editor with source "guide" and hides the guide row.
     */
    private Unit onChatGuideClick(LinearLayout vi) {
        RingRouter.instance().build("/post/postMoment").withString("source", "guide").navigate();
        vh.setVisible(R.id.ll_chat_guide, false);
        return null;
    }


    /**
     * The explanation text comes from the config center, with the built-in sentence as the
     * fallback. The button only dismisses the dialog. getActivity must be non-null when this runs.
     */
    private void onIpLocationClick(Object v) throws Exception {
        RingDialogConfig config;
        RingDialogFragment dialogFragment = RingDialogFragment.newInstance(config = new RingDialogConfig());
        config.title("IP属地说明");
        config.verticalMargin(24, 0);
        config.text(RingConfigCenter.INSTANCE.getString("text_user_ip_introduce", "为维护网络安全、保障良好生态和社区的真实性，根据网络运营商数据，展示用户IP属地信息。"));
        config.verticalMargin(12, 24);
        config.button("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragment.dismiss();
            }
        });
        config.verticalMargin(0, 24);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }


    /**
     * A user in a group chat opens that room, unless the voice engine reports checkInChatOnly.
     * Otherwise the werewolf room, the octagon-avatar web page or the head popup is chosen in that
     * order.
     */
    private void onAvatarClick(View v) {
        if (user != null && user.inGroupChat) {//在聊天室
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", user.roomId);
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_ChatRoom", map);
            if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
                return;
            }
            RingRouter.instance().build("/chat/chatRoomDetail")
                    .withString("roomId", user.roomId)
                    .withString("joinCode", "HOMEPAGE:HEAD")
                    .withInt("joinType", 4).navigate();
        } else {
            //如果狼人杀游戏开放
            WolfGameEntranceInfo werewolfEntranceBean = GsonTool.jsonToEntity("{\"isCommercialize\":0,\"isShow\":1,\"notice\":\"狼人杀游戏仅在每天20：00-23：59开放\",\"timeList\":[{\"endTime\":\"2022-04-09 23:59:59\",\"startTime\":\"2020-04-08 20:00:00\"}]}", WolfGameEntranceInfo.class);
            if (werewolfEntranceBean != null && werewolfEntranceBean.isShow() == 1 && user != null && user.inWerewolf && !TextUtils.isEmpty(user.werewolfRoomId)) {//在房间
                // Each of these checks returns without a toast except the running chat-room audio
                // case, which tells the user they are already in a room.
                if (MediaUtil.checkConflict()) {
                    return;
                }

                if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
                    return;
                }

                IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
                if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
                    ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.you_have_already_in_room3));
                    return;
                }

                GameParamsBean biz = new GameParamsBean();
                biz.roomId = user.werewolfRoomId;
                biz.source = 6;
                IWebService webService = RingRouter.instance().service(IWebService.class);
                String gameId = Integer.toString(1000001);
                webService.launchH5Game(getContext(), gameId, webService.gameName(gameId), GsonUtils.entityToJson(biz), null);
            } else {

                // Octagon avatars open a transparent web page built from the avatar name, colour
                // and target id, with sharing disabled. Any other avatar goes to gotoKneadFace.
                if (user != null && HeadHelper.isOctagon(user.avatarName)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("disableShare", "true");
                    params.put("viewport", "cover");
                    params.put("avatarName", user.avatarName);
                    params.put("avatarColor", user.avatarBgColor);
                    params.put("targetUserIdEcpt", user.userIdEcpt);
                    params.put("pageAlpha", "0");
                    RingRouter.instance().build("/H5/H5Activity")
                            .withString("url", H5Helper.buildUrl(Const.BASE_H5_URL + "activity/#/mobius-nft/pop", params))
                            .navigate();
                } else {

                    gotoKneadFace();
                }
                UserEventV2Utils.trackUserHomeAvatarClick(false);
            }

        }
    }

    /**
     * 品牌用户信息半屏页
     */
    private Unit onBrandUserClick(TextView vi) {

        // Only brand users have the info page. It opens as a half-screen web view at a 0.5 height
        // ratio.
        if (!user.brandUser) {
            return Unit.INSTANCE;
        }
        Map<String, String> params = new HashMap<>();
        params.put("targetUserIdEcpt", userIdEcpt);
        RingRouter.instance().build("/web/halfWeb")
                .withString("url", H5Helper.buildUrl(Const.H5URL.USER_BRAND_INFO, params))
                .withFloat("height_ratio", 0.5f)
                .navigate();

        return Unit.INSTANCE;
    }

    private Unit onGiftClick(View v) {
        giftClickListener();
        return null;
    }

    private void onBackClick(View v) {
        // A standalone page, or one with no host pager, finishes. Inside a pager, back slides to
        // item 0 instead.
        if (isNowBack || viewPager == null) {
            finish();
        } else {
            viewPager.setCurrentItem(0, true);
        }
    }

    private void onShareClick(Object v) throws Exception {
        PlatformUBTRecorder.onEvent("clk", "HomeTAMain_Share");
        new ShareUtil(activity).shareUser(user);
    }


    /**
     * Hands every touch on the background to the double-tap detector. Its onDown returns true, so
     * the whole gesture is consumed here.
     */
    private static boolean onLikeTouch(GestureDetector gestureDetector, View iv, MotionEvent me) {
        return gestureDetector.onTouchEvent(me);
    }

    /**
     * Update step for vaBig in the chat direction. Chat takes the animated width, and follow takes
     * what is left of 327dp. It starts with follow at 170dp and chat at 157dp, and ends with
     * follow at 0 and chat at 327dp.
     */
    private void onChatBtnBigAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomFollow.getLayoutParams().width = width327 - value;
        rlUserBottomFollow.requestLayout();
        rlUserBottomChat.getLayoutParams().width = value;
        rlUserBottomChat.requestLayout();
    }

    /**
     * Update step for vaSmall in the chat direction. Chat shrinks from 327dp to 157dp, and follow
     * gets 314dp minus that, floored at 0. Follow starts at 0 (314 - 327 is clamped) and ends at
     * 157dp.
     */
    private void onChatBtnSmallAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomChat.getLayoutParams().width = value;
        rlUserBottomChat.requestLayout();
        rlUserBottomFollow.getLayoutParams().width = width314 - value < 0 ? 0 : (width314 - value);
        rlUserBottomFollow.requestLayout();

    }

    /**
     * The mirror of onChatBtnBigAnimUpdate. Follow takes the animated width and chat takes the
     * rest of 327dp.
     */
    private void onFollowBtnBigAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomChat.getLayoutParams().width = width327 - value;
        rlUserBottomChat.requestLayout();
        rlUserBottomFollow.getLayoutParams().width = value;
        rlUserBottomFollow.requestLayout();
    }


    /**
     * The description row's height follows the animated value, from 0 to 42dp.
     */
    private void onFollowDescBigAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomFollowDesc.getLayoutParams().height = value;
        rlUserBottomFollowDesc.requestLayout();
    }

    /**
     * The mirror of onChatBtnSmallAnimUpdate. Follow takes the animated width and chat gets 314dp
     * minus it, floored at 0.
     */
    private void onFollowBtnSmallAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomFollow.getLayoutParams().width = value;
        rlUserBottomFollow.requestLayout();
        rlUserBottomChat.getLayoutParams().width = width314 - value < 0 ? 0 : (width314 - value);
        rlUserBottomChat.requestLayout();
    }

    private void onFollowDescSmallAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomFollowDesc.getLayoutParams().height = value;
        rlUserBottomFollowDesc.requestLayout();
    }


    /**
     * Joins the room from the status strip with its own join code, kept separate from the avatar
     * path, and tracks the click with the room and target ids.
     */
    private void onChatroomStatusClick(User user, View v) {
        RingRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", user.roomId)
                .withInt("joinType", 4)
                .withString("joinCode", "HOMEPAGE:TOP_STATE")
                .navigate();
        UserUbt.trackClickHomeTAMain_ChatRoom(user.roomId, "1", userIdEcpt);
    }

    /**
     * Posted through dataAction when a post's like changes. Only a post that is now liked asks for
     * the like-home-page popup.
     */
    private Unit onPostLiked(Post post) {
        if (post.liked) {
            showLikeHomePagePop();
        }
        return Unit.INSTANCE;
    }

    /**
     * Load-more callback from the adapter. Item animations are switched off first. The all-posts
     * list pages with the last post id, and topic mode continues the current topic without a
     * refresh.
     */
    private void onRefresh() {
        RecyclerViewUtils.removeAnim(recyclerView.getRecyclerView());
        if (tagId == -1) {
            presenter.loadData(false, getLastId(), getTopPostIdEcpt());
        } else {
            requestTopicPosts(false);
        }
    }

    /**
     * Exposure record per post with its watch time. An empty riskContent is sent as an empty
     * string, and chosen posts send "1".
     */
    private static void onPostExposure(Post post, long vtime) {
        PlatformUBTRecorder.onExposureEvent("HomeTAMain_PostWatch", "pId", String.valueOf(post.id), "vTime", String.valueOf(vtime), "Post_Point"
                , !TextUtils.isEmpty(post.riskContent) ? post.riskContent : "", "Choicenesstag", post.isChosen() ? "1" : "0"
                , "Meta", "-100");
    }

    private void onFollowCountLoaded(UserFollowCount userFollowCount) throws Exception {
        // A shown metric hides the gift icon for the rest of the page and supplies the like state.
        // Any other reply shows the icon. user.state is read, so this relies on setUser having
        // run, which starts this request.
        if (userFollowCount != null && userFollowCount.showMetric && user.state == 0) {
            mHideGiftImage = true;
            setLikeStatus(userFollowCount.hasHomePageLiked);
            vh.setVisible(R.id.iv_gift, false);
        } else {
            vh.setVisible(R.id.iv_gift, true);
        }
        userHomeHeaderHelper.setUserFollowData(userFollowCount);
    }

    /**
     * On failure the header gets null follow data and the gift icon stays visible.
     */
    private void onFollowCountError(Throwable e) throws Exception {
        userHomeHeaderHelper.setUserFollowData(null);
        vh.setVisible(R.id.iv_gift, true);

    }

    private void onFollowTipShown() {
        hasShowFollowTip = true;
    }

    /**
     * Tapping the tip performs a real click on the follow button, so it takes the same tracking
     * and presenter path as a manual follow.
     */
    private void onFollowTipClick(View v) {
        followPopWindow.dismiss();
        rlUserBottomFollow.performClick();
        SquareAnalyticsEvent.trackClickRecommendUserFocus(user);
    }

    private void onMedalListLoaded(HomePageMedalListBean listBean) throws Exception {
        // An equal list only refreshes the sign. A new list is stored, resets medalLength to 0,
        // asks the presenter to update the sign, and sets the expert badge's visibility.
        if (listBean.equals(mLastMedalList)) {
            updateSign(user.signature);
            return;
        }

        mLastMedalList = listBean;

        medalLength = 0;

        listBean.getVipMedal();
        presenter.updateSign();
        vh.getView(R.id.flSsr).setVisibility(user.isSsr() ? View.VISIBLE : View.GONE);
    }

    private void onMedalListError(Throwable e) throws Exception {
        presenter.updateSign();
    }

    /**
     * Runs on a worker thread through RxUtils.runThread. Once the notice is inserted, its target
     * post is marked read. Without a dao nothing happens.
     */
    private static void onNoticeInsert(NoticeDao dao, Notice notice, Boolean isInsertSuccess) throws Exception {
        if (dao == null) {
            return;
        }
        dao.onClickInsert(notice, () -> {
            markNoticeRead(dao, notice);
        });
    }

    private static void markNoticeRead(NoticeDao dao, Notice notice) {
        dao.setReadNotice(notice.targetPostId, true);
    }

    /**
     * Ends both forms of the follow tip. The V2 shrink does nothing unless the description row is
     * visible, and the popup form is dismissed when it exists.
     */
    private void onFollowPopDismiss() {
        doFollowBtnChangeSmallAnim();
        if (followPopWindow != null) {
            followPopWindow.dismiss(true);
        }
    }

    /**
     * Both the success and error callbacks re-arm exposure timing the same way, on the UI thread.
     */
    private void onRefreshShowTimeSuccess(Boolean aBoolean) throws Exception {
        refreshShowTime();
    }

    private void onRefreshShowTimeError(Boolean aBoolean) throws Exception {
        refreshShowTime();
    }

    private void onTopicPostsResult(Long tagId, boolean isRefresh, HttpResult<TopicList> result) throws Exception {
        // Comparing the boxed Long with the long field unboxes it, so this is a numeric
        // comparison. Responses for a topic that is no longer selected are dropped.
        if (tagId != this.tagId) {
            return;
        } else {
            if (result.success()) {
                //防止请求完成时页面关闭 导致空指针
                if (isDestroyed) {
                    return;
                }
                if (recyclerView == null || adapter == null) {
                    return;
                }

                List<Post> list = result.getData().postList;
                if (user != null && user.isAbnormal()) {
                    return;
                }

                if (adapter == null) {
                    return;
                }

                refreshShowTimeFirst(isRefresh);

                // A refresh replaces the list, and later pages append to it.
                if (isRefresh && !ListUtils.isEmpty(adapter.getAllData())) {
                    adapter.clear();
                }
                if (list != null && list.size() > 0) {
                    adapter.addAll(list);
                    // The last post's id becomes the cursor for the next page of this topic.
                    lastId = list.get(list.size() - 1).id;
                    showHideInvitePostView(false);
                    requestUserHomePostAd(isRefresh, list.size());
                } else {
                    adapter.addAll(Collections.emptyList());
                    showHideInvitePostView(false);
                    // When the topic has no posts at all, an empty-state header is added and
                    // loading more is paused. resetHeader removes that header on the next refresh.
                    if (adapter.getAllData() == null || adapter.getAllData().size() == 0) {
                        userhomeTopicEmptyItem = new UserhomeTopicEmptyItem(getActivity());
                        adapter.addHeader(userhomeTopicEmptyItem);
                        adapter.pauseMore();

                    }
                }
            } else {
                adapter.addAll(Collections.emptyList());
                showHideInvitePostView(false);
                if (adapter.getAllData() == null || adapter.getAllData().size() == 0) {
                    userhomeTopicEmptyItem = new UserhomeTopicEmptyItem(getActivity());
                    adapter.addHeader(userhomeTopicEmptyItem);
                    adapter.pauseMore();
                }
            }
        }
    }

    /**
     * A failed topic request ends the same way as an empty one.
     */
    private void onTopicPostsError(Throwable e) throws Exception {
        adapter.addAll(Collections.emptyList());
        showHideInvitePostView(false);
        if (adapter.getAllData() == null || adapter.getAllData().size() == 0) {
            userhomeTopicEmptyItem = new UserhomeTopicEmptyItem(getActivity());
            adapter.addHeader(userhomeTopicEmptyItem);
            adapter.pauseMore();
        }
    }

    private void onTopicsResult(HttpResult<UserSelectTags> result) throws Exception {
        // Topics are shown only when the server returns at least one. A "全部" entry with id -1 is
        // put first, so picking it returns to the all-posts list.
        if (result.success() && result.getData() != null) {
            UserSelectTags userSelectTags = result.getData();
            List<UserTopic> topics = userSelectTags.getTagInfoDTOS();
            if (topics == null || topics.size() <= 0) {
                return;
            }

            topics.add(0, new UserTopic(-1, "全部", true, false));
            userTopics = topics;
            topicItem.setTopics(userTopics);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击了装饰
     */
    private static void onActivityInfoClick(User user, View v) {
        if (!TextUtils.isEmpty(user.activityJumpUrl)) {
            Home.quickJumpH5(user.activityJumpUrl, null, false);
        }

        UserUbt.trackClickHomePage_InteractiveDecoration();
    }

    /**
     * Loads the fixed background image for the unread-message bubble.
     */
    private static void loadLastContentImage(MateImageView imageView, RequestManager requestManager) {
        requestManager.load("https://img.cdn.example/app-source-prod/app-1/38/c_user_last_msg_big.png").into(imageView);
    }

    /**
     * Shrinks the bubble to scale 0 over 400 ms. It stays in the layout, just invisible.
     */
    private static void shrinkLastContentView(View view) {
        view.animate().scaleX(0f).scaleY(0f).setDuration(400L).start();
    }

    /**
     * Retry from the list error view: the list is shown again, and match, user and the first page
     * of posts are reloaded.
     */
    private void onListErrorRetry() {
        recyclerView.showRecycler();
        presenter.loadMatch();
        presenter.loadUser();
        presenter.loadData(true, getLastId(), getTopPostIdEcpt());
    }






    //显示点赞框的倒计时








    private static void onMuseumClick(MuseumInfo museumInfo, View dotView, View clickedView) {
        // Nothing happens without a jump URL. The red dot is cleared only when it was showing.
        if (!TextUtils.isEmpty(museumInfo.getJumpUrl())) {
            RingRouter.instance().build(museumInfo.getJumpUrl()).navigate();
            if (dotView.getVisibility() == View.VISIBLE) {
                dotView.setVisibility(View.GONE);
                // remember when the red dot was last dismissed, in seconds
                SKV.single().putLong("key_museum_red_dot_time_" + DataCenter.getUserIdEcpt(),
                        System.currentTimeMillis() / 1000L);
            }
        }
    }

    private void onMuseumLoaded(MuseumMo museumMo) throws Exception {
        MateImageView museumView = (MateImageView) vh.getView(cn.syvefen.android.component.home.R.id.ivMuseum);
        View dotView = vh.getView(cn.syvefen.android.component.home.R.id.ivMuseumDot);
        // A missing museum flag or missing museum info hides both the icon and the dot.
        if (museumMo == null || !museumMo.getShowMuseum()) {
            museumView.setVisibility(View.GONE);
            dotView.setVisibility(View.GONE);
            return;
        }
        MuseumInfo museumInfo = museumMo.getMuseumInfo();
        if (museumInfo == null) {
            museumView.setVisibility(View.GONE);
            dotView.setVisibility(View.GONE);
            return;
        }
        museumView.load(museumInfo.getIconUrl());
        museumView.setVisibility(View.VISIBLE);
        boolean promoteFlag = museumInfo.getPromoteFlag();
        long promoteUpdateTime = museumInfo.getPromoteUpdateTime();
        // show the red dot only for a promotion newer than the last dismissal
        if (promoteFlag && promoteUpdateTime > SKV.single().getLong("key_museum_red_dot_time_" + DataCenter.getUserIdEcpt(), 0L)) {
            dotView.setVisibility(View.VISIBLE);
            UserEventUtil.trackExpogallary_entrance_notice();
        } else {
            dotView.setVisibility(View.GONE);
        }
        museumView.setOnClickListener(view -> onMuseumClick(museumInfo, dotView, view));
    }

    /**
     * Retry from the full-page error: the overlay is removed and match, user and posts are
     * reloaded.
     */
    private void reloadAfterNetError(NetErrorView netErrorView) {
        rootLay.removeView(netErrorView);
        presenter.loadMatch();
        presenter.loadUser();
        presenter.loadData(true, getLastId(), getTopPostIdEcpt());
    }

    private void onNetErrorBack(View view) {
        finish();
    }

    /**
     * The more-menu red dot is turned off for good, in MMKV and in the field, after the first
     * dismissal.
     */
    private void onMoreMenuDismiss() {
        if (showRedDot) {
            MMKV.defaultMMKV().putBoolean("show_red_dot", false);
            mRedPointView.setVisibility(View.INVISIBLE);
            showRedDot = false;
        }
    }

    private void onMoreMenuSubmit(BaseSeedsDialogFragment fragment, BaseSeedsDialogFragment.Operate operate,
            ReasonEntry entry) {
        fragment.dismiss();
        // The ids are the ones titlebarDialog offers. 4 reports with the chosen reason, 12 sets a
        // remark, 13 and 16 open hide settings, 14 and 37 go through doBlock, 15 unfollows or
        // blocks, 19 opens special concern, and 20 cancels it.
        switch (operate.id) {
            case 4:
                doReport(entry);
                break;
            case 12:
                presenter.doRemark(getActivity(), userIdEcpt);
                break;
            case 13:
            case 16:
                // Hide settings open only when invisible info with its sources has already been
                // loaded.
                if (userInvisiableInfo != null && userInvisiableInfo.getSources() != null) {
                    UserEventV2Utils.trackCliHideSettings_GoToHide((userInvisiableInfo.getOpenSize() > 0 ? 1 : 0), false);
                    UserHideSettingDialog.Companion.newInstance(userInvisiableInfo.getSources(),
                            TextUtils.isEmpty(user.userIdEcpt) ? "" : user.userIdEcpt)
                            .show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            case 14:
            case 37:
                doBlock();
                break;
            case 15:
                // For a followed user, 15 asks for confirmation, broadcasts the unfollow and
                // toggles through the presenter. 15 is also the only operation left for flagged or
                // abnormal accounts, and there, when not followed, it falls through to doBlock.
                if (user.followed) {
                    DialogUtils.D(getActivity(), "确认不再关注？", "取消", "确认", "", new DialogUtils.OnBtnClick() {
                        @Override
                        public void sure() {
                            MartianEvent.post(new FollowEvent(false, userIdEcpt, post));
                            UserEventV2Utils.trackMoreFunction("follow", false);
                            presenter.doFollow();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    doBlock();
                }
                break;
            case 19:
                UserEventV2Utils.trackMoreFunction("concern", false);
                RingRouter.instance().route("/im/concernSpecialActivity")
                        .withSerializable("TO_USER", userIdEcpt)
                        .withBoolean("fromUserHome", true)
                        .navigate();
                break;
            case 20:
                cancelSpecialCare();
                break;
            default:
                break;
        }
    }

    private void hideSendPendantGuide() {
        sendPendantGuide.setVisibility(View.GONE);
    }

    /**
     * A notice passed in the params is written to the notice database off the main thread and
     * marked read. The params' source is copied for the chat and analytics checks.
     */
    private void loadIntentData() {
        Notice notice = mParams.notice;
        if (notice != null) {
            NoticeDao noticeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao();
            RxUtils.runThread(b -> onNoticeInsert(noticeDao, notice, b));
        }
        source = mParams.source;
    }

    /**
     * An empty reply changes nothing, so the next follow click tries again. With cards, the flag
     * is set. An open filter list takes the card; otherwise it is placed in the main list.
     */
    private void loadRecommendUserCard() {
        PostApiService.getRecommendUser(6, new SimpleHttpCallback<RecommendUserInfo>() {

            @Override
            public void onNext(RecommendUserInfo recommendUserInfo) {
                if (recommendUserInfo == null || ListUtils.isEmpty(recommendUserInfo.getCardList())) {
                    return;
                }
                hasShowRecommendCard = true;
                if (mPostFilterLayout.getVisibility() == View.VISIBLE) {
                    mPostFilterLayout.addRecommendUserCard(recommendUserInfo);
                    return;
                }

                updateRecommendUser(recommendUserInfo);
            }
        });
    }

    /**
     * 邀约发帖按钮曝光监测
     */
    private void mobInvitePostBtnExposure() {
        // Exposure is measured only for invite modes 1 and 2. Any other state resets the flag so a
        // later show counts as new.
        if (invitePostView == null || !invitePostView.isVisible()) {
            invitePostBtnExposureFlag = false;
            return;
        }

        if (invitePostView.getCurrentMode() != 2 && invitePostView.getCurrentMode() != 1) {
            invitePostBtnExposureFlag = false;
            return;
        }
        Rect rect = new Rect();
        recyclerView.getHitRect(rect);
        // Compares the button's current visibility with the last one, so the event fires once each
        // time the button comes into view.
        boolean newBtnExposureFlag = invitePostView.getRootView().getLocalVisibleRect(rect);

        if (newBtnExposureFlag == invitePostBtnExposureFlag) {
            return;
        }
        invitePostBtnExposureFlag = newBtnExposureFlag;
        if (!invitePostBtnExposureFlag) {
            return;
        }
        PlatformUBTRecorder.onExposureEvent("HomeTAMain_InviteSendPostExpo", new String[]{"num", user != null ?
                String.valueOf(user.postCount) : ""});
    }


    /**
     * No preload or back flags are stored. init therefore runs during initViewsAndEvents, and the
     * back button finishes the page because nowBack defaults to true.
     */
    public static PageUserHomeFragment newInstance(UserHomeParams params, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", params);
        bundle.putInt("position", position);

        PageUserHomeFragment userHomeFrg = new PageUserHomeFragment();
        userHomeFrg.setArguments(bundle);
        return userHomeFrg;

    }

    private void processLikePop() {
        if (shouldShowOnResume) {
            showLikeHomePagePop();
        }
    }

    /**
     * Does nothing until both the user and invisible info with sources are loaded. The dialog gets
     * "" when the user has no encrypted id.
     */
    private void processShowHideDialog() {
        if (user == null) {
            return;
        }
        if (userInvisiableInfo == null || userInvisiableInfo.getSources() == null) {
            return;
        }
        UserEventV2Utils.trackCliHideSettings_GoToHide((userInvisiableInfo.getOpenSize() > 0 ? 1 : 0), false);
        UserHideSettingDialog userHideSettingDialog = UserHideSettingDialog.Companion.newInstance(userInvisiableInfo.getSources(), TextUtils.isEmpty(user.userIdEcpt) ? "" : user.userIdEcpt);
        userHideSettingDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * The first call always re-arms exposure timing. Later calls do so only for a refresh. Both
     * post to the UI thread.
     */
    private void refreshShowTimeFirst(boolean isShow) {
        if (first) {
            first = false;
            RxUtils.runOnUiThread(b -> onRefreshShowTimeSuccess(b));
        } else if (isShow) {
            RxUtils.runOnUiThread(b -> onRefreshShowTimeError(b));
        }
    }

    /**
     * Teardown for onDestroyView. Any pending follow tip is removed, and the hide runnable runs
     * once so a showing tip shrinks and closes before the runnable is dropped and nulled.
     */
    private void release() {
        if (ivTeenage != null && ivTeenage.isAnimating()) {
            ivTeenage.cancelAnimation();
        }
        if (adapter != null) {
            adapter.clear();
        }
        if (vaBig != null) {
            vaBig.cancel();
            vaBig.removeAllListeners();
            vaBig.removeAllUpdateListeners();
        }
        if (vaSmall != null) {
            vaSmall.cancel();
            vaSmall.removeAllListeners();
            vaSmall.removeAllUpdateListeners();
        }
        if (countDownTimerToShowLikePop != null) {
            countDownTimerToShowLikePop.cancel();
            countDownTimerToShowLikePop = null;
        }
        if (countDownTimerToShowSharePop != null) {
            countDownTimerToShowSharePop.cancel();
            countDownTimerToShowSharePop = null;
        }
        if (countDownTimerToShowShareGuide != null) {
            countDownTimerToShowShareGuide.cancel();
            countDownTimerToShowShareGuide = null;
        }
        if (showFollowTipRunnable != null) {
            getHandler().removeCallbacks(showFollowTipRunnable);
            if (hideFollowTipRunnable != null) {
                hideFollowTipRunnable.run();
            }
        }
        if (hideFollowTipRunnable != null) {
            getHandler().removeCallbacks(hideFollowTipRunnable);
            hideFollowTipRunnable = null;
        }
        if (mUserLikeHomePagePop != null) {
            mUserLikeHomePagePop.release();
            mUserLikeHomePagePop.dismiss();
        }
        if (followPopWindow != null) {
            followPopWindow.dismiss();
            followPopWindow = null;
        }


        if (chatOtherPostManager != null) {
            chatOtherPostManager.release();
        }

    }

    /**
     * Removing the observer from the CompositeDisposable also disposes it, which stops the
     * interval. waitTime starts over at the next start.
     */
    private void removeWaitTimer() {
        waitTime = 0;
        if (observer != null) {
            disposables.remove(observer);
            observer = null;
        }
    }



    /**
     * Only the right-hand drawable of the sign acts. It opens the super-star page with this page's
     * source code and type. updateSign posts this so it runs after the sign view is laid out.
     */
    private void attachSuperStarClick() {
        new DrawableProClick(meSignView, new DrawableProClick.OnDrawableListener() {
            @Override
            public void onLeft(View view, Drawable drawable) {
            }

            @Override
            public void onRight(View view, Drawable drawable) {
                HashMap<String, String> map = new HashMap<>();
                map.put("sourceCode", "000007");
                map.put("sourceType", "他人主页");
                Home.quickJumpH5(Const.H5URL.SUPER_STAR, map, false);
            }
        });
    }


    /**
     * The report page gets the target id, the source and, for most sources, the reason text.
     * Source 700 sends no reason text, 701 sends the background URL, 705 the voice card's URL and
     * id, and 706 the avatar name. For example, 703 sends entry.content.
     */
    private void reportUser(ReasonEntry entry, String source) {
        Map<String, String> map = new HashMap<>(3);
        map.put("targetUserIdEcpt", user != null ? user.userIdEcpt : "");
        map.put("source", source);
        if (!source.equals("700")) {
            map.put("content", entry.content);
        }
        if (source.equals("701")) {
            map.put("content", user != null ? user.userBackgroundUrlNew : "");
        } else if (source.equals("705")) {
            String content = "";
            String voiceId = "";
            if (user != null && user.voiceCardInfo != null) {
                content = user.voiceCardInfo.voiceUrl;
            }
            if (user != null && user.voiceCardInfo != null) {
                voiceId = user.voiceCardInfo.voiceId;
            }
            map.put("content", content);
            map.put("voiceId", voiceId);
        } else if (source.equals("706")) {
            map.put("content", user != null ? user.avatarName : "");
        }
        RingRouter.instance().route("/H5/H5Activity")
                .withString("url", H5Helper.buildUrl(Const.H5URL.REPORT_H5, map))
                .withBoolean("isShare", false)
                .navigate();
    }



    @SuppressLint({"CheckResult", "AutoDispose"})
    private void requestBubble() {
        UserService.getUserBubble(userIdEcpt, new RingNetCallback<BubbleBean>() {
            @Override
            public void onNext(BubbleBean bean) {
                // The bubble shows only when the fragment is resumed, the reply has experience to
                // show, the header is fully expanded and the activity is alive. Showing it cancels
                // the pendant guide.
                if (isResumed() && bean != null && bean.getHasExp() && isAppBarExpended && !GlideUtils.isActivityFinished(getActivity())) {
                    bubblePopupWindow = new BubblePopupWindow(getActivity());
                    bubblePopupWindow.setBubble(bean);
                    bubblePopupWindow.show(mAvatar);
                    showSendPendantGuide = false;
                }
            }


        });

    }

    private void requestUserHomePostAd(boolean forward, int position) {
        // Following the user, or the source post's author, skips the rest.
        if (user != null && user.followed) {
            return;
        }
        if (post != null && post.followed) {
            return;
        }

        String userHomePostAdLimitCount = RingConfigCenter.INSTANCE.getString("userHomePostAdLimitCount");
        // The limit defaults to 10. A config value is used only if it parses to a positive
        // integer: "15" gives 15, while "0" or "abc" keep 10.
        int limit = 10;
        if (!TextUtils.isEmpty(userHomePostAdLimitCount)) {
            try {
                int count = Integer.parseInt(userHomePostAdLimitCount);
                if (count > 0) {
                    limit = count;
                }
            } catch (Exception ignore) {
            }
        }
        if (position >= limit && getActivity() != null) {
            getActivity().isFinishing();
        }
    }


    /**
     * Only a refresh does anything. It drops the topic empty-state header and clears the posts,
     * keeping the other headers.
     */
    private void resetHeader(boolean isSwipeRefresh) {
        if (isSwipeRefresh) {

            if (userhomeTopicEmptyItem != null) {
                adapter.removeHeader(userhomeTopicEmptyItem);
                userhomeTopicEmptyItem = null;
            }

            adapter.clear();
        }
    }


    /**
     * 是否明星用户
     */
    //私密可见
    //是否展示发送挂件引导
    //是否曝光过喜欢页的pop
    //是否回到前台看展示pop
    //是否已经展示过关注提示

    private void setActivityInfo(User user) {
        // The decoration and both tap areas show only when the activity is open and joined.
        if (user.activityOpen && user.activityJoin) {
            activityDecor.setVisibility(View.VISIBLE);
            activityHotspotLeft.setVisibility(View.VISIBLE);
            activityHotspotRight.setVisibility(View.VISIBLE);
            View.OnClickListener listener = (it) -> onActivityInfoClick(user, it);
            activityHotspotLeft.setOnClickListener(listener);
            activityHotspotRight.setOnClickListener(listener);
            Drawable activityDecorDrawable = activityDecor.getDrawable();
            // 同一张动图仍在播放时不再重新加载
            if (!user.activityImgUrl.equals(activityDecor.getTag()) || !(activityDecorDrawable instanceof com.github.penfeizhou.animation.apng.APNGDrawable) || !((com.github.penfeizhou.animation.apng.APNGDrawable) activityDecorDrawable).isRunning()) {
                // Only an APNG file is applied. The URL is stored as the view's tag only after a
                // successful apply, so a non-APNG result is tried again next time.
                Glide.with(activityDecor).asFile().load(user.activityImgUrl).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (APNGParser.isAPNG(resource.getPath())) {
                            activityDecor.setImageDrawable(com.github.penfeizhou.animation.apng.APNGDrawable.fromFile(resource.getAbsolutePath()));
                            activityDecor.setTag(user.activityImgUrl);
                        }
                    }
                });
            }
        } else {
            activityDecor.setVisibility(View.GONE);
            activityHotspotLeft.setVisibility(View.GONE);
            activityHotspotRight.setVisibility(View.GONE);
        }
    }

    private void setIpInfo(User user) {
        // An empty location hides the IP row.
        if (!TextUtils.isEmpty(user.location)) {
            llIp.setVisibility(View.VISIBLE);
            tvIp.setText(String.format("IP属地:%s", user.location));
        } else {
            llIp.setVisibility(View.GONE);
        }
    }

    private void setLikeStatus(boolean isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * The list's error view gets a reload action that retries the whole page.
     */
    private void setListErrorView() {
        NetListErrorView view = new NetListErrorView(getActivity());
        view.setOnReloadListener(this::onListErrorRetry);
        recyclerView.setErrorView(view);
    }

    /**
     * Sets the app bar's height and mirrors it into the behavior's private field mPreHeadHeight.
     * getDeclaredField looks only at the behavior's exact class, so a subclass without that field
     * leads to the logged error and the mirroring is skipped.
     */
    private void setPreHeadHeight(int height) {
        ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        layoutParams.height = height;
        appBarLayout.setLayoutParams(layoutParams);
        if (behavior != null) {
            Class<? extends AppBarLayoutSpringBehavior> aClass = behavior.getClass();
            try {
                // 通过反射同步 behavior 内部记录的头部高度
                Field mPreHeadHeight = aClass.getDeclaredField("mPreHeadHeight");
                mPreHeadHeight.setAccessible(true);
                mPreHeadHeight.set(behavior, height);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                SLogKt.SLogApi.e("PageUserHomeFragment", "setPreHeadHeight :" + e.getMessage().toString());
            }
        }
    }

    /**
     * Called with the follow state. A star user who is not followed gets the combined "follow and
     * chat" label; every other case gets the resource string.
     */
    private void setScreatChatStatus(boolean isSecret) {
        //设置关注按钮文案
        if (mIsStar && !isSecret) {
            mFollowTv.setText("关注并私聊");
        } else {
            mFollowTv.setText(getString(cn.syvefen.android.component.home.R.string.chat_secret_only));
        }
    }

    /**
     * 显示群聊状态
     */
    private void showChatroomStatusLayout(User mUser) {
        if (mUser.inGroupChat) {
            inflateChatroomStatusLayout(mUser);
            mRealAppbarLayoutHeight = defaultAppbarLayoutHeight + mChatroomStatusHeight;
            StringBuilder roomTopicString = new StringBuilder();
            if (!TextUtils.isEmpty(mUser.roomTopic)) {
                // Topics longer than five characters are cut to five plus "...". For example,
                // "abcdefg" becomes "abcde...".
                if (mUser.roomTopic.length() > 5) {
                    roomTopicString.append(mUser.roomTopic.substring(0, 5));
                    roomTopicString.append("...");
                } else {
                    roomTopicString.append(mUser.roomTopic);
                }
            }
            mChatRoomStatusTv.setText(String.format("Ta正在\u201c%s\u201d群聊派对聊天，快来加入吧", roomTopicString.toString()));

            mChatRoomStatusLayout.setVisibility(View.VISIBLE);
            // With the strip shown the toolbar is 50dp. After the strip is removed it goes back to
            // 70dp.
            mToolBar.getLayoutParams().height = Dp2pxUtils.dip2px(50.0F);
        } else {
            // Only a strip that was inflated earlier needs removing.
            if (mChatRoomStatusLayout != null) {
                appBarLayout.removeView(mChatRoomStatusLayout);
                isChatRoomLayoutRemoveFromParent = true;
                mToolBar.getLayoutParams().height = Dp2pxUtils.dip2px(70.0F);
            }
        }
    }

    /**
     * 新增选择选择页，选择日期
     */
    private void showDatePickerDialog(final int year, final int month) {
        // The picker's range runs from the presenter's earliest post time to now, starting at the
        // tapped month.
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            final HomePagePickDateDialog dialog = new HomePagePickDateDialog();
            dialog.setCallback(new HomePagePickDateDialog.PickDateCallback() {
                @Override
                public void onConfirm(@Nullable DateWheelLayout view) {
                    mPostFilterLayout.setVisibility(View.VISIBLE);
                    // Confirming shows the filter list and loads it from the chosen year and
                    // month, or from 0 and 0 when the picker view is null.
                    mPostFilterLayout.loadDataFirst(view == null ? 0 : view.getSelectedYear(), view == null ? 0 : view.getSelectedMonth());
                }

                @Override
                public void onCancel(@Nullable DateWheelLayout view) {

                }
            });
            dialog.setRange(presenter.getEarliestPostTime(), System.currentTimeMillis(), year, month);
            dialog.show(fm, "");
        }
    }

    /**
     * Scheduled only inside UserHomeActivity, only when no tip has shown, and only with a positive
     * delay in seconds, so a configured 0 turns the tip off.
     */
    private void showFollowTipIfNeed() {
        int userHomeFollowGuideShowTime;
        if (UserABTestUtils.userFollowTipV2()) {
            userHomeFollowGuideShowTime = SquareConfigUtil.INSTANCE.getUserHomeFollowGuideShowTime();
        } else {
            userHomeFollowGuideShowTime = UserHomeConfigUtils.getUserHomeFollowGuideShowTime();
        }
        if (getActivity() instanceof UserHomeActivity && !hasShowFollowTip && userHomeFollowGuideShowTime > 0) {
            getHandler().postDelayed(showFollowTipRunnable, userHomeFollowGuideShowTime * 1000L);
        }
    }

    private void showGuide(boolean isClick) {
        // Shown automatically at most twice, because each automatic show increments the stored
        // count. Taps always show it and are not counted. Removing the pending hide first means
        // each call restarts the 7 s timer.
        int count = SPUtils.getInt(cn.syvefen.android.component.home.R.string.sp_chat_guide);
        if (count < 2 || isClick) {
            if (!isClick) {
                count++;
                SPUtils.put(cn.syvefen.android.component.home.R.string.sp_chat_guide, count);
            }
            chatGuide.removeCallbacks(showGuideRunnable);
            chatGuide.setVisibility(View.VISIBLE);
            chatGuide.postDelayed(showGuideRunnable, 7 * 1000);
        }
    }

    private void showInvitePostView(int type) {
        // The invite footer is created lazily once. It is added to the adapter only if the adapter
        // exists at that moment.
        if (invitePostView == null) {
            InvitePostViewA invitePostViewA = new InvitePostViewA(getActivity(), this);
            invitePostView = invitePostViewA;
            if (adapter != null) {
                adapter.addFooter(invitePostViewA);
            }
        }
        homePagePostCountBizType = type;
        needShowInvitePostEntry = false;
        // Server type to view mode: 1 gives mode 1, 2 gives mode -1, 0 gives mode 2, and any other
        // type hides the footer.
        switch (type) {
            case 1:
                showHideInvitePostView(true);
                invitePostView.setMode(1);
                break;
            case 2:
                showHideInvitePostView(true);
                invitePostView.setMode(-1);
                break;
            case 0:
                showHideInvitePostView(true);
                invitePostView.setMode(2);
                break;
            default:
                showHideInvitePostView(false);
                break;
        }

    }

    private void showLikeHomePagePop() {
        // Deferred while not resumed, and retried from onResume.
        if (!isResumed()) {
            shouldShowOnResume = true;
            return;
        }
        shouldShowOnResume = false;
        if (isShowLikePop) {
            return;
        }
        isShowLikePop = true;
        if (countDownTimerToShowLikePop != null) {
            countDownTimerToShowLikePop.cancel();
        }
        // LikeManager decides per viewed user, and storeShowedUid records the show, so the popup
        // does not keep coming back for the same user.
        if (!LikeManager.shouldShow(userIdEcpt)) {
            return;
        }
        if (!isLiked) {
            // The popup is created once and reused. Its callback tracks the like when the argument
            // is true.
            if (mUserLikeHomePagePop == null) {
                mUserLikeHomePagePop = UserLikeHomePagePop.Companion.newInstance(getContext(), it -> {
                    if (it) {
                        UserCenterFollowEventUtilsV2.trackClickHomePage_LikeMeGuide_Like(false);
                    }
                    return null;
                });
            }
            mUserLikeHomePagePop.setOutSideTouchable(true);
            mUserLikeHomePagePop.setOutSideDismiss(false);
            mUserLikeHomePagePop.setBackground(null);
            UserCenterFollowEventUtilsV2.exposeClickHomePage_LikeMeGuide(false);
            mUserLikeHomePagePop.showPopupWindow(16, 176);
            LikeManager.storeShowedUid(userIdEcpt);
        }
    }

    /**
     * The star animation loops for as long as the page lives. release does not stop it.
     */
    private void showLikeIconInit() {
        if (likeIcon == null)
            return;
        likeIcon.setImageAssetsFolder("c_usr_like/");
        likeIcon.setAnimation("c_usr_like_star.json");
        likeIcon.setRepeatCount(LottieDrawable.INFINITE);
        likeIcon.playAnimation();
    }

    /**
     * Museum entrance. AutoDispose ends the request with the lifecycle, and errors are dropped,
     * which leaves the entrance as it was.
     */
    private void showMuseum() {
        UserService.getDigitalMuseum(userIdEcpt)
                .map(HttpResult::getData)
                .compose(RxSchedulers.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(this::onMuseumLoaded, PageUserHomeFragment::ignoreMuseumError);
    }

    // 每秒累加一次等待时间
    @SuppressLint("AutoDispose")
    private void startWaitTimer() {
        // A running timer is left alone. Otherwise the ticks are produced on the io scheduler and
        // handled on the main thread, and the observer is kept in disposables so removeWaitTimer
        // can stop it.
        if (observer != null) {
            return;
        }
        observer = getDisposableObserver();
        waitTime = 0;
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(app.schedulers.RxSchedulers2.io())
                .observeOn(app.rx.MainThreadScheduler.mainThread())
                .subscribe(observer);
        disposables.add(observer);
    }

    private void titlebarDialog() {
        if (user == null) {
            return;
        }
        PlatformUBTRecorder.onEvent("clk", "HomeTAMain_More");

        // Operations in menu order: 12, then 16 when any hide source is open or 13 otherwise, 4,
        // 15 if followed, 20 or 19 for special concern, and 37 if blocked or 14 otherwise. For
        // example, a followed, unblocked user with no special concern and nothing hidden gives 12,
        // 13, 4, 15, 19, 14.
        List<Integer> operates = new ArrayList<>();
        operates.add(12);
        String size = "";
        if (userInvisiableInfo != null) {
            if (userInvisiableInfo.getOpenSize() > 0) {
                operates.add(16);
                // An open size of 3 is labelled "ALL". Any other count is shown as its number.
                size = userInvisiableInfo.getOpenSize() == 3 ? "ALL" : userInvisiableInfo.getOpenSize().toString();
            } else {
                operates.add(13);
            }
        } else {
            operates.add(13);
        }
        operates.add(4);
        if (user.followed) {
            operates.add(15);
        }
        if (user.spConcern) {
            operates.add(20);
        } else {
            operates.add(19);
        }
        if (user.blocked) {
            operates.add(37);
        } else {
            operates.add(14);
        }
        IPrivateChatService service = RingRouter.instance().service(IPrivateChatService.class);
        //        标记下公众号
        if ((service != null && service.isMpChatId(DataCenter.genUserIdFromEcpt(userIdEcpt))) || isNoNormalUser()) {
            operates.clear();
            operates.add(15);
        }

        // The menu's red dot needs the stored flag plus a logged-in user whose registration time
        // is known and not today.
        boolean showMoreRedDot = showRedDot && DataCenter.getUser() != null && DataCenter.getUser().registerTime != 0L
                && !DateUtil.isToday(DataCenter.getUser().registerTime);
        BaseSeedsDialogFragment dialog = SeedsDialogHelper.newUserSeedsDialog(post,
                BaseSeedsDialogFragment.newOperates(false, operates, showMoreRedDot, size),
                userHomeReportEntries(user.isTeenager)
        );
        dialog.setOnDismissListener(this::onMoreMenuDismiss);
        dialog.setOnSubmitListener((op, reasonEntry) -> onMoreMenuSubmit(dialog, op, reasonEntry));
        dialog.show(getFragmentManager(), "");
    }

    private void tryShowSendPendantGuide() {
        // Shown at most once for the MMKV store, because the flag is written before the guide
        // appears. It needs a pendant URL and hides again after 3 s.
        if (!showSendPendantGuide) {
            return;
        }
        if (TextUtils.isEmpty(user.commodityUrl)) {
            return;
        }
        boolean showed = RingMMKV.getMmkv().getBoolean("c_usr_show_pendant_guide", false);
        if (showed) {
            return;
        }
        RingMMKV.getMmkv().putBoolean("c_usr_show_pendant_guide", true);
        sendPendantGuide.setVisibility(View.VISIBLE);
        PlatformUBTRecorder.onExposureEvent("HomePage_HeadwearIntro_Exp");
        getHandler().postDelayed(this::hideSendPendantGuide, 3000);
    }

    /**
     * With posts present, the card is wrapped in an empty Post and inserted after the first
     * visible post. Otherwise it fills the recommend header item.
     */
    private void updateRecommendUser(RecommendUserInfo info) {
        if (info == null || ListUtils.isEmpty(info.getCardList())) {
            return;
        }
        Post post = new Post();
        post.recommendUserInfo = info;
        if (adapter.hasPost()) {
            int position = 0;
            LinearLayoutManager linearLayoutManager = getLinearLayoutManager(recyclerView.getRecyclerView());
            if (linearLayoutManager != null) {
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int last = linearLayoutManager.findLastVisibleItemPosition();
                for (int i = first; i <= last; i++) {
                    RecyclerView.ViewHolder holder = recyclerView.getRecyclerView().findViewHolderForLayoutPosition(i);
                    if (holder instanceof UserHomeViewHolder) {
                        if (((UserHomeViewHolder) holder).getPost() != null) {
                            position = i;
                            break;
                        }
                    }
                }
            }
            // 插入到第一条可见帖子之后
            position++;
            position -= adapter.getHeaderCount();
            if (position < 0) {
                position = 0;
            } else if (position > 0 && position > adapter.getCount()) {
                position = adapter.getCount();
            }
            adapter.insert(post, position);
        } else {
            recommendUserCardItem.setRecommendUserInfo(info);
        }
    }

    /**
     * Entries are added in a fixed order, with voice before the sign entry. The minor entry
     * appears only when isTPlus is false, and its text doubles as its code, trailing space
     * included, which doReport matches literally.
     */
    public static List<ReasonEntry> userHomeReportEntries(boolean isTPlus) {
        List<ReasonEntry> list = new ArrayList<>();

        String[] strings;
        String[] formIds;

        strings = new String[]{"聊天违规", "举报昵称", "举报背景图", "举报引力签", "举报声音名片", "举报头像", "冒充他人", "涉嫌诈骗"};
        formIds = new String[]{"b", "c", "d", "f", "g", "h", "i", "j"};


        list.add(new ReasonEntry(strings[0], formIds[0], false));
        list.add(new ReasonEntry(strings[1], formIds[1], false));
        list.add(new ReasonEntry(strings[2], formIds[2], false));
        list.add(new ReasonEntry(strings[4], formIds[4], false));
        list.add(new ReasonEntry(strings[3], formIds[3], false));
        if (!isTPlus)
            list.add(new ReasonEntry("ta是未成年人 ", "ta是未成年人 "));
        list.add(new ReasonEntry(strings[5], formIds[5], false));
        list.add(new ReasonEntry(strings[6], formIds[6], true));
        list.add(new ReasonEntry(strings[7], formIds[7], false, cn.syvefen.android.component.home.R.drawable.chat_setting_right_arrow));
        return list;
    }





















    /**
     * After a follow, chat widens to 327dp while follow shrinks to nothing. On start the follow
     * button is made invisible and the description row hidden.
     */
    public void doChatBtnChangeBigAnim() {
        if (vaBig != null && rlUserBottomFollow != null && rlUserBottomChat != null) {
            vaBig.removeAllListeners();
            vaBig.removeAllUpdateListeners();
            vaBig.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //启动动画时，重置UI
                    rlUserBottomFollow.setVisibility(View.INVISIBLE);
                    if (rlUserBottomChat.getVisibility() != View.VISIBLE) {
                        rlUserBottomChat.setVisibility(View.VISIBLE);
                    }
                    if (rlUserBottomFollowDesc.getVisibility() == View.VISIBLE) {
                        rlUserBottomFollowDesc.setVisibility(View.GONE);
                    }
                }
            });
            vaBig.addUpdateListener(animation -> onChatBtnBigAnimUpdate(animation));
            vaBig.setDuration(300);
            vaBig.start();
        }
    }

    /**
     * After an unfollow, the follow button returns. Its label becomes "follow back" when
     * user.follow is set and user.followed is not, and the generic follow text otherwise.
     */
    public void doChatBtnChangeSmallAnim() {
        if (vaSmall != null && rlUserBottomFollow != null && rlUserBottomChat != null) {
            vaSmall.removeAllListeners();
            vaSmall.removeAllUpdateListeners();
            vaSmall.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //启动动画时，重置UI
                    rlUserBottomFollow.setVisibility(View.VISIBLE);
                    if (user.follow && !user.followed) {
                        tvFollow.setText(getString(R.string.follow_back));
                    } else {
                        tvFollow.setText(getResources().getString(R.string.follow_msg));
                    }
                }
            });
            vaSmall.addUpdateListener(animation -> onChatBtnSmallAnimUpdate(animation));
            vaSmall.setDuration(300);
            vaSmall.start();
        }
    }

    public void doReport(final ReasonEntry item) {
        // Codes map to report sources: h is 706, g 705, j 803, i 802, f 703, e 702, d 701 and c
        // 700. b and the minor entry build their own requests, with sources 300 and 400.
        switch (item.code) {
            case "h":
                reportUser(item, "706");
                break;
            case "g":
                reportUser(item, "705");
                break;
            case "j":
                reportUser(item, "803");
                break;
            case "i":
                reportUser(item, "802");
                break;
            case "f":
                reportUser(item, "703");
                break;
            case "e":
                reportUser(item, "702");
                break;
            case "d":
                UserEventV2Utils.trackMoreFunction("imagereport", false);
                reportUser(item, "701");
                break;
            case "c":
                UserEventV2Utils.trackMoreFunction("signatureport", false);
                reportUser(item, "700");
                break;
            case "b":
                Map<String, String> params = new HashMap<>();
                params.put("targetUserIdEcpt", user.userIdEcpt);
                params.put("source", "300");
                params.put("content", "");
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(Const.H5URL.REPORT_H5, params))
                        .withBoolean("isShare", false)
                        .navigate();
                SuperStarEventUtilsV2.trackChatSetup_Report();
                break;
            case "ta是未成年人 ":
                Map<String, String> params1 = new HashMap<>(3);
                params1.put("targetUserIdEcpt", user.userIdEcpt);
                params1.put("source", "400");
                RingRouter.instance().route("/H5/H5Activity")
                        .withString("url", H5Helper.buildUrl(Const.H5URL.REPORT_H5, params1))
                        .withBoolean("isShare", false)
                        .navigate();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the ranking pop page for the measured user with the session token.
     */
    @Override
    public void getMeasureResult(MeasureResult2 result) {
        dismissLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("targetUserIdEcpt", result.userIdEcpt);
        params.put("token", DataCenter.getToken());
        Navigator navigator = RingRouter.instance().route("/H5/H5PopActivity")
                .withString("url", H5Helper.buildUrl(Const.H5URL.HEPAI_RANK_OTHER, params))
                .withBoolean("isShare", false);
        if (!EmptyUtils.textIsEmpty(H5_TYPE_MATCHING)) {
            navigator.withString("extra_key_type", H5_TYPE_MATCHING);
        }
        navigator.navigate();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_activity_user_home;
    }

    @Subscribe
    public void handleCloseRecommendUserEvent(CloseRecommendUserEvent event) {
        if (event == null) {
            return;
        }
        // Only events for this page id matter. An open filter list removes its card. Otherwise the
        // item at the event's layout position is removed from a list that has posts, or the header
        // card is emptied.
        if ("HomePage_TAMain".equals(event.getPageId())) {
            if (mPostFilterLayout.getVisibility() == View.VISIBLE) {
                mPostFilterLayout.removeRecommendUserCard();
            } else if (event.getLayoutPosition() >= 0) {
                if (adapter.hasPost()) {
                    adapter.remove(event.getLayoutPosition());
                } else {
                    if(recommendUserCardItem != null) {
                        recommendUserCardItem.setRecommendUserInfo(null);
                    }
                }
            }
        }
    }

    @Subscribe
    public void handleEvent(PropBuySuccessEvent event) {
        // Reloads the avatar pendant only when the purchase targets this user.
        if (event.targetUserIdEcpt.equals(userIdEcpt)) {
            HeadKtHelper.loadAvatarPendant(user.commodityUrl, mAvatar, mPendantSize, null);
        }
    }

    @Subscribe
    public void handleGiftSuccessEvent(GiftInfo gift) {
        presenter.processSendGift(user, gift);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePraiseStatusEvent(UpdatePraiseEvent event) {
        if (adapter == null) {
            return;
        }

        long postId = event.postId;
        // Updates only the first post with that id, and notifies at the post index plus the header
        // count.
        if (adapter.getAllData() != null && adapter.getAllData().size() > 0) {
            for (int i = 0; i < adapter.getAllData().size(); i++) {
                Post post = adapter.getAllData().get(i);
                if (post.id == postId) {
                    post.liked = event.liked;
                    adapter.notifyItemChanged(i + adapter.getHeaderCount());
                    return;
                }
            }
        }
    }

    @Subscribe
    public void handleRefreshEvent(com.google.android.material.appbar.d_2 updatePost) {
        Activity activity = AppListenerHelper.getTopActivity();
        if (activity != null) {
            Router anno = activity.getClass().getAnnotation(Router.class);
            if (anno != null) {
                String path = anno.path();
                // The check asks whether the literal contains the top activity's path. Any path
                // that is a substring of it therefore skips the reload, not only an equal one.
                if ("/common/homepage".contains(path)) {
                    return;
                }
            }
        }
        // All-posts mode reloads from the first page through the presenter. Topic mode refreshes
        // the current topic.
        if (tagId == -1L) {
            presenter.loadData(true, getLastId(), getTopPostIdEcpt());
        } else {
            requestTopicPosts(true);
        }
    }

    @Subscribe
    public void handleRefreshEventLoadUser(RefreshLoadUserEvent refreshset) {
        Activity activity = AppListenerHelper.getTopActivity();
        if (activity != null) {
            Router anno = activity.getClass().getAnnotation(Router.class);
            if (anno != null) {
                String path = anno.path();
                if ("/common/homepage".contains(path)) {
                    return;
                }
            }
        }
        // Only marks the data stale. loadUser reloads when the page becomes visible again.
        needRefreshUserData = true;

    }


    /**
     * 关注状态变更事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserFollowEvent(User.UpdateUserFollowEvent event) {
        // Mirrors the new follow state into the cached user and animates the bottom buttons to
        // match.
        if (user != null) {
            user.followed = event.followed;
            if (user.followed) {
                doChatBtnChangeBigAnim();
            } else {
                doChatBtnChangeSmallAnim();
            }
        }
    }

    /**
     * Setup that needs mParams and the views. Both start paths run it before bindEvent.
     */
    protected void init() {
        exposure = mParams.exposure;
        matchMode = mParams.matchMode;
        if (userHomeHeaderHelper == null) {
            userHomeHeaderHelper = new UserHomeHeaderHelper(getActivity());
        }
        userHomeHeaderHelper.setUserHomeParams(mParams);
        userHomeHeaderHelper.setPageParams(this);
        userHomeHeaderHelper.setPageUserFragment(this);
        userHomeHeaderHelper.loadHideContent(userIdEcpt);
        RingRouter.inject(this);
        presenter.setData(userIdEcpt, mParams.postId, mParams.source, mParams.chatSource);
        // The header helper and the presenter are already configured when a missing id finishes
        // the page.
        if (TextUtils.isEmpty(userIdEcpt)) {
            finish();
            return;
        }
        dataAction.setMine(false);
        dataAction.setSource(presenter.getSource());
        dataAction.setIPageParams(this);
        dataAction.setSceneCode("HomePage_TAMain");
        dataAction.setLifecycle(getLifecycle());
        dataAction.setFragmentManager(getChildFragmentManager());
        dataAction.setPostLikeListener(post -> onPostLiked(post));
        // The adapter's load-more callback is onRefresh, and list actions go through the shared
        // dataAction.
        UserHomeListAdapterB adapterB = new UserHomeListAdapterB(getActivity(),
                () -> onRefresh(),
                userIdEcpt,
                presenter.getSource(),
                dataAction);
        adapter = adapterB;
        adapterB.pageParams = this;
        adapterB.sceneCode = "HomePage_TAMain";
        adapterB.setNoMore(0);

        rootLay.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_s_00));
        UserhomeHeaderItem item = new UserhomeHeaderItem(getActivity());
        item.setUserHomeHeaderHelper(userHomeHeaderHelper);
        // Headers are added in this order: header item, topic item, recommend card. The post at
        // data index 0 therefore sits at adapter position 3, which every header-count offset here
        // relies on.
        adapter.addHeader(item);

        UserhomeTopicItem item1 = topicItem = new UserhomeTopicItem(getActivity(), new TopicItemClick() {
            @Override
            public void add() {

            }

            @Override
            public void listener(int pos, @NotNull UserTopic item) {
                // Only a different topic triggers work. The recommend card is cleared and the
                // cursor reset.
                if (tagId != item.getTagId()) {
                    if(recommendUserCardItem != null) {
                        recommendUserCardItem.setRecommendUserInfo(null);
                    }
                    UserHomeEventUtils.trackClickHomePage_SwitchDelicateTopic(PageUserHomeFragment.this);
                    tagId = item.getTagId();
                    lastId = -1;
                    if (tagId == -1) {
                        // Back to all posts: resetHeader clears the old topic's rows and the empty
                        // header, and the presenter loads the first page with no cursor.
                        resetHeader(true);
                        presenter.loadData(true, "", getTopPostIdEcpt());
                    } else {
                        requestTopicPosts(true);
                    }
                }
            }
        });
        adapter.addHeader(item1);
        recommendUserCardItem = new RecommendUserCardItem();
        recommendUserCardItem.setIPageParams(this);
        recommendUserCardItem.setRecommendUserInfo(null);
        adapter.addHeader(recommendUserCardItem);
        adapter.setSourcePostId(mParams.postId);
        // Me mode is on when the logged-in user's id equals the viewed id.
        adapter.setMeMode(DataCenter.getUserIdEcpt().equals(userIdEcpt));
        adapter.setError(0, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // When the error footer shows, load-more is resumed so the next scroll retries.
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new UserHomeAutoPlayListener(R.id.videoPlayer));
        recycleAutoUtils = new RecycleAutoUtils(recyclerView.getRecyclerView(), false, true);
        recycleAutoUtils.setCallback((post, l) -> onPostExposure(post, l));
        if (backImgId > 0) {
            titleBarBackIvBtn.setImageResource(backImgId);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mobInvitePostBtnExposure();
                // Starting a drag asks the host activity to play its inner animation.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getActivity() instanceof UserHomeActivity) {
                    ((UserHomeActivity) getActivity()).innerPlayAnimation();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                boolean isShowing = false;
                if (SquareConfigUtil.INSTANCE.isPostFilterOpen() && tagId == -1 && user != null && user.postCount > 10) {
                    final LinearLayoutManager layoutManager = getLinearLayoutManager(recyclerView);
                    if (layoutManager != null) {
                        final int first = layoutManager.findFirstVisibleItemPosition();
                        final int last = layoutManager.findLastVisibleItemPosition();
                        for (int i = first; i <= last; i++) {
                            final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                            if (holder instanceof UserHomeViewHolder && ((UserHomeViewHolder) holder).getPost() != null
                                    && holder.itemView.getTop() <= DimenUtil.dp2px(37) && holder.itemView.getBottom() > DimenUtil.dp2px(37)) {
                                //更改时间条展示的内容
                                mTimeBarView.setCurrentTimeStamp(((UserHomeViewHolder) holder).getPost().createTime);
                                isShowing = true;
                                break;
                            }
                        }
                        //第一个在展示区域上面，最上层展示时间条的时间
                        if (!isShowing) {
                            // If no row crosses the line but the first post is above the first
                            // visible item, the bar stays shown with its previous time.
                            final int index = getFirstPostIndex();
                            if (index >= 0 && index < first) {
                                isShowing = true;
                            }
                        }
                    }
                }

                if (isShowing) {
                    // The time bar's exposure is tracked only on the change from hidden to shown.
                    // Hiding resets its time to -1.
                    if (mTimeBarView.getVisibility() == View.GONE) SquareAnalyticsEvent.trackTimeBarExpo();
                    mTimeBarView.setVisibility(View.VISIBLE);
                } else {
                    mTimeBarView.setVisibility(View.GONE);
                    mTimeBarView.setCurrentTimeStamp(-1);
                }

            }
        });

        initSizeAnim();
        // Both bottom buttons stay disabled until setUser enables them.
        rlUserBottomFollow.setEnabled(false);
        rlUserBottomChat.setEnabled(false);
        presenter.loadMatch();
        presenter.loadUser();
        presenter.loadData(true, getLastId(), getTopPostIdEcpt());

        // 添加动画
        RecyclerView.ItemAnimator itemAnimator = new FadeInAnimator();
        itemAnimator.setAddDuration(300);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapterWithProgress(adapter);

        loadIntentData();

        // The wait timer starts only while this user's lonely-guide count is below 2.
        if (SPUtils.getInt("show_lonely" + DataCenter.getUserIdEcpt()) < 2) {
            startWaitTimer();
        }
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "DIN-Condensed-Bold-2.ttf");
        userMatch.setTypeface(font);

        // The layout must give the app bar an AppBarLayoutSpringBehavior, or this cast throws.
        behavior = (AppBarLayoutSpringBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                .getBehavior();
        requestTopics();

        PostTrackListener listener = new PostTrackListener(recyclerView.getRecyclerView(), "HomeTAMain_PostVaildWatch", this);
        // The tracker is registered both for scrolling and for child attach and detach, so it sees
        // rows appear whether or not the list moves.
        recyclerView.getRecyclerView().addOnScrollListener(listener);
        recyclerView.getRecyclerView().addOnChildAttachStateChangeListener(listener);

        if(UserABTestUtils.needChatOtherPost()) {
            chatOtherPostManager = new ChatOtherPostManager(recyclerView.getRecyclerView());
        }
    }





    /** 底部固定区域 */
    /** 底部固定区域关注部分 */
    /** 关注 */
    /** 底部固定区域私聊部分 */
    /** 底部固定区域私聊部分 中间分隔*/
    /** 私聊 */
    /** 简单用户信息 */

    /** 头部背景 */
    /** 头部右侧大图 */

    //时间bar
    //筛选







    @Override
    protected void initData() {
        // The first data request is the avatar bubble. The main loads start in init.
        requestBubble();
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Views are looked up first, because init and bindEvent read these fields.
        recyclerView = view.findViewById(R.id.recycler_view);
        pbMatch = view.findViewById(R.id.user_match_wave);
        userMatch = view.findViewById(R.id.user_match);
        titlebarTextTv = view.findViewById(R.id.titlebar_text_tv);
        mTitleLabel = view.findViewById(R.id.title_label);
        meTimeView = view.findViewById(R.id.user_time);
        signFrameView = view.findViewById(R.id.user_sign_frame);
        flSsr = view.findViewById(R.id.flSsr);
        tvSsr = view.findViewById(R.id.tvSsr);
        activityDecor = vh.getView(R.id.activity_decor);
        ivUserVipMedal = vh.getView(R.id.iv_user_vip_medal_middle);
        activityHotspotLeft = vh.getView(R.id.view_hotspot_left);
        activityHotspotRight = vh.getView(R.id.view_hotspot_right);
        userBg = view.findViewById(R.id.user_bg);
        userBgPre = view.findViewById(R.id.user_bg_pre);
        brandName = view.findViewById(R.id.tv_brand_name);
        userAvatarTop = view.findViewById(R.id.user_avatar_top);
        ivVipTop = view.findViewById(R.id.iv_vip_top);
        userLogoTop = view.findViewById(R.id.user_logo_top);
        signTop = view.findViewById(R.id.signTop);
        topLayout = view.findViewById(R.id.topLayout);
        appBarLayout = view.findViewById(R.id.appBarLayout);
        userBottomFollow = view.findViewById(R.id.user_bottom_follow);
        rlUserBottomFollow = view.findViewById(R.id.rl_user_bottom_follow);
        userBottomChat = view.findViewById(R.id.user_bottom_chat);
        viewChatMiddle = view.findViewById(R.id.view_chat_middle);
        tvFollow = view.findViewById(R.id.tv_follow);
        rlUserBottomChat = view.findViewById(R.id.rl_user_bottom_chat);
        rlUserBottomFollowDesc = view.findViewById(R.id.user_bottom_follow_desc);
        followAvatar = view.findViewById(R.id.user_bottom_avatar);

        bgDirt = view.findViewById(R.id.bg_dirt);
        rootLay = view.findViewById(R.id.rootLay);
        chatGuide = view.findViewById(R.id.ll_chat_guide);
        ivTeenage = view.findViewById(R.id.ivTeenage);
        rlEndBottom = view.findViewById(R.id.rl_end_bottom);

        bottomFrame = view.findViewById(R.id.bottom_action_user_home);
        titleBarBackIvBtn = view.findViewById(R.id.titlebar_back_ivbtn);
        onlineState = view.findViewById(R.id.online_state);
        mRedPointView = view.findViewById(R.id.red_point);
        mFollowTv = view.findViewById(R.id.tv_chat_secret);
        mToolBar = view.findViewById(R.id.toolbar);
        labelTv = view.findViewById(R.id.labelTv);
        likeRootView = view.findViewById(R.id.usr_like_root);
        likeIcon = view.findViewById(R.id.usr_like_icon);
        likeIconGuide = view.findViewById(R.id.usr_like_icon_guide);
        sendPendantGuide = view.findViewById(R.id.usr_send_pendant_guide);
        tvIp = view.findViewById(R.id.tv_ip);
        ivIp= view.findViewById(R.id.iv_ip);
        llIp= view.findViewById(R.id.ll_ip);
        mTimeBarView = view.findViewById(R.id.v_time_bar);
        mPostFilterLayout = view.findViewById(R.id.layout_post_filter);

        // A view recreated after release needs the hide runnable back.
        hideFollowTipRunnable = this::onFollowPopDismiss;
        Bundle bundle = getArguments();
        // Without arguments, mParams stays null and init never runs.
        if (bundle != null) {
            mParams = (UserHomeParams) bundle.getSerializable("key");
            position = bundle.getInt("position");
            preLoad = bundle.getBoolean("preload");
            backImgId = bundle.getInt("backImageId");
            isNowBack = bundle.getBoolean("nowBack",true);
            post = mParams.post;
            userIdEcpt = mParams.userIdEcpt;
            // Unless preloading, the page is set up at once. Preloading waits for requestData.
            if (!preLoad) {
                init();
                bindEvent(view);
            }
        }
        // The time bar and filter list are wired in either case, because they only use views and
        // ids.
        initTimeBarView();
        initPostFilterLayout();
    }

    public void loadUser() {
        // Reloads only after a RefreshLoadUserEvent has marked the data stale.
        if (presenter != null && needRefreshUserData) {
            presenter.loadUser();
            presenter.loadData(true, getLastId(), getTopPostIdEcpt());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that provides a ViewPager enables paging back to item 0 and the position check in
        // onResume.
        if (activity instanceof IPageViewPagerProvider) {
            this.viewPager = ((IPageViewPagerProvider)activity).getViewPager();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A change of screen width in dp re-binds every row.
        if (screenWidthDp != newConfig.screenWidthDp) {
            if(adapter != null){adapter.notifyDataSetChanged();}
        }
        screenWidthDp = newConfig.screenWidthDp;
    }

    @Override
    public void onDestroy() {
        // The adapter is released before the superclass tears the fragment down.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter's pending timeouts are dropped and its handler nulled before release
            // runs.
            if (presenter.timeoutHandler != null) {
                presenter.timeoutHandler.removeCallbacksAndMessages(null);
                presenter.timeoutHandler = null;
            }
        }
        release();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the wait timer, which also happens in onStop.
        removeWaitTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartfeltGiftEvent(HeartfeltGiftEvent e) {
        if (adapter != null) {
            List<Post> posts = adapter.getAllData();
            if (posts != null && posts.size() > 0) {
                for (int i = 0; i < posts.size(); i++) {
                    Post post = posts.get(i);
                    // Only the first post with that id is refreshed. Its gift map is fetched again
                    // and put on the post.
                    if (post.id == e.postId) {
                        int finalI = i;
                        KneadFaceUseApi.getGiftMap(e.postId, new SimpleHttpCallback<GiftMap>() {
                            @Override
                            public void onNext(GiftMap giftMap) {
                                post.giftMap = giftMap;
                                if (adapter != null) {
                                    // Position is offset by the header count because the adapter
                                    // list has header views in front of the posts, so post index i
                                    // sits at adapter position i + header count. The adapter is
                                    // checked again because the callback may arrive after release.
                                    adapter.notifyItemChanged(finalI + adapter.getHeaderCount());
                                }
                            }
                        });
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onInviteBtnClick() {
        // The presenter sends the invitation, and the click is tracked with the user's post count
        // when known.
        presenter.inviteUserPostMoment();
        PlatformUBTRecorder.onClickEvent("HomeTAMain_InviteSendPost",
                "num", user != null ? String.valueOf(user.postCount) : "");
    }

    @Override
    public void onInviteUserPostMomentSuccess() {
        ToastUtils.show(getContext(), R.layout.c_usr_layout_view_toast_invite_post_success, Gravity.CENTER);
    }

    public void onNewIntent(Intent intent) {
        // Without an attached fragment, list or params the page cannot switch users, so it
        // finishes.
        if (!isAdded() || recyclerView == null || mParams == null) {
            finish();
            return;
        }
        String newUserIdEcpt = intent.getStringExtra("KEY_USER_ID_ECPT");
        // The same id is ignored. A new id gets its post id and source from the intent,
        // mParams.source goes in the chat-source slot, and match, user and posts are reloaded
        // before the list is cleared.
        if (ObjectUtils.isEquals(newUserIdEcpt, userIdEcpt)) {
            return;
        }
        userIdEcpt = newUserIdEcpt;
        presenter.setData(userIdEcpt, intent.getLongExtra("KEY_POST_ID", 0), intent.getStringExtra("KEY_SOURCE"), mParams.source);
        presenter.loadMatch();
        presenter.loadUser();
        presenter.loadData(true, getLastId(), getTopPostIdEcpt());
        adapter.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exposure time collected so far is reported before pausing. The bubble is closed because
        // it is anchored to the avatar.
        trackForShow();
        if (bubblePopupWindow != null && bubblePopupWindow.isShowing()) {
            bubblePopupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        processLikePop();
        // A page view is reported only for the pager's current page and only when none of the
        // three flags is set. Each flag is cleared right after, so only the resume that follows
        // its action is skipped.
        if (viewPager != null && viewPager.getCurrentItem() == position && !RingRouter.instance().service(ChatService.class).getGiftActState() && !H5Helper.openMettingPay && !gotoKneadFace) {
            reportPv();
        }
        H5Helper.openMettingPay = false;
        RingRouter.instance().service(ChatService.class).setGiftActState(false);
        gotoKneadFace = false;
        refreshShowTime();
        // The follow tip is scheduled only on the first resume.
        if (!hasStartFollowTip) {
            showFollowTipIfNeed();
            hasStartFollowTip = true;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingmateRelativeChange(RingmateRelativeChangeEvent event) {
        // Only a release event reloads the user and the posts.
        if (event.isRelease()) {
            presenter.loadUser();
            presenter.loadData(true, getLastId(), getTopPostIdEcpt());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        removeWaitTimer();
    }

    /**
     * Analytics parameters for this page. algExt is sent only for pages opened from a
     * recommendation whose post carries one. pId falls back from the post id to mParams.postId
     * when it is 0 or more, then to "-100". Member is 1 for VIP, 2 for the fly package and 0
     * otherwise.
     */
    @Override
    public Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", userIdEcpt);
        map.put("algExt", (mParams.fromRecommend && post != null && !TextUtils.isEmpty(post.algExt)) ? post.algExt : "-100");
        map.put("pId", post != null ? String.valueOf(post.id) : String.valueOf(mParams.postId >= 0 ? mParams.postId : "-100"));
        int member = 0;
        if (DataCenter.getVIP()) {
            member = 1;
        } else if (DataCenter.getHasFlyPackage()) {
            member = 2;
        }
        map.put("Member", member);
        map.put("CardId", mParams != null && !TextUtils.isEmpty(mParams.cardId)?mParams.cardId:"-100");
        return map;
    }

    @Override
    public void pauseMore() {
        if (adapter != null) {
            adapter.pauseMore();
        }
    }

    public void refreshShowTime() {
        if (recycleAutoUtils != null) {
            recycleAutoUtils.refreshShowTime();
        }
    }

    public void removeToolBar() {
        // Removing the collapsing toolbar also makes any later bindEvent return early. Failures
        // are only printed.
        if(appBarLayout == null) return;
        try {
            appBarLayout.removeView(rootView.findViewById(R.id.collapsing_toolbar_layout));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void reportPv() {
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    protected void requestData() {
        // Preload path: setup that initViewsAndEvents skipped runs here.
        if (preLoad) {
            init();
            bindEvent(rootView);
        }
    }

    public void requestTopicPosts(boolean isLoadData) {
        // A refresh drops the old rows and restarts from the first page.
        resetHeader(isLoadData);
        HashMap<String, Object> map = new HashMap<>();
        map.put("tagId", tagId);
        map.put("userIdEcpt", userIdEcpt);
        map.put("pageSize", 20);
        if (isLoadData) {
            lastId = -1;
        }
        if (lastId != -1) {
            map.put("lastId", lastId);
        }
        // tag at request time, so the result handler can tell whether it is still current
        Long finalTagId = tagId;
        UserService.getTopicPosts(map)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(httpResult -> onTopicPostsResult(finalTagId, isLoadData, httpResult),
                        throwable -> onTopicPostsError(throwable));
    }

    public void requestTopics() {
        // The topic list is not bound to the lifecycle, and errors are dropped, which leaves the
        // topic row empty.
        UserService.getTopics(userIdEcpt)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(httpResult -> onTopicsResult(httpResult), throwable -> ignoreTopicsError(throwable));
    }

    @Override
    public void setData(boolean isLoadData, HomePagePostInfo info) {
        // Responses are dropped for abnormal users, before the adapter exists, and in topic mode.
        // A late all-posts response therefore cannot overwrite a topic list.
        if (user != null && user.isAbnormal()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (tagId != -1L) {
            return;
        }
        refreshShowTimeFirst(isLoadData);
        if (isLoadData && !ListUtils.isEmpty(adapter.getAllData())) {
            adapter.clear();
        }
        // An empty post list lets the server's type decide the invite footer. A null info hides
        // it.
        if(info != null){
            if(!EmptyUtils.collectionIsEmpty(info.getPostList())){
                adapter.addAll(info.getPostList());
                showHideInvitePostView(false);
                requestUserHomePostAd(isLoadData, info.getPostList().size());
            }else {
                adapter.addAll(Collections.emptyList());
                showInvitePostView(info.getType());
            }
        }else {
            adapter.addAll(Collections.emptyList());
            showHideInvitePostView(false);
        }

    }



    void setDirtyBg(int level) {
        // Levels 1 to 3 load the matching dust image and 0 hides it. Other values leave the view
        // as it is. Any positive level is tracked as an exposure.
        switch (level) {
            case 3:
                bgDirt.setVisibility(View.VISIBLE);
                Glide.with(this).load("https://static.example/android/res/user_bg_dirt3.png").into(bgDirt);
                break;
            case 2:
                bgDirt.setVisibility(View.VISIBLE);
                Glide.with(this).load("https://static.example/android/res/user_bg_dirt2.png").into(bgDirt);
                break;
            case 1:
                bgDirt.setVisibility(View.VISIBLE);
                Glide.with(this).load("https://static.example/android/res/user_bg_dirt1.png").into(bgDirt);
                break;
            case 0:
                bgDirt.setVisibility(View.GONE);
                break;
        }
        if (level > 0) {
            PostEventUtils.trackExpoHomeTAMain_DustWipeBubble();
        }

    }


    public void setLastContent(String comeFrom, CharSequence lastContent, String lastMsgOnlineStr) {
        if (rootView == null) {
            return;
        }
        // No root view or no bubble view means nothing to update. Empty content hides the bubble.
        View view = rootView.findViewById(R.id.c_usr_last_content_root);
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(lastContent)) {
            view.setVisibility(View.GONE);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("BubbleStyle", "old");
            RingAnalyticsV2.getInstance().onEvent("exp", "PersonalPage_NextUnreadMessageExp", map);
            MateImageView img = rootView.findViewById(R.id.c_usr_last_content_bg);
            GlideExt.execute(img, manager -> {
                loadLastContentImage(img, manager);
                return Unit.INSTANCE;
            });
            MateImageView source = rootView.findViewById(R.id.c_usr_conversation_from);
            // The source icon follows comeFrom, and an unknown value hides the icon.
            if ("Friend".equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_love_friend);
            } else if (ComeFrom.LOVEBELL.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_love_bell);
            } else if (ComeFrom.SQUARE.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_love_square);
            } else if (ComeFrom.MATCHING.name().equals(comeFrom) || ComeFrom.VIDEOMATCH.name().equals(comeFrom) || ComeFrom.CALL_MATCH.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_match);
            } else if (ComeFrom.MASKMATCH_OPEN.name().equals(comeFrom) || ComeFrom.MASKMATCH.name().equals(comeFrom) || ComeFrom.MASKMATCH_NEW.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_mask);
            } else if (ComeFrom.VOICESTAR.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_voice_star);
            } else if (ComeFrom.SIGNAL.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_signal);
            } else if (ComeFrom.RE_CHAT.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_re);
            } else if (ComeFrom.STAR.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_star);
            } else if (ComeFrom.NAWA_POP.name().equals(comeFrom)) {
                source.load(R.drawable.c_user_last_msg_nawa);
            } else {
                source.setVisibility(View.GONE);
            }
            TextView content = rootView.findViewById(R.id.c_usr_last_content);
            TextView user_state = rootView.findViewById(R.id.c_usr_user_state);
            content.setText(lastContent);
            user_state.setText(lastMsgOnlineStr);
            // The show time comes from config in seconds, with 6 when missing. A null value is
            // also treated as 6.
            Integer integer = SConfiger.getInt("home_page_unread_bubble_show_time", 6);
            if (integer == null) {
                integer = 6;
            }
            Integer countSecond = integer;
            // The bubble grows from 10% around a pivot 2.5 heights in and at its bottom edge. For
            // a height of 40px that is (100, 40). It shrinks away after the configured seconds.
            view.setPivotX(view.getHeight() * 2.5f);
            view.setPivotY(view.getHeight());
            view.setScaleY(0.1f);
            view.setScaleX(0.1f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(400).start();
            view.postDelayed(() -> shrinkLastContentView(view), countSecond * 1000L);
        }
    }

    @Override
    public void setStatus(boolean status) {
        // A disabled chat state changes the button's look and may show the chat guide.
        rlUserBottomChat.setBackgroundResource(status ? R.drawable.chat_btn_shape : R.drawable.chat_btn_disable_shape);
        if (!status) {
            showGuide(false);
        }
    }

    @Override
    public void setUser(User user) {
        // A null user means loading failed, so the full-page error is shown.
        if (user == null) {
            showNetErrorView();
            return;
        }
        this.user = user;
        mIsStar = user.isStar();
        setScreatChatStatus(user.followed);
        if (adapter != null) {
            adapter.setUser(user);
        }
        // Both block directions stop here, before any other header work. They differ only in the
        // dialog shown.
        if (user.blocked) {
            final String str = getString(R.string.c_usr_square_defriend_other);
            DialogUtils.w(getActivity(), str, () ->
                    finish());
            if (chatOtherPostManager != null) {
                chatOtherPostManager.release();
            }
            return;
        } else if (user.blockedByTarget) {
            presenter.showBlockDialog();
            if (chatOtherPostManager != null) {
                chatOtherPostManager.release();
            }
            return;
        }

        if (user.inGroupChat) {
            if (user.groupChatRole == 1) {
                ViewExtKt.visiable(labelTv);
                labelTv.setText(R.string.im_create_room);
            } else {
                ViewExtKt.visiable(labelTv);
                labelTv.setText(R.string.im_room_party);
            }
        } else {
            // The same fixed JSON literal as onAvatarClick. Only its isShow field gates the
            // werewolf label.
            String debugInfo = "{\"isCommercialize\":0,\"isShow\":1,\"notice\":\"狼人杀游戏仅在每天20：00-23：59开放\",\"timeList\":[{\"endTime\":\"2022-04-09 23:59:59\",\"startTime\":\"2020-04-08 20:00:00\"}]}";
            WolfGameEntranceInfo wolfGameEntranceInfo = GsonTool.jsonToEntity(debugInfo, WolfGameEntranceInfo.class);
            if (wolfGameEntranceInfo != null && wolfGameEntranceInfo.isShow() == 1 && user.inWerewolf) {
                ViewExtKt.visiable(labelTv);
                labelTv.setText(R.string.c_usr_in_wolf);
            }
        }

        showChatroomStatusLayout(user);

        userHomeHeaderHelper.setAuthSchool(user);
        //判断是否开启在线状态
        if (LoginABTestUtils.showOnlineStatue && !user.inGroupChat && user.authorOnline) {
            onlineState.setVisibility(View.VISIBLE);
        } else {
            onlineState.setVisibility(View.GONE);
        }

        // Any privilege with functionCode 100003 and errorCode 10001 marks the target low-impact
        // and greys the chat button.
        if (!ListUtils.isEmpty(user.userPrivileges)) {
            for (UserPrivilege userPrivilege : user.userPrivileges) {
                if (userPrivilege.functionCode == 100003 && userPrivilege.errorCode == 10001) {
                    isLowImpact = true;
                    showLowImpactView(false);
                }
            }
        }
        getBrightness(user);

        // Special-concern users never get the more-menu red dot.
        if (user.spConcern) { // 关注特殊用户时不显示小红点
            showRedDot = false;
        }
        if (showRedDot && DataCenter.getUser() != null && DataCenter.getUser().registerTime != 0 && !DateUtil.isToday(DataCenter.getUser().registerTime)) {
            mRedPointView.setVisibility(View.INVISIBLE);
        } else {
            mRedPointView.setVisibility(View.INVISIBLE);
        }

        userHomeHeaderHelper.setUser(user, 1);


        // Builds the line from the registration day and the post count. For example, "120" days
        // and 8 posts give 120, the day string, "，8", then the moment string.
        int day = NumberUtils.string2Int(user.registerDay);
        int postCount = MathUtils.to(user.postCount);
        meTimeView.setText(day + getString(R.string.c_usr_main_day) + "，" + postCount + getString(R.string.count_moment));

        presenter.updateFollow();
        presenter.updateAlis();
        setIpInfo(user);

        // Only a positive match degree is shown.
        if (user.matchDegree > 0) {
            match = user.matchDegree;
            updateMatch(match);
        }
        HeadHelper.setNewAvatar(mAvatar, user.avatarName, user.avatarBgColor);
        HeadHelper.setNewAvatar(userAvatarTop, user.avatarName, user.avatarBgColor);

        HeadKtHelper.loadAvatarPendant(user.commodityUrl, mAvatar, mPendantSize, null);

        vh.setVisible(R.id.iv_birth, user.isBirthday);
        vh.setVisible(R.id.user_info, true);

        if (user.isTeenager) {
            ivTeenage.setVisibility(View.VISIBLE);
            ivTeenage.setAnimation(R.raw.teenager);
            // The teenager animation plays only once for the stored flag. Later visits show its
            // first frame.
            if (SPUtils.getBoolean("sp_show_user_home_teen_anim", true)) {
                SPUtils.put("sp_show_user_home_teen_anim", false);
                ivTeenage.playAnimation();
            }
        }

        // Follow becomes usable now that user data is present. Chat depends on chatOpt below.
        rlUserBottomFollow.setEnabled(true);
        checkShowAiGoudanLabel();
        // An abnormal account shows its reason, or a log-off or generic message, in place of the
        // list. Every action button, the gift icon and any follow tip are removed.
        if (user.isAbnormal()) {
            mAvatar.setClickable(false);
            rlUserBottomFollow.setVisibility(View.GONE);
            rlUserBottomChat.setVisibility(View.GONE);
            rlUserBottomFollowDesc.setVisibility(View.GONE);
            hideFollowTipRunnable.run();
            String emptyText = user.abnormalReason;
            if (TextUtils.isEmpty(user.abnormalReason)) {
                if (user.isLogOff()) {
                    emptyText = getString(R.string.c_usr_user_logoff);
                } else {
                    emptyText = getString(R.string.c_usr_user_abnormal);
                }
            }
            EmptyView emptyView = new EmptyView(getActivity(), emptyText);
            recyclerView.setEmptyView(emptyView);
            recyclerView.showEmpty();
            showHideInvitePostView(false);
            mRedPointView.setVisibility(View.INVISIBLE);
            rlEndBottom.setVisibility(View.INVISIBLE);
            bottomFrame.setVisibility(View.GONE);
            vh.setVisible(R.id.iv_gift, false);
        } else {
            mAvatar.setClickable(true);
            // Chat shows only when chatOpt allows it. Otherwise the button is hidden and stays
            // disabled.
            if (!ProtectBigVChatBoxShowMark.showChat(user.chatOpt)) {
                rlUserBottomChat.setVisibility(View.GONE);
            } else {
                rlUserBottomChat.setEnabled(true);
            }

            if (!StringUtils.isEmpty(user.userBackgroundUrlNew)) {
                Glide.with(this).load(QiNiuImageUtils.getUrlByWidthFormat(user.userBackgroundUrlNew, cn.syvefen.android.mediaedit.utils.ScreenUtils.getScreenWidth(getContext()))).into(userBg);
                userBg.setVisibility(View.VISIBLE);
            } else {
                userBgPre.setVisibility(View.GONE);
                RequestOptions placeholder = new RequestOptions().placeholder(R.color.color_7);
                GlideUtils.isActivityFinished(getActivity());
            }
            // Follow counts, and with them the gift icon and like state, are requested only when
            // neither side has blocked the other.
            if (!user.blockedByTarget && !user.blocked) {
                initFollow(user.userIdEcpt);
            }

            boolean isSsr = user.isSsr();
            if (isSsr) {
                tvSsr.setText(String.format("%s达人", user.getSsrCertificationFieldName()));
            } else {
                flSsr.setVisibility(View.GONE);
                tvSsr.setText(null);
            }
            initMedalList(user.userIdEcpt, isSsr);

            // When autoDusting is set, the background is cleaned as soon as the user loads.
            if (mParams != null && mParams.autoDusting) {
                cleanTheHome();
            }

            mPetsGameHelper.handlePetsGameLogic(user.petImgUrlNew, user.petRedMindNew, "2");
            setActivityInfo(user);

            VoiceCardInfo voiceCardInfo = user.voiceCardInfo;
            boolean voiceCardExpoAuth = voiceCardInfo != null && !voiceCardInfo.ban && voiceCardInfo.status == 2;
            VoiceIntroTrack.trackExpoHomePage_VoiceCardExp(voiceCardExpoAuth);

            // Sends the loaded profile to chat so its cached name, avatar and sign match.
            MartianEvent.post(new ChatUserUpdateBean(
                    DataCenter.genUserIdFromEcpt(user.userIdEcpt),
                    user.avatarName,
                    user.avatarColor,
                    user.commodityUrl,
                    user.signature,
                    user.alias));

            showMuseum();
            tryShowSendPendantGuide();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called before attach, this does nothing.
        if (getContext() == null) {
            return;
        }
        // Becoming visible reports a page view unless one of the three flags is set or this is
        // position 0. It then reloads stale user data and always reloads the first page of posts.
        if (isVisibleToUser) {
            if (!RingRouter.instance().service(ChatService.class).getGiftActState()) {
                if (!H5Helper.openMettingPay) {
                    if (!gotoKneadFace) {
                        if (position != 0){
                            RingAnalyticsV2.getInstance().onPageStart(this);
                        }
                    }

                }
            }

            loadUser();
            presenter.loadData(true, getLastId(), getTopPostIdEcpt());

        }
    }

    @Override
    public void showChatLimitTip(boolean isTop, ChatLimitModel chatLimitModel) {
        this.chatLimitModel = chatLimitModel;
        HashMap<String, Object> sensorsMap = new HashMap<>();
        // The exposure is tracked either way. Only a limited state changes the chat button and may
        // show the tip.
        if (!chatLimitModel.isLimit()) {
            sensorsMap.put("CurrentLimiting", "0");
            RingAnalyticsV2.getInstance().onEvent("exp", "PersonalPage_PrivateChatExp", sensorsMap);
            return;
        }
        sensorsMap.put("CurrentLimiting", "1");
        sensorsMap.put("type", chatLimitModel.getType());
        RingAnalyticsV2.getInstance().onEvent("exp", "PersonalPage_PrivateChatExp", sensorsMap);
        if (null != chatOtherPostManager) {
            chatOtherPostManager.release();
        }
        userBottomChat.setImageResource(R.drawable.c_usr_icon_hot_person_chat);
        viewChatMiddle.setVisibility(View.VISIBLE);
        userBottomChat.setVisibility(View.VISIBLE);

        boolean have = SpUtil.get("chatLimitTip", false);

        // The tip shows once for the stored flag. Centred when isTop; otherwise it is placed over
        // the right button. For example, a width of 1080, a button of 500, a tip of 300 and a
        // margin of 40 give 540 + 100 + 20 = 660. It sits 42dp above the bottom.
        if (!have) {
            ImageView contentView = new ImageView(getContext());
            contentView.setImageResource(R.drawable.c_usr_pop_tips_personal_chat);
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            Rect rec = ScreenUtil.getContentViewDisplayFrame(getActivity());
            int x;
            if (isTop) {
                x = (rec.width() - contentView.getMeasuredWidth()) / 2;
            } else {
                x = (int) (rec.width() / 2 + (getResources().getDimension(R.dimen.width_user_bottom_btn) - contentView.getMeasuredWidth()) / 2f + getResources().getDimension(R.dimen.margin_user_bottom_btn) / 2f);
            }
            int y = rec.height() - Dp2pxUtils.dip2px(42);
            popupWindow.showAtLocation(rlUserBottomChat, Gravity.START | Gravity.TOP, x, y);
            SpUtil.put("chatLimitTip", true);
        }
    }

    @Override
    public void showConcernDialog(int source) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Shown only while the activity is alive, with kind 'c' for this user.
            VisitTipDialog dialog = new VisitTipDialog(activity);
            dialog.setData(userIdEcpt, source, 'c');
            dialog.show();
        }
    }

    @Override
    public void showError() {
        // Topic mode ignores presenter errors. An empty list gets the full-page error, and a list
        // that has posts only a toast.
        if (tagId != -1) {
            return;
        }
        if (ListUtils.isEmpty(adapter.getAllData())) {
            showNetErrorView();
        } else {
            ToastUtils.show(getString(R.string.msg_alert));
        }
    }









    /**
     * Does nothing before the footer exists. Visibility changes re-check the footer's exposure.
     */
    public void showHideInvitePostView(boolean needShowInvitePostEntry) {
        if (invitePostView == null) {
            return;
        }
        invitePostView.showHide(needShowInvitePostEntry);
        mobInvitePostBtnExposure();
    }

    @Override
    protected UserHomePresenter createPresenter() {
        return new UserHomePresenter(this);
    }

    @Subscribe
    public void handleEvent(UserHomeDataEvent event) {
        if (null != adapter) {
            // Adds this list's media posts for the image preview around the current post.
            ImagePreviewHelper.addMediaPosts(adapter.getAllData(), event.currentPost);
        }
    }

    @Subscribe
    public void handleEvent(BaseEvent event) {
        if (!(event instanceof EventMessage)) {
            return;
        }
        EventMessage message = (EventMessage) event;
        switch (message.action) {
            // A deleted post empties the list and reloads the user and the first page.
            case EventAction.ACTION_POST_DELETE: {
                adapter.removeAll();
                presenter.loadUser();
                presenter.loadData(true, getLastId(), getTopPostIdEcpt());
                break;
            }
            case EventAction.ACTION_USER_REMARK: {
                if (message.obj instanceof User) {
                    User aliasUser = (User) message.obj;
                    // Only a remark for the user shown here, with a non-null alias, updates the
                    // title.
                    if (userIdEcpt.equals(aliasUser.userIdEcpt) && aliasUser.alias != null) {
                        updateAlias(aliasUser.alias);
                    }
                }
                break;
            }
            case EventAction.ACTION_USER_FOLLOW: {
                if (message.obj instanceof User) {
                    User followUser = (User) message.obj;
                    // The cached user and the page only take the follow state of the user this
                    // page shows.
                    if (userIdEcpt.equals(followUser.userIdEcpt)) {
                        if (user != null) {
                            user.followed = followUser.followed;
                        }
                        updateFollow(followUser.followed, false);
                    }
                }
                break;
            }
            case EventAction.ACTION_COLLECT_CHANGE: {
                // Counts, like state and follow state are copied into every post with the changed
                // id.
                Post changedPost = (Post) message.obj;
                if (null != adapter && adapter.getAllData() != null && changedPost != null) {
                    for (Post item : adapter.getAllData()) {
                        if (item.id == changedPost.id) {
                            item.comments = changedPost.comments;
                            item.likes = changedPost.likes;
                            item.liked = changedPost.liked;
                            item.followed = changedPost.followed;
                        }
                    }
                }
                break;
            }
            case EventAction.ACTION_UPDATE_LIMIT_STATE: {
                // Only an already loaded limit model is updated.
                if (null != chatLimitModel) {
                    chatLimitModel.setLimit((Boolean) message.obj);
                }
                break;
            }
            default:
                break;
        }
    }

    public void showHideSettingDialog() {
        // Uses the cached invisible info when it has sources. Otherwise it fetches it and opens
        // the dialog from the callback.
        if (null != userInvisiableInfo && null != userInvisiableInfo.getSources()) {
            processShowHideDialog();
        } else {
            final String ecpt;
            if (user == null || TextUtils.isEmpty(user.userIdEcpt)) {
                ecpt = "";
            } else {
                ecpt = user.userIdEcpt;
            }
            presenter.getInvisibleInfo(ecpt, this::processShowHideDialog);
        }
    }

    @Override
    public void showInvisibleDialog(int type) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        // Shown only while the activity is alive, with kind 'i' for this user.
        VisitTipDialog dialog = new VisitTipDialog(activity);
        dialog.setData(userIdEcpt, type, 'i');
        dialog.show();
    }

    @Override
    public void showInvisibleInfo(UserInvisiableInfo info) {
        userInvisiableInfo = info;
        // A synthetic "hide all" entry with source 0 is put first. It is on only if every non-null
        // source is on, so sources on and off give off. With no sources, nothing is added.
        UserHideState hideState = new UserHideState();
        hideState.setContent("一键隐藏对TA的所有访问痕迹");
        hideState.setSwitchState(true);
        hideState.setSource(0);
        if (null != userInvisiableInfo && !ListUtils.isEmpty(userInvisiableInfo.getSources())) {
            // the "hide all" entry is on only when every single source is on
            for (UserHideState source : userInvisiableInfo.getSources()) {
                if (null != source) {
                    hideState.setSwitchState(hideState.getSwitchState() && source.getSwitchState());
                }
            }
            hideState.setSaveState(hideState.getSwitchState());
            userInvisiableInfo.getSources().add(0, hideState);
        }

        // The more menu opens once the info is loaded, but only when the reply asks for the title
        // bar.
        if (info != null && info.get_isShowTitleBar()) {
            titlebarDialog();
        }
    }

    @Override
    public void updateActivityInfo(final SendGiftBean result) {
        ToastUtils.show(result.resultToast);
        // Only code "101" reloads the decoration. The same URL as the current tag is skipped, and
        // the tag is set only once an APNG file is applied.
        if ("101".equals(result.resultCode)) {
            if (result.activityImgUrl.equals(activityDecor.getTag())) {
                return;
            }
            Glide.with(activityDecor).asFile().load(result.activityImgUrl).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    if (APNGParser.isAPNG(resource.getPath())) {
                        activityDecor.setImageDrawable(APNGDrawable.fromFile(resource.getAbsolutePath()));
                        PageUserHomeFragment.this.activityDecor.setTag(result.activityImgUrl);
                    }
                }
            });
        }
    }

    /**
     * Reports the exposure time collected so far.
     */
    public void trackForShow() {
        if (null != recycleAutoUtils) {
            recycleAutoUtils.trackView();
        }
    }

    @Override
    public void updateAlias(String alias) {
        // An empty alias shows "Ringer".
        titlebarTextTv.setText(StringUtils.isEmpty(alias) ? "Ringer" : alias);
    }

    @Override
    public void updateBlock(boolean block) {
        // A block finishes the page. An unblock only updates the cached flag.
        if (null != user) {
            user.blocked = block;
        }
        if (block) {
            finish();
        }
    }

    @Override
    public void updateFollow(boolean follow, boolean showGuide) {
        // The follow change is broadcast, mirrored into the voice engine's match user when that is
        // this user, and set on every post in the list.
        MartianEvent.post(new FollowEvent(follow, userIdEcpt,post));
        if (VoiceRtcEngine.getInstance().matchUser != null && userIdEcpt.equals(VoiceRtcEngine.getInstance().matchUser.userIdEcpt)) {
            VoiceRtcEngine.getInstance().matchUser.followed = follow;
        }

        if (null != adapter) {
            for (Post post : adapter.getAllData()) {
                post.followed = follow;
            }
        }
        setScreatChatStatus(follow);
        // A pending follow from the chat button on a star user opens the conversation once the
        // follow succeeds. An unfollow leaves the flag pending.
        if (mFollowFromClick) {
            if (mIsStar) {
                if (follow) {
                    goConversationActivity();
                    mFollowFromClick = false;
                }
            }
        }
        if (follow) {
            doChatBtnChangeBigAnim();
        } else {
            doChatBtnChangeSmallAnim();
        }
    }

    @Override
    public void showListError() {
        // Before the list exists there is nothing to show the error on.
        if (null == recyclerView) {
            return;
        }
        setListErrorView();
        recyclerView.showError();
    }

    @Override
    public void showLowImpactView(boolean canChat) {
        // Low-impact targets get the disabled look, and the chat guide may show.
        rlUserBottomChat.setBackgroundResource(canChat ? R.drawable.chat_btn_shape : R.drawable.chat_btn_disable_shape);
        if (!canChat) {
            showGuide(false);
        }
    }

    @Override
    public void updateMatch(float match) {
        // The percentage is rounded but the progress is truncated. For example, 0.876 shows "88%"
        // with progress 87.
        userMatch.setText(Math.round(match * 100) + "%");
        pbMatch.setProgress((int) (match * 100));

        IPrivateChatService privateChatService = RingRouter.instance().service(IPrivateChatService.class);
        if (privateChatService != null) {
            // Ids flagged by isMpChatId always show a full match.
            if (privateChatService.isMpChatId(DataCenter.genUserIdFromEcpt(userIdEcpt))) {
                userMatch.setText("100%");
                pbMatch.setProgress(100);
            }
        }
    }

    @Override
    public void updateSign(String sign) {
        String text;
        // An empty sign shows the fallback text. Otherwise the trimmed sign is used.
        if (TextUtils.isEmpty(sign)) {
            text = "还没有昵称";
        } else {
            text = sign.trim();
        }
        // The sign view is built once. Its colour is fixed at creation from the super-VIP state.
        if (meSignView == null) {
            meSignView = new TextView(getActivity());
            meSignView.setClickable(true);
            meSignView.setGravity(Gravity.CENTER_HORIZONTAL);
            meSignView.setTextColor(user.superVIP && user.showSuperVIP
                    ? CornerStone.getContext().getResources().getColor(R.color.color_F2C058)
                    : CornerStone.getContext().getResources().getColor(R.color.white));
            meSignView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            meSignView.setEllipsize(TextUtils.TruncateAt.END);
            meSignView.setSingleLine(true);
            signFrameView.removeAllViews();
            signFrameView.addView(meSignView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // leave room for the side margins and the medals
        int maxWidth = ScreenUtils.getScreenWidth() - (int) ScreenUtils.dpToPx(40f) - medalLength;
        if (maxWidth != meSignView.getMaxWidth()) {
            meSignView.setMaxWidth(maxWidth);
        }
        // managers also see the user's id under the sign
        meSignView.setText(text + (DataCenter.isManager(AppBuildConfig.APP_TYPE) ? " \nUID:" + userIdEcpt : ""));
        // The super-star tap target is attached only for a shown super VIP, after the view is laid
        // out.
        if (user.superVIP && user.showSuperVIP) {
            meSignView.post(this::attachSuperStarClick);
        }
        signTop.setText(text);
        signTop.setTextColor(user.superVIP && user.showSuperVIP
                ? CornerStone.getContext().getResources().getColor(R.color.color_F2C058)
                : CornerStone.getContext().getResources().getColor(R.color.white));
        ivVipTop.setVisibility(user.superVIP && user.showSuperVIP ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMatchUser(MatchUserInfo user, String type) {
        // Opens the most-matched-user dialog on the activity's fragment manager.
        MostMatchUserDialogFragment.Companion.newInstance(user, type).show(getActivity().getSupportFragmentManager());
    }

    void showNetErrorView() {
        // The error overlay covers the whole root. Retrying removes it and reloads, and back
        // finishes the page.
        NetErrorView netErrorView = new NetErrorView(getActivity());
        netErrorView.setOnReloadListener(() -> reloadAfterNetError(netErrorView));
        netErrorView.showBack();
        netErrorView.setOnbackListener(view -> onNetErrorBack(view));
        rootLay.addView(netErrorView, ViewGroup.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Consumes every touch that reaches the app bar itself.
     */
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private static Unit ignoreLayoutCallback(RelativeLayout layout) {
        return null;
    }

    private static void ignoreTopicsError(Throwable e) throws Exception {
    }

    private static void ignoreMuseumError(Throwable e) throws Exception {
    }

    @Override
    public String id() {
        // The same scene id used by dataAction, the adapter and the close-recommend event check.
        return "HomePage_TAMain";
    }

    @Override
    public void cleanBackground(WishesInfoBean result) {
    }

    @Override
    public void showExhiHallEnter(MuseumMo data) {
    }

    public void getBrightness(User user) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(InvitePostMomentABTestEvent event) {
        // Reapplies the last post-count type only while the entry is still pending.
        if (this.needShowInvitePostEntry) {
            showInvitePostView(this.homePagePostCountBizType);
        }
    }

    /**
     * For pager hosts that control preloading and back behaviour.
     */
    public static PageUserHomeFragment newInstance(UserHomeParams params, int position, boolean preLoad, boolean hasBack) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", params);
        bundle.putInt("position", position);
        bundle.putBoolean("preload", preLoad);
        bundle.putBoolean("nowBack", hasBack);
        PageUserHomeFragment pageUserHomeFragment = new PageUserHomeFragment();
        pageUserHomeFragment.setArguments(bundle);
        return pageUserHomeFragment;
    }

    /**
     * Like the variant above, plus a custom back icon that init applies when the id is positive.
     */
    public static PageUserHomeFragment newInstance(UserHomeParams params, int position, boolean preLoad, boolean hasBack, int backImgId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", params);
        bundle.putInt("position", position);
        bundle.putBoolean("preload", preLoad);
        bundle.putBoolean("nowBack", hasBack);
        bundle.putInt("backImageId", backImgId);

        PageUserHomeFragment pageUserHomeFragment = new PageUserHomeFragment();
        pageUserHomeFragment.setArguments(bundle);
        return pageUserHomeFragment;
    }

    @Router(path = "/service/userhomefragment")
    public static class UserHomeFragmentServiceImpl implements UserHomeFragmentService {
        @Override
        public void init(Context context) {

        }

        @NotNull
        @Override
        public LazyFragment<? extends IPresenter> newInstance(@NotNull String userIdEcpt, @NotNull String user, boolean isMate) {
            return PageUserHomeFragment.newInstance(new UserHomeParams(userIdEcpt, user, isMate), 1, false, true, R.drawable.icon_close);
        }
    }
}
