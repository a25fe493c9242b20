package cn.syvefen.android.component.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress over a sending image or video message: a dimmed pie that empties as the
 * progress (0 to 100) grows, with the percentage in the middle; hidden at 100.
 */
public class ProgressBarView extends View {

    private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress = 0;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        piePaint.setColor(Color.parseColor("#99000000"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        int visibility = this.progress >= 100 ? GONE : VISIBLE;
        // The upload reports its progress from its own thread: the view is changed on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setVisibility(visibility);
        } else {
            post(() -> setVisibility(visibility));
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) * 0.5f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        float done = 360f * progress / 100f;
        canvas.drawArc(rect, -90f + done, 360f - done, true, piePaint);
        canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
