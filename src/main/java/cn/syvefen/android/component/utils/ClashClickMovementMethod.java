/*
 * Turns raw touches on a TextView into ClickableSpan clicks and long clicks, working as its touch
 * listener instead of a movement method. A DOWN over a span records the time and posts a
 * LongClickCallback for the system long-press timeout. Any UP cancels that callback; an UP over a
 * span then clicks it, or swallows the tap once the timeout has passed. The callback offers the
 * long click to the view and then to each ancestor until one accepts it.
 */
package cn.syvefen.android.component.utils;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class ClashClickMovementMethod implements View.OnTouchListener {

    /**
     * Made on the first touch and kept, so long clicks always go to the view first touched.
     */
    private LongClickCallback longClickCallback;
    /**
     * Time of the last DOWN over a span, read by the next UP to tell a tap from a long press.
     */
    private long mTime;

    public static ClashClickMovementMethod newInstance() {
        return new ClashClickMovementMethod();
    }

    @Override public boolean onTouch(View widget, MotionEvent event) {
        if (longClickCallback == null) {
            longClickCallback = new LongClickCallback(widget);
        }
        TextView tv = (TextView) widget;
        // Clears any movement method on every touch, so a movement method does not also react to
        // the touch.
        tv.setMovementMethod(null);
        CharSequence text = tv.getText();
        Spanned buffer = SpannableStringBuilder.valueOf(text);
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                widget.removeCallbacks(longClickCallback);
            }
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates before the line and character offset
            // are looked up: padding is taken off, then the scroll is added.
            x -= tv.getTotalPaddingLeft();
            y -= tv.getTotalPaddingTop();

            x += tv.getScrollX();
            y += tv.getScrollY();

            Layout layout = tv.getLayout();
            int line = layout.getLineForVertical(y);
            if (layout.getLineCount() <= line) {
                //为了解决越界null指针
                return false;
            }
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width query returns the spans covering the touched offset; when several do,
            // only the first is clicked.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_DOWN) {
                    mTime = System.currentTimeMillis();
                    widget.postDelayed(longClickCallback, ViewConfiguration.getLongPressTimeout());
                } else {
                    // An UP at or past the long-press timeout after DOWN is consumed without a
                    // click, so a long press never also counts as a tap. Any pending callback was
                    // already removed above.
                    if (System.currentTimeMillis() - mTime >= ViewConfiguration.getLongPressTimeout()) {
                        return true;
                    }
                    widget.removeCallbacks(longClickCallback);
                    link[0].onClick(tv);
                }
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            widget.removeCallbacks(longClickCallback);
        }
        // MOVE and other actions, and touches that miss every span, are not consumed.
        return false;
    }

    private static class LongClickCallback implements Runnable {

        private View view;

        LongClickCallback(View v) {
            this.view = v;
        }

        @Override public void run() {
            View v = view;
            // Walks up the parents until one reports handling the long click or there is no parent
            // left.
            boolean handleLongClick = v.performLongClick();
            while (!handleLongClick) {
                try {
                    v = (View) v.getParent();
                    if (null != v) {
                        handleLongClick = v.performLongClick();
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    // A parent that is not a View makes the cast throw; the last view tried then
                    // gets its long click once more before the walk stops.
                    if (!(e instanceof NullPointerException)) {
                        v.performLongClick();
                    }
                    break;
                }
            }
        }
    }
}
