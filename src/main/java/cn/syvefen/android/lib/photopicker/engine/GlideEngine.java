/*
 * Loads images into ImageViews through Glide in plain, GIF, rounded and size-limited forms, and
 * can pause or resume a page's requests. One lazily created shared instance holds a base set of
 * request options: RGB 565 decoding, immediate priority, a shared placeholder and error drawable,
 * and no animation. The GIF and plain loaders apply those options, while the rounded loaders build
 * their own on each call. Every method first asks a helper whether the context's activity is
 * finished, and returns at once if it is. In the plain loaders and the four-argument rounded
 * loader, strings that the storage helper recognises as content URIs are parsed into a Uri before
 * loading.
 */
package cn.syvefen.android.lib.photopicker.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quarolor.ringglide.transform.GlideRoundTransform;

public class GlideEngine implements ImageEngine {
    /**
     * Set on the first createGlideEngine call and returned by every later call.
     */
    private static GlideEngine instance;
    /**
     * Built once in the constructor. The GIF loader and both plain loadImage overloads apply it,
     * so a change here affects all three.
     */
    private final RequestOptions requestOptions;

    private GlideEngine() {
        requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.drawable.placeholder_loading_corner8)
                .error(R.drawable.placeholder_loading_corner8)
                .dontAnimate();
    }

    /**
     * The outer null test skips the lock once the instance exists. The second test inside the lock
     * stops two threads that both saw null from each building an engine.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    private final String MEDIA_TAG = "Publish";

    private final GlideRoundTransform glideRoundTransform = new GlideRoundTransform(4);

    // 显示raw/url的gif
    @Override
    public void loadGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Loads for a context whose activity the helper reports as finished are dropped, because
        // Glide refuses to start a load for a destroyed activity.
        if (GlideUtils.isActivityFinished(context)) {
            return;
        }

        // Decodes at the source's full size rather than the view's size and skips the disk cache,
        // so the GIF is fetched again on each call unless it is still in memory.
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(requestOptions)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    //显示raw/url 图片
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (GlideUtils.isActivityFinished(context)) {
            return;
        }

        //content:// 路径按 Uri 加载
        boolean isContentUri = PathHelper.isContentUri(url);
        // Content URIs go through Uri.parse so that Glide loads them as a Uri; other strings are
        // passed to load as they are.
        if (isContentUri){
            // RESOURCE caches only the decoded, transformed result on disk, so a later request for
            // the same url at the same size skips decoding.
            Glide.with(context)
                    .load(Uri.parse(url))
                    .apply(requestOptions)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }else {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }


    @Override
    public void loadRoundImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius) {
        if (GlideUtils.isActivityFinished(context)) {
            return;
        }

        boolean isContentUri = PathHelper.isContentUri(url);
        if (isContentUri){
            // Requests a Bitmap and builds new options rather than using the shared ones, so the
            // shared immediate priority and dontAnimate are not applied here. A new rounding
            // transform with the given radius is created on each call.
            Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse(url))
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                            .placeholder(R.drawable.placeholder_loading_corner8)
                            .error(R.drawable.placeholder_loading_corner8)
                            .centerCrop())
                    .transform(new GlideRoundTransform(radius))
                    .into(imageView);
        }else {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                            .placeholder(R.drawable.placeholder_loading_corner8)
                            .error(R.drawable.placeholder_loading_corner8)
                            .centerCrop())
                    .transform(new GlideRoundTransform(radius))
                    .into(imageView);
        }
    }

    /*
    * 暂停加载(context：需对应glide请求页面的context)
    */
    @Override
    public void pauseLoad(@NonNull Context context) {
        if (GlideUtils.isActivityFinished(context)) {
            return;
        }

        // Glide.with resolves the request manager bound to this context's lifecycle, so only that
        // page's loads are paused. resumeLoad must later be called with the same context to
        // restart them.
        Glide.with(context).pauseRequests();
    }

    /*
    * 恢复加载(context：需对应glide请求页面的context)
    */
    @Override
    public void resumeLoad(@NonNull Context context) {
        if (GlideUtils.isActivityFinished(context)) {
            return;
        }

        // Restarts the requests that pauseLoad left paused for the same context.
        Glide.with(context).resumeRequests();
    }

    // 加载raw/url图片
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int width, int height) {
        if (GlideUtils.isActivityFinished(context)) {
            return;
        }

        //content:// 路径按 Uri 加载
        boolean isContentUri = PathHelper.isContentUri(url);
        if (isContentUri){
            // The override replaces the view's measured size. For example, a 4000 by 3000 photo
            // with width and height of 200 is scaled so its short side is 200, then cropped to 200
            // by 200.
            Glide.with(context)
                    .load(Uri.parse(url))
                    .apply(requestOptions)
                    .centerCrop()
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }else {
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .centerCrop()
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }

    // 加载raw/url图片
    @Override
    public void loadRoundImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, int radius, int width, int height) {
        if (GlideUtils.isActivityFinished(context)) {
            // Logs the dropped url; the other methods return without logging.
            SLogKt.SLogApi.i("PhotoPicker","isActivityFinished url = " + url);
            return;
        }

        boolean isContentUri = PathHelper.isContentUri(url);
        if (isContentUri){
            // Cross-fades over 500 ms at HIGH priority and sizes the result to width by height,
            // with a new rounding transform for the given radius.
            Glide.with(context)
                    .asDrawable()
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .load(url)
                    .apply(new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .override(width, height)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.placeholder_loading_corner8)
                            .error(R.drawable.placeholder_loading_corner8)
                            .centerCrop()
                            .dontAnimate())
                    .transform(new GlideRoundTransform(radius))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            // Logs the url together with the exception message, or an empty
                            // message when Glide gives no exception. Returning false lets Glide go
                            // on to show the error drawable.
                            SLogKt.SLogApi.e("GlideEngine","url:" + url + ",exception:" + (e!= null ? e.getMessage() : ""));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // Returning false lets Glide set the drawable on the view itself.
                            return false;
                        }
                    })
                    .into(imageView);
        }else {
            // Strings that are not content URIs get the same options, fade, transform and failure
            // logging as the branch above.
            Glide.with(context)
                    .asDrawable()
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .load(url)
                    .apply(new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .override(width, height)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.placeholder_loading_corner8)
                            .error(R.drawable.placeholder_loading_corner8)
                            .centerCrop()
                            .dontAnimate())
                    .transform(new GlideRoundTransform(radius))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            SLogKt.SLogApi.e("GlideEngine","url:" + url + ",exception:" + (e!= null ? e.getMessage() : ""));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    })
                    .into(imageView);
        }

    }
}
