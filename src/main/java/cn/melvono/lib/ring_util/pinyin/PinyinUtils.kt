/*
 * Converts a string to uppercase pinyin without tones, one character at a time, and drops
 * whitespace.
 */
package cn.melvono.lib.ring_util.pinyin

import android.text.TextUtils
import kotlin.jvm.JvmStatic
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object PinyinUtils {

    @JvmStatic
    fun getPinyin(src: String): String? {
        // Empty input is returned unchanged.
        if (TextUtils.isEmpty(src)) {
            return src
        }
        val defaultFormat = HanyuPinyinOutputFormat()
        defaultFormat.toneType = HanyuPinyinToneType.WITHOUT_TONE
        defaultFormat.caseType = HanyuPinyinCaseType.UPPERCASE
        val chars: CharArray = src.toCharArray()
        val pinyin = StringBuilder()

        for (char in chars) {
            if (Character.isWhitespace(char)) continue
            // Characters below code 127 are copied as is, without upper-casing. For example, "a 中"
            // gives "aZHONG".
            if (char.code >= -128 && char.code < 127) {
                pinyin.append(char)
            } else {
                try {
                    val readings = PinyinHelper.toHanyuPinyinStringArray(char, defaultFormat)
                    // Only the first reading of a character with several readings is kept. A
                    // character the library cannot convert throws here, has its stack trace
                    // printed and is left out.
                    pinyin.append(readings[0])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        return pinyin.toString()
    }


}
