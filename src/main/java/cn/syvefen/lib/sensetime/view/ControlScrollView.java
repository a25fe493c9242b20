/*
 * A ScrollView whose scrolling can be switched off at runtime with setScroll.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ControlScrollView extends ScrollView {
    boolean scroll = true;
    public ControlScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setScroll(boolean flag) {
        scroll = flag;
    }

    /**
     * When scroll is false, the view neither intercepts nor consumes touches, so children still
     * get them but nothing scrolls.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scroll) return super.onInterceptTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scroll) return super.onTouchEvent(ev);
        return false;
    }

}
