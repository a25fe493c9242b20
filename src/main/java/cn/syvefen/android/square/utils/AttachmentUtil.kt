/*
 * Sizes attachment images for display and builds a Glide listener that reports failed loads.
 * Sizing takes the width-to-height ratio from getRichMediaScale, caps one side and derives the
 * other from that ratio. The ByWidth and ByHeight helpers do the same from a given ratio and side.
 * Each result is an IntArray of width then height, left as zeros for invalid input.
 */
package cn.syvefen.android.square.utils

import android.graphics.drawable.Drawable
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.jvm.JvmStatic

object AttachmentUtil {

    const val CONSTRAINT_TYPE_BOTH = 1
    const val CONSTRAINT_TYPE_WIDTH = 2
    const val CONSTRAINT_TYPE_HEIGHT = 3

    val SCALE_REFACTOR =
        if (ScreenUtils.getScreenWidth() >= 1080) 3 else 2

    @JvmStatic
    fun getRichMediaScale(attachment: Attachment?): Float {
        // A missing attachment or a non-positive side gives ratio 1, so the divisions below never
        // divide by zero.
        if (attachment != null && attachment.fileWidth > 0 && attachment.fileHeight > 0) {
            return attachment.fileWidth.toFloat() / attachment.fileHeight
        }
        return 1f
    }

    /**
     * 决策图片的宽高，宽高都不大于maxLength，根据原图尺寸尽可能按照原图尺寸等比
     */
    fun getFinalWidthAndHeight(attachment: Attachment, maxLength: Int, maxLengthConstraint: Int): IntArray {
        val result = IntArray(2)
        // A non-positive limit returns {0, 0}.
        if (maxLength <= 0) {
            return result
        }
        val scale = getRichMediaScale(attachment)
        val width = attachment.fileWidth
        val height = attachment.fileHeight
        // An unknown size gives a maxLength square. With no forced constraint, a ratio below 1
        // caps the height, otherwise the width. For example, 3000x1500 with limit 1000 gives scale
        // 2 and a 1000x500 result.
        if (width <= 0 || height <= 0) {
            //默认值由判断条件约束
            result[0] = maxLength
            result[1] = maxLength
        } else if (maxLengthConstraint == CONSTRAINT_TYPE_WIDTH) {
            //强制宽度约束
            result[0] = width.coerceAtMost(maxLength)
            // The capped side is never larger than the original, so small images are not enlarged.
            // The derived side is not capped: 500x1000 under a width limit of 800 stays 500x1000.
            result[1] = (result[0] / scale).toInt()
        } else if (maxLengthConstraint == CONSTRAINT_TYPE_HEIGHT) {
            //强制高度约束
            result[1] = height.coerceAtMost(maxLength)
            result[0] = (result[1] * scale).toInt()
        } else if (scale < 1) {
            //长图
            result[1] = height.coerceAtMost(maxLength)
            result[0] = (result[1] * scale).toInt()
        } else {
            //宽图或正常尺寸
            result[0] = width.coerceAtMost(maxLength)
            result[1] = (result[0] / scale).toInt()
        }
        return result
    }

    /**
     * For example, scale 1.5 and height 200 give 300x200; a non-positive input gives {0, 0}.
     */
    fun getFinalWidthAndHeightByHeight(scale: Float, height: Int): IntArray {
        val result = IntArray(2)
        if (scale <= 0 || height <= 0) {
            return result
        }
        result[1] = height
        result[0] = (result[1] * scale).toInt()
        return result
    }

    /**
     * For example, scale 1.5 and width 300 give 300x200; a non-positive input gives {0, 0}.
     */
    fun getFinalWidthAndHeightByWidth(scale: Float, width: Int): IntArray {
        val result = IntArray(2)
        if (scale <= 0 || width <= 0) {
            return result
        }
        result[0] = width
        result[1] = (result[0] / scale).toInt()
        return result
    }

    /**
     * 图片加载失败监听
     * @param realUrl
     */
    fun getImageRequestListener(realUrl: String?): RequestListener<Drawable?> {
        return object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean
            ): Boolean {
                // Logs the failing URL under a client error code, then sends an ImageLoadFailed
                // analytics event carrying it.
                SLogApi.writeClientError(100407001, " url=$realUrl")
                val map: MutableMap<String, Any?> = HashMap()
                map["realUrl"] = realUrl
                RingAnalyticsV2.getInstance().onEvent("pef", "ImageLoadFailed", map)
                // Returning false in both callbacks leaves Glide's normal handling in place, so
                // the target still receives its error or resource.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }
    }


}
