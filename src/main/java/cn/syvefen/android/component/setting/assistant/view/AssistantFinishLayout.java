/*
 * Limits a DropFinishLayout's drag-to-close interception to downward drags over a chosen title
 * view. On ACTION_MOVE it decides by itself, comparing raw screen coordinates with the parent's
 * downX, downY, mTouchSlop, canFinishByDrop and dropHeight; every other action goes to the parent.
 * Until setTitleView is called the hit test fails, so no move is intercepted.
 */
package cn.syvefen.android.component.setting.assistant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.view.DropFinishLayout;

/**
 * 可以限制触发区域的下拉关闭页面的控件
 */
@ClassExposed
public class AssistantFinishLayout extends DropFinishLayout {

    //限制响应的区域
    private View titleView;

    public AssistantFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssistantFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /*
    响应滑动拦截事件：
    向下滑动且触点落在限制区域内时才拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                int moveX = (int) ev.getRawX();
                // Example with mTouchSlop 8: down at y 100, then a move to y 120 with 3 px
                // sideways drift passes both slop checks, so interception then depends on the
                // flag, on downY being less than dropHeight and on the move point lying inside the
                // title view.
                return moveY - downY > mTouchSlop
                        && Math.abs(moveX - downX) < mTouchSlop
                        && canFinishByDrop
                        && downY < dropHeight
                        && isTouchPointInView(titleView, moveX, moveY);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    // 判断点击区域是否在某个控件上
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }


    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }
}
