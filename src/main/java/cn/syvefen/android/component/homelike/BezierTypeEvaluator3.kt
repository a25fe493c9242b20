/*
 * Maps a fraction onto a cubic Bezier curve with fixed end points (0, 1) and (1, 1) and two
 * adjustable control points. The animator's start and end values are ignored. Every call writes
 * into the same mPoint and returns it, so callers must read it before the next frame.
 */
package cn.syvefen.android.component.homelike

import android.animation.TypeEvaluator
import android.graphics.PointF

class BezierTypeEvaluator3: TypeEvaluator<PointF?> {

    companion object {
        private val startPoint: PointF = newPoint(0f, 1f)
        private val endPoint: PointF = newPoint(1f, 1f)
        private fun newPoint(centerX: Float, centerY: Float): PointF {
            return PointF(centerX, centerY)
        }

        fun getP0(): PointF {
            return startPoint
        }

        fun getP3(): PointF {
            return endPoint
        }
    }

    /**
     * These defaults apply only when the no-argument constructor is used.
     */
    var p1: PointF = newPoint(0.25f, 0.1f)
    var p2: PointF = newPoint(0.25f, 1f)

    // 结果存入同一个PointF，避免重复创建PointF对象造成内存消耗
    var mPoint: PointF = PointF(0f, 0f)

    constructor() {

    }

    constructor(p1: PointF, p2: PointF) {
        this.p1 = p1
        this.p2 = p2
    }

    /**
     * At t = 0.5 with the default controls, x = 0.09375 + 0.09375 + 0.125 = 0.3125 and y = 0.125 +
     * 0.0375 + 0.375 + 0.125 = 0.6625.
     */
    override fun evaluate(t: Float, startValue: PointF?, endValue: PointF?): PointF? {
        val f = 1.0f - t;
        val p0 = getP0();
        var x = p0.x * f * f * f
        x += p1.x * 3 * t * f * f
        x += p2.x * 3 * t * t * f
        x += getP3().x * t * t * t

        var y = p0.y * f * f * f
        y += p1.y * 3 * t * f * f
        y += p2.y * 3 * t * t * f
        y += getP3().y * t * t * t

        mPoint.x = x
        mPoint.y = y
        return mPoint
    }

}
