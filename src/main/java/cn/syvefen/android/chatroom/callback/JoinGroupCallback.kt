/*
 * Result listener for joining a group: direct join, failure with code and message, application
 * sent, or dialog closed.
 */
package cn.syvefen.android.chatroom.callback

interface JoinGroupCallback {
    /**
     * 加入成功
     */
    fun joinSuccess(data: Any?)

    /**
     * 加群失败
     */
    fun joinFail(code: Int, msg: String?)

    /**
     * 申请加群成功
     */
    fun applySuccess()

    /**
     * 加群弹窗关闭
     */
    fun onDialogDismiss()
}
