// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// where a video stream's frames come from.
package com.ss.bytertc.engine.data;

public enum VideoSourceType {
    VIDEO_SOURCE_TYPE_EXTERNAL(0),
    VIDEO_SOURCE_TYPE_INTERNAL(1),
    VIDEO_SOURCE_TYPE_ENCODED_WITH_AUTO_SIMULCAST(2),
    VIDEO_SOURCE_TYPE_ENCODED_WITHOUT_AUTO_SIMULCAST(3);

    private final int value;

    VideoSourceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
