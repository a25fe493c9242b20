/*
 * Holds the process-wide AES session state for the live connection and wraps the StarringCrypt
 * calls that use it. generateKeys must run before aesEncrypt or aesDecrypt, since it sets the IV
 * those calls read. setServerKey switches which key-creation call generateKeys makes.
 */
package app.liveclient;

import cn.quadavan.android.starringpower.StarringCrypt;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import logging.Logger2;

public class CryptoUtils {
    private static byte[] iv;
    private static final byte[] sessionKey = new byte[16];
    private static byte[] serverKey;
    private static byte keyType = (byte) 3;
    private static final byte[] publicKey = new byte[33];
    
    public static byte[] aesDecrypt(byte[] encrypted) {
        // Null input is returned as is, without calling the cipher; both encrypt methods do the
        // same.
        if (encrypted == null) {
            return encrypted;
        }
        return StarringCrypt.AesDecrypt(sessionKey, iv, encrypted);
    }

    public static byte[] defaultEncrypt(byte[] plainText) {
        if (plainText == null) {
            return plainText;
        }
        return StarringCrypt.AesDefEncrypt(plainText);
    }

    public static byte[] aesEncrypt(byte[] plainText) {
        if (plainText == null) {
            return plainText;
        }
        return StarringCrypt.AesEncrypt(sessionKey, iv, plainText);
    }

    public static byte[] getIv() {
        return iv;
    }

    public static byte[] getPublicKey() {
        return publicKey;
    }

    public static byte getKeyType() {
        return keyType;
    }

    public static int generateKeys() {

        // The IV is the 8 big-endian bytes of one random long, made fresh on every call.
        long randomNum = new SecureRandom().nextLong();
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        byteBuffer.putLong(randomNum);
        iv = byteBuffer.array();
        // Once setServerKey has stored a key, that key is used; otherwise keys are made from
        // keyType, which starts at 3.
        if (serverKey != null) {
            return StarringCrypt.CreateNewKeys(publicKey, sessionKey, serverKey);
        }

        int result = StarringCrypt.CreateNewKeysById(publicKey, sessionKey, keyType);
        if (publicKey[0] == 0) {
            Logger2.log("刚生成时，第一字节为0");
        }
        return result;
    }

    public static void setServerKey(byte[] serverKey2, byte keyType2) {
        serverKey = serverKey2;
        keyType = keyType2;
    }
}
