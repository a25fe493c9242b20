/*
 * A point is picked by a touch within 24 dp of it, or from outside through backOrNextPoint. The
 * pick lives in editFacePoint and showMoving, which updateMovingView keeps in step, and it decides
 * which slider rows are visible and which point gets the outline ring. Drags are passed to the
 * listener as raw view coordinates; the view moves nothing itself, so points change only when the
 * owner passes new arrays through setPointList or setEditFacePoints.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.quarolor.pta.shape.EditFacePoint;

import cn.syvefen.lib.sensetime.ui.avatar.VerticalSeekBar;

/**
 * The overlay of the face-shape editor: draws the editable points where they lie on screen, lets
 * the user pick one by touch (the picked one is drawn as the moving view), and shows the sliders
 * that move the picked point: the horizontal one for direction 0, the vertical one for direction
 * 1, both for direction 2.
 */
public class EditPointLayout extends View {

    /**
     * Start fires on a touch down over a point, move on each drag step of that touch, and end on
     * lift or cancel.
     */
    public interface OnScrollListener {
        void onScrollStart(EditFacePoint point);

        void onScrollListener(EditFacePoint point, float x, float y);

        /** isMax: the picked point's sliders stand at an end of their range. */
        void onScrollEnd(boolean isMax);
    }

    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint movingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The dot radius of 5 dp; the picked point also gets a ring twice as wide.
     */
    private final float pointRadius;
    /**
     * The pick radius of 24 dp; a touch farther than this from every point picks nothing.
     */
    private final float touchRadius;

    private EditFacePoint[] pointList;
    private EditFacePoint editFacePoint;
    /**
     * updateMovingView clears editFacePoint whenever this turns false.
     */
    private boolean showMoving;
    private OnScrollListener onScrollListener;

    /**
     * Either pair of rows or sliders may be unset; setBarVisible skips the null ones.
     */
    private View horizontalBar;
    private View verticalBar;
    private SeekBar horizontalSeekBar;
    private SeekBar verticalSeekBar;

    public EditPointLayout(Context context) {
        this(context, null);
    }

    public EditPointLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPointLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        pointRadius = 5 * density;
        touchRadius = 24 * density;
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
        movingPaint.setColor(Color.WHITE);
        movingPaint.setStyle(Paint.Style.STROKE);
        movingPaint.setStrokeWidth(2 * density);
    }

    public void setPointList(EditFacePoint[] points) {
        pointList = points;
        // The pick survives a new array only if that same object is in it; otherwise the pick is
        // dropped and the sliders hidden.
        if (editFacePoint != null && !contains(points, editFacePoint)) {
            updateMovingView(false);
        }
        invalidate();
    }

    /** A new point group: its points are shown and the earlier pick is dropped. */
    public void setEditFacePoints(EditFacePoint[] points) {
        pointList = points;
        updateMovingView(false);
    }

    public EditFacePoint getEditFacePoint() {
        return editFacePoint;
    }

    /** Picks the point that undo or redo went back to, as if the user had touched it. */
    public void backOrNextPoint(EditFacePoint point) {
        editFacePoint = point;
        // A null point hides the ring and both sliders.
        updateMovingView(point != null);
    }

    /** Shows or hides the picked point's moving view and its sliders; hiding drops the pick. */
    public void updateMovingView(boolean show) {
        // A point with direction 2 shows both rows, direction 0 only the horizontal and 1 only the
        // vertical; no pick maps to -1 and hides both.
        showMoving = show && editFacePoint != null;
        if (!showMoving) {
            editFacePoint = null;
        }
        int direction = showMoving ? editFacePoint.direction : -1;
        setBarVisible(horizontalBar, horizontalSeekBar, direction == 0 || direction == 2);
        setBarVisible(verticalBar, verticalSeekBar, direction == 1 || direction == 2);
        invalidate();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** The slider rows of the avatar-make screen. */
    public void setLLSeekBar(LinearLayout llHorizontal, LinearLayout llVertical) {
        horizontalBar = llHorizontal;
        verticalBar = llVertical;
        // Applies the current visibility to the rows just given.
        updateMovingView(showMoving);
    }

    /** The sliders of the metaverse body screen. */
    public void setMetaSeekBar(SeekBar horizontal, VerticalSeekBar vertical) {
        horizontalSeekBar = horizontal;
        verticalSeekBar = vertical;
        // Applies the current visibility to the sliders just given.
        updateMovingView(showMoving);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pointList == null) {
            return;
        }
        // Null entries are skipped.
        for (EditFacePoint point : pointList) {
            if (point == null) {
                continue;
            }
            canvas.drawCircle(point.x, point.y, pointRadius, pointPaint);
            if (showMoving && point == editFacePoint) {
                canvas.drawCircle(point.x, point.y, pointRadius * 2, movingPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                EditFacePoint point = findPoint(event.getX(), event.getY());
                // Returning false when no point is near lets the touch go to views below, and this
                // view then gets no move or up events for that gesture.
                if (point == null) {
                    return false;
                }
                editFacePoint = point;
                updateMovingView(true);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStart(point);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (editFacePoint != null && onScrollListener != null) {
                    onScrollListener.onScrollListener(editFacePoint, event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onScrollListener != null) {
                    // isMax is true when a visible slider sits at 0 or at its max; hidden or unset
                    // sliders never count.
                    onScrollListener.onScrollEnd(atEnd(horizontalSeekBar) || atEnd(verticalSeekBar));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private EditFacePoint findPoint(float x, float y) {
        if (pointList == null) {
            return null;
        }
        EditFacePoint nearest = null;
        // Distances are compared squared, starting from the pick radius squared; at density 2 that
        // is 48 px, or 2304, and a point 30 px right and 30 px down scores 1800 and qualifies.
        // With equal distances the later point in the array wins, since <= replaces the earlier
        // one.
        float nearestDistance = touchRadius * touchRadius;
        for (EditFacePoint point : pointList) {
            if (point == null) {
                continue;
            }
            float dx = point.x - x;
            float dy = point.y - y;
            float distance = dx * dx + dy * dy;
            if (distance <= nearestDistance) {
                nearestDistance = distance;
                nearest = point;
            }
        }
        return nearest;
    }

    private static boolean contains(EditFacePoint[] points, EditFacePoint point) {
        if (points == null) {
            return false;
        }
        for (EditFacePoint p : points) {
            // Compares references, not field values.
            if (p == point) {
                return true;
            }
        }
        return false;
    }

    private static boolean atEnd(SeekBar seekBar) {
        return seekBar != null && seekBar.getVisibility() == VISIBLE
                && (seekBar.getProgress() == 0 || seekBar.getProgress() == seekBar.getMax());
    }

    private static void setBarVisible(View row, SeekBar seekBar, boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        if (row != null) {
            row.setVisibility(visibility);
        }
        if (seekBar != null) {
            seekBar.setVisibility(visibility);
        }
    }
}
