/*
 * Serializable user data used in gift flows: avatar styling, day and night backgrounds, signature,
 * user ID, an equipped effect and a send count.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * All fields are mutable with null or numeric defaults; sendNum starts at 1, and buffType starts
 * at 0, which is neither documented equipment type.
 */
class GiftUserModel : Serializable {
    /**
     * 头像背景色
     */
    var avatarColor: String? = null

    /**
     * 用户头像名称
     */
    var avatarName: String? = null

    /**
     * 装备类型 1:聊天气泡，2:上麦动画
     */
    var buffType = 0

    /**
     * 动效名称（礼物名称）
     */
    var commodityName: String? = null

    /**
     * 动效名称（礼物动效）
     */
    var commodityUrl: String? = null

    /**
     * 日间背景色背景大图
     */
    var dayBgPicUrl: String? = null

    /**
     * 夜间背景色背景大图
     */
    var nightBgPicUrl: String? = null

    /**
     * 签名
     */
    var signature: String? = null

    /**
     * userId
     */
    var userId: String? = null

    // 送礼数量
    var sendNum = 1
}
