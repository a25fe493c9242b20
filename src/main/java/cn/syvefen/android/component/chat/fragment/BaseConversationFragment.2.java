package cn.syvefen.android.component.chat.fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardHelper;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.ImApiService;
import cn.syvefen.android.component.chat.bean.ReceiveGiftBean;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.bean.RingMpNewsBean;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.utils.ChatTraceUtils;
import cn.syvefen.android.component.chat.utils.InputtingHandler;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.chat.widget.RowChatItemFactory;
import cn.syvefen.android.component.chat.widget.RowShareBackground;
import cn.syvefen.android.component.chat.widget.RowToastFollow;
import cn.syvefen.android.component.goodgift.GoodGiftMentionAdapter;
import cn.syvefen.android.component.tracks.ChatEventUtilsV2;
import cn.syvefen.android.component.view.VerticalBannerView;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.giftmoji.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.view.SwitchRecyclerView;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import com.google.android.material.appbar.AppBarLayout;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import logging.Logger2;

@RegisterEventBus
@ClassExposed
public abstract class BaseConversationFragment extends BaseFragment<BaseConversationPersenter> implements MsgListener, IBaseConversationView, EventHandler<BaseEvent>, IChatMsgListener {
    public BaseWrapperAdapter<ImMessage, ? extends EasyViewHolder> adapter;
    public SwitchRecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    public Conversation conversation;
    public String toChatUserIdEcpt;
    public static ImUserBean toUser;
    protected InputtingHandler inputtingHandler;
    private GoodGiftMentionAdapter mGoodGiftAdapter;
    ImMessage message;

    protected int newMsgCount;//新气泡

    public SingleChatMediaMenu chatMediaMenu;//单聊输入框下面的 工具箱

    public ReplyContent replyContent;

    protected Post post;

    public EaseNavigateBar navigateBar;//气泡提醒

    protected ImMessage searchMsg = null;

    public CopyOnWriteArrayList<ImMessage> emMessages;

    private VerticalBannerView<ReceiveGiftBean> bannerView;

    private boolean isLookHistory = false;

    private int historyNum = 1;
    private String keyMsg;
    private int appBarMarginTop = 0;
    private WrapContentLinearLayoutManager wrapContentLinearLayoutManager;
    AppBarLayout appBarLayout;

    private final RowToastFollow.OnFollowCardClickListener onFollowCardClickListener;

    private final AbsScreenshotItem.IChatItemCloseable mChatItemCloseable;

    /**
     * Builds the typed message adapter and attaches it to the list. The adapter is created before
     * the null check on recyclerView, so on the early finish() path adapter is set but never
     * attached.
     */
    private void initRecyclerView() {
        // Click handler for share-background rows. It removes the message from the conversation
        // store, the adapter data and the cached emMessages list, then redraws the whole list so
        // all three stay in step.
        RowShareBackground.IShareBgClick shareBgClick = (isPositive, message) -> {
            conversation.removeMessage(message.getMsgId());
            adapter.getDataList().remove(message);
            emMessages.remove(message);
            adapter.notifyDataSetChanged();
        };
        BaseTypeAdapter<ImMessage> typeAdapter = new BaseTypeAdapter<ImMessage>(getContext()) {

            //设置为100000000（一个亿），一般itemtype都达不到这个数额
            private final int ADDITIONAL_MESSAGE_TYPE = 100000000;

            private final int ADDITIONAL_JSON_TYPE = 200000000;
            private final int ADDITIONAL_MEDIA_CALL_TYPE = 250000000;
            private final int ADDITIONAL_GAME_TYPE = 300000000;
            private final int ADDITIONAL_WARING_TYPE = 350000000;//系统提醒违规
            // Shared counter for every offset band. The first new key gets 0, the next new key
            // gets 1, and so on, whichever band asked.
            private int index = -1;
            private final HashMap<String, Integer> jsonTypeIndexMap = new HashMap<>();

            /**
             * 获得类型整数
             *
             * @param key 这个类型的唯一key
             */
            private int getTypeAdditionalInteger(String key, int ADDITIONAL_JSON_TYPE) {
                Integer integer = jsonTypeIndexMap.get(key);
                int indexI;
                if (integer != null) {
                    indexI = integer;
                } else {
                    jsonTypeIndexMap.put(key, ++index);
                    indexI = index;
                }
                return ADDITIONAL_JSON_TYPE + indexI;
            }

            @Override
            public int getItemType(int position) {
                ImMessage imMessage = getDataList().get(position);
                return imMessage.getChatMessage().getMsgType();
            }

            // Turns the raw message type into the view type actually used. Status 2 and the
            // content subtype each get their own type, so rows with different layouts never reuse
            // the same view holder.
            @Override
            public int itemTypeHook(int position, int originType) {
                ImMessage message = getDataList().get(position);
                //通过不同状态的json消息type 生成不同的viewHolder
                if (message.getChatMessage().getMsgType() == 35) {
                    JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
                    // The key joins the JSON message type with a "1"/"0" flag for status 2, so the
                    // same JSON type in the two states gets two view types.
                    String key = jsonMsg.messageType + (message.getMsgStatus() == 2 ? "1" : "0");
                    // For MP_NEWS, the show type and activity type of the first entry are added to
                    // the key. If the parsed list is empty or its first entry is null, the plain
                    // key is used.
                    if ("MP_NEWS".equals(jsonMsg.messageType)) {
                        List<RingMpNewsBean> arrayEntity = GsonUtils.jsonToArrayEntity(jsonMsg.content, RingMpNewsBean.class);
                        if (!arrayEntity.isEmpty() && arrayEntity.get(0) != null) {
                            key = jsonMsg.messageType + (arrayEntity.get(0)).getShowType() +
                                    (arrayEntity.get(0)).getActivityType() + (message.getMsgStatus() == 2 ? "1" : "0");
                        }
                    }
                    return getTypeAdditionalInteger(key, ADDITIONAL_JSON_TYPE);
                }
                //音视频通话
                if (message.getChatMessage().getMsgType() == 39) {
                    CallMsg callMsg = (CallMsg) message.getChatMessage().getMsgContent();
                    // A call message with no content falls back to view type 1 instead of an
                    // offset type.
                    if (callMsg == null) {
                        return 1;
                    }
                    return getTypeAdditionalInteger("callMsg:" + callMsg.type + callMsg.callType + (message.getMsgStatus() == 2 ? "1" : "0"), ADDITIONAL_MEDIA_CALL_TYPE);
                }
                //系统提醒违规
                if (message.getMsgStatus() == 2 && message.getChatMessage().msgType == 1) {
                    TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
                    if (textMsg != null && textMsg.type == 1) {
                        return originType + ADDITIONAL_WARING_TYPE + textMsg.type;
                    }
                }
                // Any other status-2 message is shifted by 100000000 so it does not share a view
                // holder with the same type in another status.
                return message.getMsgStatus() == 2 ? originType + ADDITIONAL_MESSAGE_TYPE : originType;
            }

            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int position) {
                return RowChatItemFactory.produce(data, getActivity(), BaseConversationFragment.this, toUser, onFollowCardClickListener, shareBgClick, mChatItemCloseable, position, BaseConversationFragment.this);
            }
        };
        adapter = new BaseWrapperAdapter<>(typeAdapter);
        if (recyclerView == null) {
            finish();
            return;
        }
        wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(wrapContentLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // If the layout manager is missing or the first item is not fully visible, this
                // only reads the stubLove visibility and discards the result.
                if ((wrapContentLinearLayoutManager == null || wrapContentLinearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0)
                        && vh != null) {
                    vh.getView(R.id.stubLove).getVisibility();
                }

                // A negative dy means the list content moved toward earlier messages.
                if (dy < 0) {
                    // 上滑时收起键盘或折叠面板
                    if (chatMediaMenu.isKeyboardShow()) {
                        KeyboardHelper.showKeyboard(getActivity(), false);
                    } else {
                        // Menu states 6 and 7 are collapsed to state 4 here; only the numeric
                        // values are used.
                        if (chatMediaMenu.getCurrentState() == 6
                                || chatMediaMenu.getCurrentState() == 7) {
                            chatMediaMenu.bottomSheetBehavior.setStateNew(4);
                        }
                    }
                }
            }
        });

        ViewTreeObserver vto = chatMediaMenu.getViewTreeObserver();
        vto.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
            }
        });
    }

    private void initRefreshView() {
        if (refreshLayout == null) {
            return;
        }
        // Pull-to-refresh pages older messages before the current first one, 20 at a time.
        refreshLayout.setOnRefreshListener(() -> {
            // With one item or none there is no usable anchor, so roaming history is loaded
            // instead.
            if (adapter.getDataList().size() > 1) {
                ImMessage first = adapter.getDataList().get(0);
                conversation.loadMsgsUp(first.getMsgId(), first.serverTime, 20, emMessages -> {
                    if (!isAdded() || isDestroyed) {
                        return;
                    }
                    if (refreshLayout == null) {
                        return;
                    }
                    refreshLayout.setRefreshing(false);
                    // An empty page stops paging. Roaming history is fetched only if this chat id
                    // is in the helper's history list.
                    if (ListUtils.isEmpty(emMessages)) {
                        if (MsgFragHelper.getInstance().getChatHistoryList().contains(toChatUserIdEcpt)) {
                            loadRoamMsg(true);
                        }
                        //没有更多消息
                        return;
                    }
                    // Older messages go at the head of the list. Only the inserted range is
                    // notified, so existing rows keep their positions.
                    adapter.getDataList().addAll(0, emMessages);
                    adapter.notifyItemRangeInserted(0, emMessages.size());
                    //没有更多消息
                    if (emMessages.size() < 20) {
                        loadRoamMsg(true);
                    }
                    // Scrolls to the last message of the new page, which is the one just above the
                    // messages that were shown before.
                    recyclerView.smoothScrollToPosition(emMessages.size() - 1);
                }, searchMsg == null);
            } else {
                loadRoamMsg(true);
            }
        });

    }

    // 判断最后可见的条目是否已接近列表底部
    private boolean isNeedScrollToBottom(boolean isUnreadFollow) {
        if (isLookHistory // 查看历史消息中 跳出
        ) {
            return false;
        }

        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();

        int count = llm.getItemCount();
        int lastVisiblePosition = llm.findLastVisibleItemPosition();
        Logger2.g("scrollToBottomOnBottom() called" + " itemCount = " + count + " lastPosition = " + lastVisiblePosition);
        if (isUnreadFollow) {
            count = count - 3;
        } else {
            count = count - 2;
        }
        return lastVisiblePosition >= count;

    }

    //判断两个时间戳是否是同一天
    public static boolean isSameDay(long firstTime, long lastTime, TimeZone timeZone) {
        // The difference must be strictly under 24 hours either way, and both times must fall on
        // the same day number in the given time zone. The first check stops day-number equality
        // being tested for times far apart.
        long diffTime = firstTime - lastTime;
        boolean diffTimeInDay = diffTime < 24 * 60 * 60 * 1000L && diffTime > -24 * 60 * 60 * 1000L;
        return diffTimeInDay && millis2Days(firstTime, timeZone) == millis2Days(lastTime, timeZone);
    }

    private boolean isTopByChatCard() {
        // True only when the list is not empty and its first message has type 27.
        return adapter.getItemCount() > 0 && adapter.getDataList().get(0).getChatMessage().getMsgType() == 27;
    }


    private void onFollowUserFinished(boolean status) {
        adapter.notifyDataSetChanged();
    }

    private void onRefreshListEvent(List<ImMessage> emMessages) {
        if (!isAdded() || isDestroyed) {
            return;
        }
        if (refreshLayout == null) {
            return;
        }
        // The list is rebuilt from the conversation cache, not from the passed list, which is
        // ignored.
        this.emMessages.clear();
        this.emMessages.addAll(conversation.getCacheMsgs());
        adapter.updateDataSet(this.emMessages);
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    //查找聊天记录
    private void onConversationSearchLoaded(long startTime, List<ImMessage> beforeMsgs, List<ImMessage> afterMsgs) {
        if (!isAdded() || isDestroyed) {
            return;
        }
        // Exits early if the view or adapter is gone, since a search result can arrive after
        // teardown.
        if (refreshLayout == null || adapter == null) {
            return;
        }
        CopyOnWriteArrayList<ImMessage> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
        long duration = System.currentTimeMillis() - startTime;
        int befores = beforeMsgs == null ? 0 : beforeMsgs.size();
        if (befores > 0) {
            copyOnWriteArrayList.addAll(beforeMsgs);
        }
        // The searched message sits between the earlier and later results, at index befores.
        // afterMsgs is not null-checked here, unlike beforeMsgs.
        copyOnWriteArrayList.add(searchMsg);
        copyOnWriteArrayList.addAll(afterMsgs);
        if (keyMsg != null) {
            searchMsg.putExt("keyMsg", keyMsg);
        }
        adapter.updateDataSet(copyOnWriteArrayList);
        // Scrolling happens only with more than 3 earlier messages. It targets two rows past the
        // searched message, so that message lands inside the viewport. The 350 ms delay lets the
        // new data set lay out first.
        if (befores > 3) {
            recyclerView.postDelayed(() -> recyclerView.smoothScrollToPosition(befores + 2), 350);//展示动效
        }
        ChatTraceUtils.traceChatSearchLoadData(duration, befores, afterMsgs == null ? 0 : afterMsgs.size());
    }

    private void onConversationLoaded(List<ImMessage> msgs) {
        if (!isAdded() || isDestroyed) {
            return;
        }
        if (refreshLayout == null) {
            return;
        }
        updateEmMessageListView();
        ImMessage lastMsg = conversation.getLastMsg();
        updateLastMessage(lastMsg);
        // A first load of under 20 messages means local history is short, so roaming history is
        // loaded without the pull-refresh flag.
        if (msgs.size() < 20) {
            loadRoamMsg(false);
        }
    }

    /**
     * Only the first HI_EXPRESSION JSON message is marked received and played; the loop returns
     * right after it.
     */
    private void onInitialMessages(List<ImMessage> msgs) {
        for (ImMessage imMessage : msgs) {
            if (imMessage.getChatMessage() != null && imMessage.getChatMessage().getMsgType() == 35) {
                JsonMsg json = (JsonMsg) imMessage.getChatMessage().getMsgContent();
                if ("HI_EXPRESSION".equals(json.messageType)) {
                    imMessage.setMsgReceiveStatus(1);
                    playHiExpressionUrl();
                    return;
                }
            }
        }
    }

    private void onGoodGiftMentionClick(View v) {
        // With exactly one mentioned gift, it is unpacked and its exchange page opened. With any
        // other count, the record page opens instead.
        if (mGoodGiftAdapter.getMData().size() == 1) {
            ReceiveGiftBean giftBean = mGoodGiftAdapter.getMData().get(0);
            ImApiService.unpackingGift(giftBean.getOrderNo(), 2, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object object) {
                    // After unpacking, the cached gift message with the matching order number is
                    // marked giftmoji_type 1, saved, and a chat refresh is posted. The loop stops
                    // at the first match.
                    for (ImMessage msg : conversation.getCacheMsgs()) {
                        if (msg != null && msg.getChatMessage() != null &&
                                msg.getChatMessage().getMsgContent() instanceof JsonMsg) {
                            JsonMsg json = (JsonMsg) msg.getChatMessage().getMsgContent();
                            if ("gift_moji_goods".equals(json.messageType)) {
                                Commodity commodity = GsonUtils.jsonToEntity((String) json.getExt("json"), Commodity.class);
                                if (commodity.getOrderNo().equals(giftBean.getOrderNo())) {
                                    msg.getChatMessage().putTransExt("giftmoji_type", 1);
                                    conversation.updateMessage(msg);
                                    MartianEvent.post(new EventRefreshChat());
                                    break;
                                }
                            }
                        }
                    }
                }
            });

            HashMap<String, String> stringMap = new HashMap<>();
            stringMap.put("orderId", giftBean.getOrderNo());
            stringMap.put("itemIdentity", giftBean.getCommodtiyId());
            RingRouter.instance().route("/H5/H5Activity")
                    .withString("url", H5Helper.buildUrl(Const.H5URL.GIFT_MOJI_EXCHANGE, stringMap))
                    .withBoolean("isShare", false).navigate();
        } else {
            RingRouter.instance().build("https://mall.example/mall/#/record?type=1&disableShare=true").navigate();
        }
    }

    private void onGoodGiftMentionDismiss(View v) {
        bannerView.dismissBannerView();
    }

    private void onInputTextChanged(CharSequence content, int ignored1, int ignored2, int ignored3) {
        // Empty input ends the typing signal, and any text starts it.
        if (StringUtils.isEmpty(content.toString())) {
            inputtingHandler.endInputAction(true);
        } else {
            inputtingHandler.startInputAction(true);
        }
    }

    private void hideDeepGuide(View view) {
        vh.setVisible(R.id.ll_deep, false);
    }

    private void hideGuide(View view) {
        vh.setVisible(R.id.ll_guide, false);
    }

    //关注引导
    private void onFollowGuideClick(View view) {
        ChatEventUtilsV2.trackChatDetail_FollowGuideClick();
        // Following is requested only when the user is not already followed; otherwise a toast is
        // shown.
        if (toUser.followed) {
            ToastUtils.show("你已经关注ta啦");
        } else {
            setUserFollow();
            vh.setVisible(R.id.ll_deep, false);
        }
    }

    private void adjustAppBarLayout() {
        if (appBarLayout == null) return;
        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // The bar sits 44 dp plus a 14 dp gap below the top, which is 58 dp in all. The list
            // gets 138 dp of bottom padding so its last rows are not hidden.
            appBarMarginTop = (int) ScreenUtils.dpToPx(14);
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = (int) ScreenUtils.dpToPx(44) + appBarMarginTop;
            appBarLayout.setLayoutParams(layoutParams);
            recyclerView.setPadding(0, 0, 0, (int) ScreenUtils.dpToPx(138));
        }
    }

    private void onMaskTopicClick(View view) {
        replyContent = null;
        smoothScrollToHeight(refreshLayout.getMeasuredHeight() + MateScreenUtil.INSTANCE.dp2px(54), false);
        View viewById = view.findViewById(R.id.fl_mask_topic);
        if (viewById != null) {
            viewById.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Returns Unit so the method can serve as a Kotlin callback. It returns null rather than
     * Unit.INSTANCE.
     */
    private Unit updateNewMsgCount(Integer integer) {
        newMsgCount = integer;
        navigateBar.setNewMsg(newMsgCount);
        return null;
    }

    /**
     * Leaves history view. The full cached list is restored, the history counter is reset to 1,
     * and the list jumps straight to the last item with no animation.
     */
    private void onHistoryBubbleClick(View view) {
        vh.setVisible(R.id.tv_bubble, false);
        adapter.updateDataSet(emMessages);
        historyNum = 1;
        final View bubble = vh.getView(R.id.tv_bubble);
        bubble.clearAnimation();
        vh.setVisible(R.id.tv_bubble, false);
        isLookHistory = false;
        if (adapter.getItemCount() > 0) {
            if (recyclerView.getLayoutManager() != null) {
                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                llm.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
            }
        }
    }

}
