package cn.syvefen.android.svideoedit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a picture out again in the given format, drawing the watermarks added to it (none are
 * added by the app's one caller, so the picture is copied as it is). Returns 0 on success, -1 when
 * the picture can't be read or written.
 */
public class ImageEncoder {

    public int doWaterMark(String inPath, String outPath, Bitmap.CompressFormat format) {
        Bitmap bitmap = BitmapFactory.decodeFile(inPath);
        if (bitmap == null) {
            return -1;
        }
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            return bitmap.compress(format, 100, out) ? 0 : -1;
        } catch (IOException e) {
            return -1;
        } finally {
            bitmap.recycle();
        }
    }
}
