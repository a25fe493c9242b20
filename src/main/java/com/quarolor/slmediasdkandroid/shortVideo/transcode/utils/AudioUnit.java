package com.quarolor.slmediasdkandroid.shortVideo.transcode.utils;

/**
 * One chunk of decoded PCM audio: the bytes, their count, the presentation time (us) and the
 * MediaCodec buffer flags (end of stream ...).
 */
public class AudioUnit {
    public byte[] data;
    public int length;
    public long pts;
    public int flags;
}
