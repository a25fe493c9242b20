// Stand-in for com.zego.zegoavkit2.mediarecorder.ZegoMediaRecordFormat, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the recording file format.
package com.zego.zegoavkit2.mediarecorder;

public enum ZegoMediaRecordFormat {
    FLV,
    MP4,
    AAC
}
