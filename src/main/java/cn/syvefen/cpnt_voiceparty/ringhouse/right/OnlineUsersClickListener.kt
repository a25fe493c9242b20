/*
 * Throttled click handler that opens the block's online-user dialog, ignoring taps that arrive
 * within delayTime milliseconds of the previous tap recorded on the thisSingleClick view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.view.View
import cn.syvefen.android.lib.common.utils.lastClickTime

/**
 * 点击事件, 显示在麦用户全列表
 */
class OnlineUsersClickListener internal constructor(
    private val thisSingleClick: View, private val delayTime: Long, private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - thisSingleClick.lastClickTime >= delayTime) {
            block.showOnlineUserDialog()
        }
        // Every tap is stamped, suppressed ones too: with delayTime 500, after a tap fires at
        // 1000, a tap at 1300 is ignored and restamps, so one at 1700 (400 ms later) is ignored as
        // well.
        thisSingleClick.lastClickTime = currentTime
    }
}
