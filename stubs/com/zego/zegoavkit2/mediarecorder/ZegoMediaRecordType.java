// Stand-in for com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordType, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// what is recorded.
package com.zego.zegoavkit2.mediarecorder;

public enum ZegoMediaRecordType {
    AUDIO,
    VIDEO,
    BOTH
}
