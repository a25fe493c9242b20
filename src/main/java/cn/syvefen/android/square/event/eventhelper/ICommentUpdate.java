/*
 * Callback that PostInfoUpdateHelper forwards each UpdateComment event's CommentInfo to.
 */
package cn.syvefen.android.square.event.eventhelper;

import cn.syvefen.android.square.comment.bean.CommentInfo;

public interface ICommentUpdate {
    void onCommentUpdate(CommentInfo commentInfo);
}
