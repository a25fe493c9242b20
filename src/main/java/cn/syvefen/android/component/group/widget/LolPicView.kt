/*
 * Shows an image message in a group chat at the width the layout gives it, with a height that
 * keeps the image's aspect ratio. bindView1 reads "url", "imageW" and "imageH" from the message's
 * data map and stops when the map or the url is empty. It then waits for a layout pass to learn
 * the view's real width before setting the height and loading the url with Glide.
 */
package cn.syvefen.android.component.group.widget

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.widget.AbsChatSingleItem
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib_input.view.AbsScreenshotItem
import com.quarolor.ringglide.extension.GlideApp

class LolPicView : AbsChatSingleItem<LolPicView.LolPicHolder>() {


    class LolPicHolder(itemView: View) : AbsScreenshotItem.ViewHolder(itemView) {
        val picView: RoundImageView = itemView.findViewById(R.id.image)
    }

    override fun bindView1(holder: LolPicHolder, imMessage: ImMessage, position: Int, payloads: List<Any?>) {

        if (imMessage.groupMsg.dataMap.isNullOrEmpty()) return

        val imageUrl = imMessage.groupMsg.dataMap["url"]

        // 校验该数据合法性
        if (imageUrl.isNullOrEmpty()) return

        // Both dimensions arrive as strings. Missing, non-numeric, zero or negative values fall
        // back to 230 and 100, so the later toInt calls always get a positive number.
        var imageWidth = imMessage.groupMsg.dataMap["imageW"]
        var imageHeight = imMessage.groupMsg.dataMap["imageH"]

        // 校验该数据的合法性
        if ((imageWidth?.toIntOrNull() ?: 0) <= 0) imageWidth = "230"
        // For example, "abc" or "-5" for the height becomes "100".
        if ((imageHeight?.toIntOrNull() ?: 0) <= 0) imageHeight = "100"

        // The view's width is only known after layout, so the height and the load are deferred to
        // the first global layout callback.
        holder.picView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so each bind sizes and loads the image once.
                holder.picView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val originalWidth = holder.picView.width
                val clp = holder.picView.layoutParams as ConstraintLayout.LayoutParams
                // The height is the width times imageH divided by imageW, using integer division.
                // A width of 690 with imageW 1080 and imageH 720 gives 690 * 720 / 1080 = 460.
                clp.height = originalWidth * (imageHeight?.toInt() ?: 100) / (imageWidth?.toInt() ?: 230)

                GlideApp.with(holder.itemView.context).load(imageUrl).into(holder.picView)
            }
        })
    }

    override fun onCreateViewHolder(itemView: View) = LolPicHolder(itemView)

    override fun getSingleItemLayout(): Int {
        return R.layout.c_ct_lol_pic
    }

}
