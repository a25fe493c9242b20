/*
 * Converts the Chinese characters in a string to uppercase, toneless pinyin, dropping whitespace
 * and keeping ASCII characters as they are.
 */
package cn.syvefen.android.lib.common.utils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

@Deprecated
public class PinYinUtils {

    public static String getPinyin(String sou) {

        if (TextUtils.isEmpty(sou)) {
            // Null or empty input is returned unchanged.
            return sou;
        }

        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);

        StringBuilder sb = new StringBuilder();
        char[] arr = sou.toCharArray();
        for (char anArr : arr) {
            if (Character.isWhitespace(anArr))
                continue;

            // char is unsigned, so the lower bound always holds and codes 0 to 126 are kept: "a 中"
            // gives "aZHONG".
            if (anArr >= -128 && anArr < 127) {
                sb.append(anArr);
            } else {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            anArr, format);
                    // Takes the first reading of a character that has several. For a character
                    // pinyin4j can't convert, the array is null, so this line throws and the
                    // character is dropped after its stack trace is printed.
                    sb.append(temp[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString();
    }

}
