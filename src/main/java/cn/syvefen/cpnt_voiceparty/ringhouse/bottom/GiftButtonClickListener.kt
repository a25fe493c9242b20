/*
 * Click listener that opens the gift dialog through GiftBlock only when at least delayTime
 * milliseconds have passed since the last click recorded on targetView.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.bottom

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class GiftButtonClickListener(private val targetView: View, private val delayTime: Long, private val block: GiftBlock) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - targetView.getLastClickTime() >= delayTime) {
            block.directOpenGiftDialog("")
        }

        // Stored on every click, even ignored ones, so steady tapping keeps the gate shut: with
        // delayTime 500, after an accepted click at 1000, taps at 1300 and 1700 are both ignored
        // because 1700 minus 1300 is 400.
        targetView.setLastClickTime(currentTimeMillis)
    }

}
