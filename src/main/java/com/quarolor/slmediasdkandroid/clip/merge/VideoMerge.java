/*
 * Produces the video track of a merge on a worker thread and passes format, duration, samples and
 * end-of-stream to a MuxerListener. prepare opens an extractor and a decoder for each clip, sums
 * the durations and chooses a path. If every clip matches the first clip's size and neither speed
 * nor filter is set, videoCat copies compressed samples straight through. Otherwise videoMerge
 * decodes each clip onto a DecoderSurface built with the filter, draws into an EGL surface that
 * feeds an H.264 encoder, and forwards the encoder output. Both paths rewrite timestamps so that
 * each clip continues after the previous one, with a fixed step at each clip boundary, and both
 * skip onFinish when stop was called.
 */
package com.quarolor.slmediasdkandroid.clip.merge;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Size;

import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLCore;
import com.quarolor.slmediasdkandroid.shortVideo.egl.RootEGLCore;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.DecoderSurface;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VideoMerge {

    public static final String TAG = "VideoMerge";
    /**
     * Dequeue timeout in microseconds; the codec loops poll rather than block.
     */
    private static final int TIMEOUT_USEC = 10;
    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video Coding
    /**
     * Encoder bitrate of 5 000 000 bits per second.
     */
    private static final int BITRATE = 5000000;
    /**
     * Used as KEY_I_FRAME_INTERVAL, which MediaFormat counts in seconds.
     */
    private static final int KEY_FRAME_INTERVAL = 3;
    /**
     * Used as KEY_FRAME_RATE for the encoder format.
     */
    private static final int KEY_FRAME_RATE = 25;
    private List<ClipFileInfo> mInputVideos;
    private List<ClipSteamInfo> mClipInfoList;
    private GlFilter filter = null;
    private int mRotation = 0;
    private MediaFormat mVideoOutputFormat;
    private MediaCodec mEncoder;
    private EGLCore encoderSurface;

    private DecoderSurface decoderSurface;
    private Size inputResolution;
    private Size outputResolution;

    private MuxerListener mMuxer;
    private ByteBuffer[] decoderInputBuffers;
    private ByteBuffer[] encoderOutputBuffers;

    /**
     * Set when the encoder emits its end-of-stream buffer; it ends the videoMerge loop.
     */
    private boolean allDone = false;
    private boolean currentReadDone = false;
    /**
     * Set on a clip switch, so that the next sample read gets a fixed 10 000 µs step instead of a
     * difference measured against the previous clip.
     */
    private boolean isReadNew = false;
    /**
     * Input-side timeline: timestamps queued to the decoders, continuous across clips.
     */
    private long sampleTimeStamp = 0;
    private boolean isFirstSample = true;
    private long lastSampleTimeStamp = 0;

    private MediaCodec currentDecoder;
    private MediaExtractor currentExtractor;

    private boolean decoderRetry = false;
    private boolean encoderRetry = false;

    /**
     * Output-side counterpart of isReadNew; the first rendered frame of a new clip advances
     * encoderTimeStamp by 1000 µs.
     */
    private boolean isDecodeNew = false;
    /**
     * Output timeline in microseconds, built from differences between decoded timestamps;
     * lastEncoderTimeStamp holds the previous decoded pts.
     */
    private long encoderTimeStamp = 0;
    private long lastEncoderTimeStamp = 0;
    private long mDration = 0;
    /**
     * Index of the clip being decoded; after the last clip's end-of-stream it equals the clip
     * count.
     */
    private int currentIndex = 0;
    /**
     * Starts true; prepare clears it when clip sizes differ, when the speed is not 1 or when a
     * filter is set.
     */
    private boolean mRemux = true;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Encoder size for an unrotated first clip; it is swapped to 1280x720 when that clip is
     * rotated 90 or 270 degrees.
     */
    private int mOutWidth = 720;
    private int mOutHeight = 1280;
    private float mSpeed = 1.0f;
    /**
     * Output timestamp of the last frame kept when speeding up; -1 means no frame has been kept
     * yet.
     */
    private long mLastPts = -1;

    /**
     * Written by stop on the caller's thread and read by the worker loops, which end early once it
     * is set.
     */
    private volatile boolean mIsStop = false;
    private Thread videoThread = null;

    public VideoMerge(List<ClipFileInfo> inputvFiles, MuxerListener videoMuxerListener, GlFilter filter) {

        mInputVideos = inputvFiles;
        mMuxer = videoMuxerListener;
        mClipInfoList = new ArrayList<>();
        this.filter = filter;
        this.outputResolution = null;
        this.inputResolution = null;

    }

    /**
     * Body of the worker thread. An IOException during setup releases the opened clips and still
     * sends onFinish.
     */
    private void videoProcess() {

        // prepare runs on the worker thread, so the EGL context it makes current belongs to the
        // thread that later draws in videoMerge.
        try {
            prepare();
            if (mRemux) {
                videoCat();
            } else {
                videoMerge();
            }
        } catch (IOException ie) {
            ie.printStackTrace();
            // mClipInfoList holds only the clips that were fully set up before the failure.
            for (ClipSteamInfo clipInfo : mClipInfoList) {
                clipInfo.getMediaExtractor().release();
                clipInfo.getDecoder().release();
            }
            mMuxer.onFinish();
        }
    }

    /**
     * Polls the current decoder once. A rendered frame is drawn into the encoder's input surface
     * with a rewritten timestamp, and end-of-stream switches to the next clip or ends encoder
     * input. A try-again result sets decoderRetry, which is one of the two exit conditions of
     * videoMerge's inner loop.
     */
    public void decodeFrame(MediaCodec.BufferInfo decodeBufferInfo) {
        long pts;
        int decoderBufferIdx = currentDecoder.dequeueOutputBuffer(decodeBufferInfo, TIMEOUT_USEC);
        switch (decoderBufferIdx) {
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                break;
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                break;
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                decoderRetry = true;
                break;
            default:
                if (decoderBufferIdx >= 0) {
                    // Empty buffers and negative timestamps are released without rendering.
                    boolean doRender = (decodeBufferInfo.size != 0);
                    pts = decodeBufferInfo.presentationTimeUs;
                    if (pts < 0) {
                        doRender = false;
                    }
                    currentDecoder.releaseOutputBuffer(decoderBufferIdx, doRender);
                    if (doRender) {
                        // Across a clip boundary the decoded pts is not compared with the previous
                        // clip's pts; a 1000 µs step is used instead.
                        if (isDecodeNew) {
                            isDecodeNew = false;
                            encoderTimeStamp += 1000;//encoderTimeStamp increase 1ms
                        } else {
                            encoderTimeStamp += pts - lastEncoderTimeStamp;
                        }

                        if (mSpeed != 1.0) {
                            long newPts = encoderTimeStamp;
                            // Timestamps are divided by the speed. At speed 2 a frame at
                            // encoderTimeStamp 66 666 µs is stamped 33 333 µs; at speed 0.5 it is
                            // stamped 133 332 µs, and no frame is dropped.
                            long esPts = (long) (newPts / mSpeed);
                            if (mSpeed > 1) {
                                boolean first = false;
                                if (mLastPts == -1) {
                                    mLastPts = esPts;
                                    first = true;
                                }
                                // When speeding up, frames closer than 33 000 µs to the last kept
                                // frame are dropped. At speed 2 with 33 333 µs input spacing,
                                // esPts runs 0, 16 666, 33 333: the first frame is kept, the
                                // second is dropped (gap 16 666) and the third is kept, becoming
                                // the new mLastPts.
                                long dec = esPts - mLastPts;
                                if (dec < 33000) {
                                    if (first) {
                                        doRender = true;
                                    } else {
                                        doRender = false;
                                    }
                                } else {
                                    mLastPts = esPts;
                                }
                            }
                            if (doRender) {
                                decoderSurface.awaitNewImage();
                                decoderSurface.drawImage(esPts);
                                // Multiplying by 1000 converts microseconds to nanoseconds.
                                encoderSurface.setPresentationTime(esPts * 1000);
                                encoderSurface.swapBuffer();
                            } else {
                                // The frame was still released with render set, so awaitNewImage
                                // is called for it even though nothing is drawn.
                                decoderSurface.awaitNewImage();
                            }
                        } else {
                            decoderSurface.awaitNewImage();
                            decoderSurface.drawImage(encoderTimeStamp);
                            encoderSurface.setPresentationTime(encoderTimeStamp * 1000);
                            encoderSurface.swapBuffer();
                        }
                    }

                    // Updated for every output buffer, rendered or not, so the next difference is
                    // measured from this pts.
                    lastEncoderTimeStamp = pts;
                    if ((decodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        currentIndex += 1;

                        // The next clip's decoder was created in prepare but not configured; it
                        // gets a new DecoderSurface sized for its own resolution, and the old
                        // extractor, decoder and surface are released first.
                        if (currentIndex < mClipInfoList.size()) {
                            currentExtractor.release();
                            currentExtractor = null;
                            currentExtractor = mClipInfoList.get(currentIndex).getMediaExtractor();

                            currentDecoder.stop();
                            currentDecoder.release();
                            currentDecoder = null;
                            currentDecoder = mClipInfoList.get(currentIndex).getDecoder();
                            if (decoderSurface != null) {
                                decoderSurface.releaseWithOutGroup();
                            }

                            inputResolution = mClipInfoList.get(currentIndex).getResolution();
                            decoderSurface = new DecoderSurface(filter);
                            decoderSurface.applyParam();
                            decoderSurface.setFillMode(FillMode.PRESERVE_ASPECT_FIT);
                            decoderSurface.setOutputResolution(outputResolution);
                            decoderSurface.setInputResolution(inputResolution);

                            MediaFormat inputFormat = mClipInfoList.get(currentIndex).getMediaFormat();
                            currentDecoder.configure(inputFormat, decoderSurface.getSurface(), null, 0);
                            currentDecoder.start();
                            // Input buffer indexes belong to the decoder, so the array must be
                            // refreshed before readNextSample uses it.
                            decoderInputBuffers = currentDecoder.getInputBuffers();

                            currentReadDone = false;
                            isDecodeNew = true;
                            isReadNew = true;
                        } else {
                            // After the last clip, end of input goes to the encoder; its
                            // end-of-stream output then sets allDone in encodeFrame.
                            mEncoder.signalEndOfInputStream();
                            currentReadDone = true;
                        }
                    }
                }
                break;
        }

    }

    /**
     * Polls the encoder once and forwards its output to the listener. The format-change result
     * registers the track, which may start the muxer.
     */
    public void encodeFrame(MediaCodec.BufferInfo encodeBufferInfo) {
        int encoderBufferIdx = mEncoder.dequeueOutputBuffer(encodeBufferInfo, TIMEOUT_USEC);
        switch (encoderBufferIdx) {
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                encoderOutputBuffers = mEncoder.getOutputBuffers();
                break;
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                MediaFormat newFormat = mEncoder.getOutputFormat();
                mMuxer.onAddTrack(1, newFormat);
                break;
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                encoderRetry = true;
                break;
            default:
                if (encoderBufferIdx >= 0) {
                    // The end-of-stream buffer is not forwarded and stops the loop in videoMerge.
                    allDone = ((encodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0);
                    if (!allDone) {
                        if ((encodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            // Codec-config buffers get size zero so they are not written as
                            // samples, since the track format passed to onAddTrack already carries
                            // them.
                            encodeBufferInfo.size = 0;
                        }

                        ByteBuffer encodedData = encoderOutputBuffers[encoderBufferIdx];

                        if (encodeBufferInfo.size > 0) {
                            // May block inside the listener until the audio track is also added
                            // and the muxer has started.
                            mMuxer.onWriteSample(1, encodedData, encodeBufferInfo);
                        }
                        mEncoder.releaseOutputBuffer(encoderBufferIdx, false);
                    }
                }
                break;
        }

    }

    /**
     * init resource
     *
     * @throws IOException
     */
    public void prepare() throws IOException {
        int videoTrackIndex;
        Size resolution;
        MediaFormat inputFormat = null;
        // For each clip, opens an extractor, takes its first video track and creates a decoder for
        // its MIME type. The decoder is configured later, when that clip is reached.
        for (int i = 0; i < mInputVideos.size(); i++) {
            MediaExtractor mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(mInputVideos.get(i).getPath());
            videoTrackIndex = -1;

            int trackCount = mediaExtractor.getTrackCount();

            for (int j = 0; j < trackCount; j++) {
                inputFormat = mediaExtractor.getTrackFormat(j);
                // Takes the first video track. If a clip has none, videoTrackIndex stays -1 and
                // prepare throws.
                if (inputFormat.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    videoTrackIndex = j;
                    break;
                }
            }
            if (videoTrackIndex == -1) {
                mediaExtractor.release();
                throw new IOException("no video track in " + mInputVideos.get(i).getPath());
            }

            // The first clip fixes the reference size; any later clip of a different size rules
            // out remuxing.
            if (i == 0) {
                mWidth = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
                mHeight = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                resolution = new Size(mWidth, mHeight);
            } else {
                int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
                int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                resolution = new Size(width, height);
                if (mRemux && ((mWidth != width) || (mHeight != height))) {
                    mRemux = false;
                }
            }
            // Durations are summed in microseconds and reported once through onDuration before any
            // sample is written.
            mDration += inputFormat.getLong(MediaFormat.KEY_DURATION);

            int rotation = 0;
            if (inputFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                rotation = inputFormat.getInteger(MediaFormat.KEY_ROTATION);
            }


            // Selecting the track here lets videoCat and readNextSample read from each extractor
            // without further setup.
            mediaExtractor.selectTrack(videoTrackIndex);

            ClipSteamInfo clipStreamInfo = new ClipSteamInfo();
            clipStreamInfo.setTrackIndex(videoTrackIndex);
            clipStreamInfo.setMediaExtractor(mediaExtractor);

            MediaCodec decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            MediaFormat decoderInputFormat = mediaExtractor.getTrackFormat(videoTrackIndex);
            clipStreamInfo.setDecoder(decoder);
            clipStreamInfo.setMediaFormat(decoderInputFormat);
            clipStreamInfo.setRotation(rotation);
            clipStreamInfo.setResolution(resolution);
            mClipInfoList.add(clipStreamInfo);
        }

        // A speed change or a filter requires re-encoding instead of plain remuxing.
        if (mSpeed != 1.0 || filter != null) {
            mRemux = false;
        }

        mMuxer.onDuration(mDration);

        ClipSteamInfo clipStreamInfo = mClipInfoList.get(0);

        int encoderWidth = mOutWidth;
        int encoderHeight = mOutHeight;
        // The rotation of the first clip alone chooses the orientation. At 90 degrees the format
        // is created as 1280x720.
        if (clipStreamInfo.getRotation() == 0 || clipStreamInfo.getRotation() == 180) {
            mVideoOutputFormat = MediaFormat.createVideoFormat(MIME_TYPE, encoderWidth, encoderHeight);
        } else {
            mVideoOutputFormat = MediaFormat.createVideoFormat(MIME_TYPE, encoderHeight, encoderWidth);
        }
        mVideoOutputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mVideoOutputFormat.setInteger(MediaFormat.KEY_BIT_RATE, BITRATE);
        mVideoOutputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, KEY_FRAME_RATE);
        mVideoOutputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, KEY_FRAME_INTERVAL);

        // Remuxing needs no encoder, so mEncoder and encoderSurface stay null on that path.
        if (mRemux) {
            return;
        }

        mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        mEncoder.configure(mVideoOutputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        // The encoder's input surface is wrapped in an EGL surface, and its context is made
        // current before the encoder starts, so that draws in decodeFrame reach the encoder.
        encoderSurface = RootEGLCore.getInstance().fork(false, mEncoder.createInputSurface(), 2, 2);

        encoderSurface.makeCurrContext();

        mEncoder.start();
    }

    /**
     * read sample to decoder
     */
    public void readNextSample() {
        // Returns when no input buffer is free; videoMerge tries again on its next pass.
        int inputBufferId = currentDecoder.dequeueInputBuffer(TIMEOUT_USEC);
        if (inputBufferId < 0) {
            return;
        }

        ByteBuffer inputBuffer = decoderInputBuffers[inputBufferId];
        inputBuffer.clear();
        int dataSize = currentExtractor.readSampleData(inputBuffer, 0);
        // A negative size means the clip has no more samples; an empty end-of-stream buffer is
        // queued, and the decoder later reports it in decodeFrame.
        if (dataSize < 0) {
            currentReadDone = true;
            currentDecoder.queueInputBuffer(inputBufferId, 0, 0, 0,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
            // Timestamps restart from 0 for the first sample, then add each source gap. With
            // samples at 0, 33 333 and 66 666 µs in the first clip, the second clip's first sample
            // is queued at 76 666 µs and its later samples follow its own gaps.
            if (isReadNew) {
                sampleTimeStamp += 10000;//sampleTimeStamp increase 10ms
                isReadNew = false;
            } else {
                if (isFirstSample) {
                    sampleTimeStamp = 0;
                    isFirstSample = false;
                } else {
                    sampleTimeStamp += currentExtractor.getSampleTime() - lastSampleTimeStamp;
                }
            }
            lastSampleTimeStamp = currentExtractor.getSampleTime();
            currentDecoder.queueInputBuffer(inputBufferId, 0, dataSize,
                    sampleTimeStamp, 0);

            currentExtractor.advance();
        }

    }

    /**
     * Idempotent: after the first stop, later calls do nothing.
     */
    public void release() {
        if (!mIsStop) {
            stop();
        }
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void start() {
        Runnable videoRunnable = new VideoRunnable();
        videoThread = new Thread(videoRunnable, "ring.clip.merge.videoThread");
        videoThread.start();
    }

    /**
     * Blocks the caller until the worker thread has left its loop and released its codecs.
     */
    public void stop() {
        mIsStop = true;

        if (videoThread != null) {
            try {
                videoThread.join();
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            videoThread = null;
        }
    }

    /**
     * Copies compressed samples from each clip in turn into the track registered from the first
     * clip's format. This is valid because prepare only keeps this path when every clip matches
     * the first clip's size.
     */
    public void videoCat() {

        int audioCount = 0;

        MediaExtractor curMediaExtractor = mClipInfoList.get(0).getMediaExtractor();
        int currAudioTrackIndex = mClipInfoList.get(0).getTrackIndex();

        MediaFormat videoMediaFormat = curMediaExtractor.getTrackFormat(currAudioTrackIndex);
        // The track is added before any sample is written; a write made before the other track is
        // added blocks in the listener.
        mMuxer.onAddTrack(1, videoMediaFormat);

        // One heap buffer of 5 242 880 bytes is reused for every sample, and each sample is passed
        // on before it is overwritten.
        ByteBuffer byteBuffer = ByteBuffer.allocate(5242880);

        if (currAudioTrackIndex != -1) {
            MediaCodec.BufferInfo readInfo;
            long currentSampleTimeUs = 0;
            long lastSampleTimeUs = 0;

            long mPts = 0;
            long durationUs = 0;

            boolean isReset = false;
            boolean isFirst = true;

            while (!mIsStop) {

                int readSampleData = curMediaExtractor.readSampleData(byteBuffer, 0);
                if (readSampleData >= 0) {
                    readInfo = new MediaCodec.BufferInfo();
                    readInfo.offset = 0;
                    readInfo.size = readSampleData;
                    // Each copied sample keeps the key-frame state of its source sample.
                    readInfo.flags = (curMediaExtractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    // Timestamps are rebased: 0 for the first sample, then the previous output
                    // plus the source gap, and a fixed 10 000 µs after each clip switch. With a
                    // clip ending at output 1 000 000 µs, the next clip's first sample is written
                    // at 1 010 000 µs.
                    if (isReset) {
                        isReset = false;
                        durationUs = 10000;
                        readInfo.presentationTimeUs = mPts + durationUs;
                    } else {
                        if (isFirst) {
                            isFirst = false;
                            mPts = 0;
                            durationUs = 0;
                            readInfo.presentationTimeUs = 0;
                        } else {
                            currentSampleTimeUs = curMediaExtractor.getSampleTime();
                            durationUs = currentSampleTimeUs - lastSampleTimeUs;
                            readInfo.presentationTimeUs = mPts + durationUs;
                        }
                    }
                    mPts = readInfo.presentationTimeUs;
                    lastSampleTimeUs = curMediaExtractor.getSampleTime();

                    mMuxer.onWriteSample(1, byteBuffer, readInfo);
                    curMediaExtractor.advance();
                } else {//this video track read finish

                    // The counter is the index of the next clip. Its extractor already has its
                    // track selected from prepare.
                    audioCount++;
                    if (audioCount < mClipInfoList.size()) {// is a new video track

                        curMediaExtractor.release();
                        curMediaExtractor = mClipInfoList.get(audioCount).getMediaExtractor();
                        isReset = true;

                    } else {
                        break;
                    }
                }
            }

            // Releases the extractor in use and any clips that were never reached when stop cut
            // the loop short; decoders are unused on this path but still released.
            curMediaExtractor.release();
            for (int i = audioCount + 1; i < mClipInfoList.size(); i++) {
                mClipInfoList.get(i).getMediaExtractor().release();
            }
            for (ClipSteamInfo clipInfo : mClipInfoList) {
                clipInfo.getDecoder().release();
            }
            if (!mIsStop) {
                mMuxer.onFinish();
            }

        }
    }

    /**
     * Decodes the clips in order through a DecoderSurface into the encoder. Each outer pass queues
     * at most one input sample, then drains both codecs until each has returned try-again once.
     */
    public void videoMerge() {

        currentDecoder = mClipInfoList.get(0).getDecoder();

        // The output size comes from the encoder format, which already reflects the first clip's
        // rotation.
        outputResolution = new Size(mVideoOutputFormat.getInteger(MediaFormat.KEY_WIDTH),
                mVideoOutputFormat.getInteger(MediaFormat.KEY_HEIGHT));
        inputResolution = mClipInfoList.get(0).getResolution();

        decoderSurface = new DecoderSurface(filter);
        decoderSurface.applyParam();
        decoderSurface.setFillMode(FillMode.PRESERVE_ASPECT_FIT);
        decoderSurface.setOutputResolution(outputResolution);
        decoderSurface.setInputResolution(inputResolution);

        MediaFormat inputFormat = mClipInfoList.get(0).getMediaFormat();
        currentDecoder.configure(inputFormat, decoderSurface.getSurface(), null, 0);
        currentDecoder.start();

        currentExtractor = mClipInfoList.get(0).getMediaExtractor();

        decoderInputBuffers = currentDecoder.getInputBuffers();
        encoderOutputBuffers = mEncoder.getOutputBuffers();

        MediaCodec.BufferInfo decodeBufferInfo = new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo encodeBufferInfo = new MediaCodec.BufferInfo();

        while (!allDone && !mIsStop) {

            if (!currentReadDone) {
                readNextSample();
            }

            decoderRetry = false;
            encoderRetry = false;

            // The encoder is no longer polled in a pass once it has returned try-again, but the
            // decoder keeps being polled until it has too.
            while (!decoderRetry || !encoderRetry) {
                decodeFrame(decodeBufferInfo);
                if (!encoderRetry) {
                    encodeFrame(encodeBufferInfo);
                }
            }
        }
        // Teardown runs whether the loop ended by allDone or by stop. Clips before currentIndex
        // were already released in decodeFrame, so only the current clip and those after it are
        // released here.
        mEncoder.stop();
        mEncoder.release();
        mEncoder = null;

        if (currentDecoder != null) {
            currentDecoder.release();
            currentDecoder = null;
        }

        if (currentExtractor != null) {
            currentExtractor.release();
            currentExtractor = null;
        }
        for (int i = currentIndex + 1; i < mClipInfoList.size(); i++) {
            mClipInfoList.get(i).getMediaExtractor().release();
            mClipInfoList.get(i).getDecoder().release();
        }

        if (decoderSurface != null) {
            decoderSurface.release();
        }
        if (encoderSurface != null) {
            encoderSurface.releaseContext();
            encoderSurface.destroy();
            encoderSurface = null;
        }

        // onFinish is skipped after stop, so a stopped merge never reaches SegMerge.finish.
        if (!mIsStop) {
            mMuxer.onFinish();
        }
    }

    /**
     * Runs videoProcess on the thread created by start.
     */
    private class VideoRunnable implements Runnable {
        @Override
        public void run() {
            videoProcess();
        }
    }
}
