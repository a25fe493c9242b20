package cn.syvefen.android.square.event

import cn.syvefen.android.square.comment.bean.CommentInfo

/**
 * 跳转评论事件
 */
data class CommentClickEvent(var commentInfo: CommentInfo, var position: Int = 0)
