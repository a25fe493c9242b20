/*
 * Sends chat and command messages, retries them until they are acknowledged, applies incoming
 * command messages, and keeps an in-memory cache of conversations, all through one singleton. An
 * outgoing message becomes a Packet through PacketConverter, a copy is queued for the database,
 * and the message is added to its Conversation. It is then registered in retryImMsgs before the
 * packet goes to ConnectionManager. A private looper thread re-sends it every RETRY_DURATION until
 * removeRetryMsg settles it and reports status 4 (success) or 5 (failure) on the UI thread.
 * Conversations are keyed by session id; adding, deleting, resetting and bulk loading all lock
 * that map.
 */
package cn.syvefen.imlib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.imlib.business.LastMsgUtils;
import cn.syvefen.imlib.connection.ConnectionManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatMsgDb;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.handler.GroupRoamHandler;
import cn.syvefen.imlib.handler.MsgHandlerProvider;
import cn.syvefen.imlib.handler.RoamHandler;
import cn.syvefen.imlib.listener.ImMessageListener;
import cn.syvefen.imlib.listener.ImMessageSendStatusListener;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.listener.RoamListener;
import cn.syvefen.imlib.listener.SendStatusListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.ImMessageConverter;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TopChatMsg;
import cn.syvefen.imlib.packet.Packet;
import cn.syvefen.imlib.packet.command.SyncPacket;
import cn.syvefen.imlib.packet.utils.PacketConverter;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.ConversationUtils;
import cn.syvefen.imlib.utils.DataUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import cn.syvefen.imlib.utils.IMCrashHelper;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.NetUtils;
import cn.syvefen.imlib.utils.RunnableWrapper;

import com.quarolor.im.protos.SnapChatMessage;
import com.quarolor.im.protos.SyncCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    /**
     * 命令消息是否需要重试
     */
    public static final String KEY_IS_CMDMSG_NEED_RETRY = "key_is_cmdmsg_need_retry";

    /**
     * 是否命令消息
     */
    public static final String KEY_IS_CMDMSG = "KEY_IS_CMDMSG";

    /**
     * Ext key holding how many times a message has been scheduled for sending; doRetry adds one,
     * each WHAT_RETRY pass adds one, and removeRetryMsg resets it to 0.
     */
    public static final String KEY_MSG_RETRY_COUNT = "key_msg_retry_count";

    /**
     * 命令消息是否为已读通知
     */

    public static final String KEY_IS_NOTIFY_READED = "key_is_notify_readed";

    //重试时间
    public static final int RETRY_DURATION = 5000;

    /**
     * 重试最大次数
     */
    public static final int RETRY_MAX_TIME = 5;
    //漫游超时
    public static final int ROAM_TIMEOUT = 5000;
    //重试消息
    public static final int WHAT_RETRY = 10;
    //漫游消息
    public static final int WHAT_ROAM = 20;
    /**
     * Messages waiting for an acknowledgement, keyed by msgId; the retry handler looks entries up
     * by the msgId carried in Message.obj, so removing an entry silently cancels its pending
     * retries.
     */
    private ConcurrentHashMap<String, ImMessage> retryImMsgs = new ConcurrentHashMap<>();
    /**
     * Conversation cache keyed by session id: the raw id for group chats (chatType 1),
     * ChatMessage.createSessionId(otherUserId) otherwise.
     */
    private ConcurrentHashMap<String, Conversation> conversations = new ConcurrentHashMap<>();
    /**
     * True once loadAllConversation has filled the cache from the database; reset clears it, and
     * handleCmdMsg only touches in-memory conversations while it is set.
     */
    private boolean isLoadConversations;
    /**
     * 线程Handler -- 用于定时任务。
     */
    private Handler threadHandler;
    /**
     * One-shot pre-send hook; sendMessage drops it as soon as onMessagePreSend returns true.
     */
    private OnMessageSendListener mMessageSendListener;
    /**
     * 临时保存测试消息
     */
    private CopyOnWriteArrayList<ImMessage> tempTestMessages = null;

    /**
     * 网络管理器
     */
    private ConnectionManager connectionManager = ConnectionManager.getInstance();

    /**
     * The handler is created on an IO thread that prepares its own Looper and then blocks in
     * Looper.loop(), so retry and roam timeouts run off the UI thread. threadHandler is assigned
     * asynchronously and may still be null just after construction, which is why doRetry and
     * loadRoamMessage check it before posting.
     */
    private ChatManager() {
        AsyncUtils.runOnIoThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Looper looper = Looper.myLooper();
                threadHandler = new Handler(looper) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case WHAT_RETRY:
                                // After reset clears retryImMsgs, any retry messages still queued
                                // end here without work.
                                if (retryImMsgs.isEmpty()) {
                                    return;
                                }
                                ImMessage retryImMsg = retryImMsgs.get(msg.obj);
                                if (retryImMsg == null) {
                                    return;
                                }
                                int retryNum = retryImMsg.getIntExt(KEY_MSG_RETRY_COUNT);
                                // Worked schedule: doRetry sets the count to 1 and posts after 5
                                // s; passes at 5, 10, 15, 20 and 25 s see counts 1 to 5 and
                                // re-send; the pass at 30 s sees 6 > RETRY_MAX_TIME and reports
                                // failure.
                                if (retryNum > RETRY_MAX_TIME) {
                                    removeRetryMsg(false, (String) msg.obj, "", "发送消息失败，请检查网络或稍候重试");

                                    return;
                                }
                                // Command messages sent with needRetry false fail on the first
                                // pass (count is already 1 from doRetry) unless they were
                                // acknowledged within RETRY_DURATION, so they are never re-sent.
                                if (retryImMsg.getBooleanExt(KEY_IS_CMDMSG) && !retryImMsg
                                        .getBooleanExt(KEY_IS_CMDMSG_NEED_RETRY) && retryNum > 0) {
                                    removeRetryMsg(false, (String) msg.obj, "", "发送消息失败，请检查网络或稍候重试");

                                    return;
                                }
                                // The count grows even when the network is down, so an offline
                                // message still fails on the same 30 s schedule instead of waiting
                                // indefinitely.
                                retryNum++;
                                retryImMsg.putExt(KEY_MSG_RETRY_COUNT, retryNum);
                                if (NetUtils.isNetworkConnected(ImManager.getInstance().getContext())
                                        && connectionManager.isConnected()) {
                                    Packet packet = PacketConverter.getPacket(retryImMsg);
                                    sendPacket(packet);
                                    LogUtil.log("ChatManager.retry, msgId=" + retryImMsg.msgId);
                                }
                                // A new Message is obtained because the one being handled is
                                // recycled by the Looper after handleMessage returns.
                                Message _msg = Message.obtain();
                                _msg.what = WHAT_RETRY;
                                _msg.obj = msg.obj;
                                // 这里的msgId 居然是个String....
                                threadHandler.sendMessageDelayed(_msg, RETRY_DURATION);
                                break;
                            case WHAT_ROAM:
                                // Handler 16 is the private-chat roam handler that loadRoamMessage
                                // registered the request id with; checkTimeout decides whether
                                // that request is still unanswered.
                                RoamHandler roamHandler = (RoamHandler) MsgHandlerProvider.getInstance().getHandler(16);
                                if (roamHandler.checkTimeout((String) msg.obj)) {
                                    //漫游超时了
                                    AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (MsgListener msgListener : ImManager.getInstance().getMsgListeners()) {
                                                msgListener.onRoamMsgReceive(StatusCode.ROAM_ERROR_TIMEOUT, null);
                                            }
                                        }
                                    }));
                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
                Looper.loop();
            }
        }));
    }

    /**
     * The holder idiom creates the instance on first call, with JVM class-initialisation
     * guaranteeing a single instance; that first call also starts the looper thread.
     */
    public static ChatManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Only message types 1 (private, chat type 0) and 10 (group, chat type 1) map to a
     * conversation; any other type returns null. The new conversation is always saved.
     */
    public Conversation createConversation(ImMessage message, String from) {
        switch (message.msgType) {
            case 1:
                return createConversation(0, message.getOtherId(), true, from);
            case 10:
                return createConversation(1, message.getOtherId(), true, from);
            default:
                break;
        }
        return null;
    }

    public Conversation getConversation(String key, int type) {
        // Same session-id rule as createConversation: group ids (type 1) are used as is, other
        // keys go through createSessionId.
        String sessionId = 1 == type ? key : ChatMessage.createSessionId(key);
        return conversations.get(sessionId);
    }

    public Conversation getConversation(String sessionId) {
        // The argument always passes through createSessionId, so this behaves like
        // getConversation(key, 0) and expects the raw other-party id.
        return ChatManager.getInstance().conversations.get(ChatMessage.createSessionId(sessionId));
    }

    public void putConversation(String sessionId, Conversation conversation) {
        conversations.put(
                sessionId,
                conversation
        );
    }

    public ImMessage getDbMessage(String msgId, int type, String fromUserId) {
        return ChatDbManager.getInstance().query(msgId, type, fromUserId);
    }

    /**
     * The write is queued on the DB thread, so the row may not exist yet when this returns; a null
     * message is ignored.
     */
    public void putDbMessage(final ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        LogUtil.log("ChatManager.putDbMessage, msgId=" + imMessage.msgId);
        AsyncUtils.runOnDbThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                dbManager.put(imMessage);
            }
        }));
    }

    public void updateDbMessage(final ImMessage imMessage) {
        AsyncUtils.runOnDbThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                dbManager.update(imMessage);
            }
        }));
    }

    public void updateDbTimeAndLastMsg(final long timestamp, final String text, final String sessionId) {
        LogUtil.log("ChatManager.updateDbTimeAndLastMsg, sessionId=" + sessionId);
        AsyncUtils.runOnDbThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                dbManager.updateSessionTimeAndLastMsg(timestamp, text, sessionId);
            }
        }));
    }

    /**
     * Nothing is queued when no test messages have been buffered or the buffer was never created.
     */
    public void flushMsg2DB() {
        if (tempTestMessages != null && tempTestMessages.size() > 0) {
            AsyncUtils.runOnDbThread(new RunnableWrapper(this::saveMsgAndRefreshSession));
        }
    }

    private void saveMsgAndRefreshSession() {
        //保存消息
        List<ImMessage> savedMessages = new CopyOnWriteArrayList<>(tempTestMessages);
        dbManager.put(0, savedMessages);
        // Removes only the first savedMessages.size() entries, the ones just written; newer
        // entries appended at the end stay for the next flush.
        tempTestMessages.subList(0, savedMessages.size()).clear();
    }

    /**
     * 发送消息
     *
     * @param imMessage 消息内容
     */
    public void sendMessage(ImMessage imMessage) {
        if (imMessage == null) {
            LogUtil.log("发送消息失败，imMessage为null");
            return;
        }
        LogUtil.log("ChatManager.sendMessage, msgId=" + imMessage.msgId);
        // 通知预发送监听器
        if (mMessageSendListener != null) {
            // Returning true consumes the hook, so it runs for this message only.
            if (mMessageSendListener.onMessagePreSend(imMessage)) {
                mMessageSendListener = null;
            }
        }
        // 通知全局消息监听器 消息被发送
        for (ImMessageListener listener : ImManager.getInstance().getImMsgListeners()) {
            if (listener == null) continue;
            boolean isPermit = true;
            try {
                // A listener that throws is reported to IMCrashHelper and treated as permitting,
                // so only an explicit false blocks the send.
                isPermit = listener.onMessageSend(imMessage);
            } catch (Throwable throwable) {
                IMCrashHelper.processCrashException(throwable);
            }
            if (!isPermit) {
                LogUtil.log("ChatManager.sendMessage block! blocked by " + listener.listenerSource());
                return;
            }
        }
        //转换成数据包
        Packet packet = PacketConverter.getPacket(imMessage);
        // A message with no packet form is dropped before anything is stored or shown.
        if (packet == null) {
            return;
        }
        //保存消息到DB
        ImMessage tmpMsg = imMessage.shallowCopy();
        tmpMsg.setMsgStatus(5);
        addLocalDb(tmpMsg);
        //获取或创建会话
        Conversation conversation = getConversation(imMessage.getTo(), imMessage.msgType == 10 ? 1 : 0);
        boolean intercept = false;
        if (conversation == null) {
            // Sending to someone with no cached conversation creates and persists one.
            conversation = createConversation(imMessage.msgType == 10 ? 1 : 0, imMessage.getTo(), true, "sendMsg");
        }
        for (ImMessageSendStatusListener imMsgReceiveListener : ImManager.getInstance().getImMsgSendStatusListeners()) {
            if (imMsgReceiveListener == null) continue;
            try {
                // The loop stops at the first listener returning true; a throwing listener leaves
                // intercept false and the next listener is asked.
                intercept = imMsgReceiveListener.onInterceptSendAndFail(imMessage);
            } catch (Throwable throwable) {
                IMCrashHelper.processCrashException(throwable);
            }
            if (intercept) {
                SLogKt.SLogApi.w("Chat-Log", "消息发送被前置拦截：" + imMsgReceiveListener.listenerSource());
                break;
            }
        }
        //被拦截的消息，显示发送失败
        if (intercept) {
            imMessage.setMsgStatus(5);
        }
        // Intercepted messages are still shown in the conversation, marked failed, but never get a
        // packet or retry entry.
        conversation.addMemoryMessage(imMessage, true);
        processConversationInfo(imMessage, conversation);
        //更新会话时间和最新消息到内存
        conversation.updateSessionTimeAndLastMsgMemory(imMessage.getLocalTime(), LastMsgUtils.getMessageDigest(imMessage));
        if (intercept) {
            LogUtil.log("ChatManager.sendMessage intercept! ");
            return;
        }
        //触发重试，并发送该消息
        doRetry(imMessage);
        sendPacket(packet);
    }

    /**
     * 【测试环境】发送消息
     *
     * @param imMessage 消息内容
     */
    public void sendMessageByTest(ImMessage imMessage) {
        if (imMessage == null) {
            LogUtil.log("发送消息失败，imMessage为null");
            return;
        }
        if (tempTestMessages == null) {
            tempTestMessages = new CopyOnWriteArrayList<>();
        }

        LogUtil.log("ChatManager.sendMessage, msgId=" + imMessage.msgId);
        //转换成数据包
        Packet packet = PacketConverter.getPacket(imMessage);
        if (packet == null) {
            return;
        }
        //暂存消息，超过1000条时写入DB
        ImMessage tmpMsg = imMessage.shallowCopy();
        tmpMsg.setMsgStatus(5);
        tempTestMessages.add(tmpMsg);
        // The 1001st buffered message triggers a batch write; smaller remainders stay buffered
        // until flushMsg2DB.
        if (tempTestMessages.size() > 1000) {
            AsyncUtils.runOnDbThread(new RunnableWrapper(this::saveMsgAndRefreshSession));
        }
        //获取或创建会话
        Conversation conversation = getConversation(imMessage.getTo(), imMessage.msgType == 10 ? 1 : 0);
        if (conversation == null) {
            conversation = createConversation(imMessage.msgType == 10 ? 1 : 0, imMessage.getTo(), true, "sendMsg");
        }
        processConversationInfo(imMessage, conversation);
        //触发重试，并发送该消息
        doRetry(imMessage);
        sendPacket(packet);
    }


    /**
     * 给会话添加额外信息
     *
     * @param imMessage    消息
     * @param conversation 会话
     */
    private void processConversationInfo(ImMessage imMessage, Conversation conversation) {
        // Copies the chatIMSource ext entry, when present, from the message onto the conversation.
        ChatMessage chatMsg = imMessage.getChatMessage();
        if (chatMsg != null && chatMsg.extMap.containsKey("chatIMSource")) {
            conversation.putExtInfo("chatIMSource", chatMsg.extMap.get("chatIMSource"));
        }
    }

    public void sendPacket(Packet packet) {
        connectionManager.sendPacket(packet);
    }

    public void sendCmdMessage(ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        boolean need = false;
        // Example: a type 6 command gets needRetry false and fails on the first retry pass if
        // unacknowledged, while a type 24 command is retried up to five times.
        if (imMessage.getMsgType() != 5 && imMessage.getMsgType() != 6 && imMessage
                .getMsgType() != 7) {
            //类型5、6、7以外的命令需要重试
            need = true;
        }
        sendCmdMessage(imMessage, need);
    }

    /**
     * 发送命令消息
     *
     * @param imMessage
     * @param needRetry
     */
    public void sendCmdMessage(ImMessage imMessage, boolean needRetry) {
        LogUtil.log("ChatManager.sendCmdMessage, msgId=" + imMessage.msgId);
        Packet packet = PacketConverter.getPacket(imMessage);
        if (packet == null) {
            return;
        }
        // Both flags must be set before doRetry because the retry handler and removeRetryMsg read
        // them to choose the command-message paths.
        imMessage.putExt(ChatManager.KEY_IS_CMDMSG, true);
        imMessage.putExt(KEY_IS_CMDMSG_NEED_RETRY, needRetry);
        doRetry(imMessage);
        connectionManager.sendPacket(packet);
    }

    /**
     * 无网络时标记发送失败并保存
     *
     * @param imMessage
     */
    private void handleSendNoNet(ImMessage imMessage) {
        imMessage.setMsgStatus(5);
        AsyncUtils.runOnDbThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                dbManager.put(imMessage);
            }
        }));
        notifyMsgSendResult(false, imMessage, "发送消息失败，请检查网络或稍候重试");
    }

    /**
     * 重试功能
     *
     * @param imMessage
     */
    public void doRetry(ImMessage imMessage) {
        // Messages without an id cannot be matched to an acknowledgement, so they are sent without
        // tracking.
        if (TextUtils.isEmpty(imMessage.getMsgId())) {
            return;
        }
        retryImMsgs.put(imMessage.getMsgId(), imMessage);
        imMessage.putExt(ChatManager.KEY_MSG_RETRY_COUNT, imMessage.getIntExt(ChatManager.KEY_MSG_RETRY_COUNT) + 1);
        // If the looper thread is not ready yet, the message is tracked but no retry is scheduled;
        // only removeRetryMsg clears it then.
        if (threadHandler != null) {
            Message msg = Message.obtain();
            msg.what = WHAT_RETRY;
            msg.obj = imMessage.getMsgId();
            threadHandler.sendMessageDelayed(msg, RETRY_DURATION);
        }
    }

    /**
     * 移除重试
     *
     * @param success
     * @param removeMsgId
     * @param acceptedMsgId
     * @param errMsg
     */
    public synchronized void removeRetryMsg(boolean success, String removeMsgId, String acceptedMsgId, String errMsg) {
        // Removing first makes settlement happen once: a later acknowledgement for the same id, or
        // the retry handler's own failure call, returns here with null.
        ImMessage imMessage = retryImMsgs.remove(removeMsgId);
        if (imMessage == null) {
            return;
        }
        imMessage.putExt(KEY_MSG_RETRY_COUNT, 0);
        if (imMessage.getBooleanExt(KEY_IS_CMDMSG)) {
            //如果需要通知已读，就不要回调给发送方
            if (imMessage.getBooleanExt(KEY_IS_NOTIFY_READED)) {
                if (success) {
                    Conversation conversation = getConversation(imMessage.getTo());
                    if (conversation != null) {
                        ImMessage imMessageResult = conversation.getMessage(removeMsgId);
                        if (imMessageResult != null) {
                            imMessageResult.setIsAck(1);
                            conversation.updateMessage(imMessageResult);
                        }
                    }
                }
                return;
            }
            notifyMsgSendResult(success, imMessage, errMsg);
        } else {
            imMessage.setMsgStatus(success ? 4 : 5);
            imMessage.setAcceptedMsgId(acceptedMsgId);
            // Messages flagged KEY_IS_ROOMMSG get their status and accepted id set in memory but
            // are not written back to the database.
            if (!imMessage.getBooleanExt("KEY_IS_ROOMMSG")) {
                dbManager.update(imMessage);
            }
            notifyMsgSendResult(success, imMessage, errMsg);
        }
    }

    /**
     * 添加会话
     *
     * @param conversation
     */
    public void addConversation(Conversation conversation) {
        if (conversation == null) return;
        //打印异常堆栈
        String exceptionStack = ExceptionUtils.getStackTrace(new Throwable("添加对话框"));
        HashMap<String, Object> trace = new HashMap<>();
        trace.put("trace", exceptionStack);
        ImStaticHolder.traceLog("pef", "PrivateChat", trace);
        LogUtil.log("ChatManager.addConversation, sessionId=" + conversation.getSessionId());
        // Locked so additions do not interleave with loadAllConversation clearing and rebuilding
        // the map, or with delete and reset.
        synchronized (conversations) {
            conversations.put(conversation.getSessionId(), conversation);
        }
    }

    /**
     * 创建会话
     *
     * @param chatType 聊天类型
     * @param toUserId 对方userId
     */
    @Deprecated
    public Conversation createConversation(int chatType, String toUserId) {
        return createConversation(chatType, toUserId, true, "unknow");
    }

    /**
     * 创建会话
     *
     * @param chatType 聊天类型
     * @param toUserId 对方userId
     */
    public Conversation createConversation(int chatType, String toUserId, boolean bSave, String from) {
        if (TextUtils.isEmpty(toUserId)) {
            LogUtil.log("创建会话失败，toUserId为null");
            return null;
        }
        final ChatSessionDb chatSession = new ChatSessionDb();
        chatSession.chatType = chatType;
        chatSession.sessionId = chatType == 1 ? toUserId : ChatMessage.createSessionId(toUserId);
        chatSession.userId = ImStaticHolder.getUserId();
        chatSession.toUserId = toUserId;
        // A new session starts with the current wall-clock time as its timestamp.
        chatSession.timestamp = System.currentTimeMillis();
        final Conversation conversation = new Conversation(chatType, toUserId, chatSession, from);
        LogUtil.log("创建对话框，来源:" + from + "， toUserId： " + toUserId + "， chatType: " + chatType);
        conversation.setSave(bSave);
        if (bSave) {
            AsyncUtils.runOnDbThread(new RunnableWrapper(new Runnable() {
                @Override
                public void run() {
                    dbManager.putSessionNoExist(chatSession);
                }
            }));
            addConversation(conversation);
        }
        //打印异常堆栈
        String exceptionStack = ExceptionUtils.getStackTrace(new Throwable("创建私聊对话框"));
        LogUtil.log(exceptionStack);
        HashMap<String, Object> traceMap = new HashMap<>();
        traceMap.put("trace", exceptionStack);
        traceMap.put("source", from);
        traceMap.put("toUserId", toUserId);
        traceMap.put("chatType", chatType);
        traceMap.put("isSave", bSave);
        ImStaticHolder.traceLog("pef", "convo_create", traceMap);
        return conversation;
    }

    /**
     * 根据类型和对方ID删除当前会话框
     *
     * @param chatType 聊天类型
     * @param toUserId 对方userId
     */
    public void deleteConversationByTo(int chatType, final String toUserId) {
        LogUtil.log("ChatManager.deleteConversationByTo, toUserId=" + toUserId + ", chatType=" + chatType);
        // Group conversations (type 1) are keyed by the id itself; others by the derived session
        // id.
        if (chatType == 1) {
            deleteConversationById(toUserId);
        } else {
            final String sessionId = ChatMessage.createSessionId(toUserId);
            deleteConversationById(sessionId);
        }
    }

    /**
     * 根据对方ID删除当前会话框
     *
     * @param toUserId 对方userId
     */
    public void deleteConversationByTo(final String toUserId) {
        //打印异常堆栈
        String exceptionStack = ExceptionUtils.getStackTrace(new Throwable("根据toUserId删除对话框"));
        HashMap<String, Object> trace = new HashMap<>();
        trace.put("trace", exceptionStack);
        ImStaticHolder.traceLog("pef", "PrivateChat", trace);
        LogUtil.log("ChatManager.deleteConversationByTo, toUserId=" + toUserId);
        // This overload always treats the id as a private chat (type 0).
        deleteConversationByTo(0, toUserId);
    }

    /**
     * 根据sessionId删除会话
     *
     * @param sessionId
     */
    public void deleteConversationById(final String sessionId) {
        LogUtil.log("ChatManager.deleteConversationById, sessionId=" + sessionId);
        //打印异常堆栈
        String exceptionStack = ExceptionUtils.getStackTrace(new Throwable("根据sessionId删除对话框"));
        HashMap<String, Object> trace = new HashMap<>();
        trace.put("trace", exceptionStack);
        ImStaticHolder.traceLog("pef", "PrivateChat", trace);
        synchronized (conversations) {
            int oriSize = conversations.size();
            boolean isExist = false;
            boolean result = false;
            // isExist and the before and after sizes are logged so a failed memory delete can be
            // told apart from an id that was never cached.
            if (conversations.keySet().contains(sessionId)) {
                isExist = true;
                result = conversations.remove(sessionId) != null;
            }
            StringBuilder logBuilder = new StringBuilder()
                    .append("ChatManager.deleteConversationById delete memory ").append(result ? "Success" : "Fail")
                    .append(" sessionId=").append(sessionId)
                    .append(" inList:").append(isExist)
                    .append(" OriSize:").append(oriSize)
                    .append(" newSize:").append(this.conversations.size());
            LogUtil.log(logBuilder.toString());
        }
        // The database row is deleted asynchronously after the memory entry, so a brief window
        // exists where a reload from the database could bring the session back.
        AsyncUtils.runOnDbThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                dbManager.deleteSession(sessionId);
                LogUtil.log("ChatManager.deleteConversationById deleted Db, sessionId=" + sessionId);
            }
        }));
    }

    /**
     * 重置配置项
     */
    public void reset() {
        LogUtil.log("ChatManager.reset");
        // Pending WHAT_RETRY messages are not removed from the handler; they find an empty map and
        // stop.
        retryImMsgs.clear();
        synchronized (conversations) {
            isLoadConversations = false;
            // Clearing the flag under the same lock makes the next loadAllConversation rebuild
            // from the database.
            conversations.clear();
        }
    }

    /**
     * 获取数据库实例
     */
    private ChatDbManager dbManager = ChatDbManager.getInstance();

    /**
     * 加入消息到Db
     *
     * @param imMessage
     */
    public void addLocalDb(ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        LogUtil.log("ChatManager.addLocalDb, msgId=" + imMessage.msgId);
        addLocalDb(imMessage, true);
    }

    /**
     * 加入消息到Db
     *
     * @param updateSession 是否更新会话
     * @param imMessage
     */
    public void addLocalDb(final ImMessage imMessage, final boolean updateSession) {
        if (imMessage == null) {
            return;
        }
        LogUtil.log("ChatManager.addLocalDb, msgId=" + imMessage.msgId + ", updateSession=" + updateSession);
        AsyncUtils.runOnDbThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                dbManager.put(imMessage);
                if (updateSession) {
                    // Group messages (type 10) update the session named by the group id, other
                    // messages the chat message's own session id.
                    String sessionId = imMessage.getMsgType() == 10 ? imMessage.getGroupMsg().groupId : imMessage.getChatMessage().getSessionId();
                    dbManager.updateSessionTimeAndLastMsg(imMessage.getLocalTime(), LastMsgUtils.getMessageDigest(imMessage), sessionId);
                }
            }
        }));
    }


    /**
     * 处理命令消息
     */
    public void handleCmdMsg(List<ImMessage> imMessageList) {
        for (ImMessage imMessage : imMessageList) {
            if (imMessage == null) continue;
            // Inside the switch, continue skips to the next message in the list, abandoning the
            // rest of that case.
            switch (imMessage.getChatMessage().getMsgType()) {
                case 9:
                    ImMessage convert = imMessage;
                    dbManager.put(convert);
                    // The conversation is looked up by the other party: the recipient when the
                    // current user sent the message, otherwise the sender.
                    Conversation conversation = getConversation(convert.getFrom().equals(ImStaticHolder.getUserId()) ? convert.getTo() : convert.getFrom());
                    if (conversation == null) {
                        continue;
                    }
                    String lastMsgText = LastMsgUtils.getMessageDigest(convert);
                    // 更新内存中的消息
                    conversation.updateMemoryMessage(convert);
                    conversation.updateLastMsgText(lastMsgText);

                    // 查询引用消息
                    List<ImMessage> quoteImMsg = ChatDbManager.getInstance().queryQuoteMsg(convert.msgId, 0);
                    for (ImMessage msg : quoteImMsg) {
                        msg.quoteMsg = convert;
                        ChatDbManager.getInstance().put(msg);
                        conversation.updateMemoryMessage(msg);
                    }
                    break;
                case 24://全部已读
                    dbManager.markAllRead(imMessage.getMsgId(), imMessage.getChatMessage().getSessionId());
                    // Memory is only touched after a full load; before that the database update is
                    // enough because loading reads from it.
                    if (isLoadConversations) {
                        Conversation conversation2 = conversations.get(imMessage.getChatMessage().getSessionId());
                        if (conversation2 == null) {
                            continue;
                        }
                        conversation2.markMsgAllRead();
                    }
                    break;
                case 25://单条已读
                    ChatMsgDb chatMsgDb = dbManager.qurey(imMessage.getMsgId());
                    // A message already stored with status 3 is left alone, including its unread
                    // count.
                    if (chatMsgDb != null && chatMsgDb.msgStatus == 3) {
                        continue;
                    }
                    dbManager.markRead(imMessage.getMsgId());
                    if (isLoadConversations) {
                        Conversation conversation2 = conversations.get(imMessage.getChatMessage().getSessionId());
                        if (conversation2 == null) {
                            continue;
                        }
                        // Unread count drops only when the read notice's sender is the current
                        // user.
                        if (imMessage.getFrom().equals(ImStaticHolder.getUserId())) {
                            conversation2.reduceUnreadCount();
                        }
                        conversation2.markMsgRead(imMessage.getMsgId());
                    }
                    break;
                case 26:
                    ChatMsgDb chatMessageDb = ChatDbManager.getInstance().qurey(imMessage.getMsgId());
                    if (chatMessageDb == null) {
                        continue;
                    }
                    convert = ImMessageConverter.convert(chatMessageDb);
                    TopChatMsg topMsg = (TopChatMsg) convert.getChatMessage().getMsgContent();
                    SnapChatMessage snapMsg = (SnapChatMessage) imMessage.getChatMessage().getExt("SNAPCHAT");
                    // A stored mark of -3 becomes -4; any other stored mark is replaced by the
                    // mark from the SNAPCHAT ext of the incoming command.
                    topMsg.mark = topMsg.mark == -3 ? -4 : snapMsg.getMark();
                    dbManager.put(convert);
                    if (isLoadConversations) {
                        conversation = conversations.get(imMessage.getChatMessage().getSessionId());
                        if (conversation == null) {
                            continue;
                        }
                        conversation.updateMemoryMessage(convert);
                    }
                    break;
                default:
            }
        }
    }

    /**
     * 根据消息ID获取数据库消息
     *
     * @param msgId
     * @return
     */
    public ImMessage getDbMessage(String msgId) {
        ChatMsgDb chatMsgDb = dbManager.qurey(msgId);
        return ImMessageConverter.convert(chatMsgDb);
    }

    /**
     * 标记消息为已读
     *
     * @param sessionId 会话ID
     * @param readedMsg 最新已读的msg
     */
    public void ackMsgRead(String sessionId, ImMessage readedMsg) {
        // Both calls hit the same cache, so the conversation found by the check is the one
        // acknowledged unless another thread removes it in between.
        if (getConversation(sessionId) != null) {
            getConversation(sessionId).ackMsgRead(readedMsg);
        }
    }

    /**
     * 加载预览消息列表
     *
     * @param groupId
     * @param listener
     */
    public void loadGroupPreViewMessage(String groupId, RoamListener listener) {
        // Handler 20 is cast to GroupRoamHandler; the listener receives the loaded messages.
        GroupRoamHandler roamHandler = (GroupRoamHandler) MsgHandlerProvider.getInstance().getHandler(20);
        roamHandler.loadRoamMsgs(null, groupId, "", "", false, false, listener);
    }

    /**
     * 通知发送结果
     *
     * @param success
     * @param resultImMessage
     * @param errMsg
     */
    public void notifyMsgSendResult(boolean success, ImMessage resultImMessage, String errMsg) {
        // Posted to the UI thread; the message's own callback is told first, then every registered
        // SendStatusListener, each with 4 for success or 5 for failure.
        AsyncUtils.runOnUiThread(new RunnableWrapper(() ->{
            //发送回调
            ImMessage.MsgStatusCallBack callBack = resultImMessage.getMsgStatusCallBack();
            if (callBack != null) {
                callBack.onStatusChange(success? 4: 5, errMsg);
            }
            //监听回调
            for (SendStatusListener messageListener : ImManager.getInstance().getMsgSendStatusListeners()) {
                if (messageListener != null) {
                    messageListener.onStatusChange(resultImMessage, success ? 4 : 5, errMsg);
                }
            }
        }));
    }

    public void setOnMessageSendListener(OnMessageSendListener listener) {
        mMessageSendListener = listener;
    }

    /**
     * 查询数据库中已发送消息数
     *
     * @param groupId
     * @param chatType
     * @return
     */
    public int getSendCount(String groupId, int chatType) {
        // The count is read synchronously and narrowed from long to int.
        return (int) ChatDbManager.getInstance().getSendCount(chatType, groupId);
    }

    private static class SingletonHolder {
        static ChatManager instance = new ChatManager();
    }

    public interface LoadConversationsCallback {
        void onConversationsLoaded(List<Conversation> conversations);
    }

    /**
     * 加载用户所有的会话
     *
     * @param loadConversationsCallback 在主线程回调
     */
    public void loadAllConversation(LoadConversationsCallback loadConversationsCallback) {
        loadAllConversation(loadConversationsCallback, false);
    }

    /**
     * 根据SessionId加载会话
     *
     * @param sessionId
     * @param chatType
     * @return
     */
    public Conversation getConversationFromDB(String sessionId, int chatType) {
        // Private-chat ids (type 0) are turned into session ids; other types use the id as given.
        if (chatType == 0) {
            sessionId = ChatMessage.createSessionId(sessionId);
        }
        // The cache wins over the database; a database hit is cached here without taking the map
        // lock.
        if (conversations.containsKey(sessionId)) {
            return conversations.get(sessionId);
        }
        ChatSessionDb chatSessionDb = ChatDbManager.getInstance().qureySession(sessionId);
        if (chatSessionDb != null) {
            Conversation conversation = new Conversation(chatSessionDb.chatType, chatSessionDb.toUserId, chatSessionDb);
            conversations.put(sessionId, conversation);
            return conversation;
        }
        return null;
    }

    /**
     * 从数据库加载全部会话
     *
     * @param loadConversationsCallback
     */
    public void loadAllConversationFromDb(LoadConversationsCallback loadConversationsCallback) {
        // Forces a rebuild from the database even if conversations were already loaded.
        loadAllConversation(loadConversationsCallback, true);
    }

    /**
     * 加载所有群组会话
     *
     * @return
     */
    public List<Conversation> loadAllGroupConversations() {
        // The conversations built here and in loadConversations are new objects and are not added
        // to the cache.
        List<ChatSessionDb> chatSessionDbs = ChatDbManager.getInstance().getAllGroupSessions();
        List<Conversation> conversations = new ArrayList<>();
        for (ChatSessionDb chatSessionDb : chatSessionDbs) {
            Conversation conversation = new Conversation(chatSessionDb.chatType, chatSessionDb.toUserId, chatSessionDb, "oldVersion");
            conversations.add(conversation);
        }
        return conversations;
    }

    /**
     * 通过sessionId查询本地缓存
     *
     * @param ids      sessionId
     * @param chatType 聊天类型
     * @return
     */
    public List<Conversation> loadConversations(List<String> ids, int chatType) {
        // Null or empty ids return an empty list without touching the database.
        if (ids == null || ids.size() == 0) return new ArrayList<>();
        String[] idsArr = ids.toArray(new String[0]);
        List<ChatSessionDb> chatSessionDbs = ChatDbManager.getInstance().getSessions(idsArr, chatType);
        List<Conversation> conversations = new ArrayList<>();
        for (ChatSessionDb chatSessionDb : chatSessionDbs) {
            Conversation conversation = new Conversation(chatSessionDb.chatType, chatSessionDb.toUserId, chatSessionDb, "oldVersion");
            conversations.add(conversation);
        }
        return conversations;
    }

    /**
     * 查询会话首条消息和总条数
     *
     * @param chatType
     * @param toId
     * @return
     */
    public List<ImMessage> searchFirstAndCount(int chatType, String toId) {
        return ChatDbManager.getInstance().searchFirstAndCount(chatType, toId);
    }

    /**
     * 漫游消息 - 单聊
     *
     * @param userId     用户ID
     * @param sessionId  会话ID
     * @param oldestTime 最旧消息的时间
     * @param chatType   聊天类型
     */
    public void loadRoamMessage(String userId, String sessionId, String oldestTime, int chatType) {
        // The random id ties the sync request, the roam handler's bookkeeping and the timeout
        // message together.
        String randomId = DataUtils.generateMsgId();
        SyncPacket syncPacket = new SyncPacket(userId, sessionId, oldestTime, randomId, false, SyncCommand.Type.ROAMINGCHAT);
        ConnectionManager.getInstance().sendPacket(syncPacket);
        RoamHandler privateRoamHandler = (RoamHandler) MsgHandlerProvider.getInstance().getHandler(16);
        privateRoamHandler.putRequestId(randomId);
        Message msg = Message.obtain();
        msg.what = WHAT_ROAM;
        msg.obj = randomId;
        if (threadHandler != null) {
            // If the looper thread is not ready, no timeout is scheduled and a missing reply is
            // never reported.
            threadHandler.sendMessageDelayed(msg, ROAM_TIMEOUT);
        }
    }

    /**
     * 从本地DB加载所有的会话
     *
     * @param loadConversationsCallback
     * @param fromDbOnly 是否强制从DB重新加载
     */
    public void loadAllConversation(final LoadConversationsCallback loadConversationsCallback, final boolean fromDbOnly) {
        AsyncUtils.runOnIoThread(new RunnableWrapper(new Runnable() {
            @Override
            public void run() {
                // The whole rebuild holds the map lock, so addConversation, deletes and reset wait
                // for it to finish.
                synchronized (conversations) {
                    LogUtil.log("start loadAllConversation = " + isLoadConversations + " forceDB：" + fromDbOnly);
                    Map<String, Object> traceMap = new HashMap<>();
                    traceMap.put("isLoadConversations", isLoadConversations);
                    traceMap.put("forceDB", fromDbOnly);
                    ImStaticHolder.traceLog("pef", "PrivateChat", traceMap);
                    if (!isLoadConversations || fromDbOnly) {
                        conversations.clear();
                        List<ChatSessionDb> chatSessionDbs = dbManager.getAllSessions();
                        for (ChatSessionDb chatSession : chatSessionDbs) {
                            final Conversation entry = new Conversation(chatSession.chatType, chatSession.toUserId, chatSession, "oldVersion");
                            // A stored session whose id is empty or differs from the id the
                            // Conversation derives from its type and toUserId is left out of the
                            // cache and traced.
                            if (TextUtils.isEmpty(chatSession.sessionId) || !chatSession.sessionId.equals(entry.getSessionId())) {
                                LogUtil.log("当前会话被过滤：" + chatSession.sessionId + "====" + entry.getSessionId());
                                Map<String, Object> traceFilterMap = new HashMap<>();
                                traceFilterMap.put("filterSessionId", chatSession.sessionId);
                                ImStaticHolder.traceLog("pef", "PrivateChat", traceFilterMap);
                            } else {
                                conversations.put(chatSession.sessionId, entry);
                            }
                        }
                        isLoadConversations = true;
                    }
                }
                AsyncUtils.runOnUiThread(new RunnableWrapper(new Runnable() {
                    @Override
                    public void run() {
                        if (loadConversationsCallback != null) {
                            LogUtil.log("loadAllConversation callback conversations size = " + conversations.size());
                            Map<String, Object> traceSize = new HashMap<>();
                            traceSize.put("loadAllConversationSize", conversations.size());
                            ImStaticHolder.traceLog("pef", "PrivateChat", traceSize);
                            // The callback gets a copy of the cached values, so later changes to
                            // the map do not alter the list it holds.
                            loadConversationsCallback.onConversationsLoaded(new ArrayList<>(conversations.values()));
                        }
                    }
                }));
                // Last-message initialisation runs as a separate IO task, so the callback may see
                // conversations before it has finished.
                AsyncUtils.runOnIoThread(new RunnableWrapper(new Runnable() {
                    @Override
                    public void run() {
                        ConversationUtils.initConversationLastMsg(conversations);
                    }
                }));
            }
        }));
    }

    /**
     * Returning true from onMessagePreSend removes the listener after that message.
     */
    public interface OnMessageSendListener {
        boolean onMessagePreSend(ImMessage imMessage);
    }
}
