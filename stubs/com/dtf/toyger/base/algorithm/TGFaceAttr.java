/*
 * Stand-in for the face-verification SDK's (Toyger) com.dtf.toyger.base.algorithm.TGFaceAttr: the SDK
 * is served by no registry. Only the fields that app.face.capture.FaceFrameBuffer reads.
 */
package com.dtf.toyger.base.algorithm;

public class TGFaceAttr {
    public boolean hasFace;
    public float quality;

    @Override
    public String toString() {
        return "TGFaceAttr{hasFace=" + hasFace + ", quality=" + quality + "}";
    }
}
