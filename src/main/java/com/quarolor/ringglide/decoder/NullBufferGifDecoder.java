/*
 * A placeholder ByteBuffer-to-GifDrawable decoder. Its handles method always returns false, so
 * Glide never picks it and its decode method, which returns null, is not reached.
 */
package com.quarolor.ringglide.decoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 始终不会进入此解码器
 */
public class NullBufferGifDecoder implements ResourceDecoder<ByteBuffer, GifDrawable> {

    public NullBufferGifDecoder() {
    }

    @Nullable
    @Override
    public Resource<GifDrawable> decode(@NonNull ByteBuffer source, int width, int height,
            @NonNull Options options) throws IOException {
        return null;
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        // Returning false makes Glide move on to the next registered decoder for the same source
        // and resource types.
        return false;
    }
}
