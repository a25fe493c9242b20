// Stand-in for com.zego.zegoavkit2.mediaside.IZegoMediaSideCallback, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// media side information received with a stream.
package com.zego.zegoavkit2.mediaside;

import java.nio.ByteBuffer;

public interface IZegoMediaSideCallback {

    void onRecvMediaSideInfo(String streamID, ByteBuffer data, int dataLength);
}
