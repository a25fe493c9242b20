package com.quarolor.slmediasdkandroid.capture.recorder;

import java.nio.ByteBuffer;

/**
 * Receiver of captured audio: PCM frames with their timestamps (us), or a capture error.
 */
public interface AudioSource {
    void setHasAudioTrack(boolean has);

    void encodeAudioFrame(byte[] pinBuffer, int offset, int size, long timeStamp);

    void audioCaptureError(int errorCode);

    void encodeAudioFrame(ByteBuffer byteBuffer, int size, long timeStamp);
}
