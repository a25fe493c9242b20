package cn.syvefen.android.middle.skin

/**
 * Description:图标，url和res优先级：url > res
 */
data class Icon(
    var res: Int = -1,
    //Icon的路径
    var url: String? = null,
    var tint: String? = null
)
