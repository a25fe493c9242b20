package cn.syvefen.android.square.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * The post-detail image transform of the square PV experiment: an image wider than the screen is
 * scaled down to the screen width (keeping its aspect ratio), so large originals decode and show
 * faster; smaller images pass through unchanged.
 */
public class PVTransform extends BitmapTransformation {

    private static final String ID = "cn.syvefen.android.square.transform.PVTransform";
    private final int screenWidth;

    public PVTransform(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (screenWidth <= 0 || toTransform.getWidth() <= screenWidth) {
            return toTransform;
        }
        int height = Math.max(1, Math.round(toTransform.getHeight() * (screenWidth / (float) toTransform.getWidth())));
        return TransformationUtils.fitCenter(pool, toTransform, screenWidth, height);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PVTransform && ((PVTransform) o).screenWidth == screenWidth;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + screenWidth;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + screenWidth).getBytes(Charset.forName("UTF-8")));
    }
}
