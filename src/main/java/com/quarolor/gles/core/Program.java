/*
 * Compiles a shader pair into a GL program, looks up its attribute and uniform locations once, and
 * draws a texture over a four-vertex triangle strip. Construction, drawing and release all need a
 * GL context current on the calling thread. A failed compile or link leaves programHandle at 0;
 * drawFrame then does nothing, and the location lookups are made on handle 0. Subclasses choose
 * only the fragment shader and the texture target. Vertex and texture coordinates sit in direct
 * native-order float buffers that glVertexAttribPointer reads.
 */
package com.quarolor.gles.core;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A GL program that draws one texture over a full-screen quad (the FaceUnity demo's program
 * helper under the project's name). The shaders are compiled and linked on construction, in the
 * GL context current on the calling thread; the texture coordinates of the quad can be replaced.
 */
public abstract class Program {

    private static final String TAG = "GlProgram";

    /** The vertex shader every program here uses: position by uMVPMatrix, coordinates by uTexMatrix. */
    protected static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = uMVPMatrix * aPosition;\n"
                    + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                    + "}\n";

    /** Triangle strip: bottom-left, bottom-right, top-left, top-right. */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture coordinates run from 0 to 1 in the same vertex order, so an identity uTexMatrix maps
     * the whole texture onto the quad.
     */
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * A value of 0 means there is no usable program, either because the build failed or because
     * release ran.
     */
    protected int programHandle;
    private final int textureTarget;
    private final FloatBuffer vertexBuffer;
    /**
     * Not final, because updateTexCoordArray swaps in a new buffer.
     */
    private FloatBuffer texCoordBuffer;
    private final int aPositionLoc;
    private final int aTextureCoordLoc;
    private final int uMVPMatrixLoc;
    private final int uTexMatrixLoc;

    protected Program(String vertexShader, String fragmentShader, int textureTarget) {
        this.textureTarget = textureTarget;
        programHandle = createProgram(vertexShader, fragmentShader);
        vertexBuffer = floatBuffer(VERTICES);
        texCoordBuffer = floatBuffer(TEX_COORDS);
        aPositionLoc = GLES20.glGetAttribLocation(programHandle, "aPosition");
        aTextureCoordLoc = GLES20.glGetAttribLocation(programHandle, "aTextureCoord");
        uMVPMatrixLoc = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix");
        uTexMatrixLoc = GLES20.glGetUniformLocation(programHandle, "uTexMatrix");
    }

    /** Replaces the quad's texture coordinates (8 values, in the vertex order above). */
    public void updateTexCoordArray(float[] texCoordArray) {
        // Null arrays and arrays shorter than 8 are ignored; floatBuffer copies only the first
        // eight values of longer ones.
        if (texCoordArray != null && texCoordArray.length >= 8) {
            texCoordBuffer = floatBuffer(texCoordArray);
        }
    }

    /** Draws the texture into the current viewport. */
    public void drawFrame(int textureId, float[] texMatrix, float[] mvpMatrix) {
        if (programHandle == 0) {
            return;
        }
        GLES20.glUseProgram(programHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The texture is bound on unit 0, which is the value the sTexture uniform holds by default
        // after linking, so the sampler is never set explicitly.
        GLES20.glBindTexture(textureTarget, textureId);
        GLES20.glUniformMatrix4fv(uMVPMatrixLoc, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(uTexMatrixLoc, 1, false, texMatrix, 0);
        GLES20.glEnableVertexAttribArray(aPositionLoc);
        // Each vertex takes two floats, and the stride is 8 bytes (2 * 4).
        GLES20.glVertexAttribPointer(aPositionLoc, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aTextureCoordLoc);
        GLES20.glVertexAttribPointer(aTextureCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        // As a strip, the four vertices form two triangles that cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attributes, texture and program are unbound afterwards so later GL calls start from a
        // clean state.
        GLES20.glDisableVertexAttribArray(aPositionLoc);
        GLES20.glDisableVertexAttribArray(aTextureCoordLoc);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    /** Sets the viewport to the rectangle first, then draws. */
    public void drawFrame(int textureId, float[] texMatrix, float[] mvpMatrix, int x, int y, int width, int height) {
        // The viewport set here stays in effect after the call returns.
        GLES20.glViewport(x, y, width, height);
        drawFrame(textureId, texMatrix, mvpMatrix);
    }

    public void release() {
        if (programHandle != 0) {
            // Needs the context the program was created in, or one sharing with it, to be current.
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // The buffer is direct and in native byte order because GL reads it outside the Java heap;
        // position is reset to 0 so reading starts at the first vertex.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values, 0, 8).position(0);
        return buffer;
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // glDeleteShader ignores 0, so both calls are harmless when only one shader failed.
        if (vertexShader == 0 || fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Shaders that are still attached are only flagged here; they are freed along with the
        // program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // The log is printed and 0 returned, which makes createProgram give up.
        if (compiled[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
