/*
 * Avatar view that tells a quick downward flick apart from an ordinary touch. On press it stops
 * the parent from intercepting touch events. A downward drag of more than 20 pixels within 150 ms
 * plays a short wobble animation and swallows the gesture. Once 150 ms pass without such a flick,
 * the parent may intercept again and events go to the superclass as usual.
 */
package cn.syvefen.lib_input.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;

/**
 * @Description:头像拦截滑动事件
 */
public class RingAvatarTouchView extends RingAvatarView {

    private static final long MAX_TIME = 150;

    private static final int MAX_INSTANCE = 20;

    private float startY = 0;
    private long startTime = 0;
    private boolean isMove = false;
    private boolean disallowIntercept = false;

    public RingAvatarTouchView(Context context) {
        super(context);
    }


    public RingAvatarTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public RingAvatarTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Posted so that width and height are measured; pivots at the bottom centre and swings the
     * rotation through 13, -13, 10 and -10 degrees back to 0 over 250 ms.
     */
    private void doudouAnimator(View view) {
        view.post(() -> {
            //设置缩放/旋转中心点
            view.setPivotX(view.getWidth() / 2f);
            view.setPivotY(view.getHeight());

            //这里使用旋转
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 13f, 0, -13f, 0f, 10f, 0f, -10f, 0f);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(250);
            animator.start();
        });
    }

    /**
     * Caches the last request so the parent is only told when the value actually changes.
     */
    private void setDisallowIntercept(boolean value) {
        if (value != disallowIntercept) {
            disallowIntercept = value;
            getParent().requestDisallowInterceptTouchEvent(value);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setDisallowIntercept(true);
                isMove = false;
                startY = event.getY();
                startTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                setDisallowIntercept(false);
                // After a flick the UP is consumed here, so the superclass never sees it and its
                // click handling does not run.
                if (isMove) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float tempY = event.getY() - startY;
                long temptime = System.currentTimeMillis() - startTime;
                // Example: a move 25 px down at 100 ms after the press counts as a flick, while
                // the same move at 160 ms takes the else branch. Upward moves never qualify, since
                // tempY is then negative.
                if (tempY > 20 && temptime < MAX_TIME) {
                    isMove = true;
                    doudouAnimator(RingAvatarTouchView.this);
                    return true;
                } else if (temptime >= MAX_TIME) {
                    setDisallowIntercept(false);
                    return super.onTouchEvent(event);
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
