/*
 * Converts text to and from a compact transport form: compress gzips the UTF-8 bytes and
 * Base64-encodes them without line wrapping, and uncompress reverses both steps in the opposite
 * order. Null or empty input gives null in both directions, so callers must handle a null result.
 */
package com.zego.chatroom.manager.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.zego.chatroom.manager.log.ZLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPUtil {

    private static final String TAG = "GZIPUtil";

    public static String compress(String str) {

        if (TextUtils.isEmpty(str)) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes(Charset.forName("UTF-8")));

            // Closing finishes the deflate data and writes the gzip trailer, so out must not be
            // read before this.
            gzip.close();

        } catch (IOException e) {
            // The exception is only printed, and whatever bytes reached out are still encoded and
            // returned.
            e.printStackTrace();
        }

        return new String(Base64.encode(out.toByteArray(), Base64.NO_WRAP),  Charset.forName("UTF-8"));
    }

    public static String uncompress(String str) {

        if (TextUtils.isEmpty(str)) {
            return null;
        }

        byte[] decodeData = Base64.decode(str, Base64.NO_WRAP);

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        ByteArrayInputStream in = new ByteArrayInputStream(decodeData);
        GZIPInputStream gunzip = null;

        try {
            gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];

            int n;

            // read returns -1 at the end of the gzip data, which ends the loop.
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }

        } catch (IOException e) {
            // For a corrupt or non-gzip payload, the method logs the error and still returns
            // whatever was decompressed before it, which may be an empty string.
            ZLog.e(TAG, "uncompress e: " + e.getMessage());

        }
        finally {
            try {
                out.close();
                if (gunzip != null) {
                    gunzip.close();
                }
            } catch (IOException e) {
                ZLog.e(TAG, "uncompress final e: " + e.getMessage());
            }
        }

        return new String(out.toByteArray(), Charset.forName("utf-8"));
    }
}
