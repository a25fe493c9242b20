/*
 * Function object that finishes the wrapped callback with false and always returns null when
 * invoked.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.android.lib.common.callback.CallBackAction

internal class OpenPermissionDenyAction(
    private val callback: CallBackAction,
) : () -> Nothing? {
    override fun invoke(): Nothing? {
        callback.actionFinish(false)
        return null
    }
}
