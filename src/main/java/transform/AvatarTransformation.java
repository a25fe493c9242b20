/*
 * Circle-crops an image for Glide to the requested output size. The transformation has no
 * settings, so every instance is equal and all share one memory and disk cache key built from the
 * fixed ID.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an avatar to a circle filling the requested size.
 */
public class AvatarTransformation extends BitmapTransformation {

    private static final String ID = "transform.AvatarTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which keeps Glide's cache lookups consistent with the
        // hashCode and disk key built from ID.
        return o instanceof AvatarTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
