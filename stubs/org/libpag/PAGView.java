/*
 * Stand-in for libpag (org.libpag, com.tencent.tav:libpag), written from the calls this project
 * makes, because no registry here serves that library and its native renderer does not run on the
 * JVM. It is a plain renderer stand-in that lets the project's code run: a file is read, but its
 * composition is not decoded, so it reports no size, no image slots and no duration, and nothing
 * is drawn.
 */
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A view that plays a PAG composition; it has no frames to draw here, so a play ends at once. */
public class PAGView extends View {

    private PAGFile composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
    }

    /** How many times it plays; 0 repeats without end. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /** Plays; with a composition of no duration it stops right away. */
    public void play() {
        playing = composition != null && composition.duration() > 0;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
