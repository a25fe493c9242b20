/*
 * Converts the first audio track of a file or content Uri into an AAC track in an MPEG-4
 * container, optionally trimmed to a window given in microseconds. start() runs getFileInfo on the
 * caller's thread. That step opens the extractor, seeks, shortens duration to the trimmed span,
 * creates the muxer and picks a mode from the track's MIME type: copy AAC samples, encode raw PCM,
 * or decode and re-encode. SyncRunnable then runs the chosen loop on a worker thread, which shares
 * the extractor, codecs, muxer and counters with the setup step and reports through TransListener.
 * stop() and release() end the loops through the volatile isStop flag, and release() also waits
 * for the worker.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * One instance handles one conversion, because the fields filled by getFileInfo are read by the
 * worker thread that start() launches.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class AudioToM4a {

    private static final String TAG = "AudioToM4a";

    private static final String AUDIO_PREFIX = "audio/";
    /**
     * Bits per second requested from the AAC encoder in createFormat; it is not used in remux
     * mode.
     */
    public static final int AUDIO_BIT_RATE = 128 * 1000;
    /**
     * getFileInfo returns one of these negative codes and start() passes it back, while 0 means
     * setup succeeded.
     */
    public static final int ERR_OpenFileFailed = -1;
    public static final int ERR_NoAudioStream = -2;
    public static final int ERR_CreateMuxFailed = -3;
    public static final int ERR_CreateEncoderFailed = -4;
    public static final int ERR_CreateDecoderFailed = -5;

    /**
     * Any value other than 1 or 2 makes SyncRunnable run transcode().
     */
    private int transMode; // 1: remux 2: encode 3: transcode
    /**
     * Running encoder input timestamp in microseconds, recomputed from totalBytes after each
     * queued chunk in encodeImp.
     */
    private double pts = 0;
    private MediaFormat inputFormat;
    private MediaFormat outputFormat;
    private MediaExtractor extractor;
    private MediaMuxer muxer;
    private MediaCodec encoder;
    private MediaCodec decoder;
    /**
     * Stays -1 in modes 2 and 3 until the encoder reports its output format; encode() calls
     * muxer.stop() only when it is 0 or more.
     */
    private int audioTrackIndex;
    private final String srcFileName;  // 输入文件路径，和srcUri二者必选其一
    private final Uri srcUri;          // 输入文件Uri，和srcFileName二者必选其一
    private final String dstFileName;  // 输出文件路径，和dstUri二者必选其一
    private final Uri dstUri;          // 输出文件Uri，和dstFileName二者必选其一
    /**
     * Both are microseconds; an endTime of 0 or less means "to the end", and getFileInfo clamps
     * endTime to the track duration.
     */
    private long startTime;
    private long endTime;
    private Context context;
    /**
     * Set only for Uri destinations; remux closes it directly, the codec paths close it in
     * releaseCodecs.
     */
    private ParcelFileDescriptor pfdDst;

    private Thread workThread = null;
    /**
     * Written by stop() and release() on the caller's thread and polled by every worker loop,
     * including the drain loop inside encodeImp.
     */
    private volatile boolean isStop;
    /**
     * Set by readSample when the extractor runs dry or passes endTime; once true, transcode stops
     * feeding the decoder.
     */
    private volatile boolean inputEOS = false;

    /**
     * Reused for every encoder output buffer that encodeImp drains.
     */
    private final MediaCodec.BufferInfo encodeBufferInfo = new MediaCodec.BufferInfo();

    private int sampleRate;
    private int channel;
    /**
     * Counts PCM bytes queued to the encoder and is the basis of pts.
     */
    private long totalBytes;
    /**
     * Starts as the track duration and is shortened in getFileInfo to the trimmed span; it is the
     * denominator of every progress value.
     */
    private long duration;

    private TransListener transListener;

    /**
     * All callbacks come from the worker thread; progress is rounded to two decimals and capped at
     * 0.99 until the final onProgress(1).
     */
    public interface TransListener {
        void onSuccess();
        void onError(int error);
        void onProgress(double percentage);
    }

    /**
     * @param srcFileName 源音频文件路径
     * @param dstFileName 目标音频文件路径
     * @param startTime 开始转换时间戳(us)
     * @param endTime 结束转换时间戳(us)
     */
    public AudioToM4a(@NonNull String srcFileName, @NonNull String dstFileName, long startTime, long endTime) {
        // Path to path: the extractor and the muxer open the paths directly, so no Context is
        // kept.
        this.srcFileName = srcFileName;
        this.dstFileName = dstFileName;
        this.srcUri = null;
        this.dstUri = null;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * @param context 操作Uri必须传入context
     * @param srcFileName 源音频文件路径
     * @param dstUri 目标音频文件Uri
     * @param startTime 开始转换时间戳(us)
     * @param endTime 结束转换时间戳(us)
     */
    public AudioToM4a(Context context, @NonNull String srcFileName, @NonNull Uri dstUri, long startTime, long endTime) {
        // The destination Uri is opened through the content resolver in "rw" mode, and a muxer on
        // a descriptor needs API 26 or else setup fails with ERR_CreateMuxFailed.
        this.context = context;
        this.srcFileName = srcFileName;
        this.dstFileName = null;
        this.srcUri = null;
        this.dstUri = dstUri;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * @param context 操作Uri必须传入context
     * @param srcUri 源音频文件Uri
     * @param dstFileName 目标音频文件路径
     * @param startTime 开始转换时间戳(us)
     * @param endTime 结束转换时间戳(us)
     */
    public AudioToM4a(Context context, @NonNull Uri srcUri, @NonNull String dstFileName, long startTime, long endTime) {
        // The source Uri is read with MediaExtractor.setDataSource(context, uri, null).
        this.context = context;
        this.srcFileName = null;
        this.dstFileName = dstFileName;
        this.srcUri = srcUri;
        this.dstUri = null;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * @param context 操作Uri必须传入context
     * @param srcUri 源音频文件Uri
     * @param dstUri 目标音频文件Uri
     * @param startTime 开始转换时间戳(us)
     * @param endTime 结束转换时间戳(us)
     */
    public AudioToM4a(Context context, @NonNull Uri srcUri, @NonNull Uri dstUri, long startTime, long endTime) {
        // Both Uri rules apply, so the context is used for both the source and the destination.
        this.context = context;
        this.srcFileName = null;
        this.dstFileName = null;
        this.srcUri = srcUri;
        this.dstUri = dstUri;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Set this before start() so that progress and the final result reach the listener.
     */
    public void setTransListener(TransListener listener) {
        transListener = listener;
    }

    private void waitFor(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Joining the worker before releasing the extractor keeps the extractor from being freed while
     * a loop still reads it; remux nulls the extractor itself, so it is not released twice.
     */
    public void release() {
        if (!isStop) {
            isStop = true;
        }
        if (workThread != null) {
            try {
                workThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            workThread = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    /**
     * Opens the source and sets up the muxer, plus the encoder and decoder when the mode needs
     * them. Returns 0 or one of the negative ERR_ codes. Only the first audio track found is
     * used.
     */
    private int getFileInfo() throws IOException {

        // Only an IOException from opening the source maps to ERR_OpenFileFailed; other exceptions
        // leave this method.
        extractor = new MediaExtractor();
        try {
            if (srcFileName != null) {
                extractor.setDataSource(srcFileName);
            } else {
                extractor.setDataSource(context, srcUri, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return ERR_OpenFileFailed;
        }

        audioTrackIndex = -1;
        boolean gotAudioTrack = false;
        // The loop breaks at the first track whose MIME starts with "audio/", and all later tracks
        // are ignored.
        for (int i = 0; i < extractor.getTrackCount(); ++i) {
            inputFormat = extractor.getTrackFormat(i);
            String mimeStr = inputFormat.getString(MediaFormat.KEY_MIME);
            if (!mimeStr.startsWith(AUDIO_PREFIX)) {
                continue;
            }

            // For example, "audio/mp4a-latm" is remuxed, "audio/raw" is only encoded, and
            // "audio/mpeg" is decoded and re-encoded.
            if (mimeStr.contains("mp4a-latm")) {
                transMode = 1;   // 这种情况直接转封装即可
            } else if (mimeStr.contains("raw")) {
                transMode = 2;   // 这种情况只需编码即可
            } else {
                transMode = 3;  // 这种情况需要编解码
            }

            // Sample rate and channel count are reused for the encoder format and for the PCM
            // timestamp formula in encodeImp.
            sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            channel = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            extractor.selectTrack(i);
            duration = inputFormat.getLong(MediaFormat.KEY_DURATION);

            if (startTime > 0) {
                // A closest-sync seek can land before startTime, which is why remux clamps
                // negative shifted timestamps to 0.
                extractor.seekTo(startTime, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }
            // Example with duration 10,000,000: start 2,000,000 and end 5,000,000 give duration
            // 3,000,000; end 20,000,000 is clamped to 10,000,000, giving 8,000,000; with no end
            // and start 2,000,000 the result is also 8,000,000.
            if (endTime > 0) {
                if (startTime <= 0) {
                    startTime = 0;
                }
                if (endTime > duration) {
                    endTime = duration;
                }
                if (startTime > endTime) {
                    duration = duration - startTime;
                } else {
                    if (endTime - startTime < duration) {
                        duration = endTime - startTime;
                    }
                }
            } else {
                if (startTime <= 0) {
                    startTime = 0;
                } else {
                    duration = duration - startTime;
                }
            }

            try {
                if (dstFileName != null) {
                    muxer = new MediaMuxer(dstFileName, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                } else {
                    pfdDst = context.getContentResolver().openFileDescriptor(dstUri, "rw");
                    Objects.requireNonNull(pfdDst);
                    FileDescriptor fd = pfdDst.getFileDescriptor();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        muxer = new MediaMuxer(fd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    } else {
                        pfdDst.close();
                        return ERR_CreateMuxFailed;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return ERR_CreateMuxFailed;
            }

            // Remux adds the source format unchanged and starts the muxer now; the other modes add
            // their track later in encodeImp from the encoder's actual output format.
            if (transMode == 1) {
                audioTrackIndex = muxer.addTrack(inputFormat);
                muxer.start();
            } else {
                try {
                    outputFormat = createFormat();
                    encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                } catch (IOException exception) {
                    return ERR_CreateEncoderFailed;
                }
                encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                encoder.start();

                // The decoder uses the source format with no output surface, so decoded PCM comes
                // back in byte buffers.
                if (transMode == 3) {
                    try {
                        decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
                    } catch (IOException exception) {
                        return ERR_CreateDecoderFailed;
                    }
                    decoder.configure(inputFormat, null, null, 0);
                    decoder.start();
                }
            }
            gotAudioTrack = true;
            break;
        }

        if (!gotAudioTrack) {
            return ERR_NoAudioStream;
        }
        return 0;
    }

    /**
     * Builds the AAC-LC encoder format from the source rate and channels, with 16384-byte input
     * buffers.
     */
    private MediaFormat createFormat() {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channel);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, AUDIO_BIT_RATE);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);

        return format;
    }

    /**
     * Setup runs synchronously, and a negative code is returned without starting a worker or
     * calling onError.
     */
    public int start() {
        int result = 0;
        try {
            result = getFileInfo();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (result < 0) {
            return result;
        }

        if (transListener != null && result != 0) {
            transListener.onError(result);
        }

        // The flag is cleared before the worker starts, so an earlier stop() does not end this
        // run.
        isStop = false;
        SyncRunnable encodeRunnable = new SyncRunnable();
        workThread = new Thread(encodeRunnable, "com.quarolor.slmediasdkandroid.shortVideo.transcode.thread");
        workThread.start();

        return 0;
    }

    public void stop() {
        isStop = true;
    }

    private class SyncRunnable implements Runnable {
        @Override
        public void run() {
            switch (transMode) {
                case 1:
                    remux();
                    break;
                case 2:
                    encode();
                    break;
                default:
                    transcode();
                    break;
            }
        }
    }

    /**
     * Raw PCM path: each extractor sample is copied into a byte array and pushed through
     * encodeImp. The iteration that sets finished still calls encodeImp with finished true to
     * queue the encoder's end of stream, and the next pass exits with spaceLeft false; onSuccess
     * is sent only on that exit, not after stop().
     */
    private int encode() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.presentationTimeUs = 0;

        ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
        byte[] input = new byte[2 * 1024 * 1024];

        boolean finished = false;
        boolean spaceLeft = true;

        totalBytes = 0;
        pts = 0;
        while (!isStop && spaceLeft) {
            if (finished) {
                spaceLeft = false;
                continue;
            }
            if (extractor.readSampleData(buffer, 0) < 0) {
                finished = true;
            } else {
                // advance() runs before getSampleTime(), so pts below is the time of the following
                // sample, and that value is what is compared with endTime.
                extractor.advance();
                buffer.get(input, 0, buffer.limit());
                long pts = extractor.getSampleTime();
                if (endTime > 0 && pts > endTime) {
                    finished = true;
                }
                if (transListener != null) {
                    // Example: start 2,000,000, duration 3,000,000 and pts 3,500,000 give 0.5, and
                    // negative values before startTime are not reported.
                    double percentage = Math.min(0.99, (double) (pts - startTime) / duration);
                    if (percentage >= 0) {
                        transListener.onProgress(Math.round(percentage * 100.0) / 100.0);
                    }
                }
            }
            encodeImp(input, buffer.limit(), finished);
        }
        if (audioTrackIndex >= 0) {
            muxer.stop();
        }
        // The muxer is released on every exit from the loop, while stop() is called only if a
        // track was ever added.
        muxer.release();
        releaseCodecs();
        if (transListener != null) {
            transListener.onProgress(1);
            if (!spaceLeft) {
                transListener.onSuccess();
            }
        }
        return 0;
    }

    /**
     * Queues length bytes into encoder input buffers in chunks and drains all ready output to the
     * muxer after each attempt. If finished is true, no data is queued: the first free input
     * buffer gets an empty end-of-stream buffer and the loop keeps draining until the output end
     * of stream arrives. Otherwise the loop ends once length reaches 0.
     */
    private void encodeImp(byte[] data, int length, boolean finished) {
        boolean encodeDone = false;
        boolean eosQueued = false;
        int offset = 0;
        while (!isStop && !encodeDone && length > 0) {

            // After the end-of-stream buffer is queued, dequeuing input is skipped and only
            // draining continues.
            int bufferIndex = eosQueued ? MediaCodec.INFO_TRY_AGAIN_LATER : encoder.dequeueInputBuffer(0);
            if (bufferIndex >= 0) {
                if (finished) {
                    encoder.queueInputBuffer(bufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    eosQueued = true;
                } else {
                    ByteBuffer buffer = encoder.getInputBuffer(bufferIndex);
                    ((Buffer) buffer).clear();
                    int bufferRemaining = buffer.remaining();
                    // Example: 10,000 bytes into 4,096-byte buffers are queued as 4,096, 4,096 and
                    // 1,808 over three passes.
                    if (length > bufferRemaining) {
                        buffer.put(data, offset, bufferRemaining);
                        ((Buffer) buffer).limit(bufferRemaining);
                        totalBytes += bufferRemaining;
                        length -= bufferRemaining;
                        encoder.queueInputBuffer(bufferIndex, 0, bufferRemaining, (long) pts, 0);
                        offset += bufferRemaining;
                    } else {
                        buffer.put(data, offset, length);
                        totalBytes += length;
                        ((Buffer) buffer).limit(length);
                        encoder.queueInputBuffer(bufferIndex, 0, length, (long) pts, 0);
                        offset += length;
                        length = 0;
                    }
                    // Assumes 2-byte samples: at 44,100 Hz stereo, 4,096 bytes give 4,096,000,000
                    // / 176,400 = 23,219 µs after long division; the first chunk is queued at 0.
                    pts = 1000000L * totalBytes / (sampleRate * channel * 2);  // 微秒为单位
                }
            }

            // Only INFO_TRY_AGAIN_LATER leaves the drain loop, and any other negative status just
            // polls again.
            while (!isStop) {
                int outIndex = encoder.dequeueOutputBuffer(encodeBufferInfo, 0);
                if (outIndex >= 0)  {
                    if ((encodeBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encodeDone = true;  // out put EOS
                        // The end-of-stream buffer is written as a zero-size sample that keeps its
                        // flags.
                        encodeBufferInfo.set(0, 0, 0, encodeBufferInfo.flags);  // empty EOS sample, flags kept
                    }
                    ByteBuffer buffer = encoder.getOutputBuffer(outIndex);
                    muxer.writeSampleData(audioTrackIndex, buffer, encodeBufferInfo);
                    encoder.releaseOutputBuffer(outIndex, false);

                } else if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    break;
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The muxer track is added and the muxer started here, before any encoded
                    // buffer is written with audioTrackIndex.
                    outputFormat = encoder.getOutputFormat();
                    audioTrackIndex = muxer.addTrack(outputFormat);
                    muxer.start();
                }
            }
        }

    }

    /**
     * Copies compressed samples unchanged, shifting timestamps back by startTime. On any exception
     * spaceLeft is set back to true, so onSuccess is skipped while onProgress(1) is still sent.
     * pfdDst is closed here because this path never calls releaseCodecs.
     */
    private int remux() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.presentationTimeUs = 0;

        ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);

        boolean spaceLeft = true;
        try {
            while (!isStop && spaceLeft) {
                int len = extractor.readSampleData(buffer, 0);
                if (len < 0) {
                    spaceLeft = false;
                } else {
                    long pts = extractor.getSampleTime();
                    // The first sample after endTime ends the loop without being written.
                    if (endTime > 0 && pts > endTime) {
                        spaceLeft = false;
                        continue;
                    }
                    info.offset = 0;
                    info.size = len;
                    info.flags = extractor.getSampleFlags();
                    info.presentationTimeUs = pts - startTime;
                    if (info.presentationTimeUs < 0) {
                        info.presentationTimeUs = 0;
                    }
                    muxer.writeSampleData(audioTrackIndex, buffer, info);
                    extractor.advance();
                    if (transListener != null) {
                        double percentage = Math.min(0.99, (double) info.presentationTimeUs / duration);
                        if (percentage >= 0) {
                            transListener.onProgress(Math.round(percentage * 100.0) / 100.0);
                        }
                    }
                }
            }
            extractor.release();
            // Nulling the field makes release() skip the extractor.
            extractor = null;
            muxer.stop();
            muxer.release();
        } catch (Exception e) {
            e.printStackTrace();
            spaceLeft = true;
            releaseMuxer();
        }

        try {
            if (pfdDst != null) {
                pfdDst.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (transListener != null) {
            transListener.onProgress(1);
            if (!spaceLeft) {
                transListener.onSuccess();
            }
        }
        return 0;
    }

    /**
     * Alternates between feeding one extractor sample to the decoder (until inputEOS) and draining
     * every ready decoded buffer into encodeImp. Any exception releases everything and reports -2
     * through onError.
     */
    private int transcode() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.presentationTimeUs = 0;
        byte[] input = new byte[2 * 1024 * 1024];
        boolean spaceLeft = true;

        try {
            while (!isStop && spaceLeft) {
                if (!inputEOS) {
                    readSample();
                }
                while (!isStop) {
                    int outIndex = decoder.dequeueOutputBuffer(info, 0);
                    if (outIndex >= 0)  {
                        ByteBuffer buffer = decoder.getOutputBuffer(outIndex);
                        // Decoded PCM is treated with the source sample rate and channel count for
                        // encoder timestamps.
                        buffer.get(input, 0, buffer.limit());
                        decoder.releaseOutputBuffer(outIndex, false);
                        encodeImp(input, buffer.limit(), false);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // A length of 1 only satisfies encodeImp's loop condition; with
                            // finished true no bytes are copied, and the call just queues the
                            // encoder's end of stream and drains it.
                            encodeImp(input, 1, true);
                            spaceLeft = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            muxer.stop();
            muxer.release();
            releaseCodecs();
        } catch (Exception e) {
            e.printStackTrace();
            releaseMuxer();
            releaseCodecs();
            if (transListener != null) {
                transListener.onError(-2);
            }
            return 0;
        }

        if (transListener != null) {
            transListener.onProgress(1);
            if (!spaceLeft) {
                transListener.onSuccess();
            }
        }
        return 0;
    }

    private void releaseMuxer() {
        try {
            muxer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also closes the destination descriptor, so it runs once the muxer has finished with it.
     */
    private void releaseCodecs() {
        if (encoder != null) {
            encoder.release();
            encoder = null;
        }
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
        try {
            if (pfdDst != null) {
                pfdDst.close();
                pfdDst = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a decoder input buffer was filled and queued; the caller ignores the
     * result and simply retries on its next pass.
     */
    public boolean readSample() {
        int inIndex = decoder.dequeueInputBuffer(0);
        if (inIndex >= 0) {
            ByteBuffer buffer = decoder.getInputBuffer(inIndex);
            int sampleSize = extractor.readSampleData(buffer, 0);
            // The timestamp is read after advance(), so each queued buffer carries the following
            // sample's time.
            extractor.advance();
            long pts = 0;

            if (sampleSize < 0) { // 读完了
                sampleSize = 0;
                inputEOS = true;
            } else {
                pts = extractor.getSampleTime();
                // When the next sample passes endTime, the current sample's data is still queued,
                // but with the end-of-stream flag.
                if (endTime > 0 && pts > endTime) {
                    inputEOS = true;
                }
                if (transListener != null) {
                    double percentage = Math.min(0.99, (double) (pts - startTime) / duration);
                    if (percentage >= 0) {
                        transListener.onProgress(Math.round(percentage * 100.0) / 100.0);
                    }
                }
            }
            decoder.queueInputBuffer(inIndex, 0, sampleSize, pts, inputEOS ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);

            return  true;
        } else if (inIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            return  false;
        } else if (inIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // Any non-negative index is handled above, so every branch here returns false and
            // nothing is queued.
            inputFormat = decoder.getOutputFormat();
            return false;
        } else {
            return false;
        }
    }

}
