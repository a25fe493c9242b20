/*
 * Pairs an inclusive integer range with the value assigned to it.
 */
package cn.syvefen.lib.abtest.entities

import kotlin.ranges.IntRange

/**
 * 一个桶, 包含一个区间[range]和桶中值[value]
 */
data class Bucket<T : Any>(
    val range: IntRange,
    val value: T
) {
    /**
     * For example, the range 0..49 with value X prints as "Bucket range from [0 to 49, value: X]".
     */
    override fun toString(): String {
        return "Bucket range from [${range.first} to ${range.last}, value: ${value}]"
    }
}
