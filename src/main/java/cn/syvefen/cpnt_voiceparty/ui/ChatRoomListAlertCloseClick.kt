/*
 * Dismisses the list screen's message alert on click, ignoring repeat clicks that arrive within
 * the throttle window.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.view.View
import android.widget.ImageView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class ChatRoomListAlertCloseClick(private val target: View, private val time: Long, private val activity: ChatRoomListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // With time 500 and a last accepted click at 1000, a click at 1400 is ignored and one at
        // 1600 passes.
        if (now - target.getLastClickTime() > time) {
            // The time is stamped before acting, so a second tap inside the window is dropped even
            // while the first action is running.
            target.setLastClickTime(now)
            val targetView = target as ImageView
            activity.hideMsgAlert()
        }
    }
}
