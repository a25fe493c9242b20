// Stand-in for com.zego.zegoavkit2.mediaside.ZegoMediaSideInfo, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// media side information sent with the published stream; nothing is sent.
package com.zego.zegoavkit2.mediaside;

import java.nio.ByteBuffer;

public class ZegoMediaSideInfo {

    private IZegoMediaSideCallback callback;

    public void setMediaSideFlags(boolean start, boolean onlyAudioPublish, int channelIndex) {
    }

    public void setZegoMediaSideCallback(IZegoMediaSideCallback callback) {
        this.callback = callback;
    }

    public void sendMediaSideInfo(ByteBuffer data, int dataLength, boolean packet, int channelIndex) {
    }
}
