/*
 * Queries the current audio output route: whether a Bluetooth headset profile is connected,
 * whether the speakerphone is on and whether a wired headset is plugged in. The two AudioManager
 * checks fetch the service from the application instance on every call.
 */
package cn.syvefen.android.lib.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

import cn.syvefen.lib.basic.app.MartianApp;

/**
 * Description: 音频输出状态工具类
 */

public class VoiceUtils {

    /**
     * 蓝牙是否连接
     *
     * @return
     */
    public static boolean isBluetoothState() {
        // A device without Bluetooth has no default adapter, so the null check makes it report
        // false instead of failing.
        return BluetoothAdapter.getDefaultAdapter() != null &&
                BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(
                        BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }


    /**
     * 是否是外放（扬声器）
     *
     * @return
     */
    public static boolean isSpeakerphoneOn() {
        AudioManager audioManager = (AudioManager) MartianApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isSpeakerphoneOn();
    }

    /**
     * 是否是耳机
     *
     * @return
     */
    public static boolean isWiredHeadsetOn() {
        AudioManager audioManager = (AudioManager) MartianApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }
}
