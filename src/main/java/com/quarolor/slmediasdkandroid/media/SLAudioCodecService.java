/*
 * Lazily creates one shared MPEG audio decoder on the first start call; if creation throws, the
 * error is only printed and the field stays null, so a later call tries again.
 */
package com.quarolor.slmediasdkandroid.media;

import android.media.MediaCodec;

public class SLAudioCodecService {


    private static MediaCodec sDecoder;
    private static final String AUDIO_MPEG = "audio/mpeg";

    public static void start() {
        if (sDecoder == null) {
            try {
                sDecoder = MediaCodec.createDecoderByType(AUDIO_MPEG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
