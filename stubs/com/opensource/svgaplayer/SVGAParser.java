/*
 * Stand-in for SVGAPlayer (com.opensource.svgaplayer), written from the calls this project makes,
 * because no registry here serves that library. It is a plain renderer stand-in that lets the
 * project's code run: files are downloaded for real, but their frames are not decoded or drawn, so
 * an animation has no frames and finishes as soon as it starts.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads SVGA files. */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    /** Downloads the file on a worker thread; the completion hears on the main thread. */
    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(15_000);
                connection.setReadTimeout(15_000);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[16 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, read);
                    }
                } finally {
                    connection.disconnect();
                }
                final SVGAVideoEntity entity = new SVGAVideoEntity(bytes.toByteArray());
                mainHandler.post(() -> callback.onComplete(entity));
            } catch (Exception e) {
                mainHandler.post(callback::onError);
            }
        }, "svga-download").start();
    }
}
