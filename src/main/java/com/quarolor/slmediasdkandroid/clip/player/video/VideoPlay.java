/*
 * Decodes a list of video clips as one joined timeline with MediaCodec into raw byte buffers, and
 * hands frames to an ICodecDecode callback. A decoder thread (decoderProcess) and a render thread
 * (renderProcess) share frameList under frameObj and clickList under clickObj. The render thread,
 * through getFrame, posts range-decode requests in seekStartUs/seekEndUs, and the decoder thread
 * serves them with decodeSeekFrame. In play mode, frames are paced against a MediaClock. In step
 * mode, frames are picked to match queued click positions from seekTo. The constructor configures
 * the first clip's codec, start() starts it and both threads, stop() makes both loops exit, and
 * release() joins them and releases the current codec.
 */
package com.quarolor.slmediasdkandroid.clip.player.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.quarolor.slmediasdkandroid.clip.player.interfaces.ICodecDecode;
import com.quarolor.slmediasdkandroid.clip.player.utils.ClipInfo;
import com.quarolor.slmediasdkandroid.clip.player.utils.FrameInfo;
import com.quarolor.slmediasdkandroid.utils.MediaClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 视频预览功能
 */
public class VideoPlay {

    private static final int CACHE_SIZE = 100;
    /**
     * Length in microseconds (8 s) of every range decode request that getFrame posts, before
     * clipping to totalDuration.
     */
    private static final int CACHE_TIME = 8 * 1000 * 1000;
    /**
     * Zero timeout makes every dequeue call return at once, so both decode loops poll rather than
     * block.
     */
    private static final int TIMEOUT_US = 0;
    /**
     * In step mode, kept frames are spaced more than this apart; it is also the window after each
     * whole second in which a frame becomes a thumbnail.
     */
    private static final long TIME_INTERVAL = 200 * 1000; // 200ms
    /**
     * The timeline is split into one thumbnail slot per second.
     */
    private static final long THUMB_INTERVAL = 1 * 1000 * 1000; // 1s

    private static final String TAG = "VideoPlay";

    private final ICodecDecode decodeCallback;

    /**
     * 预览分辨率：宽度
     */
    private int mWidth = 0;
    /**
     * 预览分辨率：高度
     */
    private int mHeight = 0;
    private Thread decoderThread = null;
    private Thread renderThread = null;
    /**
     * Clips in playback order; their durations are summed into totalDuration and their offsets
     * define the joined timeline.
     */
    private List<ClipInfo> videoFileInfo;

    /**
     * 输入是否已到流末尾
     */
    private volatile boolean inputEOS;

    /**
     * Start of a pending range decode on the joined timeline, or -1 for none; getFrame only posts
     * a request while this is negative, and the decoder resets it to -1 once the range is done, so
     * at most one request is pending at a time.
     */
    private volatile AtomicLong seekStartUs;
    /**
     * End of the pending range decode; reset to -1 together with seekStartUs.
     */
    private volatile AtomicLong seekEndUs;
    private volatile AtomicInteger currentState;
    /**
     * PLAY means continuous decode paced by the clock, STEP means frames chosen by click position;
     * it starts in STEP, seekTo switches to STEP, and resume switches to PLAY.
     */
    private volatile AtomicInteger curShowMode;
    /**
     * Set when the last clip's end-of-stream output buffer arrives; in play mode getFrame clears
     * it and calls onFinish once the cache has drained.
     */
    private volatile AtomicBoolean mOutputEOS;
    /**
     * When true and no range request is pending, the decoder thread idles; it is set after a
     * backward range decode and cleared after a forward one or by resume().
     */
    private volatile AtomicBoolean pauseDecoder;
    /**
     * Direction of the pending range decode: true sends frames straight into frameList, false
     * collects them in frameTempList and later moves them to the head of frameList.
     */
    private volatile AtomicBoolean addTail;
    /**
     * While set, the render thread sets the media clock to the next played frame's pts before
     * pacing.
     */
    private volatile AtomicBoolean firstPlay; //第一次播放
    /**
     * Index in frameList of the frame last returned in play mode; -1 makes getFrame locate it
     * again from lastVideoRenderPts.
     */
    private volatile AtomicInteger frameCursor;
    private final MediaClock mediaClock;

    /**
     * Timeline pts of the frame last taken by the render thread; used to re-anchor the play
     * cursor.
     */
    private long lastVideoRenderPts = 0;

    /**
     * state
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARE = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_STOPPED  = 4;

    // seek事件
    private LinkedList<Long> clickList;
    /**
     * Decoded frames ordered by timeline pts, guarded by frameObj; the decoder adds through
     * inputList and getFrame trims and reads.
     */
    private LinkedList<FrameInfo> frameList;
    /**
     * Frames of a backward range decode, held oldest first until decoderProcess moves them to the
     * head of frameList.
     */
    private LinkedList<FrameInfo> frameTempList;
    /**
     * One entry per thumbnail slot; hasImg keeps each slot from producing a second onTumb call.
     */
    private LinkedList<ThumbInfo> thumbList;
    /**
     * Both decode paths treat the cache as full only when size exceeds this, so frameList can hold
     * one frame more than MAX_SIZE.
     */
    private static final int MAX_SIZE = 250; // 帧缓存

    /**
     * Index of the clip whose extractor and codec the decoder currently uses; stays -1 when no
     * clips are given.
     */
    private int currentIndex = -1;
    private int totalSegs = 0;
    /**
     * Clip-relative pts of the last frame decoded by decoderProcess; added to curPts when moving
     * to the next clip.
     */
    private long lastPts = 0;
    /**
     * Timeline offset of the current clip; a clip's timeline pts is its own pts plus this.
     */
    private long curPts = 0;
    private MediaFormat curFormat;
    private MediaCodec curCodec;
    private MediaExtractor curExtractor;
    /**
     * Previous click position seen by getFrame, used to tell the step direction.
     */
    private long lastClickPos = -1;
    private long totalDuration = 0;


    /**
     * Step direction, true when the latest click lies after the previous one.
     */
    private boolean direct = true;
    private final Object clickObj = new Object();
    private final Object frameObj = new Object();
    /**
     * Pts of the frame last passed to onFrame, returned by getCurrentPositionUs.
     */
    private long presentationTimeUs;
    private long lastReadPts = -1;
    /**
     * True until the render thread delivers its first frame; while true, the render thread pulls a
     * frame even in the PAUSE state, and getFrame returns the head of the cache in step mode.
     */
    private boolean mFirstFrame;
    private boolean enableAudio;

    private static final int SHOW_MODE_PLAY = 0;         // 播放模式
    private static final int SHOW_MODE_STEP = 1;         // seek模式

    /**
     * Format codes passed to onFrame and to getDataByte to pick the output plane layout.
     */
    private static final int COLOR_FormatI420 = 1;
    private static final int COLOR_FormatNV21 = 2;


    /**
     * Per-slot thumbnail record: timeThumb is the slot's start time in microseconds, and hasImg
     * tells whether a thumbnail was already sent for it.
     */
    public static final class ThumbInfo {
        long timeThumb = -1;
        boolean hasImg = false;
    }

    /**
     * 视频播放类实例
     *
     * @param videoFileInfo 文件信息
     * @param decodeCallback 解码回调
     */
    public VideoPlay(ICodecDecode decodeCallback,List<ClipInfo> videoFileInfo, MediaClock mediaClock) {
        // The atomics below start at their idle values: no range request (-1), step mode, decoder
        // not paused, forward direction and no play cursor.
        this.decodeCallback = decodeCallback;
        this.videoFileInfo = videoFileInfo;
        this.mediaClock = mediaClock;
        seekStartUs = new AtomicLong();
        seekStartUs.set(-1);
        seekEndUs = new AtomicLong();
        seekEndUs.set(-1);
        currentState = new AtomicInteger();
        currentState.set(STATE_IDLE);
        curShowMode = new AtomicInteger();
        curShowMode.set(SHOW_MODE_STEP);
        mOutputEOS = new AtomicBoolean();
        mOutputEOS.set(false);
        pauseDecoder = new AtomicBoolean();
        pauseDecoder.set(false);

        addTail = new AtomicBoolean();
        addTail.set(true);
        firstPlay = new AtomicBoolean();
        firstPlay.set(true);

        frameCursor = new AtomicInteger();
        frameCursor.set(-1);
        enableAudio = true;
        mFirstFrame = true;

        clickList = new LinkedList<>();
        frameList = new LinkedList<>();
        frameTempList = new LinkedList<>();
        thumbList = new LinkedList<>();
        thumbList.clear();
        clickList.clear();

        // Only the first clip's codec is configured here; start() starts it, and later clips are
        // configured as the decoder reaches them. With no clips, no codec is set up and
        // currentIndex stays -1.
        totalSegs = this.videoFileInfo.size();
        if (totalSegs > 0) {
            currentIndex = 0;  // 第一段
            curExtractor = this.videoFileInfo.get(0).getExtractor();
            curFormat = this.videoFileInfo.get(currentIndex).getMediaFormat();
            curCodec = this.videoFileInfo.get(currentIndex).getDecoder();
            curCodec.configure(curFormat, null, null, 0);
        }

        for (int i = 0; i < totalSegs; i++) {
            this.totalDuration += this.videoFileInfo.get(i).getDuration();
        }

        // A trailing part of a second gets its own slot only if it is longer than 100 ms: 10.35 s
        // gives 10 + 1 = 11 slots, while 10.05 s gives 10.
        int thumbCount = (int)(totalDuration / THUMB_INTERVAL);
        if (totalDuration % THUMB_INTERVAL > 100 * 1000) {
            thumbCount++;
        }

        for (int i  =0; i< thumbCount; i++) {
            ThumbInfo thumbInfo = new ThumbInfo();
            thumbInfo.timeThumb = i * THUMB_INTERVAL;
            thumbInfo.hasImg = false;
            thumbList.add(thumbInfo);
        }

        currentState.set(STATE_PREPARE);

    }

    /*
     * 解码 [start, endPos) 区间内的帧
     */
    private void decodeSeekFrame(long start, long endPos, boolean mode) {
        // Decodes from the extractor's current position and keeps frames whose timeline pts lies
        // in [start, endPos). Kept frames go to frameList when mode is true, or to frameTempList
        // when false. It returns when a frame lies past endPos, when the last clip ends, when
        // frameList is full in mode true, or when the state becomes STOPPED. It moves to the
        // following clip on end-of-stream, as decoderProcess does.
        System.out.println("***### &&&&&&& decodeSeekFrame: start: "  +start + "  end: " + endPos);

        long thisPts = 0;
        // Starting one second below zero lets the first in-range frame always pass the spacing
        // check, even at start 0.
        long lastFramePts = -1000000;

        frameTempList.clear();
        while (currentState.get() != STATE_STOPPED) {

            // With two or more clicks queued, the oldest is dropped if it lies strictly inside
            // (start, endPos); this is checked on every pass, so the queue can shrink while the
            // range decodes.
            synchronized (clickObj) {
                long pos = -1;
                if (clickList.size() >= 2) {
                    pos = clickList.getFirst();
                    System.out.println("***### &&&&&&& decodeSeekFrame first clickpos: " + pos);
                }
                if (pos > start && pos < endPos) {
                    clickList.removeFirst();
                }
            }

            // Once end of input is queued no more input buffers are requested, but output keeps
            // being drained.
            int inputBufferId = inputEOS ? -1 : curCodec.dequeueInputBuffer(TIMEOUT_US);
            if (inputBufferId >= 0) {
                ByteBuffer inputBuffer = curCodec.getInputBuffer(inputBufferId);
                int sampleSize = curExtractor.readSampleData(inputBuffer, 0);
                long presentationTimeUs = curExtractor.getSampleTime();
                curExtractor.getSampleFlags();

                // A negative sample size means the extractor has no more data; an empty buffer
                // flagged END_OF_STREAM is queued instead.
                if (sampleSize < 0) {
                    inputEOS = true;
                    sampleSize = 0;
                }
                curCodec.queueInputBuffer(inputBufferId, 0, sampleSize, presentationTimeUs,
                        inputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                curExtractor.advance();
            }

            MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
            int outputBufferId = curCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);

            if (outputBufferId >= 0) {
                ByteBuffer outputBuffer = curCodec.getOutputBuffer(outputBufferId);

                int flags = mBufferInfo.flags;
                if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (outputBufferId >= 0) {
                        curCodec.releaseOutputBuffer(outputBufferId, false);
                    }

                    // 当前文件结束，进入下一个
                    if (currentIndex + 1 < totalSegs) {
                        // The offset grows by the last decoded frame's clip pts, not by the clip's
                        // stated duration.
                        curPts += thisPts;
                        currentIndex++;
                        inputEOS = false;
                        // The old extractor is rewound and its codec stopped before the next
                        // clip's codec is configured and started, because a stopped MediaCodec
                        // must be configured again before start.
                        curExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        curCodec.stop();

                        curCodec = videoFileInfo.get(currentIndex).getDecoder();
                        curExtractor = videoFileInfo.get(currentIndex).getExtractor();
                        curFormat = videoFileInfo.get(currentIndex).getMediaFormat();
                        mWidth = videoFileInfo.get(currentIndex).getWidth();
                        mHeight = videoFileInfo.get(currentIndex).getHeight();

                        curCodec.configure(curFormat, null, null, 0);
                        curCodec.start();

                    } else {
                        // 结束了退出
                        break;
                    }
                } else {

                    thisPts = mBufferInfo.presentationTimeUs;

                    // A frame exactly at endPos is dropped but decoding goes on; only a frame
                    // beyond endPos ends the loop. For example, with endPos 8,000,000, a frame at
                    // 8,000,000 is skipped and one at 8,033,000 stops decoding.
                    if (thisPts + curPts < start || thisPts + curPts >= endPos) {
                        if (thisPts + curPts > endPos) {
                            System.out.println("***### &&&&&&& seek decodeSeekFrame: add templist frame break pts: " + (thisPts+curPts) + " endPos: " + endPos);
                            curCodec.releaseOutputBuffer(outputBufferId, false);
                            break;
                        }
                        System.out.println("***### &&&&&&& seek decodeSeekFrame: other drop frame: " + (thisPts + curPts));
                        curCodec.releaseOutputBuffer(outputBufferId, false);
                        continue;
                    }

                    // Play mode keeps every frame later than the previous one; step mode keeps
                    // only frames more than 200 ms after the last kept one, e.g. after 0 the next
                    // kept frame is the first one past 200,000.
                    long interval = (curShowMode.get() == SHOW_MODE_PLAY ? 0 : TIME_INTERVAL);
                    if (thisPts + curPts <= lastFramePts + interval) {
                        System.out.println(
                            "***### &&&&&&& seek decodeSeekFrame: add templist drop frame: " + (thisPts + curPts)
                                + " start: " + start + " endpos: " + endPos);
                        curCodec.releaseOutputBuffer(outputBufferId, false);
                        continue;
                    }

                    // The bytes are copied out because the output buffer goes back to the codec at
                    // the end of this pass.
                    byte[] outData = new byte[mBufferInfo.size];
                    outputBuffer.get(outData);
                    // A frame becomes a thumbnail when it falls in the first 200 ms of a
                    // not-yet-filled slot: 3,150,000 gives slot 3 with rest 150,000, while
                    // 3,250,000 gives no thumbnail.
                    int idx1 = (int)((thisPts+curPts) / THUMB_INTERVAL);
                    long rest = (thisPts+curPts) % THUMB_INTERVAL;
                    if (rest >= 0 && rest <=TIME_INTERVAL && idx1 < thumbList.size() && !thumbList.get(idx1).hasImg && null != decodeCallback) {
                        // The Image is taken before releaseOutputBuffer, since it is only valid
                        // while the buffer is held.
                        Image img = curCodec.getOutputImage(outputBufferId);
                        System.out.println("### Thumb pts : " + (thisPts+curPts));
                        Bitmap thumb = transToBitmap(img, mWidth, mHeight);
                        this.decodeCallback.onTumb(
                            videoFileInfo.get(currentIndex).getPath(), idx1,
                            thumb, (thisPts+curPts));
                        thumbList.get(idx1).hasImg = true;
                    }

                    FrameInfo mFrameInfo = new FrameInfo();
                    mFrameInfo.setPts(thisPts+curPts);
                    mFrameInfo.setSize(mBufferInfo.size);
                    mFrameInfo.setBytes(outData);
                    mFrameInfo.setWidth(mWidth);
                    mFrameInfo.setHeight(mHeight);

                    if (mode) {
                        synchronized (frameObj) {
                            // A full cache ends the range early; frames after this one in the
                            // range are not decoded by this call.
                            if (frameList.size()> MAX_SIZE) {
                                curCodec.releaseOutputBuffer(outputBufferId, false);
                                System.out.println("***### &&&&&&& seek decodeSeekFrame: framelist is full, bbbbbbb, size: " + frameList.size());
                                return;
                            } else {
                                inputList(mFrameInfo);
                                System.out.println("***### &&&&&&& seek decodeSeekFrame: add framelist frame: " + (thisPts + curPts));
                            }
                        }
                    } else {
                        frameTempList.add(mFrameInfo);
                        System.out.println("***### &&&&&&& seek decodeSeekFrame: add templist frame: " + (thisPts+curPts));
                    }
                    // Only kept frames move the spacing reference, so dropped frames do not shift
                    // later spacing.
                    lastFramePts = thisPts+curPts;
                    curCodec.releaseOutputBuffer(outputBufferId, false);
                }
            } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The decoder's output format replaces curFormat so the new width and height are
                // read from it.
                curFormat = curCodec.getOutputFormat();
                onOutputFormatChanged();
            }
        }
    }

    /**
     * Decoder thread loop. Each pass checks, in order: a full cache (back off), pauseDecoder with
     * no request (idle), a pending range request (reposition and call decodeSeekFrame), and
     * otherwise one step of continuous decoding that adds every frame through inputList. It exits
     * once the state becomes STOPPED.
     */
    private void decoderProcess() {

        inputEOS = false;
        mFirstFrame = true;
        long thisPts = 0;

        frameList.clear();
        frameTempList.clear();

        while (currentState.get() != STATE_STOPPED) {
            // 判断是否缓存已满
            boolean cacheFull = false;
            synchronized (frameObj) {
                if (frameList.size() > MAX_SIZE) {
                    cacheFull = true;
                }
            }
            if (cacheFull) {
                waitFor(20);
                continue;
            }

            long pos = seekStartUs.get();
            // A pending range request overrides pauseDecoder, so step-mode requests are still
            // served while paused.
            if (pauseDecoder.get() && pos < 0) {
                waitFor(20);
                continue;
            }

            if (pos >= 0) {
                System.out.println("***### seek pos: " + pos);
                inputEOS = false;
                mOutputEOS.set(false);

                long startPts = 0;
                long endPts = 0;
                int startIdx = 0;
                boolean found = false;
                // Finds the clip holding pos and makes pos relative to it: with durations 5 s and
                // 4 s, pos 6.5 s gives clip 1, startPts 5 s and pos 1.5 s. If no clip matches,
                // clip 0 is used with pos left as given.
                for (startIdx = 0; startIdx < totalSegs; startIdx++) {
                    endPts = startPts + videoFileInfo.get(startIdx).getDuration();
                    if (pos < endPts && pos >= startPts) {
                        pos -= startPts;
                        found = true;
                        break;
                    }
                    startPts = endPts;
                }
                if (!found) {
                    startIdx = 0;
                    startPts = 0;
                }

                // In the same clip, flushing drops buffers already queued, and the extractor seeks
                // to the sync sample at or before pos so decoding begins on a key frame; curPts is
                // kept as it is.
                if (startIdx == currentIndex) {
                    curCodec.flush();
                    curExtractor.seekTo(pos, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                } else {
                    // Switching clips sets the new timeline offset, rewinds and stops the old
                    // clip's extractor and codec, then seeks the new extractor before configuring
                    // and starting its codec.
                    curPts = startPts;
                    curExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    curCodec.stop();
                    currentIndex = startIdx;

                    curCodec = videoFileInfo.get(startIdx).getDecoder();
                    curExtractor = videoFileInfo.get(currentIndex).getExtractor();
                    curFormat = videoFileInfo.get(currentIndex).getMediaFormat();
                    mWidth = videoFileInfo.get(currentIndex).getWidth();
                    mHeight = videoFileInfo.get(currentIndex).getHeight();
                    curExtractor.seekTo(pos, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    curCodec.configure(curFormat, null, null, 0);
                    curCodec.start();
                }

                boolean direct = addTail.get();
                long endPos = seekEndUs.get();
                System.out.println("***### &&&&&&& decodeSeekFrame direct: " + direct + "seekPos: " + pos + " -- " + endPos);
                // start and endPos are on the joined timeline, but pos is now segment-relative, so
                // the start is taken from seekStartUs. endPos is taken directly from seekEndUs.
                decodeSeekFrame(seekStartUs.get(), endPos, direct);

                // After a forward range, continuous decoding resumes from where the range stopped.
                if (direct) {
                    pauseDecoder.set(false);
                } else {
                    // Temp frames are moved newest first, so each goes through inputList as a
                    // prepend in step mode; this stops when frameList reaches MAX_SIZE or the temp
                    // list is empty, and leftovers are cleared below.
                    while (true) {
                        synchronized (frameObj) {
                            if (frameList.size() < MAX_SIZE && frameTempList.size() > 0) {
                                FrameInfo info = frameTempList.getLast();
                                // Java monitors are reentrant, so taking frameObj again inside the
                                // same lock does not block.
                                synchronized (frameObj) {
                                    inputList(info);
                                }
                                System.out.println("***### %%%%%%%%%%%%seek temp list header add pts: " + (info.getPts()) + " size: " + frameList.size());
                                frameTempList.removeLast();
                            } else {
                                break;
                            }
                        }
                    }
                    // After a backward range the decoder idles until the next range request or
                    // resume().
                    pauseDecoder.set(true);
                }

                frameTempList.clear();
                // Clearing the request lets getFrame post the next one.
                seekStartUs.set(-1);
                seekEndUs.set(-1);

                continue;
            }

            // Continuous decoding: the same feed-and-drain pattern as decodeSeekFrame, but every
            // decoded frame is kept with no range check or spacing.
            int inputBufferId = inputEOS ? -1 : curCodec.dequeueInputBuffer(TIMEOUT_US);
            if (inputBufferId >= 0) {
                ByteBuffer inputBuffer = curCodec.getInputBuffer(inputBufferId);
                int sampleSize = curExtractor.readSampleData(inputBuffer, 0);
                long presentationTimeUs = curExtractor.getSampleTime();
                curExtractor.getSampleFlags();
                if (sampleSize < 0) {
                    inputEOS = true;
                    sampleSize = 0;
                }

                curCodec.queueInputBuffer(inputBufferId, 0, sampleSize, presentationTimeUs,
                        inputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                curExtractor.advance();
            }

            MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
            int outputBufferId = curCodec.dequeueOutputBuffer(mBufferInfo, TIMEOUT_US);
            if (outputBufferId >= 0) {
                ByteBuffer outputBuffer = curCodec.getOutputBuffer(outputBufferId);
                // 如果当前已经是最后一帧
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (outputBufferId >= 0) {
                        curCodec.releaseOutputBuffer(outputBufferId, false);
                    }

                    // 当前文件结束，进入下一个
                    if (currentIndex + 1 < totalSegs) {
                        // The offset advances by the last decoded frame's clip pts, taken from
                        // lastPts.
                        curPts += lastPts;
                        currentIndex++;
                        inputEOS = false;
                        curExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        curCodec.stop();

                        curCodec = videoFileInfo.get(currentIndex).getDecoder();
                        curExtractor = videoFileInfo.get(currentIndex).getExtractor();
                        curFormat = videoFileInfo.get(currentIndex).getMediaFormat();
                        mWidth = videoFileInfo.get(currentIndex).getWidth();
                        mHeight = videoFileInfo.get(currentIndex).getHeight();
                        curCodec.configure(curFormat, null, null, 0);
                        curCodec.start();

                    } else {
                        // At the end of the last clip inputEOS stays true, so later passes only
                        // poll output until a seek resets it.
                        mOutputEOS.set(true);
                    }

                } else {

                    byte[] outData;
                    outData = new byte[mBufferInfo.size];

                    lastPts = mBufferInfo.presentationTimeUs;
                    thisPts = mBufferInfo.presentationTimeUs;

                    outputBuffer.get(outData);

                    // Same thumbnail rule as in decodeSeekFrame: a frame in the first 200 ms of an
                    // unfilled one-second slot.
                    int idx1 = (int)((thisPts+curPts) / THUMB_INTERVAL);
                    long rest = (thisPts+curPts) % THUMB_INTERVAL;
                    if (rest >= 0 && rest <=TIME_INTERVAL && idx1 < thumbList.size() && !thumbList.get(idx1).hasImg && null != decodeCallback) {
                        Bitmap thumb = transToBitmap(curCodec.getOutputImage(outputBufferId), mWidth, mHeight);
                        this.decodeCallback.onTumb(videoFileInfo.get(currentIndex).getPath(), idx1, thumb, (thisPts+curPts));
                        thumbList.get(idx1).hasImg = true;
                    }

                    FrameInfo mFrameInfo = new FrameInfo();
                    mFrameInfo.setPts(thisPts+curPts);
                    mFrameInfo.setSize(mBufferInfo.size);
                    mFrameInfo.setWidth(mWidth);
                    mFrameInfo.setHeight(mHeight);
                    mFrameInfo.setBytes(outData);
                    synchronized (frameObj) {
                        inputList(mFrameInfo);
                    }

                    curCodec.releaseOutputBuffer(outputBufferId, false);
                }

            } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                curFormat = curCodec.getOutputFormat();

                onOutputFormatChanged();
            }
        }
    }

    /**
     * Copies the cropped area of a decoded YUV Image into one contiguous array, either as I420 (Y,
     * then U, then V) or NV21 (Y, then interleaved V and U). Each plane is read row by row to skip
     * row padding and pixel stride gaps.
     */
    private byte[] getDataByte(Image image, int format) {
        // 解码输出的原始数据宽，高 ，以及每个plane的首地址，
        // 注意，这里plane的数据地址，会有一些偏移之后，才是实际的有效数据的地址
        // 需要reWidth 和 reHeight 的长度，以及pixelsStride, rowStride来截取有效数据
        Rect mCropRect = image.getCropRect();
        int planes_format = image.getFormat();
        int re_width = mCropRect.width();
        int re_height = mCropRect.height();
        Image.Plane[] planes = image.getPlanes();
        // The size comes from the image format's bits per pixel; for 12-bit 4:2:0 data a 640x480
        // crop gives 640*480*12/8 = 460,800 bytes.
        int dataLength = re_width * re_height * ImageFormat.getBitsPerPixel(planes_format) / 8;
        ByteBuffer byteBuffer;
        byte[] dataBuff = new byte[dataLength];
        byte[] rowTmp = new byte[planes[0].getRowStride()];
        int outputOffset = 0;
        int step = 1;
        //需要考虑到stride与宽高的关系，需要逐行copy
        for (int i = 0; i < planes.length; i++) {
            switch (i) {
                case 0:
                    outputOffset = 0;
                    step = 1;
                break;
                // For 640x480: I420 puts U at 307,200 and V at 384,000, one byte apart; NV21 puts
                // V at 307,200 and U at 307,201, and step 2 interleaves them.
                case 1:
                    if (format == COLOR_FormatI420) {
                        outputOffset = re_width * re_height;
                        step = 1;
                    } else if (format == COLOR_FormatNV21) {
                        outputOffset = re_width * re_height + 1;
                        step = 2;
                    }
                break;
                case 2:
                    if (format == COLOR_FormatI420) {
                        outputOffset = (int) (re_width * re_height * 1.25);
                        step = 1;
                    } else if (format == COLOR_FormatNV21) {
                        outputOffset = re_width * re_height;
                        step = 2;
                    }
                break;
            }
            byteBuffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            int pixelStride = planes[i].getPixelStride();
            // Chroma planes are half the width and height of the crop, so their sizes and crop
            // offsets are shifted right by one.
            int shift = (i == 0) ? 0 : 1;
            int wT = re_width >> shift;// we use this width to cope with the 16-alignment.
            int hT = re_height >> shift;
            // The read starts at the crop's top-left sample inside this plane.
            byteBuffer.position(((mCropRect.top >> shift) * rowStride) + ((mCropRect.left >> shift) * pixelStride));//设置截取数据的起始位置
            for (int row = 0; row < hT; row++) {
                int l;
                if (pixelStride == 1 && step == 1) {
                    l = wT;//一行多宽的数据
                    byteBuffer.get(dataBuff, outputOffset, l);
                    outputOffset += l;
                } else {
                    // Only the bytes up to the row's last needed sample are read, e.g. wT 320 with
                    // pixelStride 2 reads 639 bytes, and every pixelStride-th byte is written at
                    // spacing step.
                    l = (wT - 1) * pixelStride + 1;
                    byteBuffer.get(rowTmp, 0, l);//根据plane->wxH拷贝宽高的的原始数据
                    for (int col = 0; col < wT; col++) {
                        dataBuff[outputOffset] = rowTmp[col * pixelStride];//跳过一些不用的数据，得到Y数据，或者UV数据（取u或v）
                        outputOffset += step;
                    }
                }
                // The skip to the next row is left out after the last row, so the buffer position
                // does not move past the plane's end.
                if (row < hT - 1) {//移到下一行的起始位置
                    byteBuffer.position(byteBuffer.position() + rowStride - l);
                }
            }
        }
        return dataBuff;
    }

    /**
     * Adds a frame to frameList; callers hold frameObj. Play mode always appends. Step mode
     * appends only if the frame is more than 200 ms after the tail, prepends only if more than 200
     * ms before the head, and otherwise drops it. With head 1,000,000 and tail 3,000,000,
     * 3,300,000 is appended, 700,000 is prepended, and 3,100,000 or 900,000 are dropped.
     */
    private void inputList(FrameInfo info) {
        if (frameList.size() == 0) {
            frameList.add(info);
        } else {
            long pts = info.getPts();
            long headPts = frameList.getFirst().getPts();
            long tailPts = frameList.getLast().getPts();
            if (curShowMode.get() == SHOW_MODE_PLAY) {
                frameList.addLast(info);
            } else {
                if (pts > tailPts + 200 * 1000) {
                    frameList.addLast(info);
                } else if (pts < headPts - 200 * 1000) {
                    frameList.addFirst(info);
                }
            }
        }
    }

    /**
     * Reads the new output size from curFormat for frames decoded after this point, and reports it
     * to the callback.
     */
    private void onOutputFormatChanged() {

        mWidth = curFormat.getInteger(MediaFormat.KEY_WIDTH);
        mHeight = curFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // 视频格式化回调
        if (null != decodeCallback) {
            this.decodeCallback.onVideoFormatChanged(mWidth, mHeight);
        }
    }

    /**
     * Render thread loop. Each pass reads the oldest queued click, asks getFrame for a frame under
     * frameObj, then either paces it against the media clock (play) or handles it as a click
     * result (seek) before passing it to onFrame. It exits when the state becomes STOPPED.
     */
    private void renderProcess() {

        FrameInfo frame;
        int size = 0;
        boolean seek = false;

        while (currentState.get() != STATE_STOPPED) {
            long clickpos = -1;

            synchronized (clickObj) {
                size = clickList.size();
                if (size > 0) {
                    clickpos = clickList.peekFirst();
                }
            }
            // The seek flag stays set across passes until a frame has been delivered through the
            // click path.
            if (size > 0) {
                seek = true;
            }

            // Once a first frame has been shown, the PAUSE state idles unless a click is queued; a
            // click moves the state to PLAYING for this frame, and the click path sets PAUSE
            // again.
            if (currentState.get() == STATE_PAUSE && !mFirstFrame) {
                if (!seek) {
                    waitFor(20);
                    continue;
                }
                currentState.set(STATE_PLAYING);
            }

            // 取出最新的帧
            frame = null;
            synchronized (frameObj) {
                // Before the first frame is shown, getFrame is called only once the decoder has
                // put something in frameList, so an empty cache does not post a range request from
                // here.
                if (!mFirstFrame || frameList.size() >= 1) {
                    frame = getFrame(clickpos);
                }
            }

            if (null == frame) {
                waitFor(10);
                continue;
            }

            long ts = frame.getPts();
            lastVideoRenderPts = ts;

            // In play mode the wait is the clock-minus-pts gap in milliseconds when the frame is
            // ahead: clock 1,000,000 and pts 1,050,000 sleep 50 ms, while pts 1,300,000 sleeps 290
            // ms (300 - 10). Frames behind the clock are delivered at once.
            if (!seek) { // 非seek模式
                if (firstPlay.get()) {
                    mediaClock.updateClockTime(lastVideoRenderPts);
                    firstPlay.set(false);
                }
                long clockTime = mediaClock.getClockTime();
                long audioRenderPlayTs = clockTime;
                long vts = ts;
                long difftime = audioRenderPlayTs - vts;
                difftime /= 1000;
                System.out.println("*** A : " +clockTime + " V: " + ts + " diff: " + difftime + "  ***");
                if (difftime <= 0) {
                    difftime = Math.abs(difftime);
                    if (difftime <= 100) {
                        waitFor(difftime);
                    } else if (difftime > 100) {
                        waitFor(difftime - 10);
                    }
                }
            } else if (seek && clickpos >= 0){
                // A click is consumed only if the delivered frame lies within 0.5 s of it; for
                // example, click 2,000,000 and frame 2,233,000 remove it. Otherwise it stays
                // queued and is retried on the next pass.
                if (Math.abs(ts - clickpos) <= 500 * 1000) {
                    synchronized (clickObj) {
                        if (clickList.size() > 0) {
                            System.out.println("***### render remove clickPos: " + clickpos + " curpos: " + ts + " framesize: " + frameList.size() + " clicksize: " + clickList.size());
                            clickList.removeFirst();
                        }
                    }
                }
                currentState.set(STATE_PAUSE);
                seek = false;
            }

            int len = frame.getSize();
            byte[] bytes = frame.getBytes();

            if (mFirstFrame) {
                mFirstFrame = false;
            }

            if (null != this.decodeCallback) {
                // The format code passed depends only on the show mode: step frames are labeled
                // NV21 and are followed by a 1 ms pause, while play frames are labeled I420.
                if (curShowMode.get() == SHOW_MODE_STEP) {
                    decodeCallback.onFrame(bytes, len, frame.getWidth(), frame.getHeight(), ts, COLOR_FormatNV21);
                    presentationTimeUs = ts;
                    waitFor(1);
                } else {
                    decodeCallback.onFrame(bytes, len, frame.getWidth(), frame.getHeight(), ts, COLOR_FormatI420);
                    presentationTimeUs = ts;
                }
            }
        }
    }

    /**
     * Builds a thumbnail: the Image goes to NV21 bytes through getDataByte, is compressed to a
     * quality-20 JPEG, then decoded and scaled so its longer side is 320. For 1920x1080, the
     * factor is 192000/1080 = 177, then 1.77, which gives 320x180 (320/1.77 = 180.8, truncated).
     */
    private Bitmap transToBitmap(Image image, int width, int height) {
        byte[] iv = getDataByte(image, COLOR_FormatNV21);
        YuvImage yuvImage = new YuvImage(iv, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 20, outputStream);
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size());
            outputStream.close();

            int w = width;
            int h = height;
            int dstSize = 320;
            // Integer arithmetic truncates the aspect ratio to two decimals before it becomes a
            // float.
            float factor = w * 100 / h / 100.0F;
            if (w > h) {
                h = (int) (dstSize / factor);
                w = dstSize;
            } else {
                w = (int) (dstSize * factor);
                h = dstSize;
            }
            float sx = ((float) w / width);
            float sy = ((float) h / height);
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);

            Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

            return bm;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sleeps for the given milliseconds; an interrupt is only printed, so the loops using this
     * stop only through STATE_STOPPED.
     */
    private static void waitFor(long interval) {
        try {
            Thread.sleep(interval);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void enableAudio(boolean enable) {
        enableAudio = enable;
    }

    /**
     * Pts of the frame last passed to onFrame, written by the render thread.
     */
    public long getCurrentPositionUs() {
        return presentationTimeUs;
    }

    private class DecoderRunnable implements Runnable {
        @Override
        public void run() {
            decoderProcess();
        }
    }

    private class RenderRunnable implements Runnable {
        @Override
        public void run() {
            renderProcess();
        }
    }


    public boolean isEnded() {
        return false;
    }

    /**
     * Only PLAYING becomes PAUSE; the render thread then idles, while the decoder keeps filling
     * the cache until it is full.
     */
    public synchronized void pause() {
        if (currentState.get() == STATE_PAUSE) {
            return;
        }

        if (currentState.get() == STATE_PLAYING) {
            currentState.set(STATE_PAUSE);
        }
        return;
    }

    public void setLoop(boolean loop) {

    }

    /**
     * stop() sets STOPPED so both loops leave at their next check; the threads are joined, and
     * only then is the codec in curCodec stopped and released. Any exception from that is printed.
     * The state ends at IDLE, so a second call returns at once.
     */
    public synchronized void release() {
        if (currentState.get() == STATE_IDLE) {
            return;
        }

        if (currentState.get() != STATE_STOPPED) {
            this.stop();
        }

        if (null != decoderThread) {
            try {
                decoderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            decoderThread = null;
        }

        if (null != renderThread) {
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            renderThread = null;

        }

        try {
            if (null != curCodec) {
                curCodec.stop();
                curCodec.release();
                curCodec = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        curFormat = null;
        inputEOS = true;
        frameList.clear();
        frameTempList.clear();
        mOutputEOS.set(true);
        currentState.set(STATE_IDLE);
    }

    /**
     * From PAUSE only: switches to play mode, lets continuous decoding run again, makes the render
     * thread re-sync the clock, and resets the play cursor so getFrame relocates it.
     */
    public synchronized void resume() {
        if (currentState.get() != STATE_PAUSE) {
            return;
        } else {
            curShowMode.set(SHOW_MODE_PLAY);
            currentState.set(STATE_PLAYING);
            pauseDecoder.set(false);
            firstPlay.set(true);
            frameCursor.set(-1);
        }
    }

    /**
     * seek到点击位置
     * @param posUs 位置，单位us
     */

    public synchronized void seekTo(long posUs, boolean send) {
        // Clicks in the last 0.5 s are ignored: with totalDuration 10,000,000, 9,600,000 is
        // rejected. The queue keeps at most three clicks by dropping the oldest first.
        synchronized (clickObj) {
            if (posUs > totalDuration - 500000) {
                System.out.println("***%%% =================add click pos *** " + posUs + " clickpoints: " + clickList.size());
                return;
            }

            if (clickList.size() >= 3) {
                clickList.removeFirst();
            }
            clickList.addLast(posUs);
            System.out.println("***### &&&&&&& ------------------add click pos *** " + posUs + " clickpoints: " + clickList.size());
            curShowMode.set(SHOW_MODE_STEP);
        }
    }

    /**
     * Called by the render thread while it holds frameObj; picks the frame to show for clickpos,
     * trims frameList, and posts range decode requests. Play mode walks a cursor through the
     * cache. Step mode looks up the first cached frame at or past the click, or clears the cache
     * and requests a range around the click when it falls outside [head, tail]. A null result
     * means the caller waits and tries again.
     */
    public FrameInfo getFrame(long clickpos) {
        FrameInfo frameInfo = null;

        if (clickpos != lastClickPos) {
            direct = (clickpos > lastClickPos) ? true : false;
            lastClickPos = clickpos;
        }
        if (curShowMode.get() == SHOW_MODE_PLAY) { // 播放模式
            if (frameList.size() < 1) {
                // getAndSet makes onFinish fire once per end-of-stream.
                if (mOutputEOS.getAndSet(false) && decodeCallback != null) {
                    decodeCallback.onFinish();
                }
                return null;
            }

            long cntPts = 0;
            long idx = 0;

            // 光标方式
            if (frameCursor.get() == -1) {
                // Relocates the cursor to the first frame no more than 100 ms before the last
                // rendered pts, then trims the tail to ten frames from that point (nine if none
                // matched); the frame the search stopped on is returned.
                int i = 0;
                for (i = 0; i < frameList.size(); i++) {
                    frameInfo = frameList.get(i);
                    cntPts = frameInfo.getPts();
                    if (cntPts >= lastVideoRenderPts - 100000) {  // 这里定位到比学习稍早的时间，可以避免粘连
                        frameCursor.set(i);
                        break;
                    }
                }
                if (i >= frameList.size()) {
                    i = -1;
                }
                while (frameList.size() - i > 10) {
                    frameList.removeLast(); // 移除尾部多余的帧
                }

                // When no range is pending, it requests 8 s of frames following the last cached
                // frame, clipped to totalDuration, in append mode.
                if (seekStartUs.get() < 0) { // 当前没有在seek
                    cntPts = frameList.getLast().getPts();
                    if (cntPts < 0) {
                        cntPts = 0;
                    }
                    long start = cntPts;
                    cntPts += CACHE_TIME;
                    if (cntPts > totalDuration) {
                        cntPts = totalDuration;
                    }
                    seekStartUs.set(start);
                    seekEndUs.set(cntPts);
                    System.out.println("***### play seek: first: " + 0 + " last: " + 0 + "  size: " + frameList.size());
                    addTail.set(true);
                }
            } else {
                idx = frameCursor.get();
                // Past index 100, each call drops the head instead of moving the cursor, so the
                // frame at the same index is the next one: from cursor 100, the call returns index
                // 101, and the following call drops the head and returns index 101 again, which is
                // the frame after it.
                if (idx > 100) {
                    frameList.removeFirst();
                    if (idx < frameList.size()) {
                        frameInfo = frameList.get((int)idx);
                    } else {
                        idx = frameList.size();
                    }
                } else {
                    // With no frame after the cursor, it returns null and pins the cursor on the
                    // last index.
                    if (idx + 1 < frameList.size()) {
                        idx++;
                        frameInfo = frameList.get((int)idx);
                    } else {
                        idx = frameList.size() - 1;
                    }
                    frameCursor.set((int)idx);
                }
            }
        } else {
            if (frameList.size() > 0) {
                if (mFirstFrame) {
                    frameInfo = frameList.getFirst();
                    return frameInfo;
                }

                long headPts = frameList.getFirst().getPts();
                long tailPts = frameList.getLast().getPts();

                if (direct) { // 正向播放
                    // A single-frame or same-pts cache is handed out and emptied at once.
                    if (headPts == tailPts) {
                        frameInfo = frameList.getLast();
                        frameList.removeLast();
                        return frameInfo;
                    }

                    // At end of stream a click outside the cache returns the last frame. Otherwise
                    // the cache is cleared and 8 s starting 200 ms before the click are requested
                    // in append mode: click 3,000,000 gives 2,800,000 to 10,800,000, clipped to
                    // totalDuration.
                    if (clickpos > tailPts || clickpos < headPts) { // 超出范围，开启seek操作，同时不能再进行step操作
                        if (mOutputEOS.get() ) {
                            return frameList.getLast();
                        }
                        System.out.println("***### 正向超出范围，最小：" + headPts + " 最大: " + tailPts + " clickpos" + clickpos +"  size: " + frameList.size());
                        frameList.clear(); // 全部清空
                        if (seekStartUs.get() < 0) {
                            long start = (clickpos - 200000 < 0 ? 0 : (clickpos - 200000));
                            long endPos = start + CACHE_TIME;
                            if (endPos > totalDuration) {
                                endPos = totalDuration;
                            }
                            System.out.println("***### 正向异常，添加 seek: " + start + "--" + endPos);
                            seekStartUs.set(start); // 重新入缓存尝试
                            seekEndUs.set(endPos);
                            addTail.set(true);
                        }
                        return null;
                    }
                    // clickpos在范围内，则定位到位置
                    for (int i = 0; i < frameList.size(); i++) {
                        frameInfo = frameList.get(i);
                        if (frameInfo.getPts() >= clickpos) {
                            System.out.println("***### 正向获取帧 pts: " + frameInfo.getPts() + "  clickpos: " + clickpos + "  size: " + frameList.size());
                            // Once the matched frame is 150 or more frames in, the head is trimmed
                            // to leave 125 frames; fewer than 100 frames after the match then
                            // triggers a request for 8 s following the tail.
                            if (i >= 150) {
                                while (frameList.size() > 125) {
                                    frameList.removeFirst();
                                }
                            }
                            if (frameList.size() - i < 100) {
                                if (seekStartUs.get() < 0) {
                                    long start = frameList.getLast().getPts();
                                    long endPos = start + CACHE_TIME;
                                    if (endPos > totalDuration) {
                                        endPos = totalDuration;
                                    }
                                    System.out.println("***### 正向获取帧缓存不足，添加 seek: " + start + "--" + endPos);
                                    seekStartUs.set(start);
                                    seekEndUs.set(endPos);
                                    addTail.set(true);
                                }
                            }
                            return frameInfo;
                        }
                    }
                } else {
                    // A backward click outside the cache clears it and requests the 8 s before the
                    // click plus 200 ms in prepend mode: click 12,000,000 gives 4,000,000 to
                    // 12,200,000, while click 5,000,000 starts at 0.
                    if (clickpos > tailPts || clickpos < headPts) { // 超出范围，开启seek操作，同时不能再进行step操作
                        System.out.println("***### 反向超出范围，最小：" + headPts + " 最大: " + tailPts + " clickpos" + clickpos +"  size: " + frameList.size());
                        frameList.clear(); // 全部清空
                        if (seekStartUs.get() < 0) {
                            long start = (clickpos - CACHE_TIME < 0 ? 0 : (clickpos - CACHE_TIME));
                            long endPos = start + CACHE_TIME + TIME_INTERVAL;
                            if (endPos > totalDuration) {
                                endPos = totalDuration;
                            }
                            System.out.println("***### 反向异常，添加 seek: " + start + "--" + endPos);
                            seekStartUs.set(start); // 重新入缓存尝试
                            seekEndUs.set(endPos);
                            addTail.set(false);
                        }
                        return null;
                    }
                    // clickpos在范围内，则定位到位置
                    for (int i = 0; i < frameList.size(); i++) {
                        frameInfo = frameList.get(i);
                        long pts = frameInfo.getPts();
                        System.out.println("***###============反向获取帧: " + " pts: " + pts + " clickPos: " + clickpos + " size: " + frameList.size());
                        // Backward lookup accepts a frame up to 50 ms (TIME_INTERVAL / 4) before
                        // the click.
                        if (pts >= clickpos - TIME_INTERVAL / 4) {
                            // When the match is within the first 100 frames, the tail is cut to
                            // 100 frames past it and the 8 s before the head are requested in
                            // prepend mode.
                            if (i <= 100) {
                                while (frameList.size() > i + 100) {
                                    frameList.removeLast();
                                }
                                if (seekStartUs.get() < 0) {
                                    long tailts = frameList.getFirst().getPts();
                                    long start = tailts - CACHE_TIME;
                                    if (start < 0) {
                                        start = 0;
                                    }
                                    System.out.println("***### 反向获取缓存不足，添加 seek: " + start + "--" + tailts);
                                    seekStartUs.set(start);
                                    seekEndUs.set(tailts);
                                    addTail.set(false);
                                }
                            }
                            return frameInfo;
                        }
                    }
                }
            } else {
                // An empty cache in step mode posts the same forward or backward request as an
                // out-of-range click, and shows nothing this time.
                if (direct) {
                    if (seekStartUs.get() < 0) { // 第一次step不判断范围
                        long start = (clickpos - 200000 < 0 ? 0 : (clickpos - 200000));
                        long endPos = start + CACHE_TIME;
                        if (endPos > totalDuration) {
                            endPos = totalDuration;
                        }
                        System.out.println("***### 正向异常，添加 seek: " + start + "--" + endPos);
                        seekStartUs.set(start); // 重新入缓存尝试
                        seekEndUs.set(endPos);
                        addTail.set(true);
                    }
                } else {
                    if (seekStartUs.get() < 0) {
                        long start = (clickpos - CACHE_TIME < 0 ? 0 : (clickpos - CACHE_TIME));
                        long endPos = start + CACHE_TIME + TIME_INTERVAL;
                        if (endPos > totalDuration) {
                            endPos = totalDuration;
                        }
                        System.out.println("***### 反向异常，添加 seek: " + start + "--" + endPos);
                        seekStartUs.set(start); // 重新入缓存尝试
                        seekEndUs.set(endPos);
                        addTail.set(false);
                    }
                }
                return null;
            }
        }

        return frameInfo;
    }

    /**
     * Clears the cache and sets STOPPED, which makes both thread loops exit; it does not wait for
     * them, since release() does the joining.
     */
    public synchronized void stop() {
        if (currentState.get() == STATE_STOPPED) {
            return;
        }
        synchronized (frameObj) {
            frameList.clear();
            frameTempList.clear();
        }

        currentState.set(STATE_STOPPED);
    }

    /**
     * Starts the codec configured by the constructor and sets PAUSE before launching the threads,
     * so the render thread shows a first frame and then idles until a click or resume().
     */
    public synchronized void start() {
        frameList.clear();
        frameTempList.clear();
        curCodec.start();
        currentState.set(STATE_PAUSE);
        Runnable decoderRunnable = new DecoderRunnable();
        decoderThread = new Thread(decoderRunnable, "ring.player.video.decoderThread");
        decoderThread.start();

        Runnable renderRunnable = new RenderRunnable();
        renderThread = new Thread(renderRunnable, "ring.player.video.renderThread");
        renderThread.start();
    }
}
