// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the audio statistics of a remote stream.
package com.ss.bytertc.engine.type;

public class RemoteAudioStats {
    public int quality;
    public int e2eDelay;
    public float audioLossRate;
}
