/*
 * Conversation view model for ordinary chats, adding nothing to its base.
 */
package cn.syvefen.android.component.chat.base.viewmodel

import android.app.Application

class NormalChatConversationViewModel(app: Application) : BaseConversationViewModel(app) {
}
