/*
 * Checks and normalizes experiment value strings: it lower-cases boolean words, rejects bracketed
 * content and limits other values to four characters.
 */
package cn.syvefen.android.component.setting.dialog

import java.util.Locale

object ABDevHelper {

    /**
     * 规则：
     *  1、空值合法
     *  2、任何位置的 []或{} 都不被允许
     *  3、value=true或false（忽略大小写）时合法
     *  4、其它值长度超4个时不合法
     */
    @JvmStatic
    fun checkExpValid(value: String?): Boolean {
        if (value.isNullOrBlank()) return true
        // Matches an opening bracket or brace with any later closing one, e.g. "[1]" or "{a}". A
        // lone "[" still passes the length check below.
        if (Regex("[\\[\\{].*[\\]\\}]").containsMatchIn(value)) return false
        //value=true或false时合法
        valueLowerIfBooleanOrNull(value)?.let { return true }
        // E.g. "1234" passes and "12345" fails.
        return value.length < 5
    }

    @JvmStatic
    fun valueLowerIfBoolean(value: String): String = valueLowerIfBooleanOrNull(value) ?: value

    @JvmStatic
    fun valueLowerIfBooleanOrNull(value: String): String? {
        val booleanStr = value.lowercase(Locale.getDefault())
        return if (booleanStr == "true" || booleanStr == "false") booleanStr else null
    }
}
