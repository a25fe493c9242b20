/*
 * Streams the url into saveFileName plus ".tmp", then puts that file in place of saveFileName,
 * reporting through the handler. The setters must be called before start(); run() returns at once
 * when the url or file name is missing. Progress goes out only when the server gives a content
 * length, and only when the whole percentage changes. Any exception deletes the temporary file and
 * sends nothing.
 */
package cn.syvefen.android.lib.common.utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url to saveFileName on its own thread. The handler gets what 1 with the percentage
 * in arg1 while it runs, and what 0 once the file is complete (nothing on failure).
 */
public class DowLoadThread extends Thread {

    private Handler handler;
    private String url;
    private String saveFileName;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    @Override
    public void run() {
        if (url == null || saveFileName == null) {
            return;
        }
        File target = new File(saveFileName);
        File temp = new File(saveFileName + ".tmp");
        HttpURLConnection connection = null;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastRate = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // The product is computed in long, so large files do not overflow; 3 MB
                        // done of 12 MB gives 25.
                        int rate = (int) (done * 100 / total);
                        if (rate != lastRate) {
                            lastRate = rate;
                            send(1, rate);
                        }
                    }
                }
            }
            // Any existing file is removed first, so the finished download takes its place.
            if (target.exists()) {
                target.delete();
            }
            // Only a successful rename sends what 0; if the rename fails, the handler hears
            // nothing.
            if (temp.renameTo(target)) {
                send(0, 100);
            }
        } catch (Exception e) {
            temp.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void send(int what, int arg1) {
        if (handler != null) {
            // Message.obtain takes a pooled message aimed at the handler, which then handles it on
            // its own looper thread.
            Message msg = Message.obtain(handler, what);
            msg.arg1 = arg1;
            handler.sendMessage(msg);
        }
    }
}
