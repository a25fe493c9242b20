// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// an audio mixing error code.
package com.ss.bytertc.engine.data;

public enum AudioMixingError {
    AUDIO_MIXING_ERROR_OK(0),
    AUDIO_MIXING_ERROR_PRELOAD_FAILED(1),
    AUDIO_MIXING_ERROR_START_FAILED(2);

    private final int value;

    AudioMixingError(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
