package com.google.android.material.appbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's AppBarLayout behavior with a spring pull-down of the header: pulling the list down
 * while the header is fully shown stretches the app bar past its resting height (half a pixel per
 * pixel pulled); scrolling up takes the stretch back first, and letting go springs it back.
 * mPreHeadHeight is the resting height; the pages keep it in step with the layout (by reflection).
 * Letting go of a pull longer than the touch slop posts the refresh event d_2 on the EventBus.
 */
public class AppBarLayoutSpringBehavior extends AppBarLayout.Behavior {

    private static final float DAMPING = 0.5f;
    private static final long RECOVER_DURATION = 200L;

    /** The header's height at rest. */
    private int mPreHeadHeight;
    /** How far the header is stretched now, in px. */
    private int mOffsetSpring;
    private ValueAnimator mSpringRecoverAnimator;

    public AppBarLayoutSpringBehavior() {
    }

    public AppBarLayoutSpringBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        if (mPreHeadHeight <= 0 && mOffsetSpring == 0) {
            mPreHeadHeight = abl.getHeight();
        }
        return handled;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (mSpringRecoverAnimator != null && mSpringRecoverAnimator.isRunning()) {
            mSpringRecoverAnimator.cancel();
        }
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {
        // Scrolling up while stretched gives the stretch back before anything moves.
        if (dy > 0 && mOffsetSpring > 0 && type == ViewCompat.TYPE_TOUCH) {
            int used = Math.min(dy, Math.round(mOffsetSpring / DAMPING));
            setSpringOffset(child, mOffsetSpring - Math.round(used * DAMPING));
            consumed[1] = used;
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
                               int[] consumed) {
        // The list is at its top and the header fully shown: the rest of the pull stretches it.
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH && getTopAndBottomOffset() == 0 && mPreHeadHeight > 0) {
            setSpringOffset(child, mOffsetSpring + Math.round(-dyUnconsumed * DAMPING));
            consumed[1] += dyUnconsumed;
            return;
        }
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                type, consumed);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        if (mOffsetSpring > 0) {
            if (mOffsetSpring > ViewConfiguration.get(abl.getContext()).getScaledTouchSlop()) {
                EventBus.getDefault().post(new d_2());
            }
            recover(abl);
        }
    }

    private void recover(final AppBarLayout abl) {
        if (mSpringRecoverAnimator == null) {
            mSpringRecoverAnimator = new ValueAnimator();
            mSpringRecoverAnimator.setDuration(RECOVER_DURATION);
            mSpringRecoverAnimator.setInterpolator(new DecelerateInterpolator());
        } else if (mSpringRecoverAnimator.isRunning()) {
            mSpringRecoverAnimator.cancel();
        }
        mSpringRecoverAnimator.removeAllUpdateListeners();
        mSpringRecoverAnimator.addUpdateListener(animation -> setSpringOffset(abl, (int) animation.getAnimatedValue()));
        mSpringRecoverAnimator.setIntValues(mOffsetSpring, 0);
        mSpringRecoverAnimator.start();
    }

    private void setSpringOffset(AppBarLayout abl, int offset) {
        mOffsetSpring = Math.max(0, offset);
        ViewGroup.LayoutParams lp = abl.getLayoutParams();
        lp.height = mPreHeadHeight + mOffsetSpring;
        abl.setLayoutParams(lp);
    }
}
