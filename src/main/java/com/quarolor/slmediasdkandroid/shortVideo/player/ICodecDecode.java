package com.quarolor.slmediasdkandroid.shortVideo.player;

/**
 * Decoder callbacks. onCodecData timestamps are in microseconds, while IEffectPlayer positions are
 * in milliseconds.
 */
public interface ICodecDecode {
    /**
     * 当视频格式改变时，回调此方法
     *
     * @param width  视频宽
     * @param height 视频高
     */
    void onVideoFormatChanged(int width, int height);

    /**
     * 当音频格式改变时，回调此方法
     *
     * @param channelCount     音频通道数
     * @param samplingHz 音频采样率
     */
    void onAudioFormatChanged(int channelCount, int samplingHz);

    /**
     * 当一帧音视频数据被解码后，回调此方法
     *
     * @param presentationTimeUs 解码的帧在视频中的时间戳，单位微秒
     */
    void onCodecData(long presentationTimeUs);

    /**
     * 当整个视频文件被解码完成后，回调此方法
     */
    void onFinish();
}
