package com.quarolor.slmediasdkandroid.capture.recorder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Microphone capture thread of the recorder: reads PCM with AudioRecord and hands each buffer to the
 * AudioSource. Timestamps (us) follow the video clock: the last video timestamp given to setTimestamp
 * plus the time passed since it came; before any video frame the device clock (nanoTime / 1000) is used,
 * which is the clock the camera frames carry.
 */
public class AudioSourceRunnable implements Runnable {
    private final int channel;
    private final int sample;
    private final int sampleBit;
    private volatile AudioSource audioSource;
    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean running;
    private volatile long videoTimestamp = -1;
    private volatile long videoTimestampAt;

    public AudioSourceRunnable(int channel, int sample, int sampleBit) {
        this.channel = channel;
        this.sample = sample;
        this.sampleBit = sampleBit;
    }

    public void setAudioSource(AudioSource audioSource) {
        this.audioSource = audioSource;
        if (audioSource != null) {
            audioSource.setHasAudioTrack(true);
        }
    }

    /** The last video frame's timestamp (us). */
    public void setTimestamp(long timestamp) {
        videoTimestampAt = System.nanoTime() / 1000;
        videoTimestamp = timestamp;
    }

    /** Opens the microphone and starts the capture thread; false when the recorder can't start. */
    @SuppressLint("MissingPermission")
    public synchronized boolean openAudioInput() {
        if (running) {
            return true;
        }
        int channelConfig = channel == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int encoding = sampleBit == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        int minSize = AudioRecord.getMinBufferSize(sample, channelConfig, encoding);
        if (minSize <= 0) {
            return false;
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sample, channelConfig, encoding, minSize * 2);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                return false;
            }
            audioRecord.startRecording();
        } catch (Exception e) {
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            return false;
        }
        running = true;
        thread = new Thread(this, "Recorder-Audio");
        thread.start();
        return true;
    }

    @Override
    public void run() {
        // 1024 frames per read: 20-50 ms of audio at the usual rates.
        byte[] buffer = new byte[1024 * channel * Math.max(1, sampleBit / 8)];
        while (running) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            AudioSource source = audioSource;
            if (read > 0) {
                if (source != null) {
                    source.encodeAudioFrame(buffer, 0, read, currentTimestamp());
                }
            } else if (read < 0) {
                if (source != null) {
                    source.audioCaptureError(read);
                }
                break;
            }
        }
    }

    private long currentTimestamp() {
        long now = System.nanoTime() / 1000;
        return videoTimestamp < 0 ? now : videoTimestamp + (now - videoTimestampAt);
    }

    public synchronized void close() {
        running = false;
        if (thread != null) {
            try {
                thread.join(500);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
    }
}
