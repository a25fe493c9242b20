// Stand-in for the video SDK's external (camera/decoder) texture filter
// (com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOesFilter).
// The shader work of the filter is the renderer's, and OpenGL ES is not there on the JVM, so this
// filter keeps its settings and draws as the base GlFilter does, with no effect of its own.
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

public class GlOesFilter extends GlFilter<Object> {

    private final int textureTarget;

    /** @param textureTarget the GL texture target read from, e.g. GL_TEXTURE_EXTERNAL_OES */
    public GlOesFilter(int textureTarget) {
        this.textureTarget = textureTarget;
    }

    public int getTextureTarget() {
        return textureTarget;
    }
}
