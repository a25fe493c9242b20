/*
 * Shrinks and fades the page entering from the right while holding it in place, so the current
 * page slides away over it; pages at or left of centre keep identity translation and scale.
 */
package cn.quarolor.android.nawa.widget

import android.view.View
import kotlin.math.abs

/**
 * 深度缩放
 */
class DepthPageTransformer : ABaseTransformer() {

    override fun isPagingEnabled(): Boolean = true

    override fun onTransform(page: View, position: Float) {
        when {
            position <= 0f -> {//[-无穷,0]
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            position <= 1f -> {//(0,1]
                // Scale falls linearly from 1 at position 0 to MIN_SCALE at 1; position 0.5 gives
                // 0.75 + 0.5 × 0.25 = 0.875.
                val scaleFactor = MIN_SCALE + (1 - abs(position)) * (1 - MIN_SCALE)

                page.alpha = 1 - position

                page.pivotY = page.height * 0.5f
                // Cancels the page's normal slide so it stays put.
                page.translationX = page.width * -position

                page.scaleX = scaleFactor
                page.scaleY = scaleFactor

            }
        }
    }

    companion object {
        private const val MIN_SCALE = 0.75f
    }
}
