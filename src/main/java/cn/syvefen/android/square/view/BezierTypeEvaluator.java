/*
 * Quadratic Bezier evaluator for animating a PointF: the start and end come from the animator, and
 * the single control point is fixed at construction.
 */
package cn.syvefen.android.square.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierTypeEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF;
    public BezierTypeEvaluator(PointF pointF){
        this.pointF=pointF;
    }

    //根据贝塞尔曲线来求解坐标评估器
    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        // A new PointF is created on every frame. For example, with start (0,0), control (100,0),
        // end (100,100) and fraction 0.5, the weights are 0.25, 0.5 and 0.25, giving (75,25).
        PointF pointF2 = new PointF();
        /*
         * B = (1-fraction) * (1-fraction) * p1
         *     + 2 * fraction * (1-fraction) * pointF
         *     +  fraction * fraction * p2
         */
        pointF2.x = (1 - fraction) * (1 - fraction) * startValue.x + 2 * fraction * (1 -
                fraction) * pointF.x + fraction * fraction * endValue.x;
        pointF2.y = (1 - fraction) * (1 - fraction) * startValue.y + 2 * fraction * (1 -
                fraction) * pointF.y + fraction * fraction * endValue.y;
        return pointF2;
    }
}
