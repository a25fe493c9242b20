/*
 * Updates a message row after a party group join request: an accepted application, or a join whose
 * PartyGroupOperateModel reports passStatus, marks the message clicked and redraws its row.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left

import cn.syvefen.android.chatroom.bean.PartyGroupOperateModel
import cn.syvefen.android.chatroom.callback.SimpleJoinGroupCallback
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage
import cn.syvefen.lib.widget.toast.MateToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class JoinPartyGroupCallback(
    private val message: CommonMessage?,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int
): SimpleJoinGroupCallback() {
    override fun applySuccess() {
        super.applySuccess()
        message?.extMap?.put("clicked", "true")
        adapter.notifyItemChanged(position)
    }

    override fun joinSuccess(any: Any?) {
        super.joinSuccess(any)
        // Join replies of any other type are ignored after the base handling; a model reply always
        // shows its toast text, even without passStatus.
        if(any is PartyGroupOperateModel) {
            MateToast.showToast(any.toast.toString())
            if (any.passStatus) {
                message?.extMap?.put("clicked", "true")
                adapter.notifyItemChanged(position)
            }

        }
    }
}
