package cn.syvefen.android.lib.common.utils;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;

/** Writes base64 text (a data URI prefix is allowed) as a binary file. */
public class Base64Converter {

    /** True when the file was written. */
    public static boolean decoderBase64File(String base64, String filePath) {
        if (base64 == null || filePath == null) {
            return false;
        }
        String data = base64;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma > 0) {
            data = data.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
