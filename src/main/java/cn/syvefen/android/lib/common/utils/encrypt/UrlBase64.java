package cn.syvefen.android.lib.common.utils.encrypt;

import android.util.Base64;

/**
 * URL-safe Base64 ('-' and '_' for '+' and '/'), on one line, so that encrypted ids can sit in a
 * URL or a header as they are.
 */
public class UrlBase64 {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, FLAGS);
    }

    public static byte[] decode(String code) {
        return Base64.decode(code, FLAGS);
    }
}
