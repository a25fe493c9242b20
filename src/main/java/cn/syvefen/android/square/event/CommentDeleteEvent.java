/*
 * Same shape as CommentChangeEvent: one CommentInfo reference stored by the constructor, told
 * apart only by class type.
 */
package cn.syvefen.android.square.event;

import cn.syvefen.android.square.comment.bean.CommentInfo;

public class CommentDeleteEvent {
    public CommentInfo commentInfo;

    public CommentDeleteEvent(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }
}
