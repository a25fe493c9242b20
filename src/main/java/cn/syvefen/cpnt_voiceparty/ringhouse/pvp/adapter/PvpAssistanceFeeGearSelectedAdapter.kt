/*
 * Shows each string in the list as a fee step prefixed with a plus sign in tvNumName, so an item
 * "50" is shown as "+50".
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp.adapter

import android.annotation.SuppressLint
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PvpAssistanceFeeGearSelectedAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_vp_item_pvp_assistance_fee_gear) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(
            R.id.tvNumName,
            "+$item"
        )
    }
}
