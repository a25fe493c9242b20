/*
 * Sharpening pass whose fragment shader samples the pixel and its four direct neighbours one texel
 * apart and computes c + 4s(c - mean), clamped to 0..1 with alpha kept. For example, c = 0.5 with
 * all neighbours 0.4 and s = 0.5 gives 0.5 * 3 - 1.6 * 0.5 = 0.7.
 */
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.GLES20;

/**
 * Sharpens the picture: each pixel is pushed away from the mean of its four neighbours by the
 * sharpness (0 = unchanged). GlFilterGroup runs it before the other filters.
 */
public class GlSharpenFilter extends GlFilter<Float> {

    private static final String SHARPEN_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D " + DEFAULT_UNIFORM_SAMPLER + ";\n" +
            "uniform vec2 uTexelSize;\n" +
            "uniform float uSharpness;\n" +
            "void main() {\n" +
            "vec4 color = texture2D(" + DEFAULT_UNIFORM_SAMPLER + ", vTextureCoord);\n" +
            "vec3 around = texture2D(" + DEFAULT_UNIFORM_SAMPLER + ", vTextureCoord + vec2(uTexelSize.x, 0.0)).rgb\n" +
            "    + texture2D(" + DEFAULT_UNIFORM_SAMPLER + ", vTextureCoord - vec2(uTexelSize.x, 0.0)).rgb\n" +
            "    + texture2D(" + DEFAULT_UNIFORM_SAMPLER + ", vTextureCoord + vec2(0.0, uTexelSize.y)).rgb\n" +
            "    + texture2D(" + DEFAULT_UNIFORM_SAMPLER + ", vTextureCoord - vec2(0.0, uTexelSize.y)).rgb;\n" +
            "gl_FragColor = vec4(clamp(color.rgb * (1.0 + 4.0 * uSharpness) - around * uSharpness, 0.0, 1.0), color.a);\n" +
            "}\n";

    private final String name;
    private int frameWidth = 1;
    private int frameHeight = 1;

    public GlSharpenFilter(String name, float sharpness) {
        super(DEFAULT_VERTEX_SHADER, SHARPEN_FRAGMENT_SHADER, VERTICES_DATA);
        this.name = name;
        filterParams = sharpness;
    }

    @Override
    public void setFrameSize(int width, int height) {
        super.setFrameSize(width, height);
        // Clamped to 1 so that the texel size 1/width never becomes infinite for a zero size.
        frameWidth = Math.max(1, width);
        frameHeight = Math.max(1, height);
    }

    @Override
    protected void onDraw() {
        // One texel in texture coordinates, e.g. 1/1080 for a 1080-pixel-wide frame, so the
        // neighbours are the adjacent pixels.
        GLES20.glUniform2f(getLocalHandle("uTexelSize"), 1f / frameWidth, 1f / frameHeight);
        // A null strength is drawn as 0, which leaves the picture unchanged.
        GLES20.glUniform1f(getLocalHandle("uSharpness"), filterParams == null ? 0f : filterParams);
    }
}
