// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// a local stream's volume report.
package com.ss.bytertc.engine.data;

public class LocalAudioPropertiesInfo {
    public StreamIndex streamIndex = StreamIndex.STREAM_INDEX_MAIN;
    public AudioPropertiesInfo audioPropertiesInfo = new AudioPropertiesInfo();
}
