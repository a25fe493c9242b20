/*
 * Turns horizontal drags and flings into a scroll position, and that position gives the ruler's
 * scale. Drags move the scroll directly within 0..mLength and pull the edge glow at either end. On
 * release, a fast enough swipe starts an OverScroller fling that computeScroll advances each
 * frame. A slow release snaps at once. Every scroll change updates mCurrentScale, the parent's
 * copy and onScaleChanging. settle rounds to a whole scale and calls afterScaleChanged once, after
 * a slow release or after a fling finishes.
 */
package cn.syvefen.android.mediaedit.views.bgm;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * A ruler dragged sideways: a drag scrolls it, a fling keeps it moving, the scroll stays within
 * the range (the edge glows when pulled past it), and once it stops it settles on a whole scale
 * and tells the callback.
 */
public class HorizontalRuler extends InnerRuler {

    /**
     * Fling speed limits from the system, in pixels per second; slower releases snap instead of
     * flinging.
     */
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastX;
    /**
     * True only while a fling started here is running, so computeScroll settles once when it ends
     * and not on every idle frame.
     */
    private boolean mFlinging;

    public HorizontalRuler(Context context, BooheeRuler parent) {
        super(context, parent);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is released on UP or CANCEL, so each gesture obtains a new one.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops a running fling so the finger takes over at once.
                if (!mOverScroller.isFinished()) {
                    mOverScroller.abortAnimation();
                }
                mFlinging = false;
                mLastX = x;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only whole pixels are scrolled, and mLastX moves by that amount, so the fraction
                // carries to the next move. From 100 to 97.6, dx is 2, mLastX becomes 98, and the
                // 0.4 is kept.
                int dx = (int) (mLastX - x);
                mLastX -= dx;
                int target = getScrollX() + dx;
                // The pull is the overshoot as a fraction of the view width; Math.max guards a
                // zero width.
                if (target < 0) {
                    mStartEdgeEffect.onPull((float) -target / Math.max(1, getWidth()));
                } else if (target > mLength) {
                    mEndEdgeEffect.onPull((float) (target - mLength) / Math.max(1, getWidth()));
                }
                scrollTo(clamp(target), 0);
                postInvalidateOnAnimation();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second and capped at the system maximum.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityX = (int) mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mStartEdgeEffect.onRelease();
                mEndEdgeEffect.onRelease();
                // Finger velocity is negated because a rightward swipe moves the scroll toward
                // lower scales; the fling is bounded to 0..mLength.
                if (Math.abs(velocityX) > mMinimumVelocity) {
                    mFlinging = true;
                    mOverScroller.fling(getScrollX(), 0, -velocityX, 0, 0, mLength, 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        // Clamped again because the scroller's position can still fall outside the scroll range.
        if (mOverScroller.computeScrollOffset()) {
            scrollTo(clamp(mOverScroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        } else if (mFlinging) {
            mFlinging = false;
            settle();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: with an interval of 24 px and minScale 0, a scroll of 240 px is scale 10 and
        // 252 px is 10.5.
        mCurrentScale = (float) l / mParent.getInterval() + mParent.getMinScale();
        mParent.onScaleChanged(mCurrentScale);
        if (mRulerCallback != null) {
            mRulerCallback.onScaleChanging(mCurrentScale);
        }
    }

    /** Snaps to the nearest whole scale and reports it. */
    private void settle() {
        // Example: a scale of 10.5 rounds to 11 and 10.4 rounds to 10.
        float scale = Math.round(mCurrentScale);
        goToScale(scale);
        if (mRulerCallback != null) {
            mRulerCallback.afterScaleChanged(mCurrentScale);
        }
    }

    @Override
    public void goToScale(float scale) {
        // Inverse of the scale formula; with an interval of 24 and minScale 0, scale 10 is x =
        // 240.
        int x = Math.round((scale - mParent.getMinScale()) * mParent.getInterval());
        scrollTo(clamp(x), 0);
        // Recomputed from the actual scroll, so a scale outside the range reports the clamped end
        // rather than the requested value.
        mCurrentScale = (float) getScrollX() / mParent.getInterval() + mParent.getMinScale();
        mParent.onScaleChanged(mCurrentScale);
        invalidate();
    }

    private int clamp(int x) {
        // Keeps scroll positions within the ruler's length; with mLength 2400, -30 becomes 0 and
        // 2500 becomes 2400.
        return Math.max(0, Math.min(mLength, x));
    }
}
