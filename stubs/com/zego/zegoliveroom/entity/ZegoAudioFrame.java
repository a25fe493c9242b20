// Stand-in for com.zego.zegoliveroom.entity.ZegoAudioFrame, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// a frame of PCM audio.
package com.zego.zegoliveroom.entity;

import java.nio.ByteBuffer;

public class ZegoAudioFrame {
    public int frameType;
    public int samples;
    public int bytesPerSample;
    public int channels;
    public int sampleRate;
    public double timeStamp;
    public int configLen;
    public int bufLen;
    public ByteBuffer buffer;
}
