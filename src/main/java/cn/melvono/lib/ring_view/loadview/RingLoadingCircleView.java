/*
 * Draws a ring progress indicator: a translucent white track oval with a white, round-capped arc
 * over it that starts at the top and grows clockwise in proportion to progress out of MAX.
 * setProgress clamps the value and asks for a redraw, and onDraw fits both strokes inside the
 * padded bounds.
 */
package cn.melvono.lib.ring_view.loadview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度（0~100）：浅色底环上画已完成的弧。
 */
public class RingLoadingCircleView extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;

    public RingLoadingCircleView(Context context) {
        this(context, null);
    }

    public RingLoadingCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingLoadingCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints use the same 3 dp width so the arc lies exactly over the track.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        // White at alpha 0x33, faint so the arc stands out.
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    /** 超出 0~100 的值按边界处理 */
    public void setProgress(int progress) {
        // Clamps to 0..100, so -5 becomes 0 and 150 becomes 100, before the redraw.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is inset by half the stroke so the stroke stays inside the view; a non-square
        // view draws an ellipse.
        float half = trackPaint.getStrokeWidth() / 2;
        arcRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(arcRect, trackPaint);
        // A start of -90 degrees is the top; the sweep is 360 * progress / 100 in float, so 25
        // gives 90 degrees and no integer division truncates it.
        canvas.drawArc(arcRect, -90, 360f * progress / MAX, false, progressPaint);
    }
}
