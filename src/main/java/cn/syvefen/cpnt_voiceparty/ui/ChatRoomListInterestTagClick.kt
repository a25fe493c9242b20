/*
 * Opens the group interest tag dialog when the tag entry is clicked, under the same last-click
 * throttle as the other list handlers.
 */
package cn.syvefen.cpnt_voiceparty.ui

import android.view.View
import android.widget.RelativeLayout
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime

class ChatRoomListInterestTagClick(private val target: View, private val time: Long, private val activity: ChatRoomListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - target.getLastClickTime() > time) {
            target.setLastClickTime(now)
        val targetView = target as RelativeLayout
        // False is written to the preference before the dialog opens, so the stored flag is
        // already cleared when the dialog runs.
        SPUtils.put("show_interest_group_tag",false)
        activity.openGroupInterestTagDialog()
        }
    }
}
