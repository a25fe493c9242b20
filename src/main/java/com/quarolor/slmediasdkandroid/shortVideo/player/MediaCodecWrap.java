package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.media.MediaExtractor;
import android.media.MediaFormat;

/**
 * Track lookup and format reading for the players and transcoders.
 */
public class MediaCodecWrap {

    /** Index of the extractor's first video track, or -1. */
    public static int selectVideoTrack(MediaExtractor extractor) {
        return selectTrack(extractor, "video/");
    }

    /** Index of the extractor's first audio track, or -1. */
    public static int selectAudioTrack(MediaExtractor extractor) {
        return selectTrack(extractor, "audio/");
    }

    private static int selectTrack(MediaExtractor extractor, String mimePrefix) {
        if (extractor == null) {
            return -1;
        }
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    /** The format's integer value for the key, 0 when it has none. */
    public static int getMediaFormatInteger(MediaFormat format, String key) {
        return format != null && format.containsKey(key) ? format.getInteger(key) : 0;
    }

    /** The format's long value for the key, 0 when it has none. */
    public static long getMediaFormatLong(MediaFormat format, String key) {
        return format != null && format.containsKey(key) ? format.getLong(key) : 0;
    }
}
