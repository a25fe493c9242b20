/*
 * Reports a debounced tap on the follow control to the action callback, with a flag saying whether
 * the user is already followed. That state is read from the follow label's current text, not from
 * any stored field.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.cpnt_voiceparty.R

class FollowClickListener(private val clickedView: View,
                         private val delayTime: Long,
                         private val dialog: UserInfoDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            // The flag is true only on an exact match with the has_noticed resource string; any
            // other label text passes false.
            dialog.actionCallback?.followListener(
                dialog.mRootView.findViewById<TextView>(R.id.tv_follow).text.toString() ==
                        dialog.requireActivity().resources.getString(R.string.has_noticed))
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }
}
