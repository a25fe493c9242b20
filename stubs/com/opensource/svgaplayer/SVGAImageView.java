/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), written from the calls this project makes,
 * because no registry here serves that library. It is a plain renderer stand-in that lets the
 * project's code run: files are downloaded for real, but their frames are not decoded or drawn, so
 * an animation has no frames and finishes as soon as it starts.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Plays the SVGADrawable it shows; with no decoded frames, a start ends at once. */
public class SVGAImageView extends AppCompatImageView {

    private int loops;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Starts the movie; it has no frames here, so it is finished right after this call. */
    public void startAnimation() {
        Drawable drawable = getDrawable();
        int frames = drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).getVideoItem().getFrames() : 0;
        if (frames == 0) {
            post(() -> {
                if (callback != null) {
                    callback.onFinished();
                }
            });
        }
    }
}
