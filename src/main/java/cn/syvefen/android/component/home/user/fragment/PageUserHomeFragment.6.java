package cn.syvefen.android.component.home.user.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import animator.FadeInAnimator;
import cn.quarolor.android.component.Navigator;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.bean.MeasureResult2;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.PropBuySuccessEvent;
import cn.syvefen.android.client.component.middle.platform.event.RefreshLoadUserEvent;
import cn.syvefen.android.client.component.middle.platform.utils.SuperStarEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.me.UserHomeHeaderHelper;
import cn.syvefen.android.component.home.user.PostTrackListener;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.adapter.RecommendUserCardItem;
import cn.syvefen.android.component.home.user.adapter.UserHomeAutoPlayListener;
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapter;
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapterB;
import cn.syvefen.android.component.home.user.adapter.UserHomeViewHolder;
import cn.syvefen.android.component.home.user.adapter.UserhomeHeaderItem;
import cn.syvefen.android.component.home.user.adapter.UserhomeTopicItem;
import cn.syvefen.android.component.home.user.presenter.UserHomePresenter;
import cn.syvefen.android.component.home.user.view.InvitePostView;
import cn.syvefen.android.component.home.user.view.RingUserHomeAvatarView;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.component.home.util.UserABTestUtils;
import cn.syvefen.android.component.square.event.CloseRecommendUserEvent;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.android.square.component.SquareAdapterDataAction;
import cn.syvefen.android.square.component.TopicItemClick;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.UserTopic;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.track.UserHomeEventUtils;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.android.square.utils.ChatOtherPostManager;
import cn.syvefen.android.square.utils.RecycleAutoUtils;
import cn.syvefen.android.square.utils.SquareConfigUtil;
import cn.syvefen.android.square.view.HomePageTimeBarView;
import cn.syvefen.android.square.view.PostFilterLayout;
import cn.syvefen.android.user.event.UpdatePraiseEvent;
import cn.syvefen.android.utils.HeadKtHelper;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.DimenUtil;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarLayoutSpringBehavior;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.syvefen.ringgift.bean.GiftInfo;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@RegisterEventBus
@Router(path = "/user/userHomeFragment")
@ClassExposed
public class PageUserHomeFragment extends LazyFragment<UserHomePresenter> implements UserHomeView, InvitePostView.Callback, IPageParams {

    public static final String H5_TYPE_MATCHING = H5_TYPE_BASE + "h5_type_matching";

    ImageView titleBarBackIvBtn;

    EasyRecyclerView recyclerView;

    LinearLayout rlUserBottomFollow;

    CoordinatorLayout rootLay;

    TextView tvFollow;

    LinearLayout rlUserBottomChat;

    TextView userMatch;

    LinearLayout rlUserBottomFollowDesc;

    AppBarLayout appBarLayout;

    UserhomeTopicItem topicItem;

    private String userIdEcpt;
    private String source;
    private UserHomeParams mParams;

    private RingUserHomeAvatarView mAvatar;
    private UserHomeListAdapter adapter;

    private boolean needRefreshUserData;

    private boolean exposure;
    private String matchMode;
    private Post post;

    private int backImgId;
    public ValueAnimator vaSmall;
    public ValueAnimator vaBig;
    private User user;

    private long tagId = -1L; // 分区id
    private UserHomeHeaderHelper userHomeHeaderHelper;

    RecycleAutoUtils recycleAutoUtils;
    private AppBarLayoutSpringBehavior behavior;
    private int mPendantSize;

    private HomePageTimeBarView mTimeBarView;
    private PostFilterLayout mPostFilterLayout;
    private long lastId = -1L;
    private RecommendUserCardItem recommendUserCardItem;
    private ChatOtherPostManager chatOtherPostManager;
    private final SquareAdapterDataAction dataAction;

    public void doChatBtnChangeBigAnim() {
        // Both size animations clear old listeners first, so repeated follow events do not stack
        // callbacks on the shared animators. Nothing runs if the animator or either bottom bar is
        // still null, as it is before initSizeAnim.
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
            vaBig.addUpdateListener(animation -> onBigAnimUpdate(animation));
            vaBig.setDuration(300);
            vaBig.start();
        }
    }

    public void doChatBtnChangeSmallAnim() {
        if (vaSmall != null && rlUserBottomFollow != null && rlUserBottomChat != null) {
            vaSmall.removeAllListeners();
            vaSmall.removeAllUpdateListeners();
            vaSmall.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //启动动画时，重置UI
                    rlUserBottomFollow.setVisibility(View.VISIBLE);
                    // "Follow back" is shown when the other user follows us but we do not follow
                    // them. Any other state shows the normal follow text. The user must be
                    // non-null by the time this runs.
                    if (user.follow && !user.followed) {
                        tvFollow.setText(getString(R.string.follow_back));
                    } else {
                        tvFollow.setText(getResources().getString(R.string.follow_msg));
                    }
                }
            });
            vaSmall.addUpdateListener(animation -> onSmallAnimUpdate(animation));
            vaSmall.setDuration(300);
            vaSmall.start();
        }
    }

    public void doReport(final ReasonEntry item) {
        // Report reason codes map to report types passed to reportUser. Codes "d" and "c" also
        // track which menu function was used. "b" and the underage entry open the H5 report page
        // with source 300 or 400 instead. Unknown codes do nothing.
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
            // The case label is matched exactly, including its trailing space.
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

    @Override
    public void getMeasureResult(MeasureResult2 result) {
        dismissLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("targetUserIdEcpt", result.userIdEcpt);
        params.put("token", DataCenter.getToken());
        Navigator navigator = RingRouter.instance().route("/H5/H5PopActivity")
                .withString("url", H5Helper.buildUrl(Const.H5URL.HEPAI_RANK_OTHER, params))
                .withBoolean("isShare", false);
        // Only adds the type extra when the constant is non-empty.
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
        if ("HomePage_TAMain".equals(event.getPageId())) {
            // While the filter layout is visible the recommend card lives there. Otherwise it is
            // an adapter entry: it is removed by position when posts exist, and its data is
            // cleared when the list is empty. A negative position is ignored.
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
        // Only a purchase for the user shown on this page reloads the avatar pendant. The event's
        // targetUserIdEcpt must be non-null here.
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
        // Only the first post with a matching id is updated, then the loop returns. A missing id
        // leaves the list untouched.
        if (adapter.getAllData() != null && adapter.getAllData().size() > 0) {
            for (int i = 0; i < adapter.getAllData().size(); i++) {
                Post post = adapter.getAllData().get(i);
                if (post.id == postId) {
                    post.liked = event.liked;
                    adapter.notifyItemChanged(i);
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
                // This is a substring check on the literal: it returns when the top activity's
                // route path is contained in "/common/homepage". That includes an empty path, not
                // just exact equality. While such an activity is on top, the refresh is ignored.
                if ("/common/homepage".contains(path)) {
                    return;
                }
            }
        }
        // tagId -1 means no topic partition is selected, so the full post list is reloaded. Any
        // other value reloads that topic's posts.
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
                // Same containment check as the post refresh. Here the event only sets a flag, so
                // user data is refreshed later rather than immediately.
                if ("/common/homepage".contains(path)) {
                    return;
                }
            }
        }
        needRefreshUserData = true;

    }


    /**
     * 关注状态变更事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserFollowEvent(User.UpdateUserFollowEvent event) {
        if (user != null) {
            user.followed = event.followed;
            if (user.followed) {
                doChatBtnChangeBigAnim();
            } else {
                doChatBtnChangeSmallAnim();
            }
        }
    }

    protected void init() {
        // The params and userIdEcpt must already be set. The header helper is created once and
        // reused on later init calls.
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
        // The presenter receives the id before the empty check. With an empty id the fragment
        // finishes without building the list.
        presenter.setData(userIdEcpt, mParams.postId, mParams.source, mParams.chatSource);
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
        dataAction.setPostLikeListener(post -> onPostLike(post));
        UserHomeListAdapterB adapterB = new UserHomeListAdapterB(getActivity(),
                () -> onLoadMore(),
                userIdEcpt,
                presenter.getSource(),
                dataAction);
        adapter = adapterB;
        adapterB.pageParams = this;
        adapterB.sceneCode = "HomePage_TAMain";
        // Adapter setup order matters: the headers are added in order (profile header, topic
        // switcher, recommend card), so posts start after these three.
        adapterB.setNoMore(0);

        rootLay.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_s_00));
        UserhomeHeaderItem item = new UserhomeHeaderItem(getActivity());
        item.setUserHomeHeaderHelper(userHomeHeaderHelper);
        adapter.addHeader(item);

        UserhomeTopicItem item1 = topicItem = new UserhomeTopicItem(getActivity(), new TopicItemClick() {
            @Override
            public void add() {

            }

            @Override
            public void listener(int pos, @NotNull UserTopic item) {
                // Re-selecting the current topic does nothing. A switch clears the recommend card
                // and resets paging (lastId -1) before loading the new partition.
                if (tagId != item.getTagId()) {
                    if(recommendUserCardItem != null) {
                        recommendUserCardItem.setRecommendUserInfo(null);
                    }
                    UserHomeEventUtils.trackClickHomePage_SwitchDelicateTopic(PageUserHomeFragment.this);
                    tagId = item.getTagId();
                    lastId = -1;
                    // Going back to the "all" partition also resets the header. It loads from an
                    // empty last id so paging starts from the beginning.
                    if (tagId == -1) {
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
        // "Me mode" compares the logged-in user's id with the viewed one.
        // DataCenter.getUserIdEcpt() must be non-null.
        adapter.setMeMode(DataCenter.getUserIdEcpt().equals(userIdEcpt));
        adapter.setError(0, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                // Showing the load-more error immediately resumes load-more, so the list retries
                // instead of staying stuck on the error footer.
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new UserHomeAutoPlayListener(R.id.videoPlayer));
        recycleAutoUtils = new RecycleAutoUtils(recyclerView.getRecyclerView(), false, true);
        recycleAutoUtils.setCallback((post, l) -> onAutoPlayPost(post, l));
        // A custom back icon is applied only for a positive resource id.
        if (backImgId > 0) {
            titleBarBackIvBtn.setImageResource(backImgId);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mobInvitePostBtnExposure();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getActivity() instanceof UserHomeActivity) {
                    ((UserHomeActivity) getActivity()).innerPlayAnimation();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                boolean isShowing = false;
                // The time bar is only considered while post filtering is enabled, the "all posts"
                // partition is selected (tagId -1) and the user has more than 10 posts. Otherwise
                // it is hidden and its timestamp is reset to -1.
                if (SquareConfigUtil.INSTANCE.isPostFilterOpen() && tagId == -1 && user != null && user.postCount > 10) {
                    final LinearLayoutManager layoutManager = getLinearLayoutManager(recyclerView);
                    if (layoutManager != null) {
                        final int first = layoutManager.findFirstVisibleItemPosition();
                        final int last = layoutManager.findLastVisibleItemPosition();
                        for (int i = first; i <= last; i++) {
                            final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);
                            // A post counts as under the bar when its item view straddles the 37dp
                            // line from the top: top at or above it and bottom below it. The first
                            // such visible post supplies the timestamp.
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
                            final int index = getFirstPostIndex();
                            if (index >= 0 && index < first) {
                                isShowing = true;
                            }
                        }
                    }
                }

                if (isShowing) {
                    // Exposure is tracked only on a GONE to VISIBLE transition, so repeated scroll
                    // callbacks while it is shown do not track again.
                    if (mTimeBarView.getVisibility() == View.GONE) SquareAnalyticsEvent.trackTimeBarExpo();
                    mTimeBarView.setVisibility(View.VISIBLE);
                } else {
                    mTimeBarView.setVisibility(View.GONE);
                    mTimeBarView.setCurrentTimeStamp(-1);
                }

            }
        });

        initSizeAnim();
        // The follow and chat buttons stay disabled until the user data loads.
        rlUserBottomFollow.setEnabled(false);
        rlUserBottomChat.setEnabled(false);
        presenter.loadMatch();
        presenter.loadUser();
        // The first page loads with the current last id and top post, so a preselected source post
        // can be pinned.
        presenter.loadData(true, getLastId(), getTopPostIdEcpt());

        // 添加动画
        RecyclerView.ItemAnimator itemAnimator = new FadeInAnimator();
        itemAnimator.setAddDuration(300);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapterWithProgress(adapter);

        loadIntentData();

        // The wait timer starts only while the per-user "show_lonely" count is below 2.
        if (SPUtils.getInt("show_lonely" + DataCenter.getUserIdEcpt()) < 2) {
            startWaitTimer();
        }
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "DIN-Condensed-Bold-2.ttf");
        userMatch.setTypeface(font);

        // The app bar behavior is cast directly, so the layout must use AppBarLayoutSpringBehavior
        // or this throws.
        behavior = (AppBarLayoutSpringBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams())
                .getBehavior();
        requestTopics();

        PostTrackListener listener = new PostTrackListener(recyclerView.getRecyclerView(), "HomeTAMain_PostVaildWatch", this);
        recyclerView.getRecyclerView().addOnScrollListener(listener);
        recyclerView.getRecyclerView().addOnChildAttachStateChangeListener(listener);

        if(UserABTestUtils.needChatOtherPost()) {
            chatOtherPostManager = new ChatOtherPostManager(recyclerView.getRecyclerView());
        }
    }
}
