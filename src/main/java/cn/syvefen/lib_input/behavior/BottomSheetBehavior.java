/*
 * The sheet's position lives in the child view's top. onLayoutChild records the parent height, the
 * view and one ViewDragHelper, then places the child at topFor(state). Touches pass through
 * onInterceptTouchEvent and onTouchEvent into the drag helper, whose callback clamps the drag
 * between the expanded and collapsed tops and, on release, picks a stop for startSettling.
 * startSettling either animates there through SettleRunnable, one step per frame, or jumps
 * straight there; setState enters the same path from code. Each move of the top calls
 * dispatchSlide.
 */
package cn.syvefen.lib_input.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

/**
 * The chat input menu's bottom sheet (a relative of the comment panel's
 * cn.syvefen.android.square.base.BottomSheetBehavior). Its stops, by the top of the sheet:
 * expanded (3) at mMinOffset + topMargin, middle (6) at mMiddleOffset (the keyboard-height panel),
 * the second middle (7) at mTopOffset, collapsed (4) with peekHeight showing, hidden (5) below the
 * parent. Dragging can be switched off; a released drag settles at the nearest stop (a fling goes
 * one stop in its direction). A drag does not start on a scrolling child (a list of the current
 * page) that can still scroll up. The callback hears state changes, the slide (0 collapsed ..
 * 1 expanded) and, in onTopScroll, the top relative to the middle stop (negative above it).
 */
public class BottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;
    public static final int STATE_MIDDLE = 7;

    /**
     * Release speed above which a release counts as a fling rather than a drop at the nearest
     * stop, in px per second as ViewDragHelper reports velocity.
     */
    private static final float FLING_VELOCITY = 1500f;

    /**
     * Implemented by the host; onTopScroll is optional and does nothing by default.
     */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);

        public void onTopScroll(float topOffset) {
        }
    }

    /**
     * Starts collapsed. A state set before the first layout is only stored here and is applied
     * when onLayoutChild places the child.
     */
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private int mMinOffset;
    private int mMiddleOffset;
    private int mTopOffset;
    private int topMargin;
    private boolean dragAble = true;
    private int parentHeight;
    private ViewDragHelper dragHelper;
    /**
     * Set from the first child laid out and held weakly, so the behavior does not keep the view
     * alive; each method that needs the view checks it for null.
     */
    private WeakReference<V> viewRef;
    /**
     * Cache of the scrolling child used by touch checks; cleared by invalidateScrollingChild.
     */
    private WeakReference<View> scrollingChildRef;
    private BottomSheetCallback callback;

    public BottomSheetBehavior() {
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Installs a new behavior when the child has none, so the result is never null. A view outside
     * a CoordinatorLayout, or one with another behavior type, throws.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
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
        // Negative heights are clamped to 0, so the collapsed top never lies below the parent's
        // bottom edge.
        this.peekHeight = Math.max(0, peekHeight);
        // Each offset setter re-places the sheet only when it sits at the stop whose offset
        // changed. At any other stop, the new offset takes effect the next time that stop is
        // reached.
        if (state == STATE_COLLAPSED) relayout();
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setmMinOffset(int minOffset) {
        this.mMinOffset = minOffset;
        if (state == STATE_EXPANDED) relayout();
    }

    public void setmMiddleOffset(int middleOffset) {
        this.mMiddleOffset = middleOffset;
        if (state == STATE_HALF_EXPANDED) relayout();
    }

    public int getmMiddleOffset() {
        return mMiddleOffset;
    }

    public void setmTopOffset(int topOffset) {
        this.mTopOffset = topOffset;
        if (state == STATE_MIDDLE) relayout();
    }

    public int getTopOffset() {
        return mTopOffset;
    }

    /** Extra space kept above the expanded sheet. */
    public void setTopMargin(int topMargin) {
        // The expanded top is mMinOffset + topMargin, so both this and setmMinOffset move an
        // expanded sheet.
        this.topMargin = topMargin;
        if (state == STATE_EXPANDED) relayout();
    }

    public void setDragAble(boolean dragAble) {
        this.dragAble = dragAble;
    }

    public int getState() {
        return state;
    }

    /** Moves the sheet to the stop, animated. */
    public void setState(int newState) {
        // Asking for the current state does nothing and tells no callback.
        if (newState == state) return;
        V child = viewRef == null ? null : viewRef.get();
        if (child == null || parentHeight == 0) {
            // Not laid out yet: the state takes effect at the first layout.
            state = newState;
            // Before any view is recorded the callback is not told, because dispatchStateChanged
            // needs a view to pass.
            dispatchStateChanged(null);
            return;
        }
        startSettling(child, newState);
    }

    /**
     * Puts the sheet at the stop at once, without animation, and lays it out again even when it is
     * already in that state (its offsets may have changed since).
     */
    public void setStateNew(int newState) {
        V child = viewRef == null ? null : viewRef.get();
        if (child == null || parentHeight == 0) {
            if (state != newState) {
                state = newState;
                dispatchStateChanged(null);
            }
            return;
        }
        if (dragHelper != null) {
            // Ends a drag or settle in progress so the helper does not keep moving the view after
            // the jump.
            dragHelper.abort();
        }
        // offsetTopAndBottom moves by a delta, hence the target top minus the current top; for
        // example, moving from 1600 to a half-expanded stop at 600 shifts the view by -1000.
        ViewCompat.offsetTopAndBottom(child, topFor(newState) - child.getTop());
        if (state != newState) {
            setStateInternal(newState, child);
        }
        // Slide is reported even when the state is unchanged, because changed offsets may have
        // moved the view.
        dispatchSlide(child);
    }

    /** Forgets the scrolling child found so far (the shown page changed); the next layout or touch finds it again. */
    public void invalidateScrollingChild() {
        scrollingChildRef = null;
    }

    /**
     * Maps a state to the child's top in parent px. Collapsed, dragging, settling and unknown
     * values all fall to the collapsed top. With parentHeight 1800 and peekHeight 200, collapsed
     * is 1600 and hidden is 1800.
     */
    private int topFor(int st) {
        switch (st) {
            case STATE_EXPANDED:
                return mMinOffset + topMargin;
            case STATE_HALF_EXPANDED:
                return mMiddleOffset;
            case STATE_MIDDLE:
                return mTopOffset;
            case STATE_HIDDEN:
                return parentHeight;
            default:
                return parentHeight - peekHeight;
        }
    }

    private void relayout() {
        V child = viewRef == null ? null : viewRef.get();
        // Without a view, or before the parent's height is known, nothing moves; onLayoutChild
        // later places the child at topFor(state) anyway.
        if (child != null && parentHeight > 0) {
            ViewCompat.offsetTopAndBottom(child, topFor(state) - child.getTop());
            dispatchSlide(child);
        }
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // parent.onLayoutChild puts the child back at its layout position, so the top from before
        // the call is kept to restore a drag or settle in progress.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        // Refreshed on every layout, so the hidden and collapsed stops follow changes in the
        // parent's size.
        parentHeight = parent.getHeight();
        if (viewRef == null) {
            viewRef = new WeakReference<>(child);
        }
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        // Mid-drag or mid-settle the child keeps its place; otherwise it snaps to its state's
        // stop.
        int top = state == STATE_DRAGGING || state == STATE_SETTLING ? savedTop : topFor(state);
        ViewCompat.offsetTopAndBottom(child, top - child.getTop());
        // Returning true tells CoordinatorLayout that the behavior has laid out the child itself.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent ev) {
        // No interception while dragging is off, before the first layout, or while the sheet is
        // not shown, so the touches go to the children.
        if (!dragAble || dragHelper == null || !child.isShown()) return false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // Position checks apply only to the down event; later events of the gesture go straight to
        // the helper, which decides when the touch slop is crossed.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!parent.isPointInChildBounds(child, x, y)) {
                return false;
            }
            View scrolling = scrollingChild(child);
            // canScrollVertically(-1) is true while the list is scrolled away from its top. Once
            // the list is back at its top, the sheet may take the drag.
            if (scrolling != null && parent.isPointInChildBounds(scrolling, x, y) && scrolling.canScrollVertically(-1)) {
                // The list under the finger scrolls first.
                return false;
            }
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent ev) {
        if (!dragAble || dragHelper == null || !child.isShown()) return false;
        // Consumes every event while dragging is on, so the helper sees the whole gesture.
        dragHelper.processTouchEvent(ev);
        return true;
    }

    private View scrollingChild(V child) {
        // Reuses the cached view while it is still alive; the search runs again once the reference
        // clears or invalidateScrollingChild is called.
        View found = scrollingChildRef == null ? null : scrollingChildRef.get();
        if (found == null) {
            found = findScrollingChild(child);
            scrollingChildRef = found == null ? null : new WeakReference<>(found);
        }
        return found;
    }

    /** The first nested-scrolling view of the shown page (through ViewPagers' current pages). */
    private static View findScrollingChild(View view) {
        // Gone or invisible views are skipped together with their whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // The shown page is the one whose left equals the pager's scroll. For example,
                // with 1080 px pages on item 2, scrollX is 2160 and only the page at left 2160 is
                // searched.
                if (page.getLeft() - pager.getScrollX() == 0) {
                    View found = findScrollingChild(page);
                    if (found != null) return found;
                }
            }
            return null;
        }
        // The search is depth-first in child index order, and the first match wins.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingChild(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void startSettling(V child, int target) {
        int top = topFor(target);
        // smoothSlideViewTo returns false when the child is already at the target top; the else
        // branch then sets the state at once.
        if (dragHelper != null && dragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            setStateInternal(STATE_SETTLING, child);
            // SettleRunnable steps the helper once per frame and sets the target state when the
            // settle stops.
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
            // Without a given child it falls back to the recorded view; with neither, nothing is
            // sent.
            View v = child != null ? child : (viewRef == null ? null : viewRef.get());
            if (v != null) callback.onStateChanged(v, state);
        }
    }

    private void dispatchSlide(View child) {
        if (callback == null) return;
        // Slide runs from 0 at the collapsed top to 1 at the expanded top. With collapsed at 1600
        // and expanded at 120 the range is 1480, so a top of 860 gives 0.5. Tops below collapsed,
        // such as hidden, give negative values, and an empty or inverted range gives 0.
        int collapsed = parentHeight - peekHeight;
        float range = collapsed - topFor(STATE_EXPANDED);
        float slide = range <= 0 ? 0f : (collapsed - child.getTop()) / range;
        callback.onSlide(child, slide);
        // With mMiddleOffset 600, a top of 860 reports 260 and a top of 400 reports -200.
        callback.onTopScroll(child.getTop() - mMiddleOffset);
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the recorded sheet can be picked up, and nothing at all while dragging is off.
            return dragAble && viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            // Only the start of a drag is reported here; settling and the final state come from
            // startSettling and SettleRunnable.
            if (dragState == ViewDragHelper.STATE_DRAGGING && viewRef != null && viewRef.get() != null) {
                setStateInternal(STATE_DRAGGING, viewRef.get());
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Each drag or settle step reports the new slide and top offset.
            dispatchSlide(changedView);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps a drag between the expanded top and the collapsed top, so dragging never hides
            // the sheet; a finger pulling to 1700, for example, holds the top at 1600.
            return Math.max(topFor(STATE_EXPANDED), Math.min(top, parentHeight - peekHeight));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Returns the current left, so the sheet moves only vertically.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // The vertical span a drag can cover. ViewDragHelper uses it in its touch slop check
            // and settle timing, and a span that is not positive stops it from starting vertical
            // drags.
            return parentHeight - peekHeight - topFor(STATE_EXPANDED);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int top = releasedChild.getTop();
            // Hidden is not among the stops, so a release never hides the sheet.
            int[] stops = {STATE_EXPANDED, STATE_HALF_EXPANDED, STATE_MIDDLE, STATE_COLLAPSED};
            int target;
            // Take tops at expanded 120, middle 400, half-expanded 600 and collapsed 1600. A fast
            // upward release at 700 picks the nearest stop above it, half-expanded at 600; a fast
            // downward release picks collapsed. When no stop lies beyond the top in that
            // direction, the default of expanded or collapsed stays.
            if (Math.abs(yvel) > FLING_VELOCITY) {
                // A fling goes one stop in its direction.
                target = yvel < 0 ? STATE_EXPANDED : STATE_COLLAPSED;
                for (int st : stops) {
                    int stopTop = topFor(st);
                    if (yvel < 0 && stopTop < top) {
                        if (topFor(target) < stopTop) target = st;
                    } else if (yvel > 0 && stopTop > top) {
                        if (topFor(target) > stopTop) target = st;
                    }
                }
            } else {
                // A slow release goes to the nearest stop. At 480 the distances, in list order,
                // are 360, 120, 80 and 1120, so the sheet settles at the middle stop (400). On a
                // tie, the earlier stop in the list is kept.
                target = STATE_COLLAPSED;
                int best = Integer.MAX_VALUE;
                for (int st : stops) {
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
     * Holds the view only while posted. Each run advances the helper's scroller, which moves the
     * view and reports every step through onViewPositionChanged.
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
                // When the scroller is done, or the helper is gone, the settle ends by setting the
                // target state.
                setStateInternal(target, view);
            }
        }
    }
}
