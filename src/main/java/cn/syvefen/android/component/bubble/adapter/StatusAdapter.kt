/*
 * Binds each state-mood entry to a single-layout list by writing its stateTip into the status text
 * view; no images or selection are handled.
 */
package cn.syvefen.android.component.bubble.adapter

import cn.syvefen.android.component.bubble.api.bean.StateMoodBean
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StatusAdapter : BaseQuickAdapter<StateMoodBean, BaseViewHolder>(R.layout.c_ct_adapter_bubble_status) {
    override fun convert(holder: BaseViewHolder, item: StateMoodBean) {
        holder.setText(R.id.statusTipTv, item.stateTip)
    }
}
