/*
 * Binds downloadable templates into grid cells, with a rounded cover, the name, download
 * indicators taken from each template's flags and a selection mark for the cell at the stored
 * currentPosition.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapterWithPosition
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.mediaedit.entity.Template
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncTemplateBinding

class EditFuncTemplateAdapter : BaseBindingAdapterWithPosition<Template, LCmItemEditFuncTemplateBinding>() {

    /**
     * -1 matches no position, so nothing is selected until setCurrentPosition is called.
     */
    private var currentPosition = -1

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    override fun convertPlus(binding: LCmItemEditFuncTemplateBinding, item: Template, position: Int) {
        binding.ivBeautifyIcon
            .setRadius(8)
            .load(item.imageUrl)

        // A template with exits false that is not downloading shows the download icon; while
        // isDownloading only the animation shows; with exits true and no download, both are
        // hidden.
        binding.iconDownload.visibleOrGone(!item.exits && !item.isDownloading)
        binding.lotDownloading.visibleOrGone(item.isDownloading)
        binding.tvBeautifyName.text = item.name
        binding.ivSelected.visibleOrGone(position == currentPosition)
        binding.tvBeautifyName.isSelected = position == currentPosition
    }

}
