/*
 * Renders picture-screen task rows through two item providers, chosen by each TaskDTO's itemType.
 * Type 1 shows one full image from the first detail's cardUrl. Type 2 shows three thumbnails from
 * the first three details, grayed out where a detail is not complete. The adapter's own convert
 * calls super.convert, which hands the row to its provider, and then sizes the row as a strip and
 * the three image slots as squares. Both providers use the same layout, so every row, full or
 * split, gets the same height.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.chatroom.bean.PaintedScreenModel.TaskDTO
import cn.syvefen.android.chatroom.bean.PaintedScreenModel.TaskDTO.DetailDTO
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

class PicScreenAdapter : BaseProviderMultiAdapter<TaskDTO>() {

    init {
        addItemProvider(CompleteProvider())
        addItemProvider(UnCompleteProvider())
    }

    /**
     * Returns the stored itemType unchanged; it must equal 1 or 2 to match one of the registered
     * providers' itemViewType.
     */
    override fun getItemType(data: List<TaskDTO>, position: Int): Int {
        val itemType = data[position].itemType
        return itemType
    }

    override fun convert(holder: BaseViewHolder, item: TaskDTO) {
        super.convert(holder, item)
        // The screen width minus two 48dp margins. Example: on a 360dp-wide screen this gives
        // 264dp; taking away two 4dp gaps leaves 256dp, and dividing by 3 gives about 85dp per
        // square.
        val width = (MateScreenUtil.getScreenWidth()  - dp(48)) - dp(48)
        val itemSize = (width - dp(4) - dp(4)) / 3
        // The row height equals one square, so the three slots fill a single line. A type-1 full
        // image also gets this height.
        holder.itemView.layoutParams.width = width
        holder.itemView.layoutParams.height = itemSize
        val iv1 = holder.getView<ImageView>(R.id.image1)
        val iv2 = holder.getView<ImageView>(R.id.image2)
        val iv3 = holder.getView<ImageView>(R.id.image3)
        iv1.layoutParams.width = itemSize
        iv1.layoutParams.height = itemSize
        iv2.layoutParams.width = itemSize
        iv2.layoutParams.height = itemSize
        iv3.layoutParams.width = itemSize
        iv3.layoutParams.height = itemSize
    }

    class CompleteProvider : BaseItemProvider<TaskDTO>() {
        override val layoutId: Int
            get() = R.layout.c_vp_pic_screen_item

        override val itemViewType: Int
            get() = 1

        override fun convert(helper: BaseViewHolder, item: TaskDTO) {
            val view = helper.getView<ImageView>(R.id.imageFull)
            // Only the first detail is used here. A null detailDTOList or a null cardUrl passes a
            // null model to Glide.
            GlideApp.with(view).load(item.detailDTOList?.get(0)?.cardUrl).into(view)
            view.letVisible()
        }
    }

    class UnCompleteProvider : BaseItemProvider<TaskDTO>() {
        override val layoutId: Int
            get() = R.layout.c_vp_pic_screen_item

        override val itemViewType: Int
            get() = 2

        override fun convert(helper: BaseViewHolder, item: TaskDTO) {
            val iv1 = helper.getView<ImageView>(R.id.image1)
            val iv2 = helper.getView<ImageView>(R.id.image2)
            val iv3 = helper.getView<ImageView>(R.id.image3)
            // Details are read by position 0 to 2, one per slot. A null detailDTOList makes all
            // three null.
            val detail1 = item.detailDTOList?.get(0)
            val detail2 = item.detailDTOList?.get(1)
            val detail3 = item.detailDTOList?.get(2)
            GlideApp.with(iv1).load(detail1?.cardUrl).into(iv1)
            GlideApp.with(iv2).load(detail2?.cardUrl).into(iv2)
            GlideApp.with(iv3).load(detail3?.cardUrl).into(iv3)

            // The filter is set on every bind because views are recycled. A colored slot must
            // clear a gray filter left over from an earlier row.
            showGrayImage(detail1, iv1)
            showGrayImage(detail2, iv2)
            showGrayImage(detail3, iv3)

            iv1.letVisible()
            iv2.letVisible()
            iv3.letVisible()
        }

        private fun showGrayImage(detail: DetailDTO?, iv: ImageView) {
            // Only hasComplete == false grays the image. True, null or a missing detail all show
            // full color.
            if (detail?.hasComplete == false) {
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)//去色,设置饱和度
                iv.colorFilter = ColorMatrixColorFilter(colorMatrix)
            } else {
                iv.colorFilter = null
            }
        }
    }

}
