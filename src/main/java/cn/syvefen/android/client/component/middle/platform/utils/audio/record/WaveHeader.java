/*
 * Serializes a WAV header from public fields the caller sets. getHeader writes them in declaration
 * order into a byte array, the four-character ids as single bytes and the numbers little-endian,
 * for 44 bytes in all. Nothing is derived or checked here, so fileLength, DataHdrLeth and the
 * rates must already agree.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The 44-byte header of a PCM WAV file (RIFF, "fmt " and "data" chunks), little-endian, as
 * AudioUtils fills it.
 */
public class WaveHeader {
    public final char[] fileID = {'R', 'I', 'F', 'F'};
    public int fileLength;
    public final char[] wavTag = {'W', 'A', 'V', 'E'};
    public final char[] FmtHdrID = {'f', 'm', 't', ' '};
    public int FmtHdrLeth;
    public short FormatTag;
    public short Channels;
    public int SamplesPerSec;
    public int AvgBytesPerSec;
    public short BlockAlign;
    public short BitsPerSample;
    public final char[] DataHdrID = {'d', 'a', 't', 'a'};
    public int DataHdrLeth;

    public byte[] getHeader() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        writeChars(bos, fileID);
        writeInt(bos, fileLength);
        writeChars(bos, wavTag);
        writeChars(bos, FmtHdrID);
        writeInt(bos, FmtHdrLeth);
        writeShort(bos, FormatTag);
        writeShort(bos, Channels);
        writeInt(bos, SamplesPerSec);
        writeInt(bos, AvgBytesPerSec);
        writeShort(bos, BlockAlign);
        writeShort(bos, BitsPerSample);
        writeChars(bos, DataHdrID);
        writeInt(bos, DataHdrLeth);
        bos.flush();
        byte[] r = bos.toByteArray();
        bos.close();
        return r;
    }

    /**
     * Low byte first, so 0x0102 becomes 02 01; only the lower 16 bits of s are written.
     */
    private static void writeShort(ByteArrayOutputStream bos, int s) {
        bos.write(s & 0xFF);
        bos.write((s >> 8) & 0xFF);
    }

    /**
     * Little-endian, so 32000 (0x7D00) becomes 00 7D 00 00.
     */
    private static void writeInt(ByteArrayOutputStream bos, int n) {
        bos.write(n & 0xFF);
        bos.write((n >> 8) & 0xFF);
        bos.write((n >> 16) & 0xFF);
        bos.write((n >> 24) & 0xFF);
    }

    /**
     * Each char is written as one byte, its low eight bits; the ids are ASCII, so nothing is lost.
     */
    private static void writeChars(ByteArrayOutputStream bos, char[] id) {
        for (char c : id) {
            bos.write(c);
        }
    }
}
