/*
 * Like CenterImageSpan, centers the drawable on the midpoint of the text's ascent and descent, and
 * also applies a constructor-supplied alpha (default 255). Unlike CenteredImageSpan, no exception
 * is caught here.
 */
package cn.syvefen.android.square.post.input.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * ImageSpan类的子类，将图片进行居中剧中对齐
 */
public class CenteredImageSpanWithExtraSpace extends ImageSpan {

    private int delta;
    private int alpha = 255;

    public CenteredImageSpanWithExtraSpace(Drawable b) {
        super(b);
    }

    public CenteredImageSpanWithExtraSpace(Drawable b, int delta, int alpha) {
        super(b);
        this.delta = delta;
        this.alpha = alpha;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        Drawable b = getDrawable();
        // Alpha is applied to the drawable object itself before drawing and is not reset
        // afterwards.
        b.setAlpha(alpha);
        // For example, y=50, ascent=-20, descent=6 gives a midpoint of 43. A bounds bottom of 30
        // and delta 2 give 43-15+2=30.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2 + delta;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
