/*
 * Holds the settings used to build image URLs. The width grades are the only widths requested from
 * the CDN. The values in the companion are mutable and are read each time a URL is built, so a
 * change only affects URLs built after it.
 */
package cn.quarolor.android.widget.image

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class CDNConst {
    @Retention(AnnotationRetention.SOURCE)
    @MustBeDocumented
    annotation class WidthGrad {
        companion object {
            const val W_60 = 60
            const val W_120 = 120
            const val W_240 = 240
            const val W_360 = 360
            const val W_480 = 480
            const val W_720 = 720
            const val W_1080 = 1080
        }
    }

    companion object {
        /**
         * 图片质量（0~100）
         */
        var QUALITY = 65

        /**
         * 图片格式，jpg等
         */
        var FORMAT = "webp"

        /**
         * 最大长列图，有限制
         */
        var MAX_SUPPORT_HEIGHT = 16384
        /**
         * These are used only by the AVIF variant of the URL builder.
         */
        var FORMAT_AVIF = "avif"
        var AVIF_QUALITY = 90
    }
}
