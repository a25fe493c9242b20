/*
 * Decodes the first audio track of an MP4 source to raw PCM and saves it as a WAV file, all on a
 * worker thread. start() launches SyncRunnable. First getFileInfo() opens a MediaExtractor and
 * starts a MediaCodec decoder for the track. The loop then feeds compressed samples through
 * readSample() and drains decoded bytes into a temporary .pcm file, and PcmToWavUtil writes the
 * WAV to a path or content Uri before the temporary file is deleted. The extractor, decoder,
 * mediaFormat and the two end-of-stream flags are fields shared by run() and readSample(); stop()
 * only sets isStop, while release() also waits for the worker to finish.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * 把mp4文件中的音频轨提取出来，解码后变成一个wav文件
 * <p>
 * 调用方法：
 * 1. 实例化
 * 2. 设置进度回调
 * 3. 调用start
 * 4. 调用stop可以强制退出，调用release释放资源
 */
public class Mp4ToWAV {
    private static final String TAG = "Mp4ToM4a";
    private static final double PROGRESS_UNKNOWN = -1.0f;
    private static final String AUDIO_PREFIX = "audio/";

    public interface ProgressListener {
        void onProgress(double progress);
    }

    private Context context;
    private final String srcFileName;
    private final String dstFileName;
    private final Uri srcUri;
    private final Uri dstUri;

    private Thread workThread = null;
    volatile private boolean isStop;

    private MediaExtractor extractor;
    private ProgressListener progressListener;

    private MediaCodec mediaCodec;
    /**
     * Holds the input track's format after getFileInfo(). It is replaced by the decoder's output
     * format when INFO_OUTPUT_FORMAT_CHANGED is seen, and is read at the end for the WAV sample
     * rate and channel count.
     */
    private MediaFormat mediaFormat;

    private ParcelFileDescriptor pfdDst;
    private long duration; // microseconds
    private int inputSampleRate;
    private int inputChannel;
    /**
     * Set by readSample() once the extractor has no more data and the end-of-stream buffer has
     * been queued.
     */
    private boolean inputEOS = false;
    /**
     * Set when the decoder returns a buffer flagged end-of-stream; only then does run() turn the
     * PCM into a WAV.
     */
    private boolean outputEOS = false;

    /**
     * Reads a content Uri through context and writes the WAV to a path; each constructor fills one
     * source and one destination and leaves the other of each pair null.
     */
    public Mp4ToWAV(Context context, @NonNull Uri srcUri, @NonNull String dstFileName) {
        this.context = context;
        this.srcFileName = null;
        this.dstFileName = dstFileName;
        this.srcUri = srcUri;
        this.dstUri = null;
    }

    public Mp4ToWAV(Context context, @NonNull Uri srcUri, @NonNull Uri dstUri) {
        this.context = context;
        this.srcFileName = null;
        this.dstFileName = null;
        this.srcUri = srcUri;
        this.dstUri = dstUri;
    }

    public Mp4ToWAV(Context context, @NonNull String srcFileName, @NonNull Uri dstUri) {
        this.context = context;
        this.srcFileName = srcFileName;
        this.dstFileName = null;
        this.srcUri = null;
        this.dstUri = dstUri;
    }

    /**
     * Context stays null here, so neither end goes through a ContentResolver, and the temporary
     * PCM file is placed beside dstFileName.
     */
    public Mp4ToWAV(@NonNull String srcFileName, @NonNull String dstFileName) {
        this.srcFileName = srcFileName;
        this.dstFileName = dstFileName;
        this.srcUri = null;
        this.dstUri = null;
    }

    /**
     * Opens the source and creates, configures and starts a decoder for the audio track with no
     * output surface. With several audio tracks, only the first one is selected and decoded.
     */
    private boolean getFileInfo() {
        extractor = new MediaExtractor();
        try {
            if (null == srcFileName) {
                extractor.setDataSource(context, srcUri, null);
            } else {
                extractor.setDataSource(srcFileName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        boolean found = false;
        for (int i = 0; i < extractor.getTrackCount(); ++i) {
            mediaFormat = extractor.getTrackFormat(i);
            String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith(AUDIO_PREFIX)) {
                extractor.selectTrack(i);
                // config codec
                duration = mediaFormat.getLong(MediaFormat.KEY_DURATION);
                inputSampleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                inputChannel = mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

                // Releases a decoder left over from an earlier start() before a new one is created
                // for this run.
                if (mediaCodec != null) {
                    mediaCodec.stop();
                    mediaCodec.release();
                    mediaCodec = null;
                }
                try {
                    mediaCodec = MediaCodec.createDecoderByType(mime);
                } catch (IOException e) {
                    e.printStackTrace();
                    extractor.release();
                    return false;
                }
                // No surface, no crypto and no encoder flag: decoded PCM comes back in ByteBuffers
                // that run() copies out.
                mediaCodec.configure(mediaFormat, null, null, 0);
                mediaCodec.start();
                found = true;
                break;
            }
        }
        return found;
    }

    private void waitFor(long delayMillis) {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            //Ignore interruption and continue
            e.printStackTrace();
        }
    }

    /**
     * 停止并释放创建的线程
     */
    public void release() {
        if (!isStop) {
            this.isStop = true;
        }
        if (null != workThread) {
            try {
                workThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            workThread = null;
        }
    }

    /**
     * 设置进度回调
     *
     * @param listener
     */
    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    private class SyncRunnable implements Runnable {
        @Override
        public void run() {
            if (!getFileInfo()) {
                return;
            }

            FileOutputStream fosDst = null;
            String fileNameTemp = null;
            if (null != dstFileName) {
                try {
                    // Temporary raw PCM path built from the destination name plus the current time
                    // in milliseconds, for example out.wav_<millis>.pcm.
                    fileNameTemp = dstFileName + "_" + String.valueOf(System.currentTimeMillis()) + ".pcm";
                    fosDst = new FileOutputStream(fileNameTemp);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // With a Uri destination, the temporary file goes into the app's external cache
                // directory instead.
                String pcmName = String.valueOf(System.currentTimeMillis()) + ".pcm";
                File tempFile = new File(context.getExternalCacheDir() + "/" + pcmName);
                fileNameTemp = tempFile.toString();

                try {
                    fosDst = new FileOutputStream(tempFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // With no place to store the PCM, the extractor and decoder are released at once and
            // nothing is decoded.
            if (null == fosDst) {
                extractor.release();
                mediaCodec.stop();
                mediaCodec.release();
                return;
            }

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.presentationTimeUs = 0;
            inputEOS = false;
            outputEOS = false;
            try {
                // Feeding and draining alternate with zero timeouts, so neither call blocks. The
                // loop ends after the end-of-stream buffer leaves the decoder, or earlier on
                // stop().
                while (!isStop && (!inputEOS || !outputEOS)) {
                    // decoder input
                    if (!inputEOS) {
                        readSample();
                    }
                    // decoder output
                    int outIndex = mediaCodec.dequeueOutputBuffer(info, 0);
                    if (outIndex >= 0) {
                        ByteBuffer byteBuffer = mediaCodec.getOutputBuffer(outIndex);
                        int size = info.size;
                        // Only info.size bytes are valid, and they are copied out before
                        // releaseOutputBuffer hands the buffer back to the decoder.
                        byte[] outData = new byte[size];
                        if (size > 0) {
                            byteBuffer.get(outData);
                            ((Buffer) byteBuffer).clear();
                            if (null != fosDst) {
                                try {
                                    fosDst.write(outData);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        mediaCodec.releaseOutputBuffer(outIndex, false);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            outputEOS = true;
                        }
                    } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // The output format can differ from the input track in sample rate or
                        // channel count, so the WAV header uses this one once it is reported.
                        mediaFormat = mediaCodec.getOutputFormat();
                    }
                }
            } finally {
                // Runs even if decoding throws; release() sits in an inner finally so it still
                // happens if stop() throws.
                extractor.release();
                if (null != fosDst) {
                    try {
                        fosDst.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    mediaCodec.stop();
                } finally {
                    mediaCodec.release();
                }
            }

            // Stopped before the decoder finished: the partial PCM is deleted, and no WAV or final
            // progress is produced.
            if (!outputEOS) {
                new File(fileNameTemp).delete();
                return;
            }

            // The WAV header is built from the decoder's output format once it has been reported,
            // otherwise from the input track's format.
            PcmToWavUtil pcmToWavUtil = new PcmToWavUtil(
                    mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                    mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
            boolean written;
            if (null != dstFileName) {
                written = pcmToWavUtil.pcmToWav(fileNameTemp, dstFileName);
            } else {
                try {
                    // Opened in "w" mode only after a complete decode, so a stopped or failed
                    // decode never touches the destination Uri.
                    pfdDst = context.getContentResolver().openFileDescriptor(dstUri, "w");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    new File(fileNameTemp).delete();
                    return;
                }
                Objects.requireNonNull(pfdDst);
                written = pcmToWavUtil.pcmToWav(fileNameTemp, pfdDst.getFileDescriptor());
                try {
                    pfdDst.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The temporary PCM is deleted after conversion, whether or not pcmToWav succeeded.
            File file = new File(fileNameTemp);
            file.delete();

            // 1.0 is reported only when the WAV was written; readSample() caps earlier reports at
            // 0.99.
            if (written && progressListener != null) {
                progressListener.onProgress(1.0);
            }
        }
    }

    /**
     * 开始，调用后解码音频并写入目标文件
     */
    public void start() {
        // Each call resets isStop and starts a new worker thread.
        isStop = false;
        SyncRunnable sr = new SyncRunnable();
        workThread = new Thread(sr, "ring.shortvideo.mp4tom4a.thread");
        workThread.start();
    }

    /**
     * 用户可以调用这个强制退出，但需要调用release方法释放资源。
     */
    public void stop() {
        isStop = true;
    }

    /**
     * Hands at most one compressed sample to the decoder without waiting, and returns true only
     * when an input buffer was queued.
     */
    public boolean readSample() {
        int inputBufferIndex = mediaCodec.dequeueInputBuffer(0);
        if (inputBufferIndex >= 0) {
            long presentationTime = 0;
            int inputBufferSize = 0;
            ByteBuffer inputBuffer = mediaCodec.getInputBuffer(inputBufferIndex);
            // Reads straight into the decoder's own input buffer, so no extra copy is needed.
            inputBufferSize = extractor.readSampleData(inputBuffer, 0);
            extractor.advance();
            // A size of 0 or less means the track is exhausted. An empty buffer flagged
            // end-of-stream is queued so the decoder flushes its remaining output.
            if (inputBufferSize <= 0) {
                presentationTime = 0;
                inputBufferSize = 0;
                inputEOS = true;
            } else {
                // advance() has already run, so this timestamp belongs to the following sample.
                // For example, a next sample at 4,000,000 µs of a 5,000,000 µs track gives 0.8,
                // and values above 0.99 are clamped.
                presentationTime = extractor.getSampleTime();
                if (progressListener != null) {
                    double percentage;
                    percentage = (double) presentationTime / (double) duration;
                    percentage = Math.min(0.99, percentage);
                    progressListener.onProgress(percentage);
                }

            }
            mediaCodec.queueInputBuffer(inputBufferIndex, 0, inputBufferSize, presentationTime,
                    (inputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0));
            return true;
        } else if (inputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            return false;
        } else if (inputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            mediaFormat = mediaCodec.getOutputFormat();
            return false;
        } else {
            return false;
        }
    }
}
