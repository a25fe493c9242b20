/*
 * Compiles a vertex and a fragment shader with loadShader and links them into a GL program,
 * returning 0 if any step fails. The GL calls need a current context on the calling thread.
 */
package com.quarolor.slmediasdkandroid.clip.player.render;

import android.opengl.GLES20;

public class ShaderUtil {

    private static final String TAG = "ShaderUtil";

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);

        if (vertexShader == 0) {
            return 0;
        }

        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);

        // If the fragment shader fails, the already compiled vertex shader is deleted so it is not
        // left orphaned.
        if (pixelShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }

        int program = GLES20.glCreateProgram();
        // After a successful link the shaders stay attached to the returned program and are not
        // deleted here.
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, pixelShader);
            GLES20.glLinkProgram(program);
            int linkStatus[] = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }

        return program;
    }

    /**
     * @param shaderType   着色器类型：顶点着色器和片元着色器
     * @param shaderSource 着色器代码
     * @return 着色器id
     */
    public static int loadShader(int shaderType, String shaderSource) {
        // Returns 0 both when creation fails and when compilation fails, so callers only need to
        // test for 0.
        int shader = GLES20.glCreateShader(shaderType);

        if (shader != 0) {
            // 加载着色器代码
            GLES20.glShaderSource(shader, shaderSource);
            // 编译着色器代码
            GLES20.glCompileShader(shader);

            // 查看编译情况
            int[] compileStatus = new int[1];
            // 获取编译情况
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            // 若编译失败则删除着色器
            if (compileStatus[0] != GLES20.GL_TRUE) {
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }
}
