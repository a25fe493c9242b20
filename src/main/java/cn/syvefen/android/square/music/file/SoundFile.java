/*
 * Decodes the first audio track of a file into a single in-memory buffer of 16-bit samples. create
 * checks that the file exists and runs readFile, which picks the track with MediaExtractor, feeds
 * its samples to a MediaCodec decoder and copies each output buffer into a byte stream. The bytes
 * are finally wrapped as little-endian shorts. The sample rate and channel count are first read
 * from the track, then replaced by the decoder's output format when it announces one.
 */
package cn.syvefen.android.square.music.file;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * An audio file decoded to 16-bit PCM in memory (through MediaExtractor and MediaCodec), for the
 * co-creation background music. create() reports its progress (0..1) to the listener, which can
 * stop the decode by returning false.
 */
public class SoundFile {

    /**
     * Called on the thread that called create, between output buffers.
     */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private int sampleRate;
    private int channels;
    private ShortBuffer samples;

    private SoundFile() {
    }

    public static SoundFile create(String fileName, ProgressListener progressListener) throws IOException {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }
        SoundFile soundFile = new SoundFile();
        soundFile.readFile(file, progressListener);
        return soundFile;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    /**
     * Samples are interleaved by channel, so one stereo frame takes two shorts.
     */
    public ShortBuffer getSamples() {
        return samples;
    }

    private void readFile(File file, ProgressListener listener) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(file.getPath());
        } catch (IOException e) {
            // The extractor is released before the exception is rethrown, since it holds native
            // resources.
            extractor.release();
            throw e;
        }
        MediaFormat format = null;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat f = extractor.getTrackFormat(i);
            String mime = f.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                format = f;
                break;
            }
        }
        if (format == null) {
            extractor.release();
            throw new IOException("no audio track in " + file);
        }
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // A missing duration gives 0, which turns off progress reporting in the decode loop.
        long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;

        MediaCodec codec = null;
        try {
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
            throw e;
        }
        // The whole decode stays in memory: a 60 s stereo 44100 Hz file takes 60 × 44100 × 2 × 2 =
        // 10,584,000 bytes.
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        boolean outputDone = false;
        try {
            while (!outputDone) {
                if (!inputDone) {
                    // The 10000 µs timeouts let one pass both feed input and drain output without
                    // blocking long on either.
                    int inIndex = codec.dequeueInputBuffer(10000);
                    if (inIndex >= 0) {
                        ByteBuffer in = codec.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(in, 0);
                        // A negative size means the track is exhausted, so an empty end-of-stream
                        // buffer is queued once and feeding stops.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, 10000);
                if (outIndex >= 0) {
                    ByteBuffer out = codec.getOutputBuffer(outIndex);
                    if (out != null && info.size > 0) {
                        byte[] chunk = new byte[info.size];
                        // The data is copied out before releaseOutputBuffer hands the buffer back
                        // to the codec.
                        out.position(info.offset);
                        out.get(chunk);
                        pcm.write(chunk);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    // The end-of-stream flag ends the loop only after that buffer's data has been
                    // kept.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                    // At 30 s into a 120 s track, progress is reported as 0.25. Returning false
                    // stops decoding, keeping the samples read so far.
                    if (listener != null && durationUs > 0
                            && !listener.reportProgress(Math.min(1.0, info.presentationTimeUs / (double) durationUs))) {
                        break;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The decoder's output format overrides the track's rate and channels. Other
                    // negative indices, such as try-again-later, just start another pass.
                    MediaFormat outFormat = codec.getOutputFormat();
                    sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    channels = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            }
        } finally {
            // Runs on every exit from the loop, including a stop by the listener or an exception.
            codec.stop();
            codec.release();
            extractor.release();
        }
        samples = ByteBuffer.wrap(pcm.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        if (listener != null) {
            // Reported even after the listener has asked to stop.
            listener.reportProgress(1.0);
        }
    }
}
