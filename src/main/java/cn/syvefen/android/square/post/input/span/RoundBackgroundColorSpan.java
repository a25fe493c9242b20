/*
 * Replaces its text range with a rounded rectangle drawn in bgColor, with the same text drawn over
 * it in textColor. getSize reserves the text width plus 16dp, which is 8dp of padding on each
 * side. draw uses the same width, so layout and drawing line up.
 */
package cn.syvefen.android.square.post.input.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import cn.syvefen.lib.basic.utils.ScreenUtils;

public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    /**
     * Corner radius in dp; it is converted to pixels at draw time.
     */
    private int round;

    public RoundBackgroundColorSpan(int bgColor, int textColor, int round) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.round = round;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint's color is saved so it can be restored once the background and text are drawn.
        int color = paint.getColor();
        paint.setColor(bgColor);
        // With density 2 and text measuring 50px, the width is 50+32=82px.
        float width = (int) paint.measureText(text, start, end) + ScreenUtils.dpToPx(16.0F);
        // The rectangle reaches 2dp above the line top and 3dp below the line bottom, so it can
        // extend past the line bounds.
        canvas.drawRoundRect(new RectF(x, top - ScreenUtils.dpToPx(2.0F), width + x, bottom + ScreenUtils.dpToPx(3.0F)), ScreenUtils.dpToPx(round), ScreenUtils.dpToPx(round), paint);
        paint.setColor(textColor);
        // Text starts after the 8dp left padding and sits 1dp above the baseline.
        canvas.drawText(text, start, end, x + ScreenUtils.dpToPx(8.0F), y - ScreenUtils.dpToPx(1.0F), paint);
        // Restores the original color so later text drawn with the shared paint is unaffected.
        paint.setColor(color);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span does not change the line height.
        return (int) paint.measureText(text, start, end) + (int) ScreenUtils.dpToPx(16.0F);
    }
}
