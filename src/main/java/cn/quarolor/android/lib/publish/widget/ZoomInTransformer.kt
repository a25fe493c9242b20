package cn.quarolor.android.lib.publish.widget

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * Page turn where the page in the middle is full size and pages grow in as they move to the
 * middle (scale 1 - |position|, down to 0 one page away), fading with the same factor.
 */
class ZoomInTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scale = if (position < -1 || position > 1) 0f else 1f - abs(position)
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = scale
    }
}
