package com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import com.quarolor.slmediasdkandroid.capture.utils.SingleThreadHandlerExecutor;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.egl.EglHelper;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.utils.EglUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Applies a GL filter (or filter group) to a picture off screen: on its own GL thread with a pbuffer
 * context, the picture becomes a texture, the filter draws it at the asked size, the result is read back
 * into a new bitmap and handed to the callback on the main thread. The filter is set up and released
 * here; the source bitmap is left as it is.
 */
public class PictureProcessor {

    public interface ProgressCallback {
        void onCompleted(Bitmap bitmap);

        void onError(String errorInfo);
    }

    private static volatile PictureProcessor instance;

    private final SingleThreadHandlerExecutor executor = new SingleThreadHandlerExecutor("Picture-Processor", 0);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PictureProcessor getInstance() {
        if (instance == null) {
            synchronized (PictureProcessor.class) {
                if (instance == null) {
                    instance = new PictureProcessor();
                }
            }
        }
        return instance;
    }

    /** Output at the picture's own size. */
    public void process(Bitmap bitmap, GlFilter filter, ProgressCallback callback) {
        if (bitmap == null) {
            postError(callback, "bitmap is null");
            return;
        }
        process(bitmap, bitmap.getWidth(), bitmap.getHeight(), filter, callback);
    }

    public void process(Bitmap bitmap, int width, int height, GlFilter filter, ProgressCallback callback) {
        if (bitmap == null || bitmap.isRecycled() || filter == null || width <= 0 || height <= 0) {
            postError(callback, "invalid picture or filter");
            return;
        }
        executor.execute(() -> {
            EglHelper egl = null;
            GlFilter copy = null;
            Fbo outFbo = null;
            int texture = 0;
            try {
                egl = new EglHelper(true);
                egl.makeCurrent();
                texture = EglUtil.loadTexture(bitmap, -1, false);
                filter.setup();
                filter.setFrameSize(width, height);
                GLES20.glViewport(0, 0, width, height);
                int result = filter.draw(texture, width, height, 0, true);

                // The filtered texture is drawn once more into a frame buffer of the output size to
                // read it back; both passes map bitmap row 0 to the bottom row, which glReadPixels
                // returns first, so the picture comes out upright.
                outFbo = new Fbo();
                outFbo.setup(width, height);
                copy = new GlFilter();
                copy.setup();
                copy.setFrameSize(width, height);
                outFbo.bindFbo();
                GLES20.glViewport(0, 0, width, height);
                copy.draw(result, width, height, 0, false);
                ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
                GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
                outFbo.unBindFbo();
                Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                pixels.rewind();
                output.copyPixelsFromBuffer(pixels);
                mainHandler.post(() -> {
                    if (callback != null) callback.onCompleted(output);
                });
            } catch (Throwable e) {
                postError(callback, String.valueOf(e.getMessage()));
            } finally {
                if (copy != null) copy.release();
                filter.release();
                if (outFbo != null) outFbo.release();
                if (texture > 0) GLES20.glDeleteTextures(1, new int[]{texture}, 0);
                if (egl != null) egl.release();
            }
        });
    }

    private void postError(ProgressCallback callback, String info) {
        mainHandler.post(() -> {
            if (callback != null) callback.onError(info);
        });
    }
}
