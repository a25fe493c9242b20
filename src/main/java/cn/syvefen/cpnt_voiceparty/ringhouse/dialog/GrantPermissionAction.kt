/*
 * Grants a permission request by passing true to the callback, then returns null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.android.lib.common.callback.CallBackAction

private class GrantPermissionAction(
    private val callback: CallBackAction
) : () -> Nothing? {
    override fun invoke(): Nothing? {
        callback.actionFinish(true)
        return null
    }
}
