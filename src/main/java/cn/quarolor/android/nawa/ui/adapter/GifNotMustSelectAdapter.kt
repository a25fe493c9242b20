/*
 * Binds GifNotMustSelectMo items into rows with the avatar image and the vBg overlay. The overlay
 * is visible only while the item's isSelected flag is true, so redrawing follows changes to that
 * flag.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.view.View

import cn.quarolor.android.nawa.model.GifNotMustSelectMo
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.lib.sensetime.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GifNotMustSelectAdapter : BaseQuickAdapter<GifNotMustSelectMo, BaseViewHolder>(R.layout.item_gif_not_must_select_adapter) {

    override fun convert(holder: BaseViewHolder, item: GifNotMustSelectMo) {
        holder.getView<MateImageView>(R.id.ivItem).load(item.avatarUrl)
        holder.getView<View>(R.id.vBg).visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
