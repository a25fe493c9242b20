/*
 * Turns one bitmap into an H.264 video by drawing it, plus a GlFilter and avatar settings, into
 * the encoder's input surface through EGL and OffScreenRender. Each frame is drawn and stamped
 * with a time, and encoder output is sent to the shared MuxQueue. The caller sets image, filter,
 * rotation and avatar first. Then either start() runs the whole clip, or setup() is called once
 * and stepPipeline() repeatedly until it returns false. setup() must come before any drawing
 * because prepareEncoder makes the EGL context current. OffScreenRender needs that context to
 * create its GL objects.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.textureTranscoder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import cn.quarolor.insight.log.core.SLogKt;

import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.egl.EglHelper;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaType;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MuxQueue;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AvatarRecorder {

    private static final boolean       VERBOSE            = true;
    private static final String        TAG                = "AvatarRecorder";
    private static final String        MIME_TYPE          = "video/avc";    // H.264 Advanced Video
    /**
     * This value only goes into the encoder format; the real frame spacing in the stream comes
     * from intervalMs through ptsNs.
     */
    private static final int           FPS                = 25;             // 25fps
    private static final int           I_FRAME_INTERVAL   = 2;              // 2 seconds between I-frames

    private       MediaCodec.BufferInfo      bufferInfo;

    private final MuxQueue queue;
    /**
     * rate is the bitrate passed to the output format; intervalMs is the gap in milliseconds
     * between consecutive frame timestamps.
     */
    private final int rate;
    private final int intervalMs;

    // size
    private Size resolution;
    private int rotation;

    // encoder
    private MediaCodec encoder;
    private EglHelper eglHelper;

    // frame count
    private int totalCount;
    private OffScreenRender render;

    // input image
    private Bitmap imageBitmap;
    private GlFilter filter;
    private AvatarPTA avatarPTA;
    private long      videoMaxDurationUs;


    private boolean cancel;
    /**
     * Timestamp of the next frame in nanoseconds, starting at 0 and shared by start() and
     * stepPipeline().
     */
    private long  ptsNs = 0;

    // muxer
    private       boolean                    muxerStarted;
    /**
     * Set only by stepPipeline() once it has sent end of stream; start() never sets it.
     */
    private       boolean                    encoderEos;

    private ProgressCallback progressCallback;

    /**
     * Called from start() after each frame with frameIndex / totalCount, clamped so it never
     * exceeds 1.
     */
    interface ProgressCallback{
        void onProgress(double process);
    }

    public AvatarRecorder(MuxQueue queue, Size resolution, int rate, int intervalMs) {
        this.queue = queue;
        this.resolution = resolution;
        this.rate = rate;
        this.intervalMs = intervalMs;
    }

    /**
     * Only on devices whose manufacturer contains "OPPO" and whose device contains "R9": a size
     * with more pixels than 1920x1080 throws, so 2000x1200 fails while 1920x1080 passes.
     */
    private void checkBlackList() {
        String manufacturer = Build.MANUFACTURER;
        String device       = Build.DEVICE;
        if(!(manufacturer.contains("OPPO") && device.contains("R9"))){
            return ;
        }

        int size0 = resolution.getWidth() * resolution.getHeight();
        int size1 = (int)(1920 * 1080);

        if(size0 > size1)
            throw new IllegalArgumentException("oppo r9 not support image width = " + resolution.getWidth() + " height = " + resolution.getHeight());
    }

    /**
     * Extracts all pending data from the encoder and forwards it to the muxer.
     */
    private void drainEncoder(boolean endOfStream) {
        drainEncoderImp(endOfStream);
    }

    /**
     * Pulls every ready output buffer. With endOfStream false it returns as soon as the encoder
     * has nothing ready. With endOfStream true it keeps polling until the buffer flagged end of
     * stream appears.
     */
    private void drainEncoderImp(boolean endOfStream) {
        // A zero timeout makes dequeueOutputBuffer return at once instead of blocking.
        final int TIMEOUT_USEC = 0;

        if (endOfStream) {
            encoder.signalEndOfInputStream();
        }

        while (true) {
            int eobject = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
            // During the final drain this case loops again, so the method spins until the encoder
            // finishes flushing.
            if (eobject == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    break;      // out of while
                }
            } else if (eobject == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once


                if (muxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                // The output format goes to the queue before any sample, because writing a sample
                // before muxerStarted is set throws below.
                MediaFormat newFormat = encoder.getOutputFormat();

                queue.setOutputFormat(MediaType.VIDEO, newFormat);
                queue.onSetOutputFormat();

                muxerStarted = true;
            } else if (eobject < 0) {
                // let's ignore it
            } else {
                ByteBuffer encodedData = encoder.getOutputBuffer(eobject);
                if (encodedData == null) {
                    SLogKt.SLogApi.writeClientError(100505007, "encoderOutputBuffer is null");
                    throw new RuntimeException("encoderOutputBuffer " + eobject +
                            " was null");
                }

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config data was pulled out and fed to the muxer when we got
                    // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                    bufferInfo.size = 0;
                }

                // Empty buffers, including codec config buffers zeroed above, are released without
                // being written.
                if (bufferInfo.size != 0) {
                    if (!muxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }

                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(bufferInfo.offset);
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);

                    queue.writeSampleData(MediaType.VIDEO, encodedData, bufferInfo);
                }

                // Every dequeued buffer is returned to the codec, including empty ones, or the
                // encoder runs out of output buffers.
                encoder.releaseOutputBuffer(eobject, false);

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;      // out of while
                }

            }
        }
    }

    // Rounds up to an even value
    private int getTwoByteAlign(int value){
        // For example 1081 becomes 1082; even values pass unchanged.
        if(value % 2 != 0) {
            value += 1;
        }
        return value;
    }

    /**
     * Configures encoder and muxer state, and prepares the input Surface.
     */
    private void prepareEncoder() {
        bufferInfo = new MediaCodec.BufferInfo();

        try {
            encoder = MediaCodec.createEncoderByType(MIME_TYPE);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("create encoder failed: " + MIME_TYPE, e);
        }

        // The device check runs on the requested size, before the scaling below can shrink it.
        checkBlackList();

        // On this encoder the long side is capped at 1920 with the aspect ratio kept: 3840x2160
        // gives scale 2.0 and becomes 1920x1080.
        if (encoder.getName().equals("OMX.MTK.VIDEO.ENCODER.AVC")) {
            if (resolution.getWidth() > resolution.getHeight() && resolution.getWidth() > 1920) {
                float scale = resolution.getWidth() / 1920.f;
                int newWidth = 1920;
                int newHeight = (int) (resolution.getHeight() / scale);
                resolution = new Size(newWidth, newHeight);
            } else if (resolution.getHeight() > resolution.getWidth() && resolution.getHeight() > 1920) {
                float scale = resolution.getHeight() / 1920.f;
                int newHeight = 1920;
                int newWidth = (int) (resolution.getWidth() / scale);
                resolution = new Size(newWidth, newHeight);
            }
        }

        // resolution is overwritten with the even size, so prepareRender builds its framebuffer at
        // exactly the size the encoder was configured with.
        Size outputVideoSize = new Size(getTwoByteAlign(resolution.getWidth()), getTwoByteAlign(resolution.getHeight()));
        resolution = outputVideoSize;
        MediaFormat format = MediaFormatWrap.createVideoOutputFormat(rate, FPS, I_FRAME_INTERVAL, outputVideoSize);
        if (Build.VERSION.SDK_INT == 21) {
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);
        }

        // MediaCodec requires configure, then createInputSurface, then start, in this order.
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        Surface inputSurface = encoder.createInputSurface();

        eglHelper = new EglHelper(inputSurface);
        // Making the surface current here lets prepareRender create textures and framebuffers on
        // this context.
        eglHelper.makeCurrent();

        encoder.start();

        muxerStarted = false;
    }

    /**
     * Creates the GL objects.
     */
    private void prepareRender() {
        // Render settings are applied after the render exists, so the fields set through the
        // setters are read only at setup time.
        render = new OffScreenRender(resolution.getWidth(), resolution.getHeight());

        render.setInput(imageBitmap);

        render.setFilter(filter);

        render.setRotation(rotation);

        render.setAvatarPTA(avatarPTA);

        totalCount = render.getMaxGifCount();

        // The frame count is raised to cover at least 3000 ms: with intervalMs 40, minCount is 75
        // frames. A filter reporting 10 frames therefore still yields 75.
        int minCount  = (int)(3000.0 / intervalMs);

        if(totalCount < minCount) totalCount = minCount;

    }

    public void cancel() {
        cancel = true;
    }

    public long getPresentationTimeUs() {
        // Converts the nanosecond counter to microseconds, e.g. 80,000,000 ns after two 40 ms
        // frames gives 80,000 µs.
        return ptsNs / 1000;
    }

    public boolean isCancel() {
        return cancel;
    }

    public boolean isFinished() {
        return encoderEos;
    }

    public void release() {
        // The encoder is stopped before the EGL helper that owns its input surface is released.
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

    public void setAvatarPTA(AvatarPTA avatarPTA) {
        this.avatarPTA = avatarPTA;
    }

    public void setFilter(GlFilter filter) {
        this.filter = filter;
    }

    /**
     * Sets the input image.
     * Must call before {@link #setup()}.
     */
    public void setImage(Bitmap bitmap) {
        imageBitmap = bitmap;
    }

    void setProgressCallback(ProgressCallback callback){
        this.progressCallback = callback;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setVideoDuration(long duration){
        this.videoMaxDurationUs = duration;
    }

    /**
     * Readies the AvatarRecorder for recording.
     */
    public void setup() {

        prepareEncoder();

        prepareRender();

    }

    /**
     * Renders all frames and encodes them.
     */
    public void start() {
        // Runs setup itself, so setup() must not also be called beforehand when using this path.
        this.setup();

        int frameIndex = 0;
        try {
            while (true) {
                // Feed encoder output into the muxer.
                drainEncoder(false);

                // Draws the frame into the current EGL surface; swapBuffer below hands it to the
                // encoder with the time set just before.
                render.updateTexture();

                // Blit to encoder.
                eglHelper.makeCurrent();

                // Set the presentation time stamp of the frame.  This
                // will be used by the muxer to set the PTS in the video.
                eglHelper.setPresentationTime(ptsNs);

                eglHelper.swapBuffer();

                // With intervalMs 40 each frame advances ptsNs by 40,000,000 ns.
                ptsNs += intervalMs * 1000 * 1000;

                // move to next frame
                frameIndex++;
                if(progressCallback != null) {
                    float process = (float) frameIndex / totalCount;
                    if(process >= 1) process = 1;
                    progressCallback.onProgress(process);
                }

                // The loop ends after exactly totalCount frames, then flushes the encoder.
                if(frameIndex >= totalCount) {
                    // Send end-of-stream to encoder, and drain remaining output.
                    drainEncoder(true);
                    break;
                }
            }
        }catch (Exception ex){
            // Any failure is logged and rethrown wrapped, so the caller must still call release().
            SLogKt.SLogApi.writeClientError(100505007, "PictureRecorder drainEncoder failed:" + ex.getMessage());
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    /**
     * Renders and submits one frame per call. It returns true while more frames are due and false
     * after sending end of stream or after any error.
     */
    public boolean stepPipeline() {
        try {
            // Feed encoder output into the muxer.
            drainEncoder(false);

            render.updateTexture();

            // Blit to encoder.
            eglHelper.makeCurrent();

            // Set the presentation time stamp of the frame.  This
            // will be used by the muxer to set the PTS in the video.

            eglHelper.setPresentationTime(ptsNs);

            eglHelper.swapBuffer();

            ptsNs += intervalMs * 1000 * 1000;

            // videoMaxDurationUs is converted to nanoseconds. With a 1,000,000 µs limit and 40 ms
            // frames, the 25th call brings ptsNs to 1,000,000,000 and ends the stream.
            if(ptsNs < videoMaxDurationUs * 1000){
                return true;
            } else {
                // Send end-of-stream to encoder, and drain remaining output.
                drainEncoder(true);
                encoderEos = true;
                return false;
            }
        }catch (Exception ex){
            // Errors are swallowed here: the method returns false without setting encoderEos, so
            // isFinished() stays false.
            SLogKt.SLogApi.writeClientError(100505007, "PictureRecorder stepPipeline failed:" + ex.getMessage());
            ex.printStackTrace();
        }
        return false;
    }


}
