package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Size;

/**
 * Output format helpers of the transcoders: the H.264 format the video encoders are configured
 * with, and even frame sizes (the encoders take no odd width or height).
 */
public class MediaFormatWrap {

    public static final String VIDEO_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;

    /** H.264 at the given bit rate, frame rate and key frame interval (seconds), fed from a surface. */
    public static MediaFormat createVideoOutputFormat(int bitrate, int frameRate, int iFrameInterval, Size size) {
        MediaFormat format = MediaFormat.createVideoFormat(VIDEO_MIME, size.getWidth(), size.getHeight());
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return format;
    }

    /** The value rounded down to an even number (5 -> 4, 6 -> 6). */
    public static int getEven(int value) {
        return value - (value & 1);
    }
}
