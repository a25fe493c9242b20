/*
 * Sizes and places attachment thumbnails in a square post grid, and flags images that are
 * extremely tall or wide. getAttachmentWidthAndHeight scales a base width to the screen and caps
 * it by the space given. setLayoutParams applies that size to a view's FrameLayout params and
 * moves each cell with left and top margins, so the whole grid sits inside one FrameLayout. The
 * isSuper* checks work from the image's height-to-width ratio.
 */
package cn.syvefen.android.square.utils

import android.content.res.Resources
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cn.daldedex.android.utils.MateScreenUtil
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.lib.basic.utils.DimenUtil

import kotlin.ranges.coerceAtMost

object SquareOptimizeUtil {
    const val SQUARE_OPTIMIZE_CORNER_RADIUS_DP = 4
    /**
     * Gap in dp between grid cells; it is used in the width caps and in the margin offsets of
     * setLayoutParams.
     */
    const val SQUARE_OPTIMIZE_MULTI_ATTACHMENT_MARGIN_DP = 4

    /**
     * Returns false, so getAttachmentWidthAndHeight uses the 375 base width.
     */
    fun isPad(): Boolean {
        return false
    }

    fun getCornerRadius(): Int {
        return DimenUtil.dp2px(SQUARE_OPTIMIZE_CORNER_RADIUS_DP.toFloat())
    }


    fun getMultiAttachmentMargin(): Int {
        return DimenUtil.dp2px(SQUARE_OPTIMIZE_MULTI_ATTACHMENT_MARGIN_DP.toFloat())
    }

    /**
     * 计算附件显示宽高:
     * 单图宽度按 232pt 计算，高度按宽高比取宽度的 0.75 倍、1 倍或 1.33 倍
     * 两张/四张时每行两张，其余每行三张，宽高相同
     */
    fun getAttachmentWidthAndHeight(
        width: Int,
        height: Int,
        attachmentCount: Int,
        maxWithAndHeight: Int
    ): Pair<Int, Int> {
        // Base widths are scaled by screen width / basicWidth; on a 1080 px wide screen the
        // single-image width 232 becomes 232 / 375 * 1080 = 668 px.
        val basicWidth: Float = if (isPad()) {
            768f
        } else {
            375f
        }
        // A width of 0 gives an infinite or NaN ratio; both fail the two comparisons below and
        // take the 1.33 branch.
        val ratio = height / (width * 1.0f)
        val attachmentRealWidth: Int
        var attachmentRealHeight = 0
        //两张或四张
        if (attachmentCount == 2 || attachmentCount == 4) {
            // Each cell is capped at half of maxWithAndHeight minus one gap; for example, the
            // default spec with a 1080 px screen, density 3 and a cap of 900 gives min(414, (900 -
            // 12) / 2 = 444) = 414 px.
            if (SquareABUtils.isSquareOptimizeSmall()) {
                //小图规格
                attachmentRealWidth =
                    (114 / basicWidth * MateScreenUtil.getScreenWidth()).toInt()
                    .coerceAtMost(
                        (maxWithAndHeight - TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            SQUARE_OPTIMIZE_MULTI_ATTACHMENT_MARGIN_DP.toFloat(),
                            Resources.getSystem().displayMetrics
                        ).toInt()) / 2
                    )
            } else {
                //默认规格
                attachmentRealWidth =
                    (144 / basicWidth * MateScreenUtil.getScreenWidth()).toInt()
                    .coerceAtMost(
                        (maxWithAndHeight - TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            SQUARE_OPTIMIZE_MULTI_ATTACHMENT_MARGIN_DP.toFloat(),
                            Resources.getSystem().displayMetrics
                        ).toInt()) / 2
                    )
            }
            attachmentRealHeight = attachmentRealWidth
        } else if (attachmentCount == 1) {
            // With a width of 668, a ratio of 0.5 gives a height of 501, 0.9 gives 668 and 2.0
            // gives 888.
            attachmentRealHeight = if (ratio <= 0.75f) {
                //宽图 3:4
                attachmentRealWidth =
                    (232 / basicWidth * MateScreenUtil.getScreenWidth()).toInt()
                        .coerceAtMost(maxWithAndHeight)
                (attachmentRealWidth * 0.75f).toInt()
            } else if (ratio <= 1f) {
                //方图
                attachmentRealWidth =
                    (232 / basicWidth * MateScreenUtil.getScreenWidth()).toInt()
                        .coerceAtMost(maxWithAndHeight)
                (attachmentRealWidth * 1f).toInt()
            } else {
                //竖图
                attachmentRealWidth =
                    (232 / basicWidth * MateScreenUtil.getScreenWidth()).toInt()
                        .coerceAtMost(maxWithAndHeight)
                (attachmentRealWidth * 1.33f).toInt()
            }
        } else {
            //每行三张
            attachmentRealWidth =
                (95 / basicWidth * MateScreenUtil.getScreenWidth()).toInt().coerceAtMost(
                    (maxWithAndHeight - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        SQUARE_OPTIMIZE_MULTI_ATTACHMENT_MARGIN_DP.toFloat(),
                        Resources.getSystem().displayMetrics
                    ).toInt() * 2) / 3
                )
            // Any other count, including 0 and 3, uses three square cells with two gaps: min(95 /
            // 375 * 1080 = 273, (900 - 24) / 3 = 292) = 273 px.
            attachmentRealHeight = attachmentRealWidth
        }

        // first is the width and second is the height.
        return Pair(attachmentRealWidth, attachmentRealHeight)
    }

    /**
     *超长图
     */
    fun isSuperHeightImage(attachment: Attachment?): Boolean {
        var isSuperHeightImage = false
        // A null attachment, a non-image type or a non-positive dimension is never treated as
        // super tall.
        if (attachment != null && attachment.type == Media.IMAGE && attachment.fileWidth > 0 && attachment.fileHeight > 0) {
            if (isSuperHeightRatio(attachment.fileHeight / (attachment.fileWidth * 1.0f))) {
                isSuperHeightImage = true
            }
        }
        return isSuperHeightImage
    }

    fun isSuperHeightRatio(ratio: Float): Boolean {
        // On a 1080 x 2400 screen the limit is 2400 / 1080 * 1.5 = 3.33, so a 1080 x 4000 image
        // (ratio 3.70) qualifies.
        return ratio > MateScreenUtil.getScreenHeight().toFloat() / MateScreenUtil.getScreenWidth() * 1.5f
    }

    /**
     *图片超宽图或超高图
     */
    fun isSuperImage(attachment: Attachment?): Boolean {
        // Either check on the same ratio makes the result true; the guards are the same as in
        // isSuperHeightImage.
        var isSuperImage = false
        if (attachment != null && attachment.type == Media.IMAGE && attachment.fileWidth > 0 && attachment.fileHeight > 0
        ) {
            val ratio = attachment.fileHeight / (attachment.fileWidth * 1.0f)
            // 超长图
            if (isSuperHeightRatio(ratio)) {
                isSuperImage = true
            }
            // 超宽图
            if (isSuperWidthRatio(ratio)) {
                isSuperImage = true
            }
        }
        return isSuperImage
    }

    //超宽图
    fun isSuperWidthRatio(ratio: Float): Boolean {
        // For example, a 1000 x 400 image has a ratio of 0.4 and counts as super wide.
        return ratio < 0.45f
    }

    fun setLayoutParams(
        view: View?,
        attachment: Attachment?,
        position: Int,
        count: Int,
        maxWidthAndHeight: Int
    ): ViewGroup.LayoutParams? {
        // Bad arguments, including a position outside 0 until count, return null and leave the
        // view unchanged.
        if(view != null && attachment != null && position >= 0 && position < count){
            var layoutParams: FrameLayout.LayoutParams? = null
            // Existing FrameLayout params are changed in place; params of any other type are
            // replaced by new WRAP_CONTENT params.
            if(view.layoutParams is FrameLayout.LayoutParams){
                layoutParams = view.layoutParams as FrameLayout.LayoutParams
            }
            if(layoutParams == null){
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // The file dimensions only matter for a single image; for other counts the size
            // depends on count, screen width and the cap.
            val realWidthAndHeight = getAttachmentWidthAndHeight(attachment.fileWidth,attachment.fileHeight,count,maxWidthAndHeight)
            layoutParams.width = realWidthAndHeight.first
            layoutParams.height = realWidthAndHeight.second

            // With count 4 and position 3 the cell is in column 1, row 1, so both margins are one
            // cell plus one gap; with count 9 and position 5 it is in column 2, row 1.
            when(count){
                2,4 ->{
                    layoutParams.setMargins(
                        (position % 2) * (realWidthAndHeight.first + getMultiAttachmentMargin()),
                        (position / 2) * (realWidthAndHeight.second + getMultiAttachmentMargin()),
                        0,
                        0
                    )
                }
                1 ->{
                    layoutParams.setMargins(0, 0, 0, 0)
                }
                else ->{
                    layoutParams.setMargins(
                        (position % 3) * (realWidthAndHeight.first + getMultiAttachmentMargin()),
                        (position / 3) * (realWidthAndHeight.second + getMultiAttachmentMargin()),
                        0,
                        0
                    )
                }
            }
            view.layoutParams = layoutParams
            return layoutParams
        }
        return null
    }
}
