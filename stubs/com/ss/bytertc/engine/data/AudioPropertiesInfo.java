// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the volume of one audio stream.
package com.ss.bytertc.engine.data;

public class AudioPropertiesInfo {
    public int linearVolume;
    public int nonlinearVolume;
}
