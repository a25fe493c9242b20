/*
 * Renders a group-chat system image, sized from the width and height stored in the message data
 * map. convert checks the URL and dimensions, then waits for the first layout pass so the image
 * view's real width is known. It then sets the view's height to match the image's aspect ratio and
 * loads the image with Glide.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.cg.adapter.baseProvider.BaseSystemProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

class GroupSystemPicProvider : BaseSystemProvider() {
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val data = item.data
        if (data?.groupMsg?.dataMap.isNullOrEmpty()) {
            return
        }
        val url = data?.groupMsg?.dataMap?.get("url") ?: ""
        if (url.isEmpty()) {
            return
        }
        var imageWidth = data?.groupMsg?.dataMap?.get("imageW")
        var imageHeight = data?.groupMsg?.dataMap?.get("imageH")
        // Missing, unparsable or non-positive sizes fall back to 230 by 100, so the divisor below
        // is always positive.
        if ((imageWidth?.toIntOrNull() ?: 0) <= 0) {
            imageWidth = "230"
        }
        if ((imageHeight?.toIntOrNull() ?: 0) <= 0) {
            imageHeight = "100"
        }
        val imageView = helper.getView<ImageView>(R.id.image)
        imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the sizing runs once per bind and not on
                // every later layout.
                imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = imageView.width
                val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                // The height keeps the image's ratio. For example, a view 460 px wide showing a
                // 230 by 100 image gets 460 * 100 / 230 = 200 px, using integer division.
                layoutParams.height = width * (imageHeight?.toIntOrNull() ?: 100) / (imageWidth?.toIntOrNull() ?: 230)
                GlideApp.with(imageView.context).load(url).into(imageView)
            }
        })
    }

    override val layoutId: Int
        get() = R.layout.c_ct_lol_pic
    /**
     * This is the adapter key that selects this provider for a message.
     */
    override val itemViewType: Int
        get() = 1026
}
