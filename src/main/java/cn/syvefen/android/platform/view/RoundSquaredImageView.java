/*
 * Clips the image content of the square ImageView to a rounded rectangle the size of the whole
 * view, rebuilding the path on every draw.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/** A square ImageView with rounded corners (6dp). */
public class RoundSquaredImageView extends UISquaredImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundSquaredImageView(Context context) {
        this(context, null);
    }

    public RoundSquaredImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundSquaredImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 6dp to pixels and uses it for both corner radii.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Uses the whole view, padding included, so the corners round at the view's outer edges.
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring removes the clip before anything else is drawn on this canvas. The background
        // is drawn before onDraw and is never clipped.
        canvas.restore();
    }
}
