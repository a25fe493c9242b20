/*
 * Re-encodes a source video, given by path or file descriptor, into an MP4, drawing each frame
 * through a GL filter and writing its own audio, a separate music track, both mixed, or no audio.
 * The setters store the output target, music source, music clip, volume and progress callback, and
 * compose reads them. compose then builds the extractors, a muxer wrapped in one MuxQueue that
 * both track composers share, the video composer, and an audio composer chosen from the audio
 * case. A polling loop steps the composers until they finish or cancel() sets the volatile flag,
 * reports progress on the way, and finally stops the muxer. On failure with an output path, the
 * raw input bytes are copied there instead. Every native object is released and nulled in finally.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.RequiresApi;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder.IAudioTranscode;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * 视频转码引擎
 * 使用硬件编解码器和显示着色器管道来处理视频
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class TranscodeEngine {
    /**
     * Sent once, before any stepping, when durationUs is zero or negative; no periodic progress
     * follows in that case.
     */
    private static final double PROGRESS_UNKNOWN = -1.0;
    /**
     * Milliseconds to sleep after an iteration that did not step, so the loop waits on the codecs
     * instead of spinning.
     */
    private static final long SLEEP_TO_WAIT_TRACK_TRANSCODERS = 10;
    /**
     * Progress is sent only when loopCount is a multiple of this, e.g. after iterations 10, 20 and
     * 30, not after every step.
     */
    private static final long PROGRESS_INTERVAL_STEPS = 10;
    /**
     * Passed to MediaFormatWrap for the video output format; on API 21 it is also written straight
     * into KEY_FRAME_RATE.
     */
    private static final int FPS = 30;
    private static final int I_FRAME_INTERVAL = 2;

    /**
     * Volatile so that a cancel() from another thread is seen by the loops, which test it before
     * each iteration. compose also reads it to accept a failing muxer stop.
     */
    private volatile boolean canceled;
    /**
     * Source duration from MetadataInfo; it divides presentation times into progress, and a value
     * of zero or less switches progress to unknown.
     */
    private long durationUs;
    private ProgressCallback progressCallback;
    private ITrackTranscode videoComposer;
    private IAudioTranscode audioComposer;
    /**
     * Used only when outputPath is null and the device runs API 26 or later.
     */
    private FileDescriptor outputFd;
    private String outputPath;
    /**
     * 0.5 is treated as unchanged: setMusicVolume reaches the composer only when another value was
     * set.
     */
    private float musicVolume = 0.5f;

    private String musicPath;
    private FileDescriptor musicFd;
    /**
     * Clip bounds for the music source, handed unchanged to its AudioExtractor; the end defaults
     * to -1.
     */
    private long musicStartMs = 0;
    private long musicEndMs = -1;

    /**
     * Created by compose and released and nulled in its finally block, so each call starts from
     * fresh extractors and muxer.
     */
    private MediaExtractor mediaExtractor;
    private MediaExtractor musicExtractor;
    private MediaMuxer mediaMuxer;

    /**
     * 转码进度回调接口
     */
    interface ProgressCallback {
        /**
         * 转码进度，范围 0~1，时长未知时为 -1
         * @param progress
         */
        void onProgress(double progress);
    }


    /**
     * Copies the file in 1 KB chunks. compose uses it as a fallback so the output path holds the
     * untranscoded input; after an error the output may be partial.
     */
    private void copyPath(String inPath, String outPath) {
        InputStream mInput = null;
        OutputStream mOutput = null;
        try {
            mInput = new FileInputStream(inPath);
            mOutput = new FileOutputStream(outPath);
            byte[] buffer = new byte[1024];
            int temp;
            // read returns -1 at end of stream, which ends the loop.
            while ((temp = mInput.read(buffer)) > 0) {
                mOutput.write(buffer, 0, temp);
            }
        } catch (Exception e) {
            // copy failures are ignored
        } finally {
            try {
                if (mInput != null) {
                    mInput.close();
                }
                if (mOutput != null) {
                    mOutput.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same chunked copy as copyPath, but reads from a descriptor when the input was opened that
     * way.
     */
    private void copyPathFD(FileDescriptor inPath, String outPath) {
        InputStream mInput = null;
        OutputStream mOutput = null;
        try {
            mInput = new FileInputStream(inPath);
            mOutput = new FileOutputStream(outPath);
            byte[] buffer = new byte[1024];
            int temp;
            while ((temp = mInput.read(buffer)) > 0) {
                mOutput.write(buffer, 0, temp);
            }
        } catch (Exception e) {
            // copy failures are ignored
        } finally {
            try {
                if (mInput != null) {
                    mInput.close();
                }
                if (mOutput != null) {
                    mOutput.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理声音+图像
     */
    private void runPipelines() {
        // Alternates one step of video and one of audio per iteration, so both tracks feed the
        // shared queue at about the same pace.
        try {
            long loopCount = 0;
            if (durationUs <= 0) {
                double progress = PROGRESS_UNKNOWN;
                if (progressCallback != null) {
                    progressCallback.onProgress(progress);
                }
            }
            // A composer that has finished is skipped, and the loop runs until both have finished
            // or cancel is seen.
            while (!canceled && !(videoComposer.isFinished() && audioComposer.isFinished())) {
                boolean videoStepped = false;
                boolean audioStepped = false;
                if (!videoComposer.isFinished())
                    videoStepped = videoComposer.stepPipeline();
                if (!audioComposer.isFinished())
                    audioStepped = audioComposer.stepPipeline();
                // only skip the wait when both tracks made progress
                boolean stepped = videoStepped && audioStepped;
                loopCount++;
                // Example: durationUs 10,000,000, video at 4,000,000 µs and audio finished gives
                // (0.4 + 1.0) / 2 = 0.7. Each side is capped at 1.0.
                if (durationUs > 0 && loopCount % PROGRESS_INTERVAL_STEPS == 0) {
                    double videoProgress = videoComposer.isFinished() ? 1.0 : Math.min(1.0, (double) videoComposer.getPresentationTimeUs() / durationUs);
                    double audioProgress = audioComposer.isFinished() ? 1.0 : Math.min(1.0, (double) audioComposer.getPresentationTimeUs() / durationUs);
                    double progress = (videoProgress + audioProgress) / 2.0;
                    if (progressCallback != null) {
                        progressCallback.onProgress(progress);
                    }
                }
                if (!stepped) {
                    try {
                        Thread.sleep(SLEEP_TO_WAIT_TRACK_TRANSCODERS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Logs with an error code and rethrows as an unchecked exception, which compose's
            // catch handles like any other failure.
            SLogKt.SLogApi.writeClientError(100505008, "TranscodeEngine runPipelines:" + e.getMessage());
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 只处理图像
     */
    private void runPipelinesNoAudio() {
        // Video-only version of runPipelines. It has no catch of its own, so exceptions go
        // straight to compose, and progress is the video progress alone.
        long loopCount = 0;

        if (durationUs <= 0) {
            double progress = PROGRESS_UNKNOWN;
            if (progressCallback != null) {
                progressCallback.onProgress(progress);
            }
        }

        while (!canceled && !videoComposer.isFinished()) {
            boolean stepped = videoComposer.stepPipeline();

            loopCount++;
            if (durationUs > 0 && loopCount % PROGRESS_INTERVAL_STEPS == 0) {
                double videoProgress = videoComposer.isFinished() ? 1.0 : Math.min(1.0, (double) videoComposer.getPresentationTimeUs() / durationUs);
                double progress = videoProgress;
                if (progressCallback != null) {
                    progressCallback.onProgress(progress);
                }
            }

            if (!stepped) {
                try {
                    Thread.sleep(SLEEP_TO_WAIT_TRACK_TRANSCODERS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only sets the flag. The loop exits at its next check, and compose then still stops the muxer
     * and releases everything.
     */
    void cancel() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }

    /**
     * Runs the whole transcode on the calling thread and returns only after finishing, cancelling,
     * or falling back to a copy. Setters must be called before it.
     */
    void compose(
            MetadataInfo inputInfo,
            GlFilter glf,
            Size outputSize,
            FillMode fillMode,
            FillModeCustomItem fillModeCustomItem,
            boolean isPic,
            boolean flipVertical,
            boolean flipHorizontal,
            long videoClipStartTimeUs,
            long videoClipEndTimeUs) throws IOException {
        try {
            // The input path is used when present; otherwise the descriptor from MetadataInfo is
            // used.
            mediaExtractor = new MediaExtractor();
            if (inputInfo.getPath() != null) {
                mediaExtractor.setDataSource(inputInfo.getPath());
            } else {
                FileDescriptor fd = inputInfo.getFD();
                mediaExtractor.setDataSource(fd);
            }

            durationUs = inputInfo.getDurationUs();
            if (outputPath != null) {
                mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaMuxer = new MediaMuxer(outputFd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            }

            // One queue, handed to the video composer and to any audio composer, so both tracks
            // are written into the same muxer.
            MuxQueue queue = new MuxQueue(mediaMuxer);

            MediaFormat outputVideoFormat = MediaFormatWrap.createVideoOutputFormat(
                    inputInfo.getBitrate(), FPS, I_FRAME_INTERVAL, outputSize);
            //only android 5.0(API 21),get fps param from outputformat
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                outputVideoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);
            }
            videoComposer = new VideoComposer.Builder(
                    mediaExtractor,
                    outputVideoFormat,
                    glf,
                    queue,
                    inputInfo.getResolution(),
                    outputSize)
                    .rotation(inputInfo.getRotation())
                    .fillMode(fillMode)
                    .fillModeCustomItem(fillModeCustomItem)
                    .flipVertical(flipVertical)
                    .flipHorizontal(flipHorizontal)
                    .clipStartTimeUs(videoClipStartTimeUs)
                    .clipEndTimeUs(videoClipEndTimeUs)
                    .build();
            // Set up before any audio composer is built and before stepping starts.
            videoComposer.setup();

            // Either music source counts, and the path wins over the descriptor. If music is set,
            // the input has audio and isPic is true, no audio branch matches and only video is
            // written.
            boolean hasMusic = (musicFd != null) || (musicPath != null);
            if (hasMusic && inputInfo.hasAudio() && !isPic) {
                //有音轨，有贴纸
                long audioDuration;
                musicExtractor = new MediaExtractor();
                if (musicPath != null) {
                    MetadataInfo info = new MetadataInfo(musicPath);
                    audioDuration = info.getDurationUs();
                    musicExtractor.setDataSource(musicPath);
                } else {
                    MetadataInfo info = new MetadataInfo(musicFd);
                    audioDuration = info.getDurationUs();
                    musicExtractor.setDataSource(musicFd);
                }

                // The first extractor yields the source's own audio, cut to the video clip range;
                // the second yields the music, cut to the music clip.
                audioComposer = new AudioComposer(new AudioExtractor(mediaExtractor, videoClipStartTimeUs, videoClipEndTimeUs), new AudioExtractor(musicExtractor, musicStartMs, musicEndMs), queue);
                if (musicVolume != 0.5f) {
                    audioComposer.setMusicVolume(musicVolume);
                }
                // Gives the composer the music duration together with the video duration.
                audioComposer.setMusicTranscodeInfo(audioDuration, durationUs);

                audioComposer.setup();
                runPipelines();
            } else if (hasMusic && !inputInfo.hasAudio()) {
                //没有音轨，有贴纸
                long audioDuration;
                // The music becomes the only audio track. This branch does not check isPic, so a
                // picture input without audio still gets music.
                musicExtractor = new MediaExtractor();
                if (musicPath != null) {
                    MetadataInfo info = new MetadataInfo(musicPath);
                    audioDuration = info.getDurationUs();
                    musicExtractor.setDataSource(musicPath);
                } else {
                    MetadataInfo info = new MetadataInfo(musicFd);
                    audioDuration = info.getDurationUs();
                    musicExtractor.setDataSource(musicFd);
                }
                audioComposer = new AudioComposer(new AudioExtractor(musicExtractor, musicStartMs, musicEndMs), null, queue);
                audioComposer.setMusicTranscodeInfo(audioDuration, durationUs);

                audioComposer.setup();
                runPipelines();
            } else if (!hasMusic && inputInfo.hasAudio() && !isPic) {
                //有音轨，没有贴纸，裁剪自己的音轨
                audioComposer = new AudioComposer(new AudioExtractor(mediaExtractor, videoClipStartTimeUs, videoClipEndTimeUs), null, queue);
                // Re-encodes only the source's own audio, cut to the video clip range; volume and
                // music info are not set.
                audioComposer.setup();
                runPipelines();
            } else {
                //没有音轨，没有贴纸
                runPipelinesNoAudio();
            }
            // Finalizes the MP4. It runs after a cancel too, where a muxer that never started is
            // left unstopped; otherwise if it throws, the catch copies the input instead.
            try {
                mediaMuxer.stop();
            } catch (IllegalStateException e) {
                if (!canceled) {
                    throw e;
                }
            }
        } catch (Exception e) {
            // Logs the stack trace and sends a PbMediaMergeFailed analytics event before deciding
            // between rethrowing and copying.
            e.printStackTrace();
            SLogKt.SLogApi.writeClientError(100505005, "TranscodeEngine MediaMuxer creation failed:" + e.getMessage());
            SLogKt.SLogApi.d("sl_transcoder", "-------【engin composer】compose------error:" + Log.getStackTraceString(e));
            HashMap<String, Object> param = new HashMap<>();
            param.put("exception", Log.getStackTraceString(e));
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaMergeFailed", param);

            // With descriptor output there is nothing to copy to, so the failure surfaces as an
            // IOException. With a path, the input is copied and compose returns normally.
            if (outputPath == null) {
                throw new IOException("TranscodeEngine compose failed", e);
            }
            if (inputInfo.getPath() != null) {
                copyPath(inputInfo.getPath(), outputPath);
            } else {
                copyPathFD(inputInfo.getFD(), outputPath);
            }
        } finally {
            // Composers are released before the extractors and muxer they use, and each field is
            // nulled so a later compose does not reuse them.
            try {
                if (videoComposer != null) {
                    videoComposer.release();
                    videoComposer = null;
                }
                if (audioComposer != null) {
                    audioComposer.release();
                    audioComposer = null;
                }
                if (mediaExtractor != null) {
                    mediaExtractor.release();
                    mediaExtractor = null;
                }
                if (musicExtractor != null) {
                    musicExtractor.release();
                    musicExtractor = null;
                }
                if (mediaMuxer != null) {
                    mediaMuxer.release();
                    mediaMuxer = null;
                }
            } catch (RuntimeException e) {
                SLogKt.SLogApi.writeClientError(100505008, "TranscodeEngine release failed:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    void setOutputFd(FileDescriptor outputFd) {
        this.outputFd = outputFd;
    }

    void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Stored as musicVolume; it takes effect only in the case that mixes the source audio with
     * music.
     */
    void setAudioWeight(float audioWeight) {
        this.musicVolume = audioWeight;
    }

    /**
     * If both a music path and a descriptor are set, compose uses the path.
     */
    void setMusic(String path) {
        musicPath = path;
    }

    void setMusic(FileDescriptor audioFd) {
        musicFd = audioFd;
    }

    /**
     * Both values go unchanged into the music AudioExtractor at compose time.
     */
    void setMusicClip(long start, long end) {
        musicStartMs = start;
        musicEndMs = end;
    }
}
