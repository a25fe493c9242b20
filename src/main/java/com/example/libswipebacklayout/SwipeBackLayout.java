/*
 * A FrameLayout that takes the activity's content view as its laid-out child and lets
 * ViewDragHelper drag it rightward, only for drags that begin at the left edge. Each move updates
 * contentLeft and re-lays the content. On release, or through scrollToFinishActivity, the helper
 * settles the content at 0 or at full width, animated frame by frame in computeScroll. When the
 * content reaches full width the activity finishes without a transition.
 */
package com.example.libswipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import swipeutils.SwipeBackUtils;

/**
 * Wraps an activity's content so that dragging it from the left edge slides it away; released past
 * a third of the width (or flung right) it slides out and the activity finishes, otherwise it
 * settles back.
 */
public class SwipeBackLayout extends FrameLayout {

    private static final float FINISH_THRESHOLD = 0.3f;

    private Activity activity;
    private View contentView;
    private final ViewDragHelper dragHelper;
    private boolean enable = true;
    private float scrollPercent;
    private int contentLeft;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // Flings slower than 400 dp per second are reported by ViewDragHelper as velocity 0, so
        // onViewReleased then decides by distance.
        dragHelper.setMinVelocity(getResources().getDisplayMetrics().density * 400);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /**
     * Moves the decor view's child into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The theme's window background is copied onto the content, so the content stays opaque
        // when the window itself is made transparent.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // A view can have only one parent, so the content is removed from the decor before it is
        // added here.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * Slides the content out to the right; the activity finishes when it is fully out.
     */
    public void scrollToFinishActivity() {
        if (contentView == null) return;
        // The slide is driven by computeScroll; reaching full width triggers the finish in
        // onViewPositionChanged.
        dragHelper.smoothSlideViewTo(contentView, contentView.getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable) return false;
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to the drag helper.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView != null) {
            // contentLeft, updated while dragging, keeps the drag offset through any new layout
            // pass.
            contentView.layout(contentLeft, 0, contentLeft + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // The window underneath must show through while the content slides.
            if (activity != null) SwipeBackUtils.prepareActivity(activity);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Any positive range lets ViewDragHelper turn horizontal motion past the touch slop
            // into a drag, even over clickable children.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and its width; for a width of 1080, a left of -20
            // becomes 0 and 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            scrollPercent = changedView.getWidth() == 0 ? 0 : Math.abs((float) left / changedView.getWidth());
            invalidate();
            // Example: a width of 1080 and a left of 1080 give scrollPercent 1, so the activity
            // finishes, and overridePendingTransition(0, 0) removes its exit animation.
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A rightward fling always slides out and a leftward one always returns. Without a
            // fling, a width of 1000 released at left 400 gives 0.4, above 0.3, so the content
            // settles at 1000.
            int left = xvel > 0 || (xvel == 0 && scrollPercent > FINISH_THRESHOLD) ? releasedChild.getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
