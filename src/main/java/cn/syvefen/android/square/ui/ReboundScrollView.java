/*
 * Extends ScrollView so a registered listener hears about downward drags. On each move event it
 * reports SCROLL_DOWN when the raw pointer y is greater than downY. It then passes the event to
 * ScrollView unchanged, so scrolling itself behaves as usual.
 */
package cn.syvefen.android.square.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {
    /**
     * Direction codes passed to ScrollListener.scrollOritention.
     */
    public static final int SCROLL_DOWN = 0x10;
    public static final int SCROLL_UP = 0x01;
    float downY;

    private static final int SCROLLLIMIT = 40;
    private ScrollListener mListener;

    public ReboundScrollView(Context context) {
        super(context, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (downY < event.getRawY()) {
                if (mListener != null)
                    mListener.scrollOritention(SCROLL_DOWN);
            }
        }
        // The listener is notified before normal handling, and the result is the ScrollView result
        // in every case.
        return super.onTouchEvent(event);
    }

    public void setScrollListener(ScrollListener listener) {
        mListener = listener;
    }

    public interface ScrollListener {
        void scrollOritention(int oritention);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
