package cn.syvefen.android.square.event

import cn.syvefen.android.square.comment.bean.CommentInfo

/**
 * 跳转评论详情
 */
data class CommentDetailEvent(var commentInfo: CommentInfo)
