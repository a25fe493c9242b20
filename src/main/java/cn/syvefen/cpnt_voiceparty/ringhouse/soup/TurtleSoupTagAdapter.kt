/*
 * Renders each tag string as one row by putting the text into the layout's tag name view.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.soup

import android.widget.TextView
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TurtleSoupTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.c_vp_turtle_soup_tag_item
) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.tvSoupTagName).text = item
    }
}
