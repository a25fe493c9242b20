// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the rotation of a video frame, in degrees.
package com.ss.bytertc.engine.data;

public enum VideoRotation {
    VIDEO_ROTATION_0(0), VIDEO_ROTATION_90(90), VIDEO_ROTATION_180(180), VIDEO_ROTATION_270(270);

    private final int value;

    VideoRotation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The rotation of the given degrees; any other value gives no rotation. */
    public static VideoRotation fromId(int id) {
        for (VideoRotation r : values()) {
            if (r.value == id) {
                return r;
            }
        }
        return VIDEO_ROTATION_0;
    }
}
