/*
 * Checks whether text has the form of a resident ID number: a 15-digit one by pattern alone, an
 * 18-digit one by pattern and then by its check character.
 */
package cn.syvefen.android.miniprogram.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern ID_15 = Pattern.compile("^[1-9]\\d{7}(0\\d|1[0-2])([0-2]\\d|3[01])\\d{3}$");
    private static final Pattern ID_18 = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0\\d|1[0-2])([0-2]\\d|3[01])\\d{3}[0-9Xx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** A 15-digit, or an 18-digit resident ID number whose check digit is right. */
    public static boolean isIDNumber(CharSequence input) {
        if (input == null) {
            return false;
        }
        // The input is trimmed, so spaces around the number are accepted.
        String id = input.toString().trim();
        if (ID_15.matcher(id).matches()) {
            return true;
        }
        if (!ID_18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The pattern has already made the first 17 characters digits. Their weighted sum modulo
        // 11 picks the expected character, and toUpperCase lets a lower-case x match.
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
