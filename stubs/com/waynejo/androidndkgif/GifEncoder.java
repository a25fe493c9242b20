/*
 * Stand-in for androidndkgif (com.waynejo.androidndkgif), written from the calls this project makes,
 * because no registry here serves that library (and its native encoder does not run on the JVM).
 * The short method names a, b and c are the ones the project calls. It does the real work in Java:
 * a looping GIF89a file, each frame scaled to the GIF's size, its colours mapped to a fixed
 * 6x7x6 palette (transparent pixels kept) and LZW-compressed.
 */
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class GifEncoder {

    /** How frames are encoded; every type uses the same fixed palette here. */
    public enum EncodingType {
        ENCODING_TYPE_SIMPLE_FAST,
        ENCODING_TYPE_NORMAL_LOW_MEMORY,
        ENCODING_TYPE_STABLE_HIGH_MEMORY
    }

    private static final int TRANSPARENT_INDEX = 252;

    private OutputStream out;
    private int width;
    private int height;

    /** Starts a GIF of the given size at the path. */
    public void c(int width, int height, String path, EncodingType encodingType) throws IOException {
        this.width = width;
        this.height = height;
        out = new BufferedOutputStream(new FileOutputStream(path));
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(width);
        writeShort(height);
        out.write(0); // no global colour table
        out.write(0); // background colour index
        out.write(0); // pixel aspect ratio
        // Loops without end.
        out.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        out.write(new byte[]{0x03, 0x01, 0x00, 0x00, 0x00});
    }

    /** Adds a frame shown for delayMs milliseconds. */
    public void b(Bitmap bitmap, int delayMs) throws IOException {
        if (out == null) {
            throw new IllegalStateException("the encoder is not started");
        }
        Bitmap frame = bitmap.getWidth() == width && bitmap.getHeight() == height
                ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        if (frame != bitmap) {
            frame.recycle();
        }
        byte[] indices = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int argb = pixels[i];
            if ((argb >>> 24) < 128) {
                indices[i] = (byte) TRANSPARENT_INDEX;
            } else {
                int r = ((argb >> 16) & 0xFF) * 6 / 256;
                int g = ((argb >> 8) & 0xFF) * 7 / 256;
                int b = (argb & 0xFF) * 6 / 256;
                indices[i] = (byte) (r * 42 + g * 6 + b);
            }
        }
        // Graphic control: restore to background, transparent index, delay in 1/100 s.
        out.write(new byte[]{0x21, (byte) 0xF9, 0x04, 0x09});
        writeShort(Math.max(0, delayMs) / 10);
        out.write(TRANSPARENT_INDEX);
        out.write(0);
        // Image descriptor with a local colour table of 256 entries.
        out.write(0x2C);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0x87);
        for (int i = 0; i < 256; i++) {
            if (i < 252) {
                int r = i / 42;
                int g = (i / 6) % 7;
                int b = i % 6;
                out.write(r * 255 / 5);
                out.write(g * 255 / 6);
                out.write(b * 255 / 5);
            } else {
                out.write(0);
                out.write(0);
                out.write(0);
            }
        }
        writeLzw(indices);
    }

    /** Ends the GIF and closes the file. */
    public void a() throws IOException {
        if (out != null) {
            out.write(0x3B);
            out.close();
            out = null;
        }
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    private void writeLzw(byte[] indices) throws IOException {
        final int minCodeSize = 8;
        final int clearCode = 1 << minCodeSize;
        final int endCode = clearCode + 1;
        out.write(minCodeSize);
        BlockWriter writer = new BlockWriter(out);
        Map<Integer, Integer> table = new HashMap<>();
        int codeSize = minCodeSize + 1;
        int nextCode = endCode + 1;
        writer.writeCode(clearCode, codeSize);
        int prefix = indices.length > 0 ? indices[0] & 0xFF : -1;
        for (int i = 1; i < indices.length; i++) {
            int k = indices[i] & 0xFF;
            int key = (prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            writer.writeCode(prefix, codeSize);
            if (nextCode < 4096) {
                table.put(key, nextCode);
                if (nextCode == (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
                nextCode++;
            } else {
                writer.writeCode(clearCode, codeSize);
                table.clear();
                codeSize = minCodeSize + 1;
                nextCode = endCode + 1;
            }
            prefix = k;
        }
        if (prefix >= 0) {
            writer.writeCode(prefix, codeSize);
        }
        writer.writeCode(endCode, codeSize);
        writer.finish();
        out.write(0); // block terminator
    }

    /** Packs codes into bytes (least significant bit first) and writes them in sub-blocks of 255. */
    private static final class BlockWriter {
        private final OutputStream out;
        private final byte[] block = new byte[255];
        private int blockLength;
        private int bitBuffer;
        private int bitCount;

        BlockWriter(OutputStream out) {
            this.out = out;
        }

        void writeCode(int code, int size) throws IOException {
            bitBuffer |= code << bitCount;
            bitCount += size;
            while (bitCount >= 8) {
                writeByte(bitBuffer & 0xFF);
                bitBuffer >>>= 8;
                bitCount -= 8;
            }
        }

        private void writeByte(int value) throws IOException {
            block[blockLength++] = (byte) value;
            if (blockLength == 255) {
                flushBlock();
            }
        }

        private void flushBlock() throws IOException {
            if (blockLength > 0) {
                out.write(blockLength);
                out.write(block, 0, blockLength);
                blockLength = 0;
            }
        }

        void finish() throws IOException {
            if (bitCount > 0) {
                writeByte(bitBuffer & 0xFF);
                bitBuffer = 0;
                bitCount = 0;
            }
            flushBlock();
        }
    }
}
