/*
 * Runs one decode-to-encode pass in three stages, which stepPipeline visits from the output end
 * backwards. First it drains encoder samples into the MuxQueue, then it draws decoded frames
 * through the DecoderSurface into the encoder's EGL surface, and last it feeds extractor samples
 * to the decoder. setup must run once before any step; it also makes the encoder's EGL context
 * current before the DecoderSurface is created. The three done flags carry end of stream down the
 * chain: the extractor queues EOS to the decoder, the decoder's EOS ends the encoder's input, and
 * the encoder's EOS makes isFinished true.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Size;

import com.quarolor.slmediasdkandroid.shortVideo.egl.EGLCore;
import com.quarolor.slmediasdkandroid.shortVideo.egl.RootEGLCore;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder.IVideoTranscode;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Video track of a transcode: the extractor's first video track is decoded into a DecoderSurface,
 * drawn (placed, rotated, flipped, filtered) into the encoder's input surface and the encoded samples
 * go to the shared MuxQueue. Only samples between clipStartTimeUs and clipEndTimeUs (-1 = to the end)
 * are kept, with times starting at 0. setVideoTranscodeInfo makes a shorter source repeat until the
 * output lasts the given time. Each stepPipeline call moves every stage as far as it can without
 * waiting.
 */
public class VideoComposer implements IVideoTranscode {
    /**
     * These are the drain methods' results. NONE means nothing can be done now.
     * SHOULD_RETRY_IMMEDIATELY means a format or buffer change was handled and another call may
     * yield data. CONSUMED means one buffer was moved.
     */
    private static final int DRAIN_STATE_NONE = 0;
    private static final int DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY = 1;
    private static final int DRAIN_STATE_CONSUMED = 2;

    private final MediaExtractor mediaExtractor;
    private final MediaFormat outputFormat;
    private final GlFilter filter;
    private final MuxQueue muxQueue;
    private final Size inputResolution;
    private final Size outputResolution;
    private final Rotation rotation;
    private final FillMode fillMode;
    private final FillModeCustomItem fillModeCustomItem;
    private final boolean flipVertical;
    private final boolean flipHorizontal;
    private final long clipStartTimeUs;
    private final long clipEndTimeUs;
    private final DecoderSurface.Overlay overlay;

    /**
     * The decoder and encoder drains share this object, and each dequeue overwrites it. Its values
     * are only read inside the method that just filled it.
     */
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Stays -1 until setup finds a video track; setup throws if none exists.
     */
    private int trackIndex = -1;
    private MediaCodec decoder;
    private MediaCodec encoder;
    private DecoderSurface decoderSurface;
    private EGLCore encoderSurface;
    private ByteBuffer[] decoderInputBuffers;
    private boolean extractorDone;
    private boolean decoderDone;
    private boolean encoderDone;
    /**
     * Time of the last sample handed to the mux queue, which callers use for progress.
     */
    private long writtenPresentationTimeUs;
    /**
     * The value -1 (unset) turns off both looping and the output length cap in drainExtractor.
     */
    private long outputDurationUs = -1;
    private long sourceDurationUs = -1;
    /**
     * The total source length already played. It is added to every sample time after the source
     * restarts.
     */
    private long loopOffsetUs;
    /**
     * A frame whose output time is not above this value is dropped, so the encoder only ever gets
     * increasing times.
     */
    private long lastRenderedTimeUs = -1;

    private VideoComposer(Builder builder) {
        mediaExtractor = builder.mediaExtractor;
        outputFormat = builder.outputFormat;
        filter = builder.filter;
        muxQueue = builder.muxQueue;
        inputResolution = builder.inputResolution;
        outputResolution = builder.outputResolution;
        rotation = builder.rotation;
        fillMode = builder.fillMode;
        fillModeCustomItem = builder.fillModeCustomItem;
        flipVertical = builder.flipVertical;
        flipHorizontal = builder.flipHorizontal;
        clipStartTimeUs = builder.clipStartTimeUs;
        clipEndTimeUs = builder.clipEndTimeUs;
        overlay = builder.overlay;
    }

    /** Output length (us) and the source's length (us): the source repeats until the output is that long. */
    @Override
    public void setVideoTranscodeInfo(long outputDurationUs, long sourceDurationUs) {
        this.outputDurationUs = outputDurationUs;
        this.sourceDurationUs = sourceDurationUs;
    }

    @Override
    public void setup() {
        // The first track whose MIME starts with video/ is taken.
        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
            String mime = mediaExtractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                trackIndex = i;
                break;
            }
        }
        if (trackIndex < 0) {
            throw new IllegalStateException("no video track");
        }
        mediaExtractor.selectTrack(trackIndex);
        // Seeks to the sync frame at or before the clip start, so that decoding can begin there.
        // drainDecoder later skips the frames that fall before the start.
        if (clipStartTimeUs > 0) {
            mediaExtractor.seekTo(clipStartTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
        try {
            // The encoder must be configured before createInputSurface can be called. The EGL
            // surface wrapping that input surface is made current here, before the DecoderSurface
            // is built and drawn with.
            encoder = MediaCodec.createEncoderByType(outputFormat.getString(MediaFormat.KEY_MIME));
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoderSurface = RootEGLCore.getInstance().fork(false, encoder.createInputSurface(),
                    outputResolution.getWidth(), outputResolution.getHeight());
            encoderSurface.makeCurrContext();
            encoder.start();

            decoderSurface = new DecoderSurface(filter);
            decoderSurface.applyParam();
            decoderSurface.setRotation(rotation);
            decoderSurface.setFillMode(fillMode);
            decoderSurface.setFillModeCustomItem(fillModeCustomItem);
            decoderSurface.setFlipVertical(flipVertical);
            decoderSurface.setFlipHorizontal(flipHorizontal);
            decoderSurface.setInputResolution(inputResolution);
            decoderSurface.setOutputResolution(outputResolution);
            decoderSurface.setOverlay(overlay);

            MediaFormat inputFormat = mediaExtractor.getTrackFormat(trackIndex);
            // The rotation is applied by the drawing, so the decoder must not rotate as well.
            if (inputFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                inputFormat.setInteger(MediaFormat.KEY_ROTATION, 0);
            }
            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            // The decoder renders into the DecoderSurface's Surface instead of returning pixels. A
            // frame is delivered only by releaseOutputBuffer with render set to true.
            decoder.configure(inputFormat, decoderSurface.getSurface(), null, 0);
            decoder.start();
            decoderInputBuffers = decoder.getInputBuffers();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean stepPipeline() {
        boolean busy = false;
        int status;
        // Each stage repeats until it has nothing more to do. The decoder loop stops after one
        // consumed buffer, so at most one frame is drawn per call.
        while (drainEncoder() != DRAIN_STATE_NONE) {
            busy = true;
        }
        do {
            status = drainDecoder();
            if (status != DRAIN_STATE_NONE) {
                busy = true;
            }
        } while (status == DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY);
        while (drainExtractor() != DRAIN_STATE_NONE) {
            busy = true;
        }
        // Returns true if any stage moved data; false means nothing could move without waiting.
        return busy;
    }

    private int drainExtractor() {
        if (extractorDone) {
            return DRAIN_STATE_NONE;
        }
        int sampleTrack = mediaExtractor.getSampleTrackIndex();
        // A sample from another track at the head blocks this track until something else advances
        // the extractor.
        if (sampleTrack >= 0 && sampleTrack != trackIndex) {
            return DRAIN_STATE_NONE;
        }
        int inputIndex = decoder.dequeueInputBuffer(0);
        if (inputIndex < 0) {
            return DRAIN_STATE_NONE;
        }
        long sampleTime = mediaExtractor.getSampleTime();
        // A sample past the clip end is handled the same way as the extractor running out
        // (sampleTrack < 0).
        boolean clipEnded = clipEndTimeUs > 0 && sampleTime > clipEndTimeUs;
        if (sampleTrack < 0 || clipEnded) {
            // One pass lasts from the clip start to the clip end, or to sourceDurationUs when
            // there is no clip end. Example: a 4 s source with a 10 s output. loopOffsetUs becomes
            // 4 s, then 8 s; at 8 s, 8 + 4 is not below 10, so the next end of source queues EOS.
            long played = (clipEndTimeUs > 0 ? clipEndTimeUs : sourceDurationUs) - Math.max(0, clipStartTimeUs);
            if (outputDurationUs > 0 && played > 0 && loopOffsetUs + played < outputDurationUs) {
                // Repeats the source: back to the start, later samples shifted by what was played.
                loopOffsetUs += played;
                mediaExtractor.seekTo(Math.max(0, clipStartTimeUs), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                // An empty buffer without flags keeps the decoder running across the seek, whereas
                // EOS would end it.
                decoder.queueInputBuffer(inputIndex, 0, 0, 0, 0);
                return DRAIN_STATE_CONSUMED;
            }
            extractorDone = true;
            decoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return DRAIN_STATE_NONE;
        }
        long presentationTimeUs = sampleTime + loopOffsetUs;
        // This cuts the final pass short: in the example above, samples after 10 s end the stream
        // partway through the third pass.
        if (outputDurationUs > 0 && presentationTimeUs - Math.max(0, clipStartTimeUs) > outputDurationUs) {
            extractorDone = true;
            decoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return DRAIN_STATE_NONE;
        }
        int size = mediaExtractor.readSampleData(decoderInputBuffers[inputIndex], 0);
        boolean sync = (mediaExtractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
        decoder.queueInputBuffer(inputIndex, 0, size, presentationTimeUs, sync ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        // Advancing only after queuing means a call that found no free input buffer retries the
        // same sample.
        mediaExtractor.advance();
        return DRAIN_STATE_CONSUMED;
    }

    private int drainDecoder() {
        if (decoderDone) {
            return DRAIN_STATE_NONE;
        }
        int result = decoder.dequeueOutputBuffer(bufferInfo, 0);
        switch (result) {
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                return DRAIN_STATE_NONE;
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                return DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY;
            default:
                break;
        }
        // On the decoder's EOS, the encoder's input is ended. Zeroing the size keeps this end
        // buffer from being drawn.
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            encoder.signalEndOfInputStream();
            decoderDone = true;
            bufferInfo.size = 0;
        }
        // Times are shifted so that the clip starts at 0. Frames decoded between the earlier sync
        // frame and the clip start come out negative and are not rendered.
        long outputTimeUs = bufferInfo.presentationTimeUs - Math.max(0, clipStartTimeUs);
        // This also drops frames after a loop restart. Example: with the clip at 1 s and a sync
        // frame at 0.5 s, that frame maps to loopOffsetUs - 0.5 s, which is below the last
        // rendered time.
        boolean doRender = bufferInfo.size > 0 && outputTimeUs >= 0 && outputTimeUs > lastRenderedTimeUs;
        // The buffer is released with render true first, and awaitNewImage then waits for that
        // frame to reach the surface.
        decoder.releaseOutputBuffer(result, doRender);
        if (doRender) {
            lastRenderedTimeUs = outputTimeUs;
            decoderSurface.awaitNewImage();
            decoderSurface.drawImage(outputTimeUs);
            // The EGL presentation time is in nanoseconds, while outputTimeUs is in microseconds.
            encoderSurface.setPresentationTime(outputTimeUs * 1000);
            encoderSurface.swapBuffer();
        }
        return DRAIN_STATE_CONSUMED;
    }

    private int drainEncoder() {
        if (encoderDone) {
            return DRAIN_STATE_NONE;
        }
        int result = encoder.dequeueOutputBuffer(bufferInfo, 0);
        switch (result) {
            case MediaCodec.INFO_TRY_AGAIN_LATER:
                return DRAIN_STATE_NONE;
            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                // The queue learns the video format when the encoder reports it, before any video
                // sample is written.
                muxQueue.setOutputFormat(MediaType.VIDEO, encoder.getOutputFormat());
                muxQueue.onSetOutputFormat();
                return DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY;
            case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                return DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY;
            default:
                break;
        }
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            encoderDone = true;
            // The flags are kept and the size set to zero, so the end buffer writes nothing. It is
            // still released below.
            bufferInfo.set(0, 0, 0, bufferInfo.flags);
        }
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            // The codec config went out with the format.
            encoder.releaseOutputBuffer(result, false);
            return DRAIN_STATE_SHOULD_RETRY_IMMEDIATELY;
        }
        // Empty buffers are released without writing. The times written are those drawn in
        // drainDecoder, which already start at 0.
        if (bufferInfo.size > 0) {
            muxQueue.writeSampleData(MediaType.VIDEO, encoder.getOutputBuffer(result), bufferInfo);
            writtenPresentationTimeUs = bufferInfo.presentationTimeUs;
        }
        encoder.releaseOutputBuffer(result, false);
        return DRAIN_STATE_CONSUMED;
    }

    @Override
    public long getPresentationTimeUs() {
        return writtenPresentationTimeUs;
    }

    @Override
    public boolean isFinished() {
        // Becomes true only after the encoder emits EOS, which follows the extractor's and the
        // decoder's ends.
        return encoderDone;
    }

    @Override
    public void release() {
        if (decoder != null) {
            try {
                // stop throws IllegalStateException when the codec is not in a state that allows
                // stopping. It is ignored so that release still runs.
                decoder.stop();
            } catch (IllegalStateException ignored) {
            }
            decoder.release();
            decoder = null;
        }
        if (decoderSurface != null) {
            decoderSurface.release();
            decoderSurface = null;
        }
        if (encoder != null) {
            try {
                encoder.stop();
            } catch (IllegalStateException ignored) {
            }
            encoder.release();
            encoder = null;
        }
        if (encoderSurface != null) {
            // The encoder's EGL surface is torn down last, after both codecs are released.
            encoderSurface.releaseContext();
            encoderSurface.destroy();
            encoderSurface = null;
        }
    }

    public static class Builder {
        private final MediaExtractor mediaExtractor;
        private final MediaFormat outputFormat;
        private final GlFilter filter;
        private final MuxQueue muxQueue;
        private final Size inputResolution;
        private final Size outputResolution;
        /**
         * The defaults are no rotation, fit with aspect preserved, no flips, and a clip from 0 to
         * the end (-1).
         */
        private Rotation rotation = Rotation.NORMAL;
        private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
        private FillModeCustomItem fillModeCustomItem;
        private boolean flipVertical;
        private boolean flipHorizontal;
        private long clipStartTimeUs;
        private long clipEndTimeUs = -1;
        private DecoderSurface.Overlay overlay;

        public Builder(MediaExtractor mediaExtractor, MediaFormat outputFormat, GlFilter filter, MuxQueue muxQueue,
                       Size inputResolution, Size outputResolution) {
            this.mediaExtractor = mediaExtractor;
            this.outputFormat = outputFormat;
            this.filter = filter;
            this.muxQueue = muxQueue;
            this.inputResolution = inputResolution;
            this.outputResolution = outputResolution;
        }

        public Builder rotation(Rotation rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder fillMode(FillMode fillMode) {
            this.fillMode = fillMode;
            return this;
        }

        public Builder fillModeCustomItem(FillModeCustomItem fillModeCustomItem) {
            this.fillModeCustomItem = fillModeCustomItem;
            return this;
        }

        public Builder flipVertical(boolean flipVertical) {
            this.flipVertical = flipVertical;
            return this;
        }

        public Builder flipHorizontal(boolean flipHorizontal) {
            this.flipHorizontal = flipHorizontal;
            return this;
        }

        public Builder clipStartTimeUs(long clipStartTimeUs) {
            // A value of 0 or less starts at the beginning. Any positive value is also subtracted
            // from every output time.
            this.clipStartTimeUs = clipStartTimeUs;
            return this;
        }

        public Builder clipEndTimeUs(long clipEndTimeUs) {
            // A value of 0 or less means the clip runs to the end of the source.
            this.clipEndTimeUs = clipEndTimeUs;
            return this;
        }

        public Builder overlay(DecoderSurface.Overlay overlay) {
            this.overlay = overlay;
            return this;
        }

        public VideoComposer build() {
            return new VideoComposer(this);
        }
    }
}
