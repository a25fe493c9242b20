/*
 * Parses a comma-separated list of key.value pairs into a HashMap, returning an empty map for null
 * or blank input.
 */
package cn.syvefen.lib.abtest.core

import com.google.common.base.Optional

object GmHelper {

    /**
     * 解析 **ABTest** gm标记
     *
     * 文件格式为
     * ```kt
     * // 值类型皆为string，中间使用`.`分割
     * 924.a,927.b,928.b
     * ```
     */
    @JvmStatic
    fun parse(gm: String? = null): Map<String, String> {
        if (gm == null) {
            return HashMap()
        }
        if (gm.isBlank()) {
            return HashMap()
        }
        val list = gm.split(",").also {
            if (it.isEmpty()) return HashMap()
        }
        // An entry is kept only if it splits into exactly two non-blank parts: "924.a" gives 924
        // to a, while "924", "a.b.c" or ".b" are dropped. A later duplicate key overwrites an
        // earlier one.
        return list.asSequence().map { Optional.fromNullable(it.split(".")) }.filter { it.isPresent && it.get().size == 2 }
            .map { it.get() }.filterNot { it[0].isBlank() || it[1].isBlank() }.associateTo(HashMap()) {
                it[0] to it[1]
            }
    }
}
