/*
 * Writes a WAV file by putting a 44-byte RIFF header in front of the raw bytes of a PCM file. Both
 * pcmToWav overloads open the destination and pass it to write. write sizes the header from the
 * input file's length and then copies the input in 8 KB chunks. The constructor's sample rate and
 * channel count go into the header, and the samples are always declared as 16-bit.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps a raw 16-bit PCM file in a WAV (RIFF) header of the given sample rate and channel count.
 */
public class PcmToWavUtil {
    /**
     * This value fills the header's bits-per-sample field and feeds the byte rate and block align.
     * The PCM bytes are copied unchanged, so the input must already be 16-bit.
     */
    private static final int BITS_PER_SAMPLE = 16;

    private final int sampleRate;
    private final int channels;

    public PcmToWavUtil(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    /**
     * Returns false when the WAV could not be written completely.
     */
    public boolean pcmToWav(String inFilename, String outFilename) {
        // try-with-resources closes the output whether write succeeds or throws. Any IOException,
        // including a missing or unreadable input file, becomes a false result.
        try (OutputStream out = new FileOutputStream(outFilename)) {
            write(inFilename, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Works like the path overload, but writes through a descriptor that is already open.
     */
    public boolean pcmToWav(String inFilename, FileDescriptor outFd) {
        try (OutputStream out = new FileOutputStream(outFd)) {
            write(inFilename, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void write(String inFilename, OutputStream out) throws IOException {
        try (FileInputStream in = new FileInputStream(inFilename)) {
            // The channel size is the whole input length, taken before any reading. The header's
            // data length therefore matches the bytes copied after it, as long as the file does
            // not change in between.
            long dataLength = in.getChannel().size();
            out.write(header(dataLength));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private byte[] header(long dataLength) {
        // This is the number of bytes per second. For example, 44100 Hz stereo gives 44100 * 2 *
        // 16 / 8 = 176400. The cast to long comes before the multiplications.
        long byteRate = (long) sampleRate * channels * BITS_PER_SAMPLE / 8;
        // The RIFF chunk size counts everything after its own 8 bytes: the 36 remaining header
        // bytes plus the data.
        long riffLength = dataLength + 36;
        // Bytes per sample frame across all channels, e.g. 2 channels * 2 bytes = 4.
        int blockAlign = channels * BITS_PER_SAMPLE / 8;
        // All fields are little-endian, as the WAV format requires. The fmt chunk has length 16
        // and audio format 1 (PCM), followed by channels, rate, byte rate, block align and bits
        // per sample. Then comes the data chunk, headed by the byte length of the PCM data.
        return new byte[]{
                'R', 'I', 'F', 'F',
                (byte) riffLength, (byte) (riffLength >> 8), (byte) (riffLength >> 16), (byte) (riffLength >> 24),
                'W', 'A', 'V', 'E',
                'f', 'm', 't', ' ',
                16, 0, 0, 0,
                1, 0,
                (byte) channels, 0,
                (byte) sampleRate, (byte) (sampleRate >> 8), (byte) (sampleRate >> 16), (byte) (sampleRate >> 24),
                (byte) byteRate, (byte) (byteRate >> 8), (byte) (byteRate >> 16), (byte) (byteRate >> 24),
                (byte) blockAlign, 0,
                BITS_PER_SAMPLE, 0,
                'd', 'a', 't', 'a',
                (byte) dataLength, (byte) (dataLength >> 8), (byte) (dataLength >> 16), (byte) (dataLength >> 24)
        };
    }
}
