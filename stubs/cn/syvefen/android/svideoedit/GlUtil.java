// Stand-in for the video editor's OpenGL ES helper (cn.syvefen.android.svideoedit.GlUtil).
// GL work is the renderer's and OpenGL ES is not there on the JVM: the identity matrix is real,
// no texture is made (ids stay 0, "no object").
package cn.syvefen.android.svideoedit;

import android.opengl.Matrix;

import java.util.Arrays;

public class GlUtil {

    public static final float[] IDENTITY_MATRIX;

    static {
        IDENTITY_MATRIX = new float[16];
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /** Makes a texture of width x height for the given target; the id stays 0 here. */
    public static void initEffectTexture(int width, int height, int[] textureId, int target) {
        Arrays.fill(textureId, 0);
    }
}
