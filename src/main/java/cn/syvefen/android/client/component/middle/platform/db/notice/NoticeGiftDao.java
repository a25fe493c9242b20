/*
 * Room DAO for the noticegift table, which keeps gift notices grouped by post id. Room generates
 * the abstract query and insert methods, and the concrete methods build on them: insertNewNotices
 * turns POST_GIFT_NOTICE notices into NoticeGift rows, setGiftNum writes per-post counts back into
 * notices, and the state setters rewrite the stored Notice through setIdNotice. Methods marked
 * @Transaction run all their statements in one transaction, while setNeverNoticeByPostId issues
 * each update on its own.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeGift;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

import java.util.Iterator;
import java.util.List;

@Dao
public abstract class NoticeGiftDao {
    @Query("Delete From noticegift")
    public abstract void deleteAllNotice();

    @Query("Delete From noticegift Where id = :id")
    public abstract void deleteNotice(long id);

    /**
     * Runs the same SQL as deleteAllNotice, clearing the whole table rather than one post.
     */
    @Query("Delete From noticegift")
    public abstract void deletePostGift();

    @Query("Delete From noticegift Where postId = :postId")
    public abstract void deletePostNotice(long postId);

    @Query("Select * FROM noticegift")
    public abstract List<NoticeGift> getAllNotice();

    @Query("Select * FROM noticegift Where postId = :postId Order by createTime desc")
    public abstract List<NoticeGift> getAllNotice(long postId);

    @Query("Select Count(*) from noticegift Where postId = :postId")
    public abstract int getGiftNum(long postId);

    /**
     * Pages a post's gifts newest first: the offset is pageIndex * pageNum, so page 0 with pageNum
     * 10 returns the first ten rows.
     */
    @Query("Select * FROM noticegift Where postId = :postId Order by createTime desc Limit (:pageIndex * :pageNum),(:pageNum) ")
    public abstract List<NoticeGift> getMoreNotice(int pageIndex, int pageNum, long postId);

    @Insert(onConflict = 1)
    public abstract void insertNotice(NoticeGift noticeGift);

    @Insert(onConflict = 1)
    public abstract void insertNotices(List<NoticeGift> list);

    @Transaction
    public synchronized void insertFullList(List<NoticeGift> list, CallBackDbSuc callBackDbSuc) {
        // A null or empty list returns without inserting anything and without calling the
        // callback.
        if (list == null) {
            return;
        }
        try {
            if (list.size() == 0) {
                return;
            }
            insertNotices(list);
            // The caller's list is emptied once its rows are stored.
            list.clear();
            // The callback is reached only after insert and clear succeed. Any exception,
            // including one from the callback, is printed and rethrown, so the caller is told and
            // the wrapping transaction rolls back.
            callBackDbSuc.success();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Transaction
    public synchronized void insertNewNotices(List<Notice> list) {
        // Only POST_GIFT_NOTICE notices are stored; each new row copies the notice's id, post and
        // time and starts with thank set to true.
        for (Notice notice : list) {
            if (notice.type == NoticeType.POST_GIFT_NOTICE) {
                NoticeGift noticeGift = new NoticeGift();
                noticeGift.id = notice.id;
                noticeGift.notice = notice;
                noticeGift.postId = notice.targetPostId;
                noticeGift.createTime = notice.createTime;
                noticeGift.thank = true;
                insertNotice(noticeGift);
            }
        }
    }

    @Transaction
    public synchronized void setGiftNum(List<Notice> list, CallBackDbSuc callBackDbSuc) {
        // Each gift notice gets the current row count for its post; the callback runs once after
        // the loop, even when no notice matched.
        for (Notice notice : list) {
            if (notice.type == NoticeType.POST_GIFT_NOTICE) {
                notice.giftNum = getGiftNum(notice.targetPostId);
            }
        }
        callBackDbSuc.success();
    }

    /**
     * Not a transaction: each changed row is written by its own update, and only notices whose
     * neverNotice differs are rewritten.
     */
    public synchronized void setNeverNoticeByPostId(long postId, int neverNotice) {
        List<NoticeGift> allNotice = getAllNotice(postId);
        if (allNotice != null && allNotice.size() > 0) {
            Iterator<NoticeGift> it = allNotice.iterator();
            while (it.hasNext()) {
                NoticeGift next = it.next();
                if (next != null) {
                    Notice notice = next.notice;
                    if (notice != null && notice.neverNotice != neverNotice) {
                        notice.neverNotice = neverNotice;
                        setIdNotice(next.id, notice);
                    }
                }
            }
        }
    }

    @Transaction
    public void setNoticesState(List<NoticeGift> list) {
        for (NoticeGift noticeGift : list) {
            Notice notice = noticeGift.notice;
            // Marks the notice read and writes the whole serialized Notice back to its row.
            notice.read = true;
            setIdNotice(noticeGift.id, notice);
        }
    }

    @Query("Update noticegift Set notice = :notice Where id = :id")
    public abstract void setIdNotice(long id, Notice notice);

    @Query("Update noticegift Set notice = :notice, thank= :thank Where id = :id")
    public abstract void setReadAndThankNotice(long id, Notice notice, boolean thank);

    @Query("Update noticegift Set thank= :thank Where postId = :postId")
    public abstract void setThankNoticeByPost(long postId, boolean thank);
}
