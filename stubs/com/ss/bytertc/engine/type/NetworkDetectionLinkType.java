// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the direction of a network probe.
package com.ss.bytertc.engine.type;

public enum NetworkDetectionLinkType {
    NETWORK_DETECTION_LINK_TYPE_UP(0),
    NETWORK_DETECTION_LINK_TYPE_DOWN(1);

    private final int value;

    NetworkDetectionLinkType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
