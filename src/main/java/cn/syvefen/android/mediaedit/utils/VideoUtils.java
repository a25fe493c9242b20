package cn.syvefen.android.mediaedit.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Media durations for the editor: a millisecond time shown as minutes:seconds (music lengths and
 * cut points), and a video file's length.
 */
public class VideoUtils {

    /** A time in milliseconds as "mm:ss" (minutes not capped at 60; negative times count as 0). */
    public static String formatTime(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /** The length of the video at path in milliseconds; 0 when it can't be read. */
    public static long getVideoDuration(Context context, String path) {
        return cn.syvefen.android.lib.common.utils.VideoUtils.getDuration(context, path);
    }
}
