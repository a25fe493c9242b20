/*
 * Stateless string helpers: null-tolerant equality, zip name and suffix handling, emptiness and
 * whitespace checks, and MD5 hex hashing. No method depends on another's state, so they can be
 * called in any order.
 */
package cn.brarilio.android.beauty.utils

import java.math.BigInteger
import java.security.MessageDigest

object  StringUtil {

    /**
     * Checks identity, then nulls, then length. Two Strings use String equality, and any other
     * pair is compared char by char, so a String and a StringBuilder holding "ab" are equal.
     */
    fun equals(cs1: CharSequence?, cs2: CharSequence?): Boolean {
        if (cs1 === cs2) {
            return true
        }
        if (cs1 == null || cs2 == null) {
            return false
        }
        if (cs1.length != cs2.length) {
            return false
        }
        return if (cs1 is String && cs2 is String) {
            cs1 == cs2
        } else { // Step-wise comparison
            val length = cs1.length
            for (i in 0 until length) {
                if (cs1[i] != cs2[i]) {
                    return false
                }
            }
            true
        }
    }

    /**
     * 转换 zip 名称
     */
    fun getFileNameFromZip(fileName: String): String {
        // replace removes every ".zip" in the name, not only the trailing one: "a.zip" gives "a".
        return if (fileName.endsWith(".zip")) {
            fileName.replace(".zip", "")
        } else fileName
    }

    /**
     * 获取后缀名
     */
    fun getSuffix(path: String?): String {
        if (path == null) {
            return ""
        }
        // Uses the first dot, so "a.tar.gz" gives "tar.gz". When there is no dot, or the dot is at
        // index 0, the result is "", so ".zip" gives "".
        val index = path.indexOf('.')
        var suffix = ""
        if (index > 0) {
            suffix = path.substring(index + 1)
        }
        return suffix
    }




    /**
     * Checks if a CharSequence is empty ("").
     */
    fun isEmpty(cs: CharSequence): Boolean {
        return isNull(cs) || cs.length == 0
    }

    /**
     * Checks if a CharSequence is null
     */
    fun isNull(cs: Any?): Boolean {
        return cs == null
    }

    /**
     * Returns true for null, for an empty string, or when every char passes
     * Character.isWhitespace.
     */
    fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }


    fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        // toByteArray encodes as UTF-8. Signum 1 makes BigInteger read the digest as unsigned, and
        // toString(16) prints lowercase hex.
        val digest = md.digest(input.toByteArray())
        val bigInt = BigInteger(1, digest)
        var hashText = bigInt.toString(16)
        // Now we need to cover some hashes with 0, because we need a 32 hex char number
        while (hashText.length < 32) {
            hashText = "0$hashText"
        }
        return hashText
    }
}
