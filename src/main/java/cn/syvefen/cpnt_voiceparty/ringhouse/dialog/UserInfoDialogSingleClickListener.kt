/*
 * Calls the dialog's more-listener only when at least delayTime ms have passed since the last
 * click recorded on targetView.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

/**
 * 禁止快速点击
 */
class UserInfoDialogSingleClickListener(
    private val targetView: View,
    private val delayTime: Long,
    private val dialog: UserInfoDialog,
): View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - targetView.getLastClickTime() >= delayTime) {
            dialog.actionCallback?.moreListener()
        }
        // This is stored even for suppressed clicks, so with a 500 ms delay, taps every 300 ms
        // never fire again.
        targetView.setLastClickTime(currentTime)
    }
}
