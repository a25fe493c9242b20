/*
 * Puts the library ViewPager2 inside a frame and adds one behaviour: a switch that turns off
 * flinging. Adapter, current item, orientation, offscreen limit, user input and page callbacks are
 * passed straight to the inner pager. The fling switch only stores a flag and installs, at most
 * once, a wrapper around the inner RecyclerView's fling listener. The wrapper reads the flag on
 * every fling, so later toggles take effect without installing anything again. While the switch is
 * off, the wrapper hands each fling to the listener it replaced.
 */
package cn.syvefen.cpnt_voiceparty.ui.viewpager2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * The room pager: the library ViewPager2 inside a frame, with one addition, {@link #setDisableFling}.
 * While fling is disabled a swipe no longer throws the pager to the next room: the pages only move
 * as far as the finger drags them and then settle on the nearest page.
 */
public class ViewPager2 extends FrameLayout {

    /**
     * These constants are the library's own values, so callers can pass them unchanged to
     * setOrientation, setOffscreenPageLimit or compare them with getScrollState.
     */
    public static final int ORIENTATION_HORIZONTAL = androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL;
    public static final int SCROLL_STATE_IDLE = androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE;
    public static final int SCROLL_STATE_DRAGGING = androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING;
    public static final int SCROLL_STATE_SETTLING = androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_SETTLING;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = androidx.viewpager2.widget.ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT;

    /** Page callbacks of this pager (the library's, under this pager's name). */
    public abstract static class OnPageChangeCallback extends androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback {
    }

    private final androidx.viewpager2.widget.ViewPager2 pager;
    private boolean disableFling;
    /**
     * Becomes true only after the wrapper is in place, which stops a second call from wrapping the
     * first wrapper as its original.
     */
    private boolean flingHooked;

    public ViewPager2(@NonNull Context context) {
        this(context, null);
    }

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new androidx.viewpager2.widget.ViewPager2(context);
        // The view hierarchy saves and restores a view's state only when the view has an id.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The inner RecyclerView of the library pager. */
    @Nullable
    private RecyclerView recyclerView() {
        // Expects the library pager to hold its RecyclerView as child 0; if it does not, this
        // returns null and the fling hook is not installed.
        View child = pager.getChildAt(0);
        return child instanceof RecyclerView ? (RecyclerView) child : null;
    }

    public void setDisableFling(boolean disableFling) {
        this.disableFling = disableFling;
        // Runs on every call, even with false, but returns at once after the first successful
        // install.
        hookFling();
    }

    public boolean getDisableFling() {
        return disableFling;
    }

    /** Wraps the pager's own fling handling (its page snapping) so a disabled fling is swallowed. */
    private void hookFling() {
        if (flingHooked) return;
        final RecyclerView rv = recyclerView();
        // flingHooked stays false here, so a later setDisableFling call tries to install the hook
        // again.
        if (rv == null) return;
        // May be null; the pager's page snapping is its fling listener only when the pager set
        // one.
        final RecyclerView.OnFlingListener original = rv.getOnFlingListener();
        rv.setOnFlingListener(null);
        rv.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (disableFling) {
                    // The throw is swallowed; the pages settle on the nearest page, as after a slow
                    // release (stopScroll would cancel the snap that its idle state starts).
                    int[] toNearest = null;
                    // Only a SnapHelper can name the nearest page; any other listener leads to
                    // stopScroll.
                    if (original instanceof SnapHelper && rv.getLayoutManager() != null) {
                        View nearest = ((SnapHelper) original).findSnapView(rv.getLayoutManager());
                        if (nearest != null) {
                            toNearest = ((SnapHelper) original).calculateDistanceToFinalSnap(rv.getLayoutManager(), nearest);
                        }
                    }
                    // A distance of {0, 0} means the page already sits in place. For example, a
                    // vertical page left part-way after a drag gives {0, d}, which is scrolled
                    // smoothly back onto the nearest page.
                    if (toNearest != null && (toNearest[0] != 0 || toNearest[1] != 0)) {
                        rv.smoothScrollBy(toNearest[0], toNearest[1]);
                    } else {
                        rv.stopScroll();
                    }
                    // Returning true tells RecyclerView the fling is consumed, so it starts no
                    // fling of its own.
                    return true;
                }
                // With no original listener this returns false, and RecyclerView then runs its
                // ordinary free fling.
                return original != null && original.onFling(velocityX, velocityY);
            }
        });
        flingHooked = true;
    }

    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        pager.setAdapter(adapter);
    }

    @Nullable
    public RecyclerView.Adapter getAdapter() {
        return pager.getAdapter();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public int getScrollState() {
        return pager.getScrollState();
    }

    public void setOrientation(int orientation) {
        pager.setOrientation(orientation);
    }

    public int getOrientation() {
        return pager.getOrientation();
    }

    public void setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    public int getOffscreenPageLimit() {
        return pager.getOffscreenPageLimit();
    }

    public void setUserInputEnabled(boolean enabled) {
        pager.setUserInputEnabled(enabled);
    }

    public boolean isUserInputEnabled() {
        return pager.isUserInputEnabled();
    }

    /**
     * Takes the library callback type, so this pager's OnPageChangeCallback and the library's both
     * fit.
     */
    public void registerOnPageChangeCallback(@NonNull androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
    }

    public void unregisterOnPageChangeCallback(@NonNull androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback callback) {
        pager.unregisterOnPageChangeCallback(callback);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        super.setSaveEnabled(enabled);
        // An overridden method can run from the super constructor before pager is assigned, so
        // pager may still be null here.
        if (pager != null) {
            pager.setSaveEnabled(enabled);
        }
    }
}
