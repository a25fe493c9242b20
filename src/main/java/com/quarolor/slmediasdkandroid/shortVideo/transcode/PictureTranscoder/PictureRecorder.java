/*
 * Encodes frames drawn by OffScreenRender from a bitmap into an H.264 video track and writes the
 * encoded samples into a MuxQueue. setup() must run first: it creates the encoder and an EGL
 * surface over the encoder's input surface, then builds the renderer. Each frame is drawn, given a
 * presentation time that advances by intervalMs, and swapped onto that surface, and the encoder
 * output is drained into the queue. start() renders a fixed frame count and reports progress,
 * while stepPipeline() advances one frame per call until videoMaxDurationUs is reached. Both end
 * by signalling end of stream and draining until the encoder's final buffer.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import cn.quarolor.insight.log.core.SLogKt;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.egl.EglHelper;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaType;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MuxQueue;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.textureTranscoder.OffScreenRender;

import java.io.IOException;
import java.nio.ByteBuffer;

public class PictureRecorder {

    private static final String TAG = "PictureRecorder";

    private static final boolean VERBOSE = true;           // lots of logging

    // parameters for the encoder
    private static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video
    /**
     * Used only in the encoder format; the real frame spacing comes from intervalMs.
     */
    private static final int FPS = 25;               // 25fps
    private static final int I_FRAME_INTERVAL = 2;          // 2 seconds between I-frames

    private int rate;
    private Size resolution;

    private final MuxQueue queue;
    // encoder / muxer state
    private MediaCodec encoder;
    private EglHelper eglHelper;
    private MediaCodec.BufferInfo bufferInfo;
    private boolean muxerStarted;
    private int intervalMs;
    /**
     * Next presentation time in nanoseconds. With intervalMs = 40 it grows by 40,000,000 per
     * frame.
     */
    private long ptsNs = 0;



    private OffScreenRender render;
    private Bitmap imageBitmap;
    private GlFilter filter;
    private boolean encoderEos;
    private long videoMaxDurationUs;
    private ProgressCallback progressCallback;
    private int totalCount;

    private int rotation;

    private boolean cancel;

    public PictureRecorder(MuxQueue queue, Size resolution, int rate, int intervalMs) {
        this.queue = queue;
        this.resolution = resolution;
        this.rate = rate;
        this.intervalMs = intervalMs;
    }

    /**
     * Throws for one manufacturer/device match when the pixel count is above 1920*1080. It runs
     * before configure, so that device never gets a larger format.
     */
    private void checkBlackList() {
        String manufacturer = Build.MANUFACTURER;
        String device = Build.DEVICE;
        if (manufacturer.contains("OPPO") && device.contains("R9")) {
            if (resolution.getWidth() * resolution.getHeight() > (1920 * 1080)) {
                throw new IllegalArgumentException("oppo r9 not support image width = " + resolution.getWidth() + " height = " + resolution.getHeight());
            }
        }
    }

    private void drainEncoder(boolean endOfStream) {

            drainEncoderImp(endOfStream);

    }

    /**
     * The dequeue timeout is 0, so the call never blocks. Without endOfStream it returns as soon
     * as no output is ready. With endOfStream it signals EOS first and keeps polling until a
     * buffer carries END_OF_STREAM.
     */
    private void drainEncoderImp(boolean endOfStream) {
        if (endOfStream) {
            encoder.signalEndOfInputStream();
        }

        while (true) {
            int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, 0);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    break;      // out of while
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The queue must get the track format before any sample, so a second format change
                // is rejected.
                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat newFormat = encoder.getOutputFormat();

                // now that we have the Magic Goodies, start the muxer
                queue.setOutputFormat(MediaType.VIDEO, newFormat);
                queue.onSetOutputFormat();
                muxerStarted = true;
            } else if (encoderStatus < 0) {
                // unexpected status, ignore it
            } else {
                ByteBuffer encodedData = encoder.getOutputBuffer(encoderStatus);
                if (encodedData == null) {
                    SLogKt.SLogApi.writeClientError(100505007, "encoderOutputBuffer is null");
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }

                // Codec config data is already part of the output format, so zeroing size keeps it
                // out of the sample stream.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    if (!muxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }
                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(bufferInfo.offset);
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);
                    queue.writeSampleData(MediaType.VIDEO, encodedData, bufferInfo);
                }
                // The buffer goes back to the codec even when nothing was written.
                encoder.releaseOutputBuffer(encoderStatus, false);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;      // out of while
                }
            }
        }
    }

    /**
     * Rounds an odd value up to even, for example 1081 becomes 1082.
     */
    private int getTwoByteAlign(int value) {
        return value % 2 != 0 ? value + 1 : value;
    }

    private void prepareEncoder() {
        bufferInfo = new MediaCodec.BufferInfo();

        try {
            encoder = MediaCodec.createEncoderByType(MIME_TYPE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        checkBlackList();
        // For this encoder name the longer side is capped at 1920 and the aspect ratio is kept.
        // For example, 3840x2160 has a ratio of 2.0 and becomes 1920x1080. A square size matches
        // neither strict comparison, so it is never scaled.
        if (encoder.getName().equals("OMX.MTK.VIDEO.ENCODER.AVC")) {
            final int MAX_WIDTH = 1920;
            if (resolution.getWidth() > resolution.getHeight() && resolution.getWidth() > MAX_WIDTH) {
                float scaleRatio = (float) ((1.0 * resolution.getWidth()) / MAX_WIDTH);
                resolution = new Size(MAX_WIDTH, (int) (resolution.getHeight() / scaleRatio));
            } else if (resolution.getHeight() > resolution.getWidth() && resolution.getHeight() > MAX_WIDTH) {
                float scaleRatio = (float) ((1.0 * resolution.getHeight()) / MAX_WIDTH);
                resolution = new Size((int) (resolution.getWidth() / scaleRatio), MAX_WIDTH);
            }
        }
        // round width and height up to even values
        resolution = new Size(getTwoByteAlign(resolution.getWidth()), getTwoByteAlign(resolution.getHeight()));
        MediaFormat format = MediaFormatWrap.createVideoOutputFormat(rate, FPS, I_FRAME_INTERVAL, resolution);
        // On API 21 the frame rate is set on the format a second time.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);
        }
        encoder.configure(format, null, null,
                MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface has to be created between configure and start. Swaps on the EGL
        // surface built over it feed frames to the encoder.
        Surface inputSurface = encoder.createInputSurface();
        eglHelper = new EglHelper(inputSurface);
        eglHelper.makeCurrent();
        encoder.start();
        muxerStarted = false;
    }

    /**
     * Uses the aligned resolution, so it must run after prepareEncoder. totalCount is the larger
     * of the renderer's count and 3000 / intervalMs. For example, intervalMs = 40 gives 75, so a
     * renderer count of 10 yields 75 frames.
     */
    private void prepareRender() {
        render = new OffScreenRender(resolution.getWidth(), resolution.getHeight());
        render.setInput(imageBitmap);
        render.setFilter(filter);
        render.setRotation(rotation);
        int maxCount = render.getMaxGifCount();
        int count = (int) (3000.0 / intervalMs);
        //Get at least 3s of data from the gif
        totalCount = maxCount;
        if (maxCount < count) {
            totalCount = count;
        }
    }

    /**
     * Only records the flag that isCancel() returns.
     */
    public void cancel() {
        cancel = true;    }

    public long getPresentationTimeUs() {
        return ptsNs / 1000;
    }

    public boolean isCancel() {
        return cancel;
    }

    /**
     * True only after the end of stream was fully drained.
     */
    public boolean isFinished() {
        return encoderEos;
    }

    /**
     * Each field is nulled after it is released, so a repeat call skips what is already gone.
     */
    public void release() {
        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }
        if (render != null) {
            render.release();
            render = null;
        }
        if (eglHelper != null) {
            eglHelper.release();
            eglHelper = null;
        }
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setVideoDuration(long videoMaxDurationUs) {
        this.videoMaxDurationUs = videoMaxDurationUs;
    }

    public void setup() {
        prepareEncoder();
        prepareRender();
    }

    /**
     * This renders exactly totalCount frames and ignores videoMaxDurationUs. Exceptions are logged
     * and rethrown, and encoderEos is set only on a normal finish.
     */
    public void start() {
        // start() calls setup() itself, so callers must not call setup() first.
        setup();

        int currentFrame = 0;

        try {
            while (true) {
                // A non-blocking drain before each frame keeps encoder output from backing up.
                drainEncoder(false);
                render.updateTexture();
                eglHelper.makeCurrent();
                eglHelper.setPresentationTime(ptsNs);
                eglHelper.swapBuffer();
                // Long arithmetic keeps the nanosecond step from overflowing int.
                ptsNs += intervalMs * 1000L * 1000L;
                currentFrame++;
                if (progressCallback != null) {
                    // For example, frame 30 of 75 gives 0.4, and values are clamped to 1.
                    float progress = currentFrame / (float) totalCount;
                    if (progress >= 1) {
                        progress = 1;
                    }
                    progressCallback.onProgress(progress);
                }
                if (currentFrame >= totalCount) {
                    break;
                }
            }
            drainEncoder(true);
            encoderEos = true;
        } catch (Exception e) {
            SLogKt.SLogApi.writeClientError(100505007, "PictureRecorder drainEncoder failed:" + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException(e);
        }

    }

    /**
     * Needs setup() first, because it does not call it. It returns true while more frames are due.
     * It returns false once ptsNs reaches the limit in nanoseconds, for example 3,000,000 µs with
     * 40 ms frames after 75 frames, or on any error. An error is logged rather than rethrown, and
     * encoderEos stays false.
     */
    public boolean stepPipeline() {
        try {
            drainEncoder(false);
            render.updateTexture();
            eglHelper.makeCurrent();
            eglHelper.setPresentationTime(ptsNs);
            eglHelper.swapBuffer();

            ptsNs += intervalMs * 1000L * 1000L;

            if (ptsNs >= videoMaxDurationUs * 1000) {
                drainEncoder(true);
                encoderEos = true;
                return false;
            }
            return true;
        } catch (Exception e) {
            SLogKt.SLogApi.writeClientError(100505007, "PictureRecorder stepPipeline failed:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * start() reports values in the range 0 to 1.
     */
    interface ProgressCallback {
        void onProgress(double percent);
    }
}
