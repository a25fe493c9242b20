// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// when volume reports are sent.
package com.ss.bytertc.engine.data;

public enum AudioReportMode {
    AUDIO_REPORT_MODE_NORMAL(0),
    AUDIO_REPORT_MODE_DISCONNECT(1),
    AUDIO_REPORT_MODE_RESET(2);

    private final int value;

    AudioReportMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
