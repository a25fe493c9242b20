/*
 * Binds title-style resources into a strip in which the entry whose templateId is "none" shows a
 * fixed default icon. Every other entry shows its cover plus a download state derived from
 * progress. Selection is keyed by templateId rather than by position and is stored by
 * setCurrentSelectedId.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.mediaedit.entity.style.TitleStyleResource
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmItemEditFuncFontWordBinding
import cn.syvefen.lib.utils.ext.letGone

class EditFuncFontWordAdapter : BaseBindingAdapter<TitleStyleResource, LCmItemEditFuncFontWordBinding>() {

    /**
     * Starts as "none", so the default entry is selected at first; a null id matches only an entry
     * whose templateId is null.
     */
    private var currentSelectedId: String? = "none"

    fun setCurrentSelectedId(selectedId: String?) {
        this.currentSelectedId = selectedId
    }

    override fun convertPlus(binding: LCmItemEditFuncFontWordBinding, item: TitleStyleResource) {

        if ("none" == item.templateId) {
            // The default entry is never downloaded, so both indicators are hidden for it.
            binding.iconDownload.letGone()
            binding.lotDownloading.letGone()

            binding.ivBeautifyIcon.setImageResource(R.drawable.l_cm_icon_edit_func_text_effects_default)
        } else {
            // Progress 0 or below shows the download icon, a value between 0 and 1 shows the
            // downloading animation, and 1 or more hides both.
            binding.iconDownload.visibleOrGone(item.progress <= 0)
            binding.lotDownloading.visibleOrGone(item.progress < 1 && item.progress > 0)
            binding.ivBeautifyIcon.load(item.coverImageUrl)
        }

        binding.ivBeautifyIcon.isSelected = item.templateId == currentSelectedId
    }

}
