/*
 * Lets Glide's ByteBuffer source path reuse the InputStream-based StreamFileDecoder, so both
 * source kinds can yield a FileBridge. Both handles and decode wrap the buffer with
 * ByteBufferUtil.toStream and delegate to the shared decoder.
 */
package com.quarolor.ringglide.decoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.ByteBufferUtil;
import com.quarolor.ringglide.options.RingGlideOptions;
import com.quarolor.ringglide.wrapper.FileBridge;

import java.io.IOException;
import java.nio.ByteBuffer;

public class BufferFileDecoder implements ResourceDecoder<ByteBuffer, FileBridge> {

    private final StreamFileDecoder mStreamFileDecoder;

    public BufferFileDecoder(StreamFileDecoder streamFileDecoder) {
        this.mStreamFileDecoder = streamFileDecoder;
    }

    /**
     * The null check comes first because the option is a Boolean: unboxing an absent value would
     * throw a NullPointerException, so absent counts as false.
     */
    private static boolean hasOptions(Options options) {
        return options.get(RingGlideOptions.USE_PL_GIF_IF_NEEDED) != null && options.get(RingGlideOptions.USE_PL_GIF_IF_NEEDED);
    }

    @Nullable
    @Override
    public Resource<FileBridge> decode(@NonNull ByteBuffer source, int width, int height,
            @NonNull Options options) throws IOException {
        // The option is not checked again here, because Glide only calls decode after handles has
        // returned true.
        return mStreamFileDecoder.decode(ByteBufferUtil.toStream(source), width, height, options);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        // The && short-circuits, so no stream is built and the stream decoder is not asked unless
        // the request set the option.
        return hasOptions(options) && mStreamFileDecoder
                .handles(ByteBufferUtil.toStream(source), options);
    }
}
