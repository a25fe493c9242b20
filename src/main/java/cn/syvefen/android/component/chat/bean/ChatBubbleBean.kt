/*
 * Holds a chat bubble's nullable string fields, which start as null and are set after
 * construction.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 聊天气泡
 */
class ChatBubbleBean : Serializable{
    var itemIdentity: String? = null
    var commodityUrl: String? = null
    var commodityName: String? = null
    var extAttributes: String? = null
}
