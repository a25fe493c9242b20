package com.velvavia;

/** Audio encoder settings handed to the native library (setupAudioEncoder), which reads the fields. */
public class MLACodecPara {
    /** ML_ACODEC_* of MediaLiveContext. */
    public int codecType;
    public int channels;
    public int samplerate;
    public int sampleBits;
    /** bits per second */
    public int bitrate;
    /** a last value for the native encoder; the one caller passes 0 */
    public int ext;

    public MLACodecPara(int codecType, int channels, int samplerate, int sampleBits, int bitrate, int ext) {
        this.codecType = codecType;
        this.channels = channels;
        this.samplerate = samplerate;
        this.sampleBits = sampleBits;
        this.bitrate = bitrate;
        this.ext = ext;
    }
}
