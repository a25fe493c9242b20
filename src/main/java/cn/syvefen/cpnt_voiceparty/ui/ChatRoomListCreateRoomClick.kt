/*
 * Starts the create-room check from the list screen, and repeated taps within time milliseconds do
 * nothing.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.view.View
import android.widget.TextView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class ChatRoomListCreateRoomClick(private val target: View, private val time: Long, private val activity: ChatRoomListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > time) {
            target.setLastClickTime(now)
            val targetView = target as TextView
            CreateChatRoomRouter().doCheckWork("", "")
            // The topic id is reset only on an accepted click, and only after the create-room
            // check has been started.
            activity.mCurrentTopicId = 0;
        }
    }
}
