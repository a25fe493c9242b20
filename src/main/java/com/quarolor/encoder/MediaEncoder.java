/*
 * Base class for one track encoder. The constructor registers with the muxer, starts this object's
 * thread and blocks until run signals that it is ready. Work requests pass through fields guarded
 * by sync. frameAvailableSoon counts drain requests, and run consumes one per pass and calls
 * drain. stopRecording sets requestStop, and run then drains, queues the end of stream, drains
 * again, releases and exits. The expected call order is prepare, startRecording, then
 * frameAvailableSoon for each input, then stopRecording.
 */
package com.quarolor.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * One track's encoder: a MediaCodec whose output a thread of its own drains into the muxer each
 * time new input is announced (frameAvailableSoon), until the end of the stream after stopRecording.
 */
public abstract class MediaEncoder implements Runnable {

    private static final String TAG = "MediaEncoder";
    /**
     * Dequeue calls wait up to 10 ms for a buffer.
     */
    protected static final int TIMEOUT_USEC = 10000;

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    /**
     * Monitor for requestDrain, requestStop and the handshake with the constructor.
     */
    protected final Object sync = new Object();
    /**
     * The reference does not keep the muxer alive. drain and release check it for null.
     */
    protected final WeakReference<MediaMuxerWrapper> weakMuxer;
    protected final MediaEncoderListener listener;
    protected MediaCodec mediaCodec;
    /**
     * Volatile because the capture thread reads it without taking any lock.
     */
    protected volatile boolean isCapturing;
    protected boolean isEOS;
    protected boolean muxerStarted;
    protected int trackIndex = -1;
    /**
     * This is a counter, not a flag, so announcements made during a drain each still get a pass of
     * their own.
     */
    private int requestDrain;
    private boolean requestStop;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private long prevOutputPTSUs;

    public MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        if (muxer == null) {
            throw new NullPointerException("MediaMuxerWrapper is null");
        }
        this.weakMuxer = new WeakReference<>(muxer);
        this.listener = listener;
        muxer.addEncoder(this);
        synchronized (sync) {
            // The constructor holds sync while starting the thread. run can't enter its first
            // synchronized block until wait releases the lock, so its notify can't be missed.
            new Thread(this, getClass().getSimpleName()).start();
            try {
                sync.wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** New input is (about to be) there: the thread drains the output. False once stopping. */
    public boolean frameAvailableSoon() {
        synchronized (sync) {
            // Announcements made before startRecording, or after a stop has been requested, are
            // dropped.
            if (!isCapturing || requestStop) {
                return false;
            }
            requestDrain++;
            sync.notifyAll();
        }
        return true;
    }

    @Override
    public void run() {
        // These values are reset before the constructor is woken, so the encoder starts with no
        // pending work.
        synchronized (sync) {
            requestStop = false;
            requestDrain = 0;
            sync.notify();
        }
        boolean localRequestStop;
        boolean localRequestDrain;
        while (true) {
            synchronized (sync) {
                // The flags are copied and one drain request consumed under the lock. The work
                // then runs outside it, so frameAvailableSoon is not blocked during a drain.
                localRequestStop = requestStop;
                localRequestDrain = requestDrain > 0;
                if (localRequestDrain) {
                    requestDrain--;
                }
            }
            // A stop takes priority over pending drains. The first drain empties the output
            // already there, and the second runs until the codec emits the end-of-stream flag.
            if (localRequestStop) {
                drain();
                signalEndOfInputStream();
                drain();
                release();
                break;
            }
            if (localRequestDrain) {
                drain();
            } else {
                synchronized (sync) {
                    try {
                        // The thread sleeps until frameAvailableSoon, startRecording or
                        // stopRecording notifies it.
                        sync.wait();
                    } catch (InterruptedException e) {
                        // An interrupt leaves the loop directly and skips the drain-and-release
                        // steps.
                        break;
                    }
                }
            }
        }
        synchronized (sync) {
            // These flags mark the encoder as finished, so later frameAvailableSoon and
            // stopRecording calls return early.
            requestStop = true;
            isCapturing = false;
        }
    }

    abstract void prepare() throws IOException;

    void startRecording() {
        synchronized (sync) {
            isCapturing = true;
            requestStop = false;
            sync.notifyAll();
        }
    }

    void stopRecording() {
        synchronized (sync) {
            // A second call, or a call before startRecording, does nothing.
            if (!isCapturing || requestStop) {
                return;
            }
            requestStop = true;
            sync.notifyAll();
        }
    }

    protected void release() {
        // The listener is told first. Its exceptions are logged so the codec and muxer are still
        // released.
        if (listener != null) {
            try {
                listener.onStopped(this);
            } catch (Exception e) {
                Log.e(TAG, "onStopped failed", e);
            }
        }
        isCapturing = false;
        // This lock is the same monitor that encode holds as a synchronized method, so the codec
        // isn't released while input is being queued.
        synchronized (this) {
            if (mediaCodec != null) {
                try {
                    mediaCodec.stop();
                    mediaCodec.release();
                } catch (Exception e) {
                    Log.e(TAG, "codec release failed", e);
                }
                mediaCodec = null;
            }
        }
        // Only an encoder that added a track calls muxer.stop.
        if (muxerStarted) {
            MediaMuxerWrapper muxer = weakMuxer.get();
            if (muxer != null) {
                muxer.stop();
            }
            muxerStarted = false;
        }
    }

    /** Ends the input: the audio encoder queues an empty end-of-stream buffer. */
    protected void signalEndOfInputStream() {
        // A null buffer with length 0 makes encode queue an end-of-stream buffer.
        encode(null, 0, getPTSUs());
    }

    /** Queues input (audio PCM); a null buffer marks the end of the stream. */
    protected synchronized void encode(ByteBuffer buffer, int length, long presentationTimeUs) {
        // Once the end of stream has been queued, any further input is ignored.
        if (!isCapturing || mediaCodec == null || isEOS) {
            return;
        }
        // The loop retries every 10 ms until an input buffer is free, and drops the input if
        // capturing stops first.
        while (isCapturing) {
            int inputIndex = mediaCodec.dequeueInputBuffer(TIMEOUT_USEC);
            if (inputIndex >= 0) {
                ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputIndex);
                if (inputBuffer != null) {
                    inputBuffer.clear();
                    if (buffer != null) {
                        // put copies from the buffer's position to its limit.
                        inputBuffer.put(buffer);
                    }
                }
                // Any length of 0 or less is treated as the end of stream. isEOS then makes drain
                // keep polling until the codec echoes that flag.
                if (length <= 0) {
                    isEOS = true;
                    mediaCodec.queueInputBuffer(inputIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    mediaCodec.queueInputBuffer(inputIndex, 0, length, presentationTimeUs, 0);
                }
                break;
            }
        }
    }

    /** Moves all encoded output into the muxer (adding the track first). */
    protected void drain() {
        // Without a codec or a live muxer there is nowhere to move output to, so the method
        // returns.
        if (mediaCodec == null) {
            return;
        }
        MediaMuxerWrapper muxer = weakMuxer.get();
        if (muxer == null) {
            return;
        }
        // tries counts consecutive empty polls. Before the end of stream, drain gives up on the
        // 6th, after about 60 ms. After it, drain keeps polling until the end-of-stream output
        // arrives.
        int tries = 0;
        while (isCapturing) {
            int outIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
            if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!isEOS && ++tries > 5) {
                    break;
                }
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // A second format change for the same encoder throws instead of adding another
                // track.
                if (muxerStarted) {
                    throw new IllegalStateException("format changed twice");
                }
                MediaFormat format = mediaCodec.getOutputFormat();
                trackIndex = muxer.addTrack(format);
                muxerStarted = true;
                // When start reports false, the encoder waits in 100 ms steps until the muxer is
                // started. This means samples are never written to a muxer that hasn't started.
                if (!muxer.start()) {
                    synchronized (muxer) {
                        while (!muxer.isStarted()) {
                            try {
                                muxer.wait(100);
                            } catch (InterruptedException e) {
                                break;
                            }
                        }
                    }
                }
            } else if (outIndex >= 0) {
                ByteBuffer encoded = mediaCodec.getOutputBuffer(outIndex);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config output gets size 0, so it is released without being written as
                    // a sample.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0 && encoded != null && muxerStarted) {
                    tries = 0;
                    // The codec's timestamp is replaced by the current time from getPTSUs.
                    bufferInfo.presentationTimeUs = getPTSUs();
                    muxer.writeSampleData(trackIndex, encoded, bufferInfo);
                    prevOutputPTSUs = bufferInfo.presentationTimeUs;
                }
                mediaCodec.releaseOutputBuffer(outIndex, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // The end-of-stream output clears isCapturing and ends the drain.
                    isCapturing = false;
                    break;
                }
            }
        }
    }

    /** The presentation time now, never before the last written one. */
    protected long getPTSUs() {
        // The time is clamped so timestamps never go backwards: with a previous value of 5000 µs
        // and a current reading of 4990 µs, 5000 is returned.
        long result = System.nanoTime() / 1000L;
        if (result < prevOutputPTSUs) {
            result = prevOutputPTSUs;
        }
        return result;
    }
}
