package cn.syvefen.imlib.encryption;

/**
 * base64工具类
 */
public class Base64Utils {


    public static char[] alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    public static byte[] codes = new byte[256];

    static {
        for (int i = 0; i < 256; i++) codes[i] = -1;
        for (int i = 'A'; i <= 'Z'; i++) codes[i] = (byte) (i - 'A');
        for (int i = 'a'; i <= 'z'; i++) codes[i] = (byte) (26 + i - 'a');
        for (int i = '0'; i <= '9'; i++) codes[i] = (byte) (52 + i - '0');
        codes['+'] = 62;
        codes['/'] = 63;
    }

    /**
     * base64解码
     */
    public static byte[] decode(char[] data) {
        int len = ((data.length + 3) / 4) * 3;
        if (data.length > 0 && data[data.length - 1] == '=') --len;
        if (data.length > 1 && data[data.length - 2] == '=') --len;
        byte[] out = new byte[len];
        int shift = 0; // # of excess bits stored in accum
        int accum = 0; // excess bits
        int index = 0;

        for (int ix = 0; ix < data.length; ix++) {
            int value = codes[data[ix] & 0xFF]; // ignore high byte of char
            if (value >= 0) { // skip over non-code
                accum <<= 6; // bits shift up by 6 each time thru
                shift += 6; // loop, with new bits being put in
                accum |= value; // at the bottom.
                if (shift >= 8) { // whenever there are 8 or more shifted in,
                    shift -= 8; // write them out (from the top, leaving any
                    out[index++] = // excess at the bottom for next iteration.
                            (byte) ((accum >> shift) & 0xff);
                }
            }
        }

        // if there is STILL something wrong we just have to throw up now!
        if (index != out.length) {
            throw new Error("miscalculated data length!");
        }

        return out;
    }

    /**
     * base64编码
     */
    public static String encode(byte[] oct) {

        // Create an array to hold the base64 characters
        char[] out = new char[((oct.length + 2) / 3) * 4];

        // src index: Index into the source octet array
        // dst index: Index into the output character array
        for (int srcIndex = 0, dstIndex = 0; srcIndex < oct.length; srcIndex += 3) {

            int bits = (oct[srcIndex] & 0xff) << 8;

            if (srcIndex + 1 < oct.length) {

                bits |= (oct[srcIndex + 1] & 0xff);
                bits <<= 8;
            } else {
                bits <<= 8;
            }

            if (srcIndex + 2 < oct.length) {
                bits |= (oct[srcIndex + 2] & 0xff);
            }


            out[dstIndex + 3] = alphabet[(srcIndex + 2 < oct.length) ? (bits & 0x3f) : 64];
            bits >>= 6;
            out[dstIndex + 2] = alphabet[(srcIndex + 1 < oct.length) ? (bits & 0x3f) : 64];
            bits >>= 6;
            out[dstIndex + 1] = alphabet[bits & 0x3f];
            bits >>= 6;
            out[dstIndex + 0] = alphabet[bits & 0x3f];
            dstIndex += 4;
        }

        return new String(out);
    }
}
