package cn.syvefen.android.component.cg.groupChat.block

import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.quarolor.android.base.block_frame.block.Container
import cn.quarolor.lib_dialog.RingDialogConfig
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chatroom.bean.GroupChatEnterBean
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.block.BaseMsgListBlock
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupMsgPool
import cn.syvefen.android.component.cg.groupChat.ext.getConversation
import cn.syvefen.android.component.cg.groupChat.utils.ChatMsgUtil
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.api.GroupChatApiService
import cn.syvefen.android.component.group.widget.GroupUserInfoDialog
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback

/**
 * The group chat's message list: the newest page of the conversation on open (or, when opened at a
 * searched message, the pages around it), new messages from the page's message pool, and the list
 * changes the other blocks and the IM controller announce on the bus.
 */
class GroupMsgListBlock(private val blockContainer: Container) : BaseMsgListBlock(blockContainer) {

    /** The message pool of the hosting page (GroupMsgPool keys the pools by the page's class name). */
    private val poolKey: String
        get() = baseActivity?.javaClass?.simpleName ?: GroupChatActivity::class.java.simpleName

    private val recyclerView: RecyclerView?
        get() = rootView.findViewById(R.id.rvMessage)

    override fun initView(root: ViewGroup) {
        super.initView(root)
        closeDefaultAnimator()
        rootView.findViewById<TextView>(R.id.tv_bubble_history_news_bottom)?.setOnClickListener {
            it.letGone()
            bottomUnReadMsgNum = 0
            handleMsgList(msgAdapter.data.size - 1, true)
        }
        loadMessages()
    }

    override fun handleMsg(msg: Message): Boolean {
        if (msg.what >= BizMessage.values().size) return false
        when (BizMessage.values()[msg.what]) {
            BizMessage.CONSUME_CHAT_MSG, BizMessage.CONSUME_CHAT_HISTORY_MSG, BizMessage.CONSUME_GROUP_MSG -> consumePool()
            BizMessage.SCROOL_TO_LAST, BizMessage.OPEN_LAST_USER_CARD -> handleMsgList(msgAdapter.data.size - 1, true)
            BizMessage.LIST_REFRESH, BizMessage.UPDATE_GROUP_NIKENAME_FLAG_TYPE, BizMessage.UPDATE_MY_GROUP_PRE_NICK_NAME,
            BizMessage.ADD_MEMBER_RESCIND, BizMessage.ADD_MANAGER_MESSAGE, BizMessage.REMOVE_MANAGER_MESSAGE,
            BizMessage.UPDATE_GROUP_STATUS, BizMessage.WELCOME_JOIN -> msgAdapter.notifyDataSetChanged()
            BizMessage.REFRESH_ONE_GROUP_MSG, BizMessage.RECALL_MSG_FROM_IM, BizMessage.RECALL_MSG_LOCAL ->
                (msg.obj as? ImMessage)?.let { replaceMessage(it) }
            BizMessage.DELETE_CONVERSATION_LIST -> (msg.obj as? List<*>)?.let { ids -> removeMessages(ids.map { it?.toString() }) }
            BizMessage.CLEAR_AND_RELOAD_MESSAGES -> {
                GroupMsgPool.clearMsg(poolKey)
                msgAdapter.setList(null)
                loadMessages()
            }
            BizMessage.UPDATE_UNREAD_MESSAGE_COUNT -> countNewMessage(msg.obj as? ImMessage)
            BizMessage.CHAT_SHARE_INFO ->
                GroupMsgSender.sendMultiplyTypeMsg(GroupChatDriver.instance?.groupId, msg.obj as? ChatShareInfo)
            BizMessage.SHOW_GROUP_UPDATE_DIALOG -> (msg.obj as? GroupChatEnterBean)?.let { showEnterDialog(it) }
            BizMessage.LOAD_HISTORY_MESSAGE_BEFORE_JOIN_GROUP -> loadHistoryBeforeJoin()
            BizMessage.OPEN_USER_INFO_DIALOG -> (msg.obj as? ImMessage)?.let { openUserInfoDialog(it) }
            else -> return false
        }
        return true
    }

    /**
     * The newest page of the conversation, or the pages before and after the searched message.
     */
    private fun loadMessages() {
        val conversation = blockContainer.getConversation() ?: return
        val searchMessage = GroupChatDriver.instance?.getSearchImMessage()
        if (searchMessage != null) {
            conversation.loadMsgsUp(searchMessage.msgId, searchMessage.serverTime, PAGE_SIZE, { before ->
                conversation.loadMsgsDown(searchMessage.msgId, searchMessage.serverTime, PAGE_SIZE, { after ->
                    val list = ArrayList<ImMessage>()
                    list.addAll(before)
                    list.add(searchMessage)
                    list.addAll(after)
                    msgAdapter.setList(ChatMsgUtil.packGroupMsgEntity(list))
                    isLookHistory = true
                    (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(before.size, 0)
                }, false)
            }, false)
            return
        }
        conversation.loadMsgsUp("", 0L, PAGE_SIZE, { messages ->
            msgAdapter.setList(ChatMsgUtil.packGroupMsgEntity(messages))
            recyclerView?.scrollToPosition(if (msgAdapter.data.isEmpty()) 0 else msgAdapter.data.size - 1)
            showTopUnreadBubble()
        }, true)
    }

    /**
     * Unread messages of the open: the top bubble takes the user up to the first of them, as far as
     * the loaded page reaches; the scroll listener hides it once that place is on screen.
     */
    private fun showTopUnreadBubble() {
        val unread = GroupChatDriver.instance?.getUnReadCount() ?: 0
        val bubble = rootView.findViewById<TextView>(R.id.tv_bubble_history_news_top) ?: return
        if (unread <= 0 || msgAdapter.data.isEmpty()) {
            bubble.letGone()
            return
        }
        bubble.text = "${unread}条新消息"
        bubble.letVisible()
        bubble.setOnClickListener {
            it.letGone()
            val position = (msgAdapter.data.size - unread).coerceAtLeast(0)
            (recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }
    }

    /** Moves the messages waiting in the page's pool into the list. */
    private fun consumePool() {
        val queue = GroupMsgPool.getAllMsg(poolKey) ?: return
        val list = ArrayList<ChatMsgEntity>()
        while (true) {
            list.add(queue.poll() ?: break)
        }
        if (list.isEmpty()) return
        msgAdapter.addData(list)
        handleMsgList(msgAdapter.data.size - 1)
    }

    /** A new message while the user reads history counts in the bottom bubble. */
    private fun countNewMessage(message: ImMessage?) {
        if (message == null || !isLookHistory) return
        if (message.from == DataCenter.getUserId()) return
        bottomUnReadMsgNum++
        rootView.findViewById<TextView>(R.id.tv_bubble_history_news_bottom)?.apply {
            text = "${bottomUnReadMsgNum}条新消息"
            letVisible()
        }
    }

    /** Puts the message's new state in place of its rows (status change, recall, rescinded invite). */
    private fun replaceMessage(message: ImMessage) {
        val msgId = message.msgId ?: return
        val data = msgAdapter.data
        val first = data.indexOfFirst { it.data?.msgId == msgId }
        if (first < 0) return
        data.removeAll { it.data?.msgId == msgId }
        data.addAll(first, ChatMsgUtil.packGroupMsgEntity(message))
        msgAdapter.notifyDataSetChanged()
    }

    private fun removeMessages(msgIds: List<String?>) {
        if (msgAdapter.data.removeAll { msgIds.contains(it.data?.msgId) }) {
            msgAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Asks the IM server for the group's messages from before the user joined (once per join):
     * the history arrives as group messages ending with type 1025, which reloads the list.
     */
    private fun loadHistoryBeforeJoin() {
        val groupId = GroupChatDriver.instance?.groupId ?: return
        val joinTime = ChatMKVUtil.getLong(groupId + GroupChatActivity.ADD_ME_TIME_STAMP)
        ChatMKVUtil.putBoolean(groupId + "hasLoadHistoryFromIm", true)
        GroupMsgSender.sendSyncHistoryMessage(joinTime.toString(), groupId)
    }

    /** The popup the server asks for on entering the group: its text, and a link behind confirm. */
    private fun showEnterDialog(bean: GroupChatEnterBean) {
        val fm = fragmentManager ?: return
        if (bean.text.isNullOrEmpty() || !canShowDialog()) return
        val config = RingDialogConfig()
        val dialog = RingDialogFragment.newInstance(config)
        config.text(bean.text)
        if (!bean.cancelButtonText.isNullOrEmpty()) {
            config.button(bean.cancelButtonText, View.OnClickListener { dialog.dismiss() })
        }
        config.button(bean.confirmButtonText ?: "知道了", View.OnClickListener {
            dialog.dismiss()
            if (!bean.linkUrl.isNullOrEmpty()) {
                GroupBizUtil.openH5Url(context, bean.linkUrl)
            }
        })
        dialog.show(fm, "groupEnterDialog")
    }

    /** The group card of the user the message names (groupMsg.userId), in the user info dialog. */
    private fun openUserInfoDialog(message: ImMessage) {
        val groupId = message.groupMsg?.groupId ?: GroupChatDriver.instance?.groupId ?: return
        val userId = message.groupMsg?.userId ?: return
        GroupChatApiService.getGroupUserCard(groupId, DataCenter.genUserIdEcpt(userId), object : SimpleHttpCallback<Any?>() {
            override fun onNext(card: Any?) {
                val model = GsonUtils.jsonToEntity(GsonUtils.entityToJson(card), GroupUserModel::class.java) ?: return
                val fm = fragmentManager ?: return
                if (!canShowDialog()) return
                GroupUserInfoDialog.newInstance(model).show(fm, "GroupUserInfoDialog")
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
