/*
 * Stand-in for androidndkgif (com.waynejo.androidndkgif), written from the calls this project makes,
 * because no registry here serves that library (and its native decoder does not run on the JVM).
 * The short method names a, b and c are the ones the project calls. It does the real work in Java:
 * it reads a GIF (87a/89a, global and local colour tables, interlacing, transparency and the frame
 * disposal methods) into one full-size bitmap per frame.
 */
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parses a GIF file in one pass when c is called, keeping each composed frame as a full-canvas
 * ARGB bitmap in the shared list; b and a only read that list. Call a only after a c that returned
 * true, because an index outside the list throws. read walks the file's blocks and carries each
 * graphic control block's disposal and transparency into the next image only. decodeLzw turns that
 * image's data into colour indices, and interlacedRow maps stored rows to image rows before they
 * are painted onto the canvas. An IOException or RuntimeException during parsing leaves the list
 * empty.
 */
public class GifDecoder {

    private final List<Bitmap> frames = new ArrayList<>();

    /** Reads the GIF at the path; false when it cannot be read. */
    public boolean c(String path) {
        frames.clear();
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            read(new DataInputStream(in));
            return !frames.isEmpty();
        } catch (IOException | RuntimeException e) {
            frames.clear();
                return false;
        }
    }

    /** Number of frames read. */
    public int b() {
        return frames.size();
    }

    /** The whole picture as shown at the frame. */
    public Bitmap a(int index) {
        return frames.get(index);
    }

    private static int readShort(DataInputStream in) throws IOException {
        return in.readUnsignedByte() | (in.readUnsignedByte() << 8);
    }

    private static int[] readColorTable(DataInputStream in, int size) throws IOException {
        int[] table = new int[size];
        for (int i = 0; i < size; i++) {
            int r = in.readUnsignedByte();
            int g = in.readUnsignedByte();
            int b = in.readUnsignedByte();
            table[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private static void skipBlocks(DataInputStream in) throws IOException {
        int size;
        while ((size = in.readUnsignedByte()) != 0) {
            in.skipBytes(size);
        }
    }

    private void read(DataInputStream in) throws IOException {
        byte[] signature = new byte[6];
        in.readFully(signature);
        if (!new String(signature, "US-ASCII").startsWith("GIF")) {
            throw new IOException("not a GIF");
        }
        int width = readShort(in);
        int height = readShort(in);
        int packed = in.readUnsignedByte();
        int backgroundIndex = in.readUnsignedByte();
        in.readUnsignedByte(); // aspect ratio
        int[] globalTable = (packed & 0x80) != 0 ? readColorTable(in, 2 << (packed & 7)) : null;

        int[] canvas = new int[width * height];
        int disposal = 0;
        int transparentIndex = -1;
        while (true) {
            int block = in.read();
            if (block == -1 || block == 0x3B) {
                return;
            }
            if (block == 0x21) {
                int label = in.readUnsignedByte();
                if (label == 0xF9) {
                    in.readUnsignedByte(); // block size
                    int flags = in.readUnsignedByte();
                    disposal = (flags >> 2) & 7;
                    // The frame delay is read and dropped, so this stub keeps no per-frame timing,
                    // unlike androidndkgif, whose decoder gives each frame's delay.
                    readShort(in); // delay
                    int index = in.readUnsignedByte();
                    transparentIndex = (flags & 1) != 0 ? index : -1;
                    in.readUnsignedByte(); // terminator
                } else {
                    skipBlocks(in);
                }
                continue;
            }
            if (block != 0x2C) {
                throw new IOException("bad block " + block);
            }
            int left = readShort(in);
            int top = readShort(in);
            int frameWidth = readShort(in);
            int frameHeight = readShort(in);
            int framePacked = in.readUnsignedByte();
            boolean interlaced = (framePacked & 0x40) != 0;
            int[] table = (framePacked & 0x80) != 0 ? readColorTable(in, 2 << (framePacked & 7)) : globalTable;
            if (table == null) {
                throw new IOException("no colour table");
            }
            byte[] indices = decodeLzw(in, frameWidth * frameHeight);

            int[] before = disposal == 3 ? canvas.clone() : null;
            for (int row = 0; row < frameHeight; row++) {
                int line = interlaced ? interlacedRow(row, frameHeight) : row;
                int y = top + line;
                if (y < 0 || y >= height) {
                    continue;
                }
                for (int col = 0; col < frameWidth; col++) {
                    int x = left + col;
                    if (x < 0 || x >= width) {
                        continue;
                    }
                    int index = indices[row * frameWidth + col] & 0xFF;
                    if (index != transparentIndex && index < table.length) {
                        canvas[y * width + x] = table[index];
                    }
                }
            }
            frames.add(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888));

            if (disposal == 2) {
                int background = globalTable != null && transparentIndex < 0 && backgroundIndex < globalTable.length
                        ? globalTable[backgroundIndex] : 0;
                for (int row = Math.max(0, top); row < Math.min(height, top + frameHeight); row++) {
                    Arrays.fill(canvas, row * width + Math.max(0, left),
                            row * width + Math.min(width, left + frameWidth), background);
                }
            } else if (disposal == 3 && before != null) {
                canvas = before;
            }
            disposal = 0;
            transparentIndex = -1;
        }
    }

    /** The image row stored at position row of an interlaced frame. */
    private static int interlacedRow(int row, int height) {
        int pass1 = (height + 7) / 8;
        if (row < pass1) {
            return row * 8;
        }
        row -= pass1;
        int pass2 = (height + 3) / 8;
        if (row < pass2) {
            return row * 8 + 4;
        }
        row -= pass2;
        int pass3 = (height + 1) / 4;
        if (row < pass3) {
            return row * 4 + 2;
        }
        row -= pass3;
        return row * 2 + 1;
    }

    private static byte[] decodeLzw(DataInputStream in, int pixelCount) throws IOException {
        int minCodeSize = in.readUnsignedByte();
        int clearCode = 1 << minCodeSize;
        int endCode = clearCode + 1;
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        byte[] pixels = new byte[pixelCount];

        int codeSize = minCodeSize + 1;
        int codeMask = (1 << codeSize) - 1;
        int available = clearCode + 2;
        int oldCode = -1;
        int first = 0;
        for (int code = 0; code < clearCode; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }

        int out = 0;
        int bits = 0;
        int datum = 0;
        int blockSize = 0;
        byte[] block = new byte[256];
        int blockPos = 0;
        boolean ended = false;
        while (out < pixelCount && !ended) {
            while (bits < codeSize) {
                if (blockPos == blockSize) {
                    blockSize = in.readUnsignedByte();
                    if (blockSize == 0) {
                        ended = true;
                        break;
                    }
                    in.readFully(block, 0, blockSize);
                    blockPos = 0;
                }
                datum |= (block[blockPos++] & 0xFF) << bits;
                bits += 8;
            }
            if (ended) {
                break;
            }
            int code = datum & codeMask;
            datum >>= codeSize;
            bits -= codeSize;

            if (code == clearCode) {
                codeSize = minCodeSize + 1;
                codeMask = (1 << codeSize) - 1;
                available = clearCode + 2;
                oldCode = -1;
                continue;
            }
            if (code == endCode) {
                break;
            }
            if (oldCode == -1) {
                pixels[out++] = suffix[code];
                oldCode = code;
                first = code;
                continue;
            }
            int inCode = code;
            int top = 0;
            if (code >= available) {
                stack[top++] = (byte) first;
                code = oldCode;
            }
            while (code >= clearCode) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xFF;
            stack[top++] = (byte) first;
            if (available < 4096) {
                prefix[available] = (short) oldCode;
                suffix[available] = (byte) first;
                available++;
                if ((available & codeMask) == 0 && available < 4096) {
                    codeSize++;
                    codeMask += available;
                }
            }
            oldCode = inCode;
            while (top > 0 && out < pixelCount) {
                pixels[out++] = stack[--top];
            }
        }
        // The rest of the image data is skipped.
        if (!ended) {
            skipBlocks(in);
        }
        return pixels;
    }
}
