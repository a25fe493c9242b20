/*
 * Stand-in for libpag (org.libpag, com.tencent.tav:libpag), written from the calls this project
 * makes, because no registry here serves that library and its native renderer does not run on the
 * JVM. It is a plain renderer stand-in that lets the project's code run: a file is read, but its
 * composition is not decoded, so it reports no size, no image slots and no duration, and nothing
 * is drawn.
 */
package org.libpag;

/** Draws a PAG composition at a progress into a surface. */
public class PAGPlayer {

    private PAGSurface surface;
    private PAGFile composition;
    private double progress;

    public void setSurface(PAGSurface surface) {
        this.surface = surface;
    }

    public PAGSurface getSurface() {
        return surface;
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    /** Draws the current frame; returns false, as nothing is rendered here. */
    public boolean flush() {
        return false;
    }

    /** Frees the player's native resources; nothing is held here. */
    public void release() {
    }
}
