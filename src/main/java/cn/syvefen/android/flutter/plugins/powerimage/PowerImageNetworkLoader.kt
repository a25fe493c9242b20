/*
 * Answers power_image requests for remote images by having Glide decode the request's source as a
 * bitmap at the requested size. The outcome goes back to the caller through a
 * PowerImageResponseListener wrapped around the response.
 */
package cn.syvefen.android.flutter.plugins.powerimage

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.taobao.power_image.loader.PowerImageLoaderProtocol
import com.taobao.power_image.loader.PowerImageResult
import com.taobao.power_image.request.PowerImageRequestConfig

/**
 * description: 加载网络图片 (registered as the "network" image type)
 */
class PowerImageNetworkLoader(private val context: Context) : PowerImageLoaderProtocol {
    override fun handleRequest(
        request: PowerImageRequestConfig,
        response: PowerImageLoaderProtocol.PowerImageResponse,
    ) {
        val src = request.srcString()
        // A null or empty source fails the request at once, before Glide is called.
        if (src.isNullOrEmpty()) {
            response.onResult(PowerImageResult.genFailRet("src 为空"))
            return
        }

        // Zero or negative sizes fall back to SIZE_ORIGINAL, as in PowerImageFileLoader.
        val newWidth = if (request.width <= 0) Target.SIZE_ORIGINAL else request.width
        val newHeight = if (request.height <= 0) Target.SIZE_ORIGINAL else request.height

        // submit() starts the load without a view target and its returned future is ignored, so
        // the listener alone delivers the bitmap or the failure.
        Glide.with(context)
            .asBitmap()
            .load(src)
            .listener(PowerImageResponseListener(response))
            .submit(newWidth, newHeight)
    }
}
