package com.quarolor.slmediasdkandroid.clip.merge;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Where a merge side (video or audio) delivers its track: the format once, then the encoded samples,
 * the total duration (us) and the end.
 */
public interface MuxerListener {
    void onAddTrack(int streamType, MediaFormat mediaFormat);

    void onWriteSample(int streamType, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo);

    void onDuration(long duration);

    void onFinish();
}
