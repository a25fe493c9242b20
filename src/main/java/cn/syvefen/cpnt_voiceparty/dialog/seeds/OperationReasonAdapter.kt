/*
 * Binds each ReasonEntry to a list row by putting its content, turned into a string, into the
 * row's tvContent text view when that view exists.
 */
package cn.syvefen.cpnt_voiceparty.dialog.seeds

import android.widget.TextView
import cn.syvefen.android.square.bean.ReasonEntry
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OperationReasonAdapter: BaseQuickAdapter<ReasonEntry, BaseViewHolder>(R.layout.c_vp_item_seeds_reason) {
    override fun convert(holder: BaseViewHolder, reason: ReasonEntry) {
        holder.getViewOrNull<TextView>(R.id.tvContent)?.text = reason.content.toString()
    }

}
