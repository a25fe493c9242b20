// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// a video frame (buffer, rotation in degrees, timestamp in ns).
package io.agora.base;

import android.graphics.Matrix;

public class VideoFrame {

    public interface Buffer {
        int getWidth();

        int getHeight();

        void retain();

        void release();
    }

    public interface TextureBuffer extends Buffer {
        enum Type {
            OES, RGB
        }

        Type getType();

        int getTextureId();

        Matrix getTransformMatrix();

        /** The EGL context the texture belongs to (an android.opengl.EGLContext). */
        Object getEglBaseContext();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampNs() {
        return timestampNs;
    }

    public void retain() {
        buffer.retain();
    }

    public void release() {
        buffer.release();
    }
}
