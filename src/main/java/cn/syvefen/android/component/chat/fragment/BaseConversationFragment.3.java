package cn.syvefen.android.component.chat.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.api.follow.bean.AntiFraudBean;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventPauseRecord;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.perform.AntiFraudTextviewHelper;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ChatApiService;
import cn.syvefen.android.component.chat.bean.ChatChannel;
import cn.syvefen.android.component.chat.bean.ReceiveGiftBean;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.helper.IntimacyHandler;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.utils.ChatPerformanceTraceUtils;
import cn.syvefen.android.component.chat.utils.MediaCallUtils;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.goodgift.GoodGiftMentionAdapter;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.component.tracks.VideoChatEventUtilsV2;
import cn.syvefen.android.component.view.VerticalBannerView;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.view.SwitchRecyclerView;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.LogWithLine;
import cn.syvefen.lib.widget.toast.MateToast;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import audio.AudioUtils;

/**
 * 聊天基类
 */
@ClassExposed
@RegisterEventBus
public abstract class BaseConversationFragment extends BaseFragment<BaseConversationPersenter> implements MsgListener, IBaseConversationView, EventHandler<BaseEvent>, IChatMsgListener {
    private String keyMsg;
    boolean isNeedToPauseAnim = false;
    protected Post post;
    List<TextView> textViewList = new ArrayList<>();
    List<AntiFraudBean> antiFraudTips = new ArrayList<>();
    /**
     * 初始化了，未发消息，则判断为假聊
     */
    private boolean isHaveSend = false;
    protected ImMessage searchMsg = null;
    //是否看过历史消息
    private boolean isLookHistory = false;
    ImMessage message;

    public EaseNavigateBar navigateBar;
    public static ImUserBean toUser;

    /**
     * 聊天信息都放这里
     */
    public CopyOnWriteArrayList<ImMessage> emMessages;
    public BaseWrapperAdapter<ImMessage, ? extends EasyViewHolder> adapter;
    public SwitchRecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    RelativeLayout rl_anti_fraud_tip;
    public String toChatUserId, toChatUserIdEcpt;
    public Conversation conversation;
    public SingleChatMediaMenu chatMediaMenu;
    public MessageSender sender;
    private AudioManager audioManager;
    public boolean isSpeakerOn;
    private View vAttentionVoice;
    protected String showName;
    boolean isLoadingMoreMsg = false;
    boolean isHasMoreNewMsg = true;
    private VerticalBannerView<ReceiveGiftBean> bannerView;
    private GoodGiftMentionAdapter mGoodGiftAdapter;

    /**
     * 扬声器按钮
     */
    private void onSpeakerToggled(View v) {
        if (isSpeakerOn) {
            this.vh.getView(R.id.img_voice_playing).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_ear));
        } else {
            this.vh.getView(R.id.img_voice_playing).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_loudspeaker));
        }
        // The icon is set from the state before toggling, then the flag flips; the icon therefore
        // shows the mode the next tap will switch to.
        isSpeakerOn = !isSpeakerOn;
        // Stored inverted: 0 means speaker on, 1 means earpiece.
        SPFUtil.putNotifyOpenState("SPEAKER", isSpeakerOn ? 0 : 1);
        AudioUtils.onSpeakerChanged();
        if (vAttentionVoice == null) {
            // The toast view is inflated once and reused on later toggles.
            vAttentionVoice = LayoutInflater.from(getActivity()).inflate(R.layout.c_ct_alert_voice, null);
        }
        TextView text = vAttentionVoice.findViewById(R.id.tv_alert_content);
        if (isSpeakerOn) {
            text.setText(getText(R.string.c_ct_msg_voice_laba));
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
        } else {
            text.setText(getText(R.string.c_ct_msg_voice_tingtong));
            if (audioManager != null) {
                // Earpiece playback uses communication mode with the speakerphone off; speaker
                // playback returns to normal mode.
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            }
        }
        MateToast.showToast(text.getText());
    }

    private boolean isLoadingNextUnread = false;

    /**
     * 加载会话列表，打开下一个有未读消息的会话
     */
    private void loadConversationList(View v) {
        // Guards against repeated taps starting a second full conversation load before the first
        // result returns; the flag is reset in onConversationsLoaded.
        if (isLoadingNextUnread) {
            return;
        }
        ChatPerformanceTraceUtils.startTraceFunction("GetConversationList");
        LYBTrack.onPerfEvent("GetConversationList", "GetConversationList", "loadAllConversationStart");
        isLoadingNextUnread = true;
        ImManager.getInstance().getChatManager().loadAllConversation(
                list -> {
                    onConversationsLoaded(list);
                }
        );
        // The load is asynchronous, so this trace end and the perf event mark only the dispatch,
        // not the arrival of the list.
        ChatPerformanceTraceUtils.endTraceFunction("GetConversationList");
        LYBTrack.onPerfEvent("GetConversationList", "GetConversationList", "loadAllConversationEnd");
    }

    /**
     * 点击发动态引导
     */
    private void onPostGuideClick(View v) {
        ChatEventUtilsV2.trackChatDetail_PostGuideClick();
        RingRouter
                .instance()
                .route("/publish/NewPublishActivity")
                .withInt("initTab", 1)
                .navigate();
        vh.setVisible(R.id.ll_guide, false);
    }

    /**
     * 上拉加载更多消息
     */
    private void loadMoreMsgsWhenPullUp() {
        if (isLoadingMoreMsg || !isHasMoreNewMsg || adapter == null || adapter.getDataList() == null) {
            return;
        }
        int size = adapter.getDataList().size();
        // An empty list has no anchor message to page from, so nothing is requested.
        if (size < 1) {
            return;
        }
        final ImMessage last = adapter.getDataList().get(size - 1);
        // Pages downward from the newest loaded message in batches of 20; a batch shorter than 20
        // is taken as the end and stops further pull-up loads.
        conversation.loadMsgsDown(last.getMsgId(), last.serverTime, 20, msgs -> {
            // The callback can arrive after the fragment is detached, so it bails out before
            // touching the adapter or recycler view.
            if (!isAdded() || isDestroyed) {
                return;
            }
            // The loading flag is cleared only here; it is never set to true in this method, so it
            // does not block overlapping requests by itself.
            isLoadingMoreMsg = false;
            if (msgs.size() < 20) {
                isHasMoreNewMsg = false;
            }
            adapter.getDataList().addAll(msgs);
            // Insertion starts at the old size, so the new rows are appended after the existing
            // ones without rebinding them.
            adapter.notifyItemRangeInserted(size, msgs.size());

            int i = size - 1;
            if (msgs.size() > 0) {
                // Adding zero leaves the scroll target at the old last item (size - 1), so the
                // list settles on the previous end rather than jumping to the newly loaded
                // messages.
                i = i + 0;
            }
            recyclerView.smoothScrollToPosition(i);
        }, true);
    }

    /**
     * 消息改变改变状态
     */
    private void onMessageChanged(ImMessage message, int msgAction, String etra) {
        if (message == null) return;
        if (GlideUtils.isActivityFinished(getActivity())) {
            return;
        }
        // A "refresh" extra rebuilds the whole list and skips the per-message filter below.
        if ("refresh".equals(etra)) {
            updateEmMessageListView();
            return;
        }
        // Ignores changes for other conversations: the message must be addressed to the current
        // chat user and, when a sender is set, be sent by the current user.
        if ((!TextUtils.isEmpty(message.to) && !message.to.equals(toChatUserId)) || (!TextUtils.isEmpty(message.from) && !message.from.equals(DataCenter.getUserId()))) {
            return;
        }
        //4和5类型是消息有更新的状态
        if (msgAction == 4 || msgAction == 5) {
            updateMessage(message);
        }
    }

    /**
     * 配置变化后重置高度并隐藏键盘
     */
    private void onConfigurationDone() {
        setInitHeight();
        KeyboardHelper.showKeyboard(getActivity(), false);
    }

    /**
     * 刷新完成
     */
    private void onRefreshDone() {
        if (GlideUtils.isActivityFinished(getContext())) {
            return;
        }
        updateEmMessageListView();
    }

    private void onStateChangedDelayed(int state) {
        onStateChanged(false,state,chatMediaMenu.getCurrentState(),true);
    }

    /**
     * 动画更新列表区域高度
     */
    private void onHeightAnimationUpdate(CoordinatorLayout.LayoutParams params, ValueAnimator animator) {
        params.height = (Integer) animator.getAnimatedValue();
        refreshLayout.requestLayout();
    }

    private void receiveEmMessages() {
        emMessages.clear();
        emMessages.addAll(conversation.getCacheMsgs());
        // While the user is viewing history, the list is neither scrolled nor rebound, so new
        // messages do not pull them away from their position.
        if (!isLookHistory && adapter.getItemCount() > 0) {
            // Scrolls before the adapter receives the new data, so the position is the last item
            // of the old list.
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
        if (!isLookHistory) {
            adapter.updateDataSet(emMessages);
        }
    }

    /**
     * 刷新到底部
     */
    private void refreshScrollToEnd() {
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    ///////刷新聊天用户信息///////

    private void onRefreshUserInfo(ImUserBean user, boolean curChatUserHasBlockByMe) {
        refreshUserNetInfo(user, curChatUserHasBlockByMe);
        if (!curChatUserHasBlockByMe) {
            IntimacyHandler.loadUserCard(this, toUser);
        }
    }

    private void sendTextScrollToLast(Boolean isSendSucceed) throws Exception {
        /**
         * 发送的消息更新listview
         */
        sendTextEmMessageListView();

        // Bottom sheet state 4 is the collapsed state; when the keyboard or collapsed sheet is
        // showing, the list scrolls at once, otherwise the scroll waits 50 ms for the layout to
        // settle.
        if (chatMediaMenu.isKeyboardShow() || (chatMediaMenu.bottomSheetBehavior.getState() == 4)) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        } else {
            getHandler().postDelayed(() -> recyclerView.smoothScrollToPosition(adapter.getItemCount()), 50);
        }
    }

    private void hideAntiFraudTip(FrameLayout.LayoutParams params, View v) {
        rl_anti_fraud_tip.setVisibility(View.GONE);
        params.topMargin = 0;
        recyclerView.setLayoutParams(params);
    }

    /**
     * 更多点击
     */
    private void onMoreClick(View v) {
        createPopupMoreMenu();
    }

    /**
     * 返回
     */
    private void onBackClick(View v) {
        goBack();
    }

    /**
     * 关注/取消关注
     */
    private void onFollowClick(View v) {
        if (toUser.followed) {
            setUserUnFollow();
        } else {
            setUserFollow();
        }
    }

    private void updateTitle() {

        if (navigateBar == null) {
            return;
        }
        navigateBar.addUser(toUser);
        if (!StringUtils.isEmpty(toUser.alias)) {
            showName = toUser.alias;
            navigateBar.setTitle(toUser.alias, true);
        } else {
            showName = toUser.signature;
            navigateBar.setTitle(toUser.signature, false);
        }
        navigateBar.showVipView(toUser);
    }

    /**
     * 确认屏蔽
     */
    private Unit onBlockConfirmed() {
        addBlock();
        // Returns null to satisfy the Kotlin Unit callback type; the caller does not read the
        // value.
        return null;
    }

    private void onTextRecall(String msgId, String reason) {
        //更新内存里的消息状态
        emMessages.clear();
        emMessages.addAll(conversation.getCacheMsgs());
        for (ImMessage emMessage : emMessages) {
            if (emMessage.getMsgId().equals(msgId)) {
                emMessage.putExt("callType", "1");
                emMessage.putExt("recallContent", reason);
                break;
            }
        }
        adapter.updateDataSet(emMessages);
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void updateKeyMsgInList() {
        emMessages.clear();
        emMessages.addAll(conversation.getCacheMsgs());
        // Both a search message and a non-empty keyword are required; otherwise the refreshed list
        // is simply rebound.
        if (searchMsg != null && !(TextUtils.isEmpty(keyMsg))) {
            for (ImMessage emMessage : emMessages) {
                if (emMessage.getMsgId().equals(searchMsg.getMsgId())) {
                    emMessage.putExt("keyMsg", keyMsg);
                    break;
                }
            }
            // The keyword is consumed after marking the matching message so it is applied only
            // once.
            keyMsg = "";
        } else {
            adapter.updateDataSet(emMessages);
        }
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void updateListScrollToLastDelayed() {
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    private void updateListViewScrollToLast(Boolean isSendSucceed) throws Exception {
        /**
         * 发送的消息更新listview
         */
        updateEmMessageListView();

        if (chatMediaMenu.isKeyboardShow() || (chatMediaMenu.bottomSheetBehavior.getState() == 4)) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        } else {
            getHandler().postDelayed(this::updateListScrollToLastDelayed, 50);
        }
    }

    private void leavePage() {
        if (getActivity() != null) {
            // Leaving a chat opened from "LOVE_RING" without having sent any message is treated as
            // a fake chat and the match is closed before finishing.
            if (!isHaveSend && getActivity().getIntent() != null && "LOVE_RING".equals(getActivity().getIntent().getStringExtra("source"))) {
                sendCloseMatch();
            }
            getActivity().finish();
        }
    }

    private void loadRoamMsg(boolean fromUser) {
        if (MsgFragHelper.getInstance().getChatHistoryList().contains(toChatUserIdEcpt)) {
            if (adapter != null && adapter.getDataList().size() > 0) {
                ImMessage firstMsg;
                // A first message of type 27 is treated as a header entry, so roaming history is
                // anchored on the second message; with only that entry present nothing is loaded.
                if (adapter.getDataList().get(0).getChatMessage().getMsgType() == 27) {
                    LogWithLine.d("IntimacyHandler", "loadRoamMsg: " + adapter.getDataList().size());
                    navigateBar.showIntimation(toUser);
                    if (adapter.getDataList().size() <= 1) {
                        return;
                    }
                    firstMsg = adapter.getDataList().get(1);
                } else {
                    firstMsg = adapter.getDataList().get(0);
                }
                ChatManager.getInstance()
                        .loadRoamMessage(DataCenter.genUserIdFromEcpt(toUser.userIdEcpt), firstMsg.getMsgId(), firstMsg.serverTime + "", 0);
            } else {
                // With no loaded messages, roaming history is requested without an anchor message
                // or time.
                ChatManager.getInstance().loadRoamMessage(DataCenter.genUserIdFromEcpt(toUser.userIdEcpt), null, null, 0);
            }
        } else {
            if (fromUser) {
                ToastUtils.show(getString(R.string.c_ct_nomore_chat));
            }
            // Without stored chat history there is nothing to roam, so the pull-to-refresh spinner
            // is stopped; the toast appears only when the user pulled.
            refreshLayout.setRefreshing(false);
        }
    }

    ///////打电话///////

    /**
     * 语音电话
     */
    private void makeVoiceCall(boolean canVideo) {
        ChatApiService.makeMediaCall(toChatUserIdEcpt, "1", new IHttpCallback<ChatChannel>() {
            @Override
            public void onError(int code, String error) {
                VideoChatEventUtilsV2.trackChatMediaStartCallFailed(1);
                //在发起语音电话时候添加提示
                if (code == 10002) {
                    sender.sendVoiceChatVersion(DataCenter.genUserIdFromEcpt(toChatUserIdEcpt));
                    MateToast.showToast("对方的版本过低，请提醒对方升级");
                }
            }

            @Override
            public void onNext(ChatChannel channel) {
                if (channel != null && channel.isSuccess()) {
                    MediaCallUtils.makeVoiceCall(getActivity(), canVideo, toChatUserIdEcpt, toUser, channel);
                    MartianEvent.post(new EventPauseRecord()); // 拨打前先暂停当前正在播放的音频
                } else if (channel != null && channel.getLimitReasonCode() == 1 && !TextUtils.isEmpty(channel.getLimitToast())) {
                    // 限制拨打发送提示，弹toast
                    MateToast.showToast(channel.getLimitToast());
                }
            }
        });
    }

    /**
     * Converts epoch millis to a whole day count in the given zone: the zone offset is added
     * before dividing by 86,400,000, so 1,000 ms past midnight UTC at offset +8h yields day 0 plus
     * 28,801,000 ms, still day 0, while the shift moves the day boundary to local midnight.
     */
    private static long millis2Days(long millis, TimeZone tz) {
        return ((millis + tz.getOffset(millis)) / (1000 * 60 * 60 * 24));
    }


    private void moveAntiFraudTip() {
        // Rotation needs two text views: one visible and one waiting below it.
        if (textViewList.size() < 2) {
            return;
        }
        if (isNeedToPauseAnim) {
            return;
        }
        List<Animator> animatorList = new ArrayList<>();
        // The visible line moves up by its own height while the second line moves into its old
        // position.
        ObjectAnimator move = ObjectAnimator.ofFloat(textViewList.get(0), "y", textViewList.get(0).getY() - textViewList.get(0).getHeight());
        animatorList.add(move);
        ObjectAnimator move2 = ObjectAnimator.ofFloat(textViewList.get(1), "y", textViewList.get(0).getY());
        animatorList.add(move2);
        set = new AnimatorSet();
        set.playTogether(animatorList);
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                TextView view = textViewList.get(0);
                // After the move the first view and first tip go to the end of their lists, so
                // both lists rotate in step; the new second view gets the next tip and is placed
                // just below the visible one.
                textViewList.remove(0);
                textViewList.add(view);
                AntiFraudBean temp = antiFraudTips.get(0);
                // antiFraudTips must hold at least two entries alongside the two views, or get(1)
                // fails.
                antiFraudTips.remove(0);
                antiFraudTips.add(temp);
                AntiFraudTextviewHelper.Companion.setAntiFraudText(textViewList.get(1), antiFraudTips.get(1), false);
                textViewList.get(1).setY(textViewList.get(0).getY() + textViewList.get(0).getHeight());
                if (!isNeedToPauseAnim) {
                    // The next rotation is scheduled 3 seconds later unless paused; a pause set
                    // during the animation stops the cycle after it ends.
                    LightExecutor.ui(3000, () -> moveAntiFraudTip());
                }
            }
        });
        set.start();
    }

    AnimatorSet set;

    private void onConversationsLoaded(List<Conversation> list) {
        List<Conversation> unreadList = new ArrayList<>();
        for (Conversation conversation : list) {
            if (conversation.getUnreadCount() > 0) {
                // The conversation with this fixed id is skipped even when it has unread messages,
                // so it is never opened as the next unread chat.
                if (!conversation.getToUserId().equals("-10011")) {
                    unreadList.add(conversation);
                }
            }
        }
        if (unreadList.size() > 0) {
            //打开第一个有未读消息的会话
            String chatUserIdEcpt = DataCenter.genUserIdEcpt(unreadList.get(0).getToUserId());
            RingRouter.instance().build("/chat/conversationActivity").withString("userIdEcpt", chatUserIdEcpt).navigate();
        } else {
            MateToast.showToast("没有未读消息了哟~快去聊聊天吧");
        }
        // Reset after either outcome so the next tap can load again.
        isLoadingNextUnread = false;
    }

    /**
     * 展示收到的礼物横幅
     */
    private void processBannerView(ArrayList<ReceiveGiftBean> list) {
        if (bannerView == null) {
            return;
        }
        initGoodGiftMentionView();
        mGoodGiftAdapter.updateGoodGifts(list);
        // The banner is placed 10 dp below the navigation bar's bottom edge.
        bannerView.showBannerView(navigateBar.getBottom() + (int) ScreenUtils.dpToPx(10));
    }



}
