/*
 * Handles the reply to a PVP seat-up response sent from a message row: a true result marks the
 * message clicked and redraws the row, and anything else becomes a toast.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.cpnt_voiceparty.bean.RequestResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnodor.rxretrofit.HttpSubscriber

/**
 * Pvp麦位回应回调
 */
class PvpSeatUpRespondCallback constructor(
    private val message: CommonMessage?,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int
) : HttpSubscriber<RequestResult<Any>>() {
    override fun error(code: Int, msg: String?) {
        (msg ?: "").toast()
    }

    override fun success(t: RequestResult<Any>?) {
        // A null reply takes the else branch and toasts empty text.
        if (t?.result == true) {
            message?.extMap?.put("clicked", "true")
            adapter.notifyItemChanged(position)
        } else {
            (t?.resMsg ?: "").toast()
        }
    }
}
