/*
 * Keeps a shared last message and a Runnable that sends that message's chatMsg extra to the
 * relation-policy API on a coroutine.
 */
package cn.syvefen.android.component.chat.business

import cn.syvefen.android.component.chat.api.IncreaseApiService
import cn.syvefen.imlib.msg.ImMessage

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RelationPolicyHandler {
    var lastMessage: ImMessage? = null
    val runnable = Runnable {
        // Nothing is sent until lastMessage is set; this guards the !! read below.
        if (lastMessage == null) {
            return@Runnable
        }
        val chatMsg = lastMessage!!.pushMessage
            .getExt("chatMsg")
        // launch returns at once, so the Runnable's thread does not wait for the API call.
        GlobalScope.launch { IncreaseApiService.relPolicyChatMsg(chatMsg) }
    }

    @JvmStatic
    fun processCmdMsg(message: ImMessage) {
    }
}
