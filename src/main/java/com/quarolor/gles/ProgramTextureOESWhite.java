package com.quarolor.gles;

/**
 * The camera (external) texture drawn as plain white, as the animoji page shows it while the
 * avatar is not loaded yet (the raw camera picture stays hidden).
 */
public class ProgramTextureOESWhite extends ProgramTextureOES {

    private static final String FRAGMENT_SHADER_WHITE =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = vec4(1.0, 1.0, 1.0, 1.0);\n"
                    + "}\n";

    public ProgramTextureOESWhite() {
        super(FRAGMENT_SHADER_WHITE);
    }
}
