/*
 * Data helper for the notice list, backed by a local notice database. The constructor fetches six
 * DAOs from the NoticeDbManager singleton, and each write method runs its queries inside
 * RxUtils.runThread before reporting to a CallBackNotice. Deleting a notice removes its base row
 * and, depending on its type, the matching row in a type-specific table; the never-notice update
 * writes one flag into four tables keyed by post id. doFollow and getWipeDustUnRead wrap a
 * callback-based request or query in an Observable that emits a single value. The class also keeps
 * an in-memory notice list and two counters, whose sum getCount reports and which the reduce
 * methods lower.
 */
package cn.syvefen.android.component.bell.newnotice;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeLikeDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeVoteDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeWipeDustDao;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeWipeDust;
import cn.syvefen.android.component.bell.R;
import cn.syvefen.android.component.bell.notice.CallBackNotice;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.util.LinkedList;
import java.util.List;

/**
 * NoticeList数据  及逻辑处理类
 */
public class NewNoticeListModel implements IModel {

    /**
     * Starts at zero and is only lowered, through reduceNewLike; getCount adds it to
     * unreadCommentCount.
     */
    private int newestLikeCount;
    private int unreadCommentCount;

    private int pageIndex_read;
    private int pageIndex_unread;

    private final int PAGENUM = 100;

    /**
     * Returned by reference from getNotices, so callers and updateUnread work on the same list.
     */
    private List<Notice> notices = new LinkedList<>();

    private NoticeDao noticeDao;
    private NoticeLikeDao noticeLikeDao;
    private NoticeVoteDao noticeVoteDao;
    private NoticeWipeDustDao noticeWipeDustDao;
    private NoticeGiftDao noticeGiftDao;
    private NoticeFoldDao noticeFoldDao;

    /**
     * All six DAOs come from the same database instance obtained through the NoticeDbManager
     * singleton.
     */
    public NewNoticeListModel() {
        noticeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao();
        noticeLikeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeLikeDao();
        noticeVoteDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeVoteDao();
        noticeWipeDustDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeWipeDustDao();
        noticeGiftDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeGiftDao();
        noticeFoldDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeFoldDao();
    }

    /**
     * 删除通知
     *
     * @param notice
     * @param callBackNotice
     */
    public void deleteItem(Notice notice, CallBackNotice callBackNotice) {
        // The base row is always deleted by notice id. Like, vote and gift notices also clear
        // their own table by post id. The dust-cleaning type clears its table with no key, and the
        // two folded types clear fold rows by their type name. Any other type touches only the
        // base table.
        RxUtils.runThread(observable -> {
            noticeDao.deleteNotice(notice.id);
            //点赞类型的通知
            if (notice.type.equals(NoticeType.LIKE_POST)) {
                noticeLikeDao.deletePostNotice(notice.targetPostId);
            } else if (NoticeType.VOTE_POST.equals(notice.type)) {
                noticeVoteDao.deletePostNotice(notice.targetPostId);
            } else if (NoticeType.BG_IMG_CLEAN.equals(notice.type)) {
                noticeWipeDustDao.deletePostNotice();
            } else if (NoticeType.POST_GIFT_NOTICE.equals(notice.type)) {
                noticeGiftDao.deletePostNotice(notice.targetPostId);
            } else if (NoticeType.PRICK_BUBBLING_PUSH.equals(notice.type)) {
                noticeFoldDao.deleteFoldNoticeByFoldType(NoticeType.PRICK_BUBBLING_PUSH.name());
            } else if (NoticeType.LIKE_TAG_INTRO.equals(notice.type)) {
                noticeFoldDao.deleteFoldNoticeByFoldType(NoticeType.LIKE_TAG_INTRO.name());
            }
            // The callback is posted to the UI thread only after all the deletes above have been
            // issued.
            RxUtils.runOnUiThread(o -> callBackNotice.onSuccess(notice));
        });
    }

    /**
     * 执行关注与取消关注
     * @param notice
     * @param isFollow
     * @return
     */
    Observable<Boolean> doFollow(Notice notice, boolean isFollow) {
        // isFollow is the current state. When it is true, the method sends unfollow and emits
        // false; when it is false, it sends follow and emits true, so the emitted value is the new
        // state. Only a success emits, the emitter is never completed, and a failed request emits
        // nothing.
        String actorIdEcpt = notice.actorIdEcpt;
        return Observable.create((ObservableEmitter<Boolean> emitter) -> {
            if (isFollow) {
                UserApiService.unFollowUser(actorIdEcpt, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_cancel_follow_suc));
                        emitter.onNext(false);
                    }
                });
            } else {
                UserApiService.followUser(actorIdEcpt, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_follow_suc));
                        emitter.onNext(true);
                    }
                });
            }
        });
    }

    int getCount() {
        return newestLikeCount + unreadCommentCount;
    }

    List<Notice> getNotices() {
        return notices;
    }

    /**
     * Fetches the rows returned for the false flag, marks them through setSendNoticesState, and
     * emits their actors' ids joined by commas: three rows give "a,b,c". With no rows it emits a
     * zero-length string. The emit is posted to the UI thread, and each new subscription runs the
     * query again.
     */
    Observable<String> getWipeDustUnRead() {
        return Observable.create(emitter -> RxUtils.runThread(observable -> {
            StringBuffer stringBuffer = new StringBuffer();
            List<NoticeWipeDust> wipeDusts = noticeWipeDustDao.getAllReadNotice(false);
            if (wipeDusts != null && wipeDusts.size() > 0) {
                noticeWipeDustDao.setSendNoticesState(wipeDusts);
                for (int i = 0; i < wipeDusts.size(); i++) {
                    // A comma follows every id except the last, so there is no trailing separator.
                    if (i != wipeDusts.size() - 1) {
                        stringBuffer.append(wipeDusts.get(i).notice.actorIdEcpt);
                        stringBuffer.append(",");
                    } else {
                        stringBuffer.append(wipeDusts.get(i).notice.actorIdEcpt);
                    }
                }
            }
            RxUtils.runOnUiThread(o -> emitter.onNext(stringBuffer.toString()));
        }));
    }

    void reduceNewLike(int reduceCount) {
        newestLikeCount -= reduceCount;
    }

    void reduceUnRead(int reduceCount) {
        unreadCommentCount -= reduceCount;
    }

    public void setGiftReaderAndThank(Notice notice, CallBackNotice callBackNotice) {
        // Uses the RxUtils from cn.syvefen.android.lib.utils rather than the one used elsewhere in
        // this class. It calls the callback directly inside that block instead of posting it to
        // the UI thread.
        cn.syvefen.android.lib.utils.RxUtils.runThread(o -> {
            noticeDao.setReadAndThankNotice(notice.id, true, true);
            noticeGiftDao.setThankNoticeByPost(notice.targetPostId, true);
            callBackNotice.onSuccess(notice);
        });
    }

    /**
     * isNever is written unchanged into the base, like, gift and vote tables for every row of the
     * notice's post, so all notices about that post share one setting.
     */
    public void updateNeverNotice(Notice notice, int isNever, CallBackNotice callBackNotice) {
        RxUtils.runThread(o -> {
            noticeDao.setNeverNoticeByPostId(notice.targetPostId, isNever);
            noticeLikeDao.setNeverNoticeByPostId(notice.targetPostId, isNever);
            noticeGiftDao.setNeverNoticeByPostId(notice.targetPostId, isNever);
            noticeVoteDao.setNeverNoticeByPostId(notice.targetPostId, isNever);
            RxUtils.runOnUiThread(o1 -> callBackNotice.onSuccess(notice));
        });
    }

    /**
     * Matches on targetPostId, not on notice id, so every in-memory notice about that post is
     * marked read. Only the in-memory list changes; the database does not.
     */
    void updateUnread(long id) {
        for (Notice notice : notices) {
            if (notice.targetPostId == id) {
                notice.read = true;
            }
        }
    }
}
