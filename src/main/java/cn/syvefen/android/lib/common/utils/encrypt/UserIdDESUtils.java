/*
 * Encrypts a string with DESUtil and URL-safe base64 from UrlBase64, or reverses that. Any
 * exception is swallowed and the input is returned unchanged.
 */
package cn.syvefen.android.lib.common.utils.encrypt;

/**
 * 用户id加密工具类
 */

public class UserIdDESUtils {
    public static String encryption(String source, String key) {
        try {
            byte[] desByte = DESUtil.encryption(source, key);
            return UrlBase64.encode(desByte);
        } catch (Exception e) {
        }
        return source;
    }

    public static String decryption(String code, String key) {
        try {
            byte[] decodeByte = UrlBase64.decode(code);
            return DESUtil.decryption(decodeByte, key);
        } catch (Exception e) {
        }
        return code;
    }
}
