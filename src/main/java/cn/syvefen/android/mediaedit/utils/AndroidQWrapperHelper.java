/*
 * Creates and resolves media Uris when scoped storage may be in force. isAndroidQ reports whether
 * the app runs on API 29 or later without legacy external storage. genVoiceChangeVideoUri makes a
 * timestamped mp4 file Uri under the app-specific external files directory. getUriFromPath turns a
 * path string into a Uri. The methods are static and share nothing but the two scheme prefixes.
 */
package cn.syvefen.android.mediaedit.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class AndroidQWrapperHelper {

    private static final String FILE_PROTOCOL_CONTENT = "content://";
    private static final String FILE_PROTOCOL_FILE = "file://";


    public static boolean isAndroidQ() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Returns true only when scoped storage applies; an app still in legacy external
            // storage mode on Q or later gets false.
            return !Environment.isExternalStorageLegacy();
        }
        return false;
    }

    public static Uri genVoiceChangeVideoUri(Context context) {
        String dirPath = context.getExternalFilesDir("/Temp").getAbsolutePath();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdir creates only the last path segment; if it fails, the caller gets a null Uri
            // instead of a file Uri.
            boolean b = dir.mkdir();
            if (!b) return null;
        }
        // Names the file by the current time in milliseconds, so two calls in the same millisecond
        // produce the same path.
        String filePath = dirPath + "/" + System.currentTimeMillis() + ".mp4";
        return Uri.fromFile(new File(filePath));
    }

    /**
     * 是否是以content://或者file://开头
     */
    public static boolean isStartWithUriScheme(String path) {
        if(TextUtils.isEmpty(path)) return false;
        return path.toLowerCase().startsWith(FILE_PROTOCOL_CONTENT) || path.toLowerCase().startsWith(FILE_PROTOCOL_FILE);
    }

    public static Uri getUriFromPath(Context context, String path) {
        if (isStartWithUriScheme(path)) {
            return Uri.parse(path);
        } else {
            Uri uri = Uri.fromFile(new File(path));
            if (uri != null) {
                return uri;
            } else {
                //暂时只考虑用于图片
                Uri pictureUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = context.getContentResolver();
                // Matches image rows whose display name equals the text after the last slash, e.g.
                // "/a/b/c.jpg" gives "c.jpg"; the first row's _ID is appended to the images
                // collection Uri.
                String selection = MediaStore.MediaColumns.DISPLAY_NAME + "= ?";
                String[] selectionArgs = {path.substring(path.lastIndexOf("/") + 1)};
                Cursor cursor = resolver.query(pictureUri, null, selection, selectionArgs, null);
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                    long id = cursor.getLong(columnIndex);
                    uri = ContentUris.withAppendedId(pictureUri, id);
                }
                cursor.close();
                return uri;
            }
        }
    }
}
