/*
 * Reading runs in two steps. openFile walks the header and leaves the stream at the first sample
 * byte, with the data chunk's size in dataRemaining. readData then hands out bytes only while that
 * count lasts, so bytes after the data chunk are never returned. Opening another file closes the
 * previous one first. readHeader throws IOException when the tags are not RIFF and WAVE, or when
 * the stream ends before a data chunk.
 */
package cn.syvefen.android.square.publish.record;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the PCM samples of a RIFF/WAVE file: openFile checks the header and stops at the start of
 * the "data" chunk, readData then returns the sample bytes (the number read, or -1 at the end).
 */
public class WavFileReader {

    private DataInputStream inputStream;
    private long dataRemaining;

    public void openFile(String filePath) throws IOException {
        if (inputStream != null) {
            closeFile();
        }
        inputStream = new DataInputStream(new FileInputStream(filePath));
        readHeader();
    }

    private void readHeader() throws IOException {
        byte[] id = new byte[4];
        inputStream.readFully(id);
        if (!"RIFF".equals(new String(id, "US-ASCII"))) {
            throw new IOException("not a RIFF file");
        }
        // The RIFF size is read only to move past it; the chunk walk below does not use it.
        readIntLE(); // RIFF chunk size
        inputStream.readFully(id);
        if (!"WAVE".equals(new String(id, "US-ASCII"))) {
            throw new IOException("not a WAVE file");
        }
        // Walk the chunks up to "data"; the callers know the format they recorded.
        while (true) {
            inputStream.readFully(id);
            String chunkId = new String(id, "US-ASCII");
            // The mask makes the size unsigned, so a size field above 2^31 - 1 stays a large
            // positive count instead of turning negative.
            long chunkSize = readIntLE() & 0xFFFFFFFFL;
            if ("data".equals(chunkId)) {
                dataRemaining = chunkSize;
                return;
            } else {
                skip(chunkSize);
            }
            // RIFF pads odd-sized chunks to an even length, so a 17-byte chunk is followed by one
            // pad byte, which is skipped as well.
            if (chunkSize % 2 == 1) {
                skip(1);
            }
        }
    }

    private void skip(long count) throws IOException {
        while (count > 0) {
            long skipped = inputStream.skip(count);
            // skip may move fewer bytes than asked, so the loop repeats; a result of zero or less
            // is taken as the end of the stream.
            if (skipped <= 0) {
                throw new IOException("unexpected end of WAVE header");
            }
            count -= skipped;
        }
    }

    private int readIntLE() throws IOException {
        int b0 = inputStream.readUnsignedByte();
        int b1 = inputStream.readUnsignedByte();
        int b2 = inputStream.readUnsignedByte();
        int b3 = inputStream.readUnsignedByte();
        // The first byte is the lowest, e.g. bytes 16, 0, 0, 0 give 16.
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    public int readData(byte[] buffer, int offset, int count) throws IOException {
        if (inputStream == null || dataRemaining <= 0) {
            return -1;
        }
        // The request is capped at the bytes left in the data chunk. read may still return fewer,
        // and only the bytes actually read are counted off.
        int read = inputStream.read(buffer, offset, (int) Math.min(count, dataRemaining));
        if (read > 0) {
            dataRemaining -= read;
        }
        return read;
    }

    public void closeFile() throws IOException {
        if (inputStream != null) {
            inputStream.close();
            inputStream = null;
        }
    }
}
