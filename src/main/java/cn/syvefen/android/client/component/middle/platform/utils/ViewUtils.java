package cn.syvefen.android.client.component.middle.platform.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/** Snapshots of views as bitmaps. */
public class ViewUtils {

    /** The view as laid out now, drawn into a bitmap of its size; null before layout. */
    public static Bitmap loadBitmapFromView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view measured and laid out at its layout size first (for views not on screen). */
    public static Bitmap loadBitmapFromViewNoLayout(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getLayoutParams() != null && view.getLayoutParams().width > 0 ? view.getLayoutParams().width : view.getWidth();
        int height = view.getLayoutParams() != null && view.getLayoutParams().height > 0 ? view.getLayoutParams().height : view.getHeight();
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
        } else {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        if (width <= 0 || height <= 0) {
            return null;
        }
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view's snapshot on a white ground, for use as a background. */
    public static Bitmap loadBitmapFromViewBg(View view) {
        return loadBitmapFromViewBg(view, 1, 255);
    }

    /**
     * The view's snapshot scaled down by scale (a cheap blur when stretched back) with the given
     * alpha (0-255), on a white ground.
     */
    public static Bitmap loadBitmapFromViewBg(View view, int scale, int alpha) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        int s = Math.max(1, scale);
        int width = Math.max(1, view.getWidth() / s);
        int height = Math.max(1, view.getHeight() / s);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.scale(1f / s, 1f / s);
        canvas.saveLayerAlpha(0, 0, view.getWidth(), view.getHeight(), Math.max(0, Math.min(255, alpha)));
        view.draw(canvas);
        canvas.restore();
        return bitmap;
    }
}
