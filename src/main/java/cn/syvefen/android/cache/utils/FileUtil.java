/*
 * Static file helpers for a disk cache. copy drains one stream into another in 512-byte chunks and
 * then closes both. deleteDirs empties a directory tree depth-first and can also remove the root.
 * getDiskCacheDir prefers the app's external cache directory and otherwise uses the internal one.
 */
package cn.syvefen.android.cache.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    public FileUtil() {
    }

    /**
     * Both streams are closed when the copy finishes, also when read or write throws an
     * IOException.
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[512];

        try {
            int length;
            while((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
        } finally {
            try {
                input.close();
            } finally {
                output.close();
            }
        }
    }

    /**
     * The delete flag is passed down unchanged, so with false every nested directory is emptied
     * but kept as well, and only files are removed.
     */
    public static void deleteDirs(File folder, boolean delete) {
        if (folder == null) {
            return;
        }

        if (!folder.exists()) {
            return;
        }

        for (File file : folder.listFiles()) {
            if (file.isDirectory()) {
                deleteDirs(file, delete);
            } else {
                file.delete();
            }
        }

        if (delete) {
            folder.delete();
        }
    }

    public static File getDiskCacheDir(Context context) {
        File file = null;

        // External cache is tried when storage is mounted or is built in; getExternalCacheDir can
        // still give null, which the return line turns into the internal cache directory.
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            file = context.getExternalCacheDir();
        }

        return file == null ? context.getCacheDir() : file;
    }
}
