/*
 * A clickable span that draws its text in a given color, or in the paint's link color when built
 * without one; clicking it does nothing.
 */
package cn.syvefen.android.component.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;

public class ClickSpan extends ClickableSpan {
    /**
     * Null when no color was given.
     */
    @ColorInt
    private Integer linkColor;

    public ClickSpan() {

    }
    @Override
    public void updateDrawState(TextPaint ds) {
        if (linkColor != null){
            ds.setColor(linkColor);
        }else {
            ds.setColor(ds.linkColor);
        }
    }
    public ClickSpan(@ColorInt int linkColor) {
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View view) {

    }
}
