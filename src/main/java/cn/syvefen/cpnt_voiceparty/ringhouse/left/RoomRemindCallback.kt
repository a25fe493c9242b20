/*
 * After a room reminder is set from a message row, flags the message with room_remind, redraws its
 * row, provides a RoomRemindStatus of true and toasts the reply's content text; errors toast their
 * message.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomRemindStatus
import com.chad.library.adapter.base.BaseQuickAdapter

class RoomRemindCallback constructor(
    private val message: CommonMessage?,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val msgListBlock: MsgListBlock
) : RingNetCallback<SetRemindResult>() {

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        (msg ?: "").toast()
    }

    override fun onNext(t: SetRemindResult?) {
        // The flag is set for any delivered response, including a null one, whose toast then has
        // empty text.
        message?.extMap?.put("room_remind", "true")
        adapter.notifyItemChanged(position)
        msgListBlock.provideX(ProviderKey.KEY_ROOM_REMIND_STATUS, RoomRemindStatus(true))
        (t?.content ?: "").toast()
    }
}
