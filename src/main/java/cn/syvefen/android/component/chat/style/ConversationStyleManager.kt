/*
 * Picks the IStyleProcess for a conversation by working out a style number for the peer, then
 * returns a cached process for that peer and style, creating one on first use. The HunDan process
 * serves one style and the Normal process serves every other style. Entries are never removed.
 */
package cn.syvefen.android.component.chat.style

import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager

import java.util.HashMap

import kotlin.jvm.JvmStatic

object ConversationStyleManager {

    /**
     * Outer key is the peer id (null ids are written under ""), inner key is the style number, and
     * the value is the process reused on later calls.
     */
    private val conversationStyleProcessMap = hashMapOf<String, HashMap<Int, IStyleProcess>>()

    @JvmStatic
    fun getConversationStyleProcess(toUserId: String?, conversation: Conversation): IStyleProcess {
        // A missing user gets a fresh inner map, and it is stored back in the branch below.
        val map = conversationStyleProcessMap[toUserId] ?: hashMapOf()
        val style = getConversationStyle(toUserId, conversation)
        return when (style) {
            CONVERSATION_STYLE_HUNDAN -> {
                val process = map[style] ?: HunDanConversationStyleProcess()
                map[style] = process
                conversationStyleProcessMap[toUserId ?: ""] = map
                process
            }

            else -> {
                val process = map[style] ?: NormalConversationStyleProcess()
                map[style] = process
                conversationStyleProcessMap[toUserId ?: ""] = map
                process
            }

        }


    }

    private const val CONVERSATION_STYLE_NORMAL = 0

    private const val CONVERSATION_STYLE_HUNDAN = 4

    /**
     * A null or empty id gives the normal style without a conversation lookup.
     */
    fun getConversationStyle(toUserId: String?, conversation: Conversation): Int {
        if (toUserId == null || toUserId.isEmpty()) {
            return CONVERSATION_STYLE_NORMAL
        }
        // This local shadows the conversation parameter, so the style comes from ImManager's
        // stored conversation for the id.
        val conversation = ImManager.getInstance().chatManager.getConversation(toUserId)
        if (conversation == null) {
            return CONVERSATION_STYLE_NORMAL
        } else {
            // The stored "CONVERSATION_STYLE" value is read but has no branch of its own, so the
            // result depends only on toUserId: the one listed id gives HUNDAN and any other gives
            // NORMAL.
            return when (conversation.getIntExt("CONVERSATION_STYLE")) {
                else -> {
                    when (toUserId) {
                        "204268300" -> CONVERSATION_STYLE_HUNDAN
                        else -> CONVERSATION_STYLE_NORMAL
                    }
                }
            }
        }
    }
}
