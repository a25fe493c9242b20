package cn.syvefen.imlib;

import android.text.TextUtils;

import cn.syvefen.imlib.business.LastMsgUtils;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatMsgDb;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.listener.DeleteCallBack;
import cn.syvefen.imlib.listener.SearchCallBack;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.ImMessageConverter;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chat session (chatType 0 single chat, 1 group chat) with the messages loaded into memory.
 * The session row (ChatSessionDb) holds the unread count, time, last-message digest and the ext
 * info (a JSON object); every change to it is written back on the database thread when the
 * conversation is saved (setSave). The memory cache is ordered oldest first.
 */
public class Conversation {

    public interface OnImMessageResult {
        void onImMessageResult(ImMessage message);
    }

    public interface OnMsgsLoadedListener {
        void onMsgsLoaded(List<ImMessage> messages);
    }

    private final int chatType;
    private final String toUserId;
    private final String sessionId;
    private final ChatSessionDb imSession;
    private final String from;
    private boolean save = true;
    private final CopyOnWriteArrayList<ImMessage> cacheMsgs = new CopyOnWriteArrayList<>();
    private volatile ImMessage lastMsg;
    private JSONObject extInfo;

    public Conversation(int chatType, String toUserId, ChatSessionDb imSession) {
        this(chatType, toUserId, imSession, "");
    }

    public Conversation(int chatType, String toUserId, ChatSessionDb imSession, String from) {
        this.chatType = chatType;
        this.toUserId = toUserId;
        this.sessionId = chatType == 1 ? toUserId : ChatMessage.createSessionId(toUserId);
        this.imSession = imSession;
        this.from = from;
        try {
            this.extInfo = TextUtils.isEmpty(imSession.extInfo) ? new JSONObject() : new JSONObject(imSession.extInfo);
        } catch (JSONException e) {
            LogUtil.log("Conversation extInfo parse failed, sessionId=" + sessionId);
            this.extInfo = new JSONObject();
        }
    }

    private ChatDbManager db() {
        return ChatDbManager.getInstance();
    }

    private void onDb(Runnable runnable) {
        if (save) {
            AsyncUtils.runOnDbThread(new RunnableWrapper(runnable));
        }
    }

    private static void onUi(Runnable runnable) {
        AsyncUtils.runOnUiThread(new RunnableWrapper(runnable));
    }

    // ---- identity ----

    public int getChatType() {
        return chatType;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ChatSessionDb getImSession() {
        return imSession;
    }

    public void setSave(boolean save) {
        this.save = save;
    }

    // ---- ext info ----

    public void putExtInfo(String key, Object value) {
        synchronized (this) {
            try {
                extInfo.put(key, value);
            } catch (JSONException e) {
                LogUtil.log("Conversation putExtInfo failed, key=" + key);
                return;
            }
            imSession.extInfo = extInfo.toString();
        }
        onDb(() -> db().updateExtInfo(imSession));
    }

    public void removeExtInfo(String key) {
        synchronized (this) {
            if (extInfo.remove(key) == null) {
                return;
            }
            imSession.extInfo = extInfo.toString();
        }
        onDb(() -> db().updateExtInfo(imSession));
    }

    public synchronized String getStringExt(String key) {
        Object value = extInfo.opt(key);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    public synchronized boolean getBooleanExt(String key) {
        Object value = extInfo.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    public synchronized int getIntExt(String key) {
        Object value = extInfo.opt(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized long getLongExt(String key) {
        Object value = extInfo.opt(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // ---- unread count ----

    public long getUnreadCount() {
        return imSession.unReadCount;
    }

    public void addUnreadCount() {
        imSession.unReadCount++;
        onDb(() -> db().updateUnReadCount(imSession));
    }

    public void reduceUnreadCount() {
        if (imSession.unReadCount <= 0) {
            return;
        }
        imSession.unReadCount--;
        onDb(() -> db().updateUnReadCount(imSession));
    }

    public void clearUnReadCount() {
        clearUnReadCount(false, null);
    }

    /**
     * Sets the unread count to 0. With notifyReadAll a single chat also sends a read-all receipt
     * (chat type 24) carrying the id of the newest received message; the callback runs on the UI
     * thread once the database is cleared.
     */
    public void clearUnReadCount(boolean notifyReadAll, Runnable callback) {
        imSession.unReadCount = 0;
        AsyncUtils.runOnDbThread(new RunnableWrapper(() -> {
            if (save) {
                db().clearUnReadCount(sessionId);
            }
            if (callback != null) {
                onUi(callback);
            }
        }));
        if (notifyReadAll && chatType == 0) {
            ImMessage newestReceived = null;
            for (int i = cacheMsgs.size() - 1; i >= 0; i--) {
                ImMessage msg = cacheMsgs.get(i);
                if (msg.getChatMessage() != null && toUserId.equals(msg.getFrom())) {
                    newestReceived = msg;
                    break;
                }
            }
            if (newestReceived != null && newestReceived.getIsAck() == 0) {
                ChatMessage chat = ChatMessage.create(toUserId);
                chat.setMsgType(ChatMessage.MsgType.READALL);
                ImMessage readAll = ImMessage.createChatSendMsg(chat, toUserId);
                readAll.setMsgId(newestReceived.getMsgId());
                readAll.putExt(ChatManager.KEY_IS_NOTIFY_READED, true);
                ChatManager.getInstance().sendCmdMessage(readAll);
            }
        }
    }

    /**
     * The other side read everything: all messages sent by the current user are marked read (3).
     */
    public void markMsgAllRead() {
        String me = ImStaticHolder.getUserId();
        for (ImMessage msg : cacheMsgs) {
            if (me != null && me.equals(msg.getFrom()) && msg.getMsgStatus() == 4) {
                msg.setMsgStatus(3);
            }
        }
    }

    /**
     * The current user has read a received message: its read receipt (chat type 25, carrying the
     * message's id) goes to the sender; once the server accepts it ChatManager marks the message
     * acked (isAck 1).
     */
    public void ackMsgRead(ImMessage readMsg) {
        if (readMsg == null || readMsg.getIsAck() == 1 || !toUserId.equals(readMsg.getFrom())) {
            return;
        }
        ChatMessage chat = ChatMessage.create(toUserId);
        chat.setMsgType(ChatMessage.MsgType.READ);
        ImMessage receipt = ImMessage.createChatSendMsg(chat, toUserId);
        receipt.setMsgId(readMsg.getMsgId());
        receipt.putExt(ChatManager.KEY_IS_NOTIFY_READED, true);
        ChatManager.getInstance().sendCmdMessage(receipt);
    }

    public void markMsgRead(String msgId) {
        ImMessage msg = getMessage(msgId);
        if (msg != null) {
            msg.setMsgStatus(3);
        }
    }

    // ---- session time and digest ----

    public void updateSessionTimeAndLastMsgMemory(long time, String text) {
        imSession.timestamp = time;
        imSession.lastMsgText = text;
    }

    public void updateSessionTimeAndLastMsg(long time, String text) {
        updateSessionTimeAndLastMsgMemory(time, text);
        onDb(() -> db().updateSessionTimeAndLastMsg(time, sessionId, text));
    }

    public void updateLastMsgText(String text) {
        imSession.lastMsgText = text;
        onDb(() -> db().updateLastMsgText(sessionId, text));
    }

    // ---- memory cache ----

    public List<ImMessage> getCacheMsgs() {
        return cacheMsgs;
    }

    public List<ImMessage> getAllCacheMsgs() {
        return new ArrayList<>(cacheMsgs);
    }

    public int getCacheCount() {
        return cacheMsgs.size();
    }

    public int getMessageSize() {
        return cacheMsgs.size();
    }

    public void clearCache() {
        cacheMsgs.clear();
    }

    /**
     * Clears the chat history: the messages in memory and in the database; the conversation stays.
     */
    public void clearMessages() {
        cacheMsgs.clear();
        lastMsg = null;
        onDb(() -> db().clearMessages(sessionId, chatType));
    }

    private int indexOf(String msgId) {
        if (msgId == null) {
            return -1;
        }
        for (int i = 0; i < cacheMsgs.size(); i++) {
            if (msgId.equals(cacheMsgs.get(i).getMsgId())) {
                return i;
            }
        }
        return -1;
    }

    public ImMessage getMessage(String msgId) {
        int index = indexOf(msgId);
        return index < 0 ? null : cacheMsgs.get(index);
    }

    public void addMemoryMessage(ImMessage message) {
        addMemoryMessage(message, false);
    }

    /**
     * @param replaceSame a cached message with the same id is replaced instead of kept twice
     */
    public void addMemoryMessage(ImMessage message, boolean replaceSame) {
        if (message == null) {
            return;
        }
        if (replaceSame) {
            int index = indexOf(message.getMsgId());
            if (index >= 0) {
                cacheMsgs.set(index, message);
                lastMsg = cacheMsgs.get(cacheMsgs.size() - 1);
                return;
            }
        }
        cacheMsgs.add(message);
        lastMsg = message;
    }

    public void addMemoryMessage(int index, ImMessage message) {
        if (message == null) {
            return;
        }
        cacheMsgs.add(Math.max(0, Math.min(index, cacheMsgs.size())), message);
        lastMsg = cacheMsgs.get(cacheMsgs.size() - 1);
    }

    public void updateMemoryMessage(ImMessage message) {
        if (message == null) {
            return;
        }
        int index = indexOf(message.getMsgId());
        if (index >= 0) {
            cacheMsgs.set(index, message);
        }
        if (lastMsg != null && TextUtils.equals(lastMsg.getMsgId(), message.getMsgId())) {
            lastMsg = message;
        }
    }

    /**
     * Replaces the chat content of the cached message msgId, keeping the ImMessage object.
     */
    public void updateCacheMsg(String msgId, ChatMessage chatMessage) {
        ImMessage msg = getMessage(msgId);
        if (msg != null) {
            msg.setChatMessage(chatMessage);
        }
    }

    public void removeMemoryMessage(String msgId) {
        int index = indexOf(msgId);
        if (index >= 0) {
            cacheMsgs.remove(index);
        }
        lastMsg = cacheMsgs.isEmpty() ? null : cacheMsgs.get(cacheMsgs.size() - 1);
    }

    // ---- memory and database ----

    /**
     * Adds a message made on this device (not sent) to memory and the database.
     */
    public void addLocalMessage(ImMessage message) {
        if (message == null) {
            return;
        }
        addMemoryMessage(message, true);
        if (save) {
            ChatManager.getInstance().addLocalDb(message);
        }
    }

    /**
     * Inserts a local message at index in memory and stores it; updateSession also makes it the
     * session's time and digest.
     */
    public void addLocalMessage(int index, ImMessage message, boolean updateSession) {
        if (message == null) {
            return;
        }
        addMemoryMessage(index, message);
        if (save) {
            ChatManager.getInstance().addLocalDb(message, updateSession);
        }
    }

    public void updateMessage(ImMessage message) {
        if (message == null) {
            return;
        }
        updateMemoryMessage(message);
        onDb(() -> db().put(message));
    }

    public void removeMessage(String msgId) {
        removeMessage(Collections.singletonList(msgId), null);
    }

    public void removeMessage(List<String> msgIds, DeleteCallBack callBack) {
        if (msgIds == null) {
            return;
        }
        List<String> ids = new ArrayList<>(msgIds);
        for (String id : ids) {
            removeMemoryMessage(id);
        }
        AsyncUtils.runOnDbThread(new RunnableWrapper(() -> {
            db().delete(ids, chatType);
            if (callBack != null) {
                onUi(callBack::onDeleteSuccess);
            }
        }));
    }

    /**
     * Recalls a message the current user sent: a recall command (chat type 9) with the message's
     * id goes to the other side, and the stored copy becomes a recall notice.
     */
    public void withDraw(ImMessage message) {
        if (message == null || message.getChatMessage() == null) {
            return;
        }
        ChatMessage recall = ChatMessage.create(toUserId);
        recall.setMsgType(ChatMessage.MsgType.RECALL);
        ImMessage command = ImMessage.createChatSendMsg(recall, toUserId);
        command.setMsgId(message.getMsgId());
        ChatManager.getInstance().sendCmdMessage(command);

        ImMessage recalled = message.shallowCopy();
        ChatMessage stored = ChatMessage.create(toUserId);
        stored.setMsgType(ChatMessage.MsgType.RECALL);
        stored.setTransExtMap(message.getChatMessage().getTransExtMap());
        recalled.setChatMessage(stored);
        if (message.getChatMessage().getMsgType() != ChatMessage.MsgType.PROMPT) {
            // a text recall has already been swapped for an editable notice by the UI
            message.setChatMessage(stored);
        }
        onDb(() -> db().put(recalled));
        if (lastMsg == message) {
            updateLastMsgText(LastMsgUtils.getMessageDigest(recalled));
        }
    }

    // ---- last message ----

    public ImMessage getLastMsg() {
        if (!cacheMsgs.isEmpty()) {
            return cacheMsgs.get(cacheMsgs.size() - 1);
        }
        return lastMsg;
    }

    /**
     * Set from the database when the conversation list is loaded (ConversationUtils).
     */
    public void setLastMsg(ImMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    /**
     * The newest message shown in the conversation list: messages with msgShowType 1 (shown only
     * inside the chat) are skipped. Null when none is in memory.
     */
    public ImMessage getShowLastMsg() {
        for (int i = cacheMsgs.size() - 1; i >= 0; i--) {
            ImMessage msg = cacheMsgs.get(i);
            if (!isShowTypeOnlyDetail(msg)) {
                return msg;
            }
        }
        ImMessage last = lastMsg;
        return last != null && !isShowTypeOnlyDetail(last) ? last : null;
    }

    private static boolean isShowTypeOnlyDetail(ImMessage msg) {
        ChatMessage chat = msg.getChatMessage();
        if (chat == null) {
            return false;
        }
        String showType = chat.getStringTransExt("msgShowType");
        if (showType == null) {
            Object ext = chat.getExt("msgShowType");
            showType = ext == null ? null : String.valueOf(ext);
        }
        return "1".equals(showType);
    }

    /**
     * Looks up the newest stored message whose show type is none of showTypes; the result (maybe
     * null) is delivered on the UI thread.
     */
    public void getLastNotInShowType(OnImMessageResult result, int[] showTypes) {
        AsyncUtils.runOnDbThread(new RunnableWrapper(() -> {
            ImMessage msg = db().queryLastNotInShowType(chatType, sessionId, showTypes);
            if (result != null) {
                onUi(() -> result.onImMessageResult(msg));
            }
        }));
    }

    /**
     * The newest cached message of the given chat type sent (isSend) or received (!isSend) by the
     * current user.
     */
    public ImMessage getLastMsgByType(int msgType, boolean isSend) {
        String me = ImStaticHolder.getUserId();
        for (int i = cacheMsgs.size() - 1; i >= 0; i--) {
            ImMessage msg = cacheMsgs.get(i);
            if (msg.getChatMessage() == null || msg.getChatMessage().getMsgType() != msgType) {
                continue;
            }
            boolean sent = me != null && me.equals(msg.getFrom());
            if (sent == isSend) {
                return msg;
            }
        }
        return null;
    }

    /**
     * The earliest stored message of this single chat with the given chat message type (read
     * from the database on the calling thread); null for group chats or when there is none.
     */
    public ImMessage getFirstMsg(int msgType) {
        if (chatType == 1) {
            return null;
        }
        ChatMsgDb msgDb = db().getChatDbHandler().queryFirstMsgByType(sessionId, msgType);
        return msgDb == null ? null : ImMessageConverter.convert(msgDb);
    }

    // ---- loading from the database ----

    public void loadMsgsUp(String msgId, long serverTime, int size, OnMsgsLoadedListener listener) {
        loadMsgsUp(msgId, serverTime, size, listener, true);
    }

    public void loadMsgsUp(String msgId, int size, OnMsgsLoadedListener listener) {
        loadMsgsUp(msgId, 0L, size, listener, true);
    }

    /**
     * Loads up to size messages older than msgId (or the newest ones when msgId is empty), oldest
     * first; with addCache they are put in front of the memory cache.
     */
    public void loadMsgsUp(String msgId, long serverTime, int size, OnMsgsLoadedListener listener, boolean addCache) {
        load(msgId, serverTime, size, ChatDbManager.QueryDirect.UP, null, listener, addCache);
    }

    public void loadMsgsDown(String msgId, long serverTime, int size, OnMsgsLoadedListener listener) {
        loadMsgsDown(msgId, serverTime, size, listener, true);
    }

    /**
     * Loads up to size messages newer than msgId, oldest first; with addCache they are appended
     * to the memory cache.
     */
    public void loadMsgsDown(String msgId, long serverTime, int size, OnMsgsLoadedListener listener, boolean addCache) {
        load(msgId, serverTime, size, ChatDbManager.QueryDirect.DOWN, null, listener, addCache);
    }

    public void loadMsgsByTypeUp(String msgId, long serverTime, int size, List<Integer> msgTypes, OnMsgsLoadedListener listener) {
        load(msgId, serverTime, size, ChatDbManager.QueryDirect.UP, msgTypes, listener, false);
    }

    public void loadMsgsByTypeDown(String msgId, long serverTime, int size, List<Integer> msgTypes, OnMsgsLoadedListener listener) {
        load(msgId, serverTime, size, ChatDbManager.QueryDirect.DOWN, msgTypes, listener, false);
    }

    private void load(String msgId, long serverTime, int size, int direct, List<Integer> msgTypes,
                      OnMsgsLoadedListener listener, boolean addCache) {
        AsyncUtils.runOnDbThread(new RunnableWrapper(() -> {
            List<ImMessage> msgs = db().query(chatType, sessionId, msgId, serverTime, size, direct, msgTypes, true);
            onUi(() -> {
                if (addCache) {
                    putInCache(msgs, direct == ChatDbManager.QueryDirect.UP);
                }
                if (listener != null) {
                    listener.onMsgsLoaded(msgs);
                }
            });
        }));
    }

    private void putInCache(List<ImMessage> msgs, boolean atHead) {
        List<ImMessage> fresh = new ArrayList<>();
        for (ImMessage msg : msgs) {
            if (indexOf(msg.getMsgId()) < 0) {
                fresh.add(msg);
            }
        }
        if (atHead) {
            cacheMsgs.addAll(0, fresh);
        } else {
            cacheMsgs.addAll(fresh);
        }
        if (!cacheMsgs.isEmpty()) {
            lastMsg = cacheMsgs.get(cacheMsgs.size() - 1);
        }
    }

    /**
     * Loads the newest count messages (the unread ones) into the memory cache.
     */
    public void loadUnreadMsgList(int count, OnMsgsLoadedListener listener) {
        AsyncUtils.runOnDbThread(new RunnableWrapper(() -> {
            List<ImMessage> msgs = db().queryUnreadMessage(chatType, sessionId, count);
            onUi(() -> {
                putInCache(msgs, false);
                if (listener != null) {
                    listener.onMsgsLoaded(msgs);
                }
            });
        }));
    }

    public void search(String text, int limit, String minMsgId, SearchCallBack callBack) {
        AsyncUtils.runOnDbThread(new RunnableWrapper(() -> {
            List<ImMessage> result = db().search(chatType, sessionId, text, limit, minMsgId);
            if (callBack != null) {
                onUi(() -> callBack.onSearchResult(result == null ? new ArrayList<>() : result));
            }
        }));
    }

    /**
     * Recomputes the stored day string (date) of this session's messages, pageSize rows at a time.
     */
    public void correctConversationDates(int pageSize) {
        AsyncUtils.runOnDbThread(new RunnableWrapper(() -> {
            if (db().needCorrectDateCount(chatType, sessionId) > 0) {
                db().correctMessageDate(chatType, sessionId, pageSize, 0L);
            }
        }));
    }
}
