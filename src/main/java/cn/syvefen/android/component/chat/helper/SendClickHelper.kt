/*
 * Sends outgoing chat messages for shares and recommendations. sendPrivateMsg turns a loose
 * key-value map into a JsonMsg inside a type-35 chat message, sends it, recalculates intimacy and
 * posts a chat refresh event. The two sendRecommendMomentMsg overloads send a recommend_moment
 * JSON message at most once per recommendId. They enforce this through a string set stored in MMKV
 * under the key RecommendMomentBean: checkHasSent reads the set before sending, and saveSent adds
 * the id after sending.
 */
package cn.syvefen.android.component.chat.helper

import android.os.Bundle
import android.text.TextUtils
import cn.syvefen.android.chat.bean.RecommendMomentBean
import cn.syvefen.android.chat.bean.SendResult
import cn.syvefen.android.chat.utils.ServerMessageSender
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat
import cn.syvefen.android.component.chat.utils.MessageSender
import cn.syvefen.android.component.helper.ChatMessageManager
import cn.syvefen.android.utils.pack.RingMMKV
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.ChatMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import kotlin.jvm.JvmStatic

object SendClickHelper {

    /**
     * 是否已经触发过推荐
     */
    private fun checkHasSent(recommendId: String): Boolean {
        // An absent set is read as an empty HashSet, so an id that has never been stored reports
        // false.
        val set = RingMMKV.getMmkv().getStringSet("RecommendMomentBean", HashSet<String>())
        return null != set && set.contains(recommendId)
    }

    /**
     * 记录已经触发了
     *
     */
    private fun saveSent(recommendId: String) {
        // The set is read, extended and written back as a whole under the same key.
        var set = RingMMKV.getMmkv().getStringSet("RecommendMomentBean", HashSet<String>())
        if (null == set) {
            set = HashSet()
        }
        set.add(recommendId)
        RingMMKV.getMmkv().putStringSet("RecommendMomentBean", set)
    }


    /**
     * 发送私聊消息
     */
    @JvmStatic
    fun sendPrivateMsg(toUserId: String?, contentMap: Map<String, Any?>?): SendResult {
        // A missing user or map sends nothing and returns a failure with resultCode "1" and a
        // message that the type is unsupported.
        if (toUserId == null || contentMap == null) {
            return  SendResult(false).also {
                it.resultCode = "1"
                it.resultMsg = "不支持的消息类型"
            }
        }
        var messageType = contentMap["messageType"] as String? ?: ""
        // shareSource overrides messageType: 1 gives Invate_ChatRoom, 11 gives Invite_VideoParty
        // and 8 gives share_link; any other value, including 0 when the key is absent, keeps the
        // map's messageType or an empty string.
        when (contentMap["shareSource"] as Int? ?: 0) {
            1 ->messageType = "Invate_ChatRoom"
            11 -> messageType = "Invite_VideoParty"
            8 -> messageType = "share_link"
        }
        val plainMsg = JsonMsg(messageType)
        // Fallback notice asking the user to upgrade, for clients that cannot render this message
        // type.
        plainMsg.notice = "当前版本不支持该消息，请升级到最新版本"
        // roomName is written under both roomName and title; a title entry in the map is written
        // under title again further down.
        contentMap["roomName"]?.let {
            plainMsg.putExt("roomName", it.toString())
            plainMsg.putExt("title", it.toString())
        }
        contentMap["roomBg"]?.let {
            plainMsg.putExt("roomBg", it)
        }
        contentMap["roomId"]?.let {
            plainMsg.putExt("roomId", it)
        }
        contentMap["ucode"]?.let {
            plainMsg.putExt("ucode", it)
        }
        contentMap["roomAtmosphere"]?.let {
            plainMsg.putExt("roomAtmosphere", it)
        }
        // shareSource is always stored, as 0 when it is absent.
        plainMsg.putExt("shareSource", contentMap["shareSource"] as Int? ?: 0)
        contentMap["thumb"]?.let {
            // thumb is stored under both thumb and thumbImage.
            plainMsg.putExt("thumb", it)
            plainMsg.putExt("thumbImage", it)
        }
        contentMap["linkType"]?.let {
            // linkType must be an Int, because the value is cast before it is stored.
            plainMsg.putExt("linkType", it as Int)
        }
        contentMap["url"]?.let {
            plainMsg.putExt("url", it)
        }
        contentMap["title"]?.let {
            plainMsg.putExt("title", it)
        }
        contentMap["content"]?.let {
            plainMsg.putExt("content", it)
        }
        contentMap["manifest"]?.let {
            plainMsg.putExt("manifest", it)
        }
        contentMap["params"]?.let {
            plainMsg.putExt("params", it)
        }
        contentMap["ringUrl"]?.let {
            plainMsg.putExt("ringUrl", it)
        }
        contentMap["ownerId"]?.let {
            plainMsg.putExt("ownerId", it)
        }
        contentMap["relation_type"]?.let {
            plainMsg.putExt("relation_type", it)
        }

        //IM消息体
        val chatMessage = ChatMessage.create(toUserId)
        chatMessage.notice = "当前版本不支持该消息，请升级到最新版本"
        // Type 35 is also the only type RingMessageDigestHelper reads as JSON content.
        chatMessage.msgType = 35
        chatMessage.msgContent = plainMsg
        //发送消息体
        val imMessage = ImMessage.createChatSendMsg(chatMessage, toUserId)
        // Whatever sendMsg reports is not checked; success is returned once the intimacy update
        // and refresh event have been issued.
        ServerMessageSender.sendMsg(imMessage)
        ChatMessageManager.instance.calculateIntimacy(toUserId, 0)
        MartianEvent.post(EventRefreshChat())
        return SendResult(true)
    }

    /**
     * 发送推荐广场
     */
    @JvmStatic
    fun sendRecommendMomentMsg(arguments: Bundle?, toUID: String?, sender: MessageSender?): Boolean {
        // A null or empty recipient sends nothing.
        if (TextUtils.isEmpty(toUID)) {
            return false
        }
        val bean = arguments?.getSerializable("RecommendMomentBean")
        // The bean must be stored as a Serializable RecommendMomentBean under the key
        // RecommendMomentBean; anything else sends nothing.
        val recommendMomentBean = if(bean is RecommendMomentBean) bean else null
        if (null == recommendMomentBean) {
            return false
        }
        // A null recommendId is treated as "", so all beans without an id share one entry, and
        // only the first of them is ever sent.
        if (checkHasSent(recommendMomentBean.recommendId ?: "")) {
            return false
        }
        // With no sender, the static sender is used; otherwise the given sender's instance method
        // sends the message.
        if (null == sender) {
            MessageSender.sendStaticObjJsonMsg(toUID, "recommend_moment", recommendMomentBean)
        } else {
            sender.sendObjJsonMsg(toUID, "recommend_moment", recommendMomentBean)
        }
        // The id is recorded only after a send call, so a bean that was rejected earlier can be
        // tried again later.
        saveSent(recommendMomentBean.recommendId?: "")
        return true
    }

    /**
     * 支持外层发
     */
    fun sendRecommendMomentMsg(toUID: String, bean: RecommendMomentBean): Boolean {
        if (checkHasSent(bean.recommendId?: "")) {
            return false
        }
        MessageSender.sendStaticObjJsonMsg(toUID, "recommend_moment", bean)
        saveSent(bean.recommendId ?: "")
        return true
    }

}
