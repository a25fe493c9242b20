// Stand-in for the Agora RTC SDK (io.agora.*): its Maven artifact (io.agora.rtc:full-sdk) holds only native
// libraries and an empty classes.jar, so the Java API the code calls is written here:
// conversions between a 4x4 GL texture matrix and an android.graphics.Matrix (pure math).
package io.agora.base.internal.video;

import android.graphics.Matrix;

public class RendererCommon {

    public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new float[]{
                values[0], values[3], 0, values[6],
                values[1], values[4], 0, values[7],
                0, 0, 1, 0,
                values[2], values[5], 0, values[8],
        };
    }

    public static Matrix convertMatrixToAndroidGraphicsMatrix(float[] matrix4x4) {
        float[] values = {
                matrix4x4[0], matrix4x4[4], matrix4x4[12],
                matrix4x4[1], matrix4x4[5], matrix4x4[13],
                matrix4x4[3], matrix4x4[7], matrix4x4[15],
        };
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        return matrix;
    }
}
