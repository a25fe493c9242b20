/*
 * Implements the notice database on Room's runtime. createOpenHelper gives SQLite a callback that
 * creates, drops, opens and validates the six tables, and createInvalidationTracker tells Room
 * which tables to watch for changes. clearAllTables empties the tables, and each DAO getter builds
 * its DAO once and then caches it. The SQL in createAllTables and the expected columns in
 * onValidateSchema must describe the same tables, or opening an existing file fails validation.
 * The six cached DAO fields are the only state this class adds.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class NoticeDataBase_Impl extends NoticeDataBase {
    /**
     * Each DAO field is volatile, so a DAO assigned inside its getter's synchronized block is seen
     * fully built by threads that read it without the lock; null means the DAO is not created yet.
     */
    private volatile NoticeDao _noticeDao;

    private volatile NoticeLikeDao _noticeLikeDao;

    private volatile NoticeVoteDao _noticeVoteDao;

    private volatile NoticeGiftDao _noticeGiftDao;

    private volatile NoticeWipeDustDao _noticeWipeDustDao;

    private volatile NoticeFoldDao _noticeFoldDao;

    /**
     * Builds the RoomOpenHelper delegate that SQLite calls on create, migration and open. It wraps
     * the delegate in a SQLite configuration that uses the context and file name Room was
     * configured with. The configured factory then produces the actual helper.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 17 passed to the Delegate must equal the version in @Database on NoticeDataBase,
        // because Room compares the file's version against it to decide whether a migration runs.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The notice table has 42 columns keyed by id alone. Two rows with the same id
                // conflict on the primary key instead of both being stored.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`id` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `content` TEXT, `push` TEXT, `attachmentsModel` TEXT, `targetId` INTEGER NOT NULL, `targetIdEcpt` TEXT, `targetPostId` INTEGER NOT NULL, `targetCommentId` INTEGER NOT NULL, `subTargetId` INTEGER NOT NULL, `targetComplaintId` INTEGER NOT NULL, `actorIdEcpt` TEXT, `targetUserIdEcpt` TEXT, `targetUserAvatarName` TEXT, `targetUserAvatarColor` TEXT, `targetUserAvatarName1` TEXT, `targetUserAvatarColor1` TEXT, `read` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `officialTag` INTEGER NOT NULL, `likeNum` INTEGER NOT NULL, `prefix` TEXT, `desUserIdEcpt` TEXT, `postContent` TEXT, `receiverId` INTEGER, `voteNum` INTEGER NOT NULL, `giftNum` INTEGER NOT NULL, `wipeDustNum` INTEGER NOT NULL, `songId` INTEGER NOT NULL, `thank` INTEGER NOT NULL, `tab` TEXT, `extJson` TEXT, `defendUrl` TEXT, `tabIndex` INTEGER NOT NULL, `targetDefendUrl` TEXT, `foldNum` INTEGER NOT NULL, `likeType` INTEGER NOT NULL, `actorId` INTEGER NOT NULL, `neverNotice` INTEGER NOT NULL, `noticeLocation` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The like, vote, gift and wipe-dust tables share the columns id, postId, notice
                // and createTime; gift adds thank and wipedust adds read. No foreign key ties them
                // to the notice table, so deleting a notice leaves these rows in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `noticelike` (`id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `noticevote` (`id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `noticegift` (`id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, `thank` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `noticewipedust` (`id` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The fold table uses keyId where the other child tables use postId, and adds
                // extState and foldType.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `noticefold` (`id` INTEGER NOT NULL, `keyId` INTEGER NOT NULL, `notice` TEXT, `createTime` INTEGER NOT NULL, `extState` INTEGER NOT NULL, `foldType` TEXT, PRIMARY KEY(`id`))");
                // room_master_table stores the schema identity hash under a fixed row key. INSERT
                // OR REPLACE overwrites any earlier row, so after creation the stored hash matches
                // the one RoomOpenHelper is given.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e501345a64b02a0a8dcdfd402f5b159a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `notice`");
                _db.execSQL("DROP TABLE IF EXISTS `noticelike`");
                _db.execSQL("DROP TABLE IF EXISTS `noticevote`");
                _db.execSQL("DROP TABLE IF EXISTS `noticegift`");
                _db.execSQL("DROP TABLE IF EXISTS `noticewipedust`");
                _db.execSQL("DROP TABLE IF EXISTS `noticefold`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 42 matches the 42 notice columns. Columns are keyed by name, so their
                // order in the file does not affect the comparison.
                final HashMap<String, TableInfo.Column> _columnsNotice = new HashMap<String, TableInfo.Column>(42);
                // id is the only column with primary-key position 1, which matches the
                // single-column PRIMARY KEY(`id`) in createAllTables.
                _columnsNotice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNotice.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsNotice.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsNotice.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsNotice.put("push", new TableInfo.Column("push", "TEXT", false, 0, null, 1));
                _columnsNotice.put("attachmentsModel", new TableInfo.Column("attachmentsModel", "TEXT", false, 0, null, 1));
                _columnsNotice.put("targetId", new TableInfo.Column("targetId", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("targetIdEcpt", new TableInfo.Column("targetIdEcpt", "TEXT", false, 0, null, 1));
                _columnsNotice.put("targetPostId", new TableInfo.Column("targetPostId", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("targetCommentId", new TableInfo.Column("targetCommentId", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("subTargetId", new TableInfo.Column("subTargetId", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("targetComplaintId", new TableInfo.Column("targetComplaintId", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("actorIdEcpt", new TableInfo.Column("actorIdEcpt", "TEXT", false, 0, null, 1));
                _columnsNotice.put("targetUserIdEcpt", new TableInfo.Column("targetUserIdEcpt", "TEXT", false, 0, null, 1));
                _columnsNotice.put("targetUserAvatarName", new TableInfo.Column("targetUserAvatarName", "TEXT", false, 0, null, 1));
                _columnsNotice.put("targetUserAvatarColor", new TableInfo.Column("targetUserAvatarColor", "TEXT", false, 0, null, 1));
                _columnsNotice.put("targetUserAvatarName1", new TableInfo.Column("targetUserAvatarName1", "TEXT", false, 0, null, 1));
                _columnsNotice.put("targetUserAvatarColor1", new TableInfo.Column("targetUserAvatarColor1", "TEXT", false, 0, null, 1));
                _columnsNotice.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("officialTag", new TableInfo.Column("officialTag", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("likeNum", new TableInfo.Column("likeNum", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("prefix", new TableInfo.Column("prefix", "TEXT", false, 0, null, 1));
                _columnsNotice.put("desUserIdEcpt", new TableInfo.Column("desUserIdEcpt", "TEXT", false, 0, null, 1));
                _columnsNotice.put("postContent", new TableInfo.Column("postContent", "TEXT", false, 0, null, 1));
                // receiverId is the one INTEGER column in notice with notNull false. If an
                // existing file declared it NOT NULL, equals would fail and the Expected/Found
                // message below would show both definitions.
                _columnsNotice.put("receiverId", new TableInfo.Column("receiverId", "INTEGER", false, 0, null, 1));
                _columnsNotice.put("voteNum", new TableInfo.Column("voteNum", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("giftNum", new TableInfo.Column("giftNum", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("wipeDustNum", new TableInfo.Column("wipeDustNum", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("songId", new TableInfo.Column("songId", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("thank", new TableInfo.Column("thank", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("tab", new TableInfo.Column("tab", "TEXT", false, 0, null, 1));
                _columnsNotice.put("extJson", new TableInfo.Column("extJson", "TEXT", false, 0, null, 1));
                _columnsNotice.put("defendUrl", new TableInfo.Column("defendUrl", "TEXT", false, 0, null, 1));
                _columnsNotice.put("tabIndex", new TableInfo.Column("tabIndex", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("targetDefendUrl", new TableInfo.Column("targetDefendUrl", "TEXT", false, 0, null, 1));
                _columnsNotice.put("foldNum", new TableInfo.Column("foldNum", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("likeType", new TableInfo.Column("likeType", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("actorId", new TableInfo.Column("actorId", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("neverNotice", new TableInfo.Column("neverNotice", "INTEGER", true, 0, null, 1));
                _columnsNotice.put("noticeLocation", new TableInfo.Column("noticeLocation", "INTEGER", true, 0, null, 1));
                // Empty foreign-key and index sets: an index or foreign key added to the Notice
                // entity must also be added here and to the CREATE statement, or validation fails.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotice = new TableInfo("notice", _columnsNotice, _foreignKeysNotice, _indicesNotice);
                // Reads the live table's columns, keys and indices from SQLite so that they can be
                // compared with the expected TableInfo.
                final TableInfo _existingNotice = TableInfo.read(_db, "notice");
                if (!_infoNotice.equals(_existingNotice)) {
                    // A false result makes RoomOpenHelper fail with this message, which names the
                    // table and entity and prints the expected and found layouts side by side.
                    return new RoomOpenHelper.ValidationResult(false, "notice(cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice).\n"
                            + " Expected:\n" + _infoNotice + "\n"
                            + " Found:\n" + _existingNotice);
                }
                // The noticelike table has four columns, with id as its primary key.
                final HashMap<String, TableInfo.Column> _columnsNoticeLike = new HashMap<String, TableInfo.Column>(4);
                _columnsNoticeLike.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNoticeLike.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                _columnsNoticeLike.put("notice", new TableInfo.Column("notice", "TEXT", false, 0, null, 1));
                _columnsNoticeLike.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoticeLike = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoticeLike = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoticeLike = new TableInfo("noticelike", _columnsNoticeLike, _foreignKeysNoticeLike, _indicesNoticeLike);
                final TableInfo _existingNoticeLike = TableInfo.read(_db, "noticelike");
                if (!_infoNoticeLike.equals(_existingNoticeLike)) {
                    return new RoomOpenHelper.ValidationResult(false, "noticelike(cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeLike).\n"
                            + " Expected:\n" + _infoNoticeLike + "\n"
                            + " Found:\n" + _existingNoticeLike);
                }
                final HashMap<String, TableInfo.Column> _columnsNoticeVote = new HashMap<String, TableInfo.Column>(4);
                _columnsNoticeVote.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNoticeVote.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                _columnsNoticeVote.put("notice", new TableInfo.Column("notice", "TEXT", false, 0, null, 1));
                _columnsNoticeVote.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoticeVote = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoticeVote = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoticeVote = new TableInfo("noticevote", _columnsNoticeVote, _foreignKeysNoticeVote, _indicesNoticeVote);
                final TableInfo _existingNoticeVote = TableInfo.read(_db, "noticevote");
                if (!_infoNoticeVote.equals(_existingNoticeVote)) {
                    return new RoomOpenHelper.ValidationResult(false, "noticevote(cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeVote).\n"
                            + " Expected:\n" + _infoNoticeVote + "\n"
                            + " Found:\n" + _existingNoticeVote);
                }
                // Gift has five columns; thank is the column that sets it apart from like and
                // vote.
                final HashMap<String, TableInfo.Column> _columnsNoticeGift = new HashMap<String, TableInfo.Column>(5);
                _columnsNoticeGift.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNoticeGift.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                _columnsNoticeGift.put("notice", new TableInfo.Column("notice", "TEXT", false, 0, null, 1));
                _columnsNoticeGift.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsNoticeGift.put("thank", new TableInfo.Column("thank", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoticeGift = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoticeGift = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoticeGift = new TableInfo("noticegift", _columnsNoticeGift, _foreignKeysNoticeGift, _indicesNoticeGift);
                final TableInfo _existingNoticeGift = TableInfo.read(_db, "noticegift");
                if (!_infoNoticeGift.equals(_existingNoticeGift)) {
                    return new RoomOpenHelper.ValidationResult(false, "noticegift(cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeGift).\n"
                            + " Expected:\n" + _infoNoticeGift + "\n"
                            + " Found:\n" + _existingNoticeGift);
                }
                // Wipe-dust has five columns; its extra column is read, not thank, so the two
                // five-column tables are not interchangeable.
                final HashMap<String, TableInfo.Column> _columnsNoticeWipeDust = new HashMap<String, TableInfo.Column>(5);
                _columnsNoticeWipeDust.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNoticeWipeDust.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0, null, 1));
                _columnsNoticeWipeDust.put("notice", new TableInfo.Column("notice", "TEXT", false, 0, null, 1));
                _columnsNoticeWipeDust.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsNoticeWipeDust.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoticeWipeDust = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoticeWipeDust = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoticeWipeDust = new TableInfo("noticewipedust", _columnsNoticeWipeDust, _foreignKeysNoticeWipeDust, _indicesNoticeWipeDust);
                final TableInfo _existingNoticeWipeDust = TableInfo.read(_db, "noticewipedust");
                if (!_infoNoticeWipeDust.equals(_existingNoticeWipeDust)) {
                    return new RoomOpenHelper.ValidationResult(false, "noticewipedust(cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust).\n"
                            + " Expected:\n" + _infoNoticeWipeDust + "\n"
                            + " Found:\n" + _existingNoticeWipeDust);
                }
                // The fold table has six columns: keyId replaces postId, and extState and foldType
                // are added.
                final HashMap<String, TableInfo.Column> _columnsNoticeFold = new HashMap<String, TableInfo.Column>(6);
                _columnsNoticeFold.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNoticeFold.put("keyId", new TableInfo.Column("keyId", "INTEGER", true, 0, null, 1));
                _columnsNoticeFold.put("notice", new TableInfo.Column("notice", "TEXT", false, 0, null, 1));
                _columnsNoticeFold.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsNoticeFold.put("extState", new TableInfo.Column("extState", "INTEGER", true, 0, null, 1));
                _columnsNoticeFold.put("foldType", new TableInfo.Column("foldType", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNoticeFold = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNoticeFold = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNoticeFold = new TableInfo("noticefold", _columnsNoticeFold, _foreignKeysNoticeFold, _indicesNoticeFold);
                final TableInfo _existingNoticeFold = TableInfo.read(_db, "noticefold");
                if (!_infoNoticeFold.equals(_existingNoticeFold)) {
                    return new RoomOpenHelper.ValidationResult(false, "noticefold(cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeFold).\n"
                            + " Expected:\n" + _infoNoticeFold + "\n"
                            + " Found:\n" + _existingNoticeFold);
                }
                // Reached only when all six tables have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e501345a64b02a0a8dcdfd402f5b159a", "1dafbdde5123f64b91409e87b318d1ef");
        // The file name and context come from the configuration that Room's builder produced;
        // registering _openCallback is what makes SQLite invoke the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The configuration's factory decides which concrete SQLite helper is created, so a
        // different factory can be supplied through the builder without changing this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notice","noticelike","noticevote","noticegift","noticewipedust","noticefold");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six DELETEs share one transaction. If one of them throws,
            // setTransactionSuccessful is never reached and endTransaction rolls back, leaving
            // every table as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `notice`");
            _db.execSQL("DELETE FROM `noticelike`");
            _db.execSQL("DELETE FROM `noticevote`");
            _db.execSQL("DELETE FROM `noticegift`");
            _db.execSQL("DELETE FROM `noticewipedust`");
            _db.execSQL("DELETE FROM `noticefold`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint writes the write-ahead log back into the main file before
            // VACUUM, so compaction works on the current contents.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If clearAllTables is called within an outer
            // transaction, that transaction is still open here, so the rows are deleted but the
            // file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public NoticeDao noticeDao() {
        if (_noticeDao != null) {
            return _noticeDao;
        } else {
            synchronized(this) {
                if(_noticeDao == null) {
                    _noticeDao = new NoticeDao_Impl(this);
                }
                return _noticeDao;
            }
        }
    }

    @Override
    public NoticeLikeDao noticeLikeDao() {
        if (_noticeLikeDao != null) {
            return _noticeLikeDao;
        } else {
            synchronized(this) {
                if(_noticeLikeDao == null) {
                    _noticeLikeDao = new NoticeLikeDao_Impl(this);
                }
                return _noticeLikeDao;
            }
        }
    }

    @Override
    public NoticeVoteDao noticeVoteDao() {
        if (_noticeVoteDao != null) {
            return _noticeVoteDao;
        } else {
            synchronized(this) {
                if(_noticeVoteDao == null) {
                    _noticeVoteDao = new NoticeVoteDao_Impl(this);
                }
                return _noticeVoteDao;
            }
        }
    }

    @Override
    public NoticeGiftDao noticeGiftDao() {
        if (_noticeGiftDao != null) {
            return _noticeGiftDao;
        } else {
            synchronized(this) {
                if(_noticeGiftDao == null) {
                    _noticeGiftDao = new NoticeGiftDao_Impl(this);
                }
                return _noticeGiftDao;
            }
        }
    }

    @Override
    public NoticeWipeDustDao noticeWipeDustDao() {
        if (_noticeWipeDustDao != null) {
            return _noticeWipeDustDao;
        } else {
            synchronized(this) {
                if(_noticeWipeDustDao == null) {
                    _noticeWipeDustDao = new NoticeWipeDustDao_Impl(this);
                }
                return _noticeWipeDustDao;
            }
        }
    }

    @Override
    public NoticeFoldDao noticeFoldDao() {
        if (_noticeFoldDao != null) {
            return _noticeFoldDao;
        } else {
            synchronized(this) {
                if(_noticeFoldDao == null) {
                    _noticeFoldDao = new NoticeFoldDao_Impl(this);
                }
                return _noticeFoldDao;
            }
        }
    }
}
