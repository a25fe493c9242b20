/*
 * Keeps the whole wheel state in one pixel offset: drawing, getCurrentPosition and the listener
 * all derive the selected row from it, and setData, setAsc and setDefaultValue rewrite it. Touch
 * moves change the offset directly. On release, a Scroller fling is aimed at a whole row, and
 * computeScroll copies the fling's position into the offset each frame. When the fling ends,
 * onSettled snaps the offset onto the row and reports it. setData and setAsc keep the selected
 * item by equality rather than by index. The curtain is drawn first so the text lands on top of
 * it.
 */
package cn.syvefen.android.square.view.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The middle row is the selected one and sits on a "curtain", a
 * filled rectangle whose corners are rounded on the sides curtainCorner names. Items scroll by
 * drag and fling and always settle on a whole row. setAsc(false) shows the items in reverse order.
 */
public class WheelView extends View {

    /**
     * drawCurtain reads these values. Any other value falls to its default case and draws square
     * corners.
     */
    public static final int CORNER_NONE = 0;
    public static final int CORNER_ALL = 1;
    public static final int CORNER_TOP = 2;
    public static final int CORNER_BOTTOM = 3;
    public static final int CORNER_LEFT = 4;
    public static final int CORNER_RIGHT = 5;

    public interface OnWheelChangedListener {
        void onWheelSelected(WheelView view, int position);
    }

    /**
     * onMeasure asks for this many rows of height unless the parent's measure spec limits it.
     */
    private static final int VISIBLE_COUNT = 5;

    /**
     * Held in display order, reversed when asc is false, so every position in the public API
     * indexes this list as shown.
     */
    private final List<Object> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint curtainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private OnWheelChangedListener listener;

    private int curtainCorner = CORNER_NONE;
    private int curtainRadius = 0;
    private int curtainColor = Color.TRANSPARENT;
    private boolean asc = true;
    private int textColor = Color.parseColor("#888888");
    private int selectedTextColor = Color.parseColor("#282828");
    /**
     * 44dp converted to pixels. It is both the row pitch in onDraw and the curtain's height.
     */
    private int itemHeight;
    /** Scroll offset in pixels; row i is selected when offset == i * itemHeight. */
    private int offset;
    /**
     * The previous move's y, so each ACTION_MOVE adds only the distance since the last event.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
    }

    public int getCurtainCorner() {
        return curtainCorner;
    }

    public void setCurtainCorner(int curtainCorner) {
        this.curtainCorner = curtainCorner;
        invalidate();
    }

    public int getCurtainRadius() {
        return curtainRadius;
    }

    public void setCurtainRadius(int curtainRadius) {
        this.curtainRadius = curtainRadius;
        invalidate();
    }

    public int getCurtainColor() {
        return curtainColor;
    }

    public void setCurtainColor(int curtainColor) {
        this.curtainColor = curtainColor;
        invalidate();
    }

    /**
     * For example, [a, b, c] with a selected becomes [c, b, a]. a is then found at index 2, so the
     * offset becomes 2 * itemHeight and a stays selected.
     */
    public void setAsc(boolean asc) {
        if (this.asc == asc) return;
        Object selected = getCurrentItem();
        this.asc = asc;
        java.util.Collections.reverse(data);
        if (selected != null) setDefaultValue(selected);
        invalidate();
    }

    public boolean isAsc() {
        return asc;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    /** Items are given in ascending order; the wheel keeps the order setAsc asks for. */
    public void setData(List<?> items) {
        // Read before clearing so the selection can move to the new list when it holds an equal
        // item. Otherwise the wheel starts at the first row because the offset is reset to 0.
        Object selected = getCurrentItem();
        data.clear();
        if (items != null) data.addAll(items);
        if (!asc) java.util.Collections.reverse(data);
        // Stops a running fling so computeScroll does not write an offset from the old list back
        // over the new one.
        scroller.forceFinished(true);
        offset = 0;
        if (selected != null) setDefaultValue(selected);
        invalidate();
    }

    public List<Object> getData() {
        return data;
    }

    public void setDefaultValue(Object value) {
        // indexOf compares with equals. A value not in the list leaves the selection where it is.
        int index = data.indexOf(value);
        if (index >= 0) setCurrentPosition(index);
    }

    public void setCurrentPosition(int position) {
        scroller.forceFinished(true);
        // Moves without animation and calls no listener, because forceFinished keeps computeScroll
        // from reaching onSettled.
        offset = clampPosition(position) * itemHeight;
        invalidate();
    }

    public int getCurrentPosition() {
        if (data.isEmpty()) return -1;
        // Rounds to the nearest row. With itemHeight 132, an offset of 200 gives 1.52, so row 2 is
        // selected. That is why a drag selects the row nearest the middle even mid-scroll.
        return clampPosition(Math.round(offset / (float) itemHeight));
    }

    public Object getCurrentItem() {
        int position = getCurrentPosition();
        return position < 0 ? null : data.get(position);
    }

    private int clampPosition(int position) {
        // On an empty list, size - 1 is -1, so any position clamps to 0.
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no constraint from the parent, the height is five rows, e.g. 5 * 132 = 660 px. The
        // selected row then sits in the middle with two rows above and two below.
        int height = resolveSize(itemHeight * VISIBLE_COUNT, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        drawCurtain(canvas, centerY);
        int current = getCurrentPosition();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so the text's ascent-to-descent box is centred on the row's y,
        // instead of the text sitting on it.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < data.size(); i++) {
            // Row i is centred when offset equals i * itemHeight. Rows above it move up by one row
            // height each.
            float y = centerY + i * itemHeight - offset;
            // Skips rows more than one row beyond the view's edges. Partly visible rows are still
            // drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            textPaint.setColor(i == current ? selectedTextColor : textColor);
            canvas.drawText(String.valueOf(data.get(i)), getWidth() / 2f, y + baseline, textPaint);
        }
    }

    private void drawCurtain(Canvas canvas, float centerY) {
        if (curtainColor == Color.TRANSPARENT) return;
        curtainPaint.setColor(curtainColor);
        // One row high, full width, centred on the view's middle, which is where the selected
        // row's text is drawn.
        RectF rect = new RectF(0, centerY - itemHeight / 2f, getWidth(), centerY + itemHeight / 2f);
        float r = curtainRadius;
        float[] radii;
        // The radii array gives x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. For example, CORNER_LEFT rounds the first and last pairs.
        switch (curtainCorner) {
            case CORNER_ALL:
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
            case CORNER_TOP:
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case CORNER_BOTTOM:
                radii = new float[]{0, 0, 0, 0, r, r, r, r};
                break;
            case CORNER_LEFT:
                radii = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            case CORNER_RIGHT:
                radii = new float[]{0, 0, r, r, r, r, 0, 0};
                break;
            default:
                radii = new float[8];
                break;
        }
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, curtainPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to show, the gesture is refused, so the parent can handle it.
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any fling in progress so a new drag starts from where the wheel stands.
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag once it starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, which raises the offset and brings
                // later rows toward the middle.
                float dy = lastY - event.getY();
                lastY = event.getY();
                // Keeps the offset between row 0 and the last row, so a drag never scrolls past
                // either end.
                offset = Math.max(0, Math.min((int) (offset + dy), (data.size() - 1) * itemHeight));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // computeCurrentVelocity(1000) gives pixels per second. The sign is flipped
                // because an upward swipe has negative y velocity but should raise the offset.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                // The tracker is recycled at the end of each gesture. The next ACTION_DOWN obtains
                // a fresh one.
                velocityTracker = null;
                // The fling starts from the current offset and is bounded by the same range as a
                // drag.
                scroller.fling(0, offset, 0, velocity, 0, 0, 0, (data.size() - 1) * itemHeight);
                // Settle on a whole row: stretch the fling's end to the nearest row.
                int end = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                scroller.setFinalY(end);
                postInvalidateOnAnimation();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // computeScroll runs during drawing, and postInvalidateOnAnimation asks for the next
            // frame. Together they play the fling frame by frame.
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
            // Runs once, on the frame where the Scroller reports its end.
            if (scroller.isFinished()) onSettled();
        }
    }

    private void onSettled() {
        // Snaps the offset exactly onto the row in case the fling's last position fell between
        // rows, then reports that row.
        offset = getCurrentPosition() * itemHeight;
        invalidate();
        if (listener != null) listener.onWheelSelected(this, getCurrentPosition());
    }
}
