package com.quarolor.component.componentlib.service.user.bean

import java.io.Serializable

/**
 * 我的页入口 模型
 */
data class MetaEntranceCardModel(
    var type: Int = 0,
    var content: String? = "",
    var iconUrl: String? = "",
    var jumpUrl: String? = "",
    var redMind: Boolean = false
) : Serializable
