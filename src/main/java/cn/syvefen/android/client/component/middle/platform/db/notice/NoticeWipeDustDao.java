/*
 * Room DAO for the noticewipedust table, which keeps wipe-dust notices as rows holding an id, a
 * post id, the whole serialized Notice, a create time and a read flag. The abstract methods are
 * single SQL statements implemented by NoticeWipeDustDao_Impl. The concrete @Transaction methods
 * loop over a list and call those statements once per item. The subclass wraps each of those loops
 * in one database transaction. Several methods change the objects the caller passes in, either by
 * clearing the list or by setting fields on the elements.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust;

import java.util.List;

@Dao
public abstract class NoticeWipeDustDao {
    @Transaction
    public synchronized void insertFullList(List<NoticeWipeDust> entityList, CallBackDbSuc callBackDbSuc) {
        try {
            if (entityList == null || entityList.size() == 0) {
                return;
            }
            insertNotices(entityList);
            // Clearing empties the caller's list after the insert, so the caller must not expect
            // to reuse its contents. Exceptions from the insert or callback are printed and
            // rethrown, so the caller is told and the wrapping transaction rolls back.
            entityList.clear();
            callBackDbSuc.success();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Transaction
    public synchronized void insertNewNotices(List<Notice> entityList) {
        for (Notice notice : entityList) {
            if (notice.type == NoticeType.BG_IMG_CLEAN) {
                NoticeWipeDust noticeWipeDust = new NoticeWipeDust();
                noticeWipeDust.id = notice.id;
                noticeWipeDust.notice = notice;
                // The row's postId comes from the notice's targetPostId, not from any notice id
                // field.
                noticeWipeDust.postId = notice.targetPostId;
                noticeWipeDust.createTime = notice.createTime;
                noticeWipeDust.read = notice.read;
                insertNotice(noticeWipeDust);
            }
        }
    }

    @Transaction
    public void setNoticesState(List<NoticeWipeDust> entityList) {
        for (NoticeWipeDust noticeWipeDust : entityList) {
            noticeWipeDust.notice.read = true;
            setIdNotice(noticeWipeDust.id, noticeWipeDust.notice);
        }
    }

    @Transaction
    public void setSendNoticesState(List<NoticeWipeDust> entityList) {
        for (NoticeWipeDust noticeWipeDust : entityList) {
            noticeWipeDust.read = true;
            setIdNoticeRead(noticeWipeDust.id, true);
        }
    }

    @Transaction
    public synchronized void setWipeDustNum(List<Notice> entityList, CallBackDbSuc callBackDbSuc) {
        for (Notice notice : entityList) {
            if (notice.type == NoticeType.BG_IMG_CLEAN) {
                notice.wipeDustNum = getWipeDustNum();
            }
        }
        callBackDbSuc.success();
    }

    /**
     * REPLACE means a row with the same primary key is deleted and the new one is written in its
     * place, with no conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertNotices(List<NoticeWipeDust> notices);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertNotice(NoticeWipeDust notice);

    @Query("Update noticewipedust Set notice = :notice Where id = :id")
    public abstract void setIdNotice(long id, Notice notice);

    @Query("Update noticewipedust Set read = :read Where id = :id")
    public abstract void setIdNoticeRead(long id, boolean read);

    @Query("Select * FROM noticewipedust Order by createTime desc")
    public abstract List<NoticeWipeDust> getAllNotice();

    /**
     * read is stored as 1 or 0, so passing false returns the unread rows, newest first.
     */
    @Query("Select * FROM noticewipedust where read = :read Order by createTime desc")
    public abstract List<NoticeWipeDust> getAllReadNotice(boolean read);

    /**
     * Counts every row, read and unread.
     */
    @Query("Select Count(*) from noticewipedust")
    public abstract int getWipeDustNum();

    /**
     * pageIndex is zero-based and the offset is pageIndex * pageNum. For example, pageIndex 2 and
     * pageNum 10 skip 20 rows and return the next 10, newest first.
     */
    @Query("Select * FROM noticewipedust Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum ")
    public abstract List<NoticeWipeDust> getMoreNotice(int pageIndex, int pageNum);

    @Query("Delete From noticewipedust Where id = :id")
    public abstract void deleteNotice(long id);

    /**
     * Removes every row in the table, not just one post's notices.
     */
    @Query("Delete From noticewipedust")
    public abstract void deletePostNotice();
}
