package cn.syvefen.android.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's GIF writer over androidndkgif's encoder: to a file path, or to a content Uri (the GIF
 * is written to a file in the cache first and copied into the Uri through the ContentResolver on
 * close()).
 */
public class GifEncoder {

    /** How frames are encoded (androidndkgif's types). */
    public enum EncodingType {
        ENCODING_TYPE_SIMPLE_FAST,
        ENCODING_TYPE_NORMAL_LOW_MEMORY,
        ENCODING_TYPE_STABLE_HIGH_MEMORY
    }

    private final Context context;
    private com.waynejo.androidndkgif.GifEncoder encoder;
    private Uri targetUri;
    private File tempFile;

    public GifEncoder(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts a GIF of the size at the path. */
    public void init(int width, int height, String path, EncodingType encodingType) throws FileNotFoundException {
        com.waynejo.androidndkgif.GifEncoder gif = new com.waynejo.androidndkgif.GifEncoder();
        try {
            gif.c(width, height, path, com.waynejo.androidndkgif.GifEncoder.EncodingType.valueOf(encodingType.name()));
        } catch (IOException e) {
            FileNotFoundException error = new FileNotFoundException("cannot write " + path);
            error.initCause(e);
            throw error;
        }
        encoder = gif;
    }

    /** Starts a GIF of the size for the content Uri. */
    public void init(int width, int height, Uri uri, EncodingType encodingType) throws FileNotFoundException {
        if (uri == null) {
            throw new FileNotFoundException("no uri");
        }
        File temp = new File(context.getCacheDir(), "gif_" + System.nanoTime() + ".gif");
        init(width, height, temp.getAbsolutePath(), encodingType);
        targetUri = uri;
        tempFile = temp;
    }

    /** Adds a frame shown for delayMs milliseconds; a failed write drops the frame. */
    public void encodeFrame(Bitmap bitmap, int delayMs) {
        if (encoder == null || bitmap == null) {
            return;
        }
        try {
            encoder.b(bitmap, delayMs);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Ends the GIF (and copies it into the Uri when it was started for one). */
    public void close() {
        if (encoder != null) {
            try {
                encoder.a();
            } catch (IOException e) {
                e.printStackTrace();
                if (tempFile != null) {
                    tempFile.delete();
                    tempFile = null;
                    targetUri = null;
                }
            }
            encoder = null;
        }
        if (tempFile != null) {
            try (InputStream in = new FileInputStream(tempFile);
                 OutputStream out = context.getContentResolver().openOutputStream(targetUri)) {
                if (out != null) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                tempFile.delete();
                tempFile = null;
                targetUri = null;
            }
        }
    }
}
