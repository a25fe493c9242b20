/*
 * Glide bitmap transformation that center-crops the image to the requested size, then rounds the
 * chosen corners with a radius given in dp. Equality, hash and disk cache key all come from the dp
 * radius, the four corner flags and the runtime class, so Glide reuses cached results only for
 * matching settings.
 */
package com.quarolor.ringglide.transform;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：先 centerCrop，再把选中的角切成半径为 radiusDp（dp）的圆角。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.quarolor.ringglide.transform.GlideRoundTransform";
    private static final int DEFAULT_RADIUS_DP = 4;

    private final int radiusDp;
    /**
     * Pixel radius from the system display density: at density 3 the default 4 dp gives 12 px.
     */
    private final float radius;
    private final boolean topLeft;
    private final boolean topRight;
    private final boolean bottomLeft;
    private final boolean bottomRight;

    public GlideRoundTransform() {
        this(DEFAULT_RADIUS_DP);
    }

    public GlideRoundTransform(int radiusDp) {
        this(radiusDp, true, true, true, true);
    }

    public GlideRoundTransform(int radiusDp, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.radiusDp = radiusDp;
        this.radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop runs first, so the rounded corners fall on the edges of the final outWidth by
        // outHeight bitmap.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    /**
     * 把 source 的选中角切圆，返回新位图（source 为 null 时返回 null）
     */
    protected Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Keeps the alpha channel, since the pixels outside the rounded corners stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader maps the source one to one onto the same-sized result, so the round
        // rect and the corner patches both paint source pixels.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 不需要圆角的角用直角补上
        if (!topLeft) {
            // A radius-sized square over this corner repaints the cut-away area with source pixels
            // and makes the corner square again; 12 px gives a 12 by 12 patch.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!topRight) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!bottomLeft) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!bottomRight) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        // Detaches the canvas from the result before the bitmap is handed back.
        canvas.setBitmap(null);
        return result;
    }

    private String key() {
        // With the defaults this is the ID followed by 4truetruetruetrue and then the class name.
        return ID + radiusDp + topLeft + topRight + bottomLeft + bottomRight + getClass().getName();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact same class, matching the class name in key(), so a subclass never
        // equals this class.
        if (!(o instanceof GlideRoundTransform) || o.getClass() != getClass()) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        return radiusDp == other.radiusDp && topLeft == other.topLeft && topRight == other.topRight
                && bottomLeft == other.bottomLeft && bottomRight == other.bottomRight;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
