package com.quarolor.slmediasdkandroid.p2Gif;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Animated GIF writer in the form GifUtils uses it (the classic AnimatedGifEncoder calls): setDelay,
 * setRepeat, start(OutputStream), addFrame(Bitmap) ..., finish(). Frames go through androidndkgif's
 * encoder (as cn.syvefen.android.gif.GifEncoder) into a temp file sized by the first frame; finish()
 * copies that file into the stream. The GIF loops forever, which is the only repeat GifUtils asks for (0).
 */
public class GifEncoder {

    private int delayMs = 100;
    private OutputStream out;
    private File tempFile;
    private com.waynejo.androidndkgif.GifEncoder encoder;

    /** Display time of each following frame, in milliseconds. */
    public void setDelay(int ms) {
        delayMs = ms;
    }

    /** Loop count; 0 = forever (the encoder's only form). */
    public void setRepeat(int iter) {
    }

    public boolean start(OutputStream os) {
        if (os == null) {
            return false;
        }
        out = os;
        return true;
    }

    public boolean addFrame(Bitmap bitmap) {
        if (out == null || bitmap == null) {
            return false;
        }
        try {
            if (encoder == null) {
                tempFile = File.createTempFile("p2gif_", ".gif");
                com.waynejo.androidndkgif.GifEncoder gif = new com.waynejo.androidndkgif.GifEncoder();
                gif.c(bitmap.getWidth(), bitmap.getHeight(), tempFile.getAbsolutePath(),
                        com.waynejo.androidndkgif.GifEncoder.EncodingType.ENCODING_TYPE_NORMAL_LOW_MEMORY);
                encoder = gif;
            }
            encoder.b(bitmap, delayMs);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Ends the GIF and writes it to the stream given to start(); the stream is flushed, not closed. */
    public boolean finish() {
        if (out == null) {
            return false;
        }
        boolean ok = false;
        try {
            if (encoder != null) {
                encoder.a();
                try (InputStream in = new FileInputStream(tempFile)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                out.flush();
                ok = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            encoder = null;
            if (tempFile != null) {
                tempFile.delete();
                tempFile = null;
            }
            out = null;
        }
        return ok;
    }
}
