/*
 * Handles the back button on the chat room list, throttled by the last click time stored on the
 * target view.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.view.View
import android.widget.ImageView
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class ChatRoomListBackClick(private val target: View, private val time: Long, private val activity: ChatRoomListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > time) {
            target.setLastClickTime(now)
            val targetView = target as ImageView
            // When the activity reports that a retain dialog applies, the screen stays open and
            // the dialog check runs instead of finishing.
            if (activity.checkVoicePartyRetainDialog()) {
                activity.checkNeedShowRetainDialog()
            } else {
                activity.finish()
            }
        }
    }
}
