/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), written from the calls this project makes,
 * because no registry here serves that library. It is a plain renderer stand-in that lets the
 * project's code run: files are downloaded for real, but their frames are not decoded or drawn, so
 * an animation has no frames and finishes as soon as it starts.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
