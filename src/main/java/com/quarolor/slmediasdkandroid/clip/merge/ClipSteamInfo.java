/*
 * Plain mutable holder with no logic of its own: every field has a getter and a setter, nothing is
 * checked or derived, and it never releases what it stores. The values stay consistent only as far
 * as the code that fills it keeps them so.
 */
package com.quarolor.slmediasdkandroid.clip.merge;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Size;

/**
 * A clip's video stream as VideoMerge prepares it: its extractor (track selected), track index,
 * decoder, track format, rotation (degrees) and size.
 */
public class ClipSteamInfo {
    /**
     * Index of the chosen track within the stored extractor; 0 until it is set.
     */
    private int trackIndex;
    private MediaExtractor mediaExtractor;
    /**
     * Stored only; starting, stopping and releasing it are left to the caller.
     */
    private MediaCodec decoder;
    private MediaFormat mediaFormat;
    /**
     * Degrees; 0 until it is set.
     */
    private int rotation;
    /**
     * Null until it is set.
     */
    private Size resolution;

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public MediaExtractor getMediaExtractor() {
        return mediaExtractor;
    }

    public void setMediaExtractor(MediaExtractor mediaExtractor) {
        this.mediaExtractor = mediaExtractor;
    }

    public MediaCodec getDecoder() {
        return decoder;
    }

    public void setDecoder(MediaCodec decoder) {
        this.decoder = decoder;
    }

    public MediaFormat getMediaFormat() {
        return mediaFormat;
    }

    public void setMediaFormat(MediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public Size getResolution() {
        return resolution;
    }

    public void setResolution(Size resolution) {
        this.resolution = resolution;
    }
}
