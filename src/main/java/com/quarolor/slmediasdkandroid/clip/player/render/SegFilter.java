/*
 * Draws a planar YUV frame (a full Y plane followed by quarter-size U and V planes) as a
 * full-screen quad. setup must run first, with a GL context current, to build the shader program,
 * vertex buffers and three textures. renderData splits an incoming frame into three CPU-side plane
 * buffers. draw uploads each plane into its own GL_LUMINANCE texture on units 0 to 2, and the
 * fragment shader converts the planes to RGB. adjustVertexBuffer replaces the quad's corners, for
 * example to change its placement.
 */
package com.quarolor.slmediasdkandroid.clip.player.render;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import static android.opengl.GLES20.*;

public class SegFilter {

    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private int program;
    /**
     * Samples the three single-channel planes at the same coordinate, shifts chroma by 0.5 so it
     * centres on zero, then converts to RGB with fixed coefficients and opaque alpha.
     */
    private static String fragmentSource =
            "precision mediump float; \n" +
                    "varying vec2 v_texPo;\n" +
                    "uniform sampler2D sampler_y;\n" +
                    "uniform sampler2D sampler_u;\n" +
                    "uniform sampler2D sampler_v;\n" +
                    "void main() {\n" +
                    "   float y,u,v;\n" +
                    "   y = texture2D(sampler_y,v_texPo).r;\n" +
                    "   u = texture2D(sampler_u,v_texPo).r- 0.5;\n" +
                    "   v = texture2D(sampler_v,v_texPo).r- 0.5;\n" +
                    "   vec3 rgb;\n" +
                    "   rgb.r = y + 1.403 * v;\n" +
                    "   rgb.g = y - 0.344 * u - 0.714 * v;\n" +
                    "   rgb.b = y + 1.770 * u;\n" +
                    "   gl_FragColor=vec4(rgb,1);\n" +
                    "}\n";
    /**
     * Passes positions through untransformed and hands the texture coordinate on to the fragment
     * shader.
     */
    private static String vertexSource = "attribute vec4 vPosition;\n" +
            "attribute vec2 fPosition;\n" +
            "varying vec2 v_texPo;\n" +
            "void main() {\n" +
            "    v_texPo = fPosition;\n" +
            "    gl_Position = vPosition;\n" +
            "}";
    static final int COORDS_PER_VERTEX = 3;
    /**
     * Triangle-strip order covers clip space with 4 vertices: vertexCount = 12 / 3 = 4, and the
     * stride is 3 floats × 4 bytes = 12.
     */
    static float[] vertexData = {   // in counterclockwise order:
            -1f, -1f, 0f,   // bottom left
            1f, -1f, 0f,   // bottom right
            -1f, 1f, 0f,   // top left
            1f, 1f, 0f,   // top right
    };
    private final int vertexCount = vertexData.length / COORDS_PER_VERTEX;
    private final int vertexStride = COORDS_PER_VERTEX * 4;

    /**
     * Read with the same 3-float stride; the shader's vec2 takes the first two values, (0,1),
     * (1,1), (0,0), (1,0), so the bottom vertices get t=1 and the first row of each plane shows at
     * the top.
     */
    static float[] textureData = {
            0f, 1f, 0f, 1f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f
    };

    /**
     * Expects the same layout as vertexData and needs setup first; clear resets the position, so a
     * new set of 12 floats overwrites the old one, and more floats than the capacity throw
     * BufferOverflowException.
     */
    public void adjustVertexBuffer(float[] adjustVertex) {
        vertexBuffer.clear();
        vertexBuffer.put(adjustVertex).position(0);
    }

    public void draw() {
        // Draws nothing until renderData has supplied a frame with a positive size.
        if (yuvWidth > 0 && yuvHeight > 0 && yBuffer != null && uBuffer != null && vBuffer != null) {
            glClear(GL_COLOR_BUFFER_BIT);
            glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
            glUseProgram(program);
            glEnableVertexAttribArray(vPosition);
            glVertexAttribPointer(vPosition, COORDS_PER_VERTEX, GL_FLOAT, false, vertexStride, vertexBuffer);
            glEnableVertexAttribArray(fPosition);
            glVertexAttribPointer(fPosition, COORDS_PER_VERTEX, GL_FLOAT, false, vertexStride, textureBuffer);
            //textureId_yuv[0]  绑定 sampler_y
            // 激活图层
            glActiveTexture(GLES20.GL_TEXTURE0);
            // 绑定
            glBindTexture(GLES20.GL_TEXTURE_2D, textureId_yuv[0]);
            // The full-size Y plane is uploaded on every draw; the chroma planes below are half
            // size each way, for example 640×480 gives Y 640×480 and U, V 320×240.
            glTexImage2D(GL_TEXTURE_2D, 0, GL_LUMINANCE, yuvWidth, yuvHeight, 0, GL_LUMINANCE, GL_UNSIGNED_BYTE, yBuffer);
            //textureId_yuv[1]  绑定 sampler_u
            // 激活图层
            glActiveTexture(GLES20.GL_TEXTURE1);
            // 绑定
            glBindTexture(GLES20.GL_TEXTURE_2D, textureId_yuv[1]);
            glTexImage2D(GL_TEXTURE_2D, 0, GL_LUMINANCE, yuvWidth / 2, yuvHeight / 2, 0, GL_LUMINANCE, GL_UNSIGNED_BYTE, uBuffer);
            //textureId_yuv[2]  绑定 sampler_v
            // 激活图层
            glActiveTexture(GLES20.GL_TEXTURE2);
            // 绑定
            glBindTexture(GLES20.GL_TEXTURE_2D, textureId_yuv[2]);
            glTexImage2D(GL_TEXTURE_2D, 0, GL_LUMINANCE, yuvWidth / 2, yuvHeight / 2, 0, GL_LUMINANCE, GL_UNSIGNED_BYTE, vBuffer);
            // These unit numbers must match the glActiveTexture units that the planes were bound
            // to above.
            glUniform1i(sampler_y, 0);
            glUniform1i(sampler_u, 1);
            glUniform1i(sampler_v, 2);
            glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
            glDisableVertexAttribArray(fPosition);
            glDisableVertexAttribArray(vPosition);
        }
    }

    private int vPosition;
    private int fPosition;
    private int sampler_y;
    private int sampler_u;
    private int sampler_v;
    private int[] textureId_yuv;


    private ByteBuffer uBuffer;
    private ByteBuffer vBuffer;
    private ByteBuffer yBuffer;
    private int yuvWidth;
    private int yuvHeight;

    /**
     * data must hold the Y plane, then U, then V, at least width*height*3/2 bytes, or arraycopy
     * throws IndexOutOfBoundsException. For 1920×1080, Y is bytes 0 to 2073599, U starts at
     * 2073600 and V at 2592000, with 3110400 bytes in total. Fresh arrays are made on every call,
     * so the caller may reuse data afterwards.
     */
    public void renderData(byte[] data, int width, int height) {

        if (yBuffer != null) {
            yBuffer.clear();
            yBuffer = null;
        }
        if (uBuffer != null) {
            uBuffer.clear();
            uBuffer = null;
        }
        if (vBuffer != null) {
            vBuffer.clear();
            vBuffer = null;
        }

        yuvWidth = width;
        yuvHeight = height;
        byte[] y = new byte[yuvWidth * yuvHeight];
        byte[] u = new byte[yuvWidth * yuvHeight / 4];
        byte[] v = new byte[yuvWidth * yuvHeight / 4];
        System.arraycopy(data, 0, y, 0, yuvWidth * yuvHeight);
        System.arraycopy(data, yuvWidth * yuvHeight, u, 0, yuvWidth * yuvHeight / 4);
        System.arraycopy(data, yuvWidth * yuvHeight + yuvWidth * yuvHeight / 4, v, 0, yuvWidth * yuvHeight / 4);
        yBuffer = ByteBuffer.wrap(y);
        uBuffer = ByteBuffer.wrap(u);
        vBuffer = ByteBuffer.wrap(v);
    }

    /**
     * Needs a current GL context; the vertex data go into direct, native-order buffers because
     * glVertexAttribPointer reads them from client memory.
     */
    public void setup() {
        vertexBuffer = ByteBuffer.allocateDirect(vertexData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertexData);
        vertexBuffer.position(0);

        textureBuffer = ByteBuffer.allocateDirect(textureData.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(textureData);
        textureBuffer.position(0);
        program = ShaderUtil.createProgram(vertexSource, fragmentSource);
        // Locations and textures are set up only when ShaderUtil.createProgram returns a positive
        // handle.
        if (program > 0) {
            vPosition = glGetAttribLocation(program, "vPosition");
            fPosition = glGetAttribLocation(program, "fPosition");
            sampler_y = glGetUniformLocation(program, "sampler_y");
            sampler_u = glGetUniformLocation(program, "sampler_u");
            sampler_v = glGetUniformLocation(program, "sampler_v");

            textureId_yuv = new int[3];
            glGenTextures(3, textureId_yuv, 0);
            // Filtering and wrap are set once per texture here; draw only rebinds the textures and
            // uploads the planes.
            for (int i=0;i<textureId_yuv.length;i++) {
                glBindTexture(GL_TEXTURE_2D, textureId_yuv[i]);
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_REPEAT);
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_REPEAT);
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
                glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
            }
        }
    }
}
