/*
 * Serves other modules, through a router path, with private-chat actions: adding local tip
 * messages, sending meta-pop messages, deleting conversations, loading friend or no-reply lists,
 * and sending automatic free video call invites. Both message-sending paths end in
 * uploadConversationSource. That helper uses the conversation's "chatUploadSource" extra as a
 * marker, so the source is reported at most once for each conversation that exists. List loading
 * runs on the IO dispatcher and returns its result only through the caller's callback.
 */
package cn.syvefen.android.component.chat.service

import android.content.Context
import android.text.TextUtils

import cn.melvono.lib.ring_entity.chat.MetaPopChatInfo
import cn.melvono.lib.ring_interface.main.IFlutterService
import cn.quarolor.android.component.RingRouter
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.chat.bean.ChatListBean
import cn.syvefen.android.chat.services.IMiddlePrivateChatService
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.api.IChatUserApi
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.bean.CommonTiTypeEnum
import cn.syvefen.android.component.chat.bean.CommonTipTextBean
import cn.syvefen.android.component.chat.helper.AutoFreeVideoCall
import cn.syvefen.android.component.chat.helper.FriendListHelper
import cn.syvefen.android.component.chat.utils.ChatDomainUtils
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack
import cn.syvefen.android.utils.FreeVideoCallInvite
import cn.syvefen.android.utils.LogWithLine
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Router(path = "/chat/middlePrivateService")
class MiddlePrivateChatServiceImpl : IMiddlePrivateChatService {

    /**
     * Returns early when the conversation already has a non-empty "chatUploadSource". The marker
     * is written without waiting for any response, because a null callback is passed. If no
     * conversation exists for the id, the upload still runs but no marker is stored, so later
     * calls upload again.
     */
    private fun uploadConversationSource(toUserId: String?, source: String?) {
        if (toUserId.isNullOrEmpty() || source.isNullOrEmpty()) return

        val conversation: Conversation? = ImManager.getInstance().chatManager.getConversation(toUserId)
        var chatUploadSource = conversation?.getStringExt("chatUploadSource")
        if (!TextUtils.isEmpty(chatUploadSource)) return

        // The target user id is encrypted with genUserIdEcpt before it goes into the request; the
        // source string is sent as given.
        ChatDomainUtils
            .getChatUserDomain()
            .toSubscribe(
                ChatDomainUtils
                    .getChatUserDomain()
                    .service(IChatUserApi::class.java)
                    .uploadMaskedMatchSource(
                        DataCenter.genUserIdEcpt(toUserId),
                        source
                    ),
                null
            )
        conversation?.putExtInfo("chatUploadSource", source)
    }

    /**
     * Needs a non-empty user id and title, and url and urlText may be null. The bean is serialized
     * to JSON and stored as a local BUBBLE_COOL tip. The source is reported only if it is
     * non-empty.
     */
    override fun addLocalLittleTipMessage(toUserId: String?, title: String?, url: String?, urlText: String?, source: String?) {
        if (toUserId.isNullOrEmpty() || title.isNullOrEmpty()) return

        val bean = CommonTipTextBean()
        bean.title = title
        bean.url = url
        bean.urlText = urlText
        bean.type = CommonTiTypeEnum.BUBBLE_COOL.type
        MessageSender.addLocalLittleTipMessage(toUserId, GsonTool.entityToJson(bean))

        uploadConversationSource(toUserId, source)
    }


    /**
     * Deletes the conversation locally, then asks the Flutter service, if the router resolves one,
     * to refresh.
     */
    override fun deleteSession(toUserId: String?) {
        if (toUserId.isNullOrEmpty()) {
            return
        }
        ImManager.getInstance().chatManager.deleteConversationById(toUserId)

        toUserId.replace(DataCenter.getUserId(), "")
        val service = RingRouter.instance().service(IFlutterService::class.java)
        service?.notifyFlutterRefresh()
    }

    override fun init(context: Context?) {
    }

    /**
     * GlobalScope ties the work to no lifecycle, and the callback runs on an IO thread, not on the
     * caller's thread. Type 1 reads the local friend list, 2 the network friend list and 3 the
     * no-reply list. Any other value returns an empty list.
     */
    override fun getChatList(type: Int, callback: (List<ChatListBean>) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            when (type) {
                1 -> {
                    // The two perf events bracket the local read with wall-clock timestamps, so
                    // their difference gives the time the read took.
                    LYBTrack.onPerfEvent(
                        "PrivateChat", "getChatListCallTime",
                        System.currentTimeMillis().toString()
                    )
                    val friendList = FriendListHelper.getFriendListFromLocal()
                    if (friendList.isNullOrEmpty()) {
                    }
                    LYBTrack.onPerfEvent(
                        "PrivateChat", "getChatListReturnTime",
                        System.currentTimeMillis().toString()
                    )
                    callback.invoke(friendList)
                }

                2 -> {
                    val friendList = FriendListHelper.getFriendListFromNetwork()
                    if (friendList.isNullOrEmpty()) {
                    } else {
                        for (friend in friendList) {
                            "getFriendList: ${friend.nickname}"
                        }
                    }
                    callback.invoke(friendList)
                }

                3 -> {
                    LogWithLine.d("MiddlePrivateChat", "getChatList: 待我回复列表")
                    val picChatList = FriendListHelper.getNoReplyListFromNetwork()
                    if (picChatList.isNullOrEmpty()) {
                    } else {
                        for (chat in picChatList) {
                            "getChatList: ${chat.nickname}"
                        }
                    }
                    callback.invoke(picChatList)
                }

                else -> callback.invoke(emptyList())
            }
        }
    }

    override fun handleSubstituteCallMsg(targetUid: String, source: Int?) {
        LogWithLine.d("handleSubstituteCallMsg", "handleSubstituteCallMsg targetUid:$targetUid source:$source")
        // Leaves without inviting when source is null or FreeVideoCallInvite refuses this target
        // and source.
        if (!(source != null && FreeVideoCallInvite.isFemaleUserCanSendInvite(targetUid, source))) return
        val encryptedUserId = DataCenter.genUserIdEcpt(targetUid)
        AutoFreeVideoCall.autoSendFreeVideoCall(encryptedUserId, source)
    }

    /**
     * Reports false for an empty id and for an id that MpChatViewState recognizes as an Mp chat
     * id.
     */
    override fun isUserLimited(toUserId: String?, content: String?, resultCallback: (Boolean)->Unit) {
        if (toUserId.isNullOrEmpty()) {
            resultCallback(false)
            return
        }
        if (MpChatViewState.isMpChatId(toUserId)) {
            resultCallback(false)
            return
        }
    }

    override fun sendKneadFaceImageUsedMsg(toUserId: String?, content: String?) {
        MessageSender.sendKneadFaceImageUsedMsg(toUserId, content)
    }

    /**
     * Every input must be present: user id, info, its owner id, its content and the source. If any
     * is null or empty, nothing is sent and nothing is uploaded.
     */
    override fun sendMetaPopMessage(toUserId: String?, info: MetaPopChatInfo?, source: String?) {
        if (toUserId.isNullOrEmpty() || info == null) return
        if (info.ownerUserEcptId.isNullOrEmpty() ||
            info.content.isNullOrEmpty()
        ) {
            return
        }
        if (source.isNullOrEmpty()) return

        MessageSender.sendMetaPopMessage(info, toUserId)
        uploadConversationSource(toUserId, source)
    }
}
