/*
 * Wraps a MediaMuxer for one AAC track. The encoder's format-change event calls addTrack, which
 * adds the track and starts the muxer, and later frames go through writeSampleData. release stops
 * the muxer only if it was started, and always frees it.
 */
package cn.syvefen.lib_input.record;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Writes one AAC track into an MPEG-4 (m4a) file. */
public class AudioMuxer {

    private final MediaMuxer muxer;
    private int trackIndex = -1;
    private boolean started;

    public AudioMuxer(String path) throws IOException {
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /** Adds the track of the encoder's output format and starts the muxer. */
    public void addTrack(MediaFormat format) {
        // A second format change is ignored, since MediaMuxer accepts no new track after start.
        if (started) {
            return;
        }
        trackIndex = muxer.addTrack(format);
        muxer.start();
        started = true;
    }

    public void writeSampleData(ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started && info.size > 0) {
            muxer.writeSampleData(trackIndex, data, info);
        }
    }

    public void release() {
        try {
            if (started) {
                muxer.stop();
            }
        } finally {
            muxer.release();
            started = false;
        }
    }
}
