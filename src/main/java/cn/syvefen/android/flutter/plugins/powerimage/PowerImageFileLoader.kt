/*
 * Loads an image from a local file path given in a power_image request. Glide decodes it as a
 * bitmap at the requested or original size. The outcome reaches power_image only through
 * PowerImageResponseListener.
 */
package cn.syvefen.android.flutter.plugins.powerimage

import android.content.Context
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.taobao.power_image.loader.PowerImageLoaderProtocol
import com.taobao.power_image.loader.PowerImageResult
import com.taobao.power_image.request.PowerImageRequestConfig

/**
 * description: 加载本地图片文件
 */
class PowerImageFileLoader(private val context: Context) : PowerImageLoaderProtocol {
    override fun handleRequest(
        request: PowerImageRequestConfig,
        response: PowerImageLoaderProtocol.PowerImageResponse,
    ) {
        val src = request.srcString()
        // Null or empty input fails at once, without starting a Glide request.
        if (src.isNullOrEmpty()) {
            response.onResult(PowerImageResult.genFailRet("src 为空"))
            return
        }
        val uri = Uri.parse("file://$src")

        // A width of 0 or less, for example 0, means the image keeps its original width. The
        // height follows the same rule.
        val newWidth = if (request.width <= 0) Target.SIZE_ORIGINAL else request.width
        val newHeight = if (request.height <= 0) Target.SIZE_ORIGINAL else request.height

        // The future returned by submit is not kept, so the request cannot be cancelled from here.
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .listener(PowerImageResponseListener(response))
            .submit(newWidth, newHeight)
    }
}
