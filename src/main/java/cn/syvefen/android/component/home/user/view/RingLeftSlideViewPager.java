/*
 * A pager that detects a decisive leftward swipe in dispatchTouchEvent and, on release, moves to
 * the next page itself. Down resets the flag and records the pointer and start position. Moves
 * check the active pointer's travel against the paging touch slop. Up, after a detected swipe,
 * advances one page and consumes the event.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.common.view.NoScrollViewPager;

public class RingLeftSlideViewPager extends NoScrollViewPager {
    private static final String TAG = "RingLeftSlideViewPager";
    private int mActivePointerId = MotionEvent.INVALID_POINTER_ID;
    private float beforeX;
    private float beforeY;
    private float mInitialMotionX;
    private int mTouchSlop;
    private boolean isConsumed;

    public RingLeftSlideViewPager(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RingLeftSlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Paging slop is the system's minimum drag distance, in pixels, before a move counts as a
        // page swipe.
        mTouchSlop = configuration.getScaledPagingTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() is compared unmasked, so down and up events for extra fingers carry a
        // pointer index in the high bits and fall to the default branch.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isConsumed = false;
                mActivePointerId = ev.getPointerId(0);
                beforeX = ev.getX();
                mInitialMotionX = beforeX;
                beforeY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded pointer, or whose pointer has left the event, is passed
                // on without detection.
                if (mActivePointerId == MotionEvent.INVALID_POINTER_ID) {
                    break;
                }
                final int activePointerIndex = ev.findPointerIndex(mActivePointerId);
                if (activePointerIndex == -1) {
                    SLogKt.SLogApi.d(TAG, "Invalid pointerId=" + mActivePointerId + " in onInterceptTouchEvent");
                    break;
                }

                final float x = ev.getX(activePointerIndex);
                final float y = ev.getY(activePointerIndex);
                final float dx = x - beforeX;
                final float yDiff = Math.abs(y - beforeY);
                // With a slop of 16px, down at (300,200) and a move to (270,210) gives dx -30: 30
                // exceeds 16 and half of 30 is 15, more than the vertical 10, so the swipe counts;
                // a vertical 20 would not.
                if (!isConsumed && dx < 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) * 0.5 > yDiff) {
                    isConsumed = true;
                    // Once the flag is set no further moves are tested until the next down resets
                    // it.
                    beforeX = mInitialMotionX;
                    beforeY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isConsumed) {
                    // On the last page ViewPager clamps the index, so the page stays the same.
                    setCurrentItem(getCurrentItem() + 1, true);
                    isConsumed = false;
                    // The up event is not passed to super, so neither the base pager nor its
                    // children see it.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
