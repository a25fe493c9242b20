package cn.syvefen.android.middle.skin

/**
 * Description:背景图
 */
data class Background(
    var res: Int,
    var color: Color? = null,
    // 16进制的颜色
    var tint: String? = null
)
