/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), written from the
 * calls this project makes, because no registry here serves that library (the 2.x artifacts that
 * are served use another package and the old support library). It does the real work of the part
 * the project uses: load more. When the content (a nested-scrolling child such as a RecyclerView or
 * ViewPager2) is pulled up past its end, the footer slides in; released past the footer's height
 * (or at once, with auto load more) the load-more listener is called, and finishLoadMore() hides
 * the footer again. Pull-down refresh is not provided: the project only turns it off.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Share of the finger's move that the footer follows. */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 250L;

    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore;
    private RefreshFooter footer;
    private OnLoadMoreListener onLoadMoreListener;

    private RefreshState state = RefreshState.None;
    /** How far (px) the content is moved up to show the footer. */
    private float offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pull-down refresh is not provided (the project only turns it off), so this changes nothing. */
    public RefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    /** Pull-down refresh is not provided, so there is no header to move the content with. */
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Loads more as soon as the content is pulled at its end, without waiting for the release. */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        View view = footer.getView();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(view, params);
        applyOffset();
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    /** Ends a load: the footer shows its end text for its finish time, then slides out. */
    @Override
    public RefreshLayout finishLoadMore() {
        if (state != RefreshState.Loading) {
            return this;
        }
        setState(RefreshState.LoadFinish);
        int delay = footer != null ? footer.onFinish(this, true) : 0;
        postDelayed(() -> {
            if (state == RefreshState.LoadFinish) {
                animateOffsetTo(0f, RefreshState.None);
            }
        }, Math.max(delay, 0));
        return this;
    }

    // ---- layout ----

    private View content() {
        View footerView = footer != null ? footer.getView() : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != footerView) {
                return child;
            }
        }
        return null;
    }

    private int footerHeight() {
        if (footer == null) {
            return 0;
        }
        View view = footer.getView();
        int height = view.getHeight();
        return height > 0 ? height : Math.max(view.getMeasuredHeight(), view.getMinimumHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private void applyOffset() {
        View content = content();
        if (content != null) {
            content.setTranslationY(-offset);
        }
        if (footer != null) {
            footer.getView().setTranslationY(footerHeight() - offset);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
        if (newState == RefreshState.Loading && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
    }

    private void animateOffsetTo(float target, final RefreshState endState) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            applyOffset();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!canceled && endState != null) {
                    setState(endState);
                }
            }
        });
        animator.start();
    }

    private boolean canPull() {
        return enableLoadMore && footer != null && isEnabled()
                && (state == RefreshState.None || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad);
    }

    // ---- nested scrolling ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return isEnabled() && footer != null && (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        if (animator != null && canPull()) {
            animator.cancel();
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Moving back down while the footer shows first hides the footer.
        if (dy < 0 && offset > 0 && canPull()) {
            float used = Math.min(-dy, offset / DRAG_RATE);
            offset -= used * DRAG_RATE;
            consumed[1] = -(int) used;
            applyOffset();
            setState(offset > 0 ? pullState() : RefreshState.None);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed <= 0 || !canPull()) {
            return;
        }
        int footerHeight = footerHeight();
        if (enableAutoLoadMore) {
            setState(RefreshState.Loading);
            animateOffsetTo(footerHeight, null);
            return;
        }
        offset = Math.min(offset + dyUnconsumed * DRAG_RATE, footerHeight * 2f);
        applyOffset();
        setState(pullState());
    }

    private RefreshState pullState() {
        return offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad;
    }

    @Override
    public void onStopNestedScroll(View child) {
        super.onStopNestedScroll(child);
        if (state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            animateOffsetTo(footerHeight(), null);
        } else if (state == RefreshState.PullUpToLoad) {
            animateOffsetTo(0f, RefreshState.None);
        }
    }
}
