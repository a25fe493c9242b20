// Stand-in for the video editor's OpenGL ES helper (cn.syvefen.android.svideoedit.GlUtil).
// GL work is the renderer's; the callers only read the identity matrix, which needs no GL.
package cn.syvefen.android.svideoedit;

import android.opengl.Matrix;

public class GlUtil {

    public static final float[] IDENTITY_MATRIX;

    static {
        IDENTITY_MATRIX = new float[16];
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }
}
