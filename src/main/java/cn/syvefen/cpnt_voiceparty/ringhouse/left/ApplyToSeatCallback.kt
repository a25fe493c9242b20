/*
 * Reports the outcome of a seat application made from a chat message row: errors and a false
 * result become toasts, and every delivered response flags the message and refreshes its row.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUpdateResult
import cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter.RoomMsgAdapter

class ApplyToSeatCallback(
    private val message: CommonMessage?,
    private val adapter: RoomMsgAdapter,
    private val position: Int
) : RingNetCallback<SpeedMatchUpdateResult>() {

    override fun onError(code: Int, msg: String?) {
        super.onError(code, msg)
        (msg ?: "").toast()
    }

    override fun onNext(data: SpeedMatchUpdateResult?) {
        // A null data compares unequal to false, so it shows no toast but still flags the row.
        if (data?.result == false) {
            data.resMsg?.toast()
        }
        message?.extMap?.put("speedMatchApply", "1")
        adapter.notifyItemChanged(position)
    }
}
