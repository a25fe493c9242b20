/*
 * Declares private-chat operations for other modules. The chat list and the limit check answer
 * through callbacks instead of return values, and every other function returns nothing.
 */
package cn.syvefen.android.chat.services

import cn.melvono.lib.ring_entity.chat.MetaPopChatInfo
import cn.quarolor.android.component.IComponentService
import cn.syvefen.android.chat.bean.ChatListBean

/**
 * Private-chat functions other modules reach through the router (MiddlePrivateChatServiceImpl).
 */
interface IMiddlePrivateChatService : IComponentService {

    fun addLocalLittleTipMessage(toUserId: String?, title: String?, url: String?, urlText: String?, source: String?)

    fun deleteSession(toUserId: String?)

    fun getChatList(type: Int, callback: (List<ChatListBean>) -> Unit)

    fun handleSubstituteCallMsg(targetUid: String, source: Int?)

    /**
     * resultCallback receives the Boolean answer; the nullable id and content are passed on as
     * given.
     */
    fun isUserLimited(toUserId: String?, content: String?, resultCallback: (Boolean) -> Unit)

    fun sendKneadFaceImageUsedMsg(toUserId: String?, content: String?)

    fun sendMetaPopMessage(toUserId: String?, info: MetaPopChatInfo?, source: String?)
}
