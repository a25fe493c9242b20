/*
 * A Glide decoder that turns an InputStream into a FileBridge pointing at a temporary .gif file.
 * handles() accepts the stream only when the USE_PL_GIF_IF_NEEDED option is true and the first
 * three bytes are "GIF". It peeks without consuming, so other decoders can still read the stream.
 * decode copies the whole stream into a uniquely named file under tempDir. The resource reports
 * the file length as its size, and recycling it deletes the file, which GifDrawableTranscoder does
 * once it has built its drawable.
 */
package com.quarolor.ringglide.decoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.quarolor.ringglide.options.RingGlideOptions;
import com.quarolor.ringglide.wrapper.FileBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * 请求带 USE_PL_GIF_IF_NEEDED 且数据是 GIF 时，把数据流写进临时目录的文件，交给 GifDrawableTranscoder。
 * 资源回收时删除临时文件。
 */
public class StreamFileDecoder implements ResourceDecoder<InputStream, FileBridge> {

    /**
     * 64 KiB copy buffer, borrowed from Glide's ArrayPool for each decode and returned after.
     */
    private static final int BUFFER_SIZE = 64 * 1024;

    private final ArrayPool arrayPool;
    private final File tempDir;

    public StreamFileDecoder(Glide glide, File tempDir) {
        this.arrayPool = glide.getArrayPool();
        this.tempDir = tempDir;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        Boolean usePlGif = options.get(RingGlideOptions.USE_PL_GIF_IF_NEEDED);
        // A missing or false option means this decoder does not handle the stream, so Glide tries
        // its other decoders.
        return usePlGif != null && usePlGif && isGif(source);
    }

    /** 以 "GIF" 文件头判断，读后复位 */
    private static boolean isGif(InputStream source) throws IOException {
        // A stream that cannot be marked cannot be peeked without losing bytes, so it counts as
        // not a GIF.
        if (!source.markSupported()) {
            return false;
        }
        // The mark limit of 3 covers the three header bytes read. reset puts the stream back at
        // its start whatever the result. A short stream reads -1 and fails the match.
        source.mark(3);
        try {
            return source.read() == 'G' && source.read() == 'I' && source.read() == 'F';
        } finally {
            source.reset();
        }
    }

    @Nullable
    @Override
    public Resource<FileBridge> decode(@NonNull InputStream source, int width, int height,
            @NonNull Options options) throws IOException {
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        // Random UUID names keep concurrent decodes from writing to the same file.
        File file = new File(tempDir, UUID.randomUUID().toString() + ".gif");
        // The pool may return a larger array than asked for. The loop only writes the count each
        // read returns.
        byte[] buffer = arrayPool.get(BUFFER_SIZE, byte[].class);
        try (OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = source.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            arrayPool.put(buffer);
        }
        return new FileResource(new FileBridge(file));
    }

    private static class FileResource implements Resource<FileBridge> {

        private final FileBridge bridge;

        FileResource(FileBridge bridge) {
            this.bridge = bridge;
        }

        @NonNull
        @Override
        public Class<FileBridge> getResourceClass() {
            return FileBridge.class;
        }

        @NonNull
        @Override
        public FileBridge get() {
            return bridge;
        }

        @Override
        public int getSize() {
            // The file length is a long, so it is clamped to fit Glide's int size.
            return (int) Math.min(Integer.MAX_VALUE, bridge.getFile().length());
        }

        @Override
        public void recycle() {
            bridge.getFile().delete();
        }
    }
}
