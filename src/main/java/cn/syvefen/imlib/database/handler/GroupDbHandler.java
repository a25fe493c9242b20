/*
 * Stores and queries group chat messages in an ObjectBox box, one row per message, which callers
 * look up by msgId (compared case-insensitively) or select by numeric sessionId and ordered by
 * serverTime. Writes convert each ImMessage with GroupMsgDb.convert. Reads turn rows back into
 * ImMessage through ImMessageConverter. Upserts reuse the existing row's id so that put overwrites
 * rather than duplicates. Every method goes through getBox, which opens the box from ChatDbManager
 * on first use and caches it in the field.
 */
package cn.syvefen.imlib.database.handler;

import android.text.TextUtils;
import android.util.ArrayMap;

import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.database.GroupMsgDb;
import cn.syvefen.imlib.database.GroupMsgDb_;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.ImMessageConverter;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.imlib.utils.LogUtil;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class GroupDbHandler {

    private Box<GroupMsgDb> box;

    /**
     * Created on first call and reused afterwards, so the BoxStore from ChatDbManager must be open
     * before any other method of this class runs.
     */
    private Box<GroupMsgDb> getBox() {
        if (box == null) {
            box = ChatDbManager.getInstance().getBoxStore().boxFor(GroupMsgDb.class);
        }
        return box;
    }

    public void delete(ImMessage imMessage) {
        getBox().query()
                .equal(GroupMsgDb_.msgId, imMessage.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().remove();
    }

    /**
     * 去空隙
     */
    public long deleteGapMessage(long sessionId, long startTime, long endTime) {
        // Both time bounds are strict, so gap rows at exactly startTime or endTime survive. The
        // return value is the number of rows removed.
        return getBox().query().equal(GroupMsgDb_.sessionId, sessionId)
                .less(GroupMsgDb_.serverTime, endTime)
                .greater(GroupMsgDb_.serverTime, startTime)
                .equal(GroupMsgDb_.msgType, GroupMsg.TYPE_GAP)
                .build().remove();
    }

    /**
     * The anchor is looked up by msgId in any session. Only rows of sessionId strictly older than
     * it are removed, so the anchor itself stays. If the anchor is unknown, nothing is deleted.
     */
    public void deleteLessTimeStamp(long sessionId, String msgId) {
        GroupMsgDb groupMsgDb = getBox().query()
                .equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().findFirst();
        if (groupMsgDb == null) {
            return;
        }
        getBox().query().equal(GroupMsgDb_.sessionId, sessionId)
                .less(GroupMsgDb_.serverTime, groupMsgDb.serverTime)
                .build().remove();
    }

    public void deleteSession(long sessionId) {
        getBox().query().equal(GroupMsgDb_.sessionId, sessionId)
                .build().remove();
    }

    public long getCount() {
        return getBox().count();
    }

    public long getMsgCount(long sessionId) {
        return getBox().query().equal(GroupMsgDb_.sessionId, sessionId).build().count();
    }

    /**
     * The newest message of the session by serverTime, skipping rows whose showType is 1.
     */
    public ImMessage getNearestMsg(long sessionId) {
        return ImMessageConverter.convert(getBox().query()
                .equal(GroupMsgDb_.sessionId, sessionId)
                .notEqual(GroupMsgDb_.showType, 1L)
                .orderDesc(GroupMsgDb_.serverTime).build().findFirst());
    }

    public String getNearestMsgId(long sessionId) {
        GroupMsgDb groupMsgDb = getBox().query()
                .equal(GroupMsgDb_.sessionId, sessionId)
                .notEqual(GroupMsgDb_.showType, 1L)
                .orderDesc(GroupMsgDb_.serverTime)
                .build().findFirst();
        // Uses the same filter as getNearestMsg but returns an empty string instead of null when
        // the session has no such row.
        return groupMsgDb != null ? groupMsgDb.msgId : "";
    }

    /**
     * 获取QueryBuilder
     *
     * @param sessionId 会话id
     * @param sortType  排序    1：降序 ；其他：升序
     * @param msgTypes  消息类型群
     */
    public QueryBuilder<GroupMsgDb> getQueryBuilder(long sessionId, int sortType, int[] msgTypes) {
        // Returned unbuilt so that callers such as query() can add serverTime bounds before
        // building.
        QueryBuilder<GroupMsgDb> queryBuilder = getBox().query()
                .equal(GroupMsgDb_.sessionId, sessionId);
        if (sortType == 1) {
            queryBuilder.orderDesc(GroupMsgDb_.serverTime);
        } else {
            queryBuilder.order(GroupMsgDb_.serverTime);
        }
        // A null or empty type array means no msgType filter, so all types are returned.
        if (msgTypes != null && msgTypes.length > 0) {
            queryBuilder.in(GroupMsgDb_.msgType, msgTypes);
        }
        return queryBuilder;
    }

    /**
     * 统计当前用户在该会话中发送的消息数
     */
    public long getSendCount(long sessionId) {
        // Without a current user id there is nothing to match senderId against, so a trace event
        // is logged and zero is returned.
        if (TextUtils.isEmpty(ImStaticHolder.getUserId())) {
            ImStaticHolder.traceLog("pef", "ring_im_send_count_but_no_userid_group", null);
            return 0;
        }
        return getBox().query().equal(GroupMsgDb_.sessionId, sessionId)
                .equal(GroupMsgDb_.senderId, ImStaticHolder.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().count();
    }

    public boolean isExist(String msgId) {
        GroupMsgDb e = getBox().query().equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().findFirst();
        return e != null;
    }

    public void markAllRead(String msgId, long sessionId) {
        // Marks messages with status 4 as status 3, up to and including the anchor message.
        GroupMsgDb groupMsgDb = getBox().query().equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        List<GroupMsgDb> list;
        // With an anchor, for example one at serverTime 500, the session's status-4 rows with
        // serverTime below 500 are selected, and the anchor is appended whatever its own status.
        // Without an anchor, every status-4 row of the session is selected.
        if (groupMsgDb != null) {
            list = getBox().query().equal(GroupMsgDb_.sessionId, sessionId).less(GroupMsgDb_.serverTime, groupMsgDb.serverTime).equal(GroupMsgDb_.msgStatus, 4L).build().find();
            if (list != null) {
                list.add(groupMsgDb);
            } else {
                list = new ArrayList<>();
                list.add(groupMsgDb);
            }
        } else {
            list = getBox().query().equal(GroupMsgDb_.sessionId, sessionId).equal(GroupMsgDb_.msgStatus, 4L).build().find();
        }
        if (!ListUtils.isEmpty(list)) {
            for (GroupMsgDb db : list) {
                db.msgStatus = 3;
            }
            // All changed rows are written in one batch put.
            getBox().put(list);
        }
    }

    public void markRead(String msgId) {
        GroupMsgDb groupMsgDb = getBox().query().equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (groupMsgDb == null) {
            return;
        }
        // Status 2 is left as it is. Any other status, including one already at 3, is set to 3.
        if (groupMsgDb.msgStatus == 2) {
            return;
        }
        groupMsgDb.msgStatus = 3;
        getBox().put(groupMsgDb);
    }

    /**
     * Upsert by msgId. Copying the stored id onto the freshly converted row makes put replace that
     * row, not add a second one with the same msgId.
     */
    public void put(ImMessage message) {
        GroupMsgDb msgDb = getBox().query()
                .equal(GroupMsgDb_.msgId, message.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (msgDb != null) {
            GroupMsgDb newDb = GroupMsgDb.convert(message);
            newDb.id = msgDb.id;
            getBox().put(newDb);
        } else {
            getBox().put(GroupMsgDb.convert(message));
        }
        LogUtil.log("完成入库 GROUP, messageId=" + message.getMsgId());
    }

    public List<ImMessage> query(List<String> msgIds) {
        // A null or empty id list gives an empty list without querying. Ids that match nothing are
        // simply absent, and the result follows database order, not the order of msgIds.
        if (!ListUtils.isEmpty(msgIds)) {
            List<GroupMsgDb> list = getBox().query().in(GroupMsgDb_.msgId, msgIds.toArray(new String[0]), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
            List<ImMessage> messages = new ArrayList<>();
            for (GroupMsgDb db : list) {
                messages.add(ImMessageConverter.convert(db));
            }
            return messages;
        }
        return new ArrayList<>();
    }

    /**
     * 获取最新的消息
     */
    public ArrayMap<String, ImMessage> queryConversationLastMsg(List<ChatSessionDb> imSessionDbs) {
        ArrayMap<String, ImMessage> lastMsg = new ArrayMap<>();
        if (ListUtils.isEmpty(imSessionDbs)) {
            return lastMsg;
        }
        // 复用同一个查询，逐个会话替换 sessionId 参数
        Query<GroupMsgDb> q = getBox().query().equal(GroupMsgDb_.sessionId, 0L)
                .orderDesc(GroupMsgDb_.serverTime)
                .build();
        for (ChatSessionDb sessionDb : imSessionDbs) {
            // sessionId is stored as a string on the session but as a long here, so a non-numeric
            // id throws NumberFormatException. Sessions without messages get no map entry.
            GroupMsgDb groupMsgDb = q.setParameter(GroupMsgDb_.sessionId, Long.parseLong(sessionDb.sessionId)).findFirst();
            if (groupMsgDb != null) {
                lastMsg.put(sessionDb.sessionId, ImMessageConverter.convert(groupMsgDb));
            }
        }
        return lastMsg;
    }

    public GroupMsgDb queryFirst(int msgType, long sessionId) {
        // The oldest message of the given type in the session, or null.
        return getBox().query().equal(GroupMsgDb_.msgType, msgType)
                .equal(GroupMsgDb_.sessionId, sessionId)
                .order(GroupMsgDb_.serverTime)
                .build().findFirst();
    }

    /**
     * 查询会话中 serverTime 大于 1 的最早一条消息
     *
     * @param sessionId 会话id
     */
    public GroupMsgDb queryFirstMsgAndServerTimeNotNull(long sessionId) {
        // Because the bound is strict, rows whose serverTime is 0 or 1 are skipped.
        return getBox().query()
                .equal(GroupMsgDb_.sessionId, sessionId)
                .greater(GroupMsgDb_.serverTime, 1L)
                .order(GroupMsgDb_.serverTime)
                .build()
                .findFirst();
    }

    public GroupMsgDb queryLast(long sessionId) {
        // Flag 1 is QueryBuilder.DESCENDING, so the first result is the newest message of the
        // session.
        return getBox().query().equal(GroupMsgDb_.sessionId, sessionId)
                .order(GroupMsgDb_.serverTime, 1)
                .build().findFirst();
    }

    /**
     * The newest message of this type from this sender in the session.
     */
    public GroupMsgDb queryLastByType(long sessionId, int msgType, String senderId) {
        return getBox().query().equal(GroupMsgDb_.sessionId, sessionId)
                .equal(GroupMsgDb_.msgType, msgType)
                .equal(GroupMsgDb_.senderId, senderId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .order(GroupMsgDb_.serverTime, 1)
                .build().findFirst();
    }

    public GroupMsgDb qurey(String msgId) {
        return getBox().query().equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().findFirst();
    }

    public GroupMsgDb qureyFirstMsgForSession(long sessionId) {
        return getBox().query()
                .equal(GroupMsgDb_.sessionId, sessionId)
                .order(GroupMsgDb_.serverTime)
                .build().findFirst();
    }

    /**
     * Pages backward through text messages containing keyword, newest first, at most maxNum per
     * page.
     */
    public List<ImMessage> search(long sessionId, String keyword, int maxNum, String msgId) {
        List<ImMessage> messageList = new ArrayList<>();
        QueryBuilder<GroupMsgDb> queryBuilder = getBox().query()
                .equal(GroupMsgDb_.sessionId, sessionId)
                .equal(GroupMsgDb_.msgType, GroupMsg.TYPE_TEXT)
                .contains(GroupMsgDb_.text, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(GroupMsgDb_.serverTime);
        List<GroupMsgDb> list = null;
        // No msgId means the first page. A msgId unknown in this session also falls back to the
        // first page.
        if (TextUtils.isEmpty(msgId)) {
            list = queryBuilder.build().find(0, maxNum);
        } else {
            GroupMsgDb groupMsgDb = getBox().query()
                    .equal(GroupMsgDb_.sessionId, sessionId)
                    .equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().findFirst();
            if (groupMsgDb == null) {
                list = queryBuilder.build().find(0, maxNum);
            } else {
                // Only matches strictly older than the anchor message, so the next page starts
                // after the last message the caller already has.
                list = queryBuilder
                        .less(GroupMsgDb_.serverTime, groupMsgDb.serverTime)
                        .build()
                        .find(0, maxNum);
            }
        }
        if (ListUtils.isEmpty(list)) {
            return messageList;
        }
        for (GroupMsgDb groupMsgDb : list) {
            messageList.add(ImMessageConverter.convert(groupMsgDb));
        }
        return messageList;
    }

    public ImMessage searchFirstAndCount(String keyword, long sessionId) {
        ImMessage message = null;
        GroupMsgDb groupMsgDb = getBox().query()
                .equal(GroupMsgDb_.sessionId, sessionId)
                .equal(GroupMsgDb_.msgType, GroupMsg.TYPE_TEXT)
                .contains(GroupMsgDb_.text, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(GroupMsgDb_.serverTime)
                .build().findFirst();
        if (groupMsgDb != null) {
            message = ImMessageConverter.convert(groupMsgDb);
            // Counts every match in the session, not just the first. The total goes into the
            // message's "count" extra, and the method returns null when nothing matches.
            long count = getBox().query()
                    .equal(GroupMsgDb_.sessionId, sessionId)
                    .equal(GroupMsgDb_.msgType, GroupMsg.TYPE_TEXT)
                    .contains(GroupMsgDb_.text, keyword, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().count();
            message.putExt("count", count);
        }
        return message;
    }

    /**
     * Same replacement as put(ImMessage), but a msgId with no stored row is ignored, not inserted.
     */
    public void update(ImMessage message) {
        GroupMsgDb msgDb = getBox().query()
                .equal(GroupMsgDb_.msgId, message.getMsgId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (msgDb != null) {
            GroupMsgDb newDb = GroupMsgDb.convert(message);
            newDb.id = msgDb.id;
            getBox().put(newDb);
        }
    }

    public void delete(List<String> msgIds) {
        // A null or empty list is a no-op. Matching is case-insensitive.
        if (!ListUtils.isEmpty(msgIds)) {
            String[] ids = new String[msgIds.size()];
            for (int i = 0; i < msgIds.size(); i++) {
                ids[i] = msgIds.get(i);
            }
            getBox().query()
                    .in(GroupMsgDb_.msgId, ids, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().remove();
        }
    }

    /**
     * 查询最后一条消息
     */
    public GroupMsgDb queryLast() {
        // The newest message across all sessions, because flag 1 orders by serverTime descending.
        return getBox().query().order(GroupMsgDb_.serverTime, 1).build().findFirst();
    }

    public GroupMsgDb qurey(String msgId, long sessionId) {
        return getBox().query().equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(GroupMsgDb_.sessionId, sessionId)
                .build().findFirst();
    }

    /**
     * Only messages with a group payload whose saveDb flag is set are stored. Unlike
     * put(ImMessage), no existing row is looked up, so each one is written from GroupMsgDb.convert
     * as it is.
     */
    public void put(List<ImMessage> messageList) {
        List<GroupMsgDb> groupMsgDbList = new ArrayList<>();
        for (ImMessage message : messageList) {
            if (message.getGroupMsg() != null && message.getGroupMsg().saveDb) {
                LogUtil.log("正在入库 GROUP, messageId=" + message.getMsgId());
                groupMsgDbList.add(GroupMsgDb.convert(message));
            }
        }
        getBox().put(groupMsgDbList);
        LogUtil.log("入库完成 GROUP, " + groupMsgDbList.size() + "条消息");
    }

    /**
     * The showTypes values are copied into an int array and passed to getQueryBuilder, where they
     * filter msgType.
     */
    public List<ImMessage> query(long sessionId, String msgId, long serverTime, int limit, int sortType, List<Integer> showTypes, boolean reverse) {
        int[] types = null;
        if (!ListUtils.isEmpty(showTypes)) {
            types = new int[showTypes.size()];
            for (int i = 0; i < showTypes.size(); i++) {
                types[i] = showTypes.get(i);
            }
        }
        Query<GroupMsgDb> query = getQueryBuilder(sessionId, sortType, types).build();
        List<GroupMsgDb> msgDbList = null;
        // A limit of -1 returns every matching row and ignores msgId and serverTime.
        if (limit == -1) {
            msgDbList = query.find();
        } else if (TextUtils.isEmpty(msgId)) {
            msgDbList = query.find(0, limit);
        } else {
            // The anchor is looked up in any session. If it is found, its serverTime overrides the
            // serverTime argument. Otherwise the argument is used as the anchor.
            GroupMsgDb msgDb = getBox().query()
                    .equal(GroupMsgDb_.msgId, msgId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build()
                    .findFirst();
            if (msgDb != null) {
                serverTime = msgDb.serverTime;
            }
            // A fresh builder is needed because the built query above cannot take another
            // condition.
            QueryBuilder<GroupMsgDb> queryBuilder = getQueryBuilder(sessionId, sortType, types);
            // Descending pages go strictly older than the anchor and ascending pages strictly
            // newer, so the anchor never repeats in the result.
            if (sortType == 1) {
                //降序
                queryBuilder.less(GroupMsgDb_.serverTime, serverTime);
            } else {
                queryBuilder.greater(GroupMsgDb_.serverTime, serverTime);
            }
            msgDbList = queryBuilder.build().find(0, limit);
        }
        if (msgDbList == null) {
            return null;
        }
        List<ImMessage> messageList = new ArrayList<>();
        // Inserting each row at index 0 flips descending results, for example serverTime 9, 8, 7
        // into 7, 8, 9, so older pages still come back oldest first.
        if (sortType == 1 && reverse) {
            //降序结果倒序放入
            for (GroupMsgDb db : msgDbList) {
                messageList.add(0, ImMessageConverter.convert(db));
            }
        } else {
            for (GroupMsgDb db : msgDbList) {
                messageList.add(ImMessageConverter.convert(db));
            }
        }

        return messageList;
    }
}
