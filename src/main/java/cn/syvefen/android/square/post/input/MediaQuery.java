/*
 * Holds the media store content URIs, column lists and sort orders that MediaLoader copies in its
 * constructor for the image and video queries.
 */
package cn.syvefen.android.square.post.input;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * Common query info for image, video and media query.
 */
class MediaQuery {
    private MediaQuery() {
    }

    static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.HEIGHT,
            MediaStore.Video.VideoColumns.WIDTH

    };

    /**
     * The literal 0 AS bucket_id gives every image row a constant bucket_id of 0.
     */
    static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.ImageColumns._ID,
            "0 AS bucket_id",
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA
    };

    /**
     * DESC puts the most recently taken items first.
     */
    static final String IMAGE_SORT_ORDER = MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC";
    static final String VIDEO_SORT_ORDER = MediaStore.Video.VideoColumns.DATE_TAKEN + " DESC";
}
