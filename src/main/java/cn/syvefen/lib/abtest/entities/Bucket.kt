package cn.syvefen.lib.abtest.entities

import kotlin.ranges.h_2

/**
 * 一个桶, 包含一个区间[range]和桶中值[value]
 */
data class Bucket<T : Any>(
    val range: h_2,
    val value: T
) {
    /**
     * Shows the range bounds from a() and b() followed by the bucket's value, for logging.
     */
    override fun toString(): String {
        return "Bucket range from [${range.a()} to ${range.b()}, value: ${value}]"
    }
}
