/*
 * Plays a list of audio clips back to back as one timeline. A worker thread pulls compressed
 * samples from each clip's extractor, decodes them with that clip's codec, writes the PCM into a
 * streaming AudioTrack and reports the position to a shared MediaClock. Public calls only change
 * an atomic state or post a pending seek; the worker reads these on every pass and does all
 * seeking and decoding itself, holding codecLock. Times across clips are built by adding each
 * finished clip's last time stamp to a running offset.
 */
package com.quarolor.slmediasdkandroid.clip.player.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.quarolor.slmediasdkandroid.clip.player.interfaces.ICodecDecode;
import com.quarolor.slmediasdkandroid.clip.player.utils.ClipInfo;
import com.quarolor.slmediasdkandroid.utils.MediaClock;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AudioPlay {

    private static final String TAG = "AudioPlay";
    /**
     * Wait in microseconds for each input and output dequeue, so a pass blocks about 1 ms at most
     * per dequeue when the codec has nothing ready.
     */
    private static final int TIMEOUT_US = 1000;
    /**
     * Pending timeline seek in microseconds, or -1 for none; seekTo sets it and the worker resets
     * it to -1 before acting on it.
     */
    private volatile AtomicLong seekTimeUs;
    /**
     * Seek target inside the chosen clip, measured from that clip's start; a precise seek drops
     * decoded frames earlier than this.
     */
    private volatile long seekPos;
    private volatile AtomicBoolean isMute;
    private volatile boolean inputEOS;
    private volatile boolean outputEOS;
    /**
     * Holds one of the STATE_ constants; STATE_STOPPED ends both the workProcess loop and the
     * renderSample loop.
     */
    private volatile AtomicInteger currentState;
    private boolean isSeekPrecise;
    private long presentationTimeUs;
    private long startTime;
    private byte[] lastChunk;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARE = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_STOPPED = 4;
    private static final float DEFAULT_VOLUME = 1.0f;
    private float volume = DEFAULT_VOLUME;
    private Thread workThread = null;
    private MediaExtractor curExtractor;
    private MediaFormat curFormat;
    private MediaCodec curCodec;
    private final ICodecDecode decodeCallback;
    private List<ClipInfo> audioFileInfo;
    private final MediaClock mediaClock;
    private Method getLatencyMethod;
    /**
     * Taken by the worker around each seek and each renderSample call, and by flush, so the codec
     * and extractor are never swapped or flushed while a frame is being decoded.
     */
    private final Object codecLock = new Object();

    private int currentIndex = -1;
    private int totalSegs = 0;
    /**
     * lastPts is the latest frame time within the current clip; curPts is the timeline offset
     * where the current clip starts.
     */
    private long lastPts = 0L;
    private long curPts = 0L;

    private AudioTrack audioTrack;

    boolean cacheSamples() {
        return false;
    }

    /**
     * With at least one clip, configures the first clip's decoder without starting it and looks up
     * AudioTrack.getLatency by reflection; if that lookup fails the method stays null and no
     * latency correction is applied. enableVideo is not read.
     */
    public AudioPlay(ICodecDecode decodeCallback, List<ClipInfo> audioFileInfo, boolean enableVideo, MediaClock mediaClock) {
        this.decodeCallback = decodeCallback;
        this.mediaClock = mediaClock;
        this.seekTimeUs = new AtomicLong();
        seekTimeUs.set(-1L);

        this.currentState = new AtomicInteger();
        currentState.set(STATE_IDLE);
        this.seekPos = -1;
        startTime = 0;
        isMute = new AtomicBoolean();
        isMute.set(false);
        this.audioFileInfo = audioFileInfo;
        totalSegs = audioFileInfo.size();

        if (totalSegs > 0) {
            this.currentIndex = 0;
            this.curExtractor = this.audioFileInfo.get(0).getExtractor();
            this.curFormat = this.audioFileInfo.get(currentIndex).getMediaFormat();
            this.curCodec = this.audioFileInfo.get(currentIndex).getDecoder();
            this.curCodec.configure(curFormat, null, null, 0);

            try {
                this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", (Class<?>[]) null);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        this.currentState.set(STATE_PREPARE);
    }

    private void getByte(ByteBuffer buffer, MediaCodec.BufferInfo info){
        if(lastChunk==null || lastChunk.length != info.size-info.offset) {
            lastChunk = new byte[info.size - info.offset];
        }
        buffer.position(info.offset);
        buffer.get(lastChunk);
        buffer.clear();
    }

    /**
     * Copies the buffer from 0 to its capacity into a new heap buffer at position 0; the caller
     * then writes only bufferInfo.size bytes of the copy.
     */
    private static ByteBuffer getByteBuffer(ByteBuffer outputBuffer) {
        outputBuffer.clear();
        ByteBuffer ob = ByteBuffer.allocate(outputBuffer.remaining());
        ob.put(outputBuffer);
        ob.clear();
        return ob;
    }

    /**
     * The callback is told the new rate and channel count, then any old track is stopped and
     * released and a new one is built and started.
     */
    private void onOutputFormatChanged() {
        this.curFormat.getString(MediaFormat.KEY_MIME);
        int sampleRate = this.curFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = this.curFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

        // Only mono, stereo and 5.1 formats within 8 to 128 kHz rebuild the track; others leave the
        // current track as it is.
        if ((channelCount == 1 || channelCount == 2 || channelCount == 6) && sampleRate >= 8000 && sampleRate <= 128000) {
            if (decodeCallback != null) {
                decodeCallback.onAudioFormatChanged(sampleRate, channelCount);
            }

            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
            this.initAudioTrack(sampleRate, channelCount);
            if (audioTrack != null) {
                audioTrack.play();
            }

        }
    }

    /**
     * Decodes until one normal output frame appears, hands it to the track and returns, so each
     * call moves playback by one frame. Each pass queues at most one input sample, then polls for
     * output. When a clip's end-of-stream frame arrives, its last time stamp is added to curPts
     * and the next clip's decoder is started, or outputEOS is set after the last clip.
     */
    private void renderSample(boolean mute) {
        while (currentState.get() != STATE_STOPPED) {
            int inputBuferIndex = inputEOS ? -1 : this.curCodec.dequeueInputBuffer(TIMEOUT_US);
            if (inputBuferIndex >= 0) {
                ByteBuffer inputBuffer = this.curCodec.getInputBuffer(inputBuferIndex);
                int sampleSize = this.curExtractor.readSampleData(inputBuffer, 0);
                long sampleTime = this.curExtractor.getSampleTime();

                if (sampleSize < 0) {
                    // At the extractor's end an empty buffer flagged end-of-stream is queued, and
                    // no more input is taken for this clip.
                    inputEOS = true;
                    sampleSize = 0;
                }
                this.curCodec.queueInputBuffer(inputBuferIndex, 0, sampleSize,
                        sampleTime, inputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                this.curExtractor.advance();
            }

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

            int outPutBufferIdx = this.curCodec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            if (outPutBufferIdx < 0) {
                if (outPutBufferIdx == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    curFormat = this.curCodec.getOutputFormat();
                    this.onOutputFormatChanged();
                }
                continue;
            }

            int SDK_INT = android.os.Build.VERSION.SDK_INT;
            ByteBuffer outputBuffer = this.curCodec.getOutputBuffer(outPutBufferIdx);
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {

                boolean isNeedWrite = true;
                if (isSeekPrecise && seekPos > bufferInfo.presentationTimeUs) {
                    isNeedWrite = false;
                }

                if (isNeedWrite && !mute && audioTrack != null) {
                    if (SDK_INT < 23) {
                        audioTrack.write(getByteBuffer(outputBuffer), bufferInfo.size, AudioTrack.WRITE_BLOCKING);
                    } else {
                        audioTrack.write(getByteBuffer(outputBuffer), bufferInfo.size, AudioTrack.WRITE_BLOCKING, bufferInfo.presentationTimeUs);
                    }
                }

                long latencyUs = 0;
                if (getLatencyMethod != null) {
                    try {
                        // getLatency reports milliseconds; the value is turned into microseconds
                        // and halved, so 80 ms gives 40,000 µs. Any failure clears the method so
                        // it is not tried again.
                        latencyUs = (Integer) getLatencyMethod.invoke(audioTrack, (Object[]) null) * 1000L / 2;
                        latencyUs = Math.max(latencyUs, 0);
                    } catch (Exception e) {
                        getLatencyMethod = null;
                    }
                }
                final long now = bufferInfo.presentationTimeUs;
                lastPts = bufferInfo.presentationTimeUs;
                // Example: curPts 5,000,000, frame time 200,000 and latency 40,000 give a clock
                // time of 5,160,000 µs.
                mediaClock.updateClockTime(curPts+now-latencyUs);
                if (bufferInfo.size != 0) {
                    presentationTimeUs = curPts+lastPts;
                }
                this.curCodec.releaseOutputBuffer(outPutBufferIdx, false);
                // Returning after one frame lets workProcess release codecLock and check for seeks
                // and pauses between frames.
                break;
            }

            if (outPutBufferIdx >= 0) {
                curCodec.releaseOutputBuffer(outPutBufferIdx, false);
            }
            //线性叠加
            curPts += lastPts;
            //处理多段
            if ((currentIndex + 1) < totalSegs) {
                // Example: if clip 0 ended at 5,000,000 µs, curPts is now 5,000,000 and clip 1's
                // frame at 200,000 µs counts as 5,200,000.
                currentIndex++;
                inputEOS = false;
                curExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                curCodec.stop();
                this.curCodec = audioFileInfo.get(currentIndex).getDecoder();
                this.curExtractor = audioFileInfo.get(currentIndex).getExtractor();
                this.curFormat = audioFileInfo.get(currentIndex).getMediaFormat();
                curCodec.configure(curFormat, null, null, 0);
                curCodec.start();
            } else {
                // After the last clip the worker idles until a seek or flush clears outputEOS.
                outputEOS = true;
                break;
            }

        }


    }


    private static void waitFor(long timeout) {
        try {
            Thread.sleep(timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pass first applies any pending seek, then either sleeps 30 ms while paused or ended, or
     * decodes one frame.
     */
    private void workProcess() {
        inputEOS   = false;
        outputEOS  = false;
        isMute.set(false);

        if (curExtractor == null) {
            return;
        }

        while (currentState.get()!=STATE_STOPPED){
            long timeUs = seekTimeUs.longValue();

            if(timeUs>=0) {

                seekTimeUs.set(-1);

                inputEOS  = false;
                outputEOS = false;
                long startTimeUs = 0;
                int index = 0;
                // Finds the clip by adding up durations. With durations 4,000,000 and 6,000,000
                // and a target of 5,000,000, clip 1 covers [4,000,000, 10,000,000), so the index
                // is 1 and seekPos is 1,000,000. A target past the end falls back to clip 0 and
                // keeps the previous seekPos.
                for (; index < totalSegs; index++) {
                    long segDuration = startTimeUs+audioFileInfo.get(index).getDuration();

                    if(timeUs < segDuration && timeUs >= startTimeUs) {
                        //需要跳到的段和位置
                        seekPos = timeUs - startTimeUs;
                        break;
                    }
                    startTimeUs = segDuration;
                }
                if (index >= totalSegs) {
                    index = 0;
                    startTimeUs = 0;
                }

                synchronized (codecLock) {
                //同一个段
                if(index == currentIndex) {
                    // Within the current clip only the extractor moves and the codec is flushed;
                    // curPts stays the same because the clip offset is unchanged.
                    curExtractor.seekTo(seekPos,MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    curCodec.flush();
                }else {
                    //段与段之间的seek
                    curPts = startTimeUs;
                    // Moving to another clip sets curPts to that clip's start, rewinds and stops
                    // the old clip, then positions, configures and starts the new one.
                    curExtractor.seekTo(0,MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    curCodec.stop();
                    currentIndex =index;
                    curCodec = audioFileInfo.get(currentIndex).getDecoder();
                    curExtractor = audioFileInfo.get(currentIndex).getExtractor();
                    curFormat = audioFileInfo.get(currentIndex).getMediaFormat();
                    curExtractor.seekTo(seekPos,MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    curCodec.configure(curFormat, null, null, 0);
                    curCodec.start();
                }
                }
                // Every seek leaves the player paused until resume() or flush().
                currentState.set(STATE_PAUSE);
            }

            if (currentState.get() == STATE_PAUSE || outputEOS) {
                waitFor(30);
                continue;
            }

            if (this.currentState.get() == STATE_STOPPED) {
                break;
            }
           // Mute is read once per frame; muted frames are still decoded and still move the clock.
           synchronized (codecLock) {
               this.renderSample(isMute.get());
           }
        }
    }



    public void enableAudio(boolean enable) {
        isMute.set(!enable);
    }

    /**
     * Only after start(): clears queued track audio when the track is not stopped, flushes the
     * codec and sets STATE_PLAYING. This also ends the pause that a seek leaves behind.
     */
    public synchronized void flush() {
        if (this.currentState.get() == STATE_IDLE || this.currentState.get() == STATE_PREPARE) {
            return;
        }
        if (audioTrack != null) {
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                    audioTrack.pause();
                    audioTrack.flush();
                    audioTrack.play();
                }
            }
        }
        synchronized (codecLock) {
            this.curCodec.flush();
        }
        inputEOS  = false;
        outputEOS = false;
        this.currentState.set(STATE_PLAYING);
    }

    /**
     * Returns 0 until a track exists; getCurrentPositionUs returns the same value without this
     * check.
     */
    public long getAudioTimeUs() {
        if (audioTrack == null) {
            return 0;
        }
        return presentationTimeUs;
    }

    public long getCurrentPositionUs() {
        return presentationTimeUs;
    }

    //Get current volume value
    public float getVolume() {
        return volume;
    }

    //Initialize AudioTrack through callback information
    public void initAudioTrack(int sampleRate, int channelCount) {
        // Channel counts other than 1, 2 or 6 throw. The buffer is twice the minimum for 16-bit
        // PCM. If the constructor rejects its arguments, the exception is printed and the field
        // keeps its previous value.
        int channelConfig;
        if (channelCount == 1) {
            channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        } else if (channelCount == 2) {
            channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
        } else if (channelCount == 6) {
            channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
        } else {
            throw new IllegalArgumentException();
        }

        int minBufSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);

        int bufferSizeInBytes = 2 * minBufSize;
        try {
            this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes, AudioTrack.MODE_STREAM);
            setVolume(volume);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    public boolean isEnded() {
        return (inputEOS && outputEOS);
    }

    /**
     * Acts only while playing; the track goes silent at once, and the worker stops decoding on its
     * next pass.
     */
    public synchronized void pause() {
        if (currentState.get() == STATE_PAUSE) {
            return;
        }

        if (currentState.get() != STATE_PLAYING) {
            return;
        }

        if (audioTrack != null) {
            audioTrack.pause();
        }

        currentState.set(STATE_PAUSE);
    }

    /**
     * Stops playback, waits for the worker to exit, then releases the current codec and the track.
     * Teardown errors are printed, and the state still returns to STATE_IDLE.
     */
    public synchronized void release() {
        if (currentState.get() == STATE_IDLE) {
            return;
        }
        if (currentState.get() != STATE_STOPPED) {
            stop();
        }
        if (workThread!= null) {
            try {
                workThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            workThread = null;
        }

        try {
            this.curCodec.stop();
            this.curCodec.release();
            this.curCodec = null;
            this.curFormat = null;
            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentState.set(STATE_IDLE);
    }

    public synchronized void resume() {
        if(currentState.get()!=STATE_PAUSE) {
            return;
        }
        if (audioTrack != null) {
            audioTrack.play();
        }
        currentState.set(STATE_PLAYING);
    }

    public synchronized void seekTo(long timeUs, boolean isSeekPrecise) {
        seekTimeUs.set(timeUs);
        this.isSeekPrecise = isSeekPrecise;
        inputEOS = false;
        outputEOS = false;
    }

    /**
     * The value is stored even without a track, so initAudioTrack applies it later. Above API 21
     * setVolume is used, otherwise both stereo channels are set. Track errors are ignored.
     */
    public void setVolume(float value) {
        volume = value;
        try {
            if (audioTrack != null) {
                if (android.os.Build.VERSION.SDK_INT > 21) {
                    audioTrack.setVolume(value);
                } else {
                    audioTrack.setStereoVolume(value, value);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Works once, from STATE_PREPARE: starts the first decoder and launches the worker in
     * STATE_PAUSE, so resume() or flush() is needed before any sound plays.
     */
    public synchronized void start() {
        if (this.currentState.get() != STATE_PREPARE) {
            return;
        }
        this.curCodec.start();
        if (audioTrack != null) {
            audioTrack.pause();
        }
        this.currentState.set(STATE_PAUSE);
        workThread  = new Thread(new WorkRunnable(), "ring.player.audio.workThread");
        workThread.start();
    }

    public synchronized void stop() {
        if (this.currentState.get() == STATE_STOPPED) {
            return;
        }
        this.currentState.set(STATE_STOPPED);
        if (audioTrack != null && audioTrack.getPlayState() != 0) {
            audioTrack.stop();
        }
    }

    private class WorkRunnable implements Runnable {
        @Override
        public void run() {
            workProcess();
        }
    }

}
