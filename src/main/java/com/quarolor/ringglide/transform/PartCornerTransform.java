/*
 * Glide transformation that center-crops, then rounds all four corners with a radius already in
 * pixels. Corners marked by setExceptCorner stay square. The flags live in mutable fields that
 * key() reads, and key() feeds the disk cache key, equals and hashCode.
 */
package com.quarolor.ringglide.transform;

import android.content.Context;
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
 * centerCrop 后把四角切成半径 radius（px）的圆角，setExceptCorner 指定的角保持直角。
 */
public class PartCornerTransform extends BitmapTransformation {

    private static final String ID = "com.quarolor.ringglide.transform.PartCornerTransform";

    private final float radius;
    /**
     * All four flags start false, so every corner is rounded until setExceptCorner is called.
     */
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    public PartCornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /** 为 true 的角不切圆角 */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // key() reads these flags each time, so the cache key, equality and hash follow the last
        // values set here.
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is kept for the transparent areas outside the rounded corners.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Unlike GlideRoundTransform, a true flag here squares the corner: a radius-sized patch of
        // source pixels covers the rounded-off area.
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        canvas.setBitmap(null);
        return result;
    }

    private String key() {
        // radius is a float, so it prints with a decimal: radius 12 with no exceptions gives the
        // ID, then 12.0falsefalsefalsefalse.
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        // Equal when the key strings match, so instances with the same radius and flags count as
        // one transformation for Glide's caches.
        return o instanceof PartCornerTransform && ((PartCornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
