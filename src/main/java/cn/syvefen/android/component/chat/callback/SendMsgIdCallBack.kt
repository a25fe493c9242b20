/*
 * Callback that passes a message id string to whoever implements it.
 */
package cn.syvefen.android.component.chat.callback

/**
 * 说明: 发送msgId
 */
interface SendMsgIdCallBack {
    fun sendMsgId(msgId: String)
}
