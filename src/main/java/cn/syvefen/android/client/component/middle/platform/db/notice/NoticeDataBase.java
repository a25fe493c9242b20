/*
 * Declares the Room database that holds notices plus five kinds of notice-related records, one
 * table per listed entity. It registers RoomConverters so that object-valued entity fields can be
 * stored as text. NoticeDataBase_Impl supplies the DAO getters and the table setup.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import cn.syvefen.android.client.component.middle.platform.db.RoomConverters;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeFold;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeGift;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeLike;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeVote;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust;

/**
 * If version is raised without a matching migration, Room either fails or rebuilds the tables on
 * open, depending on the builder settings; exportSchema=false means no schema file is written for
 * this database.
 */
@Database(entities = {Notice.class, NoticeLike.class, NoticeVote.class, NoticeGift.class, NoticeWipeDust.class, NoticeFold.class}, version = 17, exportSchema = false)
@TypeConverters({RoomConverters.class})
public abstract class NoticeDataBase extends RoomDatabase {
    public abstract NoticeDao noticeDao();

    public abstract NoticeLikeDao noticeLikeDao();

    public abstract NoticeVoteDao noticeVoteDao();

    public abstract NoticeGiftDao noticeGiftDao();

    public abstract NoticeWipeDustDao noticeWipeDustDao();

    public abstract NoticeFoldDao noticeFoldDao();
}
