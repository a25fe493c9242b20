/*
 * Shows a paged list of users, either a follow list or, when a rank type is supplied, a rank list,
 * and lets the viewer follow or unfollow users from it. The factory methods put the settings into
 * the arguments Bundle; onAttach reads them back, initViewsAndEvents builds the adapters and makes
 * the first request, and initData wires the row and empty-state buttons. Every fetch goes through
 * getLoadMore to the presenter, which answers through the IUserFollowView callbacks. Those
 * callbacks update the shared pageCursor and the footer status. Pull-to-refresh and
 * EventFollowRefresh events reset the cursor to the first page.
 */
package cn.syvefen.android.component.home.user.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.common.Trustee;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.component.home.tracker.UserCenterFollowEventUtilsV2;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.home.user.adapter.UserCenterFollowAdapter;
import cn.syvefen.android.component.home.user.presenter.UserCenterFollowPresenter;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.component.home.util.HomeHelper;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.square.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.android.user.event.EventFollowRefresh;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.event.EventHandler;

import com.syvefen.ringgift.bean.GiftDialogConfig;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 我的/他人关注
 */
@RegisterEventBus
public class UserCenterFollowFragment extends BaseFragment<UserCenterFollowPresenter>
        implements IUserFollowView, EventHandler<EventFollowRefresh> {
    /**
     * Bound from the root view in initViewsAndEvents; headerEmpty, btnClick and refreshEmpty make
     * up the empty state that showEmptyView fills in.
     */
    TextView headerEmpty;
    TextView btnClick;
    RecyclerView list;
    SwipeRefreshLayout swipeRefresh;
    private UserCenterFollowAdapter userFollowNewAdapter;
    /**
     * Wraps userFollowNewAdapter and adds a load-more footer whose status is 0, 1, 2 or 3.
     * judgeFooter sets 2 or 3, showError sets 1, and the auto-load after a refresh sets 0.
     */
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> nbLoadMoreAdapter;
    NestedScrollView refreshEmpty;


    /**
     * Marks a first-page request: with it a response replaces the list instead of appending,
     * showEmptyView acts, and showError leaves the footer alone.
     */
    private final String DEFAULT_PAGE_CURSOR = "0";
    private final int pageSize = 30;


    /**
     * Cursor sent with the next request. It is replaced by each successful response's cursor, and
     * a value of "-1" makes judgeFooter mark the end of the list.
     */
    private String pageCursor = DEFAULT_PAGE_CURSOR;

    /**
     * followstate;
     * 0：暂无关系（能关注）
     * 1：已关注（再次请求后变成暂无关系）
     * 2:互相关注
     * 3：已被关注（只有粉丝才有）
     */

    private String mFollowType;
    private String mUserIdEcpt;

    /**
     * 空界面显示样式的类型
     */
    private int mEmptyType;
    /**
     * Non-null only through newInstanceGift; it switches both the adapter flag and getLoadMore
     * into rank mode.
     */
    private String mRankType;
    /**
     * Only read when btnClick opens the gift dialog for empty type 4. Both this and mAvatarColor
     * are null unless newInstanceGift received both values.
     */
    private String mAvatarName;
    private String mAvatarColor;
    private int mType;

    /**
     * Picks between the "HomeMy…" and "HomeTA…" analytics event names when a follow is cancelled.
     */
    private boolean isMe;

    /**
     * @param emptyType    空状态、样式、样式值对应的标记(1：自己关注列表，2：自己粉丝列表，3：别人关注列表，5：别人粉丝列表)
     */
    public static UserCenterFollowFragment newInstance(String followType, String mUserIdEcpt, int emptyType, int type, boolean isMe) {
        // No rankType is stored, so mRankType stays null and the fragment runs in follow-list
        // mode. followType is later passed to the presenter and tested for "1" and "3" in
        // cancelFollowUser.
        UserCenterFollowFragment userFollowFragment = new UserCenterFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("followType", followType);
        bundle.putString("userIdEcpt", mUserIdEcpt);
        bundle.putInt("emptyType", emptyType);
        bundle.putInt("type", type);
        bundle.putBoolean("isMe", isMe);
        userFollowFragment.setArguments(bundle);
        return userFollowFragment;
    }


    /**
     * @param rankType 榜单类型
     */
    public static UserCenterFollowFragment newInstanceGift(String rankType, String mUserIdEcpt, int emptyType, String avatarName, String avatarColor, int type, boolean isMe) {
        UserCenterFollowFragment userFollowFragment = new UserCenterFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rankType", rankType);
        bundle.putString("userIdEcpt", mUserIdEcpt);
        bundle.putInt("emptyType", emptyType);
        bundle.putInt("type", type);
        bundle.putBoolean("isMe", isMe);
        // The avatar values are stored only as a pair. If either one is null, neither is written,
        // and onAttach reads both back as null.
        if (null != avatarName && null != avatarColor) {
            bundle.putString("avatarName", avatarName);
            bundle.putString("avatarColor", avatarColor);
        }
        userFollowFragment.setArguments(bundle);
        return userFollowFragment;
    }


    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_fragment_user_follow_new;
    }

    @Override
    protected void initData() {
        // Uses the adapter created in initViewsAndEvents, so that method must have run first. Each
        // getActivity() cast requires the host activity to implement IPageParams.
        userFollowNewAdapter.setOnItemClick((data, position, unit, index) -> {
            // unit 0 is a tap on the row itself. index chooses the tracking event: 1 and 5 are the
            // "Following" lists, while 2–4 and 6–8 send the "Follower" events with "1", "2" and
            // "0" respectively.
            if (unit == 0) {
                switch (index) {
                    case 1:
                        UserCenterFollowEventUtilsV2.trackClickHomeMyFollowing_UserList((IPageParams) getActivity());
                        break;
                    case 2:
                        UserCenterFollowEventUtilsV2.trackClickHomeMyFollower_UserList("1", (IPageParams) getActivity());
                        break;
                    case 3:
                        UserCenterFollowEventUtilsV2.trackClickHomeMyFollower_UserList("2", (IPageParams) getActivity());
                        break;
                    case 4:
                        UserCenterFollowEventUtilsV2.trackClickHomeMyFollower_UserList("0", (IPageParams) getActivity());
                        break;
                    case 5:
                        UserCenterFollowEventUtilsV2.trackClickHomeTAFollowing_UserList((IPageParams) getActivity());
                        break;
                    case 6:
                        UserCenterFollowEventUtilsV2.trackClickHomeTAFollower_UserList("1", (IPageParams) getActivity());
                        break;
                    case 7:
                        UserCenterFollowEventUtilsV2.trackClickHomeTAFollower_UserList("2", (IPageParams) getActivity());
                        break;
                    case 8:
                        UserCenterFollowEventUtilsV2.trackClickHomeTAFollower_UserList("0", (IPageParams) getActivity());
                        break;
                    default:
                }
                // Opens the user's home page with the string from getType; for example,
                // followState 3 becomes "FOLLOWED".
                UserHomeActivity.launch(data.userIdEcpt, getType(data.followState));
            } else if (unit == 1) {
                // unit 1 is the follow button. clickMode is worked out from the state before the
                // tap, so it records the state the button was showing.
                String clickMode = getClickMode(data.followState);
                switch (index) {
                    case 1:
                        UserCenterFollowEventUtilsV2.trackClickHomeMyFollowing_FollowButton(clickMode, (IPageParams) getActivity(), data.userIdEcpt);
                        break;
                    case 2:
                    case 3:
                    case 4:
                        UserCenterFollowEventUtilsV2.trackClickHomeMyFollower_UserListAvatar(clickMode, (IPageParams) getActivity(), data.userIdEcpt);
                        break;
                    case 5:
                        UserCenterFollowEventUtilsV2.trackClickHomeTAFollowing_FollowButton(clickMode, (IPageParams) getActivity(), data.userIdEcpt);
                        break;
                    case 6:
                    case 7:
                    case 8:
                        UserCenterFollowEventUtilsV2.trackClickHomeTAFollower_UserListAvatar(clickMode, (IPageParams) getActivity(), data.userIdEcpt);
                        break;
                    default:
                }
                // States 1 and 2 mean the viewer already follows this user, so the tap asks for
                // confirmation before unfollowing. Any other state follows at once, and the
                // presenter reports back through followUserSuccess or followError.
                switch (data.followState) {
                    case 1:
                    case 2:
                        cancelFollowUser(data.userIdEcpt, position);
                        break;
                    default:
                        presenter.followUser(data.userIdEcpt, position);
                        break;
                }
            }
        });

        // The action follows mEmptyType, the same value that chose this button's text in
        // showEmptyView, so the label and the behaviour always match.
        btnClick.setOnClickListener(v -> {
            switch (mEmptyType) {
                case 1://我的关注列表
                    Intent intent = new Intent(getActivity(), (Trustee.instance().getRouterNode("/common/homepage")).getTarget());
                    intent.putExtra("home_idex", 1);
                    intent.putExtra("home_idex", 1);
                    // Starting an activity from the application context instead of an Activity
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MartianApp.getInstance().startActivity(intent);
                    break;
                case 2://我的粉丝列表
                    RingRouter.instance().route("/publish/NewPublishActivity")
                            .withInt("initTab", 1)
                            .withBoolean("isNavigationBarShow", ScreenUtils.isNavigationBarShow(getActivity()))
                            .withString("source", "PUBLISH")
                            .navigate(getActivity());
                    break;
                case 3://别人关注列表
                    // Sends an invite-follow command message to the profile owner. The notice text
                    // is what a client that cannot render the custom message shows instead.
                    JsonMsg msg = new JsonMsg("invite_follow", "", "当前版本不支持该消息，请升级到最新版本");
                    ChatMessage chatMessageVo = ChatMessage.create(DataCenter.genUserIdFromEcpt(mUserIdEcpt));
                    chatMessageVo.setMsgType(35);
                    chatMessageVo.setMsgContent(msg);
                    chatMessageVo.notice = "当前版本不支持该消息，请升级到最新版本";
                    ImMessage imMessage = ImMessage.createChatSendMsg(chatMessageVo, DataCenter.genUserIdFromEcpt(mUserIdEcpt));
                    ImManager.getInstance().getChatManager().sendCmdMessage(imMessage);
                    ToastUtils.show("你已经发出邀请咯~");
                    break;
                case 4://别人粉丝：送个礼物
                    HomeHelper.showGiftDialog(new GiftDialogConfig(mUserIdEcpt, mAvatarName, mAvatarColor, 98), getChildFragmentManager());
                    break;
                case 5://别人粉丝：TA暂时还没有粉丝，去关注个人
                    // Follows the profile owner and then reloads. Because the empty path in
                    // getUserFollowSuccess returns before pageCursor changes, the cursor is still
                    // "0" here, so the reload fetches the first page and replaces the empty view.
                    UserApiService.followUser(mUserIdEcpt, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            super.onError(errorCode, errorMsg);
                            ToastUtils.show(CornerStone.getContext().getString(R.string.square_follow_failed));
                        }

                        @Override
                        public void onNext(Object o) {
                            ToastUtils.show(CornerStone.getContext().getString(R.string.c_usr_square_follow_suc));
                            getLoadMore();
                        }
                    });
                    break;
                default:
                    break;
            }
        });
    }


    @Override
    protected void initViewsAndEvents(View root) {
        headerEmpty = root.findViewById(R.id.header_empty);
        btnClick = root.findViewById(R.id.btn_click);
        list = root.findViewById(R.id.list);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        refreshEmpty = root.findViewById(R.id.refresh_empty);

        // A non-null rank type puts the adapter into its rank layout. mType is passed through in
        // both cases.
        if (null != mRankType) {
            userFollowNewAdapter = new UserCenterFollowAdapter(getContext(), true, mType);
        } else {
            userFollowNewAdapter = new UserCenterFollowAdapter(getContext(), false, mType);
        }
        nbLoadMoreAdapter = new NBLoadMoreAdapter<>(userFollowNewAdapter);

        nbLoadMoreAdapter.setOnLoadMoreListener(this::getLoadMore);
        // Status 1 is only set by showError after a later page fails, so tapping the footer in
        // that state retries the page. Status 3 (end of list) is simply set again.
        nbLoadMoreAdapter.setOnLoadMoreViewClickListener((v, status) -> {
            if (status == 1) {
                nbLoadMoreAdapter.setStatus(2);
                getLoadMore();
            } else if (status == 3) {
                nbLoadMoreAdapter.setStatus(3);
            }
        });
        // Resets to the first page before fetching, so getUserFollowSuccess replaces the list
        // instead of appending to it.
        swipeRefresh.setOnRefreshListener(() -> {
            pageCursor = DEFAULT_PAGE_CURSOR;
            nbLoadMoreAdapter.setStatus(2);
            getLoadMore();
            // Type 11 fails the type < 10 test in handleEvent, so this post does not start a
            // second reload through that handler.
            EventFollowRefresh refresh = new EventFollowRefresh(11);
            MartianEvent.post(refresh);
        });
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(nbLoadMoreAdapter);
        // The first page is requested as soon as the views exist; pageCursor is still "0" at this
        // point.
        getLoadMore();
    }

    /**
     * Rank mode sends the rank type, and follow mode sends mFollowType with an empty third
     * argument. Both use the current cursor and a page size of 30.
     */
    private void getLoadMore() {
        if (null != mRankType) {
            presenter.getRankList(pageCursor, pageSize, mRankType, mUserIdEcpt);
        } else {
            presenter.getUserFollowList(pageCursor, pageSize, "", mFollowType, mUserIdEcpt);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // onAttach runs before the view is created, so these fields are ready when
        // initViewsAndEvents reads mRankType and mType. Missing ints default to 1, and isMe
        // defaults to false.
        mFollowType = getArguments().getString("followType");
        mUserIdEcpt = getArguments().getString("userIdEcpt");
        mEmptyType = getArguments().getInt("emptyType", 1);
        mRankType = getArguments().getString("rankType");
        mAvatarName = getArguments().getString("avatarName");
        mAvatarColor = getArguments().getString("avatarColor");
        mType = getArguments().getInt("type", 1);
        isMe = getArguments().getBoolean("isMe", false);
    }

    @Override
    public void getUserFollowSuccess(UserFollowBean resp) {
        // The refreshing flag is read before it is cleared, because it later decides whether the
        // list should be topped up automatically.
        boolean refreshing = swipeRefresh.isRefreshing();
        swipeRefresh.setRefreshing(false);
        // The empty view appears only when this page and the current list are both empty. An empty
        // later page on top of existing rows falls through and appends nothing.
        if (ListUtils.isEmpty(resp.getUserList()) && ListUtils.isEmpty(userFollowNewAdapter.getDataList())) {
            showEmptyView();
            nbLoadMoreAdapter.setStatus(3);
            return;
        }

        refreshEmpty.setVisibility(View.INVISIBLE);
        list.setVisibility(View.VISIBLE);
        // pageCursor still holds the cursor this response was requested with, so "0" means a first
        // page (replace) and anything else means a later page (append).
        if (DEFAULT_PAGE_CURSOR.equals(pageCursor)) {
            userFollowNewAdapter.updateDataSet(resp.getUserList());
        } else {
            userFollowNewAdapter.getDataList().addAll(resp.getUserList());
            userFollowNewAdapter.notifyDataSetChanged();
        }
        // The footer is set from the new cursor before pageCursor is overwritten, and the next
        // getLoadMore sends the updated cursor.
        judgeFooter(resp.getPageCursor());
        pageCursor = resp.getPageCursor();
        // After a pull-to-refresh, if the footer shows more pages (status 2 after judgeFooter) and
        // the rows do not fill the screen, the next page is requested straight away, because the
        // user cannot scroll to trigger it.
        if (refreshing && nbLoadMoreAdapter != null && nbLoadMoreAdapter.getStatus() != 3 && nbLoadMoreAdapter.getStatus() != 1 && list != null) {
            RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                int firstItem = manager.findFirstCompletelyVisibleItemPosition();
                int lastItem = manager.findLastCompletelyVisibleItemPosition();
                int maxCount = lastItem - firstItem;
                int bottomItem = manager.findLastVisibleItemPosition();
                // For example, with 12 items and item 9 as the last visible one, 9 >= 12 - 3
                // holds, so the list counts as being at the bottom.
                boolean isBottom = bottomItem >= manager.getItemCount() - 3;
                if (manager.getChildCount() > 0 && isBottom && maxCount < manager.getItemCount()) {
                    if (nbLoadMoreAdapter.getStatus() == 0) {
                        return;
                    }
                    // Status 0 is set before the request; the check above returns early while it
                    // is already 0.
                    nbLoadMoreAdapter.setStatus(0);
                    getLoadMore();
                }
            }
        }
    }

    private void judgeFooter(String cursor) {
        // A cursor of "-1" ends paging with status 3. Any other cursor leaves status 2, so the
        // next scroll can load more.
        if ("-1".equals(cursor)) {
            nbLoadMoreAdapter.setStatus(3);
        } else {
            nbLoadMoreAdapter.setStatus(2);
        }
    }

    @Override
    public void followUserSuccess(int pos) {
        dismissLoading();
        // The list may have been reloaded or shortened while the request was running; this check
        // keeps a stale position from indexing past the end.
        if (userFollowNewAdapter.getDataList().size() > pos && userFollowNewAdapter.getDataList().get(pos) != null) {
            // Following someone who already follows the viewer (3) makes the relation mutual (2).
            // Any other state becomes followed (1).
            if (userFollowNewAdapter.getDataList().get(pos).followState == 3) {
                userFollowNewAdapter.getDataList().get(pos).followState = 2;
            } else {
                userFollowNewAdapter.getDataList().get(pos).followState = 1;
            }
            userFollowNewAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void cancelFollowSuccess(int pos) {
    }

    @Override
    public void followError() {
        // Only the loading indicator is cleared; the row keeps its old state.
        dismissLoading();
    }

    @Override
    public void showError() {
        // A failed later page marks the footer with status 1 so that tapping it retries. A failed
        // first page falls through to showEmptyView, which only acts when the cursor is "0".
        if (!DEFAULT_PAGE_CURSOR.equals(pageCursor)) {
            nbLoadMoreAdapter.setStatus(1);
        }
        swipeRefresh.setRefreshing(false);
        showEmptyView();
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    /**
     * 展示空界面
     *
     * 样式标记： 1：自己关注列表，2：自己粉丝列表，3：别人关注列表，4：别人粉丝-送个礼物，5：别人粉丝-去关注个人
     */
    private void showEmptyView() {
        // Only a first-page result can clear the list, so later pages never hide rows that are
        // already shown.
        if (pageCursor.equals(DEFAULT_PAGE_CURSOR)) {
            refreshEmpty.setVisibility(View.VISIBLE);
            switch (mEmptyType) {
                case 1:
                    headerEmpty.setText(R.string.c_usr_me_follow_empty_str);
                    btnClick.setText(R.string.go_square_recommend);
                    break;
                case 2:
                    headerEmpty.setText(R.string.c_usr_follow_me_empty_str);
                    btnClick.setText(R.string.c_usr_go_square_publish);
                    break;
                case 3:

                    headerEmpty.setText(R.string.c_usr_other_follow_empty_str);
                    btnClick.setText(R.string.c_usr_follow_invite_msg);
                    break;
                case 4:
                    headerEmpty.setText(R.string.c_usr_other_followed_empty_deep_text);
                    btnClick.setText(R.string.c_usr_other_followed_empty_deep_button);
                    break;
                case 5:
                    headerEmpty.setText(R.string.c_usr_other_followed_empty_str);
                    btnClick.setText(R.string.c_usr_other_followed_empty_btn);
                    break;
                default:
                    break;
            }
            list.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected UserCenterFollowPresenter createPresenter() {
        return new UserCenterFollowPresenter(this);
    }

    /**
     * @param eventFollowRefresh 刷新时，把pageCursor变为0，加载为最新的数据。
     */
    @Subscribe
    @Override
    public void handleEvent(EventFollowRefresh eventFollowRefresh) {
        // Only types below 10 with no user bean trigger a reload, and that reload restarts at the
        // first page.
        if (eventFollowRefresh.type < 10 && eventFollowRefresh.userBean == null) {
            pageCursor = DEFAULT_PAGE_CURSOR;
            getLoadMore();
        }
    }

    /**
     * Maps a follow state to the label sent to the user home page: 1 gives "FOLLOW", 3 gives
     * "FOLLOWED", and 2 or any other value keeps "FOLLOWS".
     */
    public String getType(int type) {
        String followState = "FOLLOWS";
        switch (type) {
            case 1:
                followState = "FOLLOW";
                break;
            case 2:
                break;
            case 3:
                followState = "FOLLOWED";
                break;
            default:
                break;
        }
        return followState;
    }

    /**
     * Maps a follow state to a tracking value: 1 gives "0", 2 gives "2", and 0, 3 or any other
     * value gives "1".
     */
    private String getClickMode(int type) {
        String mode = "1";
        switch (type) {
            case 1:
                mode = "0";
                break;
            case 0:
                break;
            case 2:
                mode = "2";
                break;
            case 3:
                mode = "1";
                break;
            default:
                break;
        }
        return mode;
    }

    private void cancelFollowUser(String userId, final int position) {
        // Nothing is sent until the user taps the confirm button. Cancel only closes the dialog.
        CommonGuideDialog commonGuideDialog = new CommonGuideDialog(getActivity(), R.layout.c_usr_dialog_cancel_follow);
        commonGuideDialog.setBgTransparent();
        commonGuideDialog.setConfig(dialog -> {
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> dialog.dismiss());
            dialog.findViewById(R.id.confirm_btn).setOnClickListener(v -> {
                // mFollowType "1" logs the following-list cancel event, and "3" logs the
                // follower-list one. Any other value sends no analytics but still unfollows.
                if ("1".equals(mFollowType)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", userId);
                    RingAnalyticsV2.getInstance().onEvent("clk", isMe ? "HomeMyFollowing_FollowCancelButton" : "HomeTAFollowing_FollowCancelButton", ((IPageParams) getActivity()).id(),
                            ((IPageParams) getActivity()).params(), map);
                } else if ("3".equals(mFollowType)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", userId);
                    RingAnalyticsV2.getInstance().onEvent("clk", isMe ? "HomeMyFollower_UserListAvatarCancel" : "HomeTAFollower_UserListAvatarCancel", ((IPageParams) getActivity()).id(),
                            ((IPageParams) getActivity()).params(), map);
                }

                // The dialog is dismissed on both success and failure, so it closes only when the
                // request finishes.
                UserService.unFollowUser(userId, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        dialog.dismiss();
                        ToastUtils.show("取消关注失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        dialog.dismiss();
                        // Unfollowing undoes a follow: 1 becomes 0, and 2 (mutual) becomes 3 (they
                        // still follow the viewer). Other states are left unchanged, but the row
                        // is still refreshed.
                        if (userFollowNewAdapter.getDataList().size() > position && userFollowNewAdapter.getDataList().get(position) != null) {
                            int followState = userFollowNewAdapter.getDataList().get(position).followState;
                            if (followState == 1) {
                                userFollowNewAdapter.getDataList().get(position).followState = 0;
                            } else if (followState == 2) {
                                userFollowNewAdapter.getDataList().get(position).followState = 3;
                            }
                            userFollowNewAdapter.notifyItemChanged(position);
                        }
                        ToastUtils.show("取消关注成功");
                    }
                });
            });
        }, false);
        commonGuideDialog.show();
    }
}
