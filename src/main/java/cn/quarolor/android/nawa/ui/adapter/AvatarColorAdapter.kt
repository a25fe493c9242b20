/*
 * Binds a list of AspectColorMo entries to color swatches in a single-select list. Each row draws
 * the same round color drawable, built by AvatarDressUpHelper from the entry, into two image
 * views. bindView puts every row in the unselected look, and onItemSelected switches the chosen
 * row to the second swatch plus a flag icon.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.content.Context
import android.view.View
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.ui.tool.AvatarDressUpHelper

class AvatarColorAdapter(context: Context, data: List<AspectColorMo>) : BaseSingleSelectAdapter<AspectColorMo, EasyViewHolder>(
    context,
    R.layout.c_pt_recycler_avatar_color,
    data
) {
    override fun onCreateViewHolder(rootView: View?): EasyViewHolder {
        return EasyViewHolder.newInstance(rootView)
    }

    /**
     * Selected look: the plain swatch is hidden and the flag and second swatch are shown. This is
     * the exact reverse of the reset at the end of bindView.
     */
    override fun onItemSelected(viewHolder: EasyViewHolder, position: Int) {
        viewHolder.setVisibility(R.id.iv_avatar_color, View.GONE)
        viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.VISIBLE)
        viewHolder.setVisibility(R.id.iv_avatar_color2, View.VISIBLE)
    }

    /**
     * 绑定data数据
     *
     * @param viewHolder viewHolder
     * @param data       data
     * @param position   position
     * @param payloads   payloads
     */
    override fun bindView(
        viewHolder: EasyViewHolder,
        data: AspectColorMo,
        position: Int,
        payloads: List<Any>
    ) {
        viewHolder.obtainImageView(R.id.iv_avatar_color).setImageDrawable(
            AvatarDressUpHelper.getRoundColorDrawable(
                data
            )
        )
        viewHolder.obtainImageView(R.id.iv_avatar_color2).setImageDrawable(
            AvatarDressUpHelper.getRoundColorDrawable(
                data
            )
        )
        // Resetting all three views on every bind means a recycled holder keeps no selection marks
        // from the row it showed before.
        viewHolder.setVisibility(R.id.iv_avatar_color, View.VISIBLE)
        viewHolder.setVisibility(R.id.iv_avatar_color_flag, View.GONE)
        viewHolder.setVisibility(R.id.iv_avatar_color2, View.GONE)
    }
}
