/*
 * Image span that centres its drawable vertically on the middle of the text line and reserves
 * extra space on both sides. getSize widens the span by both margins. draw shifts the image right
 * by the left margin only, so the right margin stays as blank space after the image.
 */
package cn.syvefen.android.component.chat.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CenterMarginImageSpan extends ImageSpan {
    private final int mMarginLeft;
    private final int mMarginRight;

    public CenterMarginImageSpan(Drawable b) {
        this(b, 0, 0);
    }

    public CenterMarginImageSpan(Drawable b, int marginLeft, int marginRight) {
        super(b);
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float tranX = x + mMarginLeft;
        // Centre of the line minus half the drawable height. With y 100, ascent -40, descent 10
        // and bottom 30: (10 + 200 - 40) / 2 - 15 = 70, so the image spans 70 to 100 around the
        // centre at 85.
        int tranY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(tranX, tranY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // For example, a 40 px wide image with margins 8 and 4 takes 52 px.
        return mMarginLeft + super.getSize(paint, text, start, end, fm) + mMarginRight;
    }
}
