/*
 * Binds beauty-type entries into icon-and-name rows and marks as selected the row whose
 * beautyTypeName equals currentSelectBeauty.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncBeautyBinding
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue

class EditFuncBeautyAdapter : BaseBindingAdapter<BeautyTypeValue, LCmItemEditFuncBeautyBinding>() {
    /**
     * Setting this does not refresh any row; the owner must notify the adapter so convertPlus runs
     * again.
     */
    var currentSelectBeauty: String? = null
    override fun convertPlus(binding: LCmItemEditFuncBeautyBinding, item: BeautyTypeValue) {
        // The entry named "无" always gets the none icon whatever the selection; other entries pick
        // resId or resDisableId by item.enable.
        if ("无" == item.beautyTypeName) {
            if (item.beautyTypeName == currentSelectBeauty) {
                binding.ivBeautifyIcon.setImageResource(R.drawable.l_cm_icon_edit_func_beauty_none)
            } else {
                binding.ivBeautifyIcon.setImageResource(R.drawable.l_cm_icon_edit_func_beauty_none)
            }
        } else {
            binding.ivBeautifyIcon.setImageResource(if (item.enable) item.resId else item.resDisableId)
        }
        binding.tvBeautifyName.text = item.beautyTypeName
        binding.tvBeautifyName.isSelected = item.beautyTypeName == currentSelectBeauty
        binding.ivBeautifyIcon.isSelected = item.beautyTypeName == currentSelectBeauty
    }
}
