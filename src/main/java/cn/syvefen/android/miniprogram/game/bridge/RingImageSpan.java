/*
 * An ImageSpan that draws its drawable vertically centred in the line. getSize sets the line
 * metrics so the line is about as tall as the drawable and returns the drawable's right bound as
 * the width, and draw moves the canvas so the drawable sits midway between the line's top and
 * bottom.
 */
package cn.syvefen.android.miniprogram.game.bridge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片相对文字垂直居中显示的ImageSpan
 */
public class RingImageSpan extends ImageSpan {

    public RingImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        try {
            Drawable b = getDrawable();
            canvas.save();
            // Offset is half the spare height: with top 0, bottom 60 and drawable bounds bottom
            // 40, the drawable is drawn from y 10; the save and restore keep this translation from
            // reaching later spans.
            canvas.translate(x, top + (bottom - top - b.getBounds().bottom) / 2);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        try {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // The metrics split the drawable height around the text's centre: drawable 40 and
                // font 20 give descent 15 and ascent -25, so descent minus ascent is 40, the
                // drawable height.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.descent = top;
                fm.bottom = top;
                fm.top = -bottom;
                fm.ascent = fm.top;
            }

            // Width is the bounds' right edge; any exception above falls back to the constant
            // width below.
            return rect.right;
        } catch (Exception e) {
        }
        return 20;
    }
}
