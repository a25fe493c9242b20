package cn.syvefen.lib.sensetime.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Where the camera and editor put their pictures and videos, and file helpers they use. */
public class FileUtils {

    private static File cameraDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String timeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }

    /** A new picture file in the public camera folder, as JPEG. */
    public static File getOutputMediaFile() {
        return getOutputMediaFile("jpg");
    }

    /** A new picture file in the public camera folder with the given extension, e.g. "png". */
    public static File getOutputMediaFile(String extension) {
        return new File(cameraDir(), "IMG_" + timeStamp() + "." + extension);
    }

    /** A new MP4 file in the public camera folder. */
    public static File getOutputVideoFile() {
        return new File(cameraDir(), "VID_" + timeStamp() + ".mp4");
    }

    /** A new MP4 file in the app's own storage, not visible in the gallery. */
    public static File getPrivateVideoFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "VID_" + timeStamp() + ".mp4");
    }

    public static boolean isUri(String path) {
        return cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isUri(path);
    }

    public static boolean isFileExist(String filePath) {
        return cn.syvefen.android.client.component.middle.platform.utils.FileUtils.isFileExist(filePath);
    }

    /**
     * The newest picture of the gallery: its date added (seconds) and its content Uri, or null
     * when there is none or it cannot be read.
     */
    public static Pair<Long, Uri> getLatestPhoto(Context context) {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            long added = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
            return new Pair<>(added, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
        } catch (Exception e) {
            return null;
        }
    }

    /** Moves the file; when renaming is not possible it is copied and the source deleted. */
    public static void moveFile(File src, File dest) throws IOException {
        if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
            dest.getParentFile().mkdirs();
        }
        if (src.renameTo(dest)) {
            return;
        }
        java.nio.file.Files.copy(src.toPath(), dest.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        if (!src.delete()) {
            throw new IOException("cannot delete " + src);
        }
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void forceDelete(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                forceDelete(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }
}
