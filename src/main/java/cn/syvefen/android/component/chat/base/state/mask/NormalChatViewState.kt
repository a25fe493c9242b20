package cn.syvefen.android.component.chat.base.state.mask

import cn.syvefen.android.component.chat.base.state.IChatViewState
import cn.syvefen.android.component.chat.base.viewmodel.NormalChatConversationViewModel
import cn.syvefen.android.component.chat.event.MaskGameFloatChangeEvent
import cn.syvefen.android.component.chat.fragment.ConversationFragment
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent

/**
 * State of an ordinary private chat. Its views (background, input, list) are the conversation
 * fragment's own, so binding adds nothing; it only opens the guess-game float window of the chat.
 */
class NormalChatViewState(
    val conversationFragment: ConversationFragment
) : IChatViewState<NormalChatConversationViewModel, ConversationFragment>(conversationFragment) {

    override fun createViewModel(): Class<NormalChatConversationViewModel> = NormalChatConversationViewModel::class.java

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onDestory() {
    }

    /**
     * Shows the guess-game float of this chat, as the game does when its stored float flag is set.
     */
    fun showNormalFloatWindow() {
        val userId = toChatUserId ?: return
        MartianEvent.post(MaskGameFloatChangeEvent(true, false, userId))
    }

    companion object {
        /**
         * Set when a mask-chat question is started (PrivateChatService); shared by every chat.
         */
        var maskQuesion = false

        var maskQuesionAgain = false
    }
}
