/*
 * Callbacks for load results: a downloaded File, a Bitmap, a pl.droidsonroids GifDrawable, a
 * Drawable, or an Exception when loading fails.
 */
package com.quarolor.ringglide.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

public interface LoaderListener {

    void onDownLoadSuccess(File file);

    void onLoadBitmapSuccess(Bitmap bitmap);

    void onLoadGifSuccess(GifDrawable gifDrawable);

    void onLoadDrawableSuccess(Drawable drawable);

    void onError(Exception e);

}
