/*
 * Plain holder for recording settings: video size, bitrate and GOP, plus audio channels, sample
 * rate, sample format and bitrate. The constructor copies its arguments in parameter order into
 * public fields, which remain writable afterwards.
 */
package com.velvavia;

public class RecoderParams {

    public int width;
    public int height;
    public int videoBitrate;
    public int gop;
    public int channels;
    public int sampleRate;
    public int sampleFormat;
    public int audioBitrate;

    public RecoderParams(int width, int height, int videoBitrate, int gop, int channels, int sampleRate, int sampleFormat, int audioBitrate) {
        this.width = width;
        this.height = height;
        this.videoBitrate = videoBitrate;
        this.gop = gop;
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.sampleFormat = sampleFormat;
        this.audioBitrate = audioBitrate;
    }
}
