/*
 * Draws a faint full-circle track and, over it, a pink arc whose sweep is the stored fraction of
 * 360 degrees, starting at the top.
 */
package com.syvefen.ringgift.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills clockwise from the top as the progress goes from 0 to 1 (combo time left). */
public class DonutProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public DonutProgressView(Context context) {
        this(context, null);
    }

    public DonutProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share a 3 dp stroke, for example 6 px at density 2.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF36A0"));
    }

    /** Progress as a fraction, 0 to 1. */
    public void setMasterProgress(float progress) {
        // Values outside 0 to 1 are clamped, so 1.4 draws a full ring and -0.2 draws none;
        // invalidate queues the redraw.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centered on its path, so the oval is inset by half the stroke width to keep
        // the outer edge inside the padding.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // An angle of -90 degrees is twelve o'clock and a positive sweep runs clockwise, so a
        // progress of 0.25 fills the ring up to three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress, false, progressPaint);
    }
}
