// Stand-in for the video SDK's picture overlay filter
// (com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlOverlayFilter).
// The shader work of the filter is the renderer's, and OpenGL ES is not there on the JVM, so this
// filter keeps its settings and draws as the base GlFilter does, with no effect of its own.
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

public class GlOverlayFilter extends GlFilter<String> {

    /** @param overlayPath the picture laid over the video */
    public GlOverlayFilter(String overlayPath) {
        this.filterParams = overlayPath;
        this.isDirty = true;
    }
}
