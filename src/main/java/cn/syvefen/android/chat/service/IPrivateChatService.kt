/*
 * Declares the contract that callers outside the chat module code against, so a caller can depend
 * on this interface rather than on the implementing class. Most answers come back as return
 * values; the assistant status arrives through a callback.
 */
package cn.syvefen.android.chat.service

import android.content.Context

import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.chat.bean.ChatMsgBean
import cn.syvefen.android.chat.bean.SendResult
import cn.syvefen.android.chat.listener.OnClickConfirmListener

/**
 * The private-chat service that other components reach through the router ("/chat/privateService",
 * PrivateChatServiceImpl): invite prompt, assistant switch, bubbles, special chat ids and sending
 * private messages.
 */
interface IPrivateChatService : IComponentService {

    fun setInviteVPrompt(inviteVPrompt: String?)

    fun toggleIntelligentStatus(configName: String, status: String)

    /**
     * The status reaches the caller only through listener as an Int, so code that needs it has to
     * run inside the callback.
     */
    fun getIntelligentStatus(configName: String, listener: (Int) -> Unit)

    fun getExtraUnReadCount(): Int

    fun isMpChatId(userId: String): Boolean

    fun isMaskMatching(userId: String): Boolean

    fun goSuperStar(userId: String?)

    fun isGouDanUserId(userId: String?): Boolean

    fun inAiGoudanPage(shotScreen: Boolean): Boolean

    fun getChatBubble(): String

    fun setChatBubble(bubble: String)

    fun isMaskChat(context: Context): Boolean

    fun sendTextBubbleMessage(toChatUserId: String?, content: String?)

    fun updateConcernList()

    fun getForwardConfirmDialog(context: Context, text: String?, listener: OnClickConfirmListener)

    /**
     * Both send methods return their outcome at once as a SendResult. sendPrivateMsg takes a
     * nullable target and content map, while sendPersonalPrivateMsg needs a non-null target,
     * message type and ChatMsgBean.
     */
    fun sendPrivateMsg(toUserId: String?, contentMap: Map<String, Any?>?): SendResult

    fun sendPersonalPrivateMsg(toChatUserId: String, messageType: String, sendData: ChatMsgBean): SendResult
}
