/*
 * Returns fresh MateRequestOptions with the ALL WebP frame cache strategy, stored under the key
 * named for the frame loader's cache strategy. Bitmap transforms applied to these options also
 * reach animated WebP.
 */
package cn.quarolor.android.widget.image

import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy
import com.bumptech.glide.load.Option
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.JvmStatic

object MateRequestOptionsProvider {
    @JvmStatic
    fun mmWebpOptions(): RequestOptions {
        val requestOptions: RequestOptions = MateRequestOptions()
        val strategy = WebpFrameCacheStrategy.ALL
        return requestOptions.set(
            Option.memory("com.bumptech.glide.integration.webp.decoder.WebpFrameLoader.CacheStrategy", strategy),
            strategy
        )
    }
}
