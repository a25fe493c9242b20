/*
 * Stand-in for libpag (org.libpag, com.tencent.tav:libpag), written from the calls this project
 * makes, because no registry here serves that library and its native renderer does not run on the
 * JVM. It is a plain renderer stand-in that lets the project's code run: a file is read, but its
 * composition is not decoded, so it reports no size, no image slots and no duration, and nothing
 * is drawn.
 */
package org.libpag;

import android.graphics.Bitmap;
import android.view.Surface;

/** The surface a PAGPlayer draws into. */
public class PAGSurface {

    private final Surface surface;

    private PAGSurface(Surface surface) {
        this.surface = surface;
    }

    public static PAGSurface FromSurface(Surface surface) {
        return surface == null ? null : new PAGSurface(surface);
    }

    /** A copy of what was drawn; null, as nothing is rendered here. */
    public Bitmap makeSnapshot() {
        return null;
    }

    /** Frees the surface's native resources; nothing is held here. */
    public void release() {
    }
}
