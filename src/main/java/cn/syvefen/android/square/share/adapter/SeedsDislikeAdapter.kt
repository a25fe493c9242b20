package cn.syvefen.android.square.share.adapter

import android.widget.TextView
import cn.syvefen.android.square.bean.ReasonEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvefen.android.share.R

class SeedsDislikeAdapter(data: MutableList<ReasonEntry>?) :
    BaseQuickAdapter<ReasonEntry, BaseViewHolder>(R.layout.item_seeds_dislike, data) {

    override fun convert(holder: BaseViewHolder, item: ReasonEntry) {
        val textView = holder.getView<TextView>(R.id.tvReason)
        textView.text = item.content
        // A drawableRight of 0 means no icon. Because a recycled view keeps any icon set
        // earlier, a row with 0 clears it.
        if (item.drawableRight != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.drawableRight, 0)
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

}
