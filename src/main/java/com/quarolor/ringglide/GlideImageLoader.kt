/*
 * Wraps Glide to load images into ImageViews from URLs, resource IDs, files, URIs, bitmaps and
 * GIFs, and to pause, resume and clear requests and caches. Every public loader passes its model
 * to the private load. load turns a GlideImageLoadConfig into RequestOptions through setOptions.
 * It then takes the first request path that matches the config, checked in this order: GIF,
 * bitmap, simple target, view target, plain drawable. Results go to an AbsLoadImageListener
 * through setListeners or through custom targets. The shared defConfigGlide builder supplies the
 * defaults whenever no config is given.
 */
package com.quarolor.ringglide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.quarolor.ringglide.config.GlideImageLoadConfig
import com.quarolor.ringglide.listener.AbsLoadImageListener
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.jvm.JvmStatic
import pl.droidsonroids.gif.GifDrawable

object GlideImageLoader {

    /**
     * Shared default builder, built afresh on each call that omits a config: automatic disk
     * caching, memory cache skipped, high priority. Because it is a var, reassigning it changes
     * the defaults for all later loads.
     */
    var defConfigGlide: GlideImageLoadConfig.Builder = GlideImageLoadConfig.Builder()
        .setDiskCacheStrategy(GlideImageLoadConfig.DiskCache.AUTOMATIC)
        .setSkipMemoryCache(true)
        .setPrioriy(GlideImageLoadConfig.LoadPriority.HIGH)

    /**
     * This pauses requests rather than cancelling them, and resumeAllTasks restarts them. A null
     * context throws at the !! here.
     */
    fun cancelAllTasks(context: Context?) {
        Glide.with(context!!).pauseRequests()
    }

    fun resumeAllTasks(context: Context?) {
        Glide.with(context!!).resumeRequests()
    }

    /**
     * 清除内存+本地
     */
    fun cleanAllCache(context: Context?) {
        // The disk clear runs on its own thread, so this method returns before the disk cache is
        // empty. The memory clear happens at once on the calling thread.
        clearDiskCache(context)
        Glide.get(context!!).clearMemory()
    }

    /**
     * 清除本地缓存
     */
    fun clearDiskCache(context: Context?) {
        // Glide's clearDiskCache must not run on the main thread, hence the background thread.
        Thread {
            Glide.get(context!!).clearDiskCache()
        }.start()
    }


    /**
     * 清除其它目标图片加载
     */
    fun clearTarget(view: View) {
        // Clears whatever Glide request is bound to the view, so a pending load cannot later
        // overwrite the view's content.
        Glide.get(view.context).requestManagerRetriever.get(view.context).clear(view)
    }


    /**
     * Without an explicit config, each call builds a new config from defConfigGlide.
     */
    @JvmStatic
    @JvmOverloads
    fun loadUrl(
        view: ImageView,
        url: String,
        config: GlideImageLoadConfig? = defConfigGlide.build(),
        listener: AbsLoadImageListener? = null
    ) {
        val context = view.context
        load(context, view, url, config, listener)
    }

    /**
     * listener has no default value, so callers must always pass it, even if it is null.
     */
    @JvmStatic
    @JvmOverloads
    fun loadRes(
        view: ImageView,
        resId: Int,
        config: GlideImageLoadConfig? = defConfigGlide.build(),
        listener: AbsLoadImageListener?
    ) {
        val context = view.context
        load(context, view, resId, config, listener)
    }

    /**
     * A null file makes load return early, and then neither the view nor the listener is touched.
     */
    @JvmStatic
    @JvmOverloads
    fun loadFile(
        view: ImageView,
        file: File?,
        config: GlideImageLoadConfig? = defConfigGlide.build(),
        listener:AbsLoadImageListener? = null
    ) {
        val context = view.context
        load(context, view, file, config, listener)
    }

    @JvmStatic
    @JvmOverloads
    fun loadUri(
        view: ImageView,
        uri: Uri,
        config: GlideImageLoadConfig? = defConfigGlide.build(),
        listener: AbsLoadImageListener?
    ) {
        val context = view.context
        load(context, view, uri, config, listener)
    }

    /**
     * Bitmap
     */
    @JvmStatic
    @JvmOverloads
    fun loadBitmap(
        imageView: ImageView,
        bitmap: Bitmap?,
        config: GlideImageLoadConfig? = null,
        listener: AbsLoadImageListener? = null
    ) {
        // Setting the bitmap flag sends load into its asBitmap branch. With no config, the flag is
        // set on the shared default builder. A null bitmap returns without loading.
        var builder = config?.builder?.setAsBitmap(true)?.build() ?: defConfigGlide.setAsBitmap(true).build()

        load(imageView.context, imageView, bitmap, builder, listener)
    }

    @JvmStatic
    @JvmOverloads
    fun loadGif(
        view: ImageView,
        url: String?,
        config: GlideImageLoadConfig? = null,
        listener: AbsLoadImageListener? = null
    ) {

        // Setting the GIF flag sends load into its download-and-sniff branch, whether or not the
        // URL really points to a GIF.
        var builder = config?.builder?.setAsGif(true)?.build() ?: defConfigGlide.setAsGif(true).build()
        val context = view.context
        load(context, view, url, builder, listener)
    }


    @JvmStatic
    @JvmOverloads
    fun downLoadOnly(context: Context, url: String? = "", loadImageListener: AbsLoadImageListener) {
        // A null or empty URL returns at once, and the listener gets no callback.
        if (url == null || url.isEmpty()) {
            return
        }

        // Downloads the source into Glide's disk cache and delivers it as a File. No view is
        // involved.
        Glide.with(context)
            .downloadOnly()
            .load(url)
            .into(object : CustomTarget<File>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Glide's own exception is not forwarded; the listener gets a generic
                    // exception instead.
                    loadImageListener.onError(Exception("下载图失败~~~"))
                }

                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    // 要使用流来判断File，需要使用DefaultImageHeaderParser类型
                    val typeParser = DefaultImageHeaderParser()
                    try {
                        // Only the file header is read to tell a GIF from other formats; the
                        // stream opened here is closed after the read.
                        val type: ImageHeaderParser.ImageType = FileInputStream(resource).use {
                            typeParser.getType(it)
                        }
                        // The format is decided from the file header. A GIF triggers only
                        // onLoadGifSuccess. Any other format triggers onLoadDrawableSuccess and
                        // then onDownLoadSuccess with the file.
                        if (type === ImageHeaderParser.ImageType.GIF) {
                            val gifDrawable = GifDrawable(resource)
                            loadImageListener.onLoadGifSuccess(gifDrawable)
                        } else {
                            loadImageListener.onLoadDrawableSuccess(Drawable.createFromPath(resource.path))
                            loadImageListener.onDownLoadSuccess(resource)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // Only IOException is caught here; any other exception from decoding
                        // propagates.
                        loadImageListener.onError(e)
                    }
                }

                // The target holds no resource, so there is nothing to release when it is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
    }

    /**
     * Both callbacks return false, so Glide still handles the result itself, for example by
     * showing the error placeholder or setting the resource on the target.
     */
    private fun <T> setListeners(
        requestBuilder: RequestBuilder<T>,
        loadImageListener: AbsLoadImageListener?
    ): RequestBuilder<T> {
        return requestBuilder.listener(object : RequestListener<T> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<T>,
                isFirstResource: Boolean
            ): Boolean {
                // The exception passed on may be null.
                if (loadImageListener != null) {
                    loadImageListener.onError(e)
                }
                return false
            }

            override fun onResourceReady(
                resource: T?,
                model: Any,
                target: Target<T>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // These checks can overlap. A GifDrawable is a Drawable, so a GIF result fires
                // onLoadDrawableSuccess and then onLoadGifSuccess. The class checks are true only
                // when the resource's runtime class is exactly the named class or a supertype of
                // it.
                if (loadImageListener != null && resource != null) {
                    if (resource is Drawable) {
                        loadImageListener.onLoadDrawableSuccess(resource as Drawable?)
                    }
                    if (resource!!::class.java.isAssignableFrom(Bitmap::class.java)) {
                        loadImageListener.onLoadBitmapSuccess(resource as Bitmap?)
                    }
                    if (resource!!::class.java.isAssignableFrom(GifDrawable::class.java)) {
                        loadImageListener.onLoadGifSuccess(resource as GifDrawable?)
                    }
                }
                return false
            }
        })
    }

    /**
     * The transform is chosen first, then cache, priority, placeholders and size are layered on
     * top. A resource ID of 0 means no error or placeholder image.
     */
    private fun setOptions(config: GlideImageLoadConfig): RequestOptions {
        var requestOptions = RequestOptions()
        // 圆角
        if (config.isRoundCorner()) {
            var cornerRadius = config.getCornerRadius()
            // A radius of 0 is treated as unset. For example, isRoundCorner with radius 0 yields
            // RoundedCorners(20).
            if (cornerRadius == 0) cornerRadius = 20
            requestOptions = RequestOptions.bitmapTransform(RoundedCorners(cornerRadius))
        }
        // circle
        if (config.isCircle()) {
            // This builds fresh options, so when both flags are set the round corners are
            // discarded and the circle crop wins.
            requestOptions = RequestOptions.bitmapTransform(CircleCrop())
        }

        requestOptions = requestOptions
            .diskCacheStrategy(config.getDiskCacheStrategy().getStrategy())
            .skipMemoryCache(config.isSkipMemoryCache())
            .priority(config.getPrioriy().getPriority())

        // 出错的占位图
        if (config.getErrorResId() != 0) requestOptions = requestOptions.error(config.getErrorResId())
        // 加载时的占位图
        if (config.getPlaceHolderResId() != 0) requestOptions =
            requestOptions.placeholder(config.getPlaceHolderResId())
        // 指定图片大小
        if (config.getSize() != null) {
            // A missing width or height falls back to 0 in the override.
            requestOptions = requestOptions
                .override(config.getSize()?.width ?: 0, config.getSize()?.height ?: 0)
        }
        return requestOptions
    }

    /**
     * A null model returns silently, without calling the listener.
     */
    private fun load(
        context: Context,
        view: ImageView,
        o: Any?,
        config: GlideImageLoadConfig?,
        listener: AbsLoadImageListener?
    ) {
        if (o == null) {
            return
        }
        // This shadows the nullable parameter, so from here on a config is always present.
        var config = config ?: defConfigGlide.build()

        val requestOptions: RequestOptions? = setOptions(config)

        config?.let {

            // The image is downloaded as a file and its header is read, so a static source still
            // shows as a plain drawable through this path.
            if (it.isAsGif()) {
                Glide.with(context).downloadOnly()
                    .load(o)
                    .apply(requestOptions!!)
                    .into(object : CustomViewTarget<ImageView, File>(view) {

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            listener?.onError(Exception("下载gif图失败~~~"))
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {
                            // When the target is cleared, the view shows the placeholder, which
                            // may be null.
                            view.setImageDrawable(placeholder)
                        }

                        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                            // 要使用流来判断File，需要使用DefaultImageHeaderParser类型
                            val typeParser = DefaultImageHeaderParser()
                            try {
                                val type = FileInputStream(resource).use { typeParser.getType(it) }
                                if (type == ImageHeaderParser.ImageType.GIF) {
                                    val gifDrawable = GifDrawable(resource)
                                    view.setImageDrawable(gifDrawable)
                                    listener?.onLoadGifSuccess(gifDrawable)
                                } else {
                                    val drawable = Drawable.createFromPath(resource.path)
                                    view.setImageDrawable(drawable)
                                    listener?.onLoadDrawableSuccess(drawable)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                listener?.onError(e)
                            }
                        }

                    })
            } else if (it.isAsBitmap()) {
                // Only the bitmap and default drawable branches attach the listener through
                // setListeners.
                val builder: RequestBuilder<Bitmap> =
                    Glide.with(context).asBitmap().apply(requestOptions!!)
                setListeners(builder, listener).load(o).into(view)
            } else if (it.getSimpleTarget() != null) {
                // The simple-target and view-target branches attach no listener, so the listener
                // is never called on these paths.
                Glide.with(context)
                    .asBitmap()
                    .load(o)
                    .apply(requestOptions!!)
                    .into(it.getSimpleTarget())
            } else if (it.getViewTarget() != null) {
                // The model is loaded into the config's view target.
                Glide.with(context)
                    .asBitmap()
                    .load(o)
                    .apply(requestOptions!!)
                    .into(it.getViewTarget())
            } else {
                // The default path lets Glide decide the resource type and loads a Drawable into
                // the view.
                val builder: RequestBuilder<Drawable?> = Glide.with(context)
                    .load(o)
                setListeners(builder, listener)
                    .apply(requestOptions!!)
                    .into(view)
            }
        }
    }


}
