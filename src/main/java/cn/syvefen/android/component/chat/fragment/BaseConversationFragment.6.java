package cn.syvefen.android.component.chat.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SpUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.ReceiveGiftBean;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.business.LuckyStarHandler;
import cn.syvefen.android.component.chat.business.RingMatchHandler;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.helper.ConversationHelper;
import cn.syvefen.android.component.chat.helper.EmojiWhiteDataManager;
import cn.syvefen.android.component.chat.helper.HumanCustomerService;
import cn.syvefen.android.component.chat.helper.IntimacyHandler;
import cn.syvefen.android.component.chat.helper.WithDrawHandler;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.presenter.BaseConversationPersenter;
import cn.syvefen.android.component.chat.style.ConversationStyleManager;
import cn.syvefen.android.component.chat.style.IStyleProcess;
import cn.syvefen.android.component.chat.utils.ChatHandler;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.chat.utils.InputtingHandler;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.android.component.chat.utils.RingUnreadCountUtils;
import cn.syvefen.android.component.chat.view.AnimationCoordinatorLayout;
import cn.syvefen.android.component.chat.view.AudioRecordView;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.view.PoolBallView;
import cn.syvefen.android.component.chat.widget.EaseNavigateBar;
import cn.syvefen.android.component.globalmsg.ChatGlobalWindowHelper;
import cn.syvefen.android.component.utils.ChatMaskUtil;
import cn.syvefen.android.component.view.VerticalBannerView;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.android.view.SwitchRecyclerView;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.interfaces.SimpleTextWatcher;
import cn.syvefen.lib.basic.utils.Dp2pxUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import statusbar.StatusBarUtils;

@ClassExposed
@RegisterEventBus
public abstract class BaseConversationFragment extends BaseFragment<BaseConversationPersenter> implements MsgListener, IBaseConversationView, EventHandler<BaseEvent>, IChatMsgListener {
    public Conversation conversation;

    public BaseWrapperAdapter<ImMessage, ? extends EasyViewHolder> adapter;
    public SwitchRecyclerView recyclerView;
    public CopyOnWriteArrayList<ImMessage> emMessages;
    protected int newMsgCount;
    ImageView bgIv;
    public PasteEditText etEdit;
    public SingleChatMediaMenu chatMediaMenu;
    public FrameLayout inputBarTopContainer;
    public EaseNavigateBar navigateBar;
    public boolean isSpeakerOn;
    private boolean defaultSpeakerOn;
    public String toChatUserIdEcpt;
    public String toChatUserId;
    private String location;
    private String editTextHint;
    private AudioRecordView audioRecordView;
    public int userRole;
    protected Post post;
    private PoolBallView mPollBallView;
    public String source;
    public String subType;
    public MessageSender sender;
    private ImageView imgTipSpeed;
    public WithDrawHandler withDrawHandler;
    public ReplyContent replyContent;
    private boolean fromMsg;//是否从消息列表进来

    protected InputtingHandler inputtingHandler;
    private VerticalBannerView<ReceiveGiftBean> bannerView;

    protected ChatHandler chatHandler;

    /**
     * 关注布局
     */
    private FrameLayout flFollow;
    private ViewGroup chatCardAttachView;
    private LottieAnimationView lotChangeChatBg;
    private LottieAnimationView lotGift;
    SwipeRefreshLayout refreshLayout;
    AnimationCoordinatorLayout mRelMain;
    AppBarLayout appBarLayout;
    int voiceMode;
    private String keyMsg;
    private AudioManager audioManager;
    private Vibrator vibrator;
    private boolean isLookHistory = false;
    private int historyNum = 1;
    private IStyleProcess conversationProcessor;
    //是否是官方号
    public String isStaff = "0";

    protected ImMessage searchMsg = null;

    @Override
    protected void initData() {
        //获取会话
        conversation = ChatUtils.initConversation(toChatUserIdEcpt, toChatUserId, userRole);
        if (conversation == null) {
            finish();
            return;
        }
        //获取postId用于流量限制上报
        getPostIdFroLimitReport();
        if ("realMatch".equals(getActivity().getIntent().getStringExtra("source")) || Objects.equals(getActivity().getIntent().getStringExtra("realMatchStatus"), "1") || Objects.equals(getActivity().getIntent().getStringExtra("realMatchStatus"), "2")) {
            conversation.putExtInfo("chatIMSource", 100);
        }
        initUserRole();
        navigateBar.setUserRole(userRole);
        //漫游
        ImManager.getInstance().initRoam(toChatUserId);
        //标记碰撞卡留痕
        conversation.removeExtInfo("need_mark_match_card_origin");
        fromMsg = MatchModeUtils.isFromMsg;
        MatchModeUtils.isFromMsg = false;

        //碰撞抽奖状态控制
        if (("ringMatch".equals(source) || "themeMatch".equals(source) || "PUSH".equals(getActivity().getIntent().getStringExtra("sourcePush")) || conversation.getBooleanExt("luckyMsg")) && !ChatMaskUtil.isMaskMatchNewOpen()) {
            //处理正常的抽奖逻辑
            conversation.putExtInfo("ringMatch", true);
            LuckyStarHandler.loadLucky(this);
        }
        if ("ringMatch".equals(source) && !ChatMaskUtil.isMaskMatchNewOpen()) {
            RingMatchHandler.loadRabbit(this);
        }
        //获取对方个人资料
        refreshUserInfo();
        //该会话标记为已读
        int modifyUnreadCount = (int) conversation.getUnreadCount();
        conversation.clearUnReadCount();
        if (modifyUnreadCount > 0) {
            if (newMsgCount > modifyUnreadCount) {
                newMsgCount -= modifyUnreadCount;
            } else {
                newMsgCount = 0;
            }
        }
        setTitleBar();
        initRefreshView();
        initRecyclerView();
        //聊天初始化消息
        initConversationMessage();
        initInputMenu();
        presenter.listenKeyboard();
        //监听消息事件
        ImManager.getInstance().addMsgListener(this);
        // 草稿箱
        if (!TextUtils.isEmpty(SPFUtil.getMsgDraft(conversation.getSessionId()))) {
            chatMediaMenu.setText(SPFUtil.getMsgDraft(conversation.getSessionId()));
            chatMediaMenu.showSendButton(true);
            inputtingHandler.endInputAction(true);
        }
        if (post == null && !TextUtils.isEmpty(SKVExt.getStringWithUser("MsgDraft" + conversation.getSessionId(), ""))) {
            replyContent = GsonTool.jsonToEntity(SKVExt.getStringWithUser("MsgDraft" + conversation.getSessionId(), ""), ReplyContent.class);
            chatMediaMenu.showReplyContent(replyContent);
        }
        //加载未读消息列表
        conversation.loadUnreadMsgList(modifyUnreadCount, list -> onUnreadMsgListLoaded(list));

        //推送消息震动和响铃(响铃也在此处)
        if (conversation.getBooleanExt("received_vibrate_notify")) {
            vibrateAndPlayTone();
        }
        EmojiWhiteDataManager.handleEmojiData();
        //需用帖子作为算法参数
        if (post != null) {
            conversation.putExtInfo("algExt", post.algExt);
            conversation.putExtInfo("pId", post.id);
        }
        conversation.putExtInfo("enterCount", conversation.getIntExt("enterCount") + 1);
        initPushMsgShow();
        //消息风格处理
        conversationProcessor = ConversationStyleManager.getConversationStyleProcess(toChatUserId, conversation);
        conversationProcessor.processMenuTab(presenter, this);
        conversationProcessor.reportSource(presenter, this);
        ChatGlobalWindowHelper.INSTANCE.syncMsgReadStatus(toChatUserId);
    }

    @Override
    protected void initViewsAndEvents( View rootView) {
        if (getActivity() == null || getContext() == null) return;

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) vh.getView(R.id.rel_main).getLayoutParams();
        mRelMain = (AnimationCoordinatorLayout) vh.getView(R.id.rel_main);
        param.setMargins(0,  StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);

        vh.getView(R.id.tv_wait).setOnClickListener(view -> onWaitClick(view));

        flFollow = (FrameLayout) vh.getView(R.id.fl_notice);
        chatCardAttachView = (ViewGroup) vh.getView(R.id.fl_chat_card_content);
        flFollow.setOnClickListener(v -> onFollowClick(v));
        lotChangeChatBg = (LottieAnimationView) vh.getView(R.id.lot_change_chat_bg);
        lotGift = (LottieAnimationView) vh.getView(R.id.lot_gift);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        isSpeakerOn = SpUtil.getNotifyOpenState("SPEAKER") == 0;
        if (audioManager != null) {
            defaultSpeakerOn = audioManager.isSpeakerphoneOn();
            voiceMode = audioManager.getMode();
        }

        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        if (getArguments() == null) {
            return;
        }

        refreshLayout = (SwipeRefreshLayout) vh.getView(R.id.refresh_conversation);
        int color = ContextCompat.getColor(getContext(), R.color.color_s_01);
        refreshLayout.setColorSchemeColors(color);
        recyclerView = (SwitchRecyclerView) vh.getView(R.id.list_conversation);
        mPollBallView = (PoolBallView) vh.getView(R.id.pb_light_interaction);
        // 防止recyclerView抢夺焦点弹出键盘
        recyclerView.setFocusable(false);

        bannerView = (VerticalBannerView<ReceiveGiftBean>) vh.getView(R.id.gift_banner);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    try {

                        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (mLinearLayoutManager == null) {
                            return;
                        }
                        int lastVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (lastVisibleItemPosition != adapter.getItemCount() - 1) {
                            //没有到底部
                            isLookHistory = true;
                        } else {
                            isLookHistory = false;
                            vh.setVisible(R.id.tv_bubble, false);
                            if (!ListUtils.isEmpty(emMessages)) {
                                if (adapter.getDataList().size() != emMessages.size() || (adapter.getDataList().size() == emMessages.size() && !adapter.getDataList().get(0).msgId.equals(emMessages.get(0).msgId))) {
                                    adapter.updateDataSet(emMessages);
                                    recyclerView.scrollToPosition(emMessages.size());
                                }
                                historyNum = 1;
                                vh.getView(R.id.tv_bubble).clearAnimation();
                                vh.setVisible(R.id.tv_bubble, false);
                            } else {
                                loadMoreMsgsWhenPullUp();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        imgTipSpeed = (ImageView) vh.getView(R.id.img_tip_speed);
        CoordinatorLayout.LayoutParams params2 = (CoordinatorLayout.LayoutParams) imgTipSpeed.getLayoutParams();
        int centerLeft = (ScreenUtils.getScreenWidth() / 2 - (int) ScreenUtils.dpToPx(70));
        params2.leftMargin = (int) ScreenUtils.dpToPx(140) * 3 / 4 + centerLeft - (int) ScreenUtils.dpToPx(112);
        imgTipSpeed.requestLayout();
        audioRecordView = (AudioRecordView) vh.getView(R.id.audioRecordView);
        navigateBar = (EaseNavigateBar) vh.getView(R.id.navigation_bar);
        navigateBar.setCenterMaxWidth(MateScreenUtil.INSTANCE.getScreenWidth() - Dp2pxUtils.dip2px(168f));
        appBarLayout = (AppBarLayout) vh.getView(R.id.appBarLayout);
        navigateBar.addHeightCallback(() -> onNavigateBarHeightChanged());
        chatMediaMenu = (SingleChatMediaMenu) vh.getView(R.id.chat_media_menu);
        toChatUserIdEcpt = getArguments().getString("userIdEcpt");
        isStaff = getArguments().getString("isStaff");
        if (Objects.equals(isStaff, "1")) {
            SKVExt.putStringWithUser("STAFF_ACCOUNT_ECPT", toChatUserIdEcpt);
        }
        source = getArguments().getString("source");
        subType = getArguments().getString("subType");
        toChatUserId = DataCenter.genUserIdFromEcpt(toChatUserIdEcpt);
        chatMediaMenu.setToChatUserId(toChatUserId);
        chatMediaMenu.clearReplyCallback = () -> onClearReply(rootView);

        searchMsg = (ImMessage) getArguments().getSerializable("fromHistorySearch");
        keyMsg = (String) getArguments().getSerializable("key");
        boolean isOfflinePush = getArguments().getBoolean("isOfflinePush", false);
        String keySource = getArguments().getString("KEY_SOURCE");
        newMsgCount = getArguments().getInt("unread_msg_count", 0);
        if (newMsgCount <= 0 && "NOTICE".equals(keySource)) {
            if (RingUnreadCountUtils.cacheUnReadCount > 0) {
                newMsgCount = RingUnreadCountUtils.cacheUnReadCount;
            }
        }
        bgIv = (ImageView) vh.getView(R.id.bgIv);
        location = getArguments().getString("location");

        editTextHint = getArguments().getString("editTextHint");
        chatMediaMenu.setAudioRecordView(audioRecordView);
        post = (Post) getArguments().getSerializable("post");
        if (isOfflinePush) {
            ChatUtils.getOtherUnreadCount(toChatUserId, count -> onOtherUnreadCountLoaded(count));

        }
        vh.getView(R.id.tv_bubble).setOnClickListener(v -> onBubbleClick(v));

        vh.getView(R.id.img_voice_playing).setOnClickListener(v -> onVoicePlayingClick(v));

        vh.getView(R.id.ll_next_conversation).setOnClickListener(v -> onNextConversationClick(v));
        vh.setOnClickListener(R.id.fl_post, view -> onPostClick(view));
        vh.setOnClickListener(R.id.tv_after, view -> onAfterClick(view));
        inputBarTopContainer = (FrameLayout) vh.getView(R.id.input_bar_top_container);
        etEdit = (PasteEditText) vh.getView(R.id.et_send_message);
        //监听输入框文字发生变化
        etEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0 || s.length() > 10) {
                    cancelSearchEmojiCountDown();
                }
            }
        });
        IntimacyHandler.getFreeChatChance(this);
        initMessageStatusListener();
        setAntiFraud();
    }

    @Override
    public void insertSingleMsg(ImMessage message) {
        adapter.addSingleData(message);
        adapter.notifyDataSetChanged();
    }

    /**
     * 插入关注提示
     */
    public void insertTipFollow() {
        if (adapter == null) {
            return;
        }
        ChatMessage msg = ChatMessage.create(toChatUserId);
        msg.setMsgType(16);
        ImMessage post = ImMessage.createChatSendMsg(msg, toChatUserId);
        adapter.addSingleData(post);
        adapter.notifyDataSetChanged();
    }

    /**
     * 聊天初始化消息
     */
    protected void initConversationMessage() {
        if (searchMsg != null) {
            long startTime = System.currentTimeMillis();

            ConversationHelper.loadComboMessages(conversation, searchMsg, (pre, aft) -> onComboMessagesLoaded(startTime, pre, aft));
        } else {
            List<ImMessage> cacheMsgs = conversation.getCacheMsgs();
            if (cacheMsgs.size() < 20) {
                ImMessage newestMsg = getNewestMsg(cacheMsgs);
                String msgId;
                long reqTime;
                if (newestMsg != null) {
                    msgId = newestMsg.getMsgId();
                    reqTime = newestMsg.getServerTime();
                } else {
                    msgId = "";
                    reqTime = 0;
                }
                conversation.loadMsgsUp(reqTime, msgId, 20, imMessages -> onMsgsLoadedUp(imMessages));
            } else {
                updateEmMessageListView();
                ImMessage lastMsg = conversation.getLastMsg();
                updateLastMessage(lastMsg);
            }
        }

        sender = new MessageSender(this, toChatUserId);
        if (HumanCustomerService.isHumanCustomerServiceAcc(toChatUserId) || "1".equals(isStaff)) {
            int mockReplyTimes = SKVExt.getIntWithUser(sender.officialMockReplyTimes, 0);
            if (mockReplyTimes == 0) {
                sender.officialSendMessage(1, toChatUserId);
            }
            chatMediaMenu.toolbar.removeAllViews();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chatMediaMenu.toolbar.getLayoutParams();
            layoutParams.height = MateScreenUtil.INSTANCE.dp2px(12f);
            chatMediaMenu.toolbar.setLayoutParams(layoutParams);
            if (navigateBar != null) {
                if (navigateBar.getFollowBtn() != null) {
                    navigateBar.getFollowBtn().setVisibility(View.GONE);
                }
                if (navigateBar.getMMoreBtn() != null) {
                    navigateBar.getMMoreBtn().setVisibility(View.GONE);
                }
            }
        }
        inputtingHandler = new InputtingHandler(this, sender);
        withDrawHandler = new WithDrawHandler(this, toChatUserId, conversation);
        chatHandler = new ChatHandler(this, toChatUserId);
        processBubble();

        if (getArguments() != null && getArguments().getBoolean("autoMsg")) {
            sender.sendLightInteraction(toChatUserId, "poke_it");
        }
    }
}
