/*
 * Shows the chat tab's conversation list: a swipe-to-refresh recycler view whose rows come from
 * FriendListPresenter, which this fragment creates and which calls back through the IListView
 * methods here. Tapping a row leads to a different screen depending on what the row holds: an
 * official entrance, a notice or message-box entry, a news preview, a fans entry or an ordinary
 * chat. EventBus subscribers react to IM connection state, refresh, follow, remark, topping and
 * multi-select events. The multi-select bar is inflated here and handed out in an event, and its
 * buttons post events back, which onMultiBarItemClick turns into presenter calls. Search mode
 * swaps the list for contact and chat-history sections and is tracked by isSearch.
 */
package cn.syvefen.android.component.chat.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.melvono.lib.ring_view.userheader.AvatarLifeHelper;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.chat.services.IMiddlePrivateChatService;
import cn.syvefen.android.chat.utils.ChatUnreadCountUtils;
import cn.syvefen.android.chat.utils.Utils;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.app.StartupBooster;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.cons.Constant;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.EventMessageUserBlack;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventExitGroupChat;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.event.msg.ImConnectEvent;
import cn.syvefen.android.client.component.middle.platform.event.square.NoticeEvent;
import cn.syvefen.android.client.component.middle.platform.event.square.SwitchMainTabEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SearchResultListActivity;
import cn.syvefen.android.component.chat.adapter.FriendConversationAdapter;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent;
import cn.syvefen.android.component.chat.conversation.ConversationListData;
import cn.syvefen.android.component.chat.dialog.ForwardConfirmDialog;
import cn.syvefen.android.component.chat.event.ChatRefreshEvent;
import cn.syvefen.android.component.chat.event.QueryConversationEvent;
import cn.syvefen.android.component.chat.event.RefreshConversationListEvent;
import cn.syvefen.android.component.chat.event.ToppedConversationEvent;
import cn.syvefen.android.component.chat.helper.FriendFragHelper;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.mp.MpActyEntrySignal;
import cn.syvefen.android.component.chat.presenter.FriendListPresenter;
import cn.syvefen.android.component.chat.utils.ChatABTestUtils;
import cn.syvefen.android.component.chat.utils.ChatPerformanceTraceUtils;
import cn.syvefen.android.component.chat.utils.ChatTraceUtils;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.component.chat.view.ChatMultiSelectPopupMenu;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.chat.widget.FriendListHeader;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.component.home.event.GetFuncSetting;
import cn.syvefen.android.component.interfaces.MsgBatchNumberUpdateCallBack;
import cn.syvefen.android.component.notice.utils.NoticeManager;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.platform.view.track.HookTouchUtils;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.post.input.RingSmileUtils;
import cn.syvefen.android.square.publish.newemoji.EmojiTextWatcher;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.square.view.RoundedImageView;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.android.user.api.bean.FansInfo;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ResUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.widget.toast.MateToast;

import com.google.android.material.appbar.AppBarLayout;
import com.belnonor.lightadapter.view.SuperRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IListView so the presenter can push list data and UI state back, and IPageParams so
 * id() and params() describe this page when trackPv starts page tracking.
 */
@Router(path = "/chat/friendFragment")
@RegisterEventBus
public class FriendFragment extends BaseFragment<FriendListPresenter> implements EventHandler<EventMessage>, IListView, IPageParams {
    private static final String CLOSE_GROUP_BANNER_DATE = "close_group_banner_date";
    private static final String CLOSE_MSG_DAY = "close_message_day";
    private static final String CLOSE_MSG_COUNT = "close_message_count";
    /**
     * Argument key read in onAttach; when a share payload is present, tapping an ordinary chat
     * forwards it after confirmation instead of opening the chat.
     */
    public static final String EXTRA_SHARE_DATA = "share_data";
    private LoginABTestUtils.ABTestCallback abTestCallback;
    public boolean friendly;
    /**
     * Holds the last value passed to onHiddenChanged.
     */
    protected boolean hidden;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Set true only in onFirstUserVisible; cleared on pause, when the visible hint turns false,
     * and by leaveCurrentFragmentByMainFragment.
     */
    public boolean isInCurrentPage;
    private PopupWindow popupWindow;
    /**
     * Set when the IM connection reports status 2 with errorCode 4; while it is set,
     * onHiddenChanged skips its refresh, and onSaveInstanceState records it under "isConflict".
     */
    private boolean isConflict;
    private final int maxLines = 3;
    /**
     * Compared with a conversation's user id when building tracking params: mode is 1 for this id
     * and 0 for any other user.
     */
    public final String OfficialUserId = "-10000";
    private LinearLayout llEmptyContainer;
    private final AvatarLifeHelper mAvatarLifeHelper = new AvatarLifeHelper();
    private ImageView mImgEmpty;
    CommonSearchView searchLayout;
    EditText editText;
    /**
     * Id of the row whose long-press popup is open: the group id as text for group chats, else the
     * peer's user id; reset to empty when the popup is dismissed.
     */
    private String pressedUserIdEcpt;
    private View img_friendMoment;

    private LimitCheckCallBack mCallBack;
    /**
     * Matched chat-history messages kept by addChatHistory and passed as DATALIST when toMoreList
     * is called with type 1.
     */
    private List<ImMessage> list_result;

    SuperRecyclerView conversationListView;
    FriendConversationAdapter adapter;

    TextView tvMeetingNum;

    private ChatShareInfo shareInfo;
    /**
     * Index chosen in the batch-select popup menu; set to 0 when the bar is shown and 2 when it is
     * hidden, and sent as selectItem + 1 when delete is tapped while isSelect is on.
     */
    private int selectItem = 0;
    /**
     * Whether the bar's select toggle is on; flipped by the img_select button and cleared when
     * another menu item is picked or the bar is hidden.
     */
    private boolean isSelect = false;

    public int mUserLimitType = LimitCheckModel.getNORMAL();
    FriendListHeader listHeader;
    private boolean needCallSceneModuleApi = true;
    private boolean needCheckPushPermissionOk = false;
    /**
     * Session id of the conversation last returned by findTargetConversation; empty means the next
     * call starts from the first sorted conversation.
     */
    private String findConversationSessionId = "";

    /**
     * First load of the list when the base fragment asks for data; every refresh in this class
     * passes false.
     */
    @Override
    protected void initData() {
        presenter.refresh(false);
    }

    /**
     * With no arguments shareInfo stays null and taps open chats normally; otherwise the
     * parcelable under EXTRA_SHARE_DATA becomes the pending forward.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() == null) {
            return;
        }
        shareInfo = getArguments().getParcelable(EXTRA_SHARE_DATA);
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Routes touches on the root layout to the touch-tracking hook under this page's name.
        HookTouchUtils.handleHookTouch(vh.getView(R.id.rl_msg_root), "page_conversation_list");
        // Registers this instance with the shared helper singleton so other code can reach the
        // fragment.
        FriendFragHelper.getInstance().setMsgFragment(this);
        // Clears any sort state left from a previous instance before the first load.
        ConversationSortTool.resetSort();
        searchLayout = rootView.findViewById(R.id.etSearchView);
        // The search view may be absent from the layout, so every later use is null-checked; its
        // cursor stays hidden until hideOtherView turns search mode on.
        if (searchLayout != null) {
            editText = searchLayout.getEtSearch();
            if (editText != null) {
                editText.setCursorVisible(false);
            }
        }
        llEmptyContainer = vh.getView(R.id.ll_empty_container);
        conversationListView = vh.getView(R.id.conversation_list);
        refreshLayout = conversationListView.getSwipeToRefresh();
        refreshLayout.setColorSchemeResources(R.color.color_1);
        refreshLayout.setEnabled(true);
        // The spinner is stopped at once rather than when data returns; the pull reloads the list
        // and, when the helper exists, the user's extra info too.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            presenter.refresh(false);
            if (presenter.userExtInfoHelper != null) {
                presenter.userExtInfoHelper.getUserExtInfo();
            }
        });
        // The adapter must exist before stable ids, the header and setAdapter are applied, and the
        // header is added before attaching so it is part of the first layout.
        initAdapter();
        adapter.setHasStableIds(true);
        //设置悬浮头布局
        initAdapterHeaders();
        conversationListView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        conversationListView.setAdapter(adapter);
        mImgEmpty = this.vh.getView(R.id.rl_empty);

        RelativeLayout hookView = this.vh.getView(R.id.rl_msg_root);

        // Only runs with a logged-in user; setMatchStatus ignores its argument and just hides the
        // recommend header.
        if (DataCenter.getUser() != null) {
            setMatchStatus(DataCenter.getUser().isMatch);
        }
        updateUnreadInfo();
        presenter.setSystemState();
        initListeners();
    }

    private void initAdapter() {
        // Builds the adapter with an empty per-conversation callback; the click listener below
        // decides where a tap goes, checking signal entry, edit mode, bounds, official entrance,
        // miracle house, special ids, news preview, fans and finally ordinary chat, in that order.
        adapter = new FriendConversationAdapter(presenter, mAvatarLifeHelper, (UserConversation conversation) -> {
        });
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            // A negative index is not looked up; it just triggers a reload.
            if (i < 0) {
                presenter.refresh(false);
                return;
            }

            // Every row is cast to ChatNoticeModel; entry rows carry no userConversation, so uc
            // can be null here.
            UserConversation uc = ((ChatNoticeModel) adapter1.getItem(i)).userConversation;

            if (uc != null) {
                Conversation c = uc.conversation;
                // A conversation flagged by the signal entry consumes the tap: the entry click is
                // recorded, the row redrawn and tracked, and nothing else runs.
                if (c != null && MpActyEntrySignal.judgeShouldShowEntry(c.getToUserId())) {
                    MpActyEntrySignal.onClickEntry();
                    // Adapter positions count header views before data rows, so data index i is
                    // redrawn at i plus the header count; with one header, row 0 is at position 1.
                    adapter1.notifyItemChanged(i + adapter1.getHeaderLayoutCount());
                    Map<String, Object> params = new HashMap<>();
                    params.put("sourceType", "ouljun_signal");
                    RingAnalyticsV2.getInstance().onEvent("clk", "ringjun_import_meg_click", params);
                    return;
                }
            }

            //批量操作模式
            if (presenter.isEditMode()) {
                // In batch mode a tap toggles the row's check in the presenter instead of
                // navigating.
                presenter.setCheck(i);
                adapter1.notifyItemChanged(i + adapter1.getHeaderLayoutCount());
                return;
            }

            //超出范围返回
            if (i >= adapter1.getData().size()) {
                return;
            }

            //拦截「空间站」入口
            if (((ChatNoticeModel) adapter1.getItem(i)).officialEntranceInfo != null) {
                // Opens the native notice screen unless one of the two AB flags is on, in which
                // case the H5 space-station page opens; either way the badge is zeroed in the
                // model, the helper and the per-user preference key.
                if (!ChatABTestUtils.isSystemNoticeB() && !ChatABTestUtils.isSystemNoticeA()) {

                    RingRouter.instance().route("/bell/SystemNoticeActivity").navigate(getActivity());
                } else {
                    RingRouter.instance().build(Const.H5URL.CHAT_SPACE_STATION_HOME).navigate();
                }
                ((ChatNoticeModel) adapter1.getItem(i)).officialEntranceInfo.setCount(0);
                MsgFragHelper.getInstance().setIconRedPointCount(0);
                SPUtils.put(DataCenter.getUserId() + "iconhot_currentCount", 0);
                PlatformUBTRecorder.onEvent("clk", "ChatList_RingOfficialAccess");
                return;
            }

            //拦截「奇迹小屋」入口
            if (((ChatNoticeModel) adapter1.getItem(i)).miracleHousePreview != null) {
                return;
            }

            Conversation c = uc.conversation;
            if (c == null) {
                return;
            }
            String toUserId = c.getToUserId();

            // Fixed ids mark built-in entries: -10011 opens the notice list, -10010 the official
            // account screen with an empty id, and -10012 the message box.
            if ("-10011".equals(toUserId)) {//通知会话入口

                RingAnalyticsV2.getInstance().onEvent("clk", "imnotificationentry_click", new HashMap<>());
                RingRouter.instance().build("/chat/noticeList").navigate();
            } else if ("-10010".equals(c.getToUserId())) {//官方号入口
                RingRouter.instance().build("/chat/mpSecondActivity")
                        .withString("userIdEcpt", "").navigate();
                RingAnalyticsV2.getInstance().onEvent("clk", "Officialentry_click", new HashMap<>());
            } else if ("-10012".equals(c.getToUserId())) {//消息盒子入口
                RingRouter.instance().build("/chat/msgBoxActivity").navigate();
                RingAnalyticsV2.getInstance().onEvent("clk", "MessageBox_clk", new HashMap<>());
            } else {
                // Rows carrying an mpNews_previewUrl open it directly: a value starting with
                // "ring" is routed as a path, anything else loads in the H5 screen; unread is
                // cleared and the click tracked.
                String previewUrl = getMpNewsActyPreviewUrl((ChatNoticeModel) adapter1.getItem(i));
                if (!TextUtils.isEmpty(previewUrl)) {
                    if (previewUrl.startsWith("ring")) {
                        RingRouter.instance().build(previewUrl).navigate();
                    } else {
                        RingRouter.instance().build("/H5/H5Activity")
                                .withString("url", H5Helper.buildUrl(previewUrl, null))
                                .navigate();
                    }
                    c.clearUnReadCount();
                    adapter1.notifyItemChanged(i + adapter1.getHeaderLayoutCount());
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("sourceType", "ringjun_message");
                    RingAnalyticsV2.getInstance().onEvent("clk", "ringjun_import_meg_click", map);
                    return;
                }
                // Only chat type 0 reaches the fans, self-chat, expiry and open-chat handling;
                // other types do nothing further.
                if (c.getChatType() == 0) {
                    //粉丝会话入口
                    FansInfo fansInfo = ((ChatNoticeModel) adapter1.getItem(i)).fansInfo;
                    // A fans row with at least one fan id opens the fans list instead of a chat.
                    if (fansInfo != null && !fansInfo.getFansUserIds().isEmpty()) {
                        RingRouter.instance().build("/im/FansActivity").navigate();
                        return;
                    }
                    // chat_limit_time is a deadline in milliseconds; 0 or less means none, and
                    // once the current time reaches it the conversation is deleted with a toast
                    // instead of opened, e.g. a deadline of 1000 with now at 2000 deletes.
                    long interceptTime = c.getLongExt("chat_limit_time");
                    if (DataCenter.getUserId().equals(toUserId)) {
                        ToastUtils.show(R.string.c_ct_Cant_chat_with_yourself);
                    } else if (interceptTime > 0 && interceptTime <= System.currentTimeMillis()) {
                        MateToast.showToast("未在24小时内发送消息，对话框已消失");
                        if (presenter != null) {
                            presenter.deleteConversation(toUserId);
                        }
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("TUID", toUserId);
                        RingAnalyticsV2.getInstance().onEvent("pef", "PrivateChat_ChatDisappear", map);
                    } else {
                        // The peer id is converted before being used to open the chat and look up
                        // its unread count.
                        String userIdEcpt = DataCenter.genUserIdEcpt(toUserId);
                        ChatService service = RingRouter.instance().service(ChatService.class);
                        if (shareInfo == null) {
                            MatchModeUtils.isFromMsg = true;
                            // For official-account chat ids the unread count is cleared first and
                            // the chat opened only in the completion callback; other chats open at
                            // once, both with request code 106 whose result reaches
                            // onActivityResult.
                            if (MpChatViewState.isMpChatId(toUserId)) {
                                c.clearUnReadCount(true, () -> {
                                    if (service != null) {
                                        service.launchForResult(activity, userIdEcpt,
                                                presenter.getUnReadMessageCount(userIdEcpt), i, 106);
                                    }
                                });
                            } else {
                                if (service != null) {
                                    service.launchForResult(activity, userIdEcpt,
                                            presenter.getUnReadMessageCount(userIdEcpt), i, 106);
                                }
                            }
                            View viewBigHeart = view.findViewById(R.id.img_big_heart);
                            // is_heart is "1" only when the row's big-heart view exists and is
                            // visible.
                            PlatformUBTRecorder.onEvent("clk", "ChatList_Dialog", "tUid", userIdEcpt, "mode", getConversationEventMode(c), "is_heart", viewBigHeart != null && viewBigHeart.getVisibility() == View.VISIBLE ? "1" : "0");
                        } else {
                            // In share mode a confirm dialog guards the forward; on confirm the
                            // chat opens with the raw toUserId and the share payload, then the
                            // host activity is backed out of.
                            ForwardConfirmDialog forwardConfirmDialog = new ForwardConfirmDialog(activity);
                            forwardConfirmDialog.setOnClickConfirmListener(() -> {
                                MatchModeUtils.isFromMsg = true;
                                if (service != null) {
                                    service.launchForResult(FriendFragment.this.activity, toUserId, shareInfo,
                                            i, 106);
                                }
                                if (activity != null) activity.onBackPressed();
                            });
                            forwardConfirmDialog.show();
                        }
                    }
                }
            }

        });

        // Long press deletes the session straight through the private chat service without a
        // confirm; returning true consumes the event so no click follows.
        adapter.setOnItemLongClickListener((adapter, view1, position) -> {
            ChatNoticeModel notice = (ChatNoticeModel) adapter.getData().get(position);
            if (notice != null) {
                UserConversation uc = notice.userConversation;
                if (uc != null) {
                    Conversation c = uc.conversation;
                    if (c != null) {
                        String sessionId = c.getSessionId();
                        RingRouter.instance().service(IMiddlePrivateChatService.class).deleteSession(sessionId);
                    }
                }
            }
            return true;
        });

    }

    private void initAdapterHeaders() {
        // The header gets the presenter and later shows connection errors, system notices and the
        // official entrance.
        listHeader = new FriendListHeader(getContext(), presenter);
        adapter.addHeaderView(listHeader);
    }

    private void initListeners() {
        // The follow icon opens the follow screen and records the click.
        $clicks(R.id.ic_user_follow, view -> {
            RingRouter.instance().route("/user/FollowActivity").navigate();
            PlatformUBTRecorder.onEvent("clk", "ChatList_FollowButton");
        });
    }

    //跳转到用户主页，带上未读会话的用户列表
    private void jump2HomePage(String curUserIdEcpt) {
        ArrayList<String> userIds = ChatUtils.getUnreadConversationUidList();
        if (ListUtils.isEmpty(userIds)) {
            RingRouter
                    .instance()
                    .build("/account/userHomepage")
                    .withString("KEY_USER_ID_ECPT", curUserIdEcpt)
                    .withString("KEY_SOURCE", "SESSION_LIST")
                    .navigate();
        } else {
            if (userIds.contains(curUserIdEcpt)) {
                userIds.remove(curUserIdEcpt);
            }
            userIds.add(0, curUserIdEcpt);
            RingRouter
                    .instance()
                    .build("/account/userHomepage")
                    .withString("KEY_USER_ID_ECPT", curUserIdEcpt)
                    .withStringArrayList("KEY_USER_ID_ECPTS", userIds)
                    .withString("KEY_SOURCE", "SESSION_LIST")
                    .withBoolean("KEY_SHOW_UNREAD", true)
                    .navigate();
        }
    }

    @Override
    public void batchView(int type) {
        adapter.enableEditMode(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deleteConversation(ChatNoticeModel model) {
        updateUnreadInfo();
        adapter.remove(model);
        if (model != null) {
            NoticeManager.deleteChatNoticeModel(model.userConversation);
        }
    }


    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_fragment_msg;
    }


    public FriendListPresenter getPresenter() {
        return presenter;
    }

    /**
     * the function to query unread counts for specific user or groups.
     */
    public int getConversationsUnreadCount(String userIdEcpt) {
        if (presenter == null) return 0;
        if (TextUtils.isEmpty(userIdEcpt)) {
            return presenter.getUnReadMessageCount();
        }
        return presenter.getUnReadMessageCount(userIdEcpt);
    }

    /**
     * 获取会话列表条目数
     */
    public int getConversationCount() {
        if (adapter == null) {
            return -1;
        }
        return adapter.getData().size();
    }

    /**
     * Fragment是否可见的添加进入点
     *
     * @param isVisibleToUser Fragment是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (presenter == null) {
                return;
            }
            if (adapter.getData().isEmpty() && listHeader != null) {
                presenter.refresh(false);
            }
        } else {
            isInCurrentPage = false;
        }
    }

    @Override
    public void updateUnreadCount() {
        refreshReadState(false);
    }

    /**
     * Reloads the list; with notify true it also broadcasts ACTION_NOTICE_CHANGED so other
     * listeners update their notice counts.
     */
    public void refreshReadState(boolean notify) {
        presenter.refresh(false);
        if (notify) {
            MartianEvent.post(new EventMessage(EventAction.ACTION_NOTICE_CHANGED));
        }
        updateUnreadInfo();
    }

    public void updateUnreadInfo() {
    }

    /**
     * Returns true, consuming the back press, only while search mode is open, after leaving it and
     * clearing the query.
     */
    public boolean onBackPressed() {
        if (isSearch) {
            showOtherView();
            if (searchLayout != null) {
                searchLayout.getEtSearch().setText("");
            }
            return true;
        }
        return false;
    }

    @Override
    protected FriendListPresenter createPresenter() {
        return new FriendListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Puts any view pre-inflated at startup under the key "ChatViewInflate" into rootView
        // before the base class creates the view.
        rootView = (View) StartupBooster.get("ChatViewInflate");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including chats opened with request code 106, makes the presenter show
        // pending notice messages.
        presenter.showNoticeMsg();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the shared helper's state, stops the hide animator, and releases the presenter;
        // methods that null-check presenter rely on it being null from here on.
        MsgFragHelper.getInstance().destroy();
        if (vaHide != null) {
            vaHide.cancel();
            vaHide.removeAllUpdateListeners();
        }
        if (presenter != null) {
            presenter.onDestroy();
            this.presenter = null;
        }
    }

    public void requestSetMatch(int isOpenMatch) {
        presenter.requestSetMatch(isOpenMatch);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ImConnectEvent event) {
        if (listHeader == null) {
            return;
        }

        if (event.type == 1) {
            if (event.status == 1) {
                listHeader.showErrorHeader(false, "");
            } else if (event.status == 2) {
                if (event.errorCode == 4) {
                    listHeader.showErrorHeader(true, R.string.c_ct_the_current_network);
                    isConflict = true;
                } else {
                    listHeader.showErrorHeader(true, R.string.c_ct_the_current_network);
                }
                adapter.notifyDataSetChanged();
            } else if (event.status == 3) {
                listHeader.showErrorHeader(true, R.string.c_ct_im_connect_in_server);
                adapter.notifyDataSetChanged();
            }
        } else if (event.type == 2) {
            if (event.status == 1) {
                listHeader.showErrorHeader(false, "");
            } else if (event.status == 2) {
                if (event.errorCode != 2) {
                    listHeader.showErrorHeader(true, "连接失败，请重启或重新登录试试");
                }
                adapter.notifyDataSetChanged();
            } else if (event.status == 3) {
                listHeader.showErrorHeader(true, R.string.c_ct_im_login_in_server);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Leaving the tab drops batch mode, clearing every check and hiding the bar, and closes search
     * mode with its query cleared.
     */
    public void leaveMsgFragment() {
        if (presenter.isEditMode()) {
            presenter.selectByType(false, 0);
            adapter.enableEditMode(false);
            enableMultiSelect(false);
        }
        if (isSearch) {
            showOtherView();
            if (searchLayout != null) {
                searchLayout.getEtSearch().setText("");
            }
        }
    }

    public void leaveCurrentFragmentByMainFragment() {
        isInCurrentPage = false;
    }

    @Subscribe
    public void handleTeengarEvent(GetFuncSetting event) {
        if (event != null) {
            Constant.funcSetting = event.getFuncSetting();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isInCurrentPage = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user's extra info each time the fragment resumes.
        presenter.userExtInfoHelper.getUserExtInfo();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a conflicting connection is recorded; otherwise the bundle gets no "isConflict"
        // key.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        isInCurrentPage = true;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            if (!isConflict) {
                presenter.refresh(false);
            }
        }
    }

    @Subscribe
    public void handlerEvent(EventExitGroupChat event) {
        ConversationListData.getGroupMap().remove(String.valueOf(event.getGroupId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(ChatRefreshEvent event) {
        // Null events are ignored; the event itself tells the presenter what to refresh.
        if (event == null) return;
        presenter.refresh(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshListEvent(RefreshConversationListEvent event) {
        // Redraws all rows without reloading data, e.g. after cached users or groups change.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @Subscribe
    public void handleEvent(EventMessage event) {
        if (event.action == EventAction.ACTION_SEARCH_CANCEL) {
            showOtherView();
            if (searchLayout != null && searchLayout.getEtSearch() != null) {
                searchLayout.getEtSearch().setText("");
            }
        }
        if (event.action == EventAction.ACTION_UPDATE_COUNT) {
            updateUnreadInfo();
        }
        if (event.action == EventAction.ACTION_REFRESH_USER) {
            // A refresh for this one fixed id is skipped; any other id updates that user's cached
            // bean from event.obj.
            if (!"a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09".equals(event.str)) {
                presenter.refreshUser(event.str, (ImUserBean) event.obj);
            }
        }
    }

    @Subscribe
    public void handleEvent(UpdateGroupInfoEvent event) {
        presenter.updateGroupMsg(event);
    }

    @Subscribe
    public void handleEvent(BaseEvent event) {
        if (event instanceof EventMessage) {
            EventMessage eventMessage = (EventMessage) event;
            switch (eventMessage.action) {
                case EventAction.ACTION_USER_FOLLOW:
                    // Follow and remark changes only apply when obj is a User, updating that
                    // user's cached follow flag or alias.
                    if (null != eventMessage.obj && eventMessage.obj instanceof User) {
                        User newUser = (User) eventMessage.obj;
                        presenter.updateIMUserFollow(newUser.userIdEcpt, newUser.follow);
                    }
                    break;
                case EventAction.ACTION_USER_REMARK:
                    if (eventMessage.obj != null && eventMessage.obj instanceof User) {
                        User newUser = (User) eventMessage.obj;
                        presenter.updateIMUserAlias(newUser.userIdEcpt, newUser.alias);
                    }
                    break;
                case EventAction.ACTION_REFRESH:
                    // The reload is posted to the UI thread because this subscriber has no
                    // main-thread mode.
                    RxUtils.runOnUiThread(o -> {
                        presenter.refresh(false);
                        if (eventMessage.obj instanceof Boolean) {
                            boolean noNotify = (Boolean) eventMessage.obj;
                        }
                    });
                    break;
                case EventAction.ACTION_USER_BLACK:
                    if (eventMessage instanceof EventMessageUserBlack) {
                        EventMessageUserBlack eventMessageUserBlack = (EventMessageUserBlack) eventMessage;
                    }
                    break;
                case EventAction.ACTION_CLICK_SHOW_CHAT_LIST_MULTI_SELECT:
                    // Shows the multi-select bar and lets the presenter update the stick-top label
                    // for the current selection.
                    enableMultiSelect(true);
                    presenter.updateStickTopText();
                    break;
                default:
                    onMultiBarItemClick(eventMessage);
            }

        }
        if (event instanceof EventRefreshChat) {
            // EventRefreshChat instances reload the list, whether or not they were also handled as
            // an EventMessage above.
            presenter.refresh(false);
        }
    }

    @Subscribe
    public void handleEvent(NoticeEvent event) {
        // Notice changes reload the list and rebroadcast ACTION_NOTICE_CHANGED.
        refreshReadState(true);
    }

    public void onMultiBarItemClick(EventMessage eventMessage) {
        // Cancel clears all checks and leaves batch mode; stick-top and un-stick-top apply to the
        // checked rows and leave batch mode; delete needs at least one checked row and a confirm.
        switch (eventMessage.action) {
            case EventAction.ACTION_CLICK_MULTI_SELECT_BAR_CANCEL:
                presenter.selectByType(false, 0);
                adapter.enableEditMode(false);
                enableMultiSelect(false);
                break;
            case EventAction.ACTION_CLICK_MULTI_SELECT_BAR_STICK_TOP:
            case EventAction.ACTION_CLICK_MULTI_SELECT_BAR_UN_STICK_TOP:
                presenter.multiToppedOrRemoveTopped(eventMessage.action);
                adapter.enableEditMode(false);
                enableMultiSelect(false);
                break;
            case EventAction.ACTION_CLICK_MULTI_SELECT_BAR_DELETE:
                if (presenter.getCheckList().size() > 0) {
                    DialogUtils.C(activity, "删除对话会同时删除聊天记录", "", new DialogUtils.OnBtnClick() {
                        @Override
                        public void sure() {
                            // The presenter or adapter may be gone by the time the dialog is
                            // confirmed, so both are checked before deleting.
                            if (presenter != null && adapter != null) {
                                presenter.multiDelete();
                                adapter.enableEditMode(false);
                                enableMultiSelect(false);
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    ToastUtils.show("无选中对话");
                }
                // ListType is the event's text when rows are checked and "0" otherwise.
                PlatformUBTRecorder.onClickEvent("ChatList_DeleteChatList", "ListType", presenter.getCheckList().size() > 0 ? eventMessage.str : "0");
                break;
            default:
                break;
        }
    }

    @Override
    public void setEtHint(String str) {
    }

    public void removeMask() {
        // Restores full window opacity using the attributes captured by addMask.
        if (getActivity() != null && getActivity().getWindow() != null) {
            wl.alpha = 1f;
            getActivity().getWindow().setAttributes(wl);
        }
    }

    @Override
    public void dismissPopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showEmpty(boolean show) {
        // The empty view is rebuilt on every show; its action button posts a switch to main tab 0.
        if (show) {
            llEmptyContainer.setVisibility(View.VISIBLE);
            CommonEmptyView emptyView = new CommonEmptyView(llEmptyContainer.getContext());
            llEmptyContainer.removeAllViews();
            llEmptyContainer.addView(emptyView);
            emptyView.setOnActionClickListener(view -> {
                MartianEvent.post(new SwitchMainTabEvent(0));
            });
        } else {
            llEmptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadConversationList(List<ChatNoticeModel> list, List<UserConversation> userConversationList, boolean isRefreshUI) {
        //性能埋点统计代码
        if (ChatUtils.INSTANCE.isTraceConversationList()) {
            ChatUtils.INSTANCE.setTraceConversationList(false);
            ChatPerformanceTraceUtils.endTraceFunction("GetConversationList");
        }
        ChatTraceUtils.checkConversationIsError(list);
        if (adapter != null) {
            adapter.setList(list);
        }

        // A null or empty list shows the empty view; any row hides it.
        if (ListUtils.isEmpty(list)) {
            showEmpty(true);
        } else {
            showEmpty(false);
        }
    }


    private void removeContent() {
        // Hides the search results container and drops all chat-history and contact rows built by
        // addChatHistory and addContact.
        vh.setVisible(R.id.ll_chat, false);
        ((LinearLayout) vh.getView(R.id.ll_chat_histroy)).removeAllViews();
        ((LinearLayout) vh.getView(R.id.ll_contract)).removeAllViews();
    }

    private void toMoreList(int type) {
        // Type 0 passes contacts whose signature or alias contains the query as typed
        // (case-sensitive) plus all cached users; type 1 passes the matched chat history and the
        // whole user map; other types pass only type and query.
        ActivityUtils.jump(SearchResultListActivity.class, intent -> {
            intent.putExtra("type", type);
            String str = "";
            if (searchLayout != null && searchLayout.getEtSearch() != null) {
                str = searchLayout.getEtSearch().getText().toString();
            }
            intent.putExtra("search", str);
            switch (type) {
                case 0:
                    List<ImUserBean> lst_result = new ArrayList<ImUserBean>();
                    List<ImUserBean> lst_all = new ArrayList<ImUserBean>();
                    for (Map.Entry<String, ImUserBean> entry : ConversationListData.getUserMap().entrySet()) {
                        lst_all.add(entry.getValue());
                        //签名或备注包含搜索内容
                        if ((entry.getValue().signature != null && entry.getValue().signature.contains(str))
                                || (entry.getValue().alias != null && entry.getValue().alias.contains(str))) {
                            lst_result.add(entry.getValue());
                        }
                    }
                    intent.putExtra("DATALIST", (Serializable) lst_result);
                    intent.putExtra("ALLDATALIST", (Serializable) lst_all);
                    break;
                case 1:
                    // list_result is the field that addChatHistory fills with the matched
                    // chat history messages.
                    intent.putExtra("DATALIST", (Serializable) list_result);
                    intent.putExtra("ALLDATALIST", (Serializable) ConversationListData.getUserMap());
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * 显示搜索布局以外的视图
     */
    private void showOtherView() {
        // Leaves search mode: the list and shadow return, search buttons hide, the search bar
        // scrolls away with the list again, the keyboard closes, bottom-bar events are posted and
        // search rows are cleared.
        isSearch = false;
        vh.setVisible(R.id.ll_search_empty, false);
        vh.setVisible(R.id.rl_list, true);
        vh.setVisible(R.id.img_shadow, true);
        if (searchLayout != null) {
            searchLayout.getEtSearch().setCursorVisible(false);
            searchLayout.getTvRight().setVisibility(View.GONE);
            searchLayout.getIvRight().setVisibility(View.GONE);
        }
        if (searchLayout != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) vh.getView(R.id.etSearchView).getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            vh.getView(R.id.etSearchView).setLayoutParams(params);
        }
        KeyboardHelper.showKeyboard(getActivity(), false);
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_SHOW_BOTTOM_BAR));
        removeContent();
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_HIDE_BOTTOM_BAR_WHITE));
    }

    /**
     * 隐藏搜索布局以外的视图
     */
    public void hideOtherView() {
        // Enters search mode: the list is hidden, the cancel text shows, and the search bar is
        // pinned by clearing its scroll flags.
        isSearch = true;
        vh.setVisible(R.id.rl_list, false);
        vh.setVisible(R.id.img_shadow, false);
        if (searchLayout != null) {
            searchLayout.getEtSearch().setCursorVisible(true);
            searchLayout.getIvRight().setVisibility(View.GONE);
            searchLayout.getTvRight().setVisibility(View.VISIBLE);
            searchLayout.getTvRight().setText(CornerStone.getContext().getResources().getString(R.string.cancel));
            searchLayout.getEtSearch().requestFocus();
        }
        // The keyboard opens 200 ms later, after the field has asked for focus.
        LightExecutor.ui(200L, () -> KeyboardHelper.showKeyboard(getActivity(), true));
        if (searchLayout != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) vh.getView(R.id.etSearchView).getLayoutParams();
            params.setScrollFlags(0);
            vh.getView(R.id.etSearchView).setLayoutParams(params);
        }
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_HIDE_BOTTOM_BAR));
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_SHOW_BOTTOM_BAR_WHITE));
    }

    @Override
    public void sendShowMultiSelectBarEvent(int type) {
        showMultiSelectBar(true, type);
    }

    private boolean isSearch;

    @Override
    public void setMeetingAgainInfo(MeetingDataBean data) {

    }


    @Override
    public void showRecommendUserList(List<User> userList) {

    }

    @Override
    public void setSystemNotice(SystemNotice systemNotice, int priority) {
        // Passes the notice and its priority to the header, which must already exist from
        // initViewsAndEvents.
        listHeader.setSystemNotice(systemNotice, priority);
    }

    @Override
    public void setOfficialEntranceInfo(OfficialEntranceInfo.PositionContentDTODTO context, int priority) {
        listHeader.setOfficialEntrance(context, priority);
    }

    @Override
    public void showNoticeDialog(SceneResult sceneResult) {

    }

    @Override
    public void showBuzzPermissionDialog(SceneResult sceneResult) {

    }


    public int getUnReadMessageCount(String chatId, int chatType) {
        // Returns 0 once the presenter is released; otherwise the presenter also checks that the
        // chat exists.
        if (presenter == null) return 0;
        return presenter.getUnReadMessageCountCheckExist(chatId, chatType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only unregisters when a callback was stored under AB key "46".
        if (abTestCallback != null) {
            LoginABTestUtils.unregisterABTestCallback("46", abTestCallback);
        }
    }

    @Subscribe
    public void handleConversationTopped(ToppedConversationEvent event) {
        // Events with an empty id are ignored; isCommitNet is passed on so the presenter decides
        // whether to sync the change.
        if (TextUtils.isEmpty(event.userIdEcpt)) return;
        if (event.isTopped) {
            presenter.toppedConversation(event.userIdEcpt, event.isCommitNet);
        } else {
            presenter.removeToppedConversation(event.userIdEcpt, event.isCommitNet);
        }
    }

    @Subscribe
    public void handleQueryConversation(QueryConversationEvent event) {
        // Asks the presenter whether a conversation with this id exists.
        presenter.isConversationExist(event.userIdEcpt);
    }

    @Override
    public void showRecommendHeader(boolean show) {

    }

    @Override
    public void setMatchStatus(int isOpenMatch) {
        // The argument is unused; the recommend header is always hidden.
        showRecommendHeader(false);
    }

    /**
     * pv埋点
     */
    public void trackPv() {
        // Page tracking starts only when the literal "/common/homepage" contains the host
        // activity's router path, so that exact path or a substring of it passes.
        if (activity != null) {
            Router router = activity.getClass().getAnnotation(Router.class);
            if (router != null && "/common/homepage".contains(router.path())) {
                RingAnalyticsV2.getInstance().onPageStart(this);
            }
        }
    }

    /**
     * Stopped and cleared in onDestroy when present.
     */
    ValueAnimator vaHide;
    /**
     * Window attributes captured by addMask and reused by removeMask.
     */
    private WindowManager.LayoutParams wl;

    @Override
    public Map<String, Object> params() {
        Map<String, Object> m = new HashMap<>();
        // SmallRedDot reports the unread conversation count sent with page tracking.
        m.put("SmallRedDot", ChatUnreadCountUtils.INSTANCE.getUVConversationsUnreadCount());
        return m;
    }

    @Override
    public String id() {
        return "ChatList_Main";
    }

    private void updateUnreadInfoInMain(int newConversationSize) {
        if (rootView == null) return;

        // The chat badge excludes the official entrance badge, e.g. 5 new conversations with a
        // red-point count of 2 gives 3.
        ImHelper.getInstance().unReadChatCount = newConversationSize - MsgFragHelper.getInstance().getIconRedPointCount();

        listHeader.postMessage(newConversationSize);
    }

    @Override
    public void getGroupConfigLimitSuccess(GroupConfigLimitModel model) {

    }

    private void showMultiSelectBar(boolean show, int count) {
        // A new bar is inflated on every call, in both the show and hide branches; the throwaway
        // FrameLayout only supplies layout params, since nothing is attached.
        View multiSelectBar = LayoutInflater.from(activity).inflate(R.layout.ct_container_multi_select_bar, new FrameLayout(activity), false);
        if (show) {
            ImageView imgSelect = multiSelectBar.findViewById(R.id.img_select);
            ImageView multiSelectImg = multiSelectBar.findViewById(R.id.multi_select_img);
            TextView multiSelectTip = multiSelectBar.findViewById(R.id.multi_select_all);
            View.OnClickListener onClickListener = v -> {
                if (v.getId() == R.id.multi_select_cancel) {
                    EventBus.getDefault().post(new EventMessage(EventAction.ACTION_CLICK_MULTI_SELECT_BAR_CANCEL));
                } else if (v.getId() == R.id.multi_select_delete) {
                    // Delete posts "0" when the select toggle is off, else selectItem + 1, e.g.
                    // item 1 sends "2".
                    EventBus.getDefault().post(new EventMessage(EventAction.ACTION_CLICK_MULTI_SELECT_BAR_DELETE, !isSelect ? "0" : String.valueOf(selectItem + 1)));
                } else if (v.getId() == R.id.multi_select_all) {
                    showChatBatchMenu(multiSelectBar, multiSelectImg);
                } else if (v.getId() == R.id.multi_select_img) {
                    showChatBatchMenu(multiSelectBar, multiSelectImg);
                } else if (v.getId() == R.id.img_select) {
                    // Flips the select toggle and applies it with the current menu item, then
                    // mirrors the state on the icon.
                    alterChatBatchStatus(isSelect = !isSelect, selectItem);
                    imgSelect.setSelected(isSelect);
                }
            };
            multiSelectBar.findViewById(R.id.multi_select_cancel).setOnClickListener(onClickListener);
            imgSelect.setOnClickListener(onClickListener);
            multiSelectBar.findViewById(R.id.multi_select_delete).setOnClickListener(onClickListener);
            multiSelectTip.setOnClickListener(onClickListener);
            multiSelectImg.setOnClickListener(onClickListener);
            multiSelectTip.setText(R.string.chat_batch_item_star);
            multiSelectImg.setVisibility(View.VISIBLE);
            TextView more = multiSelectBar.findViewById(R.id.multi_select_delete);
            more.setText(String.format(getString(R.string.msg_batch_delete), "" + count));
            multiSelectBar.setVisibility(View.VISIBLE);
            more.setText(String.format(getString(R.string.msg_batch_delete), "1"));
            // The presenter reports the checked count through this callback; counts above 99 show
            // as "99+", e.g. 120 becomes "99+".
            setMsgBatchNumberUpdateCallBack((countee) -> more.setText(String.format(getString(R.string.msg_batch_delete), (countee > 99) ? "99+" : "" + countee)));
            selectItem = 0;
            multiSelectTip.setText(R.string.chat_batch_item_star);
        } else {
            // Hiding resets the toggle and menu state and detaches the count callback so the
            // presenter stops updating this bar.
            multiSelectBar.findViewById(R.id.multi_select_all).setSelected(false);
            selectItem = 2;
            isSelect = false;
            multiSelectBar.findViewById(R.id.img_select).setSelected(false);
            setMsgBatchNumberUpdateCallBack(null);
        }
        EventMessage message = show ? new EventMessage(EventAction.ACTION_SHOW_HEAVEN_CUSTOM_BAR, multiSelectBar)
                : new EventMessage(EventAction.ACTION_HIDE_HEAVEN_CUSTOM_BAR, multiSelectBar);
        // The bar view travels in the event; whoever handles it shows or hides the view.
        EventBus.getDefault().post(message);

    }

    private void showChatBatchMenu(View multiSelectBar, ImageView multiSelectImg) {
        ChatMultiSelectPopupMenu popupMenu = new ChatMultiSelectPopupMenu(getContext(), selectItem, (popupWindow, str, item) -> {
            ((TextView) (multiSelectBar.findViewById(R.id.multi_select_all))).setText(str);
            // Picking a different item first turns off select-all for the previous item, then
            // stores the new item; picking the same item only updates the label.
            if (item != selectItem) {
                isSelect = false;
                multiSelectBar.findViewById(R.id.img_select).setSelected(false);
                alterChatBatchStatus(isSelect, selectItem);
            }
            selectItem = item;
        });
        // The window dim from addMask is undone when the menu closes.
        popupMenu.setOnDismissListener(this::removeMask);
        popupMenu.show(multiSelectImg);
        addMask();
    }

    public void addMask() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            // Keeps the window attributes in wl so removeMask can restore them; alpha 0.9 dims the
            // window slightly while the menu is open.
            wl = getActivity().getWindow().getAttributes();
            wl.alpha = 0.9f;
            getActivity().getWindow().setAttributes(wl);
        }
    }

    /**
     * 真正调用presenter的方法，用来修改批量操作的状态
     *
     * @param show true为选择状态，false非选择状态
     * @param type 选择的类型
     */
    public void alterChatBatchStatus(boolean show, int type) {
        // Redraws all rows so the new check state shows.
        presenter.selectByType(show, type);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshUI() {

        // Clears any spinner still running, then posts ACTION_UPDATE_COUNT so listeners recompute
        // unread counts.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        MartianEvent.post(new EventMessage(EventAction.ACTION_UPDATE_COUNT));
    }

    @Override
    public void showAddresslistBubble(SceneResult sceneResult) {

    }

    public void setMsgBatchNumberUpdateCallBack(MsgBatchNumberUpdateCallBack callBack) {
        // Passing null detaches the callback.
        presenter.setNumberUpdateCallBack(callBack);
    }

    private void addChatHistory(String str, List<ImMessage> list) {
        // With no matches the history section is hidden, and the whole results container too when
        // no contact rows remain.
        if (ListUtils.isEmpty(list)) {
            vh.setVisible(R.id.ll_chat_histroy, false);
            vh.setVisible(R.id.tv_chat, false);
            vh.setVisible(R.id.rl_chat_history, false);
            vh.setVisible(R.id.line_chat, false);
            ((LinearLayout) vh.getView(R.id.ll_chat_histroy)).removeAllViews();
            if (((LinearLayout) vh.getView(R.id.ll_contract)).getChildCount() == 0) {
                vh.setVisible(R.id.ll_chat, false);
            }
            return;
        }
        list_result = new ArrayList<ImMessage>();
        ((LinearLayout) vh.getView(R.id.ll_chat_histroy)).removeAllViews();
        // Keeps only messages whose peer is cached: the sender when the message status is 2, else
        // the recipient; collection stops once more than three are kept, so at most four are.
        for (ImMessage ms : list) {
            if (list_result.size() > 3) {
                break;
            }
            ImUserBean user = null;
            if (ms.getMsgStatus() == 2) {
                user = ConversationListData.getUserMap().get(DataCenter.genUserIdEcpt(ms.from));
            } else {
                user = ConversationListData.getUserMap().get(DataCenter.genUserIdEcpt(ms.to));
            }
            if (user != null) {
                list_result.add(ms);
            }
        }
        if (list_result.size() > 0) {
            vh.setVisible(R.id.ll_chat, true);
            vh.setVisible(R.id.ll_chat_histroy, true);
            vh.setVisible(R.id.tv_chat, true);
            vh.setVisible(R.id.rl_chat_history, true);
            vh.setVisible(R.id.line_chat, ((LinearLayout) vh.getView(R.id.ll_contract)).getChildCount() > 0);
        }
        // A fourth match only signals that more exist: it is dropped and the "more" row shown,
        // e.g. six matches keep four, show three plus "more".
        if (list_result.size() > 3) {
            list_result.remove(list_result.size() - 1);
            vh.setVisible(R.id.rl_chat_history, true);
        } else {
            vh.setVisible(R.id.rl_chat_history, false);
        }
        for (ImMessage ms : list_result) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.c_ct_item_chat, vh.getView(R.id.ll_chat_histroy), false);
            RoundedImageView img_head = (RoundedImageView) view.findViewById(R.id.img_head);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            LinearLayout ll_chat = (LinearLayout) view.findViewById(R.id.ll_chat);
            ImUserBean user = null;
            if (ms.getMsgStatus() == 2) {
                user = ConversationListData.getUserMap().get(DataCenter.genUserIdEcpt(ms.from));
            } else {
                user = ConversationListData.getUserMap().get(DataCenter.genUserIdEcpt(ms.to));
            }
            if (user != null) {
                HeadHelper.setUserAvatar(user.avatarName, user.avatarColor, img_head);
                if (!TextUtils.isEmpty(user.signature)) {
                    tv_name.setText(user.signature);
                }
            }
            // A missing or non-numeric count extra leaves count at 1.
            int count = 1;
            try {
                count = Integer.parseInt(ms.getExt("count").toString());
            } catch (Exception e) {
            }
            // Grouped results show a count label and open the type-2 search screen for that user;
            // single results show the highlighted text and open the conversation at that message.
            if (count > 1) {
                tv_content.setText(String.format(getString(R.string.c_ct_msg_relate_record), count));
                final ImUserBean userBean = user;
                ll_chat.setOnClickListener(v -> {
                    ActivityUtils.jump(SearchResultListActivity.class, intent -> {
                        intent.putExtra("type", 2);
                        intent.putExtra("search", str);
                        intent.putExtra("DATALIST", userBean);
                    });
                });
            } else {
                TextMsg textMsg = (TextMsg) ms.getChatMessage().getMsgContent();
                if (textMsg != null) {
                    EmojiTextWatcher watcher = new EmojiTextWatcher(tv_content);
                    // The query is matched lower-cased, highlighted, then smileys are rendered at
                    // the text size.
                    SpannableStringBuilder builder = RingSmileUtils.getSearchContent(textMsg.text,
                            str.toLowerCase(), "#25d4d0");
                    Spannable span = RingSmileUtils.getSmiledText(getContext(), builder, (int) tv_content.getTextSize());
                    SpannableStringBuilder sp = new SpannableStringBuilder(span);
                    watcher.afterTextChanged(sp);
                    tv_content.setText(sp);
                }
                final ImUserBean userBean = user;
                ll_chat.setOnClickListener(v -> {
                    String userIdEcpt = "";
                    try {
                        userIdEcpt = userBean.userIdEcpt;
                        MatchModeUtils.isFromMsg = true;
                        RingRouter
                                .instance()
                                .build("/im/conversationActivity")
                                .withInt("chatType", 1)
                                .withString("key", str)
                                .withString("userIdEcpt", userIdEcpt)
                                .withSerializable("fromHistorySearch", ms)
                                .navigate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            // Rows are added only for cached users.
            if (user != null) {
                ((LinearLayout) vh.getView(R.id.ll_chat_histroy)).addView(view);
            }

        }
        // If no row was added the section is hidden, along with the container when there are no
        // contacts.
        if (((LinearLayout) vh.getView(R.id.ll_chat_histroy)).getChildCount() == 0) {
            vh.setVisible(R.id.ll_chat_histroy, false);
            vh.setVisible(R.id.tv_chat, false);
            vh.setVisible(R.id.rl_chat_history, false);
            vh.setVisible(R.id.line_chat, false);
            if (((LinearLayout) vh.getView(R.id.ll_contract)).getChildCount() == 0) {
                vh.setVisible(R.id.ll_chat, false);
            }
        }
    }

    private void addContact(String str, Map<String, ImUserBean> map) {
        // Matching is case-insensitive against lower-cased signature and alias.
        String mstr = str.toLowerCase();
        final String selectContent = mstr;
        // An empty map returns before the existing contact rows are cleared.
        if (map.size() == 0) {
            return;
        }
        List<ImUserBean> lstUser = new ArrayList<ImUserBean>();
        ((LinearLayout) vh.getView(R.id.ll_contract)).removeAllViews();
        for (Iterator<Map.Entry<String, ImUserBean>> iterator = map.entrySet().iterator(); iterator
                .hasNext(); ) {
            Map.Entry<String, ImUserBean> entry = iterator.next();
            if (lstUser.size() > 3) {
                break;
            }
            if ((entry.getValue().signature != null && entry.getValue().signature.toLowerCase().contains(mstr))
                    || (entry.getValue().alias != null && entry.getValue().alias.toLowerCase().contains(mstr))) {
                // The signed-in user is never listed as a contact.
                if (!entry.getValue().userIdEcpt.equals(DataCenter.getUserIdEcpt())) {
                    lstUser.add(entry.getValue());
                }

            }

        }
        if (lstUser.size() > 0) {
            vh.setVisible(R.id.ll_chat, true);
            vh.setVisible(R.id.ll_contract, true);
            vh.setVisible(R.id.tv_contact, true);
            vh.setVisible(R.id.rl_contact, true);
        } else {
            vh.setVisible(R.id.ll_contract, false);
            vh.setVisible(R.id.tv_contact, false);
            vh.setVisible(R.id.rl_contact, false);
        }
        // As in addChatHistory, a fourth match only turns on the "more" row and is dropped.
        if (lstUser.size() > 3) {
            lstUser.remove(lstUser.size() - 1);
            vh.setVisible(R.id.rl_contact, true);
        } else {
            vh.setVisible(R.id.rl_contact, false);
        }
        for (ImUserBean user : lstUser) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.c_ct_item_contract, vh.getView(R.id.ll_contract), false);
            RoundedImageView img_head = (RoundedImageView) view.findViewById(R.id.img_head);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            if (user != null) {
                if (!TextUtils.isEmpty(user.signature) && user.signature.toLowerCase().contains(selectContent)) {
                    tv_name.setText(RingSmileUtils.getSearchContent(user.signature,
                            selectContent, "#25d4d0"));
                }
                // When both signature and alias match, the alias highlight replaces the signature
                // one.
                if (!TextUtils.isEmpty(user.alias)
                        && user.alias.toLowerCase().contains(selectContent)) {
                    tv_name.setText(RingSmileUtils.getSearchContent(user.alias,
                            selectContent, "#25d4d0"));
                }
                if (user.superVIP && user.showSuperVIP) {
                    tv_name.setTextColor(ResUtils.getColor(R.color.c_ct_vip_signature));
                } else {
                    tv_name.setTextColor(ResUtils.getColor(R.color.color_s_02));
                }

                HeadHelper.setUserAvatar(user.avatarName, user.avatarColor, img_head);
                ((LinearLayout) vh.getView(R.id.ll_contract)).addView(view);
                final ImUserBean userBean = user;
                // Tapping a contact opens a chat with that user through the chat service.
                view.findViewById(R.id.ll_contact).setOnClickListener(v -> {
                    String userId = userBean.userIdEcpt;
                    MatchModeUtils.isFromMsg = true;
                    ChatService service = RingRouter.instance().service(ChatService.class);
                    if (service != null) {
                        service.launchFromMatch(userId, 0);
                    }
                });
            }
        }
    }

    private void enableMultiSelect(boolean enable) {
        // The count argument is not shown, so 0 is passed.
        showMultiSelectBar(enable, 0);
    }


    private Conversation findTargetConversation() {
        // Cycles through conversations in the order the sort tool gives: the first call returns
        // the first and remembers it, and each later call returns the one after the remembered
        // session, e.g. with [A, B, C] and B remembered it returns C; after C, or when the session
        // is no longer found, it wraps to A.
        List<Pair<Long, UserConversation>> temp = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            ChatNoticeModel model = adapter.getItem(i);
            UserConversation uc = model.userConversation;
            // 入口类条目没有会话
            if (uc == null) {
                continue;
            }
            temp.add(new Pair<>(uc.conversation.getImSession().timestamp, uc));
        }
        List<UserConversation> result = ConversationSortTool.getConversationByChatTimeAndForbidDisturb(temp);
        if (ListUtils.isEmpty(result)) {
            return null;
        }
        if (findConversationSessionId.isEmpty()) {
            Conversation c = result.get(0).conversation;
            findConversationSessionId = c.getSessionId();
            return c;
        }
        int index = 0;
        for (int i = 0; i < result.size(); i++) {
            UserConversation c = result.get(i);
            if (findConversationSessionId.equals(c.conversation.getSessionId())) {
                index = i + 1;
            }
        }
        Conversation newConversation = result.get(index < result.size() ? index : 0).conversation;
        findConversationSessionId = newConversation.getSessionId();
        return newConversation;
    }

    protected void scrollToUnReadTopConversation() {
        if (adapter == null || conversationListView.getRecyclerView().getLayoutManager() == null || adapter.getData().isEmpty()) {
            return;
        }
        // Searches from the first visible row to the end, then wraps from the top, comparing by
        // reference with the target.
        int position = ((LinearLayoutManager) conversationListView.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        Conversation needConversation = findTargetConversation();
        for (int i = position; i < adapter.getData().size(); i++) {
            if (i >= adapter.getData().size()) return;
            if (adapter.getItem(i).userConversation != null && adapter.getItem(i).userConversation.conversation == needConversation) {
                ((LinearLayoutManager) conversationListView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
                return;
            }
        }
        for (int i = 0; i < position; i++) {
            if (i >= adapter.getData().size()) return;
            if (adapter.getItem(i).userConversation != null && adapter.getItem(i).userConversation.conversation == needConversation) {
                ((LinearLayoutManager) conversationListView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
                return;
            }
        }
    }

    @Override
    public void selectAll(boolean selectAll) {

    }

    private void showPopupWindow(View anchorView, int position) {

        if (anchorView == null) {
            return;
        }
        // Returns when the position is past the data or the row has no conversation.
        if (adapter == null || adapter.getData().size() <= position) {
            return;
        }
        if (adapter.getData().get(position).userConversation == null) {
            return;
        }
        UserConversation userConversation = adapter.getData().get(position).userConversation;
        if (adapter.getData().get(position).userConversation.imGroup != null) {
            pressedUserIdEcpt = String.valueOf(adapter.getData().get(position).userConversation.imGroup.groupId);
        } else {
            pressedUserIdEcpt = adapter.getData().get(position).userConversation.user.userIdEcpt;
        }
        View contentView;
        // For the notice entry (-10011) all three actions are made visible; other rows keep the
        // layout's own visibility.
        if (userConversation.conversation != null && "-10011".equals(userConversation.conversation.getToUserId())) {
            contentView = getPopupWindowContentView(adapter.getData().get(position), position);
            contentView.findViewById(R.id.topTv).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.deleteTv).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.piliangTv).setVisibility(View.VISIBLE);
        } else {
            contentView = getPopupWindowContentView(adapter.getData().get(position), position);
        }
        if (contentView == null) return;
        int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);
        int maxHeight = loc[1];


        popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.popupWindowBottomAnim);
        int[] pos = Utils.calculatePopWindowPos(getContext(), anchorView, contentView);
        // When the computed y equals the anchor's top minus the popup height the up-arrow
        // background is used, otherwise the down-arrow one.
        if (pos[1] == maxHeight - contentView.getMeasuredHeight()) {
            contentView.findViewById(R.id.contentLayout).setBackgroundResource(R.drawable.bg_dialog_arrow_up);
        } else {
            contentView.findViewById(R.id.contentLayout).setBackgroundResource(R.drawable.bg_dialog_arrow_down);
        }
        int xOffset = 0;

        final int x = pos[0] - xOffset;
        final int y = pos[1];

        final View listItemLayout = anchorView.findViewById(R.id.list_itease_layout);

        if (listItemLayout != null) {
            // On dismiss the row's highlight returns to whether it is topped, and the pressed id
            // is cleared.
            popupWindow.setOnDismissListener(() -> {
                if (TextUtils.isEmpty(pressedUserIdEcpt)) {
                    listItemLayout.setSelected(false);
                } else {
                    listItemLayout.setSelected(SPFUtil.getToppedConversationIds().contains(pressedUserIdEcpt));
                }
                pressedUserIdEcpt = "";
            });
            listItemLayout.setSelected(true);
        }

        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, x, y);

    }

    private String getConversationEventMode(Conversation conversation) {
        // Mode "1" marks conversations whose last message text starts with the "[新动态] 更新了" prefix,
        // else "0".
        if (conversation.getImSession() != null && !TextUtils.isEmpty(conversation.getImSession().lastMsgText) && conversation.getImSession().lastMsgText.startsWith("" + "[新动态] 更新了")) {
            return "1";
        }
        return "0";
    }

    /**
     * 返回气泡Ui,其中实现了点击回调
     */
    private View getPopupWindowContentView(ChatNoticeModel chatNoticeModel, int position) {
        View contentView;
        TextView topTv;
        TextView deleteTv;
        TextView piliangTv;


        // The view is inflated before the null checks, so a null model still returns null.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.c_ct_dialog_sku_report, null);
        topTv = contentView.findViewById(R.id.topTv);
        deleteTv = contentView.findViewById(R.id.deleteTv);
        piliangTv = contentView.findViewById(R.id.piliangTv);

        if (chatNoticeModel == null) {
            return null;
        }
        final UserConversation userConversation = chatNoticeModel.userConversation;
        if (userConversation == null) {
            return null;
        }

        List<String> toppedMap = SPFUtil.getToppedConversationIds();

        // The top action turns into "取消置顶" when the user id, or the group id as text, is in the
        // stored topped list, and into "置顶" otherwise.
        if (!ListUtils.isEmpty(toppedMap) && (userConversation.user != null && toppedMap.contains(userConversation.user.userIdEcpt)
                || (userConversation.imGroup != null && toppedMap.contains(String.valueOf(userConversation.imGroup.groupId))))) {//如果这个id有本地置顶记录，则取消置顶
            topTv.setText("取消置顶");
            topTv.setOnClickListener((c) -> {
                Map<String, Object> params = new HashMap<>();
                if (userConversation.conversation.getChatType() == 1) {
                    params.put("mode", 0);
                } else {
                    params.put("mode", OfficialUserId.equals(userConversation.user.userIdEcpt) ? 1 : 0);
                }
                PlatformUBTRecorder.onEvent("clk", "ChatList_DialogStick", params);
                presenter.removeToppedConversation(userConversation);
            });

        } else {//置顶
            topTv.setText("置顶");

            topTv.setOnClickListener((c) -> {
                //request top interface
                presenter.toppedConversation(userConversation, true);
                Map<String, Object> params = new HashMap<>();
                if (userConversation.conversation.getChatType() == 1) {
                    params.put("mode", 0);
                } else {
                    params.put("mode", OfficialUserId.equals(userConversation.user.userIdEcpt) ? 1 : 0);
                }
                PlatformUBTRecorder.onEvent("clk", "ChatList_DialogStick", params);
            });
        }

        // Delete tracking only runs for non-group rows; the popup is closed first, and the confirm
        // text differs for the official account, the notice entry and ordinary chats.
        deleteTv.setOnClickListener((v) -> {
            if (userConversation.imGroup == null) {
                Map<String, Object> params = new HashMap<>();
                if (userConversation.conversation.getChatType() == 1) {
                    params.put("mode", 0);
                } else {
                    params.put("mode", OfficialUserId.equals(userConversation.user.userIdEcpt) ? 1 : 0);
                }
                PlatformUBTRecorder.onEvent("clk", "ChatList_DialogDelete", params);
            }
            //在这边进行确认删除的逻辑桥接
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            String confirmButton;
            if (userConversation.user != null && "-10010".equals(userConversation.user.userIdEcpt)) {
                confirmButton = "确定要删除官方号消息吗？";
            } else if (userConversation.conversation != null && "-10011".equals(userConversation.conversation.getToUserId())) {
                confirmButton = "确定要删除" + NoticeManager.getNoticeConversationName() + "吗？";
            } else {
                confirmButton = "删除对话会同时删除聊天记录";
            }
            // The dialog is skipped when the activity is finishing.
            if (!GlideUtils.isActivityFinished(activity)) {
                DialogUtils.C(activity, confirmButton, "", new DialogUtils.OnBtnClick() {
                    @Override
                    public void sure() {
                        //call the presenter to delete conversation;
                        if (presenter != null) presenter.deleteConversation(chatNoticeModel);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });

        piliangTv.setOnClickListener(v -> {
            Map<String, Object> params = new HashMap<>();
            if (userConversation.conversation.getChatType() == 1) {
                params.put("mode", 0);
            } else {
                params.put("mode", OfficialUserId.equals(userConversation.user.userIdEcpt) ? 1 : 0);
            }
            PlatformUBTRecorder.onEvent("clk", "ChatList_DialogBatch", params);
            // Batch mode starts from the long-pressed position.
            if (presenter != null) presenter.batch(position);
        });
        return contentView;
    }

    @Override
    public void sortConversation() {

    }

    private String getMpNewsActyPreviewUrl(ChatNoticeModel chatNoticeModel) {
        // Returns null when the extra is absent; the stored value is expected to be a String.
        return (String) chatNoticeModel.extras.get("mpNews_previewUrl");
    }
}
