/*
 * Static helpers for moving between byte arrays and other forms. They cover integers (four-byte
 * big-endian and little-endian readers, two-byte big-endian read and write), hex text, bit strings
 * and a marked ID encoding. The ID encoding flips the top bit of every byte except the last as a
 * continuation marker. The methods share no state beyond the constants below.
 */
package cn.syvefen.imlib.utils;

import java.io.UnsupportedEncodingException;

/**
 * 字节工具类
 */
public class ByteUtils {
    private static final String FLAG_BYTE = "#";
    private static final String FLAG_HEX = " 0x";


    /**
     * 拼接字节组的方法
     *
     * @param data1 原始的数据
     * @param data2 后拼接的数据
     * @return new byte 返回拼接后的新的数据
     */
    public static byte[] addByteArray(byte[] data1, byte[] data2) {
        // Neither argument may be null. An empty array simply contributes no bytes.
        byte[] result = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, result, 0, data1.length);
        System.arraycopy(data2, 0, result, data1.length, data2.length);
        return result;
    }


    /**
     * Each byte becomes " 0x" plus its hex digits with no zero padding, and the whole result is
     * then upper-cased. For example, {0x0A, 0xFF} gives " 0XA 0XFF".
     */
    public static String byte2hex(byte[] buffer) {
        StringBuffer sBuffer = new StringBuffer();
        String h = "";
        for (int i = 0; i < buffer.length; i++) {
            // Masking with 0xff stops sign extension, so byte -1 yields "ff" instead of
            // "ffffffff".
            h = Integer.toHexString(buffer[i] & 0xff);
            if (h.length() == 1) {
                sBuffer.append(FLAG_HEX);
                sBuffer.append(h);
            } else {
                sBuffer.append(FLAG_HEX);
                sBuffer.append(h);
            }
        }
        return sBuffer.toString().toUpperCase();
    }

    /**
     * 字节数组转整数 说明： byteArr[0]:00000000 00000000 00000000 00000011 -->
     * 00000000 00000000 00000000 00000011 0x00 00 00 03 byteArr[1]:00000100
     * 00000000 00000000 00000100 --> 00000000 00000000 00000100 00000000 0x00 00
     * 04 00 byteArr[2]:00000011 00000000 00000011 00000000 --> 00000000 00000011
     * 00000000 00000000 0x00 03 00 00 byteArr[3]:10000010 10000010 00000000 00000000 -->
     * 10000010 00000000 00000000 00000000 0x82 00 00 00 | | currentNum:10000010
     * 00000011 00000100 00000011 转成10进制的整数输出
     */
    public static int byteToInt(byte[] byteArr) {
        int currentNum = 0;
        for (int i = 0; i < byteArr.length; i++) {
            // Big-endian fold: each step shifts the total left one byte and ORs in the next
            // unsigned byte. For example, {0x01, 0x02} gives 0x0102 = 258. An empty array gives 0,
            // and with more than four bytes the earliest ones are shifted out.
            currentNum = currentNum << 8 | byteArr[i] & 0xFF;
        }
        return currentNum;
    }

    /**
     * 字节数组转换为整数（低位在前）
     */
    public static int bytesToIntV2(byte[] b, int index) {
        // Little-endian: b[index] is the lowest byte. Each shifted term is masked to its own byte,
        // so a negative byte cannot spill into higher bits. The array needs at least index + 4
        // elements; {0x01, 0, 0, 0} at index 0 gives 1.
        return (b[index] & 0xff) | ((b[index + 1] << 8) & 0xff00)
                // | 表示按位或
                | ((b[index + 2] << 16) & 0xff0000)
                | ((b[index + 3] << 24) & 0xff000000);
    }

    /**
     * 字节数组转换为整数（高位在前）
     */
    public static int bytesToIntV3(byte[] b, int index) {
        // Big-endian counterpart of bytesToIntV2: {0x00, 0x00, 0x01, 0x02} at index 0 gives 258.
        return ((b[index] & 0xff) << 24) | ((b[index + 1] & 0xff) << 16)
                | ((b[index + 2] & 0xff) << 8) | (b[index + 3] & 0xff);
    }


    /**
     * 获取字节中的二进制的位
     */
    public static String getBinaryStrFromByte(byte b) {

        String result = "";
        byte a = b;
        // Each pass compares the byte with itself after clearing its lowest bit (shift right, then
        // left); if they are equal, that bit was 0. The bit is prepended and the byte shifted
        // right for the next pass, so the string ends up most significant bit first. For example,
        // 5 gives "00000101" and (byte) 0x80 gives "10000000".
        for (int i = 0; i < 8; i++) {
            byte c = a;
            a = (byte) (a >> 1);
            a = (byte) (a << 1);
            if (a == c) {
                result = "0" + result;
            } else {
                result = "1" + result;
            }
            a = (byte) (a >> 1);
        }
        return result;
    }

    /**
     * 获取字节组中的二进制的位
     */
    public static String getBinaryStrFromByteArr(byte[] bArr) {

        String result = "";
        for (byte b : bArr) {
            // Output is 8 characters per byte, with the first byte's bits first.
            result = result + getBinaryStrFromByte(b);
        }
        return result;
    }


    /**
     * 从前两个字节中读取整数（高位在前）
     */
    public static int getIntFromBytes(byte[] b) {
        // Reads only b[0] and b[1], big-endian and unsigned: {0x01, 0x2C} gives 300.
        return (b[0] & 0xff) << 8 | (b[1] & 0xff);
    }


    /**
     * 获取整型低两个字节组成的数组（高位在前）
     */
    public static byte[] getBytesFromInt(int time) {
        // Keeps only the low 16 bits, high byte first. For example, 300 gives {0x01, 0x2C}, which
        // getIntFromBytes turns back into 300 for any value from 0 to 65535.
        byte[] b = new byte[]{(byte) ((time >> 8) & 0xFF),
                (byte) (time & 0xFF)};
        return b;
    }

    public static byte[] hex2byte(String input) {
        // Characters are taken in pairs, and an odd trailing character is ignored.
        int byteLen = input.length() / 2;
        byte[] bytes = new byte[byteLen];
        try {
            for (int i = 0; i < byteLen; i++) {
                // The "#" prefix makes Integer.decode read the pair as hex. For example, "ff"
                // decodes to 255, which byteValue narrows to -1. A non-hex pair makes decode
                // throw, and the method then returns null rather than a partly filled array.
                bytes[i] = Integer.decode(FLAG_BYTE + input.substring(i * 2, i * 2 + 2)).byteValue();
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return bytes;
    }


    public static String toFullBinaryString(int a) {
        char[] chars = new char[Integer.SIZE];
        for (int i = 0; i < Integer.SIZE; i++) {
            // Bit i of the value lands at index 31 - i, so index 0 holds the sign bit and leading
            // zeros are kept. For example, 5 gives 29 zeros followed by "101".
            chars[Integer.SIZE - 1 - i] = (char) (((a >> i) & 0x1) + '0');
        }
        return new String(chars);
    }


    public static String CHARSET = "utf-8";

    /**
     * 除最后一个字节外，每个字节加 128 作为后续标记，结果写入 12 字节的数组
     */

    public static byte[] transferId(String sValue) {
        byte[] result = new byte[12];
        // Encodes with the platform default charset, unlike getBytes below, which names CHARSET.
        byte[] tempArr = sValue.getBytes();
        for (int i = 0; i < tempArr.length; i++) {
            if (i == tempArr.length - 1) {
                // The shift pair leaves the promoted byte value unchanged, and (byte) 128 is -128,
                // so adding it and narrowing flips the top bit. For example, "ab" yields {0xE1,
                // 0x62} followed by ten zero bytes.
                result[i] = (byte) (((tempArr[i] << 1) >> 1) + (byte) 0);
            } else {
                result[i] = (byte) (((tempArr[i] << 1) >> 1) + (byte) 128);
            }
        }
        return result;
    }

    public static byte[] transferIdV2(String sValue) {
        // Same encoding, applied in place to the freshly encoded bytes, so the result is exactly
        // as long as the string's encoding with no zero padding.
        byte[] tempArr = sValue.getBytes();
        for (int i = 0; i < tempArr.length; i++) {
            if (i == tempArr.length - 1) {
                tempArr[i] = (byte) (((tempArr[i] << 1) >> 1) + (byte) 0);
            } else {
                tempArr[i] = (byte) (((tempArr[i] << 1) >> 1) + (byte) 128);
            }
        }
        return tempArr;
    }

    /**
     * 返回字符串对应的二进制bytes数组
     */
    public static final byte[] getBytes(String key) {


        // Null and empty keys are rejected before any encoding happens.
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("ByteUtils: Key must not be empty");
        }

        try {
            return key.getBytes(CHARSET);
        } catch (UnsupportedEncodingException exp) {
            // The checked exception is rethrown unchecked. With "utf-8" it is not expected, since
            // every Java platform must support UTF-8.
            throw new RuntimeException(exp);
        }
    }
}
