/*
 * Immutable serializable pair of placeholder counts, both defaulting to 0.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable

data class AdInterval(
    val innerInterval: Int = 0, //大净值频内流刷占位数
    val outerInterval: Int = 0 //大净值频外流刷占位数
) : Serializable
