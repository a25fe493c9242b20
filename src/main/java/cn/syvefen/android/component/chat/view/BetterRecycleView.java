/*
 * A RecyclerView that records where the tracked pointer went down, then lets the base class
 * intercept a MOVE only after that pointer has passed the touch slop along an axis the layout
 * manager can scroll. This leaves small moves and moves along a non-scrolling axis to child views.
 * setScrollingTouchSlop keeps the local slop in step with the base class.
 */
package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按滑动方向判断是否拦截触摸事件的 RecyclerView
 */
public class BetterRecycleView extends RecyclerView {
    //无效的触点 id
    private static final int INVALID_POINTER = -1;
    //当前跟踪的触点 id
    private int mScrollPointerId = INVALID_POINTER;
    //默认移动的阀值
    private int mTouchSlop;
    //按下时的坐标点
    private int mInitialTouchX;
    private int mInitialTouchY;

    public BetterRecycleView(Context context) {
        super(context);
        init();
    }

    //覆盖的第二个构造函数，第1个参数是上下文环境，第2个参数包含了在XML文件中设置的参数
    public BetterRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    //覆盖的第三个构造函数，第3个参数是类型的风格声明
    public BetterRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 获取默认移动距离的阀值
     */
    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 移动超过阀值且方向可滑动时才交给 RecyclerView 判断是否拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        final int actionIndex = MotionEventCompat.getActionIndex(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The first pointer becomes the tracked one, and +0.5 rounds its position to the
                // nearest pixel.
                mScrollPointerId = MotionEventCompat.getPointerId(ev, 0);
                mInitialTouchX = (int) (ev.getX() + 0.5F);
                mInitialTouchY = (int) (ev.getY() + 0.5F);
                return super.onInterceptTouchEvent(ev);
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A newly added finger takes over tracking, and its position becomes the new
                // origin.
                mScrollPointerId = MotionEventCompat.getPointerId(ev, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(ev, actionIndex) + 0.5F);
                mInitialTouchY = (int) (MotionEventCompat.getY(ev, actionIndex) + 0.5F);
                return super.onInterceptTouchEvent(ev);

            case MotionEvent.ACTION_MOVE:
                final int index = MotionEventCompat.findPointerIndex(ev, mScrollPointerId);
                // When the tracked pointer is no longer in the event, the move is never
                // intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (MotionEventCompat.getX(ev, index) + 0.5F);
                final int y = (int) (MotionEventCompat.getY(ev, index) + 0.5F);
                // Once dragging has started, the base class decides alone.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // Example: a vertical-only list with a slop of 16 and dx = 40, dy = 20 does
                    // not intercept, because 20 is less than 40 and horizontal scrolling is off. A
                    // mostly sideways swipe stays with the child. When both axes scroll, the
                    // dominance test is skipped. A layout manager must be set.
                    if (canScrollHorizontally
                            && Math.abs(dx) > mTouchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                            startScroll = true;

                    }
                    if (canScrollVertically
                            && Math.abs(dy) > mTouchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                            startScroll = true;
                    }
                    return startScroll && super.onInterceptTouchEvent(ev);
                }
                return super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other constant leaves mTouchSlop unchanged.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }
}
