package cn.syvefen.android.component.home.user.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.tracker.UserCenterFollowEventUtilsV2;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.home.user.adapter.RecommendUserCardItem;
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapter;
import cn.syvefen.android.component.home.user.adapter.UserHomeViewHolder;
import cn.syvefen.android.component.home.user.popwindow.UserLikeHomePagePop;
import cn.syvefen.android.component.home.user.presenter.UserHomePresenter;
import cn.syvefen.android.component.home.user.view.InvitePostView;
import cn.syvefen.android.component.home.user.view.InvitePostViewA;
import cn.syvefen.android.component.home.user.view.NetListErrorView;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.component.home.util.LikeManager;
import cn.syvefen.android.component.home.util.UserABTestUtils;
import cn.syvefen.android.component.home.util.UserHomeConfigUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.utils.DateUtil;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.android.square.bean.RecommendUserInfo;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.android.square.utils.SeedsDialogHelper;
import cn.syvefen.android.square.utils.SquareConfigUtil;
import cn.syvefen.android.square.view.HomePagePickDateDialog;
import cn.syvefen.android.square.view.PostFilterLayout;
import cn.syvefen.android.square.view.datepicker.DateWheelLayout;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.penfeizhou.animation.apng.decode.APNGParser;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarLayoutSpringBehavior;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.tencent.mmkv.MMKV;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Router(path = "/user/userHomeFragment")
@RegisterEventBus
@ClassExposed
public class PageUserHomeFragment extends LazyFragment<UserHomePresenter> implements UserHomeView, InvitePostView.Callback, IPageParams {

    EasyRecyclerView recyclerView;
    AppBarLayout appBarLayout;
    LottieAnimationView likeIcon;
    LinearLayout chatGuide;
    View sendPendantGuide;
    private User user;
    private UserHomeListAdapter adapter;
    private CountDownTimer countDownTimerToShowLikePop = null;
    private TextView mFollowTv;
    private View mChatRoomStatusLayout;
    private TextView mChatRoomStatusTv;
    private PostFilterLayout mPostFilterLayout;
    private View mToolBar;
    private ImageView activityDecor;
    private View activityHotspotLeft, activityHotspotRight;
    /**
     * 是否明星用户
     */
    private boolean mIsStar;
    //私密可见
    private UserInvisiableInfo userInvisiableInfo;
    //是否展示发送挂件引导
    boolean showSendPendantGuide = true;
    private boolean showRedDot = MMKV.defaultMMKV().getBoolean("show_red_dot", true);
    private boolean isLiked = false;
    //是否曝光过喜欢页的pop
    private boolean isShowLikePop = false;
    //是否回到前台看展示pop
    private boolean shouldShowOnResume = false;
    //是否已经展示过关注提示
    private boolean hasShowFollowTip = false;
    private LinearLayout llIp;
    private TextView tvIp;
    private int homePagePostCountBizType;
    private AppBarLayoutSpringBehavior behavior;
    private InvitePostView invitePostView;
    private UserLikeHomePagePop mUserLikeHomePagePop;
    private boolean needShowInvitePostEntry;
    private DisposableObserver<Long> observer;
    private Post post;
    private String userIdEcpt;
    private int defaultAppbarLayoutHeight = Dp2pxUtils.dip2px(380.0F);
    private int mChatroomStatusHeight = Dp2pxUtils.dip2px(60.0F);
    private int mRealAppbarLayoutHeight = defaultAppbarLayoutHeight;
    private boolean isChatRoomLayoutRemoveFromParent = false;
    private RecommendUserCardItem recommendUserCardItem;
    public int waitTime;
    private CompositeDisposable disposables;
    private Runnable showGuideRunnable;

    private void setActivityInfo(User user) {
        if (user.activityOpen && user.activityJoin) {
            activityDecor.setVisibility(View.VISIBLE);
            activityHotspotLeft.setVisibility(View.VISIBLE);
            activityHotspotRight.setVisibility(View.VISIBLE);
            View.OnClickListener listener = (it) -> onActivityHotspotClick(user, it);
            activityHotspotLeft.setOnClickListener(listener);
            activityHotspotRight.setOnClickListener(listener);
            Drawable activityDecorDrawable = activityDecor.getDrawable();
            // 同一张动图仍在播放时不再重新加载
            if (!user.activityImgUrl.equals(activityDecor.getTag()) || !(activityDecorDrawable instanceof o3.a_2) || !((o3.a_2) activityDecorDrawable).isRunning()) {
                Glide.with(activityDecor).asFile().load(user.activityImgUrl).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // Only APNG files are applied; any other file leaves the current image and
                        // tag unchanged.
                        if (APNGParser.isAPNG(resource.getPath())) {
                            activityDecor.setImageDrawable(o3.a_2.e(resource.getAbsolutePath()));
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

    private void setListErrorView() {
        NetListErrorView view = new NetListErrorView(getActivity());
        view.setOnReloadListener(this::onErrorViewReload);
        recyclerView.setErrorView(view);
    }

    private void setPreHeadHeight(int height) {
        // The cast assumes the app bar sits directly inside a CoordinatorLayout.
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
            // The app bar grows by the status strip height: 380dp plus 60dp gives 440dp in pixels.
            // This value is only recorded here; applying it is left to the caller.
            mRealAppbarLayoutHeight = defaultAppbarLayoutHeight + mChatroomStatusHeight;
            StringBuilder roomTopicString = new StringBuilder();
            if (!TextUtils.isEmpty(mUser.roomTopic)) {
                // Topics longer than five characters are cut to five plus "..."; an empty topic
                // yields an empty pair of quotes.
                if (mUser.roomTopic.length() > 5) {
                    roomTopicString.append(mUser.roomTopic.substring(0, 5));
                    roomTopicString.append("...");
                } else {
                    roomTopicString.append(mUser.roomTopic);
                }
            }
            mChatRoomStatusTv.setText(String.format("Ta正在\u201c%s\u201d群聊派对聊天，快来加入吧", roomTopicString.toString()));

            mChatRoomStatusLayout.setVisibility(View.VISIBLE);
            // The toolbar is 50dp while the strip is shown and 70dp once it is removed.
            mToolBar.getLayoutParams().height = Dp2pxUtils.dip2px(50.0F);
        } else {
            // The strip is removed from the app bar rather than hidden, and the flag records that
            // it no longer has a parent, so it must be re-added before it can be shown again.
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
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            final HomePagePickDateDialog dialog = new HomePagePickDateDialog();
            dialog.setCallback(new HomePagePickDateDialog.PickDateCallback() {
                @Override
                public void onConfirm(@Nullable DateWheelLayout view) {
                    mPostFilterLayout.setVisibility(View.VISIBLE);
                    // A null picker view is passed on as year 0 and month 0.
                    mPostFilterLayout.loadDataFirst(view == null ? 0 : view.getSelectedYear(), view == null ? 0 : view.getSelectedMonth());
                }

                @Override
                public void onCancel(@Nullable DateWheelLayout view) {

                }
            });
            // The selectable range runs from the earliest post time up to now, starting at the
            // given year and month.
            dialog.setRange(presenter.getEarliestPostTime(), System.currentTimeMillis(), year, month);
            dialog.show(fm, "");
        }
    }

    private void showFollowTipIfNeed() {
        int userHomeFollowGuideShowTime;
        if (UserABTestUtils.userFollowTipV2()) {
            userHomeFollowGuideShowTime = SquareConfigUtil.INSTANCE.getUserHomeFollowGuideShowTime();
        } else {
            userHomeFollowGuideShowTime = UserHomeConfigUtils.getUserHomeFollowGuideShowTime();
        }
        // Only inside UserHomeActivity, only once, and only when the configured delay in seconds
        // is positive; e.g. a value of 5 posts the tip after 5000 ms.
        if (getActivity() instanceof UserHomeActivity && !hasShowFollowTip && userHomeFollowGuideShowTime > 0) {
            getHandler().postDelayed(showFollowTipRunnable, userHomeFollowGuideShowTime * 1000L);
        }
    }

    private void showGuide(boolean isClick) {
        // The guide shows automatically at most twice, counted in preferences; a click always
        // shows it and does not raise the count. Any pending hide is removed first so the 7-second
        // window restarts.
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
        // The footer view is created once and reused; if the adapter is not yet set it is not
        // added as a footer.
        if (invitePostView == null) {
            InvitePostViewA invitePostViewA = new InvitePostViewA(getActivity(), this);
            invitePostView = invitePostViewA;
            if (adapter != null) {
                adapter.addFooter(invitePostViewA);
            }
        }
        homePagePostCountBizType = type;
        needShowInvitePostEntry = false;
        // Type 1 maps to mode 1, type 2 to mode -1, type 0 to mode 2; any other type hides the
        // view.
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
        // When not resumed, the pop is deferred by setting the flag instead of being shown; the
        // flag is cleared on every call that reaches the resumed path.
        if (!isResumed()) {
            shouldShowOnResume = true;
            return;
        }
        shouldShowOnResume = false;
        if (isShowLikePop) {
            return;
        }
        // Marked as shown before the remaining checks, so the pop is attempted at most once per
        // fragment even if LikeManager or isLiked then stops it.
        isShowLikePop = true;
        if (countDownTimerToShowLikePop != null) {
            countDownTimerToShowLikePop.cancel();
        }
        if (!LikeManager.shouldShow(userIdEcpt)) {
            return;
        }
        if (!isLiked) {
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
            // The encrypted user id is stored after display so LikeManager.shouldShow can refuse
            // this user next time.
            LikeManager.storeShowedUid(userIdEcpt);
        }
    }

    private void showLikeIconInit() {
        // The animation is skipped when the like icon is not bound.
        if (likeIcon == null)
            return;
        likeIcon.setImageAssetsFolder("c_usr_like/");
        likeIcon.setAnimation("c_usr_like_star.json");
        likeIcon.setRepeatCount(LottieDrawable.INFINITE);
        likeIcon.playAnimation();
    }

    private void showMuseum() {
        UserService.getDigitalMuseum(userIdEcpt)
                .map(HttpResult::getData)
                .compose(RxSchedulers.observableToMain())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(this::onDigitalMuseumLoaded, PageUserHomeFragment::onDigitalMuseumError);
    }

    // 每秒累加一次等待时间
    @SuppressLint("AutoDispose")
    private void startWaitTimer() {
        // Only one interval timer may run; a second call while one exists does nothing and does
        // not reset waitTime.
        if (observer != null) {
            return;
        }
        observer = getDisposableObserver();
        waitTime = 0;
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(l9.a_2.c())
                .observeOn(f9.a_2.a())
                .subscribe(observer);
        // Added to the composite so it can be disposed with the others; disposables must be
        // non-null by this point.
        disposables.add(observer);
    }

    private void titlebarDialog() {
        if (user == null) {
            return;
        }
        PlatformUBTRecorder.onEvent("clk", "HomeTAMain_More");

        List<Integer> operates = new ArrayList<>();
        operates.add(12);
        String size = "";
        if (userInvisiableInfo != null) {
            if (userInvisiableInfo.getOpenSize() > 0) {
                operates.add(16);
                // An open size of 3 is shown as "ALL"; other positive sizes are shown as their
                // number.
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

        // The red dot on the more menu is shown only when the flag is set and the current user
        // registered on a day other than today.
        boolean showMoreRedDot = showRedDot && DataCenter.getUser() != null && DataCenter.getUser().registerTime != 0L
                && !DateUtil.isToday(DataCenter.getUser().registerTime);
        BaseSeedsDialogFragment dialog = SeedsDialogHelper.newUserSeedsDialog(post,
                BaseSeedsDialogFragment.newOperates(false, operates, showMoreRedDot, size),
                userHomeReportEntries(user.isTeenager)
        );
        dialog.setOnDismissListener(this::onTitlebarDialogDismiss);
        dialog.setOnSubmitListener((op, reasonEntry) -> onTitlebarDialogSubmit(dialog, op, reasonEntry));
        dialog.show(getFragmentManager(), "");
    }

    private void tryShowSendPendantGuide() {
        if (!showSendPendantGuide) {
            return;
        }
        // Only users with a commodity URL get the pendant guide; user must be non-null here.
        if (TextUtils.isEmpty(user.commodityUrl)) {
            return;
        }
        // The pendant guide is shown once per install: the flag is written before the guide
        // appears, and the guide is hidden through the timeout after 3 seconds.
        boolean showed = RingMMKV.getMmkv().getBoolean("c_usr_show_pendant_guide", false);
        if (showed) {
            return;
        }
        RingMMKV.getMmkv().putBoolean("c_usr_show_pendant_guide", true);
        sendPendantGuide.setVisibility(View.VISIBLE);
        PlatformUBTRecorder.onExposureEvent("HomePage_HeadwearIntro_Exp");
        getHandler().postDelayed(this::onSendPendantGuideTimeout, 3000);
    }

    private void updateRecommendUser(RecommendUserInfo info) {
        // A null info or an empty card list leaves the list untouched.
        if (info == null || ListUtils.isEmpty(info.getCardList())) {
            return;
        }
        Post post = new Post();
        post.recommendUserInfo = info;
        // With no posts in the list the card cannot be placed between posts, so the info is handed
        // to the standalone recommend card item instead.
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
            // The adapter position excludes headers while layout positions include them, so the
            // header count is subtracted; the result is clamped to 0..getCount(). Example: with 1
            // header and the first visible post at layout position 3, the card goes in at adapter
            // index 3.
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

    public static List<ReasonEntry> userHomeReportEntries(boolean isTPlus) {
        List<ReasonEntry> list = new ArrayList<>();

        String[] strings;
        String[] formIds;

        strings = new String[]{"聊天违规", "举报昵称", "举报背景图", "举报引力签", "举报声音名片", "举报头像", "冒充他人", "涉嫌诈骗"};
        formIds = new String[]{"b", "c", "d", "f", "g", "h", "i", "j"};


        // Entries are added by index, not in array order: index 4 comes before index 3, and the
        // minor entry is inserted before index 5 only when isTPlus is false.
        list.add(new ReasonEntry(strings[0], formIds[0], false));
        list.add(new ReasonEntry(strings[1], formIds[1], false));
        list.add(new ReasonEntry(strings[2], formIds[2], false));
        list.add(new ReasonEntry(strings[4], formIds[4], false));
        list.add(new ReasonEntry(strings[3], formIds[3], false));
        if (!isTPlus)
            list.add(new ReasonEntry("ta是未成年人 ", "ta是未成年人 "));
        list.add(new ReasonEntry(strings[5], formIds[5], false));
        // Only the impersonation entry passes true as the third argument.
        list.add(new ReasonEntry(strings[6], formIds[6], true));
        // The last entry also carries a right-arrow drawable.
        list.add(new ReasonEntry(strings[7], formIds[7], false, cn.syvefen.android.component.home.R.drawable.chat_setting_right_arrow));
        return list;
    }
}
