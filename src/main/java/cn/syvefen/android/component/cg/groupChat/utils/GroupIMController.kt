/*
 * Connects the IM manager to the group chat screen. initIM registers a message listener and a
 * send-status listener with ImManager, and clear removes the same two instances, so the calls
 * belong in pairs. An incoming group batch is either treated as history, which asks the driver to
 * clear and reload, or handled message by message. Messages not addressed to the constructor's
 * driver group are skipped. Every resulting action is posted as a BizMessage to
 * GroupChatDriver.instance, not to the constructor's driver, and nothing is posted while that
 * instance is null.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.cg.groupChat.GroupMsgPool
import cn.syvefen.android.component.cg.groupSenderUserId
import cn.syvefen.android.component.cg.message.BizMessage
import cn.syvefen.android.component.chat.helper.MsgFragHelper
import cn.syvefen.imlib.ImManager
import cn.syvefen.imlib.listener.MsgListener
import cn.syvefen.imlib.listener.SendStatusListener
import cn.syvefen.imlib.msg.ImMessage

class GroupIMController(private val groupChatDriver: GroupChatDriver) {

    private val msgListener: MsgListener = object : MsgListener {
        override fun onRefreshUi() {}

        override fun onChatMsgReceive(messages: List<ImMessage>?) {
            // Any private chat batch, even an empty or null one, asks for one other-new-message
            // count update.
            GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_OTHER_NEW_MESSAGE_COUNT)
        }

        override fun onGroupChatMsgReceive(messages: List<ImMessage>?) {
            messages?.let {
                handleGroupMsg(it)
            }
            // 非当前群且未开启推送标记的群消息，更新其他新消息计数
            messages?.forEach {
                if (it.groupMsg.groupId != GroupChatDriver.instance?.groupId
                    && !MsgFragHelper.getInstance().pushFlagGroupIds.contains(it.groupMsg.groupId)
                ) {
                    GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_OTHER_NEW_MESSAGE_COUNT)
                }
            }
        }

        override fun onCmdMsgReceive(messages: List<ImMessage>?) {}

        override fun onRoamMsgReceive(code: Int, messages: List<ImMessage>?) {

        }

        override fun onGroupRoamMsgReceive(code: Int, messages: List<ImMessage>?) {
        }

        override fun onDowngradeSignalMsgReceive(code: Int, `object`: String?, obj: String?) {
        }

    }

    private val msgSendStatusListener: SendStatusListener = object : SendStatusListener {
        override fun onStatusChange(imMessage: ImMessage?, statusCode: Int, statusText: String?) {
            // Only status changes for the group the driver instance currently shows are forwarded.
            // A missing or empty group id is ignored.
            if (!imMessage?.groupMsg?.groupId.isNullOrEmpty() && imMessage?.groupMsg?.groupId == GroupChatDriver.instance?.groupId) {
                GroupChatDriver.instance?.sendMessage(BizMessage.REFRESH_ONE_GROUP_MSG, imMessage)
            }
        }
    }

    private fun handleGroupMsg(messages: List<ImMessage>) {
        // A history batch triggers a single reload and skips all per-message handling below.
        if (isHistoryMessage(messages)) {
            GroupChatDriver.instance?.sendMessage(BizMessage.CLEAR_AND_RELOAD_MESSAGES, true)
            GroupChatDriver.instance?.needDelete = false
        } else {
            messages.forEach { imMessage ->
                if (imMessage.to != groupChatDriver.groupId) return@forEach
                SLogApi.dOnlyPrint("imtrace110", "收到im及时消息     msgType--> " + imMessage.groupMsg.type
                    + "   text--->" + imMessage.groupMsg.text + "  userId--> " + imMessage.from
                    + "  signature-> " + imMessage.groupMsg.userInfoMap["signature"])
                GroupChatDriver.instance?.needDelete = false
                GroupChatDriver.instance?.conversation?.let { GroupBizUtil.updateRobotMsg(it, imMessage) }
                // Only types below 1000 go into GroupMsgPool and the unread count, so a type 21
                // gift counts but a 1025 message does not.
                if (imMessage.groupMsg.type < 1000) {
                    GroupMsgPool.addMsg(imMessage)
                    GroupChatDriver.instance?.sendMessage(BizMessage.UPDATE_UNREAD_MESSAGE_COUNT, imMessage)
                }
                // Type 21 plays the gift animation, except for the current user's own gifts and
                // GUARD_PENDANT gifts.
                if (imMessage.groupMsg.type == 21) {
                    if (imMessage.groupSenderUserId == DataCenter.getUserId()) return@forEach
                    if (imMessage.groupMsg.dataMap?.get("giftType") == "GUARD_PENDANT") return@forEach
                    GroupChatDriver.instance?.sendMessage(BizMessage.SHOW_GROUP_GIFT_ANIMATION, imMessage)
                }
            }
        }
    }

    // 首条发往当前群组且最后一条类型为 1025 时视为历史消息
    private fun isHistoryMessage(messages: List<ImMessage>): Boolean {
        // An empty batch is never history. Only the first message's target and the last message's
        // type are checked.
        if (messages.isEmpty()) return false
        if (messages.first().to != groupChatDriver.groupId) return false
        return messages.last().groupMsg.type == 1025
    }

    fun clear() {
        // Removes the exact listener instances added in initIM.
        ImManager.getInstance().removeMsgListener(msgListener)
        ImManager.getInstance().removeSendStatusListener(msgSendStatusListener)
    }


    fun initIM() {
        ImManager.getInstance().addMsgListener(msgListener)
        ImManager.getInstance().addSendStatusListener(msgSendStatusListener)
    }

}
