/*
 * Draws a round button as a half-transparent white ring around a filled disc, with a progress arc
 * over the ring for type 2. setProgress and setType only store their value (and the disc colour)
 * and invalidate, so onDraw repaints everything from the fields. The ring width is fixed at 5 dp
 * on construction.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The round shutter button: a filled disc inside a ring. With type 2 the progress is drawn on the
 * ring as an arc from the top; type 0 shows a white disc, other types a coloured one.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float ringWidth;
    private int progress;
    private int type;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(0x80FFFFFF);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF25D4D0);
        discPaint.setColor(Color.WHITE);
    }

    /** @param progress from 0 to 100; values outside are clamped */
    public void setProgress(int progress) {
        // Clamped so the arc sweep stays within 0 to 360 degrees: 150 becomes 100, and -5 becomes
        // 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setType(int type) {
        this.type = type;
        discPaint.setColor(type == 0 ? Color.WHITE : 0xFFFF4B6E);
        invalidate();
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by half the stroke so the ring stays inside the view: a 100x80 px view with a 10
        // px ring gives 40 - 5 = 35. A view too small for the ring draws nothing.
        float radius = Math.min(cx, cy) - ringWidth / 2;
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // The disc edge sits one ring width inside the ring's inner edge, which leaves a gap: the
        // ring's inner edge is at 35 - 5 = 30 and the disc's at 35 - 15 = 20.
        canvas.drawCircle(cx, cy, radius - ringWidth * 1.5f, discPaint);
        if (type == 2 && progress > 0) {
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // Starts at -90 degrees (the top) and sweeps clockwise in proportion: progress 25
            // gives 90 degrees, a quarter of the ring.
            canvas.drawArc(arcRect, -90, 360f * progress / MAX, false, progressPaint);
        }
    }
}
