// Stand-in for com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// a stream's sound level.
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelInfo {
    public String streamID;
    public float soundLevel;
}
