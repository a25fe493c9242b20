/*
 * Turns each byte into two lower-case hex digits, high nibble first; null input gives an empty
 * string.
 */
package cn.syvefen.lib.basic.utils;

/** Bytes as lower-case hex text. */
public class HexUtils {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String encodeHexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask drops sign-extended bits, so byte -1 (0xff) gives "ff".
            out[i * 2] = DIGITS[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[data[i] & 0x0f];
        }
        return new String(out);
    }
}
