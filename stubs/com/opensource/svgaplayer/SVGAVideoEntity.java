/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), written from the calls this project makes,
 * because no registry here serves that library. It is a plain renderer stand-in that lets the
 * project's code run: files are downloaded for real, but their frames are not decoded or drawn, so
 * an animation has no frames and finishes as soon as it starts.
 */
package com.opensource.svgaplayer;

/** A downloaded SVGA file. Its frames are not decoded here, so it has none. */
public class SVGAVideoEntity {

    private final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    /** Number of frames decoded from the file: none in this stand-in. */
    public int getFrames() {
        return 0;
    }

    byte[] getData() {
        return data;
    }
}
