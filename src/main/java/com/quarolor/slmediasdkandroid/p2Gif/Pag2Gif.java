/*
 * Renders a PAG animation frame by frame on a background thread, swaps three user images into its
 * image slots 0, 1 and 2, and saves the snapshots that are not blank as a GIF. start runs
 * pagExportToGif, which calls prepareEncoder so that a PAGPlayer draws into an H.264 encoder's
 * input surface, then calls getBitmaps to load per-frame bitmap lists. For each frame it drains
 * the encoder, replaces images, renders and takes a snapshot. Encoded output is drained and
 * discarded; the GIF is built only from the snapshots collected in outputBitmap. The encoder,
 * player and surfaces are released in a finally block, and onSuccess runs only if no exception
 * escapes.
 */
package com.quarolor.slmediasdkandroid.p2Gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.quarolor.slmediasdkandroid.p2Gif.utils.GifUtils;
import com.quarolor.utils.MediaLog;
import com.quarolor.utils.MiscUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGPlayer;
import org.libpag.PAGSurface;

import pl.droidsonroids.gif.GifDrawable;

public class Pag2Gif {
    private static final String TAG = "Pag2Gif";
    private PAGFile pagFile;
    private String outputPath;
    private PAG2GifListener listener;

    private int mBitRate = 8000000;
    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced Video
    private static final int FRAME_RATE = 30;               // 30fps
    private static final int IFRAME_INTERVAL = 1;          // 1 second between I-frames


    private MediaCodec mEncoder;
    private MediaCodec.BufferInfo mBufferInfo;
    /**
     * Set when the encoder first reports its output format; drainEncoder throws on a second format
     * change and on any payload that arrives before it.
     */
    private boolean mMuxerStarted;

    private PAGPlayer pagPlayer;

    /**
     * One third of the total frame count, set in getBitmaps; generateSurfaceFrame compares frame
     * indexes against it to pick which slots a frame fills.
     */
    private int partLength;
    /**
     * Number of frames by which neighbouring segments overlap: with partLength 30, slot 1 starts
     * at frame 26 and slot 2 at frame 56.
     */
    private int stepFrame = 4;
    private final String bitmap1Path;
    private final String bitmap2Path;
    private final String bitmap3Path;
    /**
     * bitmaps1 holds partLength entries, while bitmaps2 and bitmaps3 hold partLength + stepFrame
     * entries; each is read by an offset from the frame index.
     */
    private ArrayList<Bitmap> bitmaps1;
    private ArrayList<Bitmap> bitmaps2;
    private ArrayList<Bitmap> bitmaps3;
    /**
     * Snapshots that pass isNotAllBlack, in frame order; prepareEncoder creates a fresh list for
     * each export.
     */
    private ArrayList<Bitmap> outputBitmap;

    private Thread transThread = null;

    private Surface mInputSurface;


    private class SyncRunnable implements Runnable {
        public void run() {
            try {
                // Any failure ends the thread silently, including the RuntimeException that wraps
                // getBitmaps' IOException, and onSuccess is not called.
                pagExportToGif();
            } catch (Exception e) {
                // export errors are swallowed
            }
        }
    }

    /**
     * Returns at once; the export runs on a new named thread, and the only way to learn that it
     * finished is the listener.
     */
    public void start() {
        SyncRunnable syncRunnable = new SyncRunnable();
        transThread = new Thread(syncRunnable, "com.quarolor.slmediasdkandroid.P2Gif.thread");
        transThread.start();
    }

    private void pagExportToGif() {
        try {
            prepareEncoder();
            // Duration is in microseconds, so multiplying by fps and dividing by 1e6 gives frames:
            // 3,000,000 µs at 30 fps gives 90.
            int totalFrames = (int) ((pagFile.duration() * pagFile.frameRate()) / 1E06F);
            getBitmaps(totalFrames);

            MediaLog.d(TAG, "start generate outputGif");
            for (int tmpFrame = 0; tmpFrame < totalFrames; tmpFrame++) {
                // Empties pending output before each new frame, so the encoder keeps taking frames
                // drawn to its input surface.
                drainEncoder(false);
                generateSurfaceFrame(tmpFrame);
            }
            MediaLog.d(TAG, "outputGifBitmap.size =" + outputBitmap.size());
            // With endOfStream set, this blocks until the encoder emits its end-of-stream buffer.
            drainEncoder(true);
            // saveGif catches and logs its own errors, so onSuccess still follows a save that
            // failed.
            GifUtils.saveGif(outputBitmap, outputPath);
            if (listener != null) {
                listener.onSuccess();
            }
        } finally {
            releaseEncoder();
        }
    }


    /**
     * bitmapPathList needs at least three entries; entries 0, 1 and 2 feed image slots 0, 1 and 2.
     * The files are read only when the export runs.
     */
    public Pag2Gif(PAGFile pagFile, String[] bitmapPathList, String outputPath) {
        this.pagFile = pagFile;
        this.outputPath = outputPath;
        bitmap1Path = bitmapPathList[0];
        bitmap2Path = bitmapPathList[1];
        bitmap3Path = bitmapPathList[2];
    }


    /**
     * Configures a 400x400 H.264 encoder that takes its input from a surface, then builds a
     * PAGPlayer bound to that surface, with progress 0, only when no player exists yet.
     */
    private void prepareEncoder() {
        outputBitmap = new ArrayList<>();
        mBufferInfo = new MediaCodec.BufferInfo();

        int orientationWidth = pagFile.width();
        int orientationHeight = pagFile.height();
        int width = orientationWidth % 2 == 0 ? orientationWidth : orientationWidth + 1;
        int height = orientationHeight % 2 == 0 ? orientationHeight : orientationHeight + 1;
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, 400, 400);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL);

        try {
            mEncoder = MediaCodec.createEncoderByType(MIME_TYPE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // MediaCodec requires createInputSurface after configure and before start, which is why
        // the player is built between them.
        mEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        if (pagPlayer == null) {
            Surface surface = mEncoder.createInputSurface();
            mInputSurface = surface;
            PAGSurface pagSurface = PAGSurface.FromSurface(surface);
            pagPlayer = new PAGPlayer();
            pagPlayer.setSurface(pagSurface);
            pagPlayer.setComposition(pagFile);
            pagPlayer.setProgress(0);
        }

        mEncoder.start();
        mMuxerStarted = false;
    }

    /**
     * In normal mode this returns as soon as a dequeue waits 20 ms with nothing ready; in
     * end-of-stream mode it keeps polling until a buffer carries the end-of-stream flag.
     */
    private void drainEncoder(boolean endOfStream) {

        if (endOfStream) {
            mEncoder.signalEndOfInputStream();
        }

        ByteBuffer[] encoderOutputBuffers = mEncoder.getOutputBuffers();
        while (true) {
            int encoderStatus = mEncoder.dequeueOutputBuffer(mBufferInfo, 20000);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!endOfStream) {
                    break;      // out of while
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // not expected for an encoder
                encoderOutputBuffers = mEncoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                if (mMuxerStarted) {
                    throw new RuntimeException("format changed twice");
                }
                MediaFormat newFormat = mEncoder.getOutputFormat();
                mMuxerStarted = true;
            } else if (encoderStatus < 0) {
                // let's ignore it
            } else {
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus +
                            " was null");
                }

                // Config buffers get size 0, so they skip the check that the format has started.
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // Codec config data is ignored.
                    mBufferInfo.size = 0;
                }

                if (mBufferInfo.size != 0) {
                    if (!mMuxerStarted) {
                        throw new RuntimeException("muxer hasn't started");
                    }
                    encodedData.position(mBufferInfo.offset);
                    encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
                }
                // Buffers are handed back to the codec without their bytes being stored.
                mEncoder.releaseOutputBuffer(encoderStatus, false);

                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;      // out of while
                }
            }
        }}

    private void generateSurfaceFrame(int frameIndex) {
        // Progress runs from 1/total up to exactly 1.0 on the last frame; frame 0 of 90 gives
        // 1/90.
        float progress = (frameIndex + 1) * 1.0f / ((int) ((pagFile.duration() * pagFile.frameRate()) / 1E06F));
        // With partLength 30 and stepFrame 4: frames 0–25 set only slot 0. Frames 26–59 set slot 1
        // from bitmaps2[frame − 26]; frames 26–29 also keep slot 0, and frames 56–59 also set slot
        // 2 from bitmaps3[frame − 56]. Frames from 60 on set only slot 2.
        if (frameIndex < partLength - stepFrame) {
            pagFile.replaceImage(0, PAGImage.FromBitmap(bitmaps1.get(frameIndex)));
        } else if (frameIndex < partLength * 2) {
            if (frameIndex < partLength) {
                 pagFile.replaceImage(0, PAGImage.FromBitmap(bitmaps1.get(frameIndex)));
            }
            pagFile.replaceImage(1, PAGImage.FromBitmap(bitmaps2.get(frameIndex - (partLength - stepFrame))));
            if (frameIndex >= partLength * 2 - stepFrame) {
                pagFile.replaceImage(2, PAGImage.FromBitmap(bitmaps3.get(frameIndex - (partLength * 2 - stepFrame))));
            }
        } else {
            // Any frames past 3 * partLength, which come from the remainder of totalFrames / 3,
            // would push this index past the entries that bitmaps3 holds, so it stops at the last one.
            pagFile.replaceImage(2, PAGImage.FromBitmap(bitmaps3.get(Math.min(frameIndex - (partLength * 2 - stepFrame), bitmaps3.size() - 1))));
        }

        // setProgress and flush render the chosen frame into the encoder's surface; makeSnapshot
        // reads that render back as a Bitmap.
        pagPlayer.setProgress(progress);
        pagPlayer.flush();
        Bitmap bitmap = pagPlayer.getSurface().makeSnapshot();
        // Frames whose pixels are all 0 are dropped, so outputBitmap can end up shorter than
        // totalFrames.
        if (isNotAllBlack(bitmap)) {
            outputBitmap.add(bitmap);
        }

    }

    /**
     * Scans column by column and returns at the first pixel whose ARGB int is non-zero; opaque
     * black (0xFF000000) counts as not blank, and an all-zero image costs a visit to every pixel.
     */
    private boolean isNotAllBlack(@NonNull Bitmap bitmap) {
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                if (bitmap.getPixel(i, j) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The null checks let this run after a partial setup. The player's PAGSurface is fetched
     * before the player is released, and the fields are cleared so the next prepareEncoder builds
     * new ones.
     */
    private void releaseEncoder() {
        if (pagPlayer != null) {
            PAGSurface pagSurface = pagPlayer.getSurface();
            pagPlayer.release();
            if (pagSurface != null) {
                pagSurface.release();
            }
        }
        if (mEncoder != null) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        pagPlayer = null;
    }

    public interface PAG2GifListener {
        void onSuccess();
    }

    public void setPag2GifListener(PAG2GifListener listener) {
        this.listener = listener;
    }

    /**
     * Decodes bounds only, without pixel memory, and strips the six-character "image/" prefix, so
     * "image/gif" gives "gif".
     */
    private String getBitmapType(String path) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt); //此时返回bm为空
        String bitmapType = opt.outMimeType;
        return bitmapType.substring(6);
    }

    private void getBitmaps(int totalFrames) {
        try {
            bitmaps1 = new ArrayList<>();
            bitmaps2 = new ArrayList<>();
            bitmaps3 = new ArrayList<>();

            // With 92 frames, partLength is 30 and outputFrames is 34; the two leftover frames
            // reach generateSurfaceFrame's clamp on bitmaps3.
            partLength = totalFrames / 3;

            // 输出尾帧数+截出帧数
            int outputFrames = partLength + stepFrame;

            if ("gif".equals(getBitmapType(bitmap1Path))) {
                // 根据路径初始化gif
                GifDrawable gifDecoder1 = new GifDrawable(bitmap1Path);

                // 获取gif总帧数
                int frames = gifDecoder1.getNumberOfFrames();

                // If the GIF has fewer than partLength frames, its frames are repeated, since
                // bitmaps1 is later read by frame index.
                if (frames > 0) {
                    for (int i = 0; i < partLength; i++) {
                        // 获得每帧图片
                        Bitmap bitmap = gifDecoder1.seekToFrameAndGet(i % frames);
                        bitmaps1.add(bitmap);
                    }
                }
                gifDecoder1.recycle();
            } else {
                // A still image is decoded again for each entry, giving partLength separate
                // bitmaps.
                for (int i = 0; i < partLength; i++) {
                    Bitmap bitmap = MiscUtil.getBitmapFromPath(bitmap1Path);
                    bitmaps1.add(bitmap);
                }
            }
            if ("gif".equals(getBitmapType(bitmap2Path))) {
                // 根据路径初始化gif
                GifDrawable gifDecoder2 = new GifDrawable(bitmap2Path);
                // 获取gif总帧数
                int frames = gifDecoder2.getNumberOfFrames();
                // With 20 frames and outputFrames 34, i runs from −14 to 19, and the double modulo
                // maps −14 to 6. The list gets frames 6–19 and then 0–19, 34 entries in all.
                if (frames > 0) {
                    // Takes the last outputFrames frames of the GIF, repeating frames when it is shorter.
                    for (int i = frames - outputFrames; i < frames; i++) {
                        // 获得每帧图片
                        Bitmap bitmap = gifDecoder2.seekToFrameAndGet(((i % frames) + frames) % frames);
                        bitmaps2.add(bitmap);
                    }
                }
                gifDecoder2.recycle();
            } else {
                for (int i = 0; i < outputFrames; i++) {
                    Bitmap bitmap = MiscUtil.getBitmapFromPath(bitmap2Path);
                    bitmaps2.add(bitmap);
                }
            }
            if ("gif".equals(getBitmapType(bitmap3Path))) {
                // 根据路径初始化gif
                GifDrawable gifDecoder3 = new GifDrawable(bitmap3Path);
                // 获取gif总帧数
                int frames = gifDecoder3.getNumberOfFrames();
                // Filled the same way as bitmaps2, feeding slot 2.
                if (frames > 0) {
                    for (int i = frames - outputFrames; i < frames; i++) {
                        // 获得每帧图片
                        Bitmap bitmap = gifDecoder3.seekToFrameAndGet(((i % frames) + frames) % frames);
                        bitmaps3.add(bitmap);
                    }
                }
                gifDecoder3.recycle();
            } else {
                for (int i = 0; i < outputFrames; i++) {
                    Bitmap bitmap = MiscUtil.getBitmapFromPath(bitmap3Path);
                    bitmaps3.add(bitmap);
                }
            }
        } catch (IOException e) {
            MediaLog.e(TAG, "获取原gif图片帧error ===>" + e.getMessage());
            e.printStackTrace();
            // Rethrown unchecked, which ends the export through SyncRunnable's catch.
            throw new RuntimeException(e);
        }
    }


}
