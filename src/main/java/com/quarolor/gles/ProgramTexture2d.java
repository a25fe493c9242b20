/*
 * Draws an ordinary GL_TEXTURE_2D texture with the shared vertex shader; MediaVideoEncoder uses it
 * to paint frames onto the encoder surface.
 */
package com.quarolor.gles;

import android.opengl.GLES20;

import com.quarolor.gles.core.Program;

/** Draws a 2D texture (sampler2D). */
public class ProgramTexture2d extends Program {

    /**
     * Outputs the texel at the interpolated coordinate unchanged.
     */
    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    public ProgramTexture2d() {
        super(VERTEX_SHADER, FRAGMENT_SHADER_2D, GLES20.GL_TEXTURE_2D);
    }
}
