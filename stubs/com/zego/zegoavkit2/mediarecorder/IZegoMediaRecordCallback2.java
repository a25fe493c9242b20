// Stand-in for com.zego.zegoavkit2.mediarecorder.IZegoMediaRecordCallback2, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the recorder's results.
package com.zego.zegoavkit2.mediarecorder;

import com.zego.zegoavkit2.entities.ZegoPublishStreamQuality;

public interface IZegoMediaRecordCallback2 {

    void onMediaRecord(int errorCode, ZegoMediaRecordChannelIndex index, String path);

    void onRecordStatusUpdate(ZegoMediaRecordChannelIndex index, String path, long duration, long fileSize,
                              ZegoPublishStreamQuality quality);
}
