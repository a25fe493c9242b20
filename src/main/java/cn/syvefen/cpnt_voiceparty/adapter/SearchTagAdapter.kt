/*
 * Shows each search tag string as the text of tvTag, with no click or selection state.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import cn.syvefen.cpnt_voiceparty.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchTagAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_vp_item_search_tag) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTag, item)
    }
}
