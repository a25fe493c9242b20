/*
 * A no-op adapter for LoaderListener. Every callback is empty, so a subclass only overrides the
 * callbacks it needs.
 */
package com.quarolor.ringglide.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

public abstract class AbsLoadImageListener implements LoaderListener {

    @Override
    public void onDownLoadSuccess(File file) {
    }

    @Override
    public void onLoadBitmapSuccess(Bitmap bitmap) {
    }

    @Override
    public void onLoadGifSuccess(GifDrawable gifDrawable) {
    }

    @Override
    public void onLoadDrawableSuccess(Drawable drawable) {
    }

    @Override
    public void onError(Exception e) {
    }

}
