// Stand-in for com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the sound level monitor; no levels are measured.
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelMonitor {

    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();

    private IZegoSoundLevelCallback callback;
    private int cycle = 200;

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    public boolean setCycle(int cycle) {
        this.cycle = cycle;
        return true;
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }
}
