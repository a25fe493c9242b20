/*
 * A circular crop for Glide with an optional ring border. The source is centre-cropped to a square
 * of the smaller requested side. It is painted as a circle through a BitmapShader into a pooled
 * ARGB_8888 bitmap, inset by the border width. A stroke ring is then drawn in the outer band. The
 * border is given in dp and turned into pixels once, in the constructor. The cache key, equals and
 * hashCode use the dp width and the colour.
 */
package com.quarolor.ringglide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆形变换，外圈画 borderWidthDp（dp）宽、borderColor 色的描边。
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.quarolor.ringglide.transform.GlideCircleTransform";

    private final int borderWidthDp;
    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context, int borderWidthDp, int borderColor) {
        this.borderWidthDp = borderWidthDp;
        // Converts dp to pixels. For example, 2 dp at density 3 is 6 px.
        this.borderWidth = context.getResources().getDisplayMetrics().density * borderWidthDp;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 300x200 request gives a 200x200 square.
        int size = Math.min(outWidth, outHeight);
        Bitmap square = TransformationUtils.centerCrop(pool, toTransform, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // The corners outside the circle must stay transparent, so alpha is switched on for the
        // pooled bitmap.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        // The image circle is shrunk by the full border width, leaving the outer band for the
        // ring.
        canvas.drawCircle(r, r, r - borderWidth, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so radius r - w/2 covers r - w to r. Example: size
            // 200 with a 6 px border draws the image to radius 94 and the ring from 94 to 100.
            canvas.drawCircle(r, r, r - borderWidth / 2f, border);
        }
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key uses the dp width, not pixels, matching equals and hashCode.
        messageDigest.update((ID + borderWidthDp + "_" + borderColor).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform && ((GlideCircleTransform) o).borderWidthDp == borderWidthDp
                && ((GlideCircleTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID + borderWidthDp + "_" + borderColor).hashCode();
    }
}
