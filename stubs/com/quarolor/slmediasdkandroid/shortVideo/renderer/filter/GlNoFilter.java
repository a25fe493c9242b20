// Stand-in for the video SDK's pass-through filter
// (com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlNoFilter).
// The shader work of the filter is the renderer's, and OpenGL ES is not there on the JVM, so this
// filter keeps its settings and draws as the base GlFilter does, with no effect of its own.
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

public class GlNoFilter extends GlFilter<Object> {

    private int texture;

    /** The texture drawn when no other one is given. */
    public void setTexture(int texture) {
        this.texture = texture;
    }

    public int getTexture() {
        return texture;
    }

    /** Draws the set texture into the bound target with the filter's matrix (flips/rotations set on it). */
    public void draw() {
        useProgram();
        onDrawTexture(texture);
    }
}
