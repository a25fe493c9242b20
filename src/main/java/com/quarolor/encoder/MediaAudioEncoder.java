/*
 * Encodes the microphone into an AAC-LC track. prepare builds and starts the codec, then reports
 * to the listener. startRecording starts a capture thread that reads 1024-sample PCM chunks from
 * AudioRecord. The thread queues each chunk through the base class's encode, stamped with
 * getPTSUs, and then calls frameAvailableSoon so the base class's own thread drains the output
 * into the muxer. Capture runs while isCapturing is set and no end of stream has been queued.
 */
package com.quarolor.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

/** AAC audio track from the microphone (44.1 kHz mono, 16 bit), read on a thread of its own. */
public class MediaAudioEncoder extends MediaEncoder {

    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;
    /**
     * At 16-bit mono, one chunk is 1024 samples × 2 bytes = 2048 bytes.
     */
    private static final int SAMPLES_PER_FRAME = 1024;

    private Thread audioThread;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    void prepare() throws IOException {
        // These fields are reset on each prepare, so a new run starts with no track, no started
        // muxer and no end of stream.
        trackIndex = -1;
        muxerStarted = isEOS = false;
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
        mediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
        mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mediaCodec.start();
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    @Override
    void startRecording() {
        super.startRecording();
        // The null check lets only one capture thread exist while the reference is held. release
        // clears the reference, which lets a later run start a new thread.
        if (audioThread == null) {
            audioThread = new Thread(this::captureAudio, "AudioEncoderCapture");
            audioThread.start();
        }
    }

    @Override
    protected void release() {
        audioThread = null;
        super.release();
    }

    private void captureAudio() {
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // 1024 * 2 * 25 = 51200 bytes, about 0.58 s of audio at 88200 bytes/s. The platform
        // minimum is used instead if it is larger.
        int bufferSize = Math.max(minBufferSize, SAMPLES_PER_FRAME * 2 * 25);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            // no microphone (or no permission): the track stays empty
            return;
        }
        // Construction can succeed while initialisation fails. In that case the recorder is
        // released and the thread ends without feeding any input.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            return;
        }
        // The buffer is direct, as AudioRecord.read(ByteBuffer, int) needs.
        ByteBuffer buffer = ByteBuffer.allocateDirect(SAMPLES_PER_FRAME * 2);
        try {
            audioRecord.startRecording();
            while (isCapturing && !isEOS) {
                buffer.clear();
                int read = audioRecord.read(buffer, SAMPLES_PER_FRAME * 2);
                if (read > 0) {
                    // read fills the buffer without moving its position. Setting the position to
                    // read and then flipping gives position 0 and limit read, so encode copies
                    // exactly the bytes read.
                    buffer.position(read);
                    buffer.flip();
                    encode(buffer, read, getPTSUs());
                    frameAvailableSoon();
                }
            }
            // One more drain request is made after the loop. frameAvailableSoon ignores it once
            // stopping has been requested.
            frameAvailableSoon();
        } finally {
            try {
                // stop can throw if recording never started. That exception is ignored so release
                // still runs.
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
        }
    }
}
