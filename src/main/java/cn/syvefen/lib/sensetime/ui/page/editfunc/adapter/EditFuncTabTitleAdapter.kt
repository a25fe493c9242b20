/*
 * Binds tab title strings, highlighting the tab whose index equals currentTabPosition by marking
 * it selected and drawing its text fake bold.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapterWithPosition
import cn.syvefen.lib.sensetime.databinding.LCmItemFuncEditTabBinding

class EditFuncTabTitleAdapter : BaseBindingAdapterWithPosition<String, LCmItemFuncEditTabBinding>() {
    /**
     * Starts at 0, so the first tab is highlighted by default.
     */
    private var currentTabPosition = 0
    fun setCurrentTabPosition(position: Int) {
        currentTabPosition = position
    }

    override fun convertPlus(binding: LCmItemFuncEditTabBinding, item: String, position: Int) {
        binding.tvTabTitle.text = item
        binding.tvTabTitle.isSelected = position == currentTabPosition
        // Both states are written on every bind, so a recycled view loses bold text left over from
        // another tab.
        binding.tvTabTitle.paint.isFakeBoldText = position == currentTabPosition
    }
}
