/*
 * Passes the outcome of a Glide bitmap load to a power_image response, sending one result for
 * either failure or success.
 */
package cn.syvefen.android.flutter.plugins.powerimage

import android.graphics.Bitmap

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.taobao.power_image.loader.PowerImageLoaderProtocol
import com.taobao.power_image.loader.PowerImageResult

class PowerImageResponseListener(private val response: PowerImageLoaderProtocol.PowerImageResponse) :
    RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // A missing exception produces the text "null" in the failure message.
        val msg = e?.message ?: "null"
        response.onResult(PowerImageResult.genFailRet("Native加载失败: $msg"))
        // Returning true tells Glide the failure is handled, so the target is not notified as
        // well.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any,
        target: Target<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The bitmap is passed on as it is, even when it is null.
        response.onResult(PowerImageResult.genSucRet(resource))
        return true
    }

}
