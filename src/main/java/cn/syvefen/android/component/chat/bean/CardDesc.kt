package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 卡片描述
 *
 */
data class CardDesc(
    var icon: String? = null,
    var text: String? = null
) : Serializable
