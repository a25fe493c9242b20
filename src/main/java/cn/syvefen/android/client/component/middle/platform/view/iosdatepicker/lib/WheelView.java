/*
 * Draws a vertical list of adapter items around a centered selection band and turns touch into
 * scrolling: drags move scrollOffset directly, and flings drive an OverScroller whose steps
 * computeScroll feeds through the same scrollBy. The offset stays relative to currentItem until
 * settle rounds it to whole items, moves currentItem, zeroes the offset and tells the listeners if
 * the index changed. setAdapter and setCurrentItem also zero the offset but never notify. A
 * non-cyclic wheel clamps the offset to its ends; a cyclic one wraps indexes modulo the item
 * count.
 */
package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import cn.syvefen.android.client.component.middle.platform.view.adapter.WheelAdapter;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.OnItemSelectedListener;
import cn.syvefen.android.lib.common.bean.CityWheelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An iOS-style picker wheel: the adapter's items in a vertical column, the selected one in the
 * middle between two lines (followed by the label, if any), dragged or flung and always coming to
 * rest on an item. Once it rests on a new item the item-selected listeners are told its index.
 * A cyclic wheel wraps around its ends.
 */
public class WheelView extends View {

    /**
     * Height is measured for this many rows; onDraw draws one more row above and below so partly
     * scrolled rows fill the edges.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final int CENTER_COLOR = 0xFF282828;
    private static final int OUTER_COLOR = 0xFFAAAAAA;
    private static final int DIVIDER_COLOR = 0xFFDDDDDD;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic = true;
    private String label;
    private final List<OnItemSelectedListener> listeners = new ArrayList<>();

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel height of one row, 2.4 times the center text size; a zero height disables settling and
     * item drawing.
     */
    private int itemHeight;
    /** Distance dragged from currentItem, in pixels (positive: the list moved up). */
    private float scrollOffset;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Y the scroller reached at the previous computeScroll, so only the difference since then is
     * scrolled.
     */
    private int lastFlingY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        centerPaint.setColor(CENTER_COLOR);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(OUTER_COLOR);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(DIVIDER_COLOR);
        setTextSize(16f);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling where it is; the offset stays until the finger
                // lifts and settle runs.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which moves the list up and
                // raises the offset.
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastFlingY = 0;
                // The velocity is negated so the scroller's Y grows in the same direction as the
                // offset; the fling starts at 0 and travels at most 100 rows either way.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -itemHeight * 100, itemHeight * 100);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        // Keeps the position within the new item count, e.g. index 30 becomes 27 with 28 items,
        // and 0 on an empty adapter.
        currentItem = clampIndex(currentItem);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        // Stops any fling so computeScroll cannot move the wheel off the new position.
        scroller.forceFinished(true);
        scrollOffset = 0;
        currentItem = clampIndex(index);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The adapter's item at the current position, or null without one.
     */
    public Object getArrayWheelAdapterCurrent() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return null;
        }
        return adapter.getItem(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px * 0.9f);
        // E.g. 16sp at a display scale of 3 gives 48 px center text, 43.2 px outer text and a 115
        // px row after truncation.
        itemHeight = (int) (px * 2.4f);
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void addOnItemSelectedListener(OnItemSelectedListener listener) {
        // Null and already added listeners are ignored, so each listener is told once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clampIndex(int index) {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private void scrollBy(float dy) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        scrollOffset += dy;
        if (!cyclic) {
            // Non-cyclic bounds keep the offset between the first and last item: with 12 items,
            // currentItem 3 and 100 px rows it stays within -300..800.
            float min = -currentItem * itemHeight;
            float max = (count - 1 - currentItem) * itemHeight;
            scrollOffset = Math.max(min, Math.min(max, scrollOffset));
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Feeds only the step since the last frame, so scrollBy clamps the fling just as it
            // clamps a drag.
            scrollBy(y - lastFlingY);
            lastFlingY = y;
            if (scroller.isFinished()) {
                // settle() runs only once the fling ends; until then another animation frame is
                // requested.
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first so that a fling on ACTION_UP has already started the scroller
        // when isFinished is checked; a plain drag settles here, and a fling settles in
        // computeScroll.
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps scrolling parents from taking over vertical drags that start on the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * Rests on the item nearest the middle and reports it when it changed.
     */
    private void settle() {
        int count = itemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        // Rounds to the nearest row: with 100 px rows a 130 px offset is 1 step and a 160 px
        // offset is 2 steps.
        int steps = Math.round(scrollOffset / itemHeight);
        int index = currentItem + steps;
        // A cyclic wheel wraps, e.g. index -1 with 12 items becomes 11; otherwise the index is
        // clamped to 0..count-1.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        scrollOffset = 0;
        boolean changed = index != currentItem;
        currentItem = index;
        invalidate();
        if (changed) {
            // Iterates over a copy so a listener may add listeners while it is being told.
            for (OnItemSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onItemSelected(index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // resolveSize uses the seven-row height unless the parent's spec limits or fixes it.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float half = itemHeight / 2f;
        // The two lines bound the center row and are drawn even when there are no items.
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, dividerPaint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, dividerPaint);
        if (count == 0 || itemHeight == 0) {
            return;
        }
        // Splits the offset into whole rows and a remainder in 0..itemHeight: 250 px with 100 px
        // rows gives shift 2 and rest 50, so each row is drawn 50 px above its slot; -30 px gives
        // shift -1 and rest 70.
        int shift = (int) Math.floor(scrollOffset / itemHeight);
        float rest = scrollOffset - shift * itemHeight;
        // 7 / 2 + 1 = 4, so rows -4..4 are drawn, one more than fit on each side.
        int range = VISIBLE_ITEMS / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int index = currentItem + shift + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - rest;
            // A row within half a row of the middle gets the dark, larger paint; all others get
            // the grey one.
            boolean center = Math.abs(y - centerY) < half;
            Paint paint = center ? centerPaint : outerPaint;
            // Shifting the baseline by half of ascent plus descent centers the text vertically on
            // y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2f;
            String text = textOf(adapter.getItem(index));
            canvas.drawText(text, centerX, baseline, paint);
            if (center && label != null && !label.isEmpty()) {
                float textHalf = paint.measureText(text) / 2f;
                Paint labelPaint = new Paint(centerPaint);
                labelPaint.setTextAlign(Paint.Align.LEFT);
                // The label sits to the right of the centered text, a sixth of a row past its end,
                // in the center paint aligned left.
                canvas.drawText(label, centerX + textHalf + itemHeight / 6f, baseline, labelPaint);
            }
        }
    }

    /**
     * City models show their name; null items and null names show empty text; everything else
     * shows its String.valueOf.
     */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CityWheelModel) {
            String name = ((CityWheelModel) item).getName();
            return name == null ? "" : name;
        }
        return String.valueOf(item);
    }
}
