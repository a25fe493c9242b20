/*
 * Decodes the audio track of a local file into raw output chunks with MediaExtractor and
 * MediaCodec, optionally limited to a millisecond range. start builds a DecodeTask from the
 * current file, listener and range and hands it to RecorderThread.run. The task prepares extractor
 * and codec and pushes each decoded chunk to onByteResultChanged. At end of stream it reports
 * onSuccess with the track's channel count and sample rate, and on failure it reports onFail. stop
 * only raises the task's release flag. setListener must come before start, since each task
 * captures the listener when it is created.
 */
package cn.syvefen.android.audiolib.nls;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioMediaCodec {
    public long audioLength;
    /**
     * Defaults of 1 and 16000 come from the constructor; prepare overwrites both from the selected
     * track before decoding.
     */
    private int channelCount;
    private OnProgressListener listener;
    /**
     * Milliseconds. The -1 set by the one-argument constructor means no bound, since decode
     * applies only values above 0.
     */
    private long rangeEnd;
    private long rangeStart;
    private int sampleRate;
    public long startTime;
    private String srcFile;
    /**
     * Latest task created by start; stop reaches only this one, so an earlier task keeps running.
     */
    private DecodeTask task;

    public interface OnProgressListener {
        void onByteResultChanged(byte[] data);

        void onFail();

        void onProgress(int progress, int max);

        void onSuccess(int channelCount, long sampleRate);
    }

    public AudioMediaCodec(String srcFile) {
        // -1 for both bounds decodes the whole file.
        this(srcFile, -1L, -1L);
    }

    private static void logMsg(String msg) {
    }

    public void setListener(OnProgressListener onProgressListener) {
        this.listener = onProgressListener;
    }

    /**
     * Creates a new task on every call; the range must be set on the task before it runs.
     */
    public void start() {
        this.task = new DecodeTask(this.srcFile, this.listener);
        this.task.setRangeTime(this.rangeStart, this.rangeEnd);
        RecorderThread.run(this.task);
    }

    /**
     * Has no effect before start. A stop during decoding ends the task with neither onSuccess nor
     * onFail, because decode returns normally and exec counts that as prepared.
     */
    public void stop() {
        DecodeTask decodeTask = this.task;
        if (decodeTask != null) {
            decodeTask.release = true;
        }
    }

    public AudioMediaCodec(String srcFile, long rangeStart, long rangeEnd) {
        this.sampleRate = 16000;
        this.channelCount = 1;
        this.srcFile = srcFile;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    /**
     * Single-use decode job. The release flag serves both as the cancel request from stop and as
     * the done marker at the end of exec, so a second exec returns at once.
     */
    private class DecodeTask implements IExec {
        /**
         * MediaCodec dequeue timeouts are in microseconds, so each wait lasts at most 5 ms.
         */
        private static final long TIME_OUT = 5000;
        private MediaCodec codec;
        private MediaExtractor extractor;
        private String file;
        private OnProgressListener listener;
        /**
         * Volatile because stop writes it from whichever thread calls it while the decode loop
         * reads it.
         */
        private volatile boolean release;
        private long rangeEnd;
        private long rangeStart;
        /**
         * Milliseconds, from durationUs / 1000 or from the MediaPlayer fallback.
         */
        private int duration = 0;

        public DecodeTask(String file, OnProgressListener onProgressListener) {
            this.file = file;
            this.listener = onProgressListener;
            this.release = false;
        }

        /**
         * Feeds the extractor into the codec until end of stream, then drains output until the
         * end-of-stream flag. Input ends early at rangeEnd when it is greater than 0.
         */
        private void decode() {
            if (this.release) {
                return;
            }
            // Indexes returned by the dequeue calls select entries in these arrays. The output
            // array is fetched again when the codec reports a change.
            ByteBuffer[] inputBuffers = this.codec.getInputBuffers();
            ByteBuffer[] outputBuffers = this.codec.getOutputBuffers();
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            if (this.rangeStart > 0) {
                // rangeStart is in ms, the extractor seeks in us
                this.extractor.seekTo(this.rangeStart * 1000, 2);
            }
            boolean outputDone = false;
            boolean inputDone = false;
            // Each pass tries one input step and one output step, so output keeps draining while
            // input waits for a free buffer.
            while (!outputDone && !this.release) {
                if (!inputDone) {
                    int dequeueInputBuffer = this.codec.dequeueInputBuffer(TIME_OUT);
                    // A negative index means no input buffer freed up within the timeout, and the
                    // pass moves straight on to output.
                    if (dequeueInputBuffer >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[dequeueInputBuffer];
                        int readSampleData = this.extractor.readSampleData(inputBuffer, 0);
                        long sampleTime = this.extractor.getSampleTime();
                        // Input ends when the extractor runs out of samples or a sample lies past
                        // rangeEnd. For example, rangeEnd 3000 ms stops at the first sample after
                        // 3,000,000 us. Flag 4 is BUFFER_FLAG_END_OF_STREAM, queued on an empty
                        // buffer so the codec flushes what it holds.
                        if (readSampleData < 0 || (this.rangeEnd > 0 && sampleTime > this.rangeEnd * 1000)) {
                            this.codec.queueInputBuffer(dequeueInputBuffer, 0, 0, 0L, 4);
                            inputDone = true;
                        } else {
                            this.codec.queueInputBuffer(dequeueInputBuffer, 0, readSampleData, sampleTime, 0);
                            // Advance happens only after queuing, so the next read returns the
                            // following sample.
                            this.extractor.advance();
                        }
                    }
                }
                int dequeueOutputBuffer = this.codec.dequeueOutputBuffer(bufferInfo, TIME_OUT);
                if (dequeueOutputBuffer >= 0) {
                    // codec config buffers carry no audio
                    if ((bufferInfo.flags & 2) != 0) {
                        this.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
                        continue;
                    }
                    // Empty buffers, such as a bare end-of-stream buffer, are released without
                    // reaching the listener.
                    if (bufferInfo.size != 0) {
                        ByteBuffer outputBuffer = outputBuffers[dequeueOutputBuffer];
                        // Position and limit confine the copy to the valid region. Offset 0 and
                        // size 4096 yield exactly 4096 bytes.
                        outputBuffer.position(bufferInfo.offset);
                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                        byte[] bytes = new byte[bufferInfo.size];
                        outputBuffer.get(bytes);
                        this.listener.onByteResultChanged(bytes);
                    }
                    // The data is copied out before the buffer goes back to the codec, which may
                    // reuse it at once.
                    this.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
                    // Flag 4 marks the final output, so onSuccess fires once and the loop ends.
                    if ((bufferInfo.flags & 4) != 0) {
                        OnProgressListener onProgressListener = this.listener;
                        if (onProgressListener != null) {
                            onProgressListener.onSuccess(AudioMediaCodec.this.channelCount, AudioMediaCodec.this.sampleRate);
                        }
                        outputDone = true;
                    }
                } else if (dequeueOutputBuffer == -3) {
                    outputBuffers = this.codec.getOutputBuffers();
                } else if (dequeueOutputBuffer == -2) {
                    this.codec.getOutputFormat();
                }
            }
        }

        /**
         * Selects the first track whose MIME type starts with "audio" and builds a decoder for it.
         * If no track matches, codec stays null, which exec treats as failure. IOException from
         * setDataSource or createDecoderByType propagates to exec.
         */
        private void prepare() throws IOException {
            if (this.release) {
                return;
            }
            this.extractor = new MediaExtractor();
            this.extractor.setDataSource(this.file);
            int trackCount = this.extractor.getTrackCount();
            int trackIndex = 0;
            while (true) {
                if (trackIndex >= trackCount) {
                    break;
                }
                MediaFormat trackFormat = this.extractor.getTrackFormat(trackIndex);
                String mime = trackFormat.getString("mime");
                if (!TextUtils.isEmpty(mime) && mime.startsWith("audio")) {
                    this.extractor.selectTrack(trackIndex);
                    try {
                        // If the key is missing or not stored as an int, getInteger throws, and
                        // the catch asks MediaPlayer, which reports milliseconds directly.
                        this.duration = trackFormat.getInteger("durationUs") / 1000;
                    } catch (Exception unused) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(this.file);
                            mediaPlayer.prepare();
                            this.duration = mediaPlayer.getDuration();
                        } finally {
                            // The finally block frees the MediaPlayer even when its prepare
                            // throws.
                            mediaPlayer.release();
                        }
                    }
                    this.codec = MediaCodec.createDecoderByType(mime);
                    // Both keys are read as ints and overwrite the outer fields reported by
                    // onSuccess.
                    AudioMediaCodec.this.channelCount = trackFormat.getInteger("channel-count");
                    AudioMediaCodec.this.sampleRate = trackFormat.getInteger("sample-rate");
                    // Null surface and crypto with flags 0 configure a plain decoder; start must
                    // precede the dequeue calls in decode.
                    this.codec.configure(trackFormat, null, null, 0);
                    this.codec.start();
                    StringBuilder sb = new StringBuilder();
                    sb.append("New decode codec start:");
                    sb.append(trackFormat.toString());
                    AudioMediaCodec.logMsg(sb.toString());
                    // Only the first audio track is used; later tracks stay unselected.
                    break;
                }
                trackIndex++;
            }
        }

        /**
         * Each resource is nulled after release, so a second call skips it. The codec is stopped
         * before it is released.
         */
        private void release() {
            this.release = true;
            MediaExtractor mediaExtractor = this.extractor;
            if (mediaExtractor != null) {
                mediaExtractor.release();
                this.extractor = null;
            }
            MediaCodec mediaCodec = this.codec;
            if (mediaCodec != null) {
                mediaCodec.stop();
                this.codec.release();
                this.codec = null;
            }
        }

        /**
         * Release always runs after decode. onFail is reported when prepare threw, found no audio
         * track, or decode threw; an empty
         * file path reports onFail and returns without release.
         */
        @Override
        public void exec() {
            if (this.release) {
                return;
            }
            boolean prepared = false;
            try {
                if (TextUtils.isEmpty(this.file)) {
                    this.listener.onFail();
                    return;
                } else {
                    prepare();
                    // prepare can return without a codec when no audio track exists or release was
                    // already set, and both cases count as failure.
                    prepared = this.codec != null;
                }
            } catch (IOException unused) {
            }
            // An IOException from prepare lands here with prepared false, so the flow skips decode
            // and goes to release and onFail.
            if (prepared) {
                try {
                    decode();
                } catch (RuntimeException e) {
                    // A runtime error from the codec or extractor turns the outcome into onFail.
                    prepared = false;
                }
            }
            // Runs on success and failure alike, before onFail, so resources are freed first.
            release();
            if (!prepared) {
                OnProgressListener onProgressListener = this.listener;
                if (onProgressListener != null) {
                    onProgressListener.onFail();
                }
            }
            this.release = true;
        }

        /**
         * Milliseconds; start calls this before handing the task off.
         */
        public void setRangeTime(long rangeStart, long rangeEnd) {
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }
    }
}
