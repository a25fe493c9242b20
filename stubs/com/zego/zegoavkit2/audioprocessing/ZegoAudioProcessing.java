// Stand-in for com.zego.zegoavkit2.audioprocessing.ZegoAudioProcessing, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// voice effects; the preset is kept, no audio is processed.
package com.zego.zegoavkit2.audioprocessing;

public class ZegoAudioProcessing {

    private static ZegoVoiceReverbType reverbPreset;

    public static boolean setReverbPreset(ZegoVoiceReverbType type) {
        reverbPreset = type;
        return true;
    }
}
