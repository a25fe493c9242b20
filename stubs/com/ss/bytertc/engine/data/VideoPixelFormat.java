// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the pixel format of a video frame.
package com.ss.bytertc.engine.data;

public enum VideoPixelFormat {
    kVideoPixelFormatUnknown(0),
    kVideoPixelFormatI420(1),
    kVideoPixelFormatNV12(2),
    kVideoPixelFormatNV21(3),
    kVideoPixelFormatRGBA(4),
    kVideoPixelFormatTexture2D(5),
    kVideoPixelFormatTextureOES(6);

    private final int value;

    VideoPixelFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
