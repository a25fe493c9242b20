/*
 * Turns rendered ARGB frames into an animated GIF. bindSourceGraphManager sets a 400x400 render
 * output with an optional centered crop and registers it as the writer's video target. startWrite
 * then enables capture to a path or Uri. Each outputBitmap call is throttled to about 8 frames per
 * second. Accepted frames are queued on TaskRunner, which builds a Bitmap and feeds a lazily
 * created GifEncoder. stopWrite tears down the output and closes the encoder on that runner.
 * gifEncoder and frameId are changed inside runner tasks, while starting and lastCaptureTimeUs are
 * changed on the callback thread.
 */
package com.quarolor.slmediasdkandroid.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import cn.syvefen.android.gif.GifEncoder;

import com.quarolor.slmediasdkandroid.graph.IAvWriter;

import java.io.FileNotFoundException;

import project.android.fastimage.output.FIARGB8888OutputRender;

import project.android.fastimage.FilterContext;

import executor.TaskRunner;

/**
 * @desc 录制Gif
 */
public class SLRecordGifWriter implements FIARGB8888OutputRender.ImageOutputHandler {

    private static final String logTag = "SLRecordGifWriter";
    private FIARGB8888OutputRender argb8888Output;
    private IAvWriter avWriter;
    /**
     * Volatile because a runner task clears it when the encoder fails to open, while the
     * frame-callback thread reads it.
     */
    private volatile boolean starting = false;
    private String writePath;
    private Uri writeUri;
    /**
     * Microsecond time of the last queued frame. Starting at 0 lets the first frame after
     * startWrite pass the throttle.
     */
    private long lastCaptureTimeUs = 0;
    private float frameInternal;
    private Context mContext;
    private GifEncoder gifEncoder = null;
    private int srcWidth;
    private int srcHeight;
    private int encoderOutputMode;
    private float dstRatio;
    /**
     * Counts queued frames, including skipped ones. stopWrite resets it to 0.
     */
    private long frameId;

    public SLRecordGifWriter(FilterContext filterContext, int srcWidth, int srcHeight,
                             int encoderOutputMode, float dstRatio, Context context) {
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.encoderOutputMode = encoderOutputMode;
        this.dstRatio = dstRatio;
        mContext = context;
        // 1000/8 ms times 1000 gives 125000 µs, the minimum gap between accepted frames.
        frameInternal = (1000.0f / 8) * 1000;
        argb8888Output = new FIARGB8888OutputRender(filterContext, this);
    }

    public void bindSourceGraphManager(IAvWriter manager) {
        if (manager != null) {
            float cropX;
            float cropY;
            float cropX1;
            float cropY1;
            //如果原始比例和目标比例相差太大 需要裁剪 否则直接拉伸
            if (encoderOutputMode != 0) {
                if (encoderOutputMode == 1) {
                    // A crop is applied only when the ratios differ by at least 0.01. For example,
                    // 1280x720 (1.778) against a target of 1.0 crops, while 1.0 against 1.005 does
                    // not.
                    if (Math.abs((float) srcWidth / (float) srcHeight - dstRatio) >= 0.01f) {
                        float srcRatio = (float) srcWidth / (float) srcHeight;
                        if (srcRatio > dstRatio) {
                            // This trims the left and right sides equally. For 1.778 against 1.0:
                            // (0.778 / 1.778) / 2 ≈ 0.219, so x runs from 0.219 to 0.781.
                            float crop = (srcRatio - dstRatio) / srcRatio / 2;
                            cropX = crop;
                            cropY = 0.0f;
                            cropX1 = 1 - crop;
                            cropY1 = 1.0f;
                        } else {
                            // This trims the top and bottom equally. For 720x1280 (0.5625) against
                            // 1.0: (1.778 - 1) * 0.5625 / 2 ≈ 0.219, so y runs from 0.219 to
                            // 0.781.
                            float crop = (1 / srcRatio - 1 / dstRatio) * srcRatio / 2;
                            cropY = crop;
                            cropX = 0.0f;
                            cropX1 = 1.0f;
                            cropY1 = 1 - crop;
                        }
                    } else {
                        cropX = 0.0f;
                        cropY = 0.0f;
                        cropX1 = 1.0f;
                        cropY1 = 1.0f;
                    }

                } else {
                    cropX = 0.0f;
                    cropY = 0.0f;
                    cropX1 = 1.0f;
                    cropY1 = 1.0f;
                }
            } else {
                cropX = 0.0f;
                cropY = 0.0f;
                cropX1 = 1.0f;
                cropY1 = 1.0f;
            }
            // The output is always 400x400, so the crop rectangle decides which part of the source
            // fills that square.
            argb8888Output.setRenderSize(400, 400);
            argb8888Output.rotateClockwise90Degrees(0);
            argb8888Output.setCropRect(cropX, cropY, cropX1, cropY1);
            avWriter = manager;
            // Once registered, rendered frames start arriving in outputBitmap.
            manager.setMediaWriterVideoTarget(argb8888Output);
        }
    }

    @Override
    public void outputBitmap(final int[] pixels, final int width, final int height, long at) {
        final long captureTimeUs = System.nanoTime() / 1000;
        // Frames closer together than frameInternal are dropped on the calling thread. The
        // timestamp advances on the calling thread when a frame is queued for encoding.
        if (captureTimeUs - lastCaptureTimeUs < frameInternal) {
            return;
        }
        // Frames before startWrite are dropped without moving the throttle timestamp.
        if (starting) {
            lastCaptureTimeUs = captureTimeUs;
            TaskRunner.execute(() -> {
                // the first frames are skipped
                if (frameId >= 3) {

                    Bitmap bitmap = Bitmap
                            .createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
                    if (bitmap != null) {
                        // The encoder is created on the first encoded frame and takes that frame's
                        // size. It writes to writePath if one is set, otherwise to writeUri.
                        if (gifEncoder == null) {
                            gifEncoder = new GifEncoder(mContext);
                            try {
                                if (writePath != null) {
                                    gifEncoder.init(width, height, writePath, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                                } else {
                                    gifEncoder.init(width, height, writeUri, GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST);
                                }
                            } catch (FileNotFoundException e) {
                                // Clearing starting stops further frames from being queued, and
                                // the half-opened encoder is closed and discarded.
                                Log.e(logTag, "gif encoder init failed", e);
                                starting = false;
                                gifEncoder.close();
                                gifEncoder = null;
                            }
                        }
                        if (gifEncoder != null) {
                            gifEncoder.encodeFrame(bitmap, 0);
                        }
                        try {
                            // The bitmap is recycled right after encoding, and any exception from
                            // recycling is swallowed.
                            bitmap.recycle();
                        } catch (Exception e) {
                        }
                    }
                }
                // Incremented for every queued task, so queued frames 0, 1 and 2 are never
                // encoded.
                frameId++;
            });
        }

    }

    @Override
    public void outputFrameProcessTooSlow() {

    }

    @Deprecated
    public void startWrite(String path) {
        // A second start while recording is ignored and keeps the first destination.
        if (starting) {
            return;
        }
        writePath = path;
        writeUri = null;
        starting = true;
    }

    public void startWrite(Uri uri) {
        if (starting) {
            return;
        }
        // Clearing writePath makes the encoder open the Uri instead.
        writePath = null;
        writeUri = uri;
        starting = true;
    }

    /**
     * Here starting is left unchanged. The encoder is closed on the same runner as the encoding
     * tasks rather than on the caller's thread.
     */
    public void stopWrite() {
        frameId = 0;

        if (argb8888Output != null) {
            argb8888Output.destroy();
            argb8888Output = null;
        }

        if (avWriter != null) {
            avWriter = null;
        }
        TaskRunner.execute(() -> {
            if (gifEncoder != null) {
                gifEncoder.close();
                gifEncoder = null;
            }
        });
    }

    /**
     * Call this before stopWrite: stopWrite nulls avWriter, which would make this do nothing.
     */
    public void unbindSourceGraphManager() {
        if (avWriter != null) {
            avWriter.setMediaWriterVideoTarget(null);
            avWriter.setMediaWriterAudioTarget(null);
        }
    }
}
