package cn.syvefen.android.component.chat.utils

import android.app.Activity
import android.text.TextUtils

import cn.syvefen.android.chat.utils.ChatUnreadCountUtils
import cn.syvefen.android.chatroom.utils.ActivityStackHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.bean.RingChatRtcRoundCountAdd
import cn.syvefen.android.component.chat.dialog.LimitGiftDialog
import cn.syvefen.android.component.chat.model.NotPassImage
import cn.syvefen.android.component.chat.model.ValidateImageModel
import cn.syvefen.android.lib.common.bean.ChatLimitModel
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.business.LastMsgUtils
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Helpers of the private chat: opening the conversation, the one conversation page, unread lists
 * and counts, the quoted-message text and the limit-gift bar.
 */
object ChatUtils {

    /**
     * True until the first conversation list has been shown; the list screens end the
     * "GetConversationList" trace once and set it false.
     */
    var isTraceConversationList = true

    fun interface OnOtherUnreadCountListener {
        fun onCount(count: Int)
    }

    /**
     * The single-chat conversation with toChatUserId, created (and saved) when there is none yet;
     * null without a user id.
     */
    @JvmStatic
    fun initConversation(toChatUserIdEcpt: String?, toChatUserId: String?, userRole: Int): Conversation? {
        if (TextUtils.isEmpty(toChatUserId)) return null
        val chatManager = ImManager.getInstance().chatManager
        return chatManager.getConversation(toChatUserId) ?: chatManager.createConversation(0, toChatUserId)
    }

    /**
     * Ecpt ids of the users whose conversations in the list have unread messages, in list order.
     */
    @JvmStatic
    fun getUnreadConversationUidList(): ArrayList<String> {
        val ids = ArrayList<String>()
        for (userConversation in ArrayList(ChatUnreadCountUtils.conversationList)) {
            val conversation = userConversation.conversation ?: continue
            val userIdEcpt = userConversation.user?.userIdEcpt
            if (conversation.chatType == 0 && conversation.unreadCount > 0 && !userConversation.isMpUser
                && !TextUtils.isEmpty(userIdEcpt) && !ids.contains(userIdEcpt)
            ) {
                ids.add(userIdEcpt!!)
            }
        }
        return ids
    }

    /**
     * Unread messages of all other conversations (loaded first when the list was never shown, as
     * when the chat is opened from a notification); the listener runs on the main thread.
     */
    @JvmStatic
    fun getOtherUnreadCount(toChatUserId: String?, listener: OnOtherUnreadCountListener) {
        ImManager.getInstance().chatManager.loadAllConversation { conversations ->
            var count = 0L
            for (conversation in conversations) {
                if (conversation.chatType == 0 && conversation.toUserId == toChatUserId) continue
                count += conversation.unreadCount
            }
            listener.onCount(count.toInt())
        }
    }

    /**
     * Marks the official-account conversations of the list.
     */
    @JvmStatic
    fun checkIsMp() {
        for (userConversation in ArrayList(ChatUnreadCountUtils.conversationList)) {
            userConversation.isMpUser = MpChatViewState.isMpChatId(userConversation.conversation?.toUserId)
        }
    }

    /**
     * Finishes the conversation page that is already open, so that only the new one stays.
     */
    @JvmStatic
    fun keepOnlyOneConversationPage(activity: Activity) {
        val open = ActivityStackHelper.get(ConversationActivity::class.java)
        if (open != null && open !== activity && !open.isFinishing) {
            open.finish()
        }
    }

    @JvmStatic
    fun getConversationActivity(): ConversationActivity? = ActivityStackHelper.get(ConversationActivity::class.java)

    /**
     * Shows the limit-gift bar of the conversation page for limitModel; a gift picked there goes to
     * listener.
     */
    @JvmStatic
    fun putGiftDataView(
        limitModel: ChatLimitModel,
        conversation: Conversation?,
        toChatUserIdEcpt: String?,
        listener: LimitGiftDialog.OnStartGiftSendListener,
    ) {
        val activity = getConversationActivity() as? FragmentActivity ?: return
        if (activity.isFinishing || conversation == null || toChatUserIdEcpt == null) return
        val dialog = LimitGiftDialog.newInstance(toChatUserIdEcpt, limitModel)
        dialog.setOnStartGiftSenderListener(listener)
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * Text shown for a quoted (or drafted reply) message: its digest, "" without a message.
     */
    @JvmStatic
    fun getQuoteMsgContent(message: ImMessage?): String {
        if (message == null) return ""
        return LastMsgUtils.getMessageDigest(message) ?: ""
    }

    /**
     * The server's late answer to an image sent while its check ran (ImageSendHandler's
     * asyncValidateMessage): a command whose params are a ValidateImageModel (toUserId and
     * notPassImageList, a JSON list of NotPassImage). Each listed image message of that chat is
     * marked failed (status 5, as a failed send) and saved.
     */
    @JvmStatic
    fun processChatImageMsgError(imMessages: List<ImMessage>?) {
        imMessages?.forEach { msg ->
            val cmd = msg.transCmd ?: return@forEach
            if (!cmd.hasKey("notPassImageList")) return@forEach
            val model = ValidateImageModel(cmd.messageType, cmd.getString("toUserId"), cmd.getString("notPassImageList"))
            var toUserId = model.toUserId
            if (toUserId.isNullOrEmpty() || model.notPassImageList.isNullOrEmpty()) return@forEach
            if (DataCenter.isUserIdEncrypted(toUserId)) {
                toUserId = DataCenter.genUserIdFromEcpt(toUserId)
            }
            val conversation = ImManager.getInstance().chatManager.getConversation(toUserId) ?: return@forEach
            val notPassImages: List<NotPassImage>? = try {
                Gson().fromJson(model.notPassImageList, object : TypeToken<List<NotPassImage>>() {}.type)
            } catch (e: Exception) {
                null
            }
            notPassImages?.forEach { image ->
                val msgId = image.msgId ?: return@forEach
                val message = conversation.getMessage(msgId)
                    ?: ImManager.getInstance().chatManager.getDbMessage(msgId)
                    ?: return@forEach
                message.msgStatus = 5
                conversation.updateMessage(message)
            }
        }
    }

    /**
     * The "add rounds" card of a call (RowRTCRoundAdd: "this call counts as N messages exchanged"):
     * a JSON chat message (35) whose content is a RingChatRtcRoundCountAdd of a call channel. Its
     * roundCount is added to the conversation's "roundCount" ext, the count the round rules
     * (ConversationRecordUtil, chat limits) read. Other messages change nothing.
     */
    @JvmStatic
    fun processRTCRoundAddMsg(imMessage: ImMessage?) {
        val chatMessage = imMessage?.chatMessage ?: return
        if (chatMessage.msgType != 35) return
        val content = (chatMessage.msgContent as? JsonMsg)?.content
        if (content.isNullOrEmpty()) return
        val roundAdd = GsonTool.jsonToEntity(content, RingChatRtcRoundCountAdd::class.java) ?: return
        val roundCount = roundAdd.roundCount ?: 0
        if (roundAdd.channelName.isNullOrEmpty() || roundCount <= 0) return
        val sessionId = if (DataCenter.getUserId() == imMessage.to) imMessage.from else imMessage.to
        val conversation = ImManager.getInstance().chatManager.getConversation(sessionId) ?: return
        conversation.putExtInfo("roundCount", conversation.getIntExt("roundCount") + roundCount)
    }
}
