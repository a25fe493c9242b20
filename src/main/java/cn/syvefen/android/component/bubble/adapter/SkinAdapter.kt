/*
 * Grid adapter for bubble skins with two layouts, one for the empty-type entry and one for a real
 * skin. Every bind forces the skipFl frame to a square of a third of the screen width minus
 * margins, then highlights the entry whose skinId equals currentSkinId. Skin entries also show
 * their name, a Glide-loaded image and a count badge.
 */
package cn.syvefen.android.component.bubble.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.component.bubble.api.bean.SkinBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SkinAdapter : BaseMultiItemQuickAdapter<SkinBean, BaseViewHolder>() {

    /**
     * 当前的气泡id
     */
    var currentSkinId: String? = null

    /**
     * With a screen width of 1080 and dpToPx(52f) returning 156, each cell is (1080 - 156) / 3 =
     * 308 pixels.
     */
    private val skinWidth = ((ScreenUtils.getScreenRealWidth() - ScreenUtils.dpToPx(52f)) / 3).toInt()

    init {
        addItemType(LAYOUT_EMPTY, R.layout.c_ct_adapter_bubble_skin_empty)
        addItemType(LAYOUT_SKIN, R.layout.c_ct_adapter_bubble_skin)
    }

    override fun convert(holder: BaseViewHolder, item: SkinBean) {
        // Both layouts contain skipFl, so the square size is reapplied on every bind rather than
        // only when the holder is created.
        holder.getView<FrameLayout>(R.id.skipFl).apply {
            this.layoutParams.let {
                it.height = skinWidth
                it.width = skinWidth
                this.layoutParams = it
            }
        }

        when (item.itemType) {
            LAYOUT_EMPTY -> {
                val isSelected = item.skinId == currentSkinId
                holder.getView<FrameLayout>(R.id.skipFl).isSelected = isSelected
                holder.getView<TextView>(R.id.titleTv).isSelected = isSelected
            }
            LAYOUT_SKIN -> {
                val isSelected = item.skinId == currentSkinId
                holder.getView<FrameLayout>(R.id.skipFl).isSelected = isSelected
                holder.getView<TextView>(R.id.titleTv).let {
                    it.isSelected = isSelected
                    it.text = item.skinName
                }

                Glide.with(context).load(item.skinUrl).into(holder.getView<ImageView>(R.id.skinIv))

                // The badge is hidden for counts of 0 or 1; a count of 3 makes it visible with the
                // text 3.
                holder.setGone(R.id.skipCountTv, item.skinCnt <= 1).apply {
                    if (item.skinCnt > 1) {
                        setText(R.id.skipCountTv, item.skinCnt.toString())
                    }
                }
            }
            else -> {
            }
        }
    }


    companion object {
        const val LAYOUT_EMPTY = 1
        const val LAYOUT_SKIN = 2
    }
}
