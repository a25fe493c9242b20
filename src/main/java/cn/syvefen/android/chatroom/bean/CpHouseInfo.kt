/*
 * Serializable data for a CP house card: two CpUser sides plus text, icon and jump link, with
 * strings defaulting to empty.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class CpHouseInfo : Serializable {
    // 左边用户
    var leftUser: CpUser? = null

    // 右边用户
    var rightUser: CpUser? = null

    // 右上角文案
    var upperRightText: String? = ""

    // 左下角标Url
    var iconUrl: String? = ""

    // 标题
    var title: String? = ""

    // 跳转链接
    var jumpUrl: String? = ""
}
