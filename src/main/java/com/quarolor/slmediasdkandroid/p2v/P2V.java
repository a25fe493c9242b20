/*
 * start() runs export() on a new thread. export() checks its input, opens the muxer and the
 * MuxQueue shared by video and bgm, sets up the audio composer, and then starts a surface-input
 * video encoder. Each frame is drawn on the surface after draining the encoder, and the video is
 * fully drained to end of stream before the bgm pipeline is stepped up to the video's length.
 * release() only sets the canceled flag, which the frame loop, the drain wait and the audio loop
 * all check; the finally block frees everything.
 */
package com.quarolor.slmediasdkandroid.p2v;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Size;
import android.view.Surface;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.AudioComposer;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.AudioExtractor;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaType;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MuxQueue;
import com.quarolor.utils.MediaLog;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Pictures to video: the pictures share the duration (ms) evenly, each fitted (centred, black bars)
 * into width x height and drawn on the encoder's input surface at 25 fps; the bgm, cut to
 * [bgmStartMs, bgmEndMs] (0/0 = from the start), is copied in up to the video's length. Runs on its
 * own thread; progress / success / stop / error go to the P2VListener.
 */
public class P2V {
    private static final String TAG = "P2V";
    /**
     * 25 frames per second, 8 Mbit/s, and a key frame every second.
     */
    private static final int FRAME_RATE = 25;
    private static final int BIT_RATE = 8000000;
    private static final int I_FRAME_INTERVAL = 1;
    private static final long TIMEOUT_US = 10000;

    /**
     * The only error code: every exception in the export is reported as this one.
     */
    public static final int ERROR_ENCODE = -1;

    public interface P2VListener {
        void onProgress(double progress);

        void onSuccess();

        void onStop();

        void onError(int errorCode);
    }

    private final List<String> pictures;
    private final String bgmPath;
    private final long bgmStartMs;
    private final long bgmEndMs;
    private final long durationMs;
    private final int width;
    private final int height;
    private final String outputPath;
    private P2VListener listener;
    /**
     * Set from the caller's thread by release() and read by the export thread, hence volatile.
     */
    private volatile boolean canceled;

    public P2V(List<String> pictures, String bgmPath, long bgmStartMs, long bgmEndMs, long durationMs,
               int width, int height, String outputPath) {
        this.pictures = pictures;
        this.bgmPath = bgmPath;
        this.bgmStartMs = bgmStartMs;
        this.bgmEndMs = bgmEndMs;
        this.durationMs = durationMs;
        // The encoder size and all drawing below use these adjusted values, not the ones passed
        // in.
        this.width = MediaFormatWrap.getEven(width);
        this.height = MediaFormatWrap.getEven(height);
        this.outputPath = outputPath;
    }

    public void setTransListener(P2VListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cleared here, so a release() made before this start() does not cancel it.
        canceled = false;
        new Thread(this::export, "com.quarolor.slmediasdkandroid.P2V.thread").start();
    }

    public void release() {
        canceled = true;
    }

    private void export() {
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        MediaExtractor bgmExtractor = null;
        AudioComposer audioComposer = null;
        Bitmap current = null;
        Surface surface = null;
        boolean muxerStarted = false;
        try {
            // Throwing sends these cases to the catch block, so the listener gets onError instead
            // of an empty file.
            if (pictures == null || pictures.isEmpty() || durationMs <= 0) {
                throw new IllegalArgumentException("no pictures");
            }
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            MuxQueue queue = new MuxQueue(muxer);
            if (!TextUtils.isEmpty(bgmPath)) {
                bgmExtractor = new MediaExtractor();
                bgmExtractor.setDataSource(bgmPath);
                // An end that is not after the start is passed as -1; for example, 0/0 gives start
                // 0 and end -1.
                long end = bgmEndMs > bgmStartMs ? bgmEndMs : -1;
                audioComposer = new AudioComposer(new AudioExtractor(bgmExtractor, bgmStartMs, end), null, queue);
                audioComposer.setup();
            }
            MediaFormat format = MediaFormatWrap.createVideoOutputFormat(BIT_RATE, FRAME_RATE, I_FRAME_INTERVAL,
                    new Size(width, height));
            encoder = MediaCodec.createEncoderByType(MediaFormatWrap.VIDEO_MIME);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec requires the input surface to be created between configure() and start().
            surface = encoder.createInputSurface();
            encoder.start();

            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // For example, 3000 ms gives 3000 * 25 / 1000 = 75 frames; a duration that would give
            // zero frames still gets one.
            int totalFrames = Math.max(1, (int) (durationMs * FRAME_RATE / 1000));
            int currentIndex = -1;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int frame = 0; frame < totalFrames && !canceled; frame++) {
                // Draining before each frame keeps the encoder from stalling on full output; the
                // OR keeps muxerStarted true once the format has been seen.
                muxerStarted |= drain(encoder, queue, info, false);
                // Splits the frames evenly over the pictures. With 75 frames and 4 pictures, frame
                // * 4 / 75 shows picture 0 on frames 0–18, 1 on 19–37, 2 on 38–56 and 3 on 57–74;
                // the min keeps the index in range.
                int index = Math.min(pictures.size() - 1, frame * pictures.size() / totalFrames);
                // A picture is decoded only when the index changes, and the previous bitmap is
                // recycled then.
                if (index != currentIndex) {
                    if (current != null) current.recycle();
                    current = decode(pictures.get(index));
                    currentIndex = index;
                }
                // lockHardwareCanvas is available from API 23 only; older devices use the software
                // canvas.
                Canvas canvas = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? surface.lockHardwareCanvas() : surface.lockCanvas(null);
                canvas.drawColor(Color.BLACK);
                if (current != null) {
                    // Fits the picture inside the frame. For example, 1920x1080 into 720x1280
                    // gives scale min(0.375, 1.185) = 0.375, so 720x405, drawn from y = 437.5.
                    float scale = Math.min(width / (float) current.getWidth(), height / (float) current.getHeight());
                    float w = current.getWidth() * scale;
                    float h = current.getHeight() * scale;
                    canvas.drawBitmap(current, null, new RectF((width - w) / 2, (height - h) / 2,
                            (width + w) / 2, (height + h) / 2), paint);
                }
                surface.unlockCanvasAndPost(canvas);
                if (listener != null) {
                    listener.onProgress((frame + 1) * 1.0 / totalFrames);
                }
            }
            // A canceled export skips end of stream and the audio; the finally block still stops
            // the muxer if it was started.
            if (canceled) {
                if (listener != null) listener.onStop();
                return;
            }
            encoder.signalEndOfInputStream();
            // Blocks until the encoder's end-of-stream buffer, so the whole video is in the queue
            // before any audio step below.
            muxerStarted |= drain(encoder, queue, info, true);
            long durationUs = durationMs * 1000;
            // The bgm is stepped until it ends or its time reaches the video's length; with no bgm
            // the loop never runs.
            while (audioComposer != null && !audioComposer.isFinished() && !canceled
                    && audioComposer.getPresentationTimeUs() < durationUs) {
                audioComposer.stepPipeline();
            }
            if (listener != null) {
                if (canceled) listener.onStop();
                else listener.onSuccess();
            }
        } catch (Exception e) {
            MediaLog.e(TAG, "P2V export error ===>" + e.getMessage());
            if (listener != null) listener.onError(ERROR_ENCODE);
        } finally {
            if (current != null) current.recycle();
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (Exception ignored) {
                }
                encoder.release();
            }
            if (surface != null) surface.release();
            if (audioComposer != null) audioComposer.release();
            if (bgmExtractor != null) bgmExtractor.release();
            if (muxer != null) {
                try {
                    // MediaMuxer.stop() is called only after the format reached the queue; stop()
                    // is still wrapped so a failure there does not skip release().
                    if (muxerStarted) muxer.stop();
                } catch (Exception ignored) {
                }
                muxer.release();
            }
        }
    }

    /** The picture decoded at most about twice the output size. */
    private Bitmap decode(String path) {
        // The sample size doubles while both dimensions, halved again, would still cover the
        // output. For example, 4000x3000 into 720x1280 stops at 2, giving 2000x1500, because 1500
        // / 2 = 750 is below 1280.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Hands the encoder's output to the queue; returns whether the muxer was started here. */
    private boolean drain(MediaCodec encoder, MuxQueue queue, MediaCodec.BufferInfo info, boolean endOfStream) {
        // True only if the format change was seen during this call; the caller ORs the results
        // together.
        boolean started = false;
        while (true) {
            int status = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // A normal drain returns when nothing is ready; an end-of-stream drain keeps
                // waiting unless canceled.
                if (!endOfStream || canceled) {
                    return started;
                }
            } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                queue.setOutputFormat(MediaType.VIDEO, encoder.getOutputFormat());
                queue.onSetOutputFormat();
                started = true;
            } else if (status >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(status);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec-config buffers are not written as samples, since the output format
                    // given to the queue carries that data.
                    info.size = 0;
                }
                if (data != null && info.size != 0) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    queue.writeSampleData(MediaType.VIDEO, data, info);
                }
                encoder.releaseOutputBuffer(status, false);
                // Returning on the end-of-stream buffer is the only way out of a blocking drain
                // that is not canceled.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return started;
                }
            }
        }
    }
}
