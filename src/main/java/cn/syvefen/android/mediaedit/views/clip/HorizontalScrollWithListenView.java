/*
 * A horizontal scroll view that reports every scroll change to one listener together with a phase:
 * idle, touch scroll or fling. A touch move sets TOUCH_SCROLL and cancels any pending poll.
 * Lifting the finger starts a runnable on the view's handler that samples the scroll position
 * every 50 ms, reporting FLING while it keeps changing and IDLE once it stops. onScrollChanged
 * stores the latest positions so the polling code can resend them, and detaching from the window
 * removes the pending poll.
 */
package cn.syvefen.android.mediaedit.views.clip;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 *
 * 可监视各种状态的scrollview:- touch滚动，fling滚动，以及静止状态
 *                           |说 明|实测状态|
 *                           |静止|IDLE|
 *                           |touch滚动|TOUCH_SCROLL|
 *                           |fling滚动|FLING|
 */
public class HorizontalScrollWithListenView extends HorizontalScrollView {

    public enum ScrollType {
        IDLE,
        TOUCH_SCROLL,
        FLING
    }
    /**
     * Latest positions seen by onScrollChanged, replayed to the listener whenever the phase
     * changes outside a scroll event.
     */
    int scrollX;
    int scrollY;
    int oldScrollX;
    int oldScrollY;

    public OnScrollListener mOnScrollListener;
    private Handler mHandler = new Handler();
    /**
     * Last sampled scroll X; it starts far from any offset the view normally reaches, so the first
     * poll after a lift reports FLING rather than IDLE.
     */
    private int currentX = -9999999;
    private ScrollType scrollType  = ScrollType.IDLE;
    private int scrollDealy = 50;
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {

            // An unchanged position since the previous sample 50 ms earlier means scrolling has
            // stopped, so the poll ends here without reposting itself.
            if (getScrollX() == currentX) {
                scrollType = ScrollType.IDLE;
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY, scrollType);
                }
                HorizontalScrollWithListenView.this.mHandler.removeCallbacks(this);
                return;
            }
            scrollType = ScrollType.FLING;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY, scrollType);
            }
            // The current position becomes the reference for the next sample before the runnable
            // reposts itself.
            currentX = getScrollX();
            HorizontalScrollWithListenView.this.mHandler.postDelayed(this, scrollDealy);
        }
    };

    public HorizontalScrollWithListenView(Context context) {
        super(context);
    }

    public HorizontalScrollWithListenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollWithListenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HorizontalScrollWithListenView(Context context, AttributeSet attrs, int defStyleAttr,
                                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the pending poll stops the runnable from running and reporting after the view
        // has left the window.
        mHandler.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onScrollChanged(int x, int y, int scrollX, int scrolly) {
        super.onScrollChanged(x, y, scrollX, scrolly);
        this.scrollX = x;
        this.scrollY = y;
        this.oldScrollX = scrollX;
        this.oldScrollY = scrolly;
        if (mOnScrollListener != null) {
            // The phase passed here is whatever was last set, so scroll events during a fling
            // carry FLING and events after a stop carry IDLE.
            mOnScrollListener.onScrollChanged(x, y, scrollX, scrolly, scrollType);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP://手指抬起时候,就散手了吧
                // Removing before posting keeps a single poll chain running when lifts repeat.
                mHandler.removeCallbacks(scrollRunnable);
                mHandler.post(scrollRunnable);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollType = ScrollType.TOUCH_SCROLL;
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY, scrollType);
                }
                // A move cancels any running poll, so a fling started earlier is not reported as
                // IDLE while the finger is still down.
                mHandler.removeCallbacks(scrollRunnable);
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScrollChanged(int leftex, int top, int oldLeft, int oldTop,ScrollType scrollType);
    }

}
