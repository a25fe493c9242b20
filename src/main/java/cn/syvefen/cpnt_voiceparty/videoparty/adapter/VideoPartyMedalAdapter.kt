/*
 * Shows medal images and opens each medal's jump URL on click. Image widths learned from earlier
 * loads are kept in a map shared by every instance, keyed by URL. With a cached width, the image
 * loads at 14dp height within that width. Without one, a Glide listener records a width once the
 * bitmap is ready.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import android.graphics.Bitmap
import android.widget.Checkable
import android.widget.ImageView

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_voiceparty.util.expandViewTouchDelegate
import cn.syvefen.cpnt_voiceparty.util.getLastClickTime
import cn.syvefen.cpnt_voiceparty.util.loadImage
import cn.syvefen.cpnt_voiceparty.util.setLastClickTime
import cn.syvefen.cpnt_voiceparty.videoparty.bean.VideoPartyMedalModel
import cn.syvefen.lib.basic.utils.ScreenUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VideoPartyMedalAdapter : BaseQuickAdapter<VideoPartyMedalModel, BaseViewHolder>(R.layout.c_vp_item_video_party_medal) {
    /**
     * The map lives in the companion object, so it is shared by every adapter instance and nothing
     * shown here ever clears it.
     */
    companion object {
        // key:url value:width
        val widthCacheMap = mutableMapOf<String?, Int>()
    }

    override fun convert(holder: BaseViewHolder, item: VideoPartyMedalModel) {
        val img = holder.getView<ImageView>(R.id.ivMedalImg)
        // Posted so the touch area is expanded after the view has been laid out.
        img.post(Runnable { img.expandViewTouchDelegate(20, 20, 0, 0) })
        val cacheWidth = widthCacheMap[item.imgUrl]
        // Only a positive cached width is used; otherwise the image goes through the measuring
        // load below.
        if (cacheWidth != null && cacheWidth > 0) {
            img.loadImage(item.imgUrl, height = ScreenUtils.dpToPx(14f).toInt(), maxWidth = cacheWidth)
        } else {
            Glide.with(img.context).asBitmap()
                .load(item.imgUrl)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure as usual; nothing is
                        // cached.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?, model: Any?,
                        target: Target<Bitmap>?, dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The view width can still be 0 if the image has not been laid out yet.
                        val imgWidth = img.width
                        val resourceWidth = resource?.width ?: 0
                        // The model is the value passed to load(); a non-String model skips
                        // caching.
                        val key = model as? String
                        key ?: return false
                        // Example: for a new URL with view width 0 and bitmap width 96, 96 is
                        // cached; if both are 0, -1 means nothing is stored.
                        val tempWidth = if (!widthCacheMap.containsKey(key)) {
                            if (imgWidth > 0) {
                                imgWidth
                            } else if (resourceWidth > 0) {
                                resourceWidth
                            } else {
                                -1
                            }
                        } else {
                            // For a known URL, the cached width is only raised. Example: cached 40
                            // with view width 60 stores 60, while view width 30 keeps 40.
                            val cacheWidth = widthCacheMap[key]
                            if (cacheWidth == null || imgWidth <= cacheWidth) {
                                -1
                            } else {
                                imgWidth
                            }
                        }
                        if (tempWidth >= 0) {
                            widthCacheMap[key] =tempWidth
                        }
                        // Returning false lets Glide still put the bitmap into img.
                        return false
                    }
                })
                .fitCenter()
                .into(img)

        }
        img.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Taps within 800 ms of the last accepted one are ignored, unless the view is
            // Checkable.
            if (currentTime - img.getLastClickTime() > 800 || img is Checkable) {
                img.setLastClickTime(currentTime)
                // Navigation happens only for a non-null, non-empty jumpUrl; the click time is
                // recorded either way.
                item.jumpUrl?.let {
                    if (it.isNotEmpty()) {
                        ChatRoomRouter.openH5Router(it)
                    }
                }
            }
        }
    }
}
