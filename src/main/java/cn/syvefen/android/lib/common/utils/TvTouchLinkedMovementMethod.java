/*
 * Link handling for a TextView that passes a tap on plain text up to the surrounding layout.
 */
package cn.syvefen.android.lib.common.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class TvTouchLinkedMovementMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean touchResult = super.onTouchEvent(widget, buffer, event);
        // When no link took the touch, a finger-up calls the parent ViewGroup's click, so a row
        // around the text still reacts; the original result is returned unchanged.
        if (!touchResult && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).performClick();
            }
        }
        return touchResult;
    }
}
