/*
 * Keeps fixed folders under the external storage root and creates them on demand. Each getter
 * returns its path, ending in a slash, only when that folder exists as a directory after the
 * attempt.
 */
package cn.syvefen.android.mediaedit.utils;

import android.os.Environment;

import java.io.File;

public class PathUtil {

    /**
     * Read once, when the class loads.
     */
    private static final String BASE_SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();// sdcard的文件夹路径
    /**
     * ring根目录
     */
    public static final String RING_ROOT_PATH = BASE_SDCARD_PATH + "/ring";

    /**
     * 变声资源存放路径
     */
    public final static String RING_CHANGE_VOICE_PATH = RING_ROOT_PATH + "/changeVoice/";

    /**
     * 截图合成路径
     */
    public static final String RING_MERGE_MEDIA_PATH = RING_ROOT_PATH + "/screenShoots/";




    /**
     * Returns an empty string when the directory could not be created.
     */
    public static String getScreenShootPath(){
        if (!mkdirs(RING_MERGE_MEDIA_PATH)) {
            return "";
        }
        return RING_MERGE_MEDIA_PATH;
    }

    public static String getVoiceChangePath() {
        if (!mkdirs(RING_CHANGE_VOICE_PATH)) {
            return "";
        }
        return RING_CHANGE_VOICE_PATH;
    }

    /**
     * 创建文件路径
     */
    public static boolean mkdirs(String path) {
        if (null == path) {
            return false;
        }
        File file = new File(path);
        // The result of mkdirs is ignored and isDirectory decides, so a folder that already
        // existed counts as success and a plain file at that path counts as failure.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.isDirectory();
    }
}
