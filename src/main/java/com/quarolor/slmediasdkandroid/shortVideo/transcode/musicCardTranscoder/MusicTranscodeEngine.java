/*
 * Transcodes one input video into an MPEG-4 file whose sound is replaced by a background music
 * track, an effect audio track, both together, or nothing. Callers set the sources, the output and
 * the callback through the setters, then call musicCompose. It opens the extractors and a muxer,
 * builds a video composer and at most one audio composer that share one MuxQueue, and drives them
 * with a polling loop. The length of the chosen audio source becomes durationUs, which is handed
 * to the video composer and used to scale progress. cancel may come from another thread and stops
 * the loop at its next check; musicCompose's finally block releases every resource.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.quarolor.insight.log.core.SLogKt;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.AudioExtractor;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.ITrackTranscode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MetadataInfo;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MusicComposer;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MuxQueue;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.VideoComposer;

import java.io.FileDescriptor;
import java.io.IOException;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MusicTranscodeEngine {
    /**
     * Sent once before the loop when durationUs is not positive; no later progress follows,
     * because every later report requires durationUs > 0.
     */
    private static final double PROGRESS_UNKNOWN = -1.0;
    /**
     * Progress is reported on every 10th loop iteration, not on every step.
     */
    private static final long PROGRESS_INTERVAL_STEPS = 10;

    /**
     * volatile, so a cancel() made on another thread is seen by the pipeline loops at their next
     * condition check.
     */
    private volatile boolean canceled;
    private MediaExtractor mediaExtractor;
    private MediaExtractor musicExtractor;
    private MediaExtractor audioExtractor;
    private MediaMuxer mediaMuxer;
    private IVideoTranscode videoComposer;
    private IAudioTranscode audioComposer;
    private ProgressCallback progressCallback;
    /**
     * Length in microseconds taken from the audio source that drives the output (the effect audio
     * when both sources are set), or MAX_DURATION_US when there is no audio; it is the divisor for
     * progress.
     */
    private long durationUs;
    private FileDescriptor musicFd;
    private FileDescriptor audioFd;
    private String audioPath;
    private String musicPath;
    private FileDescriptor outputFd;
    private String outputPath;
    /**
     * Default mix weight; musicCompose passes it to the composer only when it differs from 0.5 and
     * only when both music and effect audio are present.
     */
    private float musicVolume = 0.5F;
    /**
     * Used as the output length only when neither music nor effect audio is set.
     */
    private static final long MAX_DURATION_US = 15 * 1000 * 1000L;    // 最多15秒
    private static final int FPS = 30;                               // 帧率
    private static final int I_FRAME_INTERVAL = 2;//I帧间隔2s

    /**
     * Receives PROGRESS_UNKNOWN (-1.0) or a fraction from 0.0 to 1.0, on the thread that runs
     * musicCompose.
     */
    interface ProgressCallback {
        void onProgress(double progress);
    }

    /**
     * Milliseconds to sleep when an iteration did not advance both tracks, so the loop does not
     * spin while the tracks cannot advance.
     */
    private static final long SLEEP_TO_WAIT_TRACK_TRANSCODERS = 10;


    /**
     * Steps the video and audio composers together until both finish or cancel() is called; both
     * composers must already be set up. Each iteration steps every unfinished track, lets audio
     * catch up, reports progress, and backs off if the tracks did not both advance.
     */
    private void runPipelines() {
        if (this.durationUs <= 0) {
            if (this.progressCallback != null) {
                this.progressCallback.onProgress(PROGRESS_UNKNOWN);//如果数据有问题，还是通知Progress
            }
        }
        long loopCount = 0;
        while (!(canceled) && !(videoComposer.isFinished() && audioComposer.isFinished())) {
            boolean stepped = false;
            boolean videoStepped = false;
            boolean audioStepped = false;
            if (!videoComposer.isFinished()) {
                videoStepped = videoComposer.stepPipeline();
            }
            if (!audioComposer.isFinished()) {
                audioStepped = audioComposer.stepPipeline();
            }
            // Counts as an advance only if both tracks stepped; once one track is finished its
            // flag stays false, so every later iteration sleeps.
            stepped = videoStepped && audioStepped;
            // cnt caps the catch-up loop below at three extra audio steps (cnt 0, 1, 2); it runs
            // only while both timestamps are nonzero and video is at or ahead of audio, e.g. video
            // at 2,000,000 µs and audio at 1,900,000 µs.
            int cnt = 0;

            // let the audio track catch up with the video track
            while (cnt <= 2
                    && videoComposer.getPresentationTimeUs() != 0
                    && audioComposer.getPresentationTimeUs() != 0
                    && videoComposer.getPresentationTimeUs() >= audioComposer.getPresentationTimeUs()) {
                ++cnt;
                audioStepped = audioComposer.stepPipeline();
            }

            loopCount++;
            // Example: durationUs 10,000,000, video at 4,000,000 µs and audio finished gives (0.4
            // + 1.0) / 2 = 0.7; each share is clamped to 1.0, so a track longer than durationUs
            // cannot push the result past 1.
            if (this.durationUs > 0 && (loopCount % PROGRESS_INTERVAL_STEPS == 0)) {
                double videoProgress = videoComposer.isFinished() ?
                        1.0 : Math.min(1.0, (double) videoComposer.getPresentationTimeUs() / this.durationUs);
                double audioProgress = audioComposer.isFinished() ?
                        1.0 : Math.min(1.0, (double) audioComposer.getPresentationTimeUs() / this.durationUs);

                double progress = (videoProgress + audioProgress) / 2.0;
                if (this.progressCallback != null) {
                    this.progressCallback.onProgress(progress);
                }
            }
            if (!stepped) {
                // Thread.sleep clears the interrupt status when it throws; the exception is only
                // printed and the loop keeps running, so only cancel() or the end of the tracks
                // stops it.
                try {
                    Thread.sleep(SLEEP_TO_WAIT_TRACK_TRANSCODERS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Video-only form of runPipelines, used when no audio source is set; progress is the video
     * share alone and there is no catch-up step.
     */
    private void runPipelinesNoAudio() {
        if (this.durationUs <= 0) {
            if (this.progressCallback != null) {
                this.progressCallback.onProgress(PROGRESS_UNKNOWN);//如果数据有问题，还是通知Progress
            }
        }
        long loopCount = 0;
        while (!(canceled) && !(videoComposer.isFinished())) {
            boolean videoStepped = false;
            if (!videoComposer.isFinished()) {
                videoStepped = videoComposer.stepPipeline();
            }
            loopCount++;
            if (this.durationUs > 0 && (loopCount % PROGRESS_INTERVAL_STEPS == 0)) {
                double videoProgress = videoComposer.isFinished() ?
                        1.0 : Math.min(1.0, (double) videoComposer.getPresentationTimeUs() / this.durationUs);
                if (this.progressCallback != null) {
                    this.progressCallback.onProgress(videoProgress);
                }
            }
            if (!videoStepped) {
                try {
                    Thread.sleep(SLEEP_TO_WAIT_TRACK_TRANSCODERS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Only sets the flag; the loops exit at their next check, and musicCompose then stops the
     * muxer and releases everything.
     */
    void cancel() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }

    /**
     * Runs the whole transcode on the calling thread and returns only when the output is finished,
     * canceled, or an exception is thrown. info supplies the input source, bitrate, resolution,
     * rotation and duration; size is the output frame size; the fill mode and flips go straight to
     * the video composer. The setters must be called before this.
     */
    void musicCompose(@NonNull MetadataInfo info,
                      @NonNull GlFilter filter,
                      @NonNull Size size,
                      @NonNull FillMode fillMode,
                      @Nullable FillModeCustomItem fillModeCustomItem,
                      boolean flipVertical,
                      boolean flipHorizontal) throws IOException {
        try {
            mediaExtractor = new MediaExtractor();
            SLogKt.SLogApi.d("sl_transcoder", "----musicCompose:info.path:" + info.getPath() + "info.durationUs:" + info.getDurationUs());
            // A path takes precedence over the FileDescriptor from info; the same rule is applied
            // below to the output, the music and the effect audio.
            if (info.getPath() != null) {
                mediaExtractor.setDataSource(info.getPath());
            } else {
                FileDescriptor inputFd = info.getFD();
                mediaExtractor.setDataSource(inputFd);
            }

            if (outputPath != null) {
                mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } else {
                // MediaMuxer's FileDescriptor constructor exists only from API 26 (O).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaMuxer = new MediaMuxer(outputFd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                }
            }
            MuxQueue muxQueue = new MuxQueue(mediaMuxer);

            // The output format is built from the input bitrate, FPS and I_FRAME_INTERVAL at the
            // requested size.
            MediaFormat videoOutputFormat = MediaFormatWrap.createVideoOutputFormat(info.getBitrate(), FPS,
                    I_FRAME_INTERVAL, size);
            if (android.os.Build.VERSION.SDK_INT == 21) {
                videoOutputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FPS);
            }
            videoComposer = new VideoComposer.Builder(mediaExtractor,
                    videoOutputFormat,
                    filter,
                    muxQueue,
                    info.getResolution(),
                    size)
                    .rotation(info.getRotation())
                    .fillMode(fillMode)
                    .fillModeCustomItem(fillModeCustomItem)
                    .flipVertical(flipVertical)
                    .flipHorizontal(flipHorizontal)
                    .clipStartTimeUs(0)//裁剪开始时间
                    .clipEndTimeUs(-1)//裁剪结束时间
                    .build();
            videoComposer.setup();
            boolean hasMusic = false;
            boolean hasEffectAudio = false;
            // The two flags select one of four branches: mix both, music only, effect only, or
            // video only.
            if (musicFd != null || musicPath != null) {
                hasMusic = true;
            }
            if (audioFd != null || audioPath != null) {
                hasEffectAudio = true;
            }
            if (hasMusic && hasEffectAudio) {
                SLogKt.SLogApi.d("sl_transcoder", "-------【背景音乐+变声文件】start coding------");
                long musicDurationUs;
                musicExtractor = new MediaExtractor();
                audioExtractor = new MediaExtractor();
                if (musicPath != null) {
                    // musicDurationUs is passed to the composer on its own so that it has the
                    // music length, while durationUs (the effect audio length) is the length given
                    // to both tracks.
                    musicDurationUs = new MetadataInfo(musicPath).getDurationUs();
                    musicExtractor.setDataSource(musicPath);
                } else {
                    musicDurationUs = new MetadataInfo(musicFd).getDurationUs();
                    musicExtractor.setDataSource(musicFd);
                }
                SLogKt.SLogApi.d("sl_transcoder", "----抽取背景音乐音频时间----musicDurationUs:" + musicDurationUs);
                if (audioPath != null) {
                    durationUs = new MetadataInfo(audioPath).getDurationUs();
                    audioExtractor.setDataSource(audioPath);
                } else {
                    durationUs = new MetadataInfo(audioFd).getDurationUs();
                    audioExtractor.setDataSource(audioFd);
                }
                SLogKt.SLogApi.d("sl_transcoder", "----抽取变声音频时间----durationUs:" + durationUs);
                // This form takes the music wrapped in an AudioExtractor built with 0 and -1, plus
                // the bare effect extractor; the single-source branches use the two-argument form.
                audioComposer = new MusicComposer(
                        new AudioExtractor(musicExtractor, 0, -1),
                        audioExtractor,
                        muxQueue);
                if (musicVolume != 0.5F) {
                    // 音量大小设置
                    audioComposer.setMusicVolume(musicVolume);
                }
                audioComposer.setMusicTranscodeInfo(musicDurationUs, durationUs);
                audioComposer.setup();
                // The video composer gets the target audio length and its own source length, e.g.
                // 8,000,000 µs of audio against a 3,000,000 µs clip.
                videoComposer.setVideoTranscodeInfo(durationUs, info.getDurationUs());

                runPipelines();
            } else {
                if (hasMusic) {
                    SLogKt.SLogApi.d("sl_transcoder", "-------【hasMusic】start coding------");
                    musicExtractor = new MediaExtractor();
                    if (musicPath != null) {
                        durationUs = new MetadataInfo(musicPath).getDurationUs();
                        musicExtractor.setDataSource(musicPath);
                    } else {
                        durationUs = new MetadataInfo(musicFd).getDurationUs();
                        musicExtractor.setDataSource(musicFd);
                    }
                    audioComposer = new MusicComposer(
                            new AudioExtractor(musicExtractor, 0, -1),
                            muxQueue);
                    audioComposer.setup();
                    SLogKt.SLogApi.d("sl_transcoder", "----抽取变声音频时间----durationUs:" + durationUs + "------info.durationUs:" + info.getDurationUs());
                    videoComposer.setVideoTranscodeInfo(durationUs, info.getDurationUs());
                    runPipelines();
                } else if (hasEffectAudio) {
                    SLogKt.SLogApi.d("sl_transcoder", "-------【hasEffectAudio】start coding------");
                    audioExtractor = new MediaExtractor();
                    if (audioPath != null) {
                        durationUs = new MetadataInfo(audioPath).getDurationUs();
                        audioExtractor.setDataSource(audioPath);
                    } else {
                        durationUs = new MetadataInfo(audioFd).getDurationUs();
                        audioExtractor.setDataSource(audioFd);
                    }
                    audioComposer = new MusicComposer(
                            new AudioExtractor(audioExtractor, 0, -1),
                            muxQueue);
                    audioComposer.setup();
                    SLogKt.SLogApi.d("sl_transcoder", "----抽取变声音频时间----durationUs:" + durationUs + "------info.durationUs:" + info.getDurationUs());
                    videoComposer.setVideoTranscodeInfo(durationUs, info.getDurationUs());
                    runPipelines();
                } else {
                    SLogKt.SLogApi.d("sl_transcoder", "-------【no audio video】start coding------");
                    // With no audio, the output length is fixed at 15 s and progress is computed
                    // against it.
                    durationUs = MAX_DURATION_US;
                    videoComposer.setVideoTranscodeInfo(MAX_DURATION_US, info.getDurationUs());
                    runPipelinesNoAudio();
                }

            }
            // stop() finalizes the file. After cancel() an IllegalStateException is swallowed so
            // that a canceled run ends quietly; otherwise it propagates to the caller.
            try {
                mediaMuxer.stop();
            } catch (IllegalStateException e) {
                if (!canceled) {
                    throw e;
                }
            }
            SLogKt.SLogApi.d("sl_transcoder", "-------【mediaMuxer stop】end coding------");
        } finally {
            // Releases the composers first, then the extractors, then the muxer, nulling each
            // released field. A RuntimeException here is printed, not thrown, so it cannot replace
            // an exception already leaving the try block.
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
                if (audioExtractor != null) {
                    audioExtractor.release();
                    audioExtractor = null;
                }
                if (mediaMuxer != null) {
                    mediaMuxer.release();
                    mediaMuxer = null;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Effect audio source; musicCompose uses audioPath instead when both are set.
     */
    void setAudioFd(FileDescriptor audioFD) {
        this.audioFd = audioFD;
    }


    void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }


    /**
     * Stored as musicVolume; applied only in the combined music-and-effect branch and only when it
     * is not 0.5.
     */
    void setAudioWeight(float weight) {
        this.musicVolume = weight;
    }


    /**
     * Music path; takes precedence over a FileDescriptor given to setMusic(FileDescriptor).
     */
    void setMusic(String musicPath) {
        this.musicPath = musicPath;
    }


    /**
     * Used only when no output path is set and the device runs API 26 or later.
     */
    void setOutputFd(FileDescriptor outFD) {
        this.outputFd = outFD;
    }


    void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }


    /**
     * Optional; when it is null, no progress is reported.
     */
    void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }


    void setMusic(FileDescriptor fd) {
        this.musicFd = fd;
    }
}
