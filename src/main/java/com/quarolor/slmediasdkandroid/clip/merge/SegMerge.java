/*
 * Merges a list of clips into one MPEG-4 file. start opens a MediaMuxer on a path or, from API 26,
 * on a file descriptor, then starts an AudioMerge and a VideoMerge that report back through the
 * two MuxerListener fields. Each listener adds its track under a shared lock, and the second track
 * to arrive starts the muxer and wakes any writer blocked in onWriteSample, so no sample is
 * written before both tracks exist. Video timestamps measured against the duration from onDuration
 * drive progress callbacks. Once both listeners report onFinish, finish closes the muxer and calls
 * onComplete; stop and release tear everything down early.
 */
package com.quarolor.slmediasdkandroid.clip.merge;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class SegMerge {

    public static final String TAG = "SegMerge";

    /**
     * Monitor for track registration, muxer start and finish; a writer that arrives early waits on
     * it until the muxer is started.
     */
    private final Object lock = new Object();
    public ProcessListener mListener;
    private List<ClipFileInfo> mInputVideos;
    private float mSpeed = 1.0f;
    private String mOutputFilePath;
    private FileDescriptor mOutputFd;
    private AudioMerge mAudioMerge;
    private VideoMerge mVideoMerge;
    private MediaMuxer mMuxer;
    private volatile boolean mIsAudioAdded = false;
    private volatile boolean mIsVideoAdded = false;
    private int mMuxerVideoTrack;
    private int mMuxerAudioTrack;
    /**
     * Both end flags must be true before finish closes the muxer; close and stop reset them.
     */
    private boolean mIsVideoEnd = false;
    private boolean mIsAudioEnd = false;
    private boolean mMuxerStarted = false;
    private boolean mIsStop = false;
    /**
     * Total input duration in microseconds, set by the video listener's onDuration; while it is
     * zero, no progress is reported.
     */
    private long mDuration = 0;
    private GlFilter filter = null;

    public void setFilter(@NonNull GlFilter filter) {
        this.filter = filter;
    }

    /**
     * Receives the video track's format, samples, duration and end from VideoMerge, and is the
     * only source of progress updates.
     */
    private final MuxerListener videoMuxerListener = new MuxerListener() {

        @Override
        public void onAddTrack(int streamType, MediaFormat mediaFormat) {
            synchronized (lock) {
                // Nothing is added once the muxer has been nulled by close or release.
                if (mMuxer == null) {
                    return;
                }
                mMuxerVideoTrack = mMuxer.addTrack(mediaFormat);
                mIsVideoAdded = true;
                // Whichever track is added second starts the muxer, because MediaMuxer accepts
                // addTrack only before start.
                if (mIsAudioAdded && mIsVideoAdded) {
                    mMuxer.start();
                    mMuxerStarted = true;
                    lock.notify();
                }
            }
        }

        @Override
        public void onWriteSample(int streamType, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
            // Checks without the lock first, then checks again under it before waiting, so a
            // writer that arrives after start never blocks, and one that arrives earlier sleeps
            // until the other onAddTrack notifies.
            if (!mMuxerStarted) {
                synchronized (lock) {
                    if (!mMuxerStarted) {
                        try {
                            lock.wait();
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }
            }
            // The product and division are done in long arithmetic before widening to double. With
            // a 10 000 000 µs total, a sample at 2 550 000 µs gives 25. Results of 100 or more are
            // held at 99, so onProgress never reports 100.
            if (mDuration > 0 && bufferInfo.presentationTimeUs > 0) {
                double progress = bufferInfo.presentationTimeUs * 100 / mDuration;
                if (progress >= 100) {
                    progress = 99;
                }
                if (mListener != null) {
                    mListener.onProgress(progress);
                }
            }
            mMuxer.writeSampleData(mMuxerVideoTrack, byteBuffer, bufferInfo);
        }

        @Override
        public void onDuration(long duration) {
            mDuration = duration;
        }

        @Override
        public void onFinish() {
            // Marks video as done; finish only closes the muxer once audio has also ended.
            mIsVideoEnd = true;
            finish();
        }
    };

    private final MuxerListener audioMuxerListener = new MuxerListener() {

        @Override
        public void onAddTrack(int streamType, MediaFormat mediaFormat) {
            synchronized (lock) {
                if (mMuxer == null) {
                    return;
                }
                mMuxerAudioTrack = mMuxer.addTrack(mediaFormat);
                mIsAudioAdded = true;
                if (mIsAudioAdded && mIsVideoAdded) {
                    mMuxer.start();
                    mMuxerStarted = true;
                    lock.notify();
                }
            }
        }

        @Override
        public void onWriteSample(int streamType, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
            if (!mMuxerStarted) {
                synchronized (lock) {
                    if (!mMuxerStarted) {
                        try {
                            lock.wait();
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }
            }
            mMuxer.writeSampleData(mMuxerAudioTrack, byteBuffer, bufferInfo);
        }

        // The audio duration is ignored, so progress follows the video timeline only.
        @Override
        public void onDuration(long duration) {
        }

        @Override
        public void onFinish() {
            mIsAudioEnd = true;
            finish();
        }
    };

    /**
     * Stops the muxer only if it was started, because MediaMuxer.stop throws on a muxer that never
     * started. Nulling the fields makes later listener calls to onAddTrack return early.
     */
    private void close() {
        if (mMuxer != null) {
            if (mMuxerStarted) {
                mMuxer.stop();
            }
            mMuxer.release();
            mIsAudioEnd = false;
            mIsVideoEnd = false;
            mMuxer = null;
            mAudioMerge = null;
            mVideoMerge = null;
        }
    }

    /**
     * Called from both onFinish handlers, possibly on different threads; under the lock, only a
     * call that sees both end flags set closes the muxer and reports onComplete.
     */
    public void finish() {
        synchronized (lock) {
            if (mIsAudioEnd && mIsVideoEnd) {
                close();
                if (mListener != null) {
                    mListener.onComplete();
                }
            }
        }
    }

    /**
     * Runs stop once, then drops the references so that a later onAddTrack finds no muxer.
     */
    public void release() {
        if (!mIsStop) {
            stop();
        }
        mMuxer = null;
        mAudioMerge = null;
        mVideoMerge = null;
        mIsStop = true;
    }

    public void setListener(ProcessListener listener) {
        mListener = listener;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    /**
     * Sets the input clips and the output file path.
     */
    public void setVideoFiles(List<ClipFileInfo> videoFiles, String videoFilePath) {
        mInputVideos = videoFiles;
        mOutputFilePath = videoFilePath;
        mOutputFd = null;
    }

    /**
     * Returns without doing anything when there are no clips or no output target, when creating
     * the muxer fails, or when only a descriptor is set below API 26.
     */
    public void start() {
        if (mInputVideos == null || mInputVideos.size() == 0) {
            return;
        }

        if (TextUtils.isEmpty(mOutputFilePath) && mOutputFd == null) {
            return;
        }
        // Clears the track flags so that this run waits for two fresh tracks before the muxer
        // starts.
        mIsAudioAdded = false;
        mIsVideoAdded = false;
        mMuxerStarted = false;

        try {
            if (mOutputFilePath != null) {
                // A path takes precedence; each setVideoFiles overload clears the other target.
                mMuxer = new MediaMuxer(mOutputFilePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mMuxer = new MediaMuxer(mOutputFd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            }
        } catch (IOException ie) {
            ie.printStackTrace();
        }

        if (mMuxer == null) {
            return;
        }

        // Both merges read the same clip list and are given the same speed before they start.
        mAudioMerge = new AudioMerge(mInputVideos, audioMuxerListener);
        mVideoMerge = new VideoMerge(mInputVideos, videoMuxerListener, filter);

        mAudioMerge.setSpeed(mSpeed);
        mVideoMerge.setSpeed(mSpeed);

        mAudioMerge.start();
        // VideoMerge.start only launches a worker thread and returns; the muxer is started later
        // from the listeners, in whichever order the tracks arrive.
        mVideoMerge.start();

        if (mListener != null) {
            mListener.onStart();
            mListener.onProgress(0);
        }
    }

    /**
     * VideoMerge.release sets its stop flag and joins its worker before the muxer is stopped, so
     * no video sample is written after that point, and a stopped VideoMerge skips onFinish at the
     * end of its loops.
     */
    public void stop() {
        if (mAudioMerge != null) {
            mAudioMerge.release();
            mAudioMerge = null;
        }
        if (mVideoMerge != null) {
            mVideoMerge.release();
            mVideoMerge = null;
        }
        if (mMuxer != null) {
            if (mMuxerStarted) {
                mMuxer.stop();
            }
            mMuxer.release();
        }

        // Clears the end flags so that a late onFinish cannot complete a stopped run.
        mIsAudioEnd = false;
        mIsVideoEnd = false;
        mIsStop = true;
    }

    /**
     * Clears the path so that start opens the muxer on this descriptor instead.
     */
    public void setVideoFiles(List<ClipFileInfo> videoFiles, FileDescriptor videoFileFd) {
        mInputVideos = videoFiles;
        mOutputFilePath = null;
        mOutputFd = videoFileFd;
    }

    /**
     * onProgress receives values from 0 to 99, derived from video timestamps.
     */
    public interface ProcessListener {

        void onStart();

        void onProgress(double progress);

        void onComplete();
    }
}
