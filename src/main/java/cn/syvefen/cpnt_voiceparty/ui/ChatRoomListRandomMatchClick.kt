/*
 * Starts random party matching from the list screen, throttled by the target view's last click
 * time.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.view.View
import android.widget.TextView
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class ChatRoomListRandomMatchClick(private val target: View, private val time: Long, private val activity: ChatRoomListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // The comparison is strict: with time 500, a click exactly 500 ms after the last accepted
        // one is still ignored.
        if (now - target.getLastClickTime() > time) {
            target.setLastClickTime(now)
            val targetView = target as TextView
            // The tracking event fires before matching starts, and only for accepted clicks.
            RoomChatEventUtilsV2.trackClickGroupChatDetail_Click_Random()
            activity.doRandomMatchParty()
        }
    }
}
