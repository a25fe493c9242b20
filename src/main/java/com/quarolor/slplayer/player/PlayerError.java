/*
 * Negative int codes for player failures. -5 is not assigned. Several values (-2 to -4, -6, -7,
 * -10, -11) reuse CaptureError numbers with other meanings, so a code only makes sense together
 * with the callback that delivered it.
 */
package com.quarolor.slplayer.player;

public class PlayerError{

    /****************播放器错误码********************************/
    public static final int ERR_OpenStreamFailed = -1;//打开流失败
    public static final int ERR_NetworkDisConnect = -2;//网络断开连接
    public static final int ERR_NoAudioDevice = -3;//没有音频设备
    public static final int ERR_OpenAudioDevieFailed = -4;//打开音频设施失败
    public static final int ERR_OpenVideoDecoder = -6;//打开视频解码器失败
    public static final int ERR_InvalidVideoDecoderParams = -7;//无效的视频解码参数
    public static final int ERR_InvalidAudioReSampleParams = -8;//无效的音频重采样参数
    public static final int ERR_BadNetwork = -9;//网络太差
    public static final int ERR_OpenFileFailed = -10;//打开文件错误
    public static final int ERR_OpenAudioDecoder = -11;//打开音频解码器错误
}
