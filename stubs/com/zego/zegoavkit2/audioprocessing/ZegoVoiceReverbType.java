// Stand-in for com.zego.zegoavkit2.audioprocessing.ZegoVoiceReverbType, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the reverb presets (the app names none of them).
package com.zego.zegoavkit2.audioprocessing;

public enum ZegoVoiceReverbType {
}
