package cn.syvefen.android.component.chat.conversation

import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager

object ConversationList {
    @JvmStatic
    fun hasSendMsg(conversation: Conversation?): Boolean {
        // A null conversation counts as not having sent anything.
        return if (conversation == null) {
            false
        } else when (ImManager.getInstance().chatManager.getSendCount(conversation.sessionId, conversation.chatType)) {
            // Two or more sent messages count; zero returns false.
            0 -> false
            // a single sent message counts unless it is the card message
            1 -> {
                conversation.getMessage("card_" + conversation.toUserId) == null
            }
            else -> true
        }
    }
}
