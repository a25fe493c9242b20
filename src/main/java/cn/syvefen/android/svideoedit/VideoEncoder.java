/*
 * Encoding is set up first: add watermark and lookup filters, choose a region and an output with
 * setEncodeParams, set a listener. Then doEncoding runs encode on a new thread, which reads those
 * fields. encode gets the size, rotation, duration and bitrate from MetadataInfo and opens the
 * muxer. It builds a VideoComposer with the lookup filter and a watermark overlay, plus an
 * AudioComposer on the same extractor when there is sound. Both composers feed one MuxQueue, and a
 * loop steps them until both finish. Everything is released before the final onFinish or onError
 * call.
 */
package cn.syvefen.android.svideoedit;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Size;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.AudioComposer;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.AudioExtractor;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.DecoderSurface;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MediaFormatWrap;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MetadataInfo;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.MuxQueue;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Rotation;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.VideoComposer;

import java.util.ArrayList;
import java.util.List;

/**
 * Re-encodes a video (or the part setRegion keeps) with colour lookups applied and watermarks drawn
 * over every frame (WaterMarkExFilter: a still or an image sequence in a region of the frame), its
 * own sound copied along. doEncoding runs on a thread of
 * its own; the listener gets onPrepare, onProgress (0..1), then onFinish or onError(-1).
 */
public class VideoEncoder {
    /**
     * The output's fixed frame rate and key-frame interval, passed to createVideoOutputFormat
     * whatever the input's values are.
     */
    private static final int FRAME_RATE = 30;
    private static final int I_FRAME_INTERVAL = 1;

    private final List<WaterMarkExFilter> waterMarks = new ArrayList<>();
    private final List<GlFilter> lookups = new ArrayList<>();
    /**
     * Fractions of the source duration. The defaults, 0 and 1, encode the whole video.
     */
    private float regionStart = 0f;
    private float regionEnd = 1f;
    private Context context;
    private String inPath;
    private String outPath;
    /**
     * Only one of outPath and outUri is set at a time, because each setEncodeParams overload
     * clears the other. encode tries outPath first.
     */
    private Uri outUri;
    /**
     * Any value of 0 or less makes encode use the input's bitrate from MetadataInfo.
     */
    private int bitrate = -1;
    private VideoEncoderListener listener;

    /** A watermark shown from startTime to endTime (ms, -1 = to the end); fill in the returned info. */
    public WaterMarkInfo addWaterMarkFilter(long startTime, long endTime) {
        WaterMarkExFilter filter = new WaterMarkExFilter(startTime, endTime);
        waterMarks.add(filter);
        return filter.getInfo();
    }

    /** A colour lookup over startTime..endTime (ms, -1 = to the end); give it its picture with setBitmap. */
    public VideoLookupFilter addLookupFilter(long startTime, long endTime) {
        VideoLookupFilter filter = new VideoLookupFilter(startTime, endTime);
        lookups.add(filter);
        return filter;
    }

    /** Only this part of the video is encoded: start and end as fractions (0..1) of its length. */
    public void setRegion(float start, float end) {
        // Both ends are clamped to 0..1, and the end is never before the start. setRegion(0.8f,
        // 0.5f) gives 0.8..0.8, an empty region.
        this.regionStart = Math.max(0f, Math.min(1f, start));
        this.regionEnd = Math.max(regionStart, Math.min(1f, end));
    }

    /** bitrate in bit/s; -1 keeps the input's. */
    public void setEncodeParams(String inPath, String outPath, int bitrate) {
        this.inPath = inPath;
        this.outPath = outPath;
        this.outUri = null;
        this.bitrate = bitrate;
    }

    public void setEncodeParams(Context context, String inPath, Uri outUri, int bitrate) {
        this.context = context;
        this.inPath = inPath;
        this.outUri = outUri;
        this.outPath = null;
        this.bitrate = bitrate;
    }

    public void setListener(VideoEncoderListener listener) {
        this.listener = listener;
    }

    public void doEncoding() {
        // Returns at once. The listener's callbacks come from this new thread, not the caller's.
        new Thread(this::encode, "VideoEncoder").start();
    }

    private void encode() {
        MediaExtractor extractor = null;
        MediaMuxer muxer = null;
        ParcelFileDescriptor outFd = null;
        VideoComposer videoComposer = null;
        AudioComposer audioComposer = null;
        MetadataInfo info = null;
        boolean ok = false;
        try {
            if (listener != null) listener.onPrepare();
            info = new MetadataInfo(inPath);
            Rotation rotation = info.getRotation();
            Size input = info.getResolution();
            // A 90 or 270 degree rotation swaps the sides. A 1920x1080 input tagged 90 degrees is
            // encoded at 1080x1920.
            Size output = rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270
                    ? new Size(input.getHeight(), input.getWidth()) : input;
            output = new Size(MediaFormatWrap.getEven(output.getWidth()), MediaFormatWrap.getEven(output.getHeight()));
            long sourceDurationUs = info.getDurationUs();
            // For a 10 s source and region 0.2..0.5: the start is 2,000,000 us, the end is
            // 5,000,000 us, and durationUs is 3,000,000.
            long clipStartUs = (long) (sourceDurationUs * regionStart);
            // An end at 1 becomes -1, which the composer and the audio extractor are given as "up
            // to the end".
            long clipEndUs = regionEnd >= 1f ? -1 : (long) (sourceDurationUs * regionEnd);
            long durationUs = (clipEndUs < 0 ? sourceDurationUs : clipEndUs) - clipStartUs;

            // Writing to a Uri uses MediaMuxer's FileDescriptor constructor, which needs Android
            // 8.0 (API 26). On older versions the throw below ends in onError(-1).
            if (outPath != null) {
                muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                outFd = context.getContentResolver().openFileDescriptor(outUri, "w");
                muxer = new MediaMuxer(outFd.getFileDescriptor(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } else {
                throw new IllegalArgumentException("no output");
            }
            // Both composers write through this one queue, so video and audio end up as tracks of
            // the same muxer.
            MuxQueue queue = new MuxQueue(muxer);
            extractor = new MediaExtractor();
            extractor.setDataSource(inPath);
            MediaFormat format = MediaFormatWrap.createVideoOutputFormat(bitrate > 0 ? bitrate : info.getBitrate(),
                    FRAME_RATE, I_FRAME_INTERVAL, output);
            // output is reassigned above, so it cannot be captured by the anonymous class. This
            // final copy can.
            final Size canvas = output;
            // No lookups means no filter. A single lookup is used as is, and several are chained
            // in a GlFilterGroup in the order they were added.
            GlFilter filter = lookups.isEmpty() ? null
                    : lookups.size() == 1 ? lookups.get(0) : new GlFilterGroup(lookups);
            videoComposer = new VideoComposer.Builder(extractor, format, filter, queue, input, output)
                    .rotation(rotation)
                    .clipStartTimeUs(clipStartUs)
                    .clipEndTimeUs(clipEndUs)
                    .overlay(new DecoderSurface.Overlay() {
                        private boolean prepared;

                        @Override
                        public void draw(int width, int height, long presentationTimeUs) {
                            for (WaterMarkExFilter waterMark : waterMarks) {
                                // On the first frame only, each watermark is initialised and
                                // prepared with the output size before it draws. Later frames just
                                // draw.
                                if (!prepared) {
                                    waterMark.init();
                                    waterMark.prepare(canvas.getWidth(), canvas.getHeight(), 0);
                                }
                                waterMark.processTexture(0, 0, width, height, presentationTimeUs);
                            }
                            prepared = true;
                        }
                    })
                    .build();
            videoComposer.setup();
            if (info.hasAudio()) {
                // The audio extractor takes its clip bounds in milliseconds. It shares the video's
                // MediaExtractor.
                audioComposer = new AudioComposer(new AudioExtractor(extractor, clipStartUs / 1000,
                        clipEndUs < 0 ? -1 : clipEndUs / 1000), null, queue);
                audioComposer.setup();
            }
            // Steps whichever composer is unfinished until both are done. Without sound, only the
            // video decides when to stop.
            while (!(videoComposer.isFinished() && (audioComposer == null || audioComposer.isFinished()))) {
                boolean stepped = false;
                if (!videoComposer.isFinished()) {
                    stepped = videoComposer.stepPipeline();
                }
                if (audioComposer != null && !audioComposer.isFinished()) {
                    stepped |= audioComposer.stepPipeline();
                }
                // Reports the video's presentation time as a fraction of the clip length, capped
                // at 1. Nothing is reported when the clip length is 0 or less.
                if (listener != null && durationUs > 0) {
                    listener.onProgress(Math.min(1f, videoComposer.getPresentationTimeUs() / (float) durationUs));
                }
                // When neither composer made progress this round, a 1 ms sleep keeps the loop from
                // spinning.
                if (!stepped) {
                    Thread.sleep(1);
                }
            }
            muxer.stop();
            // Success only after muxer.stop returns. Any exception before it leaves ok false.
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike. Muxer and descriptor errors here are swallowed so
            // every remaining release still runs.
            for (WaterMarkExFilter waterMark : waterMarks) {
                waterMark.destroy();
            }
            if (videoComposer != null) videoComposer.release();
            if (audioComposer != null) audioComposer.release();
            if (extractor != null) extractor.release();
            if (info != null) info.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
            if (outFd != null) {
                try {
                    outFd.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Called only after all resources are released. Every failure is reported as -1, whatever
        // its cause.
        if (listener != null) {
            if (ok) listener.onFinish();
            else listener.onError(-1);
        }
    }
}
