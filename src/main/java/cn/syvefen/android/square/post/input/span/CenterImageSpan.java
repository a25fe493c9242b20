/*
 * Draws an ImageSpan's drawable vertically centered on the midpoint between the text's ascent and
 * descent around the baseline, shifted by an optional pixel delta. The drawable keeps the size of
 * its current bounds.
 */
package cn.syvefen.android.square.post.input.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 类描述：图像Span居中对齐
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(@NonNull Drawable d) {
        super(d);
    }

    /**
     * Extra vertical offset in pixels. Positive values move the drawable down, and the
     * one-argument constructor leaves it at 0.
     */
    private int delta;

    public CenterImageSpan(@NonNull Drawable d, int delta) {
        super(d);
        this.delta = delta;
    }

    @Override
    public Drawable getDrawable() {
        return super.getDrawable();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the glyph box minus half the drawable height. For example, baseline y=100,
        // ascent=-30, descent=10 gives a midpoint of 90. A drawable with bounds bottom 40 then
        // gets 90-20=70. This assumes the bounds start at 0.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2 + delta;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
