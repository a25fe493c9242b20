/*
 * Holds what VideoConcat.prepare learns about one input file: its open MediaExtractor with the
 * chosen video track already selected, that track's index and format, and its rotation and
 * resolution. videoCat later reads the extractor and track index from each entry in list order.
 */
package com.quarolor.slmediasdkandroid.tool.merge;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Size;

public class FileSteamInfo {
    /**
     * Stays open from prepare until VideoConcat releases it, either after its samples are copied
     * or when the run ends early.
     */
    private MediaExtractor mediaExtractor;
    /**
     * Index of the first track whose MIME type starts with "video/".
     */
    private int trackIndex;
    private MediaFormat mediaFormat;
    /**
     * Degrees taken from KEY_ROTATION; 0 when the format has no such key.
     */
    private int rotation;
    private int sampleRate;
    private int channel;
    /**
     * Width and height as stored in the track format, with no change for rotation.
     */
    private Size Resolution;

    public MediaExtractor getMediaExtractor() {
        return mediaExtractor;
    }

    public void setMediaExtractor(MediaExtractor mediaExtractor) {
        this.mediaExtractor = mediaExtractor;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public int getTrackIndex() {
        return trackIndex;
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

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public Size getResolution() {
        return Resolution;
    }

    public void setResolution(Size resolution) {
        Resolution = resolution;
    }
}
