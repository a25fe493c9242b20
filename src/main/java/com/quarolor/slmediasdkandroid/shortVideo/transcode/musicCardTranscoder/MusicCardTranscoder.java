/*
 * Builds and runs one music-card transcode. The setters record the source, output, background
 * music, extra audio, filter, fill mode, flips, size and bitrate. start() opens any content Uris
 * as descriptors on the calling thread and hands the rest to a single-thread executor. The worker
 * reads source metadata, fills in defaults for filter, fill mode, output size and bitrate, passes
 * paths or descriptors to MusicTranscodeEngine and calls musicCompose. Progress, failure, cancel
 * and completion reach the TranscodeListener from that worker thread. The engine field marks a run
 * in progress and is cleared whenever a run ends, which lets start() be called again.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.musicCardTranscoder;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.quarolor.insight.log.core.SLogKt;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MetadataInfo;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Rotation;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder;

import java.io.FileDescriptor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MusicCardTranscoder implements Transcoder {
    private static final String TAG = "MusicCardTranscoder";
    /**
     * Filled on the worker thread from srcPath or srcUri; it receives the chosen bitrate and
     * output rotation and is released when the run ends.
     */
    private MetadataInfo videoInfo;
    private GlFilter filter;
    private FillMode fillMode;
    private FillModeCustomItem fillModeCustomItem;
    private boolean flipVertical;
    private boolean flipHorizontal;
    private final Context context;
    private String srcPath;
    private Uri srcUri;
    private String destPath;
    private Uri destUri;
    /**
     * Taken from pfdOut when destUri is set, and passed to the engine only when destPath is null.
     */
    private FileDescriptor outFileFd;
    /**
     * Opened in write mode from destUri by start(), and closed by the worker's finally block or by
     * closeDescriptors on failure.
     */
    private ParcelFileDescriptor pfdOut;
    /**
     * Fixed base rotation added to the source's rotate value, both for choosing portrait sizing
     * and for the rotation stored on videoInfo.
     */
    private final Rotation rotation = Rotation.NORMAL;
    /**
     * Negative means no bitrate was set, so the worker derives one with calcBitRate from the
     * output size.
     */
    private int userSetBitrate;
    private ExecutorService executorService;
    private TranscodeListener listener;
    /**
     * Non-null from the start of start() until the run finishes or fails; start() tests it to
     * refuse a second run and cancel() forwards to it.
     */
    private MusicTranscodeEngine engine;
    /**
     * Size set through size(); when null the worker computes one from the source.
     */
    private Size outputResolution;
    //添加的音频地址
    private String audioPath;
    //音频的描述符
    private FileDescriptor fdAudio;
    //音频描述
    private Uri audioUri;
    /**
     * Read descriptor opened from audioUri; its FileDescriptor becomes fdAudio.
     */
    private ParcelFileDescriptor pfdMixAudio;
    //单个视频时传进来的背景乐
    private Uri musicUri;
    /**
     * Read descriptor opened from musicUri; its FileDescriptor becomes musicFd.
     */
    private ParcelFileDescriptor pdfMusic;
    //单个视频时传进来的背景乐的fd
    private FileDescriptor musicFd;
    //单个视频时传进来的背景乐路径
    private String musicPath;
    //音频声音调节
    private float bgMusicWeight;

    private final static int DEFAULT_BITRATE = 1 * 1024 * 1024;
    /**
     * Caps the long edge of a computed output size and is also the threshold that triggers scaling
     * in both orientation branches.
     */
    private final static int MAX_OUTPUT_WIDTH = 1920;
    private final static int MAX_OUTPUT_HEIGHT = 1080;
    private final static int MIN_OUTPUT_WIDTH = 1280;
    private final static int MIN_OUTPUT_HEIGHT = 720;

    /**
     * Starts with aspect-fit fill, no flips, bitrate -1 so it is derived later, and music weight
     * 0.5f; every source and destination is null.
     */
    public MusicCardTranscoder(@NonNull Context context) {
        this.videoInfo = null;
        this.fillMode = FillMode.PRESERVE_ASPECT_FIT;
        this.flipVertical = false;
        this.flipHorizontal = false;
        this.userSetBitrate = -1;
        this.srcPath = null;
        this.srcUri = null;
        this.destPath = null;
        this.destUri = null;
        this.audioUri = null;
        this.musicUri = null;
        this.pfdMixAudio = null;
        this.fdAudio = null;
        this.pdfMusic = null;
        this.musicFd = null;
        this.musicPath = null;
        this.bgMusicWeight = 0.5f;
        this.context = context;
    }


    /**
     * Created on first use; notifyListener and the end of a run shut it down and set it to null,
     * so a later start() gets a fresh executor.
     */
    private ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    /**
     * Runs as a task on the executor itself; shutdown lets that task finish, and clearing engine
     * lets start() run again.
     */
    private void notifyListener(Exception exception) {
        if (listener != null) {
            listener.onFailed(exception);
        }
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
        engine = null;
    }

    /**
     * Closes whichever of the output, music and mixed-audio descriptors are set; close errors are
     * only printed.
     */
    private void closeDescriptors() {
        try {
            if (pfdOut != null) {
                pfdOut.close();
            }
            if (pdfMusic != null) {
                pdfMusic.close();
            }
            if (pfdMixAudio != null) {
                pfdMixAudio.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the descriptors start() has opened and reports the failure on the worker thread.
     */
    private MusicCardTranscoder failStart(Exception e) {
        closeDescriptors();
        getExecutorService().execute(() -> notifyListener(e));
        // Returning this keeps start() chainable even when it fails.
        return this;
    }

    /**
     * Has no effect before start() has created the engine, or after a run has finished.
     */
    public void cancel() {
        if (engine != null) {
            engine.cancel();
        }
    }

    /**
     * 配置录制时的填充模式
     *
     * @param fillModeCustomItem 填充模式的自定义参数
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder customFillMode(@NonNull FillModeCustomItem fillModeCustomItem) {
        // The worker also forces CUSTOM whenever an item is present, so a later fillMode() call
        // does not undo this.
        this.fillModeCustomItem = fillModeCustomItem;
        this.fillMode = FillMode.CUSTOM;
        return this;
    }

    /**
     * 配置录制时的填充模式
     *
     * @param fillMode 输出的视频的填充模式
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder fillMode(@NonNull FillMode fillMode) {
        // Passing CUSTOM without customFillMode makes the run fail with IllegalAccessException.
        this.fillMode = fillMode;
        return this;
    }

    /**
     * 配置录制时的渲染滤镜
     *
     * @param filter 输出的视频的滤镜
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder filter(@NonNull GlFilter filter) {
        this.filter = filter;
        return this;
    }

    /**
     * 配置录制时是否左右翻转
     *
     * @param flipHorizontal 是否左右翻转
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder flipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
        return this;
    }

    /**
     * 配置录制时是否上下翻转
     *
     * @param flipVertical 是否上下翻转
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder flipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
        return this;
    }

    /**
     * 配置录制时添加的音频地址
     *
     * @param audioPath 添加的音频地址
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder setAudioPath(String audioPath) {
        // Takes precedence over audioUri when both are set.
        this.audioPath = audioPath;
        return this;
    }

    /**
     * 配置录制时添加的音频Uri
     *
     * @param audioUri Uri
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder setAudioUri(@NonNull Uri audioUri) {
        // Opened for reading in start(), but its descriptor reaches the engine only when audioPath
        // is null.
        this.audioUri = audioUri;
        return this;
    }

    /**
     * 配置录制时的源文件路径
     *
     * @param srcPath 原视频文件的路径
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder setInput(String srcPath) {
        // Takes precedence over srcUri when MetadataInfo is built.
        this.srcPath = srcPath;
        return this;
    }

    /**
     * 配置录制时的源文件uri
     *
     * @param srcUri 原视频文件的uri
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder setInput(@NonNull Uri srcUri) {
        this.srcUri = srcUri;
        return this;
    }

    /**
     * 设置视频配乐的路径
     *
     * @param musicPath 配乐的路径
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder setMusic(@NonNull String musicPath) {
        // Takes precedence over musicUri; otherwise the engine receives musicFd, which stays null
        // if no Uri was given.
        this.musicPath = musicPath;
        return this;
    }

    /**
     * 设置视频配乐的uri
     *
     * @param musicUri 配乐的uri
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder setMusic(@NonNull Uri musicUri) {
        this.musicUri = musicUri;
        return this;
    }

    /**
     * 设置配乐声音大小，如果有原视频声音，则调节原视频声音
     *
     * @param volume 调节音频
     */
    public MusicCardTranscoder setMusicWeight(float volume) {
        this.bgMusicWeight = volume;
        return this;
    }

    /**
     * 配置录制时输出视频路径(本地路径)
     *
     * @param destPath 视频文件的输出路径
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder setOutput(String destPath) {
        // Takes precedence over destUri, though start() still opens destUri's descriptor if it is
        // set.
        this.destPath = destPath;
        return this;
    }

    /**
     * 配置录制时输出视频URI
     *
     * @param destUri 视频文件的输出路径
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder setOutput(@NonNull Uri destUri) {
        this.destUri = destUri;
        return this;
    }

    /**
     * 配置输出视频尺寸，默认根据原视频的尺寸计算
     *
     * @param width  视频的宽
     * @param height 视频的高
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder size(int width, int height) {
        // Skips the computed sizing; this size goes to the engine as given.
        outputResolution = new Size(width, height);
        return this;
    }

    /**
     * 配置录制时的视频码率
     *
     * @param bitrate 码率
     * @return MusicCardTranscoder instance
     */
    public MusicCardTranscoder videoBitrate(int bitrate) {
        // A negative value counts as unset and lets calcBitRate choose from the output size.
        userSetBitrate = bitrate;
        return this;
    }

    /**
     * 配置录制状态事件的回调
     *
     * @param listener 状态回调
     * @return MusicCardTranscoder instance
     */
    @Override
    public MusicCardTranscoder listener(@NonNull TranscodeListener listener) {
        // The listener is called on the executor thread, not on the caller's thread.
        this.listener = listener;
        return this;
    }

    /**
     * 开始录制
     */
    @Override
    public MusicCardTranscoder start() {
        // Once start() has created the engine, further calls return without starting another
        // run.
        if (engine != null) return this;
        // Created before any descriptor is opened, so after a failed open engine stays set until
        // the posted failure callback clears it.
        engine = new MusicTranscodeEngine();
        if (destUri != null) {
            ContentResolver resolver = context.getContentResolver();
            try {
                // Opened on the caller's thread; it stays open until the worker's finally block or
                // closeDescriptors closes it.
                pfdOut = resolver.openFileDescriptor(destUri, "w");
                SLogKt.SLogApi.d("sl_transcoder", "open destUri:" + destUri);
                if (pfdOut != null) {
                    outFileFd = pfdOut.getFileDescriptor();
                }
            } catch (Exception e) {
                SLogKt.SLogApi.writeClientError(100505004, "Video transcoder destUri failed:" + e.getMessage());
                SLogKt.SLogApi.d("sl_transcoder", "Video transcoder destUri failed:" + e.getMessage());
                pfdOut = null;
                e.printStackTrace();
                return failStart(e);
            } finally {
                // A failed open is reported and nothing runs; a null result leaves outFileFd null.
                if (outFileFd == null) {
                    SLogKt.SLogApi.d("sl_transcoder", "open outFileFd by fd is fail");
                }
            }
        } else {
            pfdOut = null;
        }
        if (audioUri != null) {
            ContentResolver resolver = context.getContentResolver();
            try {
                // If this open fails, failStart also closes pfdOut when it was opened.
                pfdMixAudio = resolver.openFileDescriptor(audioUri, "r");
                SLogKt.SLogApi.d("sl_transcoder", "open audioUri:" + audioUri);
                if (pfdMixAudio != null) {
                    fdAudio = pfdMixAudio.getFileDescriptor();
                }
            } catch (Exception e) {
                SLogKt.SLogApi.writeClientError(100505004, "Video transcoder audioUri failed:" + e.getMessage());
                SLogKt.SLogApi.d("sl_transcoder", "Video transcoder audioUri failed:" + e.getMessage());
                pfdMixAudio = null;
                e.printStackTrace();
                return failStart(e);
            } finally {
                if (fdAudio == null) {
                    SLogKt.SLogApi.d("sl_transcoder", "open audioUri by fd is fail");
                }
            }
        } else {
            pfdMixAudio = null;
        }
        if (musicUri != null) {
            ContentResolver resolver = context.getContentResolver();
            try {
                // A failure here makes failStart close the output and mixed-audio descriptors that
                // were already opened.
                pdfMusic = resolver.openFileDescriptor(musicUri, "r");
                SLogKt.SLogApi.d("sl_transcoder", "open musicFd:" + musicUri);
                if (pdfMusic != null) {
                    musicFd = pdfMusic.getFileDescriptor();
                }
            } catch (Exception e) {
                pdfMusic = null;
                SLogKt.SLogApi.writeClientError(100505004, "Video transcoder musicUri failed:" + e.getMessage());
                SLogKt.SLogApi.d("sl_transcoder", "Video transcoder musicUri failed:" + e.getMessage());
                e.printStackTrace();
                return failStart(e);
            } finally {
                if (musicFd == null) {
                    SLogKt.SLogApi.d("sl_transcoder", "open audioUri by fd is fail");
                }
            }
        } else {
            pdfMusic = null;
        }

        // Everything inside this task runs on the worker thread, and start() returns without
        // waiting for it.
        getExecutorService().execute(() -> {
            // Forwards engine progress to the listener, checking for a listener on each call.
            engine.setProgressCallback(progress -> {
                if (listener != null) {
                    listener.onProcess(progress);
                }
            });
            try {
                // srcPath wins; with neither set, the Uri constructor receives null, and any
                // exception is reported through onFailed.
                if (srcPath != null) {
                    videoInfo = new MetadataInfo(srcPath);
                } else {
                    videoInfo = new MetadataInfo(context, srcUri);
                }
            } catch (Exception e) {
                SLogKt.SLogApi.d("sl_transcoder", "gain MetadataInfo is fail, srcPath:" + srcPath + " srcUri:" + srcUri);
                closeDescriptors();
                notifyListener(e);
                return;
            }
            // 检查视频类型是否受支持
            if (videoInfo.getResolution() == null || videoInfo.getRotate() == null) {
                SLogKt.SLogApi.d("sl_transcoder", "unsupport videoInfo");
                videoInfo.release();
                closeDescriptors();
                notifyListener(new UnsupportedOperationException("File type unsupported, path: " + srcPath));
                return;
            }
            // A plain GlFilter is used when none was set.
            if (filter == null) {
                filter = new GlFilter();
            }
            // 设置填充模式
            if (fillMode == null) {
                fillMode = FillMode.PRESERVE_ASPECT_FIT;
            }
            // 如果填充模式是自定义的，则必须传入FillModeCustomItem
            if (fillMode == FillMode.CUSTOM && fillModeCustomItem == null) {
                SLogKt.SLogApi.d("sl_transcoder", "FillMode.CUSTOM must need fillModeCustomItem");
                videoInfo.release();
                closeDescriptors();
                notifyListener(new IllegalAccessException("FillMode.CUSTOM must need fillModeCustomItem."));
                return;
            }
            // 保证两个参数对应无误，FillModeCustomItem优先
            if (fillModeCustomItem != null) {
                fillMode = FillMode.CUSTOM;
            }
            // 未设置输出分辨率时，根据源视频尺寸和旋转角度计算
            if (outputResolution == null) {
                // With custom fill and no size, the output takes the source resolution with no
                // swap, cap or even rounding.
                if (fillMode == FillMode.CUSTOM) {
                    outputResolution = videoInfo.getResolution();
                } else {
                    // 录制为竖向视频时
                    Rotation rotation = Rotation.fromInt(this.rotation.getRotation() + videoInfo.getRotate());
                    if (rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270) {
                        // Example: a 3840x2160 source rotated 90 gives (int)(1920 / 1.778) = 1080,
                        // so the output is 1080x1920; a 1920x1080 source, not over the cap, also
                        // becomes 1080x1920.
                        if (videoInfo.getResolution().getWidth() > MAX_OUTPUT_WIDTH) {
                            int width = (int) (MAX_OUTPUT_WIDTH / ((float) videoInfo.getResolution().getWidth() / videoInfo.getResolution().getHeight()));
                            outputResolution = new Size(MediaFormatWrap.getEven(width), MediaFormatWrap.getEven(MAX_OUTPUT_WIDTH));
                        } else {
                            outputResolution = new Size(MediaFormatWrap.getEven(videoInfo.getResolution().getHeight()),
                                    MediaFormatWrap.getEven(videoInfo.getResolution().getWidth()));
                        }
                    } else {
                        // Example: a 1080x2400 source with no rotation has a height over 1920, so
                        // width = (int)(1080 / 2.222) = 486 and the output is 486x1080.
                        if (videoInfo.getResolution().getHeight() > MAX_OUTPUT_WIDTH) {
                            int width = (int) (MAX_OUTPUT_HEIGHT / ((float) videoInfo.getResolution().getHeight() / videoInfo.getResolution().getWidth()));
                            outputResolution = new Size(MediaFormatWrap.getEven(width), MediaFormatWrap.getEven(MAX_OUTPUT_HEIGHT));
                        } else if (videoInfo.getResolution().getWidth() > MAX_OUTPUT_WIDTH) {
                            // Example: 3840x2160 gives height (int)(1920 / 1.778) = 1080, so the
                            // output is 1920x1080 after getEven is applied to each side.
                            int height = (int) (MAX_OUTPUT_WIDTH / ((float) videoInfo.getResolution().getWidth() / videoInfo.getResolution().getHeight()));
                            outputResolution = new Size(MediaFormatWrap.getEven(MAX_OUTPUT_WIDTH), MediaFormatWrap.getEven(height));
                        } else {
                            // A source within the caps keeps its own size, without getEven.
                            outputResolution = videoInfo.getResolution();
                        }
                    }
                }
            }
            // 未设置码率时按输出分辨率计算
            if (userSetBitrate < 0) {
                // Example: 1080x1920 is 2073600 pixels, so calcBitRate returns 5242880.
                int bitrate = calcBitRate(outputResolution.getWidth(), outputResolution.getHeight());
                videoInfo.setBitrate(bitrate);
            } else {
                videoInfo.setBitrate(userSetBitrate);
            }
            // 记录输出视频的旋转角度
            videoInfo.setRotation(Rotation.fromInt(this.rotation.getRotation() + videoInfo.getRotate()));

            try {
                // destPath wins; otherwise outFileFd is used, which is null if destUri was also
                // unset.
                if (destPath != null) {
                    engine.setOutputPath(destPath);
                } else {
                    engine.setOutputFd(outFileFd);
                }
                // 设置配乐
                if (musicPath != null) {
                    engine.setMusic(musicPath);
                } else {
                    engine.setMusic(musicFd);
                }
                // With neither audioPath nor audioUri, the engine is given no audio to mix.
                if (audioPath != null) {
                    engine.setAudioPath(audioPath);
                } else if (audioUri != null) {
                    engine.setAudioFd(fdAudio);
                }
                // 0.5f is the constructor default, so the engine keeps its own weight unless the
                // caller changed this value.
                if (bgMusicWeight != 0.5f) {
                    engine.setAudioWeight(bgMusicWeight);
                }
                SLogKt.SLogApi.d("sl_transcoder", "prepare to compose:------destPath:" + destPath
                        + "-----musicPath:" + musicPath + "-----audioPath:" + audioPath);
                SLogKt.SLogApi.d("sl_transcoder", "prepare fd to compose:------outFileFd:" + outFileFd
                        + "-----musicFd:" + musicFd + "-----fdAudio:" + fdAudio);
                // onCompleted or onCanceled follows only if this call returns without throwing.
                engine.musicCompose(videoInfo, filter, outputResolution, fillMode, fillModeCustomItem, flipVertical, flipHorizontal);
            } catch (Exception e) {
                SLogKt.SLogApi.writeClientError(100505004, "musicCompose failed:" + e.getMessage());
                SLogKt.SLogApi.d("sl_transcoder", "musicCompose failed:" + e.getMessage());
                // Both branches report failure and return without the completion callback. Both
                // branches release videoInfo.
                if (e instanceof MediaCodec.CodecException) {
                    videoInfo.release();
                    notifyListener(e);
                    return;
                } else {
                    videoInfo.release();
                    notifyListener(e);
                    return;
                }
            } finally {
                // Runs on success and failure alike; on failure it runs after notifyListener, so
                // the descriptors are closed after onFailed has been delivered.
                try {
                    if (pfdOut != null) {
                        pfdOut.close();
                    }
                    if (pdfMusic != null) {
                        pdfMusic.close();
                    }
                    if (pfdMixAudio != null) {
                        pfdMixAudio.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (listener != null) {
                // A run whose engine reports isCanceled() gets onCanceled instead of onCompleted.
                if (engine.isCanceled()) {
                    listener.onCanceled();
                } else {
                    listener.onCompleted();
                }
            }
            videoInfo.release();
            // Shutting down from inside its own task lets this task finish; clearing
            // executorService and engine lets start() run again.
            executorService.shutdown();
            executorService = null;
            engine = null;
        });
        return this;
    }

    /**
     * Picks a bitrate from the pixel count: at least 2073600 (1920x1080) gives 5242880, at least
     * 921600 (1280x720) gives 4194304, and anything smaller gives 2097152. Example: 720x1280 is
     * 921600 pixels, giving 4194304.
     */
    private static int calcBitRate(int width, int height) {
        int bitrateModulus = width * height;
        if (bitrateModulus >= 2073600) {
            return 5242880;
        } else if (bitrateModulus >= 921600) {
            return 4194304;
        } else {
            return 2097152;
        }
    }
}
