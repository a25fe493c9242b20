/*
 * Draws an ImageSpan's drawable centered between the line's top and bottom rather than on the font
 * metrics. It applies a pixel delta and an alpha (default 255, opaque) that the constructors
 * supply.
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
public class CenteredImageSpan extends ImageSpan {
    /**
     * Pixel offset added after centering; positive moves the drawable down.
     */
    private int delta;
    private int alpha = 255;

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    public CenteredImageSpan(Drawable b, int delta) {
        super(b);
        this.delta = delta;
    }

    public CenteredImageSpan(Drawable b, int delta, int alpha) {
        super(b);
        this.delta = delta;
        this.alpha = alpha;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        // Any exception while drawing is printed and swallowed, so this span draws nothing instead
        // of breaking the text draw.
        try {
            Drawable b = getDrawable();
            // Sets alpha on the span's drawable object itself, so the value stays on that drawable
            // after this call.
            b.setAlpha(alpha);
            // Offsets so the drawable sits centered between line top and line bottom,
            // e.g. top=0, bottom=100, drawable height 40 gives 30.
            int transY = (bottom - top - b.getBounds().height()) / 2 + top;
            canvas.save();
            transY += delta;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
