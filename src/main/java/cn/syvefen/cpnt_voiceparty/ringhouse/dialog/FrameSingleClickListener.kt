/*
 * Debounced click listener that dismisses the dialog and ignores repeat clicks that come within
 * time milliseconds of the last accepted click.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import android.widget.FrameLayout
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

private class FrameSingleClickListener(
    private val clickedView: View,
    private val time: Long,
    private val dialog: RoomMoreFunctionDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // The timestamp lives on clickedView, not on the view passed in. For example, with time
        // 500 and an accepted click at 1000, only a click after 1500 gets through.
        if (currentTime - clickedView.getLastClickTime() > time) {
            clickedView.setLastClickTime(currentTime)
            (clickedView as FrameLayout).let {
                dialog.dismiss()
            }
        }
    }
}
