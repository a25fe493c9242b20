/*
 * Binds each RightsFeatureModel row to one label: the buttonContent text, or empty text when it is
 * null, colored by the switchOn flag.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.data.RightsFeatureModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PartyRightsAdapter  : BaseQuickAdapter<RightsFeatureModel, BaseViewHolder>(R.layout.c_vp_item_party_rights){

    override fun convert(holder: BaseViewHolder, item: RightsFeatureModel) {
        val tvName = holder.getView<TextView>(R.id.tvRights)
        tvName.text = item.buttonContent ?:""
        // Only an explicit true picks color_474747; false and null both get color_25D4D0. Both
        // branches set a color, so a recycled holder never keeps the previous row's color.
        if(item.switchOn == true){
            tvName.setTextColor(ContextCompat.getColor(context,R.color.color_474747))
        }else{
            tvName.setTextColor(ContextCompat.getColor(context,R.color.color_25D4D0))
        }
    }
}
