package cn.syvefen.android.lib.media.zego.interfaces;

/**
 * Recording callbacks; channel carries the recording path rather than a channel id.
 */
public interface IAudioRecordCallBack {
    /**
     * 录音状态变化
     *
     * @param channel 路径
     */
    void onAudioRecordStateUpdate(String channel);

    /**
     * 录音状态更新
     *
     * @param channel     路径
     * @param currentTime 当前录音时间戳
     * @param duration    一次录音总时长
     */
    void onRecordStateUpdate(String channel, long currentTime, long duration);
}
