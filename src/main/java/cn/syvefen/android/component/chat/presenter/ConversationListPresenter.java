/*
 * Builds and maintains the chat conversation list shown by an IListView. A call to refresh asks
 * the IM chat manager for every conversation. onConversationRefresh filters and caps them, wraps
 * private chats as UserConversation and ChatNoticeModel entries, and drops entries flagged for
 * deletion. updateUserList then fills in user data from the shared user map and a batch lookup,
 * and each pass ends in loadConversationList, which sorts both lists and hands them to the view.
 * State shared across methods: conversations (the displayed rows), chatNoticeModels, a
 * bgConversations snapshot used for unread counting, and checkList/checkUserConversationList for
 * multi-select. Topping and deleting operations read that selection, persist the result locally
 * and through the user component service, and finish with another refresh.
 */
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
import cn.syvefen.android.component.chat.utils.RingUnreadCountUtils;
import cn.syvefen.android.component.chat.utils.UserExtInfoHelper;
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
import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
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

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.greenrobot.eventbus.EventBus;
import logging.Logger2;


/**
 * Holds the list state for one view; most mutations end by calling refresh, which rebuilds
 * conversations and chatNoticeModels from the IM layer rather than patching them in place.
 */
public class ConversationListPresenter extends MartianPresenter<IListView, IModel> {
    /**
     * Used both as an MMKV boolean key and as an AB config key in ringOfficialFraudandGuide; the
     * video guide is chosen before the fraud guide.
     */
    public static final String VIDEO_KEY = "new_people_video_gudie";
    public static final String VIDEO_CONTENT_KEY = "new_people_video_content";
    /**
     * Same dual use as VIDEO_KEY, but for the fraud guide, which is considered only when the video
     * guide is not chosen.
     */
    public static final String FRAUD_KEY = "new_people_defraud_guide";
    public static final String FRAUD_CONTENT_KEY = "new_people_fraud_content";
    /**
     * Sentinel user id of the official entry; mapIMUserToConversation compares against the same
     * literal, and deletion and topping branch on it.
     */
    public static final String OfficialUserId = "-10000";
    /**
     * 粉丝用户
     */
    public static final String FANS_USER_ID = "-10001";

    /**
     * 广告
     */
    public static final String AD_USER_ID = "-10002";

    /**
     * 扩表公告
     */
    public static final String NOTICE_ID = "-10011";

    /**
     * Id of the second-level MP entrance; deleting it removes the entrance through RingMPManager
     * instead of deleting an IM conversation.
     */
    public static final String SECOND_MP_USER_ID = "-10010";

    /**
     * Rows with this user id are skipped by the private-chat deletion branch of
     * deleteConversation(ChatNoticeModel), so only the row itself is removed.
     */
    public static final String MSG_BOX_ID = "-10012";
    public static final String RELIEVE_ID = "-10004";
    protected static long INTERVAL_TIME = 2000;
    /**
     * Upper bound on conversations processed per refresh; with 250 IM conversations, only the 200
     * with the latest chat time are kept after sorting.
     */
    protected static final int CONVERSATION_LIST_SIZE = 200;

    /**
     * Same object as the view given to the super constructor; several methods test it for null and
     * return a fallback instead of touching the UI.
     */
    protected IListView iView;

    /**
     * Set to null in onDestroy, so it must not be used after the presenter is destroyed.
     */
    public UserExtInfoHelper userExtInfoHelper;
    public boolean isInitMp = false;

    private OfficialEntranceInfo.PositionContentDTODTO mPositionContentDTODTO;
    private String mPosContentVersion = "";
    /**
     * Only the first onConversationRefresh reports the null, hidden and empty id lists to
     * analytics; later refreshes skip that report.
     */
    private boolean isFirst = true;//刷新结果，为了采集空数据

    /***
     *  true 只有私聊
     *  false 有私聊群聊
     */
    protected boolean isRefreshing, onlyPrivate = false;
    protected DisposableObserver<Long> observer;
    /**
     * Displayed private-chat rows. A copy-on-write list lets the IO-thread pipeline iterate it
     * while other calls replace its contents, without a ConcurrentModificationException.
     */
    protected CopyOnWriteArrayList<UserConversation> conversations = new CopyOnWriteArrayList<>();
    /**
     * Snapshot of conversations taken after each refresh and single delete;
     * getUnReadMessageCountCheckExist appends newly seen conversations to it so unread totals
     * include them before the next refresh.
     */
    private final CopyOnWriteArrayList<UserConversation> bgConversations = new CopyOnWriteArrayList<>();
    /**
     * Replaced by the sorted result in loadConversationList, so holders of the old list reference
     * do not see later changes.
     */
    protected List<ChatNoticeModel> chatNoticeModels = new ArrayList<>();
    protected boolean load;
    private boolean showReEntrance = false;
    public volatile ChatNoticeModel reModel;
    /**
     * Selected rows keyed by session id, with the to-user id as value; multi-select operations
     * iterate its keys.
     */
    public Map<String, String> checkList = new ConcurrentHashMap<>();
    /**
     * Parallel selection map keyed by to-user id; setCheck and selectByType update it together
     * with checkList, but the batch operations clear only checkList.
     */
    public Map<String, UserConversation> checkUserConversationList = new ConcurrentHashMap<>();

    public ChatNoticeModel officialNotice = new ChatNoticeModel();
    public ChatNoticeModel relieveNotice = new ChatNoticeModel();
    /**
     * Passed to the unread-count helpers together with the conversation lists.
     */
    public volatile FansInfo fansInfo = new FansInfo();
    public long lastConversationTime = 0;
    public long lastReTime = 0;
    public String lastReMsg = "";
    public String lastUserId = "";
    public volatile ChatNoticeModel fansNotice;
    protected boolean isFromPreview;
    protected boolean editMode;
    public static ChatIncreaseSettingBean mChatInCreaseSettingBean;
    protected long lastCallTime = 0;
    /**
     * Set of to-user ids filled by getUserBatchData; selectByType type 1 selects the rows whose
     * to-user id is in it.
     */
    protected HashSet<String> batchUserLetters;
    /**
     * Set of to-user ids filled by getUserBatchData; selectByType with a type other than 1 or 2
     * selects the rows whose to-user id is in it.
     */
    protected HashSet<String> batchUserHearts;
    protected MsgBatchNumberUpdateCallBack mNumberUpdateCallBack;
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Reused on every filter pass and cleared at its start, so it only holds the session ids
     * removed by the latest pass.
     */
    private final ArrayList<String> shouldDeleteConversations = new ArrayList<>();

    private final List<String> realHideUids = new ArrayList<>();

    public static MpPoolBean mMpPoolBean;
    private static HashMap<String, Integer> mMemberPrivilegeData;

    /**
     * Reset to 0 at the end of every onConversationRefresh.
     */
    public int refreshFrom = 0;
    protected boolean isIncludeGroup = false;
    protected boolean isRequestSystemNotice;
    protected PlanetFilter filter;
    /**
     * Counts how many list loads updateUserList has posted to the UI during the current pass; it
     * is only read for logging and reset at the start of each pass.
     */
    private int notifiedTimes = 0;
    protected static boolean showTeenage = true;

    public ConversationListPresenter(IListView view) {
        super(view);
        this.iView = view;
        userExtInfoHelper = new UserExtInfoHelper(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userExtInfoHelper = null;
        UserExtRecordUtil.INSTANCE.stopPullTimerTask();
    }

    public void setFromPreview(boolean fromPreview) {
        this.isFromPreview = fromPreview;
    }

    public boolean isFromPreview() {
        return isFromPreview;
    }

    public boolean isOnlyPrivate() {
        return onlyPrivate;
    }

    public void setOnlyPrivate(boolean onlyPrivate) {
        this.onlyPrivate = onlyPrivate;
    }

    public void requestSetMatch(int matchDuration) {
    }

    @Override
    protected IModel createModel() {
        return null;
    }

    public void refresh(ChatRefreshEvent event) {
        // A status of 0 clears lastCallTime before the non-forced refresh; any other status
        // refreshes without touching it.
        if (event.getRefreshStatus() == 0) {
            lastCallTime = 0;
        }
        refresh(false);
    }

    public void showNoticeMsg() {

    }

    protected boolean hasSendMessage(Conversation conversation) {
        return ConversationList.hasSendMsg(conversation);
    }

    public boolean isTopped(int position) {
        // The position indexes conversations directly, so it must match the current list; the
        // check compares only the user's encrypted id with the stored topped ids.
        UserConversation userConversation = conversations.get(position);
        Conversation conversation = userConversation.conversation;
        List<String> toppedCids = SPFUtil.getToppedConversationIds();
        if (ListUtils.isEmpty(toppedCids)) {
            return false;
        } else if (toppedCids.contains(userConversation.user.userIdEcpt)) {
            return true;
        }
        return false;
    }

    public void refreshUser(String userIdEcpt, ImUserBean userBean) {
        // Keeps the previous intimacy when the incoming bean lacks one, so a partial update does
        // not lose the roundCount that mapIMUserToConversation copies; a null bean leaves the map
        // unchanged.
        ImUserBean oldUser = ConversationListData.getUserMap().get(userIdEcpt);
        if (userBean != null) {
            if (userBean.intimacy == null && oldUser != null) {
                userBean.intimacy = oldUser.intimacy;
            }
            ConversationListData.getUserMap().put(userIdEcpt, userBean);
        }
    }

    /**
     * 会话列表中不存在该用户时，记录并刷新
     */
    public void isConversationExist(String userId) {
        // An empty list returns without recording anything. Otherwise the loop returns as soon as
        // a row matches userId or has a null user, and only when no row stops it is the id stored
        // as an operated empty conversation and a refresh started.
        if (ListUtils.isEmpty(conversations)) {
            return;
        }
        for (UserConversation userConversation : conversations) {
            if (userConversation.user != null && !userConversation.user.userIdEcpt.equals(userId)) {
                continue;
            }
            return;
        }
        SPFUtil.putOperatedEmptyConversation(userId);
        refresh(false);
    }

    /**
     * 开启数据处理管道.
     */
    private void updateUserList(List<ChatNoticeModel> chatNoticeModels, List<UserConversation> conversations, boolean isRefresh) {
        // Both counters are reset because each call starts a new pipeline whose UI loads are
        // counted afresh.
        isIncludeGroup = false;
        notifiedTimes = 0;
        // Runs the id collection on the IO scheduler; groupIds and mpUserIds stay empty here and
        // only userIds is filled.
        Observable.just("").map(s -> {
            // 获取需要更新的userIds
            ArrayList<Long> groupIds = new ArrayList<>();
            IMUpdateUserBean imUpdateUserBean = new IMUpdateUserBean();
            List<String> userIds = new ArrayList<>();
            ArrayList<String> mpUserIds = new ArrayList<>();
            for (UserConversation conversation : conversations) {
                // Assumes every conversation has a non-null user, which onConversationRefresh
                // guarantees for the rows it builds.
                userIds.add(conversation.user.userIdEcpt);
            }
            imUpdateUserBean.userIds = userIds;
            imUpdateUserBean.groupIds = groupIds;
            imUpdateUserBean.mpUserId = mpUserIds;
            return imUpdateUserBean;
        }).subscribeOn(RxSchedulers2.io()).doOnNext(imUpdateUserBean -> {
            // The first branch needs both user ids and group ids. Otherwise the list is mapped
            // from the cached user map and loaded once on the UI thread right away, before any
            // lookup returns.
            if (!ListUtils.isEmpty(imUpdateUserBean.userIds) && !ListUtils.isEmpty(imUpdateUserBean.groupIds)) {
                ChatLogUtils.logI("私聊群聊都需要更新 imUpdateUserBean.userIds != null && imUpdateUserBean.groupIds != null");
            } else {
                // 先用当前缓存映射一次，直接刷新列表
                mapIMUserToConversation();
                notifiedTimes++;
                LightExecutor.ui(() -> {
                    loadConversationList(isRefresh);
                    ChatLogUtils.logI("私聊群聊皆不更新更新 回调");
                    return null;
                });
            }
            if (!ListUtils.isEmpty(imUpdateUserBean.userIds)) {
                // 批量查询user数据，写入缓存后再映射
                IMUserProvider.getUserByThread(imUpdateUserBean.userIds, (userBeans, fromLocalCache) -> {
                    for (ImUserBean userBean : userBeans) {
                        ConversationListData.getUserMap().put(userBean.userIdEcpt, userBean);
                    }
                    mapIMUserToConversation();
                    if (!fromLocalCache) {
                        notifiedTimes++;
                        LightExecutor.ui(() -> {
                            loadConversationList(isRefresh);
                            ChatLogUtils.logI("私聊user更新 回调");
                            return null;
                        });
                    } else {
                        ChatLogUtils.logI("私聊user需要更新，但是本地缓存");
                    }
                });
            } else {
                ChatLogUtils.logI("私聊user不需要更新 imUpdateUserBean.userIds == null");
            }
        }).observeOn(RxSchedulers2.io())
                .doOnNext(imUpdateUserBean -> {
                })
                .subscribe(new SimpleObserver<IMUpdateUserBean>() {
                    // Errors from the pipeline do not reach the view; they are logged with how
                    // many loads were already posted and reported as an analytics event.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (notifiedTimes == 0) {
                            ChatLogUtils.logI("chat list hasn't notified on error result");
                        } else {
                            ChatLogUtils.logI("chat list has notified times: " + notifiedTimes + " on error result");
                        }
                        HashMap<String, Object> trace = new HashMap<>();
                        trace.put("trace", ExceptionUtils.getMessage(e));
                        RingAnalyticsV2.getInstance().onEvent("pef", "chat_list_notify_error", trace);
                    }

                    @Override
                    public void onNext(IMUpdateUserBean imUpdateUserBean) {
                        super.onNext(imUpdateUserBean);
                        ChatLogUtils.logI("chat list has notified times: " + notifiedTimes + " on result");
                    }
                });
    }

    /**
     * 最终load列表调用的方法
     */
    private void loadConversationList(boolean isRefresh) {
        // Sorts conversations first because sortChatConversation orders the notice models against
        // the conversations list.
        ConversationSortTool.sortConversation(conversations, this);
        ChatTraceUtils.traceUserConversations(chatNoticeModels, "beforeSort");
        ChatTraceUtils.traceUserMap();
        // Reassigns the field to the sorted result rather than sorting it in place.
        chatNoticeModels = ConversationSortTool.sortChatConversation(chatNoticeModels, conversations);
        ChatTraceUtils.traceUserConversations(chatNoticeModels, "afterSort");
        // Group beans are refreshed after sorting and before the view reads the lists, so the view
        // gets the latest cached group data.
        mapIMGroupToConversation();
        // When the view is gone, sorting still happens, but nothing is handed over.
        if (iView != null) {
            iView.sortConversation();
            iView.loadConversationList(chatNoticeModels, conversations, isRefresh);
        }
    }

    /**
     * bind user data.
     */
    private void mapIMUserToConversation() {
        // Walks the displayed rows and swaps each private user bean for the fuller copy in the
        // shared user map, when one exists.
        for (UserConversation userConversation : conversations) {
            if (userConversation.imGroup != null) {
                // 群聊不需要与user绑定
                continue;
            }
            // The official and ad entries keep their own beans and are never replaced from the
            // user map.
            if (!"-10000".equals(userConversation.user.userIdEcpt) && !"-10002".equals(userConversation.user.userIdEcpt)) {
                ImUserBean imUserBean = ConversationListData.getUserMap().get(userConversation.user.userIdEcpt);
                if (imUserBean != null) {
                    if (imUserBean.intimacy != null) {
                        // Copies roundCount into the conversation's ext info before the user bean
                        // is swapped, so the value stays on the conversation itself.
                        userConversation.conversation.putExtInfo("roundCount",imUserBean.intimacy.roundCount);
                    }
                    userConversation.user = imUserBean;
                }
            }

        }
    }
    /**
     * Replaces each row's group bean with the cached one, looked up by the decimal string of
     * groupId; rows without a cached group keep their current bean.
     */
    private void mapIMGroupToConversation() {
        for (UserConversation userConversation : conversations) {
            if (userConversation.imGroup == null) {
                continue;
            }
            ImGroupBean imGroup = ConversationListData.getGroupMap().get(String.valueOf(userConversation.imGroup.groupId));
            if (imGroup != null) {
                userConversation.imGroup = imGroup;
            }
        }
    }

    /***
     * 转换IM会话并按照时间排序
     * @param imConversations im会话数据
     */
    @SuppressLint("CheckResult")
    private void onConversationRefresh(List<Conversation> imConversations, boolean isRefresh) {
        // Manager state is cleared first because the loop below repopulates it through
        // checkConversation and shouldJoinSecond.
        RingActiveRelationShipManager.getInstance().resetConversationData();
        RingMPManager.getInstance().clearData();
        List<ChatNoticeModel> conversationList = new ArrayList<>();
        List<UserConversation> tempConversations = new ArrayList<>();
        // Sorts in place by last chat time so that the cap below keeps the most recent
        // conversations.
        ConversationSortTool.sortConversationByLastChatTime(imConversations);
        List<Conversation> newConversations = imConversations.size() > CONVERSATION_LIST_SIZE ?
                imConversations.subList(0, CONVERSATION_LIST_SIZE) : imConversations;
        NoticeManager.createNoticeConversation();
        HashMap<String, Object> tag = new HashMap<>();
        List<String> nullList = new ArrayList<>();
        List<String> hideList = new ArrayList<>();
        List<String> emptyList = new ArrayList<>();
        List<String> deleteMaskLeave = new ArrayList<>();
        // An exception stops the loop but keeps the rows built so far, so the list is still
        // published in part and the error is reported.
        try {
            for (Conversation conversation : newConversations) {
                // Conversations with an empty to-user id, the literal string "null", or the hide
                // flag are skipped and listed by session id or user id for the first-refresh
                // report.
                if (TextUtils.isEmpty(conversation.getToUserId())) {
                    emptyList.add(conversation.getSessionId());
                    continue;
                }
                if (conversation.getToUserId().equals("null")) {
                    nullList.add(conversation.getSessionId());
                    continue;
                }
                if (conversation.getBooleanExt("IS_HIDE_CONVERSATION")) {
                    hideList.add(conversation.getToUserId());
                    continue;
                }
                UserConversation userConversation = null;
                // Group chats (type 1) leave userConversation null and are dropped by the check
                // below, so only private chats reach the list here.
                if (conversation.getChatType() == 1) {
                    // 群聊
                } else {
                    // Conversations that belong under the second-level MP entrance are left out of
                    // the main list.
                    if (TextUtils.isEmpty(conversation.getToUserId()) || RingMPManager.getInstance().shouldJoinSecond(conversation)) {
                        continue;
                    }
                    if (NoticeManager.isShowNoticeConversation(conversation)) {
                        RingActiveRelationShipManager.getInstance().checkConversation(conversation);
                        // The user bean starts with only the encrypted id; names and details are
                        // filled in later by updateUserList.
                        ImUserBean userBean = new ImUserBean(DataCenter.genUserIdEcpt(conversation.getToUserId()));
                        userConversation = new UserConversation(userBean, conversation);
                    }
                }
                if (userConversation == null) {
                    continue;
                }
                tempConversations.add(userConversation);
                // The notice model carries the IM session timestamp, which
                // sortMsgConversationByLastChatTime uses below.
                ChatNoticeModel chatNoticeModel = new ChatNoticeModel(userConversation, null, conversation.getImSession().timestamp);
                conversationList.add(chatNoticeModel);
            }
            SKVExt.putIntWithUser("Re_msg_count", 0);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, Object> trace = new HashMap<>();
            trace.put("trace", ExceptionUtils.getStackTrace(e));
            RingAnalyticsV2.getInstance().onEvent("pef", "chat_list_on_conversation_error", trace);
            ChatLogUtils.logI("MsgFragment onConversationRefresh error" + e.getMessage());
        }
        if (isFirst) {
            isFirst = false;
            tag.put("nullList", GsonTool.entityArrayToJson(nullList));
            tag.put("hideList", GsonTool.entityArrayToJson(hideList));
            tag.put("emptyList", GsonTool.entityArrayToJson(emptyList));
            ChatLogUtils.logAndAnalytics("hideConversationInList", tag);
        }
        // The shared list is cleared and refilled only after filtering, so rows flagged for
        // deletion never reach the view or ConversationProvider.
        conversations.clear();
        filterDeleteConversation(tempConversations);
        conversations.addAll(tempConversations);
        ConversationProvider.getInstance().refreshConversations(conversations);
        chatNoticeModels.clear();
        chatNoticeModels.addAll(conversationList);
        // The MP entrance is added after the lists are rebuilt, so it is part of the same sort
        // pass.
        RingMPManager.getInstance().addEntrance(this.chatNoticeModels, conversations);
        ConversationSortTool.sortUserConversationByLastChatTime(this.conversations);
        ConversationSortTool.sortMsgConversationByLastChatTime(chatNoticeModels);
        // refreshUI runs on the main thread, while the user lookup pipeline is started right
        // afterwards on IO.
        Single.just(true).observeOn(MainThreadScheduler.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                iView.refreshUI();
            }
        });

        updateUserList(this.chatNoticeModels, this.conversations, isRefresh);
        if (!ListUtils.isEmpty(deleteMaskLeave)) {
            deleteConversations(deleteMaskLeave);
        }

        ChatLogUtils.logI("MsgFragment onConversationRefresh 结果：  chatNoticeModels size : " + (chatNoticeModels == null ? 0 : chatNoticeModels.size()) + " conversations size : " + (conversations == null ? 0 : conversations.size()) + " deleteUserIds : " + deleteMaskLeave);
        // The shared unread-count helper gets its own copy of the rows built by this refresh.
        ChatUnreadCountUtils.conversationList.clear();
        ChatUnreadCountUtils.conversationList.addAll(conversations);
        ChatUtils.checkIsMp();
        RingActiveRelationShipManager.getInstance().checkData();
        ChatTraceUtils.traceUserConversations(conversationList);
        refreshFrom = 0;
        // Resets the unread snapshot to exactly this refresh's rows, dropping any entries appended
        // by getUnReadMessageCountCheckExist.
        bgConversations.clear();
        bgConversations.addAll(conversations);
        ChatTraceUtils.traceConversationUids(chatNoticeModels);
    }

    /**
     * 移除被标记删除的会话，并删除对应的IM会话
     */
    private void filterDeleteConversation(List<UserConversation> userConversations) {
        // Any exception is reported with its root cause; the rows removed before it stay removed,
        // but the IM deletions collected so far are not carried out.
        try {
            shouldDeleteConversations.clear();
            Iterator<UserConversation> iterator = userConversations.iterator();
            while (iterator.hasNext()) {
                UserConversation userConversation = iterator.next();
                if (userConversation == null || userConversation.conversation == null) {
                    continue;
                }
                Conversation conversation = userConversation.conversation;
                // A mask-leave flag removes the row and deletes the IM conversation.
                if (conversation.getBooleanExt("CHAT_MASK_LEAVE_DELETE")) {
                    shouldDeleteConversations.add(conversation.getSessionId());
                    iterator.remove();
                    HashMap<String, Object> tag = new HashMap<>();
                    tag.put("hideUid", conversation.getToUserId());
                    ChatLogUtils.logAndAnalytics("deleteConversationByMaskLeave", tag);
                    continue;
                }
                // This flag only hides the row; the IM conversation is not added to the delete
                // list.
                if (conversation.getBooleanExt("isDeleteConversation")) {
                    iterator.remove();
                    continue;
                }
                // A limited-delete conversation survives only with more than 3 messages, and then
                // loses the flag. With 4 messages it stays; with 3 it is deleted. If counting
                // fails, msgCount stays 0 and the conversation is deleted.
                if (conversation.getBooleanExt("limitedDeleteConversation")) {
                    String sessionId = conversation.getSessionId();
                    long msgCount = 0;
                    try {
                        msgCount = ChatDbManager.getInstance().getMsgCount(sessionId);
                    } catch (Throwable e) {
                        HashMap<String, Object> tag = new HashMap<>();
                        tag.put("errorMsg", getRootCause(e));
                        ChatLogUtils.logAndAnalytics("filterGetMsgCountError", tag);
                    }
                    if (msgCount > 3) {
                        conversation.removeExtInfo("limitedDeleteConversation");
                        continue;
                    }
                    shouldDeleteConversations.add(sessionId);
                    iterator.remove();
                    HashMap<String, Object> tag = new HashMap<>();
                    tag.put("hideUid", conversation.getToUserId());
                    ChatLogUtils.logAndAnalytics("deleteConversationByLimit", tag);
                }
            }
            // The collected session ids go to deleteConversations, which deletes each IM
            // conversation and notifies the user component service.
            deleteConversations(shouldDeleteConversations);
        } catch (Exception e) {
            e.printStackTrace();
            HashMap<String, Object> tag = new HashMap<>();
            tag.put("errorMsg", getRootCause(e));
            ChatLogUtils.logAndAnalytics("filterDeleteConversationError", tag);
        }
    }

    private void ringOfficialFraudandGuide() {
        // Users registered more than 7 days ago get no guide title. A guide applies only while its
        // MMKV flag is unset and both of its config values are non-empty, and it sets the official
        // entry's title and a count of 1.
        if (DataCenter.regDateDayIsExceed(7)) {
            return;
        }
        if (!RingMMKV.getMmkv().decodeBool(VIDEO_KEY, false)
                && !TextUtils.isEmpty(LoginABTestUtils.getStringConfigValue(VIDEO_CONTENT_KEY))
                && !TextUtils.isEmpty(LoginABTestUtils.getStringConfigValue(VIDEO_KEY))) {
            officialNotice.officialEntranceInfo.getPositionContentDTO()
                    .setTitle(LoginABTestUtils.getStringConfigValue(VIDEO_CONTENT_KEY));
            officialNotice.officialEntranceInfo.setCount(1);
        } else if (!RingMMKV.getMmkv().decodeBool(FRAUD_KEY, false)
                && !TextUtils.isEmpty(LoginABTestUtils.getStringConfigValue(FRAUD_CONTENT_KEY))
                && !TextUtils.isEmpty(LoginABTestUtils.getStringConfigValue(FRAUD_KEY))) {
            officialNotice.officialEntranceInfo.getPositionContentDTO()
                    .setTitle(LoginABTestUtils.getStringConfigValue(FRAUD_CONTENT_KEY));
            officialNotice.officialEntranceInfo.setCount(1);
        }
    }

    /**
     * Builds one ImChatUser per id on the IO scheduler and deletes them all in a single DAO call;
     * a null or empty set does nothing.
     */
    @SuppressLint("CheckResult")
    private void deleteAllFans(Set<String> set) {
        if (set == null || set.isEmpty()) {
            return;
        }
        Observable.fromIterable(set).subscribeOn(RxSchedulers2.io())
                .observeOn(RxSchedulers2.io())
                .map(new Function<String, ImChatUser>() {
                    @Override
                    public ImChatUser apply(@NonNull String s) throws Exception {
                        ImChatUser deleteChatUser = new ImChatUser();
                        deleteChatUser.userId = s;
                        return deleteChatUser;
                    }
                }).toList()
                .subscribe(new io.reactivex.functions.Consumer<List<ImChatUser>>() {
                    @Override
                    public void accept(List<ImChatUser> imChatUsers) throws Exception {
                        ImChatUser[] array = new ImChatUser[imChatUsers.size()];
                        ChatImDatabaseManager.getInstance().getImChatDatabase().chatImUserDao().delete(
                                imChatUsers.toArray(array)
                        );
                    }
                });
    }

    public void batch(int type) {
        // Order matters: the popup closes, the row is toggled, the view switches to batch mode,
        // the stick-top text and the selection bar are updated from the new selection, and only
        // then are the per-user batch sets requested.
        iView.dismissPopupWindow();
        // setCheck treats this value as an index into conversations.
        setCheck(type);
        iView.batchView(type);
        updateStickTopText();
        sendShowMultiSelectBarEvent();
        getUserBatchData();
    }

    /**
     * 删除会话最近20条中类型为42的消息
     */
    public void deleteChatPostPush(Conversation conversation) {
        // Loads a page of up to 20 messages and removes those whose chat message type is 42;
        // removeMessage is called only when at least one matched.
        conversation.loadMsgsUp("", 0L, 20, msgList -> {
            List<String> msgIds = new ArrayList<>();
            for (ImMessage imMessage : msgList) {
                if (imMessage.getChatMessage().getMsgType() == 42) {
                    msgIds.add(imMessage.msgId);
                }
            }
            if (msgIds.size() > 0) {
                conversation.removeMessage(msgIds, null);
            }
        }, false);
    }

    public void deleteConversation(ChatNoticeModel noticeModel) {
        // Returns when there are no notice models or no model. A model without a userConversation
        // only removes its row in the view and resets the snapshot.
        if (chatNoticeModels.size() == 0 || noticeModel == null) {
            return;
        }
        UserConversation userConversation = noticeModel.userConversation;
        if (userConversation != null) {
            Conversation conversation = userConversation.conversation;
            // Group chats are deleted by target id with chat type 1 and skip the user-specific
            // cleanup below.
            if (conversation.getChatType() == 1) { //群聊
                ImManager.getInstance().getChatManager().deleteConversationByTo(1, conversation.getToUserId());
                iView.updateUnreadCount();
            } else {
                String userId = userConversation.user.userIdEcpt;
                if (OfficialUserId.equals(userId)) {
                    deleteOfficial();
                } else if (SECOND_MP_USER_ID.equals(userId)) {
                    RingMPManager.getInstance().deleteEntracne();
                } else if (!MSG_BOX_ID.equals(userId)) {
                    if (userConversation.user != null) {
                        // A normal private chat is deleted from IM, removed from the local
                        // chat-user table, and the unread badge and red point are reset before the
                        // service is told it was deleted.
                        ImManager.getInstance().getChatManager().deleteConversationById(conversation.getSessionId());
                        deleteFromItemChatUserDb(conversation.getToUserId());
                        iView.updateUnreadCount();   //删除会话时，更新小红点
                        MsgFragHelper.getInstance().setIconRedPointCount(0);
                        updateConversationList(Collections.singletonList(userId), false, true);
                        PlatformUBTRecorder.onClickEvent(
                                "Conversation_Delete",
                                "userId", DataCenter.getUserIdEcpt(),
                                "friendId", userId);
                        ChatGuessGameHelper.get().releaseByUserId(conversation.getToUserId());
                    }
                }
            }
            // Removal from the shared list and the snapshot reset run for every branch, so the
            // next unread count leaves this row out.
            conversations.remove(userConversation);
        }
        iView.deleteConversation(noticeModel);

        bgConversations.clear();
        bgConversations.addAll(conversations);
    }

    public void deleteOfficial() {
        // Records the deletion flag before the request; the request result is not used.
        SPUtils.put(DataBaseName.DbOfficialDelete, true);
        NoticeService.systemNotices("", new SimpleHttpCallback<NoticeSystem>() {
            @Override
            public void onNext(NoticeSystem noticeSystem) {
            }
        });
    }

    public void deleteConversation(String toUserId) {
        // Failures from the IM layer are ignored, and the list is refreshed either way.
        try {
            ImManager.getInstance().getChatManager().deleteConversationByTo(toUserId);
        } catch (Exception e) {

        }
        refresh(false);
    }

    public void getUserBatchData() {
        // Only private chats (type 0) other than the official and notice ids are sent to the batch
        // service; with no such rows no request is made.
        List<String> ids = new ArrayList<>();
        for (UserConversation convertation : conversations) {
            if (convertation.conversation == null) {
                continue;
            }
            if (convertation.conversation.getChatType() == 0 && !convertation.conversation.getToUserId().equals(OfficialUserId) && !NOTICE_ID.equals(convertation.conversation.getToUserId())) {
                ids.add(convertation.conversation.getToUserId());
            }
        }
        if (!(ids.size() > 0)) {
            return;
        }
        ChatUserService.INSTANCE.getUserBatchData(ids, new SimpleHttpCallback<ChatBatchBean>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onNext(ChatBatchBean multiHeartListBatchBean) {
                // A null body keeps the previous sets; otherwise both sets are replaced, possibly
                // with null values that selectByType then treats as empty.
                if (multiHeartListBatchBean != null) {
                    batchUserHearts = multiHeartListBatchBean.getLessOneStar();
                    batchUserLetters = multiHeartListBatchBean.getLessOneLetter();

                }
            }
        });
    }

    /**
     * 当前会话id
     */
    public Map<String, String> getCheckList() {
        return checkList;
    }

    public Map<String, UserConversation> getCheckUserConversationList() {
        return checkUserConversationList;
    }

    public void selectByType(boolean isSelect, int type) {
        // Type 2 adds every row without clearing first; type 1 and any other type replace the
        // selection with the letter set or the heart set; isSelect false clears it. The callback
        // then gets the new count.
        if (isSelect) {
            if (type == 2) {
                for (int i = 0; i < conversations.size(); i++) {
                    checkList.put(conversations.get(i).conversation.getSessionId(), conversations.get(i).conversation.getToUserId());
                    checkUserConversationList.put(conversations.get(i).conversation.getToUserId(), conversations.get(i));
                }
            } else if (type == 1) {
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
            checkList.clear();
            checkUserConversationList.clear();
        }
        if (mNumberUpdateCallBack != null) mNumberUpdateCallBack.onMsgNumberUpdate(checkList.size());
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }


    /**
     * 置顶或取消置顶，批量
     */
    public void multiToppedOrRemoveTopped(int groupType) {
        // Collects ids from the selection: every private id goes to the local topped list, but
        // only ordinary users go to the server list; group ids go to both the local list and the
        // group list.
        List<String> toppedOrCancelUserIdList = new ArrayList<>();
        List<String> toppedOrCancelConversationIdList = new ArrayList<>();
        List<String> toppedOrCancelGroupIdList = new ArrayList<>();
        // Group type 505 means topping; any other value removes the top state.
        boolean isTopped = groupType == 505;
        for (String conversationId : checkList.keySet()) {
            UserConversation conversation = getConversationFromSessionID(conversationId);
            if (conversation == null) continue;
            if (conversation.conversation == null || conversation.conversation.getChatType() != 1) {//私聊
                toppedOrCancelConversationIdList.add(conversation.user.userIdEcpt);
                if (OfficialUserId.equals(conversation.user.userIdEcpt)) {
                } else if ("a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09".equals(conversation.user.userIdEcpt)) {
                    if (isTopped) {
                        ChatMKVUtil.remove(DataCenter.getUserIdEcpt() + "chat_mp_news_topped");
                    } else {
                        ChatMKVUtil.putBoolean(DataCenter.getUserIdEcpt() + "chat_mp_news_topped", true);
                    }
                } else {
                    // AI users keep their top state in a per-user boolean instead of the server
                    // list.
                    if (AIGouDanHandler.isGouDanUserIdEcpt(conversation.user.userIdEcpt)) {
                        SKVExt.putBooleanWithUser("goudan_topped", isTopped);
                    } else {
                        toppedOrCancelUserIdList.add(conversation.user.userIdEcpt);
                    }
                }
            } else {
                toppedOrCancelConversationIdList.add(conversation.conversation.getToUserId());
                toppedOrCancelGroupIdList.add(conversation.conversation.getToUserId());
            }
        }
        // The selection is cleared before the refresh, so the rebuilt list starts with nothing
        // checked.
        checkList.clear();
        if (isTopped) {
            SPFUtil.putToppedConversationIds(toppedOrCancelConversationIdList);
        } else {
            SPFUtil.removeToppedConversations(toppedOrCancelConversationIdList);
        }
        refresh(false);
        //更新置顶的接口
        updateConversationList(toppedOrCancelUserIdList, isTopped, false);
        groupTopConverstationList(toppedOrCancelGroupIdList, isTopped ? 1 : 0);
    }

    private void groupTopConverstationList(List<String> groupIds, int groupType) {
        // Empty input makes no request. Ids are joined with commas, so ["12","34"] is sent as
        // "12,34", and the local group table is updated on the IO thread with the same type.
        if (ListUtils.isEmpty(groupIds)) {
            return;
        }

        String strGroupIds = ListUtils.join(groupIds, ",");
        GroupChatApiService.batchTopConversations(strGroupIds, groupType);
        ChatImGroupDao imChatGroupDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
        AsyncHelper.runOnIOThread(() -> imChatGroupDao.updateGroupTop(groupIds, groupType));
    }

    private void updateConversationList(List<String> userIds, boolean isTopped, boolean isDelete) {
        // Empty input is skipped; otherwise the change is routed to the user component service
        // with the topped and delete flags as given.
        if (ListUtils.isEmpty(userIds)) {
            return;
        }
        RingRouter.instance().service(IUserComponentService.class).updateConversationList(userIds, isTopped, isDelete);
    }

    /**
     * 批量删除
     */
    public void multiDelete() {
        // Deletes every selected session, even when it is no longer in conversations; such stale
        // ids skip the notice and user-table cleanup.
        List<String> deleteUserIdList = new ArrayList<>();
        for (String conversationId : checkList.keySet()) {
            UserConversation conversation = getConversationFromSessionID(conversationId);
            if (conversation == null) {
                ImManager.getInstance().getChatManager().deleteConversationById(conversationId);
                continue;
            }
            NoticeManager.deleteChatNoticeModel(conversation);
            deleteFromItemChatUserDb(conversation.conversation.getToUserId());
            // Only rows with a user are reported to the service as deleted.
            if (conversation.user != null) {
                deleteUserIdList.add(conversation.user.userIdEcpt);
            }
            ImManager.getInstance().getChatManager().deleteConversationById(conversation.conversation.getSessionId());
        }
        checkList.clear();
        iView.updateUnreadCount();   //删除会话时，更新小红点
        updateConversationList(deleteUserIdList, false, true);
        // A forced refresh follows the badge update, so the list is rebuilt after all IM deletions
        // were issued.
        refresh(true);
    }

    /**
     * An empty id returns at once; otherwise a single ImChatUser with that id is deleted on the IO
     * scheduler and the result is ignored.
     */
    @SuppressLint("CheckResult")
    private void deleteFromItemChatUserDb(String toUserID) {
        if (TextUtils.isEmpty(toUserID)) return;
        Observable.just(toUserID).subscribeOn(RxSchedulers2.io())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull String s) throws Exception {
                        ImChatUser deleteChatUser = new ImChatUser();
                        deleteChatUser.userId = toUserID;
                        ChatImDatabaseManager.getInstance().getImChatDatabase().chatImUserDao().delete(deleteChatUser);
                        return true;
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                    }
                });
    }

    public int getUnReadMessageCountCheckExist(String key, int chatType) {
        // An empty key or a chat type outside 0..1 falls back to the plain count; for example
        // chatType 2 returns getUnReadMessageCount().
        if (TextUtils.isEmpty(key) || chatType < 0 || chatType > 1) {
            return getUnReadMessageCount();
        }
        // Without a view, only the red-point count is returned.
        if (iView == null) {
            return MsgFragHelper.getInstance().getIconRedPointCount();
        }
        boolean isExist = false;
        Conversation newConversation = ImManager.getInstance().getChatManager().getConversationFromDB(key, chatType);
        if (!ListUtils.isEmpty(bgConversations) && newConversation != null) {
            for (UserConversation userConversation : bgConversations) {
                if (userConversation.conversation == null) {
                    continue;
                }
                if (TextUtils.equals(userConversation.conversation.getSessionId(), newConversation.getSessionId())) {
                    isExist = true;
                    break;
                }
            }
        }

        // A conversation found in the DB but missing from the snapshot is appended with a group
        // bean for type 1 or a user bean otherwise, so its unread count is included before the
        // next refresh.
        if (!isExist && newConversation != null) {
            if (chatType == 1) {
                bgConversations.add(new UserConversation(new ImGroupBean(NumberUtils.string2Long(newConversation.getToUserId())), newConversation));
            } else {
                bgConversations.add(new UserConversation(new ImUserBean(DataCenter.genUserIdEcpt(newConversation.getToUserId())), newConversation));
            }
        }
        return RingUnreadCountUtils.getUnReadMessageCount(bgConversations, fansInfo) + MsgFragHelper.getInstance().getIconRedPointCount();
    }

    public int getNoticeUnReadMessageCount() {
        // Sums unread counts over conversations but returns as soon as the total exceeds 3; with
        // counts 2, 2 and 5 it returns 4 after the second row.
        if (iView == null) {
            return 0;
        }
        int unreadMessageCount = 0;
        for (UserConversation userConversation : conversations) {
            Conversation conversation = userConversation.conversation;
            if (conversation != null) {
                unreadMessageCount += conversation.getUnreadCount();
            }
            if (unreadMessageCount > 3) {
                return unreadMessageCount;
            }
        }
        return unreadMessageCount;
    }

    public int getUnReadMessageCount() {
        // The conversation part is 0 when the view is gone; the red-point count is added in both
        // cases.
        return (iView != null ? RingUnreadCountUtils.getUnReadMessageCount(conversations, fansInfo) : 0) + MsgFragHelper.getInstance().getIconRedPointCount();
    }

    /**
     * 刷新相关数据
     */
    @SuppressLint("CheckResult")
    public void refresh(boolean isRefresh) {
        // Only one load runs at a time; a call made while isRefreshing is true is dropped. The
        // flag is cleared in the finally block of the load callback.
        if (isRefreshing) {
            return;
        }
        ChatPerformanceTraceUtils.startTraceFunction("GetConversationList");
        ChatLogUtils.logI("MsgFragment 开始刷新消息列表");
        isRefreshing = true;
        // The lambda parameter shadows the field, so the count and trace use the loaded IM list,
        // not the displayed rows.
        ImManager.getInstance().getChatManager().loadAllConversation(conversations -> {
            try {
                ChatMessageProcessManager.setInitConversations(true);
                int conversationCount = conversations == null ? 0 : conversations.size();
                ChatLogUtils.saveConversationCount(conversationCount);

                ChatLogUtils.logI("MsgFragment loadAllConversation 获取到消息数:" + conversationCount);
                ChatTraceUtils.traceConversations(conversations);
                onConversationRefresh(conversations, isRefresh);
                new StringBuilder().append("MsgFragment loadAllConversation 获取到消息数:").append(conversationCount).append(" conversations");
            } finally {
                isRefreshing = false;
            }
        });
        // Starts an IM login when the token-login flag is set, independently of the load started
        // above.
        if (ImHelper.hasGetTokenLogin) {
            ImHelper.getInstance().login();
        }
    }

    public void sortConversation(String sortOrder) {
        // Stores the chosen order and forces a refresh so the new sort is applied.
        ConversationSortTool.saveSortType(sortOrder);
        refresh(true);
    }

    public void deleteConversations(List<String> sesstionIds) {
        // Each id is deleted from IM as a session id, then the same list is passed to the service
        // as deleted entries.
        for (String sessionId : sesstionIds) {
            ImManager.getInstance().getChatManager().deleteConversationById(sessionId);
        }
        updateConversationList(sesstionIds, false, true);
    }

    public void toppedConversation(String userId, boolean isNeedUpDate) {
        UserConversation first = null;

        // Tops only the first row whose user id matches; with no match nothing is stored or
        // refreshed.
        for (UserConversation userConversation : conversations) {
            if (userConversation.user != null && userConversation.user.userIdEcpt.equals(userId)) {
                first = userConversation;
                break;
            }
        }
        if (first != null) {
            SPFUtil.putToppedConversationIds(Collections.singletonList(first.user.userIdEcpt));
            if (isNeedUpDate)
                updateConversationList(Collections.singletonList(first.user.userIdEcpt), true, false);
            refresh(false);
        }
    }

    /**
     * 置顶会话调用
     */
    public void toppedConversation(UserConversation userConversation, boolean force) {
        // A null argument is ignored. Groups are topped by target id locally and through the group
        // API; private chats lose the super-like top start time first. The special id, AI user and
        // official entry follow the same per-kind rules as the batch path.
        if (userConversation == null) {
            return;
        }
        if (userConversation.conversation.getChatType() == 1) {//群聊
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
        // Without force, the popup stays open and no refresh happens, so the caller must refresh
        // itself.
        if (force) {
            iView.dismissPopupWindow();
            refresh(false);
        }
    }

    public void removeToppedConversation(UserConversation userConversation) {
        // Mirror of toppedConversation with the flags reversed; unlike that method it always
        // closes the popup and refreshes.
        if (userConversation == null) {
            return;
        }
        iView.dismissPopupWindow();
        if (userConversation.conversation.getChatType() == 1) {//群聊
            SPFUtil.removeToppedConversations(Collections.singletonList(userConversation.conversation.getToUserId()));
            groupTopConverstationList(Collections.singletonList(userConversation.conversation.getToUserId()), 0);
        } else {
            SPFUtil.removeToppedConversations(Collections.singletonList(userConversation.user.userIdEcpt));
            if ("a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09".equals(userConversation.user.userIdEcpt)) {
                ChatMKVUtil.putBoolean(DataCenter.getUserIdEcpt() + "chat_mp_news_topped", true);
            } else if (AIGouDanHandler.isGouDanUserIdEcpt(userConversation.user.userIdEcpt)) {
                SKVExt.putBooleanWithUser("goudan_topped", false);
            } else if (!OfficialUserId.equals(userConversation.user.userIdEcpt)) {
                updateConversationList(Collections.singletonList(userConversation.user.userIdEcpt), false, false);
            }
        }
        refresh(false);
    }

    public void removeToppedConversation(String userId, boolean isNeedUpDate) {
        // Mirror of toppedConversation(String, boolean): the first matching row has its top state
        // removed, and the service is told only when isNeedUpDate is set.
        UserConversation first = null;
        for (UserConversation userConversation : conversations) {
            if (userConversation.user != null && userConversation.user.userIdEcpt.equals(userId)) {
                first = userConversation;
                break;
            }
        }
        if (first != null) {
            SPFUtil.removeToppedConversations(Collections.singletonList(first.user.userIdEcpt));
            if (isNeedUpDate)
                updateConversationList(Collections.singletonList(first.user.userIdEcpt), false, false);
            refresh(false);
        }
    }

    public void updateGroupMsg(UpdateGroupInfoEvent eventMessage) {
        // An empty group id is ignored. Only the first group row whose target id matches is
        // updated, then the loop breaks after posting a reload.
        if (TextUtils.isEmpty(eventMessage.getGroupId())) {
            return;
        }
        for (UserConversation userConversation : conversations) {
            if (userConversation.imGroup == null || !userConversation.conversation.getToUserId().equals(eventMessage.getGroupId())) {
                continue;
            }
            // Both the row's group bean and the cached bean are updated when present, so a later
            // mapIMGroupToConversation keeps the change.
            ImGroupBean imGroupUser = ConversationListData.getGroupMap().get(eventMessage.getGroupId());
            switch (eventMessage.getType()) {
                case 1: // 群名修改
                case 9:
                    userConversation.imGroup.groupName = eventMessage.getGroupName();
                    if (imGroupUser != null) {
                        imGroupUser.groupName = eventMessage.getGroupName();
                        imGroupUser.preGroupName = eventMessage.getGroupName();

                        // The renamed group is written to the local table on the IO executor, for
                        // both the previous and the current name.
                        ChatImGroupDao imChatGroupDao = ChatDataDbManager.getInstance().getChatDataBase().chatImGroupDao();
                        LightExecutor.executeIO(new MateRunnable("preGroupName") {
                            @Override
                            public void execute() {
                                imChatGroupDao.updatePreGroupName(imGroupUser.groupId, eventMessage.getGroupName());
                                imChatGroupDao.updateGroupName(imGroupUser.groupId, eventMessage.getGroupName());
                            }
                        });
                    }
                    break;
                case 2: // 群备注变更
                    userConversation.imGroup.groupRemark = eventMessage.getRemarkName();
                    if (imGroupUser != null) {
                        imGroupUser.groupRemark = eventMessage.getRemarkName();
                    }
                    break;
                case 3: // 群消息免打扰变更
                    // An open flag stores -1 and a closed one stores 0.
                    int pushFlag = eventMessage.getOpen() ? -1 : 0;
                    userConversation.imGroup.pushFlag = pushFlag;
                    if (imGroupUser != null) {
                        imGroupUser.pushFlag = pushFlag;
                    }
                    break;
                case 4: // 群内昵称变更
                    userConversation.imGroup.nickNameFlag = eventMessage.getNikeNameFlag();
                    if (imGroupUser != null) {
                        imGroupUser.nickNameFlag = eventMessage.getNikeNameFlag();
                    }
                    break;
                case 15: // 群等级变更
                    if (imGroupUser != null) {
                        imGroupUser.gmLevel = eventMessage.getGmLevelCode();
                    }
                    break;
                case 16:
                    if (imGroupUser != null) {
                        imGroupUser.inVoiceParty = eventMessage.isInVoiceParty();
                    }
                    break;
                case 8:
                    if (imGroupUser != null) {
                        // Status 8 events: a change to status 1 sets the unban text and time, and
                        // a change to status 2 sets the close text.
                        if (eventMessage.getGroupStatus() == 1 && imGroupUser.groupStatus != eventMessage.getGroupStatus()) {
                            imGroupUser.groupStatus = eventMessage.getGroupStatus();
                            if (imGroupUser.imGroupExtBean == null) {
                                imGroupUser.imGroupExtBean = new ImGroupExtBean();
                            }
                            imGroupUser.imGroupExtBean.unbanContent = eventMessage.getUpdateGroupNameContent();
                            imGroupUser.imGroupExtBean.unbanTime = eventMessage.getUnbanTime();
                            imGroupUser.imGroupExtBean.onCloseContent = "";
                        } else if (eventMessage.getGroupStatus() == 2 && imGroupUser.groupStatus != eventMessage.getGroupStatus()) {
                            imGroupUser.groupStatus = eventMessage.getGroupStatus();
                            if (imGroupUser.imGroupExtBean == null) {
                                imGroupUser.imGroupExtBean = new ImGroupExtBean();
                            }
                            imGroupUser.imGroupExtBean.unbanContent = "";
                            imGroupUser.imGroupExtBean.unbanTime = "";
                            imGroupUser.imGroupExtBean.onCloseContent = eventMessage.getUpdateGroupNameContent();
                        } else {
                            // Any other status clears the extra texts only if the group was in
                            // status 1 or 2. Otherwise the method returns and the list is not
                            // reloaded.
                            if (imGroupUser.groupStatus == 1 || imGroupUser.groupStatus == 2) {
                                imGroupUser.groupStatus = eventMessage.getGroupStatus();
                                if (imGroupUser.imGroupExtBean != null) {
                                    imGroupUser.imGroupExtBean.unbanContent = "";
                                    imGroupUser.imGroupExtBean.unbanTime = "";
                                    imGroupUser.imGroupExtBean.onCloseContent = "";
                                }
                            } else {
                                return;
                            }
                        }
                    }
                    break;
            }
            // Without a view, the cached data is updated but no reload is posted.
            if (iView == null) {
                return;
            }
            // 群聊头像修改
            if (eventMessage.getType() == 0 && !TextUtils.isEmpty(eventMessage.getGroupAvatarUrl())) {
                for (UserConversation conversation : conversations) {
                    if (conversation.imGroup != null && String.valueOf(conversation.imGroup.groupId).equals(eventMessage.getGroupId())) {
                        conversation.imGroup.groupAvatarUrl = eventMessage.getGroupAvatarUrl();
                        break;
                    }
                }
            }
            LightExecutor.ui(() -> {
                loadConversationList(false);
                return null;
            });
            break;
        }

    }

    public void updateIMUserFollow(String userId, boolean follow) {
        // Only the first row with the id is changed; follow and followed are both set to the same
        // value and the bean is saved on the IO thread.
        for (UserConversation userConversation : conversations) {
            if (userConversation.user.userIdEcpt.equals(userId)) {
                userConversation.user.follow = follow;
                userConversation.user.followed = follow;
                ChatImUserDao imChatUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao();
                AsyncHelper.runOnIOThread(() -> imChatUserDao.insertImUserBean(userConversation.user));
                break;
            }
        }
    }

    public void updateIMUserAlias(String userId, String alias) {
        Logger2.log("updateIMUserAlias() called with: userId = [" + userId + "], alias = [" + alias + "]");
        // Only the first row with the id is changed, and its bean is saved again on the IO thread.
        for (UserConversation userConversation : conversations) {
            if (userConversation.user.userIdEcpt.equals(userId)) {
                userConversation.user.alias = alias;
                ChatImUserDao imChatUserDao = ChatDataDbManager.getInstance().getChatDataBase().chatImUserDao();
                AsyncHelper.runOnIOThread(() -> imChatUserDao.insertImUserBean(userConversation.user));
                break;
            }
        }
    }


    public List<UserConversation> getConversations() {
        // Returns a new list without the official private entry and the ad entry; the shared list
        // is left unchanged.
        List<UserConversation> newBeanList = new ArrayList<>();
        for (UserConversation userConversation : conversations) {
            if ((userConversation.imGroup == null && OfficialUserId.equals(userConversation.user.userIdEcpt))
                    || (userConversation.user != null && AD_USER_ID.equals(userConversation.user.userIdEcpt))) {
                continue;
            }
            newBeanList.add(userConversation);
        }
        return newBeanList;
    }

    public void setNumberUpdateCallBack(MsgBatchNumberUpdateCallBack callBack) {
        this.mNumberUpdateCallBack = callBack;
    }

    public void setCheck(int position) {
        // Toggles the row at the index in both selection maps. In preview mode a tenth selection
        // is refused with a toast. An exception, such as a bad index, is printed and leaves the
        // selection as it was.
        try {
            String conversationId = conversations.get(position).conversation.getSessionId();
            if (!checkList.containsKey(conversationId)) {//没选过
                if (isFromPreview && getCheckList().size() == 9) {
                    ToastUtils.show("最多选择9人");
                    return;
                }
                checkList.put(conversations.get(position).conversation.getSessionId(), conversations.get(position).conversation.getToUserId());
                checkUserConversationList.put(conversations.get(position).conversation.getToUserId(), conversations.get(position));
            } else {//选过
                checkList.remove(conversations.get(position).conversation.getSessionId());
                checkUserConversationList.remove(conversations.get(position).conversation.getToUserId());
            }
            if (mNumberUpdateCallBack != null) mNumberUpdateCallBack.onMsgNumberUpdate(checkList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UserConversation getConversationFromSessionID(String sessionId) {
        // Linear search by session id; returns null when absent, and callers skip or handle that
        // case.
        for (UserConversation item : conversations) {
            if (item.conversation.getSessionId().equals(sessionId)) {
                return item;
            }
        }
        return null;
    }

    public void updateStickTopText() {
        // 选中项中存在未置顶会话（或没有有效选中项）时为true
        boolean showStickTop = true;
        List<String> topConversationIds = SPFUtil.getToppedConversationIds();
        for (String conversationId : checkList.keySet()) {
            UserConversation conversation = getConversationFromSessionID(conversationId);
            if (conversation == null) continue;
            if (!ListUtils.isEmpty(topConversationIds)) {
                if ((conversation.user != null && !topConversationIds.contains(conversation.user.userIdEcpt))
                        || (conversation.conversation.getChatType() == 1 && !topConversationIds.contains(conversation.conversation.getToUserId()))) {
                    showStickTop = true;
                    break;
                }
                showStickTop = false;
            } else {
                showStickTop = true;
                break;
            }
        }
        EventBus.getDefault().post(new EventMessage(EventAction.ACTION_MULTI_SELECT_BAR_STICK_TOP_TEXT, showStickTop));
    }

    /***
     * 获取会员特权数据
     */
    public static HashMap<String, Integer> getMemberPrivileg() {
        // Returns the static field, which is null when it was never set.
        if (mMemberPrivilegeData != null) {
            return mMemberPrivilegeData;
        }
        return null;
    }

    public void sendShowMultiSelectBarEvent() {
        iView.sendShowMultiSelectBarEvent(checkList.size());
    }

    /**
     * 获取未读消息数量
     *
     * @return 未读消息数量
     */
    public int getUnReadMessageCount(String key) {
        // Same total as getUnReadMessageCount(), but the helper also gets the key; without a view
        // only the red-point count is returned.
        int unreadCount = 0;
        if (iView != null) {
            unreadCount = RingUnreadCountUtils.getUnReadMessageCount(conversations, fansInfo, key);
        }
        return unreadCount + MsgFragHelper.getInstance().getIconRedPointCount();
    }

    private ImGroupBean getIMGroupById(String groupId) {
        return ConversationListData.getGroupMap().get(groupId);
    }

    private ImUserBean getIMUserById(String userId) {
        return ConversationListData.getUserMap().get(userId);
    }


    public void setSystemState() {

    }

    public static MpPoolBean getMpPoolData() {

        // Returns the cached bean, or parses the per-user JSON from SPUtils and caches it; returns
        // null when nothing is stored.
        if (mMpPoolBean != null) {
            return mMpPoolBean;
        }
        String mpPoolConfig = SPUtils.getString(DataCenter.getUserId() + "mp_pool_config");
        if (!TextUtils.isEmpty(mpPoolConfig)) {
            mMpPoolBean = GsonTool.jsonToEntity(mpPoolConfig, MpPoolBean.class);
            return mMpPoolBean;
        }
        return null;
    }

    public static String getRootCause(Throwable e) {
        // Formats the root cause's stack frames with Arrays.toString, or returns an empty string
        // when none are given.
        String[] rootCauseStackTrace = ExceptionUtils.getRootCauseStackTrace(e);
        return rootCauseStackTrace == null ? "" : Arrays.toString(rootCauseStackTrace);
    }


}
