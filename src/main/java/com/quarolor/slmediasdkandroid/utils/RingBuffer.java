package com.quarolor.slmediasdkandroid.utils;

/**
 * A byte FIFO over a fixed array that wraps around: write appends (as much as fits), read takes
 * from the front. Not thread-safe.
 */
public class RingBuffer {

    private final byte[] buffer;
    private int readPos;
    private int count;

    public RingBuffer(int capacity) {
        buffer = new byte[capacity];
    }

    /** Bytes that can be read. */
    public int readable() {
        return count;
    }

    /** Free space, in bytes. */
    public int remaining() {
        return buffer.length - count;
    }

    /** Appends as much of data as fits; returns the number of bytes written. */
    public int write(byte[] data) {
        if (data == null) {
            return 0;
        }
        int len = Math.min(data.length, remaining());
        int writePos = (readPos + count) % buffer.length;
        int first = Math.min(len, buffer.length - writePos);
        System.arraycopy(data, 0, buffer, writePos, first);
        System.arraycopy(data, first, buffer, 0, len - first);
        count += len;
        return len;
    }

    /**
     * Copies up to len bytes from the front into dst at off; with keep the bytes stay in the
     * buffer, otherwise they are taken out. Returns the number of bytes copied.
     */
    public int read(byte[] dst, int off, int len, boolean keep) {
        int n = Math.min(len, count);
        int first = Math.min(n, buffer.length - readPos);
        System.arraycopy(buffer, readPos, dst, off, first);
        System.arraycopy(buffer, 0, dst, off + first, n - first);
        if (!keep) {
            readPos = (readPos + n) % buffer.length;
            count -= n;
        }
        return n;
    }
}
