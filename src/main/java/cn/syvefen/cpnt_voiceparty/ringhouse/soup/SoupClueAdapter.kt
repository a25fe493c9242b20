/*
 * Binds clue items to list rows. Each row shows its 1-based position and the clue text, plus a
 * side label. The label's look depends on the clue type, the published flag and isOwner.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.soup

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.ClueItem
import cn.syvefen.lib.basic.utils.SPUtils
import cn.syvefen.lib.utils.core.select

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SoupClueAdapter(data: List<ClueItem>) :
    BaseQuickAdapter<ClueItem, BaseViewHolder>(R.layout.c_vp_item_clue, data.toMutableList()) {

    /**
     * A null value counts as not owner, both for the label's visibility and for its width.
     */
    var isOwner: Boolean? = false

    override fun convert(holder: BaseViewHolder, item: ClueItem) {
        // The index is 1-based, so the first row reads "1、" followed by its text.
        holder.setText(R.id.tvClueText, "${(holder.absoluteAdapterPosition + 1).toString()}、${item.clueText}")

        val tvPublishClue = holder.itemView.findViewById<TextView>(R.id.tvPublishClue)
        tvPublishClue.visibleOrGone(isOwner ?: false)
        // A clueType of 0 gets the publish toggle: the gray "added" style when published is true,
        // and the blue "publish" style when it is false or null.
        if (item.clueType == 0) {
            if (item.published == true) {
                tvPublishClue.setBackgroundResource(R.drawable.c_vp_shape_rect_gray_stoke_16)
                tvPublishClue.setTextColor(tvPublishClue.context.resources.getColor(R.color.color_s_04))
                tvPublishClue.text = tvPublishClue.context.resources.getString(R.string.c_vp_turtle_soup_added)
            } else {
                tvPublishClue.setBackgroundResource(R.drawable.c_vp_shape_rect_blue_stoke_16)
                tvPublishClue.setTextColor(tvPublishClue.context.resources.getColor(R.color.color_s_01))
                tvPublishClue.text = tvPublishClue.context.resources.getString(R.string.c_vp_turtle_soup_publish)
            }
        } else {
            tvPublishClue.visibleOrGone(true)
            // The cast requires the label's parent to be a LinearLayout. The width is 60dp for
            // owners and 14dp otherwise.
            val lp = tvPublishClue.layoutParams as LinearLayout.LayoutParams
            if (isOwner == true) {
                lp.width = dp(60)
            } else {
                lp.width = dp(14)
            }
            tvPublishClue.setBackgroundResource(0)
            // The stored night-mode flag picks between the two fixed text colors through select.
            val isNight = SPUtils.getBoolean(R.string.sp_night_mode)
            tvPublishClue.setTextColor(select(isNight, Color.parseColor("#07C23C"), Color.parseColor("#4CD964")))
            tvPublishClue.text = "是"
        }
    }
}
