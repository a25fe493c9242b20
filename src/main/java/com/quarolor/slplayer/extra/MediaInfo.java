/*
 * Plain holder of video and audio decoder names plus player name.
 */
package com.quarolor.slplayer.extra;

public class MediaInfo {
    public String mVideoDecoder;
    public String mVideoDecoderImpl;
    public String mAudioDecoder;
    public String mAudioDecoderImpl;
    public String mMediaPlayerName;
}
