/*
 * Lists classification names with a check icon that follows each item's isSelected, and supports
 * partial refreshes that redraw only the icon.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.ImageView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.ClassifyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatDataClassifyAdapter : BaseQuickAdapter<ClassifyBean, BaseViewHolder>(R.layout.c_ct_item_group_chat_data_classify) {

    override fun convert(helper: BaseViewHolder, item: ClassifyBean, payloads: List<Any>) {
        // Any non-empty payload, whatever it holds, skips resetting the title and only redraws the
        // check icon; an empty one runs the full bind.
        if (payloads.isEmpty()) {
            convert(helper, item)
        } else {
            val checkIcon = helper.getView<ImageView>(R.id.check_box)
            checkIcon.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
            checkIcon.isSelected = item.isSelected
        }
    }

    override fun convert(helper: BaseViewHolder, item: ClassifyBean) {
        helper.setText(R.id.setting_item_title, item.classifyName)
        val checkIcon = helper.getView<ImageView>(R.id.check_box)
        // INVISIBLE rather than GONE keeps the icon's space, so titles do not shift when the
        // selection changes.
        checkIcon.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        checkIcon.isSelected = item.isSelected
    }
}
