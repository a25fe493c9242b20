/*
 * Draws a slider whose value runs from 0 to 100 as a track, a filled part and a round thumb.
 * Touches are turned into that value and reported to the listener. The thumb's centre travels
 * between trackStart and trackEnd, which are inset by the thumb radius so the thumb fits at both
 * ends. setProgress clamps the value, and both drawing and touch handling read it. A press fires
 * the start and change callbacks, each move fires change, and lifting fires stop.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider from 0 to 100: a track, the filled part up to the thumb, and a round thumb
 * the user drags. The listener hears when dragging starts, each change, and when it stops.
 */
public class TouchProgressView extends View {

    public interface OnStateChangeListener {
        default void onStartTrackingListener(View view, float progress) {
        }

        default void onStateChangeListener(View view, float progress) {
        }

        default void onStopTrackingTouch(View view, float progress) {
        }
    }

    /**
     * Upper end of the progress range; the lower end is 0.
     */
    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * thumbRadius also sets the measured height and insets the track ends.
     */
    private final float thumbRadius;
    private final float trackHeight;
    private float progress;
    private OnStateChangeListener listener;

    public TouchProgressView(Context context) {
        this(context, null);
    }

    public TouchProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = dp(9);
        trackHeight = dp(3);
        // Translucent white for the unfilled track; the filled part is opaque white.
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(dp(1));
        // The border is invisible until setThumbBorderColor gives it a colour.
        thumbBorderPaint.setColor(Color.TRANSPARENT);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void setThumbBorderColor(int color) {
        thumbBorderPaint.setColor(color);
        invalidate();
    }

    /** @param progress from 0 to 100; values outside are clamped */
    public void setProgress(float progress) {
        // Example: 130 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the thumb's diameter plus vertical padding unless the parent fixes it; the
        // width comes from the parent.
        int height = resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float start = trackStart();
        float end = trackEnd();
        // Example: width 300 with no padding and a radius of 27 gives a track from 27 to 273, so
        // progress 50 puts the thumb at 150.
        float x = start + (end - start) * progress / MAX;
        canvas.drawRect(start, cy - trackHeight / 2, end, cy + trackHeight / 2, trackPaint);
        canvas.drawRect(start, cy - trackHeight / 2, x, cy + trackHeight / 2, progressPaint);
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(x, cy, thumbRadius, thumbBorderPaint);
    }

    private float progressAt(float x) {
        float start = trackStart();
        float end = trackEnd();
        // If the view is too narrow to hold a track, the current progress is kept instead of
        // dividing by zero or a negative length.
        if (end <= start) {
            return progress;
        }
        // Touches beyond either end clamp to 0 or 100; at width 300 and radius 27, x 150 gives 50.
        return Math.max(0, Math.min(MAX, (x - start) / (end - start) * MAX));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider does not consume touches, so they go to its parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking the drag; this is released on UP or CANCEL.
                getParent().requestDisallowInterceptTouchEvent(true);
                setProgress(progressAt(event.getX()));
                if (listener != null) {
                    // A press jumps the thumb to the finger, so the listener hears both the start
                    // and the first change.
                    listener.onStartTrackingListener(this, progress);
                    listener.onStateChangeListener(this, progress);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX()));
                if (listener != null) {
                    listener.onStateChangeListener(this, progress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is reported through onStopTrackingTouch the same way as a normal release.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
