package cn.syvefen.android.lib.media.zego;

import io.agora.rtc2.video.VideoEncoderConfiguration;

/**
 * The small (second) video stream of dual stream mode: its size, bitrate in kbps and frame rate.
 */
public class RingRTCSimulcastStreamModel {

    public VideoEncoderConfiguration.VideoDimensions dimensions;
    public int bitrate;
    public int framerate;
}
