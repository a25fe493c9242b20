/*
 * Loads a remote image with Glide as a bitmap and turns it into a nine-patch drawable through
 * NinePatchChunk. If no drawable is produced, it falls back to a plain BitmapDrawable of the same
 * bitmap. The background variant applies resId when the url is empty or the load fails. The
 * ImageView variant leaves the view untouched in those cases. Both return early for a null view or
 * when GlideUtils reports the activity as finished.
 */
package cn.syvefen.android.chatroom.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.syvefen.android.chatroom.ninepatch.NinePatchChunk
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.JvmStatic

object NinePatchUtil {

    /**
     * 通过url获取bitmap然后裁剪，设置到View
     * 若url为空或者加载失败，则获取默认图片资源设置
     */
    @JvmStatic
    fun setNinepatchBackground(targetView: View?, url: String?, resId: Int) {
        if (targetView == null) {
            return
        }
        // An empty url applies the fallback resource at once, without starting a Glide request.
        if (TextUtils.isEmpty(url)) {
            targetView.setBackgroundResource(resId)
            return
        }
        // When the activity is finished, even the fallback resource is not applied, so the view
        // keeps its current background.
        if (GlideUtils.isActivityFinished(targetView.context)) {
            return
        }
        // error(resId) goes to onLoadFailed, which sets the fallback resource as the background.
        Glide.with(targetView).asBitmap().load(url)
            .error(resId)
            .into(object : CustomTarget<Bitmap>() {
                // Left empty, so clearing the request does not reset the background already set.
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    targetView.setBackgroundResource(resId)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val drawable = NinePatchChunk.create9PatchDrawable(
                        targetView.context,
                        resource,
                        null
                    )
                    // When no nine-patch drawable is returned, the bitmap is set as a plain
                    // drawable with no stretch regions.
                    if (drawable != null) {
                        targetView.background = drawable
                    } else {
                        targetView.background = BitmapDrawable(targetView.context.resources, resource)
                    }
                }
            })
    }

    /**
     * 通过url获取bitmap然后裁剪，设置到View
     */
    @JvmStatic
    fun setNinepatchImageView(targetView: ImageView?, url: String?) {
        if (targetView == null) {
            return
        }
        // Unlike the background variant, an empty url has no fallback image, and the ImageView
        // keeps what it shows.
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (GlideUtils.isActivityFinished(targetView.context)) {
            return
        }
        // No error image or onLoadFailed is set here, so a failed load leaves the ImageView
        // unchanged.
        Glide.with(targetView).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val drawable = NinePatchChunk.create9PatchDrawable(targetView.context, resource, null)
                if (drawable != null) {
                    targetView.setImageDrawable(drawable)
                } else {
                    targetView.setImageDrawable(BitmapDrawable(targetView.context.resources, resource))
                }
            }
        })
    }


}
