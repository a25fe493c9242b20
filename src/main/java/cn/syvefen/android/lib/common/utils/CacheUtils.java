package cn.syvefen.android.lib.common.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Size and clearing of the app's cache folders. */
public class CacheUtils {

    /** Total bytes under the folder (0 for null or missing). */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Empties the internal and external cache folders and the extra folder at extraPath. */
    public static void cleaAppCacheData(Context context, String extraPath) throws IOException {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
        if (extraPath != null) {
            clear(new File(extraPath));
        }
    }

    private static void clear(File dir) throws IOException {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clear(child);
            }
            if (!child.delete() && child.exists()) {
                throw new IOException("cannot delete " + child);
            }
        }
    }
}
