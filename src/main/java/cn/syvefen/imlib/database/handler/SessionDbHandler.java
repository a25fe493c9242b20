/*
 * Keeps chat session records in an ObjectBox box, matched by a string sessionId compared
 * case-insensitively. The list queries only return sessions whose userId is the current user from
 * ImStaticHolder. Most updates are read-modify-write: the stored record is fetched, one or more
 * fields are changed, and it is put back, so a sessionId with no record is left as it is.
 * putAndUpdateUnreadCount is also the point where a first-seen session is registered with
 * ChatManager.
 */
package cn.syvefen.imlib.database.handler;

import android.text.TextUtils;

import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.database.ChatSessionDb_;
import cn.syvefen.imlib.utils.LogUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class SessionDbHandler {

    private Box<ChatSessionDb> boxSessions;

    /**
     * Created on first use and cached, like the message handler's box.
     */
    private Box<ChatSessionDb> getBox() {
        if (boxSessions == null) {
            boxSessions = ChatDbManager.getInstance().getBoxStore().boxFor(ChatSessionDb.class);
        }
        return boxSessions;
    }

    public void clearUnReadCount(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        ChatSessionDb sessionDb = getBox().query()
                .equal(ChatSessionDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (sessionDb != null) {
            // The record is kept and only its unread counter is reset.
            sessionDb.unReadCount = 0;
            getBox().put(sessionDb);
        }
    }

    public void deleteSession(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        getBox().query().equal(ChatSessionDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().remove();
    }

    public List<ChatSessionDb> getAllGroupSessions() {
        // Only sessions of the current user whose chatType is 1. getAllSingleSessions does the
        // same for chatType 0.
        List<ChatSessionDb> sessions = getBox().query()
                .equal(ChatSessionDb_.userId, ImStaticHolder.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatSessionDb_.chatType, 1L).build().find();
        if (sessions == null) {
            return new ArrayList<>();
        }
        return sessions;
    }

    public List<ChatSessionDb> getAllSessions() {
        LogUtil.log("getAllSessions userId = " + ImStaticHolder.getUserId());
        List<ChatSessionDb> imSessionDbs = getBox().query()
                .equal(ChatSessionDb_.userId, ImStaticHolder.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
        if (imSessionDbs == null) {
            return new ArrayList<>();
        }
        LogUtil.log("getAllSessions imSessionDbs = " + imSessionDbs);
        LogUtil.log("getAllSessions imSessionDbs size = " + imSessionDbs.size());
        return imSessionDbs;
    }

    public List<ChatSessionDb> getAllSessionsSortByTime() {
        // Newest session first by timestamp.
        List<ChatSessionDb> imSessionDbs = getBox().query()
                .equal(ChatSessionDb_.userId, ImStaticHolder.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .orderDesc(ChatSessionDb_.timestamp)
                .build().find();
        if (imSessionDbs == null) {
            return new ArrayList<>();
        }
        return imSessionDbs;
    }

    public List<ChatSessionDb> getAllSingleSessions() {
        List<ChatSessionDb> sessions = getBox().query()
                .equal(ChatSessionDb_.userId, ImStaticHolder.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatSessionDb_.chatType, 0L).build().find();
        if (sessions == null) {
            return new ArrayList<>();
        }
        return sessions;
    }

    public List<ChatSessionDb> getSessions(String[] userIds, int chatType) {
        // userIds are matched against toUserId, the other party of the session, and are not the
        // owning user.
        return getBox().query()
                .equal(ChatSessionDb_.userId, ImStaticHolder.getUserId(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ChatSessionDb_.chatType, chatType)
                .in(ChatSessionDb_.toUserId, userIds, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .find();
    }

    public void put(ChatSessionDb session) {
        // Writes as given. Whether this inserts or overwrites depends on the id already set on
        // session.
        getBox().put(session);
    }

    public void putAndUpdateUnreadCount(ChatSessionDb sessionDb) {
        if (TextUtils.isEmpty(sessionDb.sessionId)) {
            return;
        }
        // Merges an incoming session update into the stored record.
        ChatSessionDb sessionOri = qurey(sessionDb.sessionId);
        if (sessionOri != null) {
            // Counts add up: with 3 unread stored and 1 incoming, 4 is saved. The stored id and
            // extInfo are kept, so the put overwrites the record without losing extInfo.
            sessionDb.unReadCount += (sessionOri.unReadCount);
            //沿用已有记录的id
            sessionDb.id = sessionOri.id;
            sessionDb.extInfo = sessionOri.extInfo;
        } else {
            // A session seen for the first time is registered with ChatManager as a conversation
            // tagged "ReceiveMsg" before it is stored.
            ChatManager.getInstance().addConversation(new Conversation(sessionDb.chatType, sessionDb.toUserId, sessionDb, "ReceiveMsg"));
        }
        getBox().put(sessionDb);
    }

    public void putNoExist(ChatSessionDb session) {
        // Inserts only when no record has this sessionId. An empty sessionId makes qurey return
        // null, so such a session is always put.
        ChatSessionDb sessionOri = qurey(session.sessionId);
        if (sessionOri != null) {
            return;
        }
        getBox().put(session);
    }

    public ChatSessionDb qurey(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        return getBox().query().equal(ChatSessionDb_.sessionId, sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
    }

    public void updateExtInfo(ChatSessionDb sessionDb) {
        if (TextUtils.isEmpty(sessionDb.sessionId)) {
            return;
        }
        ChatSessionDb sessionOri = getBox().query()
                .equal(ChatSessionDb_.sessionId, sessionDb.sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (sessionOri != null) {
            // Only extInfo is copied from sessionDb. Every other stored field stays as it is.
            sessionOri.extInfo = sessionDb.extInfo;
            getBox().put(sessionOri);
        }
    }

    public void updateLastMsgText(String sessionId, String msgText) {
        ChatSessionDb imSessionDb = qurey(sessionId);
        if (imSessionDb != null) {
            imSessionDb.lastMsgText = msgText;
            getBox().put(imSessionDb);
        }
    }

    public void updateSessionTimeAndLastMsg(long timeStamp, String lastMsgText, String sessionId) {
        ChatSessionDb imSessionDb = qurey(sessionId);
        if (imSessionDb != null) {
            imSessionDb.timestamp = timeStamp;
            imSessionDb.lastMsgText = lastMsgText;
            getBox().put(imSessionDb);
        }
    }

    public void updateUnReadCount(ChatSessionDb sessionDb) {
        if (TextUtils.isEmpty(sessionDb.sessionId)) {
            return;
        }
        ChatSessionDb sessionOri = getBox().query()
                .equal(ChatSessionDb_.sessionId, sessionDb.sessionId, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findFirst();
        if (sessionOri != null) {
            // Overwrites the stored count. The incoming value is not added to it, unlike
            // putAndUpdateUnreadCount.
            sessionOri.unReadCount = sessionDb.unReadCount;
            getBox().put(sessionOri);
        }
    }

}
