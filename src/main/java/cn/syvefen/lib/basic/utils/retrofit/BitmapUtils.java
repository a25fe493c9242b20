package cn.syvefen.lib.basic.utils.retrofit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Small bitmap helpers of the drawing code: a scaled copy, and the usable check before drawing. */
public class BitmapUtils {

    /** A copy of the bitmap scaled to width x height (filter: smooth scaling); the given one when it can not be scaled. */
    public static Bitmap setBitmapSize(Bitmap bitmap, int width, int height, boolean filter) {
        if (!bpUtils(bitmap) || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /**
     * The view drawn into a bitmap of its own measured size; it is measured and laid out first, since
     * the callers snapshot views they inflated without a parent. Null when the view has no size.
     */
    public static Bitmap convertViewToBitmap(View view) {
        if (view == null) {
            return null;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** True when the bitmap can be drawn: it exists and has not been recycled. */
    public static boolean bpUtils(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
