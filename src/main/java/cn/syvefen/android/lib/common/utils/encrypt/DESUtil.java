package cn.syvefen.android.lib.common.utils.encrypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS#5 padding) with a key given as text; the first 8 bytes of its UTF-8 form are the
 * key. Encrypted text travels as URL-safe Base64 (UrlBase64).
 */
public class DESUtil {

    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    public static byte[] encryption(String source, String key) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(source.getBytes(StandardCharsets.UTF_8));
    }

    public static String decryption(byte[] data, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
    }

    /**
     * Text that encryption produced and UrlBase64 encoded, back to the plain text.
     */
    public static String decryption(String code, String key) throws Exception {
        return decryption(UrlBase64.decode(code), key);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, secretKey);
        return cipher;
    }
}
