/*
 * Stores group records in the im_group_bean SQLite table through Room, mapping each ImGroupBean
 * field to one of 22 columns in a fixed order on writes and back again on reads. Inserts go
 * through one of two prepared insert adapters: one keeps an existing conflicting row and the other
 * overwrites it. Single-column updates reuse shared prepared statements that each call acquires,
 * binds, runs and releases. Every method here opens and closes a database transaction itself, so a
 * failure before setTransactionSuccessful rolls back that call's work. Four synchronized methods
 * run the superclass version of the same method inside one such transaction.
 */
package cn.syvefen.android.component.db.chatdb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupExtBean;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.imlib.msg.group.GroupMsg;

import java.util.ArrayList;
import java.util.List;

public final class ChatImGroupDao_Impl extends ChatImGroupDao {
    /**
     * Database that every statement here is compiled against and whose transactions wrap each
     * call; it is also asked to reject blocking calls made from inside a suspending transaction.
     */
    private final RoomDatabase __db;
    /**
     * Insert adapter using INSERT OR IGNORE: when a row with a conflicting key already exists, the
     * insert is skipped and the stored row stays untouched; only insertImGroupBeanByIgnore uses
     * it.
     */
    private final EntityInsertionAdapter<ImGroupBean> __insertionAdapterOfImGroupBean;
    /**
     * Insert adapter using INSERT OR REPLACE: a conflicting row is deleted and the new one
     * written, so every column is overwritten, including ones the caller left at their defaults;
     * only insertImGroupBean uses it.
     */
    private final EntityInsertionAdapter<ImGroupBean> __insertionAdapterOfImGroupBean_1;
    /**
     * Each SharedSQLiteStatement field below holds one fixed UPDATE or DELETE. acquire hands out a
     * cached compiled statement when it is free, or a fresh one when it is in use, and release
     * must follow so the next call can reuse the cached one.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupAvatarUrl;
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupPushFlag;
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupNoticeReadFlag;
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupNotice;
    private final SharedSQLiteStatement __preparedStmtOfUpdateManagerInvite;
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupNickNameFlag;
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupTopFlag;
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupRemark;
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupName;
    private final SharedSQLiteStatement __preparedStmtOfUpdatePreGroupName;
    private final SharedSQLiteStatement __preparedStmtOfDeleteGroupByGroupId;
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupRole;
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupStatus;
    private final SharedSQLiteStatement __preparedStmtOfUpdateUnbanGroupStatus;
    private final SharedSQLiteStatement __preparedStmtOfUpdateGroupExtBean;
    private final SharedSQLiteStatement __preparedStmtOfUpdateInGroup;
    private final SharedSQLiteStatement __preparedStmtOfUpdateChatGroupBean;

    /**
     * Builds every adapter and shared statement against the given database; no SQL is compiled
     * here, since each query string is read only when its statement is first acquired.
     */
    public ChatImGroupDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The anonymous subclass supplies only the SQL text and the bind step; the adapter owns
        // compiling, running and releasing the statement around each insert.
        this.__insertionAdapterOfImGroupBean = new EntityInsertionAdapter<ImGroupBean>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ImGroupBean imGroupBean) {
                // Bind indexes follow the column list in createQuery: groupId is 1, createTime 2,
                // and so on up to imGroupExtBean at 22. Adding a column means changing the column
                // list, the number of ? marks and this sequence together.
                supportSQLiteStatement.bindLong(1, imGroupBean.groupId);
                supportSQLiteStatement.bindLong(2, imGroupBean.createTime);
                supportSQLiteStatement.bindLong(3, imGroupBean.updateTime);
                // Nullable text fields are bound with bindNull rather than passing null to
                // bindString, which the statement API rejects with an exception.
                String groupAvatarUrl = imGroupBean.groupAvatarUrl;
                if (groupAvatarUrl == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, groupAvatarUrl);
                }
                String groupExtInfo = imGroupBean.groupExtInfo;
                if (groupExtInfo == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, groupExtInfo);
                }
                String groupName = imGroupBean.groupName;
                if (groupName == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, groupName);
                }
                String preGroupName = imGroupBean.preGroupName;
                if (preGroupName == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, preGroupName);
                }
                String defaultGroupName = imGroupBean.defaultGroupName;
                if (defaultGroupName == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, defaultGroupName);
                }
                // Numeric fields are bound directly, so a bean that never had them set writes 0
                // into these columns.
                supportSQLiteStatement.bindLong(9, imGroupBean.ownerId);
                supportSQLiteStatement.bindLong(10, imGroupBean.role);
                supportSQLiteStatement.bindLong(11, imGroupBean.topFlag);
                supportSQLiteStatement.bindLong(12, imGroupBean.pushFlag);
                supportSQLiteStatement.bindLong(13, imGroupBean.nickNameFlag);
                String groupRemark = imGroupBean.groupRemark;
                if (groupRemark == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, groupRemark);
                }
                String groupNotice = imGroupBean.groupNotice;
                if (groupNotice == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, groupNotice);
                }
                supportSQLiteStatement.bindLong(16, imGroupBean.groupStatus);
                supportSQLiteStatement.bindLong(17, imGroupBean.groupNoticeRead);
                supportSQLiteStatement.bindLong(18, imGroupBean.enableCreateChat);
                supportSQLiteStatement.bindLong(19, imGroupBean.managerInvite);
                supportSQLiteStatement.bindLong(20, imGroupBean.gmLevel);
                // The boolean is stored as an integer, 1 for true and 0 for false; the readers
                // below turn any non-zero value back into true.
                supportSQLiteStatement.bindLong(21, imGroupBean.inGroup ? 1L : 0L);
                // The extension bean is turned into a string by ChatDataDbConverters.fromGroupExt;
                // a null string is stored as NULL, and the readers reverse the step with
                // fromExtString.
                String fromGroupExt = ChatDataDbConverters.fromGroupExt(imGroupBean.imGroupExtBean);
                if (fromGroupExt == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, fromGroupExt);
                }
            }

            @Override
            public String createQuery() {
                // 22 columns and 22 placeholders, matching the bind indexes above; on a key
                // conflict SQLite drops this row, and the insert reports -1 instead of a row id.
                return "INSERT OR IGNORE INTO `im_group_bean` (`groupId`,`createTime`,`updateTime`,`groupAvatarUrl`,`groupExtInfo`,`groupName`,`preGroupName`,`defaultGroupName`,`ownerId`,`role`,`topFlag`,`pushFlag`,`nickNameFlag`,`groupRemark`,`groupNotice`,`groupStatus`,`groupNoticeRead`,`enableCreateChat`,`managerInvite`,`gmLevel`,`inGroup`,`imGroupExtBean`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds exactly like the ignore adapter above; only the conflict clause in its query
        // differs, so a change to one bind method has to be made in the other as well.
        this.__insertionAdapterOfImGroupBean_1 = new EntityInsertionAdapter<ImGroupBean>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ImGroupBean imGroupBean) {
                supportSQLiteStatement.bindLong(1, imGroupBean.groupId);
                supportSQLiteStatement.bindLong(2, imGroupBean.createTime);
                supportSQLiteStatement.bindLong(3, imGroupBean.updateTime);
                String groupAvatarUrl = imGroupBean.groupAvatarUrl;
                if (groupAvatarUrl == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, groupAvatarUrl);
                }
                String groupExtInfo = imGroupBean.groupExtInfo;
                if (groupExtInfo == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, groupExtInfo);
                }
                String groupName = imGroupBean.groupName;
                if (groupName == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, groupName);
                }
                String preGroupName = imGroupBean.preGroupName;
                if (preGroupName == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, preGroupName);
                }
                String defaultGroupName = imGroupBean.defaultGroupName;
                if (defaultGroupName == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, defaultGroupName);
                }
                supportSQLiteStatement.bindLong(9, imGroupBean.ownerId);
                supportSQLiteStatement.bindLong(10, imGroupBean.role);
                supportSQLiteStatement.bindLong(11, imGroupBean.topFlag);
                supportSQLiteStatement.bindLong(12, imGroupBean.pushFlag);
                supportSQLiteStatement.bindLong(13, imGroupBean.nickNameFlag);
                String groupRemark = imGroupBean.groupRemark;
                if (groupRemark == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, groupRemark);
                }
                String groupNotice = imGroupBean.groupNotice;
                if (groupNotice == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, groupNotice);
                }
                supportSQLiteStatement.bindLong(16, imGroupBean.groupStatus);
                supportSQLiteStatement.bindLong(17, imGroupBean.groupNoticeRead);
                supportSQLiteStatement.bindLong(18, imGroupBean.enableCreateChat);
                supportSQLiteStatement.bindLong(19, imGroupBean.managerInvite);
                supportSQLiteStatement.bindLong(20, imGroupBean.gmLevel);
                supportSQLiteStatement.bindLong(21, imGroupBean.inGroup ? 1L : 0L);
                String fromGroupExt = ChatDataDbConverters.fromGroupExt(imGroupBean.imGroupExtBean);
                if (fromGroupExt == null) {
                    supportSQLiteStatement.bindNull(22);
                } else {
                    supportSQLiteStatement.bindString(22, fromGroupExt);
                }
            }

            @Override
            public String createQuery() {
                // REPLACE removes the conflicting row first and then inserts, so any value that
                // existed only in the old row is lost unless the new bean carries it.
                return "INSERT OR REPLACE INTO `im_group_bean` (`groupId`,`createTime`,`updateTime`,`groupAvatarUrl`,`groupExtInfo`,`groupName`,`preGroupName`,`defaultGroupName`,`ownerId`,`role`,`topFlag`,`pushFlag`,`nickNameFlag`,`groupRemark`,`groupNotice`,`groupStatus`,`groupNoticeRead`,`enableCreateChat`,`managerInvite`,`gmLevel`,`inGroup`,`imGroupExtBean`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfUpdateGroupAvatarUrl = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The first placeholder is the new value and the second is the group id; each
                // single-column update below uses this same two-slot order.
                return "Update im_group_bean set groupAvatarUrl=? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateGroupPushFlag = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set pushFlag=? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateGroupNoticeReadFlag = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set groupNoticeRead=? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateGroupNotice = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The notice text is updated without touching groupNoticeRead; the read marker has
                // its own statement just above.
                return "Update im_group_bean set groupNotice=? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateManagerInvite = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set managerInvite=? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateGroupNickNameFlag = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set nickNameFlag=? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateGroupTopFlag = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set topFlag=? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateGroupRemark = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set groupRemark=? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateGroupName = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set groupName=? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdatePreGroupName = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set preGroupName=? where groupId = ?";
            }
        };
        this.__preparedStmtOfDeleteGroupByGroupId = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The only shared statement with a single placeholder, the group id.
                return "Delete from im_group_bean where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateGroupRole = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set role=? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateGroupStatus = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set groupStatus=? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateUnbanGroupStatus = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Three slots: status, serialized extension string, then group id. Both columns
                // change in one UPDATE, so a reader never sees one changed without the other.
                return "Update im_group_bean set groupStatus= ?,imGroupExtBean = ? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateGroupExtBean = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set imGroupExtBean = ? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateInGroup = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "Update im_group_bean set inGroup = ? where groupId = ?";
            }
        };
        this.__preparedStmtOfUpdateChatGroupBean = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Fifteen SET slots, then the group id as slot 16. preGroupName, groupNoticeRead,
                // enableCreateChat, gmLevel, inGroup and imGroupExtBean are not in the list, so
                // this update leaves them as stored.
                return "Update im_group_bean Set createTime = ?, groupAvatarUrl=?,groupExtInfo=?,groupName=?,defaultGroupName=?,ownerId=?,topFlag=?,pushFlag=?,nickNameFlag=?,groupRemark=?,updateTime=?,groupStatus=?,groupNotice=?,managerInvite=?,role=?  Where groupId = ?";
            }
        };
    }

    @Override
    public void deleteGroupByGroupId(long groupId) {
        // Room check that rejects a blocking call made from inside a suspending transaction; it
        // runs before any statement is taken, so a rejected call leaves nothing acquired.
        this.__db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction starts; binding reads no data and writes
        // none.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteGroupByGroupId.acquire();
        acquire.bindLong(1, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so if
            // executeUpdateDelete throws, the delete is rolled back. release runs in the same
            // finally, so the shared statement is never left checked out.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteGroupByGroupId.release(acquire);
        }
    }

    @Override
    public synchronized void deleteGroupUser(ImGroupBean imGroupBean, long userId) {
        this.__db.beginTransaction();
        try {
            // Any exception from the superclass skips setTransactionSuccessful, so endTransaction
            // rolls back everything written in this transaction and the exception reaches the
            // caller.
            super.deleteGroupUser(imGroupBean, userId);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<ImGroupBean> getChatGroupPushFlagByStatus(int pushFlag) {
        // RoomSQLiteQuery objects come from a pool keyed by argument count; release in the finally
        // returns this one, and it must not be touched after that.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM im_group_bean where pushFlag = ?", 1);
        query.bindLong(1, pushFlag);
        this.__db.assertNotSuspendingTransaction();
        // The read also runs in a transaction. It changes nothing, but a failed column lookup
        // still ends the transaction without marking it successful.
        this.__db.beginTransaction();
        try {
            // false means the cursor is used as returned rather than copied into memory first;
            // null means no cancellation signal is passed.
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                // Each column index is looked up by name once, before the loop.
                // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks the
                // column, which aborts the whole read.
                int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                int groupAvatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupAvatarUrl");
                int groupExtInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupExtInfo");
                int groupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
                int preGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preGroupName");
                int defaultGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultGroupName");
                int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
                int topFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topFlag");
                int pushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
                int nickNameFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickNameFlag");
                int groupRemarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupRemark");
                int groupNoticeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupNotice");
                int groupStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupStatus");
                int groupNoticeReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupNoticeRead");
                int enableCreateChatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enableCreateChat");
                int managerInviteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "managerInvite");
                int gmLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gmLevel");
                int inGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inGroup");
                int imGroupExtBeanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imGroupExtBean");
                // Sized from the row count so the list does not have to grow while it is filled.
                ArrayList<ImGroupBean> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ImGroupBean imGroupBean = new ImGroupBean();
                    // On an Android SQLite cursor, integer columns read as 0 when the stored value
                    // is NULL, while text columns come back as null.
                    imGroupBean.groupId = cursor.getLong(groupIdIndex);
                    imGroupBean.createTime = cursor.getLong(createTimeIndex);
                    imGroupBean.updateTime = cursor.getLong(updateTimeIndex);
                    imGroupBean.groupAvatarUrl = cursor.getString(groupAvatarUrlIndex);
                    imGroupBean.groupExtInfo = cursor.getString(groupExtInfoIndex);
                    imGroupBean.groupName = cursor.getString(groupNameIndex);
                    imGroupBean.preGroupName = cursor.getString(preGroupNameIndex);
                    imGroupBean.defaultGroupName = cursor.getString(defaultGroupNameIndex);
                    imGroupBean.ownerId = cursor.getLong(ownerIdIndex);
                    imGroupBean.role = cursor.getInt(roleIndex);
                    imGroupBean.topFlag = cursor.getInt(topFlagIndex);
                    imGroupBean.pushFlag = cursor.getInt(pushFlagIndex);
                    imGroupBean.nickNameFlag = cursor.getInt(nickNameFlagIndex);
                    imGroupBean.groupRemark = cursor.getString(groupRemarkIndex);
                    imGroupBean.groupNotice = cursor.getString(groupNoticeIndex);
                    imGroupBean.groupStatus = cursor.getInt(groupStatusIndex);
                    imGroupBean.groupNoticeRead = cursor.getInt(groupNoticeReadIndex);
                    imGroupBean.enableCreateChat = cursor.getInt(enableCreateChatIndex);
                    imGroupBean.managerInvite = cursor.getInt(managerInviteIndex);
                    imGroupBean.gmLevel = cursor.getInt(gmLevelIndex);
                    // Any non-zero stored value maps to true, matching the 1 and 0 written by the
                    // insert adapters and updateInGroup.
                    imGroupBean.inGroup = cursor.getInt(inGroupIndex) != 0;
                    // The stored string goes back through the converter; for a NULL column the
                    // bean gets whatever fromExtString returns for null.
                    imGroupBean.imGroupExtBean = ChatDataDbConverters.fromExtString(cursor.getString(imGroupExtBeanIndex));
                    arrayList.add(imGroupBean);
                }
                // Success is marked only after the whole cursor has been read, so the returned
                // list reflects one consistent snapshot of the table.
                this.__db.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor is closed and the pooled query released even when mapping throws,
                // before the outer finally ends the transaction.
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<ImGroupBean> getChatGroupUserByGroupIds(List<Long> list) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("Select ");
        builder.append("*");
        builder.append(" FROM im_group_bean where groupId IN(");
        int size = list.size();
        // For three ids this appends ?,?,? and gives Select * FROM im_group_bean where groupId
        // IN(?,?,?) Order by createTime; an empty list appends nothing, and SQLite treats IN() as
        // matching no row.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(") Order by createTime");
        // The argument count equals the list size; the pool supplies a query object with at least
        // that many slots.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        // SQLite arguments are 1-based, so binding starts at 1. For the ids [5, null, 9], slot 1
        // gets 5, slot 2 gets NULL and slot 3 gets 9.
        int argIndex = 1;
        for (Long id : list) {
            // A null id is bound as NULL, which never compares equal inside IN, so it matches
            // nothing rather than causing an error.
            if (id == null) {
                query.bindNull(argIndex);
            } else {
                query.bindLong(argIndex, id.longValue());
            }
            argIndex++;
        }
        // Unlike the single-value reads, the suspending-transaction check here comes after the SQL
        // is built and bound, still before any database access.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                int groupAvatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupAvatarUrl");
                int groupExtInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupExtInfo");
                int groupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
                int preGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preGroupName");
                int defaultGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultGroupName");
                int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
                int topFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topFlag");
                int pushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
                int nickNameFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickNameFlag");
                int groupRemarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupRemark");
                int groupNoticeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupNotice");
                int groupStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupStatus");
                int groupNoticeReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupNoticeRead");
                int enableCreateChatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enableCreateChat");
                int managerInviteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "managerInvite");
                int gmLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gmLevel");
                int inGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inGroup");
                int imGroupExtBeanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imGroupExtBean");
                // Rows arrive already ordered by createTime, so appending in cursor order keeps
                // that order in the list.
                ArrayList<ImGroupBean> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ImGroupBean imGroupBean = new ImGroupBean();
                    imGroupBean.groupId = cursor.getLong(groupIdIndex);
                    imGroupBean.createTime = cursor.getLong(createTimeIndex);
                    imGroupBean.updateTime = cursor.getLong(updateTimeIndex);
                    imGroupBean.groupAvatarUrl = cursor.getString(groupAvatarUrlIndex);
                    imGroupBean.groupExtInfo = cursor.getString(groupExtInfoIndex);
                    imGroupBean.groupName = cursor.getString(groupNameIndex);
                    imGroupBean.preGroupName = cursor.getString(preGroupNameIndex);
                    imGroupBean.defaultGroupName = cursor.getString(defaultGroupNameIndex);
                    imGroupBean.ownerId = cursor.getLong(ownerIdIndex);
                    imGroupBean.role = cursor.getInt(roleIndex);
                    imGroupBean.topFlag = cursor.getInt(topFlagIndex);
                    imGroupBean.pushFlag = cursor.getInt(pushFlagIndex);
                    imGroupBean.nickNameFlag = cursor.getInt(nickNameFlagIndex);
                    imGroupBean.groupRemark = cursor.getString(groupRemarkIndex);
                    imGroupBean.groupNotice = cursor.getString(groupNoticeIndex);
                    imGroupBean.groupStatus = cursor.getInt(groupStatusIndex);
                    imGroupBean.groupNoticeRead = cursor.getInt(groupNoticeReadIndex);
                    imGroupBean.enableCreateChat = cursor.getInt(enableCreateChatIndex);
                    imGroupBean.managerInvite = cursor.getInt(managerInviteIndex);
                    imGroupBean.gmLevel = cursor.getInt(gmLevelIndex);
                    // Same non-zero-is-true rule as the other readers, written as a default of
                    // true that is cleared when the column holds 0.
                    boolean inGroup = true;
                    if (cursor.getInt(inGroupIndex) == 0) {
                        inGroup = false;
                    }
                    imGroupBean.inGroup = inGroup;
                    imGroupBean.imGroupExtBean = ChatDataDbConverters.fromExtString(cursor.getString(imGroupExtBeanIndex));
                    arrayList.add(imGroupBean);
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

    @Override
    public ImGroupBean getImGroupUserByGroupIdAndUserId(long groupId) {
        ImGroupBean imGroupBean;
        // A single argument slot, the group id; no other column takes part in the filter.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM im_group_bean where groupId = ?", 1);
        query.bindLong(1, groupId);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.__db, query, false, null);
            try {
                int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
                int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
                int groupAvatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupAvatarUrl");
                int groupExtInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupExtInfo");
                int groupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
                int preGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preGroupName");
                int defaultGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultGroupName");
                int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
                int topFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topFlag");
                int pushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
                int nickNameFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickNameFlag");
                int groupRemarkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupRemark");
                int groupNoticeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupNotice");
                int groupStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupStatus");
                int groupNoticeReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupNoticeRead");
                int enableCreateChatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enableCreateChat");
                int managerInviteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "managerInvite");
                int gmLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gmLevel");
                int inGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inGroup");
                int imGroupExtBeanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imGroupExtBean");
                // moveToFirst is false on an empty cursor, which leads to the null result; any
                // further rows are ignored.
                if (cursor.moveToFirst()) {
                    imGroupBean = new ImGroupBean();
                    imGroupBean.groupId = cursor.getLong(groupIdIndex);
                    imGroupBean.createTime = cursor.getLong(createTimeIndex);
                    imGroupBean.updateTime = cursor.getLong(updateTimeIndex);
                    imGroupBean.groupAvatarUrl = cursor.getString(groupAvatarUrlIndex);
                    imGroupBean.groupExtInfo = cursor.getString(groupExtInfoIndex);
                    imGroupBean.groupName = cursor.getString(groupNameIndex);
                    imGroupBean.preGroupName = cursor.getString(preGroupNameIndex);
                    imGroupBean.defaultGroupName = cursor.getString(defaultGroupNameIndex);
                    imGroupBean.ownerId = cursor.getLong(ownerIdIndex);
                    imGroupBean.role = cursor.getInt(roleIndex);
                    imGroupBean.topFlag = cursor.getInt(topFlagIndex);
                    imGroupBean.pushFlag = cursor.getInt(pushFlagIndex);
                    imGroupBean.nickNameFlag = cursor.getInt(nickNameFlagIndex);
                    imGroupBean.groupRemark = cursor.getString(groupRemarkIndex);
                    imGroupBean.groupNotice = cursor.getString(groupNoticeIndex);
                    imGroupBean.groupStatus = cursor.getInt(groupStatusIndex);
                    imGroupBean.groupNoticeRead = cursor.getInt(groupNoticeReadIndex);
                    imGroupBean.enableCreateChat = cursor.getInt(enableCreateChatIndex);
                    imGroupBean.managerInvite = cursor.getInt(managerInviteIndex);
                    imGroupBean.gmLevel = cursor.getInt(gmLevelIndex);
                    imGroupBean.inGroup = cursor.getInt(inGroupIndex) != 0;
                    imGroupBean.imGroupExtBean = ChatDataDbConverters.fromExtString(cursor.getString(imGroupExtBeanIndex));
                } else {
                    imGroupBean = null;
                }
                // A null result is still a successful read, so the transaction is marked
                // successful either way.
                this.__db.setTransactionSuccessful();
                return imGroupBean;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insertImGroupBean(ImGroupBean imGroupBean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The _1 adapter is the REPLACE one; using the other adapter here would leave the
            // stored row unchanged on a conflict.
            long insertAndReturnId = this.__insertionAdapterOfImGroupBean_1.insertAndReturnId(imGroupBean);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insertImGroupBeanByIgnore(ImGroupBean imGroupBean) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The IGNORE adapter; an ignored row still counts as a successful transaction, so
            // nothing is rolled back.
            long insertAndReturnId = this.__insertionAdapterOfImGroupBean.insertAndReturnId(imGroupBean);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateChatGroupBean(long groupId, long createTime, String groupAvatarUrl, String groupExtInfo, String groupName, String defaultGroupName, long ownerId, int topFlag, int pushFlag, int nickNameFlag, String groupRemark, long updateTime, int groupStatus, String groupNotice, int managerInvite, int role) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateChatGroupBean.acquire();
        // Bind slots follow the SET order, not the parameter order: createTime is slot 1, and
        // groupId, the first parameter, is bound last as slot 16.
        acquire.bindLong(1, createTime);
        if (groupAvatarUrl == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, groupAvatarUrl);
        }
        if (groupExtInfo == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, groupExtInfo);
        }
        if (groupName == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, groupName);
        }
        if (defaultGroupName == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, defaultGroupName);
        }
        acquire.bindLong(6, ownerId);
        // int flags are widened to long for bindLong; the stored number is the same.
        acquire.bindLong(7, topFlag);
        acquire.bindLong(8, pushFlag);
        acquire.bindLong(9, nickNameFlag);
        if (groupRemark == null) {
            acquire.bindNull(10);
        } else {
            acquire.bindString(10, groupRemark);
        }
        // updateTime sits between groupRemark and groupStatus in the SET list, so it takes slot 11
        // even though it is a later parameter.
        acquire.bindLong(11, updateTime);
        acquire.bindLong(12, groupStatus);
        if (groupNotice == null) {
            acquire.bindNull(13);
        } else {
            acquire.bindString(13, groupNotice);
        }
        acquire.bindLong(14, managerInvite);
        acquire.bindLong(15, role);
        // The group id goes last because the WHERE placeholder is the last one in the query text.
        acquire.bindLong(16, groupId);
        // The transaction begins only after all sixteen slots are bound; a failure in the update
        // rolls back, and release still returns the statement.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateChatGroupBean.release(acquire);
        }
    }

    @Override
    public void updateGroupAvatarUrl(long groupId, String groupAvatarUrl) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateGroupAvatarUrl.acquire();
        if (groupAvatarUrl == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, groupAvatarUrl);
        }
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateGroupAvatarUrl.release(acquire);
        }
    }

    @Override
    public void updateGroupExtBean(long groupId, ImGroupExtBean imGroupExtBean) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateGroupExtBean.acquire();
        // A null conversion result is bound as NULL, clearing the column.
        String fromGroupExt = ChatDataDbConverters.fromGroupExt(imGroupExtBean);
        if (fromGroupExt == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, fromGroupExt);
        }
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateGroupExtBean.release(acquire);
        }
    }

    @Override
    public void updateGroupName(long groupId, String groupName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateGroupName.acquire();
        if (groupName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, groupName);
        }
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateGroupName.release(acquire);
        }
    }

    @Override
    public void updateGroupNickNameFlag(long groupId, int nickNameFlag) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateGroupNickNameFlag.acquire();
        acquire.bindLong(1, nickNameFlag);
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateGroupNickNameFlag.release(acquire);
        }
    }

    @Override
    public void updateGroupNotice(long groupId, String groupNotice) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateGroupNotice.acquire();
        if (groupNotice == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, groupNotice);
        }
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateGroupNotice.release(acquire);
        }
    }

    @Override
    public void updateGroupNoticeReadFlag(long groupId, int groupNoticeRead) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateGroupNoticeReadFlag.acquire();
        acquire.bindLong(1, groupNoticeRead);
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateGroupNoticeReadFlag.release(acquire);
        }
    }

    @Override
    public void updateGroupPushFlag(long groupId, int pushFlag) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateGroupPushFlag.acquire();
        acquire.bindLong(1, pushFlag);
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateGroupPushFlag.release(acquire);
        }
    }

    @Override
    public void updateGroupRemark(long groupId, String groupRemark) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateGroupRemark.acquire();
        if (groupRemark == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, groupRemark);
        }
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateGroupRemark.release(acquire);
        }
    }

    @Override
    public void updateGroupRole(long groupId, int role) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateGroupRole.acquire();
        acquire.bindLong(1, role);
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateGroupRole.release(acquire);
        }
    }

    @Override
    public void updateGroupStatus(long groupId, int groupStatus) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateGroupStatus.acquire();
        acquire.bindLong(1, groupStatus);
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateGroupStatus.release(acquire);
        }
    }

    @Override
    public void updateGroupTop(List<String> list, int topFlag) {
        this.__db.assertNotSuspendingTransaction();
        // Built per call because the placeholder count depends on the list size, so it cannot be
        // one of the shared prepared statements.
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("Update im_group_bean set topFlag=");
        builder.append("?");
        builder.append(" where groupId IN(");
        // For the ids ["7", "8"] the SQL becomes Update im_group_bean set topFlag=? where groupId
        // IN(?,?), three slots in all; an empty list gives IN(), which updates no row.
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(builder.toString());
        // topFlag takes slot 1, so the id slots start at 2.
        compileStatement.bindLong(1, topFlag);
        int argIndex = 2;
        for (String groupId : list) {
            // Null ids bind as NULL and match no row.
            if (groupId == null) {
                compileStatement.bindNull(argIndex);
            } else {
                compileStatement.bindString(argIndex, groupId);
            }
            argIndex++;
        }
        // Compiling and binding happen outside the transaction; only the execute runs inside it.
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateGroupTopFlag(long groupId, int topFlag) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateGroupTopFlag.acquire();
        acquire.bindLong(1, topFlag);
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateGroupTopFlag.release(acquire);
        }
    }

    @Override
    public void updateInGroup(long groupId, boolean inGroup) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateInGroup.acquire();
        acquire.bindLong(1, inGroup ? 1L : 0L);
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateInGroup.release(acquire);
        }
    }

    @Override
    public void updateManagerInvite(long groupId, int managerInvite) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateManagerInvite.acquire();
        acquire.bindLong(1, managerInvite);
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateManagerInvite.release(acquire);
        }
    }

    @Override
    public synchronized void updateOrInsert(ImGroupBean imGroupBean) {
        this.__db.beginTransaction();
        try {
            super.updateOrInsert(imGroupBean);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updatePreGroupName(long groupId, String preGroupName) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdatePreGroupName.acquire();
        if (preGroupName == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, preGroupName);
        }
        acquire.bindLong(2, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdatePreGroupName.release(acquire);
        }
    }

    @Override
    public synchronized void updateUnbanGroupStatus(LimitCheckModel limitCheckModel, long groupId) {
        this.__db.beginTransaction();
        try {
            super.updateUnbanGroupStatus(limitCheckModel, groupId);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public synchronized void updateUnbanGroupStatusByGroupMsg(GroupMsg groupMsg, long groupId, int status) {
        this.__db.beginTransaction();
        try {
            super.updateUnbanGroupStatusByGroupMsg(groupMsg, groupId, status);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateUnbanGroupStatus(long groupId, int groupStatus, ImGroupExtBean imGroupExtBean) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateUnbanGroupStatus.acquire();
        acquire.bindLong(1, groupStatus);
        // Converted with the same converter the insert adapters use; a null result is bound as
        // NULL.
        String fromGroupExt = ChatDataDbConverters.fromGroupExt(imGroupExtBean);
        if (fromGroupExt == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, fromGroupExt);
        }
        acquire.bindLong(3, groupId);
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateUnbanGroupStatus.release(acquire);
        }
    }
}
