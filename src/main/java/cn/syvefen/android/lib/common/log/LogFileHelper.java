package cn.syvefen.android.lib.common.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cn.syvefen.lib.basic.utils.SPUtils;

/** The local network log: appending lines, and starting it afresh once a day. */
public class LogFileHelper {

    /** Appends content and a line break to the file at path. */
    public static synchronized void writeToLog(String path, String content) {
        if (path == null || content == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(content);
            writer.write("\n");
        } catch (IOException ignored) {
        }
    }

    /**
     * The log at path is kept for a day from the time stored under key; after that (or when no
     * time is stored) it is deleted and the time is set to now.
     */
    public static void checkNetLogTime(String key, String path) {
        long start = SPUtils.getLong(key, -1);
        long now = System.currentTimeMillis();
        if (start == -1 || now - start >= TimeUnit.DAYS.toMillis(1)) {
            if (path != null) {
                new File(path).delete();
            }
            SPUtils.put(key, now);
        }
    }
}
