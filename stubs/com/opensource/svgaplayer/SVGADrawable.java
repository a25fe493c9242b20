/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), written from the calls this project makes,
 * because no registry here serves that library. It is a plain renderer stand-in that lets the
 * project's code run: files are downloaded for real, but their frames are not decoded or drawn, so
 * an animation has no frames and finishes as soon as it starts.
 */
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** The drawable of an SVGA movie; with no decoded frames it draws nothing. */
public class SVGADrawable extends Drawable {

    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
