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
import cn.syvefen.android.square.ui.LazyFragment;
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

import io.reactivex.disposables.a_2;
import io.reactivex.observers.d_2;
import java.util.ArrayList;
import java.util.List;

@Router(path = "/user/userHomeFragment")
@ClassExposed
@RegisterEventBus
public class PageUserHomeFragment extends LazyFragment<UserHomePresenter>
        implements UserHomeView, InvitePostView.Callback, IPageParams {

    private static final String KEY = "key";
    public static final String H5_TYPE_BASE = UserHomeActivity.class.getName();
    public static final String H5_TYPE_MATCHING = H5_TYPE_BASE + "h5_type_matching";
    public final static String BACK_IMAGE_ID = "backImageId";
    public final static String NOW_BACK = "nowBack";
    public final static String PRELOAD = "preload";
    private static final String SHOW_RED_DOT = "show_red_dot";
    /**
     * Thirty seconds, in milliseconds (30 * 1000 = 30000).
     */
    private static final Integer TIME_TO_GUIDE_SHARE = 30 * 1000;
    public static boolean gotoKneadFace;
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
     * The expanded app bar height starts at 380dp. mRealAppbarLayoutHeight starts equal to it, and
     * the 60dp chat room status height is kept separately.
     */
    private int defaultAppbarLayoutHeight = Dp2pxUtils.dip2px(380);
    private int mChatroomStatusHeight = Dp2pxUtils.dip2px(60);
    private int mRealAppbarLayoutHeight = defaultAppbarLayoutHeight;
    RelativeLayout likeRootView;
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
    private boolean exposure;
    private FollowPopWindow followPopWindow;
    private int homePagePostCountBizType;
    private InvitePostView invitePostView;
    private boolean isLowImpact;
    private boolean isNowBack;
    private boolean isRequestLayout;
    private ImageView ivIp;
    LottieAnimationView ivTeenage;
    ImageView ivVipTop;
    LottieAnimationView likeIconGuide;
    private RingUserHomeAvatarView mAvatar;
    private View mChatRoomStatusLayout;
    private TextView mChatRoomStatusTv;
    private boolean mFollowFromClick;
    private TextView mFollowTv;
    private boolean mHideGiftImage;
    private boolean mIsStar;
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
    private int medalLength;
    private boolean needRefreshUserData;
    private boolean needShowInvitePostEntry;
    private d_2<Long> observer;
    ProgressBar pbMatch;
    private int position;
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
    boolean showSendPendantGuide = true;
    private int brightness = 0;
    private boolean isFst = true;
    private int MOVE_DISTANCE = 266;
    private boolean invitePostBtnExposureFlag = false;
    /**
     * Read once when the fragment is created, from the default MMKV store. It defaults to true
     * when nothing has been saved. The literal key matches SHOW_RED_DOT.
     */
    private boolean showRedDot = MMKV.defaultMMKV().getBoolean("show_red_dot", true);
    private boolean isAppBarExpended = true;
    private boolean isLiked = false;
    private long tagId = -1L;
    private long lastId = -1L;
    private long timeToPopLike = 0L;
    private CountDownTimer countDownTimerToShowLikePop = null;
    private boolean isShowLikePop = false;
    private boolean shouldShowOnResume = false;
    private long timeToPopShare = 0L;
    private CountDownTimer countDownTimerToShowSharePop = null;
    private CountDownTimer countDownTimerToShowShareGuide = null;
    private boolean hasShownShareGuide = false;
    private boolean hasShowFollowTip = false;
    private boolean hasStartFollowTip = false;
    private long transferedPostId = 0L;
    // 关注按钮可见可用时展示关注引导，并在配置的秒数后隐藏
    private Runnable showFollowTipRunnable = new Runnable() {
        @Override
        public void run() {
            View rlUserBottomFollow = PageUserHomeFragment.this.rlUserBottomFollow;
            if (rlUserBottomFollow != null && rlUserBottomFollow.getVisibility() == View.VISIBLE
                    && PageUserHomeFragment.this.rlUserBottomFollow.isEnabled()
                    && getContext() != null) {
                int userHomeFollowGuideHideTime;
                // The A/B switch picks both the guide style and which config supplies the hide
                // delay.
                if (UserABTestUtils.userFollowTipV2()) {
                    userHomeFollowGuideHideTime = SquareConfigUtil.INSTANCE.getUserHomeFollowGuideHideTime();
                    initFollowTip();
                    doFollowBtnChangeBigAnim();
                } else {
                    userHomeFollowGuideHideTime = UserHomeConfigUtils.getUserHomeFollowGuideHideTime();
                    initFollowTipWindow();
                    followPopWindow.showPopupWindow(PageUserHomeFragment.this.rlUserBottomFollow);
                }
                // Marked as shown before the hide is scheduled, so the flag is already set when
                // hideFollowTipRunnable runs.
                hasShowFollowTip = true;
                // The configured delay is in seconds. Multiplying by 1000L keeps the product in
                // long arithmetic, so 5 becomes 5000 ms.
                getHandler().postDelayed(hideFollowTipRunnable, userHomeFollowGuideHideTime * 1000L);
            }
        }
    };
    private Runnable hideFollowTipRunnable = this::onHideFollowTip;
    /**
     * The pendant size is 54dp scaled by 1.2, about 64.8dp in pixels, truncated to an int.
     */
    private int mPendantSize = (int) (ScreenUtils.dpToPx(54.0F) * 1.2F);
    private boolean hasShowRecommendCard = false;
    private RecommendUserCardItem recommendUserCardItem = null;
    private final SquareAdapterDataAction dataAction = new SquareAdapterDataAction();
    private List<UserTopic> userTopics = new ArrayList<>();
    public int waitTime = 0;
    private a_2 disposables = new a_2();
    private Runnable showGuideRunnable = new Runnable() {
        @Override
        public void run() {
            chatGuide.setVisibility(View.GONE);
        }
    };
    private boolean first = true;
    int screenWidthDp = 0;

    /**
     * Returns both the list and the collapsing header to the top, and hides the filter bar that
     * only belongs to the scrolled state.
     */
    private void backToTop() {
        recyclerView.scrollToPosition(0);
        appBarLayout.setExpanded(true, true);
        mPostFilterLayout.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindEvent(View rootView) {
        // Nothing is bound if the activity is finishing or the inflated layout lacks the
        // collapsing toolbar. Later listeners and mPetsGameHelper then stay unset for this view.
        if (MateActivityUtil.INSTANCE.isActivityFinished(getContext()) || rootView == null || rootView.findViewById(R.id.collapsing_toolbar_layout) == null) {
            return;
        }
        HookTouchUtils.handleHookTouch(vh.getView(R.id.rootLay), "page_personal_home");

        // The pets helper is built per bound view from the page's encrypted user id, so mParams
        // must already be set here.
        mPetsGameHelper = new PetsGameHelper((ImageView) rootView.findViewById(R.id.ivPetsGame), (RelativeLayout) rootView.findViewById(R.id.rlPetsGame), null, mParams.userIdEcpt, this, false);
        mAvatar = rootView.findViewById(R.id.avatar);

        ViewExtKt.singleClick(this.vh.getView(R.id.iv_gift), this::onGiftClick);
        titleBarBackIvBtn.setOnClickListener(this::onBackClick);
        $clicks(R.id.iv_share, this::onShareClick);

        appBarLayout.setOnTouchListener(PageUserHomeFragment::onAppBarTouch);
        // Keeps the title bar in step with the app bar. When collapsed, the compact top layout
        // replaces the time, title, label and gift icon. In any other state the full header
        // returns.
        appBarLayout.b(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    meTimeView.setVisibility(View.GONE);
                    titlebarTextTv.setVisibility(View.GONE);
                    mTitleLabel.setVisibility(View.GONE);
                    topLayout.setVisibility(View.VISIBLE);
                    vh.setVisible(R.id.iv_gift, false);
                } else {
                    meTimeView.setVisibility(View.VISIBLE);
                    titlebarTextTv.setVisibility(View.VISIBLE);
                    // The AI label is re-evaluated on each expand instead of simply being made
                    // visible, because it depends on the viewed user.
                    checkShowAiGoudanLabel();
                    topLayout.setVisibility(View.GONE);
                    // The gift icon comes back only for a loaded user who is not abnormal, has not
                    // blocked or been blocked by the viewer, and whose gift entry is not hidden.
                    if (user != null && !user.isAbnormal() && !user.blocked && !user.blockedByTarget && !mHideGiftImage) {
                        vh.setVisible(R.id.iv_gift, true);
                    }
                }
                // The bubble popup is tied to the expanded header, so it is dismissed as soon as
                // the bar starts collapsing.
                if (state != State.EXPANDED && bubblePopupWindow != null && bubblePopupWindow.isShowing()) {
                    bubblePopupWindow.dismiss();
                }
                // This is updated on every state change, so isAppBarExpended is true only for the
                // fully expanded state.
                isAppBarExpended = state == State.EXPANDED;

            }
        });
        appBarLayout.b(this::onAppBarOffsetChanged);

        ViewExtKt.singleClick(this.titlebarTextTv, this::onTitleTextClick);

        ViewExtKt.singleClick(rlUserBottomFollow, this::onFollowClick);

        $clicks(R.id.rl_user_bottom_chat, this::onChatClick);

        ViewExtKt.singleClick(chatGuide, this::onChatGuideClick);
        ViewExtKt.singleClick(flSsr, PageUserHomeFragment::onSsrClick);

        RxUtils.clicks(this::onIpClick, new View[]{ivIp, tvIp});
        mAvatar.setOnClickListener(this::onAvatarClick);
        // Only a double tap on the dirt overlay wipes the background. Single taps are deliberately
        // ignored.
        bgDirt.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                cleanTheHome();
            }

            @Override
            public void onSingleClick(View v) {

            }
        });
        if (behavior != null) {
            // Dragging the app bar is always allowed, including when the list below it is empty.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
        bindLikeEvent();
        ViewExtKt.singleClick(this.brandName, this::onBrandNameClick);
    }

    /**
     * The guide overlay is hidden right away, before the background clean request returns.
     */
    private void cleanTheHome() {
        vh.getView(R.id.guideView).setVisibility(View.INVISIBLE);
        presenter.cleanBackground(userIdEcpt);
        HomepageEventUtilsV2.trackHomeTAMain_WipeDust();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindLikeEvent() {
        // The like gesture is bound only when both like views exist in this layout.
        if (likeIcon == null || likeRootView == null) return;
        showLikeIconInit();
        final GestureDetector.SimpleOnGestureListener simpleOnGestureListener =
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (getActivity() != null) {
                            // Each double tap creates its own Lottie view on the activity's decor
                            // view, so rapid taps can play overlapping animations. Each view
                            // removes itself when its animation ends.
                            LottieAnimationView lottieAnimationView = new LottieAnimationView(getActivity());
                            if (e != null) {
                                // Shifted 50dp up and left of the touch point so that the 110dp
                                // square sits near the finger. Raw coordinates are used because
                                // the view is placed in the decor view, not in userBg.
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
                                    // If the activity is gone, the decor view and the animation
                                    // view go with it, so there is nothing to remove.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    ((ViewGroup) getActivity().getWindow().getDecorView()).removeView(lottieAnimationView);
                                }
                            });
                            lottieAnimationView.playAnimation();
                            VibratorUtil.vibrate(100L);
                            // The tracking value reports the like state at tap time: 1 when
                            // already liked, 0 otherwise.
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
        userBg.setOnTouchListener((view, motionEvent) -> onUserBgTouch(gestureDetector, view, motionEvent));

    }

    /**
     * Sends a request that turns special concern off for the viewed user, with an empty notice
     * voice name.
     */
    private void cancelSpecialCare() {
        SpecialConcern specialConcern = new SpecialConcern();
        specialConcern.setSpConcern(false);
        specialConcern.setNoticeVoiceName("");
        specialConcern.setConcernedUserIdEcpt(userIdEcpt);
        SuperApiService.setConcernState(specialConcern, new SimpleHttpCallback<SetConcern>() {
            @Override
            public void onNext(SetConcern o) {
                // Local state, the chat concern list and the settings screens are updated only
                // after the request succeeds. A failed request leaves them unchanged.
                StarVipManager.instance().updateSpecialConcernUser(specialConcern);
                RingRouter.instance().service(IPrivateChatService.class).updateConcernList();
                // This toggles the flag instead of setting it to false, so it assumes the user was
                // marked as specially concerned before the call.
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
        // The chat service may be absent, and in that case the label is hidden.
        IPrivateChatService chatService = RingRouter.instance().service(IPrivateChatService.class);
        // The check uses the plain user id derived from the encrypted id of the viewed page.
        if (chatService != null && chatService.isGouDanUserId(DataCenter.genUserIdFromEcpt(userIdEcpt))) {
            mTitleLabel.setVisibility(View.VISIBLE);
            mTitleLabel.setText("AI");
        } else {
            mTitleLabel.setVisibility(View.GONE);
        }
    }
}
