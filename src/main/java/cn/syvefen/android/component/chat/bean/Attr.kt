package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * @param icon 图片
 */
data class Attr(val icon: String? = null) : Serializable
