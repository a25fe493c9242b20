// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// how a file is mixed: where it is heard and how many times it plays.
package com.ss.bytertc.engine.data;

public class AudioMixingConfig {
    public AudioMixingType type;
    public int playCount;

    public AudioMixingConfig(AudioMixingType type, int playCount) {
        this.type = type;
        this.playCount = playCount;
    }
}
