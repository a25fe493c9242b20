package cn.syvefen.android.miniprogram.core.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /** Writes the bitmap as a JPEG to file; false when it could not be written. */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Decodes base64 text (as a canvas exports it) and writes the bytes to the file at savePath. */
    public static void decoderBase64File(String base64Code, String savePath) throws IOException {
        byte[] bytes = Base64.decode(base64Code, Base64.DEFAULT);
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            out.write(bytes);
        }
    }
}
