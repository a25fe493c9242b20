/*
 * Keeps, per session id, an in-memory list of countable chat messages and turns it into
 * conversation round counts that are added to the roundCount value stored on each Conversation.
 * putImMessage and putImMessages feed the shared map and post a ComputeChatRoundEvent. The getters
 * walk a session's list counting sender changes and halve the result, so two changes make one
 * round. The clear methods empty a session's list and drop the buzz robot memory message;
 * clearCurrentConvEmMessagesFrom0 first folds the local rounds into roundCount.
 * isCanTriggerBuzzRequest combines the round total with a per-user close time and an expiry in
 * days read from config.
 */
package cn.syvefen.android.chat.utils

import android.text.TextUtils
import cn.syvefen.android.chat.bean.BuzzRobotBean
import cn.syvefen.android.chat.event.ComputeChatRoundEvent
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.utils.LogUtil
import cn.syvefen.android.utils.LogWithLine
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.AudioMsg
import cn.syvefen.imlib.msg.chat.ExpressionMsg
import cn.syvefen.imlib.msg.chat.ImgMsg
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.TextMsg
import cn.syvefen.imlib.msg.chat.VideoMsg
import cn.syvefen.imlib.utils.ListUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ConversationRecordUtil {
    /**
     * Maps sessionId to that session's countable messages, in arrival order since the last clear;
     * the concurrent map and copy-on-write lists let messages be added while a count iterates a
     * snapshot.
     */
    private var currentConvEmMessages: ConcurrentHashMap<String, CopyOnWriteArrayList<ImMessage>> = ConcurrentHashMap(10)

    /**
     * 私信发送次数加一并返回
     *
     * @param toUid toUserId
     */
    @JvmStatic
    fun addAndGetSendMsgCount(toUid: String): Int {
        val conversation = ImManager.getInstance().chatManager.getConversation(toUid)
        if (conversation == null) {
            LogWithLine.d(
                "ConversationRecordUtil",
                "getSendMsgCount conversation is null"
            )
            // Without a conversation nothing is stored and 0 is returned.
            return 0
        }
        // The counter lives in the conversation's ext info under sendMsgCount and is read, bumped
        // by one and written back, so a stored 2 becomes 3 and 3 is returned.
        val count = conversation.getIntExt("sendMsgCount") + 1
        conversation.putExtInfo("sendMsgCount", count)
        return count
    }

    /**
     * 判断关闭招呼后是否已超过配置的失效天数
     */
    private fun buzzTimeExpired(conversation: Conversation): Boolean {
        // The close time is stored per user, keyed by the encrypted user id plus buzzCloseTime; 0
        // means no close was recorded, which counts as expired.
        val closeBuzzTime = SKV.single().getLong(DataCenter.getUserIdEcpt() + "buzzCloseTime", 0)
        if (closeBuzzTime == 0L) {
            return true
        }
        // A missing config value also counts as expired.
        val configCenter =
            RingConfigCenter.getString("buzzExpiredDays") ?: return true
        val expiredDays: Int = try {
            configCenter.toInt()
        } catch (e: Exception) {
            // An unparsable value becomes 0 days, so any time elapsed since closing is enough.
            0
        }
        // Days are converted to milliseconds in Long arithmetic; for example 3 days gives
        // 259,200,000 ms.
        return System.currentTimeMillis() - closeBuzzTime > expiredDays * 24L * 3600 * 1000
    }

    /**
     * Delegates to clearCurrentConvEmMessagesFrom0, so the local rounds are saved before clearing.
     */
    @JvmStatic
    fun clearCurrentConvEmMessages(convsation: Conversation) {
        clearCurrentConvEmMessagesFrom0(convsation)
    }

    /**
     * 重置本地获取的会话轮次数据
     */
    @JvmStatic
    fun clearCurrentConvEmMessagesByNetwork(convsation: Conversation) {
        // Unlike clearCurrentConvEmMessagesFrom0, the local rounds are not saved first, so any
        // counted since the last clear are discarded.
        val conversationMessages = currentConvEmMessages[convsation.sessionId]
        conversationMessages?.clear()
        clearBuzzCacheMessage(convsation)
    }

    /**
     * 保存当前会话轮次后
     * 重置本地获取的会话轮次数据
     */
    @JvmStatic
    fun clearCurrentConvEmMessagesFrom0(convsation: Conversation) {
        // Must run before the list is cleared, since getRoundCountFrom0 reads it; an odd leftover
        // change is lost, so 3 local changes store only 1 extra round.
        convsation.putExtInfo("roundCount", getRoundCountFrom0(convsation))
        val conversationMessages = currentConvEmMessages[convsation.sessionId]
        conversationMessages?.clear()
        clearBuzzCacheMessage(convsation)
    }

    @JvmStatic
    fun <T> filterList(list: List<T>, filter: (T) -> Boolean): List<T> {
        // Returns a new list in the original order; an empty input gives an empty list.
        val filteredList = mutableListOf<T>()
        for (element in list) {
            if (filter(element)) {
                filteredList.add(element)
            }
        }
        return filteredList
    }

    /**
     * Returns the first message in cacheMsgs order that fails the predicate, or null when every
     * message passes or the cache is empty.
     */
    @JvmStatic
    fun Conversation.getFilterNotMessage(filter: (ImMessage) -> Boolean): ImMessage? =
            filterList(cacheMsgs) { item ->
                !filter(item)
            }.firstOrNull()

    @JvmStatic
    fun Conversation.getLastCustomFilterMessage(filter: (ImMessage) -> Boolean): ImMessage? {
        val allTypeMessages = this.cacheMsgs
        var limitedType: ImMessage? = null
        // Walks backwards so the last matching message in cache order wins; null if none match.
        for (i in allTypeMessages.size - 1 downTo 0) {
            if (filter(allTypeMessages[i])) {
                limitedType = allTypeMessages[i]
                break
            }
        }
        return limitedType
    }

    @JvmStatic
    fun getLetterValue(conversation: Conversation): String {
        return conversation.getStringExt("letterValue")
    }

    @JvmStatic
    fun getLocalRoundCountFrom0(conversation: Conversation): Int {
        var isUpdate = false
        val roundCount = conversation.getIntExt("roundCount")
        var localRoundCount = 0

        // Uses the same counting as getRoundCountNew: the first message counts as one, and each
        // later message from a sender other than the anchor counts and becomes the new anchor, so
        // A,A,B,A,B gives 4 and adds 2 rounds.
        val conversationMessages = currentConvEmMessages[conversation.sessionId]
        if (conversationMessages != null) {
            var lastMessage: ImMessage? = null
            var currentMsgType: Int
            for (imMessage in conversationMessages) {
                currentMsgType = imMessage.chatMessage.msgType
                if (lastMessage != null) {

                    if (lastMessage.from != imMessage.from) {
                        if (isAllowMsgType(imMessage)) {

                            localRoundCount++
                        }

                        isUpdate = true
                    }
                } else {
                    localRoundCount++
                    isUpdate = true
                }
                if (isUpdate) {
                    lastMessage = imMessage
                }
                isUpdate = false
            }
        }
        // Integer halving turns two sender changes into one round; A,B,A gives 3 and adds 1.
        return localRoundCount / 2 + roundCount
    }

    @JvmStatic
    fun getImMessageRoundCount(convsation: Conversation, currentCount: Int): Int {
        return getRoundCountNew(convsation, currentCount)
    }

    /**
     * Counts only the sender changes after the first message, with no halving offset. A local count
     * below 2 is added to roundCount as is (0 or 1), and otherwise halved first; for example, 5 adds 2.
     */
    @JvmStatic
    fun getMaskMessageRoundCount(convsation: Conversation?): Int {
        if (null == convsation) {
            return 0
        }
        val roundCount = convsation.getIntExt("roundCount")

        var localRoundCount = 0

        val conversationMessages = currentConvEmMessages[convsation.sessionId]
        if (conversationMessages != null) {
            var lastMessage: ImMessage? = null
            var currentMsgType: Int
            for (imMessage in conversationMessages) {
                currentMsgType = imMessage.chatMessage.msgType
                if (lastMessage != null) {

                    if (lastMessage.from != imMessage.from) {
                        if (isAllowMsgType(imMessage)) {
                            localRoundCount++
                        }
                    }
                }
                lastMessage = imMessage
            }
        }
        val run = localRoundCount
        return roundCount + if (run < 2) run % 2 else run / 2
    }

    @JvmStatic
    fun getMsgContentFromType(message: ImMessage): String {
        // Returns the text or media URL for the types handled here; any other type, including the
        // auto_reply JSON messages that still count toward rounds, yields an empty string.
        return when (message.chatMessage.msgType) {
            1 -> {
                //文本消息
                message.chatMessage.getMsgContent<TextMsg>().text
            }

            5 -> {
                //语音消息
                message.chatMessage.getMsgContent<AudioMsg>().url
            }

            4 -> {
                //视频消息
                message.chatMessage.getMsgContent<VideoMsg>().url
            }

            2 -> {
                //图片消息
                message.chatMessage.getMsgContent<ImgMsg>().imageUrl
            }

            7 -> {
                message.chatMessage.getMsgContent<ExpressionMsg>().imageUrl
            }

            else -> {
                ""
            }
        }
    }

    /**
     * 获取会话轮次总数
     */
    @JvmStatic
    fun getRoundCount(conversation: Conversation): Int {
        val roundCount = conversation.getIntExt("roundCount")
        // Adds the local rounds to the stored roundCount without writing anything back.
        return getImMessageRoundCount(conversation, roundCount)
    }

    @JvmStatic
    fun getRoundCountFrom0(conversation: Conversation): Int {
        return getRoundCountNew(conversation)
    }

    private fun  getRoundCountNew(
        conversation: Conversation,
        currentCount: Int,
    ): Int {
        var isUpdate: Boolean
        var localRoundCount = 0

        val conversationMessages = currentConvEmMessages[conversation.sessionId]
        if (conversationMessages != null) {
            var imClientMessage: ImMessage? = null
            for (imMessage in conversationMessages) {
                // Null until the first message is seen; afterwards it is the sender anchor that
                // later messages are compared against.
                if (imClientMessage != null) {
                    isUpdate = false
                    if (imClientMessage.from != imMessage.from) {
                        if (isAllowMsgType(imMessage)) {
                            localRoundCount++
                        }
                        isUpdate = true
                    }
                } else {
                    // The first message counts one on its own, so a single reply from the other
                    // side completes a round once halved.
                    localRoundCount++
                    isUpdate = true
                }
                if (isUpdate) {
                    imClientMessage = imMessage
                }
            }
        }
        // The base is passed in rather than read here, so callers choose it; base 2 with 5 local
        // changes returns 4.
        return currentCount + localRoundCount / 2
    }
    private fun getRoundCountNew(
        conversation: Conversation?
    ): Int {
        // A null conversation gives 0 instead of reading ext info.
        if (conversation == null) {
            return 0
        }
        return getRoundCountNew(conversation, conversation.getIntExt("roundCount"))
    }



    @JvmStatic
    fun isCanTriggerBuzzRequest(convsation: Conversation, limitMax: Int = 5): Boolean {
        // Inside the expiry window after the greeting was closed, no request is allowed.
        if (!buzzTimeExpired(convsation)) {
            return false
        }
        // Checking the stored count first skips scanning local messages when it already exceeds
        // the limit.
        val roundCount = convsation.getIntExt("roundCount")
        //大于limitMax轮 则不查询了
        if (roundCount > limitMax) {
            return false
        }
        // For example, limit 5, stored 4 and 3 local changes give 4 + 1 = 5, which still allows
        // the request.
        val newRoundCount = getImMessageRoundCount(convsation, roundCount)
        LogUtil.log("roundCount: $newRoundCount")
        //判断总轮次不超过limitMax(默认5轮)
        return newRoundCount <=limitMax
    }

    @JvmStatic
    fun putImMessage(message: ImMessage, conversation: Conversation?) {
        // Only countable types are stored, so every list in the map already passes isAllowMsgType.
        if (!isAllowMsgType(message)) {
            return
        }
        // A null conversation stores nothing and posts no event.
        conversation?.let {
            val sessionId = it.sessionId
            if (currentConvEmMessages.containsKey(sessionId)) {
                // An existing but empty list is replaced by a fresh one before adding.
                val conversationMessages = if (ListUtils.isEmpty(currentConvEmMessages[sessionId])) {
                    CopyOnWriteArrayList()
                } else {
                    currentConvEmMessages[sessionId]
                }
                conversationMessages?.add(message)
                currentConvEmMessages[sessionId] = conversationMessages!!
            } else {
                val conversationMessages = CopyOnWriteArrayList<ImMessage>()
                conversationMessages.add(message)
                currentConvEmMessages[sessionId] = conversationMessages
            }
            // Posted after the message is stored, so listeners recounting rounds see it.
            MartianEvent.post(ComputeChatRoundEvent(message))
        }
    }

    @JvmStatic
    fun putImMessages(messages: List<ImMessage>, conversation: Conversation?) {
        // Each message is filtered on its own and posts its own event, in list order.
        for (message in messages) {
            putImMessage(message, conversation)
        }
    }

    fun clearBuzzCacheMessage(conversation: Conversation) {
        // The buzz robot data is a JSON string in ext info whose sessionId field names the
        // in-memory message to remove; an empty string skips the parse.
        val data = conversation.getStringExt("buzzRobotData")

        if (!TextUtils.isEmpty(data)) {
            val oldBuzzData = GsonTool.jsonToEntity(data, BuzzRobotBean::class.java)
            conversation.removeMemoryMessage(oldBuzzData.sessionId)
        }
    }

    /**
     * 判断JsonMsg类型中是否存在会话轮次允许接收的消息类型
     */
    fun isAllowJsonType(message: ImMessage): Boolean {
        // Only JSON messages whose messageType is auto_reply count toward rounds.
        return message.chatMessage.msgType == 35 && "auto_reply" == message.chatMessage.getMsgContent<JsonMsg>().messageType
    }

    /**
     * 判断会话轮次是否允许接收的消息类型
     */
    fun isAllowMsgType(message: ImMessage): Boolean {
        // The allowed types are the five that getMsgContentFromType reads content from, plus the
        // auto_reply JSON case.
        val currentMsgType = message.chatMessage.msgType
        return currentMsgType == 1 || currentMsgType == 5 || currentMsgType == 4 || currentMsgType == 2 || currentMsgType == 7 || isAllowJsonType(
            message
        )
    }
}
