/*
 * String helpers: reading the host or a query parameter through Android's Uri, an emptiness test
 * that also treats the text "null" as empty, coloring the first occurrence of a key, and stripping
 * punctuation and whitespace. Further helpers parse a boolean and check whether a string has no
 * character in a fixed set of code ranges. The methods are independent and keep no state.
 */
package cn.syvefen.android.lib.common.utils;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {


    /**
     * Returns false at the first char inside isEmojiCharacter's ranges and true otherwise, e.g.
     * "a" gives false because 0x61 lies in 0x20 to 0xD7FF; an empty string gives true, and so does
     * a string made only of surrogate pairs, since 0xD800 to 0xDFFF is in no range.
     */
    public static boolean allEmoji(String content) {
        int codeLength = content.length();
        for (int i = 0; i < codeLength; i++) {
            char codePoint = content.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Parse errors are caught and give an empty string; a URL without a host makes Uri return null
     * instead.
     */
    public static String getHost(String url) {
        try {
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getParam(String url, String param) {
        try {
            return Uri.parse(url).getQueryParameter(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isEmpty(final CharSequence str) {
        // The literal text "null" also counts as empty, so values that were stringified from null
        // pass as empty.
        return (str == null || str.length() == 0 || str.equals("null"));
    }

    public static CharSequence matcherSearchText(int color, String content, String key) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Only the first match is colored, e.g. content "abcab" with key "ab" colors indices 0 to
        // 2; an empty key matches at 0 and adds a zero-length span.
        int start = content.indexOf(key);
        if (start != -1) {
            int end = start + key.length();
            style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的前景颜色
        }
        return style;
    }

    public static String removeAllChar(String content) {
        // Removes runs of ASCII punctuation and whitespace, e.g. "a, b!" becomes "ab".
        String regEx = "[\\p{Punct}\\p{Space}]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        return m.replaceAll("");
    }

    public static boolean string2Boolean(String str) {
        boolean result = false;
        try {
            // parseBoolean does not throw; it gives true only for "true" in any case, and false
            // for null or any other text.
            result = Boolean.parseBoolean(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
