package com.quarolor.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the tracks of its encoders (one video, one audio at most) into an MP4. The encoders add
 * themselves on construction; the muxer starts once every encoder has added its track and stops
 * when every encoder has stopped.
 */
public class MediaMuxerWrapper {

    private final MediaMuxer mediaMuxer;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private int startedCount;
    private boolean started;

    public MediaMuxerWrapper(String path) throws IOException {
        mediaMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public MediaMuxerWrapper(FileDescriptor fd) throws IOException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new IOException("writing to a file descriptor needs Android 8");
        }
        mediaMuxer = new MediaMuxer(fd, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public void prepare() throws IOException {
        for (MediaEncoder encoder : encoders) {
            encoder.prepare();
        }
    }

    public void startRecording() {
        for (MediaEncoder encoder : encoders) {
            encoder.startRecording();
        }
    }

    public void stopRecording() {
        for (MediaEncoder encoder : encoders) {
            encoder.stopRecording();
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }

    synchronized void addEncoder(MediaEncoder encoder) {
        if (encoders.size() >= 2) {
            throw new IllegalArgumentException("at most one video and one audio encoder");
        }
        encoders.add(encoder);
    }

    /** An encoder's track is added: the muxer starts when all are; answers whether it runs. */
    synchronized boolean start() {
        startedCount++;
        if (startedCount == encoders.size() && !started) {
            mediaMuxer.start();
            started = true;
            notifyAll();
        }
        return started;
    }

    /** An encoder has finished: the muxer stops and releases when all have. */
    synchronized void stop() {
        startedCount--;
        if (startedCount <= 0 && started) {
            try {
                mediaMuxer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaMuxer.release();
            started = false;
        }
    }

    synchronized int addTrack(MediaFormat format) {
        if (started) {
            throw new IllegalStateException("muxer already started");
        }
        return mediaMuxer.addTrack(format);
    }

    synchronized void writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if (started) {
            mediaMuxer.writeSampleData(trackIndex, byteBuf, bufferInfo);
        }
    }
}
