package cn.syvefen.android.component.home.user.fragment;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.Home;
import cn.syvefen.android.component.home.api.bean.BubbleBean;
import cn.syvefen.android.component.home.api.bean.MuseumInfo;
import cn.syvefen.android.component.home.api.bean.MuseumMo;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.common.DrawableProClick;
import cn.syvefen.android.component.home.dialog.UserHideSettingDialog;
import cn.syvefen.android.component.home.popup.BubblePopupWindow;
import cn.syvefen.android.component.home.user.UserHomeParams;
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapter;
import cn.syvefen.android.component.home.user.adapter.UserhomeTopicEmptyItem;
import cn.syvefen.android.component.home.user.popwindow.UserLikeHomePagePop;
import cn.syvefen.android.component.home.user.presenter.UserHomePresenter;
import cn.syvefen.android.component.home.user.view.InvitePostView;
import cn.syvefen.android.component.home.user.view.RingUserHomeAvatarView;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.component.home.util.UserEventUtil;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNetCallback;
import cn.syvefen.android.square.BaseSeedsDialogFragment;
import cn.syvefen.android.square.bean.ReasonEntry;
import cn.syvefen.android.square.bean.RecommendUserInfo;
import cn.syvefen.android.square.bean.UserInvisiableInfo;
import cn.syvefen.android.square.event.FollowEvent;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.android.square.utils.ChatOtherPostManager;
import cn.syvefen.android.square.view.FollowPopWindow;
import cn.syvefen.android.square.view.NetErrorView;
import cn.syvefen.android.square.view.PostFilterLayout;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.tencent.mmkv.MMKV;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.d_2;
import java.util.HashMap;
import java.util.Map;

@Router(path = "/user/userHomeFragment")
@RegisterEventBus
@ClassExposed
public class PageUserHomeFragment extends LazyFragment<UserHomePresenter> implements UserHomeView, InvitePostView.Callback, IPageParams {

    private UserHomeListAdapter adapter;
    CoordinatorLayout rootLay;
    EasyRecyclerView recyclerView;
    LottieAnimationView ivTeenage;
    View sendPendantGuide;
    UserhomeTopicEmptyItem userhomeTopicEmptyItem;
    boolean showSendPendantGuide = true;

    private BubblePopupWindow bubblePopupWindow;
    private TextView meSignView;

    private boolean invitePostBtnExposureFlag = false;
    /**
     * Read once when the fragment is created; later changes by other screens are not seen until it
     * is created again.
     */
    private boolean showRedDot = MMKV.defaultMMKV().getBoolean("show_red_dot", true);
    private RingRedDotView mRedPointView;

    private boolean isAppBarExpended = true;

    //显示点赞框的倒计时
    private CountDownTimer countDownTimerToShowLikePop = null;
    private boolean shouldShowOnResume = false;
    private CountDownTimer countDownTimerToShowSharePop = null;
    private CountDownTimer countDownTimerToShowShareGuide = null;
    private RingUserHomeAvatarView mAvatar;
    public ValueAnimator vaBig;
    public ValueAnimator vaSmall;

    private String source;
    private User user;
    private UserHomeParams mParams;
    private Post post;

    private PostFilterLayout mPostFilterLayout;

    private boolean hasShowRecommendCard;

    private d_2<Long> observer;

    public int waitTime;
    private CompositeDisposable disposables;

    private boolean first;

    private FollowPopWindow followPopWindow;
    private ChatOtherPostManager chatOtherPostManager;

    /**
     * Opens the museum jump URL and, if the red dot was showing, hides it and records the
     * dismissal under a key scoped to the current user, so each account on the device tracks its
     * own dot. An empty jump URL makes the click do nothing, and the dot stays.
     */
    private static void _lambda$showMuseum$48(MuseumInfo museumInfo, View dotView, View clickedView) {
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

    private void _lambda$showMuseum$49(MuseumMo museumMo) throws Exception {
        MateImageView museumView = (MateImageView) vh.getView(cn.syvefen.android.component.home.R.id.ivMuseum);
        View dotView = vh.getView(cn.syvefen.android.component.home.R.id.ivMuseumDot);
        // A null result or a hidden museum hides both the icon and the dot, so a dot left from an
        // earlier load cannot stay visible without its icon.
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
        // The listener captures this museumInfo and dotView, so a later reload must set a new
        // listener to pick up a new jump URL.
        museumView.setOnClickListener(view -> _lambda$showMuseum$48(museumInfo, dotView, view));
    }

    /**
     * The retry removes the error view first, then reloads match, user and the first page, so a
     * second failure can add a new error view.
     */
    private void _lambda$showNetErrorView$34(NetErrorView netErrorView) {
        rootLay.removeView(netErrorView);
        presenter.loadMatch();
        presenter.loadUser();
        presenter.loadData(true, getLastId(), getTopPostIdEcpt());
    }

    private void _lambda$showNetErrorView$35(View view) {
        finish();
    }

    /**
     * Dismissing the menu clears the red dot once and stores that in MMKV, so it stays hidden
     * after a restart.
     */
    private void _lambda$titlebarDialog$22() {
        if (showRedDot) {
            MMKV.defaultMMKV().putBoolean("show_red_dot", false);
            mRedPointView.setVisibility(View.INVISIBLE);
            showRedDot = false;
        }
    }

    private void _lambda$titlebarDialog$23(BaseSeedsDialogFragment fragment, BaseSeedsDialogFragment.Operate operate,
            ReasonEntry entry) {
        fragment.dismiss();
        // Menu ids are matched by number. 13 and 16 both open hide settings, and 14 and 37 both
        // block. Id 15 unfollows after a confirmation dialog when the user is followed and blocks
        // otherwise.
        switch (operate.id) {
            case 4:
                doReport(entry);
                break;
            case 12:
                presenter.doRemark(getActivity(), userIdEcpt);
                break;
            case 13:
            case 16:
                // The hide-settings dialog opens only once the invisibility info and its sources
                // have loaded; before that the choice does nothing.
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
                if (user.followed) {
                    DialogUtils.D(getActivity(), "确认不再关注？", "取消", "确认", "", new DialogUtils.OnBtnClick() {
                        @Override
                        public void sure() {
                            // The follow event is posted before the follow request is sent, so
                            // listeners see the unfollow before the server confirms it.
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

    private void _lambda$tryShowSendPendantGuide$21() {
        sendPendantGuide.setVisibility(View.GONE);
    }

    private void loadIntentData() {
        // Notice work runs off the main thread because it touches the database. Source is set
        // right away, without waiting for that work.
        Notice notice = mParams.notice;
        if (notice != null) {
            NoticeDao noticeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao();
            RxUtils.runThread(b -> _lambda$loadIntentData$26(noticeDao, notice, b));
        }
        source = mParams.source;
    }

    private void loadRecommendUserCard() {
        PostApiService.getRecommendUser(6, new SimpleHttpCallback<RecommendUserInfo>() {

            @Override
            public void onNext(RecommendUserInfo recommendUserInfo) {
                // A null result or an empty card list leaves the flag unchanged and shows nothing.
                if (recommendUserInfo == null || ListUtils.isEmpty(recommendUserInfo.getCardList())) {
                    return;
                }
                hasShowRecommendCard = true;
                // When the filter bar is visible the card goes into it instead; either way the
                // flag is set first, so it records that a non-empty card list arrived.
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
        if (invitePostView == null || !invitePostView.isVisible()) {
            invitePostBtnExposureFlag = false;
            return;
        }

        // Only modes 1 and 2 count for exposure; any other mode resets the flag so the next entry
        // into a counted mode reports again.
        if (invitePostView.getCurrentMode() != 2 && invitePostView.getCurrentMode() != 1) {
            invitePostBtnExposureFlag = false;
            return;
        }
        Rect rect = new Rect();
        recyclerView.getHitRect(rect);
        // The hit rect of the list is passed in and overwritten with the button's visible part;
        // the returned flag is true when any part of the button shows.
        boolean newBtnExposureFlag = invitePostView.getRootView().getLocalVisibleRect(rect);

        // The exposure event fires only when the button goes from hidden to visible, not on every
        // scroll callback while it stays visible.
        if (newBtnExposureFlag == invitePostBtnExposureFlag) {
            return;
        }
        invitePostBtnExposureFlag = newBtnExposureFlag;
        if (!invitePostBtnExposureFlag) {
            return;
        }
        // An empty string is sent for the post count when the user has not loaded yet.
        PlatformUBTRecorder.onExposureEvent("HomeTAMain_InviteSendPostExpo", new String[]{"num", user != null ?
                String.valueOf(user.postCount) : ""});
    }


    /**
     * The params and the position go into the arguments bundle so they survive when the fragment
     * is recreated.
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
     * Does nothing until both the user and the invisibility sources have loaded.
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
     * The first call always refreshes, whatever isShow says. After that, refreshes happen only
     * when isShow is true.
     */
    private void refreshShowTimeFirst(boolean isShow) {
        if (first) {
            first = false;
            RxUtils.runOnUiThread(b -> _lambda$refreshShowTimeFirst$44(b));
        } else if (isShow) {
            RxUtils.runOnUiThread(b -> _lambda$refreshShowTimeFirst$45(b));
        }
    }

    private void release() {
        if (ivTeenage != null && ivTeenage.isAnimating()) {
            ivTeenage.cancelAnimation();
        }
        if (adapter != null) {
            adapter.clear();
        }
        // Cancelling before removing the listeners lets any end callbacks run once; removing them
        // afterwards drops the references the animators hold.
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
        // Each timer is cancelled and nulled so a late tick cannot show a popup on a released
        // page, and a later null check can tell that no timer is running.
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
        // If the show-tip runnable exists, its pending post is removed and the hide runnable is
        // run at once, so a tip already on screen is closed rather than left behind.
        if (showFollowTipRunnable != null) {
            getHandler().removeCallbacks(showFollowTipRunnable);
            if (hideFollowTipRunnable != null) {
                hideFollowTipRunnable.run();
            }
        }
        // The hide runnable is then unposted and cleared, so it cannot fire after release.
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
     * Resets the wait time and removes the observer from the composite. Removing it from a
     * CompositeDisposable also disposes it, so the timer stops.
     */
    private void removeWaitTimer() {
        waitTime = 0;
        if (observer != null) {
            disposables.remove(observer);
            observer = null;
        }
    }


    private UserInvisiableInfo userInvisiableInfo;

    private void _lambda$updateSign$43() {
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

    private UserLikeHomePagePop mUserLikeHomePagePop;
    private Runnable hideFollowTipRunnable;

    private void reportUser(ReasonEntry entry, String source) {
        // The initial capacity of 3 is only a sizing hint; source 705 adds a fourth key.
        Map<String, String> map = new HashMap<>(3);
        map.put("targetUserIdEcpt", user != null ? user.userIdEcpt : "");
        map.put("source", source);
        // Every source except 700 copies the reason content. Sources 701, 705 and 706 then
        // overwrite it with the background URL, voice URL or avatar name. A missing user or voice
        // card gives empty strings. The entry must not be null unless the source is 700.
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


    private String userIdEcpt;

    @SuppressLint({"CheckResult", "AutoDispose"})
    private void requestBubble() {
        UserService.getUserBubble(userIdEcpt, new RingNetCallback<BubbleBean>() {
            @Override
            public void onNext(BubbleBean bean) {
                // The bubble is shown only while the page is resumed, the app bar is expanded and
                // the activity is alive, because the popup anchors to the avatar. Showing it also
                // turns off the send-pendant guide so the two do not overlap.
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
        // Nothing is requested for a user who is already followed, whether that is known from the
        // loaded user or from the post.
        if (user != null && user.followed) {
            return;
        }
        if (post != null && post.followed) {
            return;
        }

        // The limit comes from remote config and falls back to 10 when the value is empty, not a
        // number, or not positive.
        String userHomePostAdLimitCount = RingConfigCenter.INSTANCE.getString("userHomePostAdLimitCount");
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

    private InvitePostView invitePostView;

    /**
     * Only a swipe refresh drops the empty-topic header and clears the list; the header reference
     * is nulled so it is added again when needed.
     */
    private void resetHeader(boolean isSwipeRefresh) {
        if (isSwipeRefresh) {

            // The header is removed before clear, so it is gone even if clear leaves headers in
            // place.
            if (userhomeTopicEmptyItem != null) {
                adapter.removeHeader(userhomeTopicEmptyItem);
                userhomeTopicEmptyItem = null;
            }

            adapter.clear();
        }
    }

}
