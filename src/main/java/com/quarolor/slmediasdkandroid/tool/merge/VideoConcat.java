/*
 * Joins the video tracks of several files into one output stream by passing their compressed
 * samples, without decoding, to a WriterListener. start spawns a worker thread that runs prepare,
 * which opens one MediaExtractor per path, selects its first video track and sums the durations.
 * It then runs videoCat, which reads the files in list order and rewrites timestamps so they keep
 * rising across file boundaries. stop sets a volatile flag that the copy loop checks, then joins
 * the worker. Extractors in the info list are released by videoCat, or by videoWork when prepare
 * throws.
 */
package com.quarolor.slmediasdkandroid.tool.merge;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Size;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VideoConcat {
    public static final String TAG = "VideoConcat";
    private static final String MIME_TYPE = "video/avc";
    private static final int KEY_FRAME_RATE = 25;
    private static final int KEY_FRAME_INTERVAL = 3;
    private static final int BITRATE = 5000000;

    /**
     * Paths in the order they are joined.
     */
    private List<String> mInputVideos;
    private WriterListener mMuxer;
    private List<FileSteamInfo> mFileInfoList;
    /**
     * Running sum of track durations in microseconds.
     */
    private long mDration = 0;

    private int mWidth = 0;
    private int mHeight = 0;
    private int mOutWidth = 0;
    private int mOutHeight = 0;

    /**
     * Written by stop on the caller's thread and read by the copy loop on the worker thread.
     */
    private volatile boolean mIsStop = false;

    private Thread videoThread = null;

    public VideoConcat(List<String> videos, WriterListener muxer) {
        mInputVideos = videos;
        mMuxer = muxer;
        mFileInfoList = new ArrayList<>();
    }

    /**
     * Runs on the worker thread. An IOException from prepare skips videoCat; the opened extractors
     * are released and onFinish is still sent.
     */
    private void videoWork() {
        long videoStart = System.currentTimeMillis();
        try {
            prepare();
            videoCat();
        } catch (IOException e) {
            e.printStackTrace();
            for (FileSteamInfo info : mFileInfoList) {
                info.getMediaExtractor().release();
            }
            mMuxer.onFinish();
        }
        long videoEnd = System.currentTimeMillis();
        String endMessage = "*** video merge end, use " + (videoEnd - videoStart) + " ms ***";
    }

    public void prepare() throws IOException {
        MediaExtractor audioExtractor;

        //1.检测音视频是有可用轨
        int trackIndex = -1;
        MediaFormat format = null;
        // An empty list opens nothing, so get(0) below throws IndexOutOfBoundsException, which the
        // IOException handler in videoWork does not catch.
        for(int i = 0; i < mInputVideos.size(); i++) {
            audioExtractor = new MediaExtractor();
            audioExtractor.setDataSource(mInputVideos.get(i));
            // Reset per file. If no track is video, it stays -1 and prepare throws.
            trackIndex = -1;
            for (int j = 0; j < audioExtractor.getTrackCount(); j++) {
                format = audioExtractor.getTrackFormat(j);
                // Only the first video track counts; any later video tracks in the same file are
                // ignored.
                if (format.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    trackIndex = j;
                    break;
                }
            }
            if (trackIndex == -1) {
                audioExtractor.release();
                throw new IOException("no video track in " + mInputVideos.get(i));
            }

            Size size = null;
            // 保存第一个视频的输出宽高
            if(i == 0){
                mWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                mHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                size = new Size(mWidth, mHeight);
            }else{
                int width = format.getInteger(MediaFormat.KEY_WIDTH);;
                int height = format.getInteger(MediaFormat.KEY_HEIGHT);
                size = new Size(width, height);
            }

            // For example, files of 3 s and 5 s add up to 8,000,000 µs, which is reported once
            // through onDuration.
            mDration += format.getLong(MediaFormat.KEY_DURATION);

            int rotation = 0;
            if(format.containsKey(MediaFormat.KEY_ROTATION))
                rotation = format.getInteger(MediaFormat.KEY_ROTATION);
            // Selecting the track makes readSampleData in videoCat return only this track's
            // samples.
            audioExtractor.selectTrack(trackIndex);
            FileSteamInfo fileSteamInfo = new FileSteamInfo();
            fileSteamInfo.setTrackIndex(trackIndex);
            fileSteamInfo.setMediaExtractor(audioExtractor);
            fileSteamInfo.setMediaFormat(audioExtractor.getTrackFormat(trackIndex));
            fileSteamInfo.setRotation(rotation);
            fileSteamInfo.setResolution(size);
            mFileInfoList.add(fileSteamInfo);
        }

        // Sent before videoCat calls onAddTrack, so the listener learns the total length before
        // any track exists.
        mMuxer.onDuration(mDration);

        FileSteamInfo fileSteamInfo = mFileInfoList.get(0);

        // 计算输出分辨率
        mOutWidth = mWidth;
        mOutHeight = mHeight;
    }

    public void release() {
        // A second call, or a call after stop, does nothing.
        if(!mIsStop) {
            stop();
        }
    }

    /**
     * Returns at once; prepare and videoCat both run on the new thread.
     */
    public void start() {
        Runnable runnable = new VideoRunnable();
        videoThread = new Thread(runnable, "ring.tool.merge.videoThread");
        videoThread.start();
    }

    public void stop() {
        // If this is set during prepare, the copy loop never runs a pass, the extractors are
        // released and no onFinish is sent.
        mIsStop = true;
        if(videoThread != null) {
            try {
                // Blocks until the worker has left videoCat and released its extractors; if the
                // caller is interrupted, the wait ends early but the field is still cleared.
                videoThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            videoThread = null;
        }
    }

    /**
     * Copies every sample into one output track whose format comes from the first file, so samples
     * from later files are written under that format. Extractor sample flags go straight into
     * BufferInfo.flags, which is what the lint suppression covers.
     */
    @SuppressLint("WrongConstant")
    public void videoCat() {
        MediaExtractor audioExtractor = mFileInfoList.get(0).getMediaExtractor();
        int audioIndex = mFileInfoList.get(0).getTrackIndex();
        MediaFormat audioTrackFormat = audioExtractor.getTrackFormat(audioIndex);
        mMuxer.onAddTrack(WriterListener.MediaType.MEDIA_TYPE_VIDEO, audioTrackFormat);
        // 5,242,880 bytes is 5 MiB; each sample is read into the start of this one reused buffer.
        ByteBuffer byteBuffer = ByteBuffer.allocate(5242880);//分配内存 5M

        int fileIndex = 0;
        long lastMuxanPts = 0;
        long lastExtractorPts = 0;
        boolean startNew = false;
        boolean firstFrame = true;
        if(audioIndex != -1) {
            while (!mIsStop) {
                // A negative size means the current file has no samples left.
                int size = audioExtractor.readSampleData(byteBuffer, 0);
                if (size >= 0) {//当前轨道数据没读完
                    MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
                    mBufferInfo.size = size;
                    mBufferInfo.offset = 0;
                    mBufferInfo.flags = audioExtractor.getSampleFlags();

                    // Timestamp example: the first file's samples at 0, 40000 and 80000 µs are
                    // written as 0, 40000 and 80000. The next file's first sample is written as
                    // 90000, and its sample 40000 µs later in source time is written as 130000.
                    if(startNew){
                        mBufferInfo.presentationTimeUs = lastMuxanPts + 10 * 1000; // 切换文件时, 加10ms,保证不会比上一个的PTS小
                        startNew = false;
                    }else if (firstFrame) {
                        mBufferInfo.presentationTimeUs = 0;
                        firstFrame = false;
                    } else {
                        mBufferInfo.presentationTimeUs = lastMuxanPts + (audioExtractor.getSampleTime() - lastExtractorPts);
                    }

                    // Both values must be saved for every sample, because the next gap is measured
                    // in the current file's own time and then added to the output time.
                    lastMuxanPts = mBufferInfo.presentationTimeUs;
                    lastExtractorPts = audioExtractor.getSampleTime();
                    mMuxer.onWriteSample(WriterListener.MediaType.MEDIA_TYPE_VIDEO, byteBuffer, mBufferInfo);
                    audioExtractor.advance();
                } else {//这条轨道数据读完，开始读下一条轨道
                    // After the last file, fileIndex equals the list size, so the cleanup loop
                    // below has nothing to release.
                    fileIndex++;
                    if(fileIndex >= mFileInfoList.size())
                        break;
                    // The finished file's extractor is released before the next one is read; the
                    // last one is released after the loop.
                    audioExtractor.release();
                    //跳出并关闭上一个audioExtractor;
                    audioExtractor = mFileInfoList.get(fileIndex).getMediaExtractor();
                    startNew = true;
                }
            }
            // Releases the extractor in use when the loop ended, whether it ran out of files or
            // was stopped.
            audioExtractor.release();
            // Only a stopped run reaches this loop with entries left; it frees the extractors of
            // files it never read.
            for (int i = fileIndex + 1; i < mFileInfoList.size(); i++) {
                mFileInfoList.get(i).getMediaExtractor().release();
            }
            // onFinish marks normal completion; a stopped run sends nothing more to the listener.
            if (!mIsStop) {
                mMuxer.onFinish();
            }
        }
    }

    /**
     * Bridges Thread to videoWork so the whole join runs off the caller's thread.
     */
    private class VideoRunnable implements Runnable {
        @Override
        public void run() {
            videoWork();
        }
    }
}
