/*
 * Declares the operations that notice list code can ask a host to perform for one Notice: opening
 * a chat, deleting timeline or comment items, marking notices read by user, showing a half card,
 * thanking at a list position, and reporting a user.
 */
package cn.syvefen.android.component.bell.newnotice

import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice

interface NewNoticeHandler {

    fun getNoticeTabType(): Int

    /**
     * 跳转聊天页面
     */
    fun goChatRoom(userId: String, nickname: String, multilevel: Boolean, messageInfo: String? = null)

    /**
     * 删除时间线上的某个项
     */
    fun deleteItem(notice: Notice)

    /**
     * 删除评论线上的某个项
     */
    fun deleteCommentItem(targetNotice: Notice)

    /**
     * 按用户标记通知已读
     */
    fun markNoticeReadByUserId(targetNotice: Notice)

    fun showHalfCard(targetNotice: Notice)

    fun noticeThank(targetNotice: Notice, position: Int)

    /**
     * 举报
     */
    fun reportUser(noticeInfo: Notice)
}
