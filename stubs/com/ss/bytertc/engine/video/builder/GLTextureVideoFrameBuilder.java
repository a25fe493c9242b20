// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// builds a texture frame for pushExternalVideoFrame.
package com.ss.bytertc.engine.video.builder;

import android.opengl.EGLContext;

import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.video.VideoFrame;

public class GLTextureVideoFrameBuilder {
    private final VideoFrame frame = new VideoFrame();

    public GLTextureVideoFrameBuilder(VideoPixelFormat format) {
        frame.pixelFormat = format;
    }

    public GLTextureVideoFrameBuilder setEGLContext(EGLContext eglContext) {
        frame.eglContext = eglContext;
        return this;
    }

    public GLTextureVideoFrameBuilder setTextureID(int textureId) {
        frame.textureId = textureId;
        return this;
    }

    public GLTextureVideoFrameBuilder setTextureMatrix(float[] matrix) {
        frame.textureMatrix = matrix;
        return this;
    }

    public GLTextureVideoFrameBuilder setWidth(int width) {
        frame.width = width;
        return this;
    }

    public GLTextureVideoFrameBuilder setHeight(int height) {
        frame.height = height;
        return this;
    }

    public GLTextureVideoFrameBuilder setRotation(VideoRotation rotation) {
        frame.rotation = rotation;
        return this;
    }

    public GLTextureVideoFrameBuilder setTimeStampUs(long timeStampUs) {
        frame.timeStampUs = timeStampUs;
        return this;
    }

    public VideoFrame build() {
        return frame;
    }
}
