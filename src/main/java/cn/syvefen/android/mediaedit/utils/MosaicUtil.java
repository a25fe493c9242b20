/*
 * Makes mosaic and blur images for the editor. getMosaic with a style either pixelates the given
 * bitmap into 10-pixel blocks (NORMAL) or decodes one of five drawable resources. Every result
 * goes into a static cache keyed by resource id, with key 0 kept for the pixelated image. The
 * cache is created lazily by checkNotNull and emptied by clear(), which recycles each cached
 * bitmap, so a bitmap returned earlier must not be drawn after clear(). getBlur does not use the
 * cache and runs a box blur along rows, then along columns.
 */
package cn.syvefen.android.mediaedit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import cn.syvefen.android.mediaedit.R;

import java.util.HashMap;
import java.util.Map;

public class MosaicUtil {

    /**
     * Cache of produced bitmaps: drawable resource id to decoded bitmap, and 0 to the pixelated
     * image. It is null until the first lookup and again after clear(); capacity 6 matches the six
     * styles.
     */
    private static  Map<Integer, Bitmap> mosaicMap;

    /**
     * Every current MosaicStyle constant returns inside the switch, and a null style makes the
     * switch throw NullPointerException. Only NORMAL reads the bitmap argument; the resource
     * styles ignore it.
     */
    public static Bitmap getMosaic(Context context, MosaicStyle mosaicStyle, Bitmap bitmap) {
        switch (mosaicStyle) {
            case NORMAL:
                return getMosaic(bitmap);
            case NORMAL0:
                return getMosaicBitmap(context, R.drawable.mosaic_0);
            case NORMAL1:
                return getMosaicBitmap(context, R.drawable.mosaic_1);
            case NORMAL2:
                return getMosaicBitmap(context, R.drawable.mosaic_2);
            case NORMAL3:
                return getMosaicBitmap(context, R.drawable.mosaic_3);
            case NORMAL4:
                return getMosaicBitmap(context, R.drawable.mosaic_4);
        }
        return getMosaic(bitmap);
    }

    private static Bitmap getMosaicBitmap(Context context, int resId) {
        checkNotNull();
        // A null entry counts as a miss, so a resource whose decode returned null is decoded again
        // on the next call.
        if (mosaicMap.containsKey(resId) && mosaicMap.get(resId) != null) {
            return mosaicMap.get(resId);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        mosaicMap.put(resId, bitmap);
        return bitmap;
    }

    private static int[] mosatic(int[] bitmapArray, int w, int h, int radius) {
        //马赛克矩形的宽、高
        int rectWidth = radius;
        int rectHeight = radius * h / w;
        //最终处理过的数据
        int[] rectInts = new int[w * h];
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                int x = i - i % rectWidth + rectWidth / 2;
                if (x > w) {
                    x = w;
                }
                int y = j - j % rectHeight + rectHeight / 2;
                if (y > h) {
                    y = h;
                }
                int procPixel = bitmapArray[x + y * w];
                rectInts[i + j * w] = procPixel;
            }
        }
        return rectInts;
    }

    public enum MosaicStyle {
        /**
         * 马赛克
         */
        NORMAL,
        NORMAL0,
        NORMAL1,
        NORMAL2,
        NORMAL3,
        NORMAL4,

    }

    public enum Effect {
        /**
         * 马赛克
         */
        MOSAIC,
        /**
         * 模糊
         */
        BLUR,
    }

    /**
     * Pixelates by filling each 10x10 block with the colour of that block's top-left pixel. The
     * result is cached under key 0 and returned by every later call until clear(), whatever bitmap
     * is then passed.
     */
    public static Bitmap getMosaic(Bitmap bitmap) {
        checkNotNull();
        // Key 0 now holds the 1x1 bitmap, so until clear() later calls with a real bitmap return
        // that bitmap from the cache check below.
        if (bitmap == null) {
            // 缓存占位图，返回值仍为 null
            Bitmap emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            mosaicMap.put(0, emptyBitmap);
            return bitmap;
        }
        if (mosaicMap.containsKey(0) && mosaicMap.get(0) != null) {
            return mosaicMap.get(0);
        }
        int widthSize = bitmap.getWidth();
        int heightSize = bitmap.getHeight();
        // RGB_565 stores no alpha, so block colours with transparency end up opaque.
        Bitmap mosaicBitmap = Bitmap.createBitmap(widthSize, heightSize, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mosaicBitmap);

        int offset = 10;
        // Rounding up covers a partial block at the edge. A width of 105 gives 11 columns, and the
        // last block spans 100 to 105 once right is clipped below.
        int offsetWidthSize = (int) Math.ceil(widthSize / (float) offset);
        int offsetHeightSize = (int) Math.ceil(heightSize / (float) offset);

        float left, top, right, bottom;
        int color;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        for (int i = 0; i < offsetWidthSize; i++) {
            for (int j = 0; j < offsetHeightSize; j++) {
                left = i * offset;
                top = j * offset;

                right = i * offset + offset;
                if (right > widthSize) {
                    right = widthSize;
                }
                bottom = j * offset + offset;
                if (bottom > heightSize) {
                    bottom = heightSize;
                }

                // left and top always fall inside the bitmap, because i * 10 < width for every i <
                // ceil(width / 10).
                color = bitmap.getPixel((int) left, (int) top);
                Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
                paint.setColor(color);
                canvas.drawRect(rect, paint);
            }
        }
        canvas.save();
        mosaicMap.put(0, mosaicBitmap);
        return mosaicBitmap;
    }

    private static void checkNotNull() {
        if (mosaicMap == null) {
            mosaicMap = new HashMap<>(6);
        }
    }

    /**
     * 先bluar一次，再second bulr
     *
     * @param source 原图
     * @return 模糊后的图
     */
    public static Bitmap getBlur(Bitmap source) {
        //获得图片的宽高
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pix = new int[width * height];
        int[] result = new int[width * height];
        //getPixels()获取图片像素点
        source.getPixels(pix, 0, width, 0, 0, width, height);
        //输出图片
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // With radius 8, each pass averages 2 * 8 + 1 = 17 pixels per channel.
        int radius = 8;
        //先横向再纵向做均值模糊
        blur(pix, result, width, height, radius);
        // blur writes its output transposed, so the first pass leaves result as a height-by-width
        // image. Calling blur again with the sizes swapped blurs the original columns and
        // transposes back into pix, in the source's row layout.
        blur(result, pix, height, width, radius);
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * @param in     需要模糊的图像
     * @param out    模糊后输出的图像
     * @param width  图像的宽度
     * @param height 图像的高度
     * @param radius 模糊强度
     */
    private static void blur(int[] in, int[] out, int width, int height, int radius) {
        // Blurs each row with a running sum. The window of 2 * radius + 1 pixels is summed once
        // per row; then, for each x, one pixel enters on the right and one leaves on the left,
        // clamped at the row ends so edge pixels repeat. Output goes to out transposed, because
        // outIndex starts at y and steps by height.
        int widthMinus1 = width - 1;
        //算法核宽度
        int tableSize = 2 * radius + 1;
        //建立数组，用于保存分量预算结果
        int divide[] = new int[256 * tableSize];

        // Lookup table in place of division. A channel sum is at most 255 * tableSize, which is
        // below the table length of 256 * tableSize; with radius 8, a sum of 1700 gives
        // divide[1700] = 100.
        for (int i = 0; i < 256 * tableSize; i++) {
            divide[i] = i / tableSize;
        }

        int inIndex = 0;

        for (int y = 0; y < height; y++) {
            //新的行，初始化参数
            int outIndex = y;
            int ta = 0, tr = 0, tg = 0, tb = 0;

            for (int i = -radius; i <= radius; i++) {
                // Clamping repeats the first pixel for the part of the window left of x = 0, and
                // the last pixel if radius exceeds the row, so the sum always holds tableSize
                // values.
                int rgb = in[inIndex + clamp(i, 0, width - 1)];
                ta += (rgb >> 24) & 0xff;
                tr += (rgb >> 16) & 0xff;
                tg += (rgb >> 8) & 0xff;
                tb += rgb & 0xff;
            }

            for (int x = 0; x < width; x++) {
                out[outIndex] = (divide[ta] << 24) | (divide[tr] << 16) | (divide[tg] << 8) | divide[tb];

                // Slide the window to x + 1: add pixel x + radius + 1 and drop pixel x - radius,
                // each clamped into the row.
                int i1 = x + radius + 1;
                if (i1 > widthMinus1) {
                    i1 = widthMinus1;
                }
                int i2 = x - radius;
                if (i2 < 0) {
                    i2 = 0;
                }
                int rgb1 = in[inIndex + i1];
                int rgb2 = in[inIndex + i2];

                ta += ((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff);
                // Masking before subtracting and shifting after keeps the signed difference exact,
                // since the masked difference is a multiple of 65536.
                tr += ((rgb1 & 0xff0000) - (rgb2 & 0xff0000)) >> 16;
                tg += ((rgb1 & 0xff00) - (rgb2 & 0xff00)) >> 8;
                tb += ((rgb1 & 0xff) - (rgb2 & 0xff));
                outIndex += height;
            }
            inIndex += width;
        }
    }

    /**
     * Recycles every cached bitmap, including any still held by callers, then drops the map; the
     * next lookup creates a new one. An empty map is left as it is.
     */
    public static void clear() {
        if (mosaicMap != null && mosaicMap.size() > 0) {
            for (Integer key : mosaicMap.keySet()) {
                Bitmap bitmap = mosaicMap.get(key);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            mosaicMap.clear();
            mosaicMap = null;
        }
    }

    /**
     * Returns x limited to the range a to b; for example, clamp(-3, 0, 9) is 0.
     */
    private static int clamp(int x, int a, int b) {
        return (x < a) ? a : (x > b) ? b : x;
    }
}
