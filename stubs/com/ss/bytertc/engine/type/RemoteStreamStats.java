// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the statistics of a remote stream.
package com.ss.bytertc.engine.type;

public class RemoteStreamStats {
    public String uid;
    public RemoteAudioStats audioStats = new RemoteAudioStats();
}
