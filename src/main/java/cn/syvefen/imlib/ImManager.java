/*
 * Acts as the singleton entry point of the IM library: it wires together the login, connection and
 * database managers, keeps the app's message, send-status and chat-room listener lists, and
 * forwards connect, reconnect and logout requests. Creating the instance runs init(), which
 * registers a connectivity receiver and schedules a one-off message-count trace. Connecting needs
 * a user id from ImStaticHolder, and reConnect also needs LoginManager to report sauth success.
 * Roam resets clear the shared roam handler and a conversation's cache on the caller thread, then
 * reload that conversation's last message on the IO thread.
 */
package cn.syvefen.imlib;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import cn.syvefen.imlib.broadcast.NetReceiver;
import cn.syvefen.imlib.business.LastMsgUtils;
import cn.syvefen.imlib.config.ConnectionConfiguration;
import cn.syvefen.imlib.config.EnvironmentHanlder;
import cn.syvefen.imlib.connection.ConnectionManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.digest.DigestHandler;
import cn.syvefen.imlib.handler.MsgHandlerProvider;
import cn.syvefen.imlib.handler.RoamHandler;
import cn.syvefen.imlib.listener.ChatRoomListener;
import cn.syvefen.imlib.listener.ConnectionListener;
import cn.syvefen.imlib.listener.ImMessageListener;
import cn.syvefen.imlib.listener.ImMessageSendStatusListener;
import cn.syvefen.imlib.listener.LoginListener;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.listener.SendStatusListener;
import cn.syvefen.imlib.listener.SimpleMsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.DataUtils;
import cn.syvefen.imlib.utils.DelayUtil;
import cn.syvefen.imlib.utils.IMTraceData;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;
import cn.syvefen.imlib.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImManager {

    private ConnectionConfiguration config;
    private LoginManager loginManager;
    private ConnectionManager connectionManager;
    private ChatDbManager dbManager;
    /**
     * The listener lists are CopyOnWriteArrayList, so code iterating them sees a snapshot and an
     * add or remove during dispatch does not throw ConcurrentModificationException; MsgListener
     * and SimpleMsgListener registrations share msgListeners.
     */
    private List<MsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private List<SendStatusListener> msgSendStatusListeners = new CopyOnWriteArrayList<>();
    private List<ChatRoomListener> chatRoomListeners = new CopyOnWriteArrayList<>();
    private List<ImMessageListener> imMsgListeners = new CopyOnWriteArrayList<>();
    private List<ImMessageSendStatusListener> imMsgSendStatusListeners = new CopyOnWriteArrayList<>();
    /**
     * Plain flag, written by setRoomIsTop and read by isRoomIsTop; nothing else in this class
     * reads it.
     */
    private boolean roomIsTop = false;
    private Context context;
    /**
     * Set once by init() so that later calls return at once.
     */
    private boolean isInit;

    /**
     * Runs once, from SingletonHolder on the first getInstance(). init() runs before the manager
     * fields are assigned, which works because init reads none of them. Any exception is printed
     * and swallowed, so fields assigned after the failing step stay null.
     */
    private ImManager() {
        try {
            ImStaticHolder.traceLog(ImStaticHolder.EventType.INDICATORS, "im_manager_init", IMTraceData.getTraceLogDataMap());
            this.config = ConnectionConfiguration.getInstance();
            init();
            loginManager = LoginManager.getInstance();
            connectionManager = ConnectionManager.getInstance();
            dbManager = ChatDbManager.getInstance();
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
    }

    /**
     * 切换前后台，仅记录日志
     *
     */
    public void swithBack(boolean isBackground){
        if(isBackground){
            LogUtil.log("into background----------------------------------------------------------->");
        } else {
            LogUtil.log("into forground ----------------------------------------------------------->");
        }

    }

    /**
     * Without a user id it records a trace event and returns without touching the connection;
     * otherwise it traces and delegates to ConnectionManager.connect.
     */
    private void connect() {
        if (TextUtils.isEmpty(ImStaticHolder.getUserId())) {
            ImStaticHolder.traceLog(ImStaticHolder.EventType.INDICATORS, "chat_login_but_no_user_id_connect", new HashMap<>());
            return;
        }
        ImStaticHolder.traceLog(ImStaticHolder.EventType.INDICATORS, "im_connect", IMTraceData.getTraceLogDataMap());
        connectionManager.connect();
    }

    /**
     * Holder idiom: class initialization creates the instance, and so runs init(), on the first
     * call, exactly once across threads.
     */
    public static ImManager getInstance() {
        return ImManager.SingletonHolder.instance;
    }

    /**
     * 注册网络监听
     */
    private void registerNetReceiver() {
        NetReceiver netReceiver = new NetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        Context context =ImStaticHolder.getContext();
        if (context != null) {
            context.registerReceiver(netReceiver, filter);
        }
    }

    /**
     * Reconnects only after LoginManager reports sauth success, so a session that never
     * authenticated is left unconnected.
     */
    public void reConnect() {
        //如果未登录成功，停止连接
        if (!loginManager.isSauthSuccess()) {
            return;
        }
        connect();
    }

    /**
     * Skips the sauth check and calls forceConnect, but still needs a user id; without one it only
     * traces and returns.
     */
    public void forceReconnect() {
        if (TextUtils.isEmpty(ImStaticHolder.getUserId())) {
            ImStaticHolder.traceLog(ImStaticHolder.EventType.INDICATORS, "chat_login_but_no_user_id_forceReconnect", new HashMap<>());
            return;
        }
        connectionManager.forceConnect();
    }

    /**
     * Delegates to newLogin, which reads the user identity from ImStaticHolder.
     */
    public void login(String userId, String eCode, String chatId) {
        newLogin();
    }

    public void newLogin() {
        if (TextUtils.isEmpty(ImStaticHolder.getUserId())) {
            ImStaticHolder.traceLog(ImStaticHolder.EventType.INDICATORS, "chat_login_but_no_user_id", new HashMap<>());
            return;
        }
        connect();
    }

    /**
     * dbManager is null if construction failed before it was set, and then this does nothing.
     */
    public void exitImDb() {
        if (dbManager != null)
            dbManager.exitImDb();
    }

    public void reInitDb(Context context, String user) {
        dbManager.init(context, user);
    }

    /**
     * Clears GlobalParams.ecptKey, the token and the device id at once on the caller thread; then,
     * on the DB thread, it disconnects and resets ChatManager, and only after both posts onSuccess
     * to the UI thread. A null listener is allowed, and no failure callback exists.
     */
    public void logout(LoginListener listener) {
        LogUtil.log("登出");
        GlobalParams.ecptKey = "";
        SpUtils.putToken("");
        SpUtils.putDid("");
        AsyncUtils.runOnDbThread(new RunnableWrapper(() -> {
            connectionManager.disConnect();
            getChatManager().reset();
            AsyncUtils.runOnUiThread(new RunnableWrapper(() -> {
                if (listener != null)
                    listener.onSuccess();
            }));
        }));
    }

    public ChatDbManager getDbManager() {
        return dbManager;
    }

    public String generateMsgId() {
        return DataUtils.generateMsgId();
    }

    public void addConnectionListener(ConnectionListener connectionListener) {
        connectionManager.addConnectionListener(connectionListener);
    }

    public void removeConnectionListener(ConnectionListener connectionListener) {
        connectionManager.removeConnectionListener(connectionListener);
    }

    public long getServerTime() {
        return GlobalParams.getServerTime();
    }

    public void addLoginListener(LoginListener loginListener) {
        loginManager.addLoginListener(loginListener);
    }

    public void removeLoginListener(LoginListener loginListener) {
        loginManager.removeLoginListener(loginListener);
    }

    /**
     * Duplicate registrations are ignored through contains(); addSimpleMsgListener fills the same
     * list.
     */
    public void addMsgListener(MsgListener msgListener) {
        if (msgListeners.contains(msgListener)) return;
        this.msgListeners.add(msgListener);
    }

    public void addSimpleMsgListener(SimpleMsgListener msgListener) {
        if (msgListeners.contains(msgListener)) return;
        this.msgListeners.add(msgListener);
    }

    public void removeSimpleMsgListener(SimpleMsgListener msgListener) {
        this.msgListeners.remove(msgListener);
    }

    public void addChatRoomListener(ChatRoomListener chatRoomListener) {
        if (chatRoomListeners.contains(chatRoomListener)) return;
        this.chatRoomListeners.add(chatRoomListener);
    }

    public void removeChatRoomListener(ChatRoomListener chatRoomListener) {
        this.chatRoomListeners.remove(chatRoomListener);
    }

    public void removeMsgListener(MsgListener msgListener) {
        this.msgListeners.remove(msgListener);
    }

    public void addSendStatusListener(SendStatusListener listener) {
        if (msgSendStatusListeners.contains(listener)) return;
        msgSendStatusListeners.add(listener);
    }

    public void removeSendStatusListener(SendStatusListener listener) {
        msgSendStatusListeners.remove(listener);
    }

    public ChatManager getChatManager() {
        return ChatManager.getInstance();
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the registrations.
     */
    public List<MsgListener> getMsgListeners() {
        return msgListeners;
    }

    public List<ChatRoomListener> getChatRoomListeners() {
        return chatRoomListeners;
    }

    public List<SendStatusListener> getMsgSendStatusListeners() {
        return msgSendStatusListeners;
    }

    /**
     * Resets the RoamHandler held under key 16 in MsgHandlerProvider, then calls clearCache on the
     * conversation for targetId if one exists; the lookup uses no chat type, unlike initRoam(int,
     * String).
     */
    public void initRoam(String targetId) {
        ((RoamHandler) MsgHandlerProvider.getInstance().getHandler(16)).reset();
        Conversation conversation = ChatManager.getInstance().getConversation(targetId);
        if (conversation != null) {
            conversation.clearCache();
        }
    }

    /**
     * 重置 漫游状态
     *
     * @param targetId 对方id
     */
    public void resetRoam(String targetId) {
        // The roam reset runs synchronously first; the database lookup below runs later on the IO
        // thread.
        initRoam(targetId);
        AsyncUtils.runOnIoThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                // Always queries chat type 0 with the session id built by
                // ChatMessage.createSessionId, matching what resetRoam(int, String) does for any
                // type other than 1.
                ImMessage lastMsg = ChatDbManager.getInstance().getNearestMsg(0, ChatMessage.createSessionId(targetId));
                Conversation conversation = ChatManager.getInstance().getConversation(targetId);
                // Either may be null, when there is no stored message or no conversation; then the
                // conversation's time and digest stay unchanged.
                if (lastMsg != null && conversation != null) {
                    conversation.updateSessionTimeAndLastMsg(lastMsg.getServerTime(), LastMsgUtils.getMessageDigest(lastMsg));
                }
            }
        }));
    }
    public boolean isConnected() {
        return connectionManager.isConnected();
    }

    /**
     * synchronized plus isInit makes repeat calls no-ops. isInit is set before registering the
     * receiver, so if no context is available then, no receiver is registered and later calls do
     * not retry.
     */
    public synchronized void init() {
        if (isInit) return;
        isInit = true;
        LogUtil.log("IM init");
        registerNetReceiver();
        DelayUtil.init();
        // Waits 10 seconds on its own thread, then reports database message and session counts as
        // an event_im_msg_count trace; any error, an interrupt included, is dropped.
        new Thread(()->{
            try {
                Thread.sleep(10000);
                Map<String, Object> data = new HashMap<>();
                data.put("count", ChatDbManager.getInstance().getCount());
                data.put("SingleCount", ChatDbManager.getInstance().getSingleCount());
                data.put("GroupCount", ChatDbManager.getInstance().getGroupCount());
                data.put("AllSessions", ChatDbManager.getInstance().getAllSessions().size());
                data.put("SingleSessions", ChatDbManager.getInstance().getAllSingleSessions().size());
                data.put("GroupSessions", ChatDbManager.getInstance().getAllGroupSessions().size());
                ImStaticHolder.traceLog(ImStaticHolder.EventType.INDICATORS, "event_im_msg_count", data);
            } catch (Throwable e) { }
        }).start();
    }

    /**
     * Needs both a live connection and sauth success; isConnected checks only the first.
     */
    public boolean isLogin() {
        return connectionManager.isConnected() && loginManager.isSauthSuccess();
    }

    /**
     * Stores the handler in a static field of LastMsgUtils, replacing any earlier one.
     */
    public void initDigestHandler(DigestHandler digestHandler){
        LastMsgUtils.handler = digestHandler;
    }

    public void initAddressHandler(EnvironmentHanlder addressHanlder) {
        ConnectionConfiguration.getInstance().setAddressHanlder(addressHanlder);
    }

    /**
     * Caches the first non-null context from ImStaticHolder; while that returns null, each call
     * asks again.
     */
    public Context getContext() {
        if (context == null) {
            context = ImStaticHolder.getContext();
        }
        return context;
    }

    public boolean isRoomIsTop() {
        return roomIsTop;
    }

    public void setRoomIsTop(boolean roomIsTop) {
        this.roomIsTop = roomIsTop;
    }

    public void addMsgSendStatusListener(ImMessageSendStatusListener listener) {
        if (imMsgSendStatusListeners.contains(listener)) return;
        imMsgSendStatusListeners.add(listener);
    }

    public void removeMsgSendStatusListener(ImMessageSendStatusListener listener) {
        imMsgSendStatusListeners.remove(listener);
    }

    /**
     * Overloaded with addMsgListener(MsgListener): the argument's static type decides whether
     * msgListeners or imMsgListeners receives it.
     */
    public void addMsgListener(ImMessageListener imMessageListener) {
        if (imMsgListeners.contains(imMessageListener)) return;
        imMsgListeners.add(imMessageListener);
    }

    public void removeMsgListener(ImMessageListener imMsgListener) {
        imMsgListeners.remove(imMsgListener);
    }

    public List<ImMessageListener> getImMsgListeners() {
        return imMsgListeners;
    }

    public List<ImMessageSendStatusListener> getImMsgSendStatusListeners() {
        return imMsgSendStatusListeners;
    }

    /**
     * 清空监听
     */
    public void clearChatRoomListeners(){
        chatRoomListeners.clear();
    }
    public GroupManager getGroupManager(){
        return GroupManager.getInstance();
    }

    private static class SingletonHolder {
        static ImManager instance = new ImManager();
    }

    public void resetRoam(int chatType, String id) {
        initRoam(chatType, id);
        AsyncUtils.runOnIoThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                String sessionId;
                // Type 1 uses id directly as the session id; any other type builds it with
                // createSessionId. E.g. resetRoam(1, "g7") queries getNearestMsg(1, "g7"), while
                // resetRoam(0, "u7") queries type 0 with createSessionId("u7").
                if (chatType == 1) {
                    sessionId = id;
                } else {
                    sessionId = ChatMessage.createSessionId(id);
                }
                ImMessage lastMsg = ChatDbManager.getInstance().getNearestMsg(chatType, sessionId);
                Conversation conversation = ChatManager.getInstance().getConversation(id, chatType);
                if (lastMsg != null && conversation != null) {
                    conversation.updateSessionTimeAndLastMsg(lastMsg.getServerTime(), LastMsgUtils.getMessageDigest(lastMsg));
                }
            }
        }));
    }

    /**
     * Same as initRoam(String), but it looks the conversation up by both id and chat type.
     */
    public void initRoam(int chatType, String id) {
        ((RoamHandler) MsgHandlerProvider.getInstance().getHandler(16)).reset();
        Conversation conversation = ChatManager.getInstance().getConversation(id, chatType);
        if (conversation != null) {
            conversation.clearCache();
        }
    }
}
