/*
 * Room data access for the noticefold table, which groups notices by the pair foldType and keyId
 * so each group can be counted and paged as one unit. insertNewNotices copies qualifying Notice
 * objects into fold rows. setFoldNum writes each group's row count back onto the notices, using
 * the same key per type, and setNoticesState marks stored fold notices as read. The hand-written
 * transactional helpers each run as one Room transaction.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeFold;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;

import java.util.List;

@Dao
public abstract class NoticeFoldDao {
    /**
     * REPLACE means that inserting a fold with an existing id overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertNotice(NoticeFold notice);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertNotices(List<NoticeFold> noticeGifts);


    @Query("Select * FROM NoticeFold")
    public abstract List<NoticeFold> getAllNotice();


    /**
     * LIMIT offset,count with a 0-based page index: pageIndex 2 with pageNum 20 skips the 40
     * newest rows and returns the next 20, newest first.
     */
    @Query("Select * FROM noticefold where foldType = :foldType and keyId = :keyId Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum ")
    public abstract List<NoticeFold> getMoreNoticeByFoldTypeAndKeyId(int pageIndex, int pageNum,String foldType,long keyId);

    @Transaction
    public synchronized void insertFullList(List<NoticeFold> noticeFolds , CallBackDbSuc callBackDbSuc){
        if(noticeFolds==null){
            return;
        }
        try {
            int innerCount = noticeFolds.size();
            if (innerCount == 0) {
                return;
            }
            insertNotices(noticeFolds);
            noticeFolds.clear();
            callBackDbSuc.success();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Only two types are copied, and their keys differ: PRICK_BUBBLING_PUSH uses subTargetId,
     * LIKE_TAG_INTRO uses targetId. Other types are skipped. The fold row reuses the notice id, so
     * inserting the same notice again replaces its row.
     */
    @Transaction
    public synchronized void insertNewNotices(List<Notice> notices){
        for (Notice notice : notices) {
            if(notice.type== NoticeType.PRICK_BUBBLING_PUSH){
                NoticeFold noticeFold = new NoticeFold();
                noticeFold.id = notice.id;
                noticeFold.notice = notice;
                noticeFold.keyId = notice.subTargetId;
                noticeFold.createTime = notice.createTime;
                noticeFold.foldType = NoticeType.PRICK_BUBBLING_PUSH.name();
                insertNotice(noticeFold);
            }
            if(notice.type==NoticeType.LIKE_TAG_INTRO){
                NoticeFold noticeFold = new NoticeFold();
                noticeFold.id = notice.id;
                noticeFold.notice = notice;
                noticeFold.keyId = notice.targetId;
                noticeFold.createTime = notice.createTime;
                noticeFold.foldType = NoticeType.LIKE_TAG_INTRO.name();
                insertNotice(noticeFold);
            }
        }
    }
    /**
     * Uses the same type-to-key pairing as insertNewNotices, so each count covers exactly the rows
     * stored for that notice. Other types keep their foldNum, and the callback runs even for an
     * empty list.
     */
    @Transaction
    public synchronized void setFoldNum(List<Notice> notices,CallBackDbSuc callBackDbSuc){
        for (Notice notice : notices) {
            if(notice.type== NoticeType.PRICK_BUBBLING_PUSH){
                notice.foldNum= getFoldNumByTypeAndKeyId(NoticeType.PRICK_BUBBLING_PUSH.name(),notice.subTargetId);
            }
            if(notice.type== NoticeType.LIKE_TAG_INTRO){
                notice.foldNum= getFoldNumByTypeAndKeyId(NoticeType.LIKE_TAG_INTRO.name(),notice.targetId);
            }
        }
        callBackDbSuc.success();
    }
    @Query("Select Count(*) from noticefold where foldType = :foldType and keyId = :keyId")
    public abstract int getFoldNumByTypeAndKeyId(String foldType,long keyId);

    @Query("Select Count(*) from NoticeFold")
    public abstract int getGiftNum();

    /**
     * Only the row matching both id and foldType is rewritten.
     */
    @Query("Update NoticeFold Set notice = :notice Where id = :id and foldType = :foldType")
    public abstract void setIdNotice(long id, String foldType,Notice notice);

    @Transaction
    public void setNoticesState(List<NoticeFold> noticeFolds) {
        for (NoticeFold noticeFold : noticeFolds) {
            // Changes the caller's NoticeFold objects in place before storing them.
            noticeFold.notice.read = true;
            setIdNotice(noticeFold.id,noticeFold.foldType,noticeFold.notice);
        }
    }

    @Query("Delete From NoticeFold")
    public abstract void deleteAllNotice();

    @Query("Select Count(*) from NoticeFold")
    public abstract int getNoticeFoldCount();

    @Query("Select * FROM NoticeFold where foldType = :foldType")
    public abstract List<NoticeFold> getAllNoticeByFoldType(String foldType);

    @Query("Delete From NoticeFold Where id = :id")
    public abstract void deleteNotice(long id);

    /**
     * Removes every group of one fold type; the other type is left as it is.
     */
    @Query("Delete From noticefold Where foldType = :foldType")
    public abstract void deleteFoldNoticeByFoldType(String foldType);
}
