/*
 * A Glide bitmap transformation that rounds corners and is identified to Glide's caches by its
 * radius alone. equals, hashCode and updateDiskCacheKey all derive from the ID string and the
 * radius, so instances with the same radius share cached results and different radii do not.
 */
package cn.syvefen.lib.basic.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Rounds the image's corners by a radius in px. */
public class RoundTransform extends BitmapTransformation {

    private static final String ID = "cn.syvefen.lib.basic.utils.glide.RoundTransform";
    private final int radius;

    public RoundTransform(Context context, float radiusPx) {
        // The radius is rounded to whole px and is never below 1, so 2.4 gives 2 and 0.3 gives 1.
        this.radius = Math.max(1, Math.round(radiusPx));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Corners are rounded on the bitmap Glide passes in, with the bitmap pool available for
        // reuse.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransform && ((RoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must change with the radius, or a result cached for one radius would be served
        // for another. The bytes are the ID text followed by the radius digits, for example ID +
        // "12".
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
