/*
 * Movement method for link text that stops a tap just past the end of the text from triggering the
 * last clickable span. Every other case is passed to LinkMovementMethod. getInstance hands out one
 * lazily created shared instance.
 */
package cn.syvefen.android.lib.common.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkClickMovementMethod extends LinkMovementMethod {
    private static ScrollingMovementMethod sInstance;

    public static MovementMethod getInstance() {
        if (sInstance == null){
            sInstance = new LinkClickMovementMethod();
        }

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();
        try {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Moves the touch point from view coordinates into layout coordinates by removing
                // padding and adding the scroll offset.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                // A tap to the right of the text on the last line maps to an offset equal to the
                // text length. With text "abc" fully linked, that offset is 3, and getSpans(3, 3)
                // still returns the span ending there, so the check below consumes the release
                // without a click.
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0 && action == MotionEvent.ACTION_UP) {
                    if (off >= widget.getText().length())
                        return true; // 点击在文字末尾时直接消费事件
                }
            }
            return super.onTouchEvent(widget, buffer, event);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only after an exception was caught, and the event is then reported as not
        // handled.
        return false;
    }
}
