/*
 * Loads a per-peer chat card and the free-chat rights count from BrarilioApiService, each in a
 * coroutine launched on GlobalScope with the main dispatcher. loadUserCard turns the card into a
 * local message, with the card serialized to JSON as its text body. A positive intimacy value is
 * stored on the conversation, and an intimacy-change event is posted. The card is then either
 * inserted at the top of the chat list or only written to the local database, depending on how
 * many messages the session already holds. loadUserCard needs the conversation to exist already,
 * or it does nothing.
 */
package cn.syvefen.android.component.chat.helper

import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.api.BrarilioApiService
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.database.ChatDbManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.TextMsg
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object IntimacyHandler {
    /**
     * Builds a send-direction chat message whose message id is "card_" plus the peer id, so every
     * card for the same peer carries the same id.
     */
    private fun createCardInfoMsg(content: String, userId: String): ImMessage {
        val textMsg = TextMsg(content)
        val chatMessage = ChatMessage.create(userId)
        chatMessage.setMsgType(27)
        chatMessage.setMsgContent(textMsg)
        val imMessage =
            ImMessage.createChatSendMsg(chatMessage, userId, "card_${userId}")
        imMessage.serverTime = 1
        imMessage.localTime = 1
        return imMessage
    }

    /**
     * When the rights count comes back non-null, it is converted with toInt and handed to the
     * fragment; a null result changes nothing.
     */
    @JvmStatic
    fun getFreeChatChance(conversationFragment: BaseConversationFragment) {
        GlobalScope.launch(Dispatchers.Main) {
            BrarilioApiService.getRightsCount()?.let {
                conversationFragment.updateFreeChatChance(it.toInt())
            }
        }
    }

    @JvmStatic
    fun loadUserCard(conversationFragment: BaseConversationFragment, toUser: ImUserBean) {
        // The userIdEcpt value is used for the service-account check and the card request, while
        // the id made from it by genUserIdFromEcpt keys the conversation and the message.
        val targetUserId: String = toUser.userIdEcpt
        if (HumanCustomerService.isHumanCustomerServiceAcc(targetUserId) ||
            conversationFragment.isStaff == "1"
        ) {
            return
        }
        val userId = DataCenter.genUserIdFromEcpt(toUser.userIdEcpt)
        // Without a local conversation there is nowhere to keep the intimacy value or the card, so
        // no request is made.
        val conversation =
            ImManager.getInstance().chatManager.getConversation(userId) ?: return
        GlobalScope.launch(Dispatchers.Main) {
            BrarilioApiService.getChatCardInfo(targetUserId)?.let {
                val json = GsonTool.entityToJson(it)
                val imMessage = createCardInfoMsg(json, userId)
                // The message count and the ext-info write run on IO, and the list changes switch
                // back to Main.
                withContext(Dispatchers.IO) {
                    val msgCount = ChatDbManager.getInstance().getMsgCount(conversation.sessionId)
                    "消息数： $msgCount"
                    // For example, an intimacy of "3.5" is stored and announced, while "0" or an
                    // empty value leaves the conversation's ext info untouched.
                    if (it.intimacy.isNotEmpty() && it.intimacy!!.toFloat() > 0) {
                        conversation.putExtInfo(
                            "intimacy",
                            it.intimacy
                        )
                        MartianEvent.post(EventMessage(EventAction.ACTION_INTIMACY_CHANGE))
                    }
                    // For example, a session with 5 messages gets the card at index 0 and the view
                    // refreshes. A session with 20 or more only has it saved to the local
                    // database, with no refresh.
                    if (msgCount < 20) {
                        //把个人信息卡片放在消息首位
                        withContext(Dispatchers.Main) {
                            conversation.addLocalMessage(0,
                                imMessage,
                                false)
                            conversation.updateMessage(imMessage)
                            conversationFragment.updateEmMessageListView()
                        }
                    } else {
                        ChatManager.getInstance().addLocalDb(imMessage, true)
                    }
                }
            }
        }
    }
}
