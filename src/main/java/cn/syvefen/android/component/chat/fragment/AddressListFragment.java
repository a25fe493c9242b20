/*
 * Shows the address-book screen: a row of counts, entry rows that route to other pages, and a
 * paged follow list that switches between two show types. A FollowService request starts in
 * loadData(int, boolean, String). Its callback drops answers meant for a tab that is no longer
 * selected and passes the rest to loadData(FollowDataBean, ...). That method draws the counts and
 * then replaces or appends a page of users. pageCursor is the shared paging state: an empty value
 * asks for the first page and replaces the list, and a returned "-1" ends load-more. Bubble
 * entrance state comes from an AddressViewModel scoped to the parent fragment. It is shown either
 * by this fragment's own views or by BubbleEnterHelper, depending on the view model's AB flag.
 */
package cn.syvefen.android.component.chat.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.app.StartupBooster;
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bubble.BubbleActivity;
import cn.syvefen.android.component.bubble.api.bean.BubblingEnter;
import cn.syvefen.android.component.bubble.helper.BubbleEnterHelper;
import cn.syvefen.android.component.bubble.ubt.BubbleUbt;
import cn.syvefen.android.component.chat.FollowSearchActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.FollowService;
import cn.syvefen.android.component.chat.api.vm.AddressViewModel;
import cn.syvefen.android.component.chat.bean.FollowDataBean;
import cn.syvefen.android.component.chat.bean.FollowUserBean;
import cn.syvefen.android.component.chat.bean.MetricInfo;
import cn.syvefen.android.component.chat.bean.TabRedBean;
import cn.syvefen.android.component.chat.event.RefreshAddressListEvent;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.mediaedit.utils.StringUtils;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.utils.ext.ViewExtKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.belnonor.lightadapter.LightAdapter;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IPageParams, and trackPv passes this fragment to onPageStart as the page; id() names
 * the page.
 */
@RegisterEventBus
public class AddressListFragment extends LazyFragment implements IPageParams {
    /**
     * Number of users requested per page.
     */
    private final int pageSize = 30;
    private EasyRecyclerView rvFollow;
    /**
     * 1 while tvShowAll is selected and 2 while tvShowFriendly is. Callbacks compare against it to
     * drop answers for the other tab.
     */
    private int currentShowType = 1;
    LightAdapter<FollowUserBean> adapter;
    private boolean firstResume = true;
    private TextView tvShowAll;
    private TextView tvShowFriendly;
    private ImageView ivEmpty;
    private RelativeLayout bubbleEnterRl;
    private ImageView enterIconIv;
    private View redPointNewView;
    /**
     * Shows the bubble entrance and runs its animation when the view model's AB flag is off.
     */
    private BubbleEnterHelper mBubbleHelper;
    private AddressViewModel mAddressViewModel;
    private View goToFriendMoment;
    private ViewStub viewStub;

    AppBarLayout appBarLayout = null;
    AppBarLayout.Behavior mAppBarLayoutBehavior = null;
    /**
     * Counts from the latest response. Kept so a tab switch can set the title count at once,
     * before new data arrives.
     */
    private MetricInfo metricInfo;
    private boolean enterMyGroup = true;
    /**
     * Paging cursor. Empty means the next response replaces the list, and any other value means it
     * is appended. The server returning "-1" marks the last page.
     */
    private String pageCursor;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_fragment_address_list;
    }

    @Subscribe
    public void handleEvent(RefreshAddressListEvent event) {
        // Resets to the first page only when the event flag asks for the list to be rewritten.
        if (event.isUpdateList) {
            pageCursor = "";
        }
        // With isUpdateList false, the request goes out with the current cursor, but only the
        // counts are redrawn, because the list branch in loadData(FollowDataBean, ...) is skipped.
        loadData(currentShowType, event.isUpdateList, pageCursor);
    }

    @Override
    protected void initData() {
        // Uses rvFollow, which initViewsAndEvents assigns, so that must run first.
        rvFollow.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter = new LightAdapter<>(getContext(), true);
        // Load-more sends the current cursor. After a first page the cursor is non-empty, so the
        // response is appended rather than replacing the list.
        adapter.setLoadMoreListener((page, needRefresh) -> {
            loadData(currentShowType, true, pageCursor);
        });
        rvFollow.setAdapter(adapter);
        pageCursor = "";
        // Registers the observers before mBubbleHelper is built. The observer lambdas read
        // mBubbleHelper only when they run, and the helper wraps the same view model.
        initViewModelObserver();
        mBubbleHelper = new BubbleEnterHelper(mAddressViewModel);
    }

    private void initBubbleEnterView(View view) {
        bubbleEnterRl = view.findViewById(R.id.bubbleEnterRl);
        enterIconIv = view.findViewById(R.id.enterIconIv);
        redPointNewView = view.findViewById(R.id.redPointNewView);

        // The entrance starts hidden. The bubble-enter observer shows it only when the AB flag is
        // on.
        ViewExtKt.showOrGone(bubbleEnterRl, false);

        // A click records the tap, clears the red dot through the view model and opens
        // BubbleActivity. The lambda returns null to fit the Kotlin-style function type.
        ViewExtKt.singleClick(bubbleEnterRl, layout -> {
            BubbleUbt.trackClickChatMailList_PaoPaoClk();
            mAddressViewModel.hideRedMindView();
            BubbleActivity.openActivity(getActivity());
            return null;
        });
        goToFriendMoment = view.findViewById(R.id.ll_friend_moment_entrance);
        goToFriendMoment.setOnClickListener(view1 -> RingRouter.instance().build("/friendMoment/publish").withInt("source", 4).navigate());
        // Kept for BubbleEnterHelper, which uses it to show the entrance when the AB flag is off.
        viewStub = view.findViewById(R.id.viewStub);
    }

    private void initViewModelObserver() {
        // Scoping the view model to the parent fragment shares one instance with the parent.
        // Without a parent, mAddressViewModel keeps its previous value.
        if (getParentFragment() != null) {
            mAddressViewModel = new ViewModelProvider(getParentFragment()).get(AddressViewModel.class);
        }
        // Dims the entrance icon to 0.7 alpha in night mode, and only in the AB-flag layout that
        // uses enterIconIv.
        if (SPUtils.getBoolean(R.string.sp_night_mode) && mAddressViewModel.getBubbleABTest()) {
            enterIconIv.setAlpha(0.7f);
        }
        // Red-dot state goes to redPointNewView when the AB flag is on, and to the helper
        // otherwise.
        mAddressViewModel.getRedMindLiveData().observe(this, (TabRedBean redMindBean) -> {
            if (mAddressViewModel.getBubbleABTest()) {
                ViewExtKt.showOrGone(redPointNewView, redMindBean.isShow());
            } else {
                mBubbleHelper.showRedView(redMindBean.isShow());
            }
        });
        mAddressViewModel.getBubbleEnterLiveData().observe(this, (BubblingEnter bubbleBean) -> {
            // Answers that do not ask to show the entrance change nothing, so an entrance that is
            // already showing stays.
            if (!bubbleBean.getShowEnter()) return;
            if (mAddressViewModel.getBubbleABTest()) {
                ViewExtKt.showOrGone(bubbleEnterRl, true);
            } else {
                mBubbleHelper.showBubbleEnter(viewStub, bubbleBean.getShowEnter());
            }
        });
    }

    @Override
    protected void initViewsAndEvents(View view) {
        rvFollow = view.findViewById(R.id.rv_follow);
        tvShowAll = view.findViewById(R.id.tv_show_all);
        tvShowFriendly = view.findViewById(R.id.tv_show_friendly);
        ivEmpty = view.findViewById(R.id.ivEmpty);

        initBubbleEnterView(view);
        // Starts with tvShowAll selected to match the initial currentShowType of 1.
        tvShowAll.setSelected(true);
        // Tapping the tab that is already selected does nothing. Otherwise the cursor is reset,
        // the selection swapped, the list cleared and the first page requested. The title count
        // comes from the cached metricInfo, here followCount, until the response redraws it.
        $clicks(R.id.tv_show_all, o -> {
            if (1 != currentShowType) {
                pageCursor = "";
                tvShowAll.setSelected(true);
                tvShowFriendly.setSelected(false);
                currentShowType = 1;
                adapter.clearData();
                loadData(currentShowType, true, pageCursor);
                if (metricInfo != null) {
                    vh.setText(R.id.tv_my_follow_title, String.format(getString(R.string.c_ct_address_my_follow_num), metricInfo.followCount));
                }
            }
        });
        // Same steps for type 2, with the title taking friendCount.
        $clicks(R.id.tv_show_friendly, o -> {
            if (2 != currentShowType) {
                pageCursor = "";
                tvShowAll.setSelected(false);
                tvShowFriendly.setSelected(true);
                currentShowType = 2;
                adapter.clearData();
                loadData(currentShowType, true, pageCursor);
                if (metricInfo != null) {
                    vh.setText(R.id.tv_my_follow_title, String.format(getString(R.string.c_ct_address_my_follow_num), metricInfo.friendCount));
                }
            }
        });
        // Each entry row sends a "MailList_ClickTab" click event with its Tab label, then routes.
        $clicks(R.id.rl_remark_list, view1 -> {
            Map<String, Object> params = new HashMap<>();
            params.put("Tab", "备注");
            RingAnalyticsV2.getInstance().onEvent(
                    "clk", "MailList_ClickTab", params);
            RingRouter.instance().route("/user/RemarkListActivity").navigate();
        });
        $clicks(R.id.rlFollowEachOther, view1 -> {
            Map<String, Object> params = new HashMap<>();
            params.put("Tab", "密友");

            RingAnalyticsV2.getInstance().onEvent(
                    "clk", "MailList_ClickTab", params);
            RingRouter.instance().route("/user/CronyActivity").navigate();
        });
        $clicks(R.id.rlFollowMe, view1 -> {
            Map<String, Object> params = new HashMap<>();
            params.put("Tab", "关注我");
            RingAnalyticsV2.getInstance().onEvent(
                    "clk", "MailList_ClickTab", params);
            // Opens the followers page for the current user, passing isMe true and DataCenter's
            // user id.
            RingRouter.instance().route("/home/UserCenterFollowedActivity")
                    .withBoolean("isMe", true)
                    .withString("targetIdEcpt", DataCenter.getUserIdEcpt())
                    .navigate();
        });
        // The chat room row starts hidden, though its click route is still registered.
        vh.setVisible(R.id.rlChatRoom, false);
        $clicks(R.id.rlChatRoom, view1 -> {
            RingRouter.instance().build("/user/MyGroupActivity").navigate();
        });
        $clicks(R.id.rlMpChat, view1 -> {
            RingRouter.instance().build("/user/MyMpListActivity").navigate();
        });
        CommonSearchView commonSearchView = (CommonSearchView) vh.getView(R.id.searchLayout);
        // Opens FollowSearchActivity. overridePendingTransition(0, 0) turns off the switch
        // animation.
        commonSearchView.setEditClick(() -> {
            startActivity(new Intent(getActivity(), FollowSearchActivity.class));
            getActivity().overridePendingTransition(0, 0);
        });

        // The behavior is kept only when it is an AppBarLayout.Behavior; scrollToTop uses it to
        // expand the app bar.
        appBarLayout = view.findViewById(R.id.appbar_layout);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior<?> behavior = layoutParams.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            mAppBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
        }
    }

    @Override
    public String id() {
        // Page id reported to analytics; params() adds no extra values.
        return "ChatList_MailList";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets rootView from the object StartupBooster holds under "AddressViewInflate" before
        // super.onCreateView runs. The cast expects that object to be a View.
        rootView = (View) StartupBooster.get("AddressViewInflate");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPv();
        // With an empty cursor, the first page is fetched and replaces the list. Once pages are
        // loaded the cursor is non-empty, so isUpdateList is false. Only the counts refresh, and
        // the loaded rows and scroll position stay as they are. A cursor of "-1" takes the same
        // counts-only path.
        loadData(currentShowType, TextUtils.isEmpty(pageCursor), pageCursor);
        loadBubbleEnter();
        if (firstResume) {
            firstResume = false;
        }
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserInvisible() {
        // The entrance animation pauses and resumes with the fragment's user visibility.
        mBubbleHelper.pauseAnimation();
    }

    @Override
    public void onUserVisible() {
        mBubbleHelper.playAnimation();
    }

    /**
     * loadingType is captured when the call is made. The callbacks can then tell whether the tab
     * changed while the request was in flight.
     */
    private void loadData(int loadingType, boolean isUpdateList, String getPageCursor) {
        FollowService.getAddressBookInfo(
                getPageCursor,
                pageSize,
                true,
                currentShowType,
                new RingNetCallback<FollowDataBean>() {
                    @Override
                    public void onCache(FollowDataBean followDataBean) {
                        super.onCache(followDataBean);
                        // Cached data is drawn only when offline; when online, the screen waits
                        // for onNext.
                        if (!NetUtils.isNetworkConnected()) {
                            if (loadingType != currentShowType) {
                                return;
                            }
                            AddressListFragment.this.loadData(followDataBean, isUpdateList, getPageCursor);
                        }
                    }

                    @Override
                    public void onNext(FollowDataBean follow) {
                        // Null answers are dropped, and so are answers for a tab no longer shown.
                        // For example, a type 1 request answered after the user switched to type 2
                        // is discarded.
                        if (follow == null) {
                            return;
                        }
                        if (loadingType != currentShowType) {
                            return;
                        }
                        AddressListFragment.this.loadData(follow, isUpdateList, getPageCursor);
                    }

                });
    }

    private void loadData(FollowDataBean followDataBean, boolean isUpdateList, String cursorStr) {
        // Counts are drawn whenever the response has metricInfo, whether or not the list is
        // updated.
        if (followDataBean.metricInfo != null) {
            this.metricInfo = followDataBean.metricInfo;
            vh.setText(R.id.tv_remark_list, followDataBean.metricInfo.remarkCount);
            vh.setText(R.id.tvFriendCount, followDataBean.metricInfo.friendCount);
            vh.setText(R.id.tvMpNums, followDataBean.metricInfo.mpCount);
            vh.setText(R.id.tvFansCount, followDataBean.metricInfo.fansCount);
            vh.setText(R.id.tvChatroom, followDataBean.metricInfo.collectGroupCount);
            // The title shows followCount for type 1 and friendCount for any other type.
            vh.setText(R.id.tv_my_follow_title, String.format(getString(R.string.c_ct_address_my_follow_num),
                    currentShowType == 1 ? followDataBean.metricInfo.followCount : followDataBean.metricInfo.friendCount));
        }
        if (isUpdateList) {
            if (!ListUtils.isEmpty(followDataBean.followInfo.userList)) {
                ivEmpty.setVisibility(View.GONE);
                ivEmpty.setImageDrawable(null);
                // Re-enables load-more first; a "-1" cursor below turns it back off.
                adapter.loadMoreFinish(true);
                // cursorStr is the cursor the request was sent with. An empty one means this is
                // the first page, so it replaces the data; any other value appends.
                if (StringUtils.isEmpty(cursorStr)) {
                    adapter.setDatas(followDataBean.followInfo.userList);
                } else {
                    adapter.addData(followDataBean.followInfo.userList);
                }
                // The cursor advances only on a non-empty page; an empty page leaves it unchanged.
                pageCursor = followDataBean.followInfo.pageCursor;
                if ("-1".equals(pageCursor)) {
                    adapter.loadMoreFinish(false);
                }
            } else {
                // On an empty page, the empty image appears only when nothing is loaded yet, so
                // earlier rows stay visible. Load-more stops in both cases.
                if (adapter.getDatas().size() == 0) {
                    ivEmpty.setVisibility(View.VISIBLE);
                    // Loads the empty image through Glide into a CustomTarget. The drawable is set
                    // only if the hosting activity has not finished by the time it is ready.
                    Glide.with(ivEmpty).load(Integer.valueOf(R.drawable.img_empty_chat)).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (!GlideUtils.isActivityFinished(getContext())) {
                                ivEmpty.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
                adapter.loadMoreFinish(false);
            }
        }
    }

    private void loadBubbleEnter() {
        // Asks the view model for entrance data when it exists, then resumes the helper's
        // animation; onResume calls this on every resume.
        if (mAddressViewModel != null) {
            mAddressViewModel.loadBubbleEnter();
        }
        mBubbleHelper.playAnimation();
    }

    public void scrollToTop() {
        // Returns early when the views are not built, the list is empty or there is no layout
        // manager.
        if (rvFollow == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvFollow.getRecyclerView().getLayoutManager();
        if (adapter == null
                || adapter.getDatas() == null
                || adapter.getDatas().isEmpty()) {
            // 数据为空，直接返回
            return;
        }

        if (layoutManager == null) {
            return;
        }

        // 滚到第一个item
        layoutManager.scrollToPositionWithOffset(0, 0);
        // 伸展AppBarLayout
        mAppBarLayoutBehavior.setTopAndBottomOffset(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void trackPv() {
        // Starts analytics page tracking only when the hosting activity has a Router annotation
        // whose path is contained in "/common/homepage". For example, the path "/common/homepage"
        // matches, while a host with no annotation reports nothing.
        if (activity != null) {
            Router clsAnnotation = activity.getClass().getAnnotation(Router.class);
            if (clsAnnotation != null) {
                boolean isContainPath = "/common/homepage".contains(clsAnnotation.path());
                if (isContainPath) {
                    RingAnalyticsV2.getInstance().onPageStart(this);
                }
            }

        }
    }
}
