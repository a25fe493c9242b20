package com.quarolor.slmediasdkandroid.p2v;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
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

import org.libpag.PAGFile;
import org.libpag.PAGPlayer;
import org.libpag.PAGSurface;

/**
 * Renders a PAG template to an mp4 with a background track (beside p2Gif.Pag2Gif): the PAG player
 * draws every frame of the composition into the H.264 encoder's input surface, the bgm's audio is
 * copied in through AudioComposer, both go through one MuxQueue. Runs on its own thread; release
 * stops it (onStop).
 */
public class PAG2V {
    private static final String TAG = "PAG2V";
    private static final int BIT_RATE = 8000000;
    private static final int I_FRAME_INTERVAL = 1;
    private static final long TIMEOUT_US = 10000;

    public static final int ERROR_ENCODE = -1;

    private final PAGFile pagFile;
    private final String bgmPath;
    private final String outputVideoPath;
    private PAG2VListener listener;
    private volatile boolean canceled;
    private Thread transThread;

    public interface PAG2VListener {
        void onProgress(double progress);

        void onSuccess();

        void onStop();

        void onError(int errorCode);
    }

    public PAG2V(PAGFile pagFile, String bgmPath, String outputVideoPath) {
        this.pagFile = pagFile;
        this.bgmPath = bgmPath;
        this.outputVideoPath = outputVideoPath;
    }

    public void setTransListener(PAG2VListener listener) {
        this.listener = listener;
    }

    public void start() {
        canceled = false;
        transThread = new Thread(this::export, "com.quarolor.slmediasdkandroid.P2V.thread");
        transThread.start();
    }

    public void release() {
        canceled = true;
    }

    private void export() {
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        MediaExtractor bgmExtractor = null;
        AudioComposer audioComposer = null;
        Surface surface = null;
        PAGSurface pagSurface = null;
        PAGPlayer pagPlayer = null;
        boolean muxerStarted = false;
        try {
            muxer = new MediaMuxer(outputVideoPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            MuxQueue queue = new MuxQueue(muxer);
            if (!TextUtils.isEmpty(bgmPath)) {
                bgmExtractor = new MediaExtractor();
                bgmExtractor.setDataSource(bgmPath);
                audioComposer = new AudioComposer(new AudioExtractor(bgmExtractor, 0, -1), null, queue);
                audioComposer.setup();
            }

            int frameRate = Math.max(1, (int) pagFile.frameRate());
            Size size = new Size(MediaFormatWrap.getEven(pagFile.width()), MediaFormatWrap.getEven(pagFile.height()));
            MediaFormat format = MediaFormatWrap.createVideoOutputFormat(BIT_RATE, frameRate, I_FRAME_INTERVAL, size);
            encoder = MediaCodec.createEncoderByType(MediaFormatWrap.VIDEO_MIME);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            surface = encoder.createInputSurface();
            pagPlayer = new PAGPlayer();
            pagSurface = PAGSurface.FromSurface(surface);
            pagPlayer.setSurface(pagSurface);
            pagPlayer.setComposition(pagFile);
            encoder.start();

            long durationUs = pagFile.duration();
            int totalFrames = Math.max(1, (int) (durationUs * frameRate / 1000000L));
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int frame = 0; frame < totalFrames && !canceled; frame++) {
                muxerStarted |= drain(encoder, queue, info, false);
                pagPlayer.setProgress((frame + 1) * 1.0 / totalFrames);
                pagPlayer.flush();
                if (listener != null) {
                    listener.onProgress((frame + 1) * 1.0 / totalFrames);
                }
            }
            if (canceled) {
                if (listener != null) {
                    listener.onStop();
                }
                return;
            }
            encoder.signalEndOfInputStream();
            muxerStarted |= drain(encoder, queue, info, true);
            // the bgm is copied up to the template's length
            while (audioComposer != null && !audioComposer.isFinished() && !canceled
                    && audioComposer.getPresentationTimeUs() < durationUs) {
                audioComposer.stepPipeline();
            }
            if (listener != null) {
                if (canceled) {
                    listener.onStop();
                } else {
                    listener.onSuccess();
                }
            }
        } catch (Exception e) {
            MediaLog.e(TAG, "PAG2V export error ===>" + e.getMessage());
            if (listener != null) {
                listener.onError(ERROR_ENCODE);
            }
        } finally {
            if (pagPlayer != null) {
                pagPlayer.release();
            }
            if (pagSurface != null) {
                pagSurface.release();
            }
            if (surface != null) {
                surface.release();
            }
            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (Exception ignored) {
                }
                encoder.release();
            }
            if (audioComposer != null) {
                audioComposer.release();
            }
            if (bgmExtractor != null) {
                bgmExtractor.release();
            }
            if (muxer != null) {
                try {
                    if (muxerStarted) {
                        muxer.stop();
                    }
                } catch (Exception ignored) {
                }
                muxer.release();
            }
        }
    }

    /** Hands the encoder's output to the queue; returns whether the muxer was started here. */
    private boolean drain(MediaCodec encoder, MuxQueue queue, MediaCodec.BufferInfo info, boolean endOfStream) {
        boolean started = false;
        while (true) {
            int status = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            if (status == MediaCodec.INFO_TRY_AGAIN_LATER) {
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
                    info.size = 0;
                }
                if (data != null && info.size != 0) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    queue.writeSampleData(MediaType.VIDEO, data, info);
                }
                encoder.releaseOutputBuffer(status, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return started;
                }
            }
        }
    }
}
