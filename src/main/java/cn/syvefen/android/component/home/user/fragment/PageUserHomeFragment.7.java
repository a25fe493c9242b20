package cn.syvefen.android.component.home.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.bean.gift.GiftMap;
import cn.syvefen.android.client.component.middle.platform.event.square.HeartfeltGiftEvent;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.event.RingmateRelativeChangeEvent;
import cn.syvefen.android.component.home.popup.BubblePopupWindow;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapter;
import cn.syvefen.android.component.home.user.presenter.UserHomePresenter;
import cn.syvefen.android.component.home.user.view.InvitePostView;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.platform.adapter.IPageViewPagerProvider;
import cn.syvefen.android.square.bean.HomePagePostInfo;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.android.square.utils.RecycleAutoUtils;
import cn.syvefen.android.square.view.HomePageTimeBarView;
import cn.syvefen.android.square.view.PostFilterLayout;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ObjectUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.gift.api.KneadFaceUseApi;
import mainthread.MainThreadScheduler;
import scheduler.RxSchedulers2;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router(path = "/user/userHomeFragment")
@ClassExposed
@RegisterEventBus
public class PageUserHomeFragment extends LazyFragment<UserHomePresenter> implements UserHomeView, InvitePostView.Callback, IPageParams {
    private Post post;
    int screenWidthDp;
    private boolean hasStartFollowTip = false;
    private boolean needRefreshUserData;
    LinearLayout chatGuide;
    RingAvatarView followAvatar;
    private int position;
    private String userIdEcpt;
    private UserHomeParams mParams;
    private boolean preLoad;
    private int backImgId;
    private boolean isNowBack;

    CoordinatorLayout rootLay;
    ImageView bgDirt;

    AppBarLayout appBarLayout;
    private View mToolBar;
    private TextView mTitleLabel;

    ViewGroup topLayout;

    private TextView mFollowTv;
    View rlEndBottom;
    View onlineState;
    TextView tvFollow;
    LottieAnimationView ivTeenage;
    /** 底部固定区域 */
    LinearLayout bottomFrame;
    /** 底部固定区域关注部分 */
    ImageView userBottomFollow;
    LinearLayout rlUserBottomFollow;
    /** 关注 */
    LinearLayout rlUserBottomFollowDesc;
    /** 底部固定区域私聊部分 */
    ImageView userBottomChat;
    /** 底部固定区域私聊部分 中间分隔*/
    View viewChatMiddle;
    /** 私聊 */
    LinearLayout rlUserBottomChat;
    /** 简单用户信息 */
    TextView signTop;

    /** 头部背景 */
    ImageView userBg;
    ImageView userBgPre;
    private TextView brandName;
    RelativeLayout flSsr;
    TextView tvSsr;
    RingAvatarView userAvatarTop;
    ImageView ivVipTop;
    /** 头部右侧大图 */
    FrameLayout userLogoTop;

    //时间bar
    private HomePageTimeBarView mTimeBarView;
    //筛选
    private PostFilterLayout mPostFilterLayout;

    /**
     * Static so another screen can set it before returning. onResume reads it to skip one
     * page-view report and then resets it to false.
     */
    public static boolean gotoKneadFace = false;

    private BubblePopupWindow bubblePopupWindow;
    private UserHomeListAdapter adapter;
    TextView userMatch;
    ProgressBar pbMatch;
    EasyRecyclerView recyclerView;
    private User user;
    TextView titlebarTextTv;
    TextView meTimeView;
    private TextView tvIp;
    private LinearLayout llIp;
    private ImageView ivIp;
    FrameLayout signFrameView;

    ImageView titleBarBackIvBtn;

    private ImageView activityDecor;
    private ImageView ivUserVipMedal;
    private RingRedDotView mRedPointView;
    private View activityHotspotLeft, activityHotspotRight;
    private TextView labelTv;
    LottieAnimationView likeIcon, likeIconGuide;
    RelativeLayout likeRootView;
    View sendPendantGuide;
    private long tagId = -1;
    private long lastId = -1;

    RecycleAutoUtils recycleAutoUtils;
    private ViewPager viewPager;


    @Override
    protected void initData() {
        requestBubble();
    }

    /**
     * Views are bound first. init() and bindEvent() run here only when the fragment is not
     * preloaded. In the preload case they run later from requestData, so each path runs them once.
     */
    @Override
    protected void initViewsAndEvents(View view) {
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

        Bundle bundle = getArguments();
        if (bundle != null) {
            mParams = (UserHomeParams) bundle.getSerializable("key");
            position = bundle.getInt("position");
            preLoad = bundle.getBoolean("preload");
            backImgId = bundle.getInt("backImageId");
            // The back-button flag defaults to true when the argument is absent.
            isNowBack = bundle.getBoolean("nowBack",true);
            // mParams comes from the "key" argument and is dereferenced without a null check, so
            // the arguments must carry it.
            post = mParams.post;
            userIdEcpt = mParams.userIdEcpt;
            if (!preLoad) {
                init();
                bindEvent(view);
            }
        }
        initTimeBarView();
        initPostFilterLayout();
    }

    /**
     * Refreshes the user and the first page of posts only when needRefreshUserData is set and the
     * presenter exists.
     */
    public void loadUser() {
        if (presenter != null && needRefreshUserData) {
            presenter.loadUser();
            presenter.loadData(true, getLastId(), getTopPostIdEcpt());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof IPageViewPagerProvider) {
            this.viewPager = ((IPageViewPagerProvider)activity).getViewPager();
        }
    }

    /**
     * A width change redraws all rows because item layouts depend on screenWidthDp. Other
     * configuration changes leave the list alone. The stored width is updated either way.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (screenWidthDp != newConfig.screenWidthDp) {
            if(adapter != null){adapter.notifyDataSetChanged();}
        }
        screenWidthDp = newConfig.screenWidthDp;
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    /**
     * Pending timeout callbacks are removed and the handler dropped, so no message touches views
     * after they are destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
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
        removeWaitTimer();
    }

    /**
     * Runs on the main thread. Only the first post whose id matches the event's postId is
     * refreshed, and the loop returns right after starting the request. The gift map is fetched
     * again instead of being built from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeartfeltGiftEvent(HeartfeltGiftEvent e) {
        if (adapter != null) {
            List<Post> posts = adapter.getAllData();
            if (posts != null && posts.size() > 0) {
                for (int i = 0; i < posts.size(); i++) {
                    Post post = posts.get(i);
                    if (post.id == e.postId) {
                        int finalI = i;
                        KneadFaceUseApi.getGiftMap(e.postId, new SimpleHttpCallback<GiftMap>() {
                            @Override
                            public void onNext(GiftMap giftMap) {
                                post.giftMap = giftMap;
                                if (adapter != null) {
                                    // Position is offset by one because the adapter list has one
                                    // view in front of the posts, so post index i sits at adapter
                                    // position i + 1. The adapter is checked again because the
                                    // callback may arrive after release.
                                    adapter.notifyItemChanged(finalI + 1);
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
        presenter.inviteUserPostMoment();
        PlatformUBTRecorder.onClickEvent("HomeTAMain_InviteSendPost",
                "num", user != null ? String.valueOf(user.postCount) : "");
    }

    @Override
    public void onInviteUserPostMomentSuccess() {
        ToastUtils.show(getContext(), R.layout.c_usr_layout_view_toast_invite_post_success, Gravity.CENTER);
    }

    /**
     * If the fragment is not attached or has no views or parameters yet, the host is finished
     * instead. The same user id is a no-op. A new id is stored before the presenter reloads, and
     * the old posts are then cleared.
     */
    public void onNewIntent(Intent intent) {
        if (!isAdded() || recyclerView == null || mParams == null) {
            finish();
            return;
        }
        String newUserIdEcpt = intent.getStringExtra("KEY_USER_ID_ECPT");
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

    /**
     * Reports the show event and closes any open bubble, so the popup does not outlive the visible
     * page.
     */
    @Override
    public void onPause() {
        super.onPause();
        trackForShow();
        if (bubblePopupWindow != null && bubblePopupWindow.isShowing()) {
            bubblePopupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        processLikePop();
        // A page view is reported only when this fragment is the visible pager page and the resume
        // is not just a return from the gift activity, the meeting payment page or the knead-face
        // flow. All three flags are cleared right after, so each one suppresses exactly one
        // resume.
        if (viewPager != null && viewPager.getCurrentItem() == position && !RingRouter.instance().service(ChatService.class).getGiftActState() && !H5Helper.openMettingPay && !gotoKneadFace) {
            reportPv();
        }
        H5Helper.openMettingPay = false;
        RingRouter.instance().service(ChatService.class).setGiftActState(false);
        gotoKneadFace = false;
        refreshShowTime();
        // The follow tip is attempted at most once per fragment instance, on the first resume.
        if (!hasStartFollowTip) {
            showFollowTipIfNeed();
            hasStartFollowTip = true;
        }
    }



    /**
     * Only a release of the relationship triggers a reload of the user and the first page of
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingmateRelativeChange(RingmateRelativeChangeEvent event) {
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
     * Analytics page parameters. Missing values are sent as "-100". algExt is used only for
     * recommended entries that carry a non-empty value. Member is 1 for VIP, 2 for fly-package
     * holders and 0 otherwise, with VIP taking precedence.
     */
    @Override
    public Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("tUid", userIdEcpt);
        map.put("algExt", (mParams.fromRecommend && post != null && !TextUtils.isEmpty(post.algExt)) ? post.algExt : "-100");
        // When post is null and postId is negative, valueOf receives the string "-100" unchanged.
        // For example, postId 57 gives "57".
        map.put("pId", post != null ? String.valueOf(post.id) : String.valueOf(mParams.postId >= 0 ? mParams.postId : "-100"));
        int member = 0;
        if (DataCenter.getVIP()) {
            member = 1;
        } else if (DataCenter.getHasFlyPackage()) {
            member = 2;
        }
        map.put("Member", member);
        // mParams is null-checked here but already dereferenced above, so it is non-null by this
        // point.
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

    /**
     * Removes the collapsing toolbar from the app bar. Failures are only logged, so calling this
     * more than once does not crash.
     */
    public void removeToolBar() {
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

    /**
     * Deferred setup for preloaded fragments, run when lazy loading decides the page needs data.
     */
    @Override
    protected void requestData() {
        if (preLoad) {
            init();
            bindEvent(rootView);
        }
    }

    /**
     * Loads one page of 20 posts for the current tagId. A fresh load (isLoadData) resets lastId to
     * -1, and lastId is sent as the paging cursor only when it is not -1.
     */
    public void requestTopicPosts(boolean isLoadData) {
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
                .subscribe(httpResult -> handleTopicPostsResult(finalTagId, isLoadData, httpResult),
                        throwable -> handleTopicPostsError(throwable));
    }

    public void requestTopics() {
        UserService.getTopics(userIdEcpt)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe(httpResult -> handleTopicsResult(httpResult), throwable -> handleTopicsError(throwable));
    }

    /**
     * Ignored for abnormal users or before the adapter exists. A fresh load clears existing posts
     * first, while a later page appends.
     */
    @Override
    public void setData(boolean isLoadData, HomePagePostInfo info) {
        if (user != null && user.isAbnormal()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        // While a topic tag is selected (tagId is not -1), the list belongs to requestTopicPosts,
        // so ordinary home-page post results are dropped.
        if (tagId != -1L) {
            return;
        }
        refreshShowTimeFirst(isLoadData);
        if (isLoadData && !ListUtils.isEmpty(adapter.getAllData())) {
            adapter.clear();
        }
        if(info != null){
            if(!EmptyUtils.collectionIsEmpty(info.getPostList())){
                adapter.addAll(info.getPostList());
                showHideInvitePostView(false);
                requestUserHomePostAd(isLoadData, info.getPostList().size());
            }else {
                // An empty addAll is still made so the adapter can end its loading state, even
                // though no rows are added.
                adapter.addAll(Collections.emptyList());
                showInvitePostView(info.getType());
            }
        }else {
            adapter.addAll(Collections.emptyList());
            showHideInvitePostView(false);
        }

    }
}
