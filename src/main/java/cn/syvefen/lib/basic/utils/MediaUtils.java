/*
 * Registers local image and video files with the Android media store and asks the media scanner to
 * index them. Each public insert method starts a background thread that checks the file exists,
 * builds a ContentValues row from shared name, path, size and timestamp columns plus type-specific
 * ones, inserts it, and then triggers scanning. MIME types come from decoding the image header or
 * from the video path suffix, and video duration comes from a temporary MediaPlayer. All work uses
 * the application instance from MartianApp as its Context, and the only shared state is the static
 * field holding the latest scanner connection.
 */
package cn.syvefen.lib.basic.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Patterns;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.storage.helper.FileHelper;

import java.io.File;
import java.io.InputStream;

@Deprecated
public class MediaUtils {
    public static final String TAG = MediaUtils.class.getSimpleName();

    /**
     * android 10 需要做的适配
     *
     * @return 是否需要适配
     */
    public static boolean checkAndroidQ() {
        // The same condition is repeated inline in getPhotoMimeType and getVideoMediaPlayer; it is
        // true only on API 29 or later when the app is not in legacy external storage mode.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy();
    }

    private static boolean checkFile(String localFilePath) {
        // Existence is decided by FileHelper with the application instance as context; every
        // insert method and scanFile stop silently when this returns false.
        return FileHelper.isFileExists(MartianApp.getInstance(), localFilePath);
    }

    private static String getPhotoMimeType(String path) {
        try {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // Only the header is decoded, so outMimeType gets filled without allocating pixels and
            // no bitmap is returned.
            bitmapOptions.inJustDecodeBounds = true;
            boolean res;
            if (Patterns.WEB_URL.matcher(path).matches() || URLUtil.isValidUrl(path)) {
                res = true;
            } else {
                res = false;
            }
            // Strings that match the web URL pattern or pass URLUtil's URL check are opened
            // through the ContentResolver on scoped-storage devices; every other case, including
            // URL strings on older or legacy devices, is decoded as a plain file path.
            if (res && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                try (InputStream is = MartianApp.getInstance().getContentResolver().openInputStream(Uri.parse(path))) {
                    BitmapFactory.decodeStream(is, new Rect(), bitmapOptions);
                }
            } else {
                BitmapFactory.decodeFile(path, bitmapOptions);
            }
            // If decoding failed, outMimeType is null and this call throws, so the catch below
            // yields the jpeg default; a type such as "image/webp" matches none of the suffixes
            // and also falls to jpeg.
            String mime = bitmapOptions.outMimeType.toLowerCase();
            if (mime.endsWith("jpg") || mime.endsWith("jpeg")) {
                return "image/jpeg";
            } else if (mime.endsWith("png")) {
                return "image/png";
            } else if (mime.endsWith("gif")) {
                return "image/gif";
            }
        } catch (Exception e) {
        }
        return "image/jpeg";
    }

    private static long getTimeWrap(long multiTimeInSecond) {
        // Values of zero or less become the current time in milliseconds; initCommonContentValues
        // divides the result by 1000, so positive inputs are handled as milliseconds too, e.g.
        // 5000 gives 5 seconds.
        return multiTimeInSecond <= 0 ? System.currentTimeMillis() : multiTimeInSecond;
    }

    public static long getVideoDuration(String videoPath) {
        // Returns 0 when no player could be created; otherwise the player is released right after
        // its duration, in milliseconds, is read.
        MediaPlayer mp = getVideoMediaPlayer(videoPath);
        if (mp == null) return 0;
        long duration = mp.getDuration();
        mp.release();
        return duration;
    }

    private static MediaPlayer getVideoMediaPlayer(String videoPath) {
        MediaPlayer mp;
        try {
            boolean res;
            if (Patterns.WEB_URL.matcher(videoPath).matches() || URLUtil.isValidUrl(videoPath)) {
                res = true;
            } else {
                res = false;
            }
            // Same URL-versus-file split as getPhotoMimeType; MediaPlayer.create returns null when
            // the source can't be prepared, which getVideoDuration turns into 0.
            if (res && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                mp = MediaPlayer.create(MartianApp.getInstance(), Uri.parse(videoPath));
            } else {
                mp = MediaPlayer.create(MartianApp.getInstance(), Uri.fromFile(new File(videoPath)));
            }
            return mp;
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
    }

    private static String getVideoMimeType(String path) {
        // Chosen by path suffix only, after lowercasing: "CLIP.3GP" gives video/3gpp, while ".mkv"
        // or a path with no extension gets video/mp4.
        String mime = path.toLowerCase();
        if (mime.endsWith("mp4") || mime.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (mime.endsWith("3gp")) {
            return "video/3gpp";
        } else {
            return "video/mp4";
        }
    }

    private static ContentValues initCommonContentValues(String localFilePath, long multiTimeInSecond) {
        final ContentValues values = new ContentValues();
        File file = new File(localFilePath);
        // Both date columns share one timestamp in seconds; TITLE and DISPLAY_NAME both take the
        // bare file name, and DATA takes the absolute path.
        long time = getTimeWrap(multiTimeInSecond);
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, time / 1000);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return values;
    }

    public static void insertImage(String localImagePath) {
        insertImage(localImagePath, 0, 0);
    }

    public static void insertVideo(String localVideoPath) {
        // The duration is read on the calling thread, through a MediaPlayer, before the insert
        // thread starts.
        insertVideo(localVideoPath, getVideoDuration(localVideoPath));
    }

    @Deprecated
    public static void scanFile(String url) {
        // Sends a media-scanner broadcast with a file Uri for an existing path; missing files send
        // nothing.
        if (!checkFile(url)) return;
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        final File fileDir = new File(url);
        Uri data = Uri.fromFile(fileDir);
        scanIntent.setData(data);
        MartianApp.getInstance().sendBroadcast(scanIntent);
    }

    /**
     * Holds the most recently created connection. Each connection's callbacks use that same
     * connection to scan and to disconnect.
     */
    private static MediaScannerConnection mediaScannerConnection;

    private static void scanMediaScannerConnection(String filePath) {
        // The one-element array lets the anonymous client refer to the connection it is being
        // passed to, since a local variable can't be read inside its own initializer.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        connection[0] = mediaScannerConnection = new MediaScannerConnection(MartianApp.getInstance(), new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                // Runs once connect() binds the scanner; the MIME type comes from the file
                // extension and is null when the extension is unknown.
                MimeTypeMap map = MimeTypeMap.getSingleton();
                try {
                    connection[0].scanFile(filePath, map.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(filePath)));
                } catch (Exception e) {
                }
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                // Disconnecting here ends the connection after its single scan, completing the
                // connect, scan, disconnect order.
                connection[0].disconnect();
            }
        });
        connection[0].connect();
    }

    public static void insertImage(String localImagePath, int width, int height) {
        // All work runs on a new thread, so the method returns before the row is inserted.
        new Thread(() -> {
            Context context = MartianApp.getInstance();
            try {
                // Waits about one second before checking the file; an interrupted sleep is logged
                // and the insert still continues.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!checkFile(localImagePath)) return;
            long time = System.currentTimeMillis();
            ContentValues values = initCommonContentValues(localImagePath, time);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            // Width and height are stored only when positive; the overload with 0, 0 leaves both
            // columns unset.
            if (width > 0) {
                values.put(MediaStore.Images.ImageColumns.WIDTH, width);
            }
            if (height > 0) {
                values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
            }
            values.put(MediaStore.Images.Media.MIME_TYPE, getPhotoMimeType(localImagePath));
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + localImagePath));
            context.sendBroadcast(localIntent);
            MediaScannerConnection.scanFile(context, new String[]{localImagePath}, null, null);
            scanMediaScannerConnection(localImagePath);
        }).start();
    }

    public static void insertVideo(String localVideoPath, long durationMilliSecond) {
        insertVideo(localVideoPath, 0, 0, durationMilliSecond);
    }

    public static void insertVideo(String localVideoPath, int width, int height, long durationMilliSecond) {
        // There is no delay here, and every step runs inside one try, so any failure is logged and
        // the thread ends.
        new Thread(() -> {
            Context context = MartianApp.getInstance();
            try {
                if (!checkFile(localVideoPath)) return;
                long time = System.currentTimeMillis();
                ContentValues values = initCommonContentValues(localVideoPath, time);
                values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
                // Duration, width and height are each written only when positive;
                // insertVideo(path) passes 0 for both dimensions, and its duration is 0 when no
                // player could be created.
                if (durationMilliSecond > 0) {
                    values.put(MediaStore.Video.VideoColumns.DURATION, durationMilliSecond);
                }
                if (width > 0) {
                    values.put(MediaStore.Video.VideoColumns.WIDTH, width);
                }
                if (height > 0) {
                    values.put(MediaStore.Video.VideoColumns.HEIGHT, height);
                }
                values.put(MediaStore.Images.Media.MIME_TYPE, getVideoMimeType(localVideoPath));
                context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + localVideoPath));
                context.sendBroadcast(localIntent);
                MediaScannerConnection.scanFile(context, new String[]{localVideoPath}, null, null);
                scanMediaScannerConnection(localVideoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static void insertImage(String localImagePath, int width, int height, Handler.Callback listener) {
        // Same steps as insertImage(path, width, height), after which the listener is called on
        // this background thread, not the main thread, with an empty Message.
        new Thread(() -> {
            Context context = MartianApp.getInstance();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!checkFile(localImagePath)) return;
            long time = System.currentTimeMillis();
            ContentValues values = initCommonContentValues(localImagePath, time);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            if (width > 0) {
                values.put(MediaStore.Images.ImageColumns.WIDTH, width);
            }
            if (height > 0) {
                values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
            }
            values.put(MediaStore.Images.Media.MIME_TYPE, getPhotoMimeType(localImagePath));
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + localImagePath));
            context.sendBroadcast(localIntent);
            MediaScannerConnection.scanFile(context, new String[]{localImagePath}, null, null);
            scanMediaScannerConnection(localImagePath);

            //上面没有return的handleMessage
            listener.handleMessage(new Message());
        }).start();
    }
}
