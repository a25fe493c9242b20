package cn.melvono.syvefen.lib.lib_anisurface.contants;

/**
 * Where a text stands on its surface: centered on the surface, or below another text (centered
 * under it). Sides for slides: 16 is the left side.
 */
public class Align {
    public static final int SURFACE_CENTER = 1;
    public static final int BOTTOM_OF = 2;
    public static final int LEFT_SIDE = 16;
}
