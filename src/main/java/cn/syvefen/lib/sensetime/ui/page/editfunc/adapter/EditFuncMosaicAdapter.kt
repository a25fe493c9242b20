/*
 * Shows mosaic brushes, where each item is a drawable resource id that is loaded as the icon and
 * compared with the stored id to show the selection mark.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncMosaicBinding

class EditFuncMosaicAdapter : BaseBindingAdapter<Int, LCmItemEditFuncMosaicBinding>() {

    /**
     * The first mosaic brush resource is selected by default; null selects no brush.
     */
    private var currentSelectedId: Int? = R.drawable.mosaic_btn_1

    override fun convertPlus(binding: LCmItemEditFuncMosaicBinding, item: Int) {

        // The item is passed straight to load as a resource id, with 4 as the corner radius.
        binding.ivBeautifyIcon
            .setRadius(4)
            .load(item)

        binding.ivSelectStatus.visibleOrGone(currentSelectedId != null && item == currentSelectedId)
    }

    fun setCurrentSelectedId(selectedId: Int?) {
        currentSelectedId = selectedId
    }
}
