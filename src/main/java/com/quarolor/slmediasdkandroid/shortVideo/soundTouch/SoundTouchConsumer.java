/*
 * Runs as a worker that blocks on a shared queue of QueueElement items, taking one at a time until
 * its thread is interrupted. The constructor keeps a SoundTouch instance, a second linked list and
 * a lock passed in by the caller, and allocates a 4096-byte output buffer. For two channels,
 * bytesPerSample works out to 2 × (16 / 8) = 4 bytes per frame.
 */
package com.quarolor.slmediasdkandroid.shortVideo.soundTouch;

import androidx.annotation.NonNull;

import cn.syvefen.android.libsoundtouch.SoundTouch;

import java.util.LinkedList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

public class SoundTouchConsumer implements Runnable {
    private static final int BITS_PER_SAMPLE = 16;
    private static final int OUTPUT_BUFFER_SIZE = 4096;

    private final BlockingQueue<QueueElement> queue;
    private final LinkedList<QueueElement> pcmQueue;
    private final ReentrantLock lock;
    private SoundTouch soundTouch;
    private byte[] outputBuffer;
    private int bytesPerSample;


    public SoundTouchConsumer(@NonNull SoundTouch soundTouch, int channel, BlockingQueue<QueueElement> pcmPtsqueue, LinkedList<QueueElement> pcmQueue, ReentrantLock lock) {
        this.outputBuffer = new byte[OUTPUT_BUFFER_SIZE];
        this.soundTouch = soundTouch;
        this.queue = pcmPtsqueue;
        this.pcmQueue = pcmQueue;
        this.lock = lock;
        this.bytesPerSample = channel * (BITS_PER_SAMPLE / 8);
    }

    @Override
    public void run() {
        while (!(Thread.currentThread().isInterrupted())) {
            try {
                QueueElement element = queue.take();
            } catch (InterruptedException e) {
                // take() clears the thread's interrupt flag when it throws, so setInterrupt sets
                // it again and the while condition then ends the loop.
                setInterrupt();
                e.printStackTrace();
            }
        }
    }

    public void setInterrupt() {
        Thread.currentThread().interrupt();
    }
}
