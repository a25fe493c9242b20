/*
 * Binds image path strings to rounded thumbnails and shows the select mark only on the row whose
 * path equals the stored selected path.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.adapter

import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingAdapter
import cn.syvefen.android.client.component.middle.platform.base.VBViewHolder
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.sensetime.databinding.LCmItemSmallImagePreviewViewBinding

class SmallImagePreviewAdapter : BaseBindingAdapter<String, LCmItemSmallImagePreviewViewBinding>() {
    private var currentSelectedImage: String? = null

    /**
     * This only stores the path, so callers must notify the adapter before rows show the new
     * selection.
     */
    fun setSelectedPath(path: String?) {
        currentSelectedImage = path
    }

    override fun convertPlus(
        binding: LCmItemSmallImagePreviewViewBinding,
        item: String
    ) {
        binding.ivTextBg.setRadius(4).load(Uri.parse(item))

        // Strings are compared by value, so a null selection marks no row.
        binding.selectState.visibleOrGone(item == currentSelectedImage)
    }

    override fun onItemViewHolderCreated(
        holder: VBViewHolder<LCmItemSmallImagePreviewViewBinding>,
        pos: Int
    ) {
        // Each new holder gets a 4dp end margin, but only when its layout params are
        // RecyclerView.LayoutParams.
        super.onItemViewHolderCreated(holder, pos)
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.let {
            it.marginEnd =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
                    .toInt()
        }
    }
}
