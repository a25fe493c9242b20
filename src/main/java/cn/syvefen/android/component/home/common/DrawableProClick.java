/*
 * Turns taps on a TextView's left or right compound drawable into callbacks. On each finger lift
 * it tests the left drawable's zone, then the right's, calls onLeft or onRight, and consumes the
 * event only when one fires; other touches pass through.
 */
package cn.syvefen.android.component.home.common;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 监听TextView 内drawable点击事件
 */

public class DrawableProClick {
    private TextView mTextView;
    /**
     * Indices into getCompoundDrawables(), which returns left, top, right, bottom in that order.
     */
    private final int LEFT = 0;
    private final int RIGHT = 2;
    private OnDrawableListener listener;

    public DrawableProClick(TextView textView, OnDrawableListener listener) {
        super();
        mTextView = textView;
        // Field initializers run before this body, so the listener installed here is non-null; it
        // replaces any earlier touch listener on the view.
        mTextView.setOnTouchListener(mOnTouchListener);
        this.listener = listener;
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (listener != null) {
                    Drawable leftDrawable = mTextView.getCompoundDrawables()[LEFT];
                    if (leftDrawable != null) {
                        // event.getX() is relative to the view itself
                        if (event.getX() <= (mTextView.getPaddingLeft() + leftDrawable.getBounds().width())) {
                            listener.onLeft(v, leftDrawable);
                            return true;
                        }
                    }
                    Drawable rightDrawable = mTextView.getCompoundDrawables()[RIGHT];
                    if (rightDrawable != null) {
                        // E.g. width 300, right padding 10, drawable 24 wide: a lift at x of 266
                        // or more hits it; left is tested first, so it wins any overlap.
                        if (event.getX() >= (mTextView.getWidth() - mTextView.getPaddingRight()
                                - rightDrawable.getBounds().width())) {
                            listener.onRight(v, rightDrawable);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    };

    public interface OnDrawableListener {
        void onLeft(View v, Drawable left);

        void onRight(View v, Drawable right);
    }
}
