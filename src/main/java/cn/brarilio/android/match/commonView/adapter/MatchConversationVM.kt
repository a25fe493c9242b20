/*
 * Holds the message list of a match conversation. loadMsg asks the conversation for messages of a
 * fixed set of types and publishes the callback's results through messagesLiveData for observers.
 */
package cn.brarilio.android.match.commonView.adapter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage

class MatchConversationVM : ViewModel() {

    val messagesLiveData: MutableLiveData<List<ImMessage>> by lazy {
        MutableLiveData<List<ImMessage>>()
    }

    /**
     * Setting value on a LiveData must happen on the main thread, so this relies on the callback
     * arriving there.
     */
    fun loadMsg(conversation: Conversation) {
        // message types to load
        conversation.loadMsgsByTypeDown(
            "", 0, 1,
            listOf(1, 2, 7, 5, 8, 35, 13, 4)
        ) { results ->
            messagesLiveData.value = results
        }
    }

}
