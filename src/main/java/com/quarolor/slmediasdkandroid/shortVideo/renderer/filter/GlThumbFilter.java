package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

/**
 * Output filter of the thumbnail reader: draws the frame upside down, so that the rows glReadPixels
 * returns (bottom row first) fill the bitmap upright.
 */
public class GlThumbFilter extends GlFilter<Object> {

    private static final float[] FLIPPED_VERTICES_DATA = {
            // X, Y, Z, U, V
            -1.0f, 1.0f, 0.0f, 0.f, 0f,
            1.0f, 1.0f, 0.0f, 1f, 0f,
            -1.0f, -1.0f, 0.0f, 0.f, 1f,
            1.0f, -1.0f, 0.0f, 1f, 1f,
    };

    public GlThumbFilter() {
        super(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER, FLIPPED_VERTICES_DATA);
    }
}
