/*
 * Asks the action callback to send a gift, always passing true, once a tap clears the delayTime
 * gap since clickedView's last recorded tap; dropped taps still refresh that time.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class SendGiftClickListener(
    private val clickedView: View,
    private val delayTime: Long,
    private val dialog: UserInfoDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            dialog.actionCallback?.sendGift(true)
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }
}
