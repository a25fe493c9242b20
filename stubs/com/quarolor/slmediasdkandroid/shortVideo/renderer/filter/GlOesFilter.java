// Stand-in for the video SDK's external (camera/decoder) texture filter
// (com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOesFilter).
// Draws a 2D or external (OES) texture with a position and a texture matrix; OpenGL ES is not there on
// the JVM, so the calls reach no driver in tests.
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public class GlOesFilter extends GlFilter<Object> {

    private static final String OES_VERTEX_SHADER = "" +
            "attribute highp vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "void main() {\n" +
            "gl_Position = uMVPMatrix * aPosition;\n" +
            "vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    private static final String OES_FRAGMENT_SHADER = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES " + DEFAULT_UNIFORM_SAMPLER + ";\n" +
            "void main() {\n" +
            "gl_FragColor = texture2D(" + DEFAULT_UNIFORM_SAMPLER + ", vTextureCoord);\n" +
            "}\n";

    private final int textureTarget;

    /** @param textureTarget the GL texture target read from, e.g. GL_TEXTURE_EXTERNAL_OES */
    public GlOesFilter(int textureTarget) {
        super(OES_VERTEX_SHADER, textureTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES ? OES_FRAGMENT_SHADER
                : DEFAULT_FRAGMENT_SHADER, VERTICES_DATA);
        this.textureTarget = textureTarget;
    }

    /**
     * Draws the texture over the whole viewport into the bound target: mvpMatrix places the quad,
     * stMatrix maps the sampling coordinates (a SurfaceTexture's transform, or a flip).
     */
    public void draw(int textureId, float[] mvpMatrix, float[] stMatrix) {
        useProgram();
        final int attributePosition = getLocalHandle("aPosition");
        final int attributeCoordinate = getLocalHandle("aTextureCoord");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, getVboId());
        GLES20.glEnableVertexAttribArray(attributePosition);
        GLES20.glVertexAttribPointer(attributePosition, VERTICES_DATA_POS_SIZE, GLES20.GL_FLOAT, false,
                VERTICES_DATA_STRIDE_BYTE, VERTICES_DATA_POS_OFFSET);
        GLES20.glEnableVertexAttribArray(attributeCoordinate);
        GLES20.glVertexAttribPointer(attributeCoordinate, VERTICES_DATA_UV_SIZE, GLES20.GL_FLOAT, false,
                VERTICES_DATA_STRIDE_BYTE, VERTICES_DATA_UV_OFFSET);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniform1i(getLocalHandle(DEFAULT_UNIFORM_SAMPLER), 0);
        GLES20.glUniformMatrix4fv(getLocalHandle("uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(getLocalHandle("uSTMatrix"), 1, false, stMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(attributePosition);
        GLES20.glDisableVertexAttribArray(attributeCoordinate);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glUseProgram(0);
    }

    public int getTextureTarget() {
        return textureTarget;
    }
}
