/*
 * Draws the image through a rounded-rectangle clip covering the whole view; setRadiusPx stores the
 * radius in px and redraws.
 */
package cn.syvefen.lib.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView clipped to rounded corners of setRadiusPx(). */
public class RoundCornerImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radiusPx;

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadiusPx(float radiusPx) {
        this.radiusPx = radiusPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero or negative radius draws the image unclipped.
        if (radiusPx <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The path is rebuilt on every draw from the current size, so the corners follow resizes.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radiusPx, radiusPx, Path.Direction.CW);
        // save and restore keep the clip from affecting any drawing done after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
