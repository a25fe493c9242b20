// Stand-in for com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// sound level updates.
package com.zego.zegoavkit2.soundlevel;

public interface IZegoSoundLevelCallback {

    void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevelInfos);

    void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo soundLevelInfo);
}
