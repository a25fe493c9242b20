/*
 * Receiver for a media producer's output; VideoConcat calls onDuration, then onAddTrack, then
 * onWriteSample for each sample, and finally onFinish.
 */
package com.quarolor.slmediasdkandroid.tool.merge;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

public interface WriterListener {
    void onAddTrack(@MediaType int mediaType, MediaFormat format);
    void onDuration(long duration);
    void onWriteSample(@MediaType int mediaType, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo);
    void onFinish();

    /**
     * Source-only int annotation, so the two values are plain ints at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MediaType {
        int MEDIA_TYPE_AUDIO = 0;
        int MEDIA_TYPE_VIDEO = 1;
    }
}
