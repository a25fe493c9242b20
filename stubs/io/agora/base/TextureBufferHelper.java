// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// wraps textures of a given EGL context as frame buffers; invoke runs the work on the caller's thread.
package io.agora.base;

import android.graphics.Matrix;

import io.agora.base.internal.video.EglBase;
import io.agora.base.internal.video.EglBase14;

import java.util.concurrent.Callable;

public class TextureBufferHelper {
    private final String name;
    private final EglBase.Context sharedContext;
    private boolean disposed;

    private TextureBufferHelper(String name, EglBase.Context sharedContext) {
        this.name = name;
        this.sharedContext = sharedContext;
    }

    public static TextureBufferHelper create(String threadName, EglBase.Context sharedContext) {
        return new TextureBufferHelper(threadName, sharedContext);
    }

    public <V> V invoke(Callable<V> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public VideoFrame.TextureBuffer wrapTextureBuffer(final int width, final int height,
                                                      final VideoFrame.TextureBuffer.Type type, final int textureId,
                                                      final Matrix transformMatrix) {
        final Object egl = sharedContext instanceof EglBase14.Context
                ? ((EglBase14.Context) sharedContext).getRawContext() : null;
        return new VideoFrame.TextureBuffer() {
            @Override
            public Type getType() {
                return type;
            }

            @Override
            public int getTextureId() {
                return textureId;
            }

            @Override
            public Matrix getTransformMatrix() {
                return transformMatrix;
            }

            @Override
            public Object getEglBaseContext() {
                return egl;
            }

            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public void retain() {
            }

            @Override
            public void release() {
            }
        };
    }

    public void dispose() {
        disposed = true;
    }
}
