/*
 * Binds GifMustSelectMo items into rows showing the avatar, a Chinese label built from
 * availableDays, and the vBg overlay, which is shown only while isSelected is true. Selection
 * state lives in the items, so callers change isSelected and notify the adapter to redraw.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import cn.quarolor.android.nawa.model.GifMustSelectMo
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.lib.sensetime.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GifMustSelectAdapter : BaseQuickAdapter<GifMustSelectMo, BaseViewHolder>(R.layout.item_gif_must_select_adapter) {

    /**
     * The label is built by string concatenation, which the lint check for setText would otherwise
     * flag.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GifMustSelectMo) {
        holder.getView<MateImageView>(R.id.ivItem).load(item.avatarUrl)
        holder.getView<TextView>(R.id.tvTime).text = "可解锁${item.availableDays}天"
        holder.getView<View>(R.id.vBg).visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
