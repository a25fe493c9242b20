/*
 * Implements the notice data-access methods on top of Room. It stores Notice rows in the notice
 * table, rewrites chosen columns by notice id or by post, and reads rows back as Notice objects,
 * filtered by read flag, type lists, tab index and location and paged by offset. The constructor
 * builds one insertion adapter and one shared statement per fixed write, all tied to the same
 * database handle; each write method acquires its statement, binds arguments by position, runs it
 * inside a transaction and releases it. Reads acquire a pooled query, bind its arguments and map
 * each cursor row, column by column, into a new Notice. SQL that depends on a list gets one
 * placeholder per entry, so every later argument position shifts by the list size, and the last
 * five methods wrap superclass logic in a single transaction.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.db.RoomConverters;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Extends NoticeDao. It supplies the SQL-backed bodies for the abstract queries and wraps the
 * concrete batch methods in transactions. Its only state is the final fields below: the database
 * handle and the write helpers built once in the constructor and reused by every call on this
 * instance.
 */
public final class NoticeDao_Impl extends NoticeDao {
  /**
   * Database handle used for every transaction, query and per-call statement compile. The
   * insertion adapter and the shared statements are built against this same handle in the
   * constructor, so they always run on the database this DAO was created for.
   */
  private final RoomDatabase __db;

  /**
   * Holds the 42-column INSERT OR IGNORE for the notice table. insertNotice reuses it, so the
   * statement is compiled once and then rebound for each Notice instead of being rebuilt per call.
   */
  private final EntityInsertionAdapter<Notice> __insertionAdapterOfNotice;

  /**
   * Used only by deleteNotice. Like every SharedSQLiteStatement field here, the SQL text is fixed
   * when the object is constructed, compiled when first acquired and handed back with release, so
   * later calls skip compilation.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotice;

  /**
   * Used only by deleteAllNotice; the statement takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotice;

  /**
   * Used only by setReadNotice. It updates by targetPostId, so one call can touch many notices.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetReadNotice;

  /**
   * Used only by setReadNoticeAndUid. It adds an actor match on top of the post-wide read update.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetReadNoticeAndUid;

  /**
   * Used only by setNeverNoticeByPostId. The column it writes decides whether rows count in the
   * unread queries further down.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNeverNoticeByPostId;

  /**
   * Used only by setIdNotice. Despite the field name, it changes just the read flag of one id.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetIdNotice;

  /**
   * Used only by setReadAndThankNotice. Both flags change in a single UPDATE.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetReadAndThankNotice;

  /**
   * Used only by setLikeNumNotice. It has nine placeholders, the most among the count-style
   * updates that do not touch post content.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetLikeNumNotice;

  /**
   * Used only by setWipeDustNumNotice. It has eight placeholders with the id last.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetWipeDustNumNotice;

  /**
   * Used only by updateFoldNotice. With ten placeholders it also rewrites postContent and
   * attachmentsModel.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFoldNotice;

  /**
   * Used only by setVoteNumNotice. It has the same placeholder layout as the wipe-dust update,
   * with voteNum in place of wipeDustNum.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetVoteNumNotice;

  /**
   * Used only by setGiftNumNotice. It carries thank as well as the count columns.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetGiftNumNotice;

  /**
   * Used only by setNewNotice. It writes the first avatar pair rather than the ...1 columns.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNewNotice;

  /**
   * Used only by setVideoPartyNotice. It is setNewNotice's update with extJson added.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetVideoPartyNotice;

  /**
   * Used only by setNotice. It is setNewNotice's update with actorIdEcpt added.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNotice;

  /**
   * Used only by setPostContent.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetPostContent;

  /**
   * Used only by updateErrorData. It moves rows between tabIndex values for a single type.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateErrorData;

  /**
   * Builds every write helper up front but executes nothing. Each anonymous subclass only returns
   * its SQL text, which Room compiles when the helper is first used. The column list in the insert
   * text and the positions written in bind() must stay in the same order. Otherwise values land in
   * the wrong columns with no error, as long as the types still bind.
   */
  public NoticeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // insert() on this adapter acquires its statement, calls bind once per entity, executes each
    // insert and releases the statement. One compiled statement therefore serves a whole batch.
    this.__insertionAdapterOfNotice = new EntityInsertionAdapter<Notice>(__db) {
      @Override
      public String createQuery() {
        // Names 42 columns with 42 matching placeholders. The position of each name here is the
        // index bind() writes to, so adding a column means changing this list and every index
        // after it. OR IGNORE makes a row that would break a table constraint, such as a duplicate
        // key, be skipped silently: the stored row stays as it was and no exception reaches
        // insertNotice. The insert therefore never overwrites an existing notice.
        return "INSERT OR IGNORE INTO `notice` (`id`,`type`,`title`,`content`,`push`,`attachmentsModel`,`targetId`,`targetIdEcpt`,`targetPostId`,`targetCommentId`,`subTargetId`,`targetComplaintId`,`actorIdEcpt`,`targetUserIdEcpt`,`targetUserAvatarName`,`targetUserAvatarColor`,`targetUserAvatarName1`,`targetUserAvatarColor1`,`read`,`createTime`,`deleted`,`officialTag`,`likeNum`,`prefix`,`desUserIdEcpt`,`postContent`,`receiverId`,`voteNum`,`giftNum`,`wipeDustNum`,`songId`,`thank`,`tab`,`extJson`,`defendUrl`,`tabIndex`,`targetDefendUrl`,`foldNum`,`likeType`,`actorId`,`neverNotice`,`noticeLocation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notice value) {
        // The id is bound exactly as the Notice holds it. Nothing in this statement swaps a zero
        // id for a generated one.
        stmt.bindLong(1, value.id);
        // type is stored as the text RoomConverters.fromNoticeType returns. When the converter
        // yields null, the column gets SQL NULL instead, and the read paths turn that text back
        // with fromNoticeTypeString.
        final String _tmp = RoomConverters.fromNoticeType(value.type);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // bindString does not accept null, so every nullable String column is checked first and
        // written with bindNull when absent. title, content, push and the later text columns all
        // follow this pattern.
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.push == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.push);
        }
        // attachmentsModel is flattened to a single text value by RoomConverters.fromAttachment.
        // The readers rebuild it with RoomConverters.fromString, so those two must agree on the
        // format or attachments come back wrong.
        final String _tmp_1 = RoomConverters.fromAttachment(value.attachmentsModel);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Primitive long fields cannot be null, so targetId here and the post, comment, sub-target
        // and complaint ids below bind directly with no null branch.
        stmt.bindLong(7, value.targetId);
        if (value.targetIdEcpt == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.targetIdEcpt);
        }
        stmt.bindLong(9, value.targetPostId);
        stmt.bindLong(10, value.targetCommentId);
        stmt.bindLong(11, value.subTargetId);
        stmt.bindLong(12, value.targetComplaintId);
        if (value.actorIdEcpt == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.actorIdEcpt);
        }
        if (value.targetUserIdEcpt == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.targetUserIdEcpt);
        }
        if (value.targetUserAvatarName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.targetUserAvatarName);
        }
        if (value.targetUserAvatarColor == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.targetUserAvatarColor);
        }
        if (value.targetUserAvatarName1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.targetUserAvatarName1);
        }
        if (value.targetUserAvatarColor1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.targetUserAvatarColor1);
        }
        // Booleans are stored as 1 or 0. Every reader below maps any non-zero value back to true,
        // and the read-flag filters compare against the same 1 or 0.
        final int _tmp_2 = value.read ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        // createTime is the sort key of every ordered query in this class. It is stored unchanged,
        // so the caller decides the unit and the scale.
        stmt.bindLong(20, value.createTime);
        final int _tmp_3 = value.deleted ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        stmt.bindLong(22, value.officialTag);
        stmt.bindLong(23, value.likeNum);
        if (value.prefix == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.prefix);
        }
        if (value.desUserIdEcpt == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.desUserIdEcpt);
        }
        if (value.postContent == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.postContent);
        }
        // receiverId is a boxed, nullable field. Null becomes SQL NULL here, and each reader
        // checks isNull before getInt, so the absence survives the round trip instead of coming
        // back as 0.
        if (value.receiverId == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.receiverId);
        }
        stmt.bindLong(28, value.voteNum);
        stmt.bindLong(29, value.giftNum);
        stmt.bindLong(30, value.wipeDustNum);
        stmt.bindLong(31, value.songId);
        final int _tmp_4 = value.thank ? 1 : 0;
        stmt.bindLong(32, _tmp_4);
        if (value.tab == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.tab);
        }
        if (value.extJson == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.extJson);
        }
        if (value.defendUrl == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.defendUrl);
        }
        // tabIndex decides which tab-filtered queries return the row. It is also the column
        // updateErrorData rewrites.
        stmt.bindLong(36, value.tabIndex);
        if (value.targetDefendUrl == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.targetDefendUrl);
        }
        stmt.bindLong(38, value.foldNum);
        stmt.bindLong(39, value.likeType);
        stmt.bindLong(40, value.actorId);
        // neverNotice and noticeLocation are plain ints. The unread queries keep only neverNotice
        // = 0, and several reads keep noticeLocation = 1 or a channel value, so these stored
        // numbers decide which lists the notice appears in.
        stmt.bindLong(41, value.neverNotice);
        stmt.bindLong(42, value.noticeLocation);
      }
    };
    // Removes one row by id. A missing id changes nothing and raises no error.
    this.__preparedStmtOfDeleteNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From notice Where id = ?";
        return _query;
      }
    };
    // The delete has no WHERE clause, so it empties the whole table in one statement.
    this.__preparedStmtOfDeleteAllNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From notice";
        return _query;
      }
    };
    // Updates by post rather than by notice. Every row whose targetPostId matches receives the
    // same read value, whatever its type or actor.
    this.__preparedStmtOfSetReadNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set read = ? Where targetPostId = ?";
        return _query;
      }
    };
    // The post-wide read update narrowed to one actor. With a null actorIdEcpt the comparison is
    // never true, so no row matches.
    this.__preparedStmtOfSetReadNoticeAndUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set read = ? Where targetPostId = ? and actorIdEcpt = ?";
        return _query;
      }
    };
    // Writes neverNotice for every notice of one post. getUnReadNotice, getUnReadCount,
    // getUnReadCountInTest and queryNoticeUnreadCountInTypes keep only rows where it equals 0.
    this.__preparedStmtOfSetNeverNoticeByPostId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set neverNotice = ? Where targetPostId = ? ";
        return _query;
      }
    };
    // Only the read flag changes, and the key is the notice's own id.
    this.__preparedStmtOfSetIdNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set read = ? Where id = ?";
        return _query;
      }
    };
    // Updates read and thank together on one row, keyed by id.
    this.__preparedStmtOfSetReadAndThankNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set read = ?, thank= ? Where id = ?";
        return _query;
      }
    };
    // Rewrites the like summary of an existing notice: the count, prefix, read flag, createTime,
    // the second avatar pair, targetDefendUrl and likeType. Because createTime changes, the row
    // also moves within every createTime-ordered page.
    this.__preparedStmtOfSetLikeNumNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set likeNum = ? , prefix = ? ,read = ?,createTime = ?,targetUserAvatarName1 = ?,targetUserAvatarColor1 = ?,targetDefendUrl =?,likeType = ? Where id = ? ";
        return _query;
      }
    };
    // Same column set as the like update without likeType, with wipeDustNum as the count. The id
    // moves up to placeholder 8.
    this.__preparedStmtOfSetWipeDustNumNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set wipeDustNum = ? , prefix = ? ,read = ?,createTime = ?,targetUserAvatarName1 = ?,targetUserAvatarColor1 = ?,targetDefendUrl =? Where id = ? ";
        return _query;
      }
    };
    // The widest of the summary updates. Besides the shared columns it replaces postContent and
    // attachmentsModel, which puts the id at placeholder 10.
    this.__preparedStmtOfUpdateFoldNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set foldNum = ? , prefix = ? ,read = ?,createTime = ?,targetUserAvatarName1 = ?,targetUserAvatarColor1 = ?,targetDefendUrl =?,postContent = ?, attachmentsModel = ? Where id = ? ";
        return _query;
      }
    };
    // Same placeholder layout as the wipe-dust update, with voteNum as the count: eight
    // placeholders, id last.
    this.__preparedStmtOfSetVoteNumNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set voteNum = ? , prefix = ? ,read = ?,createTime = ?,targetUserAvatarName1 = ?,targetUserAvatarColor1 = ?,targetDefendUrl = ? Where id = ? ";
        return _query;
      }
    };
    // thank sits between the avatar colour and targetDefendUrl. setGiftNumNotice binds its
    // arguments in exactly this order.
    this.__preparedStmtOfSetGiftNumNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set giftNum = ? , prefix = ? ,read = ?,createTime = ?,targetUserAvatarName1 = ?,targetUserAvatarColor1 = ?,thank = ?,targetDefendUrl =? Where id = ? ";
        return _query;
      }
    };
    // Refreshes subTargetId, content, defendUrl and the first avatar pair (targetUserAvatarName
    // and targetUserAvatarColor), unlike the count updates, which write the ...1 pair.
    this.__preparedStmtOfSetNewNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set subTargetId = ?,prefix = ? ,read = ?,createTime = ?,targetUserAvatarName = ?,targetUserAvatarColor = ?,content = ?,defendUrl=? Where id = ? ";
        return _query;
      }
    };
    // setNewNotice's column set plus extJson after defendUrl, which pushes the id to placeholder
    // 10.
    this.__preparedStmtOfSetVideoPartyNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set subTargetId = ?,prefix = ? ,read = ?,createTime = ?,targetUserAvatarName = ?,targetUserAvatarColor = ?,content = ?,defendUrl=?,extJson=? Where id = ? ";
        return _query;
      }
    };
    // setNewNotice's column set plus actorIdEcpt before defendUrl. The id again ends at
    // placeholder 10.
    this.__preparedStmtOfSetNotice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set subTargetId = ?,prefix = ? ,read = ?,createTime = ?,targetUserAvatarName = ?,targetUserAvatarColor = ?,content = ?,actorIdEcpt = ?,defendUrl=? Where id = ? ";
        return _query;
      }
    };
    // Replaces only the post text of one notice.
    this.__preparedStmtOfSetPostContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set postContent = ? Where id = ?";
        return _query;
      }
    };
    // SET takes the new tabIndex at placeholder 1 and WHERE the old one at 2. updateErrorData
    // binds them in that order even though its own parameters list the old value first.
    this.__preparedStmtOfUpdateErrorData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update notice Set tabIndex = ? Where tabIndex = ? and type = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts every given notice within one transaction. If any insert throws, endTransaction runs
   * without the success mark and every row from this call rolls back. Rows skipped by OR IGNORE do
   * not throw, so in a batch of three where one duplicates a stored row, the other two are
   * committed. An empty array begins and commits a transaction that writes nothing.
   */
  @Override
  public void insertNotice(Notice... notice) {
    // Room's check that this blocking call is not made from inside a suspending, coroutine-based
    // transaction of this database. Most methods below begin with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotice.insert(notice);
      // Reached only if every insert returned normally. Without this mark, endTransaction in
      // finally would roll the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with this id. The shared statement is bound before the transaction starts and
   * released in finally after the transaction ends, so it goes back even when execution throws.
   * Releasing it earlier would let another caller acquire and rebind it while this delete is still
   * running.
   */
  @Override
  public void deleteNotice(long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotice.acquire();
    int _argIndex = 1;
    // Placeholder positions start at 1, as in SQLite. This statement has a single one.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is discarded. Because the
      // method is void, callers cannot tell whether the id existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotice.release(_stmt);
    }
  }

  /**
   * Clears the table inside a transaction. An empty table makes this a no-op that still commits.
   */
  @Override
  public void deleteAllNotice() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotice.acquire();
    __db.beginTransaction();
    try {
      // No arguments are bound; the shared statement runs exactly as compiled.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllNotice.release(_stmt);
    }
  }

  /**
   * Flags every notice of post postId as read or unread. The method takes postId first, but the
   * SQL needs read at placeholder 1, so read is bound before postId.
   */
  @Override
  public void setReadNotice(long postId, boolean read) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReadNotice.acquire();
    int _argIndex = 1;
    // true becomes 1 and false 0, matching how insert stores the flag.
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, postId);
    // Binding happens before beginTransaction because it touches no data. Only the execution needs
    // to be inside the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction comes before release, so the statement is handed back only after the write
      // has been committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfSetReadNotice.release(_stmt);
    }
  }

  /**
   * Like setReadNotice, but only rows whose actorIdEcpt equals the given string change. A null
   * argument binds SQL NULL, and actorIdEcpt = NULL is never true, so no row changes in that case.
   */
  @Override
  public void setReadNoticeAndUid(long postId, boolean read, String actorIdEcpt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReadNoticeAndUid.acquire();
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, postId);
    _argIndex = 3;
    // The actor is the third placeholder, after read and the post id, following the WHERE text
    // left to right.
    if (actorIdEcpt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, actorIdEcpt);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReadNoticeAndUid.release(_stmt);
    }
  }

  /**
   * Stores neverNotice for all notices of one post. Any non-zero value removes those rows from the
   * unread list and the unread counts that require neverNotice = 0; writing 0 brings them back.
   * Example: (77, 1) hides every notice of post 77 from getUnReadCount.
   */
  @Override
  public void setNeverNoticeByPostId(long targetPostId, int neverNotice) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNeverNoticeByPostId.acquire();
    int _argIndex = 1;
    // neverNotice is the SET value at position 1, so it is bound before targetPostId even though
    // the parameters list the post first.
    _stmt.bindLong(_argIndex, neverNotice);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, targetPostId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNeverNoticeByPostId.release(_stmt);
    }
  }

  /**
   * Sets the read flag of the single notice with this id. read goes to placeholder 1 and the id to
   * 2, the reverse of the parameter order.
   */
  @Override
  public void setIdNotice(long id, boolean read) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetIdNotice.acquire();
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetIdNotice.release(_stmt);
    }
  }

  /**
   * Writes both flags of one notice in a single UPDATE, so no reader can see one changed without
   * the other. Example: read true and thank false bind 1 and 0, then the id at 3.
   */
  @Override
  public void setReadAndThankNotice(long id, boolean read, boolean thank) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetReadAndThankNotice.acquire();
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = thank ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetReadAndThankNotice.release(_stmt);
    }
  }

  /**
   * Overwrites the like summary of the notice with this id, using the nine-placeholder update
   * built in the constructor. Each argument lands at its column's position in that SQL rather than
   * its position in the parameter list: likeNum is 1 and the id is 9. Null strings are stored as
   * NULL, so they clear the column instead of keeping the old value.
   */
  @Override
  public void setLikeNumNotice(long id, int likeNum, String prefix, boolean read, long createTime,
      String targetUserAvatarName1, String targetUserAvatarColor1, String targetDefendUrl,
      int likeType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLikeNumNotice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, likeNum);
    _argIndex = 2;
    if (prefix == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, prefix);
    }
    _argIndex = 3;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    // createTime is replaced, so the next createTime desc page read places the row at its new
    // position, possibly on a different page.
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 5;
    if (targetUserAvatarName1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarName1);
    }
    _argIndex = 6;
    if (targetUserAvatarColor1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarColor1);
    }
    _argIndex = 7;
    if (targetDefendUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetDefendUrl);
    }
    _argIndex = 8;
    // Among the updates, only this one writes likeType; the other count updates leave it as
    // stored.
    _stmt.bindLong(_argIndex, likeType);
    _argIndex = 9;
    // The id fills the WHERE placeholder. An unknown id updates nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetLikeNumNotice.release(_stmt);
    }
  }

  /**
   * Same flow as setLikeNumNotice, but with wipeDustNum at position 1 and no likeType, so the id
   * moves up to position 8. The row's stored likeType is left as it was.
   */
  @Override
  public void setWipeDustNumNotice(long id, int wipeDustNum, String prefix, boolean read,
      long createTime, String targetUserAvatarName1, String targetUserAvatarColor1,
      String targetDefendUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetWipeDustNumNotice.acquire();
    int _argIndex = 1;
    // Position 1 takes the count because wipeDustNum is the first column in the SET list.
    _stmt.bindLong(_argIndex, wipeDustNum);
    _argIndex = 2;
    if (prefix == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, prefix);
    }
    _argIndex = 3;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 5;
    if (targetUserAvatarName1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarName1);
    }
    _argIndex = 6;
    if (targetUserAvatarColor1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarColor1);
    }
    _argIndex = 7;
    if (targetDefendUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetDefendUrl);
    }
    // Eight placeholders in all: the seven SET values, then the id.
    _argIndex = 8;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetWipeDustNumNotice.release(_stmt);
    }
  }

  /**
   * Updates the fold summary of one notice, including its post text and attachment. Ten
   * placeholders are bound, with the id last. A null postContent or targetDefendUrl clears the
   * stored value.
   */
  @Override
  public void updateFoldNotice(long id, int foldNum, String prefix, boolean read, long createTime,
      String targetUserAvatarName1, String targetUserAvatarColor1, String targetDefendUrl,
      String postContent, Attachment attachment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFoldNotice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, foldNum);
    _argIndex = 2;
    if (prefix == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, prefix);
    }
    _argIndex = 3;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 5;
    if (targetUserAvatarName1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarName1);
    }
    _argIndex = 6;
    if (targetUserAvatarColor1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarColor1);
    }
    _argIndex = 7;
    if (targetDefendUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetDefendUrl);
    }
    _argIndex = 8;
    if (postContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postContent);
    }
    _argIndex = 9;
    // The attachment goes through the same converter as the insert path. If the converter returns
    // null, the column becomes NULL; otherwise its text is stored.
    final String _tmp_1 = RoomConverters.fromAttachment(attachment);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 10;
    // The id sits at 10 because postContent and attachmentsModel come before the WHERE, two more
    // columns than in the vote and wipe-dust updates.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFoldNotice.release(_stmt);
    }
  }

  /**
   * Writes voteNum and the shared summary columns for one notice. The eight placeholders are
   * voteNum 1, prefix 2, read 3, createTime 4, avatar name 5, avatar colour 6, targetDefendUrl 7
   * and id 8.
   */
  @Override
  public void setVoteNumNotice(long id, int voteNum, String prefix, boolean read, long createTime,
      String targetUserAvatarName1, String targetUserAvatarColor1, String targetDefendUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetVoteNumNotice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, voteNum);
    _argIndex = 2;
    if (prefix == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, prefix);
    }
    _argIndex = 3;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 5;
    if (targetUserAvatarName1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarName1);
    }
    _argIndex = 6;
    if (targetUserAvatarColor1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarColor1);
    }
    _argIndex = 7;
    if (targetDefendUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetDefendUrl);
    }
    _argIndex = 8;
    // The id is bound last, matching the single WHERE placeholder that follows the SET list.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetVoteNumNotice.release(_stmt);
    }
  }

  /**
   * Like the vote update, but also writes thank. thank is both the seventh parameter and the
   * seventh placeholder; targetDefendUrl follows at 8 and the id at 9. Reordering the SQL columns
   * without moving these binds would swap thank and targetDefendUrl silently.
   */
  @Override
  public void setGiftNumNotice(long id, int giftNum, String prefix, boolean read, long createTime,
      String targetUserAvatarName1, String targetUserAvatarColor1, boolean thank,
      String targetDefendUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetGiftNumNotice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, giftNum);
    _argIndex = 2;
    if (prefix == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, prefix);
    }
    _argIndex = 3;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 5;
    if (targetUserAvatarName1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarName1);
    }
    _argIndex = 6;
    if (targetUserAvatarColor1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarColor1);
    }
    _argIndex = 7;
    // thank is stored as 1 or 0, the same encoding as read.
    final int _tmp_1 = thank ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 8;
    if (targetDefendUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetDefendUrl);
    }
    _argIndex = 9;
    // The id is at 9, one later than in the vote update, because of the added thank column.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetGiftNumNotice.release(_stmt);
    }
  }

  /**
   * Refreshes a notice with a new sub-target, content, defendUrl and first avatar pair.
   * subtargetId goes to placeholder 1 and the notice id to 9. Both are longs, so swapping the two
   * arguments compiles but updates the wrong row, or none.
   */
  @Override
  public void setNewNotice(long id, long subtargetId, String prefix, boolean read, long createTime,
      String targetUserAvatarName, String targetUserAvatarColor, String content, String defendUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNewNotice.acquire();
    int _argIndex = 1;
    // Position 1 is subTargetId, the first column in the SET list, not the notice id.
    _stmt.bindLong(_argIndex, subtargetId);
    _argIndex = 2;
    if (prefix == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, prefix);
    }
    _argIndex = 3;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 5;
    if (targetUserAvatarName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarName);
    }
    _argIndex = 6;
    if (targetUserAvatarColor == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarColor);
    }
    _argIndex = 7;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 8;
    if (defendUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, defendUrl);
    }
    _argIndex = 9;
    // The notice id is at 9, after eight SET values.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNewNotice.release(_stmt);
    }
  }

  /**
   * setNewNotice's update plus extJson at position 9, which pushes the id to 10. A null extJson
   * clears any stored JSON.
   */
  @Override
  public void setVideoPartyNotice(long id, long subtargetId, String prefix, boolean read,
      long createTime, String targetUserAvatarName, String targetUserAvatarColor, String content,
      String defendUrl, String extJson) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetVideoPartyNotice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, subtargetId);
    _argIndex = 2;
    if (prefix == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, prefix);
    }
    _argIndex = 3;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 5;
    if (targetUserAvatarName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarName);
    }
    _argIndex = 6;
    if (targetUserAvatarColor == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarColor);
    }
    _argIndex = 7;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 8;
    if (defendUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, defendUrl);
    }
    _argIndex = 9;
    // extJson is bound after defendUrl, following its place in the SQL text.
    if (extJson == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, extJson);
    }
    _argIndex = 10;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetVideoPartyNotice.release(_stmt);
    }
  }

  /**
   * setNewNotice's update plus actorIdEcpt at position 8, which moves defendUrl to 9 and the id to
   * 10. A null actorIdEcpt clears the stored actor, and rows cleared this way no longer match
   * queryNoticeByTypeAndUserId or setReadNoticeAndUid for any actor.
   */
  @Override
  public void setNotice(long id, long subtargetId, String prefix, boolean read, long createTime,
      String targetUserAvatarName, String targetUserAvatarColor, String content,
      String actorIdEcpt, String defendUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNotice.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, subtargetId);
    _argIndex = 2;
    if (prefix == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, prefix);
    }
    _argIndex = 3;
    final int _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, createTime);
    _argIndex = 5;
    if (targetUserAvatarName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarName);
    }
    _argIndex = 6;
    if (targetUserAvatarColor == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetUserAvatarColor);
    }
    _argIndex = 7;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    // actorIdEcpt comes before defendUrl here, although in the parameter list defendUrl comes
    // last.
    _argIndex = 8;
    if (actorIdEcpt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, actorIdEcpt);
    }
    _argIndex = 9;
    if (defendUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, defendUrl);
    }
    _argIndex = 10;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNotice.release(_stmt);
    }
  }

  /**
   * Replaces postContent of one notice; null clears it. The content is bound before the id because
   * SET comes before WHERE.
   */
  @Override
  public void setPostContent(long id, String postContent) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPostContent.acquire();
    int _argIndex = 1;
    if (postContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postContent);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetPostContent.release(_stmt);
    }
  }

  /**
   * Moves every notice of noticeType whose tabIndex equals tabIndex over to tabIndexNew. Example:
   * (3, 1, T) binds 1 first for SET and 3 second for WHERE, so rows of type T in tab 3 end up in
   * tab 1. Equal values rewrite the matching rows with the same number and change nothing visible.
   */
  @Override
  public void updateErrorData(int tabIndex, int tabIndexNew, NoticeType noticeType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateErrorData.acquire();
    int _argIndex = 1;
    // The new value is bound first because it belongs to the SET clause.
    _stmt.bindLong(_argIndex, tabIndexNew);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tabIndex);
    _argIndex = 3;
    // A type the converter maps to null binds NULL, and type = NULL matches no row, so nothing
    // changes.
    final String _tmp = RoomConverters.fromNoticeType(noticeType);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateErrorData.release(_stmt);
    }
  }

  /**
   * Loads the whole table, newest createTime first, into a list. There is no paging, so memory use
   * grows with the row count. Rows with equal createTime come back in an order SQLite does not
   * define.
   */
  @Override
  public List<Notice> getAllNotice() {
    final String _sql = "Select * FROM notice Order by createTime desc";
    // Zero arguments. The pooled query object is returned to Room's pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null means no cancellation signal. The
    // cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the SELECT * column order
      // does not matter. A missing column throws here, before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      // The initial capacity comes from getCount. The list ends with exactly one element per row
      // visited.
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      // Each row becomes a new Notice; no object is shared between rows.
      while(_cursor.moveToNext()) {
        final Notice _item;
        _item = new Notice();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // The stored type text is turned back into a NoticeType by the inverse of the converter
        // used on insert.
        _item.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.push = _cursor.getString(_cursorIndexOfPush);
        // attachmentsModel is rebuilt from its stored text by RoomConverters.fromString.
        _item.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp;
        // read, deleted and thank are stored as integers; any non-zero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _item.read = _tmp != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_1 != 0;
        _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
        // The isNull check keeps a NULL receiverId as null. getInt alone could not tell NULL apart
        // from 0.
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item.receiverId = null;
        } else {
          _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfThank);
        _item.thank = _tmp_2 != 0;
        _item.tab = _cursor.getString(_cursorIndexOfTab);
        _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, including when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The three numeric parameters come from two values: index to 1, count to 2 and 3. The SQL text
   * must keep the same placeholder order.
   */
  @Override
  public List<Notice> getMoreNotice(int index, int count) {
    // Pages the whole table by newest createTime. SQLite reads LIMIT a, b as skip a rows, then
    // return up to b. With index 2 and count 20 the page skips 40 rows and returns rows 41 to 60;
    // index 0 gives the first page.
    final String _sql = "Select * FROM notice Order by createTime desc Limit (? * ?),? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, index);
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      // The row mapping is the same field-for-field copy as in getAllNotice. A new column has to
      // be added to every copy of this block in the class, or that method will return it unset.
      while(_cursor.moveToNext()) {
        final Notice _item;
        _item = new Notice();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.push = _cursor.getString(_cursorIndexOfPush);
        _item.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _item.read = _tmp != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_1 != 0;
        _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item.receiverId = null;
        } else {
          _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfThank);
        _item.thank = _tmp_2 != 0;
        _item.tab = _cursor.getString(_cursorIndexOfTab);
        _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on the read flag first (parameter 1), so the paging parameters shift to 2..4.
   */
  @Override
  public List<Notice> getMoreStateNotice(int index, int count, boolean b) {
    // Pages only rows whose read flag equals b, with the same offset rule. Example: b false, index
    // 1, count 10 returns the second ten unread notices by newest createTime.
    final String _sql = "Select * FROM notice Where read = ? Order by createTime desc Limit (? * ?),?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // b becomes 1 or 0 so it compares equal to the stored flag.
    final int _tmp = b ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, index);
    _argIndex = 3;
    _statement.bindLong(_argIndex, count);
    _argIndex = 4;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      // Each returned Notice matches b by construction, so read is the same across the list.
      while(_cursor.moveToNext()) {
        final Notice _item;
        _item = new Notice();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.push = _cursor.getString(_cursorIndexOfPush);
        _item.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _item.read = _tmp_1 != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_2 != 0;
        _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item.receiverId = null;
        } else {
          _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
        _item.thank = _tmp_3 != 0;
        _item.tab = _cursor.getString(_cursorIndexOfTab);
        _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages rows that have the given read flag, a type outside noticeTypeNoteNeedShows and
   * noticeLocation exactly 1, newest first. With an empty list the SQL contains type not IN(),
   * which SQLite accepts and treats as true for every row, so only the read, location and paging
   * filters remain. If any list entry converts to null, NOT IN is unknown for every row and the
   * page comes back empty.
   */
  @Override
  public List<Notice> getMoreStateNoticeNotInType(int index, int count, boolean read,
      List<NoticeType> noticeTypeNoteNeedShows) {
    // The SQL is assembled per call because the number of placeholders depends on the list size. A
    // pooled query sized to the full argument count is then acquired.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notice Where read = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and type not IN(");
    final int _inputSize = noticeTypeNoteNeedShows.size();
    // Writes one placeholder per type, separated by commas: ?,?,? for three types, nothing for an
    // empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and noticeLocation = 1  Order by createTime desc Limit (");
    _stringBuilder.append("?");
    _stringBuilder.append(" * ");
    _stringBuilder.append("?");
    _stringBuilder.append("),");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One read flag, then the type list, then three paging values. For example, 3 excluded types
    // give 7 arguments.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    // read binds at position 1 because read = ? comes before the IN list in the text.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // Types fill positions 2 through 1 + size in list order. A type listed twice just binds the
    // same value twice and does not change the result.
    for (NoticeType _item : noticeTypeNoteNeedShows) {
      final String _tmp_1 = RoomConverters.fromNoticeType(_item);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // The index is recomputed from the size rather than taken from the loop counter. Both equal 2
    // + size at this point, so the paging values follow the last type directly.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, index);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, count);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      // Mapping uses _item_1 because _item is already the type-list loop variable above.
      while(_cursor.moveToNext()) {
        final Notice _item_1;
        _item_1 = new Notice();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.push = _cursor.getString(_cursorIndexOfPush);
        _item_1.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item_1.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item_1.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item_1.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item_1.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item_1.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item_1.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item_1.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item_1.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item_1.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item_1.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item_1.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item_1.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfRead);
        _item_1.read = _tmp_4 != 0;
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.deleted = _tmp_5 != 0;
        _item_1.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item_1.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item_1.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item_1.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item_1.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item_1.receiverId = null;
        } else {
          _item_1.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item_1.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item_1.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item_1.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item_1.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfThank);
        _item_1.thank = _tmp_6 != 0;
        _item_1.tab = _cursor.getString(_cursorIndexOfTab);
        _item_1.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item_1.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item_1.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item_1.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item_1.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item_1.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item_1.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item_1.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item_1.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every notice of one type, unordered and unpaged; without ORDER BY the row order is up
   * to SQLite. A null type, or one the converter maps to null, binds NULL and gives an empty list.
   */
  @Override
  public List<Notice> queryNoticeByType(NoticeType type) {
    final String _sql = "Select * FROM notice Where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The same converter as the insert path produces the text to compare, so a match needs
    // identical text to what was stored.
    final String _tmp = RoomConverters.fromNoticeType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      // The list stays empty, never null, when no row matches.
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item;
        _item = new Notice();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.push = _cursor.getString(_cursorIndexOfPush);
        _item.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _item.read = _tmp_1 != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_2 != 0;
        _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item.receiverId = null;
        } else {
          _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
        _item.thank = _tmp_3 != 0;
        _item.tab = _cursor.getString(_cursorIndexOfTab);
        _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The type list comes first here, so the read flag lands at 1 + size and the paging values after
   * it. With 2 types: read is at 3 and paging at 4..6.
   */
  @Override
  public List<Notice> queryNoticeByNoTypeListRead(List<NoticeType> noticeTypeNoteNeedShows,
      boolean read, int pageIndex, int pageSize) {
    // Read-flag page over notices whose type is not in the list, with no noticeLocation filter,
    // unlike getMoreStateNoticeNotInType. With an empty list, read true, pageIndex 0 and pageSize
    // 15, the query has 4 arguments and returns up to the 15 newest read notices of any type.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notice Where type NOT IN(");
    // The size is read once and used both for the placeholders and for every later index, so the
    // list must not change during the call.
    final int _inputSize = noticeTypeNoteNeedShows.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and read = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" Order by createTime desc Limit (");
    _stringBuilder.append("?");
    _stringBuilder.append(" * ");
    _stringBuilder.append("?");
    _stringBuilder.append("),");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The four fixed placeholders are read, pageIndex and pageSize twice, which sit after the
    // types.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Types start at position 1 because the NOT IN list opens the WHERE clause.
    for (NoticeType _item : noticeTypeNoteNeedShows) {
      final String _tmp = RoomConverters.fromNoticeType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    final int _tmp_1 = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, pageIndex);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item_1;
        _item_1 = new Notice();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.push = _cursor.getString(_cursorIndexOfPush);
        _item_1.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item_1.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item_1.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item_1.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item_1.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item_1.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item_1.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item_1.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item_1.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item_1.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item_1.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item_1.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item_1.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfRead);
        _item_1.read = _tmp_4 != 0;
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.deleted = _tmp_5 != 0;
        _item_1.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item_1.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item_1.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item_1.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item_1.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item_1.receiverId = null;
        } else {
          _item_1.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item_1.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item_1.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item_1.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item_1.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfThank);
        _item_1.thank = _tmp_6 != 0;
        _item_1.tab = _cursor.getString(_cursorIndexOfTab);
        _item_1.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item_1.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item_1.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item_1.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item_1.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item_1.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item_1.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item_1.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item_1.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters by tabIndex, the read flag, the excluded types and noticeLocation = 1. The five fixed
   * parameters plus the type list make 5 + size arguments.
   */
  @Override
  public List<Notice> queryNoticeByIndexList(int tabIndex, int dataIndex, int pageSize, boolean read,
      List<NoticeType> noticeTypeNoteNeedShows) {
    // Pages one tab's notices with the given read flag, excluding the listed types and keeping
    // only noticeLocation 1. Example: tabIndex 2, dataIndex 1, pageSize 20 and three excluded
    // types give 8 arguments, an offset of 20 and up to 20 rows.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notice Where tabIndex = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and read = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and type not IN(");
    final int _inputSize = noticeTypeNoteNeedShows.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and noticeLocation = 1 Order by createTime desc Limit (");
    _stringBuilder.append("?");
    _stringBuilder.append(" * ");
    _stringBuilder.append("?");
    _stringBuilder.append("),");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 5 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Positions follow the WHERE text: tabIndex 1, read 2, then the types from 3.
    _statement.bindLong(_argIndex, tabIndex);
    _argIndex = 2;
    final int _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    for (NoticeType _item : noticeTypeNoteNeedShows) {
      final String _tmp_1 = RoomConverters.fromNoticeType(_item);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // dataIndex times pageSize is the offset, so dataIndex 0 starts at the newest matching row.
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, dataIndex);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 5 + _inputSize;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item_1;
        _item_1 = new Notice();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.push = _cursor.getString(_cursorIndexOfPush);
        _item_1.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item_1.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item_1.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item_1.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item_1.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item_1.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item_1.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item_1.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item_1.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item_1.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item_1.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item_1.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item_1.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _item_1.read = _tmp_2 != 0;
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.deleted = _tmp_3 != 0;
        _item_1.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item_1.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item_1.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item_1.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item_1.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item_1.receiverId = null;
        } else {
          _item_1.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item_1.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item_1.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item_1.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item_1.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfThank);
        _item_1.thank = _tmp_4 != 0;
        _item_1.tab = _cursor.getString(_cursorIndexOfTab);
        _item_1.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item_1.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item_1.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item_1.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item_1.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item_1.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item_1.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item_1.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item_1.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as queryNoticeByIndexList without the type exclusion or location check, so the
   * argument count is fixed at 5.
   */
  @Override
  public List<Notice> queryNoticeByTypeList(int tabIndex, int dataIndex, int pageSize,
      boolean read) {
    // Rows match on tabIndex and read only. Example: tabIndex 1, read false, dataIndex 3, pageSize
    // 10 skips 30 rows and returns up to the next 10 unread notices in tab 1.
    final String _sql = "Select * FROM notice Where tabIndex = ? and read = ? Order by createTime desc Limit (? * ?),?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // tabIndex is at 1 and read at 2, in WHERE order; dataIndex then takes 3 even though it is the
    // second parameter.
    _statement.bindLong(_argIndex, tabIndex);
    _argIndex = 2;
    final int _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dataIndex);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 5;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item;
        _item = new Notice();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.push = _cursor.getString(_cursorIndexOfPush);
        _item.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _item.read = _tmp_1 != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_2 != 0;
        _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item.receiverId = null;
        } else {
          _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
        _item.thank = _tmp_3 != 0;
        _item.tab = _cursor.getString(_cursorIndexOfTab);
        _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notice> queryNoticeByTypeAndChannelListRead(List<NoticeType> noticeTypes, int channel,
      int index, int count) {
    // Pages notices that either have a listed type or sit at a noticeLocation equal to channel,
    // newest first, with no read filter. Example with types A and B and channel 2: a row of type A
    // at location 1 matches, a row of type C at location 2 matches, and a row of type C at
    // location 1 does not. With an empty type list only the channel test can match.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notice Where (type IN(");
    final int _inputSize = noticeTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or noticeLocation = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") Order by createTime desc Limit (");
    _stringBuilder.append("?");
    _stringBuilder.append(" * ");
    _stringBuilder.append("?");
    _stringBuilder.append("),");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Types take positions 1 to size. They start at 1 because nothing comes before the IN list.
    for (NoticeType _item : noticeTypes) {
      final String _tmp = RoomConverters.fromNoticeType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // channel sits right after the types. The paging values follow at 2 + size to 4 + size.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, channel);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, index);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, count);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item_1;
        _item_1 = new Notice();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.push = _cursor.getString(_cursorIndexOfPush);
        _item_1.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item_1.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item_1.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item_1.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item_1.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item_1.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item_1.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item_1.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item_1.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item_1.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item_1.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item_1.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item_1.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _item_1.read = _tmp_1 != 0;
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.deleted = _tmp_2 != 0;
        _item_1.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item_1.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item_1.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item_1.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item_1.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item_1.receiverId = null;
        } else {
          _item_1.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item_1.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item_1.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item_1.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item_1.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
        _item_1.thank = _tmp_3 != 0;
        _item_1.tab = _cursor.getString(_cursorIndexOfTab);
        _item_1.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item_1.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item_1.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item_1.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item_1.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item_1.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item_1.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item_1.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item_1.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every notice with the given read flag, a type outside shows and neverNotice 0, with no
   * ordering and no paging. An empty list lets every type through. A null converter result makes
   * NOT IN unknown for all rows, so nothing is returned.
   */
  @Override
  public List<Notice> getUnReadNotice(boolean read, List<NoticeType> shows) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notice Where read = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and type not In (");
    final int _inputSize = shows.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and neverNotice = 0");
    final String _sql = _stringBuilder.toString();
    // One read flag plus one placeholder per type: four types give 5 arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Types start at 2 because read = ? comes first in the text.
    _argIndex = 2;
    for (NoticeType _item : shows) {
      final String _tmp_1 = RoomConverters.fromNoticeType(_item);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item_1;
        _item_1 = new Notice();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.push = _cursor.getString(_cursorIndexOfPush);
        _item_1.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item_1.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item_1.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item_1.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item_1.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item_1.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item_1.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item_1.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item_1.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item_1.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item_1.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item_1.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item_1.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _item_1.read = _tmp_2 != 0;
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.deleted = _tmp_3 != 0;
        _item_1.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item_1.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item_1.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item_1.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item_1.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item_1.receiverId = null;
        } else {
          _item_1.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item_1.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item_1.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item_1.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item_1.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfThank);
        _item_1.thank = _tmp_4 != 0;
        _item_1.tab = _cursor.getString(_cursorIndexOfTab);
        _item_1.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item_1.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item_1.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item_1.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item_1.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item_1.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item_1.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item_1.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item_1.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one notice of the post, or null when there is none. Without ORDER BY, SQLite decides
   * which matching row comes first, so callers cannot count on it being the oldest or the newest.
   */
  @Override
  public Notice queryFirstPostNotice(long postId) {
    final String _sql = "Select * FROM notice Where targetPostId = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The post id is compared with targetPostId, not with the notice id.
    _statement.bindLong(_argIndex, postId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final Notice _result;
      // If moveToFirst returns false there is no match, and the method returns null instead of an
      // empty Notice.
      if(_cursor.moveToFirst()) {
        _result = new Notice();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.content = _cursor.getString(_cursorIndexOfContent);
        _result.push = _cursor.getString(_cursorIndexOfPush);
        _result.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _result.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _result.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _result.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _result.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _result.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _result.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _result.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _result.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _result.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _result.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _result.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _result.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _result.read = _tmp != 0;
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _result.deleted = _tmp_1 != 0;
        _result.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _result.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _result.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _result.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _result.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _result.receiverId = null;
        } else {
          _result.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _result.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _result.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _result.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _result.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfThank);
        _result.thank = _tmp_2 != 0;
        _result.tab = _cursor.getString(_cursorIndexOfTab);
        _result.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _result.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _result.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _result.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _result.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _result.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _result.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _result.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _result.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the newest notice whose type is listed or whose noticeLocation equals channel. Because
   * of Limit 1, the list holds zero or one element.
   */
  @Override
  public List<Notice> queryLastNoticeByTypeAndChannel(List<NoticeType> noticeTypes, int channel) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notice Where (type IN(");
    final int _inputSize = noticeTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or noticeLocation = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") Order by createTime desc Limit 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (NoticeType _item : noticeTypes) {
      final String _tmp = RoomConverters.fromNoticeType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // channel follows the types directly. With 3 types it is bound at 4, which matches the 1 +
    // size argument count.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, channel);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item_1;
        _item_1 = new Notice();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.push = _cursor.getString(_cursorIndexOfPush);
        _item_1.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item_1.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item_1.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item_1.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item_1.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item_1.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item_1.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item_1.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item_1.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item_1.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item_1.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item_1.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item_1.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _item_1.read = _tmp_1 != 0;
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.deleted = _tmp_2 != 0;
        _item_1.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item_1.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item_1.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item_1.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item_1.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item_1.receiverId = null;
        } else {
          _item_1.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item_1.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item_1.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item_1.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item_1.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
        _item_1.thank = _tmp_3 != 0;
        _item_1.tab = _cursor.getString(_cursorIndexOfTab);
        _item_1.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item_1.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item_1.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item_1.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item_1.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item_1.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item_1.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item_1.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item_1.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with a non-null id. It reads the single aggregate column at index 0 and returns 0
   * if the cursor has no row.
   */
  @Override
  public int getNoticeCount() {
    final String _sql = "Select count(id) FROM notice";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // count() comes back as a SQL integer; getInt reads it as an int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns notices of one type from one actor. Each argument binds NULL when absent, and a NULL
   * on either side makes the WHERE unknown for every row, which gives an empty list.
   */
  @Override
  public List<Notice> queryNoticeByTypeAndUserId(NoticeType type, String idEcpt) {
    final String _sql = "Select * FROM notice Where type = ? and actorIdEcpt = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = RoomConverters.fromNoticeType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The actor id is at position 2, after the type, following the WHERE text.
    _argIndex = 2;
    if (idEcpt == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idEcpt);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item;
        _item = new Notice();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.push = _cursor.getString(_cursorIndexOfPush);
        _item.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _item.read = _tmp_1 != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_2 != 0;
        _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item.receiverId = null;
        } else {
          _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
        _item.thank = _tmp_3 != 0;
        _item.tab = _cursor.getString(_cursorIndexOfTab);
        _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts notices that have a listed type or sit at noticeLocation channel, limited to the given
   * read flag and neverNotice 0. The OR group is in parentheses, so read and neverNotice apply to
   * both branches; without them, rows of a listed type would be counted whatever their read flag.
   * Example: list A, channel 1, read false binds A, 1, 0.
   */
  @Override
  public int queryNoticeUnreadCountInTypes(List<NoticeType> list, boolean read, int channel) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select count(id) FROM notice Where (type IN(");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or noticeLocation = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") and read = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and neverNotice = 0");
    final String _sql = _stringBuilder.toString();
    // Arguments are the types, then channel, then read, so two types give 4.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (NoticeType _item : list) {
      final String _tmp = RoomConverters.fromNoticeType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, channel);
    // read is the last placeholder, after channel, because read = ? follows the OR group in the
    // text.
    _argIndex = 1 + _inputSize + 1;
    final int _tmp_1 = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts notices with the given flag at noticeLocation 1 and neverNotice 0. Passed true, it
   * counts read notices under the same filters.
   */
  @Override
  public int getUnReadCount(boolean read) {
    final String _sql = "Select count(id) FROM notice Where read = ? and noticeLocation = 1 and neverNotice = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts by read flag alone, across all locations and including rows with non-zero neverNotice.
   * For the same flag the result is at least getUnReadCount's.
   */
  @Override
  public int getReadCount(boolean read) {
    final String _sql = "Select count(id) FROM notice Where read = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts notices with a listed type or at noticeLocation channel, ignoring read and neverNotice.
   * Its WHERE is the same as queryLastNoticeByTypeAndChannel's, so a 0 here means that query
   * returns an empty list.
   */
  @Override
  public int getShowCount(List<NoticeType> showList, int channel) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select count(id) FROM notice Where (type IN(");
    final int _inputSize = showList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or noticeLocation = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Argument count is the types plus channel; for an empty list channel sits alone at position
    // 1.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (NoticeType _item : showList) {
      final String _tmp = RoomConverters.fromNoticeType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, channel);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Count form of getUnReadNotice: same WHERE clause and the same bind order, read first and then
   * the types. The two stay consistent only while both SQL texts are changed together.
   */
  @Override
  public int getUnReadCountInTest(boolean read, List<NoticeType> shows) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select count(id) FROM notice Where read = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and type not In (");
    final int _inputSize = shows.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and neverNotice = 0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final int _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    for (NoticeType _item : shows) {
      final String _tmp_1 = RoomConverters.fromNoticeType(_item);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The statement binds five arguments: tabIndex, read, dataIndex, then pageSize twice.
   */
  @Override
  public int queryNoticeByTypeListCount(int tabIndex, boolean read, int dataIndex, int pageSize) {
    // Counts the rows that queryNoticeByTypeList returns for the same arguments. The inner select
    // applies the page, so count(id) over it is at most pageSize. Example: 45 matching rows,
    // dataIndex 2 and pageSize 20 give an offset of 40 and a count of 5; dataIndex 3 gives 0.
    final String _sql = "Select count(id) FROM (Select id FROM notice Where tabIndex = ? and read = ?  Order by createTime desc Limit (? * ?),?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tabIndex);
    _argIndex = 2;
    final int _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, dataIndex);
    _argIndex = 4;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 5;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The placeholders are tabIndex, read, the type list, then three paging values: 5 + size
   * arguments.
   */
  @Override
  public int queryNoticeByTypeListCountNotInType(int tabIndex, boolean read, int dataIndex,
      int pageSize, List<NoticeType> noticeTypeNoteNeedShows) {
    // Counts the page queryNoticeByIndexList returns for matching arguments, using the same inner
    // WHERE. The parameter order differs between the two methods (here read comes before
    // dataIndex), while the placeholder order in the SQL is the same.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select count(id) FROM (Select id FROM notice Where tabIndex = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and read = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and type not In (");
    final int _inputSize = noticeTypeNoteNeedShows.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and noticeLocation = 1  Order by createTime desc Limit (");
    _stringBuilder.append("?");
    _stringBuilder.append(" * ");
    _stringBuilder.append("?");
    _stringBuilder.append("),");
    _stringBuilder.append("?");
    // Closes the subquery opened after count(id) FROM. The page limit stays inside it, so the
    // outer count sees only that page.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 5 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tabIndex);
    _argIndex = 2;
    final int _tmp = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    for (NoticeType _item : noticeTypeNoteNeedShows) {
      final String _tmp_1 = RoomConverters.fromNoticeType(_item);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    // dataIndex follows the last type. With 2 types, dataIndex is at 5 and the two pageSize values
    // at 6 and 7.
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, dataIndex);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 5 + _inputSize;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages notices whose type is in the list and whose read flag matches. It mirrors
   * queryNoticeByNoTypeListRead with IN instead of NOT IN and keeps the same argument layout:
   * types, read, then paging. An empty list makes IN() false for every row and returns an empty
   * list.
   */
  @Override
  public List<Notice> queryNoticeByTypeListRead(List<NoticeType> noticeTypeNoteNeedShows,
      boolean read, int dataIndex, int pageSize) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM notice Where type IN(");
    final int _inputSize = noticeTypeNoteNeedShows.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and read = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" Order by createTime desc Limit (");
    _stringBuilder.append("?");
    _stringBuilder.append(" * ");
    _stringBuilder.append("?");
    _stringBuilder.append("),");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (NoticeType _item : noticeTypeNoteNeedShows) {
      final String _tmp = RoomConverters.fromNoticeType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // read goes right after the last type. With 3 types it sits at 4 and paging at 5 to 7.
    _argIndex = 1 + _inputSize;
    final int _tmp_1 = read ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, dataIndex);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item_1;
        _item_1 = new Notice();
        _item_1.id = _cursor.getLong(_cursorIndexOfId);
        _item_1.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.push = _cursor.getString(_cursorIndexOfPush);
        _item_1.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item_1.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item_1.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item_1.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item_1.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item_1.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item_1.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item_1.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item_1.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item_1.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item_1.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item_1.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item_1.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRead);
        _item_1.read = _tmp_2 != 0;
        _item_1.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _item_1.deleted = _tmp_3 != 0;
        _item_1.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item_1.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item_1.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item_1.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item_1.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item_1.receiverId = null;
        } else {
          _item_1.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item_1.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item_1.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item_1.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item_1.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfThank);
        _item_1.thank = _tmp_4 != 0;
        _item_1.tab = _cursor.getString(_cursorIndexOfTab);
        _item_1.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item_1.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item_1.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item_1.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item_1.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item_1.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item_1.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item_1.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item_1.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches the targetId column, not targetPostId, against the parameter named postId, combined
   * with the type. The result is unordered and unpaged.
   */
  @Override
  public List<Notice> queryBubbleTargetIdNotice(long postId, NoticeType type) {
    final String _sql = "Select * FROM notice Where targetId = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // postId is bound as the targetId value at position 1; the type follows at 2.
    _statement.bindLong(_argIndex, postId);
    _argIndex = 2;
    final String _tmp = RoomConverters.fromNoticeType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item;
        _item = new Notice();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.push = _cursor.getString(_cursorIndexOfPush);
        _item.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _item.read = _tmp_1 != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_2 != 0;
        _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item.receiverId = null;
        } else {
          _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
        _item.thank = _tmp_3 != 0;
        _item.tab = _cursor.getString(_cursorIndexOfTab);
        _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches the subTargetId column against the parameter named targetId, combined with the type;
   * the result is unordered.
   */
  @Override
  public List<Notice> queryBubbleNotice(long targetId, NoticeType type) {
    final String _sql = "Select * FROM notice Where subTargetId = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, targetId);
    _argIndex = 2;
    final String _tmp = RoomConverters.fromNoticeType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item;
        _item = new Notice();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.push = _cursor.getString(_cursorIndexOfPush);
        _item.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _item.read = _tmp_1 != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_2 != 0;
        _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item.receiverId = null;
        } else {
          _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
        _item.thank = _tmp_3 != 0;
        _item.tab = _cursor.getString(_cursorIndexOfTab);
        _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all notices of one post and one type, unordered. An unknown post or type gives an
   * empty list.
   */
  @Override
  public List<Notice> queryPostNotice(long targetPostId, NoticeType type) {
    final String _sql = "Select * FROM notice Where targetPostId = ? and type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, targetPostId);
    _argIndex = 2;
    final String _tmp = RoomConverters.fromNoticeType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfAttachmentsModel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentsModel");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTargetIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetIdEcpt");
      final int _cursorIndexOfTargetPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetPostId");
      final int _cursorIndexOfTargetCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetCommentId");
      final int _cursorIndexOfSubTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "subTargetId");
      final int _cursorIndexOfTargetComplaintId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetComplaintId");
      final int _cursorIndexOfActorIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "actorIdEcpt");
      final int _cursorIndexOfTargetUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserIdEcpt");
      final int _cursorIndexOfTargetUserAvatarName = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName");
      final int _cursorIndexOfTargetUserAvatarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor");
      final int _cursorIndexOfTargetUserAvatarName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarName1");
      final int _cursorIndexOfTargetUserAvatarColor1 = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUserAvatarColor1");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfOfficialTag = CursorUtil.getColumnIndexOrThrow(_cursor, "officialTag");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNum");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
      final int _cursorIndexOfDesUserIdEcpt = CursorUtil.getColumnIndexOrThrow(_cursor, "desUserIdEcpt");
      final int _cursorIndexOfPostContent = CursorUtil.getColumnIndexOrThrow(_cursor, "postContent");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiverId");
      final int _cursorIndexOfVoteNum = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNum");
      final int _cursorIndexOfGiftNum = CursorUtil.getColumnIndexOrThrow(_cursor, "giftNum");
      final int _cursorIndexOfWipeDustNum = CursorUtil.getColumnIndexOrThrow(_cursor, "wipeDustNum");
      final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
      final int _cursorIndexOfThank = CursorUtil.getColumnIndexOrThrow(_cursor, "thank");
      final int _cursorIndexOfTab = CursorUtil.getColumnIndexOrThrow(_cursor, "tab");
      final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
      final int _cursorIndexOfDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "defendUrl");
      final int _cursorIndexOfTabIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tabIndex");
      final int _cursorIndexOfTargetDefendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetDefendUrl");
      final int _cursorIndexOfFoldNum = CursorUtil.getColumnIndexOrThrow(_cursor, "foldNum");
      final int _cursorIndexOfLikeType = CursorUtil.getColumnIndexOrThrow(_cursor, "likeType");
      final int _cursorIndexOfActorId = CursorUtil.getColumnIndexOrThrow(_cursor, "actorId");
      final int _cursorIndexOfNeverNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "neverNotice");
      final int _cursorIndexOfNoticeLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeLocation");
      final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Notice _item;
        _item = new Notice();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.type = RoomConverters.fromNoticeTypeString(_cursor.getString(_cursorIndexOfType));
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        _item.push = _cursor.getString(_cursorIndexOfPush);
        _item.attachmentsModel = RoomConverters.fromString(_cursor.getString(_cursorIndexOfAttachmentsModel));
        _item.targetId = _cursor.getLong(_cursorIndexOfTargetId);
        _item.targetIdEcpt = _cursor.getString(_cursorIndexOfTargetIdEcpt);
        _item.targetPostId = _cursor.getLong(_cursorIndexOfTargetPostId);
        _item.targetCommentId = _cursor.getLong(_cursorIndexOfTargetCommentId);
        _item.subTargetId = _cursor.getLong(_cursorIndexOfSubTargetId);
        _item.targetComplaintId = _cursor.getLong(_cursorIndexOfTargetComplaintId);
        _item.actorIdEcpt = _cursor.getString(_cursorIndexOfActorIdEcpt);
        _item.targetUserIdEcpt = _cursor.getString(_cursorIndexOfTargetUserIdEcpt);
        _item.targetUserAvatarName = _cursor.getString(_cursorIndexOfTargetUserAvatarName);
        _item.targetUserAvatarColor = _cursor.getString(_cursorIndexOfTargetUserAvatarColor);
        _item.targetUserAvatarName1 = _cursor.getString(_cursorIndexOfTargetUserAvatarName1);
        _item.targetUserAvatarColor1 = _cursor.getString(_cursorIndexOfTargetUserAvatarColor1);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRead);
        _item.read = _tmp_1 != 0;
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp_2 != 0;
        _item.officialTag = _cursor.getInt(_cursorIndexOfOfficialTag);
        _item.likeNum = _cursor.getInt(_cursorIndexOfLikeNum);
        _item.prefix = _cursor.getString(_cursorIndexOfPrefix);
        _item.desUserIdEcpt = _cursor.getString(_cursorIndexOfDesUserIdEcpt);
        _item.postContent = _cursor.getString(_cursorIndexOfPostContent);
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _item.receiverId = null;
        } else {
          _item.receiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        }
        _item.voteNum = _cursor.getInt(_cursorIndexOfVoteNum);
        _item.giftNum = _cursor.getInt(_cursorIndexOfGiftNum);
        _item.wipeDustNum = _cursor.getInt(_cursorIndexOfWipeDustNum);
        _item.songId = _cursor.getInt(_cursorIndexOfSongId);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfThank);
        _item.thank = _tmp_3 != 0;
        _item.tab = _cursor.getString(_cursorIndexOfTab);
        _item.extJson = _cursor.getString(_cursorIndexOfExtJson);
        _item.defendUrl = _cursor.getString(_cursorIndexOfDefendUrl);
        _item.tabIndex = _cursor.getInt(_cursorIndexOfTabIndex);
        _item.targetDefendUrl = _cursor.getString(_cursorIndexOfTargetDefendUrl);
        _item.foldNum = _cursor.getInt(_cursorIndexOfFoldNum);
        _item.likeType = _cursor.getInt(_cursorIndexOfLikeType);
        _item.actorId = _cursor.getLong(_cursorIndexOfActorId);
        _item.neverNotice = _cursor.getInt(_cursorIndexOfNeverNotice);
        _item.noticeLocation = _cursor.getInt(_cursorIndexOfNoticeLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Marks unread notices read when their type is listed or their noticeLocation equals channel.
   * read = 0 in the WHERE keeps notices already read from being rewritten. The statement is
   * compiled per call instead of being taken from a SharedSQLiteStatement, because its placeholder
   * count changes with the list.
   */
  @Override
  public void readAllNotice(List<NoticeType> noticeTypes, int channel) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The OR group is in parentheses, so read = 0 still applies to rows picked by type.
    _stringBuilder.append("Update notice Set read = 1 Where read = 0 and (type IN(");
    final int _inputSize = noticeTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") or noticeLocation = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This compiled statement belongs to this call only; no other caller can rebind it, so it
    // needs no acquire or release.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (NoticeType _item : noticeTypes) {
      final String _tmp = RoomConverters.fromNoticeType(_item);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // channel comes right after the types, at 1 + size.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, channel);
    // As with the fixed writes, the update commits only if executeUpdateDelete returns normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's deleteNotices inside one transaction, so all of its deletes commit
   * together, or roll back together if it throws. synchronized serializes calls on this DAO
   * instance with the other synchronized batch methods.
   */
  @Override
  public synchronized void deleteNotices(List<String> ids) {
    __db.beginTransaction();
    try {
      super.deleteNotices(ids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass's fstInsertNotices in one transaction. Whatever it writes commits as a
   * unit, and anything it does before returning, including any use of callBack, happens while the
   * transaction is still open.
   */
  @Override
  public synchronized void fstInsertNotices(List<Notice> notices, CallBackDbSuc callBack) {
    __db.beginTransaction();
    try {
      super.fstInsertNotices(notices, callBack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping for a single notice: the superclass's work for it commits as one unit, or rolls
   * back if it throws.
   */
  @Override
  public synchronized void onClickInsert(Notice notice, CallBackDbSuc callBack) {
    __db.beginTransaction();
    try {
      super.onClickInsert(notice, callBack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A transaction wrapper like the others, but not synchronized, so a call here can run on another
   * thread at the same time as the synchronized batch methods.
   */
  @Override
  public void setListReaded(List<Notice> notices) {
    __db.beginTransaction();
    try {
      super.setListReaded(notices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's update-or-insert logic for the whole list in one transaction, so a
   * failure partway through leaves none of this call's writes in place.
   */
  @Override
  public synchronized void updateOrInsert(List<Notice> notices, CallBackDbSuc callBack) {
    __db.beginTransaction();
    try {
      super.updateOrInsert(notices, callBack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
