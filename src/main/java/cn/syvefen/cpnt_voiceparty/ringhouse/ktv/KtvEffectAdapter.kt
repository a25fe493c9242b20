/*
 * Binds KTV effect models to rows showing a name, an optional icon and a highlighted background
 * for selected entries. Selection is read from each model's isSelected flag, so callers change the
 * models and then notify the adapter.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.data.KtvEffectModel

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class KtvEffectAdapter :
    BaseQuickAdapter<KtvEffectModel, BaseViewHolder>(R.layout.c_vp_item_ktv_effect) {

    override fun convert(holder: BaseViewHolder, item: KtvEffectModel) {
        // A null name clears the label instead of keeping a recycled row's text.
        holder.setText(R.id.tvEffect, item.name ?: "")
        holder.getView<ImageView>(R.id.ivEffect).apply {
            // Without imageResId the view keeps whatever image it last showed.
            item.imageResId?.let {
                setImageResource(it)
            }
        }
        holder.getView<ConstraintLayout>(R.id.clItemRoot).apply {
            if (item.isSelected) {
                setBackgroundResource(R.drawable.c_vp_ktv_effect_selected)
            } else {
                // Resource 0 removes the background so a reused row drops the highlight.
                setBackgroundResource(0)
            }
        }
    }
}
