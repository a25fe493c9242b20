/*
 * Lists background color choices. Each cell fills its image with a top-to-bottom gradient made
 * from two hex strings, then draws the selection overlay and a tag image. A partial bind with
 * KEY_PAYLOAD updates only the overlay, and the gradient and tag stay as they are.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import cn.daldedex.android.utils.MateActivityUtil
import cn.quarolor.android.nawa.model.AvatarBgColorMo
import cn.syvefen.lib.sensetime.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Desc: 背景色列表适配器
 */
class MuAvatarBackgroundAdapter : BaseQuickAdapter<AvatarBgColorMo, BaseViewHolder>(R.layout.l_cm_meta_avatar_background_item) {

    companion object {
        /**
         * Only a partial bind whose payloads contain this value changes the overlay.
         */
        const val KEY_PAYLOAD = "REFRESH"
    }

    @SuppressLint("Range")
    override fun convert(holder: BaseViewHolder, item: AvatarBgColorMo) {
        // Color.parseColor throws on a malformed or missing hex string. The catch stops the list
        // from crashing, but the cell then keeps whatever drawable it last showed.
        try {
            val colors = intArrayOf(Color.parseColor(item.startHexValue), Color.parseColor(item.endHexValue))
            // For example, start "#FF0000" and end "#0000FF" give red at the top fading to blue at
            // the bottom.
            val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            holder.getView<ImageView>(R.id.ivColor).setImageDrawable(drawable)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        holder.getView<View>(R.id.vBg).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        val ivBgTag = holder.getView<ImageView>(R.id.ivBgTag)
        // This checks the adapter's context, not the tag view's context.
        if (!MateActivityUtil.isActivityFinished(context)) {
            Glide.with(ivBgTag).load(item.tagUrl).into(ivBgTag)
        }
    }

    override fun convert(holder: BaseViewHolder, item: AvatarBgColorMo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.contains(KEY_PAYLOAD)) {
            holder.getView<View>(R.id.vBg).visibility = if (item.isSelected) View.VISIBLE else View.GONE
        }
    }
}
