/*
 * Builds a Bitmap thumbnail from a video given as a file path, a content URI string or a Uri. The
 * public overloads open a MediaMetadataRetriever on the source and pass it to the private helper,
 * which takes the sync frame closest to the middle of the video and sizes it. Any failure becomes
 * a null result, and try-with-resources closes the retriever.
 */
package cn.syvefen.lib.utils.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Objects;

public class ThumbnailUtil {
    private static Bitmap createThumbnailBitmap(MediaMetadataRetriever metadataRetriever, @NonNull Size thumbnailSize) throws RuntimeException {
        try {
            // Missing width, height or duration metadata makes parsing throw, and the public
            // overloads turn that into null.
            int videoWidth = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int videoHeight = Integer.parseInt(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // Duration metadata is in milliseconds but getFrameAtTime takes microseconds, hence
            // the factor of 1000; a 10 s video gives 10,000,000 and the frame near 5,000,000 is
            // taken.
            long duration = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            Bitmap videoFrame;
            // If the request is larger than the video in both dimensions, the frame keeps its own
            // size; otherwise extractThumbnail center-crops it to exactly the requested size and
            // recycles the full frame. For example, 1920x1080 with a 320x240 request takes the
            // else branch.
            if (thumbnailSize.getWidth() > videoWidth && thumbnailSize.getHeight() > videoHeight) {
                videoFrame = metadataRetriever.getFrameAtTime(duration / 2, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                Objects.requireNonNull(videoFrame);
            } else {
                videoFrame = metadataRetriever.getFrameAtTime(duration / 2, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                videoFrame = ThumbnailUtils.extractThumbnail(Objects.requireNonNull(videoFrame),
                        thumbnailSize.getWidth(), thumbnailSize.getHeight(),
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
            return videoFrame;
        } catch (RuntimeException e) {
            // The wrapped exception reaches each public overload, which catches it and returns
            // null.
            throw new RuntimeException(e);
        }
    }

    @Nullable
    public static Bitmap createVideoThumbnail(Context context, @Nullable String path, @NonNull Size thumbnailSize) {
        if (context == null || path == null) return null;
        try {
            return path.startsWith("content://") ?
                    createVideoThumbnail(context, Uri.parse(path), thumbnailSize) :
                    createVideoThumbnail(path, thumbnailSize);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static Bitmap createVideoThumbnail(Context context, @Nullable Uri uri, @NonNull Size thumbnailSize) {
        if (context == null || uri == null) return null;
        try (MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever()) {
            metadataRetriever.setDataSource(context, uri);
            return createThumbnailBitmap(metadataRetriever, thumbnailSize);
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }

    @Nullable
    public static Bitmap createVideoThumbnail(@Nullable String path, @NonNull Size thumbnailSize) {
        if (path == null) return null;
        try (MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever()) {
            metadataRetriever.setDataSource(path);
            return createThumbnailBitmap(metadataRetriever, thumbnailSize);
        } catch (RuntimeException | IOException e) {
            return null;
        }
    }
}
