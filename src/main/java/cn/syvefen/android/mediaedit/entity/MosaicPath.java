package cn.syvefen.android.mediaedit.entity;

import android.graphics.Path;
import android.graphics.Shader;

/**
 * One mosaic (or erase) stroke: its path, brush width, and the mosaic shader (null for erase).
 */
public class MosaicPath {

    /** When the stroke began (System.currentTimeMillis()). */
    public final long time;

    public Path drawPath;

    public int paintWidth;

    public Shader shader;

    public MosaicPath(long time) {
        this.time = time;
    }
}
