/*
 * Speed-adjusts PCM with Sonic and plays it through an AudioTrack via a queue. write() runs
 * incoming 16-bit samples through Sonic at the current speed and appends the result as a
 * QueueElement. process(), called by a single consumer, first reports the track's playback time to
 * a MediaClock, then moves queued bytes into the track with writes that may accept only part of an
 * element. A ReentrantLock guards the queue and the queued-byte count. Playback time comes from an
 * AudioTimestamp when the track provides one, otherwise from the playback head minus latency.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Build;

import com.quarolor.slmediasdkandroid.shortVideo.soundTouch.QueueElement;
import com.quarolor.slmediasdkandroid.utils.MediaClock;
import com.quarolor.slmediasdkandroid.utils.Sonic;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

class AudioTrackEx {
    private static final String TAG = "AudioTrackEx";
    /**
     * The AudioTimestamp and latency are refreshed at most this often; in between, getAudioTimeUs
     * extrapolates from the cached values.
     */
    private static final int MIN_TIMESTAMP_SAMPLE_INTERVAL_US = 250000;
    private AudioTrack audioTrack;
    private LinkedList<QueueElement> mQueue;
    private AudioTimestamp audioTimestamp;
    private ReentrantLock lock;
    private long clockTime;
    private long lastClockTime;
    private boolean audioTimestampSet;
    private long latencyUs;
    private Method getLatencyMethod;
    private volatile boolean stopped;
    private MediaClock mediaClock;
    /**
     * Bytes added by write() minus bytes accepted by AudioTrack.write.
     */
    private int numBytesQueued = 0;
    private long lastTimestampSampleTimeUs;
    private float volume = DEFAULT_VOLUME;
    private final int sampleRate;
    private final int channelCount;
    private volatile float speed = 1.0f;
    private static final float DEFAULT_VOLUME = 1.0f;
    private Sonic sonic;

    /**
     * Sonic and the track share sampleRate and channel count, and byte counts elsewhere assume 2
     * bytes per sample.
     */
    AudioTrackEx(int sampleRate, int channels, MediaClock mediaClock) {
        this.sampleRate = sampleRate;
        this.channelCount = channels;
        mQueue = new LinkedList<>();
        lock = new ReentrantLock();
        this.mediaClock = mediaClock;
        initAudioTrack(sampleRate, channels);
        sonic = new Sonic(sampleRate, channels);
        try {
            getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class<?>[]) null);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        lastTimestampSampleTimeUs = 0;
        audioTimestamp = new AudioTimestamp();
    }

    /**
     * Copies the remaining bytes, advancing the buffer's position to its limit.
     */
    private static byte[] getByte(ByteBuffer byteBuffer) {
        byte[] arr = new byte[byteBuffer.limit() - byteBuffer.position()];
        byteBuffer.get(arr);
        return arr;
    }

    private static ByteBuffer getByteBuffer(byte[] arr) {
        ByteBuffer buffer = ByteBuffer.allocate(arr.length);
        buffer.clear();
        buffer.get(arr, 0, arr.length);
        return buffer;
    }

    /**
     * The buffer is twice the minimum size; a failed construction is only printed, leaving
     * audioTrack unset.
     */
    private void initAudioTrack(int sampleRate, int channels) {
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
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A no-op while playing, so the track must be paused or stopped first; it then drops track
     * data and the queue and forces a fresh timestamp sample.
     */
    void flush() {
        if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
            return;
        audioTrack.flush();
        mQueue.clear();
        numBytesQueued = 0;
        lastTimestampSampleTimeUs = 0;
        stopped = false;
    }

    /**
     * With a timestamp at framePosition 44100 taken 10 ms ago at 44100 Hz, elapsedFrames = 10000 *
     * 44100 / 1000000 = 441, giving (44100 + 441) * 1000000 / 44100 = 1010000 µs. Without a
     * timestamp, a head at 88200 frames gives 2000000 µs minus latencyUs.
     */
    public long getAudioTimeUs() {
        long systemClockUs = System.nanoTime() / 1000;
        int audioTimePosition = audioTrack.getPlaybackHeadPosition();
        if (systemClockUs - lastTimestampSampleTimeUs >= MIN_TIMESTAMP_SAMPLE_INTERVAL_US) {
            audioTimestampSet = audioTrack.getTimestamp(audioTimestamp);
            if (getLatencyMethod != null) {
                try {
                    // getLatency is in ms; half of it, in µs and clamped at 0, is kept, e.g. 60 ms
                    // gives 30000.
                    latencyUs = Math.max(latencyUs = (Integer) getLatencyMethod.invoke(audioTrack, (Object[]) null) * 1000L / 2, 0);
                } catch (Exception e) {
                    getLatencyMethod = null;
                }
            }
            lastTimestampSampleTimeUs = systemClockUs;
        }
        if (audioTimestampSet) {
            long elapsedSinceTimestamp = System.nanoTime() - audioTimestamp.nanoTime;
            long elapsedSinceTimestampUs = elapsedSinceTimestamp / 1000;
            long elapsedFrames = elapsedSinceTimestampUs * sampleRate / 1000000L;
            return (audioTimestamp.framePosition + elapsedFrames) * 1000000L / sampleRate;
        }
        return audioTimePosition * 1000000L / sampleRate - latencyUs;
    }

    int getNumBytesQueued() {
        return numBytesQueued;
    }

    int getPlayState() {
        return audioTrack.getPlayState();
    }

    int getSamples() {
        lock.lock();
        int t = mQueue.size();
        lock.unlock();
        return t;
    }

    int getState() {
        return audioTrack.getState();
    }

    float getVolume() {
        return volume;
    }

    void pause() {
        audioTrack.pause();
    }

    void play() {
        stopped = false;
        audioTrack.play();
    }

    /**
     * Reports to the clock only when the time changed, then writes queued elements in order until
     * the queue is empty or the track accepts only part of one.
     */
    void process() {
        if (mediaClock != null) {
            clockTime = getAudioTimeUs();
            if (lastClockTime != clockTime) {
                mediaClock.updateClockTime(clockTime);
                lastClockTime = clockTime;
            }
        }
        // The lock is held only around queue and counter accesses, so writers are not blocked during
        // AudioTrack.write. Only this method removes elements, so there must be a single consumer
        // thread.
        while (true) {
            lock.lock();
            boolean empty = mQueue.isEmpty();
            lock.unlock();
            if (empty) break;

            lock.lock();
            QueueElement peek = mQueue.peekFirst();
            lock.unlock();
            if (peek == null)
                break;
            int bytesWrittenOrError;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                bytesWrittenOrError = audioTrack.write(peek.data, peek.offset, peek.size);
            } else {
                // The non-blocking write may take fewer than peek.size bytes and advances
                // peek.buffer's position by what it took, so the next call resumes from there.
                bytesWrittenOrError = audioTrack.write(peek.buffer, peek.size, AudioTrack.WRITE_NON_BLOCKING, peek.pts);
            }
            // A negative result is an AudioTrack error code.
            if (bytesWrittenOrError < 0)
                throw new RuntimeException("Audio Track write() failed.");
            lock.lock();
            numBytesQueued -= bytesWrittenOrError;
            lock.unlock();
            peek.size -= bytesWrittenOrError;
            // A partly written element stays at the head, and the loop stops until the next call.
            if (peek.size == 0) {
                lock.lock();
                mQueue.removeFirst();
                lock.unlock();
            } else
                break;
        }
        if (stopped) {
            audioTrack.stop();
            numBytesQueued = 0;
            stopped = false;
        }
    }

    /**
     * After this, audioTrack is null and the object holds no track.
     */
    void release() {
        mQueue.clear();
        numBytesQueued = 0;
        latencyUs = 0;
        lastTimestampSampleTimeUs = 0;
        audioTrack.release();
        audioTrack = null;
        stopped = false;
        audioTimestampSet = false;
    }

    void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * The volume is stored only when a track exists.
     */
    void setVolume(float volume) {
        if (audioTrack != null) {
            this.volume = volume;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                audioTrack.setVolume(volume);
            else
                audioTrack.setStereoVolume(volume, volume);
        }
    }

    /**
     * Stops the track at once and marks stopped, so the next process() call stops it again after
     * its drain and clears the flag.
     */
    void stop() {
        audioTrack.stop();
        numBytesQueued = 0;
        stopped = true;
    }

    /**
     * Feeds the first size bytes to Sonic at the current speed and reads everything it has ready,
     * sized as samplesAvailable() times 2 bytes times channelCount; e.g. 1024 with two channels
     * gives 4096 bytes. The element holds only what Sonic returns, which need not match the input
     * size.
     */
    void write(byte[] sampleData, int offset, int size, long pts) {
        QueueElement element = new QueueElement();
        byte[] b = sampleData;
        sonic.setSpeed(speed);
        sonic.writeBytesToStream(b, size);
        int l = sonic.samplesAvailable() * 2 * channelCount;
        b = new byte[l];
        int read = sonic.readBytesFromStream(b, b.length);
        element.data = b;
        element.buffer = ByteBuffer.wrap(b, 0, read);
        element.offset = 0;
        element.size = read;
        element.pts = pts;
        lock.lock();
        numBytesQueued += read;
        mQueue.add(element);
        lock.unlock();
    }

    /**
     * Returns at once for size 0; otherwise takes all remaining bytes of buffer, advancing its
     * position. The array is at least 32768 bytes, but only the bytes read count in size and
     * numBytesQueued.
     */
    void write(ByteBuffer buffer, int offset, int size, long pts) {
        if (size == 0) return;
        QueueElement element = new QueueElement();
        byte[] b = getByte(buffer);
        sonic.setSpeed(speed);
        sonic.writeBytesToStream(b, size);
        int l = sonic.samplesAvailable() * 2 * channelCount;
        int p = l > 32768 ? l : 32768;
        b = new byte[p];
        int read = sonic.readBytesFromStream(b, l);
        element.buffer = ByteBuffer.wrap(b);
        element.data = b;
        element.offset = 0;
        element.size = read;
        element.pts = pts;
        lock.lock();
        numBytesQueued += read;
        mQueue.add(element);
        lock.unlock();
    }
}
