// Stand-in for com.zego.zegoliveroom.callback.IZegoAudioAuxDataCallback, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// aligned auxiliary audio data.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoAudioFrame;

public interface IZegoAudioAuxDataCallback {

    void onAlignedAudioAuxDataCallback(ZegoAudioFrame frame, int expectedDataLength);
}
