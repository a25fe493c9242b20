package com.quarolor.slmediasdkandroid.shortVideo.transcode;

/**
 * Video transcoder: set a listener, then start it.
 */
public interface Transcoder {

    /**
     * Returns a Transcoder so the call can be chained with start().
     */
    Transcoder listener(TranscodeListener listener);

    Transcoder start();
}
