/*
 * Binds each SoupInfo into one list row: title and body text, tag chips through
 * TurtleSoupTagLayout, and a container background chosen by the item's selected flag. Mixing in
 * LoadMoreModule turns on the list library's load-more support for paged data.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.soup

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SoupInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TurtleSoupAdapter : BaseQuickAdapter<SoupInfo, BaseViewHolder>(
    R.layout.c_vp_turtle_soup_item
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SoupInfo) {
        holder.itemView.findViewById<TextView>(R.id.soup_title)
            .text = item.soupName
        holder.itemView.findViewById<TextView>(R.id.soup_content)
            .text = item.soupText
        // Tag rendering is left entirely to TurtleSoupTagLayout.bindTag, which gets the item's
        // labels.
        holder.itemView.findViewById<TurtleSoupTagLayout>(R.id.soup_tag_layout)
            .bindTag(item.labels)
        holder.itemView.findViewById<ConstraintLayout>(R.id.soup_container)
            .setBackgroundResource(
                if (item.hasSelect) {
                    R.drawable.c_vp_bg_color_01_corner_12
                } else {
                    R.drawable.c_vp_bg_s14_border_s04_corner_12
                }
            )
    }
}
