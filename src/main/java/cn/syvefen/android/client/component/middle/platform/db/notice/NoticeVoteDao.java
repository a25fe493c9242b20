/*
 * Declares Room queries for the noticevote table and adds batch logic in plain Java on top of
 * them. Vote rows are built from Notice objects of type VOTE_POST. Each row is grouped by the post
 * the notice targets and keeps the whole notice as a column. Later passes read rows back by post,
 * change fields of the embedded Notice and write it back through setIdNotice. Another pass counts
 * rows per post to fill each notice's voteNum in memory.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeVote;

import java.util.List;

/**
 * <pre>
 *     @ClassName NoticeVoteDao
 *     @Description 发布投票动态通知类
 * </pre>
 */
@Dao
public abstract class NoticeVoteDao {

    // onConflict 1: replace existing rows
    @Insert(onConflict = 1)
    public abstract void insertNotice(NoticeVote noticenotice);

    /**
     * The batch form uses the same replace-on-conflict strategy.
     */
    @Insert(onConflict = 1)
    public abstract void insertNotices(List<NoticeVote> noticenotice);

    @Transaction
    public synchronized void insertFullList(List<NoticeVote> beans, CallBackDbSuc callBackDbSuc) {
        try {
            // Null or empty input returns early, and the callback is not called.
            if (beans == null || beans.size() == 0) {
                return;
            }
            insertNotices(beans);
            // The caller's list is emptied after its rows are written, and the callback fires only
            // after that.
            beans.clear();

            // Any exception is printed and rethrown, so the caller is told and the wrapping
            // transaction rolls back.
            callBackDbSuc.success();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Transaction
    public synchronized void insertNewNotices(List<Notice> beans) {
        for (Notice notice : beans) {
            // Only VOTE_POST notices become rows. Each row is keyed by the notice id and grouped
            // by targetPostId.
            if (notice.type == NoticeType.VOTE_POST) {
                NoticeVote noticeRefresh = new NoticeVote();
                noticeRefresh.id = notice.id;
                noticeRefresh.notice = notice;
                noticeRefresh.postId = notice.targetPostId;
                noticeRefresh.createTime = notice.createTime;
                insertNotice(noticeRefresh);
            }
        }
    }

    @Query("Update noticevote Set notice = :notice Where id = :id")
    public abstract void setIdNotice(long id, Notice notice);

    public synchronized void setNeverNoticeByPostId(long postId, int neverNotice) {
        List<NoticeVote> noticevotes = getAllNotice(postId);
        if (noticevotes != null && noticevotes.size() > 0) {
            for (NoticeVote noticevote : noticevotes) {
                if (noticevote == null || noticevote.notice == null) {
                    continue;
                }

                // Rows that already hold the requested value are skipped, so only changed notices
                // are written again.
                if (noticevote.notice.neverNotice == neverNotice) {
                    continue;
                }

                noticevote.notice.neverNotice = neverNotice;
                setIdNotice(noticevote.id, noticevote.notice);
            }
        }
    }

    /**
     * Same LIMIT form as the like table: pageIndex 1 and pageNum 20 give offset 20 and up to 20
     * rows.
     */
    @Query("Select * FROM noticevote Where postId = :postId Order by createTime desc Limit (:pageIndex * :pageNum),(:pageNum) ")
    public abstract List<NoticeVote> getMoreNotice(int pageIndex, int pageNum, long postId);

    @Query("Select * FROM noticevote Where postId = :postId Order by createTime desc")
    public abstract List<NoticeVote> getAllNotice(long postId);

    @Query("Select * FROM noticevote")
    public abstract List<NoticeVote> getAllNotice();

    @Query("Delete From noticevote Where id = :id")
    public abstract void deleteNotice(long id);

    @Query("Delete From noticevote Where postId = :postId")
    public abstract void deletePostNotice(long postId);

    @Query("Delete From noticevote")
    public abstract void deleteAllNoticeVote();

    @Query("Select Count(*) from noticevote Where postId = :postId")
    public abstract int getVoteNum(long postId);

    @Transaction
    public synchronized void setVoteNum(List<Notice> beans, CallBackDbSuc callBackDbSuc) {
        for (Notice notice : beans) {
            if (notice.type == NoticeType.VOTE_POST) {
                // The count is written only into the in-memory Notice. The database is not
                // changed.
                notice.voteNum = getVoteNum(notice.targetPostId);
            }
        }

        // The callback runs even when no notice in the list is a vote notice.
        callBackDbSuc.success();
    }

    @Transaction
    public void setNoticesState(List<NoticeVote> noticevotes) {
        for (NoticeVote n : noticevotes) {

            // Each element's notice is dereferenced without a check, so every element must carry
            // one. The whole Notice is then stored again with read set to true.
            n.notice.read = true;
            setIdNotice(n.id, n.notice);
        }
    }
}
