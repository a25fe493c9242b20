/*
 * Classifies a drag as vertical or horizontal from its angle and reports a vertical fling on
 * release. The owner passes every MotionEvent to dispatchTouchEvent. ACTION_DOWN stores the start
 * point, each ACTION_MOVE measures the angle from it and records whether the drag was horizontal,
 * and ACTION_UP reads the vertical velocity from a VelocityTracker. True is returned only for an
 * up event that is fast enough vertically, after a move not classed as horizontal.
 */
package cn.syvefen.cpnt_voiceparty.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import cn.quarolor.insight.log.core.SLogKt;

public class FlingHelper {
    private GestureDetector mGestureDetector;
    private VelocityTracker mVelocityTracker;
    /**
     * Degrees. A drag is vertical when its angle from the horizontal exceeds this, and horizontal
     * when its angle from the vertical does.
     */
    private final float SLIDE_ANGLE = 45;
    /**
     * System fling speed bounds, scaled for screen density, in pixels per second.
     */
    private final int mMaximumFlingVelocity;
    private final int mMinimumFlingVelocity;
    private float downX, downY;
    /**
     * Written by each classified move and read on ACTION_UP. ACTION_DOWN does not reset it, so a
     * gesture without a classified move keeps the earlier gesture's value.
     */
    private boolean mIsSlideHorizontally;

    public FlingHelper(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Every boolean callback of this listener returns false, and the void ones are empty.
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent event) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent event, MotionEvent event1, float v, float v1) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent event) {

            }

            @Override
            public boolean onFling(MotionEvent event, MotionEvent event1, float v, float v1) {
                return false;
            }
        });
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        // Obtained lazily and recycled on ACTION_UP, so each gesture that ends in an up starts
        // with fresh samples.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();

                //x轴位移
                float x = Math.abs(moveX - downX);
                //y轴位移
                float y = Math.abs(moveY - downY);
                //通过位移和滑动的角度求出滑动的斜边长度
                double z = Math.sqrt(x * x + y * y);

                //通过三角函数求出滑动的角度,sin=对边/斜边
                int sinY = Math.round((float) (Math.asin(y / z) / Math.PI * 180));
                // Each angle is the asin of one leg over the hypotenuse, in degrees, and the pair
                // sums to about 90. Example: dx 30 and dy 40 give z 50, sinY 53 and sinX 37, so
                // only upAndDown holds. With no movement both ratios are NaN, round gives 0 and
                // nothing is set.
                int sinX = Math.round((float) (Math.asin(x / z) / Math.PI * 180));

                //判断用户操作 与方向角进行比较
                boolean upAndDown = sinY > SLIDE_ANGLE;
                boolean leftOrRight = sinX > SLIDE_ANGLE;

                boolean siUp = false, siDown = false, siLeft = false, siRight = false;

                if (moveY < downY && upAndDown) {
                    siUp = true;
                }
                if (moveY > downY && upAndDown) {
                    siDown = true;
                }
                if (moveX < downX && leftOrRight) {
                    siLeft = true;
                }
                if (moveX > downX && leftOrRight) {
                    siRight = true;
                }

                // Vertical is checked first, though rounding lets at most one axis pass 45. An
                // exact diagonal sets neither and leaves the flag as it was.
                if (siUp) {
                    SLogKt.SLogApi.d("devlog01", "向上滑动");
                    mIsSlideHorizontally = false;
                } else if (siDown) {
                    SLogKt.SLogApi.d("devlog01", "向下滑动");
                    mIsSlideHorizontally = false;
                } else if (siLeft) {
                    SLogKt.SLogApi.d("devlog01", "向左边滑动");
                    mIsSlideHorizontally = true;
                } else if (siRight) {
                    mIsSlideHorizontally = true;
                    SLogKt.SLogApi.d("devlog01", "向右边滑动");
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give pixels per second, clamped to the maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                float yVelocity = mVelocityTracker.getYVelocity();
                SLogKt.SLogApi.dOnlyPrint("devlog01", "velocityY--" + yVelocity + " mMinimumFlingVelocity " + mMinimumFlingVelocity);
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                // Either vertical direction counts. A slow release, or a fast one after a
                // horizontal move, falls through to false.
                if (Math.abs(yVelocity) > mMinimumFlingVelocity && !mIsSlideHorizontally) {
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }
}
