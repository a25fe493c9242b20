/*
 * GlFilter that recolours frames from a lookup picture within a time window. setBitmap only stores
 * the picture. setup, on the GL thread, uploads it as a second texture, and onDraw binds that
 * texture to unit 1 for the shader. draw skips the shader outside the window or when no texture
 * exists, handing back the input texture. release deletes the texture, after which frames pass
 * through.
 */
package cn.syvefen.android.svideoedit;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

/**
 * Colour lookup for VideoEncoder: each colour is replaced by its entry in a 512x512 lookup picture
 * of 8x8 tiles (blue picks the tile, red and green the place in it). The picture is uploaded on the
 * GL thread with setup.
 */
public class VideoLookupFilter extends GlFilter<Object> {

    /**
     * Blue scaled to 0..63 picks two neighbouring tiles, which are blended by the fraction. Blue
     * 0.5 gives 31.5: tile 31 (column 7, row 3) and tile 32 (column 0, row 4), mixed half and
     * half. Red and green address a point inside each 64-pixel tile, inset by half a texel so that
     * sampling does not bleed into the next tile. Alpha is kept.
     */
    private static final String LOOKUP_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D " + DEFAULT_UNIFORM_SAMPLER + ";\n" +
            "uniform sampler2D uLookup;\n" +
            "void main() {\n" +
            "vec4 color = texture2D(" + DEFAULT_UNIFORM_SAMPLER + ", vTextureCoord);\n" +
            "float blue = color.b * 63.0;\n" +
            "vec2 quad1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));\n" +
            "vec2 quad2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));\n" +
            "vec2 inTile = 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * color.rg);\n" +
            "vec4 new1 = texture2D(uLookup, quad1 * 0.125 + inTile);\n" +
            "vec4 new2 = texture2D(uLookup, quad2 * 0.125 + inTile);\n" +
            "gl_FragColor = vec4(mix(new1, new2, fract(blue)).rgb, color.a);\n" +
            "}\n";

    private final long startTime;
    private final long endTime;
    private Bitmap bitmap;
    private int lookupTexture;

    public VideoLookupFilter(long startTime, long endTime) {
        super(DEFAULT_VERTEX_SHADER, LOOKUP_FRAGMENT_SHADER, VERTICES_DATA);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void setup() {
        super.setup();
        // setBitmap has to come before setup. With no bitmap, or a recycled one, lookupTexture
        // stays 0 and draw passes every frame through.
        if (bitmap != null && !bitmap.isRecycled()) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            lookupTexture = textures[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            // Linear filtering lets the lookup interpolate between table entries. Edge clamping
            // keeps samples near 0 or 1 from wrapping around.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    /** Outside [startTime, endTime] (ms, -1 = to the end) the frame passes unchanged. */
    @Override
    public int draw(int texture, int width, int height, long timestampUs, boolean onFBO) {
        long ms = timestampUs / 1000;
        // The frame timestamp is in microseconds and the window in milliseconds. A timestamp of
        // 4,999,999 us is 4999 ms, which is inside a window ending at 5000.
        if (lookupTexture == 0 || ms < startTime || (endTime >= 0 && ms > endTime)) {
            return texture;
        }
        return super.draw(texture, width, height, timestampUs, onFBO);
    }

    @Override
    protected void onDraw() {
        // The lookup sits on texture unit 1 and uLookup is pointed at it. Unit 0 is made active
        // again afterwards so later texture binds do not land on unit 1.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lookupTexture);
        GLES20.glUniform1i(getLocalHandle("uLookup"), 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public void release() {
        super.release();
        if (lookupTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{lookupTexture}, 0);
            // Reset so draw passes frames through from now on and a second release does not delete
            // the texture again.
            lookupTexture = 0;
        }
    }
}
