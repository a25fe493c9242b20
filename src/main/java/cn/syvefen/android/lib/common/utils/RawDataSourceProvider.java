/*
 * Feeds media held behind a content URI to the ijk player through its data-source interface.
 * create opens an asset file descriptor for reading. On its first call, getSize reads the whole
 * stream into memory, and readAt then copies slices out of that array, so getSize must run before
 * any readAt. close releases the descriptor and drops the buffered bytes, after which both getSize
 * and readAt would hit null fields.
 */
package cn.syvefen.android.lib.common.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RawDataSourceProvider implements IMediaDataSource {
    private AssetFileDescriptor mDescriptor;
    /**
     * Whole content of the descriptor, filled lazily by getSize; null before that and after close.
     */
    private byte[] mMediaBytes;

    public RawDataSourceProvider(AssetFileDescriptor descriptor) {
        this.mDescriptor = descriptor;
    }

    /**
     * Returns null when the URI cannot be opened, so callers must check before handing the
     * provider to a player.
     */
    public static RawDataSourceProvider create(Context context, Uri uri) {
        try {
            AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            return new RawDataSourceProvider(assetFileDescriptor);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Collects the stream in 1024-byte chunks until read returns -1 and returns all of it as one
     * array; the stream is not closed here.
     */
    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }
        mDescriptor = null;
        mMediaBytes = null;
    }

    @Override
    public long getSize() throws IOException {
        // The reported size is the descriptor's declared length, not the number of bytes that were
        // actually read into mMediaBytes.
        long length = mDescriptor.getLength();
        if (mMediaBytes == null) {
            mMediaBytes = readBytes(mDescriptor.createInputStream());
        }
        return length;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // A position at or past the end of the data reports end of stream.
        if (position >= mMediaBytes.length) {
            return -1;
        }
        // Near the end, size is clamped to the bytes left, e.g. length
        // 100, position 90, size 20 copies 10 bytes.
        if (position + size >= mMediaBytes.length) {
            size = (int) (mMediaBytes.length - position);
            // The clamped size is also capped at the destination array's length.
            if (size > buffer.length) {
                size = buffer.length;
            }
        }
        System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        return size;
    }
}
