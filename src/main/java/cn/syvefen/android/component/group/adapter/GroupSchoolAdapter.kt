/*
 * Binds school entries into rows with a shortened school name and a line showing the start year,
 * end year and major.
 */
package cn.syvefen.android.component.group.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupSchoolAdapter : BaseQuickAdapter<SchoolInfoModel, BaseViewHolder>(R.layout.c_ct_group_school_item),
    LoadMoreModule {
    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: SchoolInfoModel) {
        val view = holder.getView<TextView>(R.id.tvSchoolName)
        var schoolName = item.classifyName
        // With a null name the view is left untouched, so a recycled row keeps its previous text.
        if (schoolName != null){
            // Names of 13 or more characters are cut to their first 10 plus "...". For example, a
            // 13-character name becomes 10 + 3 = 13 characters. Names of 11 or 12 characters stay
            // whole.
            if (schoolName.length>12){
                schoolName = "${schoolName.substring(0,10)}..."
            }
            view.text = schoolName
        }

        holder.getView<TextView>(R.id.tvSchoolDesc).text = "${item.startDate}年  -  ${item.endDate}年," +
                "  ${item.majorName}"

    }
}
