/*
 * Shows the signed-in user's own profile page: a collapsible header with avatar, background,
 * signature, tags, medals, activity art and IP location, above a child post feed.
 * lazyInitViewsAndEvents binds views and must run before lazyInitData, which registers observers
 * on MeViewModel and reads the fields it set. Loads started from onResume, refresh and the
 * EventBus handlers come back through those observers, and updateUserInfo spreads each user result
 * into the header setters and two follow-up requests, addMedalView and showMuseum. AppBarLayout
 * offset listeners keep the toolbar, entry icons, VIP views and a Lottie view in step with the
 * collapse state, and a time bar follows the creation time of the post under the toolbar.
 */
package cn.syvefen.android.component.home.me;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.daldedex.android.config.SConfiger;
import cn.daldedex.android.utils.MateActivityUtil;
import cn.quarolor.android.component.Navigator;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.widget.image.MateImageView;
import cn.quarolor.insight.log.core.SLogKt;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit;
import cn.syvefen.android.chat.utils.SuperStarUtils;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.base.NewLazyFragment;
import cn.syvefen.android.client.component.middle.platform.bean.H5Events;
import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.FacaToFaceEvent;
import cn.syvefen.android.client.component.middle.platform.event.PropBuySuccessEvent;
import cn.syvefen.android.client.component.middle.platform.event.SetFollowShowEvent;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.VipMedal;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbManager;
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.AccountPushDbHelper;
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.event.AccountChangeEvent;
import cn.syvefen.android.client.component.middle.platform.share.bean.UserHomeShareInfo;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.SPUtilsKeyName;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.post.QiNiuImageUtils;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPUtilExt;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.Home;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.IAPIa;
import cn.syvefen.android.component.home.api.bean.HomePageMedalListBean;
import cn.syvefen.android.component.home.api.bean.JudgeModel;
import cn.syvefen.android.component.home.api.bean.MuseumInfo;
import cn.syvefen.android.component.home.api.bean.OverdueAvatarInfo;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.api.user.user.bean.HomePageLikedMetric;
import cn.syvefen.android.component.home.api.viewModel.AccountViewModel;
import cn.syvefen.android.component.home.config.MiniConfig;
import cn.syvefen.android.component.home.config.MiniProgramConstants;
import cn.syvefen.android.component.home.dialog.AvatarOverdueGlobalWindowTask;
import cn.syvefen.android.component.home.event.GetBalanceEvent;
import cn.syvefen.android.component.home.event.ShowHomeEmptyEvent;
import cn.syvefen.android.component.home.me.util.HeadNewToolDialog;
import cn.syvefen.android.component.home.tracker.HomeEventUtils;
import cn.syvefen.android.component.home.tracker.UserCenterFollowEventUtilsV2;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.home.user.account.AccountSwitchHelper;
import cn.syvefen.android.component.home.user.fragment.UserAccountDialogFragment;
import cn.syvefen.android.component.home.user.meet.MeetingBannerBeanKt;
import cn.syvefen.android.component.home.user.view.SwitchUserIconView;
import cn.syvefen.android.component.home.user.view.VerifiedTagView;
import cn.syvefen.android.component.home.util.UserABTestUtils;
import cn.syvefen.android.component.home.util.UserBgManager;
import cn.syvefen.android.component.home.util.UserEventUtil;
import cn.syvefen.android.component.home.view.MeAvatarView;
import cn.syvefen.android.component.home.voiceintro.util.VoiceIntroTrack;
import cn.syvefen.android.component.square.post.PostUserViewHolder;
import cn.syvefen.android.component.square.post.UserMeSquareFragment;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.MathUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.common.view.AppBarStateChangeListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.net.RingNetListener;
import cn.syvefen.android.net.utils.NetUtils;
import cn.syvefen.android.square.photopicker.PhotoPickerActivity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.utils.SquareConfigUtil;
import cn.syvefen.android.square.view.HomePagePickDateDialog;
import cn.syvefen.android.square.view.HomePageTimeBarView;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.android.square.view.PostFilterLayout;
import cn.syvefen.android.square.view.datepicker.DateWheelLayout;
import cn.syvefen.android.user.service.IMeService;
import cn.syvefen.android.utils.CustomAvatarUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.android.view.FlowMaxLineLayout;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.DateUtils;
import cn.syvefen.lib.basic.utils.DimenUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.StorageCallback;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.penfeizhou.animation.apng.decode.APNGParser;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarLayoutSpringBehavior;
import com.google.common.base.Strings;
import com.quarolor.component.componentlib.service.user.bean.PrivacyTag;
import com.quarolor.component.componentlib.service.user.bean.TagAuthGuide;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.quarolor.component.componentlib.service.user.bean.WindowConfig;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.syvefen.ringgift.track.GiftTrack;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import cn.daldedex.android.utils.MateScreenUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import event.SuperStarEvent;

/**
 * Registered under a router path so it can be opened by string. It implements IPageParams so the
 * analytics calls that receive it can read id() and params(), and it is its own click listener for
 * header buttons, which onClick tells apart by view id.
 */
@Router(path = "/user/MeFragment")
@RegisterEventBus
@ClassExposed
public class MeFragment extends NewLazyFragment<IPresenter> implements View.OnClickListener, IPageParams, IMeService {

    public static final String BIRTHDAY_DIALOG_SHOWN_TIME = "birthday_dialog_shown_time";

    /**
     * Settings key sent to getUserPrivate in freshBirthdayHat; a reply of 0 hides the birthday hat
     * and any other non-null value shows it.
     */
    public static final String BIRTHDAY_SETTING_KEY = "17";
    public static final String FROM_CHAT = "from_chat";
    public static final String H5_TYPE_BASE = MeFragment.class.getName();
    /**
     * Built from the class name plus a suffix, so the type string is specific to this class;
     * onH5SharePlatformChooseEvent compares the incoming event type with it to pick the event name
     * it records.
     */
    public static final String H5_POP_TYPE_STAR = H5_TYPE_BASE + "h5_pop_type_star";

    private MeAvatarView mMeAvatarView;
    private Toolbar mToolbar;
    private PostFilterLayout mPostFilterLayout;
    private HomePageTimeBarView mTimeBarView;

    private RingCoinView ringCoinCenter;
    private ImageView meBgView;
    // 添加引力签
    private LinearLayout privacyTagLayout;
    private FlowMaxLineLayout privacyTags;
    private TextView privacyTag;
    private RelativeLayout flSsr;
    private TextView tvSsr;
    private FrameLayout flCreatorCenter;
    private TextView brandName;
    //导航条中用户勋章
    private ImageView ivUserVipMedal;
    private FrameLayout signFrameView;
    private TextView meSignView;
    private ImageView meSignEmptyView;

    private MeViewModel meViewModel;
    private AccountViewModel mAccountViewModel;

    private ImageView activityDecor;
    private ImageView activityLogo;
    private View activityHotspotLeft;
    private View activityHotspotRight;

    private Mine mine;
    private User userNew;
    private String signature;
    private PetsGameHelper mPetsGameHelper;
    /**
     * Collapse distance in dp (306 - 40 = 266). The offset listener converts it to pixels to turn
     * the AppBarLayout offset into a fraction from 1 (expanded) towards 0.
     */
    private int MOVE_DISTANCE = 306 - 40;

    private UserPostsFragment userPostsFragment;
    private UserMeSquareFragment userSquareFragment;

    private UserBgManager userBgManager;
    private VIPViewControl vipViewControl;
    private NetErrorView view;
    private boolean isFromChat = false;
    /**
     * Recomputed on every updateUserInfo as enablePraiseWall && !praiseClose from the loaded user.
     */
    boolean enablePraiseWall = true;
    /**
     * Set in onResume and cleared in onPause, so it tracks whether the fragment is currently
     * resumed.
     */
    private boolean isShowFragment = false;
    /**
     * vipViewControl is shown or hidden on collapse-state changes only while this is true;
     * onInvisible clears it and cancels the VIP animation.
     */
    private boolean isVisible = false;
    /**
     * Last medal response applied in addMedalView; a response equal to it only refreshes the
     * signature and skips rebuilding the medal views.
     */
    private HomePageMedalListBean mLastMedalList;
    private HomePageMedalListBean mHomePageMedalListBean;
    private ImageView ivIp;
    private LinearLayout llIp;
    private TextView tvIp;
    /**
     * Pixel width taken by the VIP medal: 65dp when a medal icon is shown, otherwise 0. updateSign
     * subtracts it from the signature's maximum width.
     */
    private int medalLength;

    private SwitchUserIconView switchUserIconView;
    private AccountPushDbHelper mAccountPushDbHelper;
    /**
     * True only in the EXPANDED state; COLLAPSED and intermediate states both set it false.
     */
    private boolean isAppBarExpended = true;

    /**
     * Copied from the follow data's liked metric. It decides whether the like-me Lottie view
     * exists and whether it follows the collapse state.
     */
    boolean isCallbackLottie = false;
    private LottieAnimationView mLottieAnimationViewLikeMeCallbackView;
    private String mJumpUrl;
    /**
     * Makes loadUserInfo call loadUserLoginInfo at most once per fragment instance, even though
     * loadUserInfo runs on every resume and refresh.
     */
    private boolean hasFastLogin;

    /**
     * Stores the flag under FROM_CHAT. lazyInitViewsAndEvents reads it to show the back button,
     * lazyInitData uses it to schedule a refresh, and handleMeRedPoint ignores account events when
     * it is set.
     */
    public static MeFragment newInstance(boolean isfromchat) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        args.putBoolean(FROM_CHAT, isfromchat);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Always sets an empty Bundle, so getArguments() is non-null and isFromChat stays false. The
     * back button then gets a listener but stays hidden.
     */
    public static MeFragment newInstance(String param1, String param2) {
        MeFragment fragment = new MeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private TagAuthGuide tagAuthGuide;

    private AppBarLayout appBarLayout;
    private AppBarLayoutSpringBehavior behavior;
    //引力签弹窗
    private List<PrivacyTag> tags;
    private List<PrivacyTag> verifiedTags;

    private UserHomeShareInfo userHomeShareInfo;
    private ObjectAnimator mHideRemindAnimator;
    private View mOperationLayout;
    private HeadNewToolDialog headNewToolDialog;
    /**
     * Pendant size is 54dp scaled by 1.2 and truncated to int; at density 3 that is 162px * 1.2 =
     * 194.4, so 194px.
     */
    private int mPendantSize = (int) (ScreenUtils.dpToPx(54) * 1.2f);
    private RingDialog ringdialog;
    /**
     * Lets getAvatarOverdueInfo run on the first onResume only.
     */
    private boolean isFirstVisiableFlag = true;

    @Override
    public String id() {
        // Page id used by the analytics framework and by the exposure and click events this class
        // records with id().
        return "HomePage_Main";
    }

    @Override
    public Map<String, Object> params() {
        // Uses the loaded user's encrypted id when user data has arrived, otherwise the signed-in
        // id from DataCenter.
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", userNew != null ? userNew.userIdEcpt : DataCenter.getUserIdEcpt());
        // Member is 1 for VIP, otherwise 2 when the user has the fly package, otherwise 0.
        params.put("Member", DataCenter.getVIP() ? 1 : DataCenter.getHasFlyPackage() ? 2 : 0);
        return params;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_frag_me;
    }

    @Override
    protected boolean isLazyLoad() {
        // Opts into NewLazyFragment's lazy path, which calls lazyInitViewsAndEvents and
        // lazyInitData.
        return true;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter; page state is held in MeViewModel and AccountViewModel.
        return null;
    }

    @SuppressLint("AutoDispose")
    @Override
    protected void lazyInitViewsAndEvents(View view) {
        // Stops setup when detached or when no fragment manager is available, because later steps
        // add child fragments and show dialogs.
        if (isDetached()) return;
        if (getFragmentManager() == null)
            return;
        // ViewModel scoped to this fragment; lazyInitData observes its LiveData, so it must exist
        // before that method runs.
        meViewModel = new ViewModelProvider(this).get(MeViewModel.class);
        // The manager gets jumToPhotoPicker as the action that opens the picker once the
        // background-update limit check allows it.
        userBgManager = new UserBgManager(this, meViewModel, this::jumToPhotoPicker);
        mToolbar = vh.getView(R.id.toolbar);
        llIp = vh.getView(R.id.ll_ip);
        FrameLayout.LayoutParams tbLp = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
        // Toolbar content is pushed below the status bar and its height grows by the same amount.
        // For example, 150px plus a 72px status bar gives 222px.
        mToolbar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        tbLp.height = tbLp.height + ScreenUtils.getStatusBarHeight();
        mToolbar.setLayoutParams(tbLp);
        FrameLayout.LayoutParams minLp = (FrameLayout.LayoutParams) llIp.getLayoutParams();
        // The IP row sits directly under the enlarged toolbar, so its top margin equals the new
        // toolbar height (222px in the example above).
        minLp.topMargin = tbLp.height;
        llIp.setLayoutParams(minLp);
        // When hosted in UserHomeActivity the root CoordinatorLayout's padding is cleared.
        if (getContext() instanceof UserHomeActivity) {
            ((CoordinatorLayout) vh.getView(R.id.rootLay)).setPadding(0, 0, 0, 0);
        }
        mAccountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        mAccountPushDbHelper = new AccountPushDbHelper();
        meBgView = vh.getView(R.id.me_bg);
        privacyTag = vh.getView(R.id.privacyTag);
        ringCoinCenter = vh.getView(R.id.tv_ring_coin_center);
        brandName = vh.getView(R.id.tv_brand_name);
        ivUserVipMedal = vh.getView(R.id.iv_user_vip_medal_middle);
        signFrameView = vh.getView(R.id.me_sign_frame);

        flSsr = vh.getView(R.id.flSsr);
        tvSsr = vh.getView(R.id.tvSsr);
        flCreatorCenter = vh.getView(R.id.flCreatorCenter);
        activityDecor = vh.getView(R.id.activity_decor);
        activityLogo = vh.getView(R.id.activity_logo);
        activityHotspotLeft = vh.getView(R.id.view_hotspot_left);
        activityHotspotRight = vh.getView(R.id.view_hotspot_right);
        appBarLayout = vh.getView(R.id.appBarLayout);

        privacyTagLayout = vh.getView(R.id.privacy_tag_layout);
        privacyTags = vh.getView(R.id.fml_privacy_tag);
        mOperationLayout = vh.getView(R.id.operation_layout);
        mMeAvatarView = vh.getView(R.id.me_avatar);
        mTimeBarView = view.findViewById(R.id.v_time_bar);
        mPostFilterLayout = view.findViewById(R.id.layout_post_filter);

        // Must run after the toolbar height is adjusted, because initTimeBarView copies that
        // height into the time bar's top margin.
        initTimeBarView();
        initPostFilterLayout();

        tvIp = vh.getView(R.id.tv_ip);
        ivIp = vh.getView(R.id.iv_ip);
        switchUserIconView = vh.getView(R.id.switch_user_view);

        ImageView ivPetsGame = vh.getView(R.id.ivPetsGame);
        RelativeLayout rlPetsGame = vh.getView(R.id.rlPetsGame);
        View petsGameRedPoint = vh.getView(R.id.petsGameRedPoint);
        // Pets-game helper for the signed-in user; the scroll listener below feeds it the collapse
        // fraction and updateUserInfo feeds it pet image and red-dot data.
        mPetsGameHelper = new PetsGameHelper(ivPetsGame, rlPetsGame, petsGameRedPoint, DataCenter.getUserIdEcpt(), this, true);
        Bundle bundle = getArguments();
        // With arguments present the from-chat flag is read and the back button finishes through
        // the activity's back handling; its visibility is then set from the flag.
        if (bundle != null) {
            isFromChat = bundle.getBoolean(FROM_CHAT, false);
            View vBack = vh.getView(R.id.titlebar_back_ivbtn);
            vBack.setOnClickListener(v -> getActivity().onBackPressed());
        }
        vh.setVisible(R.id.titlebar_back_ivbtn, isFromChat);
        FrameLayout flSuperStar = vh.getView(R.id.fl_super_vip);
        FrameLayout flSuperStarScene = vh.getView(R.id.fl_super_vip_scene);

        // Wraps the two VIP frames; collapse changes show or hide it, and updateUserInfo and
        // SuperStarEvent call update on it.
        vipViewControl = new VIPViewControl(flSuperStar, flSuperStarScene);
        headNewToolDialog = new HeadNewToolDialog(getContext());
        // COLLAPSED shows the compact top bar and hides the gift, planet and museum entries. Every
        // other state, expanded or in between, reverses this and shows the planet entry only when
        // its AB test allows.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    if (mLottieAnimationViewLikeMeCallbackView != null && isCallbackLottie)
                        mLottieAnimationViewLikeMeCallbackView.setVisibility(View.GONE);

                    vh.setVisible(R.id.topLayout, true);
                    vh.setVisible(R.id.gift, false);
                    vh.setVisible(R.id.planet_home_entry, false);
                    vh.setVisible(R.id.ivMuseum, false);
                    vh.setVisible(R.id.ivMuseumDot, false);
                    if (isVisible) vipViewControl.hide();
                } else {
                    if (mLottieAnimationViewLikeMeCallbackView != null && isCallbackLottie)
                        mLottieAnimationViewLikeMeCallbackView.setVisibility(View.VISIBLE);

                    vh.setVisible(R.id.topLayout, false);
                    vh.setVisible(R.id.gift, true);
                    vh.setVisible(R.id.planet_home_entry, UserABTestUtils.isPlanetHomeShow());
                    // The museum entry and its dot get back the visibility showMuseum stored in
                    // their tags. A tag that is not an Integer leaves the view as it is, and any
                    // exception hides both.
                    try {
                        // 恢复数字博物馆入口之前保存的可见状态
                        MateImageView museumIv = vh.getView(R.id.ivMuseum);
                        View museumDotIv = vh.getView(R.id.ivMuseumDot);
                        Object showMuseum = museumIv.getTag();
                        Object showMuseumRed = museumDotIv.getTag();
                        if (showMuseum instanceof Integer) {
                            museumIv.setVisibility((Integer) showMuseum);
                        }
                        if (showMuseumRed instanceof Integer) {
                            museumDotIv.setVisibility((Integer) showMuseumRed);
                        }
                    } catch (Exception e) {
                        vh.setVisible(R.id.ivMuseum, false);
                        vh.setVisible(R.id.ivMuseumDot, false);
                    }
                    if (isVisible) vipViewControl.show();
                }
                isAppBarExpended = state == State.EXPANDED;
            }
        });
        // verticalOffset is 0 when fully expanded and negative while collapsing. With D = 266dp in
        // px (798px at density 3), an offset of -399 gives (798 - 399) / 798 = 0.5. The coin view
        // shows only at offset 0.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float dis = (ScreenUtils.dpToPx(MOVE_DISTANCE) + verticalOffset) / ScreenUtils.dpToPx(MOVE_DISTANCE);
            vh.setVisible(R.id.tv_ring_coin_center, verticalOffset >= 0);
            mPetsGameHelper.handleScroll(dis);
        });
        // Behavior cached so setPreHeadHeight can write its private field.
        behavior = (AppBarLayoutSpringBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        // Base header height is 380dp, plus whatever the tag area measures beyond 60dp; tags
        // measuring 90dp give 410dp. When measuring is done the add button goes at topIndex with
        // "more" after it, or only "more" at topIndex when not all items fit.
        privacyTags.setOnMeasureEnd((topIndex, canAddAll, hasPrivacyTag, done) -> {
            if (privacyTags.getMeasuredHeight() > MateScreenUtil.INSTANCE.dp2px(60)) {
                setPreHeadHeight(MateScreenUtil.INSTANCE.dp2px(380) + (privacyTags.getMeasuredHeight() - MateScreenUtil.INSTANCE.dp2px(60)));
            } else {
                setPreHeadHeight(MateScreenUtil.INSTANCE.dp2px(380));
            }
            if (done) {
                privacyTags.setLoad(true);
                if (canAddAll) {
                    // 是否有编辑引力签
                    addAddStatus(topIndex);
                    if (hasPrivacyTag)
                        addMoreStatus(topIndex + 1);
                } else {
                    if (hasPrivacyTag)
                        addMoreStatus(topIndex);
                }
            }
        });
        vh.setVisible(R.id.titlebar_setting_ivbtn, true);
        vh.setOnClickListener(R.id.titlebar_setting_ivbtn, this);
        vh.setOnClickListener(R.id.iv_share, this);
        vh.setOnClickListener(R.id.me_logo, this);
        vh.setOnClickListener(R.id.rl_planet, this);
        vh.setOnClickListener(R.id.tv_guard, this);
        vh.setOnClickListener(R.id.rl_nielian, this);
        vh.setOnClickListener(R.id.lot_mall, this);
        vh.setOnClickListener(R.id.iv_guide_ring_pop, this);
        vh.setOnClickListener(R.id.fl_mine_audio, this);
        vh.setOnClickListener(R.id.tvSsr, this);
        vh.setOnClickListener(R.id.iv_ip, this);
        vh.setOnClickListener(R.id.tv_ip, this);
        vh.setVisible(R.id.me_time, true);

        // Same target as tagClick but tracked with "2", so the two entry points are told apart in
        // analytics.
        ViewExtKt.singleClick(privacyTag, it -> {
            AppEventUtils.trackClickHomePage_LabelAddClick("2");
            Home.quickJumpH5(Const.H5URL.GRAVITY_TAG, null, false);
            return null;
        });

        signFrameView.setOnClickListener(this);

        // Clicks are throttled to one per 1000ms. The limit check's result comes back through
        // bgLimitLiveData to userBgManager.goPhotoPicker.
        ViewExtKt.singleClick(meBgView, 1000, it -> {
            meViewModel.getBgImageUpdateLimit();
            UserEventUtil.trackClickHomePage_BackgroundPicUpdate(this);
            return null;
        });

        // The account dialog on long press is offered only in DEBUG or SUPER_PROD builds.
        if (AppBuildConfig.DEBUG || AppBuildConfig.SUPER_PROD) {
            meBgView.setOnLongClickListener(v -> {
                UserAccountDialogFragment dialogFragment = new UserAccountDialogFragment();
                dialogFragment.show(getChildFragmentManager(), "");
                return true;
            });
        }
        // The feed fragment is added after mPostFilterLayout is initialised, because
        // addNewPostFragment hands the filter adapter the feed's data action.
        addNewPostFragment();
        initGiftEntrance();
        initPlanetHome();
    }


    private void addNewPostFragment() {
        // Feed fragment in mode 1 for the signed-in user; this fragment is its page-params source
        // for analytics.
        userSquareFragment = UserMeSquareFragment.Companion.newInstance(1, DataCenter.getUserIdEcpt());
        userSquareFragment.setPageParams(this);
        userSquareFragment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean showTimeBar = false;

                // The time bar is considered only when the post filter feature is on, no tag
                // filter is applied (-1), the user has loaded, and the user has more than 10
                // posts.
                if (SquareConfigUtil.INSTANCE.isPostFilterOpen() && userSquareFragment.getTagId() == -1 && userNew != null && userNew.postCount > 10) {
                    LinearLayoutManager layoutManager = getLinearLayoutManager(recyclerView);
                    if (layoutManager != null) {

                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastPosition = layoutManager.findLastVisibleItemPosition();

                        boolean find = false;
                        for (int index = firstPosition; index <= lastPosition; index++) {
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(index);
                            if (viewHolder instanceof PostUserViewHolder && ((PostUserViewHolder)viewHolder).getData()!= null) {

                                int top = viewHolder.itemView.getTop();
                                int bottom = viewHolder.itemView.getBottom();
                                if (top <= DimenUtil.dp2px(37) && bottom > DimenUtil.dp2px(37)){
                                    find = true;
                                    mTimeBarView.setCurrentTimeStamp(((Post) ((PostUserViewHolder) viewHolder).getData()).createTime);
                                    break;
                                }
                            }
                        }

                        // 可见区域内没有找到Post元素时，判断第一个Post元素的位置是否在firstPosition之前
                        if (!find){
                            // No post row crosses the line, but the first post in the data lies
                            // above the first visible row, so the list has scrolled past posts and
                            // the bar still applies.
                            int firstPostIndex = getFirstPostIndex();
                            if (firstPostIndex >= 0 && firstPostIndex < firstPosition){
                                find = true;
                            }
                        }
                        if (find){
                            showTimeBar = true;
                        }
                    }
                }

                // The exposure event fires only on a GONE to VISIBLE change, so continued
                // scrolling does not repeat it. Hiding resets the timestamp to -1.
                if (showTimeBar) {
                    if (mTimeBarView.getVisibility() == android.view.View.GONE) {
                        SquareAnalyticsEvent.trackTimeBarExpo();
                    }
                    mTimeBarView.setVisibility(android.view.View.VISIBLE);
                } else {
                    mTimeBarView.setVisibility(android.view.View.GONE);
                    mTimeBarView.setCurrentTimeStamp(-1);
                }
            }
        });
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_post_constainer, userSquareFragment);
        // Allows the commit even if state has already been saved, at the cost of losing it on
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
        // The filter list shares the feed's data action, so filtered results come from the same
        // source as the feed.
        mPostFilterLayout.getAdapter().setExtraData(userSquareFragment.getMUserSquareDataAction());
    }

    private void initGiftEntrance() {
        View view = vh.getView(R.id.gift);
        view.setVisibility(View.VISIBLE);

        // Gift entry is always visible at setup; the collapse listener then toggles it. Clicks are
        // throttled and do nothing until mine has loaded.
        ViewExtKt.singleClick(view, it -> {
            giftListener();
            return null;
        });
    }

    private void initPlanetHome() {
        // The planet entry depends on an AB test; clicking hides its red dot, tracks the click and
        // opens the planet page as an H5 route.
        if (UserABTestUtils.isPlanetHomeShow()) {
            vh.setVisible(R.id.planet_home_entry, true);

            vh.setOnClickListener(R.id.planet_home_entry, v -> {
                // 点击后隐藏小红点
                vh.setVisible(R.id.planet_home_entry_red_point, false);
                RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_MyRingzone", new HashMap());
                RingRouter.instance()
                        .build("/web/web")
                        .withString("url",
                                H5Helper.buildUrl(Const.BASE_H5_URL + "account/#/planet/home?disableShare=true&viewport=cover", null))
                        .navigate();
            });
        } else {
            vh.setVisible(R.id.planet_home_entry, false);
        }
    }

    private void initTimeBarView() {
        // The time bar sits under the toolbar when its params support margins and the toolbar
        // already has a positive height.
        if (mTimeBarView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams && mToolbar != null && mToolbar.getLayoutParams() != null && mToolbar.getLayoutParams().height > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTimeBarView.getLayoutParams();
            layoutParams.topMargin = mToolbar.getLayoutParams().height;
            mTimeBarView.setLayoutParams(layoutParams);
        }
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

    private void initPostFilterLayout() {
        mPostFilterLayout.setPageParams(this);
        mPostFilterLayout.setUserIdEcpt(DataCenter.getUserIdEcpt());
        // When the filter list reports it has scrolled past its top, the page returns to the
        // unfiltered feed through backToTop.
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
                // In filtered mode the bar shows the creation time of the first visible row, when
                // that row is a post with data, instead of using the 37dp line.
                LinearLayoutManager layoutManager = getLinearLayoutManager(mPostFilterLayout.getRecyclerView());
                if (layoutManager != null) {
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(firstPosition);
                    if (viewHolder instanceof PostUserViewHolder && ((PostUserViewHolder) viewHolder).getData() != null) {
                        mTimeBarView.setCurrentTimeStamp(((Post) ((PostUserViewHolder) viewHolder).getData()).createTime);
                    }
                }
            }
        });
    }

    private LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
        // Callers treat null as "no position data" and skip; null is returned for a null list or
        // any non-linear layout manager.
        if (recyclerView == null) {
            return null;
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        return null;
    }

    /**
     * Scrolls the feed to its first item, expands the header with animation, and hides the filter
     * overlay, leaving the normal feed in view.
     */
    private void backToTop() {
        if (userSquareFragment != null && userSquareFragment.getCurrentRecyclerView() != null) {
            userSquareFragment.getCurrentRecyclerView().scrollToPosition(0);
        }

        appBarLayout.setExpanded(true, true);
        mPostFilterLayout.setVisibility(android.view.View.GONE);
    }

    private void showDatePickerDialog(int year, int month) {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            HomePagePickDateDialog dialog = new HomePagePickDateDialog();
            dialog.setCallback(new HomePagePickDateDialog.PickDateCallback() {
                @Override
                public void onConfirm(@Nullable DateWheelLayout wheelLayout) {
                    mPostFilterLayout.setVisibility(android.view.View.VISIBLE);
                    // Confirming shows the filter overlay and loads posts for the chosen year and
                    // month; a null wheel falls back to 0 for both.
                    mPostFilterLayout.loadDataFirst(wheelLayout == null ? 0 : wheelLayout.getSelectedYear(), wheelLayout == null ? 0 : wheelLayout.getSelectedMonth());
                }

                @Override
                public void onCancel(@Nullable DateWheelLayout wheelLayout) {

                }
            });
            // Choices range from the earliest post time the feed reports to now, with the tapped
            // year and month preselected.
            dialog.setRange(userSquareFragment.getEarliestPostTime(), System.currentTimeMillis(), year, month);
            dialog.show(fm, "");
        }
    }

    private int getFirstPostIndex() {
        // Returns the adapter index of the first Post item, or -1 when there is no feed fragment,
        // the data is empty, or no item is a Post.
        if (userSquareFragment != null && !ListUtils.isEmpty(userSquareFragment.getMUserSquareAdapter().getData())) {
            int firstPostIndex = -1;
            for (int i = 0; i < userSquareFragment.getMUserSquareAdapter().getData().size(); i++) {
                if (userSquareFragment.getMUserSquareAdapter().getData().get(i) instanceof Post) {
                    firstPostIndex = i;
                    break;
                }
            }
            return firstPostIndex;
        }
        return -1;
    }

    private void getWindowConfig(WindowConfig config) {
    }

    private void showWindowConfigDialog() {
        if (meViewModel != null) {
            // Requests window configuration with a null argument; any result is handled inside
            // MeViewModel.
            meViewModel.getWindowConfig(null);
        }
    }

    private void hideOperationLayoutAnim() {
        // The animator is built once and reused: it slides the layout 88dp to the right over 300ms
        // with acceleration, and sets it GONE when the animation ends.
        if (mHideRemindAnimator == null) {
            mHideRemindAnimator = ObjectAnimator.ofFloat(mOperationLayout, "translationX", 0f, ScreenUtils.dpToPx(88));
            mHideRemindAnimator.setDuration(300);
            mHideRemindAnimator.setInterpolator(new AccelerateInterpolator());
            mHideRemindAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mOperationLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        // A second call during the animation is ignored. Otherwise pending messages on the
        // layout's handler are cleared before the slide starts.
        if (mHideRemindAnimator.isRunning()) {
            return;
        }
        mOperationLayout.getHandler().removeCallbacksAndMessages(null);
        mHideRemindAnimator.start();
    }

    public void setBalance(int balance) {
        // Number and accessibility text are set together so the screen reader reads the current
        // balance.
        ringCoinCenter.showNum(balance);
        ringCoinCenter.setContentDescription("金币 " + balance);
    }

    private void addMoreStatus(int index) {
        // The new view's id is its insertion index. A fresh View has no layout params, so the
        // 21.5dp square params with 4dp right and bottom margins are always built here.
        ImageView addView = new ImageView(getActivity());
        addView.setImageResource(R.drawable.c_usr_icon_ylq_more);
        addView.setContentDescription("更多");
        addView.setId(index);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) addView.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = Dp2pxUtils.dip2px(4);
            params.bottomMargin = Dp2pxUtils.dip2px(4);

            params.width = Dp2pxUtils.dip2px(21.5f);
            params.height = Dp2pxUtils.dip2px(21.5f);
        }
        // Before opening the tag page the cached tag lists are copied into DataCenter's user, with
        // verified tags marked isAuth, so that page reads current data.
        addView.setOnClickListener(v -> {
            if (DataCenter.getUser() != null && !ListUtils.isEmpty(tags)) {
                DataCenter.getUser().privacyTagModelList = tags;
            }
            if (DataCenter.getUser() != null && !ListUtils.isEmpty(verifiedTags)) {
                for (PrivacyTag tag : verifiedTags) {
                    tag.isAuth = true;
                }
                DataCenter.getUser().authPrivacyTagRelationModels = verifiedTags;
            }
            SAFlutterKit.INSTANCE.openFlutterPage("page_ring_all_attractive_tag", null);
        });
        privacyTags.addMoreView(addView, index, params);
        SPUtilExt.Companion.getWithUser("SP_GRAVITY_GUIDE_1", true);
    }

    /**
     * Builds the round add button at the given index; its click goes through tagClick to the tag
     * editing page.
     */
    private void addAddStatus(int index) {
        ImageView addView = new ImageView(getActivity());
        addView.setImageResource(R.drawable.c_usr_homepage_icon_addtag);
        addView.setContentDescription("添加引力签");
        addView.setId(index);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) addView.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = Dp2pxUtils.dip2px(4);
            params.bottomMargin = Dp2pxUtils.dip2px(4);

            params.width = Dp2pxUtils.dip2px(21.5f);
            params.height = Dp2pxUtils.dip2px(21.5f);
        }
        addView.setOnClickListener(tagClick);
        addView.setBackgroundResource(R.drawable.c_usr_bg_me_privacy_tag_oval);
        privacyTags.addToView(addView, index, params);
    }

    public void showPrivacyTags(List<PrivacyTag> tags, final List<PrivacyTag> verifiedTags) {
    }

    private void addTags(List<PrivacyTag> verifiedTags, List<PrivacyTag> privacyTags2) {
        // Verified tags come first as VerifiedTagView items marked isAuth, then plain tags as
        // white 12sp centred labels. privacyTags2 must be non-null because it is iterated without
        // a check.
        if(!ListUtils.isEmpty(verifiedTags)){
            for (int j = 0; j < verifiedTags.size(); j++) {
                verifiedTags.get(j).isAuth = true;
                VerifiedTagView v = new VerifiedTagView(getContext());
                v.setVerifiedTag(verifiedTags.get(j).tagName);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = Dp2pxUtils.dip2px(4);
                lp.bottomMargin = Dp2pxUtils.dip2px(4);
                this.privacyTags.addView(v, lp);
            }
        }
        for (PrivacyTag tag : privacyTags2) {
            TextView tv = new TextView(getActivity());
            tv.setBackgroundResource(R.drawable.c_usr_bg_me_privacy_tag);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setId(R.id.key_tag_id);
            tv.setOnClickListener(tagClick);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = Dp2pxUtils.dip2px(4);
                params.bottomMargin = Dp2pxUtils.dip2px(4);
            }
            tv.setText(tag.tagName);
            tv.setLayoutParams(params);
            this.privacyTags.addView(tv, params);
        }
        // A tap on the tag container outside any item opens the full tag page, but only when
        // DataCenter has a user.
        this.privacyTags.setOnClickListener(v -> {
            if (DataCenter.getUser() != null) {
                jumpToFlutterTag();
            }
        });
    }

    public void jumpToFlutterTag() {
        // Needs DataCenter.getUser() to be non-null; it hands the cached lists to the tag page
        // before opening it.
        DataCenter.getUser().authPrivacyTagRelationModels = verifiedTags;
        DataCenter.getUser().privacyTagModelList = tags;
        SAFlutterKit.INSTANCE.openFlutterPage("page_ring_all_attractive_tag", null);
    }

    public void showNetErrorView() {
        // The error view is added as the last child of the root. Reload removes the root's last
        // child, which relies on nothing having been added after it, and then refreshes.
        view = new NetErrorView(getContext());
        view.setOnReloadListener(() -> {
            ((ViewGroup) rootView).removeViewAt(((ViewGroup)rootView).getChildCount()-1);
            refresh();
        });
        view.showRight();
        view.setOnRightClickListener(v -> {
            Map<String, String> map = new HashMap<>();
            // The side button opens a mini program for the signed-in user with an empty parameter
            // map.
            SMPManager.getInstance().loadMiniProgram(DataCenter.getUserId(), CustomAvatarUtils.getSettingOpenAppId(), null, map);
        });
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) rootView).addView(view, params);
    }

    @Override
    protected void lazyInitData() {
        if (isDetached()) return;
        if (getFragmentManager() == null)
            return;

        // A non-null meeting banner is converted to pop info for the feed fragment; nothing is
        // done if the feed is absent.
        meViewModel.meetingBanner.observe(this, it->{
            if (it == null) return;
            MeetPopInfo meetPopInfo = MeetingBannerBeanKt.toMeetPopInfo(it);
            if (userSquareFragment !=null){
                userSquareFragment.setMeetPopInfo(meetPopInfo);
            }
        });

        // isCallbackLottie changes only when the response carries a liked metric, so a response
        // without one keeps the previous value.
        meViewModel.followData.observe(this, userFollowCount -> {
            if (null != userSquareFragment) {
                userSquareFragment.setUserFollowData(userFollowCount);
            }
            HomePageLikedMetric homePageLikedMetric = userFollowCount.homePageLikedMetric;
            if (homePageLikedMetric != null) {
                isCallbackLottie = homePageLikedMetric.getHasShowHistoryDynamic();
            }
            if (isCallbackLottie) {
                if (mLottieAnimationViewLikeMeCallbackView != null) {
                    // The Lottie view plays only while the compact top bar is hidden (header not
                    // collapsed); otherwise it is GONE until the collapse listener shows it again.
                    if (vh.getView(R.id.topLayout).getVisibility() == View.VISIBLE) {
                        mLottieAnimationViewLikeMeCallbackView.setVisibility(View.GONE);
                    } else {
                        mLottieAnimationViewLikeMeCallbackView.setVisibility(View.VISIBLE);
                        mLottieAnimationViewLikeMeCallbackView.playAnimation();
                    }
                } else {
                    // A 100dp square in the bottom-right of the background container, with a right
                    // margin of 48/360 of the screen width (144px on a 1080px screen) and a bottom
                    // margin of -63dp so it hangs below.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cn.syvefen.lib.basic.utils.Dp2pxUtils.dip2px(100), cn.syvefen.lib.basic.utils.Dp2pxUtils.dip2px(100));
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.setMargins(0, 0, ScreenUtils.getScreenWidth() * 48 / 360, -cn.syvefen.lib.basic.utils.Dp2pxUtils.dip2px(63));
                    mLottieAnimationViewLikeMeCallbackView = new LottieAnimationView(getContext());
                    if (userSquareFragment != null) {
                        userSquareFragment.setLikeMeLottieAnimationView(mLottieAnimationViewLikeMeCallbackView);
                    }
                    mLottieAnimationViewLikeMeCallbackView.setImageAssetsFolder("c_usr_like_me_recall/"); //特别注意一下这个，是给查找.json表准的文件夹路径
                    mLottieAnimationViewLikeMeCallbackView.setAnimation("c_usr_like_me_recall.json");
                    mLottieAnimationViewLikeMeCallbackView.setRepeatCount(LottieDrawable.INFINITE);
                    if (vh.getView(R.id.topLayout).getVisibility() == View.VISIBLE) {
                        mLottieAnimationViewLikeMeCallbackView.setVisibility(View.GONE);
                    } else {
                        mLottieAnimationViewLikeMeCallbackView.setVisibility(View.VISIBLE);
                        mLottieAnimationViewLikeMeCallbackView.playAnimation();
                    }
                    RelativeLayout parent = vh.getView(R.id.cl_me_bg_container);
                    parent.addView(mLottieAnimationViewLikeMeCallbackView, layoutParams);
                    // Clipping is turned off so the part hanging below its parent, from the
                    // negative bottom margin, is still drawn.
                    parent.setClipChildren(false);
                }

                // A tap stops and hides the animation and drops the reference, so the next follow
                // data with the flag set creates a new view. It then opens the like-me page with
                // activeIndex 0.
                mLottieAnimationViewLikeMeCallbackView.setOnClickListener((view) -> {
                    mLottieAnimationViewLikeMeCallbackView.cancelAnimation();
                    mLottieAnimationViewLikeMeCallbackView.setVisibility(View.GONE);
                    mLottieAnimationViewLikeMeCallbackView = null;
                    UserCenterFollowEventUtilsV2.trackClickHomePage_LikeMeAccess(1, false);
                    String JUMP_URL_LIKE_ME_CALLBACK = "https://test-app.vendor.example/brarilio-star-meeting/#/entry";
                    Map<String, String> para = new HashMap<String, String>();
                    para.put("activeIndex", String.valueOf(0));
                    Home.quickJumpH5(JUMP_URL_LIKE_ME_CALLBACK, para, false);


                });
            } else {
                // Flag off: any existing animation is stopped and hidden, and the reference is
                // dropped.
                if (mLottieAnimationViewLikeMeCallbackView != null) {
                    mLottieAnimationViewLikeMeCallbackView.cancelAnimation();
                    mLottieAnimationViewLikeMeCallbackView.setVisibility(View.GONE);
                }
                mLottieAnimationViewLikeMeCallbackView = null;
            }

        });

        meViewModel.mineData.observe(this, mine -> {
            // Cached profile used by the gift entry, pendant purchases and avatar-change events;
            // each checks it for null first.
            MeFragment.this.mine = mine;
        });

        // The pair is the loaded user and whether it came from cache.
        meViewModel.userData.observe(this, pair -> updateUserInfo(pair.first, pair.second));
        meViewModel.ringCoinData.observe(this, this::setBalance);
        meViewModel.userPropPopLiveData.observe(this, sceneResult -> {
            showUserPropDialog(sceneResult);
        });

        meViewModel.measureData.observe(this, measureResult -> {
            vh.setText(R.id.tv_from, String.format("%s", measureResult.comeFromNew));
        });

        // The background-update limit result goes to UserBgManager, which may call
        // jumToPhotoPicker.
        meViewModel.bgLimitLiveData.observe(this, userBgManager::goPhotoPicker);

        meViewModel.userGuardLiveData.observe(this, result -> {
            // Guard jump URL is kept for the avatar detail dialog opened from onClick.
            mJumpUrl = result.getJumpUrl();
        });
        meViewModel.actionData.observe(this, action -> {
            // Action 0 from the view model puts the network error view over the page.
            if(action == 0){
                showNetErrorView();
            }
        });

        if (isFromChat) {
            // Opened from chat, the page refreshes 100ms after setup.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 100);
        }
        switchUserIconView.setOnClickListener((view) -> {
            //切换页面时，自己消息的未读数是会变动的，再从本地读一下未读数
            mAccountPushDbHelper.syncCmdMsg();
            UserAccountDialogFragment dialogFragment = UserAccountDialogFragment.Companion.newInstance();
            dialogFragment.show(getChildFragmentManager(), "UserAccountDialogFragment");
            AccountChangeEvent event = new AccountChangeEvent("EVENT_ACCOUNT_UNREAD_MSG");
            event.showRedPoint=false;
            EventBus.getDefault().post(event);

            UserEventUtil.trackExpoHomePage_SwitchExp_Click(mAccountPushDbHelper.getAllSubUsersUnReadMessageCount() > 0 ? "1" : "0", this);
            UserEventUtil.trackExpoHomePage_SwitchPopupExp("1", this);
        });

        requestAddExcellentInfo();
        // These run once per view setup; the per-resume loads are in onResume.
        meViewModel.getAvatarParam();

    }

    private void requestAddExcellentInfo() {

    }


    @Override
    public void onResume() {
        super.onResume();
        isShowFragment = true;
        setUserIcon();
        if(switchUserIconView != null && switchUserIconView.getVisibility() == View.VISIBLE ) {
            if (mAccountPushDbHelper != null) {
                UserEventUtil.trackExpoHomePage_SwitchExp(mAccountPushDbHelper.getAllSubUsersUnReadMessageCount() > 0 ? "1" : "0", this);
            }
        }
        // Page views are recorded unless the H5 flag is set; the flag is reset right after, so
        // only one resume is skipped.
        if (!H5Helper.openHepaiDialog) {
            trackPv();
        }
        // The older posts fragment reloads only when it has no data.
        if (userPostsFragment != null && userPostsFragment.isEmptyData()) {
            userPostsFragment.loadData(true);
        }
        H5Helper.openHepaiDialog = false;
        if (userPostsFragment != null)
            userPostsFragment.setUserVisibleHint(true);

        SuperStarUtils.updateVipState();
        if(vh !=null) {
            // The settings red dot shows only when the per-user key exists in MMKV, whatever its
            // value.
            boolean enable = RingMMKV.getMmkv().containsKey("setting_red" + DataCenter.getUserIdEcpt());
            vh.setVisible(R.id.redPot,enable);

        }
        // Counts entries into this page per day, keyed by the date string, and in total. A value
        // of 4 for today becomes 5.
        int getEnterTimesToday = SPUtils.getInt("sp_enter_user_home" + DateUtils.convert2yyyy_MM_dd(System.currentTimeMillis()));
        int enterTimesLocalTotal = SPUtils.getInt(R.string.c_usr_sp_enter_user_home);
        SPUtils.put("sp_enter_user_home" + DateUtils.convert2yyyy_MM_dd(System.currentTimeMillis()), getEnterTimesToday + 1);
        SPUtils.put(R.string.c_usr_sp_enter_user_home, enterTimesLocalTotal + 1);
        if (vh != null) {
            // Reloads user info on every resume once views are bound.
            loadUserInfo(false);
        }
        // The overdue-avatar check runs only on the first resume.
        if (isFirstVisiableFlag) {
            getAvatarOverdueInfo();
            isFirstVisiableFlag = false;
        }
        // The head recommendation dialog shows when its own condition is met, and its exposure is
        // tracked with this page's id and params.
        if (HeadRecommendDialog.fitShowCondition(getContext())) {
            HeadRecommendDialog.newInstance().show(getFragmentManager(), "");
            RingAnalyticsV2.getInstance().onEvent("exp", "POPMain_OldUserChangeHead", id(), params(), new HashMap());
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears the resumed flag and stops the VIP animation; the H5 flag is reset here as well.
        isShowFragment = false;
        onInvisible();
        H5Helper.openHepaiDialog = false;
        if (userPostsFragment != null)
            userPostsFragment.setUserVisibleHint(false);
    }

    @Override
    public void onMeTabClicked(boolean isNeedRefresh) {
        // 重复点击了 “我”的tab , 检查自己是否显示。
        if (vh != null && isResumed()) {
            if (userSquareFragment != null && userSquareFragment.getCurrentRecyclerView() != null) {
                backToTop();
            }
        }
    }

    public void onMeTabClick() {
    }

    private void onInvisible() {
        isVisible = false;
        vipViewControl.cancelAnimation();
    }

    /**
     * Reloads user info from the network, reloads the posts fragment, and reloads the feed in mode
     * 3.
     */
    private void refresh() {
        loadUserInfo(false);
        if (userPostsFragment != null) {
            userPostsFragment.loadData(true);
        }

        if (userSquareFragment != null) {
            userSquareFragment.loadData(3);
        }

    }

    /**
     * cacheOnly is inverted for the view model, so false here asks for a network load. Login info
     * is fetched only on the first call, using hasFastLogin.
     */
    private void loadUserInfo(boolean cacheOnly) {
        meViewModel.loadMeasureResult();
        if (!hasFastLogin) {
            hasFastLogin = true;
            meViewModel.loadUserLoginInfo();
        }
        meViewModel.loadUserInfo(!cacheOnly, false);
        meViewModel.loadRingCoin();
    }

    private void setAvatarInfo(User user) {
        // While a new avatar is being reviewed, the status text is shown and the private avatar
        // name and colour are displayed instead of the public ones.
        if (user.avatarAuditing) {
            mMeAvatarView.setStatusDesc("审核中");
            HeadHelper.setNewAvatar(vh.getView(R.id.me_avatar), user.avatarNamePrivate, user.avatarBgColorPrivate);
        } else {
            mMeAvatarView.setStatusDesc(null);
            HeadHelper.setNewAvatar(vh.getView(R.id.me_avatar), user.avatarName, user.avatarBgColor);
        }
    }


    /**
     * Sets the app bar's layout height, then writes the same value to the behavior's private
     * mPreHeadHeight field by reflection. If the field is missing or not accessible, only the
     * layout height changes and the error is logged.
     */
    private void setPreHeadHeight(int height) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        layoutParams.height = height;
        appBarLayout.setLayoutParams(layoutParams);
        if (behavior != null) {
            Class<?> clazz = behavior.getClass();
            try {
                Field preHeadHeightField = clazz.getDeclaredField("mPreHeadHeight");
                preHeadHeightField.setAccessible(true);
                preHeadHeightField.set(behavior, height);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                SLogKt.SLogApi.e("MeFragment", "setPreHeadHeight : " + e.getMessage().toString());
            }
        }
    }


    /**
     * Shared by the add button and plain tag labels; it opens the tag page and tracks "1".
     */
    private View.OnClickListener tagClick = v -> {
        Home.quickJumpH5(Const.H5URL.GRAVITY_TAG, null, false);
        AppEventUtils.trackClickHomePage_LabelAddClick("1");
    };

    private void setActivityInfo(User user) {
        // Activity closed: all four activity views are hidden and nothing is loaded.
        if (!user.activityOpen) {
            activityDecor.setVisibility(View.GONE);
            activityLogo.setVisibility(View.GONE);
            activityHotspotLeft.setVisibility(View.GONE);
            activityHotspotRight.setVisibility(View.GONE);
            return;
        }

        View.OnClickListener onActivityClickListener = view -> {
            if (!TextUtils.isEmpty(user.activityJumpUrl)) {
                Home.quickJumpH5(user.activityJumpUrl, null, false);
            }
        };
        // Joined users get the decoration with two hotspots that share one listener, tracked with
        // decorated=1. Others get the logo, tracked with decorated=0. Both open activityJumpUrl
        // only when it is non-empty.
        if (user.activityJoin) {
            activityDecor.setVisibility(View.VISIBLE);
            activityHotspotLeft.setVisibility(View.VISIBLE);
            activityHotspotRight.setVisibility(View.VISIBLE);
            activityLogo.setVisibility(View.GONE);
            View.OnClickListener listener = v -> {
                onActivityClickListener.onClick(v);
                HashMap<String, Object> params = new HashMap<>();
                params.put("decorated", 1);
                RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_DecorationActivity", params);
            };
            activityHotspotLeft.setOnClickListener(listener);
            activityHotspotRight.setOnClickListener(listener);

            Drawable drawable = activityDecor.getDrawable();
            // No reload is done when the view already shows a running APNG for this same URL,
            // which is kept in its tag.
            if (user.activityImgUrl.equals(activityDecor.getTag())
                    && drawable instanceof APNGDrawable && ((APNGDrawable) drawable).isRunning()) {
                return;
            }

            Glide.with(activityDecor)
                    .asFile()
                    .load(user.activityImgUrl)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            // The URL is downloaded as a file and shown only if it is an APNG. The
                            // tag is set only then, so a non-APNG file is fetched again on the
                            // next call.
                            if (APNGParser.isAPNG(resource.getPath())) {
                                activityDecor.setImageDrawable(APNGDrawable.fromFile(resource.getAbsolutePath()));
                                activityDecor.setTag(user.activityImgUrl);
                            }
                        }
                    });
        } else {
            activityDecor.setVisibility(View.GONE);
            activityLogo.setVisibility(View.VISIBLE);
            activityHotspotLeft.setVisibility(View.GONE);
            activityHotspotRight.setVisibility(View.GONE);
            activityLogo.setOnClickListener(view -> {
                onActivityClickListener.onClick(view);
                HashMap<String, Object> params = new HashMap<>();
                params.put("decorated", 0);
                RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_DecorationActivity", params);
            });

            Drawable drawable = activityLogo.getDrawable();
            // Same check as for the decoration, applied to the logo view.
            if (user.activityImgUrl.equals(activityLogo.getTag())
                    && drawable instanceof APNGDrawable && ((APNGDrawable) drawable).isRunning()) {
                return;
            }
            Glide.with(activityLogo)
                    .asFile()
                    .load(user.activityImgUrl)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            if (APNGParser.isAPNG(resource.getPath())) {
                                activityLogo.setImageDrawable(APNGDrawable.fromFile(resource.getAbsolutePath()));
                                activityLogo.setTag(user.activityImgUrl);
                            }
                        }
                    });
        }
    }

    private void setUserIcon() {

    }

    private void showVoiceCardDialog() {
    }

    private boolean isBirthday() {
        // A birthday of 0 means unset. Otherwise month and day in the default time zone are
        // compared with today, ignoring the year.
        long userBirthday = DataCenter.getUser().birthday;
        if (userBirthday == 0) {
            return false;
        }

        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(userBirthday);
        int userBirthdayMonth = birthday.get(Calendar.MONTH);
        int userBirthdayDay = birthday.get(Calendar.DAY_OF_MONTH);

        Calendar current = Calendar.getInstance();
        int currentMonth = current.get(Calendar.MONTH);
        int currentDay = current.get(Calendar.DAY_OF_MONTH);

        return userBirthdayMonth == currentMonth && userBirthdayDay == currentDay;
    }

    private void showUserPropDialog(SceneResult res) {
        // Needs a live activity. The reused dialog gets the new scene result and its owner before
        // it shows, and taps outside do not close it.
        if (getActivity() == null) {
            return;
        }
        headNewToolDialog.setSceneResult(res);
        headNewToolDialog.setOwnerActivity(getActivity());
        headNewToolDialog.show();
        headNewToolDialog.setCanceledOnTouchOutside(false);
        PlatformUBTRecorder.onEvent("exp", "HomePage_MakeAvatarPopup");
    }


    private void freshBirthdayHat() {
        RingNet.request(RingNet.obtain(IAPIa.class).getUserPrivate(BIRTHDAY_SETTING_KEY), new RingNetListener<HttpResult<Integer>>() {//隐私设置  17 key 生日

            @Override
            public void onNext(HttpResult<Integer> res) {
                // A null reply or null data leaves the hat as it is; 0 hides it and any other
                // value shows it.
                if (res == null || res.getData() == null) {
                } else if (res.getData() == 0) {
                    vh.getView(R.id.iv_birth).setVisibility(View.GONE);
                } else {
                    vh.getView(R.id.iv_birth).setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Subscribe
    public void handleFaceToFaceEvent(FacaToFaceEvent event) {
        if (event != null) {
            // Only source 0 is stored; other sources are ignored.
            if (event.source == 0) {
                userHomeShareInfo = event.userHomeShareInfo;
            }
        }
    }

    @Subscribe
    public void handleGetFollowStateEvent(SetFollowShowEvent event) {
        if (userSquareFragment != null) {
            userSquareFragment.setGuideSetFollowLayoutVisibility();
        }
    }

    @Subscribe
    public void handRefresh(com.google.android.material.appbar.d_2 event) {
        if (event == null) {
            return;
        }
        // A non-null event triggers a full refresh.
        refresh();
    }


    /**
     * 切换到指定账号
     */
    public void handleSwitchUser(@NonNull String accountId, @NonNull String linkUrl){
        // accountId为空直接返回
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        // accountDb未初始化的话，创建db
        if (!AccountDbManager.isInit()) {
            AccountDbManager.initNewUserAccountDb(getContext().getApplicationContext());
        }
        // Target account is read from the local account DB, which is created first if it has not
        // been set up.
        Mine targetUser = AccountDbHelper.getUser(accountId);
        // 初始化用户切换工具类
        AccountSwitchHelper accountSwitchHelper = new AccountSwitchHelper();
        // 调用用户切换模块
        Function1<Integer, Unit> callback = result -> {
            // Only result 1 is handled: the home page reopens on tab 3 with CLEAR_TOP and
            // SINGLE_TOP, then any link is followed, and an avatar-change event tells listeners to
            // reload the profile.
            if (1 == result){
                // 通过tab 跳转
                Navigator navigator = RingRouter.instance().build("/common/homepage");
                navigator.withBoolean("reInitHeavenFragment", true);
                navigator.withString("tabType", String.valueOf(3));
                navigator.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
                navigator.navigate(AppListenerHelper.getTopActivity());
                if(!TextUtils.isEmpty(linkUrl)){
                    // The link's path becomes the route and each query parameter becomes a string
                    // extra; for "/user/page?tab=2" the route is "/user/page" with tab="2".
                    Uri uri = Uri.parse(linkUrl);
                    String fullPath = uri.getPath();
                    Set<String> paramName = uri.getQueryParameterNames();
                    Navigator navigator1 = RingRouter.instance().build(fullPath);
                    for (String param : paramName){
                        String value = uri.getQueryParameter(param);
                        navigator1.withString(param,value);
                    }
                    navigator1.navigate();
                }
                // 跳转完以后需要刷新我信息
                EventMessage eventMessage = new EventMessage();
                eventMessage.action = EventAction.ACTION_USER_MODIFY_AVATAR;
                EventBus.getDefault().post(eventMessage);
            }
            return null;
        };
        accountSwitchHelper.switchUser(targetUser, callback, null);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMeRedPoint(AccountChangeEvent event) {
        // Ignored when opened from chat, and ignored unless experiment "2056" returns 'a'.
        if(event == null ||isFromChat){
            return;
        }
        char accountChange = ExpCompact.getValue("2056", char.class);
        boolean isOpenAccountChange = 'a'==accountChange;
        if(!isOpenAccountChange){
            return;
        }
        if (mAccountPushDbHelper == null ||switchUserIconView ==null ) return;
        // Unread events refresh the badge from the sum over all sub-accounts.
        if ("EVENT_ACCOUNT_UNREAD_MSG".equals(event.type)) {

            switchUserIconView.setMessageCount(mAccountPushDbHelper.getAllSubUsersUnReadMessageCount());
        }

        if ("EVENT_ACCOUNT_UPDATE".equals(event.type)) {
            // With one account or none the switch icon is hidden. With more, it is shown, and
            // exposure is tracked once on the change to visible.
            if(AccountDbHelper.getAccountCount()<=1){
                if (switchUserIconView.getVisibility() == View.VISIBLE) {
                    switchUserIconView.setVisibility(View.GONE);
                }
                return;
            }
            if(switchUserIconView.getVisibility() != View.VISIBLE) {
                switchUserIconView.setVisibility(View.VISIBLE);
                if (switchUserIconView.getVisibility() == View.VISIBLE) {
                    UserEventUtil.trackExpoHomePage_SwitchExp(mAccountPushDbHelper.getAllSubUsersUnReadMessageCount() > 0 ? "1" : "0", this);
                }
            }

        }

    }

    @Subscribe
    public void handleEventRefreshSuperStar(SuperStarEvent event) {
        if (event == null) return;
        // Runs only once views are bound; re-reads the VIP state into the VIP views.
        if (vh == null) {
            return;
        }

        vipViewControl.update();
    }

    @Subscribe
    public void onH5SharePlatformChooseEvent(H5Events.H5SharePlatformChooseEvent event) {
        int pl = event.getPlatform();
        String platform;
        // Platform codes 1 to 5 map to channel names and any other code maps to an empty string.
        // The event name is set only when the type equals H5_POP_TYPE_STAR.
        switch (pl) {
            case 1:
                platform = "QZone";
                break;
            case 2:
                platform = "Moments";
                break;
            case 3:
                platform = "Weibo";
                break;
            case 4:
                platform = "Wechat";
                break;
            case 5:
                platform = "QQ";
                break;
            default:
                platform = "";
        }
        PlatformUBTRecorder.onEvent("clk", TextUtils.equals(H5_POP_TYPE_STAR, event.getType()) ? "RingQuizHome_ShareMatchItem" : "", "channel", platform);
    }

    @Subscribe
    public void handlePendantGiftBuyEvent(PropBuySuccessEvent event) {
        // The pendant loads only when views and activity exist, the purchase is for the cached
        // user and a commodity URL is present.
        if (vh == null) return;
        if (getActivity() == null) return;
        if (mine == null) return;
        if (!event.targetUserIdEcpt.equals(mine.userIdEcpt)) return;
        if (StringUtils.isEmpty(event.commodityUrl)) return;
        HeadHelper.loadAvatarPendant(event.commodityUrl, mMeAvatarView, mPendantSize);
    }

    @Subscribe
    public void handleEvent(ShowHomeEmptyEvent e) {
    }

    @Subscribe
    public void handleEvent(EventMessage event) {
        if (event == null) {
            return;
        }
        switch (event.action) {
            // Posting refreshes the page, as does a deletion, unless the deletion came from the
            // "mefragment_delete" source.
            case EventAction.ACTION_POST_ADD:
                refresh();
                break;
            case EventAction.ACTION_POST_DELETE:
                if (!TextUtils.isEmpty(event.source) && "mefragment_delete".equals(event.source)) {
                    return;
                }
                refresh();
                break;
            case EventAction.ACTION_ME_REFRESH:
                // Delayed by one second before refreshing.
                rootView.postDelayed(() -> refresh(), 1000);
                break;
            case EventAction.ACTION_USER_MODIFY_SIGNATURE:
                updateSign(event.str);
                break;
            case EventAction.ACTION_USER_MODIFY_AVATAR: {
                // Copies the new avatar fields from DataCenter into the cached mine and redraws
                // the avatar, then resets the behavior offset to 0 so the header is fully
                // expanded. A failed cast or null behavior ends handling quietly.
                Mine mine1 = DataCenter.getUser();
                if (mine != null && mine1 != null) {
                    mine.avatarName = mine1.avatarName;
                    mine.oriAvatarName = mine1.oriAvatarName;
                    mine.avatarBgColor = mine1.avatarBgColor;
                    HeadHelper.setNewAvatar(vh.getView(R.id.me_avatar), mine.avatarName, mine.avatarBgColor);
                    try {
                        AppBarLayoutSpringBehavior behavior = (AppBarLayoutSpringBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                        behavior.setTopAndBottomOffset(0);
                    } catch (Exception e) {
                        return;
                    }

                }
                break;
            }


            default:
                break;
        }
    }

    @Subscribe
    public void handleEvent(GetBalanceEvent e) {
        if (e == null) {
            return;
        }
        // Balance pushed by event is shown the same way as the view model's balance.
        setBalance(e.balance);
    }


    private void updateSign(String signature) {
        // DataCenter gets the untrimmed text, while the field keeps the trimmed text, or null.
        DataCenter.getUser().signature = signature;
        if (signature == null) {
            this.signature = null;
        } else {
            this.signature = signature.trim();
        }
        // Non-empty text uses a single TextView created once; creating it replaces the frame's
        // children. Brand users get a different edit icon, and userNew must already be set on this
        // path.
        if (this.signature != null && this.signature.length() != 0) {
            if (meSignView == null) {
                meSignView = new TextView(getActivity());
                meSignView.setTextColor(0xfff0f0f0);
                meSignView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                meSignView.setGravity(Gravity.CENTER_VERTICAL);
                int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                meSignView.setCompoundDrawablePadding(px);
                signFrameView.removeAllViews();
                signFrameView.addView(meSignView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if(userNew.brandUser){
                meSignView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.c_usr_ic_signature_edit, 0);
            }else{
                meSignView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.c_usr_modify_signature, 0);
            }
            // Maximum width is screen width minus 40dp minus medalLength; for example 1080 - 120 -
            // 195 = 765px with a VIP medal at density 3.
            int maxWidth = ScreenUtils.getScreenWidth() - (int) ScreenUtils.dpToPx(40) - medalLength;
            if (maxWidth != meSignView.getMaxWidth()) {
                meSignView.setMaxWidth(maxWidth);
            }
            meSignView.setSingleLine();
            meSignView.setEllipsize(TextUtils.TruncateAt.END);
            meSignView.setHorizontallyScrolling(true);
            meSignView.setText(this.signature);
            // Each branch drops the other branch's view reference, so switching back rebuilds that
            // view and replaces the frame contents.
            meSignEmptyView = null;
        } else {
            if (meSignEmptyView == null) {
                meSignEmptyView = new ImageView(getActivity());
                signFrameView.removeAllViews();
                signFrameView.addView(meSignEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            meSignView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (userBgManager != null) {
            // Picker results, started with request code 1101, are handled by UserBgManager, which
            // updates meBgView.
            userBgManager.onActivityResult(requestCode, resultCode, data, this, meBgView);
        }
    }

    private void jumToPhotoPicker() {
        Context context = getContext();
        // Does nothing when the context's activity is finished.
        if (MateActivityUtil.INSTANCE.isActivityFinished(context)) return;
        // Config default true selects the shared album: single pick, no camera, top confirm button
        // and crop ratio mode 2. Otherwise the older picker is used with crop only. Both pass the
        // loaded user and return on 1101.
        if (SConfiger.getBoolean("useCommonAlbum_home", true)) {
            AlbumConfig config = new AlbumConfig();
            config.setAlbumMode(1);
            config.setMaxSelectNum(1);
            config.setShowCamera(false);
            config.setShowTopConfirmButton(true);
            config.setSelectionMode(2);
            config.setPhotoCropRatio(2);

            Intent intent = new Intent(context, UserBgPhotoPickerActivity.class);
            intent.putExtra("key_photo_source", 7);
            intent.putExtra("album_config", config);
            intent.putExtra("KEY_USER", userNew);
            intent.putExtra("source", "UserHome");
            startActivityForResult(intent, 1101);
        } else {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            ArrayList<String> initPath = new ArrayList<>();
            intent.putExtra("selectedPhoto", initPath);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 1);
            intent.putExtra("max_num", 1);
            intent.putExtra("is_only_crop", true);
            intent.putExtra("source", "UserHome");
            intent.putExtra("KEY_USER", userNew);
            startActivityForResult(intent, 1101);
        }
    }

    private void giftListener() {
        // Nothing happens until mine has loaded. The gift wall receives the user id, avatar name
        // and colour with origin "master".
        if (mine == null) {
            return;
        }
        UserEventV2Utils.trackSendGift();
        Map<String, String> para = new HashMap<String, String>();
        para.put("origin", "master");
        para.put("targetUserIdEcpt", mine.userIdEcpt);
        para.put("avatarName", mine.avatarName);
        para.put("avatarColor", mine.avatarBgColor);
        GiftTrack.giftWallClick();
        String target = "https://test-app.vendor.example/brarilio-star-business/#/profile/gift/wall";
        Home.quickJumpH5(target, para, false);
    }

    public void goNielian(String PRESET_APPID) {
        if (getActivity() == null) {
            return;
        }
        // The custom-avatar mini program opens only after storage permission is granted; it gets
        // sex "0" for female and "1" otherwise, and sets the avatar source and per-user flags.
        Permissions.applyPermissions(getActivity(), new StorageCallback() {
            @Override
            public void onGranted(@NotNull PermResult result) {
                SPUtils.put(R.string.sp_setting_custom_avatar_red_pot, true);
                Map<String, String> para = new HashMap<String, String>();
                para.put("sex", DataCenter.getUser().gender == Gender.FEMALE ? "0" : "1");
                para.put("viewport", "cover");
                SMPManager.getInstance().loadMiniProgram(DataCenter.getUserId(), CustomAvatarUtils.getAvatarOpenAppId(), null, para);
                RingRouter.instance().service(IWebService.class).setAvatarSource(2);
                SPUtils.put(DataCenter.getUserIdEcpt() + SPUtilsKeyName.Face_DB, true);
            }

        });
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_share) {
            // 分享
            RingRouter.instance().route("/user/MyQRCodeActivity").withString("source", "1").navigate();

        } else if (vId == R.id.iv_guide_ring_pop) {
            // 关闭引导
            SPUtils.put(R.string.sp_ring_guide, true);
            vh.setVisible(R.id.iv_guide_ring_pop, false);

        } else if (vId == R.id.lot_mall) {
            PlatformUBTRecorder.onEvent("clk", "HomePage_AvatarEdit");

            // Frozen accounts cannot open the avatar market. The market gets gender "0" for
            // non-female users and "1" for female users.
            if (DataCenter.isFreeze(getActivity())) {
                return;
            }
            RingRouter.instance().build("/web/web")
                    .withString("url", H5Helper.buildUrl(Const.BASE_H5_URL + "avatar/#/market?disableShare=true&gender=" + (DataCenter.getUser().gender != Gender.FEMALE ? "0" : "1"), null))
                    .navigate();

        } else if (vId == R.id.rl_nielian) {
            UserEventV2Utils.trackHomePageSetupMyAvatarClick();

            if (DataCenter.isFreeze(getActivity())) {
                return;
            }
            goNielian(null);

        } else if (vId == R.id.rl_planet) {

            // With no network a toast is shown and nothing else happens.
            if (!NetUtils.isNetworkConnected()) {
                ToastUtils.show(getString(R.string.c_pt_netconnect_fail_retry));
                return;
            }

            // Experiment "1180" set to 'b' opens the test mini app with the night-mode preference;
            // any other value only records the click.
            char platAtomHome = ExpCompact.getValue("1180", char.class);

            if (platAtomHome == 'b') {

                int miniAppId = MiniProgramConstants.INSTANCE.getMiniAppId(MiniConfig.MINI_RING_TEST);
                SMPManager.getInstance().loadMiniApp(DataCenter.getUserId(), miniAppId, SPUtils.getBoolean("sp_night_mode"), null);

            } else {
                PlatformUBTRecorder.onEvent("clk", "HomePage_PlantAccess");
            }

        } else if (vId == R.id.me_logo) {
            // The detail dialog gets the loaded user and the guard jump URL, which may still be
            // null before those loads finish.
            HeadDetailDialog dialog = new HeadDetailDialog();
            dialog.setUser(userNew);
            dialog.setJumpUrl(mJumpUrl);
            dialog.show(getChildFragmentManager(), "");
            PlatformUBTRecorder.onEvent("clk", "HomePage_Avatar");

        } else if (vId == R.id.titlebar_setting_ivbtn) {
            RingRouter.instance().build("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl("https://app.vendor.example/star-settings/#/", null))
                    .navigate();


        } else if (vId == R.id.me_sign_frame) {
            if (DataCenter.isFreeze(getActivity())) {
                return;
            }
            UserEventUtil.trackClickHomePage_NickNameUpdate(this, false);
            RingRouter.instance().build("/setting/ModifySignActivity").withString("signature", signature).navigate();

        } else if (vId == R.id.iv_ip || vId == R.id.tv_ip) {
            //说明弹窗
            RingDialogConfig config = new RingDialogConfig();
            RingDialogFragment ringDialogFragment = RingDialogFragment.newInstance(config);
            config.title("IP属地说明");
            config.verticalMargin(24, 0);
            config.text(RingConfigCenter.INSTANCE.getString("text_user_ip_introduce", "为维护网络安全、保障良好生态和社区的真实性，根据网络运营商数据，展示用户IP属地信息。"));
            config.verticalMargin(12, 24);
            config.button("知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ringDialogFragment.dismiss();
                }
            });
            config.verticalMargin(0, 24);
            ringDialogFragment.show(getActivity().getSupportFragmentManager(), "");


        }

    }

    private void getAvatarOverdueInfo() {
        UserService.getAvatarOverdueInfo(new SimpleHttpCallback<OverdueAvatarInfo>() {
            @Override
            public void onNext(OverdueAvatarInfo overdueAvatarInfo) {
                if (overdueAvatarInfo != null && getActivity() != null) {
                    // A non-null result is queued as a global window task instead of being shown
                    // directly, and only while an activity is attached.
                    WindowQueue.addWindowInQueue(new AvatarOverdueGlobalWindowTask(getActivity().getSupportFragmentManager(), overdueAvatarInfo));
                }
            }
        });
    }

    private void trackPv() {
        Activity activity = this.activity;
        if (activity != null) {
            Router router = activity.getClass().getAnnotation(Router.class);
            // onPageStart runs only when the host activity's router path is a substring of
            // "/common/homepage", for example when it is hosted as a home tab.
            if (router != null && "/common/homepage".contains(router.path())) {
                RingAnalyticsV2.getInstance().onPageStart(this);
            }
        }

    }

    @Override
    public void onDestroyView() {
        if (mAccountPushDbHelper != null) {
            mAccountPushDbHelper = null;
        }
        // The child fragments get onDestroyView directly and their references are dropped before
        // the base class tears down the view.
        if (userPostsFragment != null) {
            userPostsFragment.onDestroyView();
            userPostsFragment = null;
        }
        if (userSquareFragment != null) {
            userSquareFragment.onDestroyView();
            userSquareFragment = null;
        }
        super.onDestroyView();
    }

    public void updateUserInfo(User user, boolean fromCache) {
        userNew = user;

        // 缓存的引力签
        DataCenter.getUser().privacyTagModelList = user.privacyTagRelationModels;
        if (!ListUtils.isEmpty(user.authPrivacyTagRelationModels)) {
            for (PrivacyTag tag : user.authPrivacyTagRelationModels) {
                tag.isAuth = true;

            }
            DataCenter.getUser().authPrivacyTagRelationModels = user.authPrivacyTagRelationModels;
        }
        vipViewControl.update();
        setActivityInfo(user);
        // Brand accounts hide the tag rows, show the brand name when it is non-empty, and record a
        // brand exposure.
        if (user.brandUser) {
            privacyTagLayout.setVisibility(View.GONE);
            privacyTags.setVisibility(View.GONE);
            if (TextUtils.isEmpty(user.brandShowName)) {
                brandName.setVisibility(View.GONE);
            } else {
                brandName.setVisibility(View.VISIBLE);
                brandName.setText(user.brandShowName);
            }
            RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_BrandExpo", id(), this.params(), null);
        } else {
            brandName.setVisibility(View.GONE);
        }

        // A non-empty background URL is resized to screen width before loading, and the
        // change-background guide is marked done.
        if (!StringUtils.isEmpty(userNew.userBackgroundUrlNew)) {
            SPUtils.put(R.string.sp_change_bg_guide, true);
            Glide.with(MeFragment.this).asDrawable().load(QiNiuImageUtils.getUrlByWidthFormat(userNew.userBackgroundUrlNew, ScreenUtils.getScreenWidth())).into(meBgView);
        }

        mPetsGameHelper.handlePetsGameLogic(user.petImgUrlNew, user.petRedMindNew, "1");

        if (userPostsFragment != null)
            userPostsFragment.setUser(userNew);

        if (userSquareFragment != null) {
            userSquareFragment.setUser(userNew, 0);
        }
        if (!StringUtils.isEmpty(user.commodityUrl)) {
            HeadHelper.loadAvatarPendant(user.commodityUrl,mMeAvatarView, mPendantSize);
        }
        vh.setVisible(R.id.me_time, true);
        // Produces e.g. "120" + day string + ", " + formatted post count + moment string from
        // registerDay and postCount.
        vh.setText(R.id.me_time, user.registerDay + getString(R.string.day_me) + ", " + MathUtils.to(user.postCount) + getString(R.string.count_moment));
        setAvatarInfo(user);
        setIpInfo(user);
        boolean isTeenager = userNew.isTeenager;
        enablePraiseWall = userNew.enablePraiseWall && !userNew.praiseClose;

        //展示权威标记
        int ssr = 0;
        // ssr type 2 selects the creator-center badge. Otherwise a user with isSsr gets
        // "<field>达人" and its ssr type. Everyone else gets ssr 0, which addMedalView treats as no
        // badge row.
        if (userNew.ssrModel != null&&userNew.ssrModel.getSsrType()==2) {
            //创作者中心
            flSsr.setVisibility(View.GONE);
            ssr = 2;
        } else {
            flCreatorCenter.setVisibility(View.GONE);
            if (userNew.ssrModel != null && userNew.isSsr()) {//ssr
                tvSsr.setText(String.format("%s达人", userNew.getSsrCertificationFieldName()));
                tvSsr.setPadding(Dp2pxUtils.dip2px(0), 0, 0, 0);
                tvSsr.setCompoundDrawables(null, null, null, null);
                ssr = userNew.ssrModel.getSsrType();
            } else{
                flSsr.setVisibility(View.GONE);
            }
        }
        addMedalView(ssr);
        //语音卡片
        if (userNew.voiceCardInfo != null && !Strings.isNullOrEmpty(userNew.voiceCardInfo.voiceUrl)) {
            VoiceIntroTrack.trackExpoHomePage_VoiceCardExp(true);
        } else {
            VoiceIntroTrack.trackExpoHomePage_VoiceCardExp(false);
        }


        showMuseum();
    }

    private void setIpInfo(User user) {
        // The IP row shows "IP属地:<location>" and is hidden when the location is empty.
        if (!TextUtils.isEmpty(user.location)) {
            llIp.setVisibility(View.VISIBLE);
            tvIp.setText(String.format("IP属地:%s", user.location));
        } else {
            llIp.setVisibility(View.GONE);
        }
    }

    private void showMuseum() {
        // The result is delivered on the main thread and disposed with the fragment lifecycle; the
        // empty error handler keeps a failed request from crashing.
        UserService.getDigitalMuseum(DataCenter.getUserIdEcpt()).map(HttpResult::getData).
                compose(RxSchedulers.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MeFragment.this)))
                .subscribe((result) -> {
                    MateImageView museumIv = vh.getView(R.id.ivMuseum);
                    View museumDotIv = vh.getView(R.id.ivMuseumDot);
                    // 请求错误，相当于没有这个数字博物馆
                    if (result == null) {
                        museumIv.setVisibility(View.GONE);
                        museumDotIv.setVisibility(View.GONE);
                        return;
                    }
                    // 是否展示数字博物馆
                    if (result.getShowMuseum()) {
                        MuseumInfo museumInfo = result.getMuseumInfo();
                        if (museumInfo != null) {
                            museumIv.load(museumInfo.getIconUrl());
                            museumIv.setVisibility(View.VISIBLE);
                            // promoteFlag-是否显示红点；true-显示
                            boolean promoteFlag = museumInfo.getPromoteFlag();
                            long promoteUpdateTime = museumInfo.getPromoteUpdateTime();
                            // The red dot shows when promoted and the update time is later than
                            // the stored seconds timestamp for this user; a tap writes now in
                            // seconds (millis / 1000), so both sides stay in seconds.
                            if (promoteFlag && promoteUpdateTime > SKV.single().getLong("key_museum_red_dot_time_" + DataCenter.getUserIdEcpt(), 0)) {
                                museumDotIv.setVisibility(View.VISIBLE);
                                UserEventUtil.trackExpogallary_entrance_notice();
                            } else {
                                museumDotIv.setVisibility(View.GONE);
                            }
                            museumIv.setOnClickListener(v -> {
                                if (!TextUtils.isEmpty(museumInfo.getJumpUrl())) {
                                    RingRouter.instance().build(museumInfo.getJumpUrl()).navigate();
                                    RingAnalyticsV2.getInstance().onEvent("clk", "maingallary_entry", id(), params(), null);
                                    if (museumDotIv.getVisibility() == View.VISIBLE) {
                                        museumDotIv.setVisibility(View.GONE);
                                        SKV.single().putLong("key_museum_red_dot_time_" + DataCenter.getUserIdEcpt(), System.currentTimeMillis() / 1000L);
                                    }
                                }
                            });
                        } else {
                            museumIv.setVisibility(View.GONE);
                            museumDotIv.setVisibility(View.GONE);
                        }
                    } else {
                        museumIv.setVisibility(View.GONE);
                        museumDotIv.setVisibility(View.GONE);
                    }
                    // Visibility is saved in tags so the collapse listener can restore it after
                    // hiding both views.
                    museumIv.setTag(museumIv.getVisibility());
                    museumDotIv.setTag(museumDotIv.getVisibility());
                }, error -> {
                });
    }

    private void addMedalView(int ssr) {
        AtomicBoolean dis = new AtomicBoolean(false);
        UserService.getHomePageMedalList(DataCenter.getUserIdEcpt()).map(HttpResult::getData).
                compose(RxSchedulers.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MeFragment.this)))
                .subscribe((bean) -> {
                    if (bean != null && bean.getJudgeModel() != null) {
                        JudgeModel model = (JudgeModel) bean.getJudgeModel();
                         // Shows the committee row when the judge model says so. If the like-me
                         // animation is visible, it is moved down 44dp to make room.
                         if (bean.getJudgeModel().getShow()){
                             vh.setVisible(R.id.ll_discipline_committee, true);
                             HomeEventUtils.trackCommunity_HomeExp();
                             vh.getView(R.id.ll_discipline_committee).setOnClickListener(v -> {
                                 //埋点
                                 HomeEventUtils.trackCommunity_HomeClk();
                                 RingRouter.instance().build(bean.getJudgeModel().getJumpUrl()).navigate();
                             });
                             if (isCallbackLottie&&mLottieAnimationViewLikeMeCallbackView!=null&&mLottieAnimationViewLikeMeCallbackView.getVisibility() == View.VISIBLE){
                                mLottieAnimationViewLikeMeCallbackView.setTranslationY(ScreenUtils.dpToPx(44));
                             }
                         }else{
                             vh.setVisible(R.id.ll_discipline_committee, false);
                         }
                    }else{
                        vh.setVisible(R.id.ll_discipline_committee, false);
                    }
                    // 和上一次的值相同则无需在设置
                    if (bean.equals(mLastMedalList)) {
                        updateSign(userNew.signature);
                        return;
                    }
                    mLastMedalList = bean;
                    medalLength = 0;
                    // 会员勋章
                    VipMedal vipMedal = bean.getVipMedal();
                    // A VIP medal with an icon reserves 65dp for the signature width and opens its
                    // H5 page on click.
                    if (vipMedal != null && !TextUtils.isEmpty(vipMedal.getIconUrl())) {
                        ivUserVipMedal.setVisibility(View.VISIBLE);
                        String url = vipMedal.getOnOnclickUrl();
                        ivUserVipMedal.setOnClickListener(v -> {
                            RingRouter.instance()
                                    .route("/H5/H5Activity")
                                    .withString("url", H5Helper.buildUrl(url, new HashMap<>()))
                                    .navigate();
                            RingAnalyticsV2.getInstance().onEvent("clk", "vip_plate_usercenter", new HashMap<>());
                        });
                        Glide.with(this).load(vipMedal.getIconUrl()).into(ivUserVipMedal);
                        medalLength += ScreenUtils.dpToPx(65);
                    } else {
                        ivUserVipMedal.setVisibility(View.GONE);
                    }
                    LinearLayout straightLayout = vh.getView(R.id.ll_medals_old_me);
                    updateSign(userNew.signature);
                    // After one second, a non-zero ssr shows the badge row: 1 shows the ssr badge,
                    // any other value shows creator center.
                    LightExecutor.ui(1000, () -> {
                        if (dis.get()) {
                            vh.getView(R.id.ll_ssr_creator_me).setVisibility(View.GONE);
                            return;
                        }
                        if (ssr!=0){
                            //框架
                            vh.getView(R.id.ll_ssr_creator_me).setVisibility(View.VISIBLE);
                            //权威款
                            if (ssr == 1){
                                flSsr.setVisibility(View.VISIBLE);
                                flCreatorCenter.setVisibility(View.GONE);
                            }else{ //创作者中心
                                flSsr.setVisibility(View.GONE);
                                flCreatorCenter.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }, error -> {
                    // On error the signature is still drawn, using the current medalLength.
                    updateSign(userNew.signature);
                });
    }

}
