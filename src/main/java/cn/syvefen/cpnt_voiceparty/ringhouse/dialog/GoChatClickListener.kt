/*
 * Forwards a debounced tap to the action callback's goChatListener with no arguments; a tap within
 * delayTime of the last tap recorded on clickedView is dropped but still recorded.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class GoChatClickListener(private val clickedView: View,
                         private val delayTime: Long,
                         private val dialog: UserInfoDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            dialog.actionCallback?.goChatListener()
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }
}
