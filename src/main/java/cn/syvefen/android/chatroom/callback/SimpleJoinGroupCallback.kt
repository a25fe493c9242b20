/*
 * Open adapter that implements JoinGroupCallback with empty bodies, so callers override only the
 * events they need.
 */
package cn.syvefen.android.chatroom.callback

open class SimpleJoinGroupCallback : JoinGroupCallback {
    /**
     * 加入成功
     */
    override fun joinSuccess(data: Any?) {
    }

    /**
     * 加群失败
     */
    override fun joinFail(code: Int, msg: String?) {
    }

    /**
     * 申请加群成功
     */
    override fun applySuccess() {
    }

    /**
     * 加群弹窗关闭
     */
    override fun onDialogDismiss() {
    }
}
