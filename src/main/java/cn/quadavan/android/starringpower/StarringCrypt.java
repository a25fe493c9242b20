package cn.quadavan.android.starringpower;

/**
 * Session-key exchange and AES, implemented in the native library "starringpower" (as ImEncryptUtils).
 */
public class StarringCrypt {

    static {
        System.loadLibrary("starringpower");
    }

    /**
     * Makes a new session key: fills secKey with it and pubKey with it sealed for the server key
     * of the given type.
     *
     * @return 0 on success
     */
    public static native int CreateNewKeysById(byte[] pubKey, byte[] secKey, byte keyType);

    /** As CreateNewKeysById, for a server key given as bytes. */
    public static native int CreateNewKeys(byte[] pubKey, byte[] secKey, byte[] serverKey);

    public static native byte[] AesEncrypt(byte[] key, byte[] iv, byte[] data);

    public static native byte[] AesDecrypt(byte[] key, byte[] iv, byte[] data);

    /** AES with the library's built-in key. */
    public static native byte[] AesDefEncrypt(byte[] data);

    public static native byte[] AesDefDecrypt(byte[] data);

    public static native byte[] KtvAesDecrypt(byte[] key, byte[] data);

    public static native byte[] FingAesEncrypt(String text);
}
