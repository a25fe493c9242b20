/*
 * Hashes a string's bytes with MD5 and renders the 16-byte digest as 32 hex digits, uppercase
 * unless asked otherwise.
 */
package cn.syvefen.android.cache.utils;

import java.security.MessageDigest;

public class MD5Utils {
    public static String bytesToHex(byte[] bytes, boolean upperCase) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Turns a signed byte into 0..255, e.g. -1 becomes 255 and prints as ff; values under
            // 16 get a leading zero, so each byte is exactly two digits.
            if (digital < 0) digital += 256;
            if (digital < 16) md5str.append("0");
            md5str.append(Integer.toHexString(digital));
        }

        return upperCase ? md5str.toString().toUpperCase() : md5str.toString().toLowerCase();
    }

    public static String getMD5(String in) {
        return getMD5(in, true);
    }

    public static String getMD5(String in, boolean upperCase) {
        String out = "";

        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(in.getBytes());
            out = bytesToHex(md5, upperCase);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out;
    }
}
