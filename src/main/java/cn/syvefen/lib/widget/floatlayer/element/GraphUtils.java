/*
 * Builds the drawables of a float tip: a solid rounded rectangle for the body and a filled
 * triangle for the arrow. The arrow reports a fixed intrinsic size derived from the screen
 * density. It draws its triangle across whatever bounds it is given, so a host that sizes it
 * differently gets a stretched arrow.
 */
package cn.syvefen.lib.widget.floatlayer.element;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Shapes of the float tips: the rounded body and the small arrow pointing at the anchor. */
public class GraphUtils {

    public static Drawable createFloatTipBackground(float radius, int color) {
        // A solid fill, with the radius in px applied to all four corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** An arrow pointing up (the tip sits below its anchor), 12x6 dp. */
    public static Drawable createFloatTipUpArrow(Context context, int color, Resources.Theme theme) {
        return new ArrowDrawable(context, color, true);
    }

    /** An arrow pointing down (the tip sits above its anchor), 12x6 dp. */
    public static Drawable createFloatTipDownArrow(Context context, int color, Resources.Theme theme) {
        return new ArrowDrawable(context, color, false);
    }

    private static class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final boolean up;
        private final int width;
        private final int height;

        ArrowDrawable(Context context, int color, boolean up) {
            // Sizes are truncated to whole px: at density 2.75, 12 dp gives 33 and 6 dp gives 16
            // (16.5 cut down).
            float density = context.getResources().getDisplayMetrics().density;
            this.width = (int) (12 * density);
            this.height = (int) (6 * density);
            this.up = up;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas) {
            // The triangle spans the current bounds, not the intrinsic size. For an up arrow its
            // base lies on the bottom edge and for a down arrow on the top edge, with the apex at
            // the horizontal centre in both cases.
            float w = getBounds().width();
            float h = getBounds().height();
            path.reset();
            if (up) {
                path.moveTo(0, h);
                path.lineTo(w / 2f, 0);
                path.lineTo(w, h);
            } else {
                path.moveTo(0, 0);
                path.lineTo(w / 2f, h);
                path.lineTo(w, 0);
            }
            path.close();
            // The path is built at the origin, so the canvas is shifted to the bounds' corner and
            // restored afterwards, leaving later drawing unmoved.
            canvas.save();
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, since the area outside the triangle stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
