/*
 * Shows a user's medals, loading each image at a width learned from earlier loads and routing taps
 * by medal group type. A companion map shared by every adapter instance caches a display width per
 * image URL: the first bind of a URL loads through Glide with a listener that records a width, and
 * later binds of that URL pass the cached width to loadImage. Taps are throttled per view, then
 * ignored, handed to callback, used to open a dialog for the sender, or sent to MedalJumpHelper
 * with userId. onRelease empties that shared cache and drops the callback.
 */
package cn.syvefen.cpnt_voiceparty.ui.adapter

import android.graphics.Bitmap
import android.widget.Checkable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MedalModel
import cn.syvefen.cpnt_voiceparty.dialog.UserMedalDialog
import cn.syvefen.cpnt_voiceparty.helper.MedalJumpHelper
import cn.syvefen.cpnt_voiceparty.util.lastClickTime
import cn.syvefen.cpnt_voiceparty.util.loadImage
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 用户勋章Adapter
 *
 */
class MedalAdapter :
    BaseQuickAdapter<MedalModel, BaseViewHolder>(R.layout.c_vp_item_user_medal) {

    var callback: ((MedalModel) -> Unit)? = null
    var userId: String? = null

    fun onRelease() {
        widthCacheMap.clear()
        callback = null
    }

    override fun convert(holder: BaseViewHolder, item: MedalModel) {
        val ivMedalImg = holder.getView<ImageView>(R.id.ivMedalImg)
        val imgUrl = item.imgUrl
        val width = widthCacheMap[imgUrl]
        if (width != null && width > 0) {
            val radius = ScreenUtils.dpToPx(14f).toInt()
            // A cached width means the size is already known, so the image loads straight at that
            // width, with the 14dp value passed as the height.
            ivMedalImg.loadImage(item.imgUrl, width = width, height = radius)
        } else {
            Glide.with(ivMedalImg.context)
                .asBitmap()
                .load(imgUrl)
                .addListener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Prefers the view's measured width and falls back to the bitmap's width,
                        // since a view not yet laid out reports 0. Example: a first load with view
                        // width 0 and bitmap width 120 stores 120, and a later load with view
                        // width 150 raises it to 150, because an existing entry only ever grows.
                        // Nothing is cached when the model is not a String.
                        val targetW = ivMedalImg.width
                        val resourceW = resource?.width ?: 0
                        (model as? String)?.let { key ->
                            if (!widthCacheMap.containsKey(key)) {
                                if (targetW > 0) {
                                    widthCacheMap[key] = targetW
                                } else if (resourceW > 0) {
                                    widthCacheMap[key] = resourceW
                                } else {}
                            } else {
                                widthCacheMap[key]?.let { cacheW ->
                                    if (targetW > cacheW) {
                                        widthCacheMap[key] = targetW
                                    }
                                }
                            }
                        }
                        // Returning false lets Glide go on to place the bitmap into ivMedalImg.
                        return false
                    }
                })
                .fitCenter()
                .into(ivMedalImg)
        }

        ivMedalImg.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 800 ms of the last accepted click on the same view are dropped, unless
            // the view is Checkable.
            if (currentTimeMillis - ivMedalImg.lastClickTime > 800 || ivMedalImg is Checkable) {
                ivMedalImg.lastClickTime = currentTimeMillis
                when (item.groupMedalType) {
                    2, 1 -> {
                        // 直接return
                    }
                    59, 58 -> {
                        callback?.invoke(item)
                    }
                    // Type 100 opens UserMedalDialog for the sender, but only while the top
                    // activity is neither finishing nor destroyed and sendUserId is neither empty
                    // nor "0".
                    100 -> {
                        val topActivity = AppListenerHelper.getTopActivity() as FragmentActivity
                        if (!topActivity.isFinishing && !topActivity.isDestroyed) {
                            val sendUserId = item.sendUserId ?: ""
                            if (sendUserId.isNotEmpty() && sendUserId != "0") {
                                UserMedalDialog.newInstance(item.sendUserId).show(topActivity.supportFragmentManager)
                            }
                        }
                    }
                    else -> {
                        MedalJumpHelper.medalJumpUrl(item.jumpUrl, userId)
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // Cancels the Glide request unless its activity has finished, then drops the drawable and
        // background so a recycled view shows nothing stale.
        super.onViewDetachedFromWindow(holder)
        val ivMedalImg = holder.getView<ImageView>(R.id.ivMedalImg)
        if (!GlideUtils.isActivityFinished(ivMedalImg.context)) {
            Glide.with(ivMedalImg.context).clear(ivMedalImg)
        }
        ivMedalImg.setImageDrawable(null)
        ivMedalImg.background = null
    }

    companion object {
        val widthCacheMap = mutableMapOf<String, Int>()
    }
}
