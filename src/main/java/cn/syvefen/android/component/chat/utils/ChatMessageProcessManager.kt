/*
 * Feeds received and sent private-chat IM messages through the chat business handlers.
 * initMessageListener and initSendMessageListen each register a listener with ImManager. Received
 * chat batches go through processChatMsgsReceive, which runs processChatMsgReceive on every
 * message and then refreshes the list. Command messages are handled one at a time, and a
 * "delete_chat" push removes the conversation and posts a refresh on the main thread.
 * processChatMsgReceiveOnColdStartUp loads all conversations and replays their unread messages
 * through the same per-message path. The session id is always the other party: from when the
 * current user is the recipient, otherwise to.
 */
package cn.syvefen.android.component.chat.utils

import android.os.Looper

import cn.melvono.lib.ring_interface.main.IFlutterService
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.chat.services.IMiddlePrivateChatService
import cn.syvefen.android.client.component.middle.platform.event.EventMessage
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.business.AIGouDanHandler
import cn.syvefen.android.component.chat.business.HundanBuzzHandler
import cn.syvefen.android.component.chat.business.LuckyStarHandler
import cn.syvefen.android.component.chat.business.NewUserHandler
import cn.syvefen.android.component.chat.business.RelationPolicyHandler
import cn.syvefen.android.component.chat.event.ChatRefreshEvent
import cn.syvefen.android.component.chat.mp.RingMPManager
import cn.syvefen.android.component.chat.relationship.RingActiveRelationShipManager
import cn.syvefen.android.component.chat.widget.SimpleRowChatDualLayoutItem
import cn.syvefen.android.component.globalmsg.ChatGlobalWindowHelper
import cn.syvefen.android.component.helper.SingleMsgCustomHelper
import cn.syvefen.android.component.signal.SignalHelper
import cn.syvefen.android.component.utils.ChatLogUtils
import cn.syvefen.android.component.utils.ChatMaskUtil
import cn.syvefen.android.component.utils.ChatTransCmdUtils
import cn.syvefen.android.lib.common.event.EventAction
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.listener.MsgListener
import cn.syvefen.imlib.listener.SimpleImMessageListener
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.push.PushMsg
import org.apache.commons.lang3.exception.ExceptionUtils
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent
import cn.syvefen.lib.executors.LightExecutor

import com.tencent.bugly.crashreport.CrashReport

import kotlin.jvm.JvmStatic

object ChatMessageProcessManager {
    @JvmStatic
    var lastChatItemView: SimpleRowChatDualLayoutItem? = null

    @JvmStatic
    var isInitConversations = false

    /**
     * Returns null when the message is null or when either from or to is null or empty. Otherwise
     * it returns whatever the chat manager holds for the other party's session id.
     */
    @JvmStatic
    fun acquireConversationFromMessage(imMessage: ImMessage?): Conversation? {
        var conversation: Conversation? = null
        if (imMessage != null && !imMessage.from.isNullOrEmpty()) {
            conversation = if (imMessage.to.isNullOrEmpty()) null else {
                // If the current user is "A", a message from "B" to "A" gives "B", and a message
                // from "A" to "B" also gives "B".
                val sessionId: String = if (DataCenter.getUserId() == imMessage.to) imMessage.from else imMessage.to
                ImManager.getInstance().chatManager?.getConversation(sessionId)
            }
        }
        return conversation
    }

    @JvmStatic
    fun initMessageListener() {
        ImManager.getInstance().addMsgListener(object : MsgListener {
            override fun onChatMsgReceive(imMessages: List<ImMessage>?) {
                if (imMessages != null) {
                    // Only a non-null batch reaches the per-message processing. The mask and count
                    // handlers below receive the list even when it is null.
                    processChatMsgsReceive(imMessages)
                }
                ChatMaskUtil.processMaskMessages(imMessages)
                AIGouDanHandler.countGoudanReceive(imMessages)
                HundanBuzzHandler.countHundanReceive(imMessages)
            }

            override fun onGroupChatMsgReceive(imMessages: List<ImMessage>?) {}
            override fun onCmdMsgReceive(imMessages: List<ImMessage>?) {
                // The whole list, possibly null, goes to the image-error check before any
                // per-message work.
                ChatUtils.processChatImageMsgError(imMessages)
                if (imMessages != null) {
                    for (msg in imMessages) {
                        // Each command message has its own try, so a failure is sent to crash
                        // reporting and the loop goes on with the next message.
                        try {
                            ChatTransCmdUtils.processTransCmdMsg(msg)
                            RelationPolicyHandler.processCmdMsg(msg)
                            // Type 4 messages carry a PushMsg, whose ext fields messageType and
                            // targetUserId select and target the deletion.
                            if (msg.getMsgType() == 4) {
                                val pushMsg: PushMsg = msg.pushMessage
                                val messageType = pushMsg.getExt("messageType")
                                val targetUserId = pushMsg.getExt("targetUserId")
                                if ("delete_chat" == messageType) {
                                    val trace: String =
                                        ExceptionUtils.getStackTrace(Throwable("根据toUserId删除对话框"))
                                    val parameter: MutableMap<String, Any> =
                                        HashMap()
                                    parameter["trace"] = trace
                                    parameter["targetUserId"] = targetUserId
                                    parameter["reason"] = "receive delete_chat push"
                                    LYBTrack.onPerfEvent("PrivateChat", parameter)
                                    ImManager.getInstance().chatManager.deleteConversationByTo(
                                        0,
                                        targetUserId
                                    )
                                    // The refresh event is posted directly on the main looper and
                                    // is otherwise handed to the UI handler, so it is always
                                    // posted from the main thread.
                                    if (Looper.getMainLooper() != Looper.myLooper()) {
                                        LightExecutor.getUIHandler().post(Runnable { MartianEvent.post(
                                            EventMessage(EventAction.ACTION_REFRESH)
                                        ) })
                                    } else {
                                        MartianEvent.post(EventMessage(EventAction.ACTION_REFRESH))
                                    }
                                }
                            }
                        } catch (throwable: Throwable) {
                            CrashReport.postCatchedException(throwable)
                        }
                    }
                }
            }

            override fun onDowngradeSignalMsgReceive(
                lastCid: Int,
                fromUserId: String?,
                toUserId: String?
            ) {
            }

            override fun onRoamMsgReceive(cid: Int, msg: List<ImMessage>?) {}
            override fun onGroupRoamMsgReceive(groupId: Int, msg: List<ImMessage>?) {}
            // Does nothing when no Flutter service is registered with the router.
            override fun onRefreshUi() {
                val flutterService = RingRouter.instance().service(
                    IFlutterService::class.java
                )
                flutterService?.notifyFlutterRefresh()
            }
        })
    }

    @JvmStatic
    fun initSendMessageListen() {
        ImManager.getInstance().addMsgListener(object : SimpleImMessageListener() {
            override fun onMessageSend(imMessage: ImMessage?): Boolean {
                val conversation: Conversation? =
                    ImManager.getInstance().chatManager.getConversation(
                        if (imMessage != null) imMessage.to else null
                    )
                LuckyStarHandler.processSendMsg(conversation)
                SignalHelper.processSendMsg(conversation)
                NewUserHandler.processSendMsg(conversation)
                // Returns true in every case, whatever the handlers did.
                return true
            }

            override fun listenerSource(): String {
                return "RealMatch"
            }
        })
    }

    /**
     * 处理在聊天页面时有消息接收时的操作
     */
    private fun processChatMsgReceive(imMessage: ImMessage): Boolean {
        // The result is true only when the super-like handler reports the message as handled.
        // Messages that are not type 1, that lack either endpoint or that have no conversation in
        // memory return false without reaching any handler.
        var isHandle = false
        if (imMessage.msgType != 1) {
            return isHandle
        }
        if (imMessage.from.isNullOrEmpty() || imMessage.to.isNullOrEmpty()) {
            return isHandle
        }
        //本地查找Conversation
        val sessionId: String =
            if (DataCenter.getUserId() == imMessage.to) imMessage.from else imMessage.to
        val conversation = ImManager.getInstance().chatManager?.getConversation(sessionId)

        if (conversation == null) {
            ChatLogUtils.logI("ChatMessageProcessManager内存中获取conversation失败：" + sessionId)
            return isHandle
        }

        // Every handler from here on receives the same message and the conversation found above.
        ChatMaskUtil.processMaskChatMessage(imMessage, conversation)

        RingMPManager.getInstance().processConversation(conversation)
        RingActiveRelationShipManager.getInstance().deleteMessage(conversation.sessionId)
        GlobalSingleChatCustomUtils.processSingleChatMessage(imMessage, conversation)
        //处理超级赞
        isHandle = SuperLikeUtils.processSuperLikeChat(imMessage)
        // 处理RTC轮播消息
        ChatUtils.processRTCRoundAddMsg(imMessage)

        LuckyStarHandler.markLuckyMessage(imMessage, conversation)
        SignalHelper.markSignalMessage(imMessage, conversation)
        SingleMsgCustomHelper.costomMessage(imMessage, conversation)
        // The later handlers run for their side effects only and do not change the returned flag.
        return isHandle
    }


    /**
     * 处理冷启动下的收信
     */
    @JvmStatic
    fun processChatMsgReceiveOnColdStartUp() {
        // Once the conversation list has loaded, the callback hands it to processConversations.
        ImManager.getInstance().chatManager.loadAllConversation { conversations ->
            processConversations(
                conversations
            )
        }
    }

    private fun processChatMsgsReceive(imMessages: List<ImMessage>) {
        // Despite its name, this flag being true is what causes a ChatRefreshEvent to be posted.
        var notRefresh = false

        for (imMessage in imMessages) {
            // Every message is passed to processChatMsgReceive; once one returns true the flag
            // stays set for the rest of the batch.
            //只要有一条是true的消息就刷新列表
            if (processChatMsgReceive(imMessage)) {
                notRefresh = true
            }
        }

        // The global window helper receives the whole batch, whatever the per-message results
        // were.
        ChatGlobalWindowHelper.onMsgReceived(imMessages)

        if (notRefresh) {
            MartianEvent.post(ChatRefreshEvent())
        }
        // After every batch the chat list is requested with argument 1 and an empty callback,
        // whether or not the refresh event was posted.
        val chatService = RingRouter.instance().service(IMiddlePrivateChatService::class.java)
        if (chatService != null) {
            chatService.getChatList(1) {}
        }
    }


    @JvmStatic
    fun processConversations(conversations: List<Conversation?>?) {
        // A null list or null entries are skipped. Only conversations with chatType 0 and an
        // unread count above zero load messages.
        if (conversations != null) {
            for (conversation in conversations) {
                if (conversation != null && conversation.chatType == 0) {
                    if ((if (conversation != null) conversation.unreadCount else 0L) > 0L) {
                        conversation?.let {
                            // Loads unreadCount messages, converting the Long with toInt, and
                            // replays each non-null one through processChatMsgReceive. The results
                            // are ignored, so unlike the live path no ChatRefreshEvent is posted.
                            it.loadUnreadMsgList(conversation.unreadCount.toInt()) { imMessages ->
                                for (imMessage in imMessages) {
                                    if (imMessage != null) {
                                        processChatMsgReceive(imMessage)
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
