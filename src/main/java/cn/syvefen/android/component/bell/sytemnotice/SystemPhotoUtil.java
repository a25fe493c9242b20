package cn.syvefen.android.component.bell.sytemnotice;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colours taken from official notice images.
 */
public class SystemPhotoUtil {

    /** Pixels sampled along each side. */
    private static final int SAMPLES = 24;

    /**
     * The background colour that continues the image below it: the average colour of the image's
     * bottom third, a little darker so white text on it stays readable. Opaque; white for a
     * missing or empty bitmap.
     */
    public static int changBackground(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return Color.WHITE;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int top = height * 2 / 3;
        long r = 0, g = 0, b = 0;
        int count = 0;
        for (int i = 0; i < SAMPLES; i++) {
            int y = top + (int) ((long) (height - 1 - top) * i / (SAMPLES - 1));
            for (int j = 0; j < SAMPLES; j++) {
                int x = (int) ((long) (width - 1) * j / (SAMPLES - 1));
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) == 0) {
                    continue;
                }
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
                count++;
            }
        }
        if (count == 0) {
            return Color.WHITE;
        }
        float[] hsv = new float[3];
        Color.RGBToHSV((int) (r / count), (int) (g / count), (int) (b / count), hsv);
        hsv[2] = hsv[2] * 0.8f;
        return Color.HSVToColor(hsv);
    }
}
