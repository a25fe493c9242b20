// Stand-in for com.zego.zegoliveroom.callback.IZegoAVEngineCallback, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// engine start and stop.
package com.zego.zegoliveroom.callback;

public interface IZegoAVEngineCallback {

    void onAVEngineStart();

    void onAVEngineStop();
}
