/*
 * Draws one ring arc whose sweep is progress divided by max. The setters clamp their input and
 * request a redraw with postInvalidate, which works from any thread; onDraw then reads the current
 * fields.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring around the record button of the chat audio board: the arc grows clockwise from the top
 * as progress goes from 0 to max (the board counts seconds, max 60).
 */
public class RoundProgressBarChatAudio extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBarChatAudio(Context context) {
        this(context, null);
    }

    public RoundProgressBarChatAudio(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBarChatAudio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#25D4D0"));
        // The stroke is 3 dp: on a density-2 screen it is 6 px.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        // A minimum of 1 keeps the division in onDraw from dividing by zero.
        this.max = Math.max(max, 1);
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    public synchronized void setProgress(int progress) {
        // Clamped into 0..max: with max 60, a value of 75 becomes 60 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke keeps the ring inside the view bounds, so its edge
        // is not clipped.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is the top. Progress 15 of max 60 sweeps 360 * 15 / 60 = 90 degrees, a
        // quarter ring.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
