/*
 * Debounced click listener that dismisses the dialog and ignores clicks that come within time
 * milliseconds of the last accepted one on clickedView.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

private class RecyclerSingleClickListener(
    private val clickedView: View,
    private val time: Long,
    private val dialog: RoomMoreFunctionDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // For example, with time 300 and an accepted click at 2000, a click at 2250 is ignored and
        // one at 2301 dismisses.
        if (currentTime - clickedView.getLastClickTime() > time) {
            clickedView.setLastClickTime(currentTime)
            (clickedView as RecyclerView).let {
                dialog.dismiss()
            }
        }
    }
}
