/*
 * Holds mutable audio encoding settings with defaults of 44100 sample rate, bitrate 64, 2 channels
 * and 16-bit samples; setters store any value without checks, and RecordParams carries one
 * instance through setAudioParams.
 */
package com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils;

public class AudioParams {
    private int sample = 44100;
    private int bitrate = 64;
    private int channel = 2;
    private int sampleBit = 16;

    public int getBitrate() {
        return bitrate;
    }

    public int getChannel() {
        return channel;
    }

    public int getSample() {
        return sample;
    }

    public int getSampleBit() {
        return sampleBit;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setSample(int sample) {
        this.sample = sample;
    }

    public void setSampleBit(int sampleBit) {
        this.sampleBit = sampleBit;
    }

}
