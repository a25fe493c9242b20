package cn.syvefen.lib.basic.utils.retrofit;

import android.graphics.Bitmap;

/** Small bitmap helpers of the drawing code: a scaled copy, and the usable check before drawing. */
public class BitmapUtils {

    /** A copy of the bitmap scaled to width x height (filter: smooth scaling); the given one when it can not be scaled. */
    public static Bitmap setBitmapSize(Bitmap bitmap, int width, int height, boolean filter) {
        if (!bpUtils(bitmap) || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /** True when the bitmap can be drawn: it exists and has not been recycled. */
    public static boolean bpUtils(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
