/*
 * Wraps an AAC-LC MediaCodec encoder. init configures and starts it. encodeData spreads each PCM
 * chunk over the codec's input buffers, and after each attempt it drains finished frames into an
 * AudioMuxer. deInit stops and frees the codec. The running presentation time is kept here and
 * advances by the playback length of each queued byte count, so init must run before encodeData.
 */
package cn.syvefen.lib_input.record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Encodes 16-bit PCM to AAC-LC with MediaCodec and hands the frames to an AudioMuxer. */
public class AudioEncoder {

    private static final long TIMEOUT_US = 10_000;
    private MediaCodec codec;
    private int sampleRate;
    private int channels;
    private long presentationTimeUs;

    public void init(int sampleRate, int channels, int bitRate) throws IOException {
        this.sampleRate = sampleRate;
        this.channels = channels;
        presentationTimeUs = 0;
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        // Caps each input buffer request at 16 KiB; a PCM chunk larger than the buffer the codec
        // hands back is split over several buffers.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
    }

    /** Feeds one PCM chunk and drains the encoded frames into the muxer. */
    public void encodeData(byte[] data, AudioMuxer muxer) {
        int offset = 0;
        while (offset < data.length) {
            // Waits up to 10 ms for a free input buffer; on a miss the loop still drains output,
            // which lets the codec consume queued input, then retries at the same offset. Empty
            // data queues and drains nothing.
            int inputIndex = codec.dequeueInputBuffer(TIMEOUT_US);
            if (inputIndex >= 0) {
                ByteBuffer input = codec.getInputBuffer(inputIndex);
                input.clear();
                int size = Math.min(input.remaining(), data.length - offset);
                input.put(data, offset, size);
                codec.queueInputBuffer(inputIndex, 0, size, presentationTimeUs, 0);
                // Bytes to microseconds for 16-bit samples: 4096 bytes of stereo at 44100 Hz give
                // 4096 * 1000000 / 176400 = 23219 us after integer division.
                presentationTimeUs += size * 1_000_000L / (2L * channels * sampleRate);
                offset += size;
            }
            drain(muxer);
        }
    }

    private void drain(AudioMuxer muxer) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int outputIndex = codec.dequeueOutputBuffer(info, 0);
            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                muxer.addTrack(codec.getOutputFormat());
            } else if (outputIndex >= 0) {
                ByteBuffer output = codec.getOutputBuffer(outputIndex);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                }
                if (output != null && info.size > 0) {
                    output.position(info.offset);
                    output.limit(info.offset + info.size);
                    muxer.writeSampleData(output, info);
                }
                codec.releaseOutputBuffer(outputIndex, false);
            } else {
                break;
            }
        }
    }

    public void deInit() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
    }
}
