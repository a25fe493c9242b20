/*
 * Binds each string in the list to the desc text of one item_welfare_helper row, through
 * BaseQuickAdapter's convert callback.
 */
package cn.syvefen.cpnt_voiceparty.ui.usercard

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syvefen.ringgift.R

class UserCardHelpAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_welfare_helper, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.desc , "" + item)
    }
}
