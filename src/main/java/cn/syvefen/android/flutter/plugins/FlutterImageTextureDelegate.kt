/*
 * Does the work behind the image channel: it creates Flutter surface textures that
 * FlutterImageTexture fills, finds a representative color of an image through Glide, and releases
 * textures. Each texture is stored in flutterImageHashMap under the string form of its texture id,
 * which is the key that release expects. dispose tears down every stored texture and drops the
 * context, after which loadMaskColor replies -1.
 */
package cn.syvefen.android.flutter.plugins

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import cn.syvefen.android.component.bell.sytemnotice.SystemPhotoUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.view.TextureRegistry
import java.util.HashMap

@SuppressLint("LongLogTag")
class FlutterImageTextureDelegate constructor(context: Context) {

    /**
     * Nullable so that dispose can drop it; loadImage passes it on as it is, even when null.
     */
    internal var context: Context? = context

    private val flutterImageHashMap = HashMap<String, FlutterImageTexture>()

    fun dispose() {
        flutterImageHashMap.values.forEach { it.dispose() }
        flutterImageHashMap.clear()
        this.context = null
    }

    fun loadImage(textures: TextureRegistry?, call: MethodCall, result: MethodChannel.Result) {
        // A null registry leaves entry null, and the call then replies -1.
        val entry = textures?.createSurfaceTexture()
        // width and height are required; a missing value throws outside the try, so the exception
        // leaves the call instead of being answered with -1.
        val width = (call.argument<Number>("width")!!).toFloat()
        val height = (call.argument<Number>("height")!!).toFloat()
        val url = call.argument<String>("url")
        val isBackgroundMosaic = call.argument<Boolean>("mosaic") ?: false
        val scaleType = call.argument<String>("scaleType")
        val asGif = call.argument<Boolean>("asGif") ?: false
        try {
            if (entry != null) {
                // result is handed to FlutterImageTexture, and this path sends no reply itself.
                flutterImageHashMap[entry.id().toString()] = FlutterImageTexture(context, url, width, height, entry, result, isBackgroundMosaic, scaleType, asGif)
            } else {
                result.success(-1)
            }
        } catch (e: Exception) {
            result.success(-1)
            e.printStackTrace()
        }
    }

    fun loadMaskColor(call: MethodCall, result: MethodChannel.Result) {
        if (context == null) {
            result.success(-1)
            return
        }
        try {
            val url = call.argument<String>("url")
            Glide.with(context!!)
                    .asBitmap()
                    .load(url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            // On a failed load the reply is white, "255,255,255".
                            result.success("255,255,255")
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val color = SystemPhotoUtil.changBackground(resource)
                            // Packs the RGB channels into a string and ignores alpha; for example,
                            // color 0x3366CC gives "51,102,204".
                            result.success("${(color and 0xff0000) shr 16},${(color and 0xff00) shr 8},${(color and 0xff)}")
                        }

                        // No bitmap is kept after onResourceReady, so there is nothing to release
                        // here.
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
        } catch (e: Exception) {
            result.success(-1)
            e.printStackTrace()
        }
    }

    fun release(call: MethodCall) {
        try {
            // The id must match a string texture id stored by loadImage; a null or unknown id does
            // nothing.
            val id = call.argument<String>("id")
            if (id != null) {
                val flutterImageTexture = flutterImageHashMap[id]
                flutterImageTexture?.let {
                    it.dispose()
                    flutterImageHashMap.remove(id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
