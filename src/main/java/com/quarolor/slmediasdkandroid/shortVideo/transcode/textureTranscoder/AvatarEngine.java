/*
 * Builds an MP4 video from one still picture, optionally with a background music track. compose
 * decodes the picture from a path or file descriptor, reads its EXIF rotation, caps the output
 * size, opens a MediaMuxer and hands a shared MuxQueue to an AvatarRecorder and, with music, to an
 * AudioComposer. With music the track's duration sets the video length and runPipelines steps both
 * encoders on the calling thread while reporting progress; without music the recorder is started
 * and reports progress itself. The setters must run before compose, cancel may be called during
 * it, and release frees the recorder and bitmap afterwards.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.textureTranscoder;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.util.Size;

import androidx.exifinterface.media.ExifInterface;

import cn.quarolor.insight.log.core.SLogKt;

import com.quarolor.pta.entity.AvatarPTA;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.AudioComposer;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.AudioExtractor;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MetadataInfo;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MuxQueue;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder.IAudioTranscode;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AvatarEngine {
    /**
     * Cap applied to the longer output side in every branch of outputResolution.
     */
    private static final int MAX_OUTPUT_WIDTH = 1920;
    private static final int MAX_OUTPUT_HEIGHT = 1080;
    /**
     * runPipelines reports progress once every this many loop passes.
     */
    private static final long PROGRESS_INTERVAL_STEPS = 10L;
    /**
     * Sent once when the music duration is not positive, since no fraction can be computed.
     */
    private static final double PROGRESS_UNKNOWN = -1.0;

    private Context context;
    //电子相册 input - 照片路径
    private String inputPath;
    //电子相册 input - 照片fd
    private FileDescriptor inputFd;
    //电子相册视频输出路径
    private String outputPath;
    //电子相册视频输出路径fd
    private FileDescriptor outputFd;
    //电子相册背景音乐路径
    private String musicPath;
    //电子相册背景音乐路径 fd
    private FileDescriptor musicFd;

    /**
     * Read from the music metadata in compose; it drives both the video length and the progress
     * fractions.
     */
    private long musicDurationUs;

    private AvatarRecorder.ProgressCallback progressCallback;

    private AvatarPTA avatarPTA;

    private MediaMuxer mediaMuxer;

    // 音频提取器
    private MediaExtractor musicExtractor;

    // 音频编码器
    private IAudioTranscode audioComposer;

    // 视频编码器调度器
    private AvatarRecorder recorder;

    /**
     * Only used when the picture comes from inputFd: the EXIF rotation is read through this Uri,
     * so it must point to the same picture as the descriptor.
     */
    private Uri imageUri;

    //照片的bitmap
    private Bitmap imageBitmap;

    /**
     * 获取旋转角度
     */
    public static int getPictureDegree(final String imagePath) {
        // Orientations other than the three rotations, including mirrored ones, and a failed read
        // all give 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 获取旋转角度
     */
    public static int getPictureDegree2(final InputStream inputStream) {
        // Same mapping as getPictureDegree; the stream is not closed here, so the caller closes
        // it.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(inputStream);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Output width and height are made even. For 90/270 the sides are swapped; if the picture
     * width is over 1920 it becomes 1920 and the other side scales with it, e.g. 4000x3000 gives
     * 1440x1920. Otherwise a width over 1920 on a landscape or square picture becomes 1920, e.g.
     * 4000x3000 gives 1920x1440, and a height over 1920 is capped the same way, e.g. 3000x4000
     * gives 1440x1920. Any other size is returned as it is, without evening.
     */
    private static Size outputResolution(int widthPicture, int heightPicture, int rotation) {
        Size output = new Size(widthPicture, heightPicture);
        int outWidth, outHeight;
        if (rotation == 90 || rotation == 270) {
            // w,h交换下
            if (widthPicture > MAX_OUTPUT_WIDTH) {
                // 以最大边为基准，同比例缩放另一边
                outWidth = MediaFormatWrap.getEven((int) (MAX_OUTPUT_WIDTH / ((float) widthPicture / heightPicture)));
                outHeight = MediaFormatWrap.getEven(MAX_OUTPUT_WIDTH);
                output = new Size(outWidth, outHeight);
            } else {
                // 交换w、h，返回相反的面信息w、h
                outWidth = MediaFormatWrap.getEven(heightPicture);
                outHeight = MediaFormatWrap.getEven(widthPicture);
                output = new Size(outWidth, outHeight);
            }
        } else {
            if (widthPicture > MAX_OUTPUT_WIDTH && widthPicture >= heightPicture) {
                outWidth = MediaFormatWrap.getEven(MAX_OUTPUT_WIDTH);
                outHeight = MediaFormatWrap.getEven((int) (MAX_OUTPUT_WIDTH / ((float) widthPicture / heightPicture)));
                output = new Size(outWidth, outHeight);
            } else if (heightPicture > MAX_OUTPUT_WIDTH){
                outWidth = MediaFormatWrap.getEven((int) (MAX_OUTPUT_WIDTH / ((float) heightPicture / widthPicture)));
                outHeight = MediaFormatWrap.getEven(MAX_OUTPUT_WIDTH);
                output = new Size(outWidth, outHeight);
            }
        }
        return output;
    }

    // 图片加背景音乐的合成流程
    private void runPipelines() {
        // Progress is only computed from a positive duration, so in this case the caller sees -1
        // once and no further progress from this loop.
        if (musicDurationUs <= 0) {
            if (progressCallback != null) {
                progressCallback.onProgress(PROGRESS_UNKNOWN);
            }
        }

        int steps = 0;
        // Each pass advances the video and audio encoders by one step each, until cancel or both
        // report finished; both must already be set up by compose.
        while (!isCancel() && !(recorder.isFinished() && audioComposer.isFinished())) {
            if (!recorder.isFinished()) {
                recorder.stepPipeline();
            }

            if (!audioComposer.isFinished()) {
                audioComposer.stepPipeline();
            }

            steps++;
            if (musicDurationUs > 0 && steps % PROGRESS_INTERVAL_STEPS == 0) {
                double audioProgress;
                double videoProgress = recorder.isFinished() ? 1.0
                        : Math.min(1.0, (double) recorder.getPresentationTimeUs() / musicDurationUs);
                if (audioComposer.isFinished()) {
                    audioProgress = 1.0;
                } else {
                    audioProgress = Math.min(1.0, (double) audioComposer.getPresentationTimeUs() / musicDurationUs);
                }
                // Each track counts half: video at 5 s and audio at 3 s of a 10 s track give (0.5
                // + 0.3) / 2 = 0.4.
                double progress = (videoProgress + audioProgress) / 2.0;
                if (progressCallback != null) {
                    progressCallback.onProgress(progress);
                }
            }
        }
    }

    void compose(GlFilter filter, final int bitrate, final int frameRate) {
        // With no input at all compose returns without writing anything or calling back.
        if (inputPath == null && inputFd == null) {
            return;
        }

        // A bitmap left from an earlier compose is recycled before decoding again.
        if (imageBitmap != null) {
            imageBitmap.recycle();
        }

        int rotation = 0;
        // A path takes precedence over a descriptor when both are set.
        if (inputPath != null) {
            imageBitmap = BitmapFactory.decodeFile(inputPath);
            rotation = getPictureDegree(inputPath);
        } else {
            imageBitmap = BitmapFactory.decodeFileDescriptor(inputFd);
            // Without a context the rotation stays 0, because the Uri is opened through the
            // context's ContentResolver.
            if (context != null) {
                ContentResolver resolver = context.getContentResolver();
                InputStream instream = null;
                try {
                    instream = resolver.openInputStream(imageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (instream == null) {
                    throw new IllegalArgumentException("open bitmap failed");
                }

                rotation = getPictureDegree2(instream);

                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached after the stream check, so an unreadable Uri is reported before an undecodable
        // picture.
        if (imageBitmap == null) {
            throw new IllegalArgumentException("input bitmap is null");
        }

        int widthPicture = imageBitmap.getWidth();
        int heightPicture = imageBitmap.getHeight();
        if (widthPicture <= 0 || heightPicture <= 0) {
            throw new IllegalArgumentException("input bitmap is bad");
        }

        final Size outputResolution = outputResolution(widthPicture, heightPicture, rotation);

        // A music path takes precedence over a music descriptor below.
        boolean hasMusic = musicFd != null || musicPath != null;

        try {
            if (outputPath != null) {
                mediaMuxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } else {
                // The MediaMuxer constructor taking a FileDescriptor exists only from Android O
                // (API 26).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaMuxer = new MediaMuxer(outputFd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                }
            }

            MuxQueue muxQueue = new MuxQueue(mediaMuxer);
            recorder = new AvatarRecorder(muxQueue, outputResolution, frameRate, bitrate);
            recorder.setImage(imageBitmap);
            recorder.setFilter(filter);
            recorder.setRotation(rotation);
            recorder.setAvatarPTA(avatarPTA);
            if (hasMusic) {
                musicExtractor = new MediaExtractor();
                MetadataInfo metadataInfo;
                if (musicPath != null) {
                    metadataInfo = new MetadataInfo(musicPath);
                    musicDurationUs = metadataInfo.getDurationUs();
                    musicExtractor.setDataSource(musicPath);
                } else {
                    metadataInfo = new MetadataInfo(musicFd);
                    musicDurationUs = metadataInfo.getDurationUs();
                    musicExtractor.setDataSource(musicFd);
                }

                // The video is made as long as the music track.
                recorder.setVideoDuration(musicDurationUs);
                // The recorder is set up before the audio composer, and both before runPipelines
                // steps them.
                recorder.setup();

                audioComposer = new AudioComposer(new AudioExtractor(musicExtractor, 0, -1), null, muxQueue);
                audioComposer.setMusicTranscodeInfo(musicDurationUs, musicDurationUs);
                audioComposer.setup();

                runPipelines();
            } else {
                // Without music no duration is set here, and progress comes from the recorder's
                // own callback instead of runPipelines.
                recorder.setProgressCallback(progressCallback);
                recorder.start();
            }
        } catch (Exception e) {
            // Every exception inside the try, not only from muxer creation, is logged with this
            // code and rethrown wrapped with the same message.
            SLogKt.SLogApi.writeClientError(100505005,"PictureEngine MediaMuxer creation failed:"+ e.getMessage());
            SLogKt.SLogApi.d("sl_transcoder","MediaMuxer creation failed:"+ e.getMessage());
            throw new RuntimeException("MediaMuxer creation failed", e);
        } finally {
            // The composer, muxer and extractor are released whether composition ended, was
            // cancelled or failed; the recorder and bitmap are kept for release(). A failure while
            // releasing is logged and not rethrown.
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
                SLogKt.SLogApi.writeClientError(100505005,"PictureEngine release failed:"+ e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消执行录制合成
     */
    public void cancel() {
        // Before compose has created a recorder this does nothing.
        if (recorder != null) {
            recorder.cancel();
        }
    }

    /**
     * 录制线程的取消状态
     */
    public boolean isCancel() {
        // False while no recorder exists, e.g. before compose or after release.
        return recorder != null && recorder.isCancel();
    }

    /**
     * Only the recorder and bitmap are freed here; the finally block in compose already released
     * the muxer, composer and extractor.
     */
    void release(){
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }

    void setAvatarPTA(AvatarPTA avatarPTA) {
        this.avatarPTA = avatarPTA;
    }

    void setContext(Context context) {
        this.context = context;
    }

    void setInputFd(FileDescriptor inputFd) {
        this.inputFd = inputFd;
    }

    void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    void setInputUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * When both music setters are used, the path wins in compose.
     */
    void setMusic(String musicPath) {
        this.musicPath = musicPath;
    }

    void setOutputFd(FileDescriptor outFd) {
        this.outputFd = outFd;
    }

    void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    void setProgressCallback(AvatarRecorder.ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    void setMusic(FileDescriptor musicFd) {
        this.musicFd = musicFd;
    }

}
