/*
 * Centre-crops the picture to the requested size, then paints the crop through a BitmapShader as a
 * rounded rectangle into a bitmap from Glide's pool. equals, hashCode and the disk cache key all
 * depend only on the radius, so Glide treats every radius as a distinct transformation and caches
 * each one apart.
 */
package cn.syvefen.android.mediaedit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Glide transformation that centre-crops the picture and rounds its corners by a radius in dp. */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "cn.syvefen.android.mediaedit.utils.GlideRoundTransform";

    private final float radius;

    public GlideRoundTransform(int dp) {
        // The dp value is converted to pixels once, here, and every cache key uses that pixel
        // value.
        this.radius = ScreenUtils.dpToPx(dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP with an unscaled shader lays the crop 1:1 on the canvas, so the rounded rect shows
        // its pixels and leaves the corners outside unpainted.
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0f, 0f, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Same ID and radius that equals and hashCode use; for example, a radius of 24 px adds the
        // text "24.0" after the ID.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
