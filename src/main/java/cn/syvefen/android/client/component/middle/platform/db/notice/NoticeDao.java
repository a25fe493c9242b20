/*
 * Stores incoming notices in the Room "notice" table and answers the list, count and read-state
 * queries that page through it. Incoming batches go through fstInsertNotices or updateOrInsert.
 * For certain notice types these fold the new notice into an existing row by bumping a counter or
 * overwriting fields. Every other notice gets a tabIndex and goes through processInsertNotice,
 * which updates the conversation unread count, inserts the row and posts a ReceivedNoticeEvent.
 * Before a batch notice is handled, checkData copies the "never notice" flag from an existing row
 * for the same post. The abstract methods are Room queries whose code Room generates from the SQL
 * shown.
 */
package cn.syvefen.android.client.component.middle.platform.db.notice;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.event.ReceivedNoticeEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import java.util.List;

@Dao
public abstract class NoticeDao {
    /**
     * Inserts a single notice when the user taps a notice. Unlike the batch methods it never
     * merges: an already stored LIKE_POST for the same post makes it skip the notice entirely.
     */
    @Transaction
    public synchronized void onClickInsert(Notice notice, CallBackDbSuc callBackDbSuc) {
        try {
            // A notice without a type is dropped here. The batch methods instead store such a
            // notice as BELL_NOTICE_PAGE.
            if (notice == null || notice.type == null) {
                return;
            }

            //如果不相同不用入库
            if (!(TextUtils.isEmpty(notice.desUserIdEcpt)) && !notice.desUserIdEcpt.equals(DataCenter.getUserIdEcpt())) {
                // A notice aimed at a different user (non-empty desUserIdEcpt that differs from
                // DataCenter's current user id) is not stored. An empty desUserIdEcpt passes
                // through as addressed to anyone.
                return;
            }
            boolean needInsert = true;

            if (notice.type.equals(NoticeType.LIKE_POST)) {// 如果是点赞广播 判断是否已存在 已存在则不插入
                // Any stored LIKE_POST row with the same targetPostId blocks the insert, so at
                // most one such row is added through this path per post.
                if (queryPostNotice(notice.targetPostId, NoticeType.LIKE_POST).size() > 0) {
                    needInsert = false;
                }

            }
            if (needInsert) {
                // tabIndex must be computed before the insert, because the list queries filter on
                // that column.
                setNoticeTabIndex(notice);
                processInsertNotice(notice);
                // The callback runs only when a row was actually inserted. Early returns, skipped
                // likes and exceptions never call it.
                callBackDbSuc.success();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the caller cannot tell a failure from a
            // skipped notice.
            e.printStackTrace();
        }

    }

    /**
     * With IGNORE, a notice whose key conflicts with a stored row is dropped silently and the
     * stored row is left unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertNotice(Notice... notice);

    @Query("Select * FROM notice Where type = :noticeType")
    public abstract List<Notice> queryNoticeByType(NoticeType noticeType);

    /**
     * The merge paths look up existing rows through this query and take get(0). The query has no
     * ORDER BY, so when several rows match, which one is merged into is not fixed by the SQL.
     */
    @Query("Select * FROM notice Where targetPostId = :targetPostId and type = :noticeType")
    public abstract List<Notice> queryPostNotice(long targetPostId, NoticeType noticeType);

    /**
     * This returns any one row for the post, whatever its type, because there is no type filter
     * and no ORDER BY. checkData relies on it only to read the neverNotice flag.
     */
    @Query("Select * FROM notice Where targetPostId = :targetPostId limit 1")
    public abstract Notice queryFirstPostNotice(long targetPostId);

    /**
     * Matches bubble notices by subTargetId, not by post id.
     */
    @Query("Select * FROM notice Where subTargetId = :subTargetId and type = :noticeType")
    public abstract List<Notice> queryBubbleNotice(long subTargetId, NoticeType noticeType);

    /**
     * Matches by targetId. The LIKE_TAG_INTRO merge uses it.
     */
    @Query("Select * FROM notice Where targetId = :targetId and type = :noticeType")
    public abstract List<Notice> queryBubbleTargetIdNotice(long targetId, NoticeType noticeType);

    /**
     * Marks each notice's row as read by id, one UPDATE per element, all inside one transaction. A
     * null list throws.
     */
    @Transaction
    public void setListReaded(List<Notice> noticeList) {
        for (Notice notice : noticeList) {
            setIdNotice(notice.id, true);
        }
    }

    // 根据 tab 或 noticeType 计算 tabIndex
    // 0- 通知, 1- 动态, 2- 礼物
    public void setNoticeTabIndex(Notice notice) {
        // A non-empty tab string takes precedence over the type. For example, tab "gift" gives 2,
        // "dynamicContent" gives 1, and any other tab gives 0, even when the type is a gift type.
        if (!TextUtils.isEmpty(notice.tab)) {
            if ("dynamicContent".equals(notice.tab)) {
                notice.tabIndex = 1;
            } else if ("gift".equals(notice.tab)) {
                notice.tabIndex = 2;
            } else {
                notice.tabIndex = 0;
            }
        } else if (notice.type != null) {
            // Reached only when tab is empty. The type alone picks the tab: listed "dynamic" types
            // get 1, listed gift types get 2, everything else gets 0.
            switch (notice.type) {
                // 1- 动态
                case MOST_MATCH_USER:
                case ADDPOST_SP_CONCERN_NOTICE:
                case MD_SIGNATURE_SP_CONCERN_NOTICE:
                case CHAT_ROOM_REMIND:
                case FOLLOW_CREATE_GROUP_ROOM:
                case VIDEO_PARTY_CREATE_REMIND:
                case FOLLOW_VIDEO_PARTY_CREATE_REMIND:
                case FOLLOW_USER_POST:
                    notice.tabIndex = 1;
                    break;
                // 2- 礼物
                case POST_GIFT_NOTICE:
                case CHAT_ROOM_RING_POWER_REWARD:
                case THANK_POST_GIFT_NOTICE:
                    notice.tabIndex = 2;
                    break;
                // 0- 通知
                default:
                    notice.tabIndex = 0;
                    break;
            }
        } else {
            // An empty tab and a null type always land in tab 0.
            notice.tabIndex = 0;
        }
    }

    /**
     * Moves rows of one type from one tabIndex to another. For example, updateErrorData(1, 0, t)
     * reassigns every row of type t that sits in tab 0 to tab 1.
     */
    @Query("Update notice Set tabIndex = :to Where tabIndex = :from and type = :type")
    public abstract void updateErrorData(int to, int from, NoticeType type);

    /**
     * This batch path stores merged and inserted notices as already read, and stored gift notices
     * as already thanked. updateOrInsert keeps merged notices unread instead.
     */
    @Transaction
    public synchronized void fstInsertNotices(List<Notice> inputList, CallBackDbSuc callBackDbSuc) {
        // A null list returns without calling the callback.
        if (inputList == null) {
            return;
        }
        try {
            // An empty list also returns without the callback, and without being cleared.
            if (inputList.size() == 0) {
                return;
            }
            for (Notice notice : inputList) {
                // checkData may set neverNotice to 1, copied from an existing row for the same
                // post, before the merge or insert below stores it.
                Notice tmpNotice = checkData(notice);
                // A null element reaches this line and throws a NullPointerException, which ends
                // the loop in the catch block below.
                SLogKt.SLogApi.d("NoticeDao", "fstInsertNotices:" + tmpNotice.targetPostId + " neverNotice:" + tmpNotice.neverNotice);
                if (tmpNotice.type != null) {
                    // 点赞合并
                    if (tmpNotice.type.equals(NoticeType.LIKE_POST) && queryPostNotice(tmpNotice.targetPostId, NoticeType.LIKE_POST).size() > 0) {
                        Notice lastNotice = queryPostNotice(tmpNotice.targetPostId, NoticeType.LIKE_POST).get(0);
                        int count = lastNotice.likeNum;
                        // The stored counter is 0 on a row that has never been merged, yet that
                        // row already stands for one like. It therefore counts as 1 before the
                        // increment. Stored 0 becomes 2 after the first merge, and stored 2
                        // becomes 3 after the next.
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        // These in-memory assignments only shape the arguments passed below. The
                        // row itself changes only through the UPDATE.
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        // The merged row takes the new notice's createTime outright (not the
                        // maximum), is marked read, and keeps its stored likeType unless the new
                        // notice carries a positive likeType.
                        setLikeNumNotice(lastNotice.id, count, lastNotice.prefix, true, tmpNotice.createTime, tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.defendUrl, tmpNotice.likeType > 0 ? tmpNotice.likeType : lastNotice.likeType);
                        // Only a non-empty post content overwrites the stored one, so an empty
                        // update never blanks it.
                        if (!TextUtils.isEmpty(tmpNotice.postContent)) {
                            setPostContent(lastNotice.id, tmpNotice.postContent);
                        }
                        continue;
                    }

                    // 投票合并
                    if (tmpNotice.type.equals(NoticeType.VOTE_POST) && queryPostNotice(tmpNotice.targetPostId, NoticeType.VOTE_POST).size() > 0) {
                        Notice lastNotice = queryPostNotice(tmpNotice.targetPostId, NoticeType.VOTE_POST).get(0);
                        // Vote merging follows the same counting rule as likes, with voteNum and
                        // the VOTE_POST rows of the same post.
                        int count = lastNotice.voteNum;
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        setVoteNumNotice(lastNotice.id, count, lastNotice.prefix, true, tmpNotice.createTime, tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.defendUrl);
                        if (!TextUtils.isEmpty(tmpNotice.postContent)) {
                            setPostContent(lastNotice.id, tmpNotice.postContent);
                        }
                        continue;
                    }

                    // 礼物合并
                    if (tmpNotice.type.equals(NoticeType.POST_GIFT_NOTICE) && queryPostNotice(tmpNotice.targetPostId, NoticeType.POST_GIFT_NOTICE).size() > 0) {
                        Notice lastNotice = queryPostNotice(tmpNotice.targetPostId, NoticeType.POST_GIFT_NOTICE).get(0);
                        int count = lastNotice.giftNum;
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        setGiftNumNotice(lastNotice.id, count, lastNotice.prefix, true, tmpNotice.createTime, tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, true, tmpNotice.defendUrl);
                        if (!TextUtils.isEmpty(tmpNotice.postContent)) {
                            setPostContent(lastNotice.id, tmpNotice.postContent);
                        }
                        continue;
                    }

                    // 除尘合并
                    if (tmpNotice.type.equals(NoticeType.BG_IMG_CLEAN) && queryNoticeByType(NoticeType.BG_IMG_CLEAN).size() > 0) {
                        Notice lastNotice = queryNoticeByType(NoticeType.BG_IMG_CLEAN).get(0);
                        int count = lastNotice.wipeDustNum;
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        setWipeDustNumNotice(lastNotice.id, count, lastNotice.prefix, true, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.defendUrl);
                        if (!TextUtils.isEmpty(tmpNotice.postContent)) {
                            setPostContent(lastNotice.id, tmpNotice.postContent);
                        }
                        continue;
                    }

                    // 泡泡
                    if (tmpNotice.type.equals(NoticeType.PRICK_BUBBLING_PUSH) && queryBubbleNotice(tmpNotice.subTargetId, NoticeType.PRICK_BUBBLING_PUSH).size() > 0) {
                        Notice lastNotice = queryBubbleNotice(tmpNotice.subTargetId, NoticeType.PRICK_BUBBLING_PUSH).get(0);
                        int count = lastNotice.foldNum;
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        // updateFoldNotice overwrites postContent and attachmentsModel. Passing
                        // the stored row's own values keeps them unchanged.
                        updateFoldNotice(lastNotice.id, count, lastNotice.prefix, true, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.defendUrl, lastNotice.postContent, lastNotice.attachmentsModel);
                        continue;
                    }

                    // 点赞标签说明
                    if (tmpNotice.type.equals(NoticeType.LIKE_TAG_INTRO) && queryBubbleTargetIdNotice(tmpNotice.targetId, NoticeType.LIKE_TAG_INTRO).size() > 0) {
                        Notice lastNotice = queryBubbleTargetIdNotice(tmpNotice.targetId, NoticeType.LIKE_TAG_INTRO).get(0);
                        int count = lastNotice.foldNum;
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        updateFoldNotice(lastNotice.id, count, lastNotice.prefix, true, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.defendUrl, lastNotice.postContent, lastNotice.attachmentsModel);
                        continue;
                    }
                    // 通知合并规则 新开房间
                    if (tmpNotice.type.equals(NoticeType.FOLLOW_CREATE_GROUP_ROOM) && queryNoticeByType(NoticeType.FOLLOW_CREATE_GROUP_ROOM).size() > 0) {
                        Notice lastNotice = queryNoticeByType(NoticeType.FOLLOW_CREATE_GROUP_ROOM).get(0);
                        // setNewNotice replaces the row's subTargetId, content and avatar fields
                        // with the newest notice's values. No counter is kept for these types.
                        setNewNotice(lastNotice.id, tmpNotice.subTargetId, tmpNotice.prefix, true, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.content, tmpNotice.defendUrl);
                        continue;
                    }
                    // 通知合并规则 群聊提醒
                    if (tmpNotice.type.equals(NoticeType.CHAT_ROOM_REMIND) && queryNoticeByType(NoticeType.CHAT_ROOM_REMIND).size() > 0) {
                        Notice lastNotice = queryNoticeByType(NoticeType.CHAT_ROOM_REMIND).get(0);
                        setNewNotice(lastNotice.id, tmpNotice.subTargetId, tmpNotice.prefix, true, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.content, tmpNotice.defendUrl);
                        continue;
                    }
                    // 通知合并规则 视频派对房间创建提醒
                    if (tmpNotice.type.equals(NoticeType.VIDEO_PARTY_CREATE_REMIND) && queryNoticeByType(NoticeType.VIDEO_PARTY_CREATE_REMIND).size() > 0) {
                        Notice lastNotice = queryNoticeByType(NoticeType.VIDEO_PARTY_CREATE_REMIND).get(0);
                        setNewNotice(lastNotice.id, tmpNotice.subTargetId, tmpNotice.prefix, true, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.content, tmpNotice.defendUrl);
                        continue;
                    }
                    // 通知合并规则 关注视频派对房间创建提醒
                    if (tmpNotice.type.equals(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND) && queryNoticeByType(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND).size() > 0) {
                        Notice lastNotice = queryNoticeByType(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND).get(0);
                        setNewNotice(lastNotice.id, tmpNotice.subTargetId, tmpNotice.prefix, true, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.content, tmpNotice.defendUrl);
                        continue;
                    }
                    // 通知合并规则 最匹配用户
                    if ((tmpNotice.type.equals(NoticeType.MOST_MATCH_USER)) && queryNoticeByType(NoticeType.MOST_MATCH_USER).size() > 0) {
                        Notice lastNotice = queryNoticeByType(NoticeType.MOST_MATCH_USER).get(0);
                        // setNotice also rewrites actorIdEcpt, so the single MOST_MATCH_USER row
                        // always shows the latest actor.
                        setNotice(lastNotice.id, tmpNotice.subTargetId, tmpNotice.prefix, true, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.content, tmpNotice.actorIdEcpt, tmpNotice.defendUrl);
                    } else {
                        // Newly inserted notices from this batch are stored already read and
                        // thanked.
                        tmpNotice.thank = true;
                        tmpNotice.read = true;
                        setNoticeTabIndex(tmpNotice);
                        processInsertNotice(tmpNotice);
                    }
                } else {
                    // For an untyped notice, tabIndex is computed while type is still null, so it
                    // depends only on tab (empty tab gives 0). Only after that is the type
                    // replaced by BELL_NOTICE_PAGE. The read flag is left as it came in.
                    tmpNotice.thank = true;
                    setNoticeTabIndex(tmpNotice);
                    tmpNotice.type = NoticeType.BELL_NOTICE_PAGE;
                    processInsertNotice(tmpNotice);
                }
            }
            // The caller's list is emptied after processing, so callers must not reuse its
            // contents after this call.
            inputList.clear();
            callBackDbSuc.success();
        } catch (Exception e) {
            // On an exception the loop stops partway. Rows already merged or inserted stay
            // written, because the exception is caught inside the transaction method. The list is
            // still cleared and the callback still reports success.
            e.printStackTrace();
            inputList.clear();
            callBackDbSuc.success();
        }
    }

    /**
     * This is the live-update counterpart of fstInsertNotices. Merges set read = false so the
     * merged row shows as unread again. Gift thank is taken from the incoming notice. Room and
     * video-party reminders merge per actor, video-party merges also write extJson, and
     * AUDIT_AUTISTIC_TODAY keeps one row per actor.
     */
    @Transaction
    public synchronized void updateOrInsert(List<Notice> inputList, CallBackDbSuc callBackDbSuc) {
        try {
            // When ListUtils reports the list empty, the method returns without clearing it or
            // calling the callback.
            if (ListUtils.isEmpty(inputList)) {
                return;
            }
            for (Notice notice : inputList) {
                Notice tmpNotice = checkData(notice);
                // A null element throws here, and the catch block below handles it.
                SLogKt.SLogApi.d("NoticeDao", "updateOrInsert:" + tmpNotice.targetPostId + " neverNotice:" + tmpNotice.neverNotice);
                if (tmpNotice.type != null) {
                    // 点赞合并
                    if (tmpNotice.type.equals(NoticeType.LIKE_POST) && queryPostNotice(tmpNotice.targetPostId, NoticeType.LIKE_POST).size() > 0) {
                        Notice lastNotice = queryPostNotice(tmpNotice.targetPostId, NoticeType.LIKE_POST).get(0);
                        int count = lastNotice.likeNum;
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        lastNotice.targetDefendUrl = tmpNotice.defendUrl;
                        // Passing read = false puts a previously read like row back among the
                        // unread notices, carrying the new count.
                        setLikeNumNotice(lastNotice.id, count, lastNotice.prefix, false, tmpNotice.createTime, tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.defendUrl, tmpNotice.likeType > 0 ? tmpNotice.likeType : lastNotice.likeType);
                        if (!TextUtils.isEmpty(tmpNotice.postContent)) {
                            setPostContent(lastNotice.id, tmpNotice.postContent);
                        }
                        continue;
                    }

                    // 投票合并
                    if (tmpNotice.type.equals(NoticeType.VOTE_POST) && queryPostNotice(tmpNotice.targetPostId, NoticeType.VOTE_POST).size() > 0) {
                        Notice lastNotice = queryPostNotice(tmpNotice.targetPostId, NoticeType.VOTE_POST).get(0);
                        int count = lastNotice.voteNum;
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        setVoteNumNotice(lastNotice.id, count, lastNotice.prefix, false, tmpNotice.createTime, tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.defendUrl);
                        if (!TextUtils.isEmpty(tmpNotice.postContent)) {
                            setPostContent(lastNotice.id, tmpNotice.postContent);
                        }
                        continue;
                    }

                    // 礼物合并
                    if (tmpNotice.type.equals(NoticeType.POST_GIFT_NOTICE) && queryPostNotice(tmpNotice.targetPostId, NoticeType.POST_GIFT_NOTICE).size() > 0) {
                        Notice lastNotice = queryPostNotice(tmpNotice.targetPostId, NoticeType.POST_GIFT_NOTICE).get(0);
                        int count = lastNotice.giftNum;
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        // Unlike the first-load path, the incoming notice's thank flag is written,
                        // so a merge can reset a thanked gift row.
                        setGiftNumNotice(lastNotice.id, count, lastNotice.prefix, false, tmpNotice.createTime, tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.thank, tmpNotice.defendUrl);
                        if (!TextUtils.isEmpty(tmpNotice.postContent)) {
                            setPostContent(lastNotice.id, tmpNotice.postContent);
                        }
                        continue;
                    }

                    // 除尘合并
                    if (tmpNotice.type.equals(NoticeType.BG_IMG_CLEAN) && queryNoticeByType(NoticeType.BG_IMG_CLEAN).size() > 0) {
                        Notice lastNotice = queryNoticeByType(NoticeType.BG_IMG_CLEAN).get(0);
                        int count = lastNotice.wipeDustNum;
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        // As in the other batch path, BG_IMG_CLEAN keeps one row overall and the
                        // later of the two times.
                        setWipeDustNumNotice(lastNotice.id, count, lastNotice.prefix, false, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.defendUrl);
                        if (!TextUtils.isEmpty(tmpNotice.postContent)) {
                            setPostContent(lastNotice.id, tmpNotice.postContent);
                        }
                        continue;
                    }

                    // 泡泡
                    if (tmpNotice.type.equals(NoticeType.PRICK_BUBBLING_PUSH) && queryBubbleNotice(tmpNotice.subTargetId, NoticeType.PRICK_BUBBLING_PUSH).size() > 0) {
                        Notice lastNotice = queryBubbleNotice(tmpNotice.subTargetId, NoticeType.PRICK_BUBBLING_PUSH).get(0);
                        int count = lastNotice.foldNum;
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        // The stored postContent and attachment are passed back so that the fold
                        // UPDATE leaves them as they were.
                        updateFoldNotice(lastNotice.id, count, lastNotice.prefix, false, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.defendUrl, lastNotice.postContent, lastNotice.attachmentsModel);
                        continue;
                    }

                    // 点赞标签说明
                    if (tmpNotice.type.equals(NoticeType.LIKE_TAG_INTRO) && queryBubbleTargetIdNotice(tmpNotice.targetId, NoticeType.LIKE_TAG_INTRO).size() > 0) {
                        Notice lastNotice = queryBubbleTargetIdNotice(tmpNotice.targetId, NoticeType.LIKE_TAG_INTRO).get(0);
                        int count = lastNotice.foldNum;
                        if (count == 0) {
                            count = 1;
                        }
                        count++;
                        lastNotice.prefix = tmpNotice.prefix;
                        lastNotice.targetUserAvatarName1 = tmpNotice.targetUserAvatarName;
                        lastNotice.targetUserAvatarColor1 = tmpNotice.targetUserAvatarColor;
                        updateFoldNotice(lastNotice.id, count, lastNotice.prefix, false, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.defendUrl, lastNotice.postContent, lastNotice.attachmentsModel);
                        continue;
                    }
                    // 通知合并规则 新开房间
                    if (tmpNotice.type.equals(NoticeType.FOLLOW_CREATE_GROUP_ROOM) && queryNoticeByTypeAndUserId(NoticeType.FOLLOW_CREATE_GROUP_ROOM, tmpNotice.actorIdEcpt).size() > 0) {
                        Notice lastNotice = queryNoticeByTypeAndUserId(NoticeType.FOLLOW_CREATE_GROUP_ROOM, tmpNotice.actorIdEcpt).get(0);
                        setNewNotice(lastNotice.id, tmpNotice.subTargetId, tmpNotice.prefix, false, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.content, tmpNotice.defendUrl);
                        continue;
                    }
                    // 通知合并规则 群聊提醒
                    if (tmpNotice.type.equals(NoticeType.CHAT_ROOM_REMIND) && queryNoticeByTypeAndUserId(NoticeType.CHAT_ROOM_REMIND, tmpNotice.actorIdEcpt).size() > 0) {
                        Notice lastNotice = queryNoticeByTypeAndUserId(NoticeType.CHAT_ROOM_REMIND, tmpNotice.actorIdEcpt).get(0);
                        setNewNotice(lastNotice.id, tmpNotice.subTargetId, tmpNotice.prefix, false, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.content, tmpNotice.defendUrl);
                        continue;
                    }
                    // 通知合并规则 视频派对房间创建提醒
                    if (tmpNotice.type.equals(NoticeType.VIDEO_PARTY_CREATE_REMIND) && queryNoticeByTypeAndUserId(NoticeType.VIDEO_PARTY_CREATE_REMIND, tmpNotice.actorIdEcpt).size() > 0) {
                        Notice lastNotice = queryNoticeByTypeAndUserId(NoticeType.VIDEO_PARTY_CREATE_REMIND, tmpNotice.actorIdEcpt).get(0);

                        // setVideoPartyNotice additionally replaces extJson with the incoming one.
                        setVideoPartyNotice(lastNotice.id, tmpNotice.subTargetId, tmpNotice.prefix, false, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.content, tmpNotice.defendUrl, tmpNotice.extJson);
                        continue;
                    }
                    // 通知合并规则 关注视频派对房间创建提醒
                    if (tmpNotice.type.equals(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND) && queryNoticeByTypeAndUserId(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND, tmpNotice.actorIdEcpt).size() > 0) {
                        Notice lastNotice = queryNoticeByTypeAndUserId(NoticeType.FOLLOW_VIDEO_PARTY_CREATE_REMIND, tmpNotice.actorIdEcpt).get(0);
                        setVideoPartyNotice(lastNotice.id, tmpNotice.subTargetId, tmpNotice.prefix, false, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.content, tmpNotice.defendUrl, tmpNotice.extJson);
                        continue;
                    }
                    // 通知合并规则 最匹配用户
                    if ((tmpNotice.type.equals(NoticeType.MOST_MATCH_USER)) && queryNoticeByType(NoticeType.MOST_MATCH_USER).size() > 0) {
                        Notice lastNotice = queryNoticeByType(NoticeType.MOST_MATCH_USER).get(0);
                        setNotice(lastNotice.id, tmpNotice.subTargetId, tmpNotice.prefix, false, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.content, tmpNotice.actorIdEcpt, tmpNotice.defendUrl);
                        continue;
                    }
                    // 审核今日遗号通知 同一用户只保留最新一条数据
                    if ((tmpNotice.type.equals(NoticeType.AUDIT_AUTISTIC_TODAY) && queryNoticeByTypeAndUserId(NoticeType.AUDIT_AUTISTIC_TODAY, tmpNotice.actorIdEcpt).size() > 0)) {
                        Notice lastNotice = queryNoticeByTypeAndUserId(NoticeType.AUDIT_AUTISTIC_TODAY, tmpNotice.actorIdEcpt).get(0);
                        setNewNotice(lastNotice.id, tmpNotice.subTargetId, tmpNotice.prefix, false, Math.max(tmpNotice.createTime, lastNotice.createTime), tmpNotice.targetUserAvatarName, tmpNotice.targetUserAvatarColor, tmpNotice.content, tmpNotice.defendUrl);
                    } else {
                        // Notices inserted on this path keep their incoming read and thank flags;
                        // nothing forces them to read as in fstInsertNotices.
                        setNoticeTabIndex(tmpNotice);
                        processInsertNotice(tmpNotice);
                    }
                } else {
                    // As in fstInsertNotices, tabIndex is computed from tab before the null type
                    // becomes BELL_NOTICE_PAGE.
                    setNoticeTabIndex(tmpNotice);
                    tmpNotice.type = NoticeType.BELL_NOTICE_PAGE;
                    processInsertNotice(tmpNotice);
                }
            }
            // Both the normal and the failure path clear the caller's list and report success
            // through the callback.
            inputList.clear();
            callBackDbSuc.success();
        } catch (Exception e) {
            e.printStackTrace();
            inputList.clear();
            callBackDbSuc.success();
        }
    }

    /**
     * Parses each id string with Long.valueOf and deletes that row.
     */
    @Transaction
    public synchronized void deleteNotices(List<String> idsList) {
        try {
            for (String idStrig : idsList) {
                // The first id that cannot be parsed throws. The exception is caught below, so
                // rows deleted before it stay deleted and later ids are skipped. A null list also
                // ends in the catch block.
                long id = Long.valueOf(idStrig);
                deleteNotice(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Query("Delete From notice Where id = :id")
    public abstract void deleteNotice(long id);

    @Query("Update notice Set read = :read Where id = :id")
    public abstract void setIdNotice(long id, boolean read);

    /**
     * Marks as read every unread row whose type is in the list or whose noticeLocation equals
     * location. The type list and the location are alternatives, not both required.
     */
    @Query("Update notice Set read = 1 Where read = 0 and (type IN(:type) or noticeLocation = :location)")
    public abstract void readAllNotice(List<NoticeType> type, int location);

    /**
     * These columns are rewritten together on a like merge. Writing to
     * targetUserAvatarName1/Color1 leaves the row's primary avatar columns untouched.
     */
    @Query("Update notice Set likeNum = :likeNum , prefix = :prefix ,read = :read,createTime = :createTime,targetUserAvatarName1 = :name,targetUserAvatarColor1 = :color,targetDefendUrl =:defendUrl,likeType = :likeType Where id = :id ")
    public abstract void setLikeNumNotice(long id, int likeNum, String prefix, boolean read, long createTime, String name, String color, String defendUrl, int likeType);

    /**
     * Unlike the other counter updates, this one also writes the thank flag, which decides whether
     * a merged gift needs thanking again.
     */
    @Query("Update notice Set giftNum = :giftNum , prefix = :prefix ,read = :read,createTime = :createTime,targetUserAvatarName1 = :name,targetUserAvatarColor1 = :color,thank = :thank,targetDefendUrl =:defendUrl Where id = :id ")
    public abstract void setGiftNumNotice(long id, int giftNum, String prefix, boolean read, long createTime, String name, String color, boolean thank, String defendUrl);

    @Query("Update notice Set wipeDustNum = :wipeDustNum , prefix = :prefix ,read = :read,createTime = :createTime,targetUserAvatarName1 = :name,targetUserAvatarColor1 = :color,targetDefendUrl =:defendUrl Where id = :id ")
    public abstract void setWipeDustNumNotice(long id, int wipeDustNum, String prefix, boolean read, long createTime, String name, String color, String defendUrl);

    @Query("Update notice Set read = :read, thank= :thank Where id = :id")
    public abstract void setReadAndThankNotice(long id, boolean read, boolean thank);

    /**
     * Writes the primary avatar columns (targetUserAvatarName/Color), not the "1" columns that the
     * counter merges use.
     */
    @Query("Update notice Set subTargetId = :subTargetId,prefix = :prefix ,read = :read,createTime = :createTime,targetUserAvatarName = :name,targetUserAvatarColor = :color,content = :content,defendUrl=:defendUrl Where id = :id ")
    public abstract void setNewNotice(long id, long subTargetId, String prefix, boolean read, long createTime, String name, String color, String content, String defendUrl);

    /**
     * Same as setNewNotice, plus extJson.
     */
    @Query("Update notice Set subTargetId = :subTargetId,prefix = :prefix ,read = :read,createTime = :createTime,targetUserAvatarName = :name,targetUserAvatarColor = :color,content = :content,defendUrl=:defendUrl,extJson=:extJson Where id = :id ")
    public abstract void setVideoPartyNotice(long id, long subTargetId, String prefix, boolean read, long createTime, String name, String color, String content, String defendUrl,String extJson);

    /**
     * Same as setNewNotice, plus actorIdEcpt.
     */
    @Query("Update notice Set subTargetId = :subTargetId,prefix = :prefix ,read = :read,createTime = :createTime,targetUserAvatarName = :name,targetUserAvatarColor = :color,content = :content,actorIdEcpt = :actorIdEcpt,defendUrl=:defendUrl Where id = :id ")
    public abstract void setNotice(long id, long subTargetId, String prefix, boolean read, long createTime, String name, String color, String content, String actorIdEcpt, String defendUrl);

    @Query("Update notice Set voteNum = :voteNum , prefix = :prefix ,read = :read,createTime = :createTime,targetUserAvatarName1 = :name,targetUserAvatarColor1 = :color,targetDefendUrl = :defendUrl Where id = :id ")
    public abstract void setVoteNumNotice(long id, int voteNum, String prefix, boolean read, long createTime, String name, String color, String defendUrl);

    /**
     * Every listed column is overwritten, including postContent and attachmentsModel, so callers
     * must pass the stored values to keep them.
     */
    @Query("Update notice Set foldNum = :foldNum , prefix = :prefix ,read = :read,createTime = :createTime,targetUserAvatarName1 = :name,targetUserAvatarColor1 = :color,targetDefendUrl =:defendUrl,postContent = :postContent, attachmentsModel = :attachment Where id = :id ")
    public abstract void updateFoldNotice(long id, int foldNum, String prefix, boolean read, long createTime, String name, String color, String defendUrl, String postContent, Attachment attachment);

    /**
     * Marks every row for the post, across all types and actors.
     */
    @Query("Update notice Set read = :read Where targetPostId = :targetPostId")
    public abstract void setReadNotice(long targetPostId, boolean read);

    /**
     * Narrows setReadNotice to the rows of one actor on the post.
     */
    @Query("Update notice Set read = :read Where targetPostId = :targePostId and actorIdEcpt = :actorIdEcpt")
    public abstract void setReadNoticeAndUid(long targePostId, boolean read, String actorIdEcpt);

    @Query("Delete From notice")
    public abstract void deleteAllNotice();


    @Query("Update notice Set postContent = :postContent Where id = :id")
    public abstract void setPostContent(long id, String postContent);


    /**
     * Sets neverNotice on every row for the post. checkData then copies the flag onto later
     * notices for that post, and the unread counts that filter on neverNotice = 0 stop counting
     * them.
     */
    @Query("Update notice Set neverNotice = :neverNotice Where targetPostId = :targePostId ")
    public abstract void setNeverNoticeByPostId(long targePostId, int neverNotice);

    /**
     * SQLite reads "LIMIT a, b" as offset a and count b. For example, pageIndex 2 with pageNum 20
     * skips 40 rows and returns up to 20.
     */
    @Query("Select * FROM notice Where tabIndex = :tabIndex and read = :read Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> queryNoticeByTypeList(int tabIndex, int pageIndex, int pageNum, boolean read);

    /**
     * Counts the rows on one page of the query above, so the result lies between 0 and pageNum. A
     * result below pageNum means this is the last page.
     */
    @Query("Select count(id) FROM (Select id FROM notice Where tabIndex = :tabIndex and read = :read  Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum)")
    public abstract int queryNoticeByTypeListCount(int tabIndex, boolean read, int pageIndex, int pageNum);

    /**
     * Same page count, but restricted to noticeLocation = 1 and excluding the given types.
     */
    @Query("Select count(id) FROM (Select id FROM notice Where tabIndex = :tabIndex and read = :read and type not In (:types) and noticeLocation = 1  Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum)")
    public abstract int queryNoticeByTypeListCountNotInType(int tabIndex, boolean read, int pageIndex, int pageNum, List<NoticeType> types);

    /**
     * Returns one page of tab rows at noticeLocation 1 with the given read state, leaving out the
     * listed types.
     */
    @Query("Select * FROM notice Where tabIndex = :tabIndex and read = :read and type not IN(:type) and noticeLocation = 1 Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> queryNoticeByIndexList(int tabIndex, int pageIndex, int pageNum, boolean read, List<NoticeType> type);

    /**
     * Returns one page of rows with the given types and read state, newest first.
     */
    @Query("Select * FROM notice Where type IN(:type) and read = :read Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> queryNoticeByTypeListRead(List<NoticeType> type, boolean read, int pageIndex, int pageNum);

    // 按已读状态查询，排除指定类型
    @Query("Select * FROM notice Where type NOT IN(:type) and read = :read Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> queryNoticeByNoTypeListRead(List<NoticeType> type, boolean read, int pageIndex, int pageNum);

    /**
     * Rows flagged neverNotice are left out, so muted posts do not add to this count.
     */
    @Query("Select count(id) FROM notice Where (type IN(:type) or noticeLocation = :location) and read = :read and neverNotice = 0")
    public abstract int queryNoticeUnreadCountInTypes(List<NoticeType> type, boolean read, int location);

    @Query("Select count(id) FROM notice")
    public abstract int getNoticeCount();

    @Query("Select count(id) FROM notice Where read = :readed")
    public abstract int getReadCount(boolean readed);

    /**
     * Counts rows of the listed types or at the given location, regardless of read state.
     */
    @Query("Select count(id) FROM notice Where (type IN(:type) or noticeLocation = :location)")
    public abstract int getShowCount(List<NoticeType> type, int location);

    @Query("Select * FROM notice Order by createTime desc")
    public abstract List<Notice> getAllNotice();

    /**
     * Counts only rows at noticeLocation 1 that are not muted.
     */
    @Query("Select count(id) FROM notice Where read = :readed and noticeLocation = 1 and neverNotice = 0")
    public abstract int getUnReadCount(boolean readed);

    /**
     * Counts rows with the given read state, excluding the listed types and muted rows, across all
     * locations.
     */
    @Query("Select count(id) FROM notice Where read = :readed and type not In (:types) and neverNotice = 0")
    public abstract int getUnReadCountInTest(boolean readed, List<NoticeType> types);

    /**
     * Returns the same rows that getUnReadCountInTest counts.
     */
    @Query("Select * FROM notice Where read = :readed and type not In (:types) and neverNotice = 0")
    public abstract List<Notice> getUnReadNotice(boolean readed, List<NoticeType> types);

    /**
     * Returns one page over all rows, newest first, with the same offset rule as above.
     */
    @Query("Select * FROM notice Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum ")
    public abstract List<Notice> getMoreNotice(int pageIndex, int pageNum);


    @Query("Select * FROM notice Where read = :read Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> getMoreStateNotice(int pageIndex, int pageNum, boolean read);

    /**
     * Returns one page at noticeLocation 1 with the given read state, leaving out the listed
     * types.
     */
    @Query("Select * FROM notice Where read = :read and type not IN(:type) and noticeLocation = 1  Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> getMoreStateNoticeNotInType(int pageIndex, int pageNum, boolean read, List<NoticeType> type);

    /**
     * Skips both merging and the tabIndex computation, so the notice is stored with whatever
     * tabIndex it already carries.
     */
    public void insertSystemNotice(Notice notice) {
        processInsertNotice(notice);
    }

    /**
     * The unread count is updated before the insert, and one ReceivedNoticeEvent is posted for
     * each inserted notice, so a batch inserting three notices posts three events.
     */
    private void processInsertNotice(Notice notice) {
        NoticeConversationModel.processNoticeAddUnreadCount(notice);
        insertNotice(notice);
        MartianEvent.post(new ReceivedNoticeEvent());
    }

    /**
     * Returns a list holding at most one row: the newest row of the listed types or at the given
     * location.
     */
    @Query("Select * FROM notice Where (type IN(:type) or noticeLocation = :location) Order by createTime desc Limit 1")
    public abstract List<Notice> queryLastNoticeByTypeAndChannel(List<NoticeType> type, int location);

    /**
     * The per-actor merges in updateOrInsert look up rows through this query and use the first row
     * it returns.
     */
    @Query("Select * FROM notice Where type = :noticeType and actorIdEcpt = :actorIdEcpt")
    public abstract List<Notice> queryNoticeByTypeAndUserId(NoticeType noticeType, String actorIdEcpt);

    /**
     * Returns one page of rows of the listed types or at the given location, with no read filter.
     */
    @Query("Select * FROM notice Where (type IN(:type) or noticeLocation = :location) Order by createTime desc Limit (:pageIndex * :pageNum),:pageNum")
    public abstract List<Notice> queryNoticeByTypeAndChannelListRead(List<NoticeType> type, int location, int pageIndex, int pageNum);


    private Notice checkData(Notice notice) {
        // 同一动态已有通知被设置为不再提醒时，新通知沿用该标记
        if (notice == null || notice.neverNotice == 1 || notice.targetPostId < 0) {
            // Nothing is looked up for a null notice, for a notice already flagged, or for a
            // negative targetPostId. A null notice is returned as null to the caller.
            return notice;
        }
        // Any stored row for the post decides the flag. For example, if a muted LIKE_POST row
        // exists for post 5, a new VOTE_POST for post 5 is stored with neverNotice 1.
        Notice lastNotice = queryFirstPostNotice(notice.targetPostId);
        if (lastNotice != null && lastNotice.neverNotice == 1) {
            notice.neverNotice = 1;
        }
        return notice;
    }
}
