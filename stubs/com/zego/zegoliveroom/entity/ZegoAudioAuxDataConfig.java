// Stand-in for com.zego.zegoliveroom.entity.ZegoAudioAuxDataConfig, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the auxiliary audio format (defaults).
package com.zego.zegoliveroom.entity;

public class ZegoAudioAuxDataConfig {
}
