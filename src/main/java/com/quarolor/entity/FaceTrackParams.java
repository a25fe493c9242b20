package com.quarolor.entity;

/**
 * Settings of a face-track-and-crop pass over a photo: how many frames to track, the face box as
 * {left, top, right, bottom} fractions of the crop, the score a face must reach, and the size of
 * the crop.
 */
public class FaceTrackParams {
    public int trackCount;
    public float[] faceRectRatio;
    public float scoreThreshold;
    public int outWidth;
    public int outHeight;

    public FaceTrackParams(int trackCount, float[] faceRectRatio, float scoreThreshold, int outWidth, int outHeight) {
        this.trackCount = trackCount;
        this.faceRectRatio = faceRectRatio;
        this.scoreThreshold = scoreThreshold;
        this.outWidth = outWidth;
        this.outHeight = outHeight;
    }
}
