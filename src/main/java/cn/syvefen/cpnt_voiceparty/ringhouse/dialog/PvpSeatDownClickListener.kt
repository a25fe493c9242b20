/*
 * Forwards a debounced tap to the action callback's pvpSeatDown with the dialog's room user, which
 * may be null; taps within delayTime milliseconds of clickedView's last recorded tap are ignored.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class PvpSeatDownClickListener(private val clickedView: View,
                          private val delayTime: Long,
                          private val dialog: UserInfoDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            dialog.actionCallback?.pvpSeatDown(dialog.roomUser)
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }
}
