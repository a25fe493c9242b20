package cn.syvefen.imlib.msg.chat

import java.io.Serializable

/**
 * The message body as a Kotlin property: ChatMessage's getMsgContent/setMsgContent are generic
 * Java methods, which Kotlin does not expose as the `msgContent` property its callers use.
 */
var ChatMessage.msgContent: Serializable?
    get() = getMsgContent<Serializable>()
    set(value) {
        setMsgContent(value)
    }
