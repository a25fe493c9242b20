/*
 * Program for GL_TEXTURE_EXTERNAL_OES textures such as camera frames; the protected constructor
 * lets subclasses such as ProgramTextureOESWhite supply another fragment shader while keeping the
 * external target for binding.
 */
package com.quarolor.gles;

import android.opengl.GLES11Ext;

import com.quarolor.gles.core.Program;

/** Draws an external (camera) texture (samplerExternalOES). */
public class ProgramTextureOES extends Program {

    /**
     * The extension directive is needed for samplerExternalOES to compile.
     */
    private static final String FRAGMENT_SHADER_EXT =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    public ProgramTextureOES() {
        this(FRAGMENT_SHADER_EXT);
    }

    protected ProgramTextureOES(String fragmentShader) {
        super(VERTEX_SHADER, fragmentShader, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }
}
