package cn.syvefen.android.middle.skin

/**
 * Description:颜色，color和colorRes优先级：color > colorRes
 */
data class Color(
    var colorRes: Int = -1,
    // 十六进制的颜色
    var color: String? = null
)
