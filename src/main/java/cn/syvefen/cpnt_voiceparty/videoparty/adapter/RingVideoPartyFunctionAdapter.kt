/*
 * Binds FunctionMoreBean entries into icon-and-title rows for a function list.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog.FunctionMoreBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingVideoPartyFunctionAdapter(data: MutableList<FunctionMoreBean>) :
    BaseQuickAdapter<FunctionMoreBean, BaseViewHolder>(R.layout.c_vp_item_ring_video_party_function, data) {
    override fun convert(holder: BaseViewHolder, item: FunctionMoreBean) {
        // The icon field is used as a drawable resource id, not a URL.
        holder.setImageResource(R.id.ivIcon, item.icon)
        holder.setText(R.id.tvTitle, item.name)
    }
}
