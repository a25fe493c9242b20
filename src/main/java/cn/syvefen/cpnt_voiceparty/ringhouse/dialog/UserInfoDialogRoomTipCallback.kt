/*
 * Relays a finished action to the dialog's room-tip handler with the stored close flag; only a
 * false result is dropped.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.android.lib.common.callback.CallBackAction

class UserInfoDialogRoomTipCallback(
    private val dialog: UserInfoDialog,
    private val isCloseTip: Boolean,
) : CallBackAction {
    override fun <T : Any?> actionFinish(result: T) {
        if (result == false) return
        dialog.actionCallback?.operateRoomTip(isCloseTip)
    }
}
