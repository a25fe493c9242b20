/*
 * A LinearLayout whose child touch handling can be switched off: once setForceBlock(true) is
 * called, onInterceptTouchEvent claims every event, so touches go to this layout's own
 * onTouchEvent instead of its children. With the flag false, the default LinearLayout interception
 * applies.
 */
package cn.syvefen.android.component.square.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BlockLinearLayout extends LinearLayout {
    private boolean isForceBlock = false;

    public BlockLinearLayout(Context context) {
        super(context);
    }

    public BlockLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlockLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isForceBlock){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Defaults to false; the flag is read on each intercept call, so a change applies from the
     * next touch event.
     */
    public void setForceBlock(boolean isForceBlock) {
        this.isForceBlock = isForceBlock;
    }
}
