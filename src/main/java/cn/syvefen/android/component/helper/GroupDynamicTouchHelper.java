/*
 * Tracks a single-finger downward drag from raw MotionEvents and calls
 * IDragDownCallback.onDragDown once the finger has moved far enough past the touch slop. The
 * owning view forwards each event to onTouchEvent. checkActionDown records the start Y,
 * startDragging marks the drag once the slop is crossed, and moveSpinner fires the callback.
 * mIsCallback limits it to one call until ACTION_UP or ACTION_CANCEL resets the state. The return
 * value is false on up, cancel, upward movement and pointer errors, and true otherwise.
 */
package cn.syvefen.android.component.helper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import cn.quarolor.insight.log.core.SLogKt;

/**
 * 根据下拉距离调用回调方法
 *
 */
public class GroupDynamicTouchHelper {
    private static final String LOG_TAG = "GroupDynamicTouchHelper";

    /**
     * At 1.0 the threshold is compared against raw pixels of finger travel.
     */
    private static final float DRAG_RATE = 1.0f;

    private static final int INVALID_POINTER = -1;

    private float mInitialDownY;

    private float mInitialMotionY;

    /**
     * Pixels of travel past the slop point needed to fire the callback. The constructor replaces
     * the default of 30.
     */
    private int mDistance = 30;

    private boolean mIsBeingDragged;

    /**
     * Set once the callback has fired in the current gesture, so later moves do not call it again.
     */
    private boolean mIsCallback;

    private int mActivePointerId = INVALID_POINTER;

    private int mTouchSlop;

    private IDragDownCallback mDragDownCallback;

    public GroupDynamicTouchHelper(Context context, int distance) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mDistance = distance;
    }

    public void setDragCallback(IDragDownCallback callback) {
        mDragDownCallback = callback;
    }


    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        int pointerIndex;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (checkActionDown(ev)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerIndex = ev.getActionIndex();
                if (pointerIndex < 0) {
                    SLogKt.SLogApi.e(LOG_TAG, "Got ACTION_POINTER_DOWN event but have an invalid action index.");
                    return false;
                }
                mActivePointerId = ev.getPointerId(pointerIndex);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Calling this on moves as well picks up a start point when no ACTION_DOWN was
                // seen, since it only acts while no pointer is tracked.
                if (checkActionDown(ev)) {
                    return false;
                }
                pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    SLogKt.SLogApi.e(LOG_TAG, "Got ACTION_MOVE event but have an invalid" + " active pointer id.");
                    return false;
                }
                final float y = ev.getY(pointerIndex);
                startDragging(y);
                if (mIsBeingDragged) {
                    // For example, with slop 16, a down at y=100 and a move to y=150, the drag
                    // starts from 116 and overScrollTop is 34. That reaches a distance of 30.
                    final float overScrollTop = (y - mInitialMotionY) * DRAG_RATE;
                    if (overScrollTop > 0) {
                        moveSpinner(overScrollTop);
                    } else {
                        // Travel back above the slop point reports the event as unhandled.
                        return false;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP: {
                pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    SLogKt.SLogApi.e(LOG_TAG, "Got ACTION_UP event but don't have an active pointer id.");
                    return false;
                }

                if (mIsBeingDragged) {
                    final float y = ev.getY(pointerIndex);
                    final float overScrollTop = (y - mInitialMotionY) * DRAG_RATE;
                    mIsBeingDragged = false;
                    finishSpinner(overScrollTop);
                }
                // Clears the one-shot flag and the pointer, so the next gesture starts over in
                // checkActionDown.
                mIsCallback = false;
                mActivePointerId = INVALID_POINTER;
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                mIsCallback = false;
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                return false;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns true only when the first pointer cannot be resolved. It records a start point only
     * while no pointer is tracked, so an ACTION_DOWN after an up that returned early keeps the old
     * start.
     */
    private boolean checkActionDown(MotionEvent ev) {
        if (mActivePointerId == INVALID_POINTER) {
            int pointerIndex = ev.getPointerId(0);
            mActivePointerId = pointerIndex;
            pointerIndex = ev.findPointerIndex(mActivePointerId);
            if (pointerIndex < 0) {
                SLogKt.SLogApi.e(LOG_TAG, "Got ACTION_DOWN event but have an invalid" + " active pointer id.");
                return true;
            }
            mInitialDownY = ev.getY(pointerIndex);
            this.mIsBeingDragged = false;
            this.mIsCallback = false;
        }
        return false;
    }



    private void moveSpinner(float overScrollTop) {
        if (mIsCallback) {
            return;
        }
        if (overScrollTop >= mDistance && mDragDownCallback != null) {
            mIsCallback = true;
            mDragDownCallback.onDragDown();
        }
    }

    private void finishSpinner(float overScrollTop) {
    }

    /**
     * When the tracked finger lifts, tracking moves to the other of the first two pointers: index
     * 1 if index 0 left, otherwise index 0.
     */
    private void onSecondaryPointerUp(MotionEvent e) {
        final int pointerIndex = e.getActionIndex();
        final int pointerId = e.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = e.getPointerId(newPointerIndex);
        }
    }

    /**
     * The drag starts only after the finger has gone more than mTouchSlop below the down point.
     * Later travel is measured from that slop point rather than from the down point.
     */
    private void startDragging(float y) {
        final float yDiff = y - mInitialDownY;
        if (yDiff > mTouchSlop && !mIsBeingDragged) {
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mIsBeingDragged = true;
        }
    }

    /**
     * Receives at most one onDragDown between resets of the gesture state.
     */
    public interface IDragDownCallback {
        void onDragDown();
    }
}
