/*
 * Throttled click handler that opens the block's online-user dialog once delayTime milliseconds
 * have passed since the last tap stamped on thisSingleClick.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.view.View
import cn.syvefen.android.lib.common.utils.lastClickTime

/**
 * 点击事件, 显示在麦用户全列表
 */
class OnlineUsersSecondClickListener internal constructor(
    private val thisSingleClick: View, private val delayTime: Long, private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - thisSingleClick.lastClickTime >= delayTime) {
            block.showOnlineUserDialog()
        }
        // The timestamp lives on the view, so listeners built with the same view share one window,
        // and even ignored taps push that window forward.
        thisSingleClick.lastClickTime = currentTime
    }
}
