/*
 * Closes the user info dialog on a tap, ignoring any tap that comes within delayTime milliseconds
 * of the previous tap recorded on clickedView.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class DismissClickListener(private val clickedView: View,
                          private val delayTime: Long,
                          private val dialog: UserInfoDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            dialog.dismiss()
        }
        // With delayTime 500 and taps at 1000 and 1400, the second is dropped, and its stamp moves
        // the earliest accepted tap to 1900.
        clickedView.setLastClickTime(currentTimeMillis)
    }
}
