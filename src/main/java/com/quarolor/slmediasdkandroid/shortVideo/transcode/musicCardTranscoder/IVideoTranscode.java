/*
 * Track transcoder interface that adds one call setting the video's start and end times.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.ITrackTranscode;

public interface IVideoTranscode extends ITrackTranscode {
    //开始裁剪时间，单位是微妙 1s=1000ms=1*1000*1000us
    void setVideoTranscodeInfo(long startTime, long endTime);

}
