/*
 * Binds category names into radio-button tag rows and marks the row whose category id equals
 * currentClassifyCode as checked and bold. The selected code is read only at bind time. After
 * changing currentClassifyCode, rows already bound keep their old checked state and typeface until
 * they are rebound, for example by notifyDataSetChanged.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import android.graphics.Typeface
import android.widget.RadioButton
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyCategoryBean
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.core.select
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CreateVideoPartyClassifyAdapter(var currentClassifyCode: Int = 0) :
    BaseQuickAdapter<RingVideoPartyCategoryBean, BaseViewHolder>(R.layout.c_vp_item_create_video_party_classify_tag) {
    override fun convert(holder: BaseViewHolder, item: RingVideoPartyCategoryBean) {
        // Each lookup uses a safe call, so a layout without rbClassify leaves the row unchanged
        // instead of crashing.
        holder.itemView.findViewById<RadioButton>(R.id.rbClassify)?.text = item.categoryName
        holder.itemView.findViewById<RadioButton>(R.id.rbClassify)?.isChecked =
            currentClassifyCode == item.categoryId
        // The same id match that sets isChecked is passed to select, with DEFAULT_BOLD as the
        // matching choice and DEFAULT otherwise.
        holder.itemView.findViewById<RadioButton>(R.id.rbClassify)?.typeface =
            (currentClassifyCode == item.categoryId).select(
                Typeface.DEFAULT_BOLD,
                Typeface.DEFAULT
            )
    }


}
