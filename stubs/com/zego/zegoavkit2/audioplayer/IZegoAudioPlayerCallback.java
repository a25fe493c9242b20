// Stand-in for the Zego SDK's sound effect player callback (com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback),
// part of an SDK that no registry serves (its engine is native).
package com.zego.zegoavkit2.audioplayer;

public interface IZegoAudioPlayerCallback {

    void onPlayEffect(int soundID, int errorCode);

    void onPlayEnd(int soundID);

    void onPreloadEffect(int soundID, int errorCode);

    void onPreloadComplete(int soundID);
}
