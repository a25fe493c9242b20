/*
 * Helpers for DES in CBC mode with PKCS5 padding. They turn a string into ciphertext held as an
 * ISO-8859-1 string and back, using the key string's bytes and one fixed IV. main only prints a
 * version string with its dots removed.
 */
package cn.syvefen.android.lib;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class GZIPEncrypt {

    /**
     * One fixed 8-byte IV, the block size DES CBC needs, shared by both directions so that a
     * string encrypted with a key decrypts with the same key.
     */
    private static byte[] iv = {0, 1, 2, 3, 4, 5, 6, 7};

    public static String decryptDES(String decryptStr, String decryptKey) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        // Key bytes come from the platform default charset, so both sides must use the same
        // charset for the same key string.
        SecretKeySpec key = new SecretKeySpec(decryptKey.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
        // ISO-8859-1 maps each char back to exactly one byte, reversing how encryptDES stored the
        // ciphertext bytes; a wrong key or altered text makes doFinal throw.
        byte[] decryptData = cipher.doFinal(decryptStr.getBytes("ISO-8859-1"));
        return new String(decryptData);
    }

    public static String encryptDES(String encryptStr, String encryptKey) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
        byte[] encryptData = cipher.doFinal(encryptStr.getBytes());
        // Storing ciphertext as ISO-8859-1 keeps every byte value as one char, so decryptDES can
        // restore it exactly.
        return new String(encryptData, "ISO-8859-1");
    }

    public static void main(String[] args) {
        try {
            String ss = "3.0.12";
            // Prints 3012 for the input 3.0.12.
            System.out.println(ss.replaceAll("\\.", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
