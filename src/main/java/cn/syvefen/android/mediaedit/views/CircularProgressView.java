/*
 * Draws a 3dp track circle and, over it, a round-capped arc whose sweep is progress/100 of a full
 * turn. setProgress clamps the value and asks for a redraw, and onDraw fits both shapes to the
 * smaller side of the view.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The loading ring of the voice-change dialog: a faint full ring with the progress (0 to 100)
 * drawn over it as an arc clockwise from the top.
 */
public class CircularProgressView extends View {

    private static final int MAX = 100;

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float strokeWidth;
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 3dp width is converted to pixels; onDraw then takes half of it off the radius, so
        // the stroke stays inside the view.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF25D4D0);
    }

    /** @param progress from 0 to 100; values outside are clamped */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 100x80 px view with a 6 px stroke gives a radius of 40 - 3 = 37.
        float radius = Math.min(cx, cy) - strokeWidth / 2;
        // A view too small to hold the stroke draws nothing.
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, backPaint);
        if (progress > 0) {
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // -90 starts the arc at twelve o'clock; a progress of 25 sweeps 90 degrees and ends at
            // three o'clock.
            canvas.drawArc(arcRect, -90, 360f * progress / MAX, false, progressPaint);
        }
    }
}
