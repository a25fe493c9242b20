package cn.syvefen.android.lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS#5 padding) of the analytics uploads: the signed header as Base64 text, the
 * compressed body as bytes. The first 8 bytes of the key's UTF-8 form are the key.
 */
public class DESUtil {

    public static String encryption(String source, String key) {
        return Base64.encodeToString(encryption(source.getBytes(StandardCharsets.UTF_8), key), Base64.DEFAULT);
    }

    public static byte[] encryption(byte[] data, String key) {
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8)));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
    }
}
