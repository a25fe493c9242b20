package cn.syvefen.android.utils;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** Colour analysis of bitmaps. */
public class BitmapUtil {

    /**
     * The most frequent colour of the bitmap (sampled on a 32x32 copy, colours grouped by their
     * top 4 bits per channel), opaque; 0 when none can be found.
     */
    public static int getBitmapMainColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return 0;
        }
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 32, 32, true);
        Map<Integer, Integer> counts = new HashMap<>();
        int best = 0;
        int bestCount = 0;
        for (int x = 0; x < small.getWidth(); x++) {
            for (int y = 0; y < small.getHeight(); y++) {
                int pixel = small.getPixel(x, y);
                if ((pixel >>> 24) < 0x80) {
                    continue;
                }
                int key = pixel & 0x00F0F0F0;
                int count = counts.containsKey(key) ? counts.get(key) + 1 : 1;
                counts.put(key, count);
                if (count > bestCount) {
                    bestCount = count;
                    best = pixel | 0xFF000000;
                }
            }
        }
        if (small != bitmap) {
            small.recycle();
        }
        return best;
    }
}
