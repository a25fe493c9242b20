/*
 * Binds each HundanBuzzTag to one list row, putting its name in the text view.
 */
package cn.syvefen.android.component.chat.view

import android.widget.ImageView

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.HundanBuzzTag

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

class HundanBuzzAdapter : BaseQuickAdapter<HundanBuzzTag, BaseViewHolder>(R.layout.c_ct_layout_ring_mp_buzz_item) {
    /**
     * The icon URL is loaded through Glide with the row view's context, so the request is tied to
     * that context.
     */
    override fun convert(holder: BaseViewHolder, item: HundanBuzzTag) {
        holder.setText(R.id.text, item.name)
        GlideApp.with(holder.itemView.context)
            .load(item.iconUrl)
            .into(holder.getView<ImageView>(R.id.icon))
    }
}
