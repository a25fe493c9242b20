/*
 * Runs a CoordinatorLayout child as a vertical sheet whose top comes from its state through
 * topFor. onLayoutChild records the parent height, the child and a ViewDragHelper, then places the
 * child. Touches reach the helper only while dragging is on; its callback clamps the drag, reports
 * each move through dispatchSlide and picks a target state on release. startSettling then either
 * animates there frame by frame with SettleRunnable or jumps there directly.
 */
package cn.syvefen.android.square.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

/**
 * The comment input panel's bottom sheet. Besides expanded (3), collapsed (4) and hidden (5) it
 * has a middle state (7), where the sheet's top sits at mTopOffset (the keyboard-height panel).
 * Expanded puts the top at mMinOffset, collapsed leaves peekHeight showing. Dragging can be
 * switched off; a released drag settles at the nearest of expanded, middle and collapsed.
 * The callback hears state changes, the slide (0 collapsed .. 1 expanded) and the top position.
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_MIDDLE = 7;

    /**
     * Receives the sheet's changes; onTopScroll has an empty body, so only subclasses that want
     * the top in pixels need to override it.
     */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);

        public void onTopScroll(float topOffset) {
        }
    }

    private int state = STATE_COLLAPSED;
    /**
     * Stays 0 until set, which puts the collapsed top at parentHeight, the parent's bottom edge.
     */
    private int peekHeight;
    private int mTopOffset;
    private int mMinOffset;
    private boolean dragAble = true;
    private int parentHeight;
    private ViewDragHelper dragHelper;
    private WeakReference<V> viewRef;
    private BottomSheetCallback callback;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        // A view in a CoordinatorLayout without a behavior gets a new default one; a view with
        // another behavior type is rejected.
        if (lp.getBehavior() == null) {
            lp.setBehavior(new BottomSheetBehavior<V>());
        }
        if (!(lp.getBehavior() instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        return (BottomSheetBehavior<V>) lp.getBehavior();
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    public void setPeekHeight(int peekHeight) {
        // Negative heights become 0. Only a collapsed sheet moves at once; other states pick up
        // the value at their next layout or settle.
        this.peekHeight = Math.max(0, peekHeight);
        if (state == STATE_COLLAPSED) relayout();
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setmTopOffset(int topOffset) {
        this.mTopOffset = topOffset;
        if (state == STATE_MIDDLE) relayout();
    }

    public void setmMinOffset(int minOffset) {
        this.mMinOffset = minOffset;
        if (state == STATE_EXPANDED) relayout();
    }

    public void setDragAble(boolean dragAble) {
        this.dragAble = dragAble;
    }

    public int getState() {
        return state;
    }

    public void setState(int newState) {
        if (newState == state) return;
        V child = viewRef == null ? null : viewRef.get();
        if (child == null || parentHeight == 0) {
            // Not laid out yet: the state takes effect at the first layout.
            state = newState;
            // The callback hears this only when a view is already held, so before any layout
            // nobody is told.
            dispatchStateChanged(null);
            return;
        }
        startSettling(child, newState);
    }

    /**
     * Maps a state to the sheet's top in parent pixels. With parentHeight 2000 and peekHeight 300,
     * collapsed is 1700 and hidden is 2000. Dragging and settling fall to the collapsed value,
     * which is why onLayoutChild keeps the old top for those states.
     */
    private int topFor(int st) {
        switch (st) {
            case STATE_EXPANDED:
                return mMinOffset;
            case STATE_MIDDLE:
                return mTopOffset;
            case STATE_HIDDEN:
                return parentHeight;
            default:
                return parentHeight - peekHeight;
        }
    }

    /**
     * Moves the sheet to its state's top without animation and reports the new slide; does nothing
     * before the first layout.
     */
    private void relayout() {
        V child = viewRef == null ? null : viewRef.get();
        if (child != null && parentHeight > 0) {
            ViewCompat.offsetTopAndBottom(child, topFor(state) - child.getTop());
            dispatchSlide(child);
        }
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // Read before the parent lays the child out again, because that puts it back at its layout
        // position. A sheet that is dragging or settling returns to this top instead of jumping.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        parentHeight = parent.getHeight();
        if (viewRef == null) {
            viewRef = new WeakReference<>(child);
        }
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        int top = state == STATE_DRAGGING || state == STATE_SETTLING ? savedTop : topFor(state);
        ViewCompat.offsetTopAndBottom(child, top - child.getTop());
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent ev) {
        if (!dragAble || dragHelper == null || !child.isShown()) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && !parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY())) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent ev) {
        if (!dragAble || dragHelper == null || !child.isShown()) return false;
        dragHelper.processTouchEvent(ev);
        // Returns true for every event while dragging is on, so the rest of the gesture keeps
        // coming here.
        return true;
    }

    private void startSettling(V child, int target) {
        int top = topFor(target);
        // smoothSlideViewTo returns false when the sheet is already at the target top. That case,
        // and a missing helper, jump straight to the target.
        if (dragHelper != null && dragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            // The target state is set only by SettleRunnable, once the animation ends.
            setStateInternal(STATE_SETTLING, child);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, target));
        } else {
            ViewCompat.offsetTopAndBottom(child, top - child.getTop());
            setStateInternal(target, child);
            dispatchSlide(child);
        }
    }

    private void setStateInternal(int newState, View child) {
        if (state == newState) return;
        state = newState;
        dispatchStateChanged(child);
    }

    private void dispatchStateChanged(View child) {
        if (callback != null) {
            View v = child != null ? child : (viewRef == null ? null : viewRef.get());
            if (v != null) callback.onStateChanged(v, state);
        }
    }

    private void dispatchSlide(View child) {
        if (callback == null) return;
        // The slide is computed as (collapsed top - top) / (collapsed top - mMinOffset). With
        // parentHeight 2000, peekHeight 300 and mMinOffset 100, a top of 900 gives 800 / 1600 =
        // 0.5, and a hidden sheet at 2000 gives -0.1875. A range of 0 or less reports 0.
        int collapsed = parentHeight - peekHeight;
        float range = collapsed - mMinOffset;
        float slide = range <= 0 ? 0f : (collapsed - child.getTop()) / range;
        callback.onSlide(child, slide);
        callback.onTopScroll(child.getTop());
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return dragAble && viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING && viewRef != null && viewRef.get() != null) {
                setStateInternal(STATE_DRAGGING, viewRef.get());
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Called for drag steps and for the helper's settle steps alike, so the callback
            // follows the sheet during animations too.
            dispatchSlide(changedView);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps a drag between the expanded and collapsed tops, so dragging never reaches
            // hidden. With the numbers above, 50 becomes 100 and 1800 becomes 1700.
            return Math.max(mMinOffset, Math.min(top, parentHeight - peekHeight));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // ViewDragHelper only starts a vertical drag when this range is above 0.
            return parentHeight - peekHeight - mMinOffset;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int top = releasedChild.getTop();
            int target;
            // ViewDragHelper reports velocity in pixels per second, negative when moving up. A
            // speed above 1500 counts as a fling.
            if (Math.abs(yvel) > 1500) {
                // A fling goes one stop in its direction.
                if (yvel < 0) {
                    // With mTopOffset 800, an upward fling released at 1200 stops in the middle,
                    // while one released at 600 goes to expanded.
                    target = top > mTopOffset ? STATE_MIDDLE : STATE_EXPANDED;
                } else {
                    target = top < mTopOffset ? STATE_MIDDLE : STATE_COLLAPSED;
                }
            } else {
                // Otherwise the nearest of the three tops wins, and ties go to the earlier state.
                // With tops 100, 800 and 1700, a release at 450 expands. Hidden is never a release
                // target.
                int[] states = {STATE_EXPANDED, STATE_MIDDLE, STATE_COLLAPSED};
                target = STATE_COLLAPSED;
                int best = Integer.MAX_VALUE;
                for (int st : states) {
                    int d = Math.abs(topFor(st) - top);
                    if (d < best) {
                        best = d;
                        target = st;
                    }
                }
            }
            startSettling((V) releasedChild, target);
        }
    };

    /**
     * Runs once per animation frame until the helper reports that the slide is over, then records
     * the target state.
     */
    private class SettleRunnable implements Runnable {
        private final V view;
        private final int target;

        SettleRunnable(V view, int target) {
            this.view = view;
            this.target = target;
        }

        @Override
        public void run() {
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                setStateInternal(target, view);
            }
        }
    }
}
