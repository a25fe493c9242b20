/*
 * Declares Room operations on the noticelike table, with the SQL for each abstract method in its
 * annotation, plus concrete helpers built on them. insertNewNotices keeps only LIKE_POST notices
 * from a mixed list and turns them into rows keyed by notice id and grouped by the target post id.
 * setLikeNum counts rows per post and writes the count onto the in-memory Notice objects. The
 * neverNotice and read helpers edit each stored Notice and write it back through setIdNotice.
 * Three helpers report completion through a CallBackDbSuc.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeLike;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

import java.util.List;

@Dao
public abstract class NoticeLikeDao {
    @Query("Delete From noticelike")
    public abstract void deleteAllNoticeLike();

    @Query("Delete From noticelike Where id = :id")
    public abstract void deleteNotice(long id);

    @Query("Delete From noticelike Where postId = :postId")
    public abstract void deletePostNotice(long postId);

    @Query("Select * FROM noticelike")
    public abstract List<NoticeLike> getAllNotice();

    @Query("Select * FROM noticelike Where postId = :postId Order by createTime desc")
    public abstract List<NoticeLike> getAllNotice(long postId);

    @Query("Select Count(*) from noticelike Where postId = :postId")
    public abstract int getLikeNum(long postId);

    /**
     * SQLite reads the two LIMIT values as offset and count, so the offset is
     * pageIndex*pageNum and the count is pageNum. For example, pageIndex 1 with pageNum 20 skips 20 rows
     * and returns up to 20.
     */
    @Query("Select * FROM noticelike Where postId = :postId Order by createTime desc Limit (:pageIndex * :pageNum),(:pageNum) ")
    public abstract List<NoticeLike> getMoreNotice(int pageIndex, int pageNum, long postId);

    /**
     * onConflict 1 is Room's replace strategy, so a like with a conflicting key overwrites the
     * stored row.
     */
    @Insert(onConflict = 1)
    public abstract void insertNotice(NoticeLike notice);

    @Insert(onConflict = 1)
    public abstract void insertNotices(List<NoticeLike> notices);

    @Transaction
    public synchronized void insertFullList(List<NoticeLike> full, CallBackDbSuc callBackDbSuc) {
        // A null or empty list returns at once, and the callback is not invoked.
        if (full == null || full.size() == 0) {
            return;
        }
        try {
            insertNotices(full);
            // The caller's list is emptied after a successful insert, so the same list cannot be
            // inserted again by mistake.
            full.clear();
            callBackDbSuc.success();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Transaction
    public synchronized void insertNewNotices(List<Notice> noticeAllList) {
        for (Notice notice : noticeAllList) {
            // Only LIKE_POST notices become rows; each is keyed by the notice id, so feeding the
            // same notices twice replaces rather than duplicates them.
            if (notice.type == NoticeType.LIKE_POST) {
                NoticeLike noticeLike = new NoticeLike();
                noticeLike.id = notice.id;
                noticeLike.notice = notice;
                noticeLike.postId = notice.targetPostId;
                noticeLike.createTime = notice.createTime;
                insertNotice(noticeLike);
            }
        }
    }

    @Transaction
    public synchronized void setLikeNum(List<Notice> noticeAllList, CallBackDbSuc callBackDbSuc) {
        for (Notice notice : noticeAllList) {
            if (notice.type == NoticeType.LIKE_POST) {
                // Only the Notice objects in memory change; for example, three stored likes on
                // post 42 set likeNum to 3 on each LIKE_POST notice targeting 42.
                notice.likeNum = getLikeNum(notice.targetPostId);
            }
        }
        callBackDbSuc.success();
    }

    @Transaction
    public synchronized void setNeverNotice(List<Notice> noticeAllList, int neverNotice, CallBackDbSuc callBackDbSuc) {
        for (Notice notice : noticeAllList) {
            if (notice.type == NoticeType.LIKE_POST) {
                // Changes only the in-memory notices and writes nothing to the table.
                notice.neverNotice = neverNotice;
            }
        }
        callBackDbSuc.success();
    }

    public synchronized void setNeverNoticeByPostId(long postId, int neverNotice) {
        List<NoticeLike> noticeAllList = getAllNotice(postId);
        if (noticeAllList != null && noticeAllList.size() > 0) {
            for (NoticeLike noticeLike : noticeAllList) {
                if (noticeLike != null && noticeLike.notice != null) {
                    Notice notice = noticeLike.notice;
                    // Only rows whose value differs are written back; with three rows of which one
                    // already matches, two updates run.
                    if (notice.neverNotice != neverNotice) {
                        notice.neverNotice = neverNotice;
                        setIdNotice(noticeLike.id, noticeLike.notice);
                    }
                }
            }
        }
    }

    @Transaction
    public void setNoticesState(List<NoticeLike> noticeAllList) {
        for (NoticeLike noticeLike : noticeAllList) {
            // Every row is marked read and then re-serialized into the notice column.
            noticeLike.notice.read = true;
            setIdNotice(noticeLike.id, noticeLike.notice);
        }
    }

    @Query("Update noticelike Set notice = :notice Where id = :id")
    public abstract void setIdNotice(long id, Notice notice);
}
