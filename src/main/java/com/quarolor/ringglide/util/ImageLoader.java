package com.quarolor.ringglide.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.quarolor.ringglide.R;

/**
 * glide加载通用类
 */
public class ImageLoader {

    /**
     * 判断上下文是否已不可用
     *
     * @param context 上下文
     * @return 结果
     */
    public static boolean isDestroyed(Context context) {
        // A null context counts as unusable, so every display method returns without loading.
        if (context == null) {
            return true;
        }
        // Only an Activity can be finishing or destroyed here; any other Context, such as the
        // application context, is treated as usable.
        if (context instanceof Activity) {
            // Glide.with on a destroyed Activity throws, so a finishing or destroyed Activity is
            // rejected before any request is built.
            return ((Activity) context).isFinishing() || ((Activity) context).isDestroyed();
        }
        return false;
    }

    /**
     * 加载图片fitCenter
     *
     * @param context   上下文context
     * @param imageUrl  图片imageUrl
     * @param imageView 图片imageView
     */
    public static void displayImageFitCenter(Context context, String imageUrl, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        // A null or empty URL leaves the view as it is; the placeholder is not shown in that case.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Glide.with(context).load(imageUrl).fitCenter().placeholder(R.drawable.placeholder_loading).into(imageView);
    }

    /**
     * 加载图片centreCrop
     *
     * @param context   上下文context
     * @param imageUrl  图片imageUrl
     * @param imageView 图片imageView
     */
    public static void displayImageCentreCrop(Context context, String imageUrl, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Glide.with(context).load(imageUrl).centerCrop().placeholder(R.drawable.placeholder_loading).into(imageView);
    }

    /**
     * 加载图片centreCrop，不播放动画
     *
     * @param context   上下文context
     * @param imageUrl  图片imageUrl
     * @param imageView 图片imageView
     */
    public static void displayImageCenterCropWithoutGif(Context context, String imageUrl, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Glide.with(context).load(imageUrl).centerCrop().dontAnimate().placeholder(R.drawable.placeholder_loading).into(imageView);
    }

    /**
     * 加载图片centreInside
     *
     * @param context   上下文context
     * @param imageUrl  图片imageUrl
     * @param imageView 图片imageView
     */
    public static void displayImageCenterInside(Context context, String imageUrl, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Glide.with(context).load(imageUrl).centerInside().placeholder(R.drawable.placeholder_loading).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context   上下文context
     * @param imageUrl  图片imageUrl
     * @param imageView 图片imageView
     * @param width     图片的宽
     * @param height    图片的高
     */
    public static void displayImage(Context context, String imageUrl, ImageView imageView, int width, int height) {
        if (isDestroyed(context)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // override fixes the decoded size to width by height pixels, and centerCrop then fills
        // that box.
        Glide.with(context).load(imageUrl).centerCrop().override(width, height).placeholder(R.drawable.placeholder_loading).into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context   上下文context
     * @param imageUrl  图片imageUrl
     * @param imageView 图片imageView
     */
    public static void displayImage(Context context, String imageUrl, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Glide.with(context).load(imageUrl).fitCenter().placeholder(R.drawable.placeholder_loading).into(imageView);
    }

    public static void displayImageWithoutPlaceholder(Context context, String imageUrl, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // Only NoSuchFieldError is caught and ignored, so a failed load here leaves the view
        // untouched; other errors still propagate.
        try {
            // The placeholder is the platform white colour, not the loading drawable the other
            // methods use.
            Glide.with(context).load(imageUrl).centerCrop().placeholder(android.R.color.white).into(imageView);
        } catch (NoSuchFieldError exception) {

        }
    }
}
