/*
 * Base class for OpenGL ES 2.0 filters that draw an input texture across a full-screen quad.
 * prepare records the canvas size and fills two direct float buffers: four corner positions, and
 * four texture coordinates chosen by the rotation. initProgram compiles the shaders and looks up
 * the a_Position and a_TexCoord attribute locations, which enableVertex then binds to those
 * buffers. Both prepare and initProgram must therefore run before enableVertex. Subclasses supply
 * init, processTexture and destroy, and expose their output framebuffer id through getFramebuffer.
 */
package cn.syvefen.android.svideoedit;

import android.opengl.GLES20;

import com.quarolor.pta.utils.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class VideoFilter {
    private int mPositionAttribute;
    private int mTexCoordAttribute;
    protected int mFramebufferOutId = 0;
    protected String mVertexShader = ""
            + "attribute vec4 a_Position;\n" // vertex position, from (-1,-1) to (1,1)
            + "attribute vec4 a_TexCoord;\n" // input texture coordinate
            + "varying vec2 v_TexCoord;\n"
            + "void main() {\n"
            + "    v_TexCoord = a_TexCoord.xy;\n"
            + "    gl_Position = a_Position;\n"
            + "}\n" ;
    protected String mFragmentShader = "" // the precision line is required
            + "precision mediump float;\n"
            + "uniform sampler2D u_Texture;\n"
            + "varying vec2 v_TexCoord;\n"
            + "void main(){\n"
            + "  gl_FragColor = texture2D(u_Texture, v_TexCoord);\n"
            + "}\n";
    protected FloatBuffer mPositionVertices;
    protected FloatBuffer mTextureVertices;
    /**
     * -1 marks that no program is linked; initProgram and uninitProgram both test against it, so a
     * repeated uninitProgram call does nothing.
     */
    protected int mProgramId = -1;
    protected int mCanvasWidth;
    protected int mCanvasHeight;
    protected float mScale;

    /**
     * Attribute locations are looked up only when the program id differs from -1; otherwise they
     * keep their earlier values. The id is returned so the caller can test it against -1.
     */
    protected int initProgram(String vertexSource, String fragmentSource) {
        mProgramId = GlUtil.createProgram(vertexSource, fragmentSource);
        if (mProgramId != -1) {
            mPositionAttribute = GLES20.glGetAttribLocation(mProgramId, "a_Position");
            mTexCoordAttribute = GLES20.glGetAttribLocation(mProgramId, "a_TexCoord");
        }

        return mProgramId;
    }

    protected void uninitProgram() {
        if (mProgramId != -1) {
            GLES20.glDeleteProgram(mProgramId);
            mProgramId = -1;
        }
    }

    protected void enableVertex() {
        // 顶点坐标
        mPositionVertices.position(0);
        // Stride 8 is two floats of four bytes each, so each vertex is read as an (x, y) pair from
        // the tightly packed buffer; rewinding to position 0 first makes GL start at the first
        // vertex.
        GLES20.glVertexAttribPointer(mPositionAttribute, 2, GLES20.GL_FLOAT, false, 8, mPositionVertices);
        GLES20.glEnableVertexAttribArray(mPositionAttribute);

        // 纹理坐标
        mTextureVertices.position(0);
        GLES20.glVertexAttribPointer(mTexCoordAttribute, 2, GLES20.GL_FLOAT, false, 8, mTextureVertices);
        GLES20.glEnableVertexAttribArray(mTexCoordAttribute);
    }

    protected void disableVertex() {
        GLES20.glDisableVertexAttribArray(mPositionAttribute);
        GLES20.glDisableVertexAttribArray(mTexCoordAttribute);
    }

    public void originScale(float scale) {
        this.mScale = scale;
    }

    public abstract void init();
    public abstract int processTexture(int texture, int texWidth, int texHeight, int rotation, long presentationTimeUs);
    public abstract void destroy();

    public void prepare(int canvasWidth, int canvasHeight, int rotation) {
        this.mCanvasWidth = canvasWidth;
        this.mCanvasHeight = canvasHeight;

        // 8 floats × 4 bytes = 32 bytes, in native byte order as GL expects for client-side
        // arrays; the corners go bottom-left, bottom-right, top-left, top-right in clip space.
        mPositionVertices = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        float[] mVerticesCoord = new float[] {
                -1, -1,
                1, -1,
                -1, 1,
                1, 1
        };
        mPositionVertices.put(mVerticesCoord).position(0);

        float[] textureCoord = null;
        // rotation must be 0, 90, 180 or 270 for a coordinate array to be chosen. With 0, the
        // bottom-left corner samples (0,1) and the top-left samples (0,0), so the image is flipped
        // vertically. With 90, moving from bottom-left to bottom-right goes from (0,0) to (0,1),
        // so screen x follows the texture's t axis.
        if (rotation == 0) {
            textureCoord = new float[] {
                    0, 1,
                    1, 1,
                    0, 0,
                    1, 0
            };
        } else if (rotation == 90) {
            textureCoord = new float[] {
                    0, 0,
                    0, 1,
                    1, 0,
                    1, 1
            };
        } else if (rotation == 180) {
            textureCoord = new float[] {
                    1, 0,
                    0, 0,
                    1, 1,
                    0, 1
            };
        } else if (rotation == 270) {
            textureCoord = new float[] {
                    1, 1,
                    1, 0,
                    0, 1,
                    0, 0
            };
        }

        // Sized from the chosen array, 8 floats, so this buffer matches the position buffer vertex
        // for vertex.
        mTextureVertices = ByteBuffer.allocateDirect(textureCoord.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        mTextureVertices.put(textureCoord).position(0);
    }

    public int getFramebuffer() {
        return mFramebufferOutId;
    }
}
