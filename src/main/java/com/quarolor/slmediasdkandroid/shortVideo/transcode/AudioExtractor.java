/*
 * Carries a media extractor and a clip window in milliseconds; AudioComposer converts both times
 * to microseconds and reads an end of -1 as open-ended.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.media.MediaExtractor;

public class AudioExtractor {

    public MediaExtractor extractor;
    public long startTimeMs;
    public long endTimeMs;

    public AudioExtractor(MediaExtractor extractor, long startTimeMs, long endTimeMs) {
        this.extractor = extractor;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }
}
