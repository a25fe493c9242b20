// Stand-in for com.zego.zegoavkit2.mediarecorder.ZegoMediaRecorder, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the local recorder; a start is answered with an init failure, since nothing can be recorded.
package com.zego.zegoavkit2.mediarecorder;

public class ZegoMediaRecorder {

    /** The engine code for a recorder that could not start. */
    private static final int INIT_FAILED = 2;

    private IZegoMediaRecordCallback2 callback;

    public void setZegoMediaRecordCallback(IZegoMediaRecordCallback2 callback) {
        this.callback = callback;
    }

    public boolean startRecord(ZegoMediaRecordChannelIndex index, ZegoMediaRecordType type, String path,
                               boolean enableStatusCallback, int interval, ZegoMediaRecordFormat format) {
        if (callback != null) {
            callback.onMediaRecord(INIT_FAILED, index, path);
        }
        return false;
    }

    public void stopRecord(ZegoMediaRecordChannelIndex index) {
    }
}
