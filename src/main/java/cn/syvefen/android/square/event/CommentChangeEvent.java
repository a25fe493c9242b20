/*
 * Wraps one CommentInfo in a public field; the constructor keeps the passed reference, not a copy.
 */
package cn.syvefen.android.square.event;

import cn.syvefen.android.square.comment.bean.CommentInfo;

public class CommentChangeEvent {
    public CommentInfo commentInfo;

    public CommentChangeEvent(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }
}
