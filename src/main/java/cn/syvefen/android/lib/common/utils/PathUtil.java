/*
 * Builds, and usually creates, directory and file paths for the app's files on external storage
 * and in its cache directory. The absolute constants are fixed once at class load from the
 * external storage root. Most getters call mkdirs on the directory first, return "" when it can't
 * be made, then append a name, often System.currentTimeMillis() plus a suffix. Context-based paths
 * all descend from getCacheDir; for example, getRingRcPath yields <cache dir>/cache/record.
 */
package cn.syvefen.android.lib.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Method;
import logging.Logger2;


@Deprecated
public class PathUtil {

    /**
     * Relative paths that carry no storage root, unlike the absolute constants built from
     * BASE_SDCARD_PATH.
     */
    public static final String PATH_ROOT = "ring";
    public static final String PATH_CACHE = "ring/cache";
    public static final String PATH_TEMP = "ring/Temp";
    public static final String PATH_IMAGE_CAMERA = "ring/Camera";
    public static final String PATH_IMAGE_PICTURE = PATH_ROOT + File.separator + Environment.DIRECTORY_PICTURES;
    public static final String PATH_IMAGE_SCREENSHOT = "ring/ScreensShot";
    public static final String PATH_IMAGE_THUMB = "ring/thumb";
    public static final String PATH_CACHE_RECORD = "ring/cache/record";
    public static final String PATH_VIDEO_PROXY_CACHE = "ring/proxycache/video";
    /**
     * Read once when the class loads; every absolute constant below is built from it.
     */
    private static final String BASE_SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String RING_ROOT_PATH = BASE_SDCARD_PATH + "/ring";
    public static final String RING_AVATAR_PATH = RING_ROOT_PATH + "/avatar";
    public static final String RING_LOG_PATH = RING_ROOT_PATH + "/log";
    public static final String RING_THUMB_PATH = RING_ROOT_PATH + "/thumb";
    public static final String RING_PHOTO_PATH = RING_ROOT_PATH + "/takePhone";
    public static final String RING_MEDIA_PATH = RING_ROOT_PATH + "/media";
    public static final String RING_SCREENSHOT_PATH = RING_ROOT_PATH + "/screenShot";
    public static final String RING_CACHE_VIDEO_PROXY_PATH = PathUtil.RING_ROOT_PATH + "/proxycache/video";
    public static final String RING_H5_PATH = RING_ROOT_PATH + "/h5";
    public static final String RING_MUSIC_PATH = BASE_SDCARD_PATH + "/music";
    public static final String RING_GIF_PATH = BASE_SDCARD_PATH + "/gif";
    private static int count = 0;

    public static final String PATH_MEDIA = "ring/Media";
    public static final String PATH_AUDIO = "ring/Audio";
    public static final String PATH_VIDEO = "ring/Video";
    public static final String PATH_DOWNLOAD = "ring/Download";
    public static final String PATH_H5 = "ring/h5";

    public static final String PATH_MUSIC = "ring/music";
    public static final String FRIENDS_AUDIO_PATH_IN_SDCARD = BASE_SDCARD_PATH + "/ring/audio/";
    public static final String FRIENDS_HEADER_PATH_IN_SDCARD = BASE_SDCARD_PATH + "/ring/image/header/";
    public static final String FRIENDS_PICTURE_PATH_IN_SDCARD = BASE_SDCARD_PATH + "/ring/image/picture/";
    public static final String RING_VIDEO_PATH = BASE_SDCARD_PATH + "/ring/video/";
    public static final String THUMB_PATH_IN_SDCARD = BASE_SDCARD_PATH + "/ring/thumb/";
    public static final String PRIFIX_FILE = "RING_";
    public static final String PRIFIX_AUDIO_FILE = "RING_AUDIO_";
    public static final String PRIFIX_VIDEO_FILE = "RING_VIDEO_";
    public static final String PRIFIX_THUMB_FILE = "THUMB_";
    public static final String SUFFIX_AUDIO_FILE = ".amr";
    public static final String SUFFIX_PNG_FILE = ".png";
    public static final String SUFFIX_IMAGE_FILE = ".jpg";
    public static final String SUFFIX_GIF_FILE = ".gif";
    public static final String SUFFIX_VIDEO_FILE = ".mp4";

    /**
     * 通过反射调用上下文的getFilesDir取得内部存储目录
     */
    public static File getAndroidFilesDir(Object context) {
        // Works on any object exposing a public no-argument getFilesDir. Returns null if
        // reflection fails, if both calls return null, or if the directory does not exist.
        File f = null;
        try {
            // 取得getFilesDir的方法
            Method gFilesDir = context.getClass().getMethod("getFilesDir");
            // 返回一个 File 类型
            f = (File) gFilesDir.invoke(context);
            // One retry when the first call returns null.
            if (null == f) {
                f = (File) gFilesDir.invoke(context);
            }

        } catch (Exception e) {
            new StringBuilder()
                    .append("Could not init with given Android context (must be sub class of android.content.Context = ")
                    .append(e.getMessage());
            return null;
        }
        if (null == f) {
            return null;
        }
        // A directory that does not exist yet is reported as null rather than created.
        if (f.exists() == false) {
            return null;
        }
        return f;
    }

    public static String getAvatarPath() {
        String path = PathUtil.RING_AVATAR_PATH;
        if (!PathUtil.mkdirs(path)) {
            return "";
        }
        return path;
    }

    /**
     * Prefers the external cache when storage is mounted and the internal cache otherwise. If the
     * chosen call returns null, a fixed path under the external storage root is used. The
     * directory is created if missing, but it is returned whether or not creation worked.
     */
    public static File getCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        File dir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = context.getExternalCacheDir();
        } else {
            dir = context.getCacheDir();
        }
        if (dir == null) {
            dir = new File(BASE_SDCARD_PATH + "/Android/data/cn.syvefen.android/cache");
        }
        if (!dir.exists()) {
            mkdirs(dir.getAbsolutePath());
        }
        Logger2.log("cache dir = " + dir.getAbsolutePath());
        return dir;
    }

    /**
     * The path is <cache dir>/cache/video. getRingCacheVideoPath runs twice, and each run calls
     * getCacheDir again, which logs and may create directories. A null context makes mkdirs
     * receive null and gives "".
     */
    public static String getCacheVideoPath(Context context) {
        if (!mkdirs(getRingCacheVideoPath(context))) {
            return "";
        }
        return getRingCacheVideoPath(context);
    }

    /**
     * Example: dirPath "/a/b" and fileName "c.txt" give "/a/b/c.txt". fileName is not checked.
     */
    public static String getFilePath(String dirPath, String fileName) {
        if (!mkdirs(dirPath)) {
            return "";
        }
        return dirPath + File.separator + fileName;
    }

    /**
     * Writes into the takePhone directory (RING_PHOTO_PATH), while getGifPath1 uses RING_GIF_PATH.
     * Both name the file <millis>.gif.
     */
    public static String getGifPath() {
        String path = PathUtil.RING_PHOTO_PATH;
        if (!PathUtil.mkdirs(path)) {
            return "";
        }

        return path + File.separator + System.currentTimeMillis() + SUFFIX_GIF_FILE;
    }

    public static String getGifPath1() {
        String path = PathUtil.RING_GIF_PATH;
        if (!PathUtil.mkdirs(path)) {
            return "";
        }
        return path + File.separator + System.currentTimeMillis() + SUFFIX_GIF_FILE;
    }

    public static String getLogPath() {
        try {
            String path = PathUtil.RING_LOG_PATH;
            if (!PathUtil.mkdirs(path)) {
                return "";
            }
            return path;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * subname is the extension without the dot, so "mp3" gives <media>/<millis>.mp3. getMediaPath1
     * appends subname as is, so it needs ".mp3" for the same result.
     */
    public static String getMediaPath(String subname) {
        String path = PathUtil.RING_MEDIA_PATH;
        if (!PathUtil.mkdirs(path)) {
            return "";
        }
        return path + File.separator + System.currentTimeMillis() + "." + subname;
    }

    public static String getMediaPath1(String subname) {
        String path = PathUtil.RING_MEDIA_PATH;
        if (!PathUtil.mkdirs(path)) {
            return "";
        }
        return path + File.separator + System.currentTimeMillis() + subname;
    }

    public static String getPhotoPath() {
        String path = PathUtil.RING_PHOTO_PATH;
        if (!PathUtil.mkdirs(path)) {
            return "";
        }

        return path + File.separator + System.currentTimeMillis() + SUFFIX_IMAGE_FILE;
    }

    private static String getPostImgPath(Context c) {
        if (!mkdirs(getRingPostPath(c))) {
            return "";
        }
        return getRingPostPath(c);
    }

    public static String getProxyCacheVideoPath() {
        String path = RING_CACHE_VIDEO_PROXY_PATH;
        if (!mkdirs(path)) {
            return "";
        }
        return path;
    }

    private static String getRecordPath(Context c) {
        if (!mkdirs(getRingRcPath(c))) {
            return "";
        }
        return getRingRcPath(c);
    }

    /**
     * Appends to the cache directory's string form: an external cache at /x/cache gives
     * /x/cache/cache. getCacheDir never returns null for a non-null context.
     */
    public static String getRingCachePath(Context c) {
        if (c == null) {
            return null;
        }

        return getCacheDir(c) + "/cache";
    }

    public static String getRingCacheVideoPath(Context c) {
        if (c == null) {
            return null;
        }
        return getRingCachePath(c) + "/video";
    }

    public static String getRingH5FilePath() {
        String path = PathUtil.RING_H5_PATH;
        if (!PathUtil.mkdirs(path)) {
            return "";
        }
        // The file name is only the millisecond timestamp, with no extension.
        return path + File.separator + System.currentTimeMillis() + "";
    }

    public static String getRingMusicPath(String filename) {
        String path = RING_MUSIC_PATH;
        if (!mkdirs(path)) {
            return "";
        }
        return path + File.separator + filename;
    }

    public static String getRingPath() {
        String path = RING_ROOT_PATH;
        if (!mkdirs(path)) {
            return "";
        }
        return path;
    }

    public static String getRingPostPath(Context c) {
        if (c == null) {
            return null;
        }
        return getRingCachePath(c) + "/post";
    }

    public static String getRingRcPath(Context c) {
        if (c == null) {
            return null;
        }
        return getRingCachePath(c) + "/record";
    }

    private static String getRingScreenshotPath() {
        String path = RING_SCREENSHOT_PATH;
        if (!mkdirs(path)) {
            return "";
        }
        return path;
    }

    /**
     * The thumb directory is created, but the returned path comes from value alone: value up to
     * its first dot plus ".jpg". So "/v/a.mp4" gives "/v/a.jpg" and "/v.d/a.mp4" gives "/v.jpg". A
     * null value throws NullPointerException.
     */
    public static String getVideoThumbPath(String value) {
        String path = RING_THUMB_PATH;
        if (!mkdirs(path)) {
            return "";
        }
        String[] str = value.split("\\.");
        return str[0] + ".jpg";
    }

    /**
     * sub is appended right after the timestamp, so it should include its dot: ".jpg" gives <ring
     * root>/<millis>.jpg.
     */
    public static String imgFile(String sub) {
        String path = getRingPath();
        if (path == null) {
            return "";
        }
        return path + "/" + System.currentTimeMillis() + sub;
    }

    /**
     * The leading dot hides the file under the usual Unix convention, as in <ring
     * root>/.<millis>.jpg.
     */
    public static String invisibleImgFile(String sub) {
        String path = getRingPath();
        if (path == null) {
            return "";
        }
        return path + "/." + System.currentTimeMillis() + sub;
    }

    /**
     * Returns true only when the directory exists after the call; false for a null path or when
     * it could not be created.
     */
    public static boolean mkdirs(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.isDirectory();
    }

    /**
     * An empty sub becomes "jpg", so name "a" with sub "" gives <cache dir>/cache/post/TEMP_a.jpg.
     */
    public static String postImgFile(String name, String sub, Context c) {
        String path = getPostImgPath(c);
        if (path == null) {
            return null;
        }
        if (StringUtils.isEmpty(sub)) {
            sub = "jpg";
        }
        return path + "/TEMP_" + name + "." + sub;
    }

    /**
     * Returns <cache dir>/cache/record, or "" when the directory can't be created or the context
     * is null.
     */
    public static String recordFileDir(Context c) {
        String path = getRecordPath(c);
        if (path == null) {
            return "";
        }
        return path;
    }

    /**
     * Returns <ring root>/screenShot/<millis>.png.
     */
    public static String screenShotFile() {
        String path = getRingScreenshotPath();
        if (path == null) {
            return "";
        }
        return path + "/" + System.currentTimeMillis() + ".png";
    }

    /**
     * name is wrapped as V_<name>_.mp4, so "42" gives <cache dir>/cache/video/V_42_.mp4.
     * videoTempFile uses TEMP_ the same way.
     */
    public static String videoCacheFile(String name, Context c) {
        String path = getCacheVideoPath(c);
        if (path == null) {
            return "";
        }
        return path + "/V_" + name + "_.mp4";
    }

    public static String videoTempFile(String name, Context c) {
        String path = getCacheVideoPath(c);
        if (path == null) {
            return "";
        }
        return path + "/TEMP_" + name + "_.mp4";
    }
}
