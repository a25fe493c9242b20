// Stand-in for the avatar renderer's OpenGL ES helper (com.quarolor.pta.utils.GlUtil).
// GL work is the renderer's, and OpenGL ES is not there on the JVM, so no GL object is made (ids
// are 0, "no object"); the matrix helpers, which need no GL, do their real work.
package com.quarolor.pta.utils;

import android.graphics.Bitmap;
import android.opengl.Matrix;

import java.util.Arrays;

public class GlUtil {

    public static final float[] IDENTITY_MATRIX;

    static {
        IDENTITY_MATRIX = new float[16];
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /**
     * The matrix scaled so a texture of textureWidth x textureHeight keeps its aspect when drawn
     * to a view of viewWidth x viewHeight, filling the view and cropping the overflow.
     */
    public static float[] changeMVPMatrix(float[] mvpMatrix, float viewWidth, float viewHeight,
                                          float textureWidth, float textureHeight) {
        float scale = viewWidth * textureHeight / viewHeight / textureWidth;
        if (scale == 1) {
            return mvpMatrix;
        }
        float[] mvp = new float[16];
        float[] tmp = new float[16];
        Matrix.setIdentityM(tmp, 0);
        Matrix.scaleM(tmp, 0, scale > 1 ? 1F : (1F / scale), scale > 1 ? scale : 1F, 1F);
        Matrix.multiplyMM(mvp, 0, tmp, 0, mvpMatrix, 0);
        return mvp;
    }

    /** As above, then moved up by translateY (in normalized device units). */
    public static float[] changeMVPMatrix(float[] mvpMatrix, float viewWidth, float viewHeight,
                                          float textureWidth, float textureHeight, float translateY) {
        float[] scaled = changeMVPMatrix(mvpMatrix, viewWidth, viewHeight, textureWidth, textureHeight);
        float[] mvp = Arrays.copyOf(scaled, 16);
        float[] tmp = new float[16];
        Matrix.setIdentityM(tmp, 0);
        Matrix.translateM(tmp, 0, 0, translateY, 0);
        Matrix.multiplyMM(mvp, 0, tmp, 0, scaled, 0);
        return mvp;
    }

    /** Mirrors the matrix on x and/or y and returns it. */
    public static float[] flip(float[] m, boolean x, boolean y) {
        if (x || y) {
            Matrix.scaleM(m, 0, x ? -1 : 1, y ? -1 : 1, 1);
        }
        return m;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        return 0;
    }

    public static int createTextureObject(int textureTarget) {
        return 0;
    }

    public static int createImageTexture(Bitmap bitmap) {
        return 0;
    }

    /** Makes a framebuffer with a texture of width x height; the ids stay 0 here. */
    public static void createFBO(int[] fboTex, int[] fboId, int width, int height) {
        Arrays.fill(fboTex, 0);
        Arrays.fill(fboId, 0);
    }

    public static void deleteTextureId(int[] textureId) {
    }
}
