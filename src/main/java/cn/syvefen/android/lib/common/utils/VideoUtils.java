/*
 * Reads video metadata and frames with the platform media classes. Duration and rotation-adjusted
 * width and height come from MediaMetadataRetriever: web URLs are opened through a Context and
 * anything else is treated as a local path. The raw size and rotation of the first video track
 * come from MediaExtractor. Except for takePicture, failures become 0 or zero-filled arrays rather
 * than exceptions, and each method creates and releases its own retriever or extractor, so calls
 * share no state.
 */
package cn.syvefen.android.lib.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Patterns;

import java.io.IOException;

/**
 * Description: 视频工具类
 */

public class VideoUtils {

    /**
     * 获取视频时长
     *
     * @param context
     * @param url
     * @return
     */
    public static long getDuration(Context context, String url) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // A string counts as a web URL if either the platform pattern or the URL validity
            // check accepts it; only those use the Context form of setDataSource.
            boolean isWebUrl = Patterns.WEB_URL.matcher(url).matches() || android.webkit.URLUtil.isValidUrl(url);
            if (isWebUrl) {
                mediaMetadataRetriever.setDataSource(context, Uri.parse(url));
            } else
                mediaMetadataRetriever.setDataSource(url);
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mediaMetadataRetriever.release();
            // The metadata value is the duration in milliseconds as text. When it is missing,
            // parsing throws, and the catch releases the retriever and returns 0.
            return Long.parseLong(duration);
        } catch (Exception e) {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
            return 0;
        }
    }

    /**
     * Returns {width, height, rotation} from the first track whose MIME type starts with "video/",
     * without swapping for rotation; with no video track or an unreadable source all three stay 0.
     */
    public static int[] getVideoSize(String path) {
        int width = 0;
        int height = 0;
        int rotationDegrees = 0;
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(path);

            int numTracks = mediaExtractor.getTrackCount();
            for (int i = 0; i < numTracks; i++) {
                MediaFormat format = mediaExtractor.getTrackFormat(i);
                String mediaMime = format.getString(MediaFormat.KEY_MIME);
                if (mediaMime.startsWith("video/")) {
                    width = format.getInteger(MediaFormat.KEY_WIDTH);
                    try {
                        height = format.getInteger(MediaFormat.KEY_HEIGHT);
                    } catch (Exception e) {
                        // A track without a height ends the search, leaving the width already read
                        // and a height of 0.
                        break;
                    }
                    try {
                        rotationDegrees = format.getInteger(MediaFormat.KEY_ROTATION);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A missing rotation key is treated as no rotation.
                        rotationDegrees = 0;
                    }
                    try {
                        mediaExtractor.release();
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            // Releases the extractor on every exit path, ignoring errors from the release itself.
            try {
                mediaExtractor.release();
            } catch (Exception e) {
            }
        }
        return new int[]{width, height, rotationDegrees};
    }

    /**
     * 获得视频宽高
     *
     * @param path
     * @return
     */
    @Deprecated
    public static int[] getWH(String path) {
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            mmr.release();
            // At 90 or 270 degrees the stored frame is sideways, so width and height are swapped:
            // 1920x1080 with rotation 90 returns {1080, 1920}. Missing metadata makes parseInt
            // throw, and the result is {0, 0}.
            if (Integer.parseInt(rotation) == 90 || Integer.parseInt(rotation) == 270) {
                return new int[]{Integer.parseInt(height), Integer.parseInt(width)};
            } else {
                return new int[]{Integer.parseInt(width), Integer.parseInt(height)};
            }
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    /**
     * 获得视频宽高
     *
     * @param path
     * @return
     */
    public static int[] getWH_Q(Context context, String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // Chooses between web URL and path the same way as getDuration, then swaps for
            // rotation like getWH; on failure the retriever is released before {0, 0} is returned.
            boolean isWebUrl = Patterns.WEB_URL.matcher(path).matches() || android.webkit.URLUtil.isValidUrl(path);
            if (isWebUrl) {
                mmr.setDataSource(context, Uri.parse(path));
            } else
                mmr.setDataSource(path);
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            mmr.release();
            if (Integer.parseInt(rotation) == 90 || Integer.parseInt(rotation) == 270) {
                return new int[]{Integer.parseInt(height), Integer.parseInt(width)};
            } else {
                return new int[]{Integer.parseInt(width), Integer.parseInt(height)};
            }
        } catch (Exception e) {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
            return new int[]{0, 0};
        }
    }

    public static Bitmap takePicture(long time, String path) throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            // The time is in microseconds; with this overload the retriever picks a nearby sync
            // frame and may return null. The finally block releases it whether or not a frame was
            // produced.
            return mmr.getFrameAtTime(time);
        } finally {
            mmr.release();
        }
    }

}
