/*
 * Adapts the AudioSource interface into a narrower callback: byte-array PCM frames and capture
 * errors are forwarded to the AudioSourceCallback given at construction. The ByteBuffer variant
 * and setHasAudioTrack do nothing.
 */
package com.quarolor.slmediasdkandroid.capture.recorder;

import java.nio.ByteBuffer;

public class RecorderAudioSourcePCM implements AudioSource {
    private AudioSourceCallback pcmListener;

    public interface AudioSourceCallback {
        void onPCMCaptureError(int errorCode);

        void onPCMFrame(byte[] pinBuffer, int size, long timeStamp);
    }

    public RecorderAudioSourcePCM(AudioSourceCallback listener) {
        pcmListener = listener;
    }

    @Override
    public void setHasAudioTrack(boolean has) {

    }

    @Override
    public void encodeAudioFrame(byte[] pinBuffer, int offset, int size, long timeStamp) {
        if (pcmListener != null) {
            pcmListener.onPCMFrame(pinBuffer, size, timeStamp);
        }
    }

    @Override
    public void audioCaptureError(int errorCode) {
        if (pcmListener != null) {
            // Every error is reported as -1; the original code is dropped.
            pcmListener.onPCMCaptureError(-1);
        }
    }

    @Override
    public void encodeAudioFrame(ByteBuffer byteBuffer, int size, long timeStamp) {
        // not use now.
    }
}
