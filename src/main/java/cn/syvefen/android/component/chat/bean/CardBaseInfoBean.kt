package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 卡片基础信息
 *
 */
data class CardBaseInfoBean(
    var cardBackground: String? = null,
    var postText: String? = null
) : Serializable
