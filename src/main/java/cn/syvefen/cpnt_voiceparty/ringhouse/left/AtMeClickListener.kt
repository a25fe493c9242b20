/*
 * Handles taps on the at-me tip: a per-view throttle drops repeated taps, then the mentioned
 * message's id joins the shared read list, the tip hides and the list jumps to that message with
 * the new-message count cleared.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter.RoomMsgEntity
import cn.syvefen.cpnt_voiceparty.ui.chatroom.AtMeMessageRead
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime

class AtMeClickListener(
    private val clickedView: View,
    private val time: Long,
    private val msgListBlock: MsgListBlock
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = clickedView.getLastClickTime()
        // A tap passes when more than time ms separate it from the last recorded one: with time
        // 500 and a last tap at 1000, a tap at 1400 is dropped and one at 1600 passes; Checkable
        // views always pass.
        if (currentTime - lastClickTime > time || clickedView is Checkable) {
            clickedView.setLastClickTime(currentTime)
            handleNoDoubleClick(clickedView)
        }
    }

    private fun handleNoDoubleClick(view: View) {
        view as TextView
        val message = msgListBlock
            .msgAdapter
            .data[msgListBlock.atMePosition]
            .data as CommonMessage? ?: return
        msgListBlock.let {
            it.getX(ProviderKey.KEY_AT_ME_MESSAGE_READ)
                .let { atMeMessageRead ->
                    message.msgId?.let { msgId ->
                        if (atMeMessageRead == null) {
                            it.provideX(
                                ProviderKey.KEY_AT_ME_MESSAGE_READ,
                                AtMeMessageRead(mutableListOf(msgId))
                            )
                        } else if (atMeMessageRead.msg.contains(msgId).not()) {
                            atMeMessageRead.msg.add(msgId)
                        }
                    }
                }
            it.rootView.findViewById<TextView>(R.id.tvAtMeTip)?.visibleOrGone(false)
            it.autoScroll = true
            it.scroll2Position(it.atMePosition)
            it.newMsgCount = 0
        }
    }
}
