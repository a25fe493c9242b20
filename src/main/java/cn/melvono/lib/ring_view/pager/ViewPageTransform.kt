/*
 * Shrinks and shifts ViewPager2 pages according to each page's offset from the pager's resting
 * position. ViewPager2 calls transformPage for every attached page, and the method works in two
 * passes. First it sets a translation based on the pager's orientation. Then it overwrites the
 * scale, and usually the horizontal translation, according to which range the position falls in.
 * The scale shrinks by 1/15 for each page of offset and settles at 14/15.
 */
package cn.melvono.lib.ring_view.pager

import android.view.View

import androidx.viewpager2.widget.ViewPager2

class ViewPageTransform(
    private val viewPager: ViewPager2,
) : ViewPager2.PageTransformer {

    /**
     * Equals the scale that both formulas below reach at position -1 and 1, so a page beyond 1
     * keeps the size it had at 1.
     */
    private val defaultScale: Float = 14f / 15f
    /**
     * Fixed horizontal offset in pixels for pages farther than one page to the end side; it is
     * skipped while item 0 is current.
     */
    private val defaultTrans: Float = 18 / 5f

    /**
     * 从右至左滑动
     */
    private val isRtl: Boolean
        get() = viewPager.layoutDirection == View.LAYOUT_DIRECTION_RTL

    override fun transformPage(page: View, position: Float) {
        //左右移动
        val translationX = 40 * position
        //上下移动
        val translationY = 40 * position
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (viewPager.currentItem != 0) {
                // Mirrors the shift in right-to-left layouts.
                page.translationX = if (isRtl) -translationX else translationX
            }
        } else {
            page.translationY = translationY
        }
        when {
            // Example: position -0.5 gives scale 1 - 0.5/15 ≈ 0.967 and, unless item 0 is current,
            // translationX 0.5 × 14/15 ≈ 0.47 px.
            position <= 0f -> {
                //左划显示上一张移动效果
                val scaleFactor = 1 + position / 15
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                if (viewPager.currentItem != 0) {
                    page.translationX = (0 - position) * defaultScale
                }
            }
            // Example: position 0.5 gives scale ≈ 0.967 and translationX ≈ -0.47; this branch sets
            // translationX even while item 0 is current.
            position <= 1f -> {
                //放大倍率
                val scaleFactor = 1 - position / 15
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
                //移动倍率，负数才能右划，      正数左划
                page.translationX = (0 - position) * defaultScale
            }
            else -> {
                page.scaleX = defaultScale
                page.scaleY = defaultScale
                if (viewPager.currentItem != 0) {
                    page.translationX = defaultTrans
                }
            }
        }
    }
}
