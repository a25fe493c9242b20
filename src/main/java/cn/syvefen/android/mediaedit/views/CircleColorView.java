package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import cn.syvefen.android.view.CircleImageView;

/**
 * A colour swatch of the colour pickers: the drawable (a ColorDrawable) clipped to a circle, with
 * a ring of setBorderColor() and setBorderWidth() (px) around it.
 */
public class CircleColorView extends CircleImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasRing;

    public CircleColorView(Context context) {
        this(context, null);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int width) {
        ringPaint.setStrokeWidth(width);
        invalidate();
    }

    /** Draws its own ring (of the set width), not the fixed 2dp one of CircleImageView. */
    @Override
    public void setBorderColor(int color) {
        ringPaint.setColor(color);
        hasRing = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasRing && ringPaint.getStrokeWidth() > 0) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(cx, cy);
            canvas.drawCircle(cx, cy, radius - ringPaint.getStrokeWidth() / 2f, ringPaint);
        }
    }
}
