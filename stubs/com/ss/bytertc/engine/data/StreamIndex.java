// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// which stream of a user.
package com.ss.bytertc.engine.data;

public enum StreamIndex {
    STREAM_INDEX_MAIN(0),
    STREAM_INDEX_SCREEN(1);

    private final int value;

    StreamIndex(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
