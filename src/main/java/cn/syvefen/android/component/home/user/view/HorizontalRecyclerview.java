/*
 * A RecyclerView that settles, step by step, whether it or an ancestor owns a drag. On down it
 * asks the great-grandparent not to intercept. On each move it compares the horizontal and
 * vertical travel since the previous event to decide whether the direct parent may intercept. Raw
 * screen coordinates are kept in lastX/lastY between events.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可以左右滑动的列表，横向滑动时阻止父View拦截事件
 */

public class HorizontalRecyclerview extends RecyclerView {
    int lastX = 0;
    int lastY = 0;

    public HorizontalRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerview(Context context) {
        super(context);
    }

    public HorizontalRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are relative to the screen, so the step sizes do not change when this
        // view itself moves.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // These start at zero on every call, so they hold only this event's step and not the total
        // travel, e.g. moving from (100,50) to (108,53) gives 8 against 3 and the gesture stays
        // horizontal.
        int dealtX = 0;
        int dealtY = 0;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Requires the view to be nested at least three levels deep, since each
                // getParent() result is dereferenced.
                getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                //这里是否拦截的判断依据是左右滑动和上下滑动的距离差
                if (dealtX >= dealtY) {//左右滑动事件交给自己处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {//否则事件交给父View处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
