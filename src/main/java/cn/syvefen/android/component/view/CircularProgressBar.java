/*
 * Paints a ring of fixed stroke width: a full oval as the track, and over it a round-capped arc
 * whose sweep follows the stored progress. setProgress clamps the value and invalidates, and
 * onDraw recomputes the oval from the current size and padding on every pass.
 */
package cn.syvefen.android.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that shows a progress from 0 to 100 as a clockwise arc starting at the top (the
 * count-down of the global pop-ups).
 */
public class CircularProgressBar extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress = 0f;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints use a 2 dp stroke, for example 6 px at density 3.
        float stroke = 2f * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.parseColor("#33FFFFFF"));
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(stroke);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setColor(Color.WHITE);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Values outside 0..100 are clamped, so 130 draws as 100 and -5 draws as 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centered on the path, so the oval is inset by half the stroke to keep the
        // stroke from being cut at the padding edge.
        float half = foregroundPaint.getStrokeWidth() / 2f;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(rect, backgroundPaint);
        // The arc starts at -90 degrees (twelve o'clock) and sweeps clockwise; progress 25 gives
        // 360 * 25 / 100 = 90 degrees, ending at three o'clock.
        canvas.drawArc(rect, -90f, 360f * progress / 100f, false, foregroundPaint);
    }
}
