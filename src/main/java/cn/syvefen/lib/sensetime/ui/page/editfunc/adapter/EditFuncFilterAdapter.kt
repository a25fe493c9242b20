/*
 * Fills template-style grid cells from filter entries with a cover image, the name and a selection
 * mark. The selected cell is an index that setCurrentPosition stores and each bind compares with
 * its position. The setter only assigns the field, so the highlight moves when the caller has the
 * rows bound again.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapterWithPosition
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.mediaedit.entity.FilterParams
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncTemplateBinding
import cn.syvefen.lib.utils.ext.letGone

class EditFuncFilterAdapter : BaseBindingAdapterWithPosition<FilterParams, LCmItemEditFuncTemplateBinding>() {

    /**
     * -1 matches no adapter position, so no cell shows as selected until a position is set.
     */
    private var currentPosition = -1

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    override fun convertPlus(binding: LCmItemEditFuncTemplateBinding, item: FilterParams, position: Int) {
        val comicFace = item.comicFace
        // A non-null comicFace takes priority, so its coverPicture replaces filterImageUrl as the
        // cover.
        val coverImage = if (comicFace == null) item.filterImageUrl else comicFace.coverPicture
        binding.ivBeautifyIcon
            .setRadius(8)
            .load(coverImage)

        // Filters have no download state here, so both download indicators are hidden on every
        // bind.
        binding.iconDownload.letGone()
        binding.lotDownloading.letGone()

        binding.tvBeautifyName.text = item.nameCN
        binding.ivSelected.visibleOrGone(position == currentPosition)
        binding.tvBeautifyName.isSelected = position == currentPosition
    }

}
