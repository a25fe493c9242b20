// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the room profile.
package com.ss.bytertc.engine.type;

public enum ChannelProfile {
    CHANNEL_PROFILE_COMMUNICATION(0),
    CHANNEL_PROFILE_GAME(1),
    CHANNEL_PROFILE_CLOUD_GAME(2),
    CHANNEL_PROFILE_LOW_LATENCY(3);

    private final int value;

    ChannelProfile(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
