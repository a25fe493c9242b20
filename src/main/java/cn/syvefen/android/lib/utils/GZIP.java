/*
 * Converts strings to and from gzip data. compress turns gzip bytes into a String through
 * ISO-8859-1, which maps each byte to one char, and unCompress reverses that before decoding
 * UTF-8. Only strings from compress round-trip through unCompress.
 */
package cn.syvefen.android.lib.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIP {
    public static String compress(String str) {
        // A null or empty input is returned unchanged.
        if (str == null || str.length() <= 0)
            return str;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            OutputStream gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes("utf-8"));
            gzip.close();
            // If an IOException is thrown before this assignment, the method returns the original
            // uncompressed input.
            str = out.toString("ISO-8859-1");
        } catch (IOException e) {
        }
        return str;
    }
    /**
     * Returns null for null or empty input. On an IOException it returns whatever bytes were
     * written so far.
     */
    public static byte[] compress2Byte(String str) {
        if (str == null || str.length() <= 0)
            return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            OutputStream gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes("utf-8"));
            gzip.close();
            return out.toByteArray();
        } catch (IOException e) {
            return out.toByteArray();
        }
    }
    /**
     * Throws IOException when the input does not decode to a valid gzip stream, for example a
     * missing header from the GZIPInputStream constructor.
     */
    public static String unCompress(String str) throws IOException {
        if (str == null || str.length() <= 0)
            return str;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
        InputStream ungzip = new GZIPInputStream(in);
        byte[] buffer = new byte[256];
        int offset = -1;
        try {
            // Copies decompressed bytes in 256-byte chunks until read returns -1. The finally
            // block closes the stream even if read fails.
            while ((offset = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, offset);
            }
        } finally {
            ungzip.close();
        }
        str = out.toString("utf-8");
        return str;
    }
}
