/*
 * Combines a caller-set flag with RelativeLayout's own intercept decision, so setting the flag
 * takes touch gestures away from the children.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** The container of a video view; with setIntercept(true) it keeps all touches from the video. */
public class VideoRelativeLayout extends RelativeLayout {

    private boolean intercept;

    public VideoRelativeLayout(Context context) {
        super(context);
    }

    public VideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on a down keeps the whole gesture from the children. Returning true
        // mid-gesture sends ACTION_CANCEL to the child that had it, and the rest goes to this
        // layout's onTouchEvent.
        return intercept || super.onInterceptTouchEvent(ev);
    }
}
