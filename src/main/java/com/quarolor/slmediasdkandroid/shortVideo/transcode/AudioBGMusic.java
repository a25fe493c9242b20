/*
 * Decodes the audio track of a MediaExtractor on a worker thread into PCM chunks that other
 * threads poll, and can loop the source until a maximum duration is reached. The constructor
 * selects the track and records the start and end positions; setMusicTime clamps them and turns
 * looping on; start launches SyncRunnable; getData hands out queued AudioUnit items under a shared
 * lock. SyncRunnable calls readSample to feed the decoder, drains the decoded output, and
 * resamples it to 44.1 kHz stereo when the source differs. stop ends the loop, and release joins
 * the thread and frees the extractor and resampler.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import cn.syvefen.android.ffmpegutils.AudioResample;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.utils.AudioUnit;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class AudioBGMusic {
    private static final String TAG = "AudioBGMusic";
    private static final String AUDIO_PREFIX = "audio/";
    /**
     * Size in bytes of the reusable array that the resampler writes into.
     */
    private static final int MAX_AUDIO_FRAME_SIZE = 384000;
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL_COUNT = 2;

    private MediaExtractor extractor;
    private MediaFormat mediaFormat;


    private MediaCodec decoder;
    /**
     * End position in microseconds on the source timeline; -1 disables the cut-off check in
     * readSample.
     */
    private long endTimeUs;
    /**
     * Stays 0 unless a positive start is given, and is the seek target at the beginning and on
     * every loop.
     */
    private long startTimeUs;
    private boolean inputEOS;
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Decoded units waiting for getData; the worker thread adds to it and other threads poll it,
     * both only while holding lock.
     */
    private final LinkedList<AudioUnit> mQueue = new LinkedList<>();
    private volatile boolean isStop;
    private Thread workThread = null;
    /**
     * Number of times the source has wrapped back to startTimeUs.
     */
    private int loopCount;
    /**
     * Position on the looped output timeline, computed only while looping is on.
     */
    private long musicCurrentPtsUs;
    /**
     * Zero disables both looping and the max-duration cut-off; set by setMusicTime and reset by
     * release.
     */
    private long musicMaxDurationUs;
    private long musicDurationUs;

    private AudioResample audioResample;
    private byte[] resampleData;

    private int inputSampleRate;
    private int inputChannel;
    private int outSampleRate;
    private int outChannel;

    public AudioBGMusic(MediaExtractor extractor, long startPosUs, long endPosUs) {
        this.extractor = extractor;
        this.endTimeUs = -1;
        initFormat(startPosUs, endPosUs);
    }

    /**
     * Scales each 16-bit little-endian sample of pcmBuf by volUpTimes into pcmVolUp, two bytes per
     * step. validLen must be even and pcmVolUp at least validLen long. The compound assignment
     * casts the float product back to short. Always returns 0.
     */
    public static int amplifyPCMData(byte[] pcmBuf, int validLen, byte[] pcmVolUp, float volUpTimes) {
        for (int i = 0; i < validLen; i += 2) {
            short v = getShort(pcmBuf, i);
            v *= volUpTimes;
            pcmVolUp[i] = (byte) (v & 0xff);//0xff的二进制表示为 1111 1111；(v&0xff)就是v的低八位
            pcmVolUp[i + 1] = (byte) ((v >> 8) & 0xff);//v右移八位就是 v的高八位；（(v>>8) & 0xff）是v高八位的结果
        }
        return 0;
    }

    /**
     * Reads a little-endian signed 16-bit value, so bytes 0x34, 0x12 give 0x1234; the shifted high
     * byte keeps its sign.
     */
    private static short getShort(byte[] buf, int offset) {
        return (short) ((buf[offset] & 0xFF) | (buf[offset + 1] << 8));
    }

    private void initFormat(long startPosUs, long endPosUs) {
        int musicTrackIndex = -1;
        String mimeType;
        int trackCount = extractor.getTrackCount();
        // Scanning continues after a match, so the last audio track wins; if there is none,
        // mediaFormat stays null and SyncRunnable returns at once.
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            mimeType = format.getString(MediaFormat.KEY_MIME);
            if (mimeType.startsWith(AUDIO_PREFIX)) {
                musicTrackIndex = i;
            }
        }
        if (musicTrackIndex >= 0) {
            extractor.selectTrack(musicTrackIndex);
            mediaFormat = extractor.getTrackFormat(musicTrackIndex);
            this.inputSampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            this.inputChannel = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        }
        if (startPosUs > 0) {
            this.startTimeUs = startPosUs;
        }
        this.endTimeUs = endPosUs;

        this.outChannel = CHANNEL_COUNT;
        this.outSampleRate = SAMPLE_RATE;
    }

    /**
     * Returns null at once when nothing is queued yet; it does not wait.
     */
    public AudioUnit getData() {
        lock.lock();
        AudioUnit audio = mQueue.poll();
        lock.unlock();
        return audio;
    }

    /**
     * Feeds at most one compressed sample per call without blocking: it returns when no input
     * buffer is free, and does nothing once end of stream has been queued.
     */
    public void readSample() {
        if (inputEOS) {
            return;
        }
        int sampleTrackIndex = extractor.getSampleTrackIndex();

        int inputBufIndex = decoder.dequeueInputBuffer(0);
        if (inputBufIndex < 0) {
            return;
        }
        if (sampleTrackIndex < 0) {
            // With looping on and the output timeline still within the maximum, it seeks back to
            // the start. flush hands every buffer back to the codec, including the one just
            // dequeued, so nothing is queued on this call.
            if (musicMaxDurationUs != 0 && musicCurrentPtsUs <= musicMaxDurationUs) {
                loopCount++;
                extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                decoder.flush();
                return;
            } else {
                inputEOS = true;
                decoder.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                return;
            }
        }
        // Ends input once the looped timeline reaches the maximum duration.
        if (musicMaxDurationUs != 0 && musicCurrentPtsUs >= musicMaxDurationUs) {
            inputEOS = true;
            decoder.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return;
        }
        ByteBuffer inputBuffer = decoder.getInputBuffer(inputBufIndex);
        int length = extractor.readSampleData(inputBuffer, 0);
        long curPts = extractor.getSampleTime();
        if (musicMaxDurationUs != 0) {
            // Time across loops, for example curPts 2 s, loop 1, duration 10 s and start 1 s gives
            // 10 s.
            musicCurrentPtsUs = curPts + (long) loopCount * (musicDurationUs - startTimeUs) - startTimeUs;
        }
        //处理最后一帧
        if (endTimeUs != -1 && curPts >= endTimeUs) {
            inputEOS = true;
            decoder.queueInputBuffer(inputBufIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return;
        }
        // While looping, the looped time replaces the source time, so timestamps keep rising from
        // one pass to the next.
        decoder.queueInputBuffer(inputBufIndex, 0, length,
                musicMaxDurationUs > 0 ? musicCurrentPtsUs : curPts, 0);
        extractor.advance();
    }

    /**
     * Sets the stop flag and waits for the worker to exit, which releases the decoder itself. It
     * then frees the extractor and resampler and resets the loop state.
     */
    public void release() {
        if (!isStop) {
            isStop = true;
        }
        if (workThread != null) {
            try {
                workThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            workThread = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
        if (audioResample != null) {
            audioResample.release();
            audioResample = null;
        }
        loopCount = 0;
        musicCurrentPtsUs = 0L;
        musicMaxDurationUs = 0L;
    }

    /**
     * Clamps the start and end positions to audioDurationUs, and turns looping on by storing a
     * nonzero maxDurationUs. Example: audio 30 s, max 10 s and start 5 s give end 15 s; start 25 s
     * gives 35 s, clamped to 30 s.
     */
    public void setMusicTime(long audioDurationUs, long maxDurationUs) {
        if (startTimeUs >= audioDurationUs) {
            startTimeUs = 0L;
        }
        if (endTimeUs >= audioDurationUs) {
            endTimeUs = audioDurationUs;
        }
        if (audioDurationUs > maxDurationUs) {
            endTimeUs = startTimeUs + maxDurationUs;
            //结束时间不超过音频时长
            if (endTimeUs >= audioDurationUs) {
                endTimeUs = audioDurationUs;
            }
        }
        musicDurationUs = audioDurationUs;
        musicMaxDurationUs = maxDurationUs;
    }

    /**
     * Call after setMusicTime if looping is wanted, because readSample reads musicMaxDurationUs
     * while decoding.
     */
    public void start() {
        isStop = false;
        SyncRunnable runnable = new SyncRunnable();
        workThread = new Thread(runnable, AudioBGMusic.class.getCanonicalName());
        workThread.start();
    }

    /**
     * Only raises the flag; the worker exits at its next loop check and releases the decoder.
     */
    public void stop() {
        isStop = true;
    }

    private class SyncRunnable implements Runnable {

        @Override
        public void run() {
            MediaCodec.BufferInfo info;
            int outputBufferIndex;
            ByteBuffer outputBuffer;
            if (mediaFormat == null) {
                return;
            }
            // If a decoder is still set, it is freed before a new one is created.
            if (decoder != null) {
                decoder.stop();
                decoder.release();
                decoder = null;
            }
            try {
                String type = mediaFormat.getString(MediaFormat.KEY_MIME);
                decoder = MediaCodec.createDecoderByType(type);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            decoder.configure(mediaFormat, null, null, 0);
            decoder.start();
            info = new MediaCodec.BufferInfo();
            inputEOS = false;
            boolean outputEOS = false;
            loopCount = 0;
            // Resets the loop count and positions the extractor at the start before the first
            // readSample.
            extractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            // Runs until stopped, or until the end-of-stream input has been queued and the
            // matching output flag has come back.
            while (!isStop && !(inputEOS && outputEOS)) {
                readSample();

                // A timeout of 0 polls without waiting, so each pass alternates between feeding
                // and draining.
                outputBufferIndex = decoder.dequeueOutputBuffer(info, 0);

                if (outputBufferIndex >= 0) {
                    outputBuffer = decoder.getOutputBuffer(outputBufferIndex);
                    if (info.size > 0) {
                        int realLength = outputBuffer.remaining();
                        byte[] outData = new byte[realLength];
                        outputBuffer.get(outData);
                        outputBuffer.clear();
                        AudioUnit unit = new AudioUnit();
                        // Resampling to 44100 Hz stereo happens only when the track's rate or
                        // channel count differs; the resampler and its 384000-byte buffer are
                        // created once and reused.
                        if (inputSampleRate != outSampleRate || inputChannel != outChannel) {
                            if (audioResample == null) {
                                audioResample = new AudioResample();
                                audioResample.init(inputSampleRate, inputChannel, outSampleRate, outChannel);
                                resampleData = new byte[MAX_AUDIO_FRAME_SIZE];
                            }
                            // A zero or negative result stops decoding, and the unit is not
                            // queued.
                            int result = audioResample.resample(outData, realLength, resampleData);
                            if (result > 0) {
                                outData = new byte[result];
                                System.arraycopy(resampleData, 0, outData, 0, result);

                                unit.data = outData;
                                unit.length = result;
                            }else {
                                isStop = true;
                            }
                        } else {
                            unit.data = outData;
                            unit.length = realLength;
                        }
                        // The time comes from the decoder output, which carries the looped
                        // timestamps queued in readSample.
                        unit.pts = info.presentationTimeUs;
                        // data stays null when resampling failed, so that unit is never queued.
                        if (unit.data != null) {
                            lock.lock();
                            mQueue.add(unit);
                            lock.unlock();
                        }

                    }
                    // The buffer goes back to the codec whether or not it held data.
                    decoder.releaseOutputBuffer(outputBufferIndex, false);

                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputEOS = true;
                    }
                } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // Only mediaFormat is updated; the rates used for resampling were read from
                    // the track in initFormat.
                    mediaFormat = decoder.getOutputFormat();
                }
            }
            // The worker, not release, stops and frees the decoder once the loop ends.
            decoder.stop();
            decoder.release();
            decoder = null;
        }
    }

}
