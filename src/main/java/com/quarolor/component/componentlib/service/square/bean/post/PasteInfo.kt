/*
 * Serializable post-type entry with a nullable id, name and url, and display settings that default
 * to a shown arrow and icon type 1.
 */
package com.quarolor.component.componentlib.service.square.bean.post

import java.io.Serializable

/**
 * 帖子类型信息
 */
class PasteInfo : Serializable {
    var id: String? = null

    var url: String? = null

    //是否显示右侧箭头
    var showRightArrow: Boolean = true

    var pasteName: String? = null

    //图片类型：1--资源名 2--url
    var type: Int = 1

    var iconLocal: Int = 0
}
