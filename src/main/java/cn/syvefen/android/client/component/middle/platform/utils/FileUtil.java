package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

/**
 * The platform layer's file helpers: image types read from file content, content URI paths and
 * bitmap resizing, besides the plain-path helpers it shares with cn.syvefen.lib.basic.utils.FileUtil.
 */
public class FileUtil extends cn.syvefen.lib.basic.utils.FileUtil {

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExist(File file) {
        return file != null && file.exists();
    }

    /** "mp4" for ".mp4" or "a/b.mp4": the text after the last dot. */
    public static String getExtensionName(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 && dot < fileName.length() - 1 ? fileName.substring(dot + 1) : "";
    }

    /** The image type ("gif", "png", "jpeg", "webp") read from the file's content, or null. */
    public static String getInternalExtensionImg(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        return mime == null ? null : mime.substring(mime.indexOf('/') + 1);
    }

    /** As getInternalExtensionImg, also for content URIs. */
    public static String getInternalExtensionImgQ(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (PathHelper.isContentUri(path)) {
            return MediaHelper.queryMediaTypeSync(MartianApp.getInstance(), path);
        }
        return getInternalExtensionImg(path);
    }

    /** The file path behind a file or media content URI, or the URI text when none is known. */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (!TextUtils.isEmpty(path)) {
                        return path;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return uri.toString();
    }

    /** The bitmap scaled to width x height (the same bitmap when it already has that size). */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
