/*
 * Encrypts and decrypts message bytes with DES, keyed by a string that native code in the im-lib
 * library derives from an Android Context. Both directions build a SecretKey from that string's
 * bytes. If any step throws, each method returns its input array unchanged.
 */
package cn.syvefen.imlib.encryption;

import android.content.Context;

import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.ImStaticHolder;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class EncryptUtils {

    private static final String DES_ALGORITHM = "DES";

    static {
        // The library must load before any native method is called, and a failed load stops this
        // class from initializing.
        System.loadLibrary("im-lib");
    }

    public static native String getUserIdKey(Context context);

    public static native byte[] encryptByDes(Context context, String key);

    public static native String md5(Context context, String key);

    /**
     * des解密
     */
    public static byte[] decryptMessage(byte[] data) {
        try {

            // 创建一个DESKeySpec对象
            String key = getUserIdKey(ImManager.getInstance().getContext());
            // DESKeySpec takes the first 8 bytes of the key string and throws InvalidKeyException
            // when there are fewer, which the catch below handles.
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            // 创建一个密匙工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES_ALGORITHM);
            // 将DESKeySpec对象转换成SecretKey对象
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES/ECB/pkcs5padding");
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            // 真正开始解密操作
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached only after an exception, so the caller gets back the input it passed in.
        return data;
    }

    /**
     * des加密
     */
    public static byte[] encryptMessage(byte[] data) {
        // This overload takes its context from ImStaticHolder, while decryptMessage gets its
        // context from ImManager.
        return encryptMessage(data, ImStaticHolder.getContext());
    }

    private static SecretKey generateKey(
            String key) throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException {
        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        // 创建一个密钥工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES_ALGORITHM);
        return keyFactory.generateSecret(dks);
    }


    public static byte[] encryptMessage(byte[] sourcedata, Context context) {
        try {
            Cipher cp = Cipher.getInstance(DES_ALGORITHM);

            cp.init(Cipher.ENCRYPT_MODE, generateKey(getUserIdKey(context)));
            return cp.doFinal(sourcedata);
        } catch (Exception e) {


        }
        // On any exception the source bytes are returned as they are, and nothing is logged.
        return sourcedata;
    }
}
