package cn.syvefen.android.component.home.user.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.Navigator;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.chat.track.AppEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.bell.event.ConversationFinishEvent;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.UserStateEnum;
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapter;
import cn.syvefen.android.component.home.user.popwindow.UserHeadPop;
import cn.syvefen.android.component.home.user.presenter.UserHomePresenter;
import cn.syvefen.android.component.home.user.view.InvitePostView;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.component.home.util.HomeHelper;
import cn.syvefen.android.component.home.util.UserABTestUtils;
import cn.syvefen.android.component.home.util.UserEventUtil;
import cn.syvefen.android.component.square.post.PostUserViewHolder;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.lib.common.utils.FastClickUtil;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.component.SquareAdapterDataAction;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.android.square.view.FollowPopWindow;
import cn.syvefen.android.square.view.HomePageTimeBarView;
import cn.syvefen.android.square.view.PostFilterLayout;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.talnodor.rxretrofit.obserable.RxSchedulers;
import io.reactivex.observers.DisposableObserver;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;

import razerdp.basepopup.BasePopupWindow;

@Router(path = "/user/userHomeFragment")
@RegisterEventBus
@ClassExposed
public class PageUserHomeFragment extends LazyFragment<UserHomePresenter> implements UserHomeView, InvitePostView.Callback, IPageParams {
    public static boolean gotoKneadFace = false;
    private UserHomeParams mParams;
    private User user;
    private Post post;
    public int waitTime;
    AppBarLayout appBarLayout;
    LinearLayout rlUserBottomChat;
    LinearLayout rlUserBottomFollow;
    LinearLayout rlUserBottomFollowDesc;
    RingAvatarView followAvatar;

    private UserHomeListAdapter adapter;
    private boolean isChatRoomLayoutRemoveFromParent = false;

    /**
     * 聊天室的状态栏
     */
    private View mChatRoomStatusLayout;
    /**
     * 聊天室的状态栏
     */
    private TextView mChatRoomStatusTv;

    private String userIdEcpt;
    private int MOVE_DISTANCE = 266;
    private boolean isRequestLayout;
    private View mToolBar;

    /**
     * 筛选
     */
    private PostFilterLayout mPostFilterLayout;
    /**
     * 浮动下方的时间的时间条
     */
    private HomePageTimeBarView mTimeBarView;

    private long transferedPostId = 0;
    private ChatLimitModel chatLimitModel;
    private boolean exposure;

    private FollowPopWindow followPopWindow;
    private boolean hasShowRecommendCard;
    public ValueAnimator vaBig;
    public ValueAnimator vaSmall;
    public int width157;
    public int width327;
    public int width314;
    public int height42;

    private void doBlock() {
        UserEventV2Utils.trackMoreFunction("blacklist", false);
        // Unblocking happens at once; blocking asks for confirmation first, and cancel does
        // nothing.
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

    private void doFollowBtnChangeBigAnim() {
        // Grow only runs while the hint row is not yet visible, which keeps this from replaying
        // once it is expanded; any missing view or animator skips it.
        if (rlUserBottomFollowDesc == null || rlUserBottomFollowDesc.getVisibility() == View.VISIBLE
                || vaBig == null || rlUserBottomFollow == null || rlUserBottomChat == null) {
            return;
        }
        // vaBig is a shared field reused on every call, so old listeners are cleared first;
        // otherwise each call would stack another copy of the start and update callbacks.
        vaBig.removeAllListeners();
        vaBig.removeAllUpdateListeners();
        vaBig.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator arg0) {
                rlUserBottomChat.setVisibility(View.INVISIBLE);
                rlUserBottomFollow.setVisibility(View.VISIBLE);
            }
        });
        vaBig.addUpdateListener(animation -> onFollowButtonGrowUpdate(animation));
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
        vaShow.addUpdateListener(animation -> onFollowDescExpandUpdate(animation));
        vaShow.setDuration(200);
        AnimatorSet set = new AnimatorSet();
        // vaBig starts 100 ms after the set starts while vaShow starts at once, so the hint row
        // begins expanding to height42 before the button widens from width157 to width327.
        set.play(vaBig).after(100);
        set.play(vaShow);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    private void doFollowBtnChangeSmallAnim() {
        // Shrink is the mirror of grow: it only runs while the hint row is visible, so the two
        // animations alternate and never run twice in a row.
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
                // Both vaSmall and vaHint hide the hint row on end; whichever finishes first hides
                // it, and the visibility check in vaHint keeps the second one from hiding it
                // again.
                rlUserBottomFollowDesc.setVisibility(View.GONE);
            }
        });
        vaSmall.addUpdateListener(animation -> onFollowButtonShrinkUpdate(animation));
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
        vaHint.addUpdateListener(animation -> onFollowDescCollapseUpdate(animation));
        vaHint.setDuration(200);
        AnimatorSet set = new AnimatorSet();
        // The button shrinks 100 ms after the hint starts collapsing from height42 to 0, the
        // reverse order of the grow animation.
        set.play(vaSmall).after(100);
        set.play(vaHint);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    /**
     * Each tick adds one to waitTime. After more than 20 ticks the lonely chat guide is shown,
     * unless the follow hint is already visible, which stops the timer. At exactly 25 the guide is
     * hidden again, a per-user show counter in SPUtils is increased by one, and the timer stops.
     * So the guide stays up for ticks 21 to 24.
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
                        // The key is built from the signed-in user's id, so each account on the
                        // device keeps its own count; a missing key is read back by SPUtils and
                        // then increased by one.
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
     * The first post sits right after the adapter headers, so its index equals the header count;
     * -1 means there are no posts at all.
     */
    private int getFirstPostIndex() {
        if (adapter == null || ListUtils.isEmpty(adapter.getAllData())) {
            return -1;
        }
        return adapter.getHeaderCount();
    }

    /**
     * Paging cursor: the id of the last loaded post. An adapter with no data gives an empty
     * string, while a null adapter gives "0", so the two cases are not the same.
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

    private LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        return null;
    }

    private String getTopPostIdEcpt() {
        // An empty string stands for no pinned post when the params or their id are missing.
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

    private void goConversationActivity() {
        // The finish event is posted before the fast-click check, so a conversation already open
        // for this user is told to close even when the rapid second tap is dropped.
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
        // The post's extra chat data is marked as needing and having been shown before navigation,
        // on every call, even when the post itself is not passed on below.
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
        // A post is handed to the chat screen only once per post id: transferedPostId remembers
        // the last one sent, so reopening the chat for the same post sends no post and no
        // KEY_POST_ID.
        if (post != null && transferedPostId != post.id) {
            navigator.withSerializable("post", UserABTestUtils.needChatOtherPost() ? post : null);
            transferedPostId = post.id;
            if (presenter != null) {
                navigator.withLong("KEY_POST_ID", presenter.postId);
            }
        }
        // Navigation starts from the top live activity rather than this fragment's host, with
        // request code 102; if no activity is alive, nothing opens.
        Activity aliveActivity = AppListenerHelper.getTopAliveActivity();
        if (aliveActivity != null) {
            navigator.navigate(102, aliveActivity);
        }
    }

    private void gotoKneadFace() {
        IPrivateChatService chatService = RingRouter.instance().service(IPrivateChatService.class);
        // Homepages whose id the chat service reports as an mp chat id get no popup; a missing
        // chat service does not block it.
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
        // The static flag is set after the popup is shown and is shared by every instance of this
        // fragment.
        gotoKneadFace = true;
    }

    /**
     * The ViewStub can only be inflated once. Later calls reuse the inflated view, detach it from
     * its old parent and add it to the app bar again, since a view with a parent cannot be added a
     * second time.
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
        // Cleared here because the layout is attached again; onAppBarOffsetChanged ignores offset
        // changes while this flag is set.
        isChatRoomLayoutRemoveFromParent = false;
        mChatRoomStatusTv = mChatRoomStatusLayout.findViewById(R.id.chatroom_status_tv);
        // The click lambda captures the user passed in, not the field, so later changes to the
        // field do not reach this listener.
        mChatRoomStatusLayout.setOnClickListener(v -> onChatroomStatusClick(user, v));
    }

    private void initFollow(String userId) {
        UserService.getUserFollowCounts(userId)
                .map(HttpResult::getData)
                .compose(RxSchedulers.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(data -> onFollowCountsLoaded(data), throwable -> onFollowCountsError(throwable));
    }

    private void initFollowTip() {
        if (user == null || TextUtils.isEmpty(user.avatarName)) {
            return;
        }

        HeadHelper.setNewAvatar(followAvatar, user.avatarName, user.avatarBgColor);
    }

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
                .setOnPopupWindowShowListener(() -> onFollowTipWindowShown());
        followPopWindow.onPopClick(v -> onFollowTipWindowClick(v));
    }

    private void initMedalList(String originUserIdEcpt, Boolean refresh) {
        AtomicBoolean userExist = new AtomicBoolean(false);
        UserService.getHomePageMedalList(originUserIdEcpt)
                .map(HttpResult::getData)
                .compose(RxSchedulers.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(mLastMedalList -> onMedalListLoaded(mLastMedalList), throwable -> onMedalListError(throwable));
    }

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

                // The timestamp comes from the first visible item only when that item is a post
                // view holder with data, so headers and other rows leave the time bar unchanged.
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

    private void initSizeAnim() {
        // Sizes in pixels for the follow animations: the button widens from 157dp to 327dp, and
        // the hint row grows to 42dp.
        width157 = (int) ScreenUtils.dpToPx(157f);
        width327 = (int) ScreenUtils.dpToPx(327f);
        width314 = (int) ScreenUtils.dpToPx(314f);
        height42 = (int) ScreenUtils.dpToPx(42f);
        vaBig = ValueAnimator.ofInt(width157, width327);
        vaSmall = ValueAnimator.ofInt(width327, width157);
    }

    /**
     * 初始化时间条
     */
    private void initTimeBarView() {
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
     * True only for a known user whose state is deleted, locked, cancelled or frozen; a null user
     * counts as normal.
     */
    private boolean isNoNormalUser() {
        return user != null &&
                (user.state == UserStateEnum.DELETED.getValue()
                        || user.state == UserStateEnum.LOCKED.getValue()
                        || user.state == UserStateEnum.CANCEL.getValue()
                        || user.state == UserStateEnum.FREEZE.getValue());
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        ScreenUtils.dpToPx(MOVE_DISTANCE);
        ScreenUtils.dpToPx(MOVE_DISTANCE);
        if (mChatRoomStatusLayout == null || isChatRoomLayoutRemoveFromParent) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mToolBar.getLayoutParams();
        // When fully collapsed, the toolbar is set to 70dp and the flag is reset so the next full
        // expand resizes it again. On full expand it is set to 50dp only once until the next
        // collapse, which avoids a requestLayout on every offset event at 0.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            // 折叠
            isRequestLayout = false;
            layoutParams.height = Dp2pxUtils.dip2px(70f);
        } else if (verticalOffset == 0 && !isRequestLayout) {
            // 展开
            if (isChatRoomLayoutRemoveFromParent) {
                layoutParams.height = Dp2pxUtils.dip2px(70f);
            } else {
                layoutParams.height = Dp2pxUtils.dip2px(50f);
            }
            isRequestLayout = true;
            mToolBar.requestLayout();
        }
    }

    private Unit onRemarkClick(TextView view) {
        IPrivateChatService chatService = RingRouter.instance().service(IPrivateChatService.class);
        // Same mp chat id check as the avatar popup: remarks are not offered for those ids.
        if (chatService != null && chatService.isMpChatId(DataCenter.genUserIdFromEcpt(userIdEcpt))) {
            return null;
        }
        PlatformUBTRecorder.onEvent("clk", "HomeTAMain_Remark");
        presenter.doRemark(getActivity(), userIdEcpt);
        return null;
    }

    private Unit onFollowClick(LinearLayout rlUserBottomFollow) {
        // A visible hint row means the tap came from the expanded follow prompt, which is tracked
        // under a different event than the plain follow button.
        if (rlUserBottomFollowDesc.getVisibility() == View.VISIBLE) {
            RingAnalyticsV2.getInstance().onEvent("clk", "Personalfollow_clk", new HashMap<>());
        } else {
            AppEventUtilsV2.trackHomepageFollowClick();
        }
        presenter.doFollow();
        // The recommend card is requested on follow only until it has been shown once.
        if (!hasShowRecommendCard) {
            loadRecommendUserCard();
        }
        return null;
    }

    private final SquareAdapterDataAction dataAction;

}
