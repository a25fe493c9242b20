/*
 * Keeps one ObjectBox store per user id and routes message, group-message and session calls to
 * three handler objects that are rebuilt whenever the active user changes. Most reads and list
 * writes send chatType 1 to the group handler and any other chatType to the chat handler. The
 * single-message put, update and delete instead route by message type 10. Message writes
 * synchronize on the instance, while session writes use a separate lock. The first getInstance
 * call runs init with the holder's context and user id, and each user switch then starts a
 * conversion task for the current user on an IO thread.
 */
package cn.syvefen.imlib.database;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.handler.GroupDbHandler;
import cn.syvefen.imlib.database.handler.MsgDbHandler;
import cn.syvefen.imlib.database.handler.SessionDbHandler;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.ImMessageConverter;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.DataUtils;
import cn.syvefen.imlib.utils.IMCrashHelper;
import cn.syvefen.imlib.utils.IMTraceData;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.RunnableWrapper;

import io.objectbox.BoxStore;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatDbManager {
    /**
     * Path built from the external storage directory joined with "ring" and "im" using the
     * platform separator.
     */
    private static final String ROOT = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "ring" + File.separator + "im";
    /**
     * Id of the user whose store and handlers are active. getBoxStore looks it up in the map.
     * exitImDb sets it to null only when that user has a store.
     */
    public static volatile String currentUserDb;
    /**
     * Keyed by user id. Entries are only added or replaced in this class, so a store opened for an
     * earlier user stays open after a switch.
     */
    private final Map<String, BoxStore> boxStoreMaps = Collections.synchronizedMap(new HashMap());
    /**
     * The three handlers stay null until init runs with a non-empty user id, and each user switch
     * replaces all of them.
     */
    private volatile MsgDbHandler chatDbHandler;
    private volatile GroupDbHandler groupDbHandler;
    private volatile SessionDbHandler sessionDbHandler;
    /**
     * Guards the session-writing methods separately from the instance monitor, so session writes
     * do not wait behind synchronized message writes.
     */
    private Object sessionLock = new Object();

    /**
     * Source-only constants for the direct argument: UP is 1 and DOWN is 2. queryUnreadMessage
     * passes 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QueryDirect {
        public static final int DOWN = 2;
        public static final int UP = 1;
    }

    /**
     * The holder class is loaded, and the instance built, on the first getInstance call; JVM class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        static ChatDbManager instance = new ChatDbManager();
    }

    public static ChatDbManager getInstance() {
        return SingletonHolder.instance;
    }

    private ChatDbManager() {
        init(ImStaticHolder.getContext(), ImStaticHolder.getUserId());
        ImStaticHolder.traceLog("pef", "im_chat_db_init", IMTraceData.getTraceLogDataMap());
    }

    /**
     * Same as init with force set to false, so calling it again for the current user changes
     * nothing.
     */
    public synchronized void init(Context context, String userId) {
        init(context, userId, false);
    }

    /**
     * An empty user id does nothing. Otherwise the work runs only for a different user or when
     * forced. Example: with current user "a", init for "a" returns at once, and init for "b"
     * switches. A later init for "a" reuses the stored store but still builds new handlers and
     * reruns the conversion.
     */
    public synchronized void init(Context context, String userId, boolean force) {
        new StringBuilder().append("userId  ").append(userId);
        if (!TextUtils.isEmpty(userId)) {
            if (!userId.equals(currentUserDb) || force) {
                exitImDb();
                currentUserDb = userId;
                // A store opened for an earlier user stays in the map, so switching back to that
                // user reuses it. With force, an existing store is closed and a new store
                // replaces the map entry.
                if (!this.boxStoreMaps.containsKey(userId) || force) {
                    // With force, the old store is closed before a new one is built under the same
                    // name. ObjectBox does not open a second store on a directory that is still
                    // open.
                    BoxStore oldStore = this.boxStoreMaps.get(userId);
                    if (oldStore != null) {
                        oldStore.close();
                    }
                    // one store per user, 10485760 KB size limit
                    this.boxStoreMaps.put(userId, MyObjectBox.builder().androidContext(context).name(userId + "db").maxSizeInKByte(10485760L).build());
                }
                // The handlers are created after currentUserDb is set.
                this.sessionDbHandler = new SessionDbHandler();
                this.chatDbHandler = new MsgDbHandler();
                this.groupDbHandler = new GroupDbHandler();
                // The task reads currentUserDb when it runs, not when it is queued. If another
                // switch happens first, it converts for the later user.
                AsyncUtils.runOnIoThread(new RunnableWrapper(new Runnable() {
                    @Override
                    public void run() {
                        ChatDbManager.this.startConverNewMsgDb(ChatDbManager.currentUserDb);
                    }
                }));
            }
        }
    }

    /**
     * Stores are only put under non-empty ids, so once this sets the field to null, getBoxStore
     * returns null.
     */
    public void exitImDb() {
        if (this.boxStoreMaps.get(currentUserDb) != null) {
            currentUserDb = null;
        }
    }

    public BoxStore getBoxStore() {
        return this.boxStoreMaps.get(currentUserDb);
    }

    /**
     * An empty or null id returns null without reaching the handler.
     */
    public ChatMsgDb qurey(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        return this.chatDbHandler.qurey(msgId);
    }

    /**
     * chatType 1 reads the group table and any other value reads the single-chat table. Both
     * results pass through ImMessageConverter.
     */
    public ImMessage queryLast(int chatType) {
        if (1 == chatType) {
            return ImMessageConverter.convert(this.groupDbHandler.queryLast());
        }
        return ImMessageConverter.convert(this.chatDbHandler.queryLast());
    }

    public ChatSessionDb qureySession(String sessionId) {
        return this.sessionDbHandler.qurey(sessionId);
    }

    /**
     * Routes by chatType without the empty-id check that qurey has.
     */
    public ImMessage query(String msgId, int chatType) {
        if (1 == chatType) {
            return ImMessageConverter.convert(this.groupDbHandler.qurey(msgId));
        }
        return ImMessageConverter.convert(this.chatDbHandler.qurey(msgId));
    }

    /**
     * Reads only the single-chat table and converts with the flag false, unlike the one-argument
     * convert used by query.
     */
    public ImMessage qureyNotQuote(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        return ImMessageConverter.convert(this.chatDbHandler.qurey(msgId), false);
    }

    /**
     * Group session ids go through GroupMsgDb.parseSessionId before the lookup, while single-chat
     * ids are passed as given.
     */
    public ImMessage query(String msgId, int chatType, String sessionId) {
        if (1 == chatType) {
            return ImMessageConverter.convert(this.groupDbHandler.qurey(msgId, GroupMsgDb.parseSessionId(sessionId)));
        }
        return ImMessageConverter.convert(this.chatDbHandler.qurey(msgId, sessionId));
    }

    /**
     * Defaults to no type filter and reverseFilter true.
     */
    public List<ImMessage> query(int chatType, String sessionId, String msgId, long serverTime, int size, int direct) {
        return query(chatType, sessionId, msgId, serverTime, size, direct, null, true);
    }

    /**
     * Always returns a new list, which is empty when the session id is empty or the handler
     * returns null, so callers can append to it.
     */
    public List<ImMessage> query(int chatType, String sessionId, String msgId, long serverTime, int size, int direct, List<Integer> filterMsgType, boolean reverseFilter) {
        List<ImMessage> list = new ArrayList<>();
        if (TextUtils.isEmpty(sessionId)) {
            return list;
        }
        List<ImMessage> result;
        if (1 == chatType) {
            result = this.groupDbHandler.query(GroupMsgDb.parseSessionId(sessionId), msgId, serverTime, size, direct, filterMsgType, reverseFilter);
        } else {
            result = this.chatDbHandler.query(sessionId, msgId, serverTime, size, direct, filterMsgType, reverseFilter);
        }
        if (result != null) {
            list.addAll(result);
        }
        return list;
    }

    /**
     * Group sessions and empty ids get a new empty list. Otherwise the handler's list is returned
     * as is.
     */
    public List<String> queryMessageDistinctDates(int sessionType, String sessionId, long startTimeMs, long endTimeMs) {
        List<String> dateList = new ArrayList<>();
        if (TextUtils.isEmpty(sessionId) || 1 == sessionType) {
            return dateList;
        }
        return this.chatDbHandler.queryMessageDistinctDates(sessionId, startTimeMs, endTimeMs);
    }

    /**
     * Group sessions always yield null.
     */
    public ImMessage queryFirstMsgByDate(String sessionId, int sessionType, String date) {
        if (1 == sessionType) {
            return null;
        }
        return ImMessageConverter.convert(this.chatDbHandler.queryFirstMsgForSessionByDate(sessionId, date));
    }

    /**
     * Asks the handler for unreadCount messages with no anchor id, server time 0, direction 1 (UP)
     * and no filter. Example: an unreadCount of 5 requests 5 messages.
     */
    public List<ImMessage> queryUnreadMessage(int chatType, String sessionId, int unreadCount) {
        List<ImMessage> list = new ArrayList<>();
        if (TextUtils.isEmpty(sessionId)) {
            return list;
        }
        List<ImMessage> result;
        if (1 == chatType) {
            result = this.groupDbHandler.query(GroupMsgDb.parseSessionId(sessionId), null, 0, unreadCount, 1, null, false);
        } else {
            result = this.chatDbHandler.query(sessionId, null, 0, unreadCount, 1, null, false);
        }
        if (result != null) {
            list.addAll(result);
        }
        return list;
    }

    /**
     * There is no empty-id guard, and group ids are parsed first.
     */
    public List<ImMessage> search(int chatType, String sessionId, String text, int limit, String minMsgId) {
        if (1 == chatType) {
            return this.groupDbHandler.search(GroupMsgDb.parseSessionId(sessionId), text, limit, minMsgId);
        }
        return this.chatDbHandler.search(sessionId, text, limit, minMsgId);
    }

    /**
     * Searches the first count sessions in the order getAllSessionsSortByTime returns, one handler
     * call per session, and keeps the non-null hits. Example: count 3 with 10 sessions searches
     * sessions 0 to 2, and with 2 sessions it searches both. A count of 0 or below, or no
     * sessions, returns null rather than an empty list.
     */
    public List<ImMessage> searchFirstAndCount(int count, String key) {
        List<ChatSessionDb> sessions = getAllSessionsSortByTime();
        int end = Math.min(count, sessions.size());
        if (end > 0) {
            List<ImMessage> msgs = new ArrayList<>();
            for (int i = 0; i < end; i++) {
                ImMessage msg = null;
                if (1 == sessions.get(i).chatType) {
                    msg = this.groupDbHandler.searchFirstAndCount(key, GroupMsgDb.parseSessionId(sessions.get(i).sessionId));
                } else {
                    msg = this.chatDbHandler.searchFirstAndCount(key, sessions.get(i).sessionId);
                }
                if (msg != null) {
                    msgs.add(msg);
                }
            }
            return msgs;
        }
        return null;
    }

    /**
     * Routes on message type 10, not on chatType 1 as the list methods do. A null message is
     * ignored.
     */
    public synchronized void put(ImMessage imMessage) {
        if (imMessage != null) {
            if (10 == imMessage.getMsgType()) {
                this.groupDbHandler.put(imMessage);
            } else {
                this.chatDbHandler.put(imMessage);
            }
        }
    }

    /**
     * Uses the same type-10 routing as put.
     */
    public synchronized void update(ImMessage imMessage) {
        if (imMessage != null) {
            if (10 == imMessage.getMsgType()) {
                this.groupDbHandler.update(imMessage);
            } else {
                this.chatDbHandler.update(imMessage);
            }
        }
    }

    /**
     * Uses the same type-10 routing as put.
     */
    public synchronized void delete(ImMessage imMessage) {
        if (imMessage != null) {
            if (10 == imMessage.getMsgType()) {
                this.groupDbHandler.delete(imMessage);
            } else {
                this.chatDbHandler.delete(imMessage);
            }
        }
    }

    /**
     * Touches only the single-chat table.
     */
    public synchronized void deleteLessTimeStamp(String sessionId, String date) {
        this.chatDbHandler.deleteLessTimeStamp(sessionId, date);
    }

    /**
     * The list is skipped when ListUtils reports it empty. Otherwise chatType picks the table for
     * the whole batch.
     */
    public synchronized void put(int chatType, List<ImMessage> datas) {
        if (!ListUtils.isEmpty(datas)) {
            if (1 == chatType) {
                this.groupDbHandler.put(datas);
            } else {
                this.chatDbHandler.put(datas);
            }
        }
    }

    /**
     * Writes only to the single-chat table.
     */
    public synchronized void putFromHx(List<ImMessage> datas) {
        if (!ListUtils.isEmpty(datas)) {
            this.chatDbHandler.putFromHx(datas);
        }
    }

    /**
     * Holds the session lock, but the session read methods below take no lock.
     */
    public void putSession(ChatSessionDb chatSessionDb) {
        synchronized (this.sessionLock) {
            this.sessionDbHandler.put(chatSessionDb);
        }
    }

    public void putSessionNoExist(ChatSessionDb chatSessionDb) {
        synchronized (this.sessionLock) {
            this.sessionDbHandler.putNoExist(chatSessionDb);
        }
    }

    /**
     * Map keys are ignored, and each value is written with its unread count while the session lock
     * is held.
     */
    public void putSessions(Map<String, ChatSessionDb> datas) {
        synchronized (this.sessionLock) {
            for (ChatSessionDb db : datas.values()) {
                this.sessionDbHandler.putAndUpdateUnreadCount(db);
            }
        }
    }

    /**
     * Deletes by message ids in the table chosen by chatType.
     */
    public synchronized void delete(List<String> ids, int chatType) {
        if (1 == chatType) {
            this.groupDbHandler.delete(ids);
        } else {
            this.chatDbHandler.delete(ids);
        }
    }

    /**
     * Not synchronized, and it touches only the single-chat table.
     */
    public void markAllRead(String sessionId, String maxMsgId) {
        this.chatDbHandler.markAllRead(sessionId, maxMsgId);
    }

    /**
     * Removes the session's messages from both message tables, using the parsed id for the group
     * table, and then the session row itself.
     */
    public synchronized void deleteSession(String sessionId) {
        this.chatDbHandler.deleteSession(sessionId);
        this.groupDbHandler.deleteSession(GroupMsgDb.parseSessionId(sessionId));
        this.sessionDbHandler.deleteSession(sessionId);
    }

    /**
     * Removes the stored messages of one session and keeps the session row.
     */
    public synchronized void clearMessages(String sessionId, int chatType) {
        // Unlike deleteSession, only the table chosen by chatType is cleared.
        if (1 == chatType) {
            this.groupDbHandler.deleteSession(GroupMsgDb.parseSessionId(sessionId));
        } else {
            this.chatDbHandler.deleteSession(sessionId);
        }
    }

    /**
     * Clears the count on the session row and on single-chat messages. The group table is not
     * touched.
     */
    public void clearUnReadCount(String sessionId) {
        this.sessionDbHandler.clearUnReadCount(sessionId);
        this.chatDbHandler.clearUnReadCount(sessionId);
    }

    public List<ChatSessionDb> getAllGroupSessions() {
        return this.sessionDbHandler.getAllGroupSessions();
    }

    public List<ChatSessionDb> getAllSessions() {
        return this.sessionDbHandler.getAllSessions();
    }

    public List<ChatSessionDb> getAllSingleSessions() {
        return this.sessionDbHandler.getAllSingleSessions();
    }

    public List<ChatSessionDb> getAllSessionsSortByTime() {
        return this.sessionDbHandler.getAllSessionsSortByTime();
    }

    /**
     * Applies to the single-chat table only.
     */
    public void processAllLoadingMsg2Failed() {
        this.chatDbHandler.processAllLoadingMsg2Failed();
    }

    public void updateLastMsgText(String sessionId, String text) {
        this.sessionDbHandler.updateLastMsgText(sessionId, text);
    }

    public void updateSessionTimeAndLastMsg(long time, String sessionId, String text) {
        this.sessionDbHandler.updateSessionTimeAndLastMsg(time, sessionId, text);
    }

    /**
     * Called from init's background task with the current user id.
     */
    public void startConverNewMsgDb(String userId) {
        this.chatDbHandler.startConverNewMsgDb(userId);
    }

    public ImMessage queryFirstMsgAndServerTimeNotNull(int chatType, String sessionId) {
        if (1 == chatType) {
            return ImMessageConverter.convert(this.groupDbHandler.queryFirstMsgAndServerTimeNotNull(GroupMsgDb.parseSessionId(sessionId)));
        }
        return ImMessageConverter.convert(this.chatDbHandler.queryFirstMsgAndServerTimeNotNull(sessionId));
    }

    public ImMessage queryFirst(int direct, int chatType, String sessionId) {
        if (1 == chatType) {
            return ImMessageConverter.convert(this.groupDbHandler.queryFirst(direct, GroupMsgDb.parseSessionId(sessionId)));
        }
        return ImMessageConverter.convert(this.chatDbHandler.queryFirst(direct, sessionId));
    }

    public ImMessage queryLast(int chatType, String sessionId) {
        if (1 == chatType) {
            return ImMessageConverter.convert(this.groupDbHandler.queryLast(GroupMsgDb.parseSessionId(sessionId)));
        }
        return ImMessageConverter.convert(this.chatDbHandler.queryLast(sessionId));
    }

    public ImMessage qureyFirstMsgForSession(String sessionId) {
        return ImMessageConverter.convert(this.chatDbHandler.qureyFirstMsgForSession(sessionId));
    }

    public ImMessage queryLastByType(int chatType, String sessionId, int msgType, String text) {
        if (1 == chatType) {
            return ImMessageConverter.convert(this.groupDbHandler.queryLastByType(GroupMsgDb.parseSessionId(sessionId), msgType, text));
        }
        return ImMessageConverter.convert(this.chatDbHandler.queryLastByType(sessionId, msgType, text));
    }

    /**
     * Sum of the group and single-chat row counts.
     */
    public long getCount() {
        return this.groupDbHandler.getCount() + this.chatDbHandler.getCount();
    }

    public long getGroupCount() {
        return this.groupDbHandler.getCount();
    }

    public long getSingleCount() {
        return this.chatDbHandler.getCount();
    }

    /**
     * If IMCrashHelper.crashProtect returns null, the count is reported as 0.
     */
    public long getMsgCount(String sessionId) {
        Long crashProtect = IMCrashHelper.crashProtect(() -> this.chatDbHandler.getMsgCount(sessionId));
        if (crashProtect == null) {
            return 0;
        }
        return crashProtect.longValue();
    }

    /**
     * An empty id is reported as existing, without any lookup.
     */
    public boolean isExist(int chatType, String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return true;
        }
        if (1 == chatType) {
            return this.groupDbHandler.isExist(msgId);
        }
        return this.chatDbHandler.isExist(msgId);
    }

    /**
     * A null message is reported as existing. Only the single-chat table is checked, whatever the
     * message type.
     */
    public boolean isExist(ImMessage imMessage) {
        if (imMessage == null) {
            return true;
        }
        return this.chatDbHandler.isExist(imMessage.getMsgId());
    }

    public long getSendCount(int chatType, String sessionId) {
        if (1 == chatType) {
            return this.groupDbHandler.getSendCount(GroupMsgDb.parseSessionId(sessionId));
        }
        return this.chatDbHandler.getSendCount(sessionId);
    }

    /**
     * Synchronized like the other message-table deletes.
     */
    public synchronized void deleteHxSourceMsg() {
        this.chatDbHandler.deleteHxSourceMsg();
    }

    public void markRead(String sessionId) {
        this.chatDbHandler.markRead(sessionId);
    }

    public List<ChatSessionDb> getSessions(String[] sessionIds, int chatType) {
        return this.sessionDbHandler.getSessions(sessionIds, chatType);
    }

    public long getUnReadCount(String sessionId, long archiveTime, long latestTime) {
        return this.chatDbHandler.getUnReadCount(sessionId, archiveTime, latestTime);
    }

    public void updateExtInfo(ChatSessionDb chatSessionDB) {
        this.sessionDbHandler.updateExtInfo(chatSessionDB);
    }

    public void updateUnReadCount(ChatSessionDb chatSessionDB) {
        this.sessionDbHandler.updateUnReadCount(chatSessionDB);
    }

    /**
     * Group sessions get a new empty list.
     */
    public List<ImMessage> queryQuoteMsg(String sessionId, int chatType) {
        if (1 == chatType) {
            return new ArrayList<>();
        }
        return this.chatDbHandler.queryQuoteMsg(sessionId);
    }

    /**
     * The content argument is parsed as a group session id, and the handler's return value is
     * passed back as is.
     */
    public synchronized long deleteGapMessage(String content, final long startTime, final long endTime) {
        return this.groupDbHandler.deleteGapMessage(GroupMsgDb.parseSessionId(content), startTime, endTime);
    }

    /**
     * For group chat it logs that group chats are not yet supported and returns null.
     */
    public ImMessage queryLastNotIn(int chatType, String sessionId, String... msgTypes) {
        if (1 != chatType) {
            return ImMessageConverter.convert(this.chatDbHandler.queryLastNotIn(sessionId, msgTypes));
        }
        LogUtil.log("queryLastNotIn 群聊暂不支持");
        return null;
    }

    /**
     * Follows the same group-chat branch as queryLastNotIn.
     */
    public ImMessage queryLastNotInShowType(int chatType, String sessionId, int... showType) {
        if (1 != chatType) {
            return ImMessageConverter.convert(this.chatDbHandler.queryLastNotInShowType(sessionId, showType));
        }
        LogUtil.log("queryLastNotIn 群聊暂不支持");
        return null;
    }

    public ArrayMap<String, ImMessage> queryConversationLastMsg(List<ChatSessionDb> list) {
        return this.chatDbHandler.queryConversationLastMsg(list);
    }

    /**
     * The handler is replaced on the next user switch, so a reference kept from here can still
     * point at the previous user's handler.
     */
    public MsgDbHandler getChatDbHandler() {
        return this.chatDbHandler;
    }

    /**
     * Group chats are skipped. Each pass loads up to pageSize messages from startSequence, sets
     * each date from its serverTime and saves the page. It recurses with the last item's
     * serverTime while the page comes back full. Example: with pageSize 100, a page of 100
     * recurses from its last serverTime, and a page of 37 stops. The log records the rows updated,
     * the page size and the elapsed milliseconds.
     */
    public void correctMessageDate(int chatType, String sessionId, int pageSize, long startSequence) {
        if (1 != chatType) {
            long currentTime = System.currentTimeMillis();
            List<ChatMsgDb> list = this.chatDbHandler.getNeedCorrectDateMessages(sessionId, startSequence, pageSize);
            if (!ListUtils.isEmpty(list)) {
                long lastSequence = startSequence;
                for (ChatMsgDb item : list) {
                    item.date = DataUtils.convert2DateStr(item.serverTime);
                    lastSequence = item.serverTime;
                }
                this.chatDbHandler.updateAll(list);
                LogUtil.log(String.format("chat_msg_correct_date 成功更新%d条数，pagesize %d，耗时：%d", Integer.valueOf(list.size()), Integer.valueOf(pageSize), Long.valueOf(System.currentTimeMillis() - currentTime)));
                if (list.size() == pageSize) {
                    correctMessageDate(chatType, sessionId, pageSize, lastSequence);
                }
            }
        }
    }

    /**
     * Group chats always report 0.
     */
    public long needCorrectDateCount(int chatType, String sessionId) {
        if (1 == chatType) {
            return 0;
        }
        return this.chatDbHandler.getNeedCorrectDateCount(sessionId);
    }

    /**
     * Returns the handlers' ImMessage directly, without ImMessageConverter.
     */
    public ImMessage getNearestMsg(int chatType, String sessionId) {
        if (1 == chatType) {
            return this.groupDbHandler.getNearestMsg(GroupMsgDb.parseSessionId(sessionId));
        }
        return this.chatDbHandler.getNearestMsg(sessionId);
    }

    public String getNearestMsgId(String sessionId) {
        return this.chatDbHandler.getNearestMsgId(sessionId);
    }

    /**
     * Returns the raw group row, without conversion.
     */
    public GroupMsgDb queryGroupMsg(String msgId) {
        return this.groupDbHandler.qurey(msgId);
    }

    public List<ImMessage> query(List<String> msgs, int chatType) {
        if (1 == chatType) {
            return this.groupDbHandler.query(msgs);
        }
        return this.chatDbHandler.query(msgs);
    }

    /**
     * Writes the raw row through putMsgDb without taking the instance monitor.
     */
    public void updateChatDbItem(ChatMsgDb msgDb) {
        this.chatDbHandler.putMsgDb(msgDb);
    }
}
