// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the kind of a video device.
package com.ss.bytertc.engine.type;

public enum VideoDeviceType {
    VIDEO_DEVICE_TYPE_UNKNOWN(0),
    VIDEO_DEVICE_TYPE_RENDER_DEVICE(1),
    VIDEO_DEVICE_TYPE_CAPTURE_DEVICE(2),
    VIDEO_DEVICE_TYPE_SCREEN_CAPTURE_DEVICE(3);

    private final int value;

    VideoDeviceType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
