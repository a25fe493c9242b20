/*
 * Lets the user drag a page down to close it by scrolling the parent view rather than moving this
 * layout. onInterceptTouchEvent decides when a drag starts, onTouchEvent makes the parent follow
 * the finger, and on release either scrollBottom or scrollOrigin starts the shared Scroller.
 * computeScroll then animates the parent and fires onFinish. mParentView and viewHeight come from
 * onLayout, so touches and scrolls depend on a layout pass having run first.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.syvefen.lib.basic.utils.ScreenUtils;

/**
 * A layout that scrolls its parent down with a downward drag started within dropHeight of the
 * top, and reports onFinish once it is dragged more than 100px, so the page can close.
 */
public class DropFinishLayout extends RelativeLayout {

    /**
     * Scroller类
     */
    private Scroller mScroller;

    private OnFinishListener onFinishListener;

    /**
     * 可触发下拉关闭的按下区域高度
     */
    public int dropHeight;

    /**
     * 父容器
     */
    private ViewGroup mParentView;

    /**
     * 触发移动事件的最小距离
     */
    public int mTouchSlop;

    /**
     * 已经关闭
     */
    private boolean isFinish;

    /**
     * 本容器高度
     */
    private int viewHeight;

    /**
     * 手指按下的Y
     */
    public int downY;

    public int downX;

    public int tempY;
    /**
     * 是否正在滑动
     */
    private boolean isSilding;

    public boolean canFinishByDrop = true;

    public DropFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取最小的滑动距离
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    /**
     * 滑动到屏幕底部外面
     */
    private void scrollBottom() {
        // With viewHeight 2000 and scrollY -150, dy is 1850, so the scroll delta is -1950. The
        // parent ends at -2100, which moves the content fully below the bottom plus another 100px.
        int dy = viewHeight + mParentView.getScrollY();
        mScroller.startScroll(0, mParentView.getScrollY(), 0, -dy - 100, 500);
        postInvalidate();
    }

    /**
     * Drives the parent scroll from the Scroller. The animation is cut off once the offset leaves
     * less than 100px of screen height, and the finish listener runs once the scroll has ended
     * while isFinish is true.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            // With a 2200px screen, the animation is stopped once the current Y passes -2100. The
            // forced stop makes isFinished true in this same pass, so the check below can fire.
            if (ScreenUtils.getScreenHeight() - Math.abs(mScroller.getCurrY()) < 100) {
                mScroller.forceFinished(true);
            }
            if (isFinish && mScroller.isFinished()) {
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                } else {
                    // scroll origin
                    scrollOrigin();
                    isFinish = false;
                }
            }
        }
    }

    /**
     * 是否拦截事件的分发
     *
     * @param ev 事件
     * @return boolean
     *
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                // tempY holds the last raw Y, so onTouchEvent can compute a per-move delta
                // starting from the down point.
                downY = tempY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                int moveX = (int) ev.getRawX();
                //Y轴向下位移大于最小距离，且X轴位移小于最小距离，意味着这是在下拉
                if (moveY - downY > mTouchSlop && Math.abs(moveX - downX) < mTouchSlop
                        && canFinishByDrop && downY < dropHeight) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //获取父容器
        if (changed) {
            // This is only refreshed when the layout changes. The cast assumes the parent is a
            // ViewGroup.
            mParentView = (ViewGroup) getParent();
            viewHeight = getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int scrollY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) event.getRawY();
                // deltaY is negative for downward movement. For example, a finger moving from 500
                // to 520 gives -20, and scrollBy(0, -20) moves the content 20px down.
                int deltaY = tempY - moveY;
                tempY = moveY;
                if (Math.abs(moveY - downY) > mTouchSlop
                        && Math.abs((int) event.getRawX() - downX) < mTouchSlop) {
                    isSilding = true;
                }
                // The parent only follows while the finger is at or below its down point. Dragging
                // above the start stops the following, but the offset already reached is kept.
                if (moveY - downY >= 0 && isSilding) {
                    //跟随移动
                    mParentView.scrollBy(scrollY, deltaY);
                    if (onFinishListener != null) {
                        // The listener receives the per-move delta, not the total offset.
                        onFinishListener.onScroll(deltaY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isSilding = false;
                // Scroll values are negative when the content is moved down, so a drag of at least
                // 100px closes the page.
                if (mParentView.getScrollY() <= -100) {
                    //下拉超过阈值，关闭
                    isFinish = true;
                    scrollBottom();
                } else {
                    //复原
                    scrollOrigin();
                    isFinish = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isSilding = false;
                scrollOrigin();
                isFinish = false;
                break;
        }
        // Every event is consumed so that the later MOVE and UP events of the gesture reach this
        // layout.
        return true;
    }

    /**
     * 滚动回原位
     */
    public void scrollOrigin() {
        int scrollY = mParentView.getScrollY();
        // A delta of -scrollY makes the animation end at scrollY 0, the unshifted position.
        mScroller.startScroll(0, mParentView.getScrollY(), 0, -scrollY, 500);
        postInvalidate();
    }

    public void setCanFinishByDrop(boolean canFinishByDrop) {
        this.canFinishByDrop = canFinishByDrop;
    }

    public void setDropHeight(int dropHeight) {
        this.dropHeight = dropHeight;
    }

    /**
     * 设置OnFinishListener
     *
     * @param listener listener
     */
    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    public interface OnFinishListener {
        /**
         * 滑动
         */
        void onScroll(int positionY);

        /**
         * 关闭
         */
        void onFinish();
    }
}
