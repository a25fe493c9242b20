/*
 * Copies the first audio track of an MP4 source, without decoding it, into a new MPEG-4 audio file
 * on a worker thread. start() launches SyncRunnable, which calls getFileInfo() to open a
 * MediaExtractor on a path or content Uri and a MediaMuxer on a path or Uri descriptor. It then
 * moves samples one by one from the extractor to the muxer and reports progress. The extractor,
 * muxer, track index, duration and descriptor are fields shared by those two steps, and the
 * volatile isStop flag set by stop() or release() ends the copy loop early. release() joins the
 * worker, so it blocks until the output has been closed.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * 把mp4文件中的音频轨提取出来，变成一个m4a文件
 * <p>
 * 调用方法：
 * 1. 实例化
 * 2. 设置进度回调
 * 3. 调用start
 * 4. 调用stop可以强制退出，调用release释放资源
 */
public class Mp4ToM4a {
    private static final String TAG = "Mp4ToM4a";
    private static final double PROGRESS_UNKNOWN = -1.0f;
    private static final String AUDIO_PREFIX = "audio/";

    public interface ProgressListener {
        void onProgress(double progress);
    }

    private Context context;
    private final String srcFileName;
    private final String dstFileName;
    private final Uri srcUri;
    private final Uri dstUri;

    /**
     * Worker created by start(); release() joins it and clears it.
     */
    private Thread workThread = null;
    /**
     * Written by the caller's thread and read by the worker's loop, so it is volatile and the
     * worker sees a stop() without any locking.
     */
    volatile private boolean isStop;

    private MediaExtractor extractor;
    private MediaMuxer muxer;
    /**
     * Track index returned by MediaMuxer.addTrack and passed to every writeSampleData call.
     */
    private int audioTrackIndex;
    /**
     * Track duration in microseconds from KEY_DURATION; it stays -1 when the track does not report
     * one.
     */
    private long duration = -1;
    private ProgressListener progressListener;
    /**
     * Descriptor opened for a Uri destination, kept so run() can close it after the muxer is
     * released.
     */
    private ParcelFileDescriptor pfdDst;

    /**
     * Reads from a content Uri through context and writes to a file path. Each constructor sets
     * one source and one destination and leaves the other of each pair null, and getFileInfo()
     * uses the nulls to choose how to open them.
     */
    public Mp4ToM4a(Context context, @NonNull Uri srcUri, @NonNull String dstFileName) {
        this.context = context;
        this.srcFileName = null;
        this.dstFileName = dstFileName;
        this.srcUri = srcUri;
        this.dstUri = null;
    }

    public Mp4ToM4a(Context context, @NonNull Uri srcUri, @NonNull Uri dstUri) {
        this.context = context;
        this.srcFileName = null;
        this.dstFileName = null;
        this.srcUri = srcUri;
        this.dstUri = dstUri;
    }

    public Mp4ToM4a(Context context, @NonNull String srcFileName, @NonNull Uri dstUri) {
        this.context = context;
        this.srcFileName = srcFileName;
        this.dstFileName = null;
        this.srcUri = null;
        this.dstUri = dstUri;
    }

    /**
     * Path-only form: context stays null, because neither the source nor the destination goes
     * through a ContentResolver.
     */
    public Mp4ToM4a(@NonNull String srcFileName, @NonNull String dstFileName) {
        this.srcFileName = srcFileName;
        this.dstFileName = dstFileName;
        this.srcUri = null;
        this.dstUri = null;
    }

    /**
     * Opens the source, selects the first audio track and creates and starts the muxer for it. Returns
     * false when the source cannot be opened or no muxer was created, and the worker then stops
     * without writing anything.
     */
    private boolean getFileInfo() {
        extractor = new MediaExtractor();
        try {
            // A null file name means the source is the Uri, which needs the context.
            if (null == srcFileName) {
                extractor.setDataSource(context, srcUri, null);
            } else {
                extractor.setDataSource(srcFileName);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        audioTrackIndex = -1;
        for (int i = 0; i < extractor.getTrackCount(); ++i) {
            MediaFormat mf = extractor.getTrackFormat(i);
            String mime = mf.getString(MediaFormat.KEY_MIME);
            // Only the first audio track that passes this test is selected and added; the loop
            // ends after it.
            if (mime.startsWith(AUDIO_PREFIX)) {
                extractor.selectTrack(i);
                if (mf.containsKey(MediaFormat.KEY_DURATION)) {
                    duration = mf.getLong(MediaFormat.KEY_DURATION);
                }
                try {
                    if (null != dstFileName) {
                        muxer = new MediaMuxer(dstFileName, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    } else {
                        // Opened in read-write mode; the descriptor stays open while the muxer
                        // writes and is closed by run().
                        pfdDst = context.getContentResolver().openFileDescriptor(dstUri, "rw");
                        Objects.requireNonNull(pfdDst);
                        FileDescriptor fd = pfdDst.getFileDescriptor();
                        // MediaMuxer's FileDescriptor constructor exists only from API 26, so on
                        // older devices a Uri destination leaves muxer null and getFileInfo()
                        // reports failure.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            muxer = new MediaMuxer(fd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (null == muxer) {
                    return false;
                }
                // The format is taken straight from the source track, so the output keeps the
                // original codec. start() must come after addTrack and before any writeSampleData.
                audioTrackIndex = muxer.addTrack(mf);
                muxer.start();
                break;
            }
        }
        return null != muxer;
    }


    /**
     * 停止并释放创建的线程
     */
    public void release() {
        if (!isStop) {
            this.isStop = true;
        }
        if (null != workThread) {
            try {
                workThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            workThread = null;
        }
    }

    /**
     * 设置进度回调
     *
     * @param listener
     */
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    private class SyncRunnable implements Runnable {
        @Override
        public void run() {
            if (!getFileInfo()) {
                extractor.release();
                try {
                    if (null != pfdDst) {
                        pfdDst.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.presentationTimeUs = 0;
            // 单个采样的读取缓冲区，大小为2MB
            ByteBuffer buffer = ByteBuffer.allocate(2048 * 1024);
            // Each pass copies one compressed sample. readSampleData returns a negative size once
            // the selected track has no more samples.
            while (!isStop) {
                int sz = extractor.readSampleData(buffer, 0);
                if (sz < 0) {
                    break;
                }
                info.offset = 0;
                info.size = sz;
                // Sample flags and timestamp pass through unchanged, so the muxer keeps the
                // source's sync points and timing.
                info.flags = extractor.getSampleFlags();
                info.presentationTimeUs = extractor.getSampleTime();
                muxer.writeSampleData(audioTrackIndex, buffer, info);
                extractor.advance();
                if (progressListener != null) {
                    // Fraction of the track copied so far, capped at 1.0; for example, a sample at
                    // 2,500,000 µs in a 10,000,000 µs track gives 0.25.
                    double percentage = Math.min(1.0, info.presentationTimeUs / (double) duration);
                    progressListener.onProgress(percentage);
                }
            }
            // Teardown runs whether the loop ended at the last sample or through stop(); the
            // descriptor is closed only after the muxer is released.
            extractor.release();
            try {
                muxer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            muxer.release();
            try {
                if (null != pfdDst) {
                    pfdDst.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reported even when the copy was cut short by stop().
            if (progressListener != null) {
                progressListener.onProgress(1.0);
            }
        }
    }

    /**
     * 开始，调用后拷贝音频到目标文件
     */
    public void start() {
        // Clears the flag so that an instance stopped earlier can run again; each call starts a
        // new worker thread.
        isStop = false;
        SyncRunnable sr = new SyncRunnable();
        workThread = new Thread(sr, "ring.shortvideo.mp4tom4a.thread");
        workThread.start();
    }

    /**
     * 用户可以调用这个强制退出，但需要调用release方法释放资源。
     */
    public void stop() {
        isStop = true;
    }
}
