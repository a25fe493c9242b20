package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

import android.text.TextUtils;

import java.io.File;

import cn.syvefen.lib.basic.app.MartianApp;

/** Paths and checks for the audio files made by recording and voice processing. */
public class FileUtils {

    private static File audioDir() {
        File dir = new File(MartianApp.getInstance().getCacheDir(), "ring/record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The m4a path for name in the recording folder; "" when the folder cannot be made. */
    public static String getM4aFileAbsolutePath(String name) {
        File dir = audioDir();
        if (!dir.exists()) {
            return "";
        }
        return new File(dir, name + ".m4a").getAbsolutePath();
    }

    /** The path the tempo/pitch-processed copy of the file at path is written to. */
    public static String getSoundtouchFilePath(String path) {
        File source = new File(path);
        File dir = new File(audioDir(), "soundtouch");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, source.getName()).getAbsolutePath();
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
