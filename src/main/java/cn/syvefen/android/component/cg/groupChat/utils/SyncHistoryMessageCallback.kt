/*
 * When invoked with the group bean, sends a message of type 1024 to the group. It carries
 * timeServer as startMsgId so that history is synced from that point. The message is not saved to
 * the database.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg

internal class SyncHistoryMessageCallback(
    private val groupId: String,
    private val timeServer: String
) : Function1<ImGroupBean?, Unit> {



    override fun invoke(bean: ImGroupBean?) {
        //同步历史消息
        val notifyLeaveGroup = GroupMsg()
        notifyLeaveGroup.userId = DataCenter.getUserId()
        notifyLeaveGroup.groupId = groupId
        notifyLeaveGroup.saveDb = false
        notifyLeaveGroup.type = 1024
        // This writes into the map the message already holds instead of replacing it, so any
        // entries present there are kept.
        val dataMap2 = notifyLeaveGroup.dataMap
        dataMap2["startMsgId"] = timeServer
        val msg = ImMessage.createGroupSendMsg(notifyLeaveGroup, groupId)
        // The flags differ from those of the notice callbacks and are passed to GroupMsgSender as
        // they are.
        GroupMsgSender.sendMessage(msg, bean, false, true, false)
    }
}
