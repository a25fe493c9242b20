/*
 * Debounced tap handler that asks ConversationGroupSettingActivity for the group share info and
 * logs a share click event.
 */
package cn.syvefen.android.component.group

import android.view.View
import cn.syvefen.android.component.tracks.GroupChatEventUtils
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime

class GroupShareClickListener(val thisSingleClick: View, val delayTime: Long, private val activity: ConversationGroupSettingActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        //两次点击按钮之间的点击间隔不能少于 delayTime
        val currenTime = System.currentTimeMillis()
        if (currenTime - thisSingleClick.getLastClickTime() >= delayTime) {
            activity.getGroupShareInfo()
            // The event is logged only for taps that pass the delayTime gap, so ignored taps are
            // not counted.
            GroupChatEventUtils.trackClickChatGroup_Setup_share_click()
        }
        thisSingleClick.setLastClickTime(currenTime)
    }
}
