/*
 * Handles the reply to creating a party group from a message row: the reply's toast text is always
 * shown, and only a passing result marks the message clicked and redraws its row.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.net.RingNetCallback
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.lib.widget.toast.MateToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CreatePartyGroupCallback(
    private val message: CommonMessage?,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int
) : RingNetCallback<PartyGroupOperateModel>() {
    override fun onError(code: Int, reason: String?) {
        super.onError(code, reason)
    }

    override fun onNext(data: PartyGroupOperateModel?) {
        // A null reply still shows a toast, with empty text.
        val showToast = data?.toast ?: ""
        MateToast.showToast(showToast)
        if (data != null && data.passStatus) {
            message?.extMap?.put("clicked", "true")
            adapter.notifyItemChanged(position)
        }
    }
}
