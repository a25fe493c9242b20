package cn.syvefen.android.miniprogram.core.page;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.syvefen.android.miniprogram.core.bridge.SWebViewX5;

/**
 * The web view of one mini program page. A drag that starts at the left edge and goes sideways is
 * a swipe back: its moves and the distance at release go to the swipe listener (the page slides
 * and, past half its width, goes back) instead of to the web content.
 */
public class PageWebView extends SWebViewX5 {
    private static final float EDGE_DP = 20f;

    private OnHorizontalSwipeListener mSwipeListener;
    private boolean mRefreshEnable;
    private boolean mSwiping;
    private float mDownX;
    private float mDownY;
    private float mLastX;

    /** Told of a swipe back: each horizontal move, and the distance dragged at release. */
    public interface OnHorizontalSwipeListener {
        void onHorizontalSwipeMove(float x);

        void onSwipeTapUp(float velocity);
    }

    public PageWebView(Context context) {
        super(context);
    }

    public String getViewId() {
        return id();
    }

    public void setSwipeListener(OnHorizontalSwipeListener listener) {
        mSwipeListener = listener;
    }

    /** Whether pulling down at the top refreshes the page (the enclosing SwipeRefreshLayout). */
    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
        ViewParent parent = getParent();
        if (parent instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) parent).setEnabled(enable);
        }
    }

    public boolean isRefreshEnable() {
        return mRefreshEnable;
    }

    /** Seen before the web content gets the event, so a swipe back can keep it from the page. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mSwipeListener == null) {
            return super.dispatchTouchEvent(event);
        }
        float edge = EDGE_DP * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (!mSwiping && mDownX <= edge && dx > 0 && Math.abs(dx) > Math.abs(dy) * 2) {
                    mSwiping = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mSwiping) {
                    mSwipeListener.onHorizontalSwipeMove(event.getX() - mLastX);
                    mLastX = event.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    mSwipeListener.onSwipeTapUp(event.getX() - mDownX);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
