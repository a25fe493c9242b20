package cn.syvefen.android.mediaedit.utils;

import cn.syvefen.playereffect.VideoFilterRender;

/**
 * Holds the one filter renderer the editor's video preview draws through (the player's
 * SurfaceTexture goes in, the filtered frames come out on its surface); the view that plays makes
 * it, and any screen leaving the editor destroys it.
 */
public class STUtils {

    public static VideoFilterRender filterRender;

    /** Destroys the current filter renderer, if any, and forgets it. */
    public static void destroyVideoFilterRender() {
        if (filterRender != null) {
            filterRender.destroy();
            filterRender = null;
        }
    }
}
