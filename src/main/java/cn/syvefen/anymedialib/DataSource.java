/*
 * Reads a media file with MediaExtractor, decodes its selected video and audio tracks with
 * MediaCodec, and pushes every decoded buffer to an ISourceBuffer as a byte array with its
 * timestamp. setDataSource and setSourceBuffer come first; prepare then opens the file, selects a
 * video and an audio track, starts a decoder for each and reports each track's format. run
 * alternates between feeding one extracted sample to its decoder and draining both decoders, sends
 * end of stream when input runs out, and releases all resources when it exits. Because release
 * nulls the extractor, one instance serves one file.
 */
package cn.syvefen.anymedialib;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DataSource {
    static final String TAG = "DataSource";
    static final boolean VERBOSE = true;

    /**
     * Created at construction and set to null by release.
     */
    private MediaExtractor mediaExtractor = new MediaExtractor();
    private MediaCodec videoDecoder = null;
    private MediaCodec audioDecoder = null;

    /**
     * Buffer arrays are fetched once after each decoder starts and indexed by the ids the decoders
     * return.
     */
    private ByteBuffer[] videoDecoderInputBuffers = null;
    private ByteBuffer[] audioDecoderInputBuffers = null;

    private ByteBuffer[] videoDecoderOutputBuffers = null;
    private ByteBuffer[] audioDecoderOutputBuffers = null;

    private MediaCodec.BufferInfo videoBufferInfo = null;
    private MediaCodec.BufferInfo audioBufferInfo = null;
    /**
     * Track numbers of the selected streams; -1 when the file has none or its decoder could not be
     * created.
     */
    private int videoIndex = -1, audioIndex = -1;
    private String filePath = null;
    /**
     * Receives all format info and decoded data; every call on it is guarded against null.
     */
    private ISourceBuffer sourceBuffer;

    // Returns true once the decoder has output its end-of-stream buffer. Unless endOfStream is set,
    // returns false as soon as no more output is pending.
    private boolean drainDecoder(int trackIndex, MediaCodec decoder, ByteBuffer[] decoderOutputBuffers, MediaCodec.BufferInfo bufferInfo, boolean endOfStream) {
        // With endOfStream set, INFO_TRY_AGAIN_LATER does not return, so the loop keeps polling in
        // 1 ms steps until the end-of-stream buffer arrives.
        while (true) {
            int outIndex = decoder.dequeueOutputBuffer(bufferInfo, 1000);
            if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return false;
                }
            } else if (outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat format = decoder.getOutputFormat();
                String key = format.getString(MediaFormat.KEY_MIME);
                // Only the new width and height reach the listener, which may happen several times
                // per stream.
                if (key.startsWith("video/")) {
                    int width = format.getInteger(MediaFormat.KEY_WIDTH);
                    int stride = format.containsKey(MediaFormat.KEY_STRIDE) ? format.getInteger(MediaFormat.KEY_STRIDE) : width;
                    int height = format.getInteger(MediaFormat.KEY_HEIGHT);
                    int colorFmt = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                    if (sourceBuffer != null) {
                        sourceBuffer.onVideoBufferInfo(width, height);
                    }
                } else if (key.startsWith("audio/")) {
                    int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    int channel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            } else if (outIndex < 0) {
            } else {
                // Each non-empty buffer is copied into a new array, so the listener owns its data
                // after the call.
                if (bufferInfo.size > 0) {
                    ByteBuffer result = decoder.getOutputBuffer(outIndex);
                    long timestamp = bufferInfo.presentationTimeUs;
                    result.position(bufferInfo.offset);
                    result.limit(bufferInfo.offset + bufferInfo.size);

                    int size = bufferInfo.size;
                    byte[] data = new byte[size];
                    result.get(data);
                    // trackIndex, not the decoder, selects the callback: video track output goes
                    // to onVideoBuffer and audio track output to onAudioBuffer.
                    if (trackIndex == videoIndex) {
                        if (sourceBuffer != null) {
                            sourceBuffer.onVideoBuffer(data, bufferInfo.size, timestamp);
                        }
                    } else if (trackIndex == audioIndex) {
                        if (sourceBuffer != null) {
                            sourceBuffer.onAudioBuffer(data, bufferInfo.size, timestamp);
                        }
                    }
                    result.clear();
                }
                // The buffer is released before the end-of-stream check so the decoder gets it
                // back even on the final buffer.
                decoder.releaseOutputBuffer(outIndex, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return true;
                }
            }
        }
    }

    /**
     * Blocks for a free input buffer. A negative size queues an empty end-of-stream buffer;
     * otherwise size bytes from the start of buffer's backing array are queued with the given
     * timestamp, so buffer must be array-backed.
     */
    private int pushSample(MediaCodec decoder, ByteBuffer[] decoderInputBuffers, ByteBuffer buffer, int size, long timestamp) {
        int inputBufferIdx = decoder.dequeueInputBuffer(-1);
        if (inputBufferIdx >= 0) {
            ByteBuffer inputBuffer = decoderInputBuffers[inputBufferIdx];
            if (size < 0) {
                decoder.queueInputBuffer(inputBufferIdx, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                inputBuffer.put(buffer.array(), 0, size);
                decoder.queueInputBuffer(inputBufferIdx, 0, size, timestamp, 0);
            }
        }
        return inputBufferIdx;
    }

    /**
     * Stops and releases each decoder that exists, then the extractor.
     */
    private void release() {
        if (videoDecoder != null) {
            videoDecoder.stop();
            videoDecoder.release();
            videoDecoder = null;
        }
        if (audioDecoder != null) {
            audioDecoder.stop();
            audioDecoder.release();
            audioDecoder = null;
        }
        mediaExtractor.release();
        mediaExtractor = null;
    }

    /**
     * Returns -1 only when the file cannot be opened; a file with no usable track still returns 0.
     */
    public int prepare() {
        try {
            mediaExtractor.setDataSource(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        // The scan stops as soon as both a video and an audio track are set.
        for (int i = 0, count = mediaExtractor.getTrackCount(); i < count; ++i) {
            MediaFormat format = mediaExtractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                videoIndex = i;
                mediaExtractor.selectTrack(videoIndex);
                try {
                    videoDecoder = MediaCodec.createDecoderByType(mime);
                    videoDecoder.configure(format, null, null, 0);
                    videoDecoder.start();
                    videoDecoderInputBuffers = videoDecoder.getInputBuffers();
                    videoDecoderOutputBuffers = videoDecoder.getOutputBuffers();
                    videoBufferInfo = new MediaCodec.BufferInfo();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Unselecting the track keeps the extractor from returning its samples; the
                    // track's info is still reported below.
                    mediaExtractor.unselectTrack(i);
                    videoIndex = -1;
                }
                if (sourceBuffer != null) {
                    int width = format.getInteger(MediaFormat.KEY_WIDTH);
                    int height = format.getInteger(MediaFormat.KEY_HEIGHT);

                    int bitrate = -1;
                    if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                        bitrate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                    }

                    // Duration is in microseconds and is read without a containsKey check.
                    long duration = format.getLong(MediaFormat.KEY_DURATION);

                    // Frame rate defaults to 25 when the key is missing or holds 0.
                    int frameRate = 25;
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }

                    if (frameRate == 0) {
                        frameRate = 25;
                    }

                    sourceBuffer.onVideoInfo(duration, width, height, frameRate, bitrate);
                }
            } else if (mime.startsWith("audio/")) {
                audioIndex = i;
                mediaExtractor.selectTrack(audioIndex);
                try {
                    audioDecoder = MediaCodec.createDecoderByType(mime);
                    audioDecoder.configure(format, null, null, 0);
                    audioDecoder.start();
                    audioDecoderInputBuffers = audioDecoder.getInputBuffers();
                    audioDecoderOutputBuffers = audioDecoder.getOutputBuffers();
                    audioBufferInfo = new MediaCodec.BufferInfo();
                } catch (IOException e) {
                    e.printStackTrace();
                    mediaExtractor.unselectTrack(i);
                    audioIndex = -1;
                }

                if (sourceBuffer != null) {
                    int frequency = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    int channel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

                    int bitrate = -1;
                    if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                        bitrate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                    }
                    sourceBuffer.onAudioInfo(frequency, channel, bitrate);
                }
            }
            if (videoIndex != -1 && audioIndex != -1) break;
        }
        return 0;
    }

    /**
     * Runs on the caller's thread until every started decoder has emitted end of stream or the
     * input buffer loop breaks. The 1920 * 1080 byte heap buffer holds one compressed sample at a
     * time and is array-backed, as pushSample needs.
     */
    public int run() {
        int bufferSize = 1920 * 1080;
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        boolean sawInputEOS = false, sawOutputVideoEOS = false, sawOutputAudioEOS = false;
        int trackIndex = -1;
        try {
        while (true) {
            if (!sawInputEOS) {
                int size;
                long sampleTime;
                // A negative size from readSampleData marks the end of input; the track and time
                // are read before advance moves to the next sample.
                if ((size = mediaExtractor.readSampleData(buffer, 0)) >= 0) {
                    trackIndex = mediaExtractor.getSampleTrackIndex();
                    sampleTime = mediaExtractor.getSampleTime();
                    mediaExtractor.advance();
                } else {
                    sampleTime = 0L;
                    sawInputEOS = true;
                }

                if (size < 0 || trackIndex == audioIndex || trackIndex == videoIndex) {
                    // At end of input an empty end-of-stream buffer is pushed to each decoder.
                    if (!sawInputEOS) {
                        int inputBufferId = -1;

                        if (trackIndex == videoIndex) {
                            inputBufferId = pushSample(videoDecoder, videoDecoderInputBuffers, buffer, size, sampleTime);
                        } else if (trackIndex == audioIndex) {
                            inputBufferId = pushSample(audioDecoder, audioDecoderInputBuffers, buffer, size, sampleTime);
                        }
                        if (inputBufferId < 0) {
                            // no input buffer could be obtained
                            break;
                        }
                    } else {
                        // At end of input size is negative, so pushSample queues an end-of-stream
                        // buffer on each decoder that exists.
                        if (videoDecoder != null) {
                            pushSample(videoDecoder, videoDecoderInputBuffers, buffer, size, sampleTime);
                        }
                        if (audioDecoder != null) {
                            pushSample(audioDecoder, audioDecoderInputBuffers, buffer, size, sampleTime);
                        }
                    }
                }
            }

            // Both decoders are drained on each pass.
            if (videoDecoder != null && !sawOutputVideoEOS) {
                // Passing sawInputEOS makes the drain wait for the decoder's end-of-stream once no
                // more input will come.
                sawOutputVideoEOS = drainDecoder(videoIndex, videoDecoder, videoDecoderOutputBuffers, videoBufferInfo, sawInputEOS);
            }
            if (audioDecoder != null && !sawOutputAudioEOS) {
                sawOutputAudioEOS = drainDecoder(audioIndex, audioDecoder, audioDecoderOutputBuffers, audioBufferInfo, sawInputEOS);
            }
            // The loop ends once every decoder has finished draining.
            if ((videoDecoder == null || sawOutputVideoEOS) && (audioDecoder == null || sawOutputAudioEOS)) break;

        }
        } finally {
            // The finally block releases decoders and extractor even when decoding throws.
            release();
        }
        return 0;
    }

    public void setDataSource(String path) {
        filePath = path;
    }

    public void setSourceBuffer(ISourceBuffer sSourceBuffer) {
        sourceBuffer = sSourceBuffer;
    }

}
