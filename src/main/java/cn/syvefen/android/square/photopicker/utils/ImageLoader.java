/*
 * Static helpers that load an image path into an ImageView through Glide, each with a different
 * scaling mode, placeholder or size. Every method first calls isDestroyed and returns early for a
 * null or closing Activity context or for an empty path. In those cases no request is started, and
 * the view keeps whatever it already shows.
 */
package cn.syvefen.android.square.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvefen.android.share.R;

public class ImageLoader {

    public static void displayImage(Context context, String path, ImageView mImageView) {
        if (isDestroyed(context)) return;
        if (TextUtils.isEmpty(path)) return;

        Glide.with(context)
                .load(path)
                .fitCenter()
                .placeholder(R.drawable.placeholder_loading)
                .into(mImageView);
    }

    /**
     * Same centre-crop request as displayImageCentreCrop, but dontAnimate makes the image appear
     * without a transition.
     */
    public static void displayImageCenterCropWithoutGif(Context context, String path, ImageView mImageView) {
        if (isDestroyed(context)) return;
        if (TextUtils.isEmpty(path)) return;

        Glide.with(context)
                .load(path)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.placeholder_loading)
                .into(mImageView);
    }

    public static void displayImageCenterInside(Context context, String path, ImageView mImageView) {
        if (isDestroyed(context)) return;
        if (TextUtils.isEmpty(path)) return;

        Glide.with(context)
                .load(path)
                .centerInside()
                .placeholder(R.drawable.placeholder_loading)
                .into(mImageView);
    }

    public static void displayImageCentreCrop(Context context, String path, ImageView mImageView) {
        if (isDestroyed(context)) return;
        if (TextUtils.isEmpty(path)) return;

        Glide.with(context)
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.placeholder_loading)
                .into(mImageView);
    }

    public static void displayImageFitCenter(Context context, String path, ImageView mImageView) {
        if (isDestroyed(context)) return;
        if (TextUtils.isEmpty(path)) return;

        Glide.with(context).load(path).fitCenter()
                .placeholder(R.drawable.placeholder_loading)
                .into(mImageView);
    }

    /**
     * override asks Glide for a result of width by height, which centerCrop then fills; for
     * example 200 and 200 request a 200x200 image whatever the source size.
     */
    public static void displayImage(Context context, String path, ImageView mImageView, int width, int height) {
        if (isDestroyed(context)) return;
        if (TextUtils.isEmpty(path)) return;

        Glide.with(context)
                .load(path)
                .centerCrop()
                .placeholder(R.drawable.placeholder_loading)
                .override(width, height)
                .into(mImageView);
    }

    /**
     * Uses a white colour as placeholder instead of the loading drawable. A NoSuchFieldError
     * thrown while building the request is swallowed, which leaves the view unchanged.
     */
    public static void displayImageWithoutPlaceholder(Context context, String path, ImageView mImageView) {
        if (isDestroyed(context)) return;
        if (TextUtils.isEmpty(path)) return;

        try {
            Glide.with(context)
                    .load(path)
                    .centerCrop()
                    .placeholder(R.color.white)
                    .into(mImageView);
        } catch (NoSuchFieldError e) {

        }
    }


    /**
     * Returns true for null and for an Activity that is finishing or already destroyed; any other
     * Context, such as the application, counts as alive. Callers stop at this check because Glide
     * refuses to start a load for a destroyed Activity.
     */
    public static boolean isDestroyed(Context context) {
        if (context == null) return true;
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

}
