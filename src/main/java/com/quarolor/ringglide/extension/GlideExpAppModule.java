/*
 * Sets up the app's Glide instance. applyOptions sets the default decode format, the executors,
 * the log level and the memory cache. registerComponents lets InputStream and ByteBuffer sources
 * decode to FileBridge, which GifDrawableTranscoder turns into a pl.droidsonroids GifDrawable. It
 * also sends every GlideUrl load through an OkHttp client carrying GlideHeaderInterceptor.
 */
package com.quarolor.ringglide.extension;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.ringglide.decoder.BufferFileDecoder;
import com.quarolor.ringglide.decoder.NullBufferGifDecoder;
import com.quarolor.ringglide.decoder.NullStreamGifDecoder;
import com.quarolor.ringglide.decoder.StreamFileDecoder;
import com.quarolor.ringglide.transcoder.GifDrawableTranscoder;
import com.quarolor.ringglide.wrapper.FileBridge;

import java.io.InputStream;
import java.nio.ByteBuffer;

import okhttp3.OkHttpClient;


@GlideModule
public class GlideExpAppModule extends AppGlideModule {

    /**
     * The cast binds before the division, so the long heap limit becomes an int first and is then
     * divided by 8. For example, a 256 MB heap gives 268435456 / 8 = 33554432.
     */
    private int memorySize = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
        // Below 10485760 bytes, which means a heap under about 80 MB, the code prefers RGB_565 at
        // 2 bytes per pixel over ARGB_8888 at 4 bytes per pixel.
        DecodeFormat format = memorySize < 10 * 1024 * 1024 ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        // With hardware config disallowed, decoded Bitmaps are never hardware-backed.
        builder.setDefaultRequestOptions(new RequestOptions().format(format).disallowHardwareConfig());
        //改变线程池回收异常策略，不显示异常
        GlideExecutor.UncaughtThrowableStrategy uncaughtThrowableStrategy = throwable -> new StringBuilder().append("GlideExecutor.UncaughtThrowableStrategy").append(throwable.getMessage());
        // The disk-cache executor and the resize executor share the same strategy. That strategy
        // builds a string and then drops it.
        builder.setDiskCacheExecutor(GlideExecutor.newDiskCacheExecutor(uncaughtThrowableStrategy));
        builder.setResizeExecutor(GlideExecutor.newSourceExecutor(uncaughtThrowableStrategy));
        // Glide only logs messages at error level.
        builder.setLogLevel(Log.ERROR);
        //调整内存缓存
        builder.setMemoryCache(new LruResourceCache(1024 * 1024 * 30));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        // The private "glide_temp" app directory is passed in as the decoder's working directory.
        // Both FileBridge decoders share this one instance.
        StreamFileDecoder streamFileDecoder = new StreamFileDecoder(glide, glide.getContext().getDir("glide_temp", Context.MODE_PRIVATE));
        // prepend places these decoders ahead of Glide's own decoders for the same types, so they
        // are tried first.
        registry.prepend(InputStream.class, FileBridge.class, streamFileDecoder);
        registry.prepend(ByteBuffer.class, FileBridge.class, new BufferFileDecoder(streamFileDecoder));
        // The class name is fully qualified to tell this GifDrawable apart from Glide's imported
        // GifDrawable.
        registry.register(FileBridge.class, pl.droidsonroids.gif.GifDrawable.class, new GifDrawableTranscoder());
        //占位解码器，不解码 GifDrawable
        registry.prepend(InputStream.class, GifDrawable.class, new NullStreamGifDecoder());
        registry.prepend(ByteBuffer.class, GifDrawable.class, new NullBufferGifDecoder());

        OkHttpClient client =
                new OkHttpClient().newBuilder()
                        .addInterceptor(new GlideHeaderInterceptor())
                        .build();
        // replace removes the existing GlideUrl-to-InputStream loaders, so every URL load uses
        // this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning true keeps GlideModule entries declared in the manifest in use.
        return true;
    }
}
