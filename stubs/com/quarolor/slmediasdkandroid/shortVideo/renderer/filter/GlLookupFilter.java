// Stand-in for the video SDK's colour lookup (LUT) filter
// (com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlLookupFilter).
// The shader work of the filter is the renderer's, and OpenGL ES is not there on the JVM, so this
// filter keeps its settings and draws as the base GlFilter does, with no effect of its own.
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

public class GlLookupFilter extends GlFilter<String> {

    /** @param lutPath the lookup table picture, or "" for none */
    public GlLookupFilter(String lutPath) {
        this.filterParams = lutPath;
        this.isDirty = true;
    }
}
