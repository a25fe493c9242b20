/*
 * Frame layout that decides, from the direction of each drag, whether its parent may intercept the
 * touch stream. Its own interception is left to the default FrameLayout behaviour. Only down and
 * move events change the parent's permission.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 拦截事件布局
 */
public class ChatPageLayout extends FrameLayout {

    private static final String TAG = ChatPageLayout.class.getSimpleName();

    public ChatPageLayout(@NonNull Context context) {
        super(context);
    }


    public ChatPageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatPageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private float downX;
    private float downY;

    /**
     * The down position is stored so that every move compares the total drag since the touch
     * began, not just the last step.
     */
    private void handleInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float absX = Math.abs(ev.getX() - downX);
                float absY = Math.abs(ev.getY() - downY);
                // 横向滑动交给父布局处理，其余情况不允许父布局拦截
                if (absX > absY) {
                    // A drag of 30 px across and 10 px down lets the parent intercept. A drag of
                    // 10 across and 30 down keeps it blocked, and so does an exact tie.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }
}
