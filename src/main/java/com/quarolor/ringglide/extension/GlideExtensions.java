/*
 * Glide annotation extensions that the annotation processor turns into methods on the generated
 * request builders.
 */
package com.quarolor.ringglide.extension;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.annotation.GlideType;
import com.bumptech.glide.request.BaseRequestOptions;
import com.quarolor.ringglide.options.RingGlideOptions;

import org.jetbrains.annotations.NotNull;

@GlideExtension
public class GlideExtensions {

    private static final int MINI_THUMB_SIZE = 100;

    private GlideExtensions() {

    }

    /**
     * Setting USE_PL_GIF_IF_NEEDED lets BufferFileDecoder.handles accept ByteBuffer sources. This
     * request also skips the memory cache.
     */
    @GlideType(Drawable.class)
    public static RequestBuilder<Drawable> asGif2(RequestBuilder<Drawable> requestBuilder) {
        return requestBuilder
                .set(RingGlideOptions.USE_PL_GIF_IF_NEEDED, true) //添加options
                .skipMemoryCache(true);
    }

    @NotNull
    @GlideOption
    public static BaseRequestOptions<?> miniThumb(BaseRequestOptions<?> options) {
        // override(100) sets both the width and the height to 100. fitCenter then scales the image
        // to fit inside that box and keeps its aspect ratio, so a 400x200 image becomes 100x50.
        return options.fitCenter().override(MINI_THUMB_SIZE);
    }
}
