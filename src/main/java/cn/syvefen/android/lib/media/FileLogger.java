/*
 * Appends timestamped lines to a log file under the app's files directory. init must run first to
 * set path; until then every v, d, i, w and e call returns without writing. Each call formats one
 * line from the current time, a level letter, the tag and the message. It then creates the Logs
 * directory if it is missing and opens the file in append mode for that single write. The file
 * name uses the class-load time, so one process writes to one file.
 */
package cn.syvefen.android.lib.media;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 写入Log文件
 */
public class FileLogger {

    /**
     * Level letters are written between the timestamp and the tag of each line.
     */
    private static final char VERBOSE = 'v';

    private static final char DEBUG = 'd';

    private static final char INFO = 'i';

    private static final char WARN = 'w';

    private static final char ERROR = 'e';

    private static String path;

    private static String TAG = "FileLogger";

    /**
     * One formatter serves both the file name and the line timestamps; the pattern has no ':'
     * characters, so its text also works in a file name.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
    /**
     * Created once when the class loads and never updated, so all entries of one run share a log
     * file.
     */
    private static Date date = new Date();

    public static void init(Context context) {
        // Sets the directory that writeToFile needs; until this runs, path stays null and nothing
        // is logged.
        path = getFilePath(context) + "/Logs";
    }

    private static String getFilePath(Context context) {
        String cachePath;
        // When external storage is not removable, the app's external files directory is used;
        // otherwise the internal files directory is used.
        if (!Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalFilesDir(null).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        return cachePath;
    }

    public static void v(String tag, String msg) {
        writeToFile(VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        writeToFile(DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        writeToFile(INFO, tag, msg);
    }

    public static void w(String tag, String msg) {

        writeToFile(WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        writeToFile(ERROR, tag, msg);
    }

    private static void writeToFile(char type, String tag, String msg) {
        if (path == null) {
            return;
        }
        // The file name carries the class-load time, so one run writes to a single file.
        String filePath = path + "/log_" + dateFormat.format(date) + ".log";
        // For example, e("Net", "timeout") yields "<current time> e Net timeout" plus a newline.
        String log = dateFormat.format(new Date()) + " " + type + " " + tag + " " + msg + "\n";

        File dir = new File(path);
        if (!dir.exists()) {
            // The mkdirs result is not checked; if the directory is still absent, opening the file
            // throws and the catch below absorbs it.
            dir.mkdirs();
        }
        BufferedWriter bufferedWriter = null;
        try {
            // Opens in append mode, so every write of the run adds to that file.
            FileOutputStream fos = new FileOutputStream(filePath, true);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(fos));
            bufferedWriter.write(log);
        } catch (Exception e) {
        } finally {
            // Closing flushes the buffered text to the file; errors from opening, writing or
            // closing are all swallowed.
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
