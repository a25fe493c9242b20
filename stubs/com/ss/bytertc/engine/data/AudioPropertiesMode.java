// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// what the local volume report covers.
package com.ss.bytertc.engine.data;

public enum AudioPropertiesMode {
    AUDIO_PROPERTIES_MODE_MICROPHONE(0),
    AUDIO_PROPERTIES_MODE_AUDIOMIXING(1);

    private final int value;

    AudioPropertiesMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
