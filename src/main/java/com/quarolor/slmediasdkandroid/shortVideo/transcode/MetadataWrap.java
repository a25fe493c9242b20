/*
 * Wraps a MediaMetadataRetriever opened on a path or descriptor. Each getter reads and parses one
 * metadata key. A missing key becomes null (or -1 for duration and false for audio), and a parse
 * or retriever failure becomes a fallback value, so callers check results instead of catching
 * exceptions. The retriever is freed by release().
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Size;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.FileDescriptor;

@RequiresApi(21)
class MetadataWrap {

    private MediaMetadataRetriever retriever;
    public String path;
    public Uri uri;

    /**
     * setDataSource throws IllegalArgumentException for a source it cannot open, so no half-built
     * wrapper is returned.
     */
    public MetadataWrap(FileDescriptor sourceFD) throws IllegalArgumentException {
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(sourceFD);
    }

    public MetadataWrap(String sourcePath) throws IllegalArgumentException {
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(sourcePath);
    }

    @Nullable
    public Integer getVideoBitrate() {
        try {
            String videoBitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            // Returns null when the key is absent. A non-numeric value throws
            // NumberFormatException, which is an IllegalArgumentException, so it yields 0.
            return videoBitrate == null ? null : Integer.valueOf(videoBitrate);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0;
        } catch (RuntimeException e) {
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * The retriever reports milliseconds, so "5000" becomes 5,000,000 µs. A missing key makes
     * Long.parseLong throw NumberFormatException, which leaves -1.
     */
    public long getVideoDurationUs() {
        long duration = -1;
        try {
            duration = Long.parseLong(retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return duration;
    }


    @Nullable
    public Size getVideoResolution() {
        try {
            String video_w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String video_h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            // Returns null when either dimension is missing or not a number, which MediaTranscoder
            // treats as an unsupported file.
            if( video_w == null || video_h == null )
                return null;
           int nVideoWidth = Integer.parseInt(video_w);
           int nVideoHeight = Integer.parseInt(video_h);
           return new Size(nVideoWidth, nVideoHeight);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public Integer getVideoRotation() {
        try {
            String rotate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Null means the file carries no rotation tag. A value that fails to parse gives 0
            // instead.
            return rotate == null ? null : Integer.valueOf(rotate);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0;
        } catch (RuntimeException e) {
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean hasAudio() {
        String hasAudio = null;
        try {
            hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any value returned for the key counts as having audio, and a failed lookup counts as
        // none.
        return hasAudio != null;
    }

    public void release() {
        try {
            if (retriever != null) {
                retriever.release();
                // Clearing the reference makes a second release() do nothing.
                retriever = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
