package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * @param msgContent 消息内容
 * @param pBuzz 动态内容
 * @param replyMsg 回复文字
 * @param msgType 消息类型，1:文本消息 ，2：图片，3：礼物，4：公频，5：心情，6：文本消息，7：位置，8：表情，9：@消息，10 :卡片消息  13: 语音消息 ; 沟搭 唯一的类型是 文本信息 = 1
 * @param buzzType 动态类型，1:文本,2: 图片，3：创建视频，5：匹配照
 * @param docId 消息签名id
 * @param type 1 ：透传 2: 原始
 * @param toUserId 回复的用户id
 */
data class AssociateItemBean(
    var msgContent: String? = null,
    var pBuzz: String? = null,
    // -----------------以下是构建瞬间的扩展字段
    var replyMsg: String? = "",
    var msgType: String? = "",
    var docId: String? = "",
    var type: Int = 0,
    var buzzType: Int = 0,
    var toUserId: String? = "",
) : Serializable
