/*
 * Adapts the capture pipeline's audio-encode callbacks to a PCM listener. Byte-array frames are
 * passed on with their size and timestamp. Any capture error is reported as -1, whatever code
 * arrived. ByteBuffer frames and the audio-track flag are ignored.
 */
package com.quarolor.slmediasdkandroid.media;

import java.nio.ByteBuffer;

import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

/**
 * @describe 录制PCM转换
 */
public class SLRecordAudioPCMTransfer implements TDFastImageAudioEncodeTarget {

    private PCMOutputHandler pcmListener;

    public interface PCMOutputHandler {
        void onPCMFrame(byte[] buffer, int size, long recordTime);

        void onPCMCaptureError(int errorCode);
    }

    public SLRecordAudioPCMTransfer(PCMOutputHandler pcmListener) {
        this.pcmListener = pcmListener;
    }

    @Override
    public void setHasAudioTrack(boolean hasAudioTrack) {

    }

    @Override
    public void audioCaptureError(int error) {
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        PCMOutputHandler handler = pcmListener;
        if (handler != null) {
            handler.onPCMCaptureError(-1);
        }
    }

    @Override
    public void encodeAudioFrame(byte[] buffer, int len, int size, long at) {
        PCMOutputHandler handler = pcmListener;
        if (handler != null) {
            // The len argument is dropped; only size reaches the listener.
            handler.onPCMFrame(buffer, size, at);
        }
    }

    @Override
    public void encodeAudioFrame(ByteBuffer buffer, int size, long at) {


    }
}
