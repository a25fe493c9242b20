/*
 * Draws a remote image into a Flutter texture and reports the texture id, or -1 on failure,
 * through the MethodChannel result. The constructor wraps the entry's SurfaceTexture in a Surface
 * and then picks a Glide path: an animated load when is_flash is set or the url ends in .gif/.GIF,
 * otherwise a single bitmap draw. On the animated path, a Drawable.Callback redraws the surface
 * each time the GifDrawable invalidates itself. dispose releases the surface and entry and stops
 * the animation. The load callbacks check the surface first, so a load that finishes after dispose
 * draws nothing.
 */
package cn.syvefen.android.flutter.plugins;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.utils.BitmapUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Flutter 纹理加载 gif 图
 */
public class FlutterImageTexture {
    Context context;
    String url;
    float width;
    float height;
    TextureRegistry.SurfaceTextureEntry mEntry;
    Surface surface;
    MethodChannel.Result result;
    // 是否是马赛克
    boolean mosaic;
    private String scaleType;
    /**
     * Kept so that dispose can stop the animation and end further frame invalidations.
     */
    private GifDrawable gifDrawable;
    /**
     * Created on the first ready resource and reused after that; it is kept in a field because
     * Drawable holds its callback only weakly.
     */
    private DrawableCallback drawableCallback;

    public FlutterImageTexture(Context context, String url, float width, float height, TextureRegistry.SurfaceTextureEntry entry, MethodChannel.Result result, boolean isMosaic, String scaleType, boolean is_flash) {
        this.context = context;
        this.url = url;
        this.width = width;
        this.height = height;
        this.mEntry = entry;
        // Both load paths draw into this one Surface, and dispose releases it.
        this.surface = new Surface(mEntry.surfaceTexture());
        this.result = result;
        this.mosaic = isMosaic;
        this.scaleType = scaleType;
        // The suffix test is case-sensitive in two forms only, so "a.Gif" goes through loadImage
        // unless is_flash is true.
        if (is_flash || url.endsWith(".gif") || url.endsWith(".GIF")) {
            loadGif(context, url, width, height);
        } else {
            loadImage(context, url, width, height);
        }

    }

    /**
     * Rounds to the nearest pixel, e.g. 50 dp at density 2.75 gives 137.5 + 0.5 = 138.0, so 138.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @SuppressLint("CheckResult")
    private void loadGif(Context context, String url, float width, float height) {
        try {
            // override makes Glide decode at the target size in pixels, which matches the buffer
            // size and bounds set later.
            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(context)
                    .load(url)
                    .override(dip2px(context, width), dip2px(context, height));
            requestBuilder.listener(new RequestListener<Drawable>() {
                @SuppressLint("CheckResult")
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (result != null) {
                        result.success(-1);
                    }
                    // Returning false leaves Glide's normal failure handling in place after the -1
                    // reply.
                    return false;
                }

                @SuppressLint("CheckResult")
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // After dispose, surface and mEntry are null, so a late result is dropped
                    // without drawing.
                    if (mEntry == null || surface == null || !surface.isValid()) {
                        return false;
                    }

                    GifDrawable dr = (GifDrawable) resource;
                    gifDrawable = dr;
                    // The buffer size and the drawable bounds use the same pixel size, so each
                    // frame fills the texture exactly.
                    mEntry.surfaceTexture().setDefaultBufferSize(dip2px(context, width), dip2px(context, height));
                    Rect bounds = new Rect(0, 0, dip2px(context, width), dip2px(context, height));
                    gifDrawable.setBounds(bounds);
                    if (drawableCallback == null) {
                        drawableCallback = new DrawableCallback(surface, bounds);
                    }
                    // Setting the callback routes every frame invalidation to invalidateDrawable,
                    // which paints the frame onto the surface.
                    gifDrawable.setCallback(drawableCallback);
                    // Starting the animation produces the invalidations that drive the redraws;
                    // the isRunning check avoids restarting a drawable that is already running.
                    if (!gifDrawable.isRunning()) {
                        gifDrawable.start();
                    }
                    result.success(mEntry.id());
                    return false;
                }
            });
            // submit() starts the load without a view target, so all handling happens in the
            // listener above.
            requestBuilder.submit();
        } catch (Exception e) {
            result.success(-1);
            e.printStackTrace();
        }
    }

    private void loadImage(Context context, String url, float width, float height) {
        try {
            // centerCrop scales the image to cover the override size and crops the overflow.
            RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .centerCrop();
            requestBuilder.override(dip2px(context, width), dip2px(context, height)).into(new CustomTarget<Bitmap>() {

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // If replying throws, for example when dispose has already nulled result, the
                    // exception is swallowed.
                    try {
                        result.success(-1);
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    try {
                        if (surface == null || !surface.isValid()) {
                            return;
                        }
                        Bitmap bitmap = resource;
                        if (mosaic) {
                            bitmap = BitmapUtils.getOvalBitmap(BitmapUtils.BitmapMosaic(resource, 25));
                        }
                        int w = dip2px(context, width);
                        int h = dip2px(context, height);
                        mEntry.surfaceTexture().setDefaultBufferSize(w, h);
                        // Locking with a null rect covers the whole surface; the bitmap is drawn
                        // at the origin unscaled because Glide already sized it to w by h.
                        Canvas canvas = surface.lockCanvas(null);
                        canvas.drawBitmap(bitmap, 0, 0, new Paint());
                        surface.unlockCanvasAndPost(canvas);
                        result.success(mEntry.id());
                    } catch (Exception ignored) {
                    }
                }

                // Nothing is released here because the bitmap is used only for the single draw
                // above.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (Exception e) {
            result.success(-1);
            e.printStackTrace();
        }
    }

    /**
     * surface is nulled before the GIF is stopped, so a frame callback that arrives in between
     * fails its validity check and skips drawing.
     */
    public void dispose() {
        surface.release();
        surface = null;
        mEntry.release();
        mEntry = null;
        result = null;
        context = null;
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }

    /**
     * Paints the current GIF frame onto the surface whenever the drawable invalidates itself.
     */
    private static class DrawableCallback implements Drawable.Callback {
        private Surface surface;
        private Rect bounds;
        /**
         * Guards against re-entry: an invalidation that arrives while a frame is being drawn is
         * skipped rather than nested.
         */
        private AtomicBoolean isLock = new AtomicBoolean(false);

        DrawableCallback(Surface surface, Rect bounds) {
            this.surface = surface;
            this.bounds = bounds;
        }

        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            if (!(who instanceof GifDrawable)) {
                return;
            }
            GifDrawable gifDrawable = (GifDrawable) who;
            if (surface == null || !surface.isValid()) {
                return;
            }

            // Once the drawable is stopped, invalidations no longer draw.
            if (gifDrawable.isRunning()) {
                if (isLock.get()) {
                    return;
                }
                isLock.set(true);
                draw(who);
                isLock.set(false);
            }
        }

        /**
         * Scheduling requests are ignored; frames reach the surface only through
         * invalidateDrawable.
         */
        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        }

        private void draw(Drawable drawable) {
            // A drawable whose callback has been cleared is no longer drawn.
            if (drawable.getCallback() == null) {
                return;
            }
            Canvas canvas = surface.lockCanvas(bounds);
            // Clears to transparent first, so pixels from the previous frame do not show through
            // the transparent areas of the new one.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawable.draw(canvas);
            surface.unlockCanvasAndPost(canvas);
        }
    }
}
