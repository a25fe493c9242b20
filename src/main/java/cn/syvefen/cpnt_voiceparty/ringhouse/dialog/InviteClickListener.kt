/*
 * Sends a debounced tap to the action callback's inviteListener. The click time on clickedView is
 * rewritten on every tap, so only a tap preceded by at least delayTime milliseconds of quiet gets
 * through.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class InviteClickListener(private val clickedView: View,
                         private val delayTime: Long,
                         private val dialog: UserInfoDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            dialog.actionCallback?.inviteListener()
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }
}
