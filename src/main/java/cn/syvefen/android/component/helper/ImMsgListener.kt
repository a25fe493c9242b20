/*
 * Callback contract for chat events: group, single and command messages arrive separately, plus
 * chat-status and UI-refresh notifications. Single-chat and command callbacks return a Boolean to
 * their caller.
 */
package cn.syvefen.android.component.helper

import cn.syvefen.imlib.msg.ImMessage

/**
 * 1. 群聊消息的监听
 * 2. 单聊消息的监听
 * 3. 收到cmd消息
 * 4. 更新聊天ui的状态
 * 5. 刷新ui的状态
 */
interface ImMsgListener {

    fun onGroupChatMsgListener(imMessage: ImMessage)

    fun onSingleChatMsgListener(message: ImMessage) : Boolean

    fun onReceiveCmdMessage(imMessage: ImMessage,content:Any) : Boolean

    fun onUpdateChatStatus()

    fun onRefreshUi()

}
