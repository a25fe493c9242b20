/*
 * Maps an animation fraction onto a quadratic Bezier curve, using the constructor's point as the
 * control point between the animator's start and end values. Each call returns a new PointF.
 */
package cn.syvefen.android.component.homelike

import android.animation.TypeEvaluator
import android.graphics.PointF

class BezierTypeEvaluator(private val pointF: PointF): TypeEvaluator<PointF?> {
    override fun evaluate(fraction: Float, startValue: PointF?, endValue: PointF?): PointF? {
        val f = PointF()
        if(startValue != null && endValue != null) {
            // With control point (0.58, 1), start x 0 and end x 1, fraction 0.5 gives 0.25*0 +
            // 0.5*0.58 + 0.25*1 = 0.54. If either value is null, the point stays (0, 0).
            f.x = (1 - fraction) * (1 - fraction) * startValue.x + 2 * fraction * (1 - fraction) * pointF.x + fraction * fraction * endValue.x
        }
        if(startValue != null && endValue != null) {
            f.y = (1 - fraction) * (1 - fraction) * startValue.y + 2 * fraction * (1 - fraction) * pointF.y + fraction * fraction * endValue.y
        }
        return f
    }
}
