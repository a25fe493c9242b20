/*
 * Draws items as centred text rows around the middle of the view, driven by one pixel offset,
 * scrollOffsetY; item i is centred when the offset equals i times the row height. Dragging changes
 * the offset directly. On release the wheel snaps to the nearest row, flings with an OverScroller
 * whose end is rounded to a row, or moves to a tapped row, and computeScroll steps the scroller
 * each frame. When an animation ends, select stores the row as selectedPosition and tells both
 * listeners and the onItemSelected hook. centerPosition follows the row under the middle while
 * moving and is drawn in the selected colour.
 */
package cn.syvefen.android.miniprogram.core.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: VISIBLE_ITEMS rows with the selected one in the middle. It scrolls
 * with the finger and flings, then settles on the nearest item. Items that are IWheelEntity show
 * their wheel text, others their toString().
 */
public class WheelView<T> extends View {
    /**
     * Values passed to onWheelScrollStateChanged.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;
    /**
     * Rows the measured height holds, with the selected one in the middle; also sets how many
     * extra rows are drawn and how fast text fades.
     */
    private static final int VISIBLE_ITEMS = 5;

    /** Told of scrolling, of the item passing the middle, and of the item it settles on. */
    public interface OnWheelChangedListener {
        /**
         * Receives the clamped offset in pixels after each change made by a drag or an animation
         * step.
         */
        void onWheelScroll(int scrollOffsetY);

        /**
         * Called while moving, when the row nearest the middle changes.
         */
        void onWheelItemChanged(int oldPosition, int newPosition);

        /**
         * Called after settling or after a direct jump.
         */
        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    /** Told the item the wheel settled on. */
    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;
    /**
     * Created on the first handled touch and recycled on finger up or cancel.
     */
    private VelocityTracker velocityTracker;

    private List<T> data = new ArrayList<>();
    /**
     * Row last settled on; setData keeps it and clamps it into the new list.
     */
    private int selectedPosition;
    /**
     * Row currently nearest the middle; differs from selectedPosition only while moving.
     */
    private int centerPosition;
    private float lineSpacing;
    /**
     * Pixels scrolled from the top: 0 centres item 0 and maxOffset() centres the last item.
     */
    private int scrollOffsetY;
    /**
     * lastY gives the per-move delta; downY is kept for the touch slop check.
     */
    private float lastY;
    private float downY;
    private boolean dragging;
    /**
     * True while an animation runs that must end with select; computeScroll clears it.
     */
    private boolean settling;
    private int normalColor = Color.parseColor("#888888");
    private int selectedColor = Color.parseColor("#333333");
    private OnWheelChangedListener onWheelChangedListener;
    private OnItemSelectedListener<T> onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        lineSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // Keeps the old index when the new list is long enough: index 7 with a 5-item list becomes
        // 4, and an empty list gives max(0, -1) = 0. It does not call select, so no listener hears
        // of the change.
        int position = Math.max(0, Math.min(selectedPosition, this.data.size() - 1));
        selectedPosition = position;
        centerPosition = position;
        // Stops a running animation so it cannot move the offset off the new row.
        scroller.forceFinished(true);
        scrollOffsetY = position * itemHeight();
        requestLayout();
        invalidate();
    }

    public List<T> getData() {
        return data;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public T getSelectedItemData() {
        // Null for an empty list.
        return selectedPosition >= 0 && selectedPosition < data.size() ? data.get(selectedPosition) : null;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, false, 0);
    }

    public void setSelectedItemPosition(int position, boolean smoothScroll, int duration) {
        // On an empty list nothing happens, not even clamping.
        if (data.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        if (smoothScroll) {
            settling = true;
            // Animates from the current offset to the row; settling makes computeScroll call
            // select at the end. A duration of 0 or less means 250 ms.
            scroller.startScroll(0, scrollOffsetY, 0, position * itemHeight() - scrollOffsetY, duration > 0 ? duration : 250);
            postInvalidateOnAnimation();
        } else {
            // Jumps at once and selects, so listeners run synchronously inside this call.
            scrollOffsetY = position * itemHeight();
            centerPosition = position;
            select(position);
            invalidate();
        }
    }

    /** Space between rows, in dp when isDp, else in pixels. */
    public void setLineSpacing(float lineSpacing, boolean isDp) {
        this.lineSpacing = isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineSpacing,
                getResources().getDisplayMetrics()) : lineSpacing;
        // Row height depends on the spacing, so the offset is recomputed to keep the selected row
        // centred.
        scrollOffsetY = selectedPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    /** Text size, in sp when isSp, else in pixels. */
    public void setTextSize(float textSize, boolean isSp) {
        paint.setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics()) : textSize);
        // Row height depends on the font metrics too, so the offset is recomputed in the same way.
        scrollOffsetY = selectedPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        onWheelChangedListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        onItemSelectedListener = listener;
    }

    protected String textOf(T item) {
        // IWheelEntity text comes first; null shows as an empty row.
        if (item instanceof IWheelEntity) {
            return ((IWheelEntity) item).getWheelText();
        }
        return item == null ? "" : String.valueOf(item);
    }

    private int itemHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Text height from the font metrics plus line spacing, truncated and at least 1 so the
        // divisions by it never divide by zero. With ascent -16, descent 4 and spacing 20 a row is
        // 40 pixels.
        return Math.max(1, (int) (metrics.descent - metrics.ascent + lineSpacing));
    }

    private int maxOffset() {
        // Offset that centres the last item; 0 for zero or one item.
        return Math.max(0, (data.size() - 1) * itemHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (T item : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(textOf(item)));
        }
        // Wide enough for the longest text plus padding and one line spacing on each side; the
        // spacing is truncated to whole pixels before doubling.
        int width = (int) maxWidth + getPaddingLeft() + getPaddingRight() + (int) lineSpacing * 2;
        // Room for VISIBLE_ITEMS rows; resolveSize lets an exact or at-most spec override either
        // size.
        int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        int itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Moves the baseline so the middle of the text sits on y: with ascent -16 and descent 4
        // the shift is 6.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        // Draws only the rows near the middle, plus one more on each side: offset 400 with
        // 40-pixel rows gives rows 7 to 13 when the list is that long.
        int first = Math.max(0, (scrollOffsetY / itemHeight) - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(data.size() - 1, (scrollOffsetY / itemHeight) + VISIBLE_ITEMS / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - scrollOffsetY;
            float distance = Math.abs(y - centerY);
            paint.setColor(i == centerPosition ? selectedColor : normalColor);
            // Alpha falls with distance from the middle: one row away gives 255 * (1 - 1/2.5) =
            // 153, and from two rows away it stays at the 20% floor.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / (itemHeight * (VISIBLE_ITEMS / 2f + 0.5f)))));
            canvas.drawText(textOf(data.get(i)), centerX, y + baselineShift, paint);
        }
        paint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            // A disabled or empty wheel leaves touches to View's default handling.
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch stops a running fling or snap; clearing settling means that stopped
                // animation will not select.
                scroller.forceFinished(true);
                settling = false;
                lastY = downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // A move counts as a drag only past the touch slop from the down point. lastY is
                // not updated before that, so the first drag step covers the whole distance since
                // the down event.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    notifyScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    // Moving the finger down lowers the offset, which brings earlier items into
                    // the middle.
                    scrollTo((int) (scrollOffsetY - dy));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second, capped at the maximum fling speed; read before the tracker is
                // recycled.
                velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A finger up without a drag is a tap; a cancel without a drag goes on to the
                // velocity check.
                if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap above or below the middle moves to that row.
                    float centerY = getHeight() / 2f;
                    // With height 200 and 40-pixel rows, a tap at y 180 gives (180 - 100) / 40 = 2
                    // rows down.
                    int rows = Math.round((event.getY() - centerY) / itemHeight());
                    settleTo(centerPosition + rows);
                } else if (Math.abs(velocity) > minimumFlingVelocity) {
                    notifyScrollState(SCROLL_STATE_SCROLLING);
                    // The velocity is negated because an upward finger, which has negative
                    // velocity, raises the offset; the limits keep the fling between the first and
                    // last item.
                    scroller.fling(0, scrollOffsetY, 0, (int) -velocity, 0, 0, 0, maxOffset());
                    // The fling's end is rounded to a whole row, so a final 437 with 40-pixel rows
                    // becomes 440, and then clamped into range.
                    int target = Math.round((float) scroller.getFinalY() / itemHeight()) * itemHeight();
                    scroller.setFinalY(Math.max(0, Math.min(target, maxOffset())));
                    settling = true;
                    postInvalidateOnAnimation();
                } else {
                    // A slow release snaps to the nearest row.
                    settleTo(Math.round((float) scrollOffsetY / itemHeight()));
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settleTo(int position) {
        // Clamps the target row and animates to it over 200 ms; select happens in computeScroll
        // once the animation ends.
        position = Math.max(0, Math.min(position, data.size() - 1));
        notifyScrollState(SCROLL_STATE_SCROLLING);
        settling = true;
        scroller.startScroll(0, scrollOffsetY, 0, position * itemHeight() - scrollOffsetY, 200);
        postInvalidateOnAnimation();
    }

    private void scrollTo(int offset) {
        // Clamps the offset and updates centerPosition to the nearest row; it notifies but never
        // selects.
        scrollOffsetY = Math.max(0, Math.min(offset, maxOffset()));
        int center = Math.max(0, Math.min(Math.round((float) scrollOffsetY / itemHeight()), data.size() - 1));
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelScroll(scrollOffsetY);
        }
        if (center != centerPosition) {
            int old = centerPosition;
            centerPosition = center;
            if (onWheelChangedListener != null) {
                onWheelChangedListener.onWheelItemChanged(old, center);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves to its current value and asks for another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (settling) {
            settling = false;
            select(Math.round((float) scrollOffsetY / itemHeight()));
            notifyScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void select(int position) {
        if (data.isEmpty()) {
            return;
        }
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        centerPosition = selectedPosition;
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelSelected(selectedPosition);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(selectedPosition), selectedPosition);
        }
        // The subclass hook runs after both listeners.
        onItemSelected(selectedPosition);
    }

    /** For subclasses: the wheel settled on position. */
    protected void onItemSelected(int position) {
    }

    private void notifyScrollState(int state) {
        if (onWheelChangedListener != null) {
            onWheelChangedListener.onWheelScrollStateChanged(state);
        }
    }
}
