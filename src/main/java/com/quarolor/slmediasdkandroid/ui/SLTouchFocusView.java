package com.quarolor.slmediasdkandroid.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The focus frame the camera draws where the user touched: show(x, y, size) draws a square of the
 * given size centred on the point, which fades out again.
 */
public class SLTouchFocusView extends View {

    private static final long SHOW_MS = 800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float size;
    private boolean showing;

    public SLTouchFocusView(Context context) {
        this(context, null);
    }

    public SLTouchFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
    }

    public void show(float x, float y, float size) {
        centerX = x;
        centerY = y;
        this.size = size;
        showing = true;
        animate().cancel();
        setAlpha(1f);
        invalidate();
        animate().alpha(0f).setStartDelay(SHOW_MS).setDuration(300).withEndAction(() -> {
            showing = false;
            invalidate();
        }).start();
    }

    /** Stops a running fade and hides the square (the video view is going away). */
    public void destroy() {
        animate().cancel();
        showing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showing) {
            return;
        }
        float half = size / 2;
        canvas.drawRect(centerX - half, centerY - half, centerX + half, centerY + half, paint);
    }
}
