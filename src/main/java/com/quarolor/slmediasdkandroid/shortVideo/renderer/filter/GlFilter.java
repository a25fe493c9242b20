/*
 * Base for these GL filters. It draws a textured quad from a vertex buffer with a shader program,
 * optionally into its own frame buffer object. setup needs a current GL context and must run
 * before setFrameSize, since it creates the Fbo that setFrameSize sizes. draw binds that FBO if
 * asked, runs onDrawTexture, and returns either the FBO texture or the input id. Subclasses hook
 * in through beforeFboBind, onDrawBegin, onDraw and onDrawAfter. They can use filterParams with
 * isDirty to apply changed parameters on the next draw.
 */
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.GLES20;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.quarolor.slmediasdkandroid.shortVideo.utils.EglUtil;
import com.quarolor.slmediasdkandroid.shortVideo.utils.MatrixUtils;

import java.util.HashMap;

public class GlFilter<T> {
    private final static int FLOAT_SIZE_BYTE = 4;
    protected final static int VERTICES_DATA_POS_SIZE = 3;
    protected final static int VERTICES_DATA_UV_SIZE = 2;

    /**
     * Each vertex has 3 position floats plus 2 UV floats, so the stride is 5 × 4 = 20 bytes and UV
     * starts at byte 3 × 4 = 12.
     */
    protected final static int VERTICES_DATA_STRIDE_BYTE = (VERTICES_DATA_POS_SIZE + VERTICES_DATA_UV_SIZE) * FLOAT_SIZE_BYTE;
    protected final static int VERTICES_DATA_POS_OFFSET = 0;
    protected final static int VERTICES_DATA_UV_OFFSET = VERTICES_DATA_POS_OFFSET + VERTICES_DATA_POS_SIZE * FLOAT_SIZE_BYTE;

    /**
     * The order top-left, top-right, bottom-left, bottom-right suits GL_TRIANGLE_STRIP, and V is 1
     * on the top edge.
     */
    protected final static float[] VERTICES_DATA = {
            // X, Y, Z, U, V
            -1.0f, 1.0f, 0.0f, 0.f, 1f,
            1.0f, 1.0f, 0.0f, 1f, 1f,
            -1.0f, -1.0f, 0.0f, 0.f, 0f,
            1.0f, -1.0f, 0.0f, 1f, 0f,
    };

    public static final String DEFAULT_UNIFORM_SAMPLER    = "sTexture";

    protected static final String DEFAULT_VERTEX_SHADER = "" +
            "attribute highp vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform mat4 uMVPMatrix;\n" +
            "void main() {\n" +
            "gl_Position = uMVPMatrix * aPosition;\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "}\n";

    protected static final String DEFAULT_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D " + DEFAULT_UNIFORM_SAMPLER + ";\n" +
            "void main() {\n" +
            "gl_FragColor = texture2D(" + DEFAULT_UNIFORM_SAMPLER + ", vTextureCoord);\n" +
            "}\n";

    protected final String vertexShaderSource;
    protected final String fragmentShaderSource;
    protected final float[] vertexData;

    protected int program;
    protected int vertexShader;
    protected int fragmentShader;
    protected int vboId; // vertices
    protected float[] matrix;

    protected Fbo fbo;

    /**
     * Declared volatile, so a flag set on one thread is visible to the thread that draws.
     */
    protected volatile boolean isDirty;
    protected T filterParams;
    private final HashMap<String,Integer> handleMap = new HashMap<String,Integer>();

    public GlFilter() {
        this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER, VERTICES_DATA);
    }

    public GlFilter(String vertexShaderSource, String fragmentShaderSource, float[] vertexData) {
        this.matrix = MatrixUtils.getOriginalMatrix();
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
        this.vertexData = vertexData;
    }

    /**
     * All four default names are looked up here. A custom shader must therefore declare aPosition,
     * aTextureCoord, sTexture and uMVPMatrix, or getLocalHandle throws during setup.
     */
    public void setup() {
        fbo = new Fbo();

        vertexShader = EglUtil.loadShader(vertexShaderSource, GLES20.GL_VERTEX_SHADER);
        fragmentShader = EglUtil.loadShader(fragmentShaderSource, GLES20.GL_FRAGMENT_SHADER);
        program = EglUtil.createProgram(vertexShader, fragmentShader);
        vboId = EglUtil.createBuffer(vertexData);
        getLocalHandle("aPosition");
        getLocalHandle("aTextureCoord");
        getLocalHandle(DEFAULT_UNIFORM_SAMPLER);
        getLocalHandle("uMVPMatrix");
    }

    public void setFrameSize(int width, int height) {
        fbo.setup(width, height);
    }

    /**
     * The viewport is set before the hook and the binding. With onFBO false, the quad goes into
     * whatever frame buffer is already bound.
     */
    public int draw(int mVideoFrame, int viewwidth, int viewheight, long timestamp, boolean onFBO) {
        GLES20.glViewport(0, 0, viewwidth, viewheight);

        beforeFboBind();
        if (onFBO) {
            fbo.bindFbo();
        }

        useProgram();
        onDrawTexture(mVideoFrame);
        if (onFBO) {
            fbo.unBindFbo();
        }
        return onFBO ? fbo.getTextureId() : mVideoFrame;
    }

    protected void beforeFboBind() { }

    /**
     * Frees the program, shaders, buffer and FBO, and empties the handle cache. If setup runs
     * again, the handles are looked up afresh against the new program.
     */
    public void release() {
        GLES20.glDeleteProgram(program);
        program = 0;
        GLES20.glDeleteShader(vertexShader);
        vertexShader = 0;
        GLES20.glDeleteShader(fragmentShader);
        fragmentShader = 0;
        GLES20.glDeleteBuffers(1, new int[]{vboId}, 0);
        if (fbo != null) {
            fbo.release();
        }
        handleMap.clear();
    }

    public T getFilterParams() {
        return filterParams;
    }

    /**
     * Marks the filter dirty only when newParams differs by equals, or when nothing is set yet.
     * With both values null, isDirty is still set.
     */
    public void setFilterParams(T newParams) {
        if (filterParams == null || !filterParams.equals(newParams)) {
            filterParams = newParams;
            isDirty = true;
        }
    }

    /** The filter's own frame buffer (made in setup, sized by setFrameSize) that draw on FBO renders into. */
    public Fbo getFbo() {
        return fbo;
    }

    public float[] getMatrix() {
        return matrix;
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    protected int getVboId() {
        return vboId;
    }

    /**
     * Tries the name as an attribute first and as a uniform only if that returns -1. The result is
     * cached per name. If both lookups give -1, it throws IllegalStateException.
     */
    protected int getLocalHandle(String name) {
        Integer handle = handleMap.get(name);
        if (handle != null) {
            return handle.intValue();
        }
        int localHandle = GLES20.glGetAttribLocation(program, name);
        if(localHandle == -1) {
            localHandle = GLES20.glGetUniformLocation(program, name);
        }
        if(localHandle == -1) {
            throw new IllegalStateException("Could not get attribute or uniform location for " + name);
        }
        handleMap.put(name, localHandle);
        return localHandle;
    }

    protected void onDrawBegin() {
        GLES20.glUniformMatrix4fv(getLocalHandle("uMVPMatrix"), 1, false, matrix, 0);
    }

    protected void onDraw() {
        // Do custom onDraw.
    }

    protected void onDrawAfter() {
        // Do custom onDrawAfter.
    }

    protected void useProgram() {
        GLES20.glUseProgram(program);
    }

    /**
     * Texture unit 0 is bound and the sampler set to 0 before onDrawBegin, so uniforms a subclass
     * uploads there go to the program already in use. onDrawAfter runs after the attributes and
     * texture are unbound but before the program is released.
     */
    protected void onDrawTexture(int textureId) {
        // Bind vertices.
        final int attributePosition = getLocalHandle("aPosition");
        final int attributeCoordinate = getLocalHandle("aTextureCoord");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);
        GLES20.glEnableVertexAttribArray(attributePosition);
        GLES20.glVertexAttribPointer(attributePosition, VERTICES_DATA_POS_SIZE, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTE, VERTICES_DATA_POS_OFFSET);
        GLES20.glEnableVertexAttribArray(attributeCoordinate);
        GLES20.glVertexAttribPointer(attributeCoordinate, VERTICES_DATA_UV_SIZE, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTE, VERTICES_DATA_UV_OFFSET);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(getLocalHandle(DEFAULT_UNIFORM_SAMPLER), 0);

        onDrawBegin();
        onDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(attributePosition);
        GLES20.glDisableVertexAttribArray(attributeCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        onDrawAfter();

        // Unbind the program.
        GLES20.glUseProgram(0);
    }

}
