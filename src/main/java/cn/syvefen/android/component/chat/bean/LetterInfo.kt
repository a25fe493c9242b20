package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 一封信卡片的消息模型
 */
data class LetterInfo(
    var content: String? = null,
    //背景
    var background: String? = null,

    //双方资料卡瞬间个性签名
    var fromSignature: String? = null,
    var fromAvatarName: String? = null,
    //头像底色
    var fromAvatarColor: String? = null,
    var toSignature: String? = null,
    var toAvatarName: String? = null,
    //头像底色
    var toAvatarColor: String? = null
): Serializable
