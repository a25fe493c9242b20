package com.quarolor.slmediasdkandroid.shortVideo.transcode;

/** Clockwise turn of a video frame, in degrees. */
public enum Rotation {
    NORMAL(0),
    ROTATION_90(90),
    ROTATION_180(180),
    ROTATION_270(270);

    private final int rotation;

    Rotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * The rotation of the given degrees, taken modulo 360 (so 450 gives ROTATION_90); a value that
     * is not a multiple of 90 gives NORMAL.
     */
    public static Rotation fromInt(int rotate) {
        rotate = ((rotate % 360) + 360) % 360;
        for (Rotation rotation : Rotation.values()) {
            if (rotate == rotation.getRotation()) {
                return rotation;
            }
        }
        return NORMAL;
    }
}
