package cn.quadavan.android.starringpower;

import android.content.Context;

/**
 * Request signing and app keys, implemented in the native library "starringpower" (as ImEncryptUtils).
 */
public class StarringPowerful {

    static {
        System.loadLibrary("starringpower");
    }

    /** Loads the library; called once before the first signed request. */
    public static native void d();

    /** "cs" header: signature of a request (timestamp in seconds, query string, body). */
    public static native String genCSign(Context context, int timestamp, String query, String body);

    /** "sthor" header: signature of a request with its headers. */
    public static native String gen03CSign(Context context, int timestamp, String query, String headers);

    /** Signature of a voice message's audio bytes and time. */
    public static native String gen04Sign(byte[] data, long time);

    /** Digest of the app's signing certificate. */
    public static native String GetContextMD5(Context context);

    /** DES key for RingDESUtils. */
    public static native String GetSecretKey();

    /** DES key for phone numbers. */
    public static native String getPhonePassword();

    public static native String getxfyunappid();

    public static native String GetBaiduKey();
}
