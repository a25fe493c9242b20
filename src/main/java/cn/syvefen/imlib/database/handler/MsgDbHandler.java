/*
 * Stores and reads chat messages in an ObjectBox box of ChatMsgDb rows, turning ImMessage objects
 * into rows with ChatMsgDb.convert on the way in and back with ImMessageConverter.convert on the
 * way out. Every method reaches the store through getBox, which opens the box from ChatDbManager's
 * BoxStore on first use and then reuses it. Most lookups match msgId or sessionId
 * case-insensitively and order by serverTime, which is the time axis for paging, unread ranges and
 * "first"/"last" lookups. A resumable, per-user batch job fills the searchable text column of
 * text-type rows from their JSON content, with its progress kept in SpUtils.
 */
package cn.syvefen.imlib.database.handler;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatMsgDb;
import cn.syvefen.imlib.database.ChatMsgDb_;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.ImMessageConverter;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.imlib.utils.LogUtil;
import cn.syvefen.imlib.utils.SpUtils;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc 聊天消息处理类
 */
public class MsgDbHandler {

    /**
     * Cached box, filled lazily by getBox; methods should call getBox rather than read this field,
     * since it is null until the first call.
     */
    private Box<ChatMsgDb> box;

    private Box<ChatMsgDb> getBox() {
        if (box == null) {
            box = ChatDbManager.getInstance().getBoxStore().boxFor(ChatMsgDb.class);
        }
        return box;
    }

    public void put(ImMessage message) {
        LogUtil.log("MsgDbHandler immsg_put = " + message.getMsgId() + " , msgId = " + message.msgId
                + " , msgReceiveStatus = " + message.msgReceiveStatus);
        // Upsert by msgId: looks for an existing row first, since two puts of a new row would
        // store two rows for the same message.
        ChatMsgDb msgDb = getBox().query().equal(ChatMsgDb_.msgId, message.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (msgDb != null) {
            ChatMsgDb msgDb1 = ChatMsgDb.convert(message);
            // Copying the stored row's id makes ObjectBox overwrite that row instead of inserting
            // a second one.
            msgDb1.id = msgDb.id;
            getBox().put(msgDb1);
            LogUtil.log("完成入库 MSG, update messageId=" + message.getMsgId());
            return;
        }
        getBox().put(ChatMsgDb.convert(message));
        LogUtil.log("完成入库 MSG, insert messageId=" + message.getMsgId());
    }

    /**
     * 批量更新
     *
     * @param msgDbs 更新列表
     */
    public void updateAll(List<ChatMsgDb> msgDbs) {
        // Rows are written as given, so the caller's ids decide which rows are replaced or
        // inserted.
        getBox().put(msgDbs);
    }

    public void putFromHx(List<ImMessage> messages) {
        List<ChatMsgDb> saveLists = new ArrayList<>();
        for (ImMessage message : messages) {
            ChatMsgDb msgDb = ChatMsgDb.convert(message);
            // Tags every row from this path with msgSource 1, which is what deleteHxSourceMsg
            // later removes in bulk.
            msgDb.msgSource = 1;
            saveLists.add(msgDb);
        }
        getBox().put(saveLists);
    }

    public void put(List<ImMessage> list) {
        List<ChatMsgDb> saveLists = new ArrayList<>();
        for (ImMessage immessage : list) {
            LogUtil.log("正在入库 MSG, messageId=" + immessage.getMsgId() + " , from = " + immessage.from + " , to = " + immessage.to + " , msgReceiveStatus = " + immessage.msgReceiveStatus + " , msgStatus = "
                    + immessage.msgStatus);
            saveLists.add(ChatMsgDb.convert(immessage));
        }
        // Unlike the single-message put, no msgId lookup is made here, so each converted row is
        // written in one batch as convert produced it.
        getBox().put(saveLists);
        LogUtil.log("入库完成 MSG, " + saveLists.size() + "条消息");
    }

    public void update(ImMessage immessage) {
        // Only rewrites a message that is already stored; an unknown msgId is ignored rather than
        // inserted.
        ChatMsgDb msgDb = getBox().query().equal(ChatMsgDb_.msgId, immessage.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (msgDb != null) {
            ChatMsgDb msgDb1 = ChatMsgDb.convert(immessage);
            msgDb1.id = msgDb.id;
            getBox().put(msgDb1);
        }
    }

    public void delete(ImMessage immessage) {
        getBox().query().equal(ChatMsgDb_.msgId, immessage.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
    }

    public void delete(List<String> msgids) {
        if (!ListUtils.isEmpty(msgids)) {
            // The list is copied into an array because the in() condition takes a String array; an
            // empty list is skipped before any query runs.
            String[] onemsgid = new String[msgids.size()];
            for (int i = 0; i < msgids.size(); i++) {
                onemsgid[i] = msgids.get(i);
            }
            getBox().query().in(ChatMsgDb_.msgId, onemsgid, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
        }
    }

    public void deleteSession(String otherJid) {
        getBox().query().equal(ChatMsgDb_.sessionId, otherJid, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().remove();
    }

    public void deleteHxSourceMsg() {
        // Removes exactly the rows tagged by putFromHx.
        getBox().query().equal(ChatMsgDb_.msgSource, 1L).build().remove();
    }

    public List<ImMessage> query(List<String> msgids) {
        if (!ListUtils.isEmpty(msgids)) {
            // Rows come back in store order, not in the order of msgids, and ids with no stored
            // row are simply absent from the result.
            String[] onemsgid = msgids.toArray(new String[0]);
            List<ChatMsgDb> msgDbLists = getBox().query().in(ChatMsgDb_.msgId, onemsgid, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
            List<ImMessage> immessagelists = new ArrayList<>();
            for (ChatMsgDb msgDb : msgDbLists) {
                immessagelists.add(ImMessageConverter.convert(msgDb));
            }
            return immessagelists;
        }
        return new ArrayList<>();
    }

    public ChatMsgDb qurey(String messageId, String otherJid) {
        return getBox().query().equal(ChatMsgDb_.msgId, messageId, QueryBuilder.StringOrder.CASE_INSENSITIVE).equal(ChatMsgDb_.sessionId, otherJid, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }

    public ChatMsgDb qurey(String messageId) {
        return getBox().query().equal(ChatMsgDb_.msgId, messageId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }

    public ChatMsgDb qureyFirstMsgForSession(String sessionId) {
        // Ascending serverTime order makes findFirst return the oldest message in the session.
        return getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).order(ChatMsgDb_.serverTime).build().findFirst();
    }

    /**
     * The earliest message of the session with the given chat message type, or null.
     */
    public ChatMsgDb queryFirstMsgByType(String sessionId, int msgType) {
        return getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).equal(ChatMsgDb_.msgType, msgType).order(ChatMsgDb_.serverTime).build().findFirst();
    }

    public ChatMsgDb queryFirstMsgAndServerTimeNotNull(String sessionId) {
        // greater(serverTime, 1) drops rows whose serverTime is 0 or 1, so a row with time 1 is
        // skipped and one with time 2 can be returned.
        return getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).greater(ChatMsgDb_.serverTime, 1L).order(ChatMsgDb_.serverTime).build().findFirst();

    }

    /**
     * 根据日期查询会话消息，按时间正序
     *
     * @param date      日期
     * @param sessionId 会话id
     * @return 该日期的第一条消息
     */
    public ChatMsgDb queryFirstMsgForSessionByDate(String date, String sessionId) {
        // Combines session, exact date string and a serverTime above 1, then takes the oldest by
        // serverTime.
        return getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.date, date, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .greater(ChatMsgDb_.serverTime, 1L).order(ChatMsgDb_.serverTime).build().findFirst();
    }

    public ChatMsgDb queryFirst(int msgType, String sessionId) {
        return getBox().query().equal(ChatMsgDb_.msgType, msgType).equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).order(ChatMsgDb_.serverTime).build().findFirst();
    }

    public ChatMsgDb queryLast(String otherJid) {
        // The order flag 1 is ObjectBox's descending flag, so findFirst yields the newest message
        // of the session.
        return getBox().query().equal(ChatMsgDb_.sessionId, otherJid, QueryBuilder.StringOrder.CASE_INSENSITIVE).order(ChatMsgDb_.serverTime, 1).build().findFirst();
    }

    public ChatMsgDb queryLastNotIn(String otherJid, String... exts) {
        // Each excluded value adds its own notEqual condition, and the conditions are ANDed, so a
        // row whose extString matches any of exts is left out.
        QueryBuilder<ChatMsgDb> queryBuilder = getBox().query().equal(ChatMsgDb_.sessionId, otherJid, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        if (exts != null && exts.length > 0) {
            for (String ext : exts) {
                queryBuilder.notEqual(ChatMsgDb_.extString, ext, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            }
        }
        return queryBuilder.order(ChatMsgDb_.serverTime, 1).build().findFirst();
    }

    public ChatMsgDb queryLastNotInShowType(String sessionId, int... exts) {
        QueryBuilder<ChatMsgDb> queryBuilder = getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        if (exts != null && exts.length > 0) {
            for (int ext : exts) {
                // Same pattern as queryLastNotIn, but on the integer showType column.
                queryBuilder.notEqual(ChatMsgDb_.showType, ext);
            }
        }
        return queryBuilder.order(ChatMsgDb_.serverTime, 1).build().findFirst();
    }

    public List<ImMessage> search(String sessionId, String keyword, int limit, String lastMsgId) {
        List<ImMessage> messages = new ArrayList<>();
        // Matches only msgType 1 rows whose text contains the keyword, newest first; the text
        // column is the one converNewMsgDb fills in.
        QueryBuilder<ChatMsgDb> queryBuilder = getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).equal(ChatMsgDb_.msgType, 1L).contains(ChatMsgDb_.text, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE).orderDesc(ChatMsgDb_.serverTime);
        List<ChatMsgDb> chatMsgDbs;
        // Without a lastMsgId the first page is returned; otherwise the page continues after that
        // message.
        if (TextUtils.isEmpty(lastMsgId)) {
            chatMsgDbs = queryBuilder.build().find(0, limit);
        } else {
            ChatMsgDb lastMsg = getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).equal(ChatMsgDb_.msgId, lastMsgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
            // An anchor not found in this session falls back to the first page instead of
            // returning nothing.
            if (lastMsg == null) {
                chatMsgDbs = queryBuilder.build().find(0, limit);
            } else {
                // The strict less() bound excludes the anchor and any other message with exactly
                // its serverTime; with anchor time 500 and limit 20, up to 20 matches older than
                // 500 come back, newest first.
                chatMsgDbs = queryBuilder.less(ChatMsgDb_.serverTime, lastMsg.serverTime).build().find(0, limit);
            }
        }
        if (ListUtils.isEmpty(chatMsgDbs)) {
            return messages;
        }
        for (ChatMsgDb chatMsgDb : chatMsgDbs) {
            messages.add(ImMessageConverter.convert(chatMsgDb));
        }
        return messages;
    }

    public ImMessage searchFirstAndCount(String str, String sessionId) {
        // Takes the newest matching text message; the count query below repeats the same filters
        // without ordering.
        ChatMsgDb chatMsgDb = getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).equal(ChatMsgDb_.msgType, 1L).contains(ChatMsgDb_.text, str, QueryBuilder.StringOrder.CASE_INSENSITIVE).orderDesc(ChatMsgDb_.serverTime).build().findFirst();

        if (chatMsgDb == null) {
            return null;
        }

        ImMessage message = ImMessageConverter.convert(chatMsgDb);
        // The total number of matches is attached to the returned message under the ext key
        // "count".
        message.putExt("count", getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).equal(ChatMsgDb_.msgType, 1L).contains(ChatMsgDb_.text, str, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count());
        return message;
    }

    public void deleteLessTimeStamp(String sessionId, String parentId) {
        // The parent is looked up by msgId alone, in any session; if it is missing nothing is
        // deleted.
        ChatMsgDb chatMsgDb = getBox().query().equal(ChatMsgDb_.msgId, parentId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (chatMsgDb == null) {
            return;
        }

        // Removes only messages strictly older than the parent, so the parent itself and messages
        // sharing its serverTime stay.
        getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).less(ChatMsgDb_.serverTime, chatMsgDb.serverTime).build().remove();
    }

    public void clearUnReadCount(String otherJid) {
        // Selects rows in the session with msgStatus 2 and msgReceiveStatus 0, the same two
        // conditions getUnReadCount counts.
        List<ChatMsgDb> msgDbLists = getBox().query().equal(ChatMsgDb_.sessionId, otherJid, QueryBuilder.StringOrder.CASE_INSENSITIVE).equal(ChatMsgDb_.msgStatus, 2L).equal(ChatMsgDb_.msgReceiveStatus, 0L).build().find();
        if (!ListUtils.isEmpty(msgDbLists)) {
            for (ChatMsgDb msgDb : msgDbLists) {
                // Only msgReceiveStatus changes; the rows are written back in one batch put.
                msgDb.msgReceiveStatus = 1;
            }
            getBox().put(msgDbLists);
            LogUtil.log("clearUnReadCount-- done");
        }
    }

    public void markAllRead(String messageId, String otherId) {
        List<ChatMsgDb> msgDbLists = null;
        ChatMsgDb anchorMsg = getBox().query().equal(ChatMsgDb_.msgId, messageId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        // With an anchor, the rows changed are those with msgStatus 4 older than the anchor plus
        // the anchor itself, whatever its own status.
        if (anchorMsg != null) {
            msgDbLists = getBox().query().equal(ChatMsgDb_.sessionId, otherId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .less(ChatMsgDb_.serverTime, anchorMsg.serverTime).equal(ChatMsgDb_.msgStatus, 4L).build().find();
            if (msgDbLists != null) {
                msgDbLists.add(anchorMsg);
            } else {
                msgDbLists = new ArrayList<>();
                msgDbLists.add(anchorMsg);
            }
        } else {
            // Without an anchor every msgStatus 4 row in the session is selected.
            msgDbLists = getBox().query().equal(ChatMsgDb_.sessionId, otherId, QueryBuilder.StringOrder.CASE_INSENSITIVE).equal(ChatMsgDb_.msgStatus, 4L).build().find();
        }

        if (!ListUtils.isEmpty(msgDbLists)) {
            for (ChatMsgDb msgDb : msgDbLists) {
                // All selected rows, including the anchor, end with msgStatus 3.
                msgDb.msgStatus = 3;
            }
            getBox().put(msgDbLists);
        }
    }


    public void markRead(String messageId) {
        ChatMsgDb msgDb = getBox().query().equal(ChatMsgDb_.msgId, messageId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (msgDb != null) {
            // A message with msgStatus 2 is left untouched; any other status found is set to 3.
            if (msgDb.msgStatus == 2) {
                return;
            }
            msgDb.msgStatus = 3;
            getBox().put(msgDb);
        }
    }

    public long getCount() {
        return getBox().count();
    }

    public long getSendCount(String otherId) {
        // No current user id means no sender to match, so the count is 0 without querying.
        if (TextUtils.isEmpty(ImStaticHolder.getUserId())) {
            return 0L;
        }
        return getBox().query()
                .equal(ChatMsgDb_.sessionId, otherId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.senderId, ImStaticHolder.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().count();
    }

    public long getMsgCount(String otherId) {
        return getBox().query().equal(ChatMsgDb_.sessionId, otherId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().count();
    }

    public void putMsgDb(ChatMsgDb msgDb) {
        getBox().put(msgDb);
    }

    /**
     * Pages a session's messages by serverTime; sortType 1 walks backwards (newest first), any
     * other value walks forwards, and msgTypes limits the types when non-empty.
     */
    public List<ImMessage> query(String otherJid, String parentMsgId, long fromTime, int needCount, int sortType, List<Integer> msgTypes, boolean addEnd) {
        if (TextUtils.isEmpty(otherJid)) {
            // An empty session id yields null rather than an empty list.
            return null;
        }

        List<ChatMsgDb> msgDbs = null;

        int[] ints = null;
        if (!ListUtils.isEmpty(msgTypes)) {
            ints = new int[msgTypes.size()];
            for (int i = 0; i < msgTypes.size(); i++) {
                ints[i] = msgTypes.get(i);
            }
        }

        Query<ChatMsgDb> queryBuilder = getQueryBuilder(otherJid, sortType, ints).build();
        // needCount -1 returns every matching row and ignores parentMsgId and fromTime.
        if (needCount == -1) {// 查全部
            msgDbs = queryBuilder.find();
        } else {
            if (TextUtils.isEmpty(parentMsgId)) {

                msgDbs = queryBuilder.find(0, needCount);
            } else {
                // When the parent message is found, its serverTime replaces fromTime; when it is
                // not found, the caller's fromTime is used as the bound.
                ChatMsgDb msgDb = getBox().query().equal(ChatMsgDb_.msgId, parentMsgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
                if (msgDb != null) {
                    fromTime = msgDb.serverTime;
                }

                if (sortType == 1) {
                    // A fresh builder is needed because the Query built above has no time bound;
                    // e.g. times 10,20,30,40 with anchor 30 and needCount 2 give 20 then 10.
                    msgDbs = getQueryBuilder(otherJid, sortType, ints).less(ChatMsgDb_.serverTime, fromTime).build().find(0, needCount);
                } else {
                    // Ascending paging takes messages strictly newer than fromTime; with the same
                    // data it gives 40 only.
                    msgDbs = getQueryBuilder(otherJid, sortType, ints).greater(ChatMsgDb_.serverTime, fromTime).build().find(0, needCount);
                }
            }
        }

        if (msgDbs == null) {
            return null;
        }
        List<ImMessage> messages = new ArrayList<>();
        // Inserting each item at index 0 reverses a descending page into ascending order, so the
        // 20,10 page above becomes 10,20.
        if (sortType == 1 && addEnd) {
            for (ChatMsgDb msgDb : msgDbs) {
                messages.add(0, ImMessageConverter.convert(msgDb));
            }
        } else {
            for (ChatMsgDb msgDb : msgDbs) {
                messages.add(ImMessageConverter.convert(msgDb));
            }
        }
        return messages;
    }

    /**
     * Returns a new, unbuilt builder each call, so callers may add further conditions such as the
     * time bounds used by query.
     */
    public QueryBuilder<ChatMsgDb> getQueryBuilder(String otherJid, int sortType, int[] msgTypes) {
        QueryBuilder<ChatMsgDb> queryBuilder = getBox().query().equal(ChatMsgDb_.sessionId, otherJid, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        if (sortType == 1) {
            queryBuilder.orderDesc(ChatMsgDb_.serverTime);
        } else {
            queryBuilder.order(ChatMsgDb_.serverTime);
        }
        if (msgTypes != null && msgTypes.length > 0) {
            queryBuilder.in(ChatMsgDb_.msgType, msgTypes);
        }
        return queryBuilder;
    }

    public List<String> queryMessageDistinctDates(String sessionId, long from, long to) {
        // Takes serverTime in the half-open range [from, to) and skips rows without a date, then
        // returns each distinct date string once.
        String[] distinct = getBox().query().equal(ChatMsgDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).less(ChatMsgDb_.serverTime, to)
                .notNull(ChatMsgDb_.date).greaterOrEqual(ChatMsgDb_.serverTime, from).order(ChatMsgDb_.serverTime).build().property(ChatMsgDb_.date).distinct().findStrings();
        return Arrays.asList(distinct);
    }

    public ArrayMap<String, ImMessage> queryConversationLastMsg(List<ChatSessionDb> sessions) {
        ArrayMap<String, ImMessage> infoArrayMap = new ArrayMap<>();
        if (ListUtils.isEmpty(sessions)) {
            return infoArrayMap;
        }
        // One Query is built with a placeholder session id and then rebound with setParameter for
        // each session, rather than building a query per session.
        Query<ChatMsgDb> queryBuilder = getBox().query().equal(ChatMsgDb_.sessionId, "", QueryBuilder.StringOrder.CASE_INSENSITIVE).orderDesc(ChatMsgDb_.serverTime).build();
        for (ChatSessionDb sessionDb : sessions) {
            StringBuilder builder = new StringBuilder();
            builder.append("lastmsg : sessionId = ").append(sessionDb.sessionId);
            ChatMsgDb chatMsgDb = queryBuilder.setParameter(ChatMsgDb_.sessionId, sessionDb.sessionId).findFirst();
            if (chatMsgDb != null) {
                StringBuilder builder1 = new StringBuilder();
                builder1.append("lastmsg : msgid = ").append(chatMsgDb.msgId);
            }
            if (chatMsgDb != null) {
                // Sessions with no stored messages get no entry, so callers must handle a missing
                // key.
                infoArrayMap.put(sessionDb.sessionId, ImMessageConverter.convert(chatMsgDb));
            }
        }
        return infoArrayMap;
    }

    public List<ImMessage> queryQuoteMsg(String quoteMsgId) {

        // Finds every message whose quoteMsgId equals the given id; an empty list means none quote
        // it.
        List<ChatMsgDb> chatMsgDbs = getBox().query().equal(ChatMsgDb_.quoteMsgId, quoteMsgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
        ArrayList<ImMessage> messages = new ArrayList<>();

        for (ChatMsgDb chatMsgDb : chatMsgDbs) {
            messages.add(ImMessageConverter.convert(chatMsgDb));
        }
        return messages;
    }

    /**
     * 获取未读消息数量
     *
     * @param otherId 会话id
     * @param from    起始时间
     * @param to      结束时间
     * @return 未读消息数量
     */
    public long getUnReadCount(String otherId, long from, long to) {
        // The serverTime window excludes from and includes to: with from 100 and to 200, a message
        // at 100 is not counted and one at 200 is.
        return getBox().query().equal(ChatMsgDb_.sessionId, otherId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.msgStatus, 2L)
                .equal(ChatMsgDb_.msgReceiveStatus, 0L)
                .greater(ChatMsgDb_.serverTime, from)
                .lessOrEqual(ChatMsgDb_.serverTime, to).build().count();
    }

    public ChatMsgDb queryLast() {
        // Newest message across all sessions, using the descending order flag.
        return getBox().query().order(ChatMsgDb_.serverTime, 1).build().findFirst();
    }

    private String getKey(String key, String userId) {
        // Suffixes the preference key with the user id so each user's migration state is tracked
        // separately; e.g. CONVERNEWMSGDB_FINISH and "u1" give CONVERNEWMSGDB_FINISHu1.
        return key + userId;
    }

    private static final String CONVERNEWMSGDB_FINISH = "CONVERNEWMSGDB_FINISH";
    private static final String CONVERNEWMSGDB_LASTID = "CONVERNEWMSGDB_LASTID";

    public void startConverNewMsgDb(String userId) {
        // A finished flag makes later calls return at once, so the job runs to completion at most
        // once per user.
        if (SpUtils.getBoolean(getKey(CONVERNEWMSGDB_FINISH, userId))) {
            return;
        }

        long lastId = SpUtils.getLong(getKey(CONVERNEWMSGDB_LASTID, userId), -1L);
        if (lastId == -1) {
            // On the first run the start point is the highest id among msgType 1 rows; if there
            // are none the job is marked finished immediately.
            ChatMsgDb msgDb = getBox().query().equal(ChatMsgDb_.msgType, 1L).orderDesc(ChatMsgDb_.id).build().findFirst();
            if (msgDb == null) {
                SpUtils.put(getKey(CONVERNEWMSGDB_FINISH, userId), true);
                return;
            } else {

                // The start is one past the highest id because batches use a strict less() on id;
                // a top id of 2500 stores 2501 so row 2500 is included.
                lastId = msgDb.id + 1;
                SpUtils.put(getKey(CONVERNEWMSGDB_LASTID, userId), lastId);
            }
        }

        // Batches repeat until converNewMsgDb sets the finished flag; each round rereads the saved
        // id, so an interrupted run resumes where it stopped.
        while (!SpUtils.getBoolean(getKey(CONVERNEWMSGDB_FINISH, userId))) {
            converNewMsgDb(SpUtils.getLong(getKey(CONVERNEWMSGDB_LASTID, userId), -1L), userId);
        }
    }

    private void converNewMsgDb(long lastId, String userId) {

        // Takes at most 1000 text-type rows below lastId, highest id first.
        List<ChatMsgDb> msgDbs = getBox().query().equal(ChatMsgDb_.msgType, 1L).orderDesc(ChatMsgDb_.id).less(ChatMsgDb_.id, lastId).build().find(0, 1000);
        if (ListUtils.isEmpty(msgDbs)) {
            // An empty batch means every row below the saved id has been handled, which ends the
            // loop in startConverNewMsgDb.
            SpUtils.put(getKey(CONVERNEWMSGDB_FINISH, userId), true);
            return;
        }

        for (int i = 0, size = msgDbs.size(); i < size; i++) {
            ChatMsgDb msgDb = msgDbs.get(i);

            try {
                if (TextUtils.isEmpty(msgDb.text)) {
                    // Only empty text is filled, from the "text" field of the JSON in msgContent;
                    // rows already holding text keep it.
                    msgDb.text = new JSONObject(msgDb.msgContent).getString("text");
                }
            } catch (Exception e) {
                // A row whose content cannot be parsed keeps its text unchanged and is still saved
                // with the batch.
                e.printStackTrace();
            }

            // 记录本批最后一条的id，下一批从它之前继续
            if (i == size - 1) {
                // The smallest id of this batch becomes the next exclusive upper bound; with ids
                // 2500 down to 1501 the next batch starts below 1501.
                SpUtils.put(getKey(CONVERNEWMSGDB_LASTID, userId), msgDb.id);
            }
        }
        getBox().put(msgDbs);
    }

    public ChatMsgDb queryLastByType(String otherId, int msgType, String msgId) {
        // The third argument is compared with senderId, and the newest matching row of that type
        // in the session is returned.
        return getBox().query()
                .equal(ChatMsgDb_.sessionId, otherId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatMsgDb_.msgType, msgType)
                .equal(ChatMsgDb_.senderId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .order(ChatMsgDb_.serverTime, 1).build().findFirst();
    }

    public boolean isExist(String messageId) {
        // True when any row has this msgId, compared case-insensitively.
        return getBox().query().equal(ChatMsgDb_.msgId, messageId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst() != null;
    }

    public void processAllLoadingMsg2Failed() {
        // Looks only at the 20 msgStatus 1 rows with the latest localTime.
        List<ChatMsgDb> msgDbLists = getBox().query().equal(ChatMsgDb_.msgStatus, 1L).orderDesc(ChatMsgDb_.localTime).build().find(0, 20);
        for (ChatMsgDb msgDb : msgDbLists) {
            // Only msgType 2, 3 or 4 rows become msgStatus 5; the other rows in the batch are
            // written back unchanged.
            if (msgDb.msgType == 2 || msgDb.msgType == 3 || msgDb.msgType == 4) {
                msgDb.msgStatus = 5;
            }
        }
        getBox().put(msgDbLists);
    }

    public String getNearestMsgId(String otherId) {
        ChatMsgDb chatMsgDb = getBox().query().equal(ChatMsgDb_.sessionId, otherId, QueryBuilder.StringOrder.CASE_INSENSITIVE).orderDesc(ChatMsgDb_.serverTime).build().findFirst();
        // An empty string, not null, signals a session with no messages.
        return chatMsgDb != null ? chatMsgDb.msgId : "";
    }

    public ImMessage getNearestMsg(String otherId) {
        // The newest row is handed to the converter even when the session has none, so the result
        // depends on how ImMessageConverter treats null.
        return ImMessageConverter.convert(
                getBox().query()
                        .equal(ChatMsgDb_.sessionId, otherId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                        .orderDesc(ChatMsgDb_.serverTime).build().findFirst());
    }

    /**
     * 获取还没纠正时间的消息数量
     *
     * @param otherId 会话id
     * @return 消息数量
     */
    public long getNeedCorrectDateCount(String otherId) {
        // Counts rows with no date and serverTime above 1, the same set getNeedCorrectDateMessages
        // pages through.
        return getBox().query().equal(ChatMsgDb_.sessionId, otherId, QueryBuilder.StringOrder.CASE_INSENSITIVE).isNull(ChatMsgDb_.date)
                .greater(ChatMsgDb_.serverTime, 1L)
                .build().count();
    }

    public List<ChatMsgDb> getNeedCorrectDateMessages(String otherId, long from, int limit) {
        QueryBuilder<ChatMsgDb> eQueryBuilder = getBox().query().equal(ChatMsgDb_.sessionId, otherId, QueryBuilder.StringOrder.CASE_INSENSITIVE).isNull(ChatMsgDb_.date)
                .greater(ChatMsgDb_.serverTime, 1L)
                .orderDesc(ChatMsgDb_.serverTime);
        // A from of 0 or 1 means no upper bound; a larger from pages backwards from it, so passing
        // the oldest serverTime of one page fetches the next older page.
        if (from > 1) {
            eQueryBuilder.less(ChatMsgDb_.serverTime, from);
        }
        return eQueryBuilder
                .build()
                .find(0, limit);
    }
}
