/*
 * Turns a FileBridge's GIF file into a GifDrawable from pl.droidsonroids. The input resource is
 * recycled in finally, so for StreamFileDecoder's resource the temporary file is deleted whether
 * or not the drawable was built. The output resource reports the drawable's allocation size, and
 * on recycle stops and frees the drawable.
 */
package com.quarolor.ringglide.transcoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.quarolor.ringglide.wrapper.FileBridge;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 把 GIF 文件转成 pl.droidsonroids GifDrawable；文件读失败时返回 null（Glide 按加载失败处理）
 */
public class GifDrawableTranscoder implements ResourceTranscoder<FileBridge, GifDrawable> {

    @Nullable
    @Override
    public Resource<GifDrawable> transcode(@NonNull Resource<FileBridge> toTranscode, @NonNull Options options) {
        try {
            GifDrawable drawable = new GifDrawable(toTranscode.get().getFile());
            return new GifResource(drawable);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure alike. The temporary file is released here rather
            // than left to Glide.
            toTranscode.recycle();
        }
    }

    private static class GifResource implements Resource<GifDrawable> {

        private final GifDrawable drawable;

        GifResource(GifDrawable drawable) {
            this.drawable = drawable;
        }

        @NonNull
        @Override
        public Class<GifDrawable> getResourceClass() {
            return GifDrawable.class;
        }

        @NonNull
        @Override
        public GifDrawable get() {
            return drawable;
        }

        @Override
        public int getSize() {
            // The allocation count is a long, so it is clamped into int range.
            return (int) Math.min(Integer.MAX_VALUE, drawable.getAllocationByteCount());
        }

        @Override
        public void recycle() {
            // Animation is stopped before recycle frees the drawable's frame memory.
            drawable.stop();
            drawable.recycle();
        }
    }
}
