package cn.syvefen.android.component.chat.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chat.bean.ChatIncreaseSettingBean;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupExtBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.chat.utils.ChatUnreadCountUtils;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.bean.planet.PlanetFilter;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeSystem;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.client.component.middle.platform.utils.NumberUtils;
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper;
import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt;
import cn.syvefen.android.client.component.middle.platform.utils.sp.SPFUtil;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.adapter.IMUserProvider;
import cn.syvefen.android.component.chat.api.ChatUserService;
import cn.syvefen.android.component.chat.bean.ChatBatchBean;
import cn.syvefen.android.component.chat.bean.FriendInfo;
import cn.syvefen.android.component.chat.bean.FriendInfoList;
import cn.syvefen.android.component.chat.bean.ImChatUser;
import cn.syvefen.android.component.chat.bean.MpPoolBean;
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent;
import cn.syvefen.android.component.chat.business.AIGouDanHandler;
import cn.syvefen.android.component.chat.conversation.ConversationList;
import cn.syvefen.android.component.chat.conversation.ConversationListData;
import cn.syvefen.android.component.chat.db.ChatImDatabaseManager;
import cn.syvefen.android.component.chat.event.ChatRefreshEvent;
import cn.syvefen.android.component.chat.game.ChatGuessGameHelper;
import cn.syvefen.android.component.chat.helper.MsgFragHelper;
import cn.syvefen.android.component.chat.mp.RingMPManager;
import cn.syvefen.android.component.chat.relationship.RingActiveRelationShipManager;
import cn.syvefen.android.component.chat.utils.ChatMessageProcessManager;
import cn.syvefen.android.component.chat.utils.ChatPerformanceTraceUtils;
import cn.syvefen.android.component.chat.utils.ChatTraceUtils;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.component.chat.utils.FriendUserExtInfoHelper;
import cn.syvefen.android.component.chat.utils.RingUnreadCountUtils;
import cn.syvefen.android.component.chat.utils.UserExtRecordUtil;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.db.chatdb.ChatDataDbManager;
import cn.syvefen.android.component.db.chatdb.ChatImGroupDao;
import cn.syvefen.android.component.db.chatdb.ChatImUserDao;
import cn.syvefen.android.component.group.api.GroupChatApiService;
import cn.syvefen.android.component.interfaces.MsgBatchNumberUpdateCallBack;
import cn.syvefen.android.component.notice.utils.NoticeManager;
import cn.syvefen.android.component.utils.ChatLogUtils;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.message.ConversationProvider;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.android.user.api.bean.FansInfo;
import cn.syvefen.android.user.api.bean.IMUpdateUserBean;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.greenrobot.eventbus.EventBus;
import logging.Logger2;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

/**
 * presenter 远程数据同步数据
 */
public class FriendListPresenter extends MartianPresenter<IListView, IModel> {

    public static final String AD_USER_ID = "-10002";
    public static final String MSG_BOX_ID = "-10012";
    public static final String OfficialUserId = "-10000";
    public static final String NOTICE_ID = "-10011";
    /**
     * 粉丝 userId
     */
    public static final String FANS_USER_ID = "-10001";
    /**
     * 好友解除关系通知
     */
    public static final String RELIEVE_ID = "-10004";
    public static final String SECOND_MP_USER_ID = "-10010";
    protected static final int CONVERSATION_LIST_SIZE = 200;
    protected static long INTERVAL_TIME = 2 * 1000;
    protected CopyOnWriteArrayList<UserConversation> conversations = new CopyOnWriteArrayList<>();
    protected PlanetFilter filter;
    public volatile ChatNoticeModel fansNotice;
    public volatile ChatNoticeModel reModel;
    protected HashSet<String> batchUserHearts;
    protected HashSet<String> batchUserLetters;

    /**
     * 删除相关
     */
    protected boolean editMode;
    protected boolean isFromPreview;

    protected boolean load;
    protected DisposableObserver<Long> observer;
    protected IListView iView;
    public boolean isInitMp = false;
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected long lastCallTime = 0;
    private final ArrayList<String> shouldDeleteConversations = new ArrayList<>();
    private final List<String> realHideUids = new ArrayList<>();
    public static final String VIDEO_KEY = "new_people_video_gudie";
    public static final String VIDEO_CONTENT_KEY = "new_people_video_content";
    public static final String FRAUD_KEY = "new_people_defraud_guide";
    public static final String FRAUD_CONTENT_KEY = "new_people_fraud_content";
    private String mPosContentVersion = "";
    private OfficialEntranceInfo.PositionContentDTODTO mPositionContentDTODTO;
    public FriendUserExtInfoHelper userExtInfoHelper;
    public static MpPoolBean mMpPoolBean;
    public static ChatIncreaseSettingBean mChatInCreaseSettingBean;
    private static HashMap<String, Integer> mMemberPrivilegeData;

    public int refreshFrom = 0;

    public static HashMap<String, Integer> getMemberPrivileg() {
        return mMemberPrivilegeData != null ? mMemberPrivilegeData : null;
    }

    public static MpPoolBean getMpPoolData() {
        if (mMpPoolBean != null) {
            return mMpPoolBean;
        } else {
            String value = SPUtils.getString(DataCenter.getUserId() + "mp_pool_config");
            if (!TextUtils.isEmpty(value)) {
                mMpPoolBean = GsonTool.jsonToEntity(value, MpPoolBean.class);
                return mMpPoolBean;
            } else {
                return null;
            }
        }
    }

    public FriendListPresenter(IListView view) {
        super(view);
        this.iView = view;
        userExtInfoHelper = new FriendUserExtInfoHelper(this);
    }

    @Override
    protected IModel createModel() {
        return null;
    }


    protected static boolean showTeenage = true;



    private boolean isFirst = true;
    protected boolean isRefreshing;

    /**
     * 是否只展示私聊
     */
    protected boolean onlyPrivate = false;


    private final CopyOnWriteArrayList<UserConversation> bgConversations = new CopyOnWriteArrayList<>();
    protected List<ChatNoticeModel> chatNoticeModels = new ArrayList<>();

    /**
     * 是否展示挽留入口
     */
    private boolean showReEntrance = false;
    protected boolean isRequestSystemNotice;
    public Map<String, String> checkList = new ConcurrentHashMap<>();                             //选中的会话，批量删除/置顶
    public Map<String, UserConversation> checkUserConversationList = new ConcurrentHashMap<>();    //选中的会话
    protected boolean isIncludeGroup = false;                                                          //是否包含群消息

    /**
     * 会话列表刷新回调次数
     */
    private int notifiedTimes = 0;

    public void setSystemState() {

    }


    @SuppressLint("CheckResult")
    public void refresh(boolean animation) {
        if (isRefreshing) {
            return;
        }
        ChatPerformanceTraceUtils.startTraceFunction("GetConversationList");
        ChatLogUtils.logI("MsgFragment \u5f00\u59cb\u5237\u65b0\u6d88\u606f\u5217\u8868");
        isRefreshing = true;
        ChatUserService.getFriendList(new SimpleHttpCallback<FriendInfoList>() {
            @Override
            public void onNext(FriendInfoList friendInfoList) {
                try {
                    new StringBuilder().append("onNext: ").append(friendInfoList);
                    if (friendInfoList != null && friendInfoList.getFriendInfoList() != null && friendInfoList.getFriendInfoList().size() > 0) {
                        ChatMessageProcessManager.setInitConversations(true);
                        int size = friendInfoList.getFriendInfoList().size();
                        ChatLogUtils.saveConversationCount(size);
                        ChatLogUtils.logI("MsgFragment loadAllConversation \u83b7\u53d6\u5230\u6d88\u606f\u6570:" + size);

                        List<Conversation> test = new ArrayList<>();//放sdk中有的会话列表
                        Set<String> conversationSet = SKVExt.getStringSetWithUser("close_friends_conversation_list", new HashSet<>());//放之前创建过的会话
                        new StringBuilder().append("onNext: \u5df2\u7ecf\u521b\u5efa\u8fc7\u7684\u4f1a\u8bdd").append(conversationSet);
                        for (FriendInfo friendInfo : friendInfoList.getFriendInfoList()) {
                            String toUserId = DataCenter.genUserIdFromEcpt(friendInfo.getUserIdEcpt());
                            Conversation conversation = ImManager.getInstance().getChatManager().getConversation(toUserId);//sdk中获取会话
                            if (conversation == null) {
                                if (conversationSet != null && conversationSet.contains(toUserId)) {//sdk中没有但是本地之前有创建过
                                    new StringBuilder().append("onNext: \u5df2\u7ecf\u521b\u5efa\u8fc7\u7684\u4f1a\u8bdd").append(toUserId).append("\u8df3\u8fc7");
                                    continue;
                                }
                                conversation = ImManager.getInstance().getChatManager().createConversation(0, toUserId);
                            }

                            if (conversation != null) {
                                test.add(conversation);
                                new StringBuilder().append("onNext: \u521b\u5efa\u4f1a\u8bdd").append(toUserId);
                                conversationSet.add(toUserId);
                                SKVExt.putStringSetWithUser("close_friends_conversation_list", conversationSet);
                            }
                        }
                        ChatTraceUtils.traceConversations(test);
                        onConversationRefresh(test, animation);
                    } else {
                        conversations.clear();
                        chatNoticeModels.clear();

                        new StringBuilder().append("onNext: \u6ca1\u6709\u83b7\u53d6\u5230\u6d88\u606f").append(conversations.size());
                        iView.loadConversationList(chatNoticeModels, conversations, false);
                    }
                } finally {
                    isRefreshing = false;
                }
            }

            @Override
            public void onError(int code, String message) {
                isRefreshing = false;
            }
        });
        // 发送登录IM
        if (ImHelper.hasGetTokenLogin) {
            ImHelper.getInstance().login();
        }
    }

    public void refresh(ChatRefreshEvent event) {
        if (event.getRefreshStatus() == 0) {
            lastCallTime = 0;
        }
        refresh(false);
    }




    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 拉取会话后操作
     *
     * @param animation
     */
    @SuppressLint("CheckResult")
    private void onConversationRefresh(List<Conversation> conversations1, boolean animation) {
        RingActiveRelationShipManager.getInstance().resetConversationData();
        RingMPManager.getInstance().clearData();
        List<ChatNoticeModel> tempChatNoticeModels = new ArrayList<>();
        List<UserConversation> tempUserConversations = new ArrayList<>();
        ConversationSortTool.sortConversationByLastChatTime(conversations1);
        List<Conversation> subConversation = conversations1.size() > CONVERSATION_LIST_SIZE ? conversations1.subList(0, CONVERSATION_LIST_SIZE) : conversations1;
        //创建系统消息
        NoticeManager.createNoticeConversation();

        HashMap<String, Object> conversationMap = new HashMap<>();
        ArrayList<String> nullToUserId = new ArrayList<>();
        ArrayList<String> hideToUserId = new ArrayList<>();
        ArrayList<String> emptyToUserId = new ArrayList<>();
        ArrayList<String> deleteConversationsList = new ArrayList<>();

        try {
            for (Conversation conversation : subConversation) {
                if (TextUtils.isEmpty(conversation.getToUserId())) {
                    emptyToUserId.add(conversation.getSessionId());
                    continue;
                }
                if (conversation.getToUserId().equals("null")) {
                    nullToUserId.add(conversation.getSessionId());
                    continue;
                }
                if (conversation.getBooleanExt("IS_HIDE_CONVERSATION")) {
                    hideToUserId.add(conversation.getToUserId());
                    continue;
                }

                UserConversation userConversation = null;
                if (conversation.getChatType() != 1) {
                    if (TextUtils.isEmpty(conversation.getToUserId())) {
                        continue;
                    }

                    //分流历史的mp数据，准备好RingMPManager需要的mpUid 等数据
                    if (RingMPManager.getInstance().shouldJoinSecond(conversation)) {
                        continue;
                    }
                    if (!NoticeManager.isShowNoticeConversation(conversation)) {
                        continue;
                    }
                    RingActiveRelationShipManager.getInstance().checkConversation(conversation);
                    ImUserBean imUserBean = new ImUserBean(DataCenter.genUserIdEcpt(conversation.getToUserId()));
                    userConversation = new UserConversation(imUserBean, conversation);
                }
                tempUserConversations.add(userConversation);
                tempChatNoticeModels.add(new ChatNoticeModel(userConversation, null, conversation.getImSession().timestamp));
            }
            SKVExt.putIntWithUser("Re_msg_count", 0);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("trace", ExceptionUtils.getStackTrace(e));
            RingAnalyticsV2.getInstance().onEvent("pef", "chat_list_on_conversation_error", hashMap);
            ChatLogUtils.logI("MsgFragment onConversationRefresh error" + e.getMessage());
        }
        //首次进入时上报被过滤的会话
        if (isFirst) {
            isFirst = false;
            conversationMap.put("nullList", GsonTool.entityArrayToJson(nullToUserId));
            conversationMap.put("hideList", GsonTool.entityArrayToJson(hideToUserId));
            conversationMap.put("emptyList", GsonTool.entityArrayToJson(emptyToUserId));
            ChatLogUtils.logAndAnalytics("hideConversationInList", conversationMap);
        }
        this.conversations.clear();
        filterDeleteConversation(tempUserConversations);
        this.conversations.addAll(tempUserConversations);
        ConversationProvider.getInstance().refreshConversations(this.conversations);

        this.chatNoticeModels.clear();
        this.chatNoticeModels.addAll(tempChatNoticeModels);
        RingMPManager.getInstance().addEntrance(this.chatNoticeModels, this.conversations);
        ConversationSortTool.sortUserConversationByLastChatTime(this.conversations);
        ConversationSortTool.sortMsgConversationByLastChatTime(this.chatNoticeModels);
        Flowable.just(true).observeOn(MainThreadScheduler.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                iView.refreshUI();
            }
        });
        updateUserList(this.conversations, animation);
        if (!ListUtils.isEmpty(deleteConversationsList)) {
            deleteConversations(deleteConversationsList);
        }
        ChatLogUtils.logI("MsgFragment onConversationRefresh \u7ed3\u679c\uff1a  chatNoticeModels size : " + (chatNoticeModels == null ? 0 : chatNoticeModels.size()) + " conversations size : " + (this.conversations == null ? 0 : this.conversations.size()) + " deleteUserIds : " + deleteConversationsList);
        ArrayList<UserConversation> conversations = ChatUnreadCountUtils.conversationList;
        conversations.clear();
        conversations.addAll(this.conversations);
        ChatUtils.checkIsMp();
        RingActiveRelationShipManager.getInstance().checkData();

        ChatTraceUtils.traceUserConversations(tempChatNoticeModels);
        refreshFrom = 0;
        bgConversations.clear();
        bgConversations.addAll(this.conversations);

        ChatTraceUtils.traceConversationUids(chatNoticeModels);
    }

    public int getUnReadMessageCount() {
        int iconRedPointCount = 0;
        if (iView != null) {
            iconRedPointCount = RingUnreadCountUtils.getUnReadMessageCount(conversations, fansInfo);
        }
        iconRedPointCount += MsgFragHelper.getInstance().getIconRedPointCount();
        return iconRedPointCount;
    }

    /**
     * 未读数计算，会话不在列表中时先补充到 bgConversations，不触发列表刷新
     */
    public int getUnReadMessageCountCheckExist(String sessionId, int convType) {
        if (!TextUtils.isEmpty(sessionId) && convType >= 0 && convType <= 1) {
            if (iView == null)
                return MsgFragHelper.getInstance().getIconRedPointCount();

            boolean isContain = false;
            //1.检查bgConversations是否包含该会话
            Conversation conversationFromDB = ImManager.getInstance().getChatManager().getConversationFromDB(sessionId, convType);
            if (!ListUtils.isEmpty(bgConversations) && conversationFromDB != null) {
                for (UserConversation conversation : bgConversations) {
                    if (conversation.conversation != null && TextUtils.equals(conversation.conversation.getSessionId(), conversationFromDB.getSessionId())) {
                        isContain = true;
                        break;
                    }
                }
            }
            //2.若列表不存在，补充
            if (!isContain && conversationFromDB != null) {
                if (convType == 1) {
                    ImGroupBean imGroupBean = new ImGroupBean(NumberUtils.string2Long(conversationFromDB.getToUserId()));
                    bgConversations.add(new UserConversation(imGroupBean, conversationFromDB));
                } else {
                    ImUserBean imUserBean = new ImUserBean(DataCenter.genUserIdEcpt(conversationFromDB.getToUserId()));
                    bgConversations.add(new UserConversation(imUserBean, conversationFromDB));
                }
            }
            return RingUnreadCountUtils.getUnReadMessageCount(bgConversations, fansInfo) + MsgFragHelper.getInstance().getIconRedPointCount();
        } else
            return getUnReadMessageCount();
    }

    public int getNoticeUnReadMessageCount() {
        if (iView != null) {
            int count = 0;
            for (UserConversation conversation : conversations) {
                Conversation imConversation = conversation.conversation;
                if (imConversation != null) {
                    count += imConversation.getUnreadCount();
                    if (count > 3) {
                        return count;
                    }
                }
            }
            return count;
        }
        return 0;
    }

    public int getUnReadMessageCount(String exceptUserId) {
        int countSum = 0;
        if (iView != null) {
            countSum = RingUnreadCountUtils.getUnReadMessageCount(conversations, fansInfo, exceptUserId);
        }
        countSum += MsgFragHelper.getInstance().getIconRedPointCount();
        return countSum;
    }

    public void getUserBatchData() {
        List<String> toUserIds = new ArrayList<>();
        for (UserConversation userConversation : conversations) {
            Conversation conversation = userConversation.conversation;
            if (conversation != null) {
                if (conversation.getChatType() != 0 || userConversation.conversation.getToUserId().equals(FriendListPresenter.OfficialUserId)) {
                    if (FriendListPresenter.NOTICE_ID.equals(userConversation.conversation.getToUserId())) {
                        continue;
                    }
                }
                toUserIds.add(userConversation.conversation.getToUserId());
            }
        }

        if (toUserIds.size() > 0) {
            ChatUserService.INSTANCE.getUserBatchData(toUserIds, new SimpleHttpCallback<ChatBatchBean>() {
                @Override
                public void onError(int errorCode, String message) {
                    super.onError(errorCode, message);
                }

                @Override
                public void onNext(ChatBatchBean chatBatchBean) {
                    if (chatBatchBean != null) {
                        batchUserHearts = chatBatchBean.getLessOneStar();
                        batchUserLetters = chatBatchBean.getLessOneLetter();
                    }
                }
            });
        }
    }

    protected boolean hasSendMessage(Conversation conversation) {
        return ConversationList.hasSendMsg(conversation);
    }


    /**
     * 切换匹配模式
     */
    public void requestSetMatch(int switchState) {
    }


    public void refreshUser(String userId, ImUserBean userBase) {
        ImUserBean newImUserBean = ConversationListData.getUserMap().get(userId);
        if (userBase != null) {
            if (userBase.intimacy == null && newImUserBean != null) {
                userBase.intimacy = newImUserBean.intimacy;
            }
            ConversationListData.getUserMap().put(userId, userBase);
        }
    }

    /**
     * 新用户官方入口引导文案
     */
    private void ringOfficialFraudandGuide() {
        if (!DataCenter.regDateDayIsExceed(7)) {//新用户 视频引导
            if (!RingMMKV.getMmkv().decodeBool(VIDEO_KEY, false) && !TextUtils.isEmpty(LoginABTestUtils.getStringConfigValue(VIDEO_CONTENT_KEY)) && !TextUtils.isEmpty(LoginABTestUtils.getStringConfigValue(VIDEO_KEY))) { //实验命中&新用户
                officialNotice.officialEntranceInfo.getPositionContentDTO().setTitle(LoginABTestUtils.getStringConfigValue(VIDEO_CONTENT_KEY));
                officialNotice.officialEntranceInfo.setCount(1);//显示小红点
            } else if (!RingMMKV.getMmkv().decodeBool(FRAUD_KEY, false) && !TextUtils.isEmpty(LoginABTestUtils.getStringConfigValue(FRAUD_CONTENT_KEY)) && !TextUtils.isEmpty(LoginABTestUtils.getStringConfigValue(FRAUD_KEY))) {
                officialNotice.officialEntranceInfo.getPositionContentDTO().setTitle(LoginABTestUtils.getStringConfigValue(FRAUD_CONTENT_KEY));
                officialNotice.officialEntranceInfo.setCount(1);//显示小红点
            }
        }
    }

    public ChatNoticeModel officialNotice = new ChatNoticeModel();
    public ChatNoticeModel relieveNotice = new ChatNoticeModel();

    public void showNoticeMsg() {

    }

    public volatile FansInfo fansInfo = new FansInfo();

    public long lastConversationTime = 0;
    public long lastReTime = 0;
    public String lastReMsg = "";
    public String lastUserId = "";

    public void deleteConversation(ChatNoticeModel deleteModel) {
        if (chatNoticeModels.size() == 0 || deleteModel == null) {
            return;
        }
        UserConversation userConversation = deleteModel.userConversation;
        if (userConversation != null) {
            Conversation conversation = userConversation.conversation;
            if (conversation.getChatType() == 1) {
                ImManager.getInstance().getChatManager().deleteConversationByTo(1, conversation.getToUserId());
                iView.updateUnreadCount();
            } else {
                String userId = userConversation.user.userIdEcpt;
                if (OfficialUserId.equals(userId)) {
                    deleteOfficial();
                } else if (SECOND_MP_USER_ID.equals(userId)) {
                    RingMPManager.getInstance().deleteEntracne();
                } else if (!MSG_BOX_ID.equals(userId) && userConversation.user != null) {
                    ImManager.getInstance().getChatManager().deleteConversationById(conversation.getSessionId());
                    deleteFromItemChatUserDb(conversation.getToUserId());
                    iView.updateUnreadCount();
                    MsgFragHelper.getInstance().setIconRedPointCount(0);
                    updateConversationList(Collections.singletonList(userId), false, true);

                    PlatformUBTRecorder.onClickEvent("Conversation_Delete", "userId", DataCenter.getUserIdEcpt(), "friendId", userId);
                    ChatGuessGameHelper.get().releaseByUserId(conversation.getToUserId());
                }
            }
            conversations.remove(userConversation);
        }
        iView.deleteConversation(deleteModel);

        bgConversations.clear();
        bgConversations.addAll(conversations);
    }

    public void deleteConversation(String toUserId) {
        try {
            ImManager.getInstance().getChatManager().deleteConversationByTo(toUserId);
        } catch (Exception e) {
        }
        refresh(false);
    }

    @SuppressLint("CheckResult")
    private void deleteFromItemChatUserDb(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        //主动删除联系人后同步删除联系人表中的联系人
        Observable.just(userId)
                .subscribeOn(RxSchedulers2.io())
                .map(s -> {
                    ImChatUser imChatUser = new ImChatUser();
                    imChatUser.userId = userId;
                    ChatImDatabaseManager.getInstance().getImChatDatabase().chatImUserDao().delete(imChatUser);
                    return s;
                }).subscribe(s -> {
        });
    }

    @SuppressLint("CheckResult")
    private void deleteAllFans(Set<String> userIds) {
        if (userIds != null && !userIds.isEmpty()) {
            Observable.fromIterable(userIds)
                    .subscribeOn(RxSchedulers2.io())
                    .observeOn(RxSchedulers2.io())
                    .map(new Function<String, ImChatUser>() {
                        @Override
                        public ImChatUser apply(@NonNull String userId) throws Exception {
                            ImChatUser imChatUser = new ImChatUser();
                            imChatUser.userId = userId;
                            return imChatUser;
                        }
                    }).toList().subscribe(imChatUsers -> {
                        ImChatUser[] users = new ImChatUser[imChatUsers.size()];
                        ChatImDatabaseManager.getInstance().getImChatDatabase().chatImUserDao().delete(imChatUsers.toArray(users));
                    });
        }
    }

    public void deleteChatPostPush(Conversation conversation) {
        conversation.loadMsgsUp("", 0L, 20, imMessages -> {
            List<String> list = new ArrayList<>();
            for (ImMessage imMessage1 : imMessages) {
                if (imMessage1.getChatMessage().getMsgType() == 42) {
                    list.add(imMessage1.msgId);
                }
            }
            if (list.size() > 0)
                conversation.removeMessage(list, null);
        }, false);
    }


    public void batch(int checkNum) {
        iView.dismissPopupWindow();
        setCheck(checkNum);
        iView.batchView(checkNum);
        updateStickTopText();
        sendShowMultiSelectBarEvent();
        getUserBatchData();
    }

    /**
     * 通知多选栏当前选中数量
     */
    public void sendShowMultiSelectBarEvent() {
        iView.sendShowMultiSelectBarEvent(checkList.size());
    }

    public void updateStickTopText() {
        //处理是置顶，还是 取消置顶
        boolean isAllToped = true;
        boolean hasCheckedConversation = false;
        List<String> list = SPFUtil.getToppedConversationIds();
        for (String sessionId : checkList.keySet()) {
            UserConversation userConversation = getConversationFromSessionID(sessionId);
            if (userConversation == null) continue;
            if (ListUtils.isEmpty(list)) {
                isAllToped = false;
                break;
            }
            if (userConversation.user != null && !list.contains(userConversation.user.userIdEcpt)) {
                isAllToped = false;
                break;
            }

            if (userConversation.conversation.getChatType() == 1 && !list.contains(userConversation.conversation.getToUserId())) {
                isAllToped = false;
                break;
            }
            hasCheckedConversation = true;
        }
        //存在未置顶的会话或没有可处理的会话时为 true
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_MULTI_SELECT_BAR_STICK_TOP_TEXT, !(isAllToped && hasCheckedConversation)));
    }

    private UserConversation getConversationFromSessionID(String sessionId) {
        for (UserConversation u : conversations) {
            if (u.conversation.getSessionId().equals(sessionId))
                return u;
        }
        return null;
    }

    /**
     * 去掉置顶
     */
    public void removeToppedConversation(UserConversation rConversation) {
        if (rConversation == null) {
            return;
        }
        iView.dismissPopupWindow();
        if (rConversation.conversation.getChatType() == 1) {
            SPFUtil.removeToppedConversations(Collections.singletonList(rConversation.conversation.getToUserId()));
            groupTopConverstationList(Collections.singletonList(rConversation.conversation.getToUserId()), 0);
        } else {
            SPFUtil.removeToppedConversations(Collections.singletonList(rConversation.user.userIdEcpt));
            if ("a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09".equals(rConversation.user.userIdEcpt)) {
                ChatMKVUtil.putBoolean(DataCenter.getUserIdEcpt() + "chat_mp_news_topped", true);
            } else if (AIGouDanHandler.isGouDanUserIdEcpt(rConversation.user.userIdEcpt)) {
                SKVExt.putBooleanWithUser("goudan_topped", false);
            } else if (!OfficialUserId.equals(rConversation.user.userIdEcpt)) {
                updateConversationList(Collections.singletonList(rConversation.user.userIdEcpt), false, false);
            }
        }
        refresh(false);
    }

    /**
     * 群聊置顶
     */
    private void groupTopConverstationList(List<String> conversationIds, int topTag) {
        if (ListUtils.isEmpty(conversationIds)) {
            return;
        }
        GroupChatApiService.batchTopConversations(ListUtils.join(conversationIds, ","), topTag);
        ChatImGroupDao chatImGroupDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
        AsyncHelper.runOnIOThread(() -> chatImGroupDao.updateGroupTop(conversationIds, topTag));
    }

    public void multiToppedOrRemoveTopped(final int eventType) {
        List<String> removeList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        List<String> group = new ArrayList<>();
        for (String mapKey : checkList.keySet()) {
            UserConversation userConversation = getConversationFromSessionID(mapKey);
            if (userConversation == null) continue;

            if (userConversation.conversation != null && userConversation.conversation.getChatType() == 1) {
                removeList.add(userConversation.conversation.getToUserId());
                group.add(userConversation.conversation.getToUserId());
            } else {
                removeList.add(userConversation.user.userIdEcpt);
                if (OfficialUserId.equals(userConversation.user.userIdEcpt)) {
                    continue;
                }
                if ("a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09".equals(userConversation.user.userIdEcpt)) {
                    if (eventType == 505) {
                        ChatMKVUtil.remove(DataCenter.getUserIdEcpt() + "chat_mp_news_topped");
                    } else {
                        ChatMKVUtil.putBoolean(DataCenter.getUserIdEcpt() + "chat_mp_news_topped", true);
                    }
                } else if (AIGouDanHandler.isGouDanUserIdEcpt(userConversation.user.userIdEcpt)) {
                    SKVExt.putBooleanWithUser("goudan_topped", eventType == 505);
                } else {
                    list.add(userConversation.user.userIdEcpt);
                }
            }
        }
        checkList.clear();
        boolean isTopped = false;
        if (eventType == 505) {
            isTopped = true;
        }
        if (isTopped) {
            SPFUtil.putToppedConversationIds(removeList);
        } else {
            SPFUtil.removeToppedConversations(removeList);
        }
        refresh(false);
        updateConversationList(list, isTopped, false);
        groupTopConverstationList(group, isTopped ? 1 : 0);
    }

    public void multiDelete() {
        List<String> relationList = new ArrayList<>();
        for (String mapKey : checkList.keySet()) {
            UserConversation userConversation = getConversationFromSessionID(mapKey);
            if (userConversation == null) {
                ImManager.getInstance().getChatManager().deleteConversationById(mapKey);
                continue;
            }
            NoticeManager.deleteChatNoticeModel(userConversation);
            deleteFromItemChatUserDb(userConversation.conversation.getToUserId());
            if (userConversation.user != null) {
                relationList.add(userConversation.user.userIdEcpt);
            }
            ImManager.getInstance().getChatManager().deleteConversationById(userConversation.conversation.getSessionId());
        }
        checkList.clear();
        iView.updateUnreadCount();
        updateConversationList(relationList, false, true);
        refresh(true);
    }

    public Map<String, String> getCheckList() {
        return checkList;
    }

    public Map<String, UserConversation> getCheckUserConversationList() {
        return checkUserConversationList;
    }

    public List<UserConversation> getConversations() {
        List<UserConversation> list = new ArrayList<>();
        for (UserConversation userConversation : conversations) {
            if (userConversation.imGroup == null && OfficialUserId.equals(userConversation.user.userIdEcpt)) {
                continue;
            }
            if (userConversation.user != null && AD_USER_ID.equals(userConversation.user.userIdEcpt)) {
                continue;
            }
            list.add(userConversation);
        }
        return list;
    }

    /**
     * 批量选择
     *
     * @param isSelectAll
     * @param selectType
     */
    public void selectByType(boolean isSelectAll, int selectType) {
        if (isSelectAll) {
            //1.全选
            if (selectType == 2) {
                for (int i = 0; i < conversations.size(); i++) {
                    checkList.put(conversations.get(i).conversation.getSessionId(), conversations.get(i).conversation.getToUserId());
                    checkUserConversationList.put(conversations.get(i).conversation.getToUserId(), conversations.get(i));
                }
            } else if (selectType == 1) {
                checkList.clear();
                checkUserConversationList.clear();
                if (batchUserLetters != null && batchUserLetters.size() > 0) {
                    for (int i = 0; i < conversations.size(); i++) {
                        if (batchUserLetters.contains(conversations.get(i).conversation.getToUserId())) {
                            checkList.put(conversations.get(i).conversation.getSessionId(), conversations.get(i).conversation.getToUserId());
                            checkUserConversationList.put(conversations.get(i).conversation.getToUserId(), conversations.get(i));
                        }
                    }
                }
            } else {
                checkList.clear();
                checkUserConversationList.clear();
                if (batchUserHearts != null && batchUserHearts.size() > 0) {
                    for (int i = 0; i < conversations.size(); i++) {
                        if (batchUserHearts.contains(conversations.get(i).conversation.getToUserId())) {
                            checkList.put(conversations.get(i).conversation.getSessionId(), conversations.get(i).conversation.getToUserId());
                            checkUserConversationList.put(conversations.get(i).conversation.getToUserId(), conversations.get(i));
                        }
                    }
                }
            }
        } else {
            //取消选择
            checkList.clear();
            checkUserConversationList.clear();
        }
        if (mNumberUpdateCallBack != null) mNumberUpdateCallBack.onMsgNumberUpdate(checkList.size());
    }

    public void setCheck(int checkNum) {
        try {
            String mapKey = conversations.get(checkNum).conversation.getSessionId();
            if (!checkList.containsKey(mapKey)) {
                //表示没有数据，需要添加
                if (isFromPreview && getCheckList().size() == 9) {
                    ToastUtils.show("\u6700\u591a\u9009\u62e99\u4eba");
                    return;
                }
                checkList.put(conversations.get(checkNum).conversation.getSessionId(), conversations.get(checkNum).conversation.getToUserId());
                checkUserConversationList.put(conversations.get(checkNum).conversation.getToUserId(), conversations.get(checkNum));
            } else {
                //否则需要移除
                checkList.remove(conversations.get(checkNum).conversation.getSessionId());
                checkUserConversationList.remove(conversations.get(checkNum).conversation.getToUserId());
            }
            if (mNumberUpdateCallBack != null) mNumberUpdateCallBack.onMsgNumberUpdate(checkList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected MsgBatchNumberUpdateCallBack mNumberUpdateCallBack;

    public void setNumberUpdateCallBack(MsgBatchNumberUpdateCallBack mNumberUpdateCallBack) {
        this.mNumberUpdateCallBack = mNumberUpdateCallBack;
    }

    public boolean isFromPreview() {
        return isFromPreview;
    }

    public void setFromPreview(boolean fromPreview) {
        isFromPreview = fromPreview;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isOnlyPrivate() {
        return onlyPrivate;
    }

    public void setOnlyPrivate(boolean onlyPrivate) {
        this.onlyPrivate = onlyPrivate;
    }


    /**
     * @param animation
     */
    private void loadConversationList(boolean animation) {
        if (iView != null) {
            iView.sortConversation();
            iView.loadConversationList(chatNoticeModels, this.conversations, animation);
        }
    }

    /**
     * 批量更新user信息
     *
     * @param bgConversation    会话列表
     * @param isUpdateUserExtra
     */
    private void updateUserList(List<UserConversation> bgConversation, boolean isUpdateUserExtra) {
        isIncludeGroup = false;
        notifiedTimes = 0;
        Observable.just("").map(
                s -> {
                    List<Long> imGroupIds = new ArrayList<>();
                    IMUpdateUserBean imUpdateUserBean = new IMUpdateUserBean();
                    ArrayList<String> userIds = new ArrayList<>();
                    ArrayList<String> mpUserId = new ArrayList<>();

                    for (UserConversation userConversation : bgConversation) {
                        userIds.add(userConversation.user.userIdEcpt);
                    }

                    imUpdateUserBean.userIds = userIds;
                    imUpdateUserBean.groupIds = imGroupIds;
                    imUpdateUserBean.mpUserId = mpUserId;
                    return imUpdateUserBean;
                }
        )
                .subscribeOn(RxSchedulers2.io())
                .doOnNext(
                        imUpdateUserBean -> {
                            if (!ListUtils.isEmpty(imUpdateUserBean.userIds) && !ListUtils.isEmpty(imUpdateUserBean.groupIds)) {
                                ChatLogUtils.logI("\u79c1\u804a\u7fa4\u804a\u90fd\u9700\u8981\u66f4\u65b0 imUpdateUserBean.userIds != null && imUpdateUserBean.groupIds != null");
                            } else {
                                mapIMUserToConversation();
                                notifiedTimes++;
                                LightExecutor.ui(() -> {
                                    loadConversationList(isUpdateUserExtra);
                                    ChatLogUtils.logI("\u79c1\u804a\u7fa4\u804a\u7686\u4e0d\u66f4\u65b0\u66f4\u65b0 \u56de\u8c03");
                                    return null;
                                });
                            }

                            if (!ListUtils.isEmpty(imUpdateUserBean.userIds)) {
                                IMUserProvider.getUserByThread(imUpdateUserBean.userIds, (datas, isCache) -> {
                                    for (ImUserBean temp : datas) {
                                        ConversationListData.getUserMap().put(temp.userIdEcpt, temp);
                                    }
                                    mapIMUserToConversation();
                                    if (!isCache) {
                                        notifiedTimes++;
                                        LightExecutor.ui(() -> {
                                            loadConversationList(isUpdateUserExtra);
                                            ChatLogUtils.logI("\u79c1\u804auser\u66f4\u65b0 \u56de\u8c03");
                                            return null;
                                        });
                                    } else {
                                        ChatLogUtils.logI("\u79c1\u804auser\u9700\u8981\u66f4\u65b0\uff0c\u4f46\u662f\u672c\u5730\u7f13\u5b58");
                                    }
                                });
                            } else {
                                ChatLogUtils.logI("\u79c1\u804auser\u4e0d\u9700\u8981\u66f4\u65b0 imUpdateUserBean.userIds == null");
                            }
                        }
                ).observeOn(RxSchedulers2.io()).doOnNext(imUpdateUserBean -> {
                }).subscribe(new SimpleObserver<IMUpdateUserBean>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (notifiedTimes == 0) {
                            ChatLogUtils.logI("chat list hasn't notified on error result");
                        } else {
                            ChatLogUtils.logI("chat list has notified times: " + notifiedTimes + " on error result");
                        }

                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("trace", ExceptionUtils.getMessage(e));
                        RingAnalyticsV2.getInstance().onEvent("pef", "chat_list_notify_error", hashMap);
                    }

                    @Override
                    public void onNext(IMUpdateUserBean imUpdateUserBean) {
                        super.onNext(imUpdateUserBean);
                        ChatLogUtils.logI("chat list has notified times: " + notifiedTimes + " on result");
                    }
                });

    }


    private ImUserBean getIMUserById(String userId) {
        return ConversationListData.getUserMap().get(userId);
    }

    private ImGroupBean getIMGroupById(String groupId) {
        return ConversationListData.getGroupMap().get(groupId);
    }


    /**
     * 将群信息更新到 Conversation中
     */

    private void mapIMGroupToConversation() {
        for (UserConversation userConversation : conversations) {
            if (userConversation.imGroup == null) {
                continue;
            }

            ImGroupBean group = getIMGroupById(String.valueOf(userConversation.imGroup.groupId));
            if (group != null) {
                userConversation.imGroup = group;
            }
        }
    }

    /**
     * 将user信息更新到 Conversation中
     */

    private void mapIMUserToConversation() {
        for (UserConversation userConversation : conversations) {
            if (userConversation.imGroup != null || OfficialUserId.equals(userConversation.user.userIdEcpt) || AD_USER_ID.equals(userConversation.user.userIdEcpt)) {
                continue;
            }

            ImUserBean user = getIMUserById(userConversation.user.userIdEcpt);
            if (user != null) {
                if (user.intimacy != null) {
                    userConversation.conversation.putExtInfo("roundCount", user.intimacy.roundCount);
                }
                userConversation.user = user;
            }
        }
    }


    public void updateIMUserAlias(String userId, String alias) {
        Logger2.debug("updateIMUserAlias() called with: userId = [" + userId + "], alias = [" + alias + "]");
        //更新当前的
        for (UserConversation userConversation : conversations) {
            if (userConversation.user.userIdEcpt.equals(userId)) {
                userConversation.user.alias = alias;
                ChatImUserDao chatImUserDao = ChatDataDbManager.getInstance().getChatDataBase()
                        .chatImUserDao();
                AsyncHelper.runOnIOThread(() -> {
                    chatImUserDao.insertImUserBean(userConversation.user);
                });
                break;
            }
        }

    }

    public void updateIMUserFollow(String userId, boolean followState) {
        //更新当前的
        for (UserConversation userConversation : conversations) {
            if (userConversation.user.userIdEcpt.equals(userId)) {
                userConversation.user.follow = followState;
                userConversation.user.followed = followState;
                ChatImUserDao chatImUserDao = ChatDataDbManager.getInstance().getChatDataBase()
                        .chatImUserDao();
                AsyncHelper.runOnIOThread(() -> {
                    chatImUserDao.insertImUserBean(userConversation.user);
                });
                break;
            }
        }

    }


    public void deleteConversations(List<String> deleteConversationsList) {
        for (String sessionId : deleteConversationsList) {
            ImManager.getInstance().getChatManager().deleteConversationById(sessionId);
        }
        updateConversationList(deleteConversationsList, false, true);
    }

    /**
     * 删除官方消息
     */
    public void deleteOfficial() {
        SPUtils.put(DataBaseName.DbOfficialDelete, true);
        NoticeService.systemNotices("", new SimpleHttpCallback<NoticeSystem>() {
            @Override
            public void onNext(NoticeSystem data) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userExtInfoHelper = null;
        UserExtRecordUtil.INSTANCE.stopPullTimerTask();
    }


    private void filterDeleteConversation(List<UserConversation> tempUserConversation) {
        try {
            shouldDeleteConversations.clear();
            Iterator<UserConversation> iterator = tempUserConversation.iterator();
            while (iterator.hasNext()) {
                UserConversation next = iterator.next();
                if (next == null || next.conversation == null) {
                    continue;
                }
                //根据离开即删除标签删除
                if (next.conversation.getBooleanExt("CHAT_MASK_LEAVE_DELETE")) {
                    shouldDeleteConversations.add(next.conversation.getSessionId());
                    iterator.remove();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("hideUid", next.conversation.getToUserId());
                    ChatLogUtils.logAndAnalytics("deleteConversationByMaskLeave", hashMap);
                    //根据删除标签过滤
                } else if (next.conversation.getBooleanExt("isDeleteConversation")) {
                    iterator.remove();
                    //按消息条数限制删除
                } else if (next.conversation.getBooleanExt("limitedDeleteConversation")) {
                    long msgCountFromDBASync = 0;
                    String sessionId = next.conversation.getSessionId();
                    Throwable throwable = null;
                    try {
                        msgCountFromDBASync = ChatDbManager.getInstance().getMsgCount(sessionId);
                    } catch (Throwable e) {
                        throwable = e;
                    }
                    if (throwable != null) {
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("errorMsg", getRootCause(throwable));
                        ChatLogUtils.logAndAnalytics("filterGetMsgCountError", hashMap);
                    }
                    //超过3条消息，不在过滤；否则过滤掉
                    if (msgCountFromDBASync > 3) {
                        next.conversation.removeExtInfo("limitedDeleteConversation");
                    } else {
                        shouldDeleteConversations.add(sessionId);
                        iterator.remove();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("hideUid", next.conversation.getToUserId());
                        ChatLogUtils.logAndAnalytics("deleteConversationByLimit", hashMap);
                    }
                }
            }

            //删除被过滤掉的会话
            deleteConversations(shouldDeleteConversations);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("errorMsg", getRootCause(e));
            ChatLogUtils.logAndAnalytics("filterDeleteConversationError", hashMap);
        }


    }


    public void isConversationExist(String userId) {
        if (ListUtils.isEmpty(conversations)) return;
        for (UserConversation conversation : conversations) {
            if (conversation.user == null) {
                return;
            } else if (conversation.user.userIdEcpt.equals(userId)) {
                return;
            }
        }
        SPFUtil.putOperatedEmptyConversation(userId);
        refresh(false);
    }


    public void sortConversation(String sortType) {
        ConversationSortTool.saveSortType(sortType);
        refresh(true);
    }

    public void toppedConversation(String toUserId, boolean isUpdate) {
        UserConversation toppedConversation = null;
        for (UserConversation userConversation : conversations) {
            if (userConversation.user == null || !userConversation.user.userIdEcpt.equals(toUserId)) {
                continue;
            }
            toppedConversation = userConversation;
            break;
        }
        if (toppedConversation != null) {
            SPFUtil.putToppedConversationIds(Collections.singletonList(toppedConversation.user.userIdEcpt));
            if (isUpdate) {
                updateConversationList(Collections.singletonList(toppedConversation.user.userIdEcpt), true, false);
            }
            refresh(false);
        }
    }

    public void removeToppedConversation(String toUserId, boolean isUpdate) {
        UserConversation toppedConversation = null;
        for (UserConversation userConversation : conversations) {
            if (userConversation.user == null || !userConversation.user.userIdEcpt.equals(toUserId)) {
                continue;
            }
            toppedConversation = userConversation;
            break;
        }
        if (toppedConversation != null) {
            SPFUtil.removeToppedConversations(Collections.singletonList(toppedConversation.user.userIdEcpt));
            if (isUpdate) {
                updateConversationList(Collections.singletonList(toppedConversation.user.userIdEcpt), false, false);
            }
            refresh(false);
        }
    }

    public void toppedConversation(UserConversation userConversation, boolean needRefresh) {
        if (userConversation == null) {
            return;
        }
        if (userConversation.conversation.getChatType() == 1) {
            SPFUtil.putToppedConversationIds(Collections.singletonList(userConversation.conversation.getToUserId()));
            groupTopConverstationList(Collections.singletonList(userConversation.conversation.getToUserId()), 1);
        } else {
            userConversation.conversation.removeExtInfo("super_like_top_conversation_start_time");
            SPFUtil.putToppedConversationIds(Collections.singletonList(userConversation.user.userIdEcpt));
            if ("a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09".equals(userConversation.user.userIdEcpt)) {
                ChatMKVUtil.remove(DataCenter.getUserIdEcpt() + "chat_mp_news_topped");
            } else if (AIGouDanHandler.isGouDanUserIdEcpt(userConversation.user.userIdEcpt)) {
                SKVExt.putBooleanWithUser("goudan_topped", true);
            } else if (!OfficialUserId.equals(userConversation.user.userIdEcpt)) {
                updateConversationList(Collections.singletonList(userConversation.user.userIdEcpt), true, false);
            }
        }
        if (needRefresh) {
            iView.dismissPopupWindow();
            refresh(false);
        }
    }

    public boolean isTopped(int position) {
        UserConversation userConversation = conversations.get(position);
        Conversation conversation = userConversation.conversation;
        List<String> list = SPFUtil.getToppedConversationIds();
        return !ListUtils.isEmpty(list) && list.contains(userConversation.user.userIdEcpt);
    }

    private void updateConversationList(List<String> removeUserIds, boolean topped, boolean isRemove) {
        if (ListUtils.isEmpty(removeUserIds)) {
            return;
        }
        RingRouter.instance().service(IUserComponentService.class).updateConversationList(removeUserIds, topped, isRemove);
    }

    public void updateGroupMsg(UpdateGroupInfoEvent bean) {
        if (TextUtils.isEmpty(bean.getGroupId())) return;
        UserConversation userConversation = null;
        for (UserConversation user : conversations) {
            if (user.imGroup == null || !user.conversation.getToUserId().equals(bean.getGroupId())) {
                continue;
            }
            userConversation = user;
            break;
        }
        if (userConversation != null) {
            ImGroupBean temp = getIMGroupById(bean.getGroupId());
            switch (bean.getType()) {
                case 1:
                case 9://群名称
                    userConversation.imGroup.groupName = bean.getGroupName();
                    if (temp != null) {
                        temp.groupName = bean.getGroupName();
                        temp.preGroupName = bean.getGroupName();
                        ChatImGroupDao chatImGroupDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
                        LightExecutor.executeIO(new MateRunnable("preGroupName") {
                            @Override
                            public void execute() {
                                chatImGroupDao.updatePreGroupName(temp.groupId, bean.getGroupName());
                                chatImGroupDao.updateGroupName(temp.groupId, bean.getGroupName());
                            }
                        });
                    }
                    break;
                case 2://群备注
                    userConversation.imGroup.groupRemark = bean.getRemarkName();
                    if (temp != null) {
                        temp.groupRemark = bean.getRemarkName();
                    }
                    break;
                case 3:// 群免打扰
                    int flag = 0;
                    if (bean.getOpen())
                        flag = -1;
                    userConversation.imGroup.pushFlag = flag;
                    if (temp != null) {
                        temp.pushFlag = flag;
                    }
                    break;
                case 4:
                    userConversation.imGroup.nickNameFlag = bean.getNikeNameFlag();
                    if (temp != null) {
                        temp.nickNameFlag = bean.getNikeNameFlag();
                    }
                    break;
                case 8://群状态
                    if (temp != null) {
                        if (bean.getGroupStatus() == 1 && temp.groupStatus != bean.getGroupStatus()) {
                            temp.groupStatus = bean.getGroupStatus();
                            if (temp.imGroupExtBean == null) temp.imGroupExtBean = new ImGroupExtBean();
                            temp.imGroupExtBean.unbanContent = bean.getUpdateGroupNameContent();
                            temp.imGroupExtBean.unbanTime = bean.getUnbanTime();
                            temp.imGroupExtBean.onCloseContent = "";
                            break;
                        }
                        if (bean.getGroupStatus() == 2 && temp.groupStatus != bean.getGroupStatus()) {
                            temp.groupStatus = bean.getGroupStatus();
                            if (temp.imGroupExtBean == null) temp.imGroupExtBean = new ImGroupExtBean();
                            temp.imGroupExtBean.unbanContent = "";
                            temp.imGroupExtBean.unbanTime = "";
                            temp.imGroupExtBean.onCloseContent = bean.getUpdateGroupNameContent();
                            break;
                        }
                        if (temp.groupStatus == 1 || temp.groupStatus == 2) {
                            temp.groupStatus = bean.getGroupStatus();
                            if (temp.imGroupExtBean != null) {
                                temp.imGroupExtBean.unbanContent = "";
                                temp.imGroupExtBean.unbanTime = "";
                                temp.imGroupExtBean.onCloseContent = "";
                            }
                            break;
                        }
                        //状态未变化，不刷新列表
                        return;
                    }
                    break;
                case 15://等级
                    if (temp != null) {
                        temp.gmLevel = bean.getGmLevelCode();
                    }
                    break;
                case 16:
                    if (temp != null) {
                        temp.inVoiceParty = bean.isInVoiceParty();
                    }
            }
            if (iView != null) {
                //如果是群头像
                if (bean.getType() == 0 && !TextUtils.isEmpty(bean.getGroupAvatarUrl())) {
                    for (UserConversation conversation : conversations) {
                        if (conversation.imGroup == null || !String.valueOf(conversation.imGroup.groupId).equals(bean.getGroupId()))
                            continue;
                        conversation.imGroup.groupAvatarUrl = bean.getGroupAvatarUrl();
                        break;
                    }
                }
                LightExecutor.ui(() -> {
                    loadConversationList(false);
                    return null;
                });
            }
        }
    }

    public static String getRootCause(Throwable throwable) {
        String[] rootCauseStackTrace = ExceptionUtils.getRootCauseStackTrace(throwable);
        return rootCauseStackTrace == null ? "" : Arrays.toString(rootCauseStackTrace);
    }
}
