/*
 * Stores and loads chat user records in two SQLite tables through Room: im_user_bean, which holds
 * full user profiles, and im_chat_user, which holds per-conversation user rows. The constructor
 * builds reusable insert adapters (an ignore variant and a replace variant for profiles), two
 * shared UPDATE statements and an insert/delete pair for chat users. Each read binds its arguments
 * into a pooled query, runs it on the shared RoomDatabase and copies cursor columns into beans,
 * turning stored strings back into objects through ChatDataDbConverters. Writes run inside a
 * begin/setTransactionSuccessful/end sequence so that a thrown exception rolls the change back.
 * The synchronized overrides add no SQL of their own; they run the superclass logic inside one
 * transaction.
 */
package cn.syvefen.android.component.db.chatdb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.bean.ImChatUser;
import cn.syvefen.android.component.group.bean.GroupRemarkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete DAO for ChatImUserDao; each instance is bound to one RoomDatabase and keeps its
 * compiled statements for its whole lifetime.
 */
public final class ChatImUserDao_Impl extends ChatImUserDao {
    /**
     * Database every query, statement and transaction in this class runs against; it is also
     * passed to each adapter so their statements compile on the same connection pool.
     */
    private final RoomDatabase __db;
    /**
     * Insert adapter for profiles that uses INSERT OR IGNORE, so an existing row is kept
     * untouched; used only by insertImUserBeanByIgnore.
     */
    private final EntityInsertionAdapter<ImUserBean> __insertionAdapterOfImUserBean;
    /**
     * Insert adapter for profiles that uses INSERT OR REPLACE, so a conflicting row is overwritten
     * in full; used by insertImUserBean.
     */
    private final EntityInsertionAdapter<ImUserBean> __insertionAdapterOfImUserBean_1;
    /**
     * Shared UPDATE statement that rewrites five profile columns for one userId; one compiled
     * statement is reused across calls through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateChatGroupUserBean;
    /**
     * Shared UPDATE statement that rewrites only the alias column for one userId.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateRemarkName;
    /**
     * Insert adapter for im_chat_user rows with replace-on-conflict semantics, driven by
     * insert(ImChatUser...).
     */
    private final EntityInsertionAdapter<ImChatUser> __insertionAdapterOfImChatUser;
    /**
     * Adapter that deletes im_chat_user rows matched on userId alone, driven by
     * delete(ImChatUser...).
     */
    private final EntityDeletionOrUpdateAdapter<ImChatUser> __deletionAdapterOfImChatUser;

    /**
     * Builds every adapter and shared statement up front; none of them compiles SQL until first
     * use, so construction does no database work.
     */
    public ChatImUserDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The bind method below fills the 31 placeholders in exactly the column order listed in
        // createQuery; adding, removing or reordering a column means changing both places, and the
        // same order in the replace adapter further down.
        this.__insertionAdapterOfImUserBean = new EntityInsertionAdapter<ImUserBean>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ImUserBean imUserBean) {
                // userId is a primitive long, so it is always bound as a number and never as NULL.
                supportSQLiteStatement.bindLong(1, imUserBean.userId);
                String userIdEcpt = imUserBean.userIdEcpt;
                // Each nullable String column gets an explicit bindNull, because a statement
                // reused across rows could otherwise keep the value bound for the previous bean.
                if (userIdEcpt == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, userIdEcpt);
                }
                String signature = imUserBean.signature;
                if (signature == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, signature);
                }
                String alias = imUserBean.alias;
                if (alias == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, alias);
                }
                String comeFrom = imUserBean.comeFrom;
                if (comeFrom == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, comeFrom);
                }
                // Booleans are stored as 1 or 0; the read methods turn them back with != 0, so any
                // non-zero stored value reads as true.
                supportSQLiteStatement.bindLong(6, imUserBean.mutualFollow ? 1 : 0);
                String avatarColor = imUserBean.avatarColor;
                if (avatarColor == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, avatarColor);
                }
                String avatarName = imUserBean.avatarName;
                if (avatarName == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, avatarName);
                }
                // state and chatState are ints widened to long for binding; reading back with
                // getInt restores them unchanged for any int value.
                supportSQLiteStatement.bindLong(9, (long) imUserBean.state);
                supportSQLiteStatement.bindLong(10, (long) imUserBean.chatState);
                String abnormalReason = imUserBean.abnormalReason;
                if (abnormalReason == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, abnormalReason);
                }
                String abChatReason = imUserBean.abChatReason;
                if (abChatReason == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, abChatReason);
                }
                // intimacy is serialized to a String by the converter; when the converter yields
                // null the column is stored as NULL, and reading it back passes that null to
                // fromUserIntimacyString.
                String fromUserIntimacy = ChatDataDbConverters.fromUserIntimacy(imUserBean.intimacy);
                if (fromUserIntimacy == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, fromUserIntimacy);
                }
                supportSQLiteStatement.bindLong(14, (long) imUserBean.genderelation);
                supportSQLiteStatement.bindLong(15, imUserBean.followed ? 1 : 0);
                supportSQLiteStatement.bindLong(16, imUserBean.follow ? 1 : 0);
                supportSQLiteStatement.bindLong(17, imUserBean.blocked ? 1 : 0);
                String targetToMeAlias = imUserBean.targetToMeAlias;
                if (targetToMeAlias == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, targetToMeAlias);
                }
                // Both ringmate fields go through the same fromRingMate converter, so
                // targetUserRingmate (index 19) and myUserRingmate (index 20) share one string
                // format and differ only in which column they land in.
                String fromRingMate = ChatDataDbConverters.fromRingMate(imUserBean.targetUserRingmate);
                if (fromRingMate == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, fromRingMate);
                }
                String fromMyRingMate = ChatDataDbConverters.fromRingMate(imUserBean.myUserRingmate);
                if (fromMyRingMate == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, fromMyRingMate);
                }
                // deleteTime is bound as a raw long with no conversion; whatever unit the bean
                // uses is stored as is.
                supportSQLiteStatement.bindLong(21, imUserBean.deleteTime);
                supportSQLiteStatement.bindLong(22, imUserBean.top ? 1 : 0);
                supportSQLiteStatement.bindLong(23, imUserBean.isBirthday ? 1 : 0);
                supportSQLiteStatement.bindLong(24, imUserBean.superVIP ? 1 : 0);
                supportSQLiteStatement.bindLong(25, imUserBean.complaintSensitive ? 1 : 0);
                String fromUserAppVersion = ChatDataDbConverters.fromUserAppVersion(imUserBean.userAppVersion);
                if (fromUserAppVersion == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindString(26, fromUserAppVersion);
                }
                supportSQLiteStatement.bindLong(27, imUserBean.isTeenager ? 1 : 0);
                String commodityUrl = imUserBean.commodityUrl;
                if (commodityUrl == null) {
                    supportSQLiteStatement.bindNull(28);
                } else {
                    supportSQLiteStatement.bindString(28, commodityUrl);
                }
                supportSQLiteStatement.bindLong(29, imUserBean.showSuperVIP ? 1 : 0);
                // maps is read through the getMaps accessor rather than a field and converted to a
                // String; the read methods restore it through setMaps, so both accessors must stay
                // in step with the fromMap/fromMapString pair.
                String fromMap = ChatDataDbConverters.fromMap(imUserBean.getMaps());
                if (fromMap == null) {
                    supportSQLiteStatement.bindNull(30);
                } else {
                    supportSQLiteStatement.bindString(30, fromMap);
                }
                // Index 31 is the last placeholder; the count of bound indices must equal the 31
                // question marks in the query or the insert will not match its columns.
                supportSQLiteStatement.bindLong(31, imUserBean.blockedByTarget ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // With OR IGNORE a row that conflicts on a primary or unique key is skipped
                // silently, and the insert reports -1 instead of a row id.
                return "INSERT OR IGNORE INTO `im_user_bean` (`userId`,`userIdEcpt`,`signature`,`alias`,`comeFrom`,`mutualFollow`,`avatarColor`,`avatarName`,`state`,`chatState`,`abnormalReason`,`abChatReason`,`intimacy`,`genderelation`,`followed`,`follow`,`blocked`,`targetToMeAlias`,`targetUserRingmate`,`myUserRingmate`,`deleteTime`,`top`,`isBirthday`,`superVIP`,`complaintSensitive`,`userAppVersion`,`isTeenager`,`commodityUrl`,`showSuperVIP`,`maps`,`blockedByTarget`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds the same 31 columns in the same order as the ignore adapter; only the conflict
        // clause in createQuery differs, so any change to one bind body must be repeated here.
        this.__insertionAdapterOfImUserBean_1 = new EntityInsertionAdapter<ImUserBean>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ImUserBean imUserBean) {
                supportSQLiteStatement.bindLong(1, imUserBean.userId);
                String userIdEcpt = imUserBean.userIdEcpt;
                if (userIdEcpt == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, userIdEcpt);
                }
                String signature = imUserBean.signature;
                if (signature == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, signature);
                }
                String alias = imUserBean.alias;
                if (alias == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, alias);
                }
                String comeFrom = imUserBean.comeFrom;
                if (comeFrom == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, comeFrom);
                }
                supportSQLiteStatement.bindLong(6, imUserBean.mutualFollow ? 1 : 0);
                String avatarColor = imUserBean.avatarColor;
                if (avatarColor == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, avatarColor);
                }
                String avatarName = imUserBean.avatarName;
                if (avatarName == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, avatarName);
                }
                supportSQLiteStatement.bindLong(9, (long) imUserBean.state);
                supportSQLiteStatement.bindLong(10, (long) imUserBean.chatState);
                String abnormalReason = imUserBean.abnormalReason;
                if (abnormalReason == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, abnormalReason);
                }
                String abChatReason = imUserBean.abChatReason;
                if (abChatReason == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, abChatReason);
                }
                String fromUserIntimacy = ChatDataDbConverters.fromUserIntimacy(imUserBean.intimacy);
                if (fromUserIntimacy == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, fromUserIntimacy);
                }
                supportSQLiteStatement.bindLong(14, (long) imUserBean.genderelation);
                supportSQLiteStatement.bindLong(15, imUserBean.followed ? 1 : 0);
                supportSQLiteStatement.bindLong(16, imUserBean.follow ? 1 : 0);
                supportSQLiteStatement.bindLong(17, imUserBean.blocked ? 1 : 0);
                String targetToMeAlias = imUserBean.targetToMeAlias;
                if (targetToMeAlias == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, targetToMeAlias);
                }
                String fromRingMate = ChatDataDbConverters.fromRingMate(imUserBean.targetUserRingmate);
                if (fromRingMate == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, fromRingMate);
                }
                String fromMyRingMate = ChatDataDbConverters.fromRingMate(imUserBean.myUserRingmate);
                if (fromMyRingMate == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, fromMyRingMate);
                }
                supportSQLiteStatement.bindLong(21, imUserBean.deleteTime);
                supportSQLiteStatement.bindLong(22, imUserBean.top ? 1 : 0);
                supportSQLiteStatement.bindLong(23, imUserBean.isBirthday ? 1 : 0);
                supportSQLiteStatement.bindLong(24, imUserBean.superVIP ? 1 : 0);
                supportSQLiteStatement.bindLong(25, imUserBean.complaintSensitive ? 1 : 0);
                String fromUserAppVersion = ChatDataDbConverters.fromUserAppVersion(imUserBean.userAppVersion);
                if (fromUserAppVersion == null) {
                    supportSQLiteStatement.bindNull(26);
                } else {
                    supportSQLiteStatement.bindString(26, fromUserAppVersion);
                }
                supportSQLiteStatement.bindLong(27, imUserBean.isTeenager ? 1 : 0);
                String commodityUrl = imUserBean.commodityUrl;
                if (commodityUrl == null) {
                    supportSQLiteStatement.bindNull(28);
                } else {
                    supportSQLiteStatement.bindString(28, commodityUrl);
                }
                supportSQLiteStatement.bindLong(29, imUserBean.showSuperVIP ? 1 : 0);
                String fromMap = ChatDataDbConverters.fromMap(imUserBean.getMaps());
                if (fromMap == null) {
                    supportSQLiteStatement.bindNull(30);
                } else {
                    supportSQLiteStatement.bindString(30, fromMap);
                }
                supportSQLiteStatement.bindLong(31, imUserBean.blockedByTarget ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // With OR REPLACE a conflicting row is deleted and the new one written, so every
                // column takes the bean's value; fields left at their defaults in the bean
                // overwrite stored data.
                return "INSERT OR REPLACE INTO `im_user_bean` (`userId`,`userIdEcpt`,`signature`,`alias`,`comeFrom`,`mutualFollow`,`avatarColor`,`avatarName`,`state`,`chatState`,`abnormalReason`,`abChatReason`,`intimacy`,`genderelation`,`followed`,`follow`,`blocked`,`targetToMeAlias`,`targetUserRingmate`,`myUserRingmate`,`deleteTime`,`top`,`isBirthday`,`superVIP`,`complaintSensitive`,`userAppVersion`,`isTeenager`,`commodityUrl`,`showSuperVIP`,`maps`,`blockedByTarget`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Placeholders are numbered by their position in the SET and WHERE clauses, not by the
        // parameter order of updateChatGroupUserBean.
        this.__preparedStmtOfUpdateChatGroupUserBean = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Placeholder order is avatarColor, userIdEcpt, avatarName, signature,
                // commodityUrl, then userId in the WHERE clause, which is the order
                // updateChatGroupUserBean binds 1 to 6.
                return "Update im_user_bean Set avatarColor = ?,userIdEcpt=?, avatarName=?,signature=?,commodityUrl=? Where userId=?";
            }
        };
        this.__preparedStmtOfUpdateRemarkName = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Alias is placeholder 1 and userId placeholder 2; updateRemarkName binds them in
                // that order although its parameters come in the same order too.
                return "Update im_user_bean Set alias=? where userId=?";
            }
        };
        // Chat-user rows are written with replace-on-conflict, so re-inserting a known user
        // rewrites its message status, follow flags and lastMsgTime in one step.
        this.__insertionAdapterOfImChatUser = new EntityInsertionAdapter<ImChatUser>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `im_chat_user` (`userId`,`name`,`msgStatus`,`type`,`msgType`,`follow`,`followed`,`bothTalked`,`lastMsgTime`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ImChatUser imChatUser) {
                // Unlike the profile table, the chat-user userId is a String and may be bound as
                // NULL.
                if (imChatUser.userId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, imChatUser.userId);
                }
                if (imChatUser.name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, imChatUser.name);
                }
                // msgStatus, type and msgType are bound as numbers; loadAllFans reads them back
                // with getInt.
                supportSQLiteStatement.bindLong(3, imChatUser.msgStatus);
                supportSQLiteStatement.bindLong(4, imChatUser.type);
                supportSQLiteStatement.bindLong(5, imChatUser.msgType);
                supportSQLiteStatement.bindLong(6, imChatUser.follow ? 1 : 0);
                supportSQLiteStatement.bindLong(7, imChatUser.followed ? 1 : 0);
                supportSQLiteStatement.bindLong(8, imChatUser.bothTalked ? 1 : 0);
                // lastMsgTime is the sort key used by loadAllFans, newest first.
                supportSQLiteStatement.bindLong(9, imChatUser.lastMsgTime);
            }
        };
        // Deletion matches on userId only; every other field of the passed ImChatUser is ignored.
        this.__deletionAdapterOfImChatUser = new EntityDeletionOrUpdateAdapter<ImChatUser>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `im_chat_user` WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ImChatUser imChatUser) {
                // A null userId is bound as NULL, and userId = NULL never matches in SQL, so such
                // an entity deletes nothing.
                if (imChatUser.userId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, imChatUser.userId);
                }
            }
        };
    }

    /**
     * Looks up one profile by numeric userId and returns it, or null when no row matches.
     */
    @Override
    public ImUserBean getImUserBeanByUserId(long userId) {
        // Takes a pooled query object sized for one argument; it must be released after use, which
        // the finally block does.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "Select * FROM im_user_bean where userId = ? ", 1);
        query.bindLong(1, userId);
        // Fails fast when called from inside a suspending transaction on the wrong thread, before
        // any cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        ImUserBean imUserBean = null;
        // The cursor is read directly without copying (false) and with no cancellation signal
        // (null).
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column positions are resolved by name once before reading rows; a missing column
            // throws here, so a schema that drifts from these 31 names fails before any bean is
            // built.
            int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int indexOfUserIdEcpt = CursorUtil.getColumnIndexOrThrow(cursor, "userIdEcpt");
            int indexOfSignature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
            int indexOfAlias = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
            int indexOfComeFrom = CursorUtil.getColumnIndexOrThrow(cursor, "comeFrom");
            int indexOfMutualFollow = CursorUtil.getColumnIndexOrThrow(cursor, "mutualFollow");
            int indexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(cursor, "avatarColor");
            int indexOfAvatarName = CursorUtil.getColumnIndexOrThrow(cursor, "avatarName");
            int indexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            int indexOfChatState = CursorUtil.getColumnIndexOrThrow(cursor, "chatState");
            int indexOfAbnormalReason = CursorUtil.getColumnIndexOrThrow(cursor, "abnormalReason");
            int indexOfAbChatReason = CursorUtil.getColumnIndexOrThrow(cursor, "abChatReason");
            int indexOfIntimacy = CursorUtil.getColumnIndexOrThrow(cursor, "intimacy");
            int indexOfGenderelation = CursorUtil.getColumnIndexOrThrow(cursor, "genderelation");
            int indexOfFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int indexOfFollow = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
            int indexOfBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "blocked");
            int indexOfTargetToMeAlias = CursorUtil.getColumnIndexOrThrow(cursor, "targetToMeAlias");
            int indexOfTargetUserRingmate = CursorUtil.getColumnIndexOrThrow(cursor, "targetUserRingmate");
            int indexOfMyUserRingmate = CursorUtil.getColumnIndexOrThrow(cursor, "myUserRingmate");
            int indexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(cursor, "deleteTime");
            int indexOfTop = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int indexOfIsBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "isBirthday");
            int indexOfSuperVIP = CursorUtil.getColumnIndexOrThrow(cursor, "superVIP");
            int indexOfComplaintSensitive = CursorUtil.getColumnIndexOrThrow(cursor, "complaintSensitive");
            int indexOfUserAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "userAppVersion");
            int indexOfIsTeenager = CursorUtil.getColumnIndexOrThrow(cursor, "isTeenager");
            int indexOfCommodityUrl = CursorUtil.getColumnIndexOrThrow(cursor, "commodityUrl");
            int indexOfShowSuperVIP = CursorUtil.getColumnIndexOrThrow(cursor, "showSuperVIP");
            int indexOfMaps = CursorUtil.getColumnIndexOrThrow(cursor, "maps");
            int indexOfBlockedByTarget = CursorUtil.getColumnIndexOrThrow(cursor, "blockedByTarget");
            // Only the first row is mapped; if several rows share the userId the rest are ignored,
            // and with no rows imUserBean stays null.
            if (cursor.moveToFirst()) {
                ImUserBean loadedBean = new ImUserBean();
                loadedBean.userId = cursor.getLong(indexOfUserId);
                loadedBean.userIdEcpt = cursor.getString(indexOfUserIdEcpt);
                loadedBean.signature = cursor.getString(indexOfSignature);
                loadedBean.alias = cursor.getString(indexOfAlias);
                loadedBean.comeFrom = cursor.getString(indexOfComeFrom);
                loadedBean.mutualFollow = cursor.getInt(indexOfMutualFollow) != 0;
                loadedBean.avatarColor = cursor.getString(indexOfAvatarColor);
                loadedBean.avatarName = cursor.getString(indexOfAvatarName);
                loadedBean.state = cursor.getInt(indexOfState);
                loadedBean.chatState = cursor.getInt(indexOfChatState);
                loadedBean.abnormalReason = cursor.getString(indexOfAbnormalReason);
                loadedBean.abChatReason = cursor.getString(indexOfAbChatReason);
                // Converters reverse the string forms written by the insert adapters; a NULL
                // column arrives as a null String.
                loadedBean.intimacy = ChatDataDbConverters.fromUserIntimacyString(cursor.getString(indexOfIntimacy));
                loadedBean.genderelation = cursor.getInt(indexOfGenderelation);
                loadedBean.followed = cursor.getInt(indexOfFollowed) != 0;
                loadedBean.follow = cursor.getInt(indexOfFollow) != 0;
                loadedBean.blocked = cursor.getInt(indexOfBlocked) != 0;
                loadedBean.targetToMeAlias = cursor.getString(indexOfTargetToMeAlias);
                loadedBean.targetUserRingmate = ChatDataDbConverters.fromRingMateString(cursor.getString(indexOfTargetUserRingmate));
                loadedBean.myUserRingmate = ChatDataDbConverters.fromRingMateString(cursor.getString(indexOfMyUserRingmate));
                loadedBean.deleteTime = cursor.getLong(indexOfDeleteTime);
                loadedBean.top = cursor.getInt(indexOfTop) != 0;
                loadedBean.isBirthday = cursor.getInt(indexOfIsBirthday) != 0;
                loadedBean.superVIP = cursor.getInt(indexOfSuperVIP) != 0;
                loadedBean.complaintSensitive = cursor.getInt(indexOfComplaintSensitive) != 0;
                loadedBean.userAppVersion = ChatDataDbConverters.fromUserAppVersionString(cursor.getString(indexOfUserAppVersion));
                loadedBean.isTeenager = cursor.getInt(indexOfIsTeenager) != 0;
                loadedBean.commodityUrl = cursor.getString(indexOfCommodityUrl);
                loadedBean.showSuperVIP = cursor.getInt(indexOfShowSuperVIP) != 0;
                // maps is restored through setMaps rather than a field, mirroring the getMaps call
                // used when binding.
                loadedBean.setMaps(ChatDataDbConverters.fromMapString(cursor.getString(indexOfMaps)));
                loadedBean.blockedByTarget = cursor.getInt(indexOfBlockedByTarget) != 0;
                imUserBean = loadedBean;
            }
            // The return runs before the finally block, so the bean is fully built before the
            // cursor closes.
            return imUserBean;
        } finally {
            // The cursor is closed before the query is returned to the pool, so a released query
            // is never still backing an open cursor.
            cursor.close();
            query.release();
        }
    }

    /**
     * Same lookup as the userId variant but keyed on the userIdEcpt string; the first matching row
     * is returned, or null.
     */
    @Override
    public ImUserBean getImUserBeanByUserIdEcpt(String userIdEcpt) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "Select * FROM im_user_bean where userIdEcpt = ? ", 1);
        // Passing null binds NULL, and userIdEcpt = NULL is never true in SQL, so a null argument
        // always yields null.
        if (userIdEcpt == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userIdEcpt);
        }
        this.__db.assertNotSuspendingTransaction();
        ImUserBean imUserBean = null;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int indexOfUserIdEcpt = CursorUtil.getColumnIndexOrThrow(cursor, "userIdEcpt");
            int indexOfSignature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
            int indexOfAlias = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
            int indexOfComeFrom = CursorUtil.getColumnIndexOrThrow(cursor, "comeFrom");
            int indexOfMutualFollow = CursorUtil.getColumnIndexOrThrow(cursor, "mutualFollow");
            int indexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(cursor, "avatarColor");
            int indexOfAvatarName = CursorUtil.getColumnIndexOrThrow(cursor, "avatarName");
            int indexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            int indexOfChatState = CursorUtil.getColumnIndexOrThrow(cursor, "chatState");
            int indexOfAbnormalReason = CursorUtil.getColumnIndexOrThrow(cursor, "abnormalReason");
            int indexOfAbChatReason = CursorUtil.getColumnIndexOrThrow(cursor, "abChatReason");
            int indexOfIntimacy = CursorUtil.getColumnIndexOrThrow(cursor, "intimacy");
            int indexOfGenderelation = CursorUtil.getColumnIndexOrThrow(cursor, "genderelation");
            int indexOfFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int indexOfFollow = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
            int indexOfBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "blocked");
            int indexOfTargetToMeAlias = CursorUtil.getColumnIndexOrThrow(cursor, "targetToMeAlias");
            int indexOfTargetUserRingmate = CursorUtil.getColumnIndexOrThrow(cursor, "targetUserRingmate");
            int indexOfMyUserRingmate = CursorUtil.getColumnIndexOrThrow(cursor, "myUserRingmate");
            int indexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(cursor, "deleteTime");
            int indexOfTop = CursorUtil.getColumnIndexOrThrow(cursor, "top");
            int indexOfIsBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "isBirthday");
            int indexOfSuperVIP = CursorUtil.getColumnIndexOrThrow(cursor, "superVIP");
            int indexOfComplaintSensitive = CursorUtil.getColumnIndexOrThrow(cursor, "complaintSensitive");
            int indexOfUserAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "userAppVersion");
            int indexOfIsTeenager = CursorUtil.getColumnIndexOrThrow(cursor, "isTeenager");
            int indexOfCommodityUrl = CursorUtil.getColumnIndexOrThrow(cursor, "commodityUrl");
            int indexOfShowSuperVIP = CursorUtil.getColumnIndexOrThrow(cursor, "showSuperVIP");
            int indexOfMaps = CursorUtil.getColumnIndexOrThrow(cursor, "maps");
            int indexOfBlockedByTarget = CursorUtil.getColumnIndexOrThrow(cursor, "blockedByTarget");
            // When several rows carry the same userIdEcpt, which one comes first is left to SQLite
            // since the query has no ORDER BY.
            if (cursor.moveToFirst()) {
                ImUserBean loadedBean = new ImUserBean();
                loadedBean.userId = cursor.getLong(indexOfUserId);
                loadedBean.userIdEcpt = cursor.getString(indexOfUserIdEcpt);
                loadedBean.signature = cursor.getString(indexOfSignature);
                loadedBean.alias = cursor.getString(indexOfAlias);
                loadedBean.comeFrom = cursor.getString(indexOfComeFrom);
                loadedBean.mutualFollow = cursor.getInt(indexOfMutualFollow) != 0;
                loadedBean.avatarColor = cursor.getString(indexOfAvatarColor);
                loadedBean.avatarName = cursor.getString(indexOfAvatarName);
                loadedBean.state = cursor.getInt(indexOfState);
                loadedBean.chatState = cursor.getInt(indexOfChatState);
                loadedBean.abnormalReason = cursor.getString(indexOfAbnormalReason);
                loadedBean.abChatReason = cursor.getString(indexOfAbChatReason);
                loadedBean.intimacy = ChatDataDbConverters.fromUserIntimacyString(cursor.getString(indexOfIntimacy));
                loadedBean.genderelation = cursor.getInt(indexOfGenderelation);
                loadedBean.followed = cursor.getInt(indexOfFollowed) != 0;
                loadedBean.follow = cursor.getInt(indexOfFollow) != 0;
                loadedBean.blocked = cursor.getInt(indexOfBlocked) != 0;
                loadedBean.targetToMeAlias = cursor.getString(indexOfTargetToMeAlias);
                loadedBean.targetUserRingmate = ChatDataDbConverters.fromRingMateString(cursor.getString(indexOfTargetUserRingmate));
                loadedBean.myUserRingmate = ChatDataDbConverters.fromRingMateString(cursor.getString(indexOfMyUserRingmate));
                loadedBean.deleteTime = cursor.getLong(indexOfDeleteTime);
                loadedBean.top = cursor.getInt(indexOfTop) != 0;
                loadedBean.isBirthday = cursor.getInt(indexOfIsBirthday) != 0;
                loadedBean.superVIP = cursor.getInt(indexOfSuperVIP) != 0;
                loadedBean.complaintSensitive = cursor.getInt(indexOfComplaintSensitive) != 0;
                loadedBean.userAppVersion = ChatDataDbConverters.fromUserAppVersionString(cursor.getString(indexOfUserAppVersion));
                loadedBean.isTeenager = cursor.getInt(indexOfIsTeenager) != 0;
                loadedBean.commodityUrl = cursor.getString(indexOfCommodityUrl);
                loadedBean.showSuperVIP = cursor.getInt(indexOfShowSuperVIP) != 0;
                loadedBean.setMaps(ChatDataDbConverters.fromMapString(cursor.getString(indexOfMaps)));
                loadedBean.blockedByTarget = cursor.getInt(indexOfBlockedByTarget) != 0;
                imUserBean = loadedBean;
            }
            return imUserBean;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Loads every profile whose userIdEcpt is in the given list; the SQL text is built per call
     * because the number of placeholders depends on the list size.
     */
    @Override
    public List<ImUserBean> getImUserBeanByUserIdEcpts(List<String> list) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("Select ");
        builder.append(
                "*");
        builder.append(" FROM im_user_bean where userIdEcpt IN(");
        int size = list.size();
        // Appends one placeholder per list element; for a list of three strings the text becomes
        // "Select * FROM im_user_bean where userIdEcpt IN(?,?,?) ".
        StringUtil.appendPlaceholders(builder, size);
        builder.append(") ");
        int index = 1;
        // The argument count equals the list size, which matches the placeholders appended above.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        // Arguments are bound from index 1 in list order; a null element binds NULL, which IN
        // never matches, so it contributes no rows.
        for (String userIdEcpt : list) {
            if (userIdEcpt == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, userIdEcpt);
            }
            index++;
        }
        this.__db.assertNotSuspendingTransaction();
        // The read runs inside a transaction so every row comes from one consistent state even if
        // the cursor loads its data in several passes.
        this.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int indexOfUserIdEcpt = CursorUtil.getColumnIndexOrThrow(cursor, "userIdEcpt");
                int indexOfSignature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
                int indexOfAlias = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                int indexOfComeFrom = CursorUtil.getColumnIndexOrThrow(cursor, "comeFrom");
                int indexOfMutualFollow = CursorUtil.getColumnIndexOrThrow(cursor, "mutualFollow");
                int indexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(cursor, "avatarColor");
                int indexOfAvatarName = CursorUtil.getColumnIndexOrThrow(cursor, "avatarName");
                int indexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                int indexOfChatState = CursorUtil.getColumnIndexOrThrow(cursor, "chatState");
                int indexOfAbnormalReason = CursorUtil.getColumnIndexOrThrow(cursor, "abnormalReason");
                int indexOfAbChatReason = CursorUtil.getColumnIndexOrThrow(cursor, "abChatReason");
                int indexOfIntimacy = CursorUtil.getColumnIndexOrThrow(cursor, "intimacy");
                int indexOfGenderelation = CursorUtil.getColumnIndexOrThrow(cursor, "genderelation");
                int indexOfFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
                int indexOfFollow = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                int indexOfBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "blocked");
                int indexOfTargetToMeAlias = CursorUtil.getColumnIndexOrThrow(cursor, "targetToMeAlias");
                int indexOfTargetUserRingmate = CursorUtil.getColumnIndexOrThrow(cursor, "targetUserRingmate");
                int indexOfMyUserRingmate = CursorUtil.getColumnIndexOrThrow(cursor, "myUserRingmate");
                int indexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(cursor, "deleteTime");
                int indexOfTop = CursorUtil.getColumnIndexOrThrow(cursor, "top");
                int indexOfIsBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "isBirthday");
                int indexOfSuperVIP = CursorUtil.getColumnIndexOrThrow(cursor, "superVIP");
                int indexOfComplaintSensitive = CursorUtil.getColumnIndexOrThrow(cursor, "complaintSensitive");
                int indexOfUserAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "userAppVersion");
                int indexOfIsTeenager = CursorUtil.getColumnIndexOrThrow(cursor, "isTeenager");
                int indexOfCommodityUrl = CursorUtil.getColumnIndexOrThrow(cursor, "commodityUrl");
                int indexOfShowSuperVIP = CursorUtil.getColumnIndexOrThrow(cursor, "showSuperVIP");
                int indexOfMaps = CursorUtil.getColumnIndexOrThrow(cursor, "maps");
                int indexOfBlockedByTarget = CursorUtil.getColumnIndexOrThrow(cursor, "blockedByTarget");
                // Capacity is taken from the row count; results follow the table's order, not the
                // order of the input list, and a value repeated in the list still matches each row
                // once.
                ArrayList<ImUserBean> arrayList = new ArrayList<>(cursor.getCount());
                // moveToNext starts before the first row, so every matching row is visited and an
                // empty result leaves the list empty.
                while (cursor.moveToNext()) {
                    ImUserBean imUserBean = new ImUserBean();
                    imUserBean.userId = cursor.getLong(indexOfUserId);
                    imUserBean.userIdEcpt = cursor.getString(indexOfUserIdEcpt);
                    imUserBean.signature = cursor.getString(indexOfSignature);
                    imUserBean.alias = cursor.getString(indexOfAlias);
                    imUserBean.comeFrom = cursor.getString(indexOfComeFrom);
                    imUserBean.mutualFollow = cursor.getInt(indexOfMutualFollow) != 0;
                    imUserBean.avatarColor = cursor.getString(indexOfAvatarColor);
                    imUserBean.avatarName = cursor.getString(indexOfAvatarName);
                    imUserBean.state = cursor.getInt(indexOfState);
                    imUserBean.chatState = cursor.getInt(indexOfChatState);
                    imUserBean.abnormalReason = cursor.getString(indexOfAbnormalReason);
                    imUserBean.abChatReason = cursor.getString(indexOfAbChatReason);
                    imUserBean.intimacy = ChatDataDbConverters.fromUserIntimacyString(cursor.getString(indexOfIntimacy));
                    imUserBean.genderelation = cursor.getInt(indexOfGenderelation);
                    imUserBean.followed = cursor.getInt(indexOfFollowed) != 0;
                    imUserBean.follow = cursor.getInt(indexOfFollow) != 0;
                    imUserBean.blocked = cursor.getInt(indexOfBlocked) != 0;
                    imUserBean.targetToMeAlias = cursor.getString(indexOfTargetToMeAlias);
                    imUserBean.targetUserRingmate = ChatDataDbConverters.fromRingMateString(cursor.getString(indexOfTargetUserRingmate));
                    imUserBean.myUserRingmate = ChatDataDbConverters.fromRingMateString(cursor.getString(indexOfMyUserRingmate));
                    imUserBean.deleteTime = cursor.getLong(indexOfDeleteTime);
                    imUserBean.top = cursor.getInt(indexOfTop) != 0;
                    imUserBean.isBirthday = cursor.getInt(indexOfIsBirthday) != 0;
                    imUserBean.superVIP = cursor.getInt(indexOfSuperVIP) != 0;
                    imUserBean.complaintSensitive = cursor.getInt(indexOfComplaintSensitive) != 0;
                    imUserBean.userAppVersion = ChatDataDbConverters.fromUserAppVersionString(cursor.getString(indexOfUserAppVersion));
                    imUserBean.isTeenager = cursor.getInt(indexOfIsTeenager) != 0;
                    imUserBean.commodityUrl = cursor.getString(indexOfCommodityUrl);
                    imUserBean.showSuperVIP = cursor.getInt(indexOfShowSuperVIP) != 0;
                    imUserBean.setMaps(ChatDataDbConverters.fromMapString(cursor.getString(indexOfMaps)));
                    imUserBean.blockedByTarget = cursor.getInt(indexOfBlockedByTarget) != 0;
                    arrayList.add(imUserBean);
                }
                // Marked successful only after all rows are mapped; an exception while mapping
                // skips this line and the transaction ends without commit.
                this.__db.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            // Runs after the inner finally has already closed the cursor and released the query,
            // so the transaction is ended last.
            this.__db.endTransaction();
        }
    }

    /**
     * Same as the userIdEcpt list query but matching numeric userIds; for ids [5, 9] the SQL reads
     * "IN(?,?)" with 5 bound at 1 and 9 at 2.
     */
    @Override
    public List<ImUserBean> getImUserBeanByUserIds(List<Long> list) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("Select ");
        builder.append(
                "*");
        builder.append(" FROM im_user_bean where userId IN(");
        int size = list.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(") ");
        int index = 1;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        // Elements are boxed Longs; a null is bound as NULL rather than unboxed, which would
        // throw, and it matches no row.
        for (Long id : list) {
            if (id == null) {
                query.bindNull(index);
            } else {
                query.bindLong(index, id.longValue());
            }
            index++;
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int indexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                int indexOfUserIdEcpt = CursorUtil.getColumnIndexOrThrow(cursor, "userIdEcpt");
                int indexOfSignature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
                int indexOfAlias = CursorUtil.getColumnIndexOrThrow(cursor, "alias");
                int indexOfComeFrom = CursorUtil.getColumnIndexOrThrow(cursor, "comeFrom");
                int indexOfMutualFollow = CursorUtil.getColumnIndexOrThrow(cursor, "mutualFollow");
                int indexOfAvatarColor = CursorUtil.getColumnIndexOrThrow(cursor, "avatarColor");
                int indexOfAvatarName = CursorUtil.getColumnIndexOrThrow(cursor, "avatarName");
                int indexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                int indexOfChatState = CursorUtil.getColumnIndexOrThrow(cursor, "chatState");
                int indexOfAbnormalReason = CursorUtil.getColumnIndexOrThrow(cursor, "abnormalReason");
                int indexOfAbChatReason = CursorUtil.getColumnIndexOrThrow(cursor, "abChatReason");
                int indexOfIntimacy = CursorUtil.getColumnIndexOrThrow(cursor, "intimacy");
                int indexOfGenderelation = CursorUtil.getColumnIndexOrThrow(cursor, "genderelation");
                int indexOfFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
                int indexOfFollow = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
                int indexOfBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "blocked");
                int indexOfTargetToMeAlias = CursorUtil.getColumnIndexOrThrow(cursor, "targetToMeAlias");
                int indexOfTargetUserRingmate = CursorUtil.getColumnIndexOrThrow(cursor, "targetUserRingmate");
                int indexOfMyUserRingmate = CursorUtil.getColumnIndexOrThrow(cursor, "myUserRingmate");
                int indexOfDeleteTime = CursorUtil.getColumnIndexOrThrow(cursor, "deleteTime");
                int indexOfTop = CursorUtil.getColumnIndexOrThrow(cursor, "top");
                int indexOfIsBirthday = CursorUtil.getColumnIndexOrThrow(cursor, "isBirthday");
                int indexOfSuperVIP = CursorUtil.getColumnIndexOrThrow(cursor, "superVIP");
                int indexOfComplaintSensitive = CursorUtil.getColumnIndexOrThrow(cursor, "complaintSensitive");
                int indexOfUserAppVersion = CursorUtil.getColumnIndexOrThrow(cursor, "userAppVersion");
                int indexOfIsTeenager = CursorUtil.getColumnIndexOrThrow(cursor, "isTeenager");
                int indexOfCommodityUrl = CursorUtil.getColumnIndexOrThrow(cursor, "commodityUrl");
                int indexOfShowSuperVIP = CursorUtil.getColumnIndexOrThrow(cursor, "showSuperVIP");
                int indexOfMaps = CursorUtil.getColumnIndexOrThrow(cursor, "maps");
                int indexOfBlockedByTarget = CursorUtil.getColumnIndexOrThrow(cursor, "blockedByTarget");
                ArrayList<ImUserBean> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ImUserBean imUserBean = new ImUserBean();
                    imUserBean.userId = cursor.getLong(indexOfUserId);
                    imUserBean.userIdEcpt = cursor.getString(indexOfUserIdEcpt);
                    imUserBean.signature = cursor.getString(indexOfSignature);
                    imUserBean.alias = cursor.getString(indexOfAlias);
                    imUserBean.comeFrom = cursor.getString(indexOfComeFrom);
                    imUserBean.mutualFollow = cursor.getInt(indexOfMutualFollow) != 0;
                    imUserBean.avatarColor = cursor.getString(indexOfAvatarColor);
                    imUserBean.avatarName = cursor.getString(indexOfAvatarName);
                    imUserBean.state = cursor.getInt(indexOfState);
                    imUserBean.chatState = cursor.getInt(indexOfChatState);
                    imUserBean.abnormalReason = cursor.getString(indexOfAbnormalReason);
                    imUserBean.abChatReason = cursor.getString(indexOfAbChatReason);
                    imUserBean.intimacy = ChatDataDbConverters.fromUserIntimacyString(cursor.getString(indexOfIntimacy));
                    imUserBean.genderelation = cursor.getInt(indexOfGenderelation);
                    imUserBean.followed = cursor.getInt(indexOfFollowed) != 0;
                    imUserBean.follow = cursor.getInt(indexOfFollow) != 0;
                    imUserBean.blocked = cursor.getInt(indexOfBlocked) != 0;
                    imUserBean.targetToMeAlias = cursor.getString(indexOfTargetToMeAlias);
                    imUserBean.targetUserRingmate = ChatDataDbConverters.fromRingMateString(cursor.getString(indexOfTargetUserRingmate));
                    imUserBean.myUserRingmate = ChatDataDbConverters.fromRingMateString(cursor.getString(indexOfMyUserRingmate));
                    imUserBean.deleteTime = cursor.getLong(indexOfDeleteTime);
                    imUserBean.top = cursor.getInt(indexOfTop) != 0;
                    imUserBean.isBirthday = cursor.getInt(indexOfIsBirthday) != 0;
                    imUserBean.superVIP = cursor.getInt(indexOfSuperVIP) != 0;
                    imUserBean.complaintSensitive = cursor.getInt(indexOfComplaintSensitive) != 0;
                    imUserBean.userAppVersion = ChatDataDbConverters.fromUserAppVersionString(cursor.getString(indexOfUserAppVersion));
                    imUserBean.isTeenager = cursor.getInt(indexOfIsTeenager) != 0;
                    imUserBean.commodityUrl = cursor.getString(indexOfCommodityUrl);
                    imUserBean.showSuperVIP = cursor.getInt(indexOfShowSuperVIP) != 0;
                    imUserBean.setMaps(ChatDataDbConverters.fromMapString(cursor.getString(indexOfMaps)));
                    imUserBean.blockedByTarget = cursor.getInt(indexOfBlockedByTarget) != 0;
                    arrayList.add(imUserBean);
                }
                this.__db.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one profile through the replace adapter and returns the SQLite row id of
     * the written row.
     */
    @Override
    public long insertImUserBean(ImUserBean imUserBean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // On a conflict the old row is replaced, so the returned id refers to the newly
            // written row.
            long insertAndReturnId = this.__insertionAdapterOfImUserBean_1
                    .insertAndReturnId(imUserBean);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts one profile only when no conflicting row exists; the result is -1 when the row was
     * skipped because of OR IGNORE.
     */
    @Override
    public long insertImUserBeanByIgnore(ImUserBean imUserBean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertAndReturnId = this.__insertionAdapterOfImUserBean
                    .insertAndReturnId(imUserBean);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the superclass insertOrReplaceUserBean inside one transaction; synchronized serializes
     * it with the other synchronized methods on this instance.
     */
    @Override
    public synchronized void insertOrReplaceUserBean(ImUserBean imUserBean) {
        this.__db.beginTransaction();
        try {
            // Whatever database calls the superclass makes commit together, or none do if it
            // throws, since setTransactionSuccessful is then skipped.
            super.insertOrReplaceUserBean(imUserBean);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Batch form: the superclass handles the whole list within a single transaction, so a failure
     * partway leaves none of the list's writes committed.
     */
    @Override
    public synchronized void insertOrReplaceUserBeans(List<ImUserBean> list) {
        this.__db.beginTransaction();
        try {
            super.insertOrReplaceUserBeans(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the superclass setImGroupUserRelationUser inside one transaction and returns its result
     * unchanged.
     */
    @Override
    public synchronized ImGroupUserRelationBean setImGroupUserRelationUser(
            List<ImGroupUserRelationBean> list) {
        // Declared outside the try so the value survives past the finally block and can be
        // returned after the transaction has ended.
        ImGroupUserRelationBean imGroupUserRelationUser;
        this.__db.beginTransaction();
        try {
            imGroupUserRelationUser = super.setImGroupUserRelationUser(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return imGroupUserRelationUser;
    }

    /**
     * Runs the superclass setImUserBean inside one transaction and hands back the ImGroupBean it
     * returns.
     */
    @Override
    public synchronized ImGroupBean setImUserBean(ImGroupBean imGroupBean) {
        ImGroupBean imUserBean;
        this.__db.beginTransaction();
        try {
            // The result is only returned when the superclass returns normally; an exception
            // leaves through the finally block with no commit.
            imUserBean = super.setImUserBean(imGroupBean);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return imUserBean;
    }

    /**
     * Overwrites five profile columns of the row with the given userId; rows for other users are
     * untouched, and no row is inserted when the userId is absent.
     */
    @Override
    public void updateChatGroupUserBean(long userId, String userIdEcpt, String avatarColor, String avatarName,
            String signature, String commodityUrl) {
        this.__db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; it is handed back in the finally block so the next
        // caller can reuse it.
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateChatGroupUserBean.acquire();
        // Null arguments are bound as NULL, so a null here clears the stored column rather than
        // leaving the old value in place.
        if (avatarColor == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, avatarColor);
        }
        // userIdEcpt is bound second because it is the second SET column, even though it is the
        // second parameter after userId in the method signature.
        if (userIdEcpt == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, userIdEcpt);
        }
        if (avatarName == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, avatarName);
        }
        if (signature == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, signature);
        }
        if (commodityUrl == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, commodityUrl);
        }
        // userId goes last, to placeholder 6 in the WHERE clause.
        acquire.bindLong(6, userId);
        // Binding happens before the transaction opens; only the execution itself is inside it.
        this.__db.beginTransaction();
        try {
            // The number of updated rows is not used; a userId with no row updates zero rows
            // without error.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release follows endTransaction in the same finally, so the statement returns to the
            // pool even when the update throws.
            this.__preparedStmtOfUpdateChatGroupUserBean.release(acquire);
        }
    }

    /**
     * Runs the superclass updateOrInsertGroupUser for the whole list inside one transaction under
     * this instance's lock.
     */
    @Override
    public synchronized void updateOrInsertGroupUser(List<ImUserBean> list) {
        this.__db.beginTransaction();
        try {
            super.updateOrInsertGroupUser(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Runs the superclass updateRemark for the whole list of remarks inside one transaction under
     * this instance's lock.
     */
    @Override
    public synchronized void updateRemark(List<GroupRemarkBean> list) {
        this.__db.beginTransaction();
        try {
            super.updateRemark(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Sets the alias column for one userId; a null alias clears it, and an unknown userId changes
     * no rows.
     */
    @Override
    public void updateRemarkName(String alias, long userId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateRemarkName.acquire();
        if (alias == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, alias);
        }
        // The userId goes to placeholder 2, after the alias in the SET clause.
        acquire.bindLong(2, userId);
        this.__db.beginTransaction();
        try {
            // Executes the shared statement inside a transaction and returns nothing, so callers
            // cannot tell whether a row matched.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateRemarkName.release(acquire);
        }
    }

    /**
     * Inserts or replaces any number of chat users in one transaction; if any row fails, the
     * exception propagates and none of the batch is committed.
     */
    @Override
    public void insert(ImChatUser... users) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter binds and executes once per element; an empty array executes nothing and
            // commits an empty transaction.
            this.__insertionAdapterOfImChatUser.insert(users);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes chat users by userId in one transaction; users with no stored row are skipped
     * without error.
     */
    @Override
    public void delete(ImChatUser... users) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple binds each element's userId into the DELETE statement and runs it
            // once per element.
            this.__deletionAdapterOfImChatUser.handleMultiple(users);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns one page of chat users with follow set and followed unset, newest lastMsgTime first.
     */
    @Override
    public List<ImChatUser> loadAllFans(int startIndex, int limit) {
        // LIMIT is placeholder 1 and OFFSET placeholder 2; with startIndex 20 and limit 10 the
        // result holds the 21st to 30th matching rows in newest-first order.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM im_chat_user WHERE follow = 1 AND followed = 0 ORDER BY lastMsgTime DESC LIMIT ? OFFSET ?", 2);
        // limit goes to placeholder 1 and startIndex to placeholder 2, the reverse of the
        // parameter order; in SQLite a negative limit means no limit.
        acquire.bindLong(1, limit);
        acquire.bindLong(2, startIndex);
        // Unlike the profile list queries, this read runs without a transaction around it.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column indices are resolved by name, so a missing column in im_chat_user throws
            // before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "msgStatus");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "msgType");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "follow");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "followed");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "bothTalked");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "lastMsgTime");
            // Starts with capacity for every returned row; a page past the end of the data yields
            // an empty list rather than null.
            ArrayList<ImChatUser> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                ImChatUser imChatUser = new ImChatUser();
                // userId comes back as a String and may be null, matching how the insert adapter
                // stores it.
                imChatUser.userId = query.getString(columnIndexOrThrow);
                imChatUser.name = query.getString(columnIndexOrThrow2);
                imChatUser.msgStatus = query.getInt(columnIndexOrThrow3);
                imChatUser.type = query.getInt(columnIndexOrThrow4);
                imChatUser.msgType = query.getInt(columnIndexOrThrow5);
                // The flags come back as != 0, so rows selected by follow = 1 always read follow
                // as true and followed as false.
                imChatUser.follow = query.getInt(columnIndexOrThrow6) != 0;
                imChatUser.followed = query.getInt(columnIndexOrThrow7) != 0;
                imChatUser.bothTalked = query.getInt(columnIndexOrThrow8) != 0;
                imChatUser.lastMsgTime = query.getLong(columnIndexOrThrow9);
                arrayList.add(imChatUser);
            }
            // Rows are returned in the order SQLite produced them, already sorted by lastMsgTime
            // descending.
            return arrayList;
        } finally {
            // The cursor is closed first and the pooled query released second, on both normal
            // return and exception.
            query.close();
            acquire.release();
        }
    }
}
