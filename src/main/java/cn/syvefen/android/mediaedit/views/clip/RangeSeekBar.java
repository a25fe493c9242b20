/*
 * Draws the trim bar and turns thumb drags into a selected range of the absolute span. The
 * selection is kept as two fractions from 0 to 1, and pixel positions and millisecond values are
 * derived from them on demand, so changing the absolute range rescales the values without moving
 * the thumbs. The thumbs sit outside the fractions' screen positions, one thumb width inset on
 * each side. While dragging, each thumb is held at least minGap away from the other. The listener
 * gets both values, the action, which thumb is pressed and the selected fraction.
 */
package cn.syvefen.android.mediaedit.views.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The clip range bar over the video thumbnails: two thumbs (MIN, MAX) pick a range of the absolute
 * range (in ms), never closer than the minimum cut time; outside the range is shaded. The listener
 * hears the range on press and release, and while dragging when notifyWhileDragging is on.
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                         boolean isMin, Thumb pressedThumb, float realRatio);
    }

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF rect = new RectF();
    private final int thumbWidth;
    private long absoluteMinValuePrim;
    /**
     * Starts at 1 so the default absolute range is non-zero.
     */
    private long absoluteMaxValuePrim = 1;
    /** Selection as fractions (0..1) of the absolute range. */
    private double normalizedMinValue = 0d;
    private double normalizedMaxValue = 1d;
    private long minCutTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Thumb width in pixels: 12 dp, for example 36 px at density 3.
        thumbWidth = (int) (12 * density);
        thumbPaint.setColor(Color.WHITE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        // Translucent black that shades the parts outside the selection.
        shadePaint.setColor(0x99000000);
    }

    public void setAbsoluteMinValuePrim(long value) {
        absoluteMinValuePrim = value;
        invalidate();
    }

    public void setAbsoluteMaxValuePrim(long value) {
        absoluteMaxValuePrim = value;
        invalidate();
    }

    public void setSelectedMinValue(long value) {
        // Clamped to 0 through the current max fraction; the minimum cut gap is applied only while
        // dragging.
        normalizedMinValue = Math.max(0d, Math.min(normalizedMaxValue, valueToNormalized(value)));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        // Clamped to the current min fraction through 1, mirroring setSelectedMinValue.
        normalizedMaxValue = Math.min(1d, Math.max(normalizedMinValue, valueToNormalized(value)));
        invalidate();
    }

    public long getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    public long getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    /** Sets the selection to the given fractions of the absolute range. */
    public void resetRange(float startPercent, float endPercent) {
        // Each end is clamped to 0..1, and the end is raised to the start if it is smaller; for
        // example (0.6, 0.4) gives 0.6 to 0.6.
        normalizedMinValue = Math.max(0d, Math.min(1d, startPercent));
        normalizedMaxValue = Math.max(normalizedMinValue, Math.min(1d, endPercent));
        invalidate();
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    /** Left edge of the MIN thumb, in pixels. */
    public float getLeftX() {
        // The MIN thumb lies left of its fraction's x position, so its outer edge is one thumb
        // width further left.
        return normalizedToScreen(normalizedMinValue) - thumbWidth;
    }

    /** Right edge of the MAX thumb, in pixels. */
    public float getRightX() {
        return normalizedToScreen(normalizedMaxValue) + thumbWidth;
    }

    /**
     * Example: with an absolute range of 0 to 10000, a value of 2500 gives 0.25; an empty or
     * inverted range gives 0.
     */
    private double valueToNormalized(long value) {
        long range = absoluteMaxValuePrim - absoluteMinValuePrim;
        return range <= 0 ? 0d : (double) (value - absoluteMinValuePrim) / range;
    }

    private long normalizedToValue(double normalized) {
        // Example: 0.25 of 0..10000 gives 2500, rounded to the nearest whole millisecond.
        return Math.round(absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim));
    }

    private float normalizedToScreen(double normalized) {
        // Example: width 600 and thumb width 30 leave 540 px between the thumbs, so 0.5 maps to 30
        // + 270 = 300.
        return (float) (thumbWidth + normalized * (getWidth() - 2 * thumbWidth));
    }

    private double screenToNormalized(float x) {
        int usable = getWidth() - 2 * thumbWidth;
        // Inverse of normalizedToScreen, clamped to 0..1; with width 600 and thumb width 30, x 300
        // gives 0.5.
        return usable <= 0 ? 0d : Math.max(0d, Math.min(1d, (x - thumbWidth) / usable));
    }

    /** The minimum cut time as a fraction of the absolute range. */
    private double minGap() {
        long range = absoluteMaxValuePrim - absoluteMinValuePrim;
        // Example: a minimum cut of 3000 ms in a 10000 ms range gives 0.3; it is capped at 1.
        return range <= 0 ? 0d : Math.min(1d, (double) minCutTime / range);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = normalizedToScreen(normalizedMinValue);
        float maxX = normalizedToScreen(normalizedMaxValue);
        // Shades from the left edge to the MIN thumb's outer edge, and from the MAX thumb's outer
        // edge to the right edge.
        canvas.drawRect(0, 0, minX - thumbWidth, getHeight(), shadePaint);
        canvas.drawRect(maxX + thumbWidth, 0, getWidth(), getHeight(), shadePaint);
        rect.set(minX, 0, maxX, getHeight());
        canvas.drawRect(rect, framePaint);
        // The MIN thumb is drawn just left of minX and the MAX thumb just right of maxX, so the
        // frame lies between them.
        canvas.drawRect(minX - thumbWidth, 0, minX, getHeight(), thumbPaint);
        canvas.drawRect(maxX, 0, maxX + thumbWidth, getHeight(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float minX = normalizedToScreen(normalizedMinValue);
                float maxX = normalizedToScreen(normalizedMaxValue);
                // MIN is chosen when the touch is within two thumb widths of its centre and no
                // nearer maxX than minX; otherwise MAX is tried with the same reach. This lets a
                // touch between thumbs that have met choose the closer one.
                if (Math.abs(x - (minX - thumbWidth / 2f)) <= thumbWidth * 2 && Math.abs(x - minX) <= Math.abs(x - maxX)) {
                    pressedThumb = Thumb.MIN;
                } else if (Math.abs(x - (maxX + thumbWidth / 2f)) <= thumbWidth * 2) {
                    pressedThumb = Thumb.MAX;
                } else {
                    pressedThumb = null;
                    // Returning false on DOWN means this view gets no further events for the
                    // gesture.
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyListener(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == null) {
                    return false;
                }
                double value = screenToNormalized(x);
                if (pressedThumb == Thumb.MIN) {
                    // Example: with max at 0.8 and minGap at 0.3, dragging MIN to 0.7 stops it at
                    // 0.5.
                    normalizedMinValue = Math.max(0d, Math.min(value, normalizedMaxValue - minGap()));
                } else {
                    normalizedMaxValue = Math.min(1d, Math.max(value, normalizedMinValue + minGap()));
                }
                invalidate();
                if (notifyWhileDragging) {
                    notifyListener(MotionEvent.ACTION_MOVE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb == null) {
                    return false;
                }
                // CANCEL is reported as ACTION_UP too.
                notifyListener(MotionEvent.ACTION_UP);
                // Cleared after notifying, so the listener still sees which thumb was released.
                pressedThumb = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyListener(int action) {
        if (listener != null) {
            // The last argument is the selected span as a fraction of the absolute range; for
            // example, 0.2 to 0.7 gives 0.5.
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(), action,
                    pressedThumb == Thumb.MIN, pressedThumb,
                    (float) (normalizedMaxValue - normalizedMinValue));
        }
    }
}
