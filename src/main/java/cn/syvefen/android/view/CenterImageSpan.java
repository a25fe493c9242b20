/*
 * Sizes and draws an ImageSpan's drawable around the vertical middle of the text. getSize
 * stretches the line metrics to fit the drawable about that middle, and draw shifts the canvas so
 * the drawable is centred there.
 */
package cn.syvefen.android.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An ImageSpan drawn centred on the middle of the text line rather than on its baseline. */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // For example, ascent -40 and descent 10 give centerY -15, so a 60px-tall drawable
            // sets ascent -45 and bottom 15.
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        // The width is the bounds' right edge, so the drawable needs its bounds set before layout.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With baseline y 100 and the same metrics the text middle is 85, so a drawable whose
        // bottom is 60 starts at 55.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
