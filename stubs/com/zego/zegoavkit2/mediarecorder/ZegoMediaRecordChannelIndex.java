// Stand-in for com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordChannelIndex, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the recorded channel.
package com.zego.zegoavkit2.mediarecorder;

public enum ZegoMediaRecordChannelIndex {
    MAIN,
    AUX
}
