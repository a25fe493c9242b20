/*
 * Wraps a horizontal scroll view so that one listener hears every scroll change together with a
 * state: TOUCH_SCROLL while a finger moves, FLING after the finger lifts while the position keeps
 * changing, and IDLE once it stops. onScrollChanged caches the latest offsets, so the touch
 * handler and the polling runnable can re-report them. On lift, a runnable on the Handler samples
 * getScrollX every scrollDealy ms until two samples match. A new move or a detach cancels the
 * polling.
 */
package cn.syvefen.lib.sensetime.media.video.edit.clip.view.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollWithListenView
 * 水平方向可监听滑动的ScrollView
 *
 */
public class HorizontalScrollWithListenView extends HorizontalScrollView {
    int l;
    int t;
    int oldl;
    int oldt;
    public OnScrollListener mOnScrollListener;
    private Handler mHandler = new Handler();
    /**
     * 上一次检测时的水平滚动位置
     */

    private int currentX = -9999999;
    private ScrollType scrollType = ScrollType.IDLE;
    private int scrollDealy = 50;//mScrollDealy为监听频率

    public HorizontalScrollWithListenView(Context context) {
        super(context);
    }

    public HorizontalScrollWithListenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollWithListenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalScrollWithListenView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Example with samples 300, 340, 340: the first two polls report FLING and store the
            // position, and the third matches and reports IDLE without rescheduling. The listener
            // gets the cached offsets, not the sampled X.
            if (getScrollX() == currentX) {//当滚动的最后一个位置==当前位置时,说明停止了滚动
                scrollType = ScrollType.IDLE;
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollChanged(l, t, oldl, oldt, scrollType);
                }
                // Drops any other pending copy, such as one posted by a second ACTION_UP.
                mHandler.removeCallbacks(this);
                return;
            } else {
                scrollType = ScrollType.FLING;
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollChanged(l, t, oldl, oldt, scrollType);
                }
            }
            currentX = getScrollX();
            mHandler.postDelayed(this, scrollDealy);
        }
    };


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops polling once the view leaves the window.
        mHandler.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        /*l 表示 HScrollView 当前的水平方向的滚动距离
        * t 表示 HScrollView 当前垂直方向的滚动距离
        * oldl 表示 HScrollView 上一次的水平方向的滚动距离
        * oldt 表示 HScrollView 上一次垂直方向的滚动距离*/
        super.onScrollChanged(l, t, oldl, oldt);
        // Cached for the state-only reports sent from onTouchEvent and scrollRunnable.
        this.l = l;
        this.t = t;
        this.oldl = oldl;
        this.oldt = oldt;
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(l, t, oldl, oldt, scrollType);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下
                break;
            case MotionEvent.ACTION_MOVE:
                //移动
                scrollType = ScrollType.TOUCH_SCROLL;
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollChanged(l, t, oldl, oldt, scrollType);
                }
                // Cancels polling from an earlier lift so it cannot overwrite TOUCH_SCROLL with
                // FLING or IDLE.
                mHandler.removeCallbacks(scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
                //抬起后开始检测惯性滑动是否停止
                mHandler.post(scrollRunnable);
                break;
        }
        // The superclass still handles every event, so dragging and flinging keep working.
        return super.onTouchEvent(ev);
    }


    /**
     * 设置滑动监听
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Holds only one listener; passing null turns the reports off.
        this.mOnScrollListener = onScrollListener;
    }

    /**
     * 用来监听滑动和停止的状态
     */
    public interface OnScrollListener {
        /**
         * @param scrollType 当前的滑动状态
         */
        void onScrollChanged(int l, int t, int oldl, int oldt, ScrollType scrollType);
    }

    public enum ScrollType {
        IDLE, TOUCH_SCROLL, FLING
    }



}
