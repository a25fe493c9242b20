/*
 * Encrypts and decrypts strings with DES, using the key from StarringPowerful, and wraps the
 * ciphertext in URL-safe Base64. If either direction throws any exception, the call returns its
 * input unchanged.
 */
package cn.syvefen.android.net.utils;

import cn.quadavan.android.starringpower.StarringPowerful;
import cn.syvefen.android.lib.common.utils.encrypt.DESUtil;
import cn.syvefen.android.lib.common.utils.encrypt.UrlBase64;

public class RingDESUtils {

    public static String encryption(String data) {
        try {
            return UrlBase64.encode(DESUtil.encryption(data, StarringPowerful.GetSecretKey()));
        } catch (Exception e) {
            return data;
        }
    }

    public static String decryption(String data) {
        try {
            return DESUtil.decryption(UrlBase64.decode(data), StarringPowerful.GetSecretKey());
        } catch (Exception e) {
            return data;
        }
    }
}
