/*
 * Decodes one audio track from a MediaExtractor with a supplied MediaCodec and plays the PCM
 * through an AudioTrack on a worker thread, passing each drained buffer's timestamp to a shared
 * MediaClock. start() starts the codec and launches Work(). In each pass, Work() feeds extractor
 * samples into codec input buffers and drains decoded output into the track, which is built when
 * the codec reports its format. The control methods run on other threads and only set volatile
 * state or flags that the loop reads on its next pass. release() ends the loop, joins the thread
 * and frees the codec and the track.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import com.quarolor.slmediasdkandroid.utils.MediaClock;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class AudioPlay {
    private static final String TAG = "VideoDebug";
    /**
     * Construction gives PREPARE and start() gives PLAYING; STOPPED ends the worker loop, and
     * release() returns to IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARE = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_STOPPED = 4;
    private static final float DEFAULT_VOLUME = 1.0f;
    /**
     * Each of the two dequeue calls in one pass waits at most 12000 µs.
     */
    private static final int TIMEOUT_US = 12000;
    private static final int MAX_QUEUE_BYTES = 2 * 1024 * 1024;
    private AudioTrack audioTrack;
    private final MediaExtractor extractor;
    private final int trackIndex;
    private MediaCodec codec;
    private LinkedList<Integer> availableInputBufferIndices;
    /**
     * Parallel with availableOutputBufferInfo: both heads describe the same decoded buffer and are
     * removed together.
     */
    private LinkedList<Integer> availableOutputBufferIndices;
    private LinkedList<MediaCodec.BufferInfo> availableOutputBufferInfo;
    private ByteBuffer[] codecInputBuffers;
    private ByteBuffer[] codecOutputBuffers;
    private boolean inputEOS;
    private boolean outputEOS;
    private float volume = DEFAULT_VOLUME;
    /**
     * Written by the synchronized control methods and read without the lock by the worker thread.
     */
    private volatile int currentState = STATE_IDLE;
    private Thread playThread = null;
    private byte[] lastChunk;
    private volatile float speed = 1.0f;
    private MediaFormat outputFormat;
    private long presentationTimeUs;
    /**
     * Threshold for a precise seek: decoded buffers earlier than this are not written to the
     * track.
     */
    private volatile long seekPos;
    private boolean enableAudio;
    private boolean isSeekPrecise;
    private long startTime;
    private final boolean limitQueueDepth;
    private final MediaClock mediaClock;
    private Method getLatencyMethod;
    private volatile long seekTimeUs;
    private volatile boolean flushPending;
    private final ICodecDecode decodeCallback;


    /**
     * The codec must not be started yet, since start() starts it; a startTimeUs above 0 is sought
     * before decoding begins.
     */
    public AudioPlay(ICodecDecode callback, MediaExtractor extractor, MediaCodec codec, int trackIndex, long startTimeUs, boolean limitQueueDepth, MediaClock mediaClock) {
        this.decodeCallback = callback;
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.startTime = startTimeUs;
        this.limitQueueDepth = limitQueueDepth;
        this.codec = codec;
        this.mediaClock = mediaClock;
        this.seekTimeUs = -1;
        this.enableAudio = true;
        init();
    }

    /**
     * Consumes the head decoded buffer and returns true so Work() keeps draining; returns false
     * when nothing is queued or output has ended.
     */
    private boolean drainOutputBuffer() {
        if (outputEOS) return false;
        if (availableOutputBufferIndices.isEmpty()) {
            return false;
        }
        int index = availableOutputBufferIndices.peekFirst();
        MediaCodec.BufferInfo info = availableOutputBufferInfo.peekFirst();

        if (info != null) {
            // The end-of-stream buffer stays at the head and is not released; outputEOS makes
            // later calls return at once until a seek or flush clears the lists and flags.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                outputEOS = true;
                if (decodeCallback != null)
                    decodeCallback.onFinish();
                return false;
            }
            // When seeking precisely to 5,000,000 µs after the extractor landed on a sync sample
            // at 4,800,000 µs, buffers before 5,000,000 are released without being written, yet
            // they still advance the clock and the position.
            if (isSeekPrecise) {
                if (seekPos <= info.presentationTimeUs) {
                    if (enableAudio && audioTrack != null) {
                        // From API 23 the blocking write with a timestamp returns only once all
                        // info.size bytes are queued, which paces this loop to playback.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            audioTrack.write(getByteBuffer(codecOutputBuffers[index]).array(), info.offset, info.size);
                        } else {
                            audioTrack.write(getByteBuffer(codecOutputBuffers[index]), info.size, AudioTrack.WRITE_BLOCKING, info.presentationTimeUs);
                        }
                    }
                }
            } else {
                if (enableAudio && audioTrack != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        audioTrack.write(getByteBuffer(codecOutputBuffers[index]).array(), info.offset, info.size);
                    } else {
                        audioTrack.write(getByteBuffer(codecOutputBuffers[index]), info.size, AudioTrack.WRITE_BLOCKING, info.presentationTimeUs);
                    }
                }
            }
            if (enableAudio && audioTrack != null) {
                long latency = 0;
                if (getLatencyMethod != null) {
                    try {
                        // getLatency gives milliseconds; multiplied by 1000 and halved, 80 ms
                        // becomes 40000 µs added to the timestamp sent to the clock. A reflection
                        // failure disables the lookup for good.
                        latency = (Integer) getLatencyMethod.invoke(audioTrack, (Object[]) null);
                        latency = (latency * 1000L) / 2;
                        latency = Math.max(latency, 0);
                    } catch (Exception e) {
                        getLatencyMethod = null;
                    }
                }
                mediaClock.updateClockTime(info.presentationTimeUs + latency);
            }
            if (info.size != 0)
                presentationTimeUs = info.presentationTimeUs;
            codec.releaseOutputBuffer(index, false);
            availableOutputBufferIndices.removeFirst();
            availableOutputBufferInfo.removeFirst();
            return true;
        }
        return false;
    }

    /**
     * Queues one extractor sample into the head input buffer and returns true so Work() keeps
     * feeding; with limitQueueDepth set it always returns false.
     */
    private boolean feedInputBuffer() throws MediaCodec.CryptoException, IllegalStateException {
        if (limitQueueDepth) return false;
        if (inputEOS) return false;
        if (availableInputBufferIndices.isEmpty()) return false;

        int index = availableInputBufferIndices.peekFirst();
        ByteBuffer inputBuffer = codecInputBuffers[index];
        // A sample of another selected track is neither read nor skipped, so the next pass meets
        // the same sample.
        int trackIndex = extractor.getSampleTrackIndex();
        if (trackIndex == this.trackIndex) {
            int sampleSize = extractor.readSampleData(inputBuffer, 0);
            long presentationTimeUs = extractor.getSampleTime();
            int sampleFlags = extractor.getSampleFlags();
            // A non-positive size ends input without telling the codec; only the negative-index
            // branch below sends the end-of-stream flag.
            if (sampleSize <= 0) {
                inputEOS = true;
                return false;
            }
            if ((sampleFlags & MediaExtractor.SAMPLE_FLAG_ENCRYPTED) != 0) {
                MediaCodec.CryptoInfo info = new MediaCodec.CryptoInfo();
                extractor.getSampleCryptoInfo(info);
                codec.queueSecureInputBuffer(index, 0, info, presentationTimeUs, 0);
            } else {
                codec.queueInputBuffer(index, 0, sampleSize, presentationTimeUs, 0);
            }
            availableInputBufferIndices.removeFirst();
            extractor.advance();
            return true;
        } else if (trackIndex < 0) {
            // A negative index means no samples remain; the flagged empty buffer makes the codec
            // emit its final output, which drainOutputBuffer turns into onFinish().
            inputEOS = true;
            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            availableInputBufferIndices.removeFirst();
        }

        return false;

    }

    private void getByte(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        if (lastChunk == null || lastChunk.length != bufferInfo.size - bufferInfo.offset)
            lastChunk = new byte[bufferInfo.size - bufferInfo.offset];
        byteBuffer.position(bufferInfo.offset);
        byteBuffer.get(lastChunk);
        byteBuffer.clear();
    }

    /**
     * clear() sets the position to 0 and the limit to capacity, so the whole codec buffer is
     * copied into a new array-backed buffer rewound to 0. The copy starts at byte 0 whatever
     * info.offset is.
     */
    private static ByteBuffer getByteBuffer(ByteBuffer buffer) {
        buffer.clear();
        ByteBuffer buffer1 = ByteBuffer.allocate(buffer.remaining());
        buffer1.put(buffer);
        buffer1.clear();
        return buffer1;
    }

    /**
     * When getLatency cannot be found by reflection, the clock receives raw buffer timestamps.
     */
    private void init() {
        availableInputBufferIndices = new LinkedList<>();
        availableOutputBufferIndices = new LinkedList<>();
        availableOutputBufferInfo = new LinkedList<>();
        currentState = STATE_PREPARE;

        try {
            getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class<?>[]) null);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }



    /**
     * Runs on the worker thread; the old track is stopped and released before the new one is built
     * and started.
     */
    private void onOutputFormatChanged() {
        String format = outputFormat.getString(MediaFormat.KEY_MIME);
        int sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // Only 1, 2 or 6 channels, the counts initAudioTrack supports, at 8000 to 128000 Hz
        // replace the track; anything else keeps the current one.
        if ((channels == 1 || channels == 2 || channels == 6) && sampleRate >= 8000 && sampleRate <= 128000) {
            if (decodeCallback != null)
                decodeCallback.onAudioFormatChanged(sampleRate, channels);
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
            }
            initAudioTrack(sampleRate, channels);
            if (audioTrack != null)
                audioTrack.play();
        }
    }

    private class WorkRunnable implements Runnable {

        @Override
        public void run() {
            try {
                Work();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void waitFor(long timeMs) {
        try {
            Thread.sleep(timeMs);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pass waits if paused or finished, applies a pending seek or flush, dequeues at most one
     * input and one output buffer, then feeds and drains all it can; only STOPPED or an exception
     * ends the loop.
     */
    public void Work() {
        while (currentState != STATE_STOPPED) {
            // After input and output have both ended, the loop polls every 30 ms so a later
            // seekTo() or flush() can restart decoding.
            if (currentState == STATE_PAUSE || (inputEOS && outputEOS && seekTimeUs < 0 && !flushPending)) {
                waitFor(30);
                continue;
            }
            // apply a pending seek or flush requested through seekTo() or flush()
            if (seekTimeUs >= 0 || flushPending) {
                // Indices taken before codec.flush() are invalid after it, so the lists are
                // emptied first.
                availableInputBufferIndices.clear();
                availableOutputBufferIndices.clear();
                availableOutputBufferInfo.clear();
                inputEOS = false;
                outputEOS = false;
                if (extractor != null && seekTimeUs >= 0)
                    extractor.seekTo(seekTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                codec.flush();
                seekTimeUs = -1;
                flushPending = false;
            }
            if (currentState == STATE_STOPPED) return;
            int inputIndex = codec.dequeueInputBuffer(TIMEOUT_US);
            if (inputIndex != MediaCodec.INFO_TRY_AGAIN_LATER)
                availableInputBufferIndices.add(inputIndex);
            while (feedInputBuffer()) {
                if (currentState == STATE_STOPPED) return;
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outputIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            // This event is where Work() builds the AudioTrack; while no track exists, drained
            // buffers are released without being played.
            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                outputFormat = codec.getOutputFormat();
                onOutputFormatChanged();
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                codecOutputBuffers = codec.getOutputBuffers();
            } else if (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                availableOutputBufferIndices.add(outputIndex);
                availableOutputBufferInfo.add(info);
            }
            while (drainOutputBuffer()) {
                if (currentState == STATE_STOPPED) return;
            }
        }
    }

    /**
     * When false, decoded buffers are still released but are neither written nor used to advance
     * the clock.
     */
    public void enableAudio(boolean enable) {
        this.enableAudio = enable;
    }

    /**
     * Ignored before start(); pause, flush and play drop the PCM already in the track, while the
     * codec flush runs later on the worker thread. Also ends a pause.
     */
    public synchronized void flush() {
        if (currentState == STATE_IDLE || currentState == STATE_PREPARE) return;
        if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.play();
        }
        flushPending = true;
        currentState = STATE_PLAYING;
    }

    public long getAudioTimeUs() {
        if (audioTrack == null)
            return 0;
        return presentationTimeUs;
    }

    public long getCurrentPositionUs() {
        return presentationTimeUs;
    }

    float getVolume() {
        return volume;
    }

    /**
     * The buffer is twice the minimum, e.g. 3528 bytes becomes 7056. A failed construction leaves
     * audioTrack null, which turns off writing and clock updates; the stored volume is reapplied
     * to each new track.
     */
    public void initAudioTrack(int sampleRate, int channels) {
        int channelConfig;
        switch (channels) {
            case 1:
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 2:
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                break;
            case 6:
                channelConfig = 252/*AudioFormat.CHANNEL_OUT_5POINT1*/;
                break;
            default:
                throw new IllegalArgumentException();
        }
        int maxInputSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT) * 2;
        try {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, maxInputSize, AudioTrack.MODE_STREAM);
            setVolume(volume);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            audioTrack = null;
        }
    }

    public boolean isEnded() {
        return inputEOS && outputEOS;
    }

    /**
     * Only legal from PLAYING; while paused the worker sleeps in 30 ms steps.
     */
    public synchronized void pause() {
        if (currentState == STATE_PAUSE) return;
        if (currentState != STATE_PLAYING) throw new IllegalStateException();
        if (audioTrack != null)
            audioTrack.pause();
        currentState = STATE_PAUSE;
    }

    /**
     * The join makes sure the worker no longer touches the codec before it is stopped and
     * released; IDLE makes a repeated call return at once.
     */
    public synchronized void release() {
        if (currentState == STATE_IDLE) return;
        if (currentState != STATE_STOPPED) stop();
        if (playThread != null) {
            try {
                playThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            playThread = null;
        }
        codec.stop();
        codec.release();
        codec = null;
        codecInputBuffers = null;
        codecOutputBuffers = null;
        outputFormat = null;
        availableInputBufferIndices.clear();
        availableOutputBufferIndices.clear();
        availableOutputBufferInfo.clear();
        availableInputBufferIndices = null;
        availableOutputBufferIndices = null;
        availableOutputBufferInfo = null;
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
        currentState = STATE_IDLE;
    }

    public synchronized void resume() {
        if (currentState == STATE_PLAYING || currentState == STATE_PREPARE)
            return;
        if (currentState != STATE_PAUSE) throw new IllegalStateException();
        if (audioTrack != null)
            audioTrack.play();
        currentState = STATE_PLAYING;
    }

    /**
     * Only records the request; the worker applies it on its next pass and clears both
     * end-of-stream flags, while seekPos stays as the threshold for precise filtering.
     */
    public synchronized void seekTo(long timeUs, boolean isSeekPrecise) {
        this.seekPos = timeUs;
        this.seekTimeUs = timeUs;
        this.isSeekPrecise = isSeekPrecise;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * The value is stored first so a track built later gets it; errors from the track are ignored.
     */
    void setVolume(float vol) {
        volume = vol;
        try {
            if (audioTrack != null)
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                    audioTrack.setVolume(vol);
                else
                    audioTrack.setStereoVolume(vol, vol);
        } catch (Exception e) {}
    }

    /**
     * The buffer arrays are fetched only after codec.start(). The startTime seek happens before
     * the worker starts, so the first sample fed comes from there.
     */
    public synchronized void start() {
        if (currentState != STATE_PREPARE)
            throw new RuntimeException(TAG + "Current track is audio" + "invalid state:" + currentState + " at start()");
        codec.start();
        codecInputBuffers = codec.getInputBuffers();
        codecOutputBuffers = codec.getOutputBuffers();
        if (audioTrack != null)
            audioTrack.play();
        currentState = STATE_PLAYING;
        if (startTime > 0) {
            extractor.seekTo(startTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }
        Runnable r = new WorkRunnable();
        playThread = new Thread(r, "ring.shortvideo.audioplay.thread");
        playThread.setPriority(Thread.MAX_PRIORITY);
        playThread.start();
    }

    /**
     * The worker exits at its next state check; release() joins it.
     */
    public synchronized void stop() {
        if (currentState == STATE_STOPPED) return;
        currentState = STATE_STOPPED;
        if (audioTrack != null)
            if (audioTrack.getPlayState() != 0)
                audioTrack.stop();
    }

    boolean cacheSamples() {
        return false;
    }
}
