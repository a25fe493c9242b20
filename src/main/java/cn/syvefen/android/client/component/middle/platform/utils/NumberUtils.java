/*
 * Helpers that turn numbers into display text, parse strings into primitives with a fallback value
 * instead of an exception, and convert between short and byte arrays. The two count formatters
 * share dateProcessing, which divides by 1000 and truncates to one decimal. They differ only in
 * the threshold where they switch from plain digits to the k form.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数字转换工具类
 */
public class NumberUtils {
    /**
     * Pattern "#.0" prints exactly one decimal but no leading zero, so 0.5 gives ".5" and 3 gives
     * "3.0".
     */
    public static String format(float f){
        return new DecimalFormat("#.0").format(f);
    }

    /**
     * Returns true only for "true" in any letter case; null and any other text give false.
     */
    public static boolean string2Boolean(String string) {
        try {
            return Boolean.parseBoolean(string);
        } catch (Exception e){
        }
        return false;
    }

    /**
     * Null, non-numeric or out-of-range input returns 0, the same result as the input "0";
     * string2Long behaves the same way.
     */
    public static int string2Int(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e){
        }
        return 0;
    }

    public static long string2Long(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e){
        }
        return 0;
    }

    /**
     * Big-endian: each short becomes its high byte followed by its low byte, so 0x1234 gives 0x12,
     * 0x34.
     */
    public static byte[] toByteArray(short src[]) {
        int len = src.length;
        byte dest[] = new byte[len << 1];
        for (int i = 0; i < len; i++) {
            int j = i << 1;
            short tmp = src[i];
            dest[j] = (byte) (tmp >> 8);
            dest[j + 1] = (byte) (tmp);
        }
        return dest;
    }

    public static short[] toShortArray(byte src[]) {
        int len = src.length;
        short[] dest = new short[len >> 1];
        for (int i = 0; i < dest.length; i++) {
            int index = i << 1;
            // The 0xff mask stops the low byte from sign-extending; without it, a byte 0xFF would
            // become -1 and overwrite the high byte. For an odd-length input, the last byte is
            // dropped because len >> 1 rounds down.
            dest[i] = (short) (((src[index]) << 8) | (0xff & src[index + 1]));
        }
        return dest;
    }

    /**
     * 数字转换成带'k'的单位为1000的字符串，如21354-->21.3k
     */
    public static String getUserhomeNumCount(int count) {
        //大于 999900 显示 999.9k+
        if (count > 999900) {
            return "999.9k+";
        }
        //大于 999 显示 几.几k
        if (count > 999) {
            // 1000 gives "1k" because the default format prints no trailing ".0", and 999900 gives
            // "999.9k". Any count from 999901 up takes the early return instead.
            return dateProcessing(count,1000)+"k";
        }
        //小于等于 999 显示实际数字
        return String.valueOf(count);
    }

    /**
     * 数字转换成带'k'的单位为1000的字符串，如121354-->121.3k
     */
    public static String getUserHomeNumCountV2(int count) {

        // Plain digits up to 99999; for example, 100000 gives "100k" and 121354 gives "121.3k".
        if (count <= 99999) {
            return String.valueOf(count);
        }

        if (count <= 999900) {
            //大于 99999 显示 几.几k
            return dateProcessing(count,1000)+"k";
        }

        return "999.9k+";
    }

    /**
     * Divides and then truncates to one decimal, e.g. 21354/1000 gives 21.354, shown as "21.3".
     * Grouping size 0 keeps large results free of separators. The result uses the default locale's
     * decimal separator. The division is exact, so large counts keep full precision.
     */
    public static String dateProcessing(int dataCount,int preUint) {
        //向下舍入，保留一位小数
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(1);
        decimalFormat.setGroupingSize(0);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        // A preUint of 0 makes BigDecimal.divide throw ArithmeticException. FLOOR rounds negatives
        // away from zero, so -1550/1000 gives -1.6.
        return decimalFormat.format(BigDecimal.valueOf(dataCount)
                .divide(BigDecimal.valueOf(preUint), 1, RoundingMode.FLOOR));

    }
}
