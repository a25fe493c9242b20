/*
 * Turns one still picture into an MP4. compose decodes the bitmap, reads its rotation, sizes the
 * output, opens a MediaMuxer and gives a PictureRecorder a MuxQueue around it. With music, the
 * music's duration sets the video length, and an AudioComposer writes the music into the same
 * queue. runPipelines then alternates single steps of the two until both finish or the recorder
 * reports a cancel. Without music, the recorder gets the progress callback and start() is called
 * on it. The setters must run before compose; release frees the recorder and bitmap that compose
 * leaves behind.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.util.Size;

import cn.quarolor.insight.log.core.SLogKt;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.AudioComposer;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.AudioExtractor;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MetadataInfo;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MuxQueue;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder.IAudioTranscode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.textureTranscoder.AvatarEngine;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture to video (the photo album): the picture (path, or fd + Uri for its rotation) is drawn
 * through the filter by a PictureRecorder, one frame every interval ms; with music the video lasts
 * as long as the music and both tracks are stepped in turn, without music the recorder runs its own
 * frame count. Same flow as AvatarEngine, without the avatar.
 */
public class PictureEngine {
    /**
     * This is the longest allowed output side in pixels; outputResolution scales larger pictures
     * down to it.
     */
    private static final int MAX_OUTPUT_WIDTH = 1920;
    /**
     * Progress is sent once every 10 rounds of the runPipelines loop.
     */
    private static final long PROGRESS_INTERVAL_STEPS = 10L;
    /**
     * Sent once when the music duration is zero or less, because no fraction can be formed then.
     */
    private static final double PROGRESS_UNKNOWN = -1.0;

    private Context context;
    private String inputPath;
    private FileDescriptor inputFd;
    private Uri imageUri;
    private String outputPath;
    private FileDescriptor outputFd;
    private String musicPath;
    private FileDescriptor musicFd;
    private long musicDurationUs;
    private PictureRecorder.ProgressCallback progressCallback;
    private MediaMuxer mediaMuxer;
    private MediaExtractor musicExtractor;
    private IAudioTranscode audioComposer;
    private PictureRecorder recorder;
    private Bitmap imageBitmap;

    /** Even sides, the long side at most 1920, sides swapped for a 90/270 picture. */
    private static Size outputResolution(int width, int height, int rotation) {
        // Swapping first applies the limit to the picture as shown upright. For example, a
        // 3000x4000 picture at 90 degrees is treated as 4000x3000.
        if (rotation == 90 || rotation == 270) {
            int t = width;
            width = height;
            height = t;
        }
        int longSide = Math.max(width, height);
        if (longSide > MAX_OUTPUT_WIDTH) {
            // Continuing the example: the scale is 1920 / 4000 = 0.48, which gives 1920x1440. The
            // sides are truncated to int before being made even.
            float scale = MAX_OUTPUT_WIDTH / (float) longSide;
            width = (int) (width * scale);
            height = (int) (height * scale);
        }
        return new Size(MediaFormatWrap.getEven(width), MediaFormatWrap.getEven(height));
    }

    private void runPipelines() {
        // runPipelines is only reached with music. So this case means the music's duration read as
        // zero or less, and no fractional progress follows.
        if (musicDurationUs <= 0 && progressCallback != null) {
            progressCallback.onProgress(PROGRESS_UNKNOWN);
        }
        int steps = 0;
        // A track that has finished is not stepped again while the other catches up. A cancel
        // stops both at once.
        while (!isCancel() && !(recorder.isFinished() && audioComposer.isFinished())) {
            if (!recorder.isFinished()) {
                recorder.stepPipeline();
            }
            if (!audioComposer.isFinished()) {
                audioComposer.stepPipeline();
            }
            steps++;
            // Each track's fraction is its presentation time over the music length, capped at 1,
            // and the two fractions are averaged. For example, video at 3 s and audio at 5 s of 10
            // s gives (0.3 + 0.5) / 2 = 0.4.
            if (musicDurationUs > 0 && steps % PROGRESS_INTERVAL_STEPS == 0 && progressCallback != null) {
                double video = recorder.isFinished() ? 1.0
                        : Math.min(1.0, (double) recorder.getPresentationTimeUs() / musicDurationUs);
                double audio = audioComposer.isFinished() ? 1.0
                        : Math.min(1.0, (double) audioComposer.getPresentationTimeUs() / musicDurationUs);
                progressCallback.onProgress((video + audio) / 2.0);
            }
        }
    }

    /** Blocks until done; failures come back as a RuntimeException. intervalMs per frame, videoRate in bit/s. */
    void compose(GlFilter filter, int intervalMs, int videoRate) {
        // With neither a path nor a descriptor set, compose returns without doing anything or
        // reporting an error.
        if (inputPath == null && inputFd == null) {
            return;
        }
        // The rotation stays 0 for descriptor input without both a context and a Uri, or when
        // reading the stream fails.
        int rotation = 0;
        if (inputPath != null) {
            imageBitmap = BitmapFactory.decodeFile(inputPath);
            rotation = AvatarEngine.getPictureDegree(inputPath);
        } else {
            imageBitmap = BitmapFactory.decodeFileDescriptor(inputFd);
            if (context != null && imageUri != null) {
                // For descriptor input, the rotation is read from a separate stream opened through
                // the Uri, not from the descriptor.
                try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                    if (in != null) {
                        rotation = AvatarEngine.getPictureDegree2(in);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A null bitmap means decoding failed. This exception is thrown before the try below, so
        // it reaches the caller unwrapped.
        if (imageBitmap == null || imageBitmap.getWidth() <= 0 || imageBitmap.getHeight() <= 0) {
            throw new IllegalArgumentException("input bitmap is bad");
        }
        Size outputSize = outputResolution(imageBitmap.getWidth(), imageBitmap.getHeight(), rotation);
        // Either music source counts. When both are set, the path is used.
        boolean hasMusic = musicFd != null || musicPath != null;
        try {
            // A path takes precedence. Output to a descriptor is opened only on Android O (API 26)
            // and later, where MediaMuxer accepts a FileDescriptor.
            if (outputPath != null) {
                mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaMuxer = new MediaMuxer(outputFd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            }
            // One queue around the muxer is shared by the recorder and the audio composer, so both
            // tracks go into the same file.
            MuxQueue muxQueue = new MuxQueue(mediaMuxer);
            recorder = new PictureRecorder(muxQueue, outputSize, videoRate, intervalMs);
            recorder.setImage(imageBitmap);
            recorder.setFilter(filter);
            recorder.setRotation(rotation);
            if (hasMusic) {
                musicExtractor = new MediaExtractor();
                if (musicPath != null) {
                    // The same duration becomes the recorder's video length and both values passed
                    // to setMusicTranscodeInfo.
                    musicDurationUs = new MetadataInfo(musicPath).getDurationUs();
                    musicExtractor.setDataSource(musicPath);
                } else {
                    musicDurationUs = new MetadataInfo(musicFd).getDurationUs();
                    musicExtractor.setDataSource(musicFd);
                }
                recorder.setVideoDuration(musicDurationUs);
                recorder.setup();
                audioComposer = new AudioComposer(new AudioExtractor(musicExtractor, 0, -1), null, muxQueue);
                audioComposer.setMusicTranscodeInfo(musicDurationUs, musicDurationUs);
                audioComposer.setup();
                runPipelines();
            } else {
                recorder.setProgressCallback(progressCallback);
                recorder.start();
            }
        } catch (Exception e) {
            SLogKt.SLogApi.writeClientError(100505005, "PictureEngine MediaMuxer creation failed:" + e.getMessage());
            throw new RuntimeException("MediaMuxer creation failed", e);
        } finally {
            // This runs after success, failure or cancel alike. The recorder and bitmap are kept
            // for release(). Errors here are only logged, so they do not replace an exception
            // thrown above.
            try {
                if (audioComposer != null) {
                    audioComposer.release();
                    audioComposer = null;
                }
                if (mediaMuxer != null) {
                    mediaMuxer.release();
                    mediaMuxer = null;
                }
                if (musicExtractor != null) {
                    musicExtractor.release();
                    musicExtractor = null;
                }
            } catch (RuntimeException e) {
                SLogKt.SLogApi.writeClientError(100505005, "PictureEngine release failed:" + e.getMessage());
            }
        }
    }

    /**
     * Has no effect until compose has created the recorder.
     */
    public void cancel() {
        if (recorder != null) {
            recorder.cancel();
        }
    }

    /**
     * Returns false until compose has created a recorder.
     */
    public boolean isCancel() {
        return recorder != null && recorder.isCancel();
    }

    /**
     * Call after compose returns, to free the recorder and the decoded bitmap.
     */
    void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }

    /**
     * Needed only with descriptor input, to open the Uri and read the rotation.
     */
    void setContext(Context context) {
        this.context = context;
    }

    /**
     * Used only when no input path is set.
     */
    void setInputFd(FileDescriptor inputFd) {
        this.inputFd = inputFd;
    }

    void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    /**
     * Read only together with a context and descriptor input, to find the rotation.
     */
    void setInputUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    void setMusic(String musicPath) {
        this.musicPath = musicPath;
    }

    /**
     * Used only when no music path is set.
     */
    void setMusic(FileDescriptor musicFd) {
        this.musicFd = musicFd;
    }

    /**
     * Used only when no output path is set, and only on API 26 and later.
     */
    void setOutputFd(FileDescriptor outputFd) {
        this.outputFd = outputFd;
    }

    void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /**
     * With music, runPipelines calls it directly; without music, it is handed to the recorder.
     */
    void setProgressCallback(PictureRecorder.ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }
}
