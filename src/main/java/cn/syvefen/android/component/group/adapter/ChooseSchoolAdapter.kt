/*
 * Lists schools by classifyName and shows a check icon on the one row equal to the stored
 * selection, compared with ==, so the model's equals decides the match.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.ImageView
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChooseSchoolAdapter : BaseQuickAdapter<SchoolInfoModel, BaseViewHolder>(R.layout.c_ct_item_group_chat_data_classify) {

    private var curSelectSchool: SchoolInfoModel? = null

    /**
     * Only stores the choice and does not notify; rows show it once they are rebound, and null
     * leaves every row unchecked.
     */
    fun updateSelect(schoolInfoModel: SchoolInfoModel?) {
        this.curSelectSchool = schoolInfoModel
    }

    override fun convert(helper: BaseViewHolder, item: SchoolInfoModel) {
        helper.setText(R.id.setting_item_title, item.classifyName)
        val icon = helper.getView<ImageView>(R.id.check_box)
        val isSelect = curSelectSchool == item
        icon.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        icon.isSelected = isSelect
    }
}
