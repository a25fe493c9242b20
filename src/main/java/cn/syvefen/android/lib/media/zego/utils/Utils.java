/*
 * Static helpers that convert between longs, bytes and strings and map float or linear volume
 * values to ints. The methods share no state and none calls another.
 */
package cn.syvefen.android.lib.media.zego.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

/**
 * Zego utilities.
 */
public class Utils {

    /**
     * ByteBuffer writes big-endian by default, so 1 becomes seven zero bytes followed by 1.
     */
    public static byte[] longToByteArray(long val) {
        return ByteBuffer.allocate(Long.SIZE / Byte.SIZE)
                .putLong(val).array();
    }

    public static long byteArrayToLong(byte[] val) {
        try {
            ByteBuffer buffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);
            // Only an eight-byte array gives a value. A longer one overflows the buffer, and a
            // shorter one leaves too few bytes for getLong; both cases, like null, return 0.
            buffer.put(val, 0, val.length);
            ((Buffer) buffer).flip();//need flip
            return buffer.getLong();
        }catch(Exception e){
            return 0;
        }
    }


    public static String byteBufferToString(ByteBuffer buffer) {
        try {
            // Decoding starts at the buffer's position and consumes up to its limit; malformed
            // UTF-8 throws, prints the trace and returns null.
            CharBuffer charBuffer = Charset.forName("UTF-8").newDecoder().decode(buffer);
            ((Buffer) buffer).flip();
            return charBuffer.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    public static int floatToInt(float val) {
        int ret;
        if (val > 0) {
            // Rounds half away from zero using only the first decimal digit: 2.5 gives (25+5)/10 =
            // 3, 2.45 gives (int)29.5/10 = 2, and -2.5 gives -30/10 = -3.
            ret = ((int) (val * 10 + 5)) / 10;
        } else if (val < 0) {
            ret = ((int) (val * 10 - 5)) / 10;
        } else {
            ret = 0;
        }

        return ret;
    }

    public static String getStringFrom(ByteBuffer buffer, int length) {
        // length counts the four leading bytes that are skipped; zero returns an empty string.
        if (0 == length) return "";

        byte[] bytes = new byte[length - 4];
        for (int i = 0; i < bytes.length; i++) {
            // The absolute get reads indices 4 to length-1 without moving the buffer's position;
            // the bytes are then decoded with the platform default charset.
            bytes[i] = buffer.get(i + 4);
        }

        return new String(bytes);
    }

    public static int getZegoVolumeByLinearValue(int value) {
        final int scaleMax = 100;

        if (value == 0) {
            return 0;
        }

        // Converts the 0 to 100 linear value to decibels relative to 100, e.g. 50 gives about
        // -6.02 dB and 10 gives -20 dB.
        float dbvalue = 20 * (float) Math.log10(value / (float) scaleMax);

        float ret = 0;

        // Each dB range has its own line, and the pieces meet at -15 dB (0.5) and -27 dB (0.2). So
        // 200 maps to 150, 100 to 100, 50 to 79, 10 to (35-20)/40 giving 37, and 1 to 0. The !(x >
        // y) tests also send the NaN from a negative value into the last branch, which truncates
        // to 0.
        if (dbvalue > 0) {
            ret = (float) 1 + dbvalue / (float) 12;
        } else if (!(dbvalue > -15)) {
            if (!(dbvalue > -27)) {
                ret = ((float) 40 + dbvalue) / (float) 65;
            } else {
                ret = ((float) 35 + dbvalue) / (float) 40;
            }
        } else {
            ret = (float) 1 + dbvalue / (float) 30;
        }

        return (int) (ret * (float) scaleMax);
    }

}
