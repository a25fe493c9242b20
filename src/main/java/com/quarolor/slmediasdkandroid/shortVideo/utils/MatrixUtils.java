package com.quarolor.slmediasdkandroid.shortVideo.utils;

import android.opengl.Matrix;

/** 4x4 matrix helpers of the video filters; each works on the array it is given and returns it. */
public class MatrixUtils {

    /** A new identity matrix. */
    public static float[] getOriginalMatrix() {
        return new float[]{
                1, 0, 0, 0,
                0, 1, 0, 0,
                0, 0, 1, 0,
                0, 0, 0, 1
        };
    }

    /** Mirrors the matrix on x and/or y. */
    public static float[] flip(float[] m, boolean x, boolean y) {
        if (x || y) {
            Matrix.scaleM(m, 0, x ? -1 : 1, y ? -1 : 1, 1);
        }
        return m;
    }

    /** Turns the matrix by angle degrees around the z axis. */
    public static float[] rotate(float[] m, float angle) {
        Matrix.rotateM(m, 0, angle, 0, 0, 1);
        return m;
    }
}
