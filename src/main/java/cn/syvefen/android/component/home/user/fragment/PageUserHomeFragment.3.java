package cn.syvefen.android.component.home.user.fragment;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.widget.image.MateImageView;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.chat.track.AppEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDao;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.UserEventV2Utils;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.Home;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.bean.HomePageMedalListBean;
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount;
import cn.syvefen.android.component.home.me.UserHomeHeaderHelper;
import cn.syvefen.android.component.home.me.ubt.UserUbt;
import cn.syvefen.android.component.home.user.adapter.UserHomeListAdapter;
import cn.syvefen.android.component.home.user.adapter.UserhomeTopicEmptyItem;
import cn.syvefen.android.component.home.user.adapter.UserhomeTopicItem;
import cn.syvefen.android.component.home.user.presenter.UserHomePresenter;
import cn.syvefen.android.component.home.user.view.InvitePostView;
import cn.syvefen.android.component.home.user.view.UserHomeView;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.component.usercenter.bean.TopicList;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.WolfGameEntranceInfo;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.RecyclerViewUtils;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.UserSelectTags;
import cn.syvefen.android.square.post.bean.UserTopic;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.ui.LazyFragment;
import cn.syvefen.android.square.view.FollowPopWindow;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import com.bumptech.glide.RequestManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.syvefen.android.share.utils.ShareUtil;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

@Router(path = "/user/userHomeFragment")
@RegisterEventBus
@ClassExposed
public class PageUserHomeFragment extends LazyFragment<UserHomePresenter> implements UserHomeView, InvitePostView.Callback, IPageParams {

    EasyRecyclerView recyclerView;

    private UserHomeListAdapter adapter;
    private ViewPager viewPager;

    private String userIdEcpt;
    private User user;
    private String source;
    private String matchMode;
    private int medalLength;

    UserhomeTopicItem topicItem;
    public static String srcUserIdEcpt;
    public static boolean gotoKneadFace;
    private List<UserTopic> userTopics;
    /**
     * Topic filter. The value -1 means no topic is selected, so refresh loads the full post list
     * instead of one topic's posts.
     */
    private long tagId = -1;
    /**
     * Paging cursor. Each non-empty topic page sets it to the id of that page's last post.
     */
    private long lastId = -1;
    UserhomeTopicEmptyItem userhomeTopicEmptyItem;

    LinearLayout rlUserBottomFollow;
    LinearLayout rlUserBottomChat;
    LinearLayout rlUserBottomFollowDesc;

    private UserHomeHeaderHelper userHomeHeaderHelper;
    /**
     * Combined width shared by the follow and chat buttons during the "big" animations. Each frame
     * gives one button the animated value and the other the remainder.
     */
    public int width327;
    /**
     * Combined width used by the "small" animations. The remainder is clamped at 0, so a value
     * above it never yields a negative width.
     */
    public int width314;

    private boolean mIsStar;
    private boolean mFollowFromClick;
    private boolean mHideGiftImage;
    private boolean isNowBack;
    private boolean isLowImpact;
    private boolean hasShowFollowTip = false;

    private FollowPopWindow followPopWindow;

    private HomePageMedalListBean mLastMedalList;

    private void onChatButtonClick(Object v) throws Exception {
        AnimUtil.clickAnim(vh.getView(R.id.rl_user_bottom_chat), this::onChatClick);
    }


    private void onChatClick() {
        // For low-impact users the guide is shown in place of any chat action.
        if (isLowImpact) {
            showGuide(true);
            return;
        }
        // If the page was opened from a chat with this same user, closing the page returns to that
        // chat without opening a second conversation.
        if ("CHAT_DETAIL".equals(presenter.getSource()) && userIdEcpt.equals(srcUserIdEcpt)) {
            finish();
            return;
        }
        if ("PLANET".equals(source)) {
            SPUtils.put(DataBaseName.DbChatComeFrom + userIdEcpt, "星球");
        }
        if (!TextUtils.isEmpty(matchMode)) {
            MatchModeUtils.putMatchMode(userIdEcpt, matchMode);
        }

        UserUbt.trackClickHomeTAMain_ChatButton(false);

        // For a star user who is not yet followed, the chat button follows first. mFollowFromClick
        // marks that the follow came from this tap.
        if (mIsStar && !user.followed) {
            mFollowFromClick = true;
            AppEventUtilsV2.trackHomepageFollowClick();
            presenter.doFollow();
        } else {
            goConversationActivity();
        }

        // Sends an online-state update for a user reached from chat detail, whichever branch ran
        // above.
        if ("CHAT_DETAIL".equals(source) && !TextUtils.isEmpty(userIdEcpt)) {
            ChatService chatModuleService = RingRouter.instance().service(ChatService.class);
            if (chatModuleService != null) {
                chatModuleService.sendOnlineState(1, 1, DataCenter.genUserIdFromEcpt(userIdEcpt));
            }
        }
    }


    /**
     * Always returns null rather than Unit.INSTANCE. The caller must not rely on the return value.
     */
    private Unit onChatGuideClick(LinearLayout vi) {
        RingRouter.instance().build("/post/postMoment").withString("source", "guide").navigate();
        vh.setVisible(R.id.ll_chat_guide, false);
        return null;
    }


    private void onIpLocationClick(Object v) throws Exception {
        RingDialogConfig config;
        // The config is assigned inline so the dialog and the button listener share the same
        // instance. verticalMargin is set between title, text and button, so the call order sets
        // the spacing around each element.
        RingDialogFragment dialogFragment = RingDialogFragment.newInstance(config = new RingDialogConfig());
        config.title("IP属地说明");
        config.verticalMargin(24, 0);
        // Config-center text, with a built-in default when the key is absent.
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


    private void onAvatarClick(View v) {
        // Avatar taps resolve in priority order: chat room first, then werewolf room, then octagon
        // avatar, then face editor.
        if (user != null && user.inGroupChat) {//在聊天室
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", user.roomId);
            RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_ChatRoom", map);
            // Stops before navigation when the voice engine reports a chat-only state. The click
            // event has already been tracked.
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
            // The entrance info is parsed from a fixed JSON literal here, so isShow is always 1.
            // Only the user's werewolf flags and room id gate this branch.
            if (werewolfEntranceBean != null && werewolfEntranceBean.isShow() == 1 && user != null && user.inWerewolf && !TextUtils.isEmpty(user.werewolfRoomId)) {//在房间
                if (MediaUtil.checkConflict()) {
                    return;
                }

                if (VoiceRtcEngine.getInstance().checkInChatOnly()) {
                    return;
                }

                IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
                // Joining is refused while a chat-room audio holder is running. Other holder types
                // do not block it.
                if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
                    ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.you_have_already_in_room3));
                    return;
                }

                GameParamsBean biz = new GameParamsBean();
                biz.roomId = user.werewolfRoomId;
                // Source code 6 and game id 1000001 are passed through unchanged to the H5 game
                // launcher.
                biz.source = 6;
                IWebService webService = RingRouter.instance().service(IWebService.class);
                String gameId = Integer.toString(1000001);
                webService.launchH5Game(getContext(), gameId, webService.gameName(gameId), GsonUtils.entityToJson(biz), null);
            } else {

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
                // Tracked for both the octagon and face-editor paths, but not for the room paths
                // above.
                UserEventV2Utils.trackUserHomeAvatarClick(false);
            }

        }
    }

    /**
     * 品牌用户信息半屏页
     */
    private Unit onBrandUserClick(TextView vi) {

        // For non-brand users this returns without opening anything. user must be non-null here.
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
        // Back closes the page when it is flagged as a direct back or has no pager. Otherwise it
        // pages to item 0 with animation.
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


    private static boolean onLikeTouch(GestureDetector gestureDetector, View iv, MotionEvent me) {
        return gestureDetector.onTouchEvent(me);
    }

    private void onChatBtnBigAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomFollow.getLayoutParams().width = width327 - value;
        rlUserBottomFollow.requestLayout();
        rlUserBottomChat.getLayoutParams().width = value;
        rlUserBottomChat.requestLayout();
    }

    private void onChatBtnSmallAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomChat.getLayoutParams().width = value;
        rlUserBottomChat.requestLayout();
        // Clamped so the follow button width never goes below 0 when the chat width passes
        // width314.
        rlUserBottomFollow.getLayoutParams().width = width314 - value < 0 ? 0 : (width314 - value);
        rlUserBottomFollow.requestLayout();

    }

    private void onFollowBtnBigAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomChat.getLayoutParams().width = width327 - value;
        rlUserBottomChat.requestLayout();
        rlUserBottomFollow.getLayoutParams().width = value;
        rlUserBottomFollow.requestLayout();
    }


    private void onFollowDescBigAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomFollowDesc.getLayoutParams().height = value;
        rlUserBottomFollowDesc.requestLayout();
    }

    private void onFollowBtnSmallAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomFollow.getLayoutParams().width = value;
        rlUserBottomFollow.requestLayout();
        // Same clamp as the chat shrink, with the two buttons' roles swapped.
        rlUserBottomChat.getLayoutParams().width = width314 - value < 0 ? 0 : (width314 - value);
        rlUserBottomChat.requestLayout();
    }

    private void onFollowDescSmallAnimUpdate(ValueAnimator animator) {
        int value = (int) animator.getAnimatedValue();
        rlUserBottomFollowDesc.getLayoutParams().height = value;
        rlUserBottomFollowDesc.requestLayout();
    }


    private void onChatroomStatusClick(User user, View v) {
        RingRouter.instance().build("/chat/chatRoomDetail")
                .withString("roomId", user.roomId)
                .withInt("joinType", 4)
                .withString("joinCode", "HOMEPAGE:TOP_STATE")
                .navigate();
        UserUbt.trackClickHomeTAMain_ChatRoom(user.roomId, "1", userIdEcpt);
    }

    private Unit onPostLiked(Post post) {
        if (post.liked) {
            showLikeHomePagePop();
        }
        return Unit.INSTANCE;
    }

    private void onRefresh() {
        RecyclerViewUtils.removeAnim(recyclerView.getRecyclerView());
        // With no topic selected, posts reload through the presenter. Otherwise the current
        // topic's posts are requested again.
        if (tagId == -1) {
            presenter.loadData(false, getLastId(), getTopPostIdEcpt());
        } else {
            requestTopicPosts(false);
        }
    }

    private static void onPostExposure(Post post, long vtime) {
        PlatformUBTRecorder.onExposureEvent("HomeTAMain_PostWatch", "pId", String.valueOf(post.id), "vTime", String.valueOf(vtime), "Post_Point"
                , !TextUtils.isEmpty(post.riskContent) ? post.riskContent : "", "Choicenesstag", post.isChosen() ? "1" : "0"
                , "Meta", "-100");
    }

    private void onFollowCountLoaded(UserFollowCount userFollowCount) throws Exception {
        // The gift icon is hidden only when metrics are shown and user.state is 0. Every other
        // case, including a null count, shows it.
        if (userFollowCount != null && userFollowCount.showMetric && user.state == 0) {
            mHideGiftImage = true;
            setLikeStatus(userFollowCount.hasHomePageLiked);
            vh.setVisible(R.id.iv_gift, false);
        } else {
            vh.setVisible(R.id.iv_gift, true);
        }
        // Called even when userFollowCount is null, so the header helper receives null in that
        // case.
        userHomeHeaderHelper.setUserFollowData(userFollowCount);
    }

    private void onFollowCountError(Throwable e) throws Exception {
        userHomeHeaderHelper.setUserFollowData(null);
        vh.setVisible(R.id.iv_gift, true);

    }

    private void onFollowTipShown() {
        hasShowFollowTip = true;
    }

    private void onFollowTipClick(View v) {
        followPopWindow.dismiss();
        // The pop-up tip forwards to the real follow button, so both paths share one handler.
        rlUserBottomFollow.performClick();
        SquareAnalyticsEvent.trackClickRecommendUserFocus(user);
    }

    private void onMedalListLoaded(HomePageMedalListBean listBean) throws Exception {
        // An identical medal list skips the update and only refreshes the signature.
        // mLastMedalList caches the last applied list.
        if (listBean.equals(mLastMedalList)) {
            updateSign(user.signature);
            return;
        }

        mLastMedalList = listBean;

        medalLength = 0;

        // The return value is discarded.
        listBean.getVipMedal();
        presenter.updateSign();
        vh.getView(R.id.flSsr).setVisibility(View.GONE);
    }

    private void onMedalListError(Throwable e) throws Exception {
        presenter.updateSign();
    }

    private static void onNoticeInsert(NoticeDao dao, Notice notice, Boolean isInsertSuccess) throws Exception {
        // A null dao means the notice is neither inserted nor marked read.
        if (dao == null) {
            return;
        }
        // The notice is marked read only after the insert callback fires.
        dao.onClickInsert(notice, () -> {
            markNoticeRead(dao, notice);
        });
    }

    private static void markNoticeRead(NoticeDao dao, Notice notice) {
        dao.setReadNotice(notice.targetPostId, true);
    }

    private void onFollowPopDismiss() {
        doFollowBtnChangeSmallAnim();
        if (followPopWindow != null) {
            followPopWindow.dismiss(true);
        }
    }

    private void onRefreshShowTimeSuccess(Boolean aBoolean) throws Exception {
        refreshShowTime();
    }

    /**
     * Failure also refreshes the show time, so the display updates either way.
     */
    private void onRefreshShowTimeError(Boolean aBoolean) throws Exception {
        refreshShowTime();
    }

    private void onTopicPostsResult(Long tagId, boolean isRefresh, HttpResult<TopicList> result) throws Exception {
        // Responses for a topic that is no longer selected are dropped, so a slow reply cannot
        // overwrite the current list. This compares boxed Long with a primitive long, which
        // unboxes, so values are compared and not references.
        if (tagId != this.tagId) {
            return;
        } else {
            if (result.success()) {
                //防止请求完成时页面关闭 导致空指针
                if (isDestroyed) {
                    return;
                }
                // The page may have closed or its views been released before the response arrived.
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

                // Runs before the clear below, on refresh and load-more alike.
                refreshShowTimeFirst(isRefresh);

                // A refresh replaces the list, while load-more appends to it.
                if (isRefresh && !ListUtils.isEmpty(adapter.getAllData())) {
                    adapter.clear();
                }
                if (list != null && list.size() > 0) {
                    adapter.addAll(list);
                    // Advances the cursor so the next load-more continues after this page.
                    lastId = list.get(list.size() - 1).id;
                    showHideInvitePostView(false);
                    requestUserHomePostAd(isRefresh, list.size());
                } else {
                    // Adding an empty list lets the adapter finish its load-more state. When the
                    // list is still empty, an empty-topic header is shown and paging pauses.
                    adapter.addAll(Collections.emptyList());
                    showHideInvitePostView(false);
                    if (adapter.getAllData() == null || adapter.getAllData().size() == 0) {
                        userhomeTopicEmptyItem = new UserhomeTopicEmptyItem(getActivity());
                        adapter.addHeader(userhomeTopicEmptyItem);
                        adapter.pauseMore();

                    }
                }
            } else {
                // A failed result is handled the same way as an empty page.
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
        if (result.success() && result.getData() != null) {
            UserSelectTags userSelectTags = result.getData();
            List<UserTopic> topics = userSelectTags.getTagInfoDTOS();
            // With an empty tag list the topics are not touched and no "All" entry is added.
            if (topics == null || topics.size() <= 0) {
                return;
            }

            // Prepends the "All" entry with id -1, which matches the tagId meaning no topic is
            // selected. This changes the list returned by getTagInfoDTOS.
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

    private static void loadLastContentImage(MateImageView imageView, RequestManager requestManager) {
        requestManager.load("https://img.cdn.example/app-source-prod/app-1/38/c_user_last_msg_big.png").into(imageView);
    }

    private static void shrinkLastContentView(View view) {
        // Shrinks the view to zero scale over 400 ms. The view stays laid out.
        view.animate().scaleX(0f).scaleY(0f).setDuration(400L).start();
    }

    private void onListErrorRetry() {
        // Retry reloads match, user and the first page, with true meaning a refresh from the
        // current cursor.
        recyclerView.showRecycler();
        presenter.loadMatch();
        presenter.loadUser();
        presenter.loadData(true, getLastId(), getTopPostIdEcpt());
    }
}
