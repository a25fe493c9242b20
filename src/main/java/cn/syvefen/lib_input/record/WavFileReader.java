package cn.syvefen.lib_input.record;

import java.io.FileInputStream;
import java.io.IOException;

/** Reads the PCM data of a WAV file, past its 44-byte header. */
public class WavFileReader {

    private static final int HEADER_SIZE = 44;
    private FileInputStream input;

    public boolean openFile(String path) throws IOException {
        closeFile();
        input = new FileInputStream(path);
        long skipped = input.skip(HEADER_SIZE);
        return skipped == HEADER_SIZE;
    }

    /** Up to length bytes of PCM into buffer at offset; -1 at the end. */
    public int readData(byte[] buffer, int offset, int length) throws IOException {
        if (input == null) {
            return -1;
        }
        return input.read(buffer, offset, length);
    }

    public void closeFile() throws IOException {
        if (input != null) {
            input.close();
            input = null;
        }
    }
}
