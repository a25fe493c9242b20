/*
 * Holds the left-hand page in place while it shrinks and fades about its centre, so the next page
 * slides over it; pages from 0 to 1 get identity translation and scale.
 */
package cn.quarolor.android.nawa.widget

import android.view.View
import kotlin.math.abs

/**
 * 序列变换
 */
class OrderPageTransformer : ABaseTransformer() {

    override fun isPagingEnabled(): Boolean = true

    override fun onTransform(page: View, position: Float) {
        when {
            position < 0f -> { // (-Infinity,0)
                // Alpha and scale fall from 1 at position 0; position -0.2 gives 1 - 0.2 /
                // 0.4117647 ≈ 0.51.
                page.alpha = 1 - abs(position) / 0.4117647f

                page.pivotX = page.width / 2f
                page.pivotY = page.height / 2f

                page.scaleX = 1 - abs(position) / 0.4117647f
                page.scaleY = 1 - abs(position) / 0.4117647f

                page.translationX = page.width * -position
            }
            position <= 1f -> { // [0,1]
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            }
        }
    }
}
