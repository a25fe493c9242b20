/*
 * Rejects a permission request by passing false to the callback, then returns null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.android.lib.common.callback.CallBackAction

private class DenyPermissionAction(
    private val callback: CallBackAction
) : () -> Nothing? {
    override fun invoke(): Nothing? {
        callback.actionFinish(false)
        return null
    }
}
