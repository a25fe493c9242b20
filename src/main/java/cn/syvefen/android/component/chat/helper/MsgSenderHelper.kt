/*
 * Sends the peer id of outgoing messages to processNewMsgSend2UserId from two sources: ImManager's
 * send-status listener when a send is intercepted, and ServerMessageSender's send callbacks.
 * initSenderHelper connects both sources.
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.android.chat.utils.ServerMessageSender
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.listener.ImMessageSendStatusListener
import cn.syvefen.imlib.msg.ImMessage

object MsgSenderHelper {
    var callback: ImMessageSendStatusListener = object : ImMessageSendStatusListener {

        // This handler only forwards the peer id and always returns false.
        override fun onInterceptSendAndFail(imMessage: ImMessage): Boolean {
            processNewMsgSend2UserId(imMessage.otherId)
            return false
        }

        override fun listenerSource(): String {
            return "MsgSenderHelper"
        }
    }

    fun initSenderHelper() {
        ImManager.getInstance().addMsgSendStatusListener(callback)
        // A fresh anonymous callback is added on every call, so calling initSenderHelper more than
        // once puts more than one entry on this list.
        ServerMessageSender.getSendMsgCallbacks().add(object : ServerMessageSender.SendMsgCallback {

            // A null message passes a null id on.
            override fun onSendMsg(imMessage: ImMessage?) {
                processNewMsgSend2UserId(imMessage?.otherId)
            }
        })
    }

    internal fun processNewMsgSend2UserId(targetUserId: String?) {
    }

    private fun processUserInfo(targetUserId: String?) {
    }
}
