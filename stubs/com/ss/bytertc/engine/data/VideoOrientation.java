// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the orientation of encoded video.
package com.ss.bytertc.engine.data;

public enum VideoOrientation {
    Adaptive(0),
    Portrait(1),
    Landscape(2);

    private final int value;

    VideoOrientation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
