/*
 * Compiles a vertex and fragment shader pair into an OpenGL ES 2.0 program at construction, sets
 * fixed perspective, camera and identity model matrices, and then calls the subclass's OnInit
 * hook. Each draw clears the frame and hands rendering to OnDraw. Subclasses supply attribute
 * lookup and drawing, while this class creates the program and releases it in destroy.
 */
package com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.utils;

import android.opengl.Matrix;

import java.nio.FloatBuffer;

import static android.opengl.GLES20.*;

public abstract class BaseProgram {
    private static final String TAG = "BaseProgram";
    /**
     * Holds the linked program id, or 0 when compiling or linking failed.
     */
    protected int program;
    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];
    private final float[] modelMatrix = new float[16];

    /**
     * OnInit runs inside this super constructor, before a subclass's own field initializers
     * execute, so a field with an initializer would overwrite whatever OnInit stored in it.
     */
    protected BaseProgram(String vertex, String fragment) {
        program = createProgram(vertex, fragment);
        init();
    }

    public static void checkGlError(String op) {
        int error = glGetError();
        if (error != GL_NO_ERROR) {
            String msg = op + ": glError 0x" + Integer.toHexString(error);
        }
    }

    /**
     * The frustum spans -1 to 1 in x and y, with near plane 1 and far plane 10. The camera sits at
     * z=3 and looks at the origin, so the origin lies 3 units deep, inside that range.
     */
    private void init() {
        // 设置一个矩阵为单位矩阵
        Matrix.setIdentityM(projectionMatrix, 0);
        // 透视投影矩阵，它符合人眼所看到的 “近大远小” 的特点
        Matrix.frustumM(projectionMatrix, 0, -1, 1, -1, 1, 1, 10);

        // 设置一个矩阵为单位矩阵
        Matrix.setIdentityM(viewMatrix, 0);
        // 模拟照相机视图，设置一个观察点
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 3f, 0f, 0f, 0f, 0f, 1f, 0f);
        // 设置一个矩阵为单位矩阵
        Matrix.setIdentityM(modelMatrix, 0);

        // Runs last, so the hook sees the program id already set, even when that id is 0.
        OnInit();
    }

    /**
     * Returns the shader id, or 0 after a compile failure, in which case the shader is already
     * deleted.
     */
    private int loadShader(int type, String shaderCode) {
        int shader = glCreateShader(type);
        try {
            checkGlError("glCreateShader type=" + type + " shaderID=" + shader);
        } catch (Exception e) {
            e.printStackTrace();
        }
        glShaderSource(shader, shaderCode);
        glCompileShader(shader);
        int[] compileStatus = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            String result = "Could not compile shader " + type + ":" +
                    " " + glGetShaderInfoLog(shader);
            glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * 创建OpenGl Program
     *
     * @return returns the created program id, otherwise 0.
     */
    protected int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GL_VERTEX_SHADER, vertexSource);
        if (vertex == 0) {
            return 0;
        }
        int fragment = loadShader(GL_FRAGMENT_SHADER, fragmentSource);
        // The vertex shader is deleted on this path.
        if (fragment == 0) {
            glDeleteShader(vertex);
            return 0;
        }

        // 创建一个OpenGL程序对象并把着色器进加入到程序中
        int program = glCreateProgram();
        // When glCreateProgram returns 0, linking is skipped, but both shaders are still deleted
        // below and 0 is returned.
        if (program != 0) {
            // 将顶点着色器加入到程序
            glAttachShader(program, vertex);
            // 将片元着色器加入到程序
            glAttachShader(program, fragment);
            // 连接到着色器程序
            glLinkProgram(program);
            // 查看GPU上的OpenGL ES程序对象的运行状态
            int[] linkStatus = new int[1];
            // 查看program的运行状态，成功的话返回值1
            glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GL_TRUE) {
                // 若失败，释放该program
                String result = "Could not link program:" + glGetProgramInfoLog(program);
                glDeleteProgram(program);
                program = 0;
            }
        }
        // 释放shader资源
        glDeleteShader(vertex);
        // Deleting attached shaders only flags them, and GL frees them once their program is
        // deleted, so the linked program keeps working.
        glDeleteShader(fragment);
        return program;
    }

    protected abstract void OnInit();

    /**
     * 完成具体过滤效果操作
     */
    protected abstract void OnDraw(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer);

    public void destroy() {
        glDeleteProgram(program);
    }

    /**
     * 清空画面后执行具体的 OpenGL 绘制操作
     */
    public void draw(final int textureId, FloatBuffer vertexBuffer,
                     FloatBuffer textureBuffer) {
        // All-zero RGBA is transparent black, and every frame starts empty before OnDraw paints.
        glClearColor(0, 0, 0, 0);
        glClear(GL_COLOR_BUFFER_BIT | GL_STENCIL_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

        OnDraw(textureId, vertexBuffer, textureBuffer);
    }

    public int getProgram() {
        return program;
    }
}
