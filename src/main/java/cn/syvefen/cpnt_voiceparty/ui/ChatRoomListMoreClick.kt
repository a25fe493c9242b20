/*
 * Handles the list screen's more button: after the throttle check, it records a click tracking
 * event and then builds the popup more menu.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.view.View
import android.widget.ImageView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class ChatRoomListMoreClick(private val target: View, private val time: Long, private val activity: ChatRoomListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > time) {
            target.setLastClickTime(now)
            val targetView = target as ImageView
            // Tracking runs first, so the event is recorded even if building the menu fails.
            activity.trackClickGroupChatList_More_Function()
            activity.createPopupMoreMenu()
        }
    }
}
