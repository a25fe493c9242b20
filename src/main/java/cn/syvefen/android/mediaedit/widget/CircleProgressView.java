/*
 * Draws a progress ring. setCurrentProgress clamps and stores the value, then schedules a redraw.
 * onDraw paints a full faint ring, then a round-capped white arc starting at the top whose sweep
 * is 360 × progress / 100 degrees.
 */
package cn.syvefen.android.mediaedit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The ring of the photo-to-video loading view: a faint full circle with an arc over it that grows
 * clockwise from the top with the progress (0-100).
 */
public class CircleProgressView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float currentProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3 dp in pixels, for example 9 px at density 3.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /** Progress in percent; values outside 0-100 are clamped. */
    public void setCurrentProgress(float progress) {
        currentProgress = Math.max(0f, Math.min(100f, progress));
        // postInvalidate lets progress be set from a non-UI thread.
        postInvalidate();
    }

    public float getCurrentProgress() {
        return currentProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the ring stays inside the padding without being
        // clipped.
        float half = progressPaint.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // −90° is twelve o'clock. For example, progress 25 sweeps 90° clockwise to three o'clock.
        canvas.drawArc(oval, -90, 360 * currentProgress / 100f, false, progressPaint);
    }
}
