/*
 * Binds an image element into a shapeable image view, either by loading a URL through Glide with a
 * corner transform or by setting a drawable resource with its top corners rounded. The size comes
 * from the element's lpConfig overrides, or else defaults to 295 by 168 dp converted to pixels.
 * The corner radius is 16 dp.
 */
package cn.quarolor.lib_dialog.provider

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import cn.quarolor.lib_dialog.R
import cn.quarolor.lib_dialog.element.ImageElement

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerFamily
import com.quarolor.ringglide.extension.GlideApp
import com.quarolor.ringglide.extension.GlideRequest
import com.quarolor.ringglide.transform.PartCornerTransform

class ImageProvider : BaseProvider<ImageElement>() {

    /**
     * Multiplies by the screen density; for example, 295 dp at density 2.0 gives 590 px, which the
     * callers then turn into an Int.
     */
    private fun dpToPx(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    override fun getLayoutId(type: Int): Int {
        return R.layout.layout_element_image
    }

    override fun onBindView(view: View, data: ImageElement, type: Int) {
        val image = view.findViewById<ShapeableImageView>(R.id.iv_element)

        val layoutParams = data.lpConfig
        val width = layoutParams?.overrideWidth ?: dpToPx(
            view.context,
            295f
        ).toInt()
        val height = layoutParams?.overrideHeight ?: dpToPx(
            view.context,
            168f
        ).toInt()
        val corner = dpToPx(view.context, 16f)
        // A non-empty URL takes priority over sourceId.
        if (!TextUtils.isEmpty(data.sourceUrl)) {
            // Skips the load when the view belongs to a destroyed or finishing activity, leaving
            // the view as it was.
            if (view.context is Activity) {
                if ((view.context as Activity).isDestroyed) {
                    return
                }
                if ((view.context as Activity).isFinishing) {
                    return
                }
            }
            val r: GlideRequest<Drawable> =
                GlideApp.with(image)
                    .load(data.sourceUrl)
                    .centerCrop()
            val cornerEx = PartCornerTransform(
                view.context,
                corner
            )
            cornerEx.setExceptCorner(false, false, true, true)
            // Glide loads the image at width by height pixels into the view, with the corner
            // transform applied.
            r.transform(cornerEx).override(width, height).into(image)
        } else {
            // A sourceId of -1 means there is no resource, so when the URL is also empty the view
            // is left untouched.
            if (data.sourceId != -1) {
                image.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        data.sourceId
                    )
                )
                // On this path the size goes into the view's layout params rather than into a
                // Glide override.
                image.layoutParams.width = width
                image.layoutParams.height = height
                image.shapeAppearanceModel = image.shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, AbsoluteCornerSize(corner))
                    .setTopRightCorner(CornerFamily.ROUNDED, AbsoluteCornerSize(corner))
                    .build()
            }
        }
    }
}
