/*
 * Throttled click handler that forwards a tap to the block's pusherClick, dropping taps that come
 * within delayTime milliseconds of the previous one on thisSingleClick.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.view.View
import cn.syvefen.android.lib.common.utils.lastClickTime

/**
 * 点击事件, 触发推流者点击处理
 */
class PusherClickListener internal constructor(
    private val thisSingleClick: View, private val delayTime: Long, private val block: UserListBlock
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - thisSingleClick.lastClickTime >= delayTime) {
            block.pusherClick()
        }
        // Stamped after every tap, fired or not: with delayTime 300, taps at 0, 200 and 400 ms
        // fire only the first, because each gap is 200 ms.
        thisSingleClick.lastClickTime = currentTime
    }
}
