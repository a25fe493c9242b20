/*
 * An image view the user can drag with one finger and pinch-zoom with two, which snaps back into
 * place when a drag ends. Touch handling changes only the view's translation and scale, while a
 * mode field records whether the current gesture is a drag or a zoom. Callers must call setSize,
 * then setInitScale and setPos, because the snap-back bounds are computed from the width, the
 * height and the recorded window position. The measured size is always the screen width across,
 * and its height is that width times the initial scale when that scale is above 1.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import cn.syvefen.lib.basic.utils.ScreenUtils;

public class TouchRollbackImageView extends AppCompatImageView {
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;

    private PointF startF = new PointF();
    /**
     * Computed whenever a zoom starts but not read anywhere in this class.
     */
    private PointF midF;

    private float mInitScale = 1;
    private float oldDis = 1;
    private float saveRotate = 0;
    private int mode = MODE_NONE;
    private int mHeight;
    private int mWidth;
    /**
     * Holds left, top and right in window coordinates, plus the screen width, which serves as the
     * visible height when snapping vertically.
     */
    private int[] recPos = new int[4];
    private Context mContext;

    public TouchRollbackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    private float calDis(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private PointF calMidPoint(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        return new PointF(x / 2, y / 2);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0 in degrees, from -180 to 180; it is only
     * stored and printed and never applied to the view.
     */
    private float calRotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 回弹图片的位置
     */
    private void restorePosition(int[] location) {
        //X方向位置
        int moveToX = -1;
        // Width after scaling; with mWidth 1000 and scale 1.2 this is 1200, giving a snap
        // translation of (1200 - 1000) / 2 = 100.
        int realWidth = (int) (mWidth * getScaleX());
        if (location[0] + realWidth < ScreenUtils.getScreenWidth()) {
            //右侧有空隙
            moveToX = (mWidth - realWidth) / 2;
        }
        // Checked after the right-gap case, so when there is a gap on both sides the left-edge
        // result wins.
        if (location[0] > 0) {
            moveToX = (realWidth - mWidth) / 2;
        }

        //Y方向位置
        int moveToY = -1;
        int realHeight = (int) (mHeight * getScaleY());
        // Bottom edge relative to the recorded top, compared with the visible height taken from
        // recPos[3].
        if (location[1] - recPos[1] + realHeight < recPos[3]) {
            if (mInitScale > 1) {
                // For a tall image this returns to the upward shift used in setPos, but across the
                // whole width rather than half of it.
                moveToY = (int) ((1 - mInitScale) * mWidth);
            } else {
                moveToY = (mHeight - realHeight) / 2;
            }
        }
        if (location[1] > recPos[1]) {
            moveToY = (realHeight - mHeight) / 2;
        }

        // -1 is the marker for no move, so a computed target of exactly -1 would be skipped as
        // well.
        if (moveToX != -1) {
            setTranslationX(moveToX);
        }
        if (moveToY != -1) {
            setTranslationY(moveToY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mInitScale > 1) {
            // With a 1080 screen width and a scale of 1.5, the height is 1620.
            float height = ScreenUtils.getScreenWidth() * mInitScale;
            setMeasuredDimension(ScreenUtils.getScreenWidth(), (int) (height));
        } else {
            setMeasuredDimension(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startF.set(event.getX(), event.getY());
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                System.out.println(event.getActionIndex());
                // Dragging goes on with whichever of the first two pointers is still down, so the
                // view does not jump; pointers with higher indices are ignored.
                if (event.getActionIndex() == 0) {
                    startF.set(event.getX(1), event.getY(1));
                } else if (event.getActionIndex() == 1) {
                    startF.set(event.getX(0), event.getY(0));
                }
                mode = MODE_DRAG;

                // Undoes a zoom-out below the natural size once the second finger lifts.
                if (getScaleX() < 1) {
                    setScaleX(1);
                    setScaleY(1);
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDis = calDis(event);
                // A spread of 10 px or less is treated as one touch point, which avoids an
                // unstable ratio later when dividing by oldDis.
                if (oldDis > 10) {
                    midF = calMidPoint(event);
                    mode = MODE_ZOOM;
                }
                saveRotate = calRotation(event);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    float dx = event.getX() - startF.x;
                    float dy = event.getY() - startF.y;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                } else if (mode == MODE_ZOOM && event.getPointerCount() == 2) {
                    float newDis = calDis(event);
                    float rotation = calRotation(event);
                    if (newDis > 10f) {
                        // oldDis is not refreshed while moving, so each move event multiplies the
                        // current scale by the ratio to the starting spread.
                        float tScale = newDis / oldDis;
                        setScaleX(getScaleX() * tScale);
                        setScaleY(getScaleY() * tScale);
                    }
                    System.out.println("degree" + rotation);
                }

                break;
            case MotionEvent.ACTION_UP:
                // Only a drag snaps back when released; a zoom that ends with ACTION_UP keeps its
                // translation.
                if (mode == MODE_DRAG) {
                    int[] location = new int[2];
                    getLocationInWindow(location);
                    restorePosition(location);
                }
                mode = MODE_NONE;
                break;
        }
        // Every event is consumed, so the parent never receives touches that land on this view.
        return true;
    }

    public void setInitScale(float scale) {
        mInitScale = scale;
    }

    /**
     * Must run after the view is laid out and after setSize, because it reads the window location
     * and mWidth.
     */
    public void setPos() {
        int[] location = new int[2];
        getLocationInWindow(location);
        recPos[0] = location[0];
        recPos[1] = location[1];
        recPos[2] = recPos[0] + mWidth;
        recPos[3] = ScreenUtils.getScreenWidth();
        if (mInitScale > 1) {
            // Shifts a tall image up by half of its extra height; with mWidth 1080 and a scale of
            // 1.5 that gives (1 - 1.5) * 1080 / 2 = -270.
            setTranslationY((1 - mInitScale) * mWidth / 2);
        }
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
