// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// the up/down link quality of a user (0 unknown .. 6 down).
package com.ss.bytertc.engine.type;

public class NetworkQualityStats {
    public String uid;
    public int txQuality;
    public int rxQuality;
}
