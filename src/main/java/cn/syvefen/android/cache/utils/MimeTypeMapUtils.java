/*
 * Derives a lowercase file extension from a URL, then looks up its MIME type in Android's
 * MimeTypeMap singleton. The fragment and then the query are cut off, the part after the last
 * slash is taken as the file name, and the text after its last dot is the extension.
 */
package cn.syvefen.android.cache.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeMapUtils {
    public MimeTypeMapUtils() {
    }

    public static String getFileExtensionFromUrl(String url) {
        String suffix = url.toLowerCase();
        String extension = "";

        if (!TextUtils.isEmpty(suffix)) {
            // Each cut happens only when the mark is past index 0; e.g. a/b.JPG?x=1#y lowercases
            // to a/b.jpg?x=1#y, loses #y, then ?x=1, leaving file part b.jpg and extension jpg.
            int fragment = suffix.lastIndexOf('#');
            if (fragment > 0) {
                suffix = suffix.substring(0, fragment);
            }

            int query = suffix.lastIndexOf('?');
            if (query > 0) {
                suffix = suffix.substring(0, query);
            }

            int filenamePos = suffix.lastIndexOf('/');
            String filePart = filenamePos >= 0 ? suffix.substring(filenamePos + 1) : suffix;

            if (!filePart.isEmpty()) {
                // A name with no dot, or a URL ending in a slash (empty file part), leaves the
                // extension empty.
                int dotPos = filePart.lastIndexOf('.');
                if (dotPos >= 0) {
                    extension = filePart.substring(dotPos + 1);
                }
            }

        }

        return extension;
    }

    public static String getMimeTypeFromExtension(String extension) {
        String type = null;

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        type = mime.getMimeTypeFromExtension(extension);

        return type;
    }

    public static String getMimeTypeFromUrl(String url) {
        String type = null;

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String extension = getFileExtensionFromUrl(url);
        type = mime.getMimeTypeFromExtension(extension);

        return type;
    }
}
