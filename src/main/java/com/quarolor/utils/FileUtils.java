/*
 * Static file helpers over java.io: random names, app directories with an internal fallback,
 * existence checks, recursive delete and UTF-8 text writing. I/O failures show as a false return
 * or are ignored.
 */
package com.quarolor.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 文件工具
 */
public class FileUtils {

    /** 32 位无连字符的随机 UUID */
    public static String getUUID32() {
        // Removing the four hyphens turns the 36-char form into 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** 应用的外部文件目录，没有时用内部文件目录 */
    public static File getExternalFileDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // internal fallback.
        return dir != null ? dir : context.getFilesDir();
    }

    /** 缩略图目录（不存在时创建） */
    public static File getThumbnailDir(Context context) {
        File dir = new File(getExternalFileDir(context), "thumbnail");
        if (!dir.exists()) {
            // The result of mkdirs is ignored, so the directory is returned even if creating it
            // failed.
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean checkDirExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /** 删除文件或整个目录 */
    public static void deleteDirAndFile(String path) {
        if (path == null) {
            return;
        }
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        // listFiles is null for a plain file or an unreadable directory, so a file goes straight
        // to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first, because a non-empty directory cannot be deleted.
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** 以 UTF-8 写入文本（覆盖） */
    public static boolean writeFile(String fileName, String content) {
        File file = new File(fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Missing parent directories are created so the stream can open the file.
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Null content writes an empty file.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
