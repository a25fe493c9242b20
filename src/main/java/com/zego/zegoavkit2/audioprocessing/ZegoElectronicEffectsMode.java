/*
 * Lists the electronic effect modes, each with a fixed integer code from 0 to 2 returned by
 * getCode.
 */
package com.zego.zegoavkit2.audioprocessing;

public enum ZegoElectronicEffectsMode
 {
    MAJOR(0), // 自然大调
    MINOR(1), // 自然小调
    HARMONIC_MINOR(2); // 和声小调

    private int mCode;

    ZegoElectronicEffectsMode(int code) {
         mCode = code;
    }

    public int getCode() {
         return mCode;
    }
}
