package cn.syvefen.android.client.component.middle.platform.view.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An ImageSpan that centers its drawable between the line's top and bottom, plus an extra
 * vertical offset.
 */
public class CenteredImageSpan extends ImageSpan {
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
        try {
            Drawable b = getDrawable();
            // Alpha is applied on every draw, so a drawable shared with other spans shows this
            // span's alpha.
            b.setAlpha(alpha);
            // The drawable is centered between the line top and the line bottom, shifted by
            // delta. Example: top 0, bottom 50, drawable height 40, delta 2 gives transY 7.
            int transY = (bottom - top - b.getBounds().height()) / 2 + top + delta;
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
