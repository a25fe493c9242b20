/*
 * Wraps a RingDialogFragment as a no-argument callback that dismisses it when invoked.
 */
package cn.quarolor.lib_dialog.sample

import cn.quarolor.lib_dialog.RingDialogFragment

internal class DialogP32Dismiss2(private val fragment: RingDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
