/*
 * Decodes one video track from a MediaExtractor through a MediaCodec on its own handler thread,
 * pacing output against an external MediaClock. Public methods only post messages, and the handler
 * thread runs every codec step. Each STATE_NEXT_FRAME pass dequeues at most one input buffer and
 * fills queued input buffers from the extractor. It then dequeues at most one output buffer and
 * releases the head of the pending output queue, rendering or dropping it. The pass reposts itself
 * until both end-of-stream flags are set. The constructor starts the thread and queues prepare,
 * which starts the codec, so start() only has to begin the ticks.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import androidx.annotation.NonNull;

import com.quarolor.slmediasdkandroid.utils.MediaClock;

import java.util.LinkedList;

public class VideoPlay {

    private static final String TAG = VideoPlay.class.getCanonicalName();
    private final MediaExtractor extractor;
    private final int trackIndex;
    private long startTime;
    private boolean isSeekPrecise;
    private final MediaClock mediaClock;
    private long presentationTimeUs;
    private MediaCodec videoCodec;
    private Handler handler;
    private final ICodecDecode decodeCallback;
    /**
     * Written by start() on the caller thread and by internal_seek on the handler thread. Frames
     * whose timestamp is below it are not rendered when the seek is precise.
     */
    private volatile long seekPos;
    private boolean inputEOS;
    private boolean outputEOS;
    private long lastSeekPos;
    private long lastTimeDoSeek;
    /**
     * Codec input buffer indices that have been dequeued but not yet filled from the extractor.
     */
    private LinkedList<Integer> inputBufferIndices = new LinkedList<>();
    /**
     * Parallel queues in which position n of the indices pairs with position n of the infos. They
     * are always added and removed together.
     */
    private LinkedList<Integer> outputBufferIndices = new LinkedList<>();
    private LinkedList<MediaCodec.BufferInfo> outputBufferInfo = new LinkedList<>();
    private boolean enableAudio;
    private int continueDroppedFrameCount;

    /**
     * A zero timeout makes the dequeue calls return at once, with INFO_TRY_AGAIN_LATER when no
     * buffer is ready.
     */
    private static final int TIMEOUT_US = 0;
    /**
     * removePendingMessages walks STATE_START through STATE_SEEK, so these codes must stay
     * contiguous.
     */
    private static final int STATE_BASE = 100;
    private static final int STATE_PREPARE = 100;
    private static final int STATE_START = 101;
    private static final int STATE_PAUSE = 102;
    private static final int STATE_RESUME = 103;
    private static final int STATE_STOP = 104;
    private static final int STATE_RELEASE = 105;
    private static final int STATE_QUIT = 106;
    private static final int STATE_NEXT_FRAME = 107;
    private static final int STATE_SEEK = 108;
    /**
     * Period at which a pending pause re-posts itself.
     */
    private static final int MAX_TIME_SPACE = 50; // ms
    private static final int MAX_SEEK_SPACE = 500_000;
    private HandlerThread handlerThread;
    private MediaFormat outputFormat;

    private static final int DRAIN_STATE_NONE = 0;
    private static final int DRAIN_STATE_RETRY = 1;
    private static final int DRAIN_STATE_CONSUMED = 2;
    /**
     * Returned only with audio disabled, when a frame was released without rendering because it
     * lies before the precise seek target.
     */
    private static final int DRAIN_STATE_RENDER = 3;

    public VideoPlay(ICodecDecode decodeCallback, MediaExtractor extractor, MediaCodec videoCodec, int trackIndex, long startTime, MediaClock externalMediaClock) {
        this.decodeCallback = decodeCallback;
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        this.startTime = startTime;
        this.videoCodec = videoCodec;
        this.mediaClock = externalMediaClock;
        this.lastSeekPos = -10_000_000;
        this.lastTimeDoSeek = 0;
        this.enableAudio = true;
        initHandler();
    }

    /**
     * 开启异步线程
     */
    private void initHandler() {
        // The decode thread runs at audio priority so its timing waits are scheduled promptly.
        handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_AUDIO);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {

            @Override
            public void handleMessage(@NonNull Message msg) {
                // Any exception is printed and swallowed. If it comes from internal_doWork before
                // the repost, ticks stop until another message arrives.
                try {
                    switch (msg.what) {
                        case STATE_PREPARE:
                            internal_prepare();
                            break;
                        case STATE_START:
                            internal_start();
                            break;
                        case STATE_PAUSE:
                            // Pause keeps one STATE_PAUSE message cycling every 50 ms, and each
                            // cycle removes any queued frame tick, so decoding stays idle until
                            // resume removes the pause message.
                            VideoPlay.this.handler.removeMessages(STATE_NEXT_FRAME);
                            VideoPlay.this.handler.sendMessageDelayed(VideoPlay.this.handler.obtainMessage(STATE_PAUSE), MAX_TIME_SPACE);
                            break;
                        case STATE_RESUME:
                            // Resume stops the pause cycle and schedules a fresh tick.
                            VideoPlay.this.handler.removeMessages(STATE_PAUSE);
                            internal_next_frame();
                            break;
                        case STATE_STOP:
                            internal_stop();
                            break;
                        case STATE_RELEASE:
                            internal_release();
                            break;
                        case STATE_SEEK:
                            internal_seek((Long) msg.obj);
                            break;
                        case STATE_NEXT_FRAME:
                            internal_doWork();
                            break;
                        case STATE_QUIT:
                            internal_quit();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Queued first, so codec.start() runs on the handler thread before any start message.
        handler.obtainMessage(STATE_PREPARE).sendToTarget();
    }

    /**
     * 开始解码
     */
    private void internal_doWork() {
        //投喂 input buffer
        feedInputBuffer();

        //写入底层buffer
        while (true) {
            // Keeps filling queued input buffers until drainExtractor reports none free, end of
            // input, or a sample from another track.
            int code = drainExtractor();
            if (code == DRAIN_STATE_NONE) break;
        }

        //获取out buffer
        drainOutBuffer();

        //清空解码器
        int drainCode;
        // drainDecoder never returns DRAIN_STATE_RETRY, so this loop always ends after one call,
        // and at most one output buffer is released per pass.
        while (true) {
            drainCode = drainDecoder();

            if (drainCode == DRAIN_STATE_NONE) break;
            if (drainCode == DRAIN_STATE_RETRY) continue;
            if (drainCode == DRAIN_STATE_CONSUMED) break;
            if (drainCode == DRAIN_STATE_RENDER) break;
        }

        // With audio off, a rendered frame returns CONSUMED and no tick is posted, so playback
        // advances one shown frame per resume() or seek. Skipped frames and empty passes keep
        // ticking.
        if (!enableAudio) {
            if (drainCode == DRAIN_STATE_RENDER || drainCode == DRAIN_STATE_NONE) {
                if (!inputEOS || !outputEOS) {
                    //不是最后一帧
                    internal_next_frame();
                }
            }
        } else {
            //音频
            if (!inputEOS || !outputEOS) {
                // With audio on, ticks continue every pass until both input and output have
                // reached end of stream.
                internal_next_frame();
            }
        }
    }

    private void internal_next_frame() {
        Message msg = handler.obtainMessage();
        msg.what = STATE_NEXT_FRAME;
        handler.sendMessage(msg);
    }

    private void internal_prepare() {
        // The codec passed in must already be configured, since MediaCodec.start requires that
        // state.
        videoCodec.start();
    }

    private void internal_quit() {
        try {
            internal_release();
        } finally {
            // In finally so the looper still quits if stopping the codec throws, letting release()
            // return from join.
            handlerThread.quitSafely();
        }
    }

    private void internal_release() {
        // Removes every queued tick first, since a later doWork would dereference the nulled
        // codec.
        handler.removeCallbacksAndMessages(null);
        if (videoCodec != null) {
            videoCodec.stop();
            videoCodec.release();
            videoCodec = null;
        }
        outputFormat = null;
        // Both flags true makes isEnded() report true and stops internal_doWork from reposting.
        inputEOS = true;
        outputEOS = true;
    }

    private void internal_seek(long time) {
        // Lands on the sync frame at or before the target. Example: a seek to 2_500_000 with sync
        // frames every second restarts decoding at 2_000_000, and with precise seek frames below
        // 2_500_000 are released unrendered.
        extractor.seekTo(time, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

        if (null != videoCodec) {
            // flush invalidates every dequeued buffer index, so the three local queues must be
            // cleared with it.
            videoCodec.flush();
        }
        inputBufferIndices.clear();
        outputBufferIndices.clear();
        outputBufferInfo.clear();
        inputEOS = false;
        outputEOS = false;
        Message msg = handler.obtainMessage();
        msg.what = STATE_NEXT_FRAME;
        seekPos = time;
        handler.sendMessage(msg);
    }

    private void internal_start() {
        inputEOS = false;
        outputEOS = false;
        internal_next_frame();
    }

    private void internal_stop() {
        if (extractor != null) {
            // Stop rewinds and flushes but posts no tick; start() must be called again to play.
            extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }
        if (null != videoCodec) {
            try {
                videoCodec.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        inputEOS = false;
        outputEOS = false;
        inputBufferIndices.clear();
        outputBufferIndices.clear();
        outputBufferInfo.clear();
    }


    private int drainDecoder() {
        // Nothing to release: output already ended, or no decoded buffer is waiting.
        if (outputEOS || outputBufferIndices.isEmpty())
            return DRAIN_STATE_NONE;

        int index = outputBufferIndices.peekFirst();
        MediaCodec.BufferInfo info = outputBufferInfo.peekFirst();

        if (null == info) {
            return DRAIN_STATE_NONE;
        }

        // outputEOS then blocks further drains, so onFinish fires once per stream until a seek or
        // stop clears the flag.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0) {
            outputEOS = true;
            if (decodeCallback != null) {
                decodeCallback.onFinish();
            }
            return DRAIN_STATE_NONE;
        }
        // Updated even for frames that end up dropped or delayed, so getCurrentPositionUs reports
        // the last frame examined.
        presentationTimeUs = info.presentationTimeUs;
        long clockUs = mediaClock.getClockTime();
        boolean doRender = true;
        if (enableAudio) {
            // 音频 以 音频为时间基准
            long diff = (clockUs - presentationTimeUs) / 1000;
            if (diff <= 0) {
                if (Math.abs(diff) >= 100) {
                    waitFor(20);
                    return DRAIN_STATE_NONE;
                } else if (Math.abs(diff) > 20) {
                    waitFor(Math.abs(diff));
                }
            } else if (diff > 30) {
                //drop frame
                doRender = false;
            }
        }

        if (isSeekPrecise) {
            // only render frames at or after the seek target
            doRender = doRender && (seekPos <= presentationTimeUs);
            videoCodec.releaseOutputBuffer(index, doRender);
        } else {
            videoCodec.releaseOutputBuffer(index, doRender);
        }
        if (doRender && decodeCallback != null) {
            decodeCallback.onCodecData(presentationTimeUs);
        }

        // The pair is removed only after release, so the early returns above leave the head in
        // place for the next pass.
        outputBufferIndices.removeFirst();
        outputBufferInfo.removeFirst();

        //>>> 清空出的队列
        if (enableAudio || doRender) {
            return DRAIN_STATE_CONSUMED; //已消费
        } else {
            return DRAIN_STATE_RENDER; //已放弃
        }
    }

    private int drainExtractor() {
        // Needs both a free input buffer and input not yet ended.
        if (inputEOS || inputBufferIndices.isEmpty())
            return DRAIN_STATE_NONE;

        int index = inputBufferIndices.peekFirst();

        //extractor has data to deal
        //如果是混流，只获取当前渲染类型的数据全部都放到底层队列
        int trackIndex = extractor.getSampleTrackIndex();
        // A sample from another track is never advanced past here, so input for this track only
        // continues if the extractor yields this track's samples.
        if (trackIndex >= 0 && trackIndex != this.trackIndex) {
            //not current rendering track type.
            return DRAIN_STATE_NONE;
        }

        // A negative track index means the extractor has no more samples, so an empty buffer
        // carrying the end-of-stream flag is queued.
        if (trackIndex < 0) {
            inputEOS = true;
            videoCodec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            inputBufferIndices.removeFirst();
            return DRAIN_STATE_NONE;
        } else {
            int size = extractor.readSampleData(
                    videoCodec.getInputBuffers()[index],
                    0);
            long pts = extractor.getSampleTime();
            int frameFlags = extractor.getSampleFlags();
            // A negative size means no sample was read, so the buffer is queued empty with the
            // end-of-stream flag.
            if (size < 0) {
                inputEOS = true;
                size = 0;
            }
            if ((frameFlags & MediaExtractor.SAMPLE_FLAG_ENCRYPTED) != 0) {
                // encrypted content
                MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
                extractor.getSampleCryptoInfo(cryptoInfo);
                // The encrypted flag is stripped from the flags handed to the codec. Sizes come
                // from the crypto info.
                videoCodec.queueSecureInputBuffer(
                        index, 0, cryptoInfo, pts, inputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : (frameFlags & ~MediaExtractor.SAMPLE_FLAG_ENCRYPTED));
            } else {
                videoCodec.queueInputBuffer(
                        index, 0, size, pts, inputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : (int) extractor.getSampleFlags());
            }
            //remove from list
            inputBufferIndices.removeFirst();
            // Advanced only after the sample is queued, so an early return above leaves the same
            // sample for the next pass.
            extractor.advance();
            return DRAIN_STATE_CONSUMED;
        }
    }


    private void drainOutBuffer() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // At most one output buffer is taken per pass. Its index is held until drainDecoder
        // releases it.
        int outputBufIndex = videoCodec.dequeueOutputBuffer(info, TIMEOUT_US);
        switch (outputBufIndex) {
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                outputFormat = videoCodec.getOutputFormat();
                onOutputFormatChanged();
                break;
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                break;
            default:
                // A fresh BufferInfo is allocated per call because the object itself is stored in
                // the queue.
                outputBufferIndices.add(outputBufIndex);
                outputBufferInfo.add(info);
                break;
        }
    }

    private void feedInputBuffer() {
        // At most one input buffer per pass. Its index waits in the queue until drainExtractor
        // fills it.
        int bufIdx = videoCodec.dequeueInputBuffer(TIMEOUT_US);
        if (bufIdx != MediaCodec.INFO_TRY_AGAIN_LATER) {
            inputBufferIndices.add(bufIdx);
        }
    }

    private void onOutputFormatChanged() {
        String mime = outputFormat.getString(MediaFormat.KEY_MIME);

        // getInteger throws if a key is absent, and the handler catches and prints the exception.
        int width = outputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = outputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        if (decodeCallback != null) {
            decodeCallback.onVideoFormatChanged(width, height);
        }
    }

    public void enableAudio(boolean audio) {
        // Switches drainDecoder between clock-paced playback and the frame-step mode used in
        // internal_doWork.
        this.enableAudio = audio;
    }

    public long getCurrentPositionUs() {
        return presentationTimeUs;
    }

    public boolean isEnded() {
        return inputEOS && outputEOS;
    }

    public synchronized void pause() {
        // Sent to the front so it runs before ticks already queued.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(STATE_PAUSE));
    }

    public synchronized void release() {
        // Quit runs before anything else queued. join waits until the codec is released and the
        // looper has exited, and afterwards every public method fails on the null handler.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(STATE_QUIT));
        try {
            handlerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            handlerThread = null;
            handler = null;
        }
        // Cleared only after join, when the handler thread can no longer touch them.
        inputBufferIndices.clear();
        outputBufferIndices.clear();
        outputBufferInfo.clear();
        inputBufferIndices = null;
        outputBufferIndices = null;
        outputBufferInfo = null;
    }

    public synchronized void resume() {
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(STATE_RESUME));
    }

    public synchronized void seekTo(long time, boolean isSeekPrecise) {
        // Drops queued commands and ticks so the seek runs next. isSeekPrecise is set on the
        // caller thread before the seek message is posted.
        removePendingMessages();
        this.isSeekPrecise = isSeekPrecise;
        handler.obtainMessage(STATE_SEEK, time).sendToTarget();
    }

    public synchronized void start() {
        // Positions the extractor on the caller thread before the start message reaches the
        // handler thread.
        if (startTime > 0) {
            extractor.seekTo(startTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }
        // -1 lets every frame with a non-negative timestamp pass the precise-seek check.
        seekPos = -1;
        handler.obtainMessage(STATE_START).sendToTarget();
    }

    public synchronized void stop() {
        removePendingMessages();
        handler.obtainMessage(STATE_STOP).sendToTarget();
    }

    private void removePendingMessages() {
        // Covers codes 101 to 108, which includes pending release and quit messages but not
        // prepare.
        for (int what = STATE_START; what <= STATE_SEEK; what++) {
            handler.removeMessages(what);
        }
    }

    private static void waitFor(long ms) {
        try {
            // Blocks the handler thread, so queued pause, seek or stop messages wait until the
            // sleep ends.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
