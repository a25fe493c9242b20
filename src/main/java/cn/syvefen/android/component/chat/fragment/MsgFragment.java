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
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SearchResultListActivity;
import cn.syvefen.android.component.chat.adapter.MsgConversationAdapter;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent;
import cn.syvefen.android.component.chat.conversation.ConversationListData;
import cn.syvefen.android.component.chat.dialog.ForwardConfirmDialog;
import cn.syvefen.android.component.chat.event.ChatRefreshEvent;
import cn.syvefen.android.component.chat.event.QueryConversationEvent;
import cn.syvefen.android.component.chat.event.RefreshConversationListEvent;
import cn.syvefen.android.component.chat.event.ToppedConversationEvent;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.mp.MpActyEntrySignal;
import cn.syvefen.android.component.chat.presenter.ConversationListPresenter;
import cn.syvefen.android.component.chat.utils.ChatABTestUtils;
import cn.syvefen.android.component.chat.utils.ChatPerformanceTraceUtils;
import cn.syvefen.android.component.chat.utils.ChatTraceUtils;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.component.chat.utils.ObjectBoxExecutor;
import cn.syvefen.android.component.chat.view.ChatMultiSelectPopupMenu;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.chat.widget.ConversationListHeader;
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
import cn.syvefen.lib.executors.run.task.MateRunnable;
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

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc 消息首页
 */
@Router(path = "/chat/msgFragment")
@RegisterEventBus
public class MsgFragment extends BaseFragment<ConversationListPresenter> implements EventHandler<EventMessage>, IListView, IPageParams {

    public static final String EXTRA_SHARE_DATA = "share_data";
    private LoginABTestUtils.ABTestCallback abTestCallback;
    private static final String CLOSE_GROUP_BANNER_DATE = "close_group_banner_date";
    private static final String CLOSE_MSG_COUNT = "close_message_count";
    private static final String CLOSE_MSG_DAY = "close_message_day";
    public boolean friendly;
    private ImageView mImgEmpty;
    private int selectItem = 0;
    private boolean isSelect = false;
    protected boolean hidden;
    public boolean isInCurrentPage;
    private LimitCheckCallBack mCallBack;

    public int mUserLimitType = LimitCheckModel.getNORMAL();
    private boolean isConflict;
    private ChatShareInfo shareInfo;
    private PopupWindow popupWindow;
    private String pressedUserIdEcpt;
    SuperRecyclerView conversationListView;
    protected SwipeRefreshLayout refreshLayout;
    MsgConversationAdapter adapter;
    CommonSearchView searchLayout;
    EditText editText;
    private boolean isSearch;
    private List<ImMessage> list_result;
    private LinearLayout llEmptyContainer;
    TextView tvMeetingNum;
    ConversationListHeader listHeader;
    private WindowManager.LayoutParams windowLayoutParams;
    private View img_friendMoment;
    private boolean needCallSceneModuleApi = true;
    private final int maxLines = 3;
    public final String OfficialUserId = "-10000";
    private final AvatarLifeHelper mAvatarLifeHelper = new AvatarLifeHelper();
    private boolean needCheckPushPermissionOk = false;
    private String findConversationSessionId = "";
    ValueAnimator vaHide;


    /**
     * 搜索显示
     *
     * @param search    String
     * @param resultMap List<ImMessage>
     */
    private void addChatHistory(String search, List<ImMessage> resultMap) {
        if (ListUtils.isEmpty(resultMap)) {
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

        List<ImMessage> saveMessage = new ArrayList<>();
        list_result = saveMessage;
        ((LinearLayout) vh.getView(R.id.ll_chat_histroy)).removeAllViews();
        for (ImMessage im : resultMap) {
            // Collection stops at four matches, not three. The fourth is only a marker that more
            // results exist, and it is removed before rendering.
            if (saveMessage.size() > 3) {
                break;
            }
            ImUserBean imUserBeanItem;
            // Status 2 is treated as a received message, so the avatar is looked up by sender. Any
            // other status looks it up by recipient.
            if (im.getMsgStatus() == 2) {
                imUserBeanItem = ConversationListData.getUserMap()
                        .get(DataCenter.genUserIdEcpt(im.from));
            } else {
                imUserBeanItem = ConversationListData.getUserMap()
                        .get(DataCenter.genUserIdEcpt(im.to));
            }
            // Messages whose counterpart is not in the cached user map are skipped and never count
            // toward the four-item limit.
            if (imUserBeanItem == null) {
                continue;
            }
            saveMessage.add(im);
        }
        if (saveMessage.size() > 0) {
            vh.setVisible(R.id.ll_chat, true);
            vh.setVisible(R.id.ll_chat_histroy, true);
            vh.setVisible(R.id.tv_chat, true);
            vh.setVisible(R.id.rl_chat_history, true);
            vh.setVisible(R.id.line_chat, ((LinearLayout) vh.getView(R.id.ll_contract)).getChildCount() > 0);
        }

        // With ten usable matches: four are collected, the last is removed, three rows are shown
        // and the "more" row becomes visible.
        if (saveMessage.size() > 3) {
            saveMessage.remove(saveMessage.size() - 1);
            vh.setVisible(R.id.rl_chat_history, true);
        } else {
            vh.setVisible(R.id.rl_chat_history, false);
        }


        for (ImMessage im : saveMessage) {


            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View parentView = inflater.inflate(R.layout.c_ct_item_chat, vh.getView(R.id.ll_chat_histroy), false);
            RoundedImageView img_head = parentView.findViewById(R.id.img_head);
            TextView tv_content = parentView.findViewById(R.id.tv_content);
            TextView tv_name = parentView.findViewById(R.id.tv_name);
            LinearLayout ll_chat = parentView.findViewById(R.id.ll_chat);

            ImUserBean imUserBean;
            if (im.getMsgStatus() == 2) {
                imUserBean = ConversationListData.getUserMap()
                        .get(DataCenter.genUserIdEcpt(im.from));
            } else {
                imUserBean = ConversationListData.getUserMap()
                        .get(DataCenter.genUserIdEcpt(im.to));
            }
            if (imUserBean != null) {
                HeadHelper.setUserAvatar(imUserBean.avatarName, imUserBean.avatarColor, img_head);
                if (!TextUtils.isEmpty(imUserBean.signature)) {
                    tv_name.setText(imUserBean.signature);
                }
            }

            // A missing or unparsable "count" extra falls back to 1, which shows the single
            // message text instead of a "related records" summary.
            int count = 1;
            try {
                count = Integer.parseInt(im.getExt("count").toString());
            } catch (Exception e) {

            }

            // More than one hit in the same chat opens the full result list for that user. A
            // single hit opens the conversation at that message.
            if (count > 1) {
                tv_content.setText(String.format(getString(R.string.c_ct_msg_relate_record), count));
                ll_chat.setOnClickListener(v -> ActivityUtils.jump(SearchResultListActivity.class, intent -> {
                    intent.putExtra("type", 2);
                    intent.putExtra("search", search);
                    intent.putExtra("DATALIST", imUserBean);
                }));
            } else {
                // The cast assumes every history search hit carries a text message body.
                TextMsg textMsg = (TextMsg) im.getChatMessage().getMsgContent();
                if (textMsg != null) {
                    EmojiTextWatcher textWatcher = new EmojiTextWatcher(tv_content);
                    // The keyword is lower-cased before highlighting, matching the
                    // case-insensitive search used to find the hits.
                    SpannableStringBuilder spannableStr = RingSmileUtils.getSearchContent(textMsg.text, search.toLowerCase(), "#25d4d0");
                    Spannable smileSpan = RingSmileUtils.getSmiledText(getContext(), spannableStr, (int) tv_content.getTextSize());
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(smileSpan);
                    textWatcher.afterTextChanged(spannableStringBuilder);
                    tv_content.setText(spannableStringBuilder);
                }
                ll_chat.setOnClickListener(v -> {
                    try {
                        String from = imUserBean.userIdEcpt;
                        // 非匹配对话
                        MatchModeUtils.isFromMsg = true;
                        RingRouter.instance().build("/im/conversationActivity")
                                .withInt("chatType", 1)
                                .withString("key", search)
                                .withString("userIdEcpt", from)
                                .withSerializable("fromHistorySearch", im)
                                .navigate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            if (imUserBean != null) {
                ((LinearLayout) vh.getView(R.id.ll_chat_histroy)).addView(parentView);
            }
        }
        // If every candidate was dropped, the history headers are hidden. The outer block is
        // hidden only when the contact section is empty too.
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

    /**
     * 搜索显示
     *
     * @param search    String
     * @param resultMap Map<String, ImUserBean>
     */
    private void addContact(String search, Map<String, ImUserBean> resultMap) {
        String s = search.toLowerCase();
        // An empty map returns before the old contact rows are cleared, so earlier rows stay until
        // removeContent runs.
        if (resultMap.size() == 0) {
            return;
        }
        List<ImUserBean> filtrateMap = new ArrayList<>();
        ((LinearLayout) vh.getView(R.id.ll_contract)).removeAllViews();
        Iterator<Map.Entry<String, ImUserBean>> iterator = resultMap.entrySet().iterator();
        while (iterator.hasNext()) {
            // Same pattern as the history list: a fourth match is collected only to trigger the
            // "more" row.
            if (filtrateMap.size() > 3) {
                break;
            }
            Map.Entry<String, ImUserBean> entry = iterator.next();
            // Matching is case-insensitive on signature or alias. The current user's own entry is
            // always excluded.
            if ((entry.getValue().signature != null && entry.getValue().signature.toLowerCase().contains(s)) || (entry.getValue().alias != null && entry.getValue().alias.toLowerCase().contains(s))) {
                if (!entry.getValue().userIdEcpt.equals(DataCenter.getUserIdEcpt())) {
                    filtrateMap.add(entry.getValue());
                }
            }
        }

        if (filtrateMap.size() > 0) {
            vh.setVisible(R.id.ll_chat, true);
            vh.setVisible(R.id.ll_contract, true);
            vh.setVisible(R.id.tv_contact, true);
            vh.setVisible(R.id.rl_contact, true);
        } else {
            vh.setVisible(R.id.ll_contract, false);
            vh.setVisible(R.id.tv_contact, false);
            vh.setVisible(R.id.rl_contact, false);
        }

        // With five matching contacts, four are collected, one is dropped, three are shown and the
        // "more" row is visible.
        if (filtrateMap.size() > 3) {
            filtrateMap.remove(filtrateMap.size() - 1);
            vh.setVisible(R.id.rl_contact, true);
        } else {
            vh.setVisible(R.id.rl_contact, false);
        }

        for (ImUserBean imUserBean : filtrateMap) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View parentView = inflater.inflate(R.layout.c_ct_item_contract, vh.getView(R.id.ll_contract), false);
            RoundedImageView img_head = parentView.findViewById(R.id.img_head);
            TextView tv_name = parentView.findViewById(R.id.tv_name);
            if (imUserBean != null) {
                if (!TextUtils.isEmpty(imUserBean.signature) && imUserBean.signature.toLowerCase().contains(s)) {
                    SpannableStringBuilder systemName;
                    systemName = RingSmileUtils.getSearchContent(imUserBean.signature, s, "#25d4d0");
                    tv_name.setText(systemName);
                }
                // When both signature and alias match, the alias highlight is applied last and
                // replaces the signature text.
                if (!TextUtils.isEmpty(imUserBean.alias) && imUserBean.alias.toLowerCase().contains(s)) {
                    SpannableStringBuilder systemName;
                    systemName = RingSmileUtils.getSearchContent(imUserBean.alias, s, "#25d4d0");
                    tv_name.setText(systemName);
                }
                if (imUserBean.superVIP && imUserBean.showSuperVIP) {
                    tv_name.setTextColor(ResUtils.getColor(R.color.c_ct_vip_signature));
                } else {
                    tv_name.setTextColor(ResUtils.getColor(R.color.color_s_02));
                }
                HeadHelper.setUserAvatar(imUserBean.avatarName, imUserBean.avatarColor, img_head);
                ((LinearLayout) vh.getView(R.id.ll_contract)).addView(parentView);
                parentView.findViewById(R.id.ll_contact).setOnClickListener(v -> {
                    String from = imUserBean.userIdEcpt;
                    // 非匹配对话
                    MatchModeUtils.isFromMsg = true;

                    ChatService chatService = RingRouter.instance().service(ChatService.class);
                    if (chatService != null) {
                        chatService.launchFromMatch(from, 0);
                    }
                });
            }
        }
    }


    /**
     * 多选  header
     */
    private void enableMultiSelect(boolean enable) {
        // Enabling or disabling always starts the bar with a count of 0, and the presenter
        // callback updates it afterwards.
        showMultiSelectBar(enable, 0/*selectedCount*/);
    }


    /**
     * Each call moves to the next conversation in sort order after the one returned last time,
     * wrapping to the first at the end of the list.
     */
    private Conversation findTargetConversation() {
        List<Pair<Long, UserConversation>> objects = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            UserConversation pair = adapter.getItem(i).userConversation;
            // Pairs are keyed by the session timestamp so the sort tool can order by chat time and
            // do-not-disturb state.
            objects.add(new Pair<>(pair.conversation.getImSession().timestamp, pair));
        }
        ArrayList<UserConversation> conversations = ConversationSortTool.getConversationByChatTimeAndForbidDisturb(objects);
        if (ListUtils.isEmpty(conversations)) {
            return null;
        }
        // With no remembered session, the first sorted conversation is returned and becomes the
        // start of the cycle.
        if (findConversationSessionId.isEmpty()) {
            Conversation conversation = conversations.get(0).conversation;
            findConversationSessionId = conversation.getSessionId();
            return conversation;
        }
        int currentIndex = 0;
        for (int i = 0; i < conversations.size(); i++) {
            UserConversation userConversation = conversations.get(i);
            // The remembered session's position plus one is the next target. If it is no longer in
            // the list, the index stays 0 and the first one is picked.
            if (findConversationSessionId.equals(userConversation.conversation.getSessionId())) {
                currentIndex = i + 1;
            }
        }
        Conversation targetConversation;
        // Reaching the end, for example an index of 5 in a list of 5, wraps back to index 0.
        if (currentIndex < conversations.size()) {
            targetConversation = conversations.get(currentIndex).conversation;
        } else {
            targetConversation = conversations.get(0).conversation;
        }
        findConversationSessionId = targetConversation.getSessionId();
        return targetConversation;
    }

    /**
     * 获取会话入口
     *
     * @param conversation
     * @return 1=会话有更新，0=会话无更新
     */
    private String getConversationEventMode(Conversation conversation) {
        // Only an IM session whose last text starts with this prefix reports mode "1". A missing
        // session or empty text reports "0".
        if (conversation.getImSession() != null && !TextUtils.isEmpty(conversation.getImSession().lastMsgText) && conversation.getImSession().lastMsgText.startsWith("[新动态] 更新了")) {
            return "1";
        } else {
            return "0";
        }
    }

    private String getMpNewsActyPreviewUrl(ChatNoticeModel model) {
        return (String) model.extras.get("mpNews_previewUrl");
    }

    private View getPopupWindowContentView(final ChatNoticeModel model, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.c_ct_dialog_sku_report, null);
        TextView topTv = view.findViewById(R.id.topTv);
        TextView deleteTv = view.findViewById(R.id.deleteTv);

        TextView batch = view.findViewById(R.id.piliangTv);//批量删除

        // The inflated view is thrown away on null input. showPopupWindow relies on this null
        // return to skip showing the popup.
        if (model == null) {
            return null;
        }
        UserConversation userConversation = model.userConversation;
        if (userConversation == null) {
            return null;
        }
        List<String> toppedConversationIds = SPFUtil.getToppedConversationIds();
        // A conversation counts as pinned when either the user id or the group id appears in the
        // stored pinned-id list.
        if (!ListUtils.isEmpty(toppedConversationIds) && ((userConversation.user != null && toppedConversationIds.contains(userConversation.user.userIdEcpt))
                || (userConversation.imGroup != null && toppedConversationIds.contains(String.valueOf(userConversation.imGroup.groupId))))) {
            topTv.setText("取消置顶");
            topTv.setOnClickListener(v -> {
                Map<String, Object> params = new HashMap<>();
                // Chat type 1 always tracks mode 0. Otherwise mode 1 marks the official account
                // id.
                if (userConversation.conversation.getChatType() == 1) {
                    params.put("mode", 0);
                } else {
                    params.put("mode", OfficialUserId.equals(userConversation.user.userIdEcpt) ? 1 : 0);
                }
                PlatformUBTRecorder.onEvent("clk", "ChatList_DialogStick", params);

                presenter.removeToppedConversation(userConversation);
            });
        } else {
            topTv.setText("置顶");
            topTv.setOnClickListener(v -> {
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
        deleteTv.setOnClickListener(v -> {
            // Delete clicks are tracked only for non-group conversations.
            if (userConversation.imGroup == null) {
                Map<String, Object> params = new HashMap<>();
                if (userConversation.conversation.getChatType() == 1) {
                    params.put("mode", 0);
                } else {
                    params.put("mode", OfficialUserId.equals(userConversation.user.userIdEcpt) ? 1 : 0);
                }
                PlatformUBTRecorder.onEvent("clk", "ChatList_DialogDelete", params);
            }

            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            String title = "删除对话会同时删除聊天记录";
            // Two reserved ids get their own confirmation titles. All others warn that the chat
            // history is deleted as well.
            if (userConversation.user != null && "-10010".equals(userConversation.user.userIdEcpt)) {
                title = "确定要删除官方号消息吗？";
            } else if (userConversation.conversation != null && "-10011".equals(userConversation.conversation.getToUserId())) {
                title = "确定要删除" + NoticeManager.getNoticeConversationName() + "吗？";
            }

            final String finalTitle = title;
            // The confirm dialog is skipped when the host activity is already finishing.
            if (!GlideUtils.isActivityFinished(activity)) {
                DialogUtils.C(activity, finalTitle, "", new DialogUtils.OnBtnClick() {
                    @Override
                    public void sure() {
                        if (presenter != null) {
                            presenter.deleteConversation(model);
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }

        });

        /*
         * 批量删除点击
         */
        batch.setOnClickListener((view1) -> {

            Map<String, Object> params = new HashMap<>();
            if (userConversation.conversation.getChatType() == 1) {
                params.put("mode", 0);
            } else {
                params.put("mode", OfficialUserId.equals(userConversation.user.userIdEcpt) ? 1 : 0);
            }
            PlatformUBTRecorder.onEvent("clk", "ChatList_DialogBatch", params);

            if (presenter != null) {
                // The list position is passed through so the presenter can start batch mode from
                // the pressed item.
                presenter.batch(position);
            }

        });

        return view;
    }

    /**
     * 初始化adapter
     * */
    private void initAdapter() {
        adapter = new MsgConversationAdapter(presenter, mAvatarLifeHelper, conversation -> {
        });
        adapter.setOnItemClickListener((adapter, views, position) -> {
            // A negative position is treated as a request to reload the list rather than as an
            // item tap.
            if (position < 0) {
                presenter.refresh(false);
                return;
            }
            UserConversation param = ((ChatNoticeModel) adapter.getItem(position)).userConversation;
            // The signal entry is handled before edit mode and every other routing, and only
            // redraws its row.
            if (param != null && param.conversation != null && MpActyEntrySignal.judgeShouldShowEntry(param.conversation.getToUserId())) {
                MpActyEntrySignal.onClickEntry();
                // Adapter positions include header views, so the header count is added when
                // redrawing a data row.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                HashMap<String, Object> props = new HashMap<>();
                props.put("sourceType", "ouljun_signal");
                RingAnalyticsV2.getInstance().onEvent("clk", "ringjun_import_meg_click", props);
                return;
            }
            // In edit mode a tap only toggles the checkbox and never navigates.
            if (presenter.isEditMode()) {
                presenter.setCheck(position);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                return;
            }
            // Positions past the data are ignored.
            if (position >= adapter.getData().size()) {
                return;
            }
            // The official entrance row resets its own count, the icon red point and the stored
            // count for the current user together, so all three stay in agreement.
            if (((ChatNoticeModel) adapter.getItem(position)).officialEntranceInfo != null) {
                if (ChatABTestUtils.isSystemNoticeB() || ChatABTestUtils.isSystemNoticeA()) {

                    RingRouter.instance().build(Const.H5URL.CHAT_SPACE_STATION_HOME)
                            .navigate();
                } else {
                    RingRouter.instance()
                            .route("/bell/SystemNoticeActivity")
                            .navigate(getActivity());
                }
                ((ChatNoticeModel) adapter.getItem(position)).officialEntranceInfo.setCount(0);
                MsgFragHelper.getInstance().setIconRedPointCount(0);
                SPUtils.put(DataCenter.getUserId() + "iconhot_currentCount", 0);
                PlatformUBTRecorder.onEvent("clk", "ChatList_RingOfficialAccess");
                return;
            }
            if (((ChatNoticeModel) adapter.getItem(position)).miracleHousePreview != null) {
                return;
            }
            UserConversation userConversation = param;

            Conversation conversation = userConversation.conversation;
            if (conversation == null) {
                return;
            }
            String to = conversation.getToUserId();
            // Reserved target ids open their own dedicated screens instead of a chat.
            if ("-10011".equals(to)) {
                RingAnalyticsV2.getInstance()
                        .onEvent("clk", "imnotificationentry_click", new HashMap<>());
                RingRouter.instance().build("/chat/noticeList").navigate();

                return;
            }

            if ("-10010".equals(conversation.getToUserId())) {
                RingRouter.instance()
                        .build("/chat/mpSecondActivity")
                        .withString("userIdEcpt", "")
                        .navigate();
                RingAnalyticsV2.getInstance().onEvent("clk", "Officialentry_click", new HashMap<>());
                return;
            }

            if ("-10012".equals(conversation.getToUserId()) ) {
                RingRouter.instance()
                        .build("/chat/msgBoxActivity")
                        .navigate();
                RingAnalyticsV2.getInstance().onEvent("clk", "MessageBox_clk", new HashMap<>());
                return;
            }

            // A preview URL starting with "ring" is routed in-app. Any other URL opens in the H5
            // page. Either way the unread count is cleared.
            String mpNewsActyPreviewUrl = getMpNewsActyPreviewUrl((ChatNoticeModel) adapter.getItem(position));
            if(!TextUtils.isEmpty(mpNewsActyPreviewUrl)){
                if (mpNewsActyPreviewUrl.startsWith("ring")) {
                    //打开内部页面链接
                    RingRouter.instance().build(mpNewsActyPreviewUrl).navigate();
                } else {
                    //打开H5
                    RingRouter.instance().build("/H5/H5Activity")
                            .withString("url", H5Helper.buildUrl(mpNewsActyPreviewUrl, null))
                            .navigate();
                }
                conversation.clearUnReadCount();
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());

                HashMap<String, Object> props = new HashMap<>();
                props.put("sourceType", "ringjun_message");
                RingAnalyticsV2.getInstance().onEvent("clk", "ringjun_import_meg_click", props);
                return;
            }

            // Only chat type 0 opens a private chat. Other types fall through with no action.
            if (conversation.getChatType() == 0) {
                FansInfo fansInfo = ((ChatNoticeModel) adapter.getItem(position)).fansInfo;
                if (fansInfo != null && !fansInfo.getFansUserIds().isEmpty()) {
                    //最新粉丝
                    RingRouter.instance().build("/im/FansActivity").navigate();
                    return;
                }
                long expire_time_limit = conversation.getLongExt("chat_limit_time");
                if (DataCenter.getUserId().equals(to)) {
                    ToastUtils.show(R.string.c_ct_Cant_chat_with_yourself);
                } else {
                    // A limit time of 0 means no expiry. Once a set limit has passed, the
                    // conversation is deleted instead of opened.
                    if (expire_time_limit > 0 && expire_time_limit <= System.currentTimeMillis()) {
                        MateToast.showToast("未在24小时内发送消息，对话框已消失");
                        if (presenter != null) {
                            presenter.deleteConversation(to);
                        }
                        HashMap<String, Object> props = new HashMap<>();
                        props.put("TUID", to);
                        RingAnalyticsV2.getInstance().onEvent("pef", "PrivateChat_ChatDisappear", props);
                        return;
                    }
                    String unReadTo = DataCenter.genUserIdEcpt(to);
                    ChatService chatService = RingRouter.instance().service(ChatService.class);
                    // With share data present, a tap forwards that data after confirmation and
                    // then closes the host page.
                    if (shareInfo == null) {
                        MatchModeUtils.isFromMsg = true;
                        View heart = views.findViewById(R.id.img_big_heart);
                        // For this account type, unread messages are cleared first and the chat
                        // launches only in the completion callback.
                        if (MpChatViewState.isMpChatId(to)) {
                            //点击时MP号所有消息自动已读
                            conversation.clearUnReadCount(true, () -> {
                                if (chatService != null) {
                                    chatService.launchForResult(activity, unReadTo, presenter.getUnReadMessageCount(unReadTo), position, 106);
                                }
                            });
                        } else {
                            if (chatService != null) {
                                chatService.launchForResult(activity, unReadTo, presenter.getUnReadMessageCount(unReadTo), position, 106);
                            }
                        }
                        LYBTrack.onClickEvent("chat_list_item_click", "tUid", to);
                    } else {
                        ForwardConfirmDialog confirmDialog = new ForwardConfirmDialog(activity);
                        confirmDialog.setOnClickConfirmListener(() -> {
                            MatchModeUtils.isFromMsg = true;
                            if (chatService != null)
                                chatService.launchForResult(activity, to, shareInfo,
                                        position, 106);
                            if (activity != null) {
                                activity.onBackPressed();
                            }
                        });
                        confirmDialog.show();
                    }
                }
            }
        });
        /**
         * item长按事件
         */
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            // A long press shows the row's menu (pin, delete with confirmation, batch delete).
            showPopupWindow(view, position);
            return true;
        });
    }

    /**
     * 初始化 adapter header
     */
    private void initAdapterHeaders() {
        listHeader = new ConversationListHeader(getContext(), presenter);
        adapter.addHeaderView(listHeader);
    }

    private void initListeners() {
        $clicks(R.id.ic_user_follow, v -> {
            RingRouter.instance().route("/user/FollowActivity").navigate();
            PlatformUBTRecorder.onEvent("clk", "ChatList_FollowButton");
        });

    }

    private void jump2HomePage(String userIdEcpt) {
        ArrayList<String> chatUids = ChatUtils.getUnreadConversationUidList();
        if (ListUtils.isEmpty(chatUids)) {
            RingRouter.instance().build("/account/userHomepage").withString("KEY_USER_ID_ECPT", userIdEcpt).withString("KEY_SOURCE", "SESSION_LIST").navigate();
            return;
        }
        // The tapped user is moved to the front of the unread list so the homepage pager opens on
        // them. An empty list opens only that single user.
        if (chatUids.contains(userIdEcpt)) {
            chatUids.remove(userIdEcpt);
        }
        chatUids.add(0, userIdEcpt);
        RingRouter.instance().build("/account/userHomepage")
                .withString("KEY_USER_ID_ECPT", userIdEcpt)
                .withStringArrayList("KEY_USER_ID_ECPTS", chatUids)
                .withString("KEY_SOURCE", "SESSION_LIST")
                .withBoolean("KEY_SHOW_UNREAD", true)
                .navigate();
    }

    public int getConversationCount() {
        // Returns -1 before the adapter exists, so the caller can tell "not ready" apart from an
        // empty list.
        return adapter == null ? -1 : adapter.getData().size();
    }

    public int getConversationsUnreadCount(String userIdEcpt) {
        if (presenter == null) {
            return 0;
        }
        // An empty id returns the total unread count across all conversations.
        if (TextUtils.isEmpty(userIdEcpt)) {
            return presenter.getUnReadMessageCount();
        }
        return presenter.getUnReadMessageCount(userIdEcpt);
    }

    public ConversationListPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_fragment_msg;
    }

    public int getUnReadMessageCount(String userIdEcpt, int chatType) {
        return presenter.getUnReadMessageCountCheckExist(userIdEcpt, chatType);
    }

    @Subscribe
    public void handleConversationTopped(ToppedConversationEvent event) {
        if (TextUtils.isEmpty(event.userIdEcpt)) {
            return;
        }
        if (event.isTopped) {
            presenter.toppedConversation(event.userIdEcpt, event.isCommitNet);
        } else {
            presenter.removeToppedConversation(event.userIdEcpt, event.isCommitNet);
        }
    }

    @Subscribe
    public void handleQueryConversation(QueryConversationEvent event) {
        presenter.isConversationExist(event.userIdEcpt);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshListEvent( RefreshConversationListEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void handleTeengarEvent(GetFuncSetting event) {
        if (event != null) {
            Constant.funcSetting = event.getFuncSetting();
        }
    }

    @Subscribe
    public void handlerEvent(EventExitGroupChat entity) {
        ConversationListData.getGroupMap().remove(String.valueOf(entity.getGroupId()));
    }

    public void hideOtherView() {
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
        // The keyboard is delayed 200 ms so it opens after focus has been requested on the search
        // field.
        LightExecutor.ui(200, () -> KeyboardHelper.showKeyboard(getActivity(), true));
        if (searchLayout != null) {
            // Scroll flags 0 pin the search bar while searching. showOtherView restores scrolling
            // with flag 1.
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) vh.getView(R.id.etSearchView).getLayoutParams();
            layoutParams.setScrollFlags(0);
            vh.getView(R.id.etSearchView).setLayoutParams(layoutParams);
        }
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_HIDE_BOTTOM_BAR));
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_SHOW_BOTTOM_BAR_WHITE));
    }

    @Override
    protected void initData() {
        presenter.refresh(false);
    }

    @Override
    protected void initViewsAndEvents(View view) {
        HookTouchUtils.handleHookTouch(vh.getView(R.id.rl_msg_root), "page_conversation_list");
        MsgFragHelper.getInstance().setMsgFragment(this);
        ConversationSortTool.resetSort();
        searchLayout = (CommonSearchView) view.findViewById(R.id.etSearchView);
        if (searchLayout != null) {
            editText = searchLayout.getEtSearch();
            if (editText != null)
                editText.setCursorVisible(false);
        }

        llEmptyContainer = (LinearLayout) vh.getView(R.id.ll_empty_container);
        conversationListView = vh.getView(R.id.conversation_list);
        refreshLayout = conversationListView.getSwipeToRefresh();
        refreshLayout.setColorSchemeResources(R.color.color_1);
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            presenter.refresh(false);
            if (presenter.userExtInfoHelper != null) {
                presenter.userExtInfoHelper.getUserExtInfo();
            }
        });
        initAdapter();
        // Stable ids must be set before the adapter is attached to the RecyclerView.
        adapter.setHasStableIds(true);
        // The header is added before the adapter is attached, which is why row positions are
        // offset by the header count.
        initAdapterHeaders();
        conversationListView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        conversationListView.setAdapter(adapter);

        mImgEmpty = (ImageView) vh.getView(R.id.rl_empty);
        RelativeLayout msgRoot = vh.getView(R.id.rl_msg_root);
        if (DataCenter.getUser() != null) {
            setMatchStatus(DataCenter.getUser().isMatch);
        }
        updateUnreadInfo();

        presenter.setSystemState();
        abTestCallback = new LoginABTestUtils.ABTestCallback() {
            @Override
            public void onABTestReceived(String code, char type) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // This registration under "46" is removed in onDestroyView with the same key and callback.
        LoginABTestUtils.registerABTestCallback("46", abTestCallback);
        initListeners();
    }

    public void leaveCurrentFragmentByMainFragment() {
        isInCurrentPage = false;
    }

    public void leaveMsgFragment() {
        // Leaving the page exits multi-select and search so the page is in its normal state on
        // return.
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

    @Override
    public void loadConversationList(List<ChatNoticeModel> conversationList, List<UserConversation> topList, boolean mMatchMode) {
        ChatUtils utils = ChatUtils.INSTANCE;
        if (utils.isTraceConversationList()) {
            utils.setTraceConversationList(false);
            ChatPerformanceTraceUtils.endTraceFunction("GetConversationList");
        }

        // The list is checked before it is shown. The empty state follows the new list, and the
        // header stays visible either way.
        ChatTraceUtils.checkConversationIsError(conversationList);


        if (adapter != null) {
            adapter.setList(conversationList);
        }
        if (ListUtils.isEmpty(conversationList)) {
            showEmpty(true);
        } else {
            showEmpty(false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.showNoticeMsg();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() == null) {
            return;
        }

        shareInfo = getArguments().getParcelable(EXTRA_SHARE_DATA);
    }

    public boolean onBackPressed() {
        if (isSearch) {
            showOtherView();
            if (searchLayout != null) {
                searchLayout.getEtSearch().setText("");
            }
            return true;
        } else {
            return false;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view pre-inflated during startup is placed in rootView before super runs, presumably
        // so the base class can use it instead of inflating again.
        rootView = (View) StartupBooster.get("ChatViewInflate");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MsgFragHelper.getInstance().destroy();
        // The animator is cancelled and its listeners are removed so it cannot call back into a
        // destroyed fragment.
        if (vaHide != null) {
            vaHide.cancel();
            vaHide.removeAllUpdateListeners();
        }

        if (presenter != null) {
            presenter.onDestroy();
            // The presenter is nulled after its own teardown. Async callbacks such as
            // updateUnreadInfo check for null.
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (abTestCallback != null) {
            LoginABTestUtils.unregisterABTestCallback("46", abTestCallback);
        }
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        this.isInCurrentPage = true;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {

        } else {
            // While a login conflict is flagged, showing the page again does not refresh the list.
            if (!isConflict) {
                presenter.refresh(false);
            }
        }
    }



    public void onMultiBarItemClick(EventMessage event) {
        switch (event.action) {
            case EventAction.ACTION_CLICK_MULTI_SELECT_BAR_CANCEL:
                presenter.selectByType(false, 0);
                adapter.enableEditMode(false);
                enableMultiSelect(false);
                break;
            case EventAction.ACTION_CLICK_MULTI_SELECT_BAR_DELETE:
                // Delete asks for confirmation only when something is selected. The tracking event
                // reports "0" when nothing is selected.
                if (presenter.getCheckList().size() > 0) {
                    DialogUtils.C(activity, "删除对话会同时删除聊天记录", "", new DialogUtils.OnBtnClick() {
                        @Override
                        public void sure() {
                            if (presenter != null && adapter!=null) {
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
                PlatformUBTRecorder.onClickEvent("ChatList_DeleteChatList", "ListType", presenter.getCheckList().size() > 0 ? event.str : "0");
                break;
            case EventAction.ACTION_CLICK_MULTI_SELECT_BAR_STICK_TOP:
            case EventAction.ACTION_CLICK_MULTI_SELECT_BAR_UN_STICK_TOP:
                // Actions 505 and 506 both go to the presenter, which decides between pinning and
                // unpinning, and then leave edit mode.
                presenter.multiToppedOrRemoveTopped(event.action);
                adapter.enableEditMode(false);
                enableMultiSelect(false);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isInCurrentPage = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.userExtInfoHelper.getUserExtInfo();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the true case is written. A missing key means no conflict.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    @NonNull
    @Override
    public Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("SmallRedDot", ChatUnreadCountUtils.INSTANCE.getUVConversationsUnreadCount());
        return params;
    }

    public void refreshReadState(boolean readState) {
        if (presenter != null) {
            presenter.refresh(false);
        }
        if (readState) {
            MartianEvent.post(new EventMessage(EventAction.ACTION_NOTICE_CHANGED));
        }

        updateUnreadInfo();
    }

    @Override
    public void refreshUI() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        MartianEvent.post(new EventMessage(EventAction.ACTION_UPDATE_COUNT));
    }

    public void removeMask() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            // This relies on addMask having captured the window attributes first.
            windowLayoutParams.alpha = 1f;
            getActivity().getWindow().setAttributes(windowLayoutParams);
        }
    }

    public void requestSetMatch(int isMatch) {
        presenter.requestSetMatch(isMatch);
    }



    protected void scrollToUnReadTopConversation() {
        if (adapter == null || conversationListView.getRecyclerView().getLayoutManager() == null || adapter.getData().isEmpty()) {
            return;
        }
        // The search starts at the first visible row, runs to the end, then wraps from the top.
        // The i + 1 skips the header row.
        int targetIndex = ((LinearLayoutManager) conversationListView.getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        Conversation targetConversation = findTargetConversation();
        //从第一个可见的位置开始找
        for (int i = targetIndex; i < adapter.getData().size(); i++) {
            //防止越界
            if (i >= adapter.getData().size()) {
                return;
            }
            //找到相同的，滚动过去
            if (adapter.getItem(i).userConversation != null
                    && adapter.getItem(i).userConversation.conversation == targetConversation) {
                ((LinearLayoutManager) conversationListView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
                return;
            }
        }
        //全部找完后发现没找到，就重头开始找
        for (int i = 0; i < targetIndex; i++) {
            //防止越界
            if (i >= adapter.getData().size()) {
                return;
            }
            //找到相同的，滚动过去
            if (adapter.getItem(i).userConversation != null
                    && adapter.getItem(i).userConversation.conversation == targetConversation) {
                ((LinearLayoutManager) conversationListView.getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
                return;
            }
        }
        //DO NOTHING，找不到了
    }

    /**
     * 多选删除
     */
    private void showChatBatchMenu(View main_title_bar, ImageView star) {
        ChatMultiSelectPopupMenu chatMultiSelectPopupMenu = new ChatMultiSelectPopupMenu(getContext(), selectItem, (view1, text, position) -> {
            TextView textView = main_title_bar.findViewById(R.id.multi_select_all);
            textView.setText(text);
            // Switching the batch filter clears the select-all state and reapplies the selection
            // for the previous filter.
            if (position != selectItem) {
                isSelect = false;
                ((ImageView) main_title_bar.findViewById(R.id.img_select)).setSelected(false);
                alterChatBatchStatus(isSelect, selectItem);
            }
            selectItem = position;
        });
        chatMultiSelectPopupMenu.setOnDismissListener(this::removeMask);
        chatMultiSelectPopupMenu.show(star);
        addMask();
    }

    @Override
    public void sendShowMultiSelectBarEvent(int action) {
        showMultiSelectBar(true, action);
    }

    @Override
    public void setMatchStatus(int isMatch) {
        showRecommendHeader(false);
    }

    public void setMsgBatchNumberUpdateCallBack(MsgBatchNumberUpdateCallBack msgBatchNumberUpdateCallBack) {
        presenter.setNumberUpdateCallBack(msgBatchNumberUpdateCallBack);
    }

    @Override
    public void setOfficialEntranceInfo(OfficialEntranceInfo.PositionContentDTODTO positionContentDTODTO, int count) {
        listHeader.setOfficialEntrance(positionContentDTODTO, count);
    }

    @Override
    public void setSystemNotice(SystemNotice mSystemNotice, int count) {
        listHeader.setSystemNotice(mSystemNotice, count);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (presenter == null) {
                return;
            }
            // Becoming visible reloads the list only when it is still empty.
            if (adapter.getData().isEmpty() && listHeader != null) {
                presenter.refresh(false);
            }
        } else {
            this.isInCurrentPage = false;
        }
    }

    @Override
    public void selectAll(boolean isSelect) {

    }

    @Override
    public void setEtHint(String hint) {

    }

    @Override
    public void showNoticeDialog(SceneResult dialog) {

    }

    @Override
    public void getGroupConfigLimitSuccess(GroupConfigLimitModel model) {

    }

    @Override
    public String id() {
        return "ChatList_Main";
    }

    @Override
    public void setMeetingAgainInfo(MeetingDataBean bean) {

    }

    public void trackPv() {
        if (activity != null) {
            Router annotation = activity.getClass().getAnnotation(Router.class);
            // A page view is recorded only when the host activity's router path is contained in
            // the homepage path.
            if (annotation != null && "/common/homepage".contains(annotation.path())) {
                RingAnalyticsV2.getInstance().onPageStart(this);
            }
        }
    }

    /**
     * 设置消息选中状态
     */
    public void alterChatBatchStatus(boolean checkAll, int star) {
        presenter.selectByType(checkAll, star);
        adapter.notifyDataSetChanged();
    }
    /**
     * 添加背景透明蒙层
     */
    public void addMask() {

        if (getActivity() != null && getActivity().getWindow() != null) {
            windowLayoutParams = getActivity().getWindow().getAttributes();
            // Dimming the window to 0.9 alpha marks the popup as active. removeMask sets it back
            // to 1.
            windowLayoutParams.alpha = 0.9f;
            getActivity().getWindow().setAttributes(windowLayoutParams);
        }
    }

    @Override
    public void batchView(int index) {
        adapter.enableEditMode(true);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void deleteConversation(ChatNoticeModel itemBean) {
        updateUnreadInfo();
        /* 删除该单个item */
        adapter.remove(itemBean);
        if(itemBean!=null) {
            NoticeManager.deleteChatNoticeModel(itemBean.userConversation);
        }
    }

    @Override
    public void dismissPopupWindow() {

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    @Override
    public void updateUnreadCount() {
        refreshReadState(false);
    }


    public void updateUnreadInfo() {
        ObjectBoxExecutor.queryExecutor(new MateRunnable("UnReadMessage") {
            @Override
            public void execute() {
                if (presenter == null) {
                    return;
                }
                // The count is queried on the ObjectBox executor and only then handed to the UI
                // thread. The presenter may have been cleared by onDestroy, so it is checked
                // first.
                int count = presenter.getUnReadMessageCount();
                LightExecutor.ui(() -> {
                    updateUnreadInfoInMain(count);
                    return Unit.INSTANCE;
                });
            }
        });

    }

    /**
     * 在主线程更新数据
     */
    private void updateUnreadInfoInMain(int count) {
        // The callback can arrive after the view is gone, so it is dropped when rootView is null.
        if (rootView == null) {
            return;
        }
        // The badge count leaves out the icon red-point count, which is tracked apart. For
        // example, 12 unread with 3 red-point entries stores 9.
        ImHelper.getInstance().unReadChatCount = count - MsgFragHelper.getInstance().getIconRedPointCount();
        listHeader.postMessage(count);
    }

    @Override
    protected ConversationListPresenter createPresenter() {
        return new ConversationListPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ImConnectEvent event) {
        if (listHeader == null) {
            return;
        }
        // Type 1 covers connection and type 2 covers login. Status 1 clears the error header,
        // status 2 is a failure and status 3 is in progress.
        if (event.type == 1) {
            if (event.status == 1) {
                listHeader.showErrorHeader(false, "");
            } else if (event.status == 2) {
                // Error code 4 also sets the conflict flag, which stops refreshes when the page is
                // shown again and is saved in the instance state.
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
                // Login failures with error code 2 redraw the list but show no error header.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(ChatRefreshEvent event) {
        if (event != null) {
            presenter.refresh(event);
        }
    }

    @Override
    @Subscribe
    public void handleEvent(EventMessage message) {
        if (message.action == EventAction.ACTION_SEARCH_CANCEL) {
            showOtherView();
            if (searchLayout != null && searchLayout.getEtSearch() != null) {
                searchLayout.getEtSearch().setText("");
            }
        }
        if (message.action == EventAction.ACTION_UPDATE_COUNT) {
            updateUnreadInfo();
        }
        // Action 217 refreshes the cached user from the event payload for every sender string
        // except the one literal compared here.
        if (message.action == EventAction.ACTION_REFRESH_USER && !"a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09".equals(message.str)) {
            presenter.refreshUser(message.str, (ImUserBean) message.obj);
        }
    }

    @Subscribe
    public void handleEvent(UpdateGroupInfoEvent event) {
        presenter.updateGroupMsg(event);
    }

    @Subscribe
    public void handleEvent(BaseEvent event) {
        if (event instanceof EventMessage) {
            EventMessage message = (EventMessage) event;
            switch (message.action) {
                case EventAction.ACTION_USER_REMARK:
                    if (message.obj instanceof User) {
                        User user = (User) message.obj;
                        presenter.updateIMUserAlias(user.userIdEcpt, user.alias);
                    }
                    break;
                case EventAction.ACTION_USER_BLACK:
                    if (message instanceof EventMessageUserBlack) {
                        EventMessageUserBlack userBlack = (EventMessageUserBlack) message;
                    }
                    break;
                case EventAction.ACTION_REFRESH:
                    RxUtils.runOnUiThread(result -> {
                        presenter.refresh(false);
                        if (message.obj instanceof Boolean) {
                            ((Boolean) message.obj).booleanValue();
                        }
                    });
                    break;
                case EventAction.ACTION_USER_FOLLOW:
                    if (message.obj instanceof User) {
                        User user = (User) message.obj;
                        presenter.updateIMUserFollow(user.userIdEcpt, user.follow);
                    }
                    break;
                case EventAction.ACTION_CLICK_SHOW_CHAT_LIST_MULTI_SELECT:
                    enableMultiSelect(true);
                    presenter.updateStickTopText();
                    break;
                // Any other action, such as 503 to 506, is sent to the multi-select bar handler.
                default:
                    onMultiBarItemClick(message);
                    break;
            }
        }
        if (event instanceof EventRefreshChat) {
            presenter.refresh(false);
        }
    }

    @Subscribe
    public void handleEvent(NoticeEvent event) {
        refreshReadState(true);
    }


    /**
     * display find no data view
     */
    private void showEmpty(boolean isShow) {
        if (isShow) {
            llEmptyContainer.setVisibility(View.VISIBLE);
            // The empty view is rebuilt each time it is shown. Its action switches to main tab 0.
            CommonEmptyView commonEmptyView = new CommonEmptyView(llEmptyContainer.getContext());
            llEmptyContainer.removeAllViews();
            llEmptyContainer.addView(commonEmptyView);
            commonEmptyView.setOnActionClickListener(v -> MartianEvent.post(new SwitchMainTabEvent(0)));
        } else {
            llEmptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddresslistBubble(SceneResult dialog) {

    }

    @Override
    public void showBuzzPermissionDialog(SceneResult dialog) {

    }

    @Override
    public void showRecommendHeader(boolean isShow) {

    }


    @Override
    public void showRecommendUserList(List<User> list) {

    }

    @Override
    public void sortConversation() {

    }

    /**
     * 多选弹窗
     */
    private void showMultiSelectBar(boolean show, int selectedCount) {
        View main_title_bar = LayoutInflater.from(activity).inflate(R.layout.ct_container_multi_select_bar, new FrameLayout(activity), false);
        View.OnClickListener onClickListener;
        if (show) {
            ImageView img_select = main_title_bar.findViewById(R.id.img_select);
            ImageView star = main_title_bar.findViewById(R.id.multi_select_img);
            TextView star_text = main_title_bar.findViewById(R.id.multi_select_all);
            onClickListener = view -> {
                int id = view.getId();
                if (id == R.id.multi_select_cancel) {
                    EventBus.getDefault().post(new EventMessage(EventAction.ACTION_CLICK_MULTI_SELECT_BAR_CANCEL));
                } else if (id == R.id.multi_select_delete) {
                    // Delete sends "0" when select-all is off. Otherwise it sends the chosen
                    // filter index plus one, for example "2" for filter 1.
                    EventBus.getDefault().post(new EventMessage(EventAction.ACTION_CLICK_MULTI_SELECT_BAR_DELETE, !isSelect ? "0" : String.valueOf(selectItem + 1)));
                } else if (id == R.id.multi_select_all) {
                    showChatBatchMenu(main_title_bar, star);
                } else if (id == R.id.multi_select_img) {
                    showChatBatchMenu(main_title_bar, star);
                } else if (id == R.id.img_select) {
                    isSelect = !isSelect;
                    alterChatBatchStatus(isSelect, selectItem);
                    img_select.setSelected(isSelect);
                }
            };
            main_title_bar.findViewById(R.id.multi_select_cancel).setOnClickListener(onClickListener);
            img_select.setOnClickListener(onClickListener);
            main_title_bar.findViewById(R.id.multi_select_delete).setOnClickListener(onClickListener);
            star_text.setOnClickListener(onClickListener);
            star.setOnClickListener(onClickListener);
            star_text.setText(R.string.chat_batch_item_star);
            star.setVisibility(View.VISIBLE);
            ((TextView) main_title_bar.findViewById(R.id.multi_select_delete)).setText(String.format(getString(R.string.msg_batch_delete), selectedCount + ""));
            main_title_bar.setVisibility(View.VISIBLE);
            ((TextView) main_title_bar.findViewById(R.id.multi_select_delete)).setText(String.format(getString(R.string.msg_batch_delete), "1"));

            // The delete label caps at "99+", so 150 selected shows "99+" and 7 shows "7".
            setMsgBatchNumberUpdateCallBack(c -> ((TextView) main_title_bar.findViewById(R.id.multi_select_delete)).setText(String.format(getString(R.string.msg_batch_delete), c > 99 ? "99+" : c + "")));
            selectItem = 0;
            star_text.setText(R.string.chat_batch_item_star);
        } else {
            View view = main_title_bar.findViewById(R.id.multi_select_all);
            view.setSelected(false);
            // Hiding resets the filter to 2 and clears select-all. The callback is removed so no
            // counts reach a bar that is gone.
            selectItem = 2;
            isSelect = false;
            main_title_bar.findViewById(R.id.img_select).setSelected(false);
            setMsgBatchNumberUpdateCallBack(null);
        }
        // The host receives the bar view through event 1303 to show it or 1304 to hide it.
        EventMessage eventMessage = show ? new EventMessage(EventAction.ACTION_SHOW_HEAVEN_CUSTOM_BAR, main_title_bar) : new EventMessage(EventAction.ACTION_HIDE_HEAVEN_CUSTOM_BAR, main_title_bar);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * 搜索回来的时候恢复页面
     */
    private void showOtherView() {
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
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) vh.getView(R.id.etSearchView).getLayoutParams();
            layoutParams.setScrollFlags(1);
            vh.getView(R.id.etSearchView).setLayoutParams(layoutParams);
        }
        // Leaving search closes the keyboard and removes all result rows.
        KeyboardHelper.showKeyboard(getActivity(), false);
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_SHOW_BOTTOM_BAR));
        removeContent();
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_HIDE_BOTTOM_BAR_WHITE));
    }

    private void showPopupWindow(final View view, final int position) {
        if (view == null || adapter == null || adapter.getData().size() <= position) {
            return;
        }
        if (adapter.getData().get(position).userConversation == null) {
            return;
        }
        UserConversation entity = adapter.getData().get(position).userConversation;
        if (adapter.getData().get(position).userConversation.imGroup != null) {
            pressedUserIdEcpt = String.valueOf(adapter.getData().get(position).userConversation.imGroup.groupId);
        } else {
            pressedUserIdEcpt = adapter.getData().get(position).userConversation.user.userIdEcpt;
        }
        View contentView;
        if (entity.conversation != null && "-10011".equals(entity.conversation.getToUserId())) {
            contentView = getPopupWindowContentView(adapter.getData().get(position), position);
            contentView.findViewById(R.id.topTv).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.deleteTv).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.piliangTv).setVisibility(View.VISIBLE);
        } else {
            contentView = getPopupWindowContentView(adapter.getData().get(position), position);
        }
        if (contentView == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.popupWindowBottomAnim);
        int[] pos = Utils.calculatePopWindowPos(getContext(), view, contentView);
        // An arrow-up background is used when the popup sits directly above the row, and
        // arrow-down otherwise.
        if (pos[1] == location[1] - contentView.getMeasuredHeight()) {
            contentView.findViewById(R.id.contentLayout).setBackgroundResource(R.drawable.bg_dialog_arrow_up);
        } else {
            contentView.findViewById(R.id.contentLayout).setBackgroundResource(R.drawable.bg_dialog_arrow_down);
        }
        int xOff = 0 - 0;
        int yOff = 0 - 0;
        pos[0] -= xOff;
        pos[1] -= yOff;
        View tagView = view.findViewById(R.id.list_itease_layout);
        if (tagView != null) {
            // On dismiss, the row's selected state goes back to whether it is pinned, and the
            // pressed id is cleared.
            popupWindow.setOnDismissListener(() -> {
                if (TextUtils.isEmpty(pressedUserIdEcpt)) {
                    tagView.setSelected(false);
                } else {
                    tagView.setSelected(SPFUtil.getToppedConversationIds().contains(pressedUserIdEcpt));
                }
                pressedUserIdEcpt = "";
            });
            tagView.setSelected(true);
        }
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.START, pos[0], pos[1]);
    }

    private void toMoreList(int state) {
        ActivityUtils.jump(SearchResultListActivity.class, intent -> {
            intent.putExtra("type", state);
            intent.putExtra("search", searchLayout != null && searchLayout.getEtSearch() != null ? searchLayout.getEtSearch().getText().toString() : "");
            switch (state) {
                case 0:
                 String  search = searchLayout != null && searchLayout.getEtSearch() != null ? searchLayout.getEtSearch().getText().toString() : "";
                    List<ImUserBean> filtrateMap = new ArrayList<>();
                    List<ImUserBean> allMap = new ArrayList<>();
                    Iterator<Map.Entry<String, ImUserBean>> iterator = ConversationListData.getUserMap().entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, ImUserBean> entry = iterator.next();
                        allMap.add(entry.getValue());
                        // Matching here is case-sensitive, unlike the case-insensitive contact
                        // list in addContact.
                        if ((entry.getValue().signature != null && entry.getValue().signature.contains(search))
                                || (entry.getValue().alias != null && entry.getValue().alias.contains(search))) {
                            filtrateMap.add(entry.getValue());
                        }
                    }
                    intent.putExtra("DATALIST", (Serializable) filtrateMap);
                    intent.putExtra("ALLDATALIST", (Serializable) allMap);
                    break;
                // Case 1 passes the stored history results together with the whole user map.
                case 1:
                    intent.putExtra("DATALIST", (Serializable) list_result);
                    intent.putExtra("ALLDATALIST", (Serializable) ConversationListData.getUserMap());
                default:
                        break;
        }
        });
    }

    private void removeContent() {
        vh.setVisible(R.id.ll_chat, false);
        ((LinearLayout) vh.getView(R.id.ll_chat_histroy)).removeAllViews();
        ((LinearLayout) vh.getView(R.id.ll_contract)).removeAllViews();
    }
}
