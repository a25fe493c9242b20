// Stand-in for com.zego.zegoavkit2.audiodevice.ZegoExternalAudioDevice, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the external audio input; frames are taken and dropped.
package com.zego.zegoavkit2.audiodevice;

import com.zego.zegoavkit2.entities.ZegoAudioFrame;

public class ZegoExternalAudioDevice {

    public static void setAudioSource(int channel, int source) {
    }

    public static void startCapture(int channel) {
    }

    public static void stopCapture(int channel) {
    }

    public static int onRecordAudioFrame(int channel, ZegoAudioFrame frame) {
        return 0;
    }
}
