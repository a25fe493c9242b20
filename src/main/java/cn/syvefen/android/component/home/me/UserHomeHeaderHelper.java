/*
 * Builds the header block of a user home page and fills it from a User and a UserFollowCount
 * supplied by callers. The header view is either taken pre-inflated from StartupBooster or
 * inflated, and its subviews are looked up once at construction. setUser stores the user and the
 * page type, and setUserFollowData then branches on that type, so setUser has to run first. On the
 * viewer's own page the header animates recent-visitor avatars and counts or a "liked me"
 * entrance; on another user's page it shows follow and gift counts gated by a metric switch.
 * Clicks route to follow lists, the ringmate space, a visitor H5 page or a gift dialog, and a
 * lifecycle observer removes the pending hide-bar timer on destroy.
 */
package cn.syvefen.android.component.home.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.client.component.middle.platform.app.StartupBooster;
import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo;
import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.RingSP;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.Home;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.api.user.user.bean.GuideTipData;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.me.adapter.UserOperationConfigAdapter;
import cn.syvefen.android.component.home.tracker.UserCenterFollowEventUtilsV2;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.fragment.PageUserHomeFragment;
import cn.syvefen.android.component.home.user.meet.MeetPopView;
import cn.syvefen.android.component.home.user.view.HorizontalRecyclerview;
import cn.syvefen.android.component.home.user.view.RiseNumberTextView;
import cn.syvefen.android.component.home.user.view.UserOperationConfigDecoration;
import cn.syvefen.android.component.home.util.HomeHelper;
import cn.syvefen.android.component.home.util.MeSceneUtils;
import cn.syvefen.android.component.home.util.UserABTestUtils;
import cn.syvefen.android.component.square.post.UserHomeHeaderService;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.utils.ext.StringExtKt;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quarolor.component.componentlib.service.user.bean.BrandUserOperation;
import com.quarolor.component.componentlib.service.user.bean.SchoolUserDTO;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the header service and observes the host activity's lifecycle. View fields are bound
 * once in initUserHeader. The counters and flags below are written by setUserFollowData and read
 * later by click handlers and animation callbacks.
 */
public class UserHomeHeaderHelper implements UserHomeHeaderService, LifecycleObserver {
    public View contentView;
    private RingAvatarView ringmateAvatarImage;
    private RingAvatarView ringAvatarImage;
    private RingAvatarView ringAvatar;
    private RingAvatarView ringAvatar2;
    private RingAvatarView ringAvatar3;
    private ImageView ivAvatar;
    private ImageView ivAvatar2;
    private ImageView ivAvatar3;
    private ConstraintLayout followLayout, hideContainer;
    private LinearLayout followedContainer;
    private boolean mFollowShowOthers;
    private LinearLayout followContainer;
    private RelativeLayout seeMeContainer, ringmateLayout, rlSeeMeEntrance, rlSeeMeEntranceNew, rlAvatarArea, rlSeeMeCountArea;
    private TextView tvSeeMeCountText, tvSeeMeNewCount, tvRingmateSpace, tvFollowedCount, tvFollowedCountText;
    private RiseNumberTextView tvScrollNum;
    private TextView tvSeeMeCount, tvSeeMeCountNew, tvFollowCount, tvFollowCountText;
    private TextView authSchoolName, hideText, hideTipText;
    private TextView tvSeeMeCountTextNew;
    private View usrAuthSchool;
    private FrameLayout flAvatar, flAvatar2, flAvatar3;
    /**
     * Number of recent visitors. It is written only when the server sends a non-zero value, and it
     * is read when the count animation in setSeeMeContainerAnimator starts.
     */
    private int recentViewNum = 0;
    /**
     * New likes since the last view, parsed from homePageLikedMetric. A value above zero switches
     * the own-page entrance to the like-me style and makes the like-me click add activeIndex to
     * the H5 query.
     */
    private int recentLikeMeNum = 0;
    private int likeMeTotalNum = 0;
    /**
     * History flag from homePageLikedMetric. Together with recentLikeMeNum it selects the like-me
     * entrance instead of the visitor entrance, and it is reported as 1 or 0 when that entrance is
     * clicked.
     */
    private boolean isCallbackLikeMe = false;
    /**
     * User after getBrandUserInfo has processed it. It stays null until setUser succeeds, and
     * every click handler returns early while it is null.
     */
    private User user;
    /**
     * Either USER_PAGE_TYPE_ME or USER_PAGE_TYPE_USER. Its default of 0 means code that runs
     * before setUser takes the own-page branch.
     */
    private int type;
    /**
     * Set when the user closes the meet pop. From then on setMeetPopInfo keeps the pop hidden for
     * the life of this helper.
     */
    private boolean isMeetPopClosed;
    /**
     * Preferences named "user_setting" plus the logged-in user's id, so each account gets its own
     * store.
     */
    private RingSP mSp;
    private PageUserHomeFragment mFragment;
    /**
     * Held weakly so the helper does not keep the activity alive. It is null when the no-arg
     * constructor found no FragmentActivity on top.
     */
    private WeakReference<FragmentActivity> activityRef;
    private HorizontalRecyclerview rvOperationConfig;
    private UserHomeParams mParams;
    private IPageParams mPageParams;
    private MeetPopView meetPopView;
    /**
     * The callback view is handed in from outside through setLikeMeCallbackView. On the next
     * own-page like-me click it is hidden and the reference is dropped.
     */
    private LottieAnimationView lotMeetingVisitAct, mLottieAnimationViewLikeMe, mLottieAnimationViewLikeMeCallbackView;
    /**
     * Scene returned by MeSceneUtils. It is assigned in the same callback that makes
     * lotMeetingVisitAct visible, so the see-me click reads it only while that view is shown.
     */
    private SceneResult meetingVisitResult;
    /**
     * Page type values passed to setUser: 0 is the viewer's own page and 1 is another user's page.
     */
    public static final int USER_PAGE_TYPE_ME = 0;
    public static final int USER_PAGE_TYPE_USER = 1;

    /**
     * Hides the invisibility tip bar. loadHideContent posts it with a delay, and the bar's click
     * or onDestroy removes it.
     */
    private final Runnable callback = () -> {
        hideContainer.setVisibility(View.GONE);
    };

    /**
     * Binds to whatever activity is on top. If that activity is not a FragmentActivity, no view is
     * bound and contentView stays null, so setUser returns early because tvSeeMeCountText is null.
     */
    public UserHomeHeaderHelper() {
        Activity activity = AppListenerHelper.getTopActivity();
        if (activity instanceof FragmentActivity) {
            this.activityRef = new WeakReference<>((FragmentActivity) activity);
            initUserHeader((FragmentActivity) activity);
        }
    }

    /**
     * Binds the header to the given activity and registers for its lifecycle through
     * initUserHeader.
     */
    public UserHomeHeaderHelper(FragmentActivity mActivity) {
        this.activityRef = new WeakReference<>(mActivity);
        initUserHeader(mActivity);
    }

    /**
     * 调整seeMe新样式布局
     */
    private void adjustSeeMeNewLayout(String text) {
        // Measures the badge text in pixels with a Paint that uses the badge's text size. It then
        // compares that width to the free space between the right edge of the see-me count and the
        // container's width. Example: in a 300px container with the count ending at 240px there
        // are 60px free, so "+12" measuring 40px sits right after the count, while a wider text is
        // pinned to the parent end instead.
        Paint mPaint = new Paint();
        mPaint.setTextSize(tvSeeMeNewCount.getTextSize());
        float mWidth = mPaint.measureText(text);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvSeeMeNewCount.getLayoutParams();
        float offsetX = seeMeContainer.getWidth() - tvSeeMeCount.getRight();
        if (mWidth > offsetX) {
            lp.removeRule(RelativeLayout.END_OF);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            lp.addRule(RelativeLayout.END_OF, R.id.see_me_count);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
        }
        // The rules were changed on the existing LayoutParams object, so a new layout pass is
        // needed before they take effect.
        seeMeContainer.requestLayout();
    }

    /**
     * Works like adjustSeeMeNewLayout but keeps a 38px reserve. When the number does not fit after
     * the count, the whole count area is pinned to the end and the count's left margin becomes the
     * width minus the free space. Example: with 100px free, width 50 < 62 is placed after the
     * count; width 70 is pinned to the end and sets leftMargin to 70 - 100 = -30.
     */
    private void adjustLikeMeNewLayout(final int finalCount) {
        Paint mPaint1 = new Paint();
        mPaint1.setTextSize(tvScrollNum.getTextSize());
        float mWidth = mPaint1.measureText(finalCount + "");
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlSeeMeCountArea.getLayoutParams();
        float offsetX1 = rlSeeMeEntranceNew.getWidth() - tvSeeMeCountNew.getRight();
        if (mWidth < offsetX1 - 38) {
            lp.addRule(RelativeLayout.END_OF, R.id.see_me_count_new);
            lp.removeRule(RelativeLayout.ALIGN_PARENT_END);
        }else{
            lp.removeRule(RelativeLayout.END_OF);
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            RelativeLayout.LayoutParams lpCount = (RelativeLayout.LayoutParams) tvSeeMeCountNew.getLayoutParams();
            lpCount.leftMargin = (int) (mWidth - offsetX1);
            tvSeeMeCountNew.setLayoutParams(lpCount);
        }
        seeMeContainer.requestLayout();
    }

    /**
     * Adds entrance entries to the brand user's activity list and installs a new adapter. This
     * happens only when the brand info's Gson JSON differs from userJson, the JSON recorded before
     * entries were inserted on the last rebuild. When there is no brand info, the operation row is
     * hidden.
     */
    private User getBrandUserInfo(User user) {
        if (user.brandUserInfo != null) {
            if (TextUtils.isEmpty(userJson) || !new Gson().toJson(user.brandUserInfo).equals(userJson)) {

                userJson = new Gson().toJson(user.brandUserInfo);
                // A null list is replaced here so that the add calls below have a list to insert
                // into.
                if (user.brandUserInfo.activityList == null){
                    user.brandUserInfo.activityList = new ArrayList<>();
                }
                // The goods-window entry always goes first, at index 0, with source 1 and the
                // brand id as its tag id.
                if (user.brandUserInfo.showBrandGoods) {
                    BrandUserOperation brandUserOperation = new BrandUserOperation();
                    brandUserOperation.content = "好物橱窗";
                    brandUserOperation.brandTagId = user.brandUserInfo.brandId + "";
                    brandUserOperation.source = 1;
                    user.brandUserInfo.activityList.add(0,brandUserOperation);
                }
                // Tag entry source. Several comma-separated tags give source 2 with all the tags
                // as the id. A single tag gives source 4 when the entrance name is longer than 4
                // characters and 5 otherwise, with the entrance name as the id. No tags give
                // source 2 with an empty id. Example: tags "a,b" give source 2 and id "a,b".
                if (user.brandUserInfo.showBrandTags) {
                    BrandUserOperation brandUserOperation = new BrandUserOperation();
                    brandUserOperation.content = TextUtils.isEmpty(user.brandUserInfo.tagEntranceName) ? "" : user.brandUserInfo.tagEntranceName;
                    if (!TextUtils.isEmpty(user.brandUserInfo.brandRelateTags)) {
                        if (user.brandUserInfo.brandRelateTags.contains(",")) {
                            brandUserOperation.source = 2;
                            brandUserOperation.brandTagId = user.brandUserInfo.brandRelateTags;
                        } else {
                            if (!TextUtils.isEmpty(user.brandUserInfo.tagEntranceName) && user.brandUserInfo.tagEntranceName.length() > 4) {
                                brandUserOperation.source = 4;
                            } else {
                                brandUserOperation.source = 5;
                            }
                            brandUserOperation.brandTagId = TextUtils.isEmpty(user.brandUserInfo.tagEntranceName) ? "" : user.brandUserInfo.tagEntranceName;
                        }
                    } else {
                        brandUserOperation.brandTagId = "";
                        brandUserOperation.source = 2;
                    }

                    // The tag entry goes right after the goods entry when the goods entry is
                    // present, and first otherwise.
                    if (user.brandUserInfo.showBrandGoods) {
                        user.brandUserInfo.activityList.add(1,brandUserOperation);
                    }else {

                        user.brandUserInfo.activityList.add(0,brandUserOperation);
                    }
                }

                // The adapter needs a live activity, so the list is not bound once the activity
                // has been collected. mParams must already be set for the adapter to receive it.
                if (activityRef != null && activityRef.get() != null){
                    UserOperationConfigAdapter operationAdapter = new UserOperationConfigAdapter(activityRef.get(),user.brandUserInfo.activityList,mParams,user.userIdEcpt);
                    rvOperationConfig.setAdapter(operationAdapter);
                }
            }
        } else {
            rvOperationConfig.setVisibility(View.GONE);
        }
        return user;
    }


    private void initUserHeader(FragmentActivity mActivity) {
        // The observer is registered before anything else so that onDestroy runs for this activity
        // and removes the hide-bar timer.
        mActivity.getLifecycle().addObserver(this);
        // A view pre-inflated at startup is reused when one is available, which avoids inflating
        // on this call. Otherwise the layout is inflated without a parent.
        contentView = (View) StartupBooster.get("UserHomeHeaderHelperInflate");
        if (contentView == null) {
            contentView = View.inflate(mActivity, R.layout.c_usr_userhome_header_view, null);
        }
        // An empty listener makes the header clickable, so taps on its blank areas are consumed
        // instead of reaching views behind it.
        contentView.setOnClickListener(v -> {
        });
        followLayout = contentView.findViewById(R.id.user_follow_layout);
        // The follow row is stretched to the full screen width whatever the parent measures.
        followLayout.getLayoutParams().width = ScreenUtils.getScreenWidth();
        followContainer = contentView.findViewById(R.id.ll_follow_container);
        tvFollowCount = contentView.findViewById(R.id.follow_count);
        followedContainer = contentView.findViewById(R.id.ll_followed_container);
        tvFollowCountText = contentView.findViewById(R.id.follow_count_text);
        tvFollowedCount = contentView.findViewById(R.id.followed_count);
        tvFollowedCountText = contentView.findViewById(R.id.followed_count_text);
        seeMeContainer = contentView.findViewById(R.id.rl_see_me_container);
        rlSeeMeCountArea = contentView.findViewById(R.id.rlSeeMeCountArea);
        hideContainer = contentView.findViewById(R.id.c_usr_hide_record_container);
        hideTipText = contentView.findViewById(R.id.c_usr_hide_record_text);
        hideText = contentView.findViewById(R.id.c_usr_hide_record_content);
        tvSeeMeCount = contentView.findViewById(R.id.see_me_count);
        tvSeeMeCountNew = contentView.findViewById(R.id.see_me_count_new);
        tvSeeMeCountText = contentView.findViewById(R.id.see_me_count_text);
        tvSeeMeCountTextNew = contentView.findViewById(R.id.see_me_count_text_new);
        tvSeeMeNewCount = contentView.findViewById(R.id.new_see_me_count);
        ringmateLayout = contentView.findViewById(R.id.ringmate_space_layout);
        rlSeeMeEntranceNew = contentView.findViewById(R.id.rl_see_me_entrance_new);
        rlSeeMeEntrance = contentView.findViewById(R.id.rl_see_me_entrance);
        rlAvatarArea = contentView.findViewById(R.id.rl_avatar_area);
        tvRingmateSpace = contentView.findViewById(R.id.tv_ringmate_space);
        ringAvatarImage = contentView.findViewById(R.id.ring_avatar);
        ringmateAvatarImage = contentView.findViewById(R.id.ringmate_avatar);
        rvOperationConfig = contentView.findViewById(R.id.rv_operation_config);
        tvScrollNum = contentView.findViewById(R.id.tv_scroll_num);
        flAvatar = contentView.findViewById(R.id.flAvatar);
        flAvatar2 = contentView.findViewById(R.id.flAvatar2);
        flAvatar3 = contentView.findViewById(R.id.flAvatar3);
        ivAvatar = contentView.findViewById(R.id.ivAvatar);
        ivAvatar2 = contentView.findViewById(R.id.ivAvatar2);
        ivAvatar3 = contentView.findViewById(R.id.ivAvatar3);
        ringAvatar = contentView.findViewById(R.id.ringAvatar);
        ringAvatar2 = contentView.findViewById(R.id.ringAvatar2);
        ringAvatar3 = contentView.findViewById(R.id.ringAvatar3);
        mLottieAnimationViewLikeMe = contentView.findViewById(R.id.lottie_like_me);
        meetPopView = contentView.findViewById(R.id.layout_meet_pop);
        lotMeetingVisitAct = contentView.findViewById(R.id.lot_meeting_visit_act);

        // The count containers use singleClick. Its Kotlin lambdas must return a value, hence the
        // null returns.
        ViewExtKt.singleClick(seeMeContainer, view -> {
            onSeeMeCountClick();
            return null;
        });
        ViewExtKt.singleClick(followContainer, view -> {
            onFollowCountClick();
            return null;
        });
        ViewExtKt.singleClick(followedContainer, view -> {
            onFollowedCountClick();
            return null;
        });
        ringmateLayout.setOnClickListener(view -> onRingMateLayoutClick());
        // The preference store name includes the logged-in user's id, so switching accounts reads
        // a different store.
        mSp = RingSP.getByName(getContentView().getContext(), "user_setting" + DataCenter.getUserIdEcpt());
        // The operation entries scroll horizontally, with a custom item spacing and no scrollbar.
        rvOperationConfig.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        rvOperationConfig.addItemDecoration(new UserOperationConfigDecoration());
        rvOperationConfig.setHorizontalScrollBarEnabled(false);

        // The school badge is a nested view, and its name label is looked up inside it.
        usrAuthSchool = contentView.findViewById(R.id.me_auth_school);
        authSchoolName = (TextView) usrAuthSchool.findViewById(R.id.school_name);
    }


    /**
     * Runs when the like-me entrance Lottie ends. The total count and the new-count area fade in
     * together over 200ms. The area is INVISIBLE while its fade starts, and a zero-delay post
     * makes it visible and rolls tvScrollNum up to finalCount on the next message-loop turn. The
     * layout is adjusted at once, using the current widths.
     */
    private void likeMeContainerAnimator(final int finalCount) {
        AnimatorSet set = new AnimatorSet();
        rlSeeMeCountArea.setVisibility(View.INVISIBLE);
        tvSeeMeCountNew.setVisibility(View.VISIBLE);
        tvSeeMeCountNew.setAlpha(0f);
        //喜欢我的人数字动画
        ObjectAnimator countAnimator = ObjectAnimator.ofFloat(tvSeeMeCountNew, "alpha", 0f, 1f);
        countAnimator.setDuration(200);
        //新增数量区域动画
        ObjectAnimator areaAnimator = ObjectAnimator.ofFloat(rlSeeMeCountArea, "alpha", 0f, 1f);
        areaAnimator.setDuration(200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlSeeMeCountArea.setVisibility(View.VISIBLE);
                tvScrollNum.withNumber(finalCount).setDuration(200).start();
            }
        }, 0);
        adjustLikeMeNewLayout(finalCount);
        // The two fades are grouped with play().with(), so they start at the same moment.
        set.play(countAnimator).with(areaAnimator);
        set.start();
    }

    /**
     * Opens the following list with isMe set by page type and targetIdEcpt from the stored user.
     * On the own page the event is tracked without page params, and on another user's page it uses
     * mPageParams.
     */
    private void onFollowCountClick() {
        if (user == null) return;
        switch (type) {
            case USER_PAGE_TYPE_ME:
                RingRouter.instance().route("/home/UserCenterFollowActivity")
                        .withBoolean("isMe", true)
                        .withString("targetIdEcpt", user.userIdEcpt)
                        .navigate();
                UserCenterFollowEventUtilsV2.trackClickHomePage_FollowingAccess(null);
                break;
            case USER_PAGE_TYPE_USER:
                UserCenterFollowEventUtilsV2.trackClickHomeTAMain_FollowingAccess(mPageParams);
                RingRouter.instance().route("/home/UserCenterFollowActivity")
                        .withBoolean("isMe", false)
                        .withString("targetIdEcpt", user.userIdEcpt)
                        .navigate();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the follower list. For another user's page it also passes that user's avatar name and
     * color to the target screen.
     */
    private void onFollowedCountClick() {
        if (user == null) return;
        switch (type) {
            case USER_PAGE_TYPE_ME:
                RingRouter.instance().route("/home/UserCenterFollowedActivity")
                        .withBoolean("isMe", true)
                        .withString("targetIdEcpt", user.userIdEcpt)
                        .navigate();
                UserCenterFollowEventUtilsV2.trackClickHomePage_FollowerAccess(null);
                break;
            case USER_PAGE_TYPE_USER:
                RingRouter.instance().route("/home/UserCenterFollowedActivity")
                        .withBoolean("isMe", false)
                        .withString("targetIdEcpt", user.userIdEcpt)
                        .withString("avatarName", user.avatarName)
                        .withString("avatarColor", user.avatarBgColor)
                        .navigate();
                UserCenterFollowEventUtilsV2.trackClickHomeTAMain_FollowerAccess(mPageParams);
                break;
            default:
                break;
        }
    }

    /**
     * The ringmate space opens only when the relevant ringmate has a non-empty targetIdEcpt.
     * Navigation then passes the ringmate's userIdEcpt, not the target id.
     */
    private void onRingMateLayoutClick() {
        if (user == null) return;
        switch (type) {
            case USER_PAGE_TYPE_ME:
                if (user.myUserRingmate != null && !TextUtils.isEmpty(user.myUserRingmate.targetIdEcpt)) {
                    PlatformUBTRecorder.onEvent("clk", "HomePage_RingMateSpace");
                    RingRouter.instance().route("/user/ringmateSpaceActivity")
                            .withString("userIdEcpt", user.myUserRingmate.userIdEcpt)
                            .navigate();
                }
                break;
            case USER_PAGE_TYPE_USER:
                if (user.targetUserRingmate != null && !TextUtils.isEmpty(user.targetUserRingmate.targetIdEcpt)) {
                    PlatformUBTRecorder.onEvent("clk", "HomeTAMain_RingMateSpace");
                    RingRouter.instance().route("/user/ringmateSpaceActivity")
                            .withString("userIdEcpt", user.targetUserRingmate.userIdEcpt)
                            .navigate();
                }
                break;
            default:
                break;
        }
    }

    private void onSeeMeCountClick() {
        //无用户对象不进行跳转
        if (user == null || user.brandUser) return;
        // Brand users never get here because of the early return above. On the own page the click
        // opens the visitor H5 page, and on another user's page it opens the gift dialog.
        switch (type) {
            case USER_PAGE_TYPE_ME:
                Map<String, Object> map1 = new HashMap<>();
                int field;
                // The Member field is 1 for VIP, 2 for non-VIP users with a fly package and 0 for
                // everyone else. The same mapping is used for the hide-bar exposure in
                // loadHideContent.
                if (!DataCenter.getVIP()) {
                    if (DataCenter.getHasFlyPackage()) {
                        field = 2;
                    } else {
                        field = 0;
                    }
                } else {
                    field = 1;
                }
                map1.put("Member", field);
                RingAnalyticsV2.getInstance().onEvent("clk", "HomePage_VisitorAccess", map1);
                // A reach-strategy click is reported only while the meeting-visit animation is
                // visible, which is also when meetingVisitResult has been set.
                if (lotMeetingVisitAct != null && lotMeetingVisitAct.getVisibility() == View.VISIBLE) {
                    Map<String, Object> meetMap = new HashMap<>();
                    meetMap.put("positionDetailCode", meetingVisitResult.getPositionDetailCode());
                    meetMap.put("reach_strategy_id", meetingVisitResult.getId());
                    PlatformUBTRecorder.onExposureEvent("Reach_Strategy_Position_Click", meetMap);
                }
                // The new-count badge and area are hidden 100ms after the click rather than at
                // once.
                new Handler().postDelayed(() -> {
                    tvSeeMeNewCount.setVisibility(View.GONE);
                    rlSeeMeCountArea.setVisibility(View.GONE);
                }, 100);
                Map<String, String> map = new HashMap<>();
                // In like-me mode the entrance animations are stopped and hidden, and the H5 page
                // gets activeIndex=0. In visitor mode it gets num with the user's meetNum instead.
                if (recentLikeMeNum > 0 || isCallbackLikeMe) {
                    if (mLottieAnimationViewLikeMe.isAnimating()) {
                        mLottieAnimationViewLikeMe.cancelAnimation();
                        mLottieAnimationViewLikeMe.setVisibility(View.GONE);
                    }
                    if (mLottieAnimationViewLikeMeCallbackView != null) {
                        mLottieAnimationViewLikeMeCallbackView.setVisibility(View.GONE);
                        mLottieAnimationViewLikeMeCallbackView = null;
                    }

                    UserCenterFollowEventUtilsV2.trackClickHomePage_LikeMeAccess(isCallbackLikeMe ? 1 : 0, false);
                    map.put("activeIndex", String.valueOf(0));
                } else {
                    map.put("num", String.valueOf(user.meetNum));
                }
                Home.quickJumpH5("https://test-app.appvendor-test.example/brarilio-star-meeting/#/entry", map, false);
                // meetNum is cleared after navigation, so a second click passes num=0.
                user.meetNum = 0;
                break;
            case USER_PAGE_TYPE_USER:
                // 送礼物跳转
                if (activityRef == null || activityRef.get() == null) {
                    return;
                }
                // The gift dialog needs the activity's fragment manager, so the check above
                // returns when the activity is gone.
                UserCenterFollowEventUtilsV2.trackClickHomeTAMain_SendGiftAccess(mPageParams);
                HomeHelper.showGiftDialog(user, activityRef.get().getSupportFragmentManager());
                break;
            default:
                return;
        }
    }

    /**
     * Fades the new-count area in over 800ms, then after 300ms rolls the number and sets the "+N"
     * badge. Values above 9999 are capped, so 12345 shows 9999 and "+9999". Values under 10 roll
     * in 500ms and others in 1000ms; for example 7 gives "+7" over 500ms. The badge layout is
     * adjusted in a post, after the text has been laid out.
     */
    @NotNull
    private void setNewCountAnimator(int recentViewNum) {
        rlSeeMeCountArea.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rlSeeMeCountArea, "alpha", 0f, 1f);
        objectAnimator.setDuration(800);
        objectAnimator.start();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String newCount;
                if (recentViewNum > 9999) {
                    tvScrollNum.withNumber(9999).start();
                    newCount = "+9999";
                } else {
                    newCount = "+" + recentViewNum;
                    rlSeeMeCountArea.setVisibility(View.VISIBLE);
                    if (recentViewNum < 10) {
                        tvScrollNum.withNumber(recentViewNum).setDuration(500).start();
                    } else {
                        tvScrollNum.withNumber(recentViewNum).setDuration(1000).start();
                    }
                }
                tvSeeMeNewCount.setVisibility(View.VISIBLE);
                tvSeeMeNewCount.setText(newCount);
                tvSeeMeNewCount.post(() -> adjustSeeMeNewLayout(newCount));
            }
        }, 300);
    }

    /**
     * Fills up to three avatar slots from the first three recent visitors, in order, and ignores
     * later entries. A visitor without a background image gets a generated RingAvatarView from
     * name and color. Otherwise Glide loads the image circle-cropped into the matching ImageView
     * and the other view is hidden. Nothing loads once the hosting activity is finished.
     */
    private void setRecentUserAvatar(UserFollowCount userFollowCount) {
        Context context = ivAvatar.getContext();
        if (GlideUtils.isActivityFinished(context)) {
            return;
        }
        if (userFollowCount.recentViewUser != null) {
            for (int i = 0; i < userFollowCount.recentViewUser.size(); i++) {
                if (i == 0) {
                    if (TextUtils.isEmpty(userFollowCount.recentViewUser.get(i).background)) {
                        ringAvatar.setVisibility(View.VISIBLE);
                        ivAvatar.setVisibility(View.GONE);
                        HeadHelper.setNewAvatar(ringAvatar, userFollowCount.recentViewUser.get(i).avatarName, userFollowCount.recentViewUser.get(i).avatarColor);
                    } else {
                        ringAvatar.setVisibility(View.GONE);
                        ivAvatar.setVisibility(View.VISIBLE);
                        if (!GlideUtils.isActivityFinished(context)) {
                            Glide.with(ivAvatar)
                                    .load(userFollowCount.recentViewUser.get(i).background)
                                    .optionalCircleCrop()
                                    .into(ivAvatar);
                        }
                    }
                } else if (i == 1) {
                    if (TextUtils.isEmpty(userFollowCount.recentViewUser.get(i).background)) {
                        ringAvatar2.setVisibility(View.VISIBLE);
                        ivAvatar2.setVisibility(View.GONE);
                        HeadHelper.setNewAvatar(ringAvatar2, userFollowCount.recentViewUser.get(i).avatarName, userFollowCount.recentViewUser.get(i).avatarColor);
                    } else {
                        ringAvatar2.setVisibility(View.GONE);
                        ivAvatar2.setVisibility(View.VISIBLE);
                        if (!GlideUtils.isActivityFinished(context)) {
                            Glide.with(ivAvatar2)
                                    .load(userFollowCount.recentViewUser.get(i).background)
                                    .optionalCircleCrop()
                                    .into(ivAvatar2);
                        }
                    }
                } else if (i == 2) {
                    if (TextUtils.isEmpty(userFollowCount.recentViewUser.get(i).background)) {
                        ringAvatar3.setVisibility(View.VISIBLE);
                        ivAvatar3.setVisibility(View.GONE);
                        HeadHelper.setNewAvatar(ringAvatar3, userFollowCount.recentViewUser.get(i).avatarName, userFollowCount.recentViewUser.get(i).avatarColor);
                    } else {
                        ringAvatar3.setVisibility(View.GONE);
                        ivAvatar3.setVisibility(View.VISIBLE);
                        if (!GlideUtils.isActivityFinished(context)) {
                            Glide.with(ivAvatar3)
                                    .load(userFollowCount.recentViewUser.get(i).background)
                                    .optionalCircleCrop()
                                    .into(ivAvatar3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Choreographs 1 to 3 visitor avatars, then the count, then the meeting-visit scene.
     * AnimatorSet's after(long) adds a delay that runs from the set's start, so
     * play(x).after(a).after(d) starts x when both a has ended and d ms have passed. Example for 3
     * avatars: avatar one fades in from 0ms, avatar two from 300ms and avatar three from 600ms to
     * 1000ms. The avatars then fade out at 1000, 1200 and 1400ms, while the count fades in over
     * 1200–2200ms.
     */
    private void setSeeMeContainerAnimator(int seeMeNum) {
        AnimatorSet set = new AnimatorSet();
        // 逐步显示seeMe数字值view
        tvSeeMeCountNew.setVisibility(View.VISIBLE);
        // The count text starts fully transparent so its fade begins from nothing.
        tvSeeMeCountNew.setAlpha(0f);
        ObjectAnimator countAnimator = ObjectAnimator.ofFloat(tvSeeMeCountNew, "alpha", 0f, 1f);
        countAnimator.setDuration(1000);

        //头像3 动画 逐步显示
        ObjectAnimator avatarThreeIn = ObjectAnimator.ofFloat(flAvatar3, "alpha", 0f, 1f);
        // This 10ms one-pixel shift plays together with avatar one, at the start of the set.
        ObjectAnimator avatarThreeInTransX = ObjectAnimator.ofFloat(flAvatar3, "translationX", 0f, 1f);
        avatarThreeInTransX.setDuration(10);
        avatarThreeIn.setDuration(400);

        //头像2 动画 逐步显示
        ObjectAnimator avatarTwoIn = ObjectAnimator.ofFloat(flAvatar2, "alpha", 0f, 1f);
        // The slide distance depends on how many avatars are shown, so that the group ends up
        // packed. Each fade-out then slides a further 5dp left; for example, two avatars move
        // avatar two from 0 to -2dp and then on to -7dp.
        ObjectAnimator avatarTwoInTransX;
        ObjectAnimator avatarTwoOutTransX;
        if (seeMeNum == 2) {
            avatarTwoInTransX = ObjectAnimator.ofFloat(flAvatar2, "translationX", 0f, -ScreenUtils.dpToPx(2));
            avatarTwoOutTransX = ObjectAnimator.ofFloat(flAvatar2, "translationX", -ScreenUtils.dpToPx(2), -ScreenUtils.dpToPx(7));
        } else {
            avatarTwoInTransX = ObjectAnimator.ofFloat(flAvatar2, "translationX", 0f, -ScreenUtils.dpToPx(13));
            avatarTwoOutTransX = ObjectAnimator.ofFloat(flAvatar2, "translationX", -ScreenUtils.dpToPx(13), -ScreenUtils.dpToPx(18));
        }
        avatarTwoInTransX.setDuration(700);
        avatarTwoIn.setDuration(700);

        //头像1  动画 逐步显示
        ObjectAnimator avatarOneIn = ObjectAnimator.ofFloat(flAvatar, "alpha", 0f, 1f);
        // Avatar one slides farther left as more avatars follow. It travels to -12.5dp for 1
        // avatar, -18dp for 2 and -25dp for 3, then 5dp more while it fades out.
        avatarOneIn.setDuration(1000);
        ObjectAnimator avatarOneInTransX;
        ObjectAnimator avatarOneOutTransX;
        if (seeMeNum == 1) {
            avatarOneInTransX = ObjectAnimator.ofFloat(flAvatar, "translationX", 0f, -ScreenUtils.dpToPx(12.5f));
            avatarOneOutTransX = ObjectAnimator.ofFloat(flAvatar, "translationX", -ScreenUtils.dpToPx(12.5f), -ScreenUtils.dpToPx(17.5f));
        } else if (seeMeNum == 2) {
            avatarOneInTransX = ObjectAnimator.ofFloat(flAvatar, "translationX", 0f, -ScreenUtils.dpToPx(18));
            avatarOneOutTransX = ObjectAnimator.ofFloat(flAvatar, "translationX", -ScreenUtils.dpToPx(18), -ScreenUtils.dpToPx(23));
        } else if (seeMeNum == 3) {
            avatarOneInTransX = ObjectAnimator.ofFloat(flAvatar, "translationX", 0f, -ScreenUtils.dpToPx(25));
            avatarOneOutTransX = ObjectAnimator.ofFloat(flAvatar, "translationX", -ScreenUtils.dpToPx(25), -ScreenUtils.dpToPx(30));
        } else {
            avatarOneInTransX = ObjectAnimator.ofFloat(flAvatar, "translationX", 0f, -ScreenUtils.dpToPx(12.5f));
            avatarOneOutTransX = ObjectAnimator.ofFloat(flAvatar, "translationX", -ScreenUtils.dpToPx(12.5f), -ScreenUtils.dpToPx(17.5f));
        }
        avatarOneInTransX.setDuration(1000);

        //头像 动画 逐步消失
        ObjectAnimator avatarThreeOutTransX;
        // Each fade-out and its slide last 300ms. They overlap because their start times differ by
        // only 200ms.
        avatarThreeOutTransX = ObjectAnimator.ofFloat(flAvatar3, "translationX", 0f, -ScreenUtils.dpToPx(5));
        ObjectAnimator avatarOneOut = ObjectAnimator.ofFloat(flAvatar, "alpha", 1f, 0f);
        ObjectAnimator avatarTwoOut = ObjectAnimator.ofFloat(flAvatar2, "alpha", 1f, 0f);
        ObjectAnimator avatarThreeOut = ObjectAnimator.ofFloat(flAvatar3, "alpha", 1f, 0f);
        avatarOneOutTransX.setDuration(300);
        avatarTwoOutTransX.setDuration(300);
        avatarThreeOutTransX.setDuration(300);
        avatarOneOut.setDuration(300);
        avatarTwoOut.setDuration(300);
        avatarThreeOut.setDuration(300);

        // When avatarThreeIn is named only in after(), it is still added to the set and starts at
        // 0. It ends at 400ms, so in the 1- and 2-avatar cases the fade-outs wait only for their
        // fixed delays.
        if (seeMeNum == 1) {
            set.play(avatarOneIn).with(avatarOneInTransX).with(avatarThreeInTransX);
            set.play(avatarOneOutTransX).with(avatarOneOut).after(avatarThreeIn).after(1000);
            flAvatar.setVisibility(View.VISIBLE);
            flAvatar2.setVisibility(View.GONE);
            flAvatar3.setVisibility(View.GONE);
        } else if (seeMeNum == 2) {
            set.play(avatarOneIn).with(avatarOneInTransX).with(avatarThreeInTransX);
            set.play(avatarTwoIn).with(avatarTwoInTransX).after(300);
            set.play(avatarOneOutTransX).with(avatarOneOut).after(avatarThreeIn).after(1000);
            set.play(avatarTwoOutTransX).with(avatarTwoOut).after(avatarThreeIn).after(1200);
            flAvatar.setVisibility(View.VISIBLE);
            flAvatar2.setVisibility(View.VISIBLE);
            flAvatar3.setVisibility(View.GONE);
        } else {
            set.play(avatarOneIn).with(avatarOneInTransX).with(avatarThreeInTransX);
            set.play(avatarTwoIn).with(avatarTwoInTransX).after(300);
            set.play(avatarThreeIn).after(600);
            set.play(avatarOneOutTransX).with(avatarOneOut).after(avatarThreeIn).after(1000);
            set.play(avatarTwoOutTransX).with(avatarTwoOut).after(avatarThreeIn).after(1200);
            set.play(avatarThreeOutTransX).with(avatarThreeOut).after(avatarThreeIn).after(1400);
            flAvatar.setVisibility(View.VISIBLE);
            flAvatar2.setVisibility(View.VISIBLE);
            flAvatar3.setVisibility(View.VISIBLE);
        }
        // The count's start also starts setNewCountAnimator with the stored recentViewNum. The
        // "+N" badge therefore begins as the total count appears, at about 1200ms.
        countAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setNewCountAnimator(recentViewNum);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.play(countAnimator).after(avatarThreeIn).after(1200);

        // An alpha animation from 1 to 1 changes nothing on screen; it serves as a 1000ms timer
        // after the count. When it ends at about 3200ms, the meeting-visit scene is loaded.
        ObjectAnimator  visitView = ObjectAnimator.ofFloat(lotMeetingVisitAct, "alpha", 1f, 1f);
        visitView.setDuration(1000);
        visitView.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showMeetingVisitAct();
            }
        });
        set.play(visitView).after(countAnimator);
        set.start();
    }

    /**
     * 加载首页交互活动
     */
    private void showMeetingVisitAct() {
        // When the scene arrives, its result is stored for click tracking and the Lottie animation
        // restarts from a remote file. The new see-me entrance is set INVISIBLE, which keeps its
        // layout space while the animation is shown in its place. The callback returns
        // Unit.INSTANCE because the loader takes a Kotlin function.
        MeSceneUtils.loadMeetingVisitActScene(sceneResult -> {
            if (lotMeetingVisitAct != null) {
                meetingVisitResult = sceneResult;
                lotMeetingVisitAct.cancelAnimation();
                lotMeetingVisitAct.setAnimationFromUrl("https://img.appvendor.example/app-source-prod/app-1/5/lot_meet_visit_act_enter.zip");
                lotMeetingVisitAct.setVisibility(View.VISIBLE);
                lotMeetingVisitAct.playAnimation();
                if (rlSeeMeEntranceNew != null) {
                    rlSeeMeEntranceNew.setVisibility(View.INVISIBLE);
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Builds an info dialog showing the school name, using an empty string when the name is null.
     * Its single button dismisses the fragment. The dialog is shown only when the context is a
     * FragmentActivity.
     */
    private void showSchoolDialog(Context context, SchoolUserDTO schoolUserDTO) {
        //用context
        RingDialogConfig config = new RingDialogConfig();
        RingDialogFragment fragment = RingDialogFragment.newInstance(config);
        config.title("学校认证")
                .verticalMargin(24, 0)
                .text("我的学校：" + StringExtKt.replaceIfNull(schoolUserDTO.schoolName, ""))
                .verticalMargin(12, 0)
                .textLeft("通过校园认证后，其他认证用户访问你的主页时可以看到你的认证学校。")
                .verticalMargin(20, 0)
                .textLeft("可以前往设置-隐私，设置是否对其他校园认证用户可见")
                .verticalMargin(20, 0)
                .button("好的", v -> {
                    fragment.dismiss();
                })
                .verticalMargin(24, 24);
        if (context instanceof FragmentActivity) {
            fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
        }
    }

    /**
     * Returns null when the no-arg constructor found no FragmentActivity.
     */
    @Override
    public View getContentView() {
        return contentView;
    }


    /**
     * Does nothing unless the A/B switch allows it. Otherwise it asks the server for an
     * invisibility tip and shows or hides the tip bar from the response.
     */
    @Override
    public void loadHideContent(String source) {

        if (!UserABTestUtils.isShowInVisibleView()) {
            return;
        }
        UserService.invisibleGuideTip(source, new SimpleHttpCallback<GuideTipData>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);

            }

            @Override
            public void onNext(GuideTipData data) {
                // Responses are ignored until the views are bound and setPageUserFragment has
                // supplied the fragment that handles style 1 clicks.
                if (hideContainer == null || mFragment == null) return;
                // A missing response or tip style 0 hides the bar. Style 2 recolors the text and
                // background gray, and any non-zero style shows the bar and reports its exposure.
                if (data == null || data.getTipStyle() == 0) {
                    hideContainer.setVisibility(View.GONE);
                    //隐身福利样式，如果有数据样式为2  新样式
                } else {
                    Map<String, Object> map = new HashMap<>();
                    int field;
                    if (DataCenter.getVIP()) {
                        field = 1;
                    } else {
                        if (DataCenter.getHasFlyPackage()) {
                            field = 2;
                        } else {
                            field = 0;
                        }
                    }
                    map.put("Member", field);
                    RingAnalyticsV2.getInstance().onEvent("exp", "HomePage_ToHideBar", map);
                    if (data.getTipStyle() == 2) {
                        hideText.setTextColor(Color.parseColor("#909090"));
                        hideContainer.setBackgroundColor(Color.parseColor("#EDEDED"));
                    }
                    // The bar hides itself after a number of seconds read from the config center,
                    // 10 by default. Multiplying by the long 1000L makes the delay milliseconds
                    // computed in long arithmetic.
                    int delayTime = RingConfigCenter.INSTANCE.getInt("InvisibilityRightsShowTime", 10);
                    hideContainer.postDelayed(callback, delayTime * 1000L);
                    hideContainer.setVisibility(View.VISIBLE);
                    hideTipText.setText(data.getTipLinkText());
                    hideText.setText(data.getTipText());
                    // A click removes the auto-hide callback. Style 1 then opens the fragment's
                    // hide-setting dialog, and other styles navigate to the tip's link, or to a
                    // built-in subscribe page when the link is blank.
                    hideContainer.setOnClickListener((v -> {
                        RingAnalyticsV2.getInstance().onEvent("exp", "ToHideBar_Hide", map);
                        hideContainer.removeCallbacks(callback);
                        if (data.getTipStyle() == 1) {
                            mFragment.showHideSettingDialog();
                        } else {
                            String url = !TextUtils.isEmpty(data.getTipLinkUrl()) ? data.getTipLinkUrl() : "https://app.appvendor.example/account/#/vip/subscribe?viewport=cover&pageAlpha=0&sourceCode=0600036&scene=meetingInvisible";
                            RingRouter.instance().build(url).navigate();
                        }
                    }));
                }
            }
        });
    }

    /**
     * Runs through the observer registered in initUserHeader. It removes the pending hide callback
     * so that it cannot fire after the activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (hideContainer != null) {
            hideContainer.removeCallbacks(callback);
        }
    }

    /**
     * Shows the school badge when the user has school data and hides it otherwise. The dialog
     * click is attached only when the page belongs to the logged-in user, compared by userIdEcpt.
     */
    @Override
    public void setAuthSchool(@Nullable User user) {
        if (usrAuthSchool == null || authSchoolName == null) {
            return;
        }
        if (user == null) {
            usrAuthSchool.setVisibility(View.GONE);
            return;
        }
        SchoolUserDTO schoolUserDTO = user.schoolUserDTO;
        if (schoolUserDTO == null) {
            usrAuthSchool.setVisibility(View.GONE);
            return;
        }
        usrAuthSchool.setVisibility(View.VISIBLE);
        authSchoolName.setText("校园认证：" + schoolUserDTO.schoolName);
        if (!TextUtils.equals(user.userIdEcpt, DataCenter.getUserIdEcpt())) {
            return;
        }
        ViewExtKt.singleClick(usrAuthSchool, view -> {
            showSchoolDialog(usrAuthSchool.getContext(), schoolUserDTO);
            return null;
        });
    }

    /**
     * Always reports the follow guide as hidden, and the matching setter below does nothing.
     */
    @Override
    public boolean isGuideSetFollowVisible() {
        return false;
    }

    @Override
    public void setGuideSetFollowLayoutVisibility() {
    }

    @Override
    public void setLikeMeCallbackView(LottieAnimationView lottieAnimationViewLikeMeCallbackView) {
        mLottieAnimationViewLikeMeCallbackView = lottieAnimationViewLikeMeCallbackView;
    }

    /**
     * The meet pop appears only on the own page, with non-null info, and only until the user has
     * closed it once. Closing sets isMeetPopClosed, and tapping the pop runs the same handler as
     * the see-me container.
     */
    @Override
    public void setMeetPopInfo(MeetPopInfo meetPopInfo) {
        if (meetPopView == null) {
            return;
        }
        if (type != USER_PAGE_TYPE_ME || meetPopInfo == null || isMeetPopClosed) {
            meetPopView.setVisibility(View.GONE);
            return;
        }
        meetPopView.setVisibility(View.VISIBLE);
        meetPopView.setOnMeetPopListener(new MeetPopView.OnMeetPopListener() {
            @Override
            public void onCloseClick() {
                meetPopView.setVisibility(View.GONE);
                isMeetPopClosed = true;
            }

            @Override
            public void onPopClick() {
                onSeeMeCountClick();
            }
        });
        meetPopView.updatePop(meetPopInfo);
    }

    /**
     * These page params are attached to tracking events for another user's page.
     */
    @Override
    public void setPageParams(IPageParams pageParams) {
        mPageParams = pageParams;
    }

    /**
     * loadHideContent ignores its responses until this fragment is set.
     */
    public void setPageUserFragment(PageUserHomeFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void setUser(User obj, int type) {
        //设置数据和判断条件
        if (obj == null || tvSeeMeCountText == null) return;
        // Returns early when the views were never bound. Brand entries are merged before the user
        // is stored, and type is saved for setUserFollowData and the click handlers.
        user = getBrandUserInfo(obj);
        this.type = type;
        switch (type) {
            case USER_PAGE_TYPE_ME:
                //当前为自己头像时候才展示关注数
                if (user.brandUser) {
                    tvSeeMeCountText.setText("获赞");
                    tvSeeMeCountTextNew.setText("获赞");
                    tvRingmateSpace.setText(R.string.c_usr_ringmate_space_enter);
                } else {
                    tvSeeMeCountText.setText(R.string.c_usr_see_me);
                    tvSeeMeCountTextNew.setText(R.string.c_usr_see_me);
                    tvRingmateSpace.setText(R.string.c_usr_ringmate_space_enter);
                    // The push-setting request is asynchronous, so mFollowShowOthers is set some
                    // time after this method returns, and not at all when the response is null.
                    NoticeService.getSwitchPushMsgShowStatus(new SimpleHttpCallback<PMSSetting>() {
                        @Override
                        public void onNext(PMSSetting pmsSetting) {
                            if (pmsSetting == null) return;
                            mFollowShowOthers = pmsSetting.showFollowCount;
                        }
                    });
                    followLayout.setVisibility(View.VISIBLE);
                }
                // The ringmate row is shown only when a ringmate with a target id exists. It pairs
                // this user's avatar with the ringmate's avatar.
                if (user.myUserRingmate != null && !TextUtils.isEmpty(user.myUserRingmate.targetIdEcpt)) {
                    ringmateLayout.setVisibility(View.VISIBLE);
                    HeadHelper.setNewAvatar(ringAvatarImage, user.avatarName, user.avatarBgColor);
                    HeadHelper.setNewAvatar(ringmateAvatarImage, user.myUserRingmate.avatarName, user.myUserRingmate.avatarBgColor);
                } else {
                    ringmateLayout.setVisibility(View.GONE);
                }
                break;
            case USER_PAGE_TYPE_USER:
                if (user.brandUser) {
                    tvSeeMeCountText.setText("获赞");
                    tvSeeMeCountTextNew.setText("获赞");
                    tvRingmateSpace.setText(R.string.c_usr_ringmate_space_enter);
                } else {
                    tvSeeMeCountText.setText("礼物");
                    tvSeeMeCountTextNew.setText("礼物");
                    tvRingmateSpace.setText(R.string.c_usr_other_ringmate_space_enter);
                }
                // Same as the own-page case, but it uses the viewed user's ringmate and the
                // other-user label set above.
                if (user.targetUserRingmate != null && !TextUtils.isEmpty(user.targetUserRingmate.targetIdEcpt)) {
                    ringmateLayout.setVisibility(View.VISIBLE);
                    HeadHelper.setNewAvatar(ringAvatarImage, user.avatarName, user.avatarBgColor);
                    HeadHelper.setNewAvatar(ringmateAvatarImage, user.targetUserRingmate.avatarName, user.targetUserRingmate.avatarBgColor);
                } else {
                    ringmateLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null count hides the follow row. The own page shows either the like-me entrance or the
     * visitor entrance with avatars. Another user's page shows follow and gift or like counts,
     * gated by metricSwitchValue and user.state.
     */
    @Override
    public void setUserFollowData(UserFollowCount userFollowCount) {
        if (userFollowCount == null) {
            followLayout.setVisibility(View.GONE);
            return;
        }
        if (contentView == null) {
            return;
        }
        switch (type) {
            case USER_PAGE_TYPE_ME:
                tvFollowCount.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.followNum));
                tvFollowedCount.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.beFollowNum));
                if (userFollowCount.homePageLikedMetric != null) {
                    // The metric values arrive as strings, and parseInt throws
                    // NumberFormatException on text that is not an integer. When
                    // homePageLikedMetric is null, the values from an earlier call are kept.
                    recentLikeMeNum = Integer.parseInt(userFollowCount.homePageLikedMetric.getAddNum());
                    likeMeTotalNum = Integer.parseInt(userFollowCount.homePageLikedMetric.getLikedTotalNum());
                    isCallbackLikeMe = userFollowCount.homePageLikedMetric.getHasShowHistoryDynamic();
                }
                // The meeting-visit animation is hidden on every refresh. It comes back only
                // through showMeetingVisitAct after the visitor animation.
                lotMeetingVisitAct.setVisibility(View.GONE);
                if (recentLikeMeNum > 0 || isCallbackLikeMe) {
                    rlSeeMeEntrance.setVisibility(View.VISIBLE);
                    rlSeeMeEntranceNew.setVisibility(View.INVISIBLE);
                    rlSeeMeCountArea.setVisibility(View.INVISIBLE);
                    // The entrance Lottie plays only for fresh likes without the history flag.
                    // Playing it hides the total count until likeMeContainerAnimator fades the
                    // count back in.
                    if (!isCallbackLikeMe) {
                        tvSeeMeCountNew.setVisibility(View.INVISIBLE);
                        mLottieAnimationViewLikeMe.setVisibility(View.VISIBLE);
                        mLottieAnimationViewLikeMe.setImageAssetsFolder("c_usr_new_like_me_entrance/");
                        mLottieAnimationViewLikeMe.setAnimation("c_user_new_like_me_entrance.json");
                        mLottieAnimationViewLikeMe.setVisibility(View.VISIBLE);
                        mLottieAnimationViewLikeMe.playAnimation();
                    }
                    // Totals above 999900 show a fixed cap. Totals from 100000 to 999900 show
                    // thousands with one decimal and drop a trailing ".0". Example: 123456 gives
                    // "123.5k+", and 120000 gives "120.0k+", which becomes "120k+".
                    if (likeMeTotalNum > 999900) {
                        tvSeeMeCountNew.setText("999.9k+");
                    } else if (likeMeTotalNum > 99999) {
                        String text = String.format("%.1fk+", likeMeTotalNum / 1000f);
                        if (text.endsWith(".0k+")) {
                            text = text.substring(0, text.length() - 4) + "k+";
                        }
                        tvSeeMeCountNew.setText(text);
                    } else {
                        tvSeeMeCountNew.setText(String.valueOf(likeMeTotalNum));
                    }
                    tvSeeMeCountTextNew.setText("赞过我");
                    tvSeeMeCountText.setVisibility(View.VISIBLE);
                    // Listeners are cleared first so that repeated calls do not stack. When the
                    // entrance animation ends, the new-like count is animated in. Without new
                    // likes, the total is shown directly and the count area is hidden.
                    if (recentLikeMeNum > 0) {
                        mLottieAnimationViewLikeMe.removeAllAnimatorListeners();
                        mLottieAnimationViewLikeMe.addAnimatorListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                likeMeContainerAnimator(recentLikeMeNum);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    } else {
                        tvSeeMeCountNew.setVisibility(View.VISIBLE);
                        rlSeeMeCountArea.setVisibility(View.GONE);
                    }
                    // These two lines decide the final state, whatever was set at the start of the
                    // branch: the new entrance is shown and the old one removed.
                    rlSeeMeEntrance.setVisibility(View.GONE);
                    rlSeeMeEntranceNew.setVisibility(View.VISIBLE);


                } else {
                    if (userFollowCount.recentViewNum != 0) {
                        //接受到最近来访信息，判断动画展示顺序
                        recentViewNum = userFollowCount.recentViewNum;
                        // recentViewNum is updated only when the server count is non-zero. Avatars
                        // are filled before setSeeMeContainerAnimator starts fading them in.
                        rlSeeMeCountArea.setVisibility(View.GONE);
                        setRecentUserAvatar(userFollowCount);
                    } else {
                        tvSeeMeNewCount.setVisibility(View.GONE);
                        rlSeeMeCountArea.setVisibility(View.GONE);
                    }
                    // Brand users show post likes in both see-me counters, and others show page
                    // views.
                    if (userFollowCount.brandUser) {
                        tvSeeMeCount.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.postLikeNum));
                        tvSeeMeCountNew.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.postLikeNum));
                    } else {
                        tvSeeMeCount.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.beViewNum));
                        tvSeeMeCountNew.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.beViewNum));
                    }
                    tvSeeMeCountNew.setVisibility(View.VISIBLE);
                    // The avatar animation needs at least one recent visitor. Its count is capped
                    // at 3, so 5 visitors animate as 3.
                    if (ListUtils.isEmpty(userFollowCount.recentViewUser)) {
                        rlAvatarArea.setVisibility(View.GONE);
                    } else {
                        rlAvatarArea.setVisibility(View.VISIBLE);
                        setSeeMeContainerAnimator(Math.min(userFollowCount.recentViewUser.size(), 3));
                    }
                    rlSeeMeEntrance.setVisibility(View.GONE);
                    rlSeeMeEntranceNew.setVisibility(View.VISIBLE);
                }
                followLayout.setVisibility(View.VISIBLE);
                // The operation row, hidden by getBrandUserInfo when there is no brand info, is
                // shown only when brand info exists.
                if (user != null && user.brandUserInfo != null && rvOperationConfig != null) {
                    rvOperationConfig.setVisibility(View.VISIBLE);
                }
                break;
            case USER_PAGE_TYPE_USER:
                // Another user's page never shows the new-count extras and always uses the plain
                // entrance.
                rlSeeMeCountArea.setVisibility(View.GONE);
                tvScrollNum.setVisibility(View.GONE);
                rlSeeMeEntrance.setVisibility(View.VISIBLE);
                rlSeeMeEntranceNew.setVisibility(View.GONE);
                // On another user's page, brand entries appear only when user.state is 0.
                if (user != null && user.state == 0 && user.brandUserInfo != null && rvOperationConfig != null) {
                    rvOperationConfig.setVisibility(View.VISIBLE);
                }
                // The follow row is hidden when metricSwitchValue is -1 or the user's state is not
                // 0. Otherwise it shows follow counts plus post likes for brands or gift value for
                // others.
                if (userFollowCount.metricSwitchValue == -1 || user.state != 0) {
                    followLayout.setVisibility(View.GONE);
                } else {
                    followLayout.setVisibility(View.VISIBLE);
                    tvFollowCount.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.followNum));
                    tvFollowedCount.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.beFollowNum));
                    if (userFollowCount.brandUser) {
                        tvSeeMeCount.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.postLikeNum));
                        tvSeeMeCountNew.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.postLikeNum));
                    } else {
                        tvSeeMeCount.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.giftValue));
                        tvSeeMeCountNew.setText(NumberUtils.getUserHomeNumCountV2(userFollowCount.giftValue));
                    }
                    //展示暗色，点击提示不可查看
                    if (userFollowCount.metricSwitchValue == 2) {
                        // With metricSwitchValue 2 the counts are dimmed. All six follow views
                        // then show a privacy toast when tapped, and the toast listener replaces
                        // any listener set earlier on these views through setOnClickListener.
                        tvFollowCount.setTextColor(ContextCompat.getColor(contentView.getContext(), R.color.color_s_06));
                        tvFollowedCount.setTextColor(ContextCompat.getColor(contentView.getContext(), R.color.color_s_06));
                        View.OnClickListener listener = v -> ToastUtils.show("由于ta的隐私设置，关注列表目前看不了");
                        tvFollowCount.setOnClickListener(listener);
                        tvFollowCountText.setOnClickListener(listener);
                        followContainer.setOnClickListener(listener);
                        followedContainer.setOnClickListener(listener);
                        tvFollowedCount.setOnClickListener(listener);
                        tvFollowedCountText.setOnClickListener(listener);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * These params are passed to the operation adapter when getBrandUserInfo rebuilds it, so they
     * must be set before setUser to reach the adapter.
     */
    @Override
    public void setUserHomeParams(UserHomeParams userHomeParams) {
        mParams = userHomeParams;
    }

    /**
     * JSON of the brand info recorded on the last rebuild, before any entries were inserted. It
     * starts empty, which the isEmpty check treats as nothing built yet.
     */
    private String userJson = "";
}
