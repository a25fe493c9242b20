/*
 * Carries a post id and its notice state, both mutable after construction.
 */
package cn.syvefen.android.component.bell.bean

class UpdateMsgNoticeStateEvent(
    // 帖子id
    var targetPostId: Long?,
    // 通知状态
    var neverNotice: Int
)
