/*
 * Shows tags whose text color and background switch between two configured pairs according to each
 * tag's hasSelect flag. The constructor takes resource ids, not resolved colors. The colors are
 * resolved against each view's context at bind time.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.TagItemBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @param selectColor 选中的字体颜色
 * @param unSelectColor 未选中的字体颜色
 * @param selectResource 选中的背景
 * @param unSelectResource 未选中的背景
 */
class SelectTagAdapter(
    var selectColor: Int=R.color.color_s_00,
    var unSelectColor: Int=R.color.color_s_19,
    var selectResource: Int=R.drawable.c_vp_tag_bg_s01_corner_14,
    var unSelectResource: Int=R.drawable.c_vp_tag_bg_s04_corner_14,
) :
    BaseQuickAdapter<TagItemBean, BaseViewHolder>(R.layout.c_vp_tag_item_layout) {

    override fun convert(holder: BaseViewHolder, item: TagItemBean) {
        val tv = holder.getView<TextView>(R.id.tvTagName)
        tv.text = item.name
        // The check hasSelect == true treats null like false, so a tag without the flag shows as
        // unselected. The four ids are vars, so changing them affects rows bound afterwards.
        tv.setBackgroundResource(
            if (item.hasSelect == true) selectResource else unSelectResource
        )
        tv.setTextColor(
            ContextCompat
                .getColor(
                    tv.context,
                    if (item.hasSelect == true) selectColor else unSelectColor
                )
        )

    }

}
