/*
 * Serializable CP house sky data: two CpUser sides plus animation and icon URLs, defaulting to
 * empty.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class CpHouseSkyInfo : Serializable {
    // 左边用户
    var leftUser: CpUser? = null

    // 右边用户
    var rightUser: CpUser? = null

    // 动效图片
    var animationUrl: String? = ""

    // 图标url
    var iconUrl: String? = ""
}
