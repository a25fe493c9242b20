/*
 * Toggles the room reminder. When reminded is true it toggles right away. When it is false or
 * null, the permission dialog has to succeed first.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.android.lib.common.callback.CallBackAction

private class RemindToggleAction(
    private val reminded: Boolean?,
    private val dialog: RoomMoreFunctionDialog
) : () -> Unit {
    override fun invoke() {
        if (reminded == true) {
            dialog.toggleRemind(reminded)
            return
        }
        dialog.showOpenPermissionDialog(object : CallBackAction {
            override fun <T> actionFinish(data: T) {
                // Only a false result stops here. Any other result, including null, goes on to
                // toggle.
                if (data == false) return
                dialog.toggleRemind(reminded)
            }
        })
    }
}
