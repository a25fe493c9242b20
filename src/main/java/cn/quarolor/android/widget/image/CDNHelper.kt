/*
 * Rewrites image and video URLs into OSS processing URLs sized for the width they are shown at.
 * Each builder returns "" for a null or empty URL. Most of them snap the shown width to a grade
 * through matchSize. The AVIF builders use AVIF only when MateImgABGetter returns "a" and
 * otherwise fall back to getCDNUrl. The overloads that take a height return the original URL for
 * images at least MAX_SUPPORT_HEIGHT tall.
 */
package cn.quarolor.android.widget.image

import android.text.TextUtils
import cn.quarolor.android.widget.image.CDNConst.WidthGrad
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object CDNHelper {
    /**
     * analysis stair threshold
     */
    @JvmField
    var sStairRatio = 0.5f
    /**
     * These are the stair thresholds for matchSize. Each is half the grade below plus a grade: p1
     * 300, p2 420, p3 600 and p4 900.
     */
    @JvmField
    var p1 = (WidthGrad.W_120 * 0.5f + WidthGrad.W_240).toInt()
    @JvmField
    var p2 = (WidthGrad.W_120 * 0.5f + WidthGrad.W_360).toInt()
    @JvmField
    var p3 = (WidthGrad.W_240 * 0.5f + WidthGrad.W_480).toInt()
    @JvmField
    var p4 = (WidthGrad.W_360 * 0.5f + WidthGrad.W_720).toInt()

    @JvmStatic
    fun getAvatarUrl(oriUrl: String, showWidth: Int): String {
        var w = WidthGrad.W_240
        // Rounds the width up to the smallest grade not below it, e.g. 100 gives 120 and 800 gives
        // 1080. A zero or negative width uses 240. Unlike getCDNUrl, this adds no quality step and
        // does not check for an empty URL.
        if (showWidth <= 0) {
            w = WidthGrad.W_240
        } else if (showWidth <= WidthGrad.W_60) {
            w = WidthGrad.W_60
        } else if (showWidth <= WidthGrad.W_120) {
            w = WidthGrad.W_120
        } else if (showWidth <= WidthGrad.W_240) {
            w = WidthGrad.W_240
        } else if (showWidth <= WidthGrad.W_360) {
            w = WidthGrad.W_360
        } else if (showWidth <= WidthGrad.W_480) {
            w = WidthGrad.W_480
        } else if (showWidth <= WidthGrad.W_720) {
            w = WidthGrad.W_720
        } else {
            w = WidthGrad.W_1080
        }
        return "$oriUrl?x-oss-process=image/resize,m_lfit,w_$w,type_2/format,${CDNConst.FORMAT}"
    }

    @JvmStatic
    fun getCDNAvifUrl(oriUrl: String?, showWidth: Int, imgHeight: Int): String? {
        // Images this tall are returned unresized, and the 16384 limit is inclusive.
        return if (imgHeight >= CDNConst.MAX_SUPPORT_HEIGHT) {
            oriUrl
        } else getCDNAvifUrl(oriUrl, showWidth)
    }

    @JvmStatic
    fun getCDNUrl(oriUrl: String?, showWidth: Int, imgHeight: Int): String? {
        return if (imgHeight >= CDNConst.MAX_SUPPORT_HEIGHT) {
            oriUrl
        } else getCDNUrl(oriUrl, showWidth)
    }

    @JvmStatic
    fun getVideoFrameUrl(oriUrl: String?, showWidth: Int): String? {
        if (TextUtils.isEmpty(oriUrl)) {
            return ""
        }
        //视频帧
        return if (showWidth <= 0) {
            "$oriUrl?x-oss-process=video/snapshot,t_0,f_jpg,m_fast,ar_auto"
        } else {
            "$oriUrl?x-oss-process=video/snapshot,t_0,f_jpg,w_${matchSize(showWidth)},m_fast,ar_auto"
        }
    }

    /**
     * 按阶梯阈值把显示宽度映射到 CDN 宽度档位
     */
    @JvmStatic
    private fun matchSize(oriWidth: Int): Int {
        // The width is snapped to a grade by thresholds rather than rounded up. For example, 500
        // gives 480, 950 gives 1080, 250 gives 240 and 30 gives 60.
        return if (oriWidth >= p4) {
            WidthGrad.W_1080
        } else if (oriWidth >= p3) {
            WidthGrad.W_720
        } else if (oriWidth >= p2) {
            WidthGrad.W_480
        } else if (oriWidth >= p1) {
            WidthGrad.W_360
        } else if (oriWidth >= WidthGrad.W_120) {
            WidthGrad.W_240
        } else if (oriWidth >= WidthGrad.W_60) {
            WidthGrad.W_120
        } else {
            WidthGrad.W_60
        }
    }

    /**
     * avif接入
     */
    @JvmStatic
    fun getCDNAvifUrl(oriUrl: String?, showWidth: Int): String? {
        // If no lookup is installed, getAb returns null, which is not "a", so the code takes the
        // plain webp path.
        return if ("a" == MateImgABGetter.getAb("211319")) {
            if (TextUtils.isEmpty(oriUrl)) {
                return ""
            }
            if (showWidth <= 0) {
                return oriUrl
            }
            val size = matchSize(showWidth)
            "$oriUrl?x-oss-process=image/resize,m_lfit,w_$size,type_0/format,${CDNConst.FORMAT_AVIF}/quality,Q_${CDNConst.AVIF_QUALITY}"
        } else {
            getCDNUrl(oriUrl, showWidth)
        }
    }

    @JvmStatic
    fun getCDNUrl(oriUrl: String?, showWidth: Int): String? {
        if (TextUtils.isEmpty(oriUrl)) {
            return ""
        }
        if (showWidth <= 0) {
            return oriUrl
        }
        val size = matchSize(showWidth)
        // With the default settings, a width of 500 yields w_480,type_2/format,webp/quality,q_65.
        return "$oriUrl?x-oss-process=image/resize,m_lfit,w_$size,type_2/format,${CDNConst.FORMAT}/quality,q_${CDNConst.QUALITY}"
    }
}
