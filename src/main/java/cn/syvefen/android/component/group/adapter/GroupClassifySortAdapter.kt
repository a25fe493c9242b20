/*
 * Shows sort categories with single selection: updateState marks the bean whose id matches, and
 * convert draws a selected row with a visible marker tag, the s_01 color and fake-bold text.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupClassifySortBean
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupClassifySortAdapter : BaseQuickAdapter<GroupClassifySortBean, BaseViewHolder>(R.layout.c_ct_group_chat_classify_sort_item){

    /**
     * 更新选中状态
     * @param classId 选中的id
     * @return 选中的index
     */
    fun updateState(classId: Long): Int {
        // If no id matches, every bean ends unselected and 0 is returned; with duplicate ids all
        // matches are selected and the last index wins, e.g. ids 3, 5, 3 with classId 3 return 2.
        var index: Int? = null
        data.forEachIndexed { idx,bean->
            if (bean.id == classId) {
                index = idx
            }
            data[idx].selected = bean.id == classId
        }
        // Full refresh, because the previously selected row and the new one can be anywhere in the
        // list.
        notifyDataSetChanged()
        return index?:0
    }

    override fun convert(holder: BaseViewHolder, item: GroupClassifySortBean) {
        val selectTag = holder.getView<View>(R.id.selectTag)
        selectTag.visibleOrInvisible(item.selected ?: false)
        val tvClassifyName = holder.getView<TextView>(R.id.tvSortTitle)
        tvClassifyName.text = item.classifyName
        tvClassifyName.setTextColor(tvClassifyName.context.resources.getColor(
            select(item.selected ?: false,R.color.color_s_01,R.color.color_s_15)))
        tvClassifyName.paint.isFakeBoldText = item.selected ?: false
    }
}
