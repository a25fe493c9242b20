package cn.syvefen.android.lib.photopicker.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * Mime-type checks of the local media loader: content Uris, an image's mime type from its file
 * extension, and whether a mime type is an image or a video.
 */
public final class PictureMimeType {

    public static final String MIME_TYPE_IMAGE = "image/jpeg";

    private PictureMimeType() {
    }

    public static boolean isContent(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("content://");
    }

    /** "image/" + the file's extension ("image/jpeg" when there is none). */
    public static String getImageMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return MIME_TYPE_IMAGE;
        }
        String fileName = new File(path).getName();
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return MIME_TYPE_IMAGE;
        }
        return "image/" + fileName.substring(dot + 1).toLowerCase();
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
