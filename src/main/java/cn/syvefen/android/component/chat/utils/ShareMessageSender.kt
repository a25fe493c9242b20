/*
 * Builds chat messages that share posts, user cards, links, topics and invitations with one user,
 * and only shares into a group chat after a server limit check passes. Each public entry point
 * picks a message type and content from its input. It wraps a ChatMessage into an ImMessage with
 * ImMessage.createChatSendMsg and passes that on. Most paths end in sendMessage, which sends
 * through the IM chat manager, or only plays the send sound and shows the success toast when
 * ServerMessageSender has already sent the message. The object holds no state, and the group path
 * reports its outcome later through MsgCallback.
 */
package cn.syvefen.android.component.chat.utils

import android.text.TextUtils
import cn.syvefen.android.chat.bean.UserConversation
import cn.syvefen.android.chat.utils.ServerMessageSender
import cn.syvefen.android.chatroom.bean.LimitCheckModel
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.client.component.middle.platform.utils.audio.play.SoundManager
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.RePostMsg
import cn.syvefen.imlib.msg.chat.ShareTagMsg
import cn.syvefen.imlib.msg.chat.StringMsg
import cn.syvefen.imlib.msg.chat.UserCardMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.ToastUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.widget.toast.MateToast
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

object ShareMessageSender {
    //发送帖子消息
    fun sendPostMessage(post: Post, toChatUserId: String) {
        // Music-story posts take the JSON-message route and return early, so they never reach
        // ServerMessageSender.
        if (Media.MUSIC_STORY.equals(post.type)) {
            sendMusicStoryPostMessage(toChatUserId, post)
            return
        }

        // The whole post is serialized into the message body. Only postIdEcpt goes into the
        // transport extras, as JSON under MSG_TRANS_DATA, tagged with MSG_TYPE_KEY "POST".
        val msgContent2 = StringMsg(GsonUtils.entityToJson(post))
        val msg = ChatMessage.create(toChatUserId)
        msg.msgContent = msgContent2
        msg.msgType = 32
        val map = mutableMapOf<String, Any>()
        map["postIdEcpt"] = post.postIdEcpt
        msg.putTransExt("MSG_TYPE_KEY", "POST")
        msg.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(map))

        val send = ImMessage.createChatSendMsg(msg, toChatUserId)
        // ServerMessageSender does the sending here, so sendMessage gets realSend false and skips
        // a second send through the IM chat manager; it only plays the sound and shows the toast.
        ServerMessageSender.sendMsg(send)
        sendMessage(send, false)
    }

    /**
     * 分享成功
     * @param send 需要发送的消息
     * @param realSend 是否真实发送消息
     */
    private fun sendMessage(
        send: ImMessage, realSend: Boolean = true
    ) {
        // realSend defaults to true, so callers that leave it out send through the IM chat
        // manager. The sound and toast run in both cases, and nothing here waits for a delivery
        // result.
        if (realSend) {
            ImManager.getInstance().getChatManager().sendMessage(send)
        }
        //播放音效
        SoundManager.getInstance().playSendMessage()
        ToastUtils.show("分享成功")
    }
    /**
     * 发送帖子消息
     */
    private fun sendMusicStoryPostMessage(toChatUserId :String, post: Post) {
        // Sends the post as JSON under the key "share_music_post" with msgType 35. The notice text
        // is attached for clients that cannot show this content.
        val json = GsonTool.entityToJson(post)
        val jsonMsg =
            JsonMsg("share_music_post", json)

        val msg = ChatMessage.create(toChatUserId)
        msg.msgType = 35
        msg.msgContent = jsonMsg
        msg.notice = "当前版本不支持该消息，请升级到最新版本"
        val shareMessage = ImMessage.createChatSendMsg(msg, toChatUserId)
        sendMessage(shareMessage)
    }

    /**
     * 发送帖子消息2
     */
    private fun sendMusicStoryPostMessageNew(toChatUserId :String, post: ChatShareInfo) {
        // Differs from sendMusicStoryPostMessage in its JsonMsg key and in serializing the whole
        // ChatShareInfo rather than only the Post.
        val json = GsonTool.entityToJson(post)
        val jsonMsg =
            JsonMsg("share_musicstory_post", json)

        val msg = ChatMessage.create(toChatUserId)
        msg.msgType = 35
        msg.msgContent = jsonMsg
        msg.notice = "当前版本不支持该消息，请升级到最新版本"
        val shareMessage = ImMessage.createChatSendMsg(msg, toChatUserId)
        sendMessage(shareMessage)
    }

    fun sendShareMessage(shareInfo: ChatShareInfo, toChatUserId: String) {
        // shareType picks the message kind. Values other than 0 to 4 fall into the empty else
        // branch and send nothing.
        when (shareInfo.shareType) {
            0 -> {
                //转发
                val msg = ChatMessage.create(toChatUserId)
                msg.msgType = 6
                val msgContent4 = RePostMsg().apply {
                    // Empty content becomes "". Otherwise the literal officialTag open and close
                    // markers are stripped, so "<officialTag>Hi</officialTag>" becomes "Hi", while
                    // officialTag itself is copied as a separate field.
                    content = shareInfo.content.let {
                        if (TextUtils.isEmpty(it)) ""
                        else it.replace("<officialTag>".toRegex(), "")
                            .replace("</officialTag>".toRegex(), "")
                    }
                    userSignature = shareInfo.userSignature
                    userAvatarColor = shareInfo.userAvatarColor
                    userAvatarName = shareInfo.userAvatarName
                    // A null type is stored as "" rather than as null.
                    type = shareInfo.type?.name ?: ""
                    url = shareInfo.url
                    postId = shareInfo.postId.toLong()
                    officialTag = shareInfo.officialTag
                }


                msg.msgContent = msgContent4
                sendMessage(ImMessage.createChatSendMsg(msg, toChatUserId))
            }
            1 -> {
                //用户名片
                val msg = ChatMessage.create(toChatUserId)
                msg.msgType = 10
                val msgContent = UserCardMsg().apply {
                    postCount = shareInfo.postCount
                    useDayNum = shareInfo.userDayTime
                    userAvatarColor = shareInfo.userAvatarColor
                    userAvatarName = shareInfo.userAvatarName
                    // The card carries the user id that DataCenter derives from userIdEcpt, not
                    // the encrypted form.
                    userId = DataCenter.genUserIdFromEcpt(shareInfo.userIdEcpt)
                    userSignature = shareInfo.userSignature
                }

                msg.msgContent = msgContent
                sendMessage(ImMessage.createChatSendMsg(msg, toChatUserId))
            }
            2 -> {
                //链接分享
                if (shareInfo.type == MediaType.LINK) {
                    MessageSender.sendLinkShareMessage(
                        shareInfo.title,
                        shareInfo.desc,
                        shareInfo.thumbUrl,
                        shareInfo.linkUrl,
                        toChatUserId,
                        "",
                        "",
                        shareInfo.linkType,
                        shareInfo.businessType,
                        shareInfo.shareOutContent
                    )
                }
            }
            3 -> {
                //话题
                //分享一个话题信息
                val msg = ChatMessage.create(toChatUserId)
                msg.msgType = 31
                //发送内容数据，如果需要其他消息内容，在此处添加
                msg.extMap["seeCountStr"] = shareInfo.shareContent
                msg.extMap["postCountStr"] = shareInfo.shareTitle
                msg.extMap["coverImgUrl"] = shareInfo.shareImgUrl
                msg.msgContent = ShareTagMsg(shareInfo.tagId,shareInfo.tagName)

                val shareMessage = ImMessage.createChatSendMsg(msg, toChatUserId)
                sendMessage(shareMessage)
            }
            4 -> {
                //亮钻邀请
                val jsonMsg = JsonMsg("glitter_invite_gift")
                // The same thumbnail URL is written under three keys: thumb, thumbImage and
                // thumbUrl.
                jsonMsg.putExt("thumb", shareInfo.thumbUrl)
                jsonMsg.putExt("thumbImage", shareInfo.thumbUrl)
                jsonMsg.putExt("thumbUrl", shareInfo.thumbUrl)
                jsonMsg.putExt("title", shareInfo.title)
                jsonMsg.putExt(
                    "content",
                    shareInfo.content
                )
                val msg = ChatMessage.create(toChatUserId)
                msg.msgType = 35
                msg.msgContent = jsonMsg
                msg.notice = "[当前版本过低，请升级版本查看新消息]"
                val shareMessage = ImMessage.createChatSendMsg(msg, toChatUserId)
                // This branch sends directly instead of through sendMessage, so it plays no sound
                // and shows no toast. It posts EventRefreshChat afterwards.
                ImManager.getInstance().getChatManager().sendMessage(shareMessage)
                MartianEvent.post(EventRefreshChat())
            }
            else -> {

            }

        }
    }

    /**
     * 发送群消息
     * @shareInfo 分享信息
     * @userConversation 分享的群聊
     * @msgCallback 发送结果回调回调
     */
    fun sendGroupMultiplyTypeMsg(
        shareInfo: ChatShareInfo,
        userConversation: UserConversation,
        msgCallback: MultipleMsgSender.MsgCallback
    ) {
        // The share only happens after the server limit check. On error the message is shown as a
        // toast and msgCallback is not called.
        GroupChatApiService.userLimitCheck(object : SimpleHttpCallback<LimitCheckModel>() {
            override fun onError(code: Int, errorMsg: String?) {
                super.onError(code, errorMsg)
                MateToast.showToast(errorMsg)
            }

            override fun onNext(model: LimitCheckModel?) {
                model?.let {
                    // The friendly flag is stored per user, under the encrypted user id plus
                    // "is_friendly", before any branch runs. It is saved even when the share is
                    // refused.
                    SKV.single().putBoolean(DataCenter.getUserIdEcpt() + "is_friendly", it.friendly)
                    // Two checks refuse the share, each showing the server's content and calling
                    // onResult(false): friendly is set, or the limit type is HAIWAI or TEENAGER. A
                    // null model leads to no callback.
                    if (it.friendly) {
                        MateToast.showToast(it.content)
                        msgCallback.onResult(false)
                        return
                    } else if (it.userLimitType == LimitCheckModel.HAIWAI ||
                        it.userLimitType == LimitCheckModel.TEENAGER) {
                        MateToast.showToast(it.content)
                        msgCallback.onResult(false)
                        return
                    }
                    // GroupMsgSender sends to the IM group id as a string. onResult(true) follows
                    // right after the hand-off, not after delivery.
                    GroupMsgSender.sendMultiplyTypeMsg(userConversation.imGroup.groupId.toString(),shareInfo)
                    msgCallback.onResult(true)
                }
            }
        })


    }

    //发送分享信息中的帖子消息
    fun sendPostMessage(shareInfo: ChatShareInfo, toChatUserId: String) {
        // Follows the same flow as the Post overload, except that a music-story post is sent as
        // the whole ChatShareInfo through sendMusicStoryPostMessageNew.
        val post = shareInfo.post
        if (Media.MUSIC_STORY.equals(post.type)) {
            sendMusicStoryPostMessageNew(toChatUserId, shareInfo)
            return
        }

        val msgContent2 = StringMsg(GsonUtils.entityToJson(post))
        val msg = ChatMessage.create(toChatUserId)
        msg.msgContent = msgContent2
        msg.msgType = 32
        val map = mutableMapOf<String, Any>()
        map["postIdEcpt"] = post.postIdEcpt
        msg.putTransExt("MSG_TYPE_KEY", "POST")
        msg.putTransExt("MSG_TRANS_DATA", GsonUtils.entityToJson(map))

        val send = ImMessage.createChatSendMsg(msg, toChatUserId)
        ServerMessageSender.sendMsg(send)
        sendMessage(send, false)
    }


}
