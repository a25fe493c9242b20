/*
 * Stand-in for TextViewFixTouchConsume of the emoji library fork the project used
 * (com.vanniktech.emoji); the emoji library that is served (com.vanniktech:emoji) has no such
 * class. Written from the project's calls. It does the real work: a TextView whose clickable spans
 * (links, @mentions) take taps, while a tap on plain text is not consumed, so it reaches the parent
 * (for example the list row's click listener).
 */
package com.vanniktech.emoji;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewFixTouchConsume extends AppCompatTextView {

    /** Set by LocalLinkMovementMethod when the current touch hit a clickable span. */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        boolean handled = super.onTouchEvent(event);
        // Only a touch on a link is consumed here.
        return linkHit || (handled && !(getMovementMethod() instanceof LocalLinkMovementMethod));
    }

    /** Clicks the span under the finger; a touch elsewhere is left to the view's parent. */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {

        private static LocalLinkMovementMethod instance;

        public static LocalLinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new LocalLinkMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                if (layout != null) {
                    int line = layout.getLineForVertical(y);
                    int offset = layout.getOffsetForHorizontal(line, x);
                    ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
                    if (links.length != 0 && x <= layout.getLineWidth(line)) {
                        if (action == MotionEvent.ACTION_UP) {
                            links[0].onClick(widget);
                        } else {
                            Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                        }
                        if (widget instanceof TextViewFixTouchConsume) {
                            ((TextViewFixTouchConsume) widget).linkHit = true;
                        }
                        return true;
                    }
                }
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, event);
                return false;
            }
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
