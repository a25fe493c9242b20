/*
 * An approximate Gaussian blur for Glide. The source is drawn at a quarter of its size into a
 * pooled ARGB_8888 bitmap. That copy is blurred by three rounds of a horizontal then vertical
 * sliding box blur, using a radius scaled down by the same factor. The smaller bitmap is returned.
 * The cache key, equals and hashCode all come from ID plus radius, so each radius is cached
 * separately.
 */
package com.quarolor.ringglide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 高斯模糊（近似）：先缩小采样，再做三遍水平+竖直的盒式模糊。
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.quarolor.ringglide.transform.BlurTransformation";
    private static final float DEFAULT_RADIUS = 25f;
    /** 缩小采样倍数 */
    private static final int SAMPLING = 4;

    private final float radius;

    public BlurTransformation(Context context) {
        this(context, DEFAULT_RADIUS);
    }

    public BlurTransformation(Context context, float radius) {
        this.radius = radius;
    }

    /** 释放模糊所占的资源；这里的模糊在 Java 里算，不持有 RenderScript 等资源，无需释放 */
    public void destroy() {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: 1000x600 becomes 250x150. The max with 1 keeps images under 4 pixels wide or
        // tall from producing a zero-sized bitmap.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // With this scale, drawing the full source at 0,0 fills the small bitmap.
        // FILTER_BITMAP_FLAG averages neighbouring pixels as it shrinks.
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        // Detaches the canvas from the pooled bitmap before its pixels are read back.
        canvas.setBitmap(null);

        // The radius is scaled to the smaller bitmap. The default 25 gives round(6.25) = 6, a
        // window of 13 pixels. The minimum of 1 always blurs a little.
        int r = Math.max(1, Math.round(radius / SAMPLING));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] tmp = new int[pixels.length];
        // Each round blurs rows from pixels into tmp, then columns from tmp back into pixels, so
        // the final result is in pixels. Three box passes approximate a Gaussian.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, width, height, r, true);
            boxBlur(tmp, pixels, width, height, r, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** 一维滑动窗口盒式模糊，horizontal 决定方向 */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        // For rows, a line is one row of w pixels. For columns, a line is one column of h pixels.
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int sa = 0, sr = 0, sg = 0, sb = 0;
            // The first window is centred on position 0. Out-of-range positions clamp to the edge,
            // so the edge pixel is counted r+1 times.
            for (int i = -r; i <= r; i++) {
                int p = in[index(line, clamp(i, len), w, horizontal)];
                // The unsigned shift keeps alpha from sign-extending. Each channel is summed
                // separately, at most 255 per pixel.
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Writes the window average for position i. The sums then slide one step: the
                // pixel at i+r+1 enters and the one at i-r leaves.
                out[index(line, i, w, horizontal)] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int add = in[index(line, clamp(i + r + 1, len), w, horizontal)];
                int sub = in[index(line, clamp(i - r, len), w, horizontal)];
                sa += (add >>> 24) - (sub >>> 24);
                sr += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                sg += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                sb += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        // Clamping repeats the edge pixel instead of reading outside the line.
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // For columns, i is the row, so the array offset is i*w plus the column.
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the key so blurs of different strength do not share a disk cache
        // entry.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }
}
