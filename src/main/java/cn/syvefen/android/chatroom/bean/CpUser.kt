/*
 * Serializable CP user profile; medalInfo and customMedal are typed Any? yet default to an empty
 * string, so readers must check their runtime type.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class CpUser : Serializable {
    // 性别
    var gender: Int = 0

    // 用户id
    var userId: String? = ""

    // 头像
    var avatarName: String? = ""

    // 头像背景色
    var avatarColor: String? = ""

    // 签名
    var signature: String? = ""

    // 商品url
    var commodityUrl: String? = ""

    // 勋章信息
    var medalInfo: Any? = ""

    // 自定义勋章
    var customMedal: Any? = ""
}
