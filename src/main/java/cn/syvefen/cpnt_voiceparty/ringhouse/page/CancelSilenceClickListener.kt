/*
 * Debounced click handler that, for each accepted click, logs and tells the owning mask view to
 * run cancelSilence.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.page

import android.view.View
import android.widget.Checkable
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

class CancelSilenceClickListener(
    private val singleClickView: View,
    private val time: Long,
    private val owner: RingHouseJoinMaskView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Accepts the click once more than time ms have passed since the stamp stored on the view;
        // Checkable views skip the throttle entirely.
        if (currentTime - singleClickView.getLastClickTime() > time || singleClickView is Checkable) {
            singleClickView.setLastClickTime(currentTime)
            vpLogI(owner, "ringHouse", "点击取消静音按钮")
            owner.cancelSilence()
        }
    }
}
