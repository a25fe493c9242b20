/*
 * Integer codes passed as the first argument of MediaLiveMessageHandler.onMessageCallback.
 * Negative values mark setup failures and positive ones status. MediaLiveContext sends the three
 * setup failure codes, with the encoder type as second argument for codec failures, and sends
 * ML_SYNC_STICK once native recording starts.
 */
package com.velvavia;

public class MediaLiveMessage {

    public static final int ML_INIT_FAILED                  = -1;

    public static final int ML_SUCCESS                      = 0;
    public static final int ML_SETUP_CODEC_FAILED           = -2;
    public static final int ML_SETUP_CONTAINER_FAILED       = -3;
    public static final int ML_SETUP_OUTPUT_FAILED          = -4;
    public static final int ML_START_SUCCESS                = 1;
    public static final int ML_ENCODE_VIDEO_FAILED          = 2;
    public static final int ML_ENCODE_VIDEO_BUFFER_FULL     = 3;
    public static final int ML_VIDEO_PUSH_PROGRESS          = 4;
    public static final int ML_INIT_VIDEO_ENCODER_FAILED    = 5;
    public static final int ML_INIT_AUDIO_ENCODER_FAILED    = 6;
    public static final int ML_SYNC_STICK                   = 7;

}
