// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// which media of a stream.
package com.ss.bytertc.engine.type;

public enum MediaStreamType {
    RTC_MEDIA_STREAM_TYPE_NONE(0),
    RTC_MEDIA_STREAM_TYPE_AUDIO(1),
    RTC_MEDIA_STREAM_TYPE_VIDEO(2),
    RTC_MEDIA_STREAM_TYPE_BOTH(3);

    private final int value;

    MediaStreamType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
