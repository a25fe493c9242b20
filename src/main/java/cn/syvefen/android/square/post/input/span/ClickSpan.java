/*
 * Clickable text span whose only behavior is coloring its text: a fixed color if one was given,
 * otherwise the paint's link color.
 */
package cn.syvefen.android.square.post.input.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

public class ClickSpan extends ClickableSpan {
    /**
     * Boxed so that null can mean no color was chosen; the no-arg constructor leaves it null.
     */
    @ColorInt
    private Integer linkColor;

    public ClickSpan() {

    }

    public ClickSpan(int linkColor) {
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View widget) {
    }

    /**
     * Does not call the superclass, so unlike ClickableSpan's default it sets no underline and
     * only changes the text color.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        if (linkColor != null) {
            ds.setColor(linkColor);

        } else {
            ds.setColor(ds.linkColor);
        }
    }

}
