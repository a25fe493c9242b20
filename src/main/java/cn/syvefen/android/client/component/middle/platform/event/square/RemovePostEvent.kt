package cn.syvefen.android.client.component.middle.platform.event.square

/**
 * 将从各列表中删除这个帖子
 */
data class RemovePostEvent(
    val postId: Long
)
