package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shows every touch to its callback before its children see it. When the
 * callback returns true the touch is taken and goes no further.
 */
public class TouchRelativeLayout extends RelativeLayout {

    public interface Callback {
        boolean onTouch(MotionEvent ev);
    }

    private Callback callback;

    public TouchRelativeLayout(Context context) {
        super(context);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (callback != null && callback.onTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
