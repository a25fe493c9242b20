/*
 * Runs one MP4 transcode job that is configured by chained setters and launched by start().
 * start() opens the output and music descriptors on the caller's thread. It then submits the rest
 * to a single-thread executor: read source metadata through MetadataInfo, reject unusable input,
 * fill in defaults for filter, fill mode, output size and bitrate, configure a TranscodeEngine,
 * and call its compose method. Outcomes reach the TranscodeListener as onProcess, onFailed
 * (through notifyListener), onCanceled or onCompleted, and analytics events record failures,
 * success and elapsed time. The engine field marks a job in flight: it is set at the start of
 * start() and cleared on every failure and after completion, and start() does nothing while it is
 * set.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Create a MP4 file, transcoding from another by passing a path or {@link Uri}.
 */
@RequiresApi(21)
public class MediaTranscoder implements Transcoder{

    private static final String TAG = "MediaTranscoder";

    /**
     * Default Bitrate for output video, in bits per second.
     */
    private static final int DEFAULT_BITRATE = 1024 * 1024;
    public static final int DEFAULT_RECOED_BITRATE = 14028;

    /**
     * Minimal output video width.
     */
    private static final int MIN_OUTPUT_WIDTH = 1280;

    /**
     * Minimal output video height.
     */
    private static final int MIN_OUTPUT_HEIGHT = 720;

    /**
     * Max output video width.
     */
    private static final int MAX_OUTPUT_WIDTH = 1920;
    /**
     * Max output video height.
     */
    private static final int MAX_OUTPUT_HEIGHT = 1080;

    /**
     * Non-null from the beginning of start() until the job fails or finishes, so it doubles as the
     * "job in progress" flag checked by start() and used by cancel().
     */
    private TranscodeEngine engine;
    private TranscodeListener listener;
    /**
     * Transcode needed rotation which will be passed to {@link TranscodeEngine}.
     */
    private final Rotation rotation = Rotation.NORMAL;
    /**
     * Stays null unless size() is called, in which case start() uses it as given and skips the
     * automatic sizing and capping.
     */
    private Size outputResolution;
    /**
     * Any negative value, including this initial -1, makes start() use 8 * 1024 * 1024 = 8,388,608
     * instead.
     */
    private int userSetBitrate = -1;
    private boolean mute = false;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private FillModeCustomItem fillModeCustomItem;
    private GlFilter filter;
    private boolean flipVertical = false;
    private boolean flipHorizontal = false;
    private long clipStartTimeMs = 0;
    /**
     * Passed to compose together with clipStartTimeMs exactly as set by clip(); start() does not
     * inspect either value.
     */
    private long clipEndTimeMs = -1;

    /* create a new media file */
    private String destPath;
    /**
     * The constructors set exactly one of destPath and destUri. start() writes to destPath when it
     * is present and otherwise to the descriptor opened from destUri.
     */
    private Uri destUri = null;
    private FileDescriptor outFileFD;
    private ParcelFileDescriptor pfdOut;

    /* input video file */
    private String srcPath;
    private Context mContext;
    private Uri srcUri = null;

    private MetadataInfo videoInfo;
    private ExecutorService executorService;

    private Uri musicUri = null;
    private ParcelFileDescriptor pdfMusic = null;
    private FileDescriptor musicFd = null;
    private String musicPath = null;
    /**
     * setAudioWeight is called only when this differs from the initial 0.5, and musicStartTimeMs 0
     * with musicEndTimeMs -1 likewise means setMusicClip is skipped.
     */
    private float bgMusicWeight = .5f;
    private long musicStartTimeMs = 0;
    private long musicEndTimeMs = -1;

    /**
     * @param srcPath String containing the input file path.
     * @param destPath String containing the output file path.
     */
    public MediaTranscoder(@NonNull String srcPath, @NonNull String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    /**
     * @param srcPath  String containing the input file path.
     * @param destUri  Uri containing the output file path.
     */
    public MediaTranscoder(@NonNull Context context, @NonNull String srcPath, @NonNull Uri destUri) {
        this.srcPath = srcPath;
        this.destUri = destUri;
        this.mContext = context;
    }

    /**
     * @param srcUri       Uri containing the input file path.
     * @param destUri       Uri containing the output file path.
     */
    public MediaTranscoder(@NonNull Context context, @NonNull Uri srcUri, @NonNull Uri destUri) {
        this.srcUri = srcUri;
        this.destUri = destUri;
        this.mContext = context;
    }

    private int calcBitRate(int outWidth, int outHeight) {
        int bitrate;
        if (outWidth * outHeight >= 1920 * 1080) {
            boolean highBitrate = videoInfo.getVideoBitrate() != null && videoInfo.getVideoBitrate() > 30 * 1024 * 1024;
            if (highBitrate) {
                bitrate = 15 * 1024 * 1024;
            } else {
                boolean mediumBitrate = videoInfo.getVideoBitrate() != null && videoInfo.getVideoBitrate() > 20 * 1024 * 1024;
                if (mediumBitrate) {
                    bitrate = 10 * 1024 * 1024;
                } else {
                    bitrate = 6 * 1024 * 1024;
                }
            }

        } else if (outWidth * outHeight >= 1280 * 720) {
            bitrate = 3 * 1024 * 1024;
        } else {
            bitrate = DEFAULT_BITRATE;
        }

        return bitrate;
    }

    /**
     * Created lazily, and again after a shutdown, as a single thread, so each submitted job runs
     * alone and in order. Both the failure and completion paths shut it down.
     */
    private ExecutorService getExecutorService() {
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    /**
     * Closes the opened descriptors, clears the engine, reports the failure and shuts the executor
     * down. Shutdown still lets the job that is already running finish.
     */
    private void notifyListener(Exception exception) {
        try {
            if (pfdOut != null) {
                pfdOut.close();
            }
            if (pdfMusic != null) {
                pdfMusic.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        engine = null;
        if (listener != null) {
            listener.onFailed(exception);
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    /**
     * Cancel transcode anywhere.
     */
    public void cancel() {
        if (engine != null) {
            engine.cancel();
        }
    }

    public MediaTranscoder clip(long startTimeMs, long endTimeMs) {
        clipStartTimeMs = startTimeMs;
        clipEndTimeMs = endTimeMs;
        return this;
    }

    /**
     * Also switches the mode to CUSTOM. Inside start(), a non-null item forces CUSTOM again even
     * if fillMode() was called afterwards.
     */
    public MediaTranscoder customFillMode(@NonNull FillModeCustomItem model) {
        fillModeCustomItem = model;
        fillMode = FillMode.CUSTOM;
        return this;
    }

    public MediaTranscoder fillMode(@NonNull FillMode fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public MediaTranscoder filter(@NonNull GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public MediaTranscoder flipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
        return this;
    }

    public MediaTranscoder flipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
        return this;
    }

    public MediaTranscoder mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public MediaTranscoder setMusic(@NonNull Uri musicUri) {
        this.musicUri = musicUri;
        return this;
    }

    public MediaTranscoder setMusicStartAndEnd(long startTimeMs, long endTimeMs) {
        musicStartTimeMs = startTimeMs;
        musicEndTimeMs = endTimeMs;
        return this;
    }

    public MediaTranscoder setMusicWeight(float weight) {
        this.bgMusicWeight = weight;
        return this;
    }

    public MediaTranscoder size(int outWidth, int outHeight) {
        outputResolution = new Size(outWidth, outHeight);
        return this;
    }

    public MediaTranscoder videoBitrate(int bitrate) {
        userSetBitrate = bitrate;
        return this;
    }

    @Override
    public MediaTranscoder listener(@NonNull TranscodeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * If both this and setMusic(Uri) are set, start() passes both to the engine: the path first,
     * then the descriptor.
     */
    public MediaTranscoder setMusic(@NonNull String musicPath) {
        this.musicPath = musicPath;
        return this;
    }

    @Override
    public MediaTranscoder start() {
        // Taken before the early return and turned into elapsed milliseconds once compose returns.
        final AtomicLong watchTime = new AtomicLong(System.currentTimeMillis());
        // A second start() while a job is in flight returns without doing anything. Because engine
        // is cleared only after onCompleted or onCanceled returns, calling start() from inside
        // those callbacks is also ignored.
        if (engine != null) {
            return this;
        }
        engine = new TranscodeEngine();

        // Opened on the caller's thread. If opening fails, the failure is reported and nothing
        // runs; if it returns null, outFileFD stays unset.
        if (destUri != null) {
            ContentResolver cr = mContext.getContentResolver();
            try {
                pfdOut = cr.openFileDescriptor(destUri, "w");
                if (pfdOut != null) {
                    outFileFD = pfdOut.getFileDescriptor();
                }
            } catch (Exception e) {
                pfdOut = null;
                e.printStackTrace();
                notifyListener(e);
                return this;
            }
        } else {
            pfdOut = null;
        }

        // If opening the music Uri fails, notifyListener also closes the output descriptor that
        // was already opened above.
        if (musicUri != null) {
            ContentResolver cr = mContext.getContentResolver();
            try {
                pdfMusic = cr.openFileDescriptor(musicUri, "r");
                if (pdfMusic != null) {
                    musicFd = pdfMusic.getFileDescriptor();
                }
            } catch (Exception e) {
                pdfMusic = null;
                e.printStackTrace();
                notifyListener(e);
                return this;
            }
        } else {
            pdfMusic = null;
        }

        // Everything from here runs on the executor thread, including every listener callback
        // except an open failure above, which reaches onFailed on the caller's thread.
        getExecutorService().execute(() -> {
            engine.setProgressCallback(progress -> {
                // Reads the field on each progress update, so the listener set at that moment
                // receives the progress.
                TranscodeListener listener = MediaTranscoder.this.listener;
                if (listener != null) {
                    listener.onProcess(progress);
                }
            });

            try {
                // A path source takes precedence over a Uri source.
                if (srcPath != null) {
                    videoInfo = new MetadataInfo(srcPath);
                } else {
                    videoInfo = new MetadataInfo(mContext, srcUri);
                }
            } catch (Exception e) {
                Map<String,Object> map= new HashMap<>();
                map.put("video_merge_failure", "path MetadataInfo exception:" + (srcPath != null ? srcPath : (srcUri != null ?srcUri.toString() :"") ));
                RingAnalyticsV2.getInstance().onEvent("pef", "video_merge_failure", map);
                notifyListener(e);
                return;
            }

            // This also catches a Uri source that could not be opened: MetadataInfo then leaves
            // resolution and rotate null instead of throwing. The analytics text reports rotate
            // first when both are missing.
            if (videoInfo.getResolution() == null || videoInfo.getRotate() == null) {
                Map<String,Object> map= new HashMap<>();
                String unsupportedMessage = videoInfo.getRotate() == null?"rotate is null":"resolution is null";
                map.put("video_merge_failure", unsupportedMessage);
                RingAnalyticsV2.getInstance().onEvent("pef", "video_merge_failure", map);
                unsupportedMessage = "File type unsupported, path: " + srcPath;
                videoInfo.release();
                notifyListener(new UnsupportedOperationException(unsupportedMessage));
                return;
            }

            if (filter == null) {
                filter = new GlFilter();
            }

            if (fillMode == null) {
                fillMode = FillMode.PRESERVE_ASPECT_FIT;
            }

            // CUSTOM without an item cannot be sized or drawn, so the job fails here before the
            // engine is touched.
            if (fillMode == FillMode.CUSTOM && fillModeCustomItem == null) {
                videoInfo.release();
                notifyListener(new IllegalAccessException("FillMode.CUSTOM must need fillModeCustomItem."));
                Map<String,Object> map= new HashMap<>();
                map.put("video_merge_failure", "customer fillmode fillModeCustomItem is null :" + fillModeCustomItem);
                RingAnalyticsV2.getInstance().onEvent("pef", "video_merge_failure", map);
                return;
            }

            if (fillModeCustomItem != null) {
                fillMode = FillMode.CUSTOM;
            }

            // The size is taken from the raw frame, corrected for rotation and capped to
            // MAX_OUTPUT_WIDTH on its long side. For example, 3840x2160 tagged 90° gives a ratio
            // of about 1.778, so the output is 1920/1.778 ≈ 1080 wide and 1920 high, and 1280x720
            // tagged 90° becomes 720x1280.
            if (outputResolution == null) {
                if (fillMode == FillMode.CUSTOM) {
                    // CUSTOM keeps the raw frame size unchanged, with no rotation swap and no cap.
                    outputResolution = videoInfo.getResolution();
                } else {
                    Rotation absoluteRotation = Rotation.fromInt(this.rotation.getRotation() + videoInfo.getRotate());
                    if (absoluteRotation == Rotation.ROTATION_90 || absoluteRotation == Rotation.ROTATION_270) {
                        if (videoInfo.getResolution().getWidth() > MAX_OUTPUT_WIDTH) {
                            float ratio = (float) videoInfo.getResolution().getWidth() / (float) videoInfo.getResolution().getHeight();
                            outputResolution = new Size(
                                    MediaFormatWrap.getEven((int) (MAX_OUTPUT_WIDTH / ratio)),
                                    MediaFormatWrap.getEven(MAX_OUTPUT_WIDTH));
                        } else {
                            outputResolution = new Size(
                                    MediaFormatWrap.getEven((videoInfo.getResolution().getHeight())),
                                    MediaFormatWrap.getEven(videoInfo.getResolution().getWidth()));
                        }
                    } else {
                        // For unrotated frames, the ratio is height over width. A portrait
                        // 2160x3840 (ratio 1.778) becomes about 1080x1920, and a landscape
                        // 3840x2160 (ratio 0.5625) becomes 1920x1080. Square frames fall into the
                        // landscape branch, and frames within the cap keep their exact source
                        // size.
                        float ratio = (float) videoInfo.getResolution().getHeight() / (float) videoInfo.getResolution().getWidth();
                        if (ratio > 1.0f) {
                            if (videoInfo.getResolution().getHeight() > MAX_OUTPUT_WIDTH) {
                                outputResolution = new Size(
                                        MediaFormatWrap.getEven((int) (MAX_OUTPUT_WIDTH / ratio)),
                                        MediaFormatWrap.getEven(MAX_OUTPUT_WIDTH));
                            } else {
                                outputResolution = videoInfo.getResolution();
                            }
                        } else {
                            if (videoInfo.getResolution().getWidth() > MAX_OUTPUT_WIDTH) {
                                outputResolution = new Size(
                                        MediaFormatWrap.getEven(MAX_OUTPUT_WIDTH),
                                        MediaFormatWrap.getEven((int) (MAX_OUTPUT_WIDTH * ratio)));
                            } else {
                                outputResolution = videoInfo.getResolution();
                            }
                        }
                    }
                }
            }

            if (userSetBitrate < 0) {
                videoInfo.setBitrate(8 * 1024 * 1024);
            } else {
                videoInfo.setBitrate(userSetBitrate);
            }

            // The source's rotate tag is combined with the fixed rotation, and the result is
            // stored on videoInfo so the engine receives it with the rest of the source data.
            videoInfo.setRotation(Rotation.fromInt(this.rotation.getRotation() + videoInfo.getRotate()));
            if (destPath != null) {
                engine.setOutputPath(destPath);
            } else {
                engine.setOutputFd(outFileFD);
            }

            if (musicPath != null || musicFd != null) {
                if (musicPath != null) {
                    engine.setMusic(musicPath);
                }
                if (musicFd != null) {
                    engine.setMusic(musicFd);
                }
                if (musicStartTimeMs != 0 || musicEndTimeMs != -1) {
                    engine.setMusicClip(musicStartTimeMs, musicEndTimeMs);
                }
            }

            if (bgMusicWeight != .5f) {
                engine.setAudioWeight(bgMusicWeight);
            }

            // The code after this call treats its return as the end of the transcode, whether it
            // finished or was cancelled.
            try {
                engine.compose(videoInfo, filter, outputResolution, fillMode, fillModeCustomItem,
                        mute, flipVertical, flipHorizontal, clipStartTimeMs, clipEndTimeMs);
            } catch (Exception e) {
                SLogKt.SLogApi.writeClientError(100505007,  "MediaTranscoder compose failed:" + e.getMessage());
                // Both branches release the metadata and report onFailed in the same way; they
                // differ only in the analytics text.
                if (e instanceof MediaCodec.CodecException) {
                    videoInfo.release();
                    notifyListener(e);
                    Map<String,Object> map= new HashMap<>();
                    map.put("video_merge_failure", "MediaCodec Codec Exception");
                    RingAnalyticsV2.getInstance().onEvent("pef", "video_merge_failure", map);
                } else {
                    videoInfo.release();
                    notifyListener(e);
                    Map<String,Object> map= new HashMap<>();
                    map.put("video_merge_failure", "compose transcode engine error");
                    RingAnalyticsV2.getInstance().onEvent("pef", "video_merge_failure", map);
                }
                return;
            } finally {
                try {
                    if (pfdOut != null) {
                        pfdOut.close();
                    }
                    if (pdfMusic != null) {
                        pdfMusic.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Without a listener, the timing and success analytics are skipped as well, but the
            // cleanup below still runs.
            if (listener != null) {

                watchTime.set(System.currentTimeMillis() - watchTime.get());
                Map<String,Object> map= new HashMap<>();
                map.put("transcoder_timerus", watchTime);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaTranscoderTimer", map);
                if (engine.isCanceled()) {
                    listener.onCanceled();
                } else {
                    // The same map is reused, so it is emptied first and the success event carries
                    // no entries.
                    map.clear();
                    RingAnalyticsV2.getInstance().onEvent("pef", "video_merge_success",map);
                    listener.onCompleted();
                }
            }
            videoInfo.release();
            // Shutting down lets getExecutorService() build a fresh executor, and clearing engine
            // lets a later start() run a new job.
            executorService.shutdown();
            engine = null;
        });

        return this;
    }
}
