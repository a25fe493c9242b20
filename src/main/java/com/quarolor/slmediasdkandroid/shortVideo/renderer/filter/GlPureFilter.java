/*
 * Draws one solid colour with a shader that takes only vertex positions and a colour uniform, with
 * no texture input. setup builds the program and vertex buffer itself, and draw, which needs that
 * setup and a current GL context, binds the buffer, feeds the position attribute, uploads the
 * colour and draws a four-vertex triangle strip.
 */
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.GLES20;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.utils.EglUtil;

/**
 * Fills the viewport with one plain colour (opaque black): what the editor shows while it has no
 * source picture.
 */
public class GlPureFilter extends GlFilter<Object> {

    private static final String PURE_VERTEX_SHADER = "" +
            "attribute highp vec4 aPosition;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "}\n";

    private static final String PURE_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "uniform vec4 uColor;\n" +
            "void main() {\n" +
            "gl_FragColor = uColor;\n" +
            "}\n";

    /**
     * RGBA in 0..1, opaque black; the same array is uploaded on every draw.
     */
    private final float[] color = {0f, 0f, 0f, 1f};

    public GlPureFilter() {
        super(PURE_VERTEX_SHADER, PURE_FRAGMENT_SHADER, VERTICES_DATA);
    }

    /** The base setup also looks up texture handles this shader has not got, so it is done here. */
    @Override
    public void setup() {
        fbo = new Fbo();
        vertexShader = EglUtil.loadShader(vertexShaderSource, GLES20.GL_VERTEX_SHADER);
        fragmentShader = EglUtil.loadShader(fragmentShaderSource, GLES20.GL_FRAGMENT_SHADER);
        program = EglUtil.createProgram(vertexShader, fragmentShader);
        vboId = EglUtil.createBuffer(vertexData);
    }

    public void draw() {
        useProgram();
        final int attributePosition = getLocalHandle("aPosition");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);
        GLES20.glEnableVertexAttribArray(attributePosition);
        // Only the position part of each interleaved vertex is read, through the shared stride and
        // offset.
        GLES20.glVertexAttribPointer(attributePosition, VERTICES_DATA_POS_SIZE, GLES20.GL_FLOAT, false,
                VERTICES_DATA_STRIDE_BYTE, VERTICES_DATA_POS_OFFSET);
        GLES20.glUniform4fv(getLocalHandle("uColor"), 1, color, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attribute, buffer and program are unbound after drawing, so the next filter's draw
        // starts from unbound state.
        GLES20.glDisableVertexAttribArray(attributePosition);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glUseProgram(0);
    }
}
