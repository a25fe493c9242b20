/*
 * Builds a group notice that carries the invited users as JSON and passes it to GroupMsgSender
 * when invoked with the group bean. The bean may be null and is handed on unchanged.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.imlib.utils.GsonUtils

internal class CreateInviteUnFriendlyTipMsgCallback(
    private val toGroupId: String,
    private val invitedUserList: List<GroupUserModel>
) : Function1<ImGroupBean?, Unit> {



    override fun invoke(bean: ImGroupBean?) {
        val userId = DataCenter.getUserId()
        val msg = GroupMsg()
        msg.type = 2019
        msg.text = "[通知]"
        msg.userId = userId
        msg.groupId = toGroupId
        msg.saveDb = true
        // The map holds only the user list, so its capacity is 1.
        val dataMap: MutableMap<String, String> = HashMap(1)
        val userJson = GsonUtils.entityArrayToJson(invitedUserList)
        dataMap["userList"] = userJson
        msg.dataMap = dataMap
        val message = ImMessage.createGroupSendMsg(msg, toGroupId)
        // The bean and the three flags are passed as they are. Their effect is decided inside
        // GroupMsgSender.sendMessage.
        GroupMsgSender.sendMessage(message, bean, false, false, true)
    }
}
