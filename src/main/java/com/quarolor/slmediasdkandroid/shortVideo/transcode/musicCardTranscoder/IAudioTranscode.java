package com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.ITrackTranscode;

/**
 * 后期生成卡片时使用，此时针对于多个音频进行混音
 */

public interface IAudioTranscode extends ITrackTranscode {
    /**
     * 背景音乐开始时间 也就是在第几秒的位置开始播放 范围为大于0 小于音乐时长 单位为微秒 1s=1000ms=1000*1000us
     */
    void setMusicTranscodeInfo(long backgroundStartTimeUs, long backgroundEndTime);

    /**
     * 设置配乐声音大小，如果有原视频声音，则调节原视频声音
     *
     * @param volume 调节音频
     */
    void setMusicVolume(float volume);

}
