/*
 * Draws a quarter-circle arc that turns once every 1200 ms while the view is attached to a window.
 * The animator is created on attach and cancelled on detach. On each frame it writes startAngle
 * and invalidates, and onDraw turns that angle into the arc's position.
 */
package cn.syvefen.android.miniprogram.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/** The loading ring of the mini program loader: an arc that runs round, speeding up and slowing. */
public class AccelerateCircularView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float startAngle;
    private ValueAnimator animator;

    public AccelerateCircularView(Context context) {
        this(context, null);
    }

    public AccelerateCircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 3dp, converted to pixels; onDraw also insets the arc by half of this
        // width.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#25D4D0"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1200L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // The interpolator applies to each repeat, so every 1200 ms turn starts and ends slowly.
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            startAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc's path, so insetting by half its width keeps the whole
        // stroke inside the padding.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // Canvas angles start at 3 o'clock and run clockwise. Subtracting 90 puts a startAngle of
        // 0 at 12 o'clock, and the 90-degree sweep then ends at 3 o'clock.
        canvas.drawArc(bounds, startAngle - 90, 90, false, paint);
    }
}
