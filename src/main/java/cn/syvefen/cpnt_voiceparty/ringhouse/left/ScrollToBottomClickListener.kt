/*
 * Handles taps on the scroll-to-bottom control of the message list: taps within time ms of the
 * last one are dropped unless the view is Checkable, and an accepted tap turns auto-scroll back
 * on, jumps to the bottom index and clears the new-message count.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

class ScrollToBottomClickListener(
    private val clickedView: View,
    private val time: Long,
    private val msgListBlock: MsgListBlock
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()
        if (currentTime - lastClickTime > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)
            handleNoDoubleClick(clickedView)
        }
    }

    private fun handleNoDoubleClick(view: View) {
        view as TextView
        msgListBlock.let {
            it.autoScroll = true
            it.scroll2Position(it.listBottomIndex)
            it.newMsgCount = 0
        }
    }
}
