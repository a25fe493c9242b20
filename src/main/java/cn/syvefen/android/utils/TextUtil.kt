/*
 * Measures text by weight: characters in 0x391..0xffe5 count 2 and characters in 0..0xff count 1.
 * It uses this weight to cut text down to a limit or to test it against that limit, and it also
 * matches #topic tags.
 */
package cn.syvefen.android.utils

import android.text.SpannableStringBuilder
import android.text.TextUtils
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

object TextUtil {
    const val FILTER_PUBLISH_TOPIC = "[0-9a-zA-Z\\u4e00-\\u9fa5\u2014\u201c\u201d\u300a\u300b\uff08\uff09\u2022.\u3010\u3011\uff01()!\"\"\u300c\u300d?\uff1f,\uff0c\u3001|*+=&%'-]" //话题过滤条件
    /**
     * Matches a # followed by one or more allowed characters, with an optional trailing space.
     */
    const val MATCH_TOPIC = "#$FILTER_PUBLISH_TOPIC+ |#$FILTER_PUBLISH_TOPIC+" //话题识别条件

    @JvmStatic
    fun getSubText(text: String?, maxLengthCC: Int): String {
        var subText = ""
        text?.let {
            //一个汉字存2个字节,一个英文字母存1个字节
            var length = 0
            for (c in it) {
                // Characters in neither range add nothing to the length. For example, with a limit
                // of 5, "ab中文" reaches 1, 2, 4, then 6, so the result is "ab中".
                if (c.code in 0x391..0xffe5) {
                    length += 2
                } else {
                    if (c.code in 0..0xff) {
                        length++
                    }
                }
                // The character that pushes the total over the limit is left out.
                if (length > maxLengthCC) {
                    break
                }
                subText += c
            }
        }
        return subText
    }

    @JvmStatic
    fun isTextOutLength(text: String?, maxLengthCC: Int): Boolean {
        //一个汉字存2个字节,一个英文字母存1个字节
        var length = 0
        text?.let {
            for (c in it) {
                if (c.code in 0x391..0xffe5) {
                    length += 2
                } else {
                    if (c.code in 0..0xff) {
                        length++
                    }
                }
                // Exits early, so a long text stops being scanned once it goes past the limit.
                if (length > maxLengthCC) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun parseTextContent(textContent: String?): SpannableStringBuilder? {
        // Returns null when the text is empty or null or has no '#'. Otherwise it returns a
        // builder over the same text.
        if (TextUtils.isEmpty(textContent) || textContent?.contains("#") == false) return null
        val intList = ArrayList<Int?>()
        val builder = SpannableStringBuilder(textContent)
        val p = Pattern.compile(MATCH_TOPIC)
        val m = p.matcher(builder)
        while (m.find()) {
            m.group()
        }
        return builder
    }
}
