/*
 * Buffers encoded samples until the muxer can start, then writes them in arrival order. All public
 * methods synchronize on the queue, so the video and audio composers may call it from different
 * threads. Before the start, each sample's bytes are appended to one growing direct buffer, and
 * its size, time and flags go to sampleInfos. At the start, the buffer is replayed by walking that
 * list with a running offset.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.media.MediaCodec;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * The muxer that the video and audio composers of one transcode share. Each composer hands in its
 * track's output format (setOutputFormat); the video side then calls onSetOutputFormat, which adds
 * the tracks known so far and starts the muxer. Samples written before that are kept and written
 * once it has started.
 */
public class MuxQueue {

    private static final int BUFFER_SIZE = 64 * 1024;

    private final MediaMuxer muxer;
    private android.media.MediaFormat videoFormat;
    private android.media.MediaFormat audioFormat;
    private int videoTrackIndex = -1;
    private int audioTrackIndex = -1;
    /**
     * Holds the kept sample bytes back to back in write order; null when nothing is kept.
     */
    private ByteBuffer pending;
    private final List<SampleInfo> sampleInfos = new ArrayList<>();
    private boolean started;

    public MuxQueue(MediaMuxer muxer) {
        this.muxer = muxer;
    }

    public synchronized void setOutputFormat(MediaType type, android.media.MediaFormat format) {
        if (type == MediaType.VIDEO) {
            videoFormat = format;
        } else {
            audioFormat = format;
        }
    }

    /** Adds the known tracks, starts the muxer and writes the samples kept until now. */
    public synchronized void onSetOutputFormat() {
        // Without a video format nothing starts, and a second call after the start does nothing.
        if (started || videoFormat == null) {
            return;
        }
        videoTrackIndex = muxer.addTrack(videoFormat);
        if (audioFormat != null) {
            // Audio gets a track only if its format has arrived by this point.
            audioTrackIndex = muxer.addTrack(audioFormat);
        }
        muxer.start();
        started = true;
        if (pending == null) {
            return;
        }
        // flip turns the filled buffer to reading from 0, so each sample starts at the sum of the
        // sizes before it; e.g. sizes 100 and 40 give offsets 0 and 100.
        pending.flip();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int offset = 0;
        for (SampleInfo sample : sampleInfos) {
            info.set(offset, sample.size, sample.presentationTimeUs, sample.flags);
            int track = trackIndex(sample.type);
            // A sample whose type got no track (index -1) is not written.
            if (track >= 0) {
                muxer.writeSampleData(track, pending, info);
            }
            offset += sample.size;
        }
        sampleInfos.clear();
        pending = null;
    }

    public synchronized void writeSampleData(MediaType type, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if (started) {
            int track = trackIndex(type);
            if (track >= 0) {
                muxer.writeSampleData(track, byteBuf, bufferInfo);
            }
            return;
        }
        // Narrows the caller's buffer to exactly this sample's bytes, so that put copies nothing
        // else.
        byteBuf.limit(bufferInfo.offset + bufferInfo.size);
        byteBuf.position(bufferInfo.offset);
        if (pending == null) {
            pending = ByteBuffer.allocateDirect(Math.max(BUFFER_SIZE, bufferInfo.size)).order(ByteOrder.nativeOrder());
        } else if (pending.remaining() < bufferInfo.size) {
            // Grows to twice the bytes needed: 60 KB kept plus a 10 KB sample gives a 140 KB
            // buffer, with the old bytes copied in.
            ByteBuffer bigger = ByteBuffer.allocateDirect((pending.position() + bufferInfo.size) * 2).order(ByteOrder.nativeOrder());
            pending.flip();
            bigger.put(pending);
            pending = bigger;
        }
        pending.put(byteBuf);
        sampleInfos.add(new SampleInfo(type, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags));
    }

    private int trackIndex(MediaType type) {
        return type == MediaType.VIDEO ? videoTrackIndex : audioTrackIndex;
    }

    private static class SampleInfo {
        final MediaType type;
        final int size;
        final long presentationTimeUs;
        final int flags;

        SampleInfo(MediaType type, int size, long presentationTimeUs, int flags) {
            this.type = type;
            this.size = size;
            this.presentationTimeUs = presentationTimeUs;
            this.flags = flags;
        }
    }
}
