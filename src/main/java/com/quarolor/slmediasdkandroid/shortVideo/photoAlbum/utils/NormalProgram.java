/*
 * Draws a textured quad with no transform. The vertex shader passes positions straight through as
 * clip coordinates, and the fragment shader samples one 2D texture at the interpolated coordinate.
 * Locations are looked up once in OnInit and reused on every OnDraw.
 */
package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.utils;

import java.nio.FloatBuffer;

import static android.opengl.GLES20.*;

public class NormalProgram extends BaseProgram {

    public static final String VERSA_VERTEX = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n\nvarying vec2 textureCoordinate;\n\nvoid main(){\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";

    public static final String VERSA_FRAGMENT = "" +
            "precision highp float;\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";

    /**
     * These fields have no initializers, so values set by OnInit during the super constructor
     * survive.
     */
    private int glAttributePosition;
    private int glUniformTexture;
    private int glAttributeTextureCoordinate;

    public NormalProgram() {
        super(VERSA_VERTEX, VERSA_FRAGMENT);
    }

    @Override
    protected void OnInit() {
        glAttributePosition = glGetAttribLocation(getProgram(), "position");
        glUniformTexture = glGetUniformLocation(getProgram(), "inputImageTexture");
        glAttributeTextureCoordinate = glGetAttribLocation(getProgram(), "inputTextureCoordinate");
    }

    /**
     * 顶点着色器需要使用的attribute变量和数据进行传递
     */
    @Override
    protected void OnDraw(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // 把此程序加入到 ES环境中
        glUseProgram(getProgram());
        // glVertexAttribPointer reads a client buffer from its current position, so each buffer is
        // rewound first.
        vertexBuffer.position(0);
        // Each vertex takes 2 floats, so the 4-vertex strip needs 8 floats. The shader's vec4 gets
        // z=0 and w=1 filled in.
        glVertexAttribPointer(glAttributePosition, 2, GL_FLOAT, false, 0, vertexBuffer);
        glEnableVertexAttribArray(glAttributePosition);

        textureBuffer.position(0);
        glVertexAttribPointer(glAttributeTextureCoordinate, 2, GL_FLOAT, false, 0, textureBuffer);
        glEnableVertexAttribArray(glAttributeTextureCoordinate);

        // An id of -1 skips binding, so the sampler uses whatever unit 0 and the uniform already
        // hold.
        if (texture != -1) {
            glActiveTexture(GL_TEXTURE0);
            // 绑定纹理到默认的纹理单元
            glBindTexture(GL_TEXTURE_2D, texture);
            // 使用索引为0的纹理并传递给片元着色器的 glUniformTexture
            glUniform1i(glUniformTexture, 0);
        }
        // 绘制
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays keeps later draws from reading these client-side pointers.
        glDisableVertexAttribArray(glAttributePosition);
        glDisableVertexAttribArray(glAttributeTextureCoordinate);
    }
}
