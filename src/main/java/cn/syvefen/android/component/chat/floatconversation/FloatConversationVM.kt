/*
 * Holds LiveData for the floating conversation's recent messages and its peer user, each filled
 * from an asynchronous callback.
 */
package cn.syvefen.android.component.chat.floatconversation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.adapter.IMUserProvider
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage

class FloatConversationVM : ViewModel() {
    val messagesLiveData: MutableLiveData<List<ImMessage>> by lazy {
        MutableLiveData<List<ImMessage>>()
    }

    val userLiveData: MutableLiveData<ImUserBean> by lazy {
        MutableLiveData<ImUserBean>()
    }

    /**
     * Loads up to 20 messages of the listed types from an empty anchor and replaces the whole
     * list; assigning value requires the callback to arrive on the main thread.
     */
    fun loadMsg(conversation: Conversation) {
        conversation.loadMsgsByTypeUp("", 0, 20, listOf(1, 2, 7, 5, 8, 12, 13, 4)) { msg ->
            messagesLiveData.value = msg
        }
    }


    /**
     * Publishes whatever IMUserProvider returns for toChatUserIdEcpt and ignores the callback's
     * second value.
     */
    fun refreshUserInfo(
        conversation: Conversation,
        toChatUserIdEcpt: String
    ) {
        IMUserProvider.getUser(toChatUserIdEcpt) { imUserBean, _ ->
            userLiveData.value = imUserBean
        }
    }
}
