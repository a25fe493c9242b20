/*
 * Writes a single audio track to an MPEG-4 file through MediaMuxer. addTrack registers the track
 * and starts the muxer at once, writeSample writes frames only after that, and release stops and
 * frees the muxer.
 */
package cn.syvefen.android.square.publish.record;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class AudioMuxer {
    private static String TAG = "AudioMuxer";

    private MediaMuxer mMediaMuxer;
    private int audioTrackIndex = -1;

    public AudioMuxer(String path) {
        try {
            mMediaMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            // On failure mMediaMuxer stays null, and addTrack then returns false.
            e.printStackTrace();
        }
    }

    public boolean addTrack(MediaFormat audioFormat) {
        if (mMediaMuxer != null) {
            audioTrackIndex = mMediaMuxer.addTrack(audioFormat);
            mMediaMuxer.start();
            return true;
        }
        return false;
    }


    public void release() {
        try {
            try {
                mMediaMuxer.stop();
            } finally {
                mMediaMuxer.release();
            }
        } catch (Exception e) {
            // Any failure in stop or release is only logged. Release still runs even if stop
            // throws.
            Log.w(TAG, new StringBuilder().append("release:").append(e.getMessage()).toString());
        }
    }

    public int writeSample(ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if(audioTrackIndex==-1){
            return -1;
        }
        mMediaMuxer.writeSampleData(audioTrackIndex, byteBuf, bufferInfo);
        return 0;
    }
}
