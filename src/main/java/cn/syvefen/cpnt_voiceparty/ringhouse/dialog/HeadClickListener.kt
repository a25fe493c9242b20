/*
 * Sends a debounced tap to the action callback's headListener with no arguments; a null callback
 * makes the tap do nothing except refresh clickedView's stored click time.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class HeadClickListener(private val clickedView: View,
                        private val delayTime: Long,
                        private val dialog: UserInfoDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            dialog.actionCallback?.headListener()
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }
}
